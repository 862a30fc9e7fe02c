package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 不预加载相邻页的 ViewPager：只创建当前页（ViewPager 自身最少预加载 1 页，这里把缓存页数设为 0）
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(0);
    }

    /**
     * limit 小于 1 时不预加载
     */
    @Override
    public void setOffscreenPageLimit(int limit) {
        if (limit >= 1) {
            super.setOffscreenPageLimit(limit);
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
            field.setAccessible(true);
            field.setInt(this, 0);
        } catch (Exception e) {
            super.setOffscreenPageLimit(1);
        }
        requestLayout();
    }
}
