package com.by.yuquan.app.myselft.profit.v3;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 收益 tab (v3): the user's balance, totals and the day's, yesterday's and the month's income. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitV3FragmentTest extends BackendTest {

    @Test
    public void profitTabShowsTheUsersMoneyInYuanAndFen() {
        AppRun.logIn(backend, "13800000001");
        Activity main = new Screens().launch();
        MyPage.tap(main, "收益");
        // Figures arrive from the backend after the tab opens, so wait for the balance before
        // reading the whole text.
        assertTrue(settleUntil(() -> texts(main).contains("24.23"), 5000));
        String shown = texts(main); // as MyProfitV4FragmentTest works them out from the orders
        // 34.23 = 33.36 + 0.87 settled in all, and the balance is 24.23 = 34.23 − 10.00 withdrawn.
        assertTrue(shown, shown.contains("24.23\n提现\n34.23\n累计到账\n10.00\n已提现\n0.80\n待结算"));
        assertTrue(shown.contains("今日收益\n查看详情 ›\n0.80\n预估收益\n0.00\n自购预估\n0.80\n下级预估"));
    }
}
