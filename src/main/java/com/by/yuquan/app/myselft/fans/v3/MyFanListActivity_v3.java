/*
 * Shows the fan list screen: onCreate only inflates myfanlistactivity_v3_layout and reads none of
 * the intent extras itself, and onClick ignores every click.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 我的粉丝页面；带 type（1 全部，2 直属，3 间推）、name、hidetilebar 时为该类粉丝的列表
 */
public class MyFanListActivity_v3 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfanlistactivity_v3_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
