/*
 * Renders a list of filter options from maps, one text row each, colouring each row by its
 * ischecked flag and reporting taps through an optional listener. The caller owns both the data
 * list and the listener. onBindViewHolder resets the text, colour and click handler on every call.
 * To move the highlight, change a map's ischecked value and notify the adapter.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单、粉丝页筛选弹窗的选项：name 为文字，选中的（ischecked 为 1）标红；点击时回调位置和选项的 id
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HashMap> data;
    private OnorderTypeItemCliclLister lister;

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnorderTypeItemCliclLister(OnorderTypeItemCliclLister lister) {
        this.lister = lister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final HashMap item = data.get(position);
        holder.name.setText(String.valueOf(item.get("name")));
        // String.valueOf lets both the Integer 1 and the string "1" match. Any other value, or a
        // missing key, gets the dark colour.
        holder.name.setTextColor(ColorUtil.formtColor("1".equals(String.valueOf(item.get("ischecked"))) ? "#FFFF5847" : "#FF333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // getAdapterPosition gives the row's current place, not the position it was
                    // bound at, which can be stale after inserts or moves. The id goes through
                    // Double, so "3", 3 and 3.0 all become 3.
                    lister.onItemsClick(holder.getAdapterPosition(), Double.valueOf(String.valueOf(item.get("id"))).intValue(), holder.name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.order_type_name);
        }
    }

    public interface OnorderTypeItemCliclLister {
        void onItemsClick(int position, int order_type, TextView textView);
    }
}
