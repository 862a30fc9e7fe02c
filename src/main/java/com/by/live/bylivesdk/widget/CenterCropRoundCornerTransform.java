/*
 * Makes the app's center-crop, rounded-corner Glide transform available in the live module
 * package, taking the same radius argument.
 */
package com.by.live.bylivesdk.widget;

/**
 * Glide 变换：先居中裁剪，再切圆角（即 com.by.yuquan.app.base.CenterCropRoundCornerTransform）
 */
public class CenterCropRoundCornerTransform extends com.by.yuquan.app.base.CenterCropRoundCornerTransform {

    public CenterCropRoundCornerTransform(int radius) {
        super(radius);
    }
}
