/*
 * Web page screen with a native title bar, built on BaseWebViewActivity1. onCreate wires back,
 * close and a refresh icon to onClick and can hide the title bar through ishidetitle. It also sets
 * up the bottom tip strip from the down_layout_data extra. When success is called after a load,
 * the refresh spin stops, the page title goes into the title bar and any injection_js runs in the
 * page.
 */
package com.by.yuquan.app.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.HashMap;

/**
 * 带原生标题栏的网页：标题取网页标题，右上角刷新、关闭；
 * 带 down_layout_data（tip/url/open_type）时底部显示提示条，点了按 open_type（h5/url/app）打开 url
 */
public class AutoTitleWebViewActivity1 extends BaseWebViewActivity1 {
    private TextView titleBar_title;
    private TextView rightText;
    private RelativeLayout down_layout;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar_title = (TextView) findViewById(R.id.titleBar_title);
        rightText = (TextView) findViewById(R.id.right_text);
        down_layout = (RelativeLayout) findViewById(R.id.down_layout);
        // The right-hand text view is reused as a 15dp refresh icon: its text is cleared and the
        // icon becomes its background.
        rightText.setText("");
        rightText.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(this).dip2px(15), ScreenTools.instance(this).dip2px(15)));
        rightText.setBackgroundResource(R.mipmap.reflash);
        findViewById(R.id.right_text_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text_layout).setOnClickListener(this);
        findViewById(R.id.titleBar_close).setVisibility(View.VISIBLE);
        findViewById(R.id.titleBar_close).setOnClickListener(this);
        findViewById(R.id.titleBar_back).setOnClickListener(this);
        // Either "0" or "0.0" hides the whole title bar; any other value keeps it.
        if ("0".equals(ishidetitle) || "0.0".equals(ishidetitle)) {
            findViewById(R.id.titlebar_layout).setVisibility(View.GONE);
        }
        showDownLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_back:
                // Back steps through the page history first and closes the screen only when there
                // is no history left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.titleBar_close:
                finish();
                break;
            case R.id.right_text_layout:
                // The reload runs only when ClickUtils.isFastClick returns true; the spin started
                // here is cleared in success once the page loads again.
                if (ClickUtils.isFastClick() && webView != null) {
                    rightText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim));
                    webView.reload();
                }
                break;
        }
    }

    private void showDownLayout() {
        // Without this extra, tip stays empty and the strip stays hidden.
        HashMap data = (HashMap) getIntent().getSerializableExtra("down_layout_data");
        String tip = data == null ? "" : String.valueOf(data.get("tip"));
        // String.valueOf yields "null" for a missing key, so that literal counts as no tip.
        if (TextUtils.isEmpty(tip) || "null".equals(tip)) {
            return;
        }
        ((TextView) findViewById(R.id.down_tip_txt)).setText(tip);
        down_layout.setVisibility(View.VISIBLE);
        final String url = String.valueOf(data.get("url"));
        final String openType = String.valueOf(data.get("open_type"));
        // With a tip but no url, the strip shows without the arrow icon and without a click
        // handler.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            ((ImageView) findViewById(R.id.down_layout_next_icon)).setVisibility(View.GONE);
            return;
        }
        down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For app, the url is first opened as an ACTION_VIEW intent. If starting it
                // throws, for example because no app can handle it, control falls through to the
                // web page path below.
                if ("app".equals(openType)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return;
                    } catch (Exception e) {
                    }
                }
                // h5 opens AutoWebViewActivity1; the app fallback and every other open_type open
                // another instance of this activity.
                Intent intent = new Intent(AutoTitleWebViewActivity1.this, "h5".equals(openType) ? AutoWebViewActivity1.class : AutoTitleWebViewActivity1.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void success() {
        rightText.clearAnimation();
        // The title stays as it was when the page supplied none.
        if (!TextUtils.isEmpty(titleName)) {
            titleBar_title.setText(titleName);
        }
        if (!TextUtils.isEmpty(injection_js)) {
            // The javascript: URL runs the injected script in the current page after each call to
            // success.
            webView.loadUrl("javascript:" + injection_js);
        }
    }

    @Override
    public int initInflater() {
        return R.layout.autotitlewebviewactiuvity_layout;
    }

    /**
     * Both this getter and getObjcet return a new WebViewBaseObject1 bound to this activity, so
     * each call creates a separate instance.
     */
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new WebViewBaseObject1(this);
    }

    @Override
    public BaseObject getObjcet() {
        return new WebViewBaseObject1(this);
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(this);
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {
    }
}
