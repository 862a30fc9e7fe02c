/*
 * Sets the layout and adds an AutoCreateFragment to auto_create_content, only on first creation.
 */
package com.by.yuquan.app.component;

import android.os.Bundle;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 自定义设计页（链接类型 20，参数 autoactivity_id）的单独页面，内容是 AutoCreateFragment
 */
public class AutoCreateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_create_activity);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.auto_create_content, new AutoCreateFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
