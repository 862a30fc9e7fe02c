/*
 * Lets the image preview library load each image path into its ImageView with Glide, using the
 * given context.
 */
package com.by.yuquan.app.shopinfo.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.IZoomMediaLoader;

/**
 * 图片预览的图片加载器
 */
public class TestImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
