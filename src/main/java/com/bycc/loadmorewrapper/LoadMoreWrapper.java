/*
 * Entry point of the load-more builder chain: with wraps the given adapter in a new
 * LoadMoreAdapter and returns it.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多：LoadMoreWrapper.with(adapter).setFooterView(..)...setListener(..).into(recyclerView)
 */
public class LoadMoreWrapper {

    public static LoadMoreAdapter with(RecyclerView.Adapter adapter) {
        return new LoadMoreAdapter(adapter);
    }
}
