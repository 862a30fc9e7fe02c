/*
 * Builds one order module from a server map. The title always shows, and the type decides the
 * rest. A non-platform module becomes a single click target that opens its url in
 * AutoWebViewActivity1. A platform module lays out its channels in rows of four, each with a name
 * and icon. Clicking a channel stores tipMap, order_type and tip in MyOrderMainActivity's static
 * fields and then starts that activity.
 */
package com.by.yuquan.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单首页的一个订单模块：标题加一排排入口。
 * type 为 platform 时入口是各平台（channels），点开该平台的订单列表（order_type 及提示文字交给 MyOrderMainActivity）；
 * 其它模块整块点开其 url 网页
 */
public class OrderModuleView extends LinearLayout {
    /**
     * Channels per row; each row's weight sum equals this, so an item with layout weight 1 takes a
     * quarter of the row.
     */
    private static final int COLUMNS = 4;

    public OrderModuleView(Context context, final HashMap order, final Map<Integer, String> tipMap) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_module, this);
        ((TextView) findViewById(R.id.order_module_title)).setText(text(order, "title"));
        LinearLayout grid = findViewById(R.id.order_module_grid);
        // A missing type reads as an empty string and is handled as a non-platform module.
        if (!"platform".equals(text(order, "type"))) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AutoWebViewActivity1.class);
                    intent.putExtra("url", text(order, "url"));
                    getContext().startActivity(intent);
                }
            });
            return;
        }
        // A missing or non-list channels entry leaves the grid empty.
        List channels = order.get("channels") instanceof List ? (List) order.get("channels") : new ArrayList();
        LinearLayout row = null;
        for (int i = 0; i < channels.size(); i++) {
            // A new row starts at indices 0, 4, 8 and so on: 6 channels fill one row of 4 and a
            // second row of 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(COLUMNS);
                grid.addView(row);
            }
            // Each channel element must be a Map; any other type throws ClassCastException here.
            final Map channel = (Map) channels.get(i);
            // Inflated against row so that the row's layout params apply; the item is attached by
            // the addView below.
            View item = LayoutInflater.from(context).inflate(R.layout.item_order_module_channel, row, false);
            ((TextView) item.findViewById(R.id.order_channel_name)).setText(text(channel, "name"));
            Glide.with(context).load(text(channel, "icon")).into((ImageView) item.findViewById(R.id.order_channel_icon));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static fields are the only data handed to the started activity here, so
                    // they are set immediately before startActivity on each click.
                    MyOrderMainActivity.tipMap = tipMap;
                    MyOrderMainActivity.ORDER_TYPE_INTO = text(channel, "order_type");
                    MyOrderMainActivity.TIP_INTO = text(channel, "tip");
                    getContext().startActivity(new Intent(getContext(), MyOrderMainActivity.class));
                }
            });
            row.addView(item);
        }
    }

    /**
     * Turns null into an empty string rather than "null"; any other value goes through
     * String.valueOf.
     */
    private static String text(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
