/*
 * Shows a fan's info screen: onCreate only inflates faninfoactivity_v3_layout, reads none of the
 * intent extras itself, and onClick ignores every click.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 粉丝信息和他的粉丝：uid 粉丝的 uid，referer 粉丝的昵称
 */
public class FanInfoActivity_v3 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faninfoactivity_v3_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
