/*
 * Builds the profile screen into myselft_group from the server config AppApplication.MYSELFTCONFIG
 * through AutoCreateView. It then finds the generated title bar by its "myselftitlebarv3" tag to
 * forward the settings tap and to reload user data. The reload runs on every resume and whenever
 * the fragment is shown again after being hidden.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.MyselfTitleBarV3;
import com.by.yuquan.app.component.util.AutoCreateView;

/**
 * “我的”页面：组件（用户信息栏、收益、工具导航……）按后台的我的页面设计（AppApplication.MYSELFTCONFIG）生成，
 * 用户信息栏的背景图铺在页面顶部，右上角“设置”（未登录时去登录）；每次回到本页刷新用户信息
 */
public class MyselftFragment1 extends BaseFragment {

    private LinearLayout myselft_group;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myselftfragment1_layout, container, false);
        myselft_group = mView.findViewById(R.id.myselft_group);
        // The background ImageView is handed over so generated views can use it; the fragment and
        // page setters run before createView builds from the config.
        AutoCreateView autoCreateView = new AutoCreateView(getContext(), myselft_group, (ImageView) mView.findViewById(R.id.myselft_bg));
        autoCreateView.setBaseFragment(this);
        autoCreateView.setFrompage(1);
        autoCreateView.createView(AppApplication.MYSELFTCONFIG);
        mView.findViewById(R.id.myselft_setting).setOnClickListener(v -> {
            // The title bar is looked up at tap time, and a tap does nothing if the config
            // produced no such bar.
            View titleBar = myselft_group.findViewWithTag("myselftitlebarv3");
            if (titleBar instanceof MyselfTitleBarV3) {
                ((MyselfTitleBarV3) titleBar).settingClick();
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    /**
     * Needed because hide/show fragment transactions do not call onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUser();
        }
    }

    /**
     * Relies on myselft_group being set in onCreateView, which runs before onResume.
     */
    private void refreshUser() {
        View titleBar = myselft_group.findViewWithTag("myselftitlebarv3");
        if (titleBar instanceof MyselfTitleBarV3) {
            ((MyselfTitleBarV3) titleBar).initData();
        }
    }
}
