/*
 * Gallery-style page transform. It clamps the position to the range -1 to 1, turns side pages up
 * to 15° about Y around their inner edge, and shrinks them toward 0.85 scale.
 */
package com.by.yuquan.app.base.gallery.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊式翻页：两侧的页绕 Y 轴转开并缩小，中间的页正对并放大
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_ROTATION = 15f;

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        // For example, position 0.5 gives scale 0.925 and a rotation of -7.5°.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(p));
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(-MAX_ROTATION * p);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
