/*
 * Hosts a WebView page whose subclasses supply the JavaScript bridge object and layout. It also
 * sends navigations away from the page to native goods screens, to other apps or to new
 * activities. onCreate reads intent extras, builds the handler and applies the WebView settings,
 * and loadhtml then registers the bridges and clients and loads the "url" extra, in that order.
 * shouldOverrideUrlLoading asks jumpToShopDetail to turn goods URLs it recognises into a
 * GoodService lookup, and getGoodsInfo posts the result to mHandler as a Message. The handler
 * opens the matching detail activity, or on code -1 reloads the last URL with isLoadGoodInfoFail
 * set so the reload is not intercepted again. Full-screen video, back-key handling and cache
 * clearing share the customView, webView and isClearCache state.
 */
package com.by.yuquan.app.webview.base1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.AssertUtils;
import com.by.yuquan.app.base.utils.JsUitls;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.BaseWebViewImp;
import com.by.yuquan.app.webview.base.CallBackWebViewListerner;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseWebViewActivity_forApi extends BaseActivity implements BaseWebViewImp {
    public boolean isLoaded = false;
    /**
     * Read from the "isOpenGoodInfo" extra in onCreate; while true, shouldOverrideUrlLoading skips
     * the goods-detail interception entirely.
     */
    public boolean isOpenGoodInfo = false;
    /**
     * Set through setClearCache; finish clears the WebView cache and history only while this is
     * true.
     */
    private boolean isClearCache = false;
    /**
     * Latest URL seen by shouldOverrideUrlLoading, recorded before any routing decision, so a
     * failed goods lookup reloads exactly the page that was intercepted.
     */
    public String loadUrl = "";
    /**
     * Becomes true after a lookup fails and loadUrl is reloaded, which stops
     * shouldOverrideUrlLoading from intercepting that reload and starting the same lookup again;
     * it returns to false when the next http or https URL reaches default handling.
     */
    private boolean isLoadGoodInfoFail = false;
    /**
     * True when the TOKEN preference is non-empty at onCreate, or whatever setIslogined last
     * stored.
     */
    private boolean islogined = false;
    public String injection_js = "";

    /**
     * These fields and injection_js start as empty strings, but getLinkedData overwrites them with
     * getStringExtra results, which are null when an extra is absent; the readers here use
     * TextUtils.isEmpty or "0".equals, and both accept null.
     */
    public String isopenapp = "";
    public String gohome = "";
    public String ishidetitle = "";
    /**
     * Filled from the "platformCode" extra in initWebViewSettings; a non-empty value makes
     * loadhtml create and expose the czb object.
     */
    public String platformCode = "";

    /**
     * Hidden, with the fail fragment shown, by onReceivedError; the fragment's reload button
     * reverses this. Both stay null if the layout lacks them, and the error handler checks for
     * that.
     */
    public ViewGroup content_layout;
    public LoadViewFailFragment loadViewFailFragment;

    /**
     * Latest page title from onReceivedTitle; null until the first title arrives.
     */
    public  String titleName;


    /**
     * The steps run in a fixed order. Views are found first because every later step uses webView.
     * initHandler must run before loadhtml because onProgressChanged and getGoodsInfo post to
     * mHandler. initWebViewSettings must also come before loadhtml, because it reads platformCode,
     * which decides whether the czb object is registered.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initInflater());

        webView =  findViewById(R.id.webView);
        webFrameLayout =  findViewById(R.id.webFrameLayout);

        // Remote debugging of page content follows the app-wide debug flag.
        webView.setWebContentsDebuggingEnabled(AppApplication.ISDUG);
        loadingDialog = new LoadingDialog(BaseWebViewActivity_forApi.this, R.style.common_dialog);
        // A second dialog, shown only while a goods lookup runs; the handler dismisses it on every
        // message, whether the lookup succeeded or failed.
        gotogoodsLoading = new LoadingDialog(BaseWebViewActivity_forApi.this, R.style.common_dialog);
        isOpenGoodInfo = getIntent().getBooleanExtra("isOpenGoodInfo", false);
        // String.valueOf turns the stored preference into text, and any non-empty TOKEN marks the
        // user as logged in.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(BaseWebViewActivity_forApi.this, "TOKEN", "")))) {
            islogined = true;
        }

        // Both lookups are wrapped so that a subclass layout without these views still opens; the
        // references then stay null, and their later users check for that.
        try {
            content_layout = findViewById(R.id.content_layout);
        } catch (Exception ignored) {
        }
        try {
            loadViewFailFragment = (LoadViewFailFragment) getSupportFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reload runs only when ClickUtils.isFastClick returns true; any other
                        // tap is dropped.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // When offline, a centred toast is shown and the failure view stays up.
                        if (!NetworkUtils.isNetWorkAvailable(BaseWebViewActivity_forApi.this)) {
                            Toast toast = Toast.makeText(BaseWebViewActivity_forApi.this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        } else {
                            // Puts the content back and hides the failure view before reloading,
                            // mirroring what onReceivedError did.
                            content_layout.setVisibility(View.VISIBLE);
                            loadViewFailFragment.setVisibility(View.GONE);
                            webView.reload();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
        getLinkedData();
        initHandler();
        initWebViewSettings();
        loadhtml();
    }

    /**
     * Each value is null when its extra is missing, replacing the empty-string default.
     */
    private void getLinkedData() {
        injection_js = getIntent().getStringExtra("injection_js");
        isopenapp = getIntent().getStringExtra("isopenapp");
        gohome = getIntent().getStringExtra("gohome");
        ishidetitle = getIntent().getStringExtra("ishidetitle");
    }


    public void setIslogined(boolean islogined) {
        this.islogined = islogined;
    }


    /**
     * Intent extra key; when that extra is true, jumpToShopDetail returns false at once, so no
     * goods URL is intercepted.
     */
    public static String ISGOGOOD = "basewebviewactivity1_isgogood";

    /**
     * 清理缓存类型 true清理，false不清理
     *
     * @param clearCache
     */
    public void setClearCache(boolean clearCache) {
        isClearCache = clearCache;
    }



    /**
     * The Handler is built without a Looper argument, so it binds to the thread running onCreate,
     * the main thread; results that GoodService callbacks send with sendMessage are handled here
     * on that thread. The codes match getGoodsInfo: 11 and 12 open one detail activity, 21
     * another, 41 a web detail page, and -1 reloads loadUrl.
     */
    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Dismissed before the switch, so the spinner started by getGoodsInfo closes for
                // every code, including codes not listed below.
                gotogoodsLoading.dismiss();
                switch (msg.what) {
                    case 11://淘宝
                    case 12://天猫
                        if (msg.obj != null) {
                            Intent intent = new Intent();
                            intent.setClass(BaseWebViewActivity_forApi.this, ShopTaobaoInfoactivity.class);
                            // If the payload is not a HashMap the cast throws, and the recovery
                            // matches code -1: mark the failure and reload the intercepted URL.
                            try {
                                intent.putExtra("good", (HashMap) msg.obj);
                                BaseWebViewActivity_forApi.this.startActivity(intent);
                            } catch (Exception e) {
                                isLoadGoodInfoFail = true;
                                webView.loadUrl(BaseWebViewActivity_forApi.this.loadUrl);
                            }
                        }
                        break;
                    // Lookup failed: setting the flag first lets shouldOverrideUrlLoading pass
                    // this reload through instead of intercepting it and repeating the lookup.
                    case -1:
                        BaseWebViewActivity_forApi.this.isLoadGoodInfoFail = true;
                        webView.loadUrl(BaseWebViewActivity_forApi.this.loadUrl);
                        break;
                    case 21://京东
                        if (msg.obj != null) {
                            Intent intent = new Intent();
                            intent.setClass(BaseWebViewActivity_forApi.this, ShopJingDongInfoactivity.class);
                            try {
                                intent.putExtra("good", (HashMap) msg.obj);
                                BaseWebViewActivity_forApi.this.startActivity(intent);
                            } catch (Exception e) {
                                isLoadGoodInfoFail = true;
                                webView.loadUrl(BaseWebViewActivity_forApi.this.loadUrl);
                            }
                        } else {
                            // For code 21, a null payload also counts as a failure and reloads the
                            // page.
                            isLoadGoodInfoFail = true;
                            webView.loadUrl(BaseWebViewActivity_forApi.this.loadUrl);
                        }
                        break;

                    case 41://vip
                        if (msg.obj != null) {

                            try {
                                Intent intent = new Intent(BaseWebViewActivity_forApi.this, AutoWebViewActivity1.class);
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                // The goods are stored in shared preferences as JSON under a fixed
                                // key, and then the page at WEIPEIHUI_DETAIL_URL is opened.
                                SharedPreferencesUtils.put(BaseWebViewActivity_forApi.this, "weipinhui_goods_detail", new Gson().toJson(msg.obj));
                                BaseWebViewActivity_forApi.this.startActivity(intent);
                            } catch (Exception e) {
                                isLoadGoodInfoFail = true;
                                webView.loadUrl(BaseWebViewActivity_forApi.this.loadUrl);
                            }
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run afterwards, and for a
                // plain Handler that does nothing.
                return false;
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Applies the settings once, before loadhtml. platformCode is read here because loadhtml
     * depends on it.
     */
    private void initWebViewSettings() {
        platformCode = getIntent().getStringExtra("platformCode");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(AppApplication.ISDUG);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Keeps the default user agent and appends a marker built from Url's BIZID followed by
        // "Android", which pages can use to detect this app.
        webSetting.setUserAgentString(webView.getSettings().getUserAgentString() +
                " bangyao" + Url.getInstance().BIZID+"Android");
//        允许访问文件
        webSetting.setAllowFileAccess(true);
        //设置布局算法为NARROW_COLUMNS
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置是否支持缩放
        webSetting.setSupportZoom(false);
        // 设置是否支持缩放.显示缩放按钮
        webSetting.setBuiltInZoomControls(false);
        //设置WebView是否使用其宽视口模式。
        webSetting.setUseWideViewPort(true);
        //设置WebView是否支持多窗口。 如果设置为true, 主程序要实现WebChromeClient#onCreateWindow(WebView, boolean, boolean, Message)。默认false。
        webSetting.setSupportMultipleWindows(true);
        //启用或禁用应用缓存
        webSetting.setAppCacheEnabled(true);
        //设置数据库开启
        webSetting.setDatabaseEnabled(true);
        // 设置是否启用DOM存储API。默认是false
        webSetting.setDomStorageEnabled(true);
        //设置是否开启定位功能
        webSetting.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSetting.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        //设置应用缓存的最大容量
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //是否允许WebView在没有用户手势的情况下开始播放媒体（默认）
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        //设置是否允许webview使用插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置使用缓存的模式        LOAD_DEFAULT LOAD_CACHE_ELSE_NETWORK LOAD_NO_CACHE
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置WebView是否以概览模式加载页面，即缩放内容以适应屏幕宽度
        webSetting.setLoadWithOverviewMode(true);

        //自动保存密码
        webSetting.setSavePassword(true);

        webSetting.setSaveFormData(true);
        webSetting.setPluginsEnabled(true);

        // Compatibility mixed-content mode lets an https page load some http resources; the
        // constant comes from the platform WebSettings class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The video parameters apply only when getX5WebViewExtension returns an extension; with
        // null they are skipped, and any exception is logged while setup continues.
        try {
            //关闭全屏按钮
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false
                data.putBoolean("supportLiteWnd", false);// 不支持小窗口播放
                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focus lets the page receive key input without being tapped first.
        webView.requestFocus();


    }


    /**
     * Registers the bridges, the download listener, both clients and the file-URL access setting
     * before loading, so the first page already has them. When the url extra is null or empty,
     * nothing is loaded.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void loadhtml() {
        final String url = loadUrl();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The subclass's bridge object from getObjcet2 is kept in mBaseObject, which onKeyDown
        // later checks in order to route the back key to its goBack.
        mBaseObject = getObjcet2();
        webView.addJavascriptObject(mBaseObject, null);
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        // The czb object is added only when a platformCode extra was given; its key and value
        // later become an extra request header on navigations.
        if(!TextUtils.isEmpty(platformCode)) {
            customNavigationActivity = new CustomNavigationJsObject(this);
            webView.addJavascriptInterface(customNavigationActivity, "czb");
        }
        // Every download is handed to the system as a browsable VIEW intent for its URL; if no app
        // handles it, the exception is swallowed and the page stays as it is.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // bycc.js is injected when a page starts and again on every resource load, and the
                // window.bycc guard makes its body run only until that object exists on the page.
                JsUitls.injectionJs(webView, "if(!window.bycc){ " + AssertUtils.getAssetsString(BaseWebViewActivity_forApi.this, "js/bycc.js") + "}");
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                JsUitls.injectionJs(webView, "if(!window.bycc){ " + AssertUtils.getAssetsString(BaseWebViewActivity_forApi.this, "js/bycc.js") + "}");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Recorded before any decision, so the handler can reload this exact URL if a
                // goods lookup fails.
                loadUrl = s;
                //跳转商品详情
                if (!isOpenGoodInfo && !isLoadGoodInfoFail) {
                    //商品详情页不允许跳转到商品详情
                    if (jumpToShopDetail(s)) {//跳转成功后webView.loadUrl(loadUrl);
                        // jumpToShopDetail has started an async lookup, so the navigation is
                        // cancelled; the handler later opens a native screen or reloads loadUrl.
                        return true;
                    }
                }
                // A tapped link (anchor hit) is not followed in place: the URL opens in a new
                // AutoTitleWebViewActivity1 and this page stays where it was.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    Intent intent = new Intent(BaseWebViewActivity_forApi.this, AutoTitleWebViewActivity1.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                    return true;
                }


                // For payment-app schemes, the page steps back one history entry if it can, and
                // the URL is then handed to the system, with a missing app ignored. When gohome is
                // "0" or "0.0", the activity also closes.
                if (s.startsWith("weixin://") || s.contains("alipays://platformapi")) {//微信、支付宝特征
                    if (BaseWebViewActivity_forApi.this.webView.canGoBack()) {
                        BaseWebViewActivity_forApi.this.webView.goBack();//退回上个页面
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse(s);
                        intent.setData(uri);
                        startActivity(intent);
                    }catch (Exception e){

                    }
                    if ("0".equals(gohome) || "0.0".equals(gohome)) {
                        finish();
                    }
                    return true;
                } else if (s.startsWith("http://m.amap.com")) {
                    // This map-site http prefix is loaded explicitly in the same WebView, and
                    // default handling is skipped.
                    BaseWebViewActivity_forApi.this.webView.loadUrl(s);
                    return true;
                } else if (s.startsWith("androidamap://route")) {
                    // The map route scheme here, and the two map-site host prefixes below, are
                    // consumed without loading anything.
                    return true;
                } else {
                    if (s.startsWith("http://ditu.amap.com") || s.startsWith("https://ditu.amap.com")) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(isopenapp)) {

                        String[] apps = isopenapp.split(";");
                        for (int i = 0; i < apps.length; i++) {
                            if (s.startsWith(apps[i])) {//打开第三方app开关时
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(s);
                                    intent.setData(content_url);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    if ("0".equals(gohome) || "0.0".equals(gohome)) {
                                        finish();
                                    }
                                    return true;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }


                    // When the custom navigation object has a key, every remaining URL of any
                    // scheme is loaded here with that key and value as a single extra header, and
                    // default handling is skipped.
                    if (customNavigationActivity != null) {
                        if (customNavigationActivity.getKey() != null) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put(customNavigationActivity.getKey(), customNavigationActivity.getValue());
                            BaseWebViewActivity_forApi.this.webView.loadUrl(s, extraHeaders);
                            return true;
                        }
                    }
                    // Plain http(s) URLs go to default handling, and the failure flag is cleared
                    // so the next goods URL can be intercepted again; any other scheme reaching
                    // this point is swallowed.
                    if (s.startsWith("http://") || s.startsWith("https://")) {
                        isLoadGoodInfoFail = false;
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                    return true;
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                //处理各种onReceivedError
                try {
                    // Swaps the page for the failure fragment; if either view is missing, nothing
                    // changes.
                    if (content_layout != null && loadViewFailFragment != null) {
                        content_layout.setVisibility(View.GONE);
                        loadViewFailFragment.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the loading dialog closes, the WebView is shown and success() runs 200 ms
                // later through mHandler. Any lower value reopens the dialog if it is closed, so
                // the dialog returns for each new load.
                if (newProgress == 100) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    webView.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            success();
                        }
                    }, 200);
                } else {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // This WebView is not added to any layout. It exists only so that its client can
                // catch the first URL the popup navigates to and open it in a new
                // AutoTitleWebViewActivity1.
                WebView newWebView = new WebView(BaseWebViewActivity_forApi.this);
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(BaseWebViewActivity_forApi.this, AutoTitleWebViewActivity1.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }
                });

                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // The popup reuses this chrome client, so a popup opened from it goes through this
                // same path.
                newWebView.setWebChromeClient(this);

                // resultMsg carries the transport; handing it the new view, sending the message
                // and returning true together complete the window-creation handshake.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Full-screen video forces landscape orientation and overlays the video view on
                // the decor view.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showCustomView(view, callback);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Leaving full screen restores portrait, and hideCustomView then removes the
                // overlay.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                hideCustomView(webView);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                titleName  = title;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                JsUitls.askLocation(BaseWebViewActivity_forApi.this, origin, callback);
            }
        });

        // setAllowUniversalAccessFromFileURLs is reached by reflection on the settings object's
        // class. If that class lacks the method, getMethod throws NoSuchMethodException, which is
        // logged, and loading continues.
        try {
            if (Build.VERSION.SDK_INT >= 16)
            {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (method != null) {
                    method.invoke(webView.getSettings(), new Object[]{Boolean.valueOf(true)});
                }
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }
        catch (InvocationTargetException e){
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Takes the last path segment, drops any query, and returns the text between the first and
     * second dots; for example a/b/file.apk?x=1 gives apk and a/b/file.tar.gz gives tar.
     */
    private String getDownLoadUrlFileName(String url){
        Pattern pattern = Pattern.compile("\\S*[?]\\S*");
        Matcher matcher = pattern.matcher(url);
        String[] fileArr = url.toString().split("/");
        String fileName = fileArr[fileArr.length - 1];
        if(matcher.find()){
            return fileName.split("\\?")[0].split("\\.")[1];
        }else{
            return fileName.split("\\.")[1];
        }
    }

    /**
     * Non-null only while a video is full screen. showCustomView and hideCustomView use it as the
     * on/off marker, and onKeyDown checks it to leave full screen.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Fills the parent in both directions; used both for the holder on the decor view and for the
     * video view inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one custom view is shown at a time: a second request is ended at once through
            // its own callback.
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(BaseWebViewActivity_forApi.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // The status bar stays hidden while the video covers the screen.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView(WebView webView) {
        // Returns early unless showCustomView stored a view; that same call stored the callback
        // used below, so the callback is non-null here.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // The main WebView is made visible again once the overlay is gone.
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN serves as the mask, so visible=true writes 0 to clear that bit and false
        // sets it, leaving other window flags unchanged.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for full-screen video; onTouchEvent returns true, so touches that reach it
     * are consumed and go no further.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Exposed to pages as java_obj; getSource only logs the HTML it is given.
     */
    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void getSource(String html) {
            Log.d("html=", html);
        }

    }

    /**
     * Returns true only after starting a lookup through getGoodsInfo. The branches are tried in
     * order, so a URL matching several patterns takes the first; for example, a URL with id=123
     * that contains the first marketplace name and "detail" calls getGoodsInfo(11, "123").
     */
    private boolean jumpToShopDetail(String url) {
        /**
         * 跳转本地页面(获取商品详情，跳转页面)
         */
        boolean goodDetailGoto = getIntent().getBooleanExtra(ISGOGOOD, false);
        if (goodDetailGoto) {
            return false;
        }
        Log.e("===", "跳转URL=" + url);
        Uri uri = Uri.parse(url);
        String tbGoodId;
        // getQueryParameter throws UnsupportedOperationException for opaque URIs such as mailto:x,
        // and those URLs are left to the normal routing.
        try {
            tbGoodId = uri.getQueryParameter("id");
        } catch (Exception e) {
            return false;
        }
        if (!TextUtils.isEmpty(tbGoodId) && url.contains("taobao") && url.contains(
                "detail")) {
            getGoodsInfo(11, tbGoodId);
            return true;
        } else if (url.startsWith("http://goods.example") && !TextUtils.isEmpty(tbGoodId)) {
            // URLs under this goods prefix with an id are looked up with code -1, whose success is
            // displayed like code 11.
            getGoodsInfo(-1, tbGoodId);
            return true;
        } else if (!TextUtils.isEmpty(tbGoodId) && url.contains("tmall") && url.contains("detail")) {
            getGoodsInfo(12, tbGoodId);
            return true;
        } else if (url.contains("jd") && url.contains("product")) {
            // The id is the text between the last slash and .html: for .../product/100.html?x,
            // tmp_url is .../product/100.html and the id is 100. Without .html, indexOf gives -1,
            // the second substring throws, and the method returns false.
            try {
                String tmp_url = url.substring(0, url.indexOf(".html") + 5);
                getGoodsInfo(21, tmp_url.substring(tmp_url.lastIndexOf("/") + 1, tmp_url.indexOf(".html")));
            } catch (Exception e) {
                return false;
            }
            return true;
        } else if (url.startsWith("https://m.vip.com/product")) {

            // The id is the last dash-separated piece with its .htm ending cut off, so a path
            // ending in -100.html yields 100; an empty result falls through to false.
            String[] goodsIds = url.split("-");
            String goodsId = goodsIds[goodsIds.length - 1].split(".htm").length > 0 ? goodsIds[goodsIds.length - 1].split(".htm")[0] : "";
            if (!TextUtils.isEmpty(goodsId)) {
                getGoodsInfo(41, goodsId);
                return true;
            }
        }

        return false;
    }

    /**
     * The spinner is shown through mHandler.post, so it runs on the handler's thread whichever
     * thread calls this. Every outcome then arrives as a Message whose what is the platform code
     * or -1, and the handler closes the spinner.
     */
    private void getGoodsInfo(int platformCode, String goodsId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                gotogoodsLoading.show();
            }
        });
        switch (platformCode) {
            case -1://获取商品详情，按淘宝商品展示
                // Code -1 uses a different lookup but reports success as code 11, so its result
                // opens the same screen as code 11.
                GoodService.getInstance(BaseWebViewActivity_forApi.this).getDgoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = 11;//展示淘宝商品详情
                            msg.obj = t.get("data");
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = -1;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
                break;
            case 11:
            case 12://获取淘宝商品详情
                GoodService.getInstance(BaseWebViewActivity_forApi.this).getGoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            // The caller's code, 11 or 12, is passed through unchanged; both reach
                            // the same handler case.
                            msg.what = platformCode;//11 淘宝  12天猫
                            msg.obj = t.get("data");
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = -1;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
                break;
            case 21://京东商品详情
                // Code 21 uses the material-detail lookup, with the code passed as the text "21";
                // data is expected to be a list whose first map carries origin_id.
                GoodService.getInstance(BaseWebViewActivity_forApi.this).getmaterial_detail(String.valueOf(platformCode), goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap t) {
                        if (t.get("data") != null) {
                            try {
                                // Success needs a non-empty origin_id in the first list item; an
                                // empty list or an unexpected type throws and is reported as -1.
                                HashMap goodsMap = (HashMap) ((ArrayList) t.get("data")).get(0);
                                String comj = String.valueOf(goodsMap.get("origin_id"));
                                if (!TextUtils.isEmpty(comj)) {
                                    Message msg = new Message();
                                    msg.what = Integer.valueOf(platformCode);
                                    msg.obj = ((ArrayList) t.get("data")).get(0);
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = -1;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                Message msg = new Message();
                                msg.what = -1;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = -1;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap t) {
                        Message msg = new Message();
                        msg.what = -1;
                        mHandler.sendMessage(msg);
                    }
                });
                break;
            case 41://唯品会详情
                GoodService.getInstance(BaseWebViewActivity_forApi.this).getWeipinhui_detail(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = platformCode;
                            msg.obj = t.get("data");
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap t) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = -1;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
                break;

        }
    }


    public LoadingDialog loadingDialog;
    public LoadingDialog gotogoodsLoading;

    /**
     * Builds a javascript: call in which each parameter is wrapped in single quotes and separated
     * by commas: name f with params ["a","b"] gives javascript:f('a','b'), an empty list gives
     * javascript:f(), and a null element becomes 'null'. The string the WebView returns from
     * evaluation goes to the listener when one is given.
     */
    @Override
    public void callJs(String functionName, ArrayList params, CallBackWebViewListerner callBackWebViewListerner) {
        StringBuffer buffer = new StringBuffer("javascript:");
        buffer.append(functionName);
        buffer.append("(");
        for (int i = 0; i < params.size(); i++) {
            if (i < params.size() - 1) {
                buffer.append("'" + params.get(i) + "'");
                buffer.append(",");
            } else {
                buffer.append("'" + params.get(i) + "'");
            }
        }
        buffer.append(")");
        webView.evaluateJavascript(String.valueOf(buffer), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (callBackWebViewListerner!=null){
                    callBackWebViewListerner.callBack(s);
                }

            }
        });
    }

    /**
     * Supplies the object that loadhtml registers with addJavascriptObject; stored as mBaseObject,
     * it also receives back-key presses through goBack.
     */
    @Override
    public abstract JsApi getObjcet2();

    public RelativeLayout webFrameLayout;
    public BaseObject mBaseObject;
    /**
     * The main WebView, found in onCreate; cearWebView destroys it and sets this field to null.
     */
    public DWebView webView;
    /**
     * Created in initHandler; carries goods lookup results and the delayed success() call.
     */
    private Handler mHandler;

    public abstract BaseObject getObjcet1();

    /**
     * Open dialogs are dismissed before the activity is destroyed, because a dialog still showing
     * on a destroyed activity leaks its window.
     */
    @Override
    protected void onDestroy() {
        if(loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if(gotogoodsLoading !=null && gotogoodsLoading.isShowing()){
            gotogoodsLoading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * On the UI thread: clears cache and history, blanks the page, detaches the WebView from its
     * parent, destroys it and nulls the field. After this runs, any code that touches webView
     * needs a null check.
     */
    public  void cearWebView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.clearCache(true);
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    webView.clearHistory();
                    try {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }catch (Exception e){}
                    webView.destroy();
                    webView = null;
                }
            }
        });
    }

    /**
     * Like cearWebView, but the WebView stays alive: cache and history are cleared and the page is
     * blanked; finish calls this while isClearCache is set.
     */
    public  void cearCacheWebView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.clearCache(true);
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    webView.clearHistory();
                }
            }
        });
    }

    /**
     * The back key is handled in this order: the bridge object's goBack when mBaseObject is a
     * JsApi; then a WebView held as the first child of webFrameLayout, if it can go back; then
     * leaving full-screen video; then the main WebView's history; and finally finish. Other keys
     * go to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // While mBaseObject holds a non-null getObjcet2 result, which is a JsApi, this branch
            // always applies, and the checks below are reached only when that result is null.
            if (mBaseObject instanceof JsApi) {
                ((JsApi) mBaseObject).goBack(null);
                return true;
            }

            if (webFrameLayout != null && webFrameLayout.getChildCount() > 0 &&
                    webFrameLayout.getChildAt(0) instanceof WebView) {
                // This local shadows the field, so only the child view's history is consulted
                // here.
                WebView webView = (WebView) webFrameLayout.getChildAt(0);
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }

            if (customView != null) {
                hideCustomView(webView);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With nothing left to go back to, finish runs, and the event still falls through
                // to super.onKeyDown afterwards.
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Returns the "url" extra, or null when it is missing; this is separate from the loadUrl
     * field, which tracks the latest navigation.
     */
    @Override
    public String loadUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void finish() {
        // Cache clearing goes through runOnUiThread before the activity finishes; when already on
        // the UI thread, it runs at once.
        if (isClearCache) {
            cearCacheWebView();
        }
        super.finish();
    }

    public JsApi jsApi;

    public abstract void setIsFullScreen(boolean isFullScreen);

    /**
     * Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and portrait swaps them back, so only
     * one of the two window flags is set; other orientations leave the flags unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_PORTRAIT:

                getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
        }
    }


    /**
     * Set in loadhtml only when platformCode is non-empty; shouldOverrideUrlLoading reads its key
     * and value to build the extra header.
     */
    private CustomNavigationJsObject customNavigationActivity = null;

}
