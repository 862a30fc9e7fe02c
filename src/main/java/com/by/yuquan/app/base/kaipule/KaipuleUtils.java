/*
 * Opens a link through the Kepler SDK web view service when PackageUtils.checkHasApp returns true
 * for code 2, and otherwise in AutoTitleWebViewActivity1. One shared instance uses the static
 * context from the latest getInstance call for gotoUrl, login and the dialog. SDK status callbacks
 * are posted to a Handler; any status other than 1 drops the current task and dismisses the
 * loading dialog.
 */
package com.by.yuquan.app.base.kaipule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.PackageUtils;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;

import org.json.JSONException;

public class KaipuleUtils {
    public static final int timeOut = 15;

    private LoadingDialog dialog;
    private static Context mContext;

    private static KaipuleUtils kaipuleUtils;

    KelperTask mKelperTask;
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    private KaipuleUtils() {
    }

    /**
     * Every call replaces the static context, even when the instance already exists.
     */
    public static KaipuleUtils getInstance(Context mContext0) {
        mContext = mContext0;
        if (kaipuleUtils == null) {
            kaipuleUtils = new KaipuleUtils();
        }
        return kaipuleUtils;
    }

    public void gotoUrl(String url) {
        try {
            if (PackageUtils.checkHasApp(mContext, 2))  {
                String temp = "";
                try {
                    // A failure reading KEPLER_ID is swallowed, which leaves temp empty so no back
                    // tag is set.
                    temp = String.valueOf(AppApplication.USER_CONFIG.get("KEPLER_ID"));
                    Log.i("jdkpl", "jd_kpl_kepler_id=====" + temp);
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(temp)) {
                    KeplerGlobalParameter.getSingleton().setJDappBackTagID(temp);
                }

                // The returned task is kept so the dialog's cancel listener can cancel it.
                mKelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(
                        url, mKeplerAttachParameter, mContext, mOpenAppAction, timeOut);
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, AutoTitleWebViewActivity1.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openUrlToApp(String kaipuleUrl) {
        gotoUrl(kaipuleUrl);
    }

    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status) {
            // Posting runs the task reset and the dismissal on mHandler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status != 1) {
                        mKelperTask = null;
                        dialogDiss();
                    }
                }
            });
        }
    };

    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * needs a Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * 授权登录
     */
    public static void login() {
        // The cast needs the last getInstance call to have passed an Activity; both outcomes are
        // only logged.
        KeplerApiManager.getWebViewService().login((Activity) mContext, new LoginListener() {
            @Override
            public void authSuccess() {
                Log.i("Kepler", "======登录成功=====");
            }

            @Override
            public void authFailed(int type) {
                Log.i("Kepler", "======登录授权失败=====");
            }
        });
    }

    private void dialogShow() {
        // The dialog is built once, with the context current at that moment, and then reused;
        // cancelling it marks the pending task as cancelled.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    private void dialogDiss() {
        // Does nothing if no dialog has been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
