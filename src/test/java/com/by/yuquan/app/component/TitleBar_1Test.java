/*
 * Drives a logged-in user from the home page's message button through the message centre and back,
 * checking the new-message dot after each visit. One Screens instance records the started
 * activities, so each open() must follow the click that starts a screen, and each back() must
 * follow the finish of the top one. The dot is always checked on the same main activity after
 * returning to it. Reading only the income category leaves the dot visible, and reading the system
 * category as well turns it INVISIBLE.
 */
package com.by.yuquan.app.component;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.mymessage.MyMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home header's message link: the new-message dot, the message centre's categories, a category's messages, read once opened. */
@RunWith(RobolectricTestRunner.class)
public class TitleBar_1Test extends BackendTest {

    /**
     * Shared by the test's steps; open() and back() both work on its record of started activities.
     */
    private final Screens screens = new Screens();

    @Test
    public void messagesAreListedByCategoryAndTheDotGoesOnceAllAreRead() {
        AppRun.logIn(backend, "13800000002"); // 小明: the welcome to all and an income message of his own
        Activity main = screens.launch();
        View dot = main.findViewById(R.id.iv_have_message);
        // The dot reference is kept across both visits, so later checks re-read the visibility of
        // this same view.
        assertTrue(settleUntil(() -> dot.getVisibility() == View.VISIBLE, 5000));

        main.findViewById(R.id.home_msg_btn).performClick();
        Activity centre = screens.open();
        assertEquals(MyMsgActivity.class, centre.getClass());
        // texts joins the centre's labels in order, so this fixes both the order of the categories
        // and each count of one.
        assertTrue(settleUntil(() -> texts(centre).contains("系统通知\n共1条\n收益通知\n共1条"), 5000));

        tap(centre, "收益通知");
        Activity income = screens.open();
        assertTrue(settleUntil(() -> texts(income).contains("您有一笔订单已付款"), 5000));
        // The income page must start with the back label, its title and the message's type, so the
        // income message is the first row.
        assertTrue(texts(income).startsWith("返回\n收益通知\n订单收益\n"));
        assertFalse(texts(income).contains("欢迎"));
        income.findViewById(R.id.titleBar_back).performClick();
        assertSame(centre, screens.back());
        // Without this pause the second back click would be dropped, and back() would not return
        // to main.
        settle(500); // one click each half second (ClickUtils)
        centre.findViewById(R.id.titleBar_back).performClick();
        assertSame(main, screens.back());
        settle(1000);
        // This is read after a fixed settle rather than a wait, because the dot must stay visible
        // while one of the two categories is unread.
        assertEquals("the system message is still unread", View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.home_msg_btn).performClick();
        Activity again = screens.open();
        assertTrue(settleUntil(() -> texts(again).contains("系统通知"), 5000));
        tap(again, "系统通知");
        Activity system = screens.open();
        assertTrue(settleUntil(() -> texts(system).contains("欢迎\n"), 5000));
        assertTrue(texts(system).contains("欢迎使用优券"));
        system.findViewById(R.id.titleBar_back).performClick();
        screens.back();
        settle(500);
        again.findViewById(R.id.titleBar_back).performClick();
        assertSame(main, screens.back());
        // The dot ends INVISIBLE, not GONE, and only after both categories have been opened.
        assertTrue(settleUntil(() -> dot.getVisibility() == View.INVISIBLE, 5000));
    }
}
