/*
 * Adapts a list of equity entries, each a HashMap with title and img, into grid cells that show
 * the name and an icon loaded by Glide.
 */
package com.by.yuquan.app.myselft.equity.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权益内容的宫格：权益图标和名称
 */
public class EquityContentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList list;

    public EquityContentAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null. The adapter keeps that same
        // reference, so changes to it show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the title and image are both set again below, so
        // no stale content remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.equitycontent_items, parent, false);
        }
        HashMap map = (HashMap) list.get(position);
        ((TextView) convertView.findViewById(R.id.equity_title)).setText(String.valueOf(map.get("title")));
        Glide.with(context).load(String.valueOf(map.get("img"))).error(R.mipmap.default_img).fallback(R.mipmap.default_img)
                .into((ImageView) convertView.findViewById(R.id.equity_img));
        return convertView;
    }
}
