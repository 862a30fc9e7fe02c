/*
 * Hosts a web page in an X5 WebView and serves as the shared base for the app's web screens.
 * onCreate binds views and dialogs, reads intent extras, builds mHandler and configures
 * WebSettings, then calls loadhtml. loadhtml registers the JS bridge objects and the WebViewClient
 * and WebChromeClient, then loads the start URL. Each navigation passes through
 * shouldOverrideUrlLoading, which may send product links to getGoodsInfo. Its service callbacks
 * post numbered messages to mHandler, which opens a native detail screen or reloads the saved
 * loadUrl on failure. Fullscreen video, back-key history and cache clearing all share the webView,
 * customView and fullscreenContainer state.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.JsUitls;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.CheyoubangWebViewActivity;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.BaseWebViewImp;
import com.by.yuquan.app.webview.base.CallBackWebViewListerner;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.PackageUtils;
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

public abstract class BaseWebViewActivity1 extends BaseActivity implements BaseWebViewImp{
	
	/**
	 * One static MATCH_PARENT params object, reused both for the video view inside the holder and
	 * for the holder inside the decor view.
	 */
	protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * Non-null exactly while a fullscreen video view is attached; showCustomView and
	 * hideCustomView use it as their guard, and onKeyDown uses it to decide whether back exits
	 * fullscreen.
	 */
	private View customView;
    //用来存放通过onShowCustomView传递过来的全屏view的容器
	private FrameLayout fullscreenContainer;
	//全屏view传进来时带的callback，关闭全屏时回调
	private IX5WebChromeClient.CustomViewCallback customViewCallback;

	public DWebView webView;
	public ViewGroup content_layout;
	public LinearLayout webFrameLayout;//容器
	/**
	 * Set in loadhtml from getObjcet1 and registered as the JS bridge; if it is a
	 * WebViewBaseObject1, onKeyDown hands every back press to it.
	 */
	public BaseObject mBaseObject;
	/**
	 * Intent extra key; when that extra is true, jumpToShopDetail returns false at once, so no URL
	 * is diverted to a native detail screen.
	 */
	public static String ISGOGOOD = "basewebviewactivity1_isgogood";
	public LoadingDialog loadingDialog;
	/**
	 * Shown by getGoodsInfo while a product lookup runs; every message mHandler receives dismisses
	 * it, whether the lookup succeeded or failed.
	 */
	public LoadingDialog gotogoodsLoading;
	public boolean isLoaded = false;
	/**
	 * From the "isOpenGoodInfo" extra; when true, shouldOverrideUrlLoading skips product
	 * interception entirely.
	 */
	public boolean isOpenGoodInfo = false;
	/**
	 * Read only by finish, which clears the WebView cache when it is true.
	 */
	private boolean isClearCache = false;

	//拦截超链接
	public String loadUrl = "";
	/**
	 * Set when a detail lookup or launch fails, so the next pass through shouldOverrideUrlLoading
	 * does not intercept the same URL again; cleared when an http(s) URL falls through to the
	 * default handling.
	 */
	private boolean isLoadGoodInfoFail = false;
	/**
	 * True once a TOKEN preference was non-empty; onRestart reloads the page only while it is
	 * still false.
	 */
	private boolean islogined = false;
	public String  injection_js = "";
	/**
	 * Semicolon-separated URL prefixes that shouldOverrideUrlLoading hands to an external app.
	 */
	public String  isopenapp = "";
	/**
	 * When it equals "0" or "0.0", the activity finishes after launching an external app.
	 */
	public String  gohome = "";
	public String  ishidetitle = "";
	public Boolean  mInjection = false;
	public LoadViewFailFragment loadViewFailFragment;
	/**
	 * Holds the latest page title reported by onReceivedTitle.
	 */
	public  String titleName ;
	public String platformCode = "";//商品平台

	/**
	 * Created without a Looper argument in onCreate, so it is bound to the main thread;
	 * GoodService callbacks post here, and the results are handled on the UI thread.
	 */
	private Handler mHandler;

	/**
	 * Must be set before finish runs for the cache to be cleared on exit.
	 */
	public void setClearCache(boolean clearCache) {
		isClearCache = clearCache;
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initInflater supplies the layout; it must contain R.id.webView and R.id.webFrameLayout,
		// or the casts below yield null views and later calls fail.
		setContentView(initInflater());
		webView = (DWebView) findViewById(R.id.webView);
		webFrameLayout = (LinearLayout) findViewById(R.id.webFrameLayout);
		// Remote Chrome debugging of the page is enabled only when AppApplication.ISDUG is true.
		DWebView.setWebContentsDebuggingEnabled(AppApplication.ISDUG);
		loadingDialog = new LoadingDialog(this, R.style.common_dialog);
		gotogoodsLoading = new LoadingDialog(this, R.style.common_dialog);
		isOpenGoodInfo = getIntent().getBooleanExtra("isOpenGoodInfo", false);
		// A non-empty stored TOKEN counts as logged in; onRestart compares against this to decide
		// whether to reload.
		if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
			islogined = true;
		}
		// content_layout and the fail fragment are optional in subclass layouts; errors are
		// swallowed, and both stay null when absent.
		try {
			content_layout = (ViewGroup) findViewById(R.id.content_layout);
		} catch (Exception e) {
		}

		try {
			loadViewFailFragment = (LoadViewFailFragment) getSupportFragmentManager().findFragmentById(R.id.loadviewfailfragment);
			if (loadViewFailFragment != null) {
				loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The reload proceeds only when ClickUtils.isFastClick() returns true;
						// otherwise the tap is ignored.
						if (!ClickUtils.isFastClick()) {
							return;
						}
						// With no network, the error page stays visible and a centered toast is
						// shown instead of reloading.
						if (!NetworkUtils.isNetWorkAvailable(BaseWebViewActivity1.this)) {
							Toast toast = Toast.makeText(BaseWebViewActivity1.this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}
						// Swap the error view back for the content before reload, the reverse of
						// what onReceivedError does.
						content_layout.setVisibility(View.VISIBLE);
						loadViewFailFragment.setVisibility(View.GONE);
						webView.reload();
					}
				});
			}
		} catch (Exception e) {
		}

		// The order matters: the extras must be read before the WebViewClient uses isopenapp and
		// gohome, and mHandler must exist before onProgressChanged posts to it, so settings and
		// loading come last.
		getLinkedData();
		initHandler();
		initWebViewSettings();
		loadhtml();
	}

	/**
	 * Each field is null when its extra is absent; callers check with TextUtils.isEmpty or equals
	 * on a literal.
	 */
	private void getLinkedData() {
		injection_js = getIntent().getStringExtra("injection_js");
		isopenapp = getIntent().getStringExtra("isopenapp");
		gohome = getIntent().getStringExtra("gohome");
		ishidetitle = getIntent().getStringExtra("ishidetitle");
	}

	private void initHandler() {
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Every outcome, success or failure, ends the lookup spinner first.
				gotogoodsLoading.dismiss();
				switch (msg.what) {
					// -1 marks a failed lookup: the flag stops re-interception, and the saved URL
					// is loaded in the page instead.
					case -1:
						isLoadGoodInfoFail = true;
						webView.loadUrl(loadUrl);
						break;
					// 11 and 12 both open ShopTaobaoInfoactivity with the product map as the
					// "good" extra; a null obj only dismisses the spinner and leaves the page as
					// it was.
					case 11:
					case 12:
						if (msg.obj != null) {
							Intent intent = new Intent();
							intent.setClass(BaseWebViewActivity1.this, ShopTaobaoInfoactivity.class);
							try {
								intent.putExtra("good", (HashMap) msg.obj);
								startActivity(intent);
							} catch (Exception e) {
								isLoadGoodInfoFail = true;
								webView.loadUrl(loadUrl);
							}
						}
						break;
					// 21 opens ShopJingDongInfoactivity; unlike 11 and 12, a null obj falls back
					// to loading loadUrl.
					case 21:
						if (msg.obj != null) {
							Intent intent = new Intent();
							intent.setClass(BaseWebViewActivity1.this, ShopJingDongInfoactivity.class);
							try {
								intent.putExtra("good", (HashMap) msg.obj);
								startActivity(intent);
							} catch (Exception e) {
								isLoadGoodInfoFail = true;
								webView.loadUrl(loadUrl);
							}
						} else {
							isLoadGoodInfoFail = true;
							webView.loadUrl(loadUrl);
						}
						break;
					// 41 passes the detail as JSON through SharedPreferences under
					// "weipinhui_goods_detail" rather than in the intent, then opens
					// AutoWebViewActivity1 at WEIPEIHUI_DETAIL_URL.
					case 41:
						if (msg.obj != null) {
							try {
								Intent intent = new Intent(BaseWebViewActivity1.this, AutoWebViewActivity1.class);
								intent.putExtra("url",Url.getInstance().WEIPEIHUI_DETAIL_URL);
								SharedPreferencesUtils.put( BaseWebViewActivity1.this,
										"weipinhui_goods_detail",new Gson().toJson(msg.obj));
								startActivity(intent);
							} catch (Exception e) {
								isLoadGoodInfoFail = true;
								webView.loadUrl(loadUrl);
							}
						}

						break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs only while logged out at the last check; it always reloads so the page reflects any
		// login made in another screen, and it sets islogined once a token appears so later
		// restarts skip the reload.
		if (!islogined) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(BaseWebViewActivity1.this, "TOKEN", "")))) {
				islogined = false;
				webView.reload();
			} else {
				webView.reload();
				islogined = true;
			}
		}
	}

	private void initWebViewSettings() {
		// Null when the "platformCode" extra is absent.
		platformCode = getIntent().getStringExtra("platformCode");
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);//支持js
		webSetting.setJavaScriptCanOpenWindowsAutomatically(AppApplication.ISDUG);//允许js自动打开窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
		// Appends " bangyao" plus Url.BIZID plus "Android" to the default agent string, so page
		// scripts and servers can see the request comes from this app.
		webSetting.setUserAgentString(webView.getSettings().getUserAgentString() + " bangyao"+ Url.getInstance().BIZID+"Android");
		webSetting.setAllowFileAccess(true);//设置允许访问文件数据
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(false);
		//隐藏webview缩放按钮
		webSetting.setBuiltInZoomControls(false);

		//自适应屏幕
		webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
		webSetting.setSupportMultipleWindows(true);
		webSetting.setAppCacheEnabled(true);//开启应用程序缓存
