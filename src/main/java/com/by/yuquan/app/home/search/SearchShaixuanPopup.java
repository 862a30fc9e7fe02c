/*
 * Builds the filter popup entirely in code. It has a dimmed root that dismisses on tap, a white
 * panel with minimum and maximum price boxes, and reset and confirm buttons that report through
 * OnpopupWindowClick. The caller sets the listener, may hide the price row, and opens the popup
 * with show, which sizes it from the anchor's bottom edge down to the height passed to the
 * constructor. Confirm normalises the two inputs before calling back but does not dismiss the
 * popup itself.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.base.ScreenTools;

/**
 * 搜索结果的筛选框：价格区间。确定时回调最低价、最高价（都没填为 -2，关闭并清除筛选），重置时回调 -1
 */
public class SearchShaixuanPopup extends PopupWindow {

    public interface OnpopupWindowClick {
        void click(int price_min, int price_max);
    }

    /**
     * Comes from the constructor's height argument. Only show uses it, to size the popup below the
     * anchor.
     */
    private int screenHeight;
    private LinearLayout priceLayout;
    private EditText minEdit, maxEdit;
    /**
     * May stay null; reset then only clears the boxes, and confirm does nothing.
     */
    private OnpopupWindowClick clickListener;

    public SearchShaixuanPopup(Context context, int width, int height) {
        super(context);
        this.screenHeight = height;
        int padding = ScreenTools.instance(context).dip2px(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A translucent black area behind the panel; taps that land here reach the root listener
        // and dismiss the popup.
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);
        // The panel is clickable so taps inside it are consumed instead of reaching the root and
        // dismissing.
        panel.setClickable(true);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        priceLayout = new LinearLayout(context);
        priceLayout.setOrientation(LinearLayout.HORIZONTAL);
        priceLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("价格区间（元）");
        priceLayout.addView(title);
        minEdit = priceEdit(context, "最低价");
        // Zero width with weight 1 splits the leftover row width evenly between the two boxes.
        priceLayout.addView(minEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView line = new TextView(context);
        line.setText(" - ");
        priceLayout.addView(line);
        maxEdit = priceEdit(context, "最高价");
        priceLayout.addView(maxEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(priceLayout);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minEdit.setText("");
                maxEdit.setText("");
                if (clickListener != null) {
                    clickListener.click(-1, -1);
                }
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                String min = minEdit.getText().toString().trim();
                String max = maxEdit.getText().toString().trim();
                // Two blank boxes are reported as -2, kept distinct from the -1 that reset sends.
                if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    clickListener.click(-2, -2);
                    return;
                }
                // An empty or unparseable box becomes 0. For example, min "50" with max blank
                // reports (50, 0).
                int low = toInt(min);
                int high = toInt(max);
                // Swaps only when a positive maximum was given: min 50 and max 20 become (20, 50),
                // while (50, 0) is left as is.
                if (high > 0 && low > high) {
                    int t = low;
                    low = high;
                    high = t;
                }
                clickListener.click(low, high);
            }
        });
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);

        setContentView(root);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so the price boxes can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup; it is
        // transparent, so only the root's dim colour shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static EditText priceEdit(Context context, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setGravity(Gravity.CENTER);
        return edit;
    }

    private static int toInt(String price) {
        try {
            // Digits-only input can still overflow int: "99999999999" lands in the catch and
            // becomes 0.
            return Integer.parseInt(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 只有淘宝搜索能按价格筛选
     */
    public void setPrice_searchIsshow(int visibility) {
        // Takes a View visibility constant. Hiding the row leaves the reset and confirm buttons in
        // place.
        priceLayout.setVisibility(visibility);
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Computes the space from the anchor's bottom edge to the stored height. With 1920, an
        // anchor top of 300 and an anchor height of 100, the popup gets 1520.
        int height = screenHeight - location[1] - anchor.getHeight();
        // A zero or negative result, when the anchor reaches the stored height, falls back to wrap
        // content.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
