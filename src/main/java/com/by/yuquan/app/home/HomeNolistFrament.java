/*
 * Fragment that shows only the home page's configured content blocks. They appear in a
 * RecyclerView backed by an AutoViewAdapter fed from AppApplication.HOMEN_CHILD_CONTENT, with a
 * vertical layout manager. scroLlToTop jumps the list back to its first item.
 */
package com.by.yuquan.app.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.component.adapter.AutoViewAdapter;

/**
 * 首页没有配置商品列表时的“精选”页：只显示首页配置的内容（轮播、导航、专区等）
 */
public class HomeNolistFrament extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homenolistframent_layout, container, false);
        RecyclerView rv_view_head = mView.findViewById(R.id.rv_view_head);
        AutoViewAdapter adapter = new AutoViewAdapter(getContext(), AppApplication.HOMEN_CHILD_CONTENT);
        adapter.setFrompage(2);
        rv_view_head.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        rv_view_head.setAdapter(adapter);
        return mView;
    }

    @Override
    public void scroLlToTop() {
        super.scroLlToTop();
        ((RecyclerView) mView.findViewById(R.id.rv_view_head)).scrollToPosition(0);
    }
}
