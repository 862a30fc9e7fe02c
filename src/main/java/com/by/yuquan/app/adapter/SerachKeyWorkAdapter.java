/*
 * Shows suggested search keywords, one row per map, with the text taken from the map's "keyword"
 * entry. A tap passes that keyword and the tapped view to the listener set through
 * setOnitemclickLister; with no listener set, taps do nothing. The list is read by reference on
 * every bind.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索框下的联想词列表，点一项回调它的关键词
 */
public class SerachKeyWorkAdapter extends RecyclerView.Adapter<SerachKeyWorkAdapter.ViewHolder> {

    public interface OnitemclickLister {
        void onitemclick(String keyword, View view);
    }

    private ArrayList<HashMap<String, String>> list;
    private Context context;
    private OnitemclickLister onitemclickLister;

    public SerachKeyWorkAdapter(ArrayList<HashMap<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnitemclickLister(OnitemclickLister onitemclickLister) {
        this.onitemclickLister = onitemclickLister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_keyword_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A missing keyword shows as the text "null" and is passed on the same way.
        final String keyword = String.valueOf(list.get(position).get("keyword"));
        holder.keyword_txt.setText(keyword);
        // The listener is set again on every bind, so a reused row reports its current keyword,
        // which is captured here as final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onitemclickLister != null) {
                    onitemclickLister.onitemclick(keyword, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyword_txt;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per created row, not on every bind.
            keyword_txt = itemView.findViewById(R.id.keyword_txt);
        }
    }
}
