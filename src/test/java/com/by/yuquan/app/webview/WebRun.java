package com.by.yuquan.app.webview;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;

import android.app.Activity;
import android.webkit.WebView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base1.DWebView;
import com.google.gson.internal.LinkedTreeMap;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/** The app's web pages under Robolectric: opened from a link, loaded as the engine would, called as a page would. */
public final class WebRun {

    /**
     * Static helpers only; no instances.
     */
    private WebRun() {
    }

    /** Opens a link ({url, type}) through ActivityManager as a click in the app does; the screen it starts. */
    public static Activity open(Activity from, String url, String type) {
        LinkedTreeMap link = new LinkedTreeMap();
        link.put("url", url);
        // With no type the key is left out entirely, rather than put as null.
        if (type != null) link.put("type", type);
        ActivityManager.getInstance().startActivity(from, link);
        Activity opened = next(from);
        // A click within a second of the previous one is dropped. Wait a second and click once
        // more; the result can still be null.
        if (opened == null) { // ActivityManager takes one click a second
            settle(1000);
            ActivityManager.getInstance().startActivity(from, link);
            opened = next(from);
        }
        return opened;
    }

    public static DWebView webView(Activity page) {
        return (DWebView) page.findViewById(R.id.webView);
    }

    /** The system WebView the X5 view runs on (no X5 core here), as Robolectric records it. */
    public static ShadowWebView engine(DWebView webView) {
        // The cast holds only because, with no X5 core, the view is a system WebView.
        return Shadows.shadowOf((WebView) webView.getView());
    }

    /** The page finishes loading with this title, as the engine reports it. */
    public static void load(DWebView webView, String title) {
        WebView view = (WebView) webView.getView();
        // Title first, then progress 100, so the title is in place when loading is reported done.
        engine(webView).getWebChromeClient().onReceivedTitle(view, title);
        engine(webView).getWebChromeClient().onProgressChanged(view, 100);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the pages act 200 ms after the load
    }

    /** What a page's script gets from window._dwebview.call(method, args). */
    public static String call(DWebView webView, String method, String args) throws Exception {
        Object bridge = engine(webView).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // Called by reflection on the bridge object's own class. The page's answer comes back as a
        // string.
        return (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, args);
    }
}
