/*
 * Holder for a list's top row. It exposes the row's list_top_base_view container so callers can
 * add their own views into it.
 */
package com.by.yuquan.app.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;

public class TopViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout list_top_base_view;

    public TopViewHolder(View itemView) {
        super(itemView);
        list_top_base_view = itemView.findViewById(R.id.list_top_base_view);
    }
}
