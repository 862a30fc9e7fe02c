/*
 * Vertical LinearLayout base class for components. Its updateView is empty, and a
 * background-colour call is forwarded to an optional BaseVewImp, such as a title bar outside the
 * page.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 设计组件的基类：纵向排列；设置了 BaseVewImp 时，背景色变化同步给它（如页面外的标题栏）
 */
public class BaseVewLinearlayout extends LinearLayout implements BaseVewImp {

    private BaseVewImp baseVewImp;

    public BaseVewLinearlayout(Context context) {
        super(context);
        // Every constructor sets vertical orientation; a subclass can change it afterwards, as
        // CudeImageView does with horizontal.
        setOrientation(VERTICAL);
    }

    public BaseVewLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BaseVewLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public BaseVewLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
    }

    public void setBaseVewImp(BaseVewImp baseVewImp) {
        this.baseVewImp = baseVewImp;
    }

    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
    }

    @Override
    public void setViewBackGroundColor(int color) {
        // With no target set, the colour is dropped; this view's own background is never changed
        // by this call.
        if (baseVewImp != null) {
            baseVewImp.setViewBackGroundColor(color);
        }
    }
}
