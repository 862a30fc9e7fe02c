// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its helper for the ad apps it downloads through DownloadManager.
// The query is real; what the SDK does with a downloaded apk is not rebuilt: it is only logged.
package com.sigmob.sdk.base.common;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    public static Map<String, Object> queryDownloadInfo(DownloadManager downloadManager, long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("fileName", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)));
            info.put("status", cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            info.put("uri", localUri == null ? null : Uri.parse(localUri));
            return info;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void handleDownloadedApk(BaseAdUnit baseAdUnit, String fileName, Uri uri, Context context) {
        SigmobLog.info("downloaded apk " + fileName);
    }
}
