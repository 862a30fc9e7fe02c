/*
 * Hosts the cash withdrawal screen: onCreate only inflates extractcash_tx_activity_layout and
 * onClick ignores every click, so the screen shows whatever that layout declares.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 现金提现页面（islaxin 为 true 时提现拉新收益）
 */
public class ExtractCash_tx_Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcash_tx_activity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
