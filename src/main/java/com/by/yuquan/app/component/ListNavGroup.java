/*
 * Builds a vertical list of navigation rows from a config map. An optional header reuses the same
 * row layout with its icon and arrow hidden. Each entry of "items" then becomes a row with text, a
 * shared text colour and an icon loaded by Glide. Tapping a row opens that item's link through
 * ActivityManager.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 列表导航（edit-nav-group2）：可选 title 小标题，items 每项一行 img 图标、text 文字，点击打开 link
 */
public class ListNavGroup extends BaseVewLinearlayout {

    public ListNavGroup(Context context) {
        super(context);
    }

    /**
     * Reads bgColor, title, color and items from the model; rows are added after the header, in
     * the map's key order.
     */
    public void updataView(LinkedTreeMap model) {
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));
        Object title = model.get("title");
        // The header is added only when title is present and its string form is not empty.
        if (title != null && !"".equals(String.valueOf(title))) {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.list_nav_item, this, false);
            ((TextView) header.findViewById(R.id.list_nav_text)).setText(String.valueOf(title));
            header.findViewById(R.id.list_nav_icon).setVisibility(GONE);
            header.findViewById(R.id.list_nav_arrow).setVisibility(GONE);
            addView(header);
        }
        // One colour is read once for all rows; 0 keeps the layout's default text colour.
        int color = ColorUtil.formtColor(String.valueOf(model.get("color")));
        LinkedTreeMap items = (LinkedTreeMap) model.get("items");
        for (Object key : items.keySet()) {
            final LinkedTreeMap item = (LinkedTreeMap) items.get(key);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.list_nav_item, this, false);
            TextView text = (TextView) row.findViewById(R.id.list_nav_text);
            text.setText(String.valueOf(item.get("text")));
            if (color != 0) {
                text.setTextColor(color);
            }
            Glide.with(getContext()).load(String.valueOf(item.get("img"))).into((ImageView) row.findViewById(R.id.list_nav_icon));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is checked at tap time, so an item without a map link ignores taps.
                    if (item.get("link") instanceof LinkedTreeMap) {
                        ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) item.get("link"));
                    }
                }
            });
            addView(row);
        }
    }
}
