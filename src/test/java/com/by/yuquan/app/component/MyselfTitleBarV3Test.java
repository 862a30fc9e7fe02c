package com.by.yuquan.app.component;

import static com.by.yuquan.app.AppRun.dialog;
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

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.base.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The my page of a logged-in user (title bar, profit), its settings, and logout back to the logged-out page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device, a view added to the shown window is told it is visible (MySelftProfitViewV3 loads then)
public class MyselfTitleBarV3Test extends BackendTest {

    @Test
    public void myPageShowsTheUserSettingsChangeTheNameAndLogoutEmptiesIt() {
        // Logged in before launch, so the app starts with a stored user.
        AppRun.logIn(backend, "13800000001");
        Screens screens = new Screens();
        // A tab's label holds no click listener; its parent does.
        Activity main = screens.launch();
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        assertTrue(settleUntil(() -> texts(main).contains("35.03"), 5000)); // own and direct fans' orders
        // Name and code come from the logged-in user's data.
        assertTrue(texts(main).contains("优券小助手") && texts(main).contains("UQ1001"));

        main.findViewById(R.id.myselft_setting).performClick();
        Activity settings = screens.open();
        assertEquals(MySettingMainActivity.class, settings.getClass());
        assertTrue(settleUntil(() -> texts(settings).contains("优券小助手") && texts(settings).contains("youquan01"), 5000));
        // The name is shown only after the backend accepts it, hence the wait.
        settings.findViewById(R.id.setting_nickname).performClick();
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("小券");
        dialog().findViewById(R.id.dialog_submit).performClick();
        assertTrue(settleUntil(() -> texts(settings).contains("小券"), 5000));
        AppRun.settle(500); // a user's pause: a quicker second click is ignored (ClickUtils)

        // Logout is confirmed through a dialog.
        settings.findViewById(R.id.setting_logout).performClick();
        dialog().findViewById(R.id.dialog_submit).performClick();
        // Confirming finishes the settings screen; back destroys it and resumes the main tabs.
        assertSame(main, screens.back());
        // The token is cleared to an empty string, not null.
        assertEquals("", UserInfoUtils.getInstance(main).getToken());
        // The logged-out page shows right after coming back, with no wait.
        assertTrue(texts(main).contains("点击登录\n"));
        assertFalse(texts(main).contains("小券") || texts(main).contains("35.03"));
    }
}
