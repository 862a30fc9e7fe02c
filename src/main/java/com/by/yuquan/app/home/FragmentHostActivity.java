/*
 * Base screen that shows a single fragment from createFragment inside the container of the layout
 * returned by getLayoutId. Subclasses only supply the fragment.
 */
package com.by.yuquan.app.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;

/**
 * 只承载一个页面碎片的页面：碎片从本页的 intent 里读参数
 */
public abstract class FragmentHostActivity extends BaseActivity {

    protected abstract BaseFragment createFragment();

    protected int getLayoutId() {
        return R.layout.home_fragment_activity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The fragment is added only on first creation, because after a restore the fragment
        // manager re-creates it and another add would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_fragment_container, createFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
