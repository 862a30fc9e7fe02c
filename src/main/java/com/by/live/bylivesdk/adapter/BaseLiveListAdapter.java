/*
 * Base for live list adapters; it holds the isGride flag that subclasses read to choose a
 * two-column grid or a single-column list.
 */
package com.by.live.bylivesdk.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 直播列表适配器基类：isGride 为 true 时每行两个（网格），否则一行一个（列表）
 */
public abstract class BaseLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected boolean isGride = false;

    public void setGride(boolean gride) {
        isGride = gride;
    }
}
