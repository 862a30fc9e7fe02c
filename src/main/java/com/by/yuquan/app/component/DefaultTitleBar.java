/*
 * Page title bar that inflates a layout holding one TextView and paints it from a config map: the
 * title text, its colour, its alignment and the bar's background. setViewBackGroundColor later
 * replaces that background with a colour passed in by the caller, after also handing the colour to
 * the base class.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 页面标题（edit-top-title）：title 文字、color 字色、bgColor 底色、align（left/center），底色随下方轮播图变化
 */
public class DefaultTitleBar extends BaseVewLinearlayout {

    private TextView default_title;

    public DefaultTitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.default_title_bar, this);
        default_title = (TextView) findViewById(R.id.default_title);
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        default_title.setText(String.valueOf(model.get("title")));
        default_title.setTextColor(ColorUtil.formtColor(String.valueOf(model.get("color"))));
        // Only the exact value "left" aligns left; any other value, including a missing one,
        // centres horizontally, and vertical centring is always added.
        default_title.setGravity(("left".equals(model.get("align")) ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));
    }

    @Override
    public void setViewBackGroundColor(int color) {
        super.setViewBackGroundColor(color);
        setBackgroundColor(color);
    }
}
