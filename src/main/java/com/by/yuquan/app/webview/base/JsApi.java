/*
 * Answers JavaScript calls from the app's webviews with native Android features. Each reply is a
 * JsResBean string whose code is 200 on success and 401, 402, 403, 404 or 500 otherwise.
 * byccsyncJsbridgecalledmethod picks a handler by request name and returns the reply directly.
 * byccasynJsbridgecalledmethod does the same on a new thread and replies later through sendMsg,
 * which completes the CompletionHandler on the Handler made in the constructor. View work is
 * posted to that Handler or run with runOnUiThread, and calls that start another activity first
 * register a restart or result listener on the hosting BaseActivity, which then sends the reply.
 */
package com.by.yuquan.app.webview.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.AliPayUtil;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.NewShareManager;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.baidu.service.BaiduLocationUtils_2;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.LoginDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.share.weiboshare.WeiBoShareUtil;
import com.by.yuquan.app.base.utils.AssertUtils;
import com.by.yuquan.app.base.utils.JsUitls;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.utils.WxaPayUtils;
import com.by.yuquan.app.base.utils.module.ChanShanJiaUtil;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.bean.JsResBean;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity_forApi;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ImageBase64;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.ZpImageUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xu.my_library.ShareManager;
import com.xu.my_library.Tools;
import com.youquanyun.network.HttpUitl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods cast the stored Context to BaseActivity or Activity, so the host must be one of
 * those. Per-instance state covers the loading and login dialogs, the frame webview history that
 * goBack walks, and the fullscreen video view.
 */
public class JsApi extends BaseObject {
    /**
     * One shared match-parent params object. It is reused both to fill the fullscreen holder with
     * the video view and to add that holder to the window decor.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public static final int WRITE_EXTERNAL_STORAGE_AND_CAMERA_REQUEST_CODE = 3; // 读写和相机权限请求码
    /**
     * Prefix for every key that setStorage writes and getStorage and removeStorage read. It keeps
     * page keys apart from the app's own preference keys, so page key "theme" is stored as
     * "android_web_theme".
     */
    public static final String STORAGE_WEB_KEY = "android_web_";

    private final int REQUEST_CODE_SCAN = 1;//扫码
    private final int REQUEST_TAKE_CODE = 51;//拍照
    private final int REQ_CHOOSE = 50;//选择图片
    /**
     * Intent extra name from which the scan result listener reads the decoded text.
     */
    private final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * URLs that finished loading in frame webviews, in load order and without duplicates.
     * createWebView's page-finished client appends to it, and goBack reloads the second-to-last
     * entry and drops the last one.
     */
    private ArrayList<String> frameWebViewHistory = new ArrayList<>();
    /**
     * Allows goBack to take one step back from a two-entry frame history. goBack only ever sets it
     * to true.
     */
    private boolean canCloseFrameWebView = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. Every
     * UI post and every reply in sendMsg goes through it, so posts reach the UI thread only when
     * construction happens there.
     */
    public JsApi(Context context) {
        super(context);
        this.context = context;
        handler = new Handler();

        String userinfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
        Gson gson = new Gson();
        // The user object is read once here, so later changes to the stored USERINFO are not seen
        // by this instance. With nothing stored the string is empty, Gson returns null, and the
        // user getters then throw, which the sync dispatcher answers with 402.
        USERINFO = gson.fromJson(userinfo, JsonObject.class);
    }

    /**
     * Created on the first showLoading call and reused afterwards; hideLoading does nothing until
     * it exists.
     */
    private LoadingDialog loadingApi;
    private Context context;
    /**
     * Created on the first getLocation request and reused for later ones.
     */
    private BaiduLocationUtils_2 baiduLocationUtils;
    private Handler handler;
    /**
     * Parsed from the USERINFO preference. Its string members come back with their JSON quotes,
     * which the getters strip.
     */
    private JsonObject USERINFO;
    /**
     * Kept so that toLoginMiddlePage does not open a second login dialog while one is still
     * showing.
     */
    private LoginDialog loginDialog;

    /**
     * Holds the last reply built. Every bridge method overwrites it and most return or send it at
     * once, so its value only matters until it is sent.
     */
    private JsResBean jsResBean;

    /**
     * File the camera writes into. Below API 24 it is the same file as mFileFromCamera; from API
     * 24 on it is a temp file in DCIM. The camera result listener reads the photo from it.
     */
    private File mTakePhotoFile;//拍摄照片的File

    /**
     * Set on every getCamera launch. The result listener only processes a photo when this is
     * non-null.
     */
    private File mFileFromCamera;

    //同步方法 js
    @JavascriptInterface
    public String byccsyncJsbridgecalledmethod(Object params) {
        // The cast sits outside every try block, so an argument that is not a JSONObject throws
        // out of this method instead of producing a reply.
        JSONObject obj = (JSONObject) params;

        String name = "";
        try {
            // On this path the name sits at the top level of the request, while the async path
            // reads it from data. A missing name leaves "" and ends in 404.
            name = obj.getString("name");
        } catch (Exception e) {
        }
        int isLogin = 0;

        try {
            // Top-level flag, where 1 means the call needs a login. A missing or non-integer value
            // leaves 0, which skips the login check.
            isLogin = obj.getInt("isLogin");
        } catch (Exception e) {
        }

        // Login gate. When isLogin is 1 and the stored TOKEN is empty, the call is refused with
        // 403 before any dispatch. For example, {name:"getUserInfo", isLogin:1} with no token
        // gives 403.
        if ((1 == isLogin) && TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            jsResBean = new JsResBean(403, "");
            return jsResBean.toString();
        }

        // Each branch hands the whole request to its handler, which reads its arguments from
        // obj.data. Any exception a handler throws ends up in the catch below as 402.
        try {
            //[获取用户token(同步)]  getUserToken
            if ("getUserToken".equals(name)) {
                return getUserToken();
            }
            //[获取用户信息(同步)]  getUserInfo
            else if ("getUserInfo".equals(name)) {
                return getUserInfo();
            }
            //[获取用户头像(同步)]  getUserAvatar
            else if ("getUserAvatar".equals(name)) {
                return getUserAvatar();
            }
            //[获取用户手机号(同步)]  getUserMobile
            else if ("getUserMobile".equals(name)) {
                return getUserMobile();
            }
            //[获取系统类型(同步)]  systemType
            else if ("systemType".equals(name)) {
                return getSystemType();
            }
            //[获取设备信息(同步)]  getDeviceInfo
            else if ("getDeviceInfo".equals(name)) {
                return getDeviceInfo();
            }
            //[获取版本(同步)]  getCodeVersion
            else if ("getCodeVersion".equals(name)) {
                return getCodeVersion();
            }
            //获取屏幕宽度
            else if ("getScreenWidth".equals(name)) {
                return getScreenWidth();
            }
            //获取屏幕高度
            else if ("getScreenHeight".equals(name)) {
                return getScreenHeight();
            }
            // 获取安全区域顶部 即状态栏高度
            else if ("getSafeAreaTop".equals(name)) {
                return getSafeAreaTop();
            }
            // 获取安全区域底部 即底部虚拟按键高度
            else if ("getSafeAreaBottom".equals(name)) {
                return getSafeAreaBottom();
            }
            // 控制原生导航栏显示
            else if ("controlNativeHeader".equals(name)) {
                return controlNativeHeader(obj);
            }
            //  控制状态栏显示
            else if ("controlStatusbar".equals(name)) {
                return controlStatusbar(obj);
            }
            // open_native 唤醒原生
            else if ("openNativePage".equals(name)) {
                return openNativePage(obj);
            }
            //返回首页
            else if ("goHome".equals(name)) {
                // Answers 200 as soon as goHome returns, whatever goHome did.
                goHome(null);
                jsResBean = new JsResBean(200, "");
                return jsResBean.toString();
            }
            //[打开三方应用及浏览器]
            else if ("openThirdPartyApp".equals(name)) {
                return openThirdPartyApp(obj);
            }
            //  打开webview
            else if ("openWebview".equals(name)) {
                return openWebview(obj);
            }
            // getTaobaoAuth 淘宝认证
            else if ("getTaobaoAuth".equals(name)) {
                return getTaobaoAuth();
            }
            //  关闭webview
            else if ("closeWebview".equals(name)) {
                return closeWebview();
            }
            //  showLoading
            else if ("showLoading".equals(name)) {
                return showLoading();
            }
            //  hideLoading
            else if ("hideLoading".equals(name)) {
                return hideLoading();
            }
            //  toast提示
            else if ("toast".equals(name)) {
                return toast(obj);
            }
            //  文字分享
            else if ("getShareText".equals(name)) {
                return shareText(obj);
            }
            //  图片分享
            else if ("getShareImg".equals(name)) {
                return shareImgs(obj);
            }
            //  链接分享
            else if ("getShareLink".equals(name)) {
                return shareLink(obj);
            }
            //  预览图片
            else if ("getPreviewImage".equals(name)) {
                return getPreviewImage(obj);
            }
            //  获取渠道id
            else if ("getbizId".equals(name)) {
                return getbizId();
            }
            //  是否微信环境
            else if ("isWechat".equals(name)) {
                return isWechat();
            }

            //  是否设置交易密码
            else if ("isTransactionPassword".equals(name)) {
                return isTransactionPassword();
            }
            //  获取图片配置
            else if ("getImgConfig".equals(name)) {
                return getImgConfig();
            }
            //  是否显示返回按钮
            else if ("isShowBack".equals(name)) {
                return isShowBack();
            }
            //  获取md5签名
            else if ("getMd5".equals(name)) {
                return getMd5(obj);
            }
            //  setStorage
            else if ("setStorage".equals(name)) {
                return setStorage(obj);
            }
            //  getStorage
            else if ("getStorage".equals(name)) {
                return getStorage(obj);
            }
            //  removeStorage
            else if ("removeStorage".equals(name)) {
                return removeStorage(obj);
            } else {
                // Unknown names get 404 with empty data.
                return new JsResBean(404, "").toString();
            }
        } catch (Exception e) {
            // Also catches runtime errors from the handlers, such as a failed cast of the Context,
            // so a bad call returns 402 instead of throwing back into the bridge.
            return new JsResBean(402, "程序内部异常,请检查参数是否合法，或联系管理员", "").toString();
        }
    }

