/*
 * Base activity that gives subclasses a title bar helper, the status bar height and an alive
 * check. It also holds two hooks used by JsApi: a restart listener that fires once, on the next
 * onRestart, then clears itself, and a result listener that stays set and receives every
 * onActivityResult. A ButterKnife unbinder assigned by a subclass is released in onDestroy.
 */
package com.by.yuquan.app.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.base.ScreenTools;

import butterknife.Unbinder;

/**
 * 页面的基类：标题栏（titleBar_title / titleBar_back）、状态栏高度、页面是否还在，
 * 以及网页接口（JsApi）等待的“回到本页”和“页面返回结果”两个回调
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Unbinder unbinder;
    public View titleBar_back;
    private JsApi.OnactivityRestartLister onactivityRestartLister;
    private JsApi.OnactivityRelsultLister onactivityRelsultLister;

    public void setTitleName(String title) {
        TextView titleView = findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        // Kept in a public field so subclasses can reach the back button after calling
        // setTitleName.
        titleBar_back = findViewById(R.id.titleBar_back);
        // A back button that already has a listener keeps it, so a subclass can set its own
        // handling before calling this.
        if (titleBar_back != null && !titleBar_back.hasOnClickListeners()) {
            titleBar_back.setOnClickListener(v -> finish());
        }
    }

    public int getStateBarHeight() {
        return ScreenTools.instance(this).getStatusBarHeight();
    }

    public boolean isAlive() {
        // Turns false as soon as finish has been called, before onDestroy runs.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * 下次回到本页时回调一次
     */
    public void setOnactivityRestartLister(JsApi.OnactivityRestartLister onactivityRestartLister) {
        this.onactivityRestartLister = onactivityRestartLister;
    }

    public void setOnactivityRelsultLister(JsApi.OnactivityRelsultLister onactivityRelsultLister) {
        this.onactivityRelsultLister = onactivityRelsultLister;
    }

    /**
     * 页面的点击事件，子类按需处理
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (onactivityRestartLister != null) {
            // Cleared before the call, so a listener registered during the callback stays for the
            // next restart.
            JsApi.OnactivityRestartLister lister = onactivityRestartLister;
            onactivityRestartLister = null;
            lister.onActivityRestart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onactivityRelsultLister != null) {
            // Not cleared, unlike the restart listener, so it receives every later result.
            onactivityRelsultLister.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a second pass through this method does nothing.
            unbinder = null;
        }
    }
}
