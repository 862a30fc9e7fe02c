/*
 * Opens the fan list on its own: onCreate only inflates fanslistactivity_layout and onClick
 * ignores every click, so the content is whatever that layout holds.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 单独打开的粉丝列表页面
 */
public class FansListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanslistactivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
