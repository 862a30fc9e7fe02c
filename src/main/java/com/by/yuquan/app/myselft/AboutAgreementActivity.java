/*
 * Shows one agreement in a WebView chosen by the "type" extra. "3" loads the PROTOCOL URL directly
 * and "1" fetches the privacy text through getSecret. Any other value, including none, fetches the
 * user agreement through getAgreement. Fetched data is posted to handler and rendered by show.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们里的协议：type 1 隐私政策、2 用户协议（正文取自接口），3 交易协议（网页）
 */
public class AboutAgreementActivity extends BaseActivity {

    private WebView agreement_webview;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreement_layout);
        agreement_webview = findViewById(R.id.agreement_webview);
        String type = getIntent().getStringExtra("type");
        // Returns early so that no request is made for the web page case.
        if ("3".equals(type)) {
            setTitleName("交易协议");
            agreement_webview.loadUrl(Url.getInstance().PROTOCOL);
            return;
        }
        // Any type other than "1", including a missing extra, is titled as the user agreement.
        setTitleName("1".equals(type) ? "隐私政策" : "用户协议");
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // Rendering is posted to handler because the callback may arrive off the UI
                // thread.
                handler.post(() -> show(map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this);
        if ("1".equals(type)) {
            MySelfService.getInstance(this).getSecret(listener);
        } else {
            MySelfService.getInstance(this).getAgreement(listener);
        }
    }

    // 协议正文：{title, content}，或直接是 html
    private void show(Object data) {
        // A map supplies both the title and the content. Any other value is rendered through
        // String.valueOf, e.g. null data shows the text "null".
        String html = String.valueOf(data);
        if (data instanceof Map) {
            setTitleName(String.valueOf(((Map) data).get("title")));
            html = String.valueOf(((Map) data).get("content"));
        }
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        agreement_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
    }
}
