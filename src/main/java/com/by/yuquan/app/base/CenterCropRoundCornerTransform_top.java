/*
 * Glide transformation that center-crops the bitmap to the target size and then rounds its top two
 * corners, using the radius kept by the parent transform.
 */
package com.by.yuquan.app.base;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.by.yuquan.app.base.gallery.transformer.RoundedCornersTransform;

/**
 * Glide 变换：居中裁剪后只切上面两个圆角（列表卡片顶部的图片）
 */
public class CenterCropRoundCornerTransform_top extends CenterCropRoundCornerTransform {

    public CenterCropRoundCornerTransform_top(int radius) {
        super(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping comes first so the rounded corners sit on the final visible edges. Rounding
        // before the crop would let the crop cut the corners away.
        return RoundedCornersTransform.round(pool, cropped, radius, true, true, false, false);
    }
}
