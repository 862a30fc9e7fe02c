/*
 * Drives the API web screen under Robolectric by sending the bridge payloads that the injected
 * script would send, then checking the replies, clipboard, dialogs and started screens. The sync
 * helper parses the reply of byccsyncJsbridgecalledmethod directly. The async helper sends
 * byccasynJsbridgecalledmethod and waits until the engine evaluates a call to the named callback,
 * then reads its argument. Login state comes from logIn against the backend inherited from
 * BackendTest.
 */
package com.by.yuquan.app.webview;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.webview.WebRun.call;
import static com.by.yuquan.app.webview.WebRun.engine;
import static com.by.yuquan.app.AppRun.logIn;
import static com.by.yuquan.app.webview.WebRun.open;
import static com.by.yuquan.app.webview.WebRun.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.myselft.AboutActivity;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity_forApi;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page in the API web screen calls the app as its injected bycc.js does (window._dwebview.call into JsApi):
 * synchronous answers come back from the call, asynchronous ones through the CompletionHandler into the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest extends BackendTest {

    /**
     * Rebuilt by setUp before every test; serves as the Context for opening screens and for
     * reading the stored TOKEN preference.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    // bycc.call(name, data, isLogin)
    private static JSONObject sync(DWebView page, String name, String data, int isLogin) throws Exception {
        // Here name and isLogin sit beside the inner data. The reply's data field is itself a JSON
        // string, so it is parsed a second time to reach the code and data.
        JSONObject answer = new JSONObject(call(page, "byccsyncJsbridgecalledmethod",
                "{\"data\":{\"name\":\"" + name + "\",\"isLogin\":" + isLogin + ",\"data\":" + data + "}}"));
        return new JSONObject(answer.getString("data"));
    }

    // bycc.callAsync(name, data, isLogin, callback): what the page's callback is called with
    private static JSONObject async(DWebView page, String name, String data, int isLogin) throws Exception {
        // The callback name follows the method name, so coptyToClipBoard waits for
        // _bycc_callback_coptyToClipBoard.
        String callback = "_bycc_callback_" + name;
        // Unlike sync, name is nested inside the inner data next to the payload, while isLogin and
        // callback sit one and two levels up.
        call(page, "byccasynJsbridgecalledmethod", "{\"data\":{\"isLogin\":" + isLogin + ",\"data\":{\"name\":\"" + name
                + "\",\"data\":" + data + "}},\"callback\":\"" + callback + "\"}");
        ShadowWebView engine = engine(page);
        // Polls for up to 5000 ms, but only the most recent evaluated script is checked.
        assertTrue(settleUntil(() -> String.valueOf(engine.getLastEvaluatedJavascript()).contains(callback + "("), 5000));
        String js = engine.getLastEvaluatedJavascript();
        // Keeps the text between "callback(" and the last ",true)". For example,
        // _bycc_callback_x("{\"code\":200}",true) yields the quoted literal "{\"code\":200}".
        String value = js.substring(js.indexOf(callback + "(") + callback.length() + 1, js.lastIndexOf(",true)"));
        // The argument is a string literal, so JSONTokener unquotes it to a String before it is
        // parsed as an object.
        return new JSONObject((String) new org.json.JSONTokener(value).nextValue());
    }

    @Test
    public void pageGetsTheUserCopiesTextAndOpensAnAppScreen() throws Exception {
        logIn(backend, "13800000001");
        String url = Url.getInstance().BASE_HTML_URL + "/mall/home";
        Activity page = open(host, url, "19");
        assertEquals(AutoTitleWebViewActivity_forApi.class, page.getClass());
        DWebView webView = webView(page);
        // Robolectric's WebView never loads the page, so page start is signalled by hand; that
        // hook is what evaluates bycc.js, as the next assertion checks.
        engine(webView).getWebViewClient().onPageStarted((WebView) webView.getView(), url, null);
        assertTrue("bycc.js injected", engine(webView).getLastEvaluatedJavascript().contains("window.bycc = {"));

        JSONObject user = sync(webView, "getUserInfo", "{}", 1);
        assertEquals(200, user.getInt("code"));
        assertEquals("优券小助手", user.getJSONObject("data").getString("nickname"));
        // The reply's token must match the one stored under TOKEN at login.
        assertEquals(SharedPreferencesUtils.get(host, "TOKEN", ""), user.getJSONObject("data").getString("token"));

        // With isLogin 0, the copy is answered without a login check.
        JSONObject copied = async(webView, "coptyToClipBoard", "{\"message\":\"UQ1001\"}", 0);
        assertEquals("复制成功", copied.getString("msg"));
        assertEquals("UQ1001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        AppRun.settle(1000); // ActivityManager takes one link a second
        // The /aboutUs route starts AboutActivity, and the short settle lets that start be
        // recorded.
        assertEquals(200, sync(webView, "openNativePage", "{\"url\":\"/aboutUs\"}", 0).getInt("code"));
        AppRun.settle(50);
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyAFrameOfTheAppsOwnPagesCanCallTheApp() throws Exception {
        logIn(backend, "13800000001");
        // Opens the screen directly with the url extra, without going through open.
        Activity page = Robolectric.buildActivity(AutoTitleWebViewActivity_forApi.class,
                new Intent(host, AutoTitleWebViewActivity_forApi.class).putExtra("url", Url.getInstance().BASE_HTML_URL + "/mall/home")).setup().get();
        String rect = ",\"rect\":{\"x\":0,\"y\":0,\"w\":\"auto\",\"h\":\"auto\"}";
        assertEquals(200, async(webView(page), "openFrame", "{\"url\":\"" + Url.getInstance().BASE_HTML_URL + "/mall/frame\",\"name\":\"own\"" + rect + "}", 0).getInt("code"));
        // A frame from another host is still opened with code 200; the difference only shows when
        // that frame calls the app.
        assertEquals(200, async(webView(page), "openFrame", "{\"url\":\"https://shop.example.com/\",\"name\":\"other\"" + rect + "}", 0).getInt("code"));
        String token = "{\"data\":{\"name\":\"getUserToken\",\"isLogin\":1,\"data\":{}}}";
        ViewGroup frames = ((BaseWebViewActivity_forApi) page).webFrameLayout; // each frame in a LinearLayout of its own
        assertTrue(settleUntil(() -> frames.getChildCount() == 2, 5000));
        // Child 0 is the app's own frame, which gets code 0 for getUserToken; child 1, the other
        // host, gets -1.
        assertEquals(0, new JSONObject(call((DWebView) ((ViewGroup) frames.getChildAt(0)).getChildAt(0), "byccsyncJsbridgecalledmethod", token)).getInt("code"));
        assertEquals(-1, new JSONObject(call((DWebView) ((ViewGroup) frames.getChildAt(1)).getChildAt(0), "byccsyncJsbridgecalledmethod", token)).getInt("code"));
    }

    @Test
    public void loggedOutPageIsToldToLogInWhereTheCallNeedsIt() throws Exception {
        // No logIn here, so every call below runs logged out.
        Activity page = Robolectric.buildActivity(AutoTitleWebViewActivity_forApi.class,
                new Intent(host, AutoTitleWebViewActivity_forApi.class).putExtra("url", Url.getInstance().BASE_HTML_URL + "/mall/home")).setup().get();
        DWebView webView = webView(page);
        assertEquals("the Taobao authorisation asked for", 200, sync(webView, "getTaobaoAuth", "{}", 0).getInt("code"));
        // The Taobao request answers 200 and then raises a dialog, which is awaited for up to 5000
        // ms.
        assertTrue(settleUntil(() -> AppRun.dialog() != null, 5000));
        // With isLogin 1 and no user, both sync and async calls answer 403.
        assertEquals(403, sync(webView, "getUserToken", "{}", 1).getInt("code"));
        assertEquals(403, async(webView, "getClipBoard", "{}", 1).getInt("code"));
        // systemType, sent with isLogin 0, still answers 200 while logged out.
        assertEquals(200, sync(webView, "systemType", "{}", 0).getInt("code"));
    }
}
