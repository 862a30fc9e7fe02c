/*
 * Drives the about screen, opened through WebRun's route from a bare host, then follows its two
 * agreement links one after the other. Each link starts a new activity, read back with
 * next(about), and both links fill the same agreement_webview. The user agreement is backend HTML
 * handed to loadDataWithBaseURL, and the trade agreement is a URL loaded directly.
 */
package com.by.yuquan.app.myselft;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.WebRun;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** About us: the version and the update check, and the agreements the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends BackendTest {

    @Test
    public void aboutShowsTheVersionAndTheBackendsAgreements() {
        // The plain BaseActivity is only the host that WebRun opens the route from.
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Activity about = WebRun.open(host, "/aboutUs", null);
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue("the backend has no newer version", settleUntil(() -> texts(about).contains("暂无更新"), 5000));
        assertTrue(texts(about).contains("1.0"));

        settle(500); // one click each half second (ClickUtils)
        withText(about.getWindow().getDecorView(), "用户协议").performClick();
        Activity agreement = next(about);
        ShadowWebView text = Shadows.shadowOf((android.webkit.WebView) agreement.findViewById(R.id.agreement_webview));
        // The agreement HTML arrives after a backend call, so the shadow's last
        // loadDataWithBaseURL stays null until then. Waiting on it keeps the data check below from
        // reading null.
        assertTrue(settleUntil(() -> text.getLastLoadDataWithBaseURL() != null, 5000));
        assertEquals("<p>用户协议正文</p>", text.getLastLoadDataWithBaseURL().data);
        assertTrue(texts(agreement).contains("用户协议"));

        settle(500);
        withText(about.getWindow().getDecorView(), "交易协议").performClick();
        Activity protocol = next(about);
        settle(0); // ButterKnife takes clicks again once the main looper runs
        assertTrue(texts(protocol).contains("交易协议"));
        // Unlike the user agreement, this page is a loaded URL, so it is compared with the
        // shadow's last loaded URL rather than with loaded data.
        assertEquals(Url.getInstance().PROTOCOL, Shadows.shadowOf((android.webkit.WebView) protocol.findViewById(R.id.agreement_webview)).getLastLoadedUrl());
    }
}
