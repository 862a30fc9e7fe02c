package com.by.yuquan.app.myselft;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.WebRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Contact service: the hours and the WeChat of the user's referrer from the backend, copied for WeChat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest extends BackendTest {

    @Test
    public void showsTheReferrersWechatAndCopiesIt() {
        // A bare BaseActivity only serves as the host that WebRun opens the route from.
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppRun.logIn(backend, "13800000002"); // invited by 13800000001, whose WeChat is youquan01
        // The /contacts route opens the native CustomerServiceActivity rather than a web page, as
        // the next line checks.
        Activity service = WebRun.open(host, "/contacts", null);
        assertEquals(CustomerServiceActivity.class, service.getClass());
        // The hours come from the backend, so the screen is waited on for up to five seconds.
        assertTrue(settleUntil(() -> texts(service).contains("服务时间：周一至周日 09:00-21:00"), 5000));
        assertTrue(texts(service).contains("youquan01"));

        AppRun.settle(500); // one click each half second (ClickUtils)
        withText(service.getWindow().getDecorView(), "复制").performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the main looper runs
        assertEquals("youquan01", ((ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Robolectric records the started intent without resolving it, so only the package that
        // WeChat opens under is checked.
        assertEquals("com.tencent.mm", Shadows.shadowOf(service).getNextStartedActivity().getComponent().getPackageName());
    }
}