    //异步 方法 js
    @JavascriptInterface
    public void byccasynJsbridgecalledmethod(final Object params, final CompletionHandler<String> handler) {
        // Every async call runs on its own new thread, so several can overlap, and all replies
        // still reach JavaScript through sendMsg. Inside this method the CompletionHandler
        // parameter is named handler and hides the Handler field.
        new Thread() {
            @Override
            public void run() {
                super.run();
                JSONObject obj = (JSONObject) params;
                String name = "";
                try {
                    // The async request nests the name under data, and each handler then reads its
                    // own arguments one level deeper, for example {data:{name:"getNowTime",
                    // data:{type:"1"}}}.
                    name = obj.getJSONObject("data").getString("name");
                } catch (Exception e) {
                }

                int isLogin = 0;
                try {
                    isLogin = obj.getInt("isLogin");
                } catch (Exception e) {
                }

                // Same login gate as the sync path, but the 403 is delivered through sendMsg.
                if ((1 == isLogin) && TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    jsResBean = new JsResBean(403, "");
                    sendMsg(handler, jsResBean);
                    return;
                }

                try {
                    // 获取位置
                    if ("getLocation".equals(name)) {
                        // The location helper is built once and reused. It receives the
                        // CompletionHandler and the tag "jsLocationnew", and it sends the reply
                        // itself.
                        if (baiduLocationUtils == null) {
                            baiduLocationUtils = new BaiduLocationUtils_2(context);
                        }
                        baiduLocationUtils.start(handler, "jsLocationnew");
                    }
                    //getPicture 选择图片
                    else if ("getPicture".equals(name)) {
                        getPicture(handler);
                    }
                    //  getCamera 调用相机
                    else if ("getCamera".equals(name)) {
                        getCamera(handler);
                    }
                    //  getScan 扫描
                    else if ("getScan".equals(name)) {
                        getScan(handler);
                    }
                    //  savePicture 保存图片
                    else if ("savePicture".equals(name)) {
                        savePicture(handler, obj);
                    }
                    //   粘贴板
                    else if ("getClipBoard".equals(name)) {
                        getClipBoard(handler);
                    }
                    //  复制到粘贴板
                    else if ("coptyToClipBoard".equals(name)) {
                        coptyToClipBoard(handler, obj);
                    }
                    //  是否需要授权
                    else if ("isTaobaoAuth".equals(name)) {
                        isTaobaoAuth(handler);
                    }
                    //  跳转到商品详情页 type: 11|12 淘宝/天猫, 21 京东, 31 拼多多, 41 唯品会
                    else if ("toGoodsdetailPage".equals(name)) {
                        toGoodsdetailPage(handler, obj);
                    }
                    //  弹出新的webview
                    else if ("openFrame".equals(name)) {
                        openFrame(handler, obj);
                    }
                    //  时间选择器
                    else if ("getTimeSelector".equals(name)) {
                        getTimeSelector(handler, obj);
                    }
                    //  提示框选择器
                    else if ("showConfirm".equals(name)) {
                        showConfirm(handler, obj);
                    }
                    //  wxPay 微信支付
                    else if ("wxPay".equals(name)) {
                        wxPay(handler, obj);
                    }
                    //  aliPay 阿里支付
                    else if ("aliPay".equals(name)) {
                        aliPay(handler, obj);
                    }
                    // 获取网络时间
                    else if ("getNowTime".equals(name)) {
                        getNowTime(handler, obj);
                    }
                    // 跳转到登录页面  switch页面
                    else if ("toLogin".equals(name)) {
                        toLogin(handler, obj);
                    }
                    //  预请求广告接口
                    else if ("prestrainAd".equals(name)) {
                        // The ad helpers are given obj.data rather than the whole request, and
                        // each of them reads a further data object from it.
                        prestrainAd(handler, obj.getJSONObject("data"));
                    }
                    //  展示广告
                    else if ("showAd".equals(name)) {
                        showAd(handler, obj.getJSONObject("data"));
                    }
                    //  关闭广告
                    else if ("closeAd".equals(name)) {
                        closeAd(handler, obj.getJSONObject("data"));
                    }
                    //  弹出登录框
                    else if ("toLoginMiddlePage".equals(name)) {
                        toLoginMiddlePage(handler, obj.getJSONObject("data"));
                    } else {
                        // An unknown async name still completes the callback, with 404.
                        jsResBean = new JsResBean(404, "not method ", "");
                        sendMsg(handler, jsResBean);
                    }
                } catch (Exception e) {
                    // Any exception completes the callback with 402 and the exception message as
                    // data. Examples are a missing data object in the ad branches or a host that
                    // is not a BaseActivity.
                    jsResBean = new JsResBean(402, "数据异常", e.getMessage());
                    sendMsg(handler, jsResBean);
                }
            }
        }.start();
    }

    //toLogin 跳转到登录页
    private void toLogin(final CompletionHandler<String> handler, JSONObject obj) throws Exception {
        ((BaseActivity) context).setOnactivityRestartLister(new OnactivityRestartLister() {
            @Override
            public void onActivityRestart() {
                // A token that is null, empty or the literal text "null" counts as logged out and
                // answers 402. Any other token answers 200 with empty data.
                String token = UserInfoUtils.getInstance(context).getToken();
                if (token == null || TextUtils.isEmpty(token) || "null".equals(token)) {
                    HashMap hashMap = new HashMap();
                    jsResBean = new JsResBean(402, hashMap);
                    sendMsg(handler, jsResBean);
                } else {
                    HashMap hashMap = new HashMap();
                    jsResBean = new JsResBean(200, hashMap);
                    sendMsg(handler, jsResBean);
                }
            }
        });
        // No reply is sent here. It comes from the restart listener, which is registered before
        // the login screen starts.
        Intent intent = new Intent(context, MyLoginSelectActivity.class);
        context.startActivity(intent);
    }

    //prestrainAd 预请求广告接口
    private void prestrainAd(final CompletionHandler<String> handler, final JSONObject obj) {
        try {
            // The dispatcher already passed obj.data, so this reads data.data of the original
            // request. A missing object is swallowed, and this method sends no reply in that case.
            ChanShanJiaUtil.prestrainAd(context, obj.getJSONObject("data"), handler);
        } catch (Exception e) {
        }
    }

    //showAd 显示广告
    private void showAd(final CompletionHandler<String> handler, final JSONObject obj) {
        try {
            // Reads data.data of the original request like prestrainAd. Failures are swallowed
            // without a reply.
            ChanShanJiaUtil.showAd(context, obj.getJSONObject("data"), handler);
        } catch (Exception e) {
        }
    }

    //closeAd 关闭广告
    private void closeAd(final CompletionHandler<String> handler, final JSONObject obj) {
        try {
            // Reads data.data of the original request like prestrainAd. Failures are swallowed
            // without a reply.
            ChanShanJiaUtil.closeAd(context, obj.getJSONObject("data"), handler);
        } catch (Exception e) {
        }
    }

    //toLoginMiddlePage 弹出登录框
    private void toLoginMiddlePage(final CompletionHandler<String> jsHandler, JSONObject obj) {
        ((BaseActivity) context).setOnactivityRestartLister(new OnactivityRestartLister() {
            @Override
            public void onActivityRestart() {
                // Same token test as toLogin: null, empty or "null" gives 402, and anything else
                // gives 200.
                String token = UserInfoUtils.getInstance(context).getToken();
                if (token == null || TextUtils.isEmpty(token) || "null".equals(token)) {
                    HashMap hashMap = new HashMap();
                    jsResBean = new JsResBean(402, hashMap);
                    sendMsg(jsHandler, jsResBean);
                } else {
                    HashMap hashMap = new HashMap();
                    jsResBean = new JsResBean(200, hashMap);
                    sendMsg(jsHandler, jsResBean);
                }
            }
        });
        try {

            // Here handler means the Handler field, because the callback parameter is named
            // jsHandler. The dialog is built on that Handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A new login dialog is made only when none exists or the previous one is no
                    // longer showing.
                    if (loginDialog == null || !loginDialog.isShowing()) {
                        loginDialog = new LoginDialog(context, R.style.login_dialog);
                        if (!loginDialog.isShowing()) {
                            loginDialog.show();
                            // The window attributes are changed after show() and written back, so
                            // the dialog covers the screen width and height that ScreenTools
                            // reports.
                            WindowManager.LayoutParams params = loginDialog.getWindow().getAttributes();//获取窗口设置
                            params.width = ScreenTools.instance(context).getScreenWidth();//设置宽度
                            params.height = ScreenTools.instance(context).getScreenHeight();
                            loginDialog.getWindow().setAttributes(params);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    //getNowTime 获取网络时间
    private void getNowTime(final CompletionHandler<String> handler, JSONObject obj) throws Exception {
        // type is read from data.data.type. A missing value leaves "0", and only "1" asks for the
        // precise network time; every other value asks for the fast one.
        String type = "0";//type 1: 精准时间（需要联网）；其它：快速时间
        try {
            type = obj.getJSONObject("data").getJSONObject("data").getString("type");
        } catch (Exception e) {
        }
        if ("1".equals(type)) {
            // The two branches differ only in the boolean passed to getNetTime. Both answer 200
            // with the string HttpUitl delivers under time, and no failure code is sent from here.
            HttpUitl.getNetTime(true, new HttpUitl.CallTimeBack() {
                @Override
                public void time(String msg) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("time", msg);
                    jsResBean = new JsResBean(200, hashMap);
                    sendMsg(handler, jsResBean);
                }
            });
        } else {
            HttpUitl.getNetTime(false, new HttpUitl.CallTimeBack() {
                @Override
                public void time(String msg) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("time", msg);
                    jsResBean = new JsResBean(200, hashMap);
                    sendMsg(handler, jsResBean);
                }
            });

        }
    }


    //getMd5 获取HmacMd5 签名
    private String getMd5(JSONObject obj) {
        String str = "";
        try {
            // str is read from data.str. A missing str or a failing HMAC call answers 500;
            // otherwise the reply is 200 with the signature under sign.
            str = obj.getJSONObject("data").getString("str");
            HashMap hashMap = new HashMap();
            hashMap.put("sign", HttpUitl.getHmacMd5Str(str));
            jsResBean = new JsResBean(200, hashMap);
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "");
        }
        return jsResBean.toString();
    }

    //setStorage 设置本地缓存
    private String setStorage(JSONObject obj) {
        final HashMap hashMap = new HashMap();

        try {
            String key = obj.getJSONObject("data").getString("key");
            String value = obj.getJSONObject("data").getString("value");
            // Both key and value must be non-empty. An empty value is refused with 500 rather than
            // stored, so clearing a key goes through removeStorage.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // The value is stored as a string under the prefixed key, so key "lang" becomes
                // the preference "android_web_lang".
                SharedPreferencesUtils.put(context, STORAGE_WEB_KEY + key, value);
                jsResBean = new JsResBean(200, hashMap);
            } else {
                jsResBean = new JsResBean(500, hashMap);
            }
        } catch (Exception e) {
            jsResBean = new JsResBean(500, hashMap);
        }

        return jsResBean.toString();
    }

    //getStorage 获取本地缓存
    private String getStorage(JSONObject obj) {
        final HashMap hashMap = new HashMap();
        try {
            String key = obj.getJSONObject("data").getString("key");
            if (!TextUtils.isEmpty(key)) {
                // An unknown key still answers 200, with value "" taken from the default.
                hashMap.put("value", SharedPreferencesUtils.get(context, STORAGE_WEB_KEY + key, ""));
                jsResBean = new JsResBean(200, hashMap);
            } else {
                jsResBean = new JsResBean(500, hashMap);
            }
        } catch (Exception e) {
            jsResBean = new JsResBean(500, hashMap);
        }
        return jsResBean.toString();
    }

    //removeStorage 删除本地缓存
    private String removeStorage(JSONObject obj) {
        final HashMap hashMap = new HashMap();
        try {
            String key = obj.getJSONObject("data").getString("key");

            if (!TextUtils.isEmpty(key)) {
                // Removing a key that was never set still answers 200.
                SharedPreferencesUtils.remove(context, STORAGE_WEB_KEY + key);
                jsResBean = new JsResBean(200, hashMap);
            } else {
                jsResBean = new JsResBean(500, hashMap);
            }
        } catch (Exception e) {
            jsResBean = new JsResBean(500, hashMap);
        }
        return jsResBean.toString();
    }

