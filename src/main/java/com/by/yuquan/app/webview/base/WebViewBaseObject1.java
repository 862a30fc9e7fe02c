/*
 * The JS object for BaseWebViewActivity1 and BaseWebViewFragment1 style screens, adding goBack to
 * BaseObject. goBack finds the DWebView that owns this instance. That is either the activity's own
 * web view or the web view of the fragment whose mBaseObject is this very object. It steps back in
 * that view's history, or finishes the activity when there is none. The context given to the
 * constructor must be an Activity, because goBack casts it.
 */
package com.by.yuquan.app.webview.base;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.DWebView;

/**
 * BaseWebViewActivity1、BaseWebViewFragment1 一类页面交给网页的 js 对象：在 BaseObject 之上加返回（网页的返回按钮和手机返回键都走这里）
 */
public class WebViewBaseObject1 extends BaseObject {
    private Context context;

    public WebViewBaseObject1(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 持有本对象的网页能后退就后退，否则关闭页面
     */
    @JavascriptInterface
    public void goBack(Object obj) {
        final Activity activity = (Activity) context;
        // JavascriptInterface methods run off the UI thread, so the WebView is touched only inside
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DWebView webView = null;
                if (activity instanceof BaseWebViewActivity1) {
                    webView = ((BaseWebViewActivity1) activity).webView;
                } else if (activity instanceof FragmentActivity) {
                    for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        // The identity check picks the fragment that owns this exact object, so
                        // with several web fragments in one activity the right one goes back. If
                        // more than one matches, the last match wins.
                        if (fragment instanceof BaseWebViewFragment1 && ((BaseWebViewFragment1) fragment).mBaseObject == WebViewBaseObject1.this) {
                            webView = ((BaseWebViewFragment1) fragment).webView;
                        }
                    }
                }
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // When no web view is found, or it has no history left, the whole activity
                    // closes.
                    activity.finish();
                }
            }
        });
    }

    /**
     * 网页视频全屏时盖在最上面的黑底容器
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so taps never reach views beneath the full-screen container.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
