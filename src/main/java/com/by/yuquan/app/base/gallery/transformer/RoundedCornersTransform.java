/*
 * Glide transformation that rounds only the chosen corners. transform passes the configured radius
 * and flags to round, which paints the source through a shader into a pooled ARGB bitmap clipped
 * by a rounded-rect path. equals, hashCode and updateDiskCacheKey all derive from one key string,
 * so Glide's caches keep instances with different settings apart.
 */
package com.by.yuquan.app.base.gallery.transformer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：只给指定的角切圆角
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        // The radius is applied in the source bitmap's pixels and is not converted from dp.
        this.radius = radius;
    }

    /**
     * Changing the flags also changes the cache key, so results cached under the old corners are
     * not reused.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return round(pool, toTransform, radius, leftTop, rightTop, leftBottom, rightBottom);
    }

    public static Bitmap round(BitmapPool pool, Bitmap source, float radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source size and ignores outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the areas outside the path stay transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Corners that are not wanted get radius 0, which draws them square.
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0, lb = leftBottom ? radius : 0, rb = rightBottom ? radius : 0;
        Path path = new Path();
        // The radii array holds x/y pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. That is why rb comes before lb.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // For example, radius 10 with only the top corners gives the class name followed by
        // "10.0truetruefalsefalse".
        return getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same key feeds the disk-cache digest, so cached results for different corner
        // settings are never mixed.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
