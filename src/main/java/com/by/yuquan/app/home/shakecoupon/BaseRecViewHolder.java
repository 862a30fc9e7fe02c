/*
 * Plain ViewHolder base required by BaseRecAdapter's type bound; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseRecAdapter 的条目
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
