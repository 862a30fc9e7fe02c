/*
 * Wraps the recyclerview CommonAdapter so that row binding goes to a MyCommonListenner callback
 * instead of a subclass, and keeps a datas reference for bulk replacement or appending.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCommonAdapter<T> extends CommonAdapter<T> {

    public MyCommonListenner listenner;


    protected List<T> datas = new ArrayList<>();

    public MyCommonAdapter(Context context, int layoutId, List<T> datas, MyCommonListenner listenner) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.listenner = listenner;
    }

    public MyCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
    }


    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // With the three-argument constructor no listener is set, so rows are left unbound.
        if (listenner != null)
            listenner.convert(holder, t, position);
    }

    /**
     * Refills the stored list in place rather than swapping the reference. Neither this nor
     * addData notifies the adapter, so callers must.
     */
    public void setData(List<T> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void addData(List<T> datas) {
        this.datas.addAll(datas);
    }

    public List<T> getData() {
        return datas;
    }


    public interface MyCommonListenner<T> {
        void convert(ViewHolder holder, T t, int position);
    }

}
