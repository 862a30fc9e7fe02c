/*
 * Hosting activity whose createFragment returns a new MyMsgFragment each call; the fragment reads
 * msg_type from this activity's intent.
 */
package com.by.yuquan.app.myselft.mymessage;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 消息中心（MyMsgFragment）的单独页面
 */
public class MyMsgActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new MyMsgFragment();
    }
}
