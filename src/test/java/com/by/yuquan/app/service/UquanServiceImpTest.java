/*
 * Calls the login and self services directly against the test backend and checks what each outcome
 * leaves behind. answer() runs a call with a listener and returns the map it receives. A
 * successful login stores the mobile and token for later calls, and code 1 returns its message and
 * shows it as a toast without storing a token. After the backend restarts, the stored token is
 * unknown, so a screen's call gets 403. The 403 clears the stored user and shows the login dialog,
 * which leads to the login selection screen.
 */
package com.by.yuquan.app.service;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.answer;
import static com.by.yuquan.app.AppRun.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.LoginDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.base.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Calls through the app's services (UquanServiceImp) to the backend stand-in: success, code 1, 403. */
@RunWith(RobolectricTestRunner.class)
public class UquanServiceImpTest extends BackendTest {

    private static final String MOBILE = "13800000002";
    /**
     * The application context from which each service instance is obtained.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Test
    public void loginThenCallsWithTheStoredToken() {
        // logIn returns the login answer, and code 0 means success.
        assertEquals(0, logIn(backend, MOBILE).get("code"));
        assertEquals(MOBILE, UserInfoUtils.getInstance(app).getMobile());
        HashMap me = answer(l -> LoginService.getInstance(app).getUserInfo(l));
        assertEquals("小明", ((HashMap) me.get("data")).get("nickname"));
        HashMap orders = answer(l -> MySelfService.getInstance(app).getOrders(l));
        // total counts the user's own orders, two for this user.
        assertEquals(2, ((HashMap) orders.get("data")).get("total"));
    }

    @Test
    public void code1FailsWithItsMessageShownAsToast() {
        // No sms code was requested here, and the backend answers 000000 with code 1 and its
        // message.
        HashMap login = answer(l -> LoginService.getInstance(app).myMobileLogin(MOBILE, "000000", "", "86", l));
        assertEquals(1, login.get("code"));
        assertEquals("验证码错误", login.get("msg"));
        assertTrue(settleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed login leaves the token at its empty default.
        assertEquals("", UserInfoUtils.getInstance(app).getToken());
    }

    @Test
    public void code403ClearsTheUserAndLoginDialogLeadsToLogin() throws Exception {
        logIn(backend, MOBILE);
        backend.stop();
        backend = AppRun.backend(); // started again, it no longer knows the stored token
        Activity settings = Robolectric.buildActivity(MySettingMainActivity.class).setup().get();
        // Building settings sends a request, and the 403 answer brings up the login dialog
        // asynchronously, so the dialog is polled.
        assertTrue(settleUntil(() -> dialog() instanceof LoginDialog, 5000));
        assertEquals("", UserInfoUtils.getInstance(app).getToken());
        assertTrue(UserInfoUtils.getInstance(app).getUserInfo().isEmpty());
        dialog().findViewById(R.id.dialog_submit).performClick();
        // Confirming the dialog starts the login selection screen from the settings activity.
        assertEquals(MyLoginSelectActivity.class, next(settings).getClass());
    }
}
