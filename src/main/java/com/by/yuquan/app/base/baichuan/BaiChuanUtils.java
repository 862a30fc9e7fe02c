/*
 * Wraps the Alibaba Baichuan trade SDK to open Taobao pages and to run a Taobao authorization
 * flow. The singleton stores the latest context in a static field, and every open method casts it
 * to Activity. auth makes sure the user is logged in to Baichuan, then asks LoginService for an
 * auth URL. That URL, or the fallback URL passed to auth, is sent as message 1 to the handler,
 * which opens it with showUrl. isTbAuth is a gate that may send the user to login, phone binding
 * or the auth dialog, and returns true only when no such step is needed. BaichuanTradeCallback
 * reports trade results as toasts.
 */
package com.by.yuquan.app.base.baichuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaiChuanUtils {
    private static BaiChuanUtils baiChuanUtils;
    private static Context mContext;
    /**
     * Return URL handed to the SDK so the Taobao client can come back to this app.
     */
    private final String backurl = "alisdk://";

    /**
     * Built once in the constructor and shared. showUrl and openTaobaoFormUrl each set their own
     * failure mode on it before opening, so openGood uses whichever mode the last of those calls
     * left (H5 or download).
     */
    private AlibcShowParams alibcShowParams = null;

    private Map<String, String> exParams;

    private Handler handler;
    private BaiChuanUtils(Context context) {
        alibcShowParams = new AlibcShowParams(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backurl);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // Message 1 carries a URL string. It is routed to showUrl so the SDK page opens on the
        // handler's thread, not inside the network callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showUrl(String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The context is replaced on every call, but the constructor runs only once, so its context
     * argument is used only the first time.
     */
    public static BaiChuanUtils getInstance(Context context) {
        mContext = context;
        if (baiChuanUtils == null) {
            baiChuanUtils = new BaiChuanUtils(context);
        }
        return baiChuanUtils;
    }

    public void auth(final String authurl) {
        AlibcLoginCallback alibcLoginCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userId) {
                getAuthUrl(authurl);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        };
        // The callback is read back from the weak reference right away, while the local variable
        // still holds it, so get() returns the same object.
        WeakReference weakReference = new WeakReference<>(alibcLoginCallback);
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // An existing Baichuan session skips the login UI and goes straight to fetching the URL. A
        // failed login does nothing.
        if (alibcLogin.isLogin()) {
            getAuthUrl(authurl);
        } else { //没有登录
            alibcLogin.showLogin((AlibcLoginCallback) weakReference.get());
        }
    }

    /**
     * Picks the URL to open. A "0" response code uses the response's "data". Any other code, any
     * exception, or a request failure falls back to authurl. Example: code "1" opens authurl
     * unchanged.
     */
    private void getAuthUrl(final String authurl) {
        LoginService.getInstance(mContext).authZiyouTaobao(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap response) {
                Message message = new Message();
                message.what = 1;
                try {
                    if ("0".equals(String.valueOf(response.get("code")))) {
                        message.obj = String.valueOf(response.get("data"));
                    } else {
                        message.obj =authurl;
                    }
                } catch (Exception e) {
                    message.obj =authurl;
                }
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap response) {
                Message message = new Message();
                message.what = 1;
                message.obj =authurl;
                handler.sendMessage(message);
            }
        });
    }

    public void exitAlbc() throws Exception {
        // Logout results are ignored in both callbacks.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public void showUrl(String url) {
        try {
            // If the Taobao client cannot open the URL, the SDK falls back to an H5 page.
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            AlibcTrade.openByUrl((Activity) mContext, "", url, null,
                    new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null, new BaichuanTradeCallback());
        } catch (Exception e) {

        }
    }

    public void openTaobaoFormUrl(String url) {
        try {
            // If the Taobao client cannot open the URL, the SDK falls back to its download mode
            // instead of H5.
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
            AlibcTrade.openByUrl((Activity) mContext, "", url, null,
                    new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null, new BaichuanTradeCallback());
        } catch (Exception e) {

        }
    }

    public void openGood(String goodId) {
        AlibcDetailPage alibcBasePage = new AlibcDetailPage(goodId);
        // Opens the item detail page with the biz code "detail" and the shared show params.
        AlibcTrade.openByBizCode((Activity) mContext, alibcBasePage, null, new WebViewClient(), new WebChromeClient(), "detail", alibcShowParams, null, exParams, new BaichuanTradeCallback());
    }

    public void openShopFromUrl(String mShopUrl, String shopID) {
        // A local AlibcShowParams hides the field, so the settings made here do not change the
        // shared instance.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        //设置页面打开方式
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backurl);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // The taoke params start with empty strings. The adzone id and the extra params, including
        // sellerId taken from shopID, are added afterwards.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");//设置taokeParams。包含Pid、appkey、unionid
        alibcTaokeParams.setAdzoneid("YOUR_ADZONE_ID");
        Map<String, String> extParams = new HashMap<String, String>();
        extParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        extParams.put("sellerId", shopID);
        alibcTaokeParams.setExtraParams(extParams);
        AlibcTrade.openByUrl((Activity) mContext, "", mShopUrl
                , null
                , new WebViewClient()
                , new WebChromeClient()
                , alibcShowParams
                , alibcTaokeParams
                , null
                , new BaichuanTradeCallback());
    }

    public void openShop(String shopid) {

        // Unlike openShopFromUrl, no client type or failure mode is set on these params.
        final AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl(backurl);

        /**
         * taokeParams
         * 包含
         * Pid、appkey、unionid、isvcode
         */
        final AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");//设置taokeParams。包含Pid、appkey、unionid
        alibcTaokeParams.setAdzoneid("YOUR_ADZONE_ID");
        Map<String, String> extParams = new HashMap<String, String>();
        extParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        // Here sellerId is a fixed value. The shopid argument reaches only the AlibcShopPage.
        extParams.put("sellerId", "2998891402");
        alibcTaokeParams.setExtraParams(extParams);
        Map<String,String> bizParams=new HashMap<>();
        AlibcShopPage alibcBasePage = new AlibcShopPage(shopid);
        // Opens with the biz code "shop" and an empty bizParams map.
        AlibcTrade.openByBizCode((Activity) mContext, alibcBasePage, null, new WebViewClient(), new WebChromeClient(), "shop", alibcShowParams, alibcTaokeParams, bizParams, new BaichuanTradeCallback());
    }

    class BaichuanTradeCallback implements AlibcTradeCallback {

        @Override
        public void onTradeSuccess(AlibcTradeResult result) {
            Log.i("qqq", "======onTradeSuccess====");
            //交易成功回调
            if (result.resultType.equals(AlibcResultType.TYPECART)) {
                ToastUtils.showCenter(mContext, "加购成功");
            } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {
                ToastUtils.showCenter(mContext, "支付成功,成功订单号为" + result.payResult.paySuccessOrders);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            //交易失败回调
            Toast toast = Toast.makeText(mContext, "电商SDK出错,错误码=" + code + " / 错误消息=" + msg, Toast.LENGTH_SHORT);
            // Centred toast showing the SDK error code and message.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Returns true only when a token exists, a mobile number is bound and the stored TBAUTH value
     * is not 1. Each failing check starts its own UI step and returns false.
     */
    public static boolean isTbAuth(Context context){
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, MyLoginSelectActivity.class);
            context.startActivity(intent);
            return false;
        }else if(TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
            ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
            // One-tap binding through JVerification is used only when the device supports it and
            // PHONE_LOGIN_MODE is "1" or "2". Otherwise the mobile-binding screen opens with
            // isBind set to true and isAllowJump set to false.
            if(JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
            }else {
                Intent intent = new Intent(context, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                context.startActivity(intent);
            }
            return false;
        }else{
            // Defaults to 1 when nothing is stored, so a user with no saved TBAUTH value sees the
            // auth dialog.
            int TBAUTH = (int)SharedPreferencesUtils.get(context, "TBAUTH", Integer.valueOf(1));
            if(1 == TBAUTH)
            {
                // Confirming starts auth with OAUTHURL. Declining does nothing, and the method has
                // already returned false either way.
                new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            getInstance(context).auth(AppApplication.OAUTHURL);
                        }
                    }
                }).setTitle("淘宝渠道认证").show();
                return false;
            }
        }

        // Reached only when TBAUTH holds a value other than 1.
        return true;
    }
}
