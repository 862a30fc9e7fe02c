package com.by.yuquan.app.myselft.setting;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.service.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** 设置 → 账号与安全: the user's bindings; an Alipay account bound with the SMS code sent to the user's phone, then unbound. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountnumberSafeActivityTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void alipayIsBoundWithTheSmsCodeAndUnbound() {
        MyPage.open(screens, backend, "13800000001").findViewById(R.id.myselft_setting).performClick();
        Activity settings = screens.open();
        assertTrue(settleUntil(() -> texts(settings).contains("昵称\n优券小助手") && texts(settings).contains("微信号\nyouquan01"), 5000));
        settings.findViewById(R.id.setting_account).performClick();
        Activity account = screens.open();
        assertEquals(MyAccountnumberSafeActivity.class, account.getClass());
        assertTrue(settleUntil(() -> texts(account).contains("手机号\n13800000001\n›\n微信\n未绑定\n›\n支付宝\n未绑定\n›\n淘宝授权\n未授权"), 5000));

        settle(500); // one click each half second (ClickUtils)
        account.findViewById(R.id.rl_zfb).performClick();
        Activity bind = screens.open();
        assertEquals(BindingZfbActivity.class, bind.getClass());
        settle(500);
        bind.findViewById(R.id.send_code).performClick();
        assertTrue(settleUntil(() -> backend.smsCode("13800000001") != null, 5000));
        ((EditText) bind.findViewById(R.id.zfb_account)).setText("zhushou@example.com");
        ((EditText) bind.findViewById(R.id.zfb_realname)).setText("张助手");
        ((EditText) bind.findViewById(R.id.sms_code)).setText(backend.smsCode("13800000001"));
        settle(500);
        bind.findViewById(R.id.submit).performClick();
        assertTrue(settleUntil(bind::isFinishing, 5000));
        assertSame(account, screens.back());
        assertTrue(settleUntil(() -> texts(account).contains("支付宝\n已绑定(张助手)"), 5000));
        assertEquals("zhushou@example.com", user().get("alipay"));

        settle(500);
        account.findViewById(R.id.rl_zfb).performClick();
        dialog().findViewById(R.id.dialog_submit).performClick();
        assertTrue(settleUntil(() -> texts(account).contains("支付宝\n未绑定"), 5000));
        assertEquals("", user().get("alipay"));
    }

    /** The user as the backend now holds it. */
    private static HashMap user() {
        return (HashMap) AppRun.answer(l -> LoginService.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(l)).get("data");
    }
}
