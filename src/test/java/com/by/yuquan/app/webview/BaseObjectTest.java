/*
 * Drives a page in the full-screen H5 screen calling the app's BaseObject through call, one JSON
 * argument per call. The page opened from a BaseActivity host after log-in reads the token, copies
 * text and opens a goods detail; a page of another site, opened from it, must get an empty token
 * both directly and through getPrefs. Calls are synchronous except the detail, which is waited
 * for.
 */
package com.by.yuquan.app.webview;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.webview.WebRun.call;
import static com.by.yuquan.app.AppRun.logIn;
import static com.by.yuquan.app.webview.WebRun.open;
import static com.by.yuquan.app.webview.WebRun.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** A page in the full-screen H5 screen calls the app's BaseObject through window._dwebview: token (to the app's own pages only), copy, goods detail. */
@RunWith(RobolectricTestRunner.class)
public class BaseObjectTest extends BackendTest {

    @Test
    public void pageReadsTheTokenCopiesAndOpensTheGoodsDetail() throws Exception {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        logIn(backend, "13800000001");
        Activity page = open(host, "/help?id=3", null);
        DWebView webView = webView(page);

        JSONObject token = new JSONObject(call(webView, "receiveParams", "{\"data\":\"token\"}"));
        // The token answered must equal the TOKEN preference log-in stored.
        assertEquals(SharedPreferencesUtils.get(host, "TOKEN", ""), token.getString("data"));
        call(webView, "open", "{\"data\":{\"url\":\"https://shop.example.com/item\",\"type\":\"web\"}}");
        DWebView other = webView(AppRun.next(page)); // a page of another site, opened from the app's page
        // The other site's page gets empty data both from receiveParams and from getPrefs, so the
        // preference route gives no token either.
        assertEquals("", new JSONObject(call(other, "receiveParams", "{\"data\":\"token\"}")).getString("data"));
        assertEquals("", new JSONObject(call(other, "getPrefs", "{\"data\":{\"key\":\"TOKEN\"}}")).getString("data"));
        String logo = new JSONObject(call(webView, "receiveParams", "{\"data\":\"appLogo\"}")).getString("data");
        // The logo is answered as a PNG data URI, not as a path or link.
        assertTrue(logo.startsWith("data:image/png;base64,"));

        call(webView, "clipBoard", "{\"data\":{\"value\":\"UQ1001\"}}");
        // Copying puts the value as the clipboard's first item and confirms with a toast.
        assertEquals("UQ1001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        AppRun.settle(500); // one click each half second (ClickUtils)
        call(webView, "openGood", "{\"data\":{\"type\":11,\"origin_id\":\"tb1001\"}}");
        // The detail screen starts only after an asynchronous step, hence the wait instead of an
        // immediate check.
        assertTrue(settleUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null, 5000));
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
        // The goods with origin_id tb1001 reaches the detail screen as the good extra, whose title
        // is checked.
        assertEquals("纯棉短袖T恤男夏季宽松圆领", ((HashMap) detail.getSerializableExtra("good")).get("title"));
    }
}
