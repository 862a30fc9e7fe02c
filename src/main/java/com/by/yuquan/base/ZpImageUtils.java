/*
 * Shrinks an image file in two stages: it reads only the bounds to pick a power-of-two sample size
 * and decodes at that size, then it re-encodes as JPEG, lowering quality in steps of 10 until the
 * bytes fit the limit or quality reaches 10. The bytes go to a new timestamped file in the cache
 * directory. If decoding or writing fails, the original path is returned as a File.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按尺寸采样，再降低 JPEG 质量直到不超过指定大小
 */
public class ZpImageUtils {

    /**
     * @param maxSize 压缩后最大大小（KB）
     * @return 压缩后的 JPEG 文件（应用缓存目录）；读不出图片时返回原文件
     */
    public static File compressImage(Context context, String path, int reqWidth, int reqHeight, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still meet both required sides; e.g.
        // 4000x3000 with 1000x750 required goes 2 then 4 (4000/4=1000, 3000/4=750), stops before
        // 8, and decodes about 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole KB by integer division, and the loop stops at quality 10 even
        // if the output is still above maxSize.
        while (out.size() / 1024 > maxSize && quality > 10) {
            quality -= 10;
            // Cleared before each re-encode, otherwise the new JPEG would be appended after the
            // previous one.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return new File(path);
        }
        return file;
    }
}
