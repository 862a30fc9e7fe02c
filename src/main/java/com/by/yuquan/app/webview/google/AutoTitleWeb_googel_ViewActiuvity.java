/*
 * Extends the plain WebView page with options read from the intent each time they are needed.
 * ishidetitle hides the title bar, and isshare_webview turns the top-right button into a text
 * share of the title and url. isopenapp lists link prefixes that are handed to other apps, and
 * injection_js runs after every page load.
 */
package com.by.yuquan.app.webview.google;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.by.yuquan.app.R;

/**
 * 系统 WebView 打开的外部网页，另按路由给的参数：injection_js 在页面加载完后执行，
 * isopenapp（以 ; 分隔的链接前缀）匹配的链接交给对应 app 打开（gohome 为 0 时随后关闭本页），
 * ishidetitle 为 0 时不显示标题栏，isshare_webview 时右上角为分享当前网页
 */
public class AutoTitleWeb_googel_ViewActiuvity extends AutoTitleWebViewActiuvity {
    private boolean isShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ishidetitle = getIntent().getStringExtra("ishidetitle");
        // Both "0" and "0.0" count as zero; any other value, or none, leaves the title bar shown.
        if ("0".equals(ishidetitle) || "0.0".equals(ishidetitle)) {
            findViewById(R.id.titleBar_content).setVisibility(View.GONE);
        }
        isShare = getIntent().getBooleanExtra("isshare_webview", false);
        if (isShare) {
            rightText.setBackgroundResource(0);
            rightText.setText("分享");
        }
    }

    @Override
    protected boolean overrideUrl(String url) {
        String isopenapp = getIntent().getStringExtra("isopenapp");
        if (!TextUtils.isEmpty(isopenapp)) {
            for (String prefix : isopenapp.split(";")) {
                if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                    // If no app can take the intent, startActivity throws. The exception is
                    // swallowed and the loop tries the next prefix, then falls back to the default
                    // http rule.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        String gohome = getIntent().getStringExtra("gohome");
                        if ("0".equals(gohome) || "0.0".equals(gohome)) {
                            finish();
                        }
                        return true;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return super.overrideUrl(url);
    }

    @Override
    protected void pageFinished() {
        String injection_js = getIntent().getStringExtra("injection_js");
        // The literal string "null" counts as no script.
        if (!TextUtils.isEmpty(injection_js) && !"null".equals(injection_js)) {
            // Loading the script as a javascript: url runs it inside the page that has just
            // finished loading.
            webView.loadUrl("javascript:" + injection_js);
        }
    }

    @Override
    protected void onRightClick() {
        if (!isShare) {
            super.onRightClick();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, titleBar_title.getText() + " " + webView.getUrl());
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
