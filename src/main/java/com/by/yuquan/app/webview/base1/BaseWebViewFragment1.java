/*
 * A web-page fragment built on a DWebView that reads its page address and behaviour switches from
 * the hosting activity's intent and loads the page on first resume. onCreateView configures the
 * view, title bar and load-failure panel; onResume then calls loadhtml, which installs the
 * JavaScript bridge object, the download, navigation and chrome clients, and loads the address.
 * Navigation rules send payment, map and listed app schemes to other apps and block non-web
 * schemes, while web links load normally. Fullscreen video is moved into a black holder on the
 * window's decor view and back, and callJs and parentSendEventMessage pass results back to page
 * scripts. Subclasses supply the bridge object and fullscreen handling.
 */
package com.by.yuquan.app.webview.base1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.utils.JsUitls;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.BaseWebViewImp;
import com.by.yuquan.app.webview.base.CallBackWebViewListerner;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseWebViewFragment1 extends BaseFragment implements BaseWebViewImp {
    /**
     * Shared match-parent parameters used both for the video inside the fullscreen holder and for
     * the holder on the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public DWebView webView;

    private View.OnScrollChangeListener onScrollChangeListener;

    private JsApi.OnactivityRelsultLister onactivityRelsultLister;

    public BaseObject mBaseObject;

    /**
     * Set through setClearCache; when true, onDestroyView clears the cache and history.
     */
    private boolean isClearCache = false;

    /**
     * Snapshot of whether a TOKEN preference was non-empty; onResume compares against it to decide
     * whether to reload after a login.
     */
    private boolean islogined = false;

    /**
     * Non-null exactly while a video is shown fullscreen, which is how showCustomView and
     * hideCustomView detect the current state.
     */
    private View customView;//视频

    private FrameLayout fullscreenContainer;//全屏容器界面

    private IX5WebChromeClient.CustomViewCallback customViewCallback;//视频播放回调接口



    /**
     * Stays empty until loadhtml fills it from loadUrl, so onResume treats an empty value as "page
     * not loaded yet".
     */
    protected String url;

    /**
     * These intent-derived switches start as empty strings but getLinkedData overwrites them, and
     * getStringExtra yields null for missing extras.
     */
    public String injection_js = "";

    /**
     * Semicolon-separated list of URL prefixes that shouldOverrideUrlLoading hands to outside
     * apps.
     */
    public String isopenapp = "";//打开其他app

    /**
     * When "0" or "0.0", the activity finishes after an outside app is opened.
     */
    public String gohome = "";//返回首页

    public String ishidetitle = "";//是否隐藏标题

    public LinearLayout topbar_layout;//标题栏

    public LoadViewFailFragment loadViewFailFragment;

    public ViewGroup content_layout;

    public String titleName;

    public LinearLayout webFrameLayout;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the web view must be found before its settings are applied, and
        // getLinkedData must run before onResume calls loadhtml, whose navigation client reads
        // isopenapp and gohome.
        mView = inflater.inflate(initInflater(), null);
        webView = (DWebView) mView.findViewById(R.id.webView);
        webFrameLayout = (LinearLayout) mView.findViewById(R.id.webFrameLayout);
        // Remote debugging of page content follows the application's debug flag.
        DWebView.setWebContentsDebuggingEnabled(AppApplication.ISDUG);
        initWebViewSettings();
        setTitlebarHeight();
        // Records login state at creation; onResume compares it with the stored token later.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
            islogined = true;
        }
        try {
            // The lookup is wrapped so that layouts without this id leave content_layout null,
            // which onReceivedError checks for.
            content_layout = (ViewGroup) mView.findViewById(R.id.content_layout);
        } catch (Exception e) {

        }
        getLinkedData();
        try {
            // The load-failure panel is optional; when absent, errors simply leave the page
            // visible.
            loadViewFailFragment = (LoadViewFailFragment) this.getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setTitleBarVisibility(View.GONE);
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reload proceeds only when ClickUtils.isFastClick() returns true;
                        // other taps are dropped.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // With no network, shows a centered toast and keeps the failure panel up
                        // instead of reloading.
                        if (!NetworkUtils.isNetWorkAvailable(getContext())) {
                            Toast toast = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        // Swaps the failure panel back for the content before reloading, undoing
                        // what onReceivedError did.
                        content_layout.setVisibility(View.VISIBLE);
                        loadViewFailFragment.setVisibility(View.GONE);
                        webView.reload();
                    }
                });
            }
        } catch (Exception e) {

        }
        // The base implementation is still invoked, but its returned view is ignored; the inflated
        // mView is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 获取link连接的数据
     */
    private void getLinkedData() {
        // All four values come from the host activity's intent, so the fragment must be attached
        // to an activity started with these extras.
        injection_js = getActivity().getIntent().getStringExtra("injection_js");
        isopenapp = getActivity().getIntent().getStringExtra("isopenapp");
        gohome = getActivity().getIntent().getStringExtra("gohome");
        ishidetitle = getActivity().getIntent().getStringExtra("ishidetitle");
    }

    public void setNestedScrollingEnabled(boolean status) {
        // The flag is forwarded only once a scroll listener has been registered and while the web
        // view still exists.
        if (webView != null && onScrollChangeListener != null)
            webView.setNestedScrollingEnabled(status);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setOnScrollChangeListener(View.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * 设置标题头部高度
     */
    private void setTitlebarHeight() {
        topbar_layout = (LinearLayout) mView.findViewById(R.id.topbar_layout);
        topbar_layout.setVisibility(View.VISIBLE);
        // When a nonzero status-bar height is reported, the bar is resized to exactly that height
        // to sit under the status bar.
        int height = getStatusBarHeight();
        if (height != 0) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            topbar_layout.setLayoutParams(p);
            topbar_layout.setVisibility(View.VISIBLE);
        }
        // Whatever happened above, final visibility is decided by the "immersive" extra: the bar
        // shows only when it is true, and false is the default.
        if (!getActivity().getIntent().getBooleanExtra("immersive",false)){
            topbar_layout.setVisibility(View.GONE);
        }else {
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }


    public void setOnactivityRelsultLister(JsApi.OnactivityRelsultLister onactivityRelsultLister) {
        this.onactivityRelsultLister = onactivityRelsultLister;
    }

    public void unActivityRelsultLister(){
        this.onactivityRelsultLister=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach a JavaScript-side listener only while one is registered;
        // unActivityRelsultLister removes it.
        if (onactivityRelsultLister != null) {
            onactivityRelsultLister.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setTitleBarIsVisible(int visible) {
        topbar_layout.setVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: url is still empty, so loadhtml sets up and loads the page. If loadUrl
        // returns nothing, url stays empty and loadhtml runs again on every resume.
        if (TextUtils.isEmpty(url)) {
            loadhtml();
        } else {
            Log.i("loadUrl", "222" + url);
            // Later resumes reload only when the user was not logged in at the last check.
            // Example: no token at creation, user logs in elsewhere, returns here: the page
            // reloads and islogined becomes true, so later resumes no longer reload; if still no
            // token, every resume reloads.
            if (!islogined) {
                if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
                    webView.reload();
                    islogined = true;
                } else {
                    islogined = false;
                    webView.reload();
                }
            }
        }
    }

    public void setClearCache(boolean clearCache) {
        isClearCache = clearCache;
    }

    private void initWebViewSettings() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webView.getSettings().getUserAgentString();
        // Appends " bangyao", the business id and "Android" to the default user agent so pages can
        // recognise the app.
        webSetting.setUserAgentString(ua + " bangyao" + Url.getInstance().BIZID + "Android");
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // An unbounded app-cache size is requested.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadWithOverviewMode(true);
        // Mixed-content mode exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setPluginsEnabled(true);

        try {
            // Video parameters are sent only when an X5 extension object is available; any failure
            // is printed and ignored so setup continues.
            if (this.webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
                data.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗
                data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放
                this.webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.requestFocus();

    }

    @SuppressLint("JavascriptInterface")
    public void loadhtml() {
        url = loadUrl();
        Log.i("loadUrl", "111" + url);
        ((Activity) getContext()).getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The bridge object is kept in mBaseObject and registered on the web view before any page
        // loads, so scripts can call it from the start.
        mBaseObject = getObjcet1();
        webView.addJavascriptObject(mBaseObject, null);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to a browser via a browsable ACTION_VIEW intent; if no app
                // can handle it, the exception is swallowed and nothing happens.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The do/while(false) lets each break jump to the final return true, which keeps
                // the web view from loading the URL itself.
                do {
                    if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                        if (webView.canGoBack()) {
                            webView.goBack();// 返回前一个页面
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e3) {
                        }
                    }
                    // Mobile map pages are loaded explicitly here; map route and ditu links are
                    // swallowed without loading.
                    if (url.startsWith("http://m.amap.com")) {
                        webView.loadUrl(url);
                        break;
                    } else if (url.startsWith("androidamap://route")) {
                        break;
                    } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                        break;
                    }

                    /**
                     * 外部打开指定app
                     */
                    if (!TextUtils.isEmpty(isopenapp)) {
                        String temp[] = isopenapp.split(";");
                        for (int i = 0; i < temp.length; i++) {
                            if (url.startsWith(temp[i])) {
                                try {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction(Intent.ACTION_VIEW);
                                    mIntent.setData(Uri.parse(url));
                                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(mIntent);
                                    if ("0".equals(gohome) || "0.0".equals(gohome)) {
                                        getActivity().finish();
                                    }
                                    return true;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    // Any remaining URL without an http or https scheme is blocked by returning
                    // true, so unknown app schemes never load inside the page.
                    if (!url.contains("http://") && !url.contains("https://")) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } while (false);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                try {
                    // Hides the content and shows the failure panel, but only when both exist in
                    // the layout.
                    if (content_layout != null && loadViewFailFragment != null) {
                        content_layout.setVisibility(View.GONE);
                        loadViewFailFragment.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // success() is triggered when progress reaches 100.
                if (i == 100) {
                    success();
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the latest page title in titleName for the owning screen to use.
                titleName = title;
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onShowCustomView(View view, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback disposition) {
                // Forces landscape before moving the video view fullscreen; onHideCustomView
                // restores portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showCustomView(view, disposition);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                hideCustomView(webView);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback callback) {
                // Location permission prompts are delegated to JsUitls.askLocation with the
                // requesting origin.
                JsUitls.askLocation(getActivity(), origin, callback);
            }
        });
        try {
            // The setter is called by reflection on API 16 and above; when the settings class
            // lacks it, the exception is printed and setup continues.
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Nothing is loaded when the intent gave no url; onResume will then call loadhtml again.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    public abstract void setIsFullScreen(boolean type);

    @Override
    public void parentSendEventMessage(Message message) {
        super.parentSendEventMessage(message);
        switch (message.what) {
            // Message 0 completes the pending JavaScript handler with "1" and message 1 with "0";
            // other codes are ignored, as is a missing handler.
            case 0:
                if (getObjcet1().common_jsHandler != null)
                    getObjcet1().common_jsHandler.complete("1");
                break;
            case 1:
                if (getObjcet1().common_jsHandler != null)
                    getObjcet1().common_jsHandler.complete("0");
                break;
        }
    }

    private String getDownLoadUrlFileName(String url) {
        Pattern p = Pattern.compile("\\S*[?]\\S*");
        Matcher m = p.matcher(url);
        String pertten[] = url.toString().split("/");
        String fileName = pertten[pertten.length - 1];
        if (m.find()) {
            return fileName.split("\\?")[0].split("\\.")[1];

        } else {
            return fileName.split("\\.")[1];
        }
    }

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
     * 视频全屏播放
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one fullscreen video is allowed: a second request is immediately told its view is
        // hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        View decorView = getActivity().getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) decorView;
        // The video is wrapped in a fullscreen holder placed on the window's decor view so it
        // covers the whole screen, including the title bar.
        fullscreenContainer = new BaseWebViewActivity1.FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is stored so hideCustomView can report when the fullscreen view is
        // dismissed.
        customViewCallback = callback;
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView(WebView webView) {
        // Does nothing when no fullscreen video is showing, so repeated hide requests are
        // harmless.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        // Reverses showCustomView: restores the status bar, detaches the holder, clears state,
        // then notifies the stored callback.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏切换
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags with FLAG_FULLSCREEN as mask: passing 0 clears the flag and shows the status
        // bar, passing the flag hides it.
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void reLoad() {
        // Re-reads the address from the intent rather than the cached url, and does nothing when
        // it is empty or the web view has been destroyed.
        String url = loadUrl();
        if (!TextUtils.isEmpty(url)&&webView!=null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 加载的url
     *
     * @return
     */
    @Override
    public String loadUrl() {

        // While attached, the answer is always the intent's "url" extra; detached, it falls back
        // to the last value loadhtml stored.
        if (getContext() != null) {
            return ((Activity) getContext()).getIntent().getStringExtra("url");
        }
        return url;
    }


    /**
     * 无参数：methodName()
     * 有参数：methodName('','','')
     */
    @Override
    public void callJs(String methodName, ArrayList args, CallBackWebViewListerner callBackWebViewListerner) {
        // Builds a javascript: call with each argument in single quotes. Example: methodName
        // "show" with args [a, b] gives "javascript:show('a','b')"; empty args give
        // "javascript:show()".
        StringBuffer mString = new StringBuffer("javascript:");
        mString.append(methodName);
        mString.append("(");
        for (int i = 0; i < args.size(); i++) {
            if (i < args.size() - 1) {
                mString.append("'" + args.get(i) + "'");
                mString.append(",");
            } else {
                mString.append("'" + args.get(i) + "'");
            }
        }
        mString.append(")");
        // The script's return value, as a string, is passed to the callback when one is given.
        webView.evaluateJavascript(mString.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callBackWebViewListerner != null)
                    callBackWebViewListerner.callBack(value);
            }
        });
    }

    public abstract BaseObject getObjcet1();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only clears cache and history here; the web view itself is not destroyed unless
        // cleanWebView is called.
        if (isClearCache) {
            cleanCacheWebView();
        }
    }

    public void cleanWebView() {
        // Both cleanup methods post their work to the UI thread, since web view calls must happen
        // there, and require an attached activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.clearCache(true);
                    // Loads an empty page before clearing history so the previous page stops and
                    // does not stay in the back stack.
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    webView.clearHistory();
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy();
                    // Nulling the field lets later null checks in reLoad,
                    // setNestedScrollingEnabled and the cleanup methods skip the destroyed view.
                    webView = null;
                }
            }
        });
    }

    public void cleanCacheWebView() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Same clearing as cleanWebView, but the web view stays attached and usable
                    // afterwards.
                    webView.clearCache(true);
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    webView.clearHistory();
                }
            }
        });
    }
}
