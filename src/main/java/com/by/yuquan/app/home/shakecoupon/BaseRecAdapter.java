/*
 * Generic RecyclerView adapter that hands holder creation to onCreateHolder and binding to
 * onHolder, passing the element at each position of the list given at construction.
 * onCreateViewHolder records the parent and its context before calling onCreateHolder, so context
 * and getViewByRes work only from that point on.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 简单的列表适配器：子类建条目（onCreateHolder，用 getViewByRes 填布局）并绑定数据（onHolder）
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {

    public Context context;
    private ViewGroup parent;
    private List<T> data;

    public BaseRecAdapter(List<T> data) {
        this.data = data;
    }

    public abstract void onHolder(K holder, T item, int position);

    public abstract K onCreateHolder();

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored before onCreateHolder runs so that getViewByRes can inflate with this parent's
        // layout params without attaching.
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is ever bound.
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 按列表的布局参数填一个条目布局
     */
    public View getViewByRes(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
