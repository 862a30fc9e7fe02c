/*
 * Gives live-module screens two shared helpers for service answers. showFail turns a failed answer
 * into a centered toast. fillList builds an OnLoadListener that copies the answer's data list into
 * the caller's list and refreshes its adapter. Both switch to the UI thread with runOnUiThread, so
 * the service callbacks may arrive on any thread.
 */
package com.by.live.bylivesdk.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播模块页面基类：接口应答回到主线程处理
 */
public class ByLiveBaseActivity extends AppCompatActivity {

    //接口失败：提示服务端的信息（网络不通时提示检查网络）
    protected void showFail(final HashMap result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 400 gets a fixed network message. Any other code shows the server's msg,
                // which String.valueOf turns into the text "null" when the key is absent.
                String msg = "400".equals(String.valueOf(result.get("code"))) ? "网络异常，请检查网络连接" : String.valueOf(result.get("msg"));
                // The literal "null" check drops a missing msg, and isFinishing keeps the toast
                // from showing over a page that is closing.
                if (!isFinishing() && !TextUtils.isEmpty(msg) && !"null".equals(msg)) {
                    ToastUtils.showCenter(ByLiveBaseActivity.this, msg);
                }
            }
        });
    }

    //应答的 data（列表）放进 list 并刷新列表
    protected OnLoadListener<HashMap> fillList(final ArrayList list, final RecyclerView.Adapter adapter) {
        return new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared even when data is not an ArrayList, so an answer
                        // without a list leaves the list empty rather than showing stale rows.
                        list.clear();
                        if (result.get("data") instanceof ArrayList) {
                            list.addAll((ArrayList) result.get("data"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                showFail(result);
            }
        };
    }
}
