/*
 * Walks the order list reached from the my page. The orders home lists platforms, and tapping one
 * opens a screen whose outer pager holds the own-orders and team-orders tabs, each with an inner
 * pager of status pages. list, tab and page dig the fragment views out of those pagers so texts()
 * reads one status list at a time. The test then switches the status tab and finally narrows to
 * one order number on the search screen.
 */
package com.by.yuquan.app.myselft.myorder;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders from the my page: a platform's own and team orders from the backend, the status tabs, the search by order number. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void ordersAreListedByStatusTabAndFoundByNumber() {
        tap(MyPage.open(screens, backend, "13800000001"), "我的订单");
        Activity home = screens.open();
        assertTrue(settleUntil(() -> texts(home).contains("拼多多"), 5000));
        tap(home, "淘宝");
        Activity orders = screens.open();
        assertEquals(MyOrderMainActivity.class, orders.getClass());
        // Each status fragment loads on its own, so the test waits on own orders, status all,
        // before reading it.
        assertTrue(settleUntil(() -> texts(list(orders, 0, 0)).contains("T20005"), 5000));
        String all = texts(list(orders, 0, 0));
        assertTrue(all, all.contains("订单编号：T20004\n复制\n已结算") && all.contains("33.36")); // the level's 80% of 41.70
        assertFalse("a fan's order", all.contains("T20001"));
        assertTrue(settleUntil(() -> texts(list(orders, 1, 0)).contains("订单编号：T20001"), 5000)); // team orders: the direct fan's
        // The team order names its source with a masked nickname rather than the full one.
        assertTrue(texts(list(orders, 1, 0)).contains("订单来源:小**明"));

        // The void label sits in the own-orders tab's layout; tapping it fills status page 3,
        // which should then hold only T20005.
        withText(tab(orders, 0).findViewById(R.id.myorder_tablayout), "已失效").performClick();
        assertTrue(settleUntil(() -> texts(list(orders, 0, 3)).contains("T20005"), 5000));
        assertFalse(texts(list(orders, 0, 3)).contains("T20004"));

        settle(500); // one click each half second (ClickUtils)
        orders.findViewById(R.id.sousou_layout).performClick();
        Activity search = screens.open();
        assertEquals(SeachOrderActivity.class, search.getClass());
        // The search screen first lists every order, so T20004 shows before any number is entered;
        // after searching T20005 only that order remains.
        assertTrue(settleUntil(() -> texts(search).contains("T20004"), 5000));
        ((EditText) search.findViewById(R.id.seach_order_edit)).setText("T20005");
        settle(500);
        search.findViewById(R.id.seach_order_btn).performClick();
        assertTrue(settleUntil(() -> texts(search).contains("订单编号：T20005"), 5000));
        assertFalse(texts(search).contains("T20004"));
    }

    /** The list of a tab (0 my orders, 1 team orders) and status (0 all, 1 settled, 2 paid, 3 void). */
    private static View list(Activity orders, int tab, int status) {
        // The two tabs use different inner pager ids, chosen by tab; status must be a valid page
        // index of that pager.
        return page(tab(orders, tab).findViewById(tab == 0 ? R.id.myorder_viewpager : R.id.myteamorder_viewpager), status);
    }

    private static View tab(Activity orders, int tab) {
        // Resolves the outer pager page that holds the status pager for the given tab.
        return page(orders.findViewById(R.id.myorder_top_viewpager), tab);
    }

    /**
     * The pagers may use either support fragment adapter, so the adapter is cast to whichever it
     * is. getView() is read from the returned fragment, so the result is null if that fragment has
     * not yet created its view.
     */
    private static View page(ViewPager pager, int i) {
        PagerAdapter a = pager.getAdapter();
        return (a instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) a).getItem(i) : ((FragmentStatePagerAdapter) a).getItem(i)).getView();
    }
}