    //isShowBack 是否显示返回按钮
    private String isShowBack() {
        HashMap hashMap = new HashMap();
        // Only the exact string "1" in isShowBack gives true; anything else, including null, gives
        // false.
        hashMap.put("isShowBack", "1".equals(isShowBack));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //getImgConfig 图片基础配置
    private String getImgConfig() {
        // Sends the app-wide IMG_CONFIG object as the data of a 200 reply.
        jsResBean = new JsResBean(200, AppApplication.IMG_CONFIG);
        return jsResBean.toString();
    }

    //isTransactionPassword 是否设置交易密码
    private String isTransactionPassword() {
        HashMap hashMap = new HashMap();
        // A missing PAY_PASSWORD defaults to "0", so an absent value reads as not set.
        if ("0".equals(String.valueOf(SharedPreferencesUtils.get(context, "PAY_PASSWORD", "0")))) {
            // 未设置
            hashMap.put("isTransactionPassword", false);

        } else {
            // 已设置
            hashMap.put("isTransactionPassword", true);
        }
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //isWechat  是否需要微信小程序
    private String isWechat() {
        HashMap hashMap = new HashMap();
        // The answer is false when the config map is null, or when PROGRAM_INDEX is missing or
        // empty. A missing entry turns into the text "null" through String.valueOf. Any other
        // value gives true.
        if (AppApplication.WX_XCX_CONFIG == null || TextUtils.isEmpty(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX")))
                || "null".equals(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX")))) {
            hashMap.put("isWechat", false);
        } else {
            hashMap.put("isWechat", true);
        }
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //getbizId 获取 渠道id
    private String getbizId() {
        HashMap hashMap = new HashMap();
        // A BIZID of 0 is treated as not set and answers 402 with empty data.
        if (Url.getInstance().BIZID == 0) {
            jsResBean = new JsResBean(402, hashMap);
        } else {
            hashMap.put("bizId", Url.getInstance().BIZID);
            jsResBean = new JsResBean(200, hashMap);
        }
        return jsResBean.toString();
    }

    //getPreviewImage 预览图片
    private String getPreviewImage(JSONObject obj) throws Exception {
        final JSONArray imgs;
        try {
            imgs = obj.getJSONObject("data").getJSONArray("images");
            // An empty images array answers 500 "参数为空". A missing array throws and answers 500
            // "参数异常".
            if (imgs.length() > 0) {
                // The preview opens later on the Handler's thread, and the 200 is returned before
                // it starts.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<UserViewInfo> infos = new ArrayList<>();
                        for (int i = 0; i < imgs.length(); i++) {
                            try {
                                // Entries that cannot be read as strings are skipped, so the
                                // preview may hold fewer images than the page sent.
                                UserViewInfo info = new UserViewInfo(imgs.getString(i));
                                infos.add(info);
                            } catch (Exception e) {
                            }
                        }
                        // Opens at the first image, not fullscreen, with a dot indicator. The
                        // Context must be an Activity for this cast.
                        GPreviewBuilder.from((Activity) context)
                                .to(FullImageAllActivity.class)
                                .setData(infos)
                                .setCurrentIndex(0)
                                .setFullscreen(false)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();
                    }
                });
                jsResBean = new JsResBean(200, "显示成功", "");
            } else {
                jsResBean = new JsResBean(500, "参数为空", "");
            }

        } catch (Exception e) {
            jsResBean = new JsResBean(500, "参数异常", "");
        }

        return jsResBean.toString();
    }

    //toast 提示
    private String toast(JSONObject obj) throws Exception {
        try {
            final String msg = obj.getJSONObject("data").getString("msg");
            // getString throws on a missing key, so msg and position are both required. A missing
            // position answers 500 even when a message is present, and an empty msg answers 500
            // too.
            final String position = obj.getJSONObject("data").getString("position");
            if (!TextUtils.isEmpty(msg)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Gravity defaults to centre, and only "top" and "bottom" change it. For
                        // example, "left" still shows the toast centred.
                        int gravity = Gravity.CENTER;
                        if ("top".equals(position)) {
                            gravity = Gravity.TOP;
                        } else if ("middle".equals(position)) {
                            gravity = Gravity.CENTER;
                        } else if ("bottom".equals(position)) {
                            gravity = Gravity.BOTTOM;
                        }
                        ToastUtils.show(context, msg, gravity);

                    }
                });
                jsResBean = new JsResBean(200, "显示成功", "");
            } else {
                jsResBean = new JsResBean(500, "参数为空", "");
            }

        } catch (Exception e) {
            jsResBean = new JsResBean(500, "参数异常", "");
        }
        return jsResBean.toString();
    }

    public void goBack(final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseWebViewActivity_forApi) {

                    DWebView webView = ((BaseWebViewActivity_forApi) context).webView;
                    RelativeLayout webFrameLayout = ((BaseWebViewActivity_forApi) context).webFrameLayout;
                    DWebView webFrameView = null;
                    try {
                        // Looks for the first frame webview. Each child of webFrameLayout is
                        // expected to be a LinearLayout whose first child is the DWebView added by
                        // createWebView. A child of another type throws, which is caught and ends
                        // the search.
                        for (int i = 0; i < webFrameLayout.getChildCount(); i++) {
                            View v = webFrameLayout.getChildAt(i);
                            LinearLayout relativeLayout = (LinearLayout) v;
                            if (relativeLayout.getChildAt(0) instanceof DWebView) {
                                webFrameView = (DWebView) relativeLayout.getChildAt(0);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Walks back through the frame history, with n entries. When n is 3 or more it
                    // loads entry n-2 and drops the last entry. When n is 2 it does the same only
                    // once, guarded by canCloseFrameWebView. For example, [A,B,C] loads B and
                    // leaves [A,B], and a later call loads A and leaves [A].
                    if (webFrameView != null && frameWebViewHistory.size() > 0) {
                        // The frame's own back stack is cleared before each reload, so
                        // frameWebViewHistory is the only history used for frames. The reloaded
                        // URL is already in the list, so its page-finished event does not add it
                        // again.
                        webFrameView.clearHistory();
                        int hasFrameUrl = frameWebViewHistory.size() - 2;
                        if (hasFrameUrl > 0) {
                            webFrameView.loadUrl(frameWebViewHistory.get(hasFrameUrl));
                            frameWebViewHistory.remove(frameWebViewHistory.size() - 1);
                            return;
                        } else if (hasFrameUrl == 0) {
                            //有两个webview时候，并且现在这个webview是frame
                            if (!canCloseFrameWebView) {
                                canCloseFrameWebView = true;
                                webFrameView.loadUrl(frameWebViewHistory.get(hasFrameUrl));
                                frameWebViewHistory.remove(frameWebViewHistory.size() - 1);
                                return;
                            }
                        }
                    }
                    // Every other case ends here: one entry, a second two-entry step, or no frame.
                    // The frame history is emptied and the main webview goes back if it can;
                    // otherwise the activity finishes.
                    frameWebViewHistory.clear();

                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        ((BaseWebViewActivity_forApi) context).finish();
                    }

                }

            }

        });
    }

    //getShareText 文字分享
    private String shareText(JSONObject obj) throws Exception {
        // All sharing runs on the Handler thread and its outcome is not reported. The 200 below is
        // returned as soon as the work is posted, and any error inside, such as a missing text or
        // type, is swallowed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject dataobj = obj.getJSONObject("data");
                    String shareText = dataobj.getString("text");
                    // type picks one of the targets 0 to 5. Type 5 and unknown values share
                    // nothing.
                    int type = dataobj.getInt("type");
                    HashMap hashMap = new HashMap();
                    switch (type) {

                        case 0://   分享到微信好友  0-5    number  NO
                            ShareUtils.getInstance(context).shareTextToWx(shareText, 0);
                            break;
                        case 1://   分享到微信朋友圈   number  NO
                            ShareUtils.getInstance(context).shareTextToWx(shareText, 1);
                            break;
                        case 2:// 分享到QQ好友（需本地安装有qq）
                            ShareManager shareManager2 = new ShareManager(context);
                            shareManager2.shareTxtToQQ(shareText, new ShareManager.ShareLister() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail() {

                                }
                            });

                            break;
                        case 3://   分享微博
                            WeiBoShareUtil.getInstance(context).shareText("", "", shareText);
                            break;
                        case 4://   分享QQ空间
                            ShareManager shareManager = new ShareManager(context);
                            shareManager.shareTxtToQQ(shareText, new ShareManager.ShareLister() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail() {

                                }
                            });
                            break;
                        case 5://   分享其他
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        jsResBean = new JsResBean(200, "");
        return jsResBean.toString();
    }

    //getShareImg 图片分享
    private String shareImgs(final JSONObject obj) throws Exception {
        handler.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {

                try {
                    HashMap hashMap = new HashMap();
                    JSONObject dataobj = obj.getJSONObject("data");
                    // data.url must be an array, and entries that cannot be read as strings are
                    // skipped. If nothing is left, the share ends silently after the page has
                    // already received 200.
                    JSONArray array = dataobj.getJSONArray("url");
                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            imgUrls.add(array.getString(i));
                        } catch (Exception e) {
                        }
                    }
                    if (imgUrls.size() <= 0) {
                        return;
                    }
                    int type = dataobj.getInt("type");
                    ShareManager shareManager = new ShareManager(context);
                    switch (type) {
                        case 0://   分享到微信好友  0-5    number  NO
                            share(0, "", imgUrls, "wchat");
                            break;
                        case 1://   分享到微信朋友圈   number  NO

                            // Targets 1 and 3 use only the first image. Targets 2 and 5 hand the
                            // whole list to the system share, and targets 0 and 4 go through share
                            // and shareQQzone.
                            ShareUtils.getInstance(context).shareImageToWx(imgUrls.get(0), "", "", 1, new ShareManager.ShareLister() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail() {

                                }
                            });
                            break;
                        case 2:// 分享到QQ好友（需本地安装有qq）
                            shareManager.systemShareImages(imgUrls);
                            break;
                        case 3://   分享微博
                            WeiBoShareUtil.getInstance(context).shareImage("", "", imgUrls.get(0));
                            break;
                        case 4://   分享QQ空间
                            shareQQzone(1, "", imgUrls, "qq");
                            break;
                        case 5://   分享其他
                            shareManager.systemShareImages(imgUrls);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });

        jsResBean = new JsResBean(200, "");
        return jsResBean.toString();
    }

    //getShareLink 链接分享
    private String shareLink(final JSONObject obj) throws Exception {
        handler.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                try {
                    HashMap hashMap = new HashMap();
                    final ShareManager shareManager = new ShareManager(context);
                    JSONObject dataobj = obj.getJSONObject("data");
                    String thumb = "";
                    String title = "";
                    String descript = "";
                    String shortUrl = "";
                    // thumb, title, description and contentUrl are optional and default to empty
                    // strings. type is required, and a missing type is swallowed without any
                    // share.
                    try {
                        thumb = dataobj.getString("thumb");
                    } catch (Exception e) {
                    }
                    try {
                        title = dataobj.getString("title");
                    } catch (Exception e) {
                    }
                    try {
                        descript = dataobj.getString("description");
                    } catch (Exception e) {
                    }
                    try {
                        shortUrl = dataobj.getString("contentUrl");
                    } catch (Exception e) {
                    }
                    int type = dataobj.getInt("type");
                    switch (type) {
                        case 0://   分享到微信好友  0-5    number  NO
                            ShareUtils.getInstance(context).shareUrlToWx(shortUrl, title, descript, thumb, 0, new ShareManager.ShareLister() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail() {

                                }
                            });
                            break;
                        case 1://   分享到微信朋友圈   number  NO
                            ShareUtils.getInstance(context).shareUrlToWx(shortUrl, title, descript, thumb, 1, new ShareManager.ShareLister() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail() {

                                }
                            });
                            break;
                        case 2:// 分享到QQ好友（需本地安装有qq）

                            shareManager.setShareUrl(0, shortUrl, title, descript, "qq");
                            break;
                        case 3://   分享微博
                            // The content URL is passed as both the second and the fourth argument
                            // here.
                            WeiBoShareUtil.getInstance(context).shareUrl(title, shortUrl, descript, shortUrl);
                            break;
                        case 4://   分享QQ空间
                            NewShareManager shareManager3 = new NewShareManager(context);
                            shareManager3.setShareUrlToQQzoneByQQ(0, shortUrl, title, descript, "qq");
                            break;
                        case 5://   分享其他
                            shareManager.systemShareTxt(shortUrl);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });

        jsResBean = new JsResBean(200, "");
        return jsResBean.toString();
    }

    //微信支付-weixinAppPay
    private void wxPay(final CompletionHandler<String> jsHandler, final JSONObject obj) throws Exception {
        // Everything below runs on the Handler thread: argument parsing, the phone-number check,
        // listener registration and the pay call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                WxaPayUtils wxaPayUtils = new WxaPayUtils(context);
                JSONObject infoDataObj = null;
                try {
                    // The payment fields live at data.data. Without that object the call answers
                    // 500.
                    infoDataObj = obj.getJSONObject("data").getJSONObject("data");
                } catch (Exception e) {
                }
                if (infoDataObj == null) {
                    jsResBean = new JsResBean(500, "");
                    sendMsg(jsHandler, jsResBean);
                    return;
                }
                String appid = "";
                String mch_id = "";
                String prepay_id = "";
                String nonce_str = "";
                String timestamp = "";
                String sign = "";
                try {
                    // Each field defaults to an empty string when missing and is passed on
                    // unchanged. The page's apiKey, orderId and timeStamp map to appid, prepay_id
                    // and timestamp.
                    appid = infoDataObj.getString("apiKey");//微信平台 appid
                } catch (Exception e) {
                }
                try {
                    mch_id = infoDataObj.getString("mchId");//商户号
                } catch (Exception e) {
                }
                try {
                    prepay_id = infoDataObj.getString("orderId");//预支付交易会话标识
                } catch (Exception e) {
                }
                try {
                    nonce_str = infoDataObj.getString("nonceStr");//随机字符串
                } catch (Exception e) {
                }
                try {
                    timestamp = infoDataObj.getString("timeStamp");//时间戳
                } catch (Exception e) {
                }
                try {
                    sign = infoDataObj.getString("sign");//签名
                } catch (Exception e) {
                }

                // Payment needs a bound phone number. Without one the user sees a toast and a
                // binding screen, and the call returns without any reply to JavaScript.
                if (TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {
                    //未绑定手机号
                    Toast toast = Toast.makeText(context, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // One-tap binding is used only when the verification SDK reports it is
                    // available and PHONE_LOGIN_MODE is "1" or "2". Otherwise the mobile login
                    // screen opens in bind mode with isAllowJump set to false.
                    if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null &&
                            ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ||
                                    "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                        JpushLoginUtils.getInstance(context)
                                .bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                    } else {
                        Intent intent = new Intent(context, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        context.startActivity(intent);
                    }
                    return;
                }

                ((BaseActivity) context).setOnactivityRestartLister(new OnactivityRestartLister() {
                    @Override
                    public void onActivityRestart() {
                        // WXPayEntryActivity.ERRCORD holds -10 when no payment result has been
                        // recorded. A recorded 0 answers 200 and any other recorded code answers
                        // 402. The code is then reset to -10 so a later restart does not reuse it,
                        // and no recorded result also answers 402.
                        if (WXPayEntryActivity.ERRCORD != -10) {
                            if (WXPayEntryActivity.ERRCORD == 0) {
                                jsResBean = new JsResBean(200, "支付成功", "");
                                sendMsg(jsHandler, jsResBean);
                            } else {
                                jsResBean = new JsResBean(402, "支付异常", "");
                                sendMsg(jsHandler, jsResBean);
                            }
                            WXPayEntryActivity.ERRCORD = -10;
                        } else {
                            jsResBean = new JsResBean(402, "支付异常", "");
                            sendMsg(jsHandler, jsResBean);
                        }

                    }
                });
                // The listener is registered before the pay call so it is in place when the host
                // comes back. The package value is always "Sign=WXPay".
                wxaPayUtils.wxPay(appid, mch_id, prepay_id, nonce_str, timestamp, "Sign=WXPay", sign);
            }
        });
    }

    private void shareQQzone(int type, String linkUrl, ArrayList<String> ImgUrlList, String pkg) {
        // Shares the images through NewShareManager with empty callbacks, so nothing is reported
        // to JavaScript.
        NewShareManager shareManager = new NewShareManager(context);
        shareManager.setShareImageToQQzoneByQQ(type, ImgUrlList, linkUrl, pkg, new NewShareManager.ShareLister() {
            @Override
            public void success() {

            }

            @Override
            public void fail() {

            }
        });

    }

    //支付宝支付-alipay
    private void aliPay(final CompletionHandler<String> jsHandler, final JSONObject obj) throws Exception {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = "";
                try {
                    // orderInfo is read from data.data. A missing or empty value answers 500
                    // "参数错误".
                    data = obj.getJSONObject("data").getJSONObject("data").getString("orderInfo");
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(data)) {
                    // Same phone-binding precondition and flow as wxPay. When no mobile number is
                    // bound, the call returns without a reply.
                    if (TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {
                        //未绑定手机号
                        Toast toast = Toast.makeText(context, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (JVerificationInterface.checkVerifyEnable(context) &&
                                AppApplication.USER_CONFIG != null &&
                                ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ||
                                        "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                            JpushLoginUtils.getInstance(context)
                                    .bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                        } else {
                            Intent intent = new Intent(context, MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                            context.startActivity(intent);
                        }
                        return;
                    }
                    try {
                        AliPayUtil.alpayCallBack((Activity) context, data, new AliPayUtil.AliPayCallBackLister() {
                            @Override
                            public void callback(int status, Map<String, String> result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int resultStatus = -1;
                                        try {
                                            // resultStatus arrives as a string in the result map,
                                            // and a missing or non-numeric value leaves -1. Only
                                            // 9000 answers 200; for example, "6001" answers 402.
                                            resultStatus = Integer.valueOf(String.valueOf(result.get("resultStatus")));
                                        } catch (Exception e) {
                                        }
                                        if (resultStatus == 9000) {
                                            // 支付成功
                                            jsResBean = new JsResBean(200, "支付成功", "");
                                            sendMsg(jsHandler, jsResBean);
                                        } else {
                                            jsResBean = new JsResBean(402, "支付异常", "");
                                            sendMsg(jsHandler, jsResBean);
                                        }
                                    }
                                });
                            }
                        }, 1);
                    } catch (Exception e) {
                        // Reached when AliPayUtil throws or the Context is not an Activity.
                        jsResBean = new JsResBean(402, "支付异常", "");
                        sendMsg(jsHandler, jsResBean);

                    }
                } else {
                    jsResBean = new JsResBean(500, "参数错误", "");
                    sendMsg(jsHandler, jsResBean);
                }
            }
        });
    }

    //分享操作
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void share(int type, String linkUrl, ArrayList<String> ImgUrlList, String pkg) {
        // Success and failure only send the empty messages 1 and -1 to the Handler field. Nothing
        // is sent to JavaScript.
        ShareManager shareManager = new ShareManager(context);
        shareManager.setShareImage(type, ImgUrlList, linkUrl, pkg, new ShareManager.ShareLister() {
            @Override
            public void success() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail() {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    //showConfirm 提示框
    private void showConfirm(final CompletionHandler<String> jsHandler, final JSONObject obj) throws Exception {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject infoDataObj = null;
                try {
                    // The arguments live at data.data, and without them the call answers 500. A
                    // JSONException here is only printed.
                    infoDataObj = obj.getJSONObject("data").getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (infoDataObj == null) {
                    jsResBean = new JsResBean(500, "");
                    sendMsg(jsHandler, jsResBean);
                    return;
                }
                String title = "";
                String content = "";
                String cancelText = "";
                String confirmText = "";
                boolean showCancel = true;
                boolean showConfirm = true;
                try {
                    title = infoDataObj.getString("title");//标题
                } catch (Exception e) {
                }
                try {
                    content = infoDataObj.getString("content");//内容
                } catch (Exception e) {
                }
                // Missing cancelText and confirmText fall back to the labels set in their catch
                // blocks. Missing title and content stay empty, and both buttons stay visible
                // unless the page turns them off.
                try {
                    cancelText = infoDataObj.getString("cancelText");//左侧文案
                } catch (Exception e) {
                    cancelText = "取消";
                }
                try {
                    confirmText = infoDataObj.getString("confirmText");//右侧文案
                } catch (Exception e) {
                    confirmText = "确认";
                }
                try {
                    showCancel = infoDataObj.getBoolean("showCancel");//是否需要cancel按钮 默认true
                } catch (Exception e) {
                }
                try {
                    showConfirm = infoDataObj.getBoolean("showConfirm");//是否需要confirm按钮 默认true
                } catch (Exception e) {
                }
                CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, content,
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                //确认按钮返回的是confirm ,取消按钮 的返回是cancel
                                HashMap hashMap = new HashMap();
                                // Both buttons dismiss the dialog and answer 200; only clickType
                                // tells them apart.
                                hashMap.put("clickType", confirm ? "confirm" : "cancel");
                                dialog.dismiss();
                                jsResBean = new JsResBean(200, hashMap);
                                sendMsg(jsHandler, jsResBean);
                            }
                        });
                // Each show flag maps true to VISIBLE and false to GONE.
                commomDialog.isShowCancel(showCancel ? View.VISIBLE : View.GONE);
                commomDialog.setIsShowConfirm(showConfirm ? View.VISIBLE : View.GONE);
                commomDialog.setPositiveButton(confirmText);
                commomDialog.setNegativeButton(cancelText);
                commomDialog.setTitle(title);
                commomDialog.show();
            }
        });
    }

    //getTimeSelector 时间选择器
    public void getTimeSelector(final CompletionHandler<String> jsHandler, final JSONObject obj) throws Exception {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The return format comes from data.data.type and defaults to
                // DATE_TO_STRING_DETAIAL_PATTERN. It also decides which picker wheels are shown.
                String formatStr = DateUtils.DATE_TO_STRING_DETAIAL_PATTERN;
                try {
                    formatStr = obj.getJSONObject("data").getJSONObject("data").getString("type");//返回数据格式
                } catch (Exception e) {
                }
                // The picker opens on today's date, formatted in the short pattern.
                String now = DateFormatUtils.long2Str(System.currentTimeMillis(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
                long minTime = DateFormatUtils.str2Long("2009-05-01", false);
                // Date.getYear counts from 1900, so adding 1910 gives the year ten years after the
                // current one. In year Y the selectable range runs from 2009-05-01 to
                // (Y+10)-05-01.
                String _data = (new Date().getYear() + 1910) + "-05-01";
                final String t = formatStr;
                CustomDatePicker customDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
                    @Override
                    public void onTimeSelected(long timestamp) {
                        HashMap hashMap = new HashMap();
                        // The picked timestamp is formatted with the requested pattern and
                        // answered with 200. Because the picker cannot be cancelled, this is the
                        // only reply path.
                        hashMap.put("time", DateFormatUtils.long2Str_format(timestamp, t));
                        jsResBean = new JsResBean(200, hashMap);
                        sendMsg(jsHandler, jsResBean);
                    }

                }, minTime, DateFormatUtils.str2Long(_data, false));
                // 不允许点击屏幕或物理返回键关闭
                customDatePicker.setCancelable(false);
                // The checks ignore case, so both "HH" and "hh" turn on hours and minutes. For
                // example, "yyyy-MM-dd" shows the day wheel without time, and "yyyy-MM" shows
                // neither. An empty format leaves the picker defaults.
                if (!TextUtils.isEmpty(formatStr)) {
                    // 显示天数
                    customDatePicker.setCanShowDay(formatStr.toLowerCase().contains("dd"));
                    // 显示时和分
                    customDatePicker.setCanShowPreciseTime(formatStr.toLowerCase().contains("hh"));
                }
                // 不允许循环滚动
                customDatePicker.setScrollLoop(false);
                // 不允许滚动动画
                customDatePicker.setCanShowAnim(false);
                customDatePicker.show(now);
            }
        });

    }


    //openFrame 弹出新的 webview
    public void openFrame(final CompletionHandler<String> jsHandler, final JSONObject obj) throws Exception {
        // Parsing happens on the async worker thread and the frame is built on the Handler thread.
        // url and rect are required. The rest have defaults: x and y 0, w and h empty, name
        // "web_frame", no bounce, and a white background.
        String url = "";
        JSONObject data = null;
        JSONObject rectObj = null;
        int x = 0;
        int y = 0;
        String w = "";
        String h = "";
        String name = "web_frame";
        boolean bounces = false;
        String bgColor = "#FFFFFF";

        try {
            // A missing data.data, url or rect ends in the outer catch and answers 500 "参数异常".
            data = obj.getJSONObject("data").getJSONObject("data");
            url = data.getString("url");//加载的链接
            rectObj = data.getJSONObject("rect");//弹出框位置和大小
            try {
                x = rectObj.getInt("x");//弹出框位置
            } catch (Exception e) {
            }
            try {
                y = rectObj.getInt("y");//弹出框位置
            } catch (Exception e) {
            }
            try {
                // w and h are read as strings so that "auto" can be sent. Numeric values are
                // treated as dp later.
                w = rectObj.getString("w");//宽度
            } catch (Exception e) {
            }
            try {
                h = rectObj.getString("h");//高度
            } catch (Exception e) {
            }
            try {
                name = data.getString("name");//webview标志
            } catch (Exception e) {
            }
            try {
                bounces = data.getBoolean("bounces");//回弹效果
            } catch (Exception e) {
            }
            try {
                bgColor = data.getString("bgColor");//背景颜色
            } catch (Exception e) {
            }
            Message msgRegister = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putInt("x", x);
            bundle.putInt("y", y);
            bundle.putString("w", w);
            bundle.putString("h", h);
            bundle.putString("name", name);
            bundle.putBoolean("bounces", bounces);
            bundle.putString("bgColor", bgColor);
            // createWebView sends the reply itself; only an exception thrown from it becomes 402
            // here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        createWebView(bundle, jsHandler);
                    } catch (Exception e) {
                        jsResBean = new JsResBean(402, "创建异常", "");
                        sendMsg(jsHandler, jsResBean);
                    }
                }
            });
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "参数异常", "");
            sendMsg(jsHandler, jsResBean);
        }
    }

    /**
     * Every frame webview created by this JsApi, in creation order. Its size after each addition
     * picks the container colour.
     */
    private ArrayList<DWebView> listWebview = new ArrayList<>();

    /**
     * Builds a frame, which is a LinearLayout holding a new DWebView placed inside the host's
     * webFrameLayout. It answers 200 once the frame is added, or 402 when the host is not a
     * BaseWebViewActivity_forApi. The method is synchronized on this JsApi, so two frames are
     * never built at the same time.
     */
    @SuppressLint("ResourceAsColor")
    private synchronized void createWebView(final Bundle bundle, final CompletionHandler<String> handler) throws Exception {
        String url = bundle.getString("url");
        int x = bundle.getInt("x");
        int y = bundle.getInt("y");
        String w = bundle.getString("w");
        String h = bundle.getString("h");
        String name = bundle.getString("name");
        boolean bounces = bundle.getBoolean("bounces");
        String bgColor = bundle.getString("bgColor");
        if (context instanceof BaseWebViewActivity_forApi) {

            // View ids: the millisecond time cast to int keeps only its low 32 bits, and a random
            // 0 to 999 is added. The container takes that value and the webview takes that value
            // plus one.
            int time = (int) new Date().getTime() + new Random().nextInt(1000);
            final LinearLayout ll = new LinearLayout(context);
            ll.setId(time);
            final DWebView webView = new DWebView(context);
            // This JsApi is exposed to the frame's page only when DWebView.isAppPage accepts the
            // URL. Other pages load without the bridge.
            if (DWebView.isAppPage(url)) {
                webView.addJavascriptObject(this, null);
            }
            webView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            // The name sent from JavaScript becomes the webview's tag.
            webView.setTag(name);
            webView.setId(time + 1);
            listWebview.add(webView);
            int ww = ViewGroup.LayoutParams.MATCH_PARENT;
            // For width and height, "auto" or anything that is not an integer gives MATCH_PARENT,
            // and an integer is taken as dp. For example, w "300" gives dip2px(300) pixels, while
            // w "" or "50%" stays MATCH_PARENT.
            if (!"auto".equals(w)) {
                try {
                    ww = ScreenTools.instance(context).dip2px(Integer.valueOf(w));
                } catch (Exception e) {
                }
            }
            int hh = ViewGroup.LayoutParams.MATCH_PARENT;
            if (!"auto".equals(h)) {
                try {
                    hh = ScreenTools.instance(context).dip2px(Integer.valueOf(h));
                } catch (Exception e) {
                }
            }

            webView.setLayoutParams(new LinearLayout.LayoutParams(ww, hh));

            //设置webview在屏幕中的宽高和位置
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ww, hh);
            // The top margin adds the status bar height, so y is counted from just below the
            // status bar and y 0 places the frame directly under it.
            linearParams.topMargin = ScreenTools.instance(context).dip2px(y) + getStateBarHeight();
            linearParams.leftMargin = ScreenTools.instance(context).dip2px(x);
            ll.setLayoutParams(linearParams);
            // The container colour depends on whether this is the first frame this JsApi has
            // built.
            ll.setBackgroundColor(listWebview.size() == 1 ? R.color.aliuser_edittext_bg_color_activated : R.color.aliuser_color_dark_gray);

            // Frame page settings: JavaScript and DOM storage on, file access off, zoom allowed,
            // and LOAD_NO_CACHE so that pages come from the network rather than the cache.
            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setAllowFileAccess(false);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

            webSetting.setMediaPlaybackRequiresUserGesture(false);
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSetting.setLoadWithOverviewMode(true);

            webSetting.setSavePassword(true);
            webSetting.setSaveFormData(true);
            webSetting.setPluginsEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 允许混合内容
                webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //X5视频播放参数
            try {
                // The video options apply only when the X5 extension is present. Any failure is
                // printed and ignored.
                if (webView.getX5WebViewExtension() != null) {
                    Bundle data = new Bundle();
                    data.putBoolean("standardFullScreen", false); // true表示标准全屏，false表示X5全屏
                    data.putBoolean("supportLiteWnd", false); // false：关闭小窗；true：开启小窗
                    data.putInt("DefaultVideoScreen", 1); // 1：以页面内开始播放，2：以全屏开始播放
                    webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.requestFocus();
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        return true;
                    }
                }

                @Override
                public void onLoadResource(WebView webView, String url) {
                    super.onLoadResource(webView, url);
                    String baseJavaScriptCode = AssertUtils.getAssetsString(context, "js/bycc.js");
                    if (url.endsWith(".js") || url.endsWith(".css")) {
                        JsUitls.injectionJs(webView, baseJavaScriptCode);
                    }
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int news) {
                    // When loading reaches 100, the page's links are rewritten. Each anchor with a
                    // real href gets a click handler that sets window.location.href, and empty,
                    // "null" and javascript: placeholders are skipped.
                    if (news == 100) {
                        if (webView == null) {
                            return;
                        }
                        String js = "javascript:" +
                                "var href=document.getElementsByTagName('a');" +
                                "for(var i=0;i<href.length;i++){" +
                                " if(href[i].href=='' || href[i].href=='null' || href[i].href=='javascript:;' || href[i].href=='javascript:'){" +
                                " continue; " +
                                "}" +
                                "href[i].onclick=function(){" +
                                "window.location.href=this.getAttribute(\"href\");" +
                                "}};" + "";
                        view.loadUrl(js);
                    }
                    super.onProgressChanged(view, news);
                }

                // Entering fullscreen video switches to landscape. For
                // AutoTitleWebViewActivity_forApi hosts the frame layout also loses its top
                // margin, and then the video view is shown.
                @SuppressLint("SourceLockedOrientationActivity")
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (context instanceof AutoTitleWebViewActivity_forApi) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.topMargin = 0;
                        ((BaseWebViewActivity_forApi) context).webFrameLayout.setLayoutParams(params);

                    }
                    JsApi.this.showCustomView(view, callback);
                }

                //隐藏视频全屏
                @Override
                public void onHideCustomView() {
                    // Leaving fullscreen restores free orientation and gives webFrameLayout a top
                    // margin of dip2px(y) plus the status bar again. The video view is removed
                    // after that.
                    super.onHideCustomView();
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (context instanceof BaseWebViewActivity_forApi) {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.topMargin = ScreenTools.instance(context).dip2px(y) + getStateBarHeight();
                        ((BaseWebViewActivity_forApi) context).webFrameLayout.setLayoutParams(params);

                    }
                    JsApi.this.hideCustomView(webView);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback callback) {
                    // Location permission prompts from the frame page are handed to
                    // JsUitls.askLocation.
                    JsUitls.askLocation(context, origin, callback);
                }
            });


            // This client records each finished URL in frameWebViewHistory unless it is already
            // there. That list is what goBack walks.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    if (!checkHasStringInList(url, frameWebViewHistory)) {
                        frameWebViewHistory.add(url);
                    }
                }
            });
            // Loading starts before the container is attached. The webview is then added to its
            // container, the container to webFrameLayout, and webFrameLayout is made visible.
            webView.loadUrl(url);

            ll.addView(webView);
            ((BaseWebViewActivity_forApi) context).webFrameLayout.addView(ll);
            ((BaseWebViewActivity_forApi) context).webFrameLayout.setVisibility(View.VISIBLE);

            jsResBean = new JsResBean(200, "创建成功", "");
            sendMsg(handler, jsResBean);
        } else {
            jsResBean = new JsResBean(402, "创建失败", "");
            sendMsg(handler, jsResBean);
        }
    }

    /**
     * Status bar height in pixels, taken from the platform dimen status_bar_height. The result is
     * 0 when the resource cannot be found.
     */
    private int getStateBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view is allowed at a time, so a second request is ended at once
            // through its own callback.
            callback.onCustomViewHidden();
            return;
        }
        // Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        fullscreenContainer = new WebViewBaseObject1.FullscreenHolder(context);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The holder is added to the window decor so it covers the whole window. The status bar is
        // then hidden and the callback is kept for hideCustomView.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }


    /**
     * 设置状态栏显示
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as the mask, so visible clears that flag and hidden sets
        // it. Other window flags are left untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((BaseActivity) context).getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView(WebView webView) {
        // Does nothing unless a fullscreen view is currently shown.
        if (customView == null) {
            return;
        }

        // Hide the custom view.
        setStatusBarVisibility(true);
        // Remove the custom view from its container.
        FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        // The fields are cleared before the saved callback runs, so showCustomView accepts a new
        // view afterwards. The given webview is made visible last.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        webView.setVisibility(View.VISIBLE);
    }

    //回调处理FrameLayout
    static class FullscreenHolder extends FrameLayout {
        /**
         * Gives the video a black background behind it.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true consumes every touch, so taps never reach the views under the holder.
            return true;
        }
    }

    /**
     * Non-null exactly while a fullscreen video view is shown; both showCustomView and
     * hideCustomView test it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Linear equality search through the list. A null string is never reported as found.
     */
    private boolean checkHasStringInList(String str, ArrayList<String> list) {

        for (int i = 0; i < list.size(); i++) {

            if (str != null && str.equals(list.get(i))) {
                return true;
            }
        }
        return false;

    }

    /**
     * Registered on the BaseActivity host by toLogin, toLoginMiddlePage and wxPay. Each
     * implementation reads stored state when called and sends the reply.
     */
    public interface OnactivityRestartLister {
        void onActivityRestart();
    }

    /**
     * Registered on the host for picture, camera and scan results. Each implementation checks its
     * own request code and ignores all others.
     */
    public interface OnactivityRelsultLister {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    //showLoading 显示loading
    private String showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A single loading dialog is created on first use and reused for every later
                // showLoading.
                if (loadingApi == null) {
                    loadingApi = new LoadingDialog(context, R.style.common_dialog);
                }
                loadingApi.show();
            }
        });
        jsResBean = new JsResBean(200, "显示成功", "");
        return jsResBean.toString();
    }

    //hideLoading 隐藏loading
    private String hideLoading() {
        // Before the first showLoading there is nothing to hide, but the reply is still 200.
        if (loadingApi != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingApi.isShowing()) {
                        loadingApi.dismiss();
                    }
                }
            });
        }
        jsResBean = new JsResBean(200, "隐藏成功", "");
        return jsResBean.toString();
    }

    //[打开三方应用及浏览器] openThirdPartyApp
    private String openThirdPartyApp(final JSONObject obj) throws Exception {
        // Starts as 402 "打开失败", which remains the reply when app_url is empty.
        jsResBean = new JsResBean(402, "打开失败", "");
        JSONObject data = null;
        String url = "";
        String appurl = "";
        try {
            data = obj.getJSONObject("data");
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "参数错误", "");
        }
        // When data is present, both H5_url and app_url must exist. getString throws otherwise,
        // and the dispatcher answers 402 with its generic message.
        if (data != null) {
            url = data.getString("H5_url");//H5链接 应用无法唤醒时在APP内打开
            appurl = data.getString("app_url");//应用唤醒
        } else {
            jsResBean = new JsResBean(500, "参数错误", "");
        }
        if (!TextUtils.isEmpty(appurl)) {
            final String h5 = url;
            final String appUrl = appurl;
            try {
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Opens app_url with ACTION_VIEW. When no app can handle it,
                            // startActivity throws and the H5 URL, if one was given, opens in
                            // AutoTitleWebViewActivity_forApi instead.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(appUrl));
                            context.startActivity(intent);

                        } catch (Exception e) {
                            if (!TextUtils.isEmpty(h5)) {
                                ((BaseActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context, AutoTitleWebViewActivity_forApi.class);
                                        intent.putExtra("url", h5);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
                // 200 is set as soon as the attempt is posted and before it runs, so it does not
                // show whether the app actually opened.
                jsResBean = new JsResBean(200, "打开成功", "");
            } catch (Exception e) {
                // Reached only when posting the runnable itself throws.
                if (!TextUtils.isEmpty(url)) {

                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AutoTitleWebViewActivity_forApi.class);
                            intent.putExtra("url", h5);
                            context.startActivity(intent);
                        }
                    });
                    jsResBean = new JsResBean(200, "打开成功", "");
                }
            }
        }
        return jsResBean.toString();
    }

    //closeWebview 关闭webview
    private String closeWebview() throws Exception {
        ((BaseActivity) context).finish();
        // The host activity is finished just above, and the 200 is still returned to the page.
        jsResBean = new JsResBean(200, "关闭成功", "");
        return jsResBean.toString();
    }

    //openWebview 打开webview
    private String openWebview(final JSONObject obj) {
        // url is required, and a missing or empty URL answers 500 "URL不能为空", replacing the 402 set
        // when url is missing. type "1" opens AutoWebViewActivity1; any other type opens
        // AutoTitleWebViewActivity_forApi.
        String url = "";
        String type = "0";
        try {
            url = obj.getJSONObject("data").getString("url");
        } catch (Exception e) {
            jsResBean = new JsResBean(402, "打开失败", "");
        }

        try {
            obj.getJSONObject("data").getString("name");
        } catch (Exception e) {
        }

        try {
            type = obj.getJSONObject("data").getString("type");
        } catch (Exception e) {
            type = "0";
        }

        if (!TextUtils.isEmpty(url)) {

            final String t = type;
            final String u = url;
            ((BaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent();
                        if ("1".equals(t)) {
                            intent.setClass(context, AutoWebViewActivity1.class);
                        } else {
                            intent.setClass(context, AutoTitleWebViewActivity_forApi.class);
                        }
                        intent.putExtra("url", u);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // 200 is set once the launch is posted. A failing startActivity is swallowed on the UI
            // thread.
            jsResBean = new JsResBean(200, "打开成功", "");

        } else {
            jsResBean = new JsResBean(500, "URL不能为空", "");
        }

        return jsResBean.toString();
    }

    //getTaobaoAuth 淘宝认证
    private String getTaobaoAuth() throws Exception {
        // TBAUTH defaults to 1 when absent, so the dialog keeps showing until another value is
        // stored. The stored value must be an Integer for this cast.
        if (1 == (int) (Integer) SharedPreferencesUtils.get(context, "TBAUTH", 1)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
            new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                    new TaoBaoQuanDaoDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirm starts authorisation with AppApplication.OAUTHURL. The
                            // jsResBean values set here come after this method has returned, so
                            // the page receives "显示成功" whenever the dialog was shown.
                            if (confirm) {
                                //授权操作
                                BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
                                jsResBean = new JsResBean(200, "已为你唤醒授权页面", "");
                            } else {
                                //取消不授权
                                jsResBean = new JsResBean(200, "用户取消授权", "");
                            }
                        }
                    }).setTitle("淘宝渠道认证").show();
                }
            });
            jsResBean = new JsResBean(200, "显示成功", "");
        } else {
            jsResBean = new JsResBean(200, "已授权无需重复授权", "");
        }
        return jsResBean.toString();
    }

    //toGoodsdetailPage 跳转到商品详情页
    private void toGoodsdetailPage(final CompletionHandler<String> handler, final JSONObject obj) {

        // type: 11|12 淘宝/天猫, 21 京东, 31 拼多多, 41 唯品会

        String goods_id = "";
        int type = 0;
        // goods_id and type come from data.data. Missing values leave "" and 0.
        try {
            goods_id = obj.getJSONObject("data").getJSONObject("data").getString("goods_id");
        } catch (Exception e) {
        }
        try {
            type = obj.getJSONObject("data").getJSONObject("data").getInt("type");
        } catch (Exception e) {
        }
        // Only types 11, 12, 21, 31 and 41 are handled. Any other type, including 0 from a missing
        // field, sends no reply.
        switch (type) {
            case 11:
            case 12:
                // Types 11 and 12 share one lookup. On success the detail screen opens on the UI
                // thread with the goods map as an extra; a null goods map or any error answers
                // 402.
                GoodService.getInstance(context).getGoodsInfoFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HashMap good = (HashMap) msg.get("data");
                                    if (good != null) {
                                        Intent intent = new Intent(context, ShopTaobaoInfoactivity.class);
                                        intent.putExtra("good", good);
                                        context.startActivity(intent);
                                        jsResBean = new JsResBean(200, "{}");
                                    } else {
                                        jsResBean = new JsResBean(402, "{}");
                                    }
                                } catch (Exception e) {
                                    jsResBean = new JsResBean(402, "{}");
                                }
                                sendMsg(handler, jsResBean);
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap msg) {
                        jsResBean = new JsResBean(402, "{}");
                        sendMsg(handler, jsResBean);
                    }
                });
                break;
            case 21://京东 material_detail
                // The type is passed as the string "21", and data must be a list whose first entry
                // carries origin_id.
                GoodService.getInstance(context).getmaterial_detail(String.valueOf(type), goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {

                        if (msg.get("data") != null) {
                            try {
                                ArrayList<HashMap> list = (ArrayList<HashMap>) msg.get("data");
                                // An empty origin_id answers 402 at once. An empty list throws
                                // IndexOutOfBoundsException, which the catch below answers with
                                // 402.
                                if (TextUtils.isEmpty(String.valueOf(list.get(0).get("origin_id")))) {
                                    jsResBean = new JsResBean(402, "{}");
                                    sendMsg(handler, jsResBean);
                                    return;
                                }
                                ((BaseActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ArrayList<HashMap> list = (ArrayList<HashMap>) msg.get("data");
                                            HashMap good = list.get(0);
                                            if (good != null) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, ShopJingDongInfoactivity.class);
                                                intent.putExtra("good", good);
                                                context.startActivity(intent);
                                                jsResBean = new JsResBean(200, "跳转成功", "{}");
                                            } else {
                                                jsResBean = new JsResBean(402, "{}");
                                            }
                                        } catch (Exception e) {
                                            jsResBean = new JsResBean(402, "{}");
                                        }
                                        sendMsg(handler, jsResBean);
                                    }
                                });
                                // Returns so that the shared sendMsg after the if block runs only
                                // on the failure paths; the success reply comes from the runnable.
                                return;
                            } catch (Exception e) {
                                jsResBean = new JsResBean(402, "{}");
                            }
                        } else {
                            jsResBean = new JsResBean(402, "{}");
                        }
                        sendMsg(handler, jsResBean);
                    }

                    @Override
                    public void fail(HashMap msg) {
                        jsResBean = new JsResBean(402, "{}");
                        sendMsg(handler, jsResBean);
                    }
                });
                break;
            case 31://拼多多
                // Type 31 works like 11 and 12: the goods map from data opens its own detail
                // screen on the UI thread, and a null map or an error answers 402.
                GoodService.getInstance(context).getGoods_pdd_DetailFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {

                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HashMap good = (HashMap) msg.get("data");

                                    if (good != null) {
                                        Intent intent = new Intent(context, ShopPddInfoactivity.class);
                                        intent.putExtra("good", good);
                                        context.startActivity(intent);
                                        jsResBean = new JsResBean(200, "跳转成功", "{}");
                                    } else {
                                        jsResBean = new JsResBean(402, "{}");
                                    }
                                } catch (Exception e) {
                                    jsResBean = new JsResBean(402, "{}");
                                }
                                sendMsg(handler, jsResBean);
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap msg) {
                        jsResBean = new JsResBean(402, "{}");
                        sendMsg(handler, jsResBean);
                    }
                });
                break;

            case 41://唯品会
                GoodService.getInstance(context).getWeipinhui_detail(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        try {
                            // Type 41 starts the activity straight from the lookup callback
                            // without switching threads. It first saves the goods as JSON under
                            // weipinhui_goods_detail, then opens AutoWebViewActivity1 at
                            // WEIPEIHUI_DETAIL_URL.
                            final HashMap good = (HashMap) msg.get("data");

                            if (good != null) {
                                Intent intent = new Intent(context, AutoWebViewActivity1.class);
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                SharedPreferencesUtils.put(context, "weipinhui_goods_detail", new Gson().toJson(good));
                                context.startActivity(intent);
                                jsResBean = new JsResBean(200, "跳转成功", "{}");
                            } else {
                                jsResBean = new JsResBean(402, "{}");
                            }
                        } catch (Exception e) {
                            jsResBean = new JsResBean(402, "{}");
                        }
                        sendMsg(handler, jsResBean);
                    }

                    @Override
                    public void fail(HashMap msg) {
                        jsResBean = new JsResBean(402, "{}");
                        sendMsg(handler, jsResBean);
                    }
                });

                break;
        }
    }

    //isTaobaoAuth 是否需要授权code
    private void isTaobaoAuth(final CompletionHandler<String> handler) throws Exception {
        final HashMap hashMap = new HashMap();
        // The value starts at 0, and only a successful response whose if_auth_taobao is "0" flips
        // it to 1; "1" keeps 0. A parse error still answers 200 with 0, and a failed request
        // answers 402 with 0.
        hashMap.put("isTaobaoAuth", 0);
        GoodService.getInstance(context).getTbAuth(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                try {
                    HashMap data = (HashMap) msg.get("data");//是否需要授权
                    if (data != null && data.size() > 0) {
                        if (Integer.valueOf((String) data.get("if_auth_taobao")) == 0) {
                            hashMap.put("isTaobaoAuth", 1);//需要重新登录
                        } else {
                            hashMap.put("isTaobaoAuth", 0);//不需要
                        }
                    }
                } catch (Exception e) {
                }
                jsResBean = new JsResBean(200, hashMap);
                sendMsg(handler, jsResBean);
            }

            @Override
            public void fail(HashMap msg) {
                jsResBean = new JsResBean(402, hashMap);
                sendMsg(handler, jsResBean);
            }
        });
    }

    //open_native 唤醒原生
    private String openNativePage(final JSONObject obj) throws Exception {
        try {
            final String url = obj.getJSONObject("data").getString("url");
            // url is read from data.url, and a missing or empty value answers 402 "唤醒失败". The 200
            // is returned before the runnable runs.
            if (!TextUtils.isEmpty(url)) {
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String type = "";
                        String label = "";
                        int isLogin = 0;//0:不需要登录 1:需要登录

                        try {
                            type = obj.getJSONObject("data").getString("type");
                        } catch (Exception e) {
                        }
                        try {
                            label = obj.getJSONObject("data").getString("label");
                        } catch (Exception e) {
                        }
                        try {
                            isLogin = obj.getInt("isLogin");
                        } catch (Exception e) {
                        }

                        // Inside the runnable, login is checked again from the top-level isLogin
                        // and the stored TOKEN. When a login is needed but absent, the login
                        // selector opens instead of the page.
                        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))) &&
                                (1 == isLogin)) {
                            Intent intent = new Intent();
                            intent.setClass(context, MyLoginSelectActivity.class);
                            context.startActivity(intent);
                        } else {
                            // The target is described by url, type and label in a LinkedTreeMap
                            // and resolved by ActivityManager. A missing type or label is passed
                            // as an empty string.
                            LinkedTreeMap hashMap = new LinkedTreeMap();
                            hashMap.put("url", url);
                            hashMap.put("type", type);
                            hashMap.put("label", label);
                            ActivityManager.getInstance().startActivity(context, hashMap);
                        }
                    }
                });

                jsResBean = new JsResBean(200, "唤醒成功", "");
            } else {
                jsResBean = new JsResBean(402, "唤醒失败", "");
            }
        } catch (Exception e) {
            jsResBean = new JsResBean(402, "唤醒失败", "");
        }
        return jsResBean.toString();
    }

    //  控制状态栏显示
    private String controlStatusbar(final JSONObject obj) throws Exception {
        int visible = View.VISIBLE;
        Boolean isStatusbar = false;
        try {
            // isStatusbar is required, and a missing value answers 500. true hides the bar and
            // false shows it; for example, {isStatusbar:true} leads to setFullScreen(View.GONE).
            isStatusbar = obj.getJSONObject("data").getBoolean("isStatusbar");
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "");
            return jsResBean.toString();
        }

        if (isStatusbar) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }

        // The host must be an AutoTitleWebViewActivity_forApi. The cast runs inside the posted
        // runnable, after the 200 reply has been built.
        final int v = visible;
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AutoTitleWebViewActivity_forApi) context).setFullScreen(v);
            }
        });
        jsResBean = new JsResBean(200, "");
        return jsResBean.toString();
    }

    // 控制原生导航栏显示
    private String controlNativeHeader(final JSONObject obj) throws Exception {
        int visible = View.VISIBLE;
        Boolean isHeaderNav = true;
        try {
            // isHeaderNav is required, and a missing value answers 500. true shows the native
            // title bar and false hides it. The same host requirement as controlStatusbar applies.
            isHeaderNav = obj.getJSONObject("data").getBoolean("isHeaderNav");
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "");
            return jsResBean.toString();
        }

        if (isHeaderNav) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }

        final int v = visible;
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AutoTitleWebViewActivity_forApi) context).setTitleBarVisibility(v);
            }
        });
        jsResBean = new JsResBean(200, "");
        return jsResBean.toString();
    }

    // 获取安全区域底部 即底部虚拟按键高度
    private String getSafeAreaBottom() throws Exception {
        HashMap hashMap = new HashMap();
        // Always answers a height of 0.
        hashMap.put("height", 0);
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }


    //复制到粘贴板 coptyToClipBoard
    private void coptyToClipBoard(final CompletionHandler<String> handler, JSONObject obj) throws Exception {
        String message = "";
        try {
            // message is read from data.data, and a missing value answers 500. The clip is set
            // directly on the async worker thread rather than posted to the UI.
            message = obj.getJSONObject("data").getJSONObject("data").getString("message");//复制的内容
        } catch (Exception e) {
            jsResBean = new JsResBean(500, "");
            sendMsg(handler, jsResBean);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) ((BaseActivity) context).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", message);
        clipboard.setPrimaryClip(clipData);

        jsResBean = new JsResBean(200, "复制成功", "");
        sendMsg(handler, jsResBean);
    }

    //获取粘贴板数据 getClipBoard
    private void getClipBoard(final CompletionHandler<String> handler) throws Exception {
        ((BaseActivity) context).getWindow().getDecorView().post(new Runnable() {
            public void run() {
                // Posted to the decor view so the clipboard is read on the UI thread. Only the
                // first clip item is used, coerced to text. No clip, no items or null text answers
                // 402 with empty data.
                HashMap hashMap = new HashMap();
                ClipboardManager clipboardManager = (ClipboardManager) ((BaseActivity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData.getItemCount() > 0) {
                        CharSequence sequence = clipData.getItemAt(0).coerceToText(context);
                        if (sequence != null) {
                            hashMap.put("message", sequence);
                            jsResBean = new JsResBean(200, hashMap);
                            sendMsg(handler, jsResBean);
                            return;
                        }
                    }
                }
                jsResBean = new JsResBean(402, hashMap);
                sendMsg(handler, jsResBean);
            }
        });
    }


    //保存图片到本地 savePicture
    private void savePicture(final CompletionHandler<String> handler, JSONObject obj) throws Exception {
        JSONObject dataobj = obj.getJSONObject("data");
        if (dataobj == null) {
            jsResBean = new JsResBean(401, "参数错误,not find object image data", "");
            sendMsg(handler, jsResBean);
            return;
        }
        // Image URLs come from data.data.images, and a missing array answers 401.
        JSONArray array = new JSONArray();
        try {
            //图片数组
            array = dataobj.getJSONObject("data").getJSONArray("images");

        } catch (Exception e) {
            jsResBean = new JsResBean(401, "参数错误,not find images[]", "");
            sendMsg(handler, jsResBean);
            return;
        }

        final ArrayList<String> imgs = new ArrayList<>();
        // Each entry becomes a string through String.valueOf, so numbers or objects are passed on
        // as their text. A failing get is only printed.
        for (int i = 0; i < array.length(); i++) {
            try {
                imgs.add(String.valueOf(array.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The downloads run on a further new thread, one after another in list order.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int SUCCESSSIZE = 0;
                int ERRORSIZE = 0;
                ArrayList<String> errorlist = new ArrayList<>();

                for (int i = 0; i < imgs.size(); i++) {
                    // A non-null return from Tools.saveImageToSdCard counts as saved. Failed URLs
                    // are collected for the reply.
                    if (Tools.saveImageToSdCard(context, imgs.get(i), "") != null) {
                        SUCCESSSIZE++;
                    } else {
                        ERRORSIZE++;
                        errorlist.add(imgs.get(i));
                    }
                }

                // 成功和失败的个数相加等于总数说明下载任务完成了
                if (SUCCESSSIZE + ERRORSIZE == imgs.size()) {
                    // Each pass increments exactly one counter, so the sum equals the list size at
                    // this point. For example, 3 URLs with 1 failure answer 200 "下载成功个数=2,失败个数1"
                    // with the failed URL under url. All failing, or an empty list, answers 402
                    // "下载失败N个".
                    HashMap hashMap = new HashMap();
                    hashMap.put("url", errorlist);
                    if (SUCCESSSIZE <= 0) {
                        jsResBean = new JsResBean(402, "下载失败" + ERRORSIZE + "个", hashMap);
                    } else {
                        jsResBean = new JsResBean(200, "下载成功个数=" + SUCCESSSIZE + ",失败个数" + ERRORSIZE, hashMap);
                    }
                    sendMsg(handler, jsResBean);
                }
            }
        }.start();
    }

    //getScan 扫描
    private void getScan(final CompletionHandler<String> handler) throws Exception {
        // Without camera permission this call only requests it, with request code 1, and the
        // scanner is not opened. The result listener below is registered either way.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((BaseActivity) context), new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(context, CaptureActivity.class);
            ((BaseActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
        ((BaseActivity) context).setOnactivityRelsultLister(new OnactivityRelsultLister() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only results for REQUEST_CODE_SCAN reply, and the decoded text comes from the
                // codedContent extra. Empty or absent data answers 402, and non-empty text answers
                // 200 under info.
                if (requestCode == REQUEST_CODE_SCAN) {
                    if (data != null) {
                        String content = data.getStringExtra(DECODED_CONTENT_KEY);
                        HashMap hashMap = new HashMap();
                        hashMap.put("info", content);
                        if (TextUtils.isEmpty(content)) {
                            jsResBean = new JsResBean(402, "获取二维码内容失败", hashMap);
                        } else {
                            jsResBean = new JsResBean(200, hashMap);
                        }
                    } else {
                        jsResBean = new JsResBean(402, "获取二维码内容失败", "");
                    }
                    sendMsg(handler, jsResBean);
                }
            }
        });

    }

    //getCamera 调用相机
    private void getCamera(final CompletionHandler<String> handler) throws Exception {
        // A device without any camera gets a toast, and the call ends without a reply.
        if (!((BaseActivity) context).getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ((BaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenter(context, "设备无摄像头");
                }
            });
            return;
        }
        // Missing storage or camera permission answers 402 and asks for both with request code 3.
        // The page has to call again once both are granted.
        if (!checkStorageAndCameraPermission()) {//存储和相机权限
            jsResBean = new JsResBean(402, "无相关权限", new HashMap());
            sendMsg(handler, jsResBean);
            return;
        }

        ((BaseActivity) context).setOnactivityRelsultLister(new OnactivityRelsultLister() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                HashMap hashMap = new HashMap();
                // Only REQUEST_TAKE_CODE results are handled, and the photo is processed on
                // another new thread.
                if (requestCode == REQUEST_TAKE_CODE) {

                    try {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String fileFromCameraUrl = "";
                                // Processing needs RESULT_OK. The photo is read from
                                // mTakePhotoFile, compressed with ZpImageUtils.compressImage,
                                // announced to the media scanner, and returned as a base64 JPEG
                                // data URL.
                                if (resultCode == Activity.RESULT_OK && mFileFromCamera != null) {
                                    String path = mTakePhotoFile.getAbsolutePath();
                                    File file = ZpImageUtils.compressImage(context, path, 1024, 1024, 300);
                                    Uri fileFromCamera = Uri.fromFile(file);

                                    // 通知系统相册刷新
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileFromCamera);
                                    ((BaseActivity) context).sendBroadcast(intent);

                                    Uri uri = Uri.fromFile(file);
                                    fileFromCameraUrl = "data:image/jpeg;base64," + ImageBase64.getImageStr(file.getAbsolutePath());
                                }

                                // A cancelled capture leaves the URL empty and answers 402.
                                if (TextUtils.isEmpty(fileFromCameraUrl)) {
                                    jsResBean = new JsResBean(402, "获取失败，或用户已取消", hashMap);
                                } else {
                                    hashMap.put("url", fileFromCameraUrl);
                                    jsResBean = new JsResBean(200, hashMap);
                                }
                                sendMsg(handler, jsResBean);
                            }
                        }.start();
                    } catch (Exception e) {
                        jsResBean = new JsResBean(402, "获取相片异常", hashMap);
                        sendMsg(handler, jsResBean);
                    }
                }
            }
        });
        //调用系统拍照

        String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        //搞成随机名
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Named after System.nanoTime, so each capture gets a new file in DCIM.
        mFileFromCamera = new File(saveDir, System.nanoTime() + ".jpg");

        if (Build.VERSION.SDK_INT < 24) {
            // 7.0以下版本
            mTakePhotoFile = mFileFromCamera;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            ((BaseActivity) context).startActivityForResult(intent, REQUEST_TAKE_CODE);
        } else {
            // 7.0及以上版本
            try {
                mTakePhotoFile = File.createTempFile("Zp" + System.nanoTime(), ".jpg", new File(saveDir));
                Uri path = FileProvider.getUriForFile(context, ((BaseActivity) context).getPackageName() + ".fileProvider", mTakePhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ((BaseActivity) context).startActivityForResult(intent, REQUEST_TAKE_CODE);
            } catch (IOException e) {
                // If the temp file cannot be created, the camera is not started and no reply
                // follows.
                e.printStackTrace();
            }
        }
    }

    //选择图片 getPicture
    private void getPicture(final CompletionHandler<String> handler) throws Exception {
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registers the result listener and then opens the picker, in that order, both on
                // the UI thread.
                Context tempContext = context;
                if (tempContext instanceof BaseActivity) {
                    (((BaseActivity) tempContext)).setOnactivityRelsultLister(new OnactivityRelsultLister() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            HashMap hashMap = new HashMap();
                            // Only REQ_CHOOSE results reply. The chosen content URI is resolved to
                            // a file path through MediaStore and read as base64 into a JPEG data
                            // URL. A cancel gives an empty url and 402; a failure while resolving
                            // or reading gives 402 "获取相片异常".
                            if (requestCode == REQ_CHOOSE) {
                                try {
                                    String albumImgPath = "";
                                    if (data != null) {
                                        String uriPath = data.getDataString();
                                        if (uriPath != null) {
                                            Uri imgUri = Uri.parse(uriPath);
                                            File albumImg = new File(getRealPathFromURI(imgUri));
                                            albumImgPath = "data:image/jpeg;base64," + ImageBase64.fileToBase64(albumImg);
                                        }
                                    }
                                    hashMap.put("url", albumImgPath);
                                    if (TextUtils.isEmpty(albumImgPath)) {
                                        jsResBean = new JsResBean(402, "获取失败，或用户已取消", hashMap);
                                    } else {
                                        jsResBean = new JsResBean(200, hashMap);
                                    }
                                    sendMsg(handler, jsResBean);

                                } catch (Exception e) {
                                    jsResBean = new JsResBean(402, "获取相片异常", hashMap);
                                    sendMsg(handler, jsResBean);
                                }

                            }
                        }
                    });
                    selectImage();
                }
            }
        });
    }

    //sendMsg 回到js页面
    private void sendMsg(final CompletionHandler<String> handler, final JsResBean jsResBean) {
        // Uses the Handler field explicitly because the parameter named handler is the JavaScript
        // callback. Completion always happens on the Handler's thread, whatever thread called
        // sendMsg.
        JsApi.this.handler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(jsResBean.toString());
            }
        });
    }

    // select a image from an image selector
    private void selectImage() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            ((Activity) context).startActivityForResult(intent, REQ_CHOOSE);
        } else {
            Intent intent = Intent.createChooser(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);
            ((Activity) context).startActivityForResult(intent, REQ_CHOOSE);

        }
    }

    // get real local path from Uri
    private String getRealPathFromURI(Uri uri) {
        // Asks the content resolver for the MediaStore DATA column of the URI. With no rows it
        // returns null, which makes the File constructor in getPicture throw and leads to 402.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = ((Activity) context).getContentResolver().query(uri, projection, null,
                null, null);
        String realPath = null;
        if (cursor.moveToFirst()) {
            realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return realPath;
    }

    /**
     * 检查读写和相机权限，没有则请求
     */
    private boolean checkStorageAndCameraPermission() {
        // True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted. Otherwise it asks for
        // both at once and returns false without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    WRITE_EXTERNAL_STORAGE_AND_CAMERA_REQUEST_CODE);
            return false;
        }
    }

    //getCodeVersion 获取版本号
    private String getCodeVersion() throws Exception {
        HashMap hashMap = new HashMap();
        // The version string comes from AppUtils.getAppVersion.
        hashMap.put("codeVersion", AppUtils.getAppVersion());
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    // 获取屏幕高度
    private String getScreenHeight() throws Exception {
        HashMap hashMap = new HashMap();
        // The screen height in pixels from ScreenTools is converted with px2dip and sent as a
        // string.
        hashMap.put("screenHeight", String.valueOf(ScreenTools.instance(context).px2dip(ScreenTools.instance(context).getScreenHeight())));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    // 获取屏幕宽度
    private String getScreenWidth() throws Exception {
        HashMap hashMap = new HashMap();
        // The screen width in pixels from ScreenTools is converted with px2dip and sent as a
        // string.
        hashMap.put("screenWidth", String.valueOf(ScreenTools.instance(context).px2dip(ScreenTools.instance(context).getScreenWidth())));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    // 获取安全区域顶部 即状态栏高度
    private String getSafeAreaTop() throws Exception {

        int height = 60;
        // The status bar height comes from the host BaseActivity in pixels. A value of 0 is
        // replaced with 60 pixels before conversion, so the page never receives a zero height.
        // Either way the reply is px2dip of the pixel value.
        int statebar = ((BaseActivity) context).getStateBarHeight();
        if ("0".equals(String.valueOf(statebar)) || TextUtils.isEmpty(String.valueOf(statebar))) {
            statebar = 60;
            height = ScreenTools.instance(context).px2dip(statebar);
        } else {
            height = ScreenTools.instance(context).px2dip(statebar);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("height", height);
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //在本地直接使用缓存的登录信息   getUserInfo
    private String getUserInfo() throws Exception {
        HashMap hashMap = new HashMap();
        // The JSON text of each member keeps its quotes, so they are stripped, and "\"Tom\""
        // becomes Tom. A missing member is sent as the text "null". token comes from the live
        // TOKEN preference; everything else comes from USERINFO as read in the constructor.
        hashMap.put("mobile", String.valueOf(USERINFO.get("mobile")).replace("\"", ""));
        hashMap.put("token", String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")));
        hashMap.put("uid", String.valueOf(USERINFO.get("uid")).replace("\"", ""));
        hashMap.put("biz_id", String.valueOf(USERINFO.get("biz_id")).replace("\"", ""));
        hashMap.put("nickname", String.valueOf(USERINFO.get("nickname")).replace("\"", ""));
        hashMap.put("referrer", String.valueOf(USERINFO.get("referrer")).replace("\"", ""));
        hashMap.put("isTopLevel", String.valueOf(USERINFO.get("isTopLevel")).replace("\"", ""));
        hashMap.put("avatar", String.valueOf(USERINFO.get("avatar")).replace("\"", ""));
        hashMap.put("invite_code", String.valueOf(USERINFO.get("invite_code")).replace("\"", ""));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //获取用户手机号 getUserMobile
    private String getUserMobile() throws Exception {
        HashMap hashMap = new HashMap();
        hashMap.put("userMobile", String.valueOf(USERINFO.get("mobile")).replace("\"", ""));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //getUserToken 获取用户token
    private String getUserToken() throws Exception {
        HashMap hashMap = new HashMap();
        // Reads the TOKEN preference on every call, so it reflects the latest login, and it is
        // empty when the user is logged out.
        hashMap.put("token", String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //在本地直接使用缓存的用户头像    getUserAvatar
    private String getUserAvatar() throws Exception {
        HashMap hashMap = new HashMap();
        hashMap.put("userAvatar", String.valueOf(USERINFO.get("avatar")).replace("\"", ""));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //获取系统类型  systemType
    private String getSystemType() throws Exception {
        HashMap hashMap = new HashMap();
        hashMap.put("name", "android");
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

    //获取手机设备信息 getDeviceInfo
    private String getDeviceInfo() throws Exception {
        HashMap hashMap = new HashMap();
        hashMap.put("systemVersion", AppUtils.getSystemVersion());
        // imei and imsi come from AppUtils, and uuid is filled with the same IMEI value.
        hashMap.put("imei", AppUtils.getIMEI(context));
        hashMap.put("imsi", AppUtils.getIMSI(context));
        hashMap.put("model", AppUtils.getMobileModel());
        hashMap.put("vendor", AppUtils.getDeviceBrand());
        hashMap.put("uuid", AppUtils.getIMEI(context));
        jsResBean = new JsResBean(200, hashMap);
        return jsResBean.toString();
    }

}
