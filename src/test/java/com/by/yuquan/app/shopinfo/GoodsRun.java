package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.answer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.by.yuquan.app.service.GoodService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

/** Goods screens as the app reaches them: goods opened from a list. */
public final class GoodsRun {

    /**
     * Only static helpers, no instances.
     */
    private GoodsRun() {
    }

    /** Opens goods of a platform's search list (1 taobao, 2 jd, 3 pdd) as the list's click does: the item as "good". */
    public static <T extends Activity> T open(Class<T> screen, int platform, String originId) {
        Context c = RuntimeEnvironment.getApplication();
        // First page of the platform's search with no filters, the same call the list makes.
        List<HashMap> list = (List<HashMap>) answer(l -> GoodService.getInstance(c).searchGoods(platform, 1, "", "", "", "0", l)).get("data");
        // Throws NoSuchElementException when the origin id is not on that first page.
        HashMap good = list.stream().filter(g -> originId.equals(g.get("origin_id"))).findFirst().get();
        // The whole list item is passed under "good", as the list's click passes it.
        return Robolectric.buildActivity(screen, new Intent(c, screen).putExtra("good", good)).setup().get();
    }

    /** The phone has this app installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only registers the package with the package manager. No app code runs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // null when nothing was copied, else the text of the clip's first item.
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null;
    }
}
