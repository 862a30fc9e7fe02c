/*
 * Calls the Alipay SDK for payment and account authorization on a new background thread for each
 * call, since PayTask and AuthTask block until the user finishes. The SDK's result map is either
 * posted to a Handler under a caller-chosen what code or passed straight to a callback. Before
 * authorizing, it builds a request string from fixed parameters sorted by name and appends an RSA
 * or RSA2 signature made with the given private key.
 */
package com.by.yuquan.app.base;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝支付与授权：在后台线程调起支付宝，结果（resultStatus、result、memo）交回调用者
 */
public class AliPayUtil {

    public interface AliPayCallBackLister {
        void callback(int status, Map<String, String> result);
    }

    /**
     * 支付，结果作为 msg.obj 以 what 发给 handler
     */
    public static void alpay(final Activity activity, final String orderInfo, final Handler handler, final int what) {
        new Thread() {
            @Override
            public void run() {
                // The message is handled on the handler's own thread; obj is the result map from
                // payV2, where true asks the SDK to show its loading indicator.
                handler.sendMessage(handler.obtainMessage(what, new PayTask(activity).payV2(orderInfo, true)));
            }
        }.start();
    }

    /**
     * 支付，结果交给 lister（status 为调用者传入的标记）
     */
    public static void alpayCallBack(final Activity activity, final String orderInfo, final AliPayCallBackLister lister, final int status) {
        new Thread() {
            @Override
            public void run() {
                // The callback runs on this worker thread, so it must switch to the main thread
                // before touching views.
                lister.callback(status, new PayTask(activity).payV2(orderInfo, true));
            }
        }.start();
    }

    /**
     * 支付宝账户授权（获取 auth_code），结果作为 msg.obj 以 what 发给 handler，可用 AuthResult 解析
     *
     * @param rsa2PrivateKey 应用私钥（RSA2），空时用 rsaPrivateKey（RSA）签名
     * @param targetId       商户的请求标识，空时用当前时间
     */
    public static void alauth(final Activity activity, final Handler handler, String pid, String appId, String rsa2PrivateKey,
                              String targetId, String rsaPrivateKey, final int what) {
        // RSA2 is used whenever its key is non-empty, even if an RSA key is also given.
        boolean rsa2 = !TextUtils.isEmpty(rsa2PrivateKey);
        // An empty targetId is replaced with the current time in milliseconds.
        final String authInfo = buildAuthInfo(pid, appId, TextUtils.isEmpty(targetId) ? String.valueOf(System.currentTimeMillis()) : targetId,
                rsa2 ? rsa2PrivateKey : rsaPrivateKey, rsa2);
        new Thread() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(what, new AuthTask(activity).authV2(authInfo, true)));
            }
        }.start();
    }

    /**
     * 授权请求串：参数按名排序，值 URL 编码，末尾附上对未编码串的签名
     */
    static String buildAuthInfo(String pid, String appId, String targetId, String privateKey, boolean rsa2) {
        Map<String, String> params = new HashMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("target_id", targetId);
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Sorting fixes the order of the pairs, and the signature covers exactly this order.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (String key : keys) {
                // A null appId, pid or targetId becomes an empty value rather than the text
                // "null".
                String value = params.get(key) == null ? "" : params.get(key);
                // The separator is empty only before the first pair, giving a=1&b=2.
                String sep = plain.length() > 0 ? "&" : "";
                plain.append(sep).append(key).append('=').append(value);
                // The signature is computed over the plain pairs, while the returned string
                // carries URL-encoded values.
                encoded.append(sep).append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            // The Base64 signature is URL-encoded as well, since it can contain +, / and =.
            return encoded + "&sign=" + URLEncoder.encode(sign(plain.toString(), privateKey, rsa2), "UTF-8");
        } catch (Exception e) {
            // On any exception, for example a key that fails to decode, the encoded pairs are
            // returned without a sign parameter.
            return encoded.toString();
        }
    }

    private static String sign(String content, String privateKey, boolean rsa2) throws Exception {
        // The key text is Base64 of a PKCS#8-encoded RSA private key.
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
        // RSA2 signs with SHA-256 and RSA, plain RSA with SHA-1 and RSA.
        Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the signature free of line breaks inside the request string.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
