/*
 * Checks the server for a newer app version, then drives the update prompt and the download.
 * updateApp sends the current version name to ConfigService. On a "0" code it parses the data into
 * a DownLoadInfo and sends it as message 0, to the caller's Handler if one is given or else to the
 * internal one. The internal handler shows the dialog unless the user already declined that same
 * version and the update is neither forced nor explicitly checked. Every other result posts
 * EventBus message 86 once per process and may report "latest version" through message 201.
 * getInstance must be called with an Activity first, because the static context and download
 * manager it sets are used everywhere else.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.UpdateAppDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppUtil {
    private final String TAG = "UpdateAppUtil";
    private static UpdateAppUtil updateAppUtil;
    /**
     * Static and overwritten by every getInstance call, so dialogs, toasts and preferences always
     * use the most recently passed context.
     */
    private static Context context;
    private static AppDownloadManager mDownloadManager;
    private Handler handler;
    /**
     * Set by each updateApp call; when true, a version the user declined earlier is still offered
     * and the internal handler shows the "latest version" toast.
     */
    private boolean isForceCheck = false;
    /**
     * Any exception from initHandler is swallowed, which leaves handler null.
     */
    private UpdateAppUtil() {
        try {
            initHandler();
        } catch (Exception e) {
        }
    }
    /**
     * The singleton is built only once, but every call replaces the context and creates a new
     * AppDownloadManager from it. A context that is not an Activity fails the cast here.
     */
    public static UpdateAppUtil getInstance(Context context1) {
        context = context1;
        mDownloadManager = new AppDownloadManager((Activity)context);
        if (updateAppUtil == null) {
            updateAppUtil = new UpdateAppUtil();
        }
        return updateAppUtil;
    }

    public AppDownloadManager getmDownloadManager() {
        return mDownloadManager;
    }

    private void initHandler() throws Exception {
        // Handler(Callback) binds to the Looper of the thread that first builds the singleton, so
        // messages 0 and 201 are handled on that thread.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        DownLoadInfo downLoadInfo = (DownLoadInfo) msg.obj;
                        String vserion=String.valueOf(SharedPreferencesUtils.get(context, "NOUPAPP", ""));
                        // Example: "NOUPAPP" holds "2.1.0", the server returns "2.1.0", is_force
                        // is 0 and isForceCheck is false, so no dialog appears. If the server
                        // returns "2.2.0", or is_force is 1, the dialog is shown.
                        if(vserion.equals(downLoadInfo.getVersion())&&!isForceCheck&&downLoadInfo.getIs_force()==0){
                            // IS_FIRST is cleared right after, so event 86 is posted at most once
                            // per process from this path.
                            if(AppApplication.IS_FIRST) {
                                Message message1 = new Message();
                                message1.what = 86;
                                EventBus.getDefault().post(message1);
                            }
                            AppApplication.IS_FIRST = false;
                        }else {
                            showUpdateDialog(downLoadInfo);
                            AppApplication.IS_FIRST = false;
                        }
                        break;
                    case 201://已经是最新版本
                        ToastUtils.showCenter(context, "已是最新版本");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 显示更新弹窗
     */
    private void showUpdateDialog(final DownLoadInfo downLoadInfo) {
        // Kept in a field so that setText, isShowingUpdateDialog and the setLoading call below can
        // reach it after this method returns.
        updateAppDialog = new UpdateAppDialog(context, R.style.dialog,
                downLoadInfo.getUpdate_logs(), downLoadInfo.getIs_force(), new UpdateAppDialog.OnCloseListener() {
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                	// download_type 2 opens the URL in an external app through ACTION_VIEW. Any
                	// other value downloads the APK inside the app.
                	if(downLoadInfo.download_type == 2){//跳转到浏览器
                		try {
                			Intent intent = new Intent();        
                        	intent.setAction("android.intent.action.VIEW");
                        	intent.setData(Uri.parse(downLoadInfo.getDownload_url())); 
                        	// NEW_TASK lets startActivity run whatever kind of context is stored.
                        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        	context.startActivity(intent);
                        	
                        } catch (Exception e) {
                            // This is reached when the URL cannot be parsed or no app can handle
                            // it.
                            ToastUtils.showCenter(context, "下载地址不合法，或不存在...");
                        }
                	}else{//执行下载任务
                		AppApplication.isUpdatingApp = true;
					
                        // The progress listener registered in downApp keeps this dialog reference,
                        // so progress keeps reaching it after the dismiss below.
                        downApp(dialog, downLoadInfo);
                        ((UpdateAppDialog) dialog).setText("下载中,请稍后...");
                        dialog.dismiss();
                        updateAppDialog.setLoading();
                	}
                    
                } else {
                    // Declining saves the offered version under "NOUPAPP", so later non-forced
                    // checks for the same version stay silent.
                    if (downLoadInfo.getVersion() != null) {
                        SharedPreferencesUtils.put(context, "NOUPAPP", downLoadInfo.getVersion());
                    }
                }
            }
        });
        updateAppDialog.show();
    }
    private UpdateAppDialog updateAppDialog = null;
    /**
     * Does nothing until showUpdateDialog has created a dialog.
     */
    public void setText(String message){
        if(updateAppDialog != null){
            updateAppDialog.setText(message);
        }
    }
    /**
     * 下载应用
     *
     * @param downLoadInfo
     * @return void
     */
    private void downApp(final Dialog dialog, DownLoadInfo downLoadInfo) {
        String appName = AppUtils.getAppName(context);
        // Progress callbacks are posted through handler so that setProgress runs on the handler's
        // thread. The cast drops the fraction, so 42.9 becomes 42.
        mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            public void update(final float progress) {
                Log.i(TAG, "当前下载进度" + progress);
                if (dialog instanceof UpdateAppDialog) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((UpdateAppDialog) dialog).setProgress((int) progress);
                        }
                    });
                }
            }
        });
        try {
            mDownloadManager.downloadApk(downLoadInfo.getDownload_url(), appName, "版本更新");
        } catch (Exception e) {
            // A failure to start the download is reported as a toast on the handler thread and
            // does not reset isUpdatingApp.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenter(context, "下载地址不合法，或不存在...");
                }
            });
        }
    }

    /**
     * When hdler is non-null, both message 0 (carrying the DownLoadInfo) and message 201 go to it.
     * In that case the internal dialog and skip-version logic are bypassed.
     */
    public void updateApp(final boolean isForceCheck, final Handler hdler) {
        this.isForceCheck = isForceCheck;
        ConfigService.getInstance(context).updateApp(AppUtils.getVerName(context), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap response) {
                // The code is compared as text through String.valueOf, so both the string "0" and
                // the integer 0 match.
                if ("0".equals(String.valueOf(response.get("code")))) {
                    // The generic map is turned back into JSON and then parsed into DownLoadInfo
                    // to get typed fields. A parse failure is swallowed, and then no message is
                    // sent.
                    String datas = new Gson().toJson(response.get("data"));
                    if (!TextUtils.isEmpty(datas)) {
                        try {
                            DownLoadInfo update_app = new Gson().fromJson(datas, new TypeToken<DownLoadInfo>() {
                            }.getType());
                            Message message = new Message();
                            message.what = 0;
                            message.obj = update_app;
                            if (hdler == null) {
                                handler.sendMessage(message);
                            } else {
                                hdler.sendMessage(message);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if(AppApplication.IS_FIRST) {
                        Message message = new Message();
                        message.what = 86;
                        EventBus.getDefault().post(message);
                    }
                    AppApplication.IS_FIRST = false;
                    if (hdler == null) {
                        // Without an external handler, the "latest version" toast appears only
                        // when the check was requested with isForceCheck.
                        if (isForceCheck) {
                            handler.sendEmptyMessage(201);
                        }
                    } else {
                        hdler.sendEmptyMessage(201);
                    }
                }
            }

            @Override
            public void fail(HashMap response) {
                // On a request failure only event 86 is posted. IS_FIRST is not cleared here.
                if(AppApplication.IS_FIRST) {
                    Message message = new Message();
                    message.what = 86;
                    EventBus.getDefault().post(message);
                }
            }
        });
    }

    /**
     * Returns false when no dialog has been built yet.
     */
    public boolean isShowingUpdateDialog() {
        if (this.updateAppDialog != null) {
            return this.updateAppDialog.isShowing();
        }
        return false;
    }

    /**
     * Gson fills these fields from the JSON keys of the "data" object with the same names.
     * update_logs is the list passed to the dialog.
     */
    class DownLoadInfo implements Serializable {

        private String version = "";

        private int device_type = 1;

        /**
         * The value 2 opens download_url in an external app; any other value downloads it in-app.
         */
        private int download_type;

        private String download_url;

        /**
         * A value of 0 allows a declined version to be skipped. The value is also passed to the
         * dialog.
         */
        private int is_force;

        private String update_log;

        private ArrayList<String> update_logs;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public int getDownload_type() {
            return download_type;
        }

        public void setDownload_type(int download_type) {
            this.download_type = download_type;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }

        public ArrayList<String> getUpdate_logs() {
            return update_logs;
        }

        public void setUpdate_logs(ArrayList<String> update_logs) {
            this.update_logs = update_logs;
        }
    }
}
