/*
 * Robolectric tests of the home page, reached by launching the app through Screens. The tests
 * switch channel tabs, scroll the featured list and trigger its pull-to-refresh. They check the
 * texts gathered by AppRun.texts and the detail page that a goods row starts. Data is changed
 * directly in Backend's private db map by reflection, either before the page loads or after it is
 * shown. shown walks the window breadth-first and keeps only views on screen.
 */
package com.by.yuquan.app.home;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.Backend;

/** The home page: its channel tabs (TopViewPager), the 精选 list (HomeIndex_listFrament) and the channels' goods lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFramentTest extends BackendTest {

    @Test
    public void channelsListTheirGoodsAndEachRowOpensItsPlatformsDetail() {
        Activity main = home();
        // Tab titles in order, joined with newlines.
        assertEquals("精选\n服饰\n数码\n居家\n", texts(main.findViewById(R.id.home_tablayout)));
        // A Taobao goods row opens the Taobao detail page, carrying its origin_id in the good
        // extra.
        assertOpens(main, "纯棉短袖T恤男夏季宽松圆领", ShopTaobaoInfoactivity.class, "tb1001");

        withText(main.findViewById(R.id.home_tablayout), "数码").performClick();
        assertTrue(settleUntil(() -> texts(main).contains("小米充电宝20000毫安快充"), 5000));
        // After switching to 数码, the 居家 goods are gone, so the tab's list replaces the previous
        // one rather than adding to it.
        assertFalse("only 数码 goods", texts(main).contains("洗衣凝珠52颗装持久留香"));
        assertOpens(main, "小米充电宝20000毫安快充", ShopJingDongInfoactivity.class, "jd2001");

        withText(main.findViewById(R.id.home_tablayout), "居家").performClick();
        assertTrue(settleUntil(() -> texts(main).contains("一次性加厚垃圾袋100只"), 5000));
        assertOpens(main, "一次性加厚垃圾袋100只", ShopPddInfoactivity.class, "pdd3002");
    }

    /**
     * A 640dp-high screen overrides the class's 2000dp height, so the end of the list is off
     * screen and the next page needs scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void featuredListLoadsItsNextPageOnScroll() throws Exception {
        // pageSize is set before home(), so the very first request already uses five per page.
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        ((Map<String, Object>) db.get(backend)).put("pageSize", 5L); // 精选 holds six goods: two pages
        Activity main = home();
        RecyclerView list = shown(main, R.id.home_conten_listView);
        assertFalse(texts(list).contains("儿童绘本0-3岁早教启蒙全10册"));
        // Five scrolls of 2000 px, each followed by a 300 ms settle, reach the end of the list and
        // let the next-page answer arrive.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 2000);
            AppRun.settle(300);
        }
        assertTrue("the second page", settleUntil(() -> texts(list).contains("儿童绘本0-3岁早教启蒙全10册"), 5000));
    }

    @Test
    public void featuredListPulledShowsTheGoodsAsTheyAreNow() throws Exception {
        Activity main = home();
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        ((Map) ((List) ((Map<String, Object>) db.get(backend)).get("goods")).get(0)).put("title", "纯棉短袖T恤男夏季新款"); // changed since the list was shown
        SuperSwipeRefreshLayout pulled = shown(main, R.id.swiperefreshlayout);
        // Calling the layout's stored OnPullRefreshListener directly skips the drag gesture.
        Field listener = SuperSwipeRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((SuperSwipeRefreshLayout.OnPullRefreshListener) listener.get(pulled)).onRefresh(); // pulled down and let go
        // The new title appears only if the refresh asked the backend again.
        assertTrue(settleUntil(() -> texts(main).contains("纯棉短袖T恤男夏季新款"), 5000));
    }

    /** The app's start, as WelComeActivityTest, to the home page with its goods shown. */
    private static Activity home() {
        // Waits up to ten seconds for the first featured goods.
        Activity main = new Screens().launch();
        assertTrue(settleUntil(() -> texts(main).contains("纯棉短袖T恤男夏季宽松圆领"), 10000));
        return main;
    }

    private static void assertOpens(Activity main, String title, Class<?> detail, String originId) {
        // The title's TextView is matched by its ending, and the click listener is found by
        // climbing to the nearest ancestor that has one.
        View row = shown(main, v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(title)); // after the platform's icon
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        // The detail page receives the row's goods as a HashMap in the good extra.
        assertEquals(originId, ((HashMap) opened.getSerializableExtra("good")).get("origin_id"));
    }

    /** The view with this id on screen (each tab has its own). */
    private static <T extends View> T shown(Activity activity, int id) {
        return shown(activity, v -> v.getId() == id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity activity, Predicate<View> which) {
        // Breadth-first from the decor view; the first view that matches and is shown wins, and an
        // AssertionError follows if none is found.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (which.test(view) && view.isShown()) return (T) view;
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("not shown");
    }
}
