/*
 * Header for the super category page. It inflates a layout with a title and a search box, then
 * colours the title. The background becomes a two-colour gradient built by
 * BaseCreateViewImp.CreateGradientDrawable. The shared search-box drawable is copied and tinted,
 * and tapping the search box opens HomeMainSearchActivity. setViewBackGroundColor swaps the
 * gradient for a flat colour.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 超级分类头部（edit-super-header）：title 标题、color 字色、bgColor/bgSecondColor 渐变底色，
 * 下方搜索框（searchPlaceholder、searchBgColor）点击进搜索页
 */
public class TitleBar_Super extends BaseVewLinearlayout {

    public TitleBar_Super(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.titlebar_super, this);
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        int color = ColorUtil.formtColor(String.valueOf(model.get("color")));
        TextView super_title = (TextView) findViewById(R.id.super_title);
        super_title.setText(String.valueOf(model.get("title")));
        super_title.setTextColor(color);
        // Gradient colours are passed in the order bgColor, then bgSecondColor.
        setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{
                ColorUtil.formtColor(String.valueOf(model.get("bgColor"))), ColorUtil.formtColor(String.valueOf(model.get("bgSecondColor")))}));
        // mutate() gives this view its own drawable state, so setColor does not tint other views
        // loaded from home_search_bg.
        GradientDrawable searchBg = (GradientDrawable) getResources().getDrawable(R.drawable.home_search_bg).mutate();
        searchBg.setColor(ColorUtil.formtColor(String.valueOf(model.get("searchBgColor"))));
        View super_search_layout = findViewById(R.id.super_search_layout);
        super_search_layout.setBackground(searchBg);
        ((TextView) findViewById(R.id.super_search_hint)).setText(String.valueOf(model.get("searchPlaceholder")));
        super_search_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), HomeMainSearchActivity.class));
            }
        });
    }

    @Override
    public void setViewBackGroundColor(int color) {
        super.setViewBackGroundColor(color);
        // setBackgroundColor replaces the gradient drawable set in updateView.
        setBackgroundColor(color);
    }
}
