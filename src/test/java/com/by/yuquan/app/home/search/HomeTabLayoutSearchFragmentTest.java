/*
 * Opens the 京东 and 拼多多 pages from the home nav and checks each page's category tabs. A tab's page
 * must list only that platform's and that category's goods, and a row must start the platform's
 * detail activity with the goods' origin id. page selects a tab and returns the root view of the
 * pager's current fragment, so the assertions read only that page, and find locates a title inside
 * it. The 京东 page is finished and popped from Screens before the 拼多多 page opens from the same main
 * activity.
 */
package com.by.yuquan.app.home.search;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The 京东 and 拼多多 pages the home nav opens: the platform's categories as tabs, a tab's goods, a row opens the platform's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabLayoutSearchFragmentTest extends BackendTest {

    @Test
    public void platformPagesListTheirCategoriesGoodsAndOpenTheirDetail() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        // The test waits for the home goods so the nav is loaded before it is tapped.
        assertTrue(settleUntil(() -> texts(main).contains("纯棉短袖T恤男夏季宽松圆领"), 10000));

        // The expected text is the page title followed by the tab labels, in order.
        Activity jd = open(screens, main, "京东", "京东\n全部\n推荐\n数码\n家居\n");
        View all = page(jd, "全部");
        assertTrue(settleUntil(() -> texts(all).contains("华为手环8 NFC版"), 5000));
        assertTrue(texts(all).contains("洗衣凝珠52颗装持久留香"));
        // The excluded title is a 拼多多 goods, so 全部 must still be limited to 京东.
        assertFalse("only JD goods", texts(all).contains("一次性加厚垃圾袋100只"));
        View home = page(jd, "家居");
        assertTrue(settleUntil(() -> texts(home).contains("洗衣凝珠52颗装持久留香"), 5000));
        assertFalse("only its category", texts(home).contains("小米充电宝20000毫安快充"));
        assertOpens(jd, home, "洗衣凝珠52颗装持久留香", ShopJingDongInfoactivity.class, "jd2002");

        // finish and then back() leave main as the top of Screens for the next open.
        jd.finish();
        screens.back();
        Activity pdd = open(screens, main, "拼多多", "拼多多\n全部\n美食\n家居\n");
        View food = page(pdd, "美食");
        assertTrue(settleUntil(() -> texts(food).contains("云南高山红薯5斤新鲜"), 5000));
        assertFalse(texts(food).contains("陶瓷饭碗家用4只装"));
        assertOpens(pdd, food, "云南高山红薯5斤新鲜", ShopPddInfoactivity.class, "pdd3001");
    }

    private static Activity open(Screens screens, Activity main, String nav, String tabs) {
        settle(600); // one click each half second (ClickUtils)
        MyPage.tap(main, nav);
        Activity page = screens.open();
        // The page's text must begin with the back label, then the title and tabs passed in.
        assertTrue(settleUntil(() -> texts(page).startsWith("返回\n" + tabs), 5000));
        return page;
    }

    /** Selects the tab; the page it shows. */
    private static View page(Activity platform, String tab) {
        // The tab is found by its label inside the tab layout, and the click switches the pager.
        withText(platform.findViewById(R.id.tablayout), tab).performClick();
        ViewPager pager = platform.findViewById(R.id.viewPager);
        // The adapter's fragment for the current item gives the page's root view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void assertOpens(Activity platform, View page, String title, Class<?> detail, String originId) {
        // find searches depth-first and returns the first text view in child order whose text ends
        // with the title.
        View row = find(page, title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The Intent recorded by the click is read; no detail screen is created.
        Intent opened = shadowOf(platform).getNextStartedActivity();
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        assertEquals(originId, ((HashMap) opened.getSerializableExtra("good")).get("origin_id"));
    }

    /** The text view ending with the title (after the platform's icon). */
    private static View find(View root, String title) {
        // Depth-first search in child order; it returns null when nothing below matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(title)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
