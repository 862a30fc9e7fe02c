/*
 * Sets the equity center layout and nothing more. The empty onClick overrides BaseActivity's, so
 * this class handles no clicks itself.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 单独打开的权益中心（会员中心）页面
 */
public class EquityCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equitycenteractivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
