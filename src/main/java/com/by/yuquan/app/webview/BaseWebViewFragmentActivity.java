/*
 * Hosts one web fragment that a subclass supplies through createFragment and places it in
 * fragment_container. The back key goes to the fragment's webView history first and leaves the
 * page only when there is nothing to go back to.
 */
package com.by.yuquan.app.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * 只放一个网页 fragment 的页面：fragment 加载本页 intent 里的 url，返回键先让网页后退
 */
public abstract class BaseWebViewFragmentActivity extends BaseActivity {
    private BaseWebViewFragment1 fragment;

    protected abstract BaseWebViewFragment1 createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basewebviewfragmentactivity_layout);
        // Looks for an existing fragment first, so that when the activity is recreated the
        // fragment the FragmentManager restores is reused and a second one is not added on top.
        fragment = (BaseWebViewFragment1) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment holds no webView, the null check lets back fall through to the default
        // behaviour.
        if (fragment.webView != null && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
