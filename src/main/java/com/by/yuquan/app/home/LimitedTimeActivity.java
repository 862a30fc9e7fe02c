/*
 * Activity shell whose only content is a new LimitedTimeFragment returned from createFragment.
 */
package com.by.yuquan.app.home;

import com.by.yuquan.app.base.BaseFragment;

/**
 * 限时抢购（LimitedTimeFragment）的单独页面
 */
public class LimitedTimeActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new LimitedTimeFragment();
    }
}
