/*
 * Helpers for downloading files over HTTP, saving images to external storage and checking whether
 * an app is installed. getFileByteFormHttp reads a whole response into memory; DownloadFile writes
 * it to a path and reports success as a boolean; saveImageToSdCard builds the target file,
 * downloads into it and asks the media scanner to index it.
 */
package com.xu.my_library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载、保存图片与应用检测
 */
public class Tools {

    /**
     * 下载文件内容
     */
    public static byte[] getFileByteFormHttp(String fileUrl) throws IOException {
        // characters a URL may not carry as they are (a share picture's title) are percent-encoded, as Glide does
        HttpURLConnection conn = (HttpURLConnection) new URL(Uri.encode(fileUrl, "@#&=*+-_.,:!?()/~'%;$")).openConnection();
        // Ten seconds to connect and twenty seconds between reads before an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            // Any status other than 200 becomes an IOException, which DownloadFile turns into
            // false.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + fileUrl);
            }
            // The body is read in 8 KB chunks and kept whole in memory, so large files cost as
            // much heap as their size.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on both success and failure so the connection is released.
            conn.disconnect();
        }
    }

    /**
     * 下载到指定路径，成功返回 true
     */
    public static boolean DownloadFile(String fileUrl, String path) {
        try {
            // The download finishes before the file is opened, so a failed download creates no
            // file.
            byte[] data = getFileByteFormHttp(fileUrl);
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载图片保存到相册目录（/uquan/images），通知相册刷新
     *
     * @param fileName 文件名，空时按时间生成
     * @return 保存的路径，失败为 null
     */
    public static String saveImageToSdCard(Context context, String imgUrl, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "uquan/images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        if (fileName == null || fileName.length() == 0) {
            // Without a name the file becomes the current milliseconds, an underscore, the URL's
            // hash made positive and .jpg.
            fileName = System.currentTimeMillis() + "_" + Math.abs(imgUrl.hashCode()) + ".jpg";
        }
        File file = new File(dir, fileName);
        if (!DownloadFile(imgUrl, file.getAbsolutePath())) {
            // Removes a partly written file when writing failed.
            file.delete();
            return null;
        }
        // Asks the media scanner to index the new file so it shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 是否安装了指定应用
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
