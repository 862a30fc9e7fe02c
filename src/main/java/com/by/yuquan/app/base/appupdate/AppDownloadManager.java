/*
 * Downloads an update APK through the system DownloadManager into the app's external Downloads
 * folder and opens the package installer when it finishes. downloadApk removes any earlier file,
 * enqueues the request, and registers a content observer for progress and a broadcast receiver for
 * completion. The receiver filters on the stored download id. onComplete unregisters both before
 * checking the final status. Progress goes to the listener as a percentage on the main thread.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 新版本安装包的下载：交给系统 DownloadManager，进度（0-100）报给监听者，下载完成后打开安装界面
 */
public class AppDownloadManager {

    private static final String APK_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public interface OnUpdateListener {
        void update(float progress);
    }

    private final Context context;
    private final DownloadManager manager;
    /**
     * -1 until a download is enqueued. Completion broadcasts for other downloads fail the id check
     * and are ignored.
     */
    private long downloadId = -1;
    private OnUpdateListener updateListener;

    /**
     * Fires on changes under the app's download rows, including byte-count updates. Its handler
     * uses the main looper, so listener calls run on the UI thread.
     */
    private final ContentObserver progressObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            reportProgress();
        }
    };

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                onComplete();
            }
        }
    };

    public AppDownloadManager(Activity activity) {
        this.context = activity.getApplicationContext();
        this.manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadApk(String url, String title, String description) {
        File old = apkFile();
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType(APK_TYPE);
        // The system notification shows progress and stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        downloadId = manager.enqueue(request);
        // notifyForDescendants is true, so changes to this download's own row under the URI are
        // also seen.
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, progressObserver);
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private File apkFile() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * @return 下载状态（DownloadManager.STATUS_*），查不到时为 -1
     */
    private int reportProgress() {
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // The total is -1 until the size is known, so nothing is reported then. For example,
            // 3,000,000 of 12,000,000 bytes reports 25.0.
            if (updateListener != null && total > 0) {
                updateListener.update(done * 100f / total);
            }
            return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
    }

    private void onComplete() {
        // Both registrations are removed before the status check, so a failed download stops
        // observing too.
        context.getContentResolver().unregisterContentObserver(progressObserver);
        context.unregisterReceiver(completeReceiver);
        // A failed or removed download ends here without opening the installer. The call also
        // sends one last progress value.
        if (reportProgress() != DownloadManager.STATUS_SUCCESSFUL) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileProvider. A FileProvider with a path
        // covering this folder must be declared under it, or getUriForFile throws.
        install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile()), APK_TYPE);
        // NEW_TASK is needed to start an activity from an application context. The read grant lets
        // the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
