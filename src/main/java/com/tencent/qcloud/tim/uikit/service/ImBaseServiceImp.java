/*
 * Wraps the three request methods of BaseServiceImp so that the listeners passed in by subclasses
 * never receive a null result. Each wrapper hands the parent its own anonymous listener. On
 * success, the caller's listener is called only when both it and the result are non-null. A
 * non-null failure first shows a toast through the stored Context and then reaches the listener if
 * there is one. A null result on either path is dropped with no toast and no callback, and only
 * call also logs the URL with the result as JSON.
 */
package com.tencent.qcloud.tim.uikit.service;

import android.content.Context;
import android.util.Log;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.qcloud.tim.uikit.utils.FailNetworkStatusToastUtils;
import com.youquanyun.network.BaseServiceImp;

import java.util.HashMap;

public class ImBaseServiceImp extends BaseServiceImp {
    public static final String TAG = "ImBaseService";
    /**
     * Used for failure toasts, and read directly by subclasses for preferences and the device id.
     */
    public Context context;

    public ImBaseServiceImp(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void call(final String url, HashMap<String, String> parmas, final OnLoadListener<HashMap> servicecallback) {
        super.call(url, parmas, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                //请求成功
                if (servicecallback != null && result != null) {
                    servicecallback.success(result);
                    // Logging runs after the caller's listener returns, so it is skipped if that
                    // listener throws.
                    String jsonString = JsonUtils.hashMapToJson(result);
                    Log.i(TAG, url + "请求结果：" + jsonString);
                }
            }

            @Override
            public void fail(HashMap result) {
                //请求失败
                if (result != null) {
                    // The toast is shown even when no listener was given.
                    FailNetworkStatusToastUtils.failMessageToast(context, result);
                    if (servicecallback != null) {
                        servicecallback.fail(result);
                    }
                    String jsonString = JsonUtils.hashMapToJson(result);
                    Log.i(TAG, url + "请求结果：" + jsonString);
                }
            }
        });
    }

    @Override
    public void callGet(String url, HashMap<String, String> parmas, final OnLoadListener<HashMap> servicecallback) {
        // Filters results the same way as call but does not log them.
        super.callGet(url, parmas, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                //请求成功
                if (servicecallback != null && result != null) {
                    servicecallback.success(result);
                }
            }

            @Override
            public void fail(HashMap result) {
                //请求失败
                if (result != null) {
                    FailNetworkStatusToastUtils.failMessageToast(context, result);
                    if (servicecallback != null) {
                        servicecallback.fail(result);
                    }
                }
            }
        });
    }

    @Override
    public void callAsToken(String url, HashMap<String, String> parmas, final OnLoadListener<HashMap> servicecallback) {
        // Same filtering as callGet, but through the parent's token-carrying request; no logging
        // here either.
        super.callAsToken(url, parmas, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                //请求成功
                if (servicecallback != null && result != null) {
                    servicecallback.success(result);
                }
            }

            @Override
            public void fail(HashMap result) {
                //请求失败
                if (result != null) {
                    FailNetworkStatusToastUtils.failMessageToast(context, result);
                    if (servicecallback != null) {
                        servicecallback.fail(result);
                    }
                }
            }
        });

    }


}
