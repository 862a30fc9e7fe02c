/*
 * Reads an asset file fully into memory in 4096-byte chunks and decodes it as UTF-8. Any
 * exception, including a missing file, yields an empty string, and try-with-resources closes the
 * stream either way.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssertUtils {

    /**
     * 读取 assets 下的文本文件；文件不存在时返回空串
     */
    public static String getAssetsString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
