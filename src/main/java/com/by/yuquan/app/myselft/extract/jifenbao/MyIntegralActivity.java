/*
 * Shows the points page: onCreate only inflates myintegralactivity_layout on top of BaseActivity,
 * and onClick ignores every click, so the screen is whatever that layout declares.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 我的积分页面
 */
public class MyIntegralActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegralactivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
