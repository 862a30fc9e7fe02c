/*
 * Covers the account and security screen reached through settings. The first test binds an Alipay
 * account by calling the services directly through AppRun.answer with the sms code the backend
 * issued. It does so before opening the account screen, so the screen shows the binding, then it
 * unbinds through the confirm dialog and reads the user back via user(). The second test asks for
 * a cancellation code, submits a wrong code and then the right one, and expects the stored token
 * to be cleared.
 */
package com.by.yuquan.app.myselft.setting;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** 设置 → 账号与安全: the user's bindings; a bound Alipay account shown, then unbound; the account cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountnumberSafeActivityTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void boundAlipayIsShownAndUnbound() {
        MyPage.open(screens, backend, "13800000001").findViewById(R.id.myselft_setting).performClick();
        Activity settings = screens.open();
        assertTrue(settleUntil(() -> texts(settings).contains("昵称\n优券小助手") && texts(settings).contains("微信号\nyouquan01"), 5000));
        Context app = RuntimeEnvironment.getApplication(); // bound as BindingZfbActivity binds (ExtractCash_tx_FragmentTest goes through it)
        // The code request must come first: the bind call passes the code the backend recorded for
        // this mobile, which is read only after the request has been answered.
        AppRun.answer(l -> LoginService.getInstance(app).getSmsCodeV2_1(l));
        AppRun.answer(l -> MySelfService.getInstance(app).bind_info_zfb("张助手", "zhushou@example.com", backend.smsCode("13800000001"), l));
        // The binding lands after settings loaded but before the account screen opens, so the
        // account screen's own fetch sees it.
        settings.findViewById(R.id.setting_account).performClick();
        Activity account = screens.open();
        assertEquals(MyAccountnumberSafeActivity.class, account.getClass());
        assertTrue(settleUntil(() -> texts(account).contains("手机号\n13800000001\n›\n微信\n未绑定\n›\n支付宝\n已绑定(张助手)\n›\n淘宝授权\n未授权"), 5000));

        settle(500); // one click each half second (ClickUtils)
        account.findViewById(R.id.rl_zfb).performClick();
        dialog().findViewById(R.id.dialog_submit).performClick();
        assertTrue(settleUntil(() -> texts(account).contains("支付宝\n未绑定"), 5000));
        // After unbinding, the backend's user record holds an empty alipay field.
        assertEquals("", user().get("alipay"));
    }

    @Test
    public void cancellationRefusesAWrongSmsCodeAndCancelsWithTheRightOne() {
        MyPage.open(screens, backend, "13800000001").findViewById(R.id.myselft_setting).performClick();
        screens.open().findViewById(R.id.setting_account).performClick();
        Activity account = screens.open();
        settle(500);
        account.findViewById(R.id.rl_account_cancellation).performClick();
        Activity cancel = screens.open();
        assertEquals(MyAccountCancellationActivity.class, cancel.getClass());
        settle(500);
        cancel.findViewById(R.id.send_code).performClick();
        // The backend records the code asynchronously to the click, so the test waits until it can
        // read it.
        assertTrue(settleUntil(() -> backend.smsCode("13800000001") != null, 5000));
        // Prefixing x makes the first code unable to match, so the first round must fail and the
        // second, with the issued code, must succeed; each round confirms the dialog and waits for
        // a toast.
        for (String code : new String[]{"x" + backend.smsCode("13800000001"), backend.smsCode("13800000001")}) {
            ((TextView) cancel.findViewById(R.id.sms_code)).setText(code);
            settle(500);
            cancel.findViewById(R.id.submit).performClick();
            dialog().findViewById(R.id.dialog_submit).performClick();
            assertTrue(settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            if (code.startsWith("x")) assertEquals("验证码错误，注销失败", ShadowToast.getTextOfLatestToast());
            // Clearing the toast makes the next round's wait see only its own result, not the
            // earlier failure.
            ShadowToast.reset();
        }
        // With the right code the screen finishes itself, and the stored token ends empty.
        assertTrue(settleUntil(cancel::isFinishing, 5000));
        assertEquals("", SharedPreferencesUtils.get(cancel, "TOKEN", ""));
    }

    /** The user as the backend now holds it. */
    private static HashMap user() {
        // Fetches the user info through the login service and returns its data map.
        return (HashMap) AppRun.answer(l -> LoginService.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(l)).get("data");
    }
}
