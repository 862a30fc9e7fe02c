/*
 * Logs in by phone and SMS code in two ways. The first starts from the 我的 tab of the launched app,
 * after which the my page must show the user's name, invite code and profit. The second starts
 * from a bare BaseActivity through ActivityManager's TOLOGIN link with a new number: the invite
 * code field appears, an inviter screen confirms the inviter, and the referrer is stored. In both,
 * the SMS code is read from the backend after the send click, so it must be requested before it is
 * typed. In the second test each screen is taken by next from the activity that started it.
 */
package com.by.yuquan.app.login;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.UserInfoUtils;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Login by phone and SMS code: from the "我的" tab back to the my page showing the user; a new number with an inviter. */
@RunWith(RobolectricTestRunner.class)
public class MyLoginMobileActivityTest extends BackendTest {

    /**
     * An existing backend user; the my page must show 小明 for this number.
     */
    private static final String MOBILE = "13800000002";
    @Test
    public void smsLoginFromTheMyTabShowsTheUserOnTheMyPage() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        assertTrue(settleUntil(() -> texts(main).contains("点击登录"), 5000));
        main.findViewById(R.id.ll_usrifo).performClick();
        // The login choice screen opens first, and screens.top() is then that screen.
        assertEquals(MyLoginSelectActivity.class, screens.open().getClass());
        screens.top().findViewById(R.id.login_phone_btn).performClick();

        Activity mobile = screens.open();
        ((EditText) mobile.findViewById(R.id.et_account)).setText(MOBILE);
        mobile.findViewById(R.id.tv_verification_code).performClick();
        // smsCode stays null until the send click has reached the backend.
        assertTrue(settleUntil(() -> backend.smsCode(MOBILE) != null, 5000)); // the code the user reads on the phone
        ((EditText) mobile.findViewById(R.id.et_verification_code)).setText(backend.smsCode(MOBILE));
        mobile.findViewById(R.id.rl_go_next).performClick();
        // The login screen finishing is the sign that the login went through.
        assertTrue(settleUntil(mobile::isFinishing, 5000));

        assertSame(main, screens.back());
        assertEquals(MOBILE, UserInfoUtils.getInstance(main).getMobile());
        // A non-empty token is the stored logged-in state.
        assertFalse(UserInfoUtils.getInstance(main).getToken().isEmpty());
        assertTrue(settleUntil(() -> texts(main).contains("UQ1002") && texts(main).contains("3.19"), 5000)); // invite code, today's profit
        assertTrue(texts(main).contains("小明"));
        assertFalse(texts(main).contains("点击登录"));
    }

    @Test
    public void aNewNumberWithAnInviteCodeConfirmsTheInviterAndIsBoundToIt() {
        // A plain BaseActivity serves as host, so the flow starts from ActivityManager rather than
        // from the app's start.
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinkedTreeMap link = new LinkedTreeMap();
        link.put("url", ActivityManager.TOLOGIN);
        // The link map carries only url, set to the login route.
        ActivityManager.getInstance().startActivity(host, link);
        Activity select = next(host);
        select.findViewById(R.id.login_phone_btn).performClick();
        Activity mobile = next(select);
        ((EditText) mobile.findViewById(R.id.et_account)).setText("13900000009");
        mobile.findViewById(R.id.tv_verification_code).performClick();
        // The invite row is shown only for an unregistered number, after the send click.
        assertTrue("the invite code asked of a new number", settleUntil(() -> mobile.findViewById(R.id.ll_invite).isShown(), 5000));
        ((EditText) mobile.findViewById(R.id.et_verification_code)).setText(backend.smsCode("13900000009"));
        ((EditText) mobile.findViewById(R.id.et_invitation_code)).setText("UQ1001");
        mobile.findViewById(R.id.rl_go_next).performClick();

        Activity inviter = next(mobile);
        assertTrue(settleUntil(() -> texts(inviter).contains("优券小助手"), 5000));
        inviter.findViewById(R.id.inviter_confirm_btn).performClick();
        assertTrue(settleUntil(inviter::isFinishing, 5000));
        // The referrer is stored as 1001, not as the typed UQ1001.
        assertEquals("1001", UserInfoUtils.getInstance(host).getReferrer());
        // After confirming, the inviter screen starts the main tab activity.
        assertEquals(MainTabAcitivity.class.getName(), Shadows.shadowOf(inviter).getNextStartedActivity().getComponent().getClassName());
    }
}
