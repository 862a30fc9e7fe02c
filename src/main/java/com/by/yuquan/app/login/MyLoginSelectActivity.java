/*
 * Sets the login-selection layout and nothing more. onClick overrides BaseActivity's with an empty
 * body, so this class handles no clicks itself.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 登录方式选择页面，未登录时各页面跳转到这里
 */
public class MyLoginSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginselectactivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
