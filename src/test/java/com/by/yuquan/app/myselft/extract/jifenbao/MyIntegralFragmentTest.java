/*
 * Covers the points screens reached from the my page and from the cash-out activity. Signing in
 * raises the balance by the day's reward and hides the button, and the sign-in page reached
 * afterwards shows the same total and streak. A sign-in made through MessageService behind the
 * open page gets the button's request refused. Exchanging points first needs a transaction
 * password set by SMS; the request is then accepted and listed in the records.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.myselft.signin.SigninActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Points from the my page: the daily sign-in adds the day's points once, the tasks are listed; points exchanged for cash. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralFragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void signingInAddsTheDaysPointsAndTheTasksAreListed() {
        Activity main = MyPage.open(screens, backend, "13800000001");
        tap(main, "我的积分");
        Activity points = screens.open();
        assertEquals(MyIntegralActivity.class, points.getClass());
        assertTrue(settleUntil(() -> texts(points).contains("开始每日签到"), 5000));
        String shown = texts(points);
        assertTrue(shown, shown.contains("120\n积分规则") && shown.contains("+5\n开始每日签到"));
        assertTrue(shown.contains("分享一件商品\n+10") && shown.contains("浏览3件商品\n+5") && shown.contains("新手任务\n邀请一位好友\n+50"));

        settle(500); // one click each half second (ClickUtils)
        points.findViewById(R.id.tv_clock).performClick();
        // 120 + 5 = 125: the balance after signing in adds exactly the day's reward shown before.
        assertTrue(settleUntil(() -> texts(points).contains("125\n积分规则"), 5000));
        assertEquals("完成今日签到", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(points).contains("完成今日签到\n连续签到1天"));
        // Once signed in the button is gone, so this screen offers no second tap.
        assertEquals(View.GONE, points.findViewById(R.id.tv_clock).getVisibility());

        points.finish();
        settle(1000); // a link a second (ActivityManager)
        // The sign-in page is reached afresh from the my page, and its 125 and one-day streak show
        // that the sign-in was kept by the backend.
        tap(screens.back(), "每日签到");
        Activity signin = screens.open();
        assertEquals(SigninActivity.class, signin.getClass());
        assertTrue(settleUntil(() -> texts(signin).contains("已签到"), 5000));
        assertTrue(texts(signin).contains("125\n你已连续签到1天"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        tap(MyPage.open(screens, backend, "13800000002"), "每日签到");
        Activity signin = screens.open();
        // This user starts at 30 points with no streak, so the service call that follows is that
        // day's only sign-in.
        assertTrue(settleUntil(() -> texts(signin).contains("30\n你已连续签到0天"), 5000));
        AppRun.answer(l -> MessageService.getInstance(RuntimeEnvironment.getApplication()).singinTask(l)); // signed in on another phone meanwhile
        settle(500);
        // The page still offers the button as if not signed in, so the refusal can only come back
        // from the backend, as a toast.
        signin.findViewById(R.id.qiandao_btn).performClick();
        assertTrue(settleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void pointsAreExchangedForCashUnderReviewAndShownInTheRecords() {
        AppRun.logIn(backend, "13800000001"); // 120 积分, no Alipay account
        Activity cash = Robolectric.buildActivity(ExtractCashActivity.class).setup().get();
        // All 120 points are available and none are being withdrawn yet; the missing account shows
        // as a prompt to add one.
        assertTrue(settleUntil(() -> texts(cash).contains("120\n账户积分(个)\n120\n可提现积分(个)\n0\n提现中积分(个)\n支付宝\n还没有支付宝账号，去添加\n"), 5000));
        assertTrue(texts(cash).contains("*100积分=1元，最小提现金额为100个积分，手续费为0%，提现必须是100的倍数\n"));
        cash.findViewById(R.id.zhifu_layout).performClick();
        assertEquals(AddAccountNumberActivity.class, next(cash).getClass());

        settle(500);
        cash.findViewById(R.id.tiquAll_layout).performClick(); // 全部提取: the multiples of 100
        // The largest multiple of 100 not above the 120 available is 100.
        assertEquals("100", ((EditText) cash.findViewById(R.id.tixian_edt)).getText().toString());
        settle(500);
        cash.findViewById(R.id.submit).performClick(); // no transaction password yet: set it with the SMS code
        // Without a transaction password, submitting opens a dialog whose confirm leads to the SMS
        // password screen.
        dialog().findViewById(R.id.dialog_submit).performClick();
        Activity password = next(cash);
        assertEquals(MySmsTransactionPasswordActivity.class, password.getClass());
        password.findViewById(R.id.pwd_send_btn).performClick();
        assertTrue(settleUntil(() -> backend.smsCode("13800000001") != null, 5000));
        ((EditText) password.findViewById(R.id.pwd_code_edt)).setText(backend.smsCode("13800000001"));
        ((EditText) password.findViewById(R.id.pwd_edt1)).setText("246810");
        ((EditText) password.findViewById(R.id.pwd_edt2)).setText("246810");
        password.findViewById(R.id.pwd_submit_btn).performClick();
        assertTrue(settleUntil(password::isFinishing, 5000));

        // With the password now set, the same submit asks for it in the input dialog.
        cash.findViewById(R.id.submit).performClick();
        assertEquals("100", ((TextView) dialog().findViewById(R.id.dialog_money)).getText().toString()); // the points, as handed, not as yuan
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("246810");
        // No click follows the digits, so entering them alone sends the request. Afterwards 120 −
        // 100 = 20 points remain and 100 show as being withdrawn.
        assertTrue(settleUntil(() -> texts(cash).contains("20\n账户积分(个)\n20\n可提现积分(个)\n100\n提现中积分(个)\n"), 5000));
        assertEquals("提现申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        settle(500);
        cash.findViewById(R.id.right_text_layout).performClick(); // 明细
        Activity records = next(cash);
        assertTrue(settleUntil(() -> texts(records).contains("提现到支付宝\n"), 5000));
        // At 100 points per yuan, the 100 points show as 1.00 yuan, still under review.
        assertTrue(texts(records), texts(records).contains("-1.00元\n审核中\n"));
    }
}
