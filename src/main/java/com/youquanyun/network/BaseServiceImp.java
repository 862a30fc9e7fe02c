/*
 * Wraps HttpUitl for service classes. Each call first copies the stored token into the shared
 * HttpUitl.TOKEN and reports code 400 to the listener if the device is offline. Otherwise it sends
 * a POST or GET whose OkHttp callback is built by answer. answer calls success for a parsed body
 * with code 0 or 2 and calls fail with the parsed map for any other code. It calls fail with code
 * 404 for transport errors, HTTP error statuses, or a body that does not parse to a HashMap.
 */
package com.youquanyun.network;

import android.content.Context;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 接口服务基类：发送请求，把 JSON 应答转成 HashMap 交给回调
 * code 为 0 或 2 时成功，其余（1 失败、403 登录过期……）为失败；网络不通 400，请求失败 404
 */
public class BaseServiceImp {

    public Context context;

    public BaseServiceImp(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvalible(Context context) {
        // A null context counts as online, so requests still go out; the 400 path is taken only
        // when a context reports no active connection.
        return context == null || HttpUitl.checkNetwork(context);
    }

    public void call(String url, HashMap<String, String> params, OnLoadListener<HashMap> servicecallback) {
        if (ready(servicecallback)) {
            HttpUitl.post(url, params, answer(servicecallback));
        }
    }

    public void callGet(String url, HashMap<String, String> params, OnLoadListener<HashMap> servicecallback) {
        if (ready(servicecallback)) {
            HttpUitl.get(url, params, answer(servicecallback));
        }
    }

    public void callAsToken(String url, HashMap<String, String> params, OnLoadListener<HashMap> servicecallback) {
        if (ready(servicecallback)) {
            HttpUitl.postAsToken(url, params, answer(servicecallback));
        }
    }

    private boolean ready(OnLoadListener<HashMap> servicecallback) {
        if (context != null) {
            // Copying the stored token into the static HttpUitl.TOKEN before each request means a
            // login or logout takes effect on the next call. With a null context, the last token
            // set stays in use.
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        if (!isNetworkAvalible(context)) {
            fail(servicecallback, 400);
            return false;
        }
        return true;
    }

    private static void fail(OnLoadListener<HashMap> servicecallback, int code) {
        if (servicecallback != null) {
            HashMap map = new HashMap();
            map.put("code", code);
            servicecallback.fail(map);
        }
    }

    private static Callback answer(final OnLoadListener<HashMap> servicecallback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(servicecallback, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(servicecallback, 404);
                    return;
                }
                Object parsed = null;
                try {
                    parsed = JsonUtils.stringToJsonObject(body);
                } catch (Exception e) {
                }
                if (!(parsed instanceof HashMap)) {
                    fail(servicecallback, 404);
                    return;
                }
                HashMap map = (HashMap) parsed;
                // String.valueOf makes a numeric 0 and a string "0" compare alike; a missing code
                // becomes "null" and goes to fail.
                String code = String.valueOf(map.get("code"));
                if (servicecallback != null) {
                    if ("0".equals(code) || "2".equals(code)) {
                        servicecallback.success(map);
                    } else {
                        servicecallback.fail(map);
                    }
                }
            }
        };
    }
}
