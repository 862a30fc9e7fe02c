/*
 * Builds a grid of navigation cells from a config map, adding one horizontal row LinearLayout to
 * this view per "columns" cells. Each entry of the "items" map becomes an inflated cell with a
 * title, an optional description and an icon loaded by Glide. Tapping a cell opens that item's
 * link through ActivityManager. The last row is padded with empty weighted views, so a short row
 * holds as many children as a full one.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 图文导航（edit-nav-group）：style 2 两列、其余单列；每格 img 图标、text 标题、desc 说明、color 字色，点击打开 link
 */
public class GridViewGroup extends BaseVewLinearlayout {

    public GridViewGroup(Context context) {
        super(context);
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));
        // Style "2" gives two columns; any other value, or none, gives one.
        int columns = "2".equals(String.valueOf(model.get("style"))) ? 2 : 1;
        LinkedTreeMap items = (LinkedTreeMap) model.get("items");
        LinearLayout row = null;
        for (Object key : items.keySet()) {
            // A new row starts before the first item and whenever the current row already holds
            // "columns" cells; for example, five items in two columns give rows of 2, 2 and 1.
            if (row == null || row.getChildCount() == columns) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final LinkedTreeMap item = (LinkedTreeMap) items.get(key);
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.grid_view_group_item, row, false);
            TextView title = (TextView) cell.findViewById(R.id.nav_group_title);
            title.setText(String.valueOf(item.get("text")));
            int color = ColorUtil.formtColor(String.valueOf(item.get("color")));
            // formtColor returning 0 leaves the layout's default text colour in place.
            if (color != 0) {
                title.setTextColor(color);
            }
            Object desc = item.get("desc");
            ((TextView) cell.findViewById(R.id.nav_group_desc)).setText(desc == null ? "" : String.valueOf(desc));
            Glide.with(getContext()).load(String.valueOf(item.get("img"))).into((ImageView) cell.findViewById(R.id.nav_group_img));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read when the cell is tapped; an item whose link is not a map
                    // does nothing.
                    if (item.get("link") instanceof LinkedTreeMap) {
                        ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) item.get("link"));
                    }
                }
            });
            row.addView(cell);
        }
        if (row != null) {
            // Each filler has zero width and weight 1; the single-cell last row from the five-item
            // example gets one filler.
            while (row.getChildCount() < columns) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            }
        }
    }
}