//开启database storage API功能
		webSetting.setDatabaseEnabled(true);
//开启DOM storage API 功能

		webSetting.setDomStorageEnabled(true);
//开启地理定位
		webSetting.setGeolocationEnabled(true);
//设置数据库路径
		webSetting.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
//		设置缓存的大小
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		//设置在进入到视屏播放时,自动播放
		webSetting.setMediaPlaybackRequiresUserGesture(false);
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSetting.setCacheMode(-1);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setSavePassword(true);
		webSetting.setSaveFormData(true);
		webSetting.setPluginsEnabled(true);

		// Mixed-content compatibility mode lets an https page load some http resources; the
		// platform constant is only available from KITKAT on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


		}
		// getX5WebViewExtension is null when the X5 core is not in use, and then the video
		// parameters are skipped; any failure is printed and setup continues.
		try {
			if (webView.getX5WebViewExtension() != null) {
				Bundle data = new Bundle();
				data.putBoolean("standardFullScreen", false);
				data.putBoolean("supportLiteWnd", false);
				data.putInt("DefaultVideoScreen", 1);
				webView.getX5WebViewExtension().invokeMiscMethod(
						"setVideoParams", data);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView.requestFocus();
	}

	@SuppressLint("JavascriptInterface")
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void loadhtml() {
		// The start URL comes from loadUrl(), which reads the "url" extra unless a subclass
		// overrides it.
		final String url = loadUrl();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		mBaseObject = getObjcet1();
		// The bridge objects are registered before loadUrl below, so page scripts can reach them
		// from the first load.
		webView.addJavascriptObject(mBaseObject,null);
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
		// Only CheyoubangWebViewActivity instances get the "czb" object; for every other subclass
		// customNavigationActivity stays null and the header branch in shouldOverrideUrlLoading is
		// skipped.
		if (BaseWebViewActivity1.this instanceof CheyoubangWebViewActivity) {
			customNavigationActivity = new CustomNavigationJsObject(BaseWebViewActivity1.this);
			webView.addJavascriptInterface(customNavigationActivity, "czb");
		}


		// Downloads are handed to an external browsable activity with the URL; if no app can
		// handle it, the exception is ignored.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		final  WebViewClient webViewClient = new  WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// mInjection is reset at each page start, so it never carries over from one page
				// to the next.
				if(mInjection){
					mInjection = false;
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				if(mInjection){
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String _url) {
				// Saved first so mHandler can reload this URL if the product lookup started below
				// fails.
				loadUrl = _url;
				// Product interception runs only when it was not turned off by extra and the
				// previous lookup did not fail; a diverted URL is never loaded in the page.
				if (!isOpenGoodInfo && !isLoadGoodInfoFail && jumpToShopDetail(_url)) {
					return true;
				}

				// A hit-test type of 7 makes the link open in a new AutoTitleWebViewActivity1
				// instead of this WebView.
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				if(hitTestResult!=null){
					if(hitTestResult.getType()==7){
						Intent intent = new Intent(BaseWebViewActivity1.this, AutoTitleWebViewActivity1.class);
						intent.putExtra("url", _url);
						startActivity(intent);
						return true;
					}
				}
				// Payment schemes: the page first steps back in its history, then the URL is
				// handed to the system, with failures ignored; the activity may also finish,
				// depending on gohome.
				if(_url.startsWith("weixin://") || _url.contains("alipays://platformapi")) {
					if (webView.canGoBack()) {
						webView.goBack();
					}
					try{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
						Uri content_url = Uri.parse(_url);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setData(content_url);
						startActivity(intent);
					}catch (Exception e){}
					if ("0".equals(gohome) || "0.0".equals(gohome)) {
						finish();
					}
					return true;
				}else if(_url.startsWith("http://m.amap.com")) {
					webView.loadUrl(_url);
					return true;
				}else if(_url.startsWith("androidamap://route")) {
					return true;
				}else if(_url.startsWith("http://ditu.amap.com") ||_url.startsWith("https://ditu.amap.com")) {
					return true;
				}
				if (!TextUtils.isEmpty(isopenapp)) {
					String isopenappArr[] = isopenapp.split(";");
					for (int i = 0; i < isopenappArr.length; i++) {
						if (_url.startsWith(isopenappArr[i])) {
							try {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
								Uri content_url = Uri.parse(_url);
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

				// When the "czb" object holds a header key, every remaining URL is loaded here
				// with that single header added.
				if (customNavigationActivity != null && customNavigationActivity.getKey() != null) {
					Map<String, String> headers = new HashMap<>();
					headers.put(customNavigationActivity.getKey(), customNavigationActivity.getValue());
					webView.loadUrl(_url, headers);
					return true;
				}
				// Plain http(s) URLs fall to the default handling, which also clears the
				// lookup-failure flag; any other scheme is opened externally only when the
				// "allow_jump" extra is "1".
				if (_url.startsWith("http://") || _url.startsWith("https://")) {
					isLoadGoodInfoFail = false;
					return super.shouldOverrideUrlLoading(view, _url);
				} else {
					if ("1".equals(getIntent().getStringExtra("allow_jump"))) {
						try {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
							Uri content_url = Uri.parse(_url);
							intent.setData(content_url);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				}
				// Non-http URLs are always consumed, so the WebView never tries to load an unknown
				// scheme itself.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				//加载失败时显示失败页
				try {
					// Without both views in the layout, the error page cannot be shown and the
					// failure is silent.
					if (content_layout != null && loadViewFailFragment != null) {
						content_layout.setVisibility(View.GONE);
						loadViewFailFragment.setVisibility(View.VISIBLE);
					}
				} catch (Exception e1) {
				}
			}



			@Override
			public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
				super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
			}
		};
		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(new WebChromeClient() {

			/**
			 * 监听页面加载的进度条的
			 *
			 * @param view
			 * @param newProgress
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the spinner closes, the WebView is shown and success() runs 200 ms later
				// through mHandler; any lower progress reopens the spinner if it was closed.
				if (newProgress == 100) {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					webView.setVisibility(WebView.VISIBLE);
					//  200毫秒之后显示成功界面
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							success();
						}
					}, 200);


				} else {
					if (loadingDialog != null) {
						if (!loadingDialog.isShowing()) {
							loadingDialog.show();
						}
					}

				}

				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// A throwaway WebView is handed back through the transport; its client turns the
				// new window's first navigation into a new AutoTitleWebViewActivity1, so the popup
				// itself never shows.
				WebView newWebView = new WebView(BaseWebViewActivity1.this);
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intent = new Intent(BaseWebViewActivity1.this, AutoTitleWebViewActivity1.class);
						intent.putExtra("url", url);
						startActivity(intent);
						return true;
					}
				});
				newWebView.getSettings().setJavaScriptEnabled(true);
				// Reuses this same chrome client, so nested popups are handled the same way.
				newWebView.setWebChromeClient(this);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

				transport.setWebView(newWebView);
				resultMsg.sendToTarget();
				return true;
			}

			@SuppressLint("SourceLockedOrientationActivity")
			@Override
			public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
				// Forces landscape while the video is fullscreen; onHideCustomView returns to
				// portrait.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				showCustomView(view, customViewCallback);

			}

			@SuppressLint("SourceLockedOrientationActivity")
			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				hideCustomView(webView);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Kept for subclasses that show the page title.
				titleName = title;
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
				// Geolocation prompts from the page are delegated to JsUitls.askLocation with the
				// page origin and the callback.
				JsUitls.askLocation(BaseWebViewActivity1.this, origin, callback);
			}

		});
		// Enables universal file-URL access through reflection; any reflection failure is printed,
		// and loading still goes on.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
		// A null or empty start URL leaves the WebView blank; the bridge and clients stay
		// registered.
		if (!TextUtils.isEmpty(url)) {

			webView.loadUrl(url);
		}
	}
	/**
	 * Set in loadhtml only for CheyoubangWebViewActivity and read in shouldOverrideUrlLoading.
	 */
	private CustomNavigationJsObject customNavigationActivity = null;

	/**
	 * Exposed to page scripts as "java_obj"; getSource only logs the HTML it receives.
	 */
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void getSource(String html) {
			Log.d("html=", html);
		}
	}


	/**
	 * 获取下载文件的扩展名
	 *
	 * @param downLoadUrlStr
	 * @return
	 */
	private String getDownLoadUrlFileName(String downLoadUrlStr) {
		// Example: ".../app.apk?v=2" has a '?', so the last path segment "app.apk?v=2" is cut at
		// '?' and then at '.', giving "apk". A last segment with no dot throws
		// ArrayIndexOutOfBoundsException.
		Pattern p = Pattern.compile("\\S*[?]\\S*");
		Matcher matcher = p.matcher(downLoadUrlStr);
		StringBuilder apkFullName = new StringBuilder();
		String[] arr = downLoadUrlStr.toString().split("/");
		String apkName = arr[arr.length - 1];
		if (matcher.find()) {
			String[] fileArray = apkName.split("\\?");
			String[] fileArray1 = fileArray[0].split("\\.");
			apkFullName.append(fileArray1[1]);
		} else {
			String[] fileArray1 = apkName.split("\\.");
			apkFullName.append(fileArray1[1]);
		}
		return apkFullName.toString();
	}

	/**
	 * 全屏容器界面
	 */
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			// The black background hides the page behind the video.
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		/**
		 * Consumes every touch so that none pass through to the WebView underneath.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}
	}

	// 把onShowCustomView传递过来的view放进全屏容器
	private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// The holder is added on top of the decor view, so the existing layout stays in place and
		// is not re-parented.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		fullscreenContainer = new FullscreenHolder(this);
		fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
		decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
		customView = view;
		// The callback is stored so hideCustomView can tell the engine when fullscreen ends.
		setStatusBarVisibility(false);
		customViewCallback = callback;

	}

	// 关闭全屏容器，恢复原有webView的布局。
	private void hideCustomView(WebView contentView) {
		// Safe to call twice: the second call returns here, because the first one already cleared
		// customView.
		if (customView == null) {
			return;
		}

		setStatusBarVisibility(true);
		Window window = getWindow();
		ViewGroup decorView = (ViewGroup) window.getDecorView();
		decorView.removeView(fullscreenContainer);
		fullscreenContainer = null;
		customView = null;
		// This notifies the engine after the container is removed, so the page can restore its
		// inline player.
		customViewCallback.onCustomViewHidden();
		contentView.setVisibility(View.VISIBLE);
	}

	private void setStatusBarVisibility(boolean visible) {
		// FLAG_FULLSCREEN is the mask, so visible=true clears the flag and visible=false sets it.
		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 跳转到详情
	 *
	 * @param _url
	 * @return
	 */
	private boolean jumpToShopDetail(String _url) {
		// Returns true only after starting a lookup; false lets the caller continue its normal URL
		// handling.
		if (getIntent().getBooleanExtra(ISGOGOOD, false)) {
			return false;
		}
		Log.e("===", "跳转URL=" + _url);
		Uri url = Uri.parse(_url);
		String id = "";
		try {
			// An unparsable query makes it give up and leave the URL to normal handling.
			id = url.getQueryParameter("id");
		} catch (Exception e1) {
			return false;
		}
		// Example: a URL with id=123 that contains "taobao" and "detail" starts lookup 11 with
		// "123", but only if PackageUtils.checkHasApp(this, 1) is true.
		if (!TextUtils.isEmpty(id) && _url.contains("taobao") && _url.contains("detail") && PackageUtils.checkHasApp(this, 1)) {
			//到手淘详情
			getGoodsInfo(11, id);
			return true;
		}
		// This prefix uses lookup -1, whose success is turned into message 11.
		if (_url.startsWith("http://goods.example") && !TextUtils.isEmpty(id) && PackageUtils.checkHasApp(this, 1)) {
			getGoodsInfo(-1, id);
			return true;
		}
		if (!TextUtils.isEmpty(id) && _url.contains("tmall") && _url.contains("detail") && PackageUtils.checkHasApp(this, 1)) {
			//到手淘详情
			getGoodsInfo(12, id);
			return true;
		} else if (_url.contains("jd") && _url.contains("product") && PackageUtils.checkHasApp(this, 2)) {
			//到京东详情
			try {
				// Example: ".../product/100012.html?x=1" becomes ".../product/100012.html", and
				// the id is "100012". Without ".html", the substring calls throw and the method
				// returns false.
				String goodstr = _url.substring(0, _url.indexOf(".html") + ".html".length());
				getGoodsInfo(21, goodstr.substring(goodstr.lastIndexOf("/") + 1, goodstr.indexOf(".html")));
			} catch (Exception e1) {
				return false;
			}
			return true;

		} else if (_url.startsWith("https://m.vip.com/product")) {
			// Example: ".../product-a-345.html" gives last part "345.html"; split treats ".htm" as
			// a regex and yields "345". An empty result is not intercepted.
			String[] urlSplit = _url.split("-");
			String VIP_VID = urlSplit[urlSplit.length - 1];
			String[] split1 = VIP_VID.split(".htm");
			VIP_VID = "";
			if (split1.length > 0) {
				VIP_VID = split1[0];
			}
			if(!TextUtils.isEmpty(VIP_VID)) {
				getGoodsInfo(41,  VIP_VID);
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取商品详情
	 *
	 * @param type
	 * @param id
	 */
	private void getGoodsInfo(int type, String id) {
		// The spinner is shown through mHandler on the main thread; every path below ends in a
		// message that dismisses it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				gotogoodsLoading.show();
			}
		});
		switch (type) {
			case -1:
				// On success this lookup sends message 11, so the result opens the same screen as
				// a URL with "taobao" and "detail".
				GoodService.getInstance(BaseWebViewActivity1.this).getDgoodsInfoFromId(id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = 11;
							msg.obj = obj.get("data");
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = -1;
							mHandler.sendMessage(msg);
						}
					}
				});
				break;
			case 41:
				GoodService.getInstance(BaseWebViewActivity1.this).getWeipinhui_detail(id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = type;
							msg.obj = obj.get("data");
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = -1;
							mHandler.sendMessage(msg);
						}
					}
				});
				break;
			case 11:
			case 12:
				GoodService.getInstance(BaseWebViewActivity1.this).getGoodsInfoFromId(id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = type;
							msg.obj = obj.get("data");
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap obj) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = -1;
							mHandler.sendMessage(msg);
						}
					}
				});
				break;
			case 21:
				// The result's "data" must be a list whose first map has a non-empty "origin_id";
				// otherwise, or on any cast error, message -1 is sent.
				GoodService.getInstance(BaseWebViewActivity1.this).getmaterial_detail(String.valueOf(type), id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap obj) {
						if (obj.get("data") != null) {
							try {
								if (TextUtils.isEmpty(String.valueOf(((HashMap) ((ArrayList) obj.get("data")).get(0)).get("origin_id")))) {
									Message failMsg = new Message();
									failMsg.what = -1;
									mHandler.sendMessage(failMsg);
									return;
								}
								Message msg = new Message();
								msg.what = Integer.valueOf(type);
								msg.obj = ((ArrayList) obj.get("data")).get(0);
								mHandler.sendMessage(msg);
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
					public void fail(HashMap obj) {
						Message msg = new Message();
						msg.what = -1;
						mHandler.sendMessage(msg);
					}
				});
				break;
			default:
				break;
		}
	}
	@Override
	public String loadUrl() {
		// Subclasses can override this to choose the start page; null when the extra is absent.
		String url = getIntent().getStringExtra("url");
		return url;
	}

	@Override
	public void onClick(View v) {
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// A WebViewBaseObject1 bridge takes every back press, so none of the fallbacks below
			// run.
			if (mBaseObject instanceof WebViewBaseObject1) {
				((WebViewBaseObject1) mBaseObject).goBack(null);
				return true;
			}
			// Next, a WebView placed as the first child of webFrameLayout gets to go back in its
			// own history.
			if (webFrameLayout != null && webFrameLayout.getChildCount() > 0
					&& (webFrameLayout.getChildAt(0) instanceof WebView)) {
				WebView webview =  ((WebView)webFrameLayout.getChildAt(0));
				if (webview != null && webview.canGoBack()) {
					webview.goBack();
					return true;
				}
			}
			//退出全屏视频
			if(customView!=null){
				// Back leaves fullscreen video before touching page history.
				hideCustomView(webView);
				return true;
			}else {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					if (webView != null && webView.canGoBack()) {
						webView.goBack();
						return true;
					}
				}

				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					// With no history left, the activity finishes, and the key event still goes on
					// to super.onKeyDown.
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void finish() {
		// runOnUiThread runs the clearing at once when finish is called on the main thread, so it
		// happens before the activity closes.
		if(isClearCache){
			cearCacheWebView();
		}
		super.finish();
	}

	@Override
	public void callJs(String jsFun, ArrayList tag, final CallBackWebViewListerner callBackWebViewListerner) {
		//调用JS里的jsFun函数，tag为参数
		StringBuffer sb = new StringBuffer();
		// Example: jsFun "show" with tag ["a", "b'c"] builds javascript:show('a','b\'c'); every
		// argument is passed as a quoted string whatever its type.
		sb.append("javascript:");
		sb.append(jsFun);
		sb.append("(");
		for (int i = 0; i < tag.size(); i++) {
			if (i < tag.size() - 1) {
				sb.append("'" + escapeJsArg(tag.get(i)) + "'");
				sb.append(",");
			} else {
				sb.append("'" + escapeJsArg(tag.get(i)) + "'");
			}
		}
		sb.append(")");
		// The callback receives the script's result as a string, and is skipped when no listener
		// was given.
		webView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				//此处为 js 返回的结果
				//如果有需要返回值，用callBackWebViewListerner处理
				if (callBackWebViewListerner != null) {
					callBackWebViewListerner.callBack(value);
				}
			}
		});
	}

	// 转义参数，使其在单引号字符串里保持原样
	private static String escapeJsArg(Object arg) {
		// Backslashes are escaped first so the backslashes added for quotes and newlines are not
		// doubled; null becomes the text "null".
		return String.valueOf(arg).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	protected void onDestroy() {
		// Showing dialogs are closed before destruction so their windows are not left attached to
		// a finished activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (gotogoodsLoading != null && gotogoodsLoading.isShowing()) {
			gotogoodsLoading.dismiss();
		}
		super.onDestroy();
	}

	public void cearWebView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The order is: drop the cache, blank the page, clear history, detach, then
				// destroy; afterwards webView is null, so later uses must check for null.
				if (webView != null) {
					webView.clearCache(true);
					webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
					webView.clearHistory();
					try {
						((ViewGroup) webView.getParent()).removeView(webView);
					} catch (Exception e) {

					}

					webView.destroy();
					webView = null;
				}
			}
		});
	}
	public void cearCacheWebView() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same clearing as cearWebView, but the WebView stays attached and usable.
				if (webView != null) {

					webView.clearCache(true);
					webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
					webView.clearHistory();
				}
			}
		});
	}
	/**
	 * 旋转屏幕要处理的是全屏问题
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait drops fullscreen and forces it off; landscape does the reverse. Other
		// orientations leave the flags unchanged.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
		}
	}

	@Override
	public abstract JsApi getObjcet2();
	/**
	 * Supplies the JS bridge that loadhtml registers; its type decides back-key handling in
	 * onKeyDown.
	 */
	public abstract BaseObject getObjcet1();
	public abstract void setIsFullScreen(boolean isFullScreen);
}
