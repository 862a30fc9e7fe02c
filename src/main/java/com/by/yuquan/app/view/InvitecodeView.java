/*
 * Resolves a short link to the code after "=" in its target URL by loading it in a zero-size
 * WebView. Every URL the WebView reports passes through deliver: redirects, page starts, page
 * finishes and errors. The first URL with text after an "=" yields that text. If no URL has one by
 * the time a page finishes or fails, the listener receives an empty string. The listener is
 * cleared after its call, so each request is answered at most once.
 */
package com.by.yuquan.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 不可见的 WebView：打开扫码得到的短链接，跟随跳转到带邀请码参数的长链接，取出其中的邀请码
 */
public class InvitecodeView extends WebView {
    private OnUrlChangedLister lister;

    @SuppressLint("SetJavaScriptEnabled")
    public InvitecodeView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following the redirect once the code is
                // found; otherwise loading continues.
                return deliver(url, false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Covers loads that do not pass through shouldOverrideUrlLoading; loading stops
                // once the code has been taken.
                if (deliver(url, false)) view.stopLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page without a code ends the request with an empty string.
                deliver(url, true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // An error also ends the request; the failing URL may still carry the code.
                deliver(failingUrl, true);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures as 0 by 0, so the view can sit in a layout without being seen.
        setMeasuredDimension(0, 0);
    }

    /** 短链接换长链接，回调得到邀请码（链接中 “=” 之后的部分），失败时回调空串 */
    public void getLongUrlFormShort(String url, OnUrlChangedLister lister) {
        this.lister = lister;
        // A URL that already contains the code is answered without loading anything.
        if (!deliver(url, false)) loadUrl(url);
    }

    private boolean deliver(String url, boolean finished) {
        if (lister == null) return false;
        // Example: "x?c=ABC" splits into ["x?c", "ABC"] and gives ABC; with "a=1&c=2" only the
        // text between the first and second "=", "1&c", is taken.
        String[] parts = url == null ? new String[0] : url.split("=");
        String code = parts.length > 1 ? parts[1] : null;
        if (code == null && !finished) return false;
        // Clearing the listener before the callback makes every later WebView event return false
        // here.
        OnUrlChangedLister l = lister;
        lister = null;
        l.onChanged(code == null ? "" : code);
        return true;
    }

    public interface OnUrlChangedLister {
        void onChanged(String longurl);
    }
}
