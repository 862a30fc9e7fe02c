/*
 * Loads a banner image from any model Glide accepts, such as a URL or a resource, into the given
 * ImageView.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的图片加载器：用 Glide 加载图片地址
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
