/*
 * Walks the withdrawal screen of the income page, opened from the my page through lookDetails and
 * then the income page's 提现. In the first test a user sets a transaction password, withdraws, and
 * finds the request under review in the records opened from the income page. In the second test a
 * user is refused below the backend's 1.0 minimum, then refused for having no bound payout
 * account. That user then binds an account by SMS, and the withdrawal screen shows the new name.
 * The profit field carries the income page from the helper back to the test.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the balance from the income page: the backend's minimum, account and password rules, the record under review. */
@RunWith(RobolectricTestRunner.class)
public class ExtractCash_tx_FragmentTest extends BackendTest {

    private final Screens screens = new Screens();
    /**
     * Set by open() and used afterwards, since the records button is on the income page, not on
     * the withdrawal screen.
     */
    private Activity profit;

    @Test
    public void withdrawalIsRecordedUnderReviewAndShownInTheRecords() {
        Activity withdraw = open("13800000002"); // 小明: Alipay bound, own settled order T20002 40% of 8.72
        // 40% of 8.72 is 3.488, shown rounded as ￥3.49; the brackets show the bound account's real
        // name.
        assertTrue(texts(withdraw).contains("￥3.49") && texts(withdraw).contains("(王小明)"));
        // The first submit meets the missing transaction password. The same amount reaches the
        // password input only after setPayPassword.
        submit(withdraw, "2");
        setPayPassword(withdraw, "13800000002");
        submit(withdraw, "2");
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("246810");
        // No button is clicked after the digits: the wait relies on entering them alone to send
        // the request, which closes the screen.
        assertTrue(settleUntil(withdraw::isFinishing, 5000));
        assertEquals("提现申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // Closing returns to the income page saved by open(), whose records are checked next.
        assertSame(profit, screens.back());

        settle(500);
        profit.findViewById(R.id.tv_mx).performClick();
        Activity records = screens.open();
        assertTrue(settleUntil(() -> texts(records).contains("-2.00"), 5000));
        assertTrue(texts(records).contains("提现\n-2.00\n提现到支付宝"));
        assertTrue(texts(records).contains("审核中"));
    }

    @Test
    public void withdrawalBelowTheMinimumOrWithoutABoundAccountIsRefused() {
        Activity withdraw = open("13800000001"); // no Alipay account
        assertTrue(texts(withdraw).contains("￥24.23") && texts(withdraw).contains("(未绑定)"));
        submit(withdraw, "0.5");
        assertEquals("提现金额必须大于最小提现额度", ShadowToast.getTextOfLatestToast());
        // 0.5 is below the 1.0 minimum, so the amount is refused before any password prompt
        // appears.
        assertFalse(texts(withdraw), texts(withdraw).contains("还未设置交易密码"));

        submit(withdraw, "5");
        setPayPassword(withdraw, "13800000001");
        submit(withdraw, "5");
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("246810");
        // 5 passes the minimum and the password, so the refusal here is for the unbound account,
        // and the screen stays open.
        assertTrue(settleUntil(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(withdraw.isFinishing());

        settle(500);
        withdraw.findViewById(R.id.gobing_zfb).performClick();
        Activity bind = screens.open();
        assertEquals(BindingZfbActivity.class, bind.getClass());
        bind.findViewById(R.id.send_code).performClick();
        assertTrue(settleUntil(() -> backend.smsCode("13800000001") != null, 5000));
        ((EditText) bind.findViewById(R.id.zfb_account)).setText("zhushou@example.com");
        ((EditText) bind.findViewById(R.id.zfb_realname)).setText("张助手");
        ((EditText) bind.findViewById(R.id.sms_code)).setText(backend.smsCode("13800000001"));
        settle(500);
        bind.findViewById(R.id.submit).performClick();
        assertTrue(settleUntil(bind::isFinishing, 5000));
        // Binding returns to the same withdrawal activity, which must reload the account to show
        // the new name in brackets.
        assertSame(withdraw, screens.back());
        assertTrue(settleUntil(() -> texts(withdraw).contains("(张助手)"), 5000));
    }

    /** The withdrawal screen as the income page's 提现 opens it, with the user's balance. */
    private Activity open(String mobile) {
        MyPage.open(screens, backend, mobile).findViewById(R.id.lookDetails).performClick();
        profit = screens.open();
        // The withdraw view is not there until the income page has loaded its content, so the
        // lookup is repeated until it exists.
        assertTrue(settleUntil(() -> profit.findViewById(R.id.profit_info_withdraw) != null, 5000));
        settle(500); // one click each half second (ClickUtils)
        profit.findViewById(R.id.profit_info_withdraw).performClick();
        Activity withdraw = screens.open();
        // This minimum comes from the backend, and the refusal test below works against it.
        assertTrue(settleUntil(() -> texts(withdraw).contains("最小提现金额为1.0元"), 5000));
        return withdraw;
    }

    /**
     * Waits before typing and clicking, so the button accepts the click, then submits the given
     * amount.
     */
    private static void submit(Activity withdraw, String money) {
        settle(500);
        ((EditText) withdraw.findViewById(R.id.cash_number)).setText(money);
        withdraw.findViewById(R.id.submit).performClick();
    }

    /** Asked for a transaction password first: set with the SMS code sent to the user's phone. */
    private void setPayPassword(Activity withdraw, String mobile) {
        // Makes sure the dialog is the missing-password prompt before confirming it into the SMS
        // password screen.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("还未设置交易密码"));
        dialog().findViewById(R.id.dialog_submit).performClick();
        Activity password = screens.open();
        assertEquals(MySmsTransactionPasswordActivity.class, password.getClass());
        password.findViewById(R.id.pwd_send_btn).performClick();
        assertTrue(settleUntil(() -> backend.smsCode(mobile) != null, 5000));
        ((EditText) password.findViewById(R.id.pwd_code_edt)).setText(backend.smsCode(mobile));
        ((EditText) password.findViewById(R.id.pwd_edt1)).setText("246810");
        ((EditText) password.findViewById(R.id.pwd_edt2)).setText("246810");
        password.findViewById(R.id.pwd_submit_btn).performClick();
        assertTrue(settleUntil(password::isFinishing, 5000));
        // Saving the password closes its screen, and the withdrawal screen is on top again for the
        // next submit.
        assertSame(withdraw, screens.back());
    }
}
