/*
 * Exercises order recovery from the my page's tools. open() taps the entry and waits for the help
 * text, and search() types a number into the search box and returns the result screen it opens.
 * The first test claims an unbound order, searches the same number again to get the already-bound
 * refusal, then tries an unknown number. The second shows that a user without the platform
 * authorization gets a prompt dialog and no result screen.
 */
package com.by.yuquan.app.myselft.myorder;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 订单找回 from the my page's tools: an order number looked up, the order shown and taken as the user's own, once; Taobao authorization first. */
@RunWith(RobolectricTestRunner.class)
public class FindOrderFragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void anUnboundOrderIsFoundByNumberAndTakenOnce() {
        Activity find = open("13800000003"); // 小红: Taobao authorized
        Activity result = search(find, "T20006");
        assertTrue(settleUntil(() -> texts(result).contains("T20006"), 5000));
        assertTrue(texts(result).contains("T20006\n碎花连衣裙女夏法式复古\n89.00\n预估收益：13.35\n创建时间：")); // her level's 60% of 22.25
        settle(500);
        result.findViewById(R.id.getOrderBtn).performClick();
        // Binding answers asynchronously, so the latest toast is polled until it reads the success
        // text.
        assertTrue(settleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Closing the result screen and calling back() returns to the same search screen, which is
        // reused for the next attempt.
        result.findViewById(R.id.titleBar_back).performClick();
        screens.back();
        Activity again = search(find, "T20006"); // now bound: it can't be taken twice
        assertTrue(settleUntil(() -> texts(again).contains("T20006"), 5000));
        settle(500);
        again.findViewById(R.id.getOrderBtn).performClick();
        assertTrue(settleUntil(() -> "该订单已被绑定".equals(ShadowToast.getTextOfLatestToast()), 5000));

        again.findViewById(R.id.titleBar_back).performClick();
        screens.back();
        Activity unknown = search(find, "T99999");
        // An unknown number still opens the result screen, which then shows the not-found toast
        // and the empty-list placeholder.
        assertTrue(settleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(texts(unknown).contains("暂无数据"));
    }

    @Test
    public void aUserWithoutTaobaoAuthorizationIsAskedForItFirst() {
        Activity find = open("13800000001"); // no Taobao relation id
        ((EditText) find.findViewById(R.id.search_eit)).setText("T20006");
        settle(500);
        find.findViewById(R.id.search_layout).performClick();
        // The search stops before any screen starts: open() yields null and the authorization
        // dialog is showing instead.
        assertNull(screens.open());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("淘宝渠道认证"));
    }

    /**
     * Opens the recovery screen as the user with this mobile and waits for the help text, so the
     * page is ready before any typing.
     */
    private Activity open(String mobile) {
        tap(MyPage.open(screens, backend, mobile), "订单找回");
        Activity find = screens.open();
        assertEquals(FindOrderActivity.class, find.getClass());
        assertTrue(settleUntil(() -> texts(find).contains("如何找回订单"), 5000));
        return find;
    }

    /**
     * Enters the number, waits out the click throttle and presses search; for an authorized user
     * every search, found or not, is expected to open the result screen.
     */
    private Activity search(Activity find, String orderId) {
        ((EditText) find.findViewById(R.id.search_eit)).setText(orderId);
        settle(500); // one click each half second (ClickUtils)
        find.findViewById(R.id.search_layout).performClick();
        Activity result = screens.open();
        assertEquals(FindOrderResultActivity.class, result.getClass());
        return result;
    }
}
