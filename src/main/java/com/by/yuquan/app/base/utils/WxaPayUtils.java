/*
 * Builds a WeChat PayReq from the prepay fields the server issued and sends it through the WeChat
 * open SDK, after checking that WeChat is installed.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 App 支付：把服务端下好的预支付单交给微信，结果由 WXPayEntryActivity 收到
 */
public class WxaPayUtils {

    private final Context context;

    public WxaPayUtils(Context context) {
        this.context = context;
    }

    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        // A new IWXAPI is created and registered for the given appId on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        // Without WeChat installed, a centred toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenter(context, "未安装微信");
            return;
        }
        // The seven fields are passed through unchanged, so any edit here would no longer match
        // the server's sign.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }
}
