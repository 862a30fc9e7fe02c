/*
 * Sets the material page layout and nothing more. The empty onClick overrides BaseActivity's, so
 * this class handles no clicks itself.
 */
package com.by.yuquan.app.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 单独打开的素材页面
 */
public class MaterialFragment1Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialfragment1activity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
