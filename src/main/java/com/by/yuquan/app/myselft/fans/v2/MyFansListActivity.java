/*
 * Opens the team page on its own: onCreate only inflates myfanslistactivity_layout and onClick
 * ignores every click, so the content is whatever that layout holds.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 单独打开的专属团队页面
 */
public class MyFansListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfanslistactivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
