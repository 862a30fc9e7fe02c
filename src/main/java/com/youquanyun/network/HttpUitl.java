/*
 * Sends form POSTs and query-string GETs through one shared OkHttpClient with a 15-second connect
 * and 30-second read timeout. All requests are asynchronous via enqueue, and each carries the
 * static TOKEN as a "token" header when it is set. The class also checks connectivity and reads
 * the current time from the server's Date header, falling back to the local clock. It also
 * computes a lowercase hex HmacMD5 of a string keyed with the app id.
 */
package com.youquanyun.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.by.yuquan.base.Url;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具：表单 POST / GET，登录后的 token 放在请求头 "token" 里
 */
public class HttpUitl {

    //当前请求携带的登录 token（由服务类在每次请求前设置）
    public static String TOKEN = "";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface CallTimeBack {
        void time(String time);
    }

    public static void post(String url, HashMap<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are silently left out of the form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(new Request.Builder().url(url).post(body.build()), callback);
    }

    public static void get(String url, HashMap<String, String> params, Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An unparseable url fails through the same callback with a null Call, so callers see
            // it as a network failure (404 in BaseServiceImp) rather than as an exception.
            callback.onFailure(null, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        send(new Request.Builder().url(builder.build()), callback);
    }

    //需要登录的接口：同 post，token 随请求头发送
    public static void postAsToken(String url, HashMap<String, String> params, Callback callback) {
        // Sends exactly like post; the token header is added to every request in send, not only
        // here.
        post(url, params, callback);
    }

    public static void getastoken(String url, HashMap<String, String> params, Callback callback) {
        get(url, params, callback);
    }

    private static void send(Request.Builder request, Callback callback) {
        // The header is left out for an empty token and for the literal string "null", which
        // String.valueOf produces when the stored token is null.
        if (!TextUtils.isEmpty(TOKEN) && !"null".equals(TOKEN)) {
            request.header("token", TOKEN);
        }
        client.newCall(request.build()).enqueue(callback);
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 获取当前时间（毫秒）：precise 为 true 时取服务器响应头里的时间，取不到时用本机时间
     */
    public static void getNetTime(boolean precise, final CallTimeBack callBack) {
        // Without precise, or with no base url, the local clock is returned at once and no request
        // is made.
        if (!precise || TextUtils.isEmpty(Url.getInstance().BASEURL)) {
            callBack.time(String.valueOf(System.currentTimeMillis()));
            return;
        }
        // A HEAD request is enough because only the response headers are read.
        client.newCall(new Request.Builder().url(Url.getInstance().BASEURL).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.time(String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The HTTP Date header has one-second precision, so the reported milliseconds
                // always end in 000. A missing or unparseable header falls back to the local
                // clock.
                java.util.Date date = response.headers().getDate("Date");
                response.close();
                callBack.time(String.valueOf(date != null ? date.getTime() : System.currentTimeMillis()));
            }
        });
    }

    //HmacMD5 签名（以应用 id 为密钥），十六进制小写
    public static String getHmacMd5Str(String s) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(Url.APPID_UQUAN.getBytes("UTF-8"), "HmacMD5"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(String.valueOf(s).getBytes("UTF-8"))) {
                // Each byte is masked to 0 to 255 and printed as two lowercase hex digits, giving
                // a 32-character result for the 16-byte MD5 MAC.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
