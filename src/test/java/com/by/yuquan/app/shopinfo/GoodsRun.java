package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.settleUntil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.Backend;

/** Goods screens as the app reaches them: a user signed in as the login screen does it, goods opened from a list. */
public final class GoodsRun {

    private GoodsRun() {
    }

    /** The answer a service gives (success or failure). */
    public static HashMap answer(Consumer<OnLoadListener<HashMap>> call) {
        AtomicReference<HashMap> answer = new AtomicReference<>();
        call.accept(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                answer.set(map);
            }

            @Override
            public void fail(HashMap map) {
                answer.set(map);
            }
        });
        settleUntil(() -> answer.get() != null, 5000);
        return answer.get();
    }

    /** Signs in with the SMS code as MyLoginMobileActivity does, and keeps what it keeps. */
    public static void login(Backend backend, String mobile) {
        Context c = RuntimeEnvironment.getApplication();
        answer(l -> LoginService.getInstance(c).getSmsCodeV2(mobile, null, l));
        HashMap user = (HashMap) answer(l -> LoginService.getInstance(c).myMobileLogin(mobile, backend.smsCode(mobile), "", "86", l)).get("data");
        SharedPreferencesUtils.put(c, "USERINFO", new Gson().toJson(user));
        SharedPreferencesUtils.put(c, "TOKEN", String.valueOf(user.get("token")));
        SharedPreferencesUtils.put(c, "USERID", String.valueOf(user.get("uid")));
        SharedPreferencesUtils.put(c, "MOBILE", String.valueOf(user.get("mobile")));
        SharedPreferencesUtils.put(c, "REFERRER", String.valueOf(user.get("referrer")));
    }

    /** Opens goods of a platform's search list (1 taobao, 2 jd, 3 pdd) as the list's click does: the item as "good". */
    public static <T extends Activity> T open(Class<T> screen, int platform, String originId) {
        Context c = RuntimeEnvironment.getApplication();
        List<HashMap> list = (List<HashMap>) answer(l -> GoodService.getInstance(c).searchGoods(platform, 1, "", "", "", "0", l)).get("data");
        HashMap good = list.stream().filter(g -> originId.equals(g.get("origin_id"))).findFirst().get();
        return Robolectric.buildActivity(screen, new Intent(c, screen).putExtra("good", good)).setup().get();
    }

    /** The phone has this app installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null;
    }
}
