/*
 * Drives the app's web screens from a fresh BaseActivity host per test. Links are opened with
 * open, and the test plays the engine's part by hand through the shadow WebView: progress,
 * finished load, history, errors. It then checks title bar, loading dialog, back and close
 * buttons, failure page and JavaScript calls. Two tests go through ActivityManager instead: one
 * opens a Taobao activity link from the main tabs, one builds a web tab from a link and passes an
 * activity result back to its caller.
 */
package com.by.yuquan.app.webview;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static com.by.yuquan.app.webview.WebRun.call;
import static com.by.yuquan.app.webview.WebRun.engine;
import static com.by.yuquan.app.webview.WebRun.load;
import static com.by.yuquan.app.webview.WebRun.open;
import static com.by.yuquan.app.webview.WebRun.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.Url;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** H5 links open the maker's pages (HTMLBASEURL) in the X5 web screens: title bar, loading, back and close; a Taobao activity link opens the page the backend names. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivity1Test extends BackendTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Built anew for each test, so no started activities or results carry over between tests.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void webLinkShowsThePageTitleGoesBackInThePageThenCloses() {
        String url = Url.getInstance().BASE_HTML_URL + "/activity?id=7";
        Activity page = open(host, url, null);
        assertEquals(AutoTitleWebViewActivity1.class, page.getClass());
        DWebView webView = webView(page);
        ShadowWebView engine = engine(webView);
        assertEquals(url, engine.getLastLoadedUrl());

        // Progress 40 shows the loading dialog; load finishes the page with its title, which
        // closes the dialog and puts the title in the bar.
        engine.getWebChromeClient().onProgressChanged((WebView) webView.getView(), 40);
        assertTrue("loading shown while the page loads", dialog() != null);
        load(webView, "夏日活动");
        assertNull(dialog());
        assertTrue(texts(page).contains("夏日活动"));

        String next = Url.getInstance().BASE_HTML_URL + "/activity/rule";
        // false from shouldOverrideUrlLoading leaves the link to the WebView, so it loads in the
        // same page.
        assertFalse("a web link opens in the page", engine.getWebViewClient().shouldOverrideUrlLoading((WebView) webView.getView(), next));
        engine.pushEntryToHistory(url);
        engine.pushEntryToHistory(next);
        // Two history entries let back go back one page without closing the screen; only the close
        // button finishes it.
        page.findViewById(R.id.titleBar_back).performClick();
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.titleBar_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void taobaoActivityLinkOpensThePageTheBackendNames() {
        AppRun.logIn(backend, "13800000001");
        Activity main = new Screens().launch(); // the main tabs: ActivityManager answers links on them
        // Waiting a full second keeps the link's click from being dropped by the one-per-second
        // limit.
        AppRun.settle(1000); // ActivityManager takes one click a second
        LinkedTreeMap link = new LinkedTreeMap();
        link.put("url", "618"); // the activity's id
        link.put("type", "13");
        ActivityManager.getInstance().startActivity(main, link);
        assertTrue(AppRun.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 5000));
        Activity page = AppRun.next(main);
        assertEquals(AutoTitleWeb_googel_ViewActiuvity.class, page.getClass());
        // The id 618 from the link becomes act618.html under BASEURL, and the page opens in that
        // screen.
        assertEquals(Url.getInstance().BASEURL + "/uquanW/templates/act618.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void fullPageGetsTheDeviceFromTheAppAndClosesThroughItsBackButton() throws Exception {
        Activity page = open(host, "/help?id=3", null);
        assertEquals(AutoWebViewActivity1.class, page.getClass());
        DWebView webView = webView(page);
        assertEquals(Url.getInstance().BASE_HTML_URL + "/help?id=3", engine(webView).getLastLoadedUrl());
        load(webView, "帮助");
        // After the load the app evaluates getVersion with the app's version 1.0.
        assertTrue(engine(webView).getLastEvaluatedJavascript().contains("getVersion(\"1.0\")"));

        call(webView, "goBack", "{\"data\":{}}");
        AppRun.settle(50);
        // With no history, goBack from the page closes the screen after a short settle.
        assertTrue("nothing to go back to: the page closes", page.isFinishing());
    }

    @Test
    public void failedLoadShowsTheFailurePageWhichReloads() {
        Activity page = open(host, Url.getInstance().BASE_HTML_URL + "/activity?id=8", null);
        DWebView webView = webView(page);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error hides the content and shows the failure
        // page.
        engine(webView).getWebViewClient().onReceivedError((WebView) webView.getView(), -2, "net::ERR_NAME_NOT_RESOLVED", Url.getInstance().BASE_HTML_URL);
        assertEquals(View.GONE, page.findViewById(R.id.content_layout).getVisibility());
        assertTrue(texts(page).contains("网络加载失败"));

        AppRun.settle(500); // one click each half second (ClickUtils)
        withText(page.getWindow().getDecorView(), "重新加载").performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_layout).getVisibility());
        // 重新加载 brings the content back and reloads exactly once.
        assertEquals(1, engine(webView).getReloadInvocations());
    }

    @Test
    public void pageTabStartsAScreenForItsCallerAndHandsBackTheResult() {
        AppRun.logIn(backend, "13800000001");
        LinkedTreeMap link = new LinkedTreeMap();
        link.put("url", "/helpCenter"); // a tab whose page is the help centre
        AutoWebViewFragment1[] tab = new AutoWebViewFragment1[1];
        ActivityManager.getInstance().getFragmentFromLink(host, link, fragment -> tab[0] = (AutoWebViewFragment1) fragment);
        ((BaseActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab[0]).commitNow();
        Intent[] result = new Intent[1];
        tab[0].startActivityForResultInf(new Intent(Intent.ACTION_PICK), (requestCode, resultCode, data) -> result[0] = data);
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // The result passes through the host to the tab's callback, which receives the same data.
        Shadows.shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/1")));
        assertEquals("content://contacts/people/1", result[0].getDataString());
    }
}
