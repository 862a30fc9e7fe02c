/*
 * PopupWindow with a dimmed root that fills the space below an anchor and holds a white list of
 * CheckBoxes, one per SortModel. Tapping the dim area dismisses it. Tapping an item stores its key
 * as checkedKey, rebuilds the list so only matching keys are checked, and dismisses. It then
 * reports the key parsed as an int, or the item's position when parsing fails. show sizes the
 * popup to reach from the anchor's bottom down to the stored screen height.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.by.yuquan.base.ScreenTools;

import java.util.LinkedList;

/**
 * 排序条下方弹出的单选框：列出排序项，点中的一项打勾，回调它的键（接口用的值，键不是数字时为位置）后关闭
 */
public class AutoPopupCheckboxView extends PopupWindow {

    public interface OnpopupWindowClick {
        void click(int position);
    }

    private Context context;
    private int screenHeight;
    private LinearLayout itemsLayout;
    private LinkedList<SortModel> list;
    private OnpopupWindowClick clickListener;
    /**
     * Key of the last picked item; it is null until the first pick, so no box starts checked.
     */
    private String checkedKey;

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> list) {
        super(context);
        this.context = context;
        // The height argument is kept as the screen bottom used by show; the popup itself starts
        // at WRAP_CONTENT.
        this.screenHeight = height;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Semi-transparent black that dims the page below the list.
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, touchable outside and having a non-null background lets outside touches
        // and the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setItems(list);
    }

    /**
     * Rebuilds every row from scratch; the constructor calls it, and so does each pick.
     */
    protected void setItems(LinkedList<SortModel> list) {
        this.list = list;
        itemsLayout.removeAllViews();
        int padding = ScreenTools.instance(context).dip2px(12);
        for (int i = 0; i < list.size(); i++) {
            final SortModel model = list.get(i);
            final int position = i;
            CheckBox item = new CheckBox(context);
            item.setText(model.getValue());
            // Rows are checked by key equality, so duplicate keys would check every matching row.
            item.setChecked(model.getKey().equals(checkedKey));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedKey = model.getKey();
                    // Rebuilding, instead of toggling single boxes, clears the old check that the
                    // CheckBox click alone would leave set.
                    setItems(AutoPopupCheckboxView.this.list);
                    dismiss();
                    if (clickListener != null) {
                        int key;
                        try {
                            // A key of "3" reports 3; a non-numeric key such as "abc" at position
                            // 1 reports 1.
                            key = Integer.parseInt(model.getKey());
                        } catch (NumberFormatException e) {
                            key = position;
                        }
                        clickListener.click(key);
                    }
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 有可选的排序项时才弹出
     */
    public boolean isSwitch() {
        // A null or empty list returns false.
        return list != null && list.size() > 0;
    }

    /**
     * 弹在 anchor 下方，遮罩铺满到屏幕底部
     */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, screenHeight 1920 with the anchor's top at 300 and its height 100 gives
        // 1520; a non-positive result falls back to wrap content.
        int height = screenHeight - location[1] - anchor.getHeight();
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
