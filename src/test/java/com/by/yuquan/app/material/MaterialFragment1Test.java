package com.by.yuquan.app.material;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyDailyGoodsContentlAdapter;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.GoodsRun;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;

/** The marketing material page (营销圈): categories and their materials, copying a material's text, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialFragment1Test extends BackendTest {

    @Test
    public void listsMaterialsCopiesTheirTextAndCountsAShare() throws Exception {
        // The page's content and share count belong to a logged-in user.
        AppRun.logIn(backend, "13800000003");
        // the Taobao authorization state the home page asks for and keeps (this user authorized Taobao earlier)
        HashMap auth = (HashMap) AppRun.answer(l -> GoodService.getInstance(RuntimeEnvironment.getApplication()).getTbAuth(l)).get("data");
        // The backend sends if_auth_taobao as a string; it is kept as an Integer, so it is parsed
        // first.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "TBAUTH", Integer.valueOf((String) auth.get("if_auth_taobao")));
        // With QQ installed, the share screen's QQ button has an app to hand the pictures to.
        GoodsRun.install("com.tencent.mobileqq");

        ActivityController<MaterialFragment1Activity> controller = Robolectric.buildActivity(MaterialFragment1Activity.class).setup();
        Activity page = controller.get();
        // The trailing newline makes the match end at the material's whole title.
        assertTrue(settleUntil(() -> texts(page).contains("夏季T恤清仓\n"), 5000));
        // Top tabs first, then the categories, then the first material's author.
        assertTrue(texts(page).startsWith("每日爆款\n宣传素材\n服饰\n家居\n优券小助手\n"));

        tap(page, withText(page.getWindow().getDecorView(), "复制评论")); // the button shows the text, its row takes the tap
        assertTrue(settleUntil(() -> "【纯棉短袖T恤】券后39.9元，复制口令￥6SY9S3￥打开淘宝".equals(GoodsRun.clipboard()), 5000));

        // Waits out the click guard before the next tap.
        settle(600);
        ((View) withText(page.getWindow().getDecorView(), "一键分享").getParent()).performClick();
        Activity share = next(page);
        assertEquals(ShareActivity_1.class, share.getClass());
        share.findViewById(R.id.share_qq).performClick(); // the pictures are fetched and handed to QQ
        // Longer wait: the pictures are downloaded before the share screen finishes.
        assertTrue(settleUntil(share::isFinishing, 8000));
        controller.pause().resume(); // back on the list
        // The share count is read from the adapter's first row, since the page doesn't show it: 13
        // after this share.
        assertEquals(13, listed(((FragmentActivity) page).getSupportFragmentManager()).getData().get(0).get("share_num"));

        withText(page.getWindow().getDecorView(), "家居").performClick(); // the other category's list
        assertTrue(settleUntil(() -> texts(page).contains("保温杯好物\n"), 5000));
    }

    /** A finger's tap on the view's corner, handed down from the window as Android does. */
    private static void tap(Activity page, View view) {
        // Touches 4 px inside the view's top-left corner, so the touch falls within the view. Both
        // events share one timestamp and no meta state.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 4, at[1] + 4, 0));
    }

    /** The material list's own adapter (the page shows no share count; the list keeps it). */
    private static MyDailyGoodsContentlAdapter listed(FragmentManager manager) throws Exception {
        // Only a resumed MyDailyGoodsContentFragment counts. Every other fragment, including one
        // that isn't resumed, is searched through its child fragments. Null means none was found.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MyDailyGoodsContentFragment && f.isResumed()) {
                Field adapter = MyDailyGoodsContentFragment.class.getDeclaredField("adapter");
                adapter.setAccessible(true);
                return (MyDailyGoodsContentlAdapter) adapter.get(f);
            }
            MyDailyGoodsContentlAdapter inner = listed(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
