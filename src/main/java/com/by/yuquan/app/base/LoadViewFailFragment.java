/*
 * Fragment for a load-failure screen. Back finishes the host activity, and reload is forwarded to
 * a listener the page sets. The visibility of the whole view and of its title bar is stored in
 * fields, so setters called before onCreateView take effect once the view is created.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;

/**
 * 加载失败页：放在页面布局里，默认隐藏；加载失败时由页面显示，点击“重新加载”交给页面的监听
 */
public class LoadViewFailFragment extends Fragment {

    private View mView;
    private View.OnClickListener onReloadLister;
    /**
     * Starts hidden. If a value is set while mView is still null, it is kept here and applied in
     * onCreateView.
     */
    private int visibility = View.GONE;
    private int titleBarVisibility = View.VISIBLE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.base_loadviewfail_layout, container, false);
        mView.findViewById(R.id.titleBar_back).setOnClickListener(v -> getActivity().finish());
        mView.findViewById(R.id.loadfail_reload).setOnClickListener(v -> {
            // Reload does nothing until a listener has been set.
            if (onReloadLister != null) {
                onReloadLister.onClick(v);
            }
        });
        // Reapplies the values stored while the view did not exist.
        setVisibility(visibility);
        setTitleBarVisibility(titleBarVisibility);
        return mView;
    }

    public void setOnReloadLister(View.OnClickListener onReloadLister) {
        this.onReloadLister = onReloadLister;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        // Before onCreateView only the field changes.
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }

    public void setTitleBarVisibility(int visibility) {
        this.titleBarVisibility = visibility;
        if (mView != null) {
            mView.findViewById(R.id.loadfail_titlebar).setVisibility(visibility);
        }
    }
}
