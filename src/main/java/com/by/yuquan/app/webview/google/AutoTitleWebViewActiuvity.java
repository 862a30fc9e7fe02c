/*
 * Opens the intent's url extra in a plain WebView with JavaScript and DOM storage turned on, and
 * puts the title that onReceivedTitle reports into the title bar. Subclasses get three hooks.
 * overrideUrl decides which links the page may follow, pageFinished runs after each load, and
 * onRightClick handles the top-right button, which by default spins its icon and reloads. Both the
 * back key and the title bar's back button step through web history before leaving the activity.
 */
package com.by.yuquan.app.webview.google;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;

/**
 * 用系统 WebView 打开淘宝等外部网页（不走 X5、不接 js 桥）：标题取网页标题，返回先在网页里后退，右上角刷新、关闭
 */
public class AutoTitleWebViewActiuvity extends BaseActivity {
    public WebView webView;
    public TextView titleBar_title;
    public TextView rightText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autotitlewebview_google_layout);
        webView = (WebView) findViewById(R.id.webView);
        titleBar_title = (TextView) findViewById(R.id.titleBar_title);
        rightText = (TextView) findViewById(R.id.right_text);
        rightText.setBackgroundResource(R.mipmap.reflash);
        findViewById(R.id.titleBar_back).setOnClickListener(this);
        findViewById(R.id.titleBar_close).setOnClickListener(this);
        findViewById(R.id.right_text_layout).setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning true from shouldOverrideUrlLoading stops the WebView from loading the link
        // itself, so overrideUrl's answer decides whether the page navigates.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the spin that onRightClick started, once the reload has finished.
                rightText.clearAnimation();
                pageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar_title.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页里的链接：http(s) 在本页打开，其它（唤起 app 的链接）拦下
     */
    protected boolean overrideUrl(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }

    protected void pageFinished() {
    }

    /**
     * 右上角按钮：刷新
     */
    protected void onRightClick() {
        rightText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim));
        webView.reload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_back:
                // The title bar's back button goes through onBackPressed, so it also steps back in
                // web history before it closes the page.
                onBackPressed();
                break;
            case R.id.titleBar_close:
                finish();
                break;
            case R.id.right_text_layout:
                if (ClickUtils.isFastClick()) {
                    onRightClick();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before the activity goes away releases its resources, so webView
        // must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
