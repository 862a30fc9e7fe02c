/*
 * Renders a capsule row. GridViewModel wraps the config, then a non-scrolling grid with one column
 * per image is built and added, and this layout gets the background colour and margin padding. A
 * tap opens the link of the tapped image through ActivityManager.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.adapter.ComposeGridViewGroupAdapter;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 胶囊卡片（edit-capsule-img）：items 里的图片并排一行，margin(dp) 两边留白，点击打开各自的 link
 */
public class ComposeViewGroup extends BaseVewLinearlayout {

    public ComposeViewGroup(Context context) {
        super(context);
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        final GridViewModel data = new GridViewModel(model);
        int margin = 0;
        try {
            // margin is given in dp; a missing or non-numeric value leaves it at 0.
            margin = ScreenTools.instance(getContext()).dip2px(Float.parseFloat(String.valueOf(model.get("margin"))));
        } catch (Exception e) {
        }
        setBackgroundColor(data.getBgColor());
        // Vertical padding is half the horizontal padding; for example, a margin of 20px gives
        // 20px left and right and 10px top and bottom.
        setPadding(margin, margin / 2, margin, margin / 2);
        // At least one column, so an empty items list never sets zero columns.
        int columns = Math.max(1, data.getImgs().size());
        NoSrollGridView grid = new NoSrollGridView(getContext());
        grid.setNumColumns(columns);
        // A transparent selector removes the grid's default highlight when an item is pressed.
        grid.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        ComposeGridViewGroupAdapter adapter = new ComposeGridViewGroupAdapter(getContext(), data.getImgs());
        adapter.setRows(columns);
        // The adapter receives the total horizontal padding of both sides, for example 40 for a
        // margin of 20.
        adapter.setOffset(margin * 2);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinkedTreeMap link = data.getImgs().get(position).getLink();
                if (link != null) {
                    ActivityManager.getInstance().startActivity(getContext(), link);
                }
            }
        });
        addView(grid);
    }
}
