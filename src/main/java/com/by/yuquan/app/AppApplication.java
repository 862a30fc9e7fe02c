/*
 * Boots the app process. Android calls attachBaseContext first and onCreate second.
 * attachBaseContext installs multidex, creates a module Application from its class name and binds
 * it to this base context by reflection; onCreate calls that module's init only if the load
 * worked. onCreate then splits the rest: manifest config, push, image loading, the database and
 * the shopping SDKs run in a fixed order on one worker thread, while routing, the X5 web core,
 * stats, crash reporting and location start on the main thread. The public static fields hold
 * process-wide configuration and state shared with the rest of the app, and the static context and
 * instance are set early in onCreate for code that has no Context of its own.
 */
package com.by.yuquan.app;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.by.yuquan.app.base.AppFrontBackHelper;
import com.by.yuquan.app.base.PreLoadX5Service;
import com.by.yuquan.app.base.baidu.service.LocationService;
import com.by.yuquan.app.base.utils.module.ChanShanJiaUtil;
import com.by.yuquan.app.base.utils.module.ReadBookUtils;
import com.by.yuquan.app.shopinfo.img.TestImageLoader;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ICustomApplication;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.previewlibrary.ZoomMediaLoader;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.youquanyun.app.greendao.DaoMaster;
import com.youquanyun.app.greendao.DaoSession;
import com.zzhoujay.richtext.RichText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppApplication extends Application {

    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper dbHelper;
    private SQLiteDatabase db;
    public LocationService locationService;
    public Vibrator mVibrator;
    public static ArrayList HOME_CHANNER;        //首页分类类型
    public static boolean IS_FIRST = true;
    public static ArrayList SUPERDOORCONFIGDATA;        //超级大门的配置数据
    public static ArrayList MYSELFTCONFIG;             //我的页面的配置数据
    public static HashMap SHOPINFO_PAGE_CONFIG;             //商品详情页面配置文件信息用于跳转
    public static HashMap FANS_PAGE_CONFIG;                //粉丝页面配置信息用于跳转
    public static List HOMEN_CONTENT;                       //首页文案和图片
    public static List HOMEN_CHILD_CONTENT;                       //首页标签类型和文案
    public static List<HashMap> MESSAGE_TYPE;                   //消息中心分类
    public static HashMap INVITATIONINFO;                //邀请 信息
    public static HashMap H5_SHOUYE;                     //H5地址的分类
    public static List SUPER_CONFIG_TOP;             //首页超级配置数据里取出背景色和配置类型
    public static HashMap SUPERSEARCH_DATA;             //全网搜索配置数据
    public static HashMap USER_EQUITY_TYPE;             //用户权益类型配置
    public static HashMap THEME;             //主题设置
    public static HashMap IMG_CONFIG;             //leader的配置字段
    public static String OAUTHURL = "";             //授权链接
    public static String NETERR_TEXT = "";             //网络错误文案
    public static String NODATA_TEXT = "";             //无数据文案
    public static int ISMALLSHOP;             //返利网的
    public static int IS_APP_STORE;             //1是 应用商店分离 默认为0
    public static String WEIBO_APP_ID = "";              //腾讯微博APPID
    public static String QQ_APP_ID = "";              //qq 登录的appid
    public static String WX_APP_ID = "";                // 微信登录的appid
    /**
     * getConfigInfo reads this flag to allow the stored server overrides, and the verification SDK
     * and MTA stats use it as their debug switch.
     */
    public static boolean ISDUG;                // 是否为debug模式
    public static String kpl_appKey = "";               //kpl 开普乐 应用的appkey
    public static String kpl_keySecret = "";
    public static HashMap WX_XCX_CONFIG;                //配置的微信小程序 信息 "appid": "","path": "","btnname":""
    public static HashMap MATERIAL_TOP_DATA;             //素材顶部配置数据
    public static HashMap HOME_SLIDES_DATA;            //首页的轮播图配置数据
    public static HashMap USER_CONFIG;
    public static HashMap USER_DATA;
    public static HashMap FOOTERDATA;            //footer配置数据
    public static int  ISMALLUNDERSHOP=0;            //下拉子级配置 0默认有子级 1无子级开关
    public static final  int DINGZHI_438=438;            //开关
    public static boolean ISZIYOU_TAOBAO;            //是否启用自由淘口令接口开关 默认关闭
    public static String GOODINFOLINGQUANBG = "";
    public static boolean isUpdatingApp = false;           //是否正在app自动升级
    public static boolean ISPRELOADSHANGCHENG = false;    //是否预处理scheam加载h5商城
    public static boolean IS_SHOW_SEARCH=true;
    public static boolean IS_ON_FRONT=false;    //app是否在前台
    public static int DouQuanChannelId;    //抖券频道id
    private static final String APP_ID = "YOUR_APP_ID";

    // 腾讯云 sdkappid
    public static final int SDKAPPID = 0;
    public static boolean isLevelYqmShow=true;
    /**
     * Assigned in onCreate before the worker thread starts, and that thread passes it to the
     * RichText and verification SDKs as their Context.
     */
    public static AppApplication instance;
    /** 用于记录应用启动Activity的状态 */
    public static int APP_STATUS = 0;
    /** 未初始状态，即启动Activity还没有创建 */
    public static final int APP_STATUS_KILLED = 0;
    /** 启动Activity执行完了onCreate() */
    public static final int APP_STATUS_NORMAL = 1;
    /** 应用启动时间 */
    public static long startTime;
    /** 双击事件的时间间隔 */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Set from getApplicationContext in onCreate. getMyAppContext and reInitApp return or use it,
     * so both see null if called before onCreate reaches that assignment.
     */
    public static Context myAppContext;
    /**
     * Holds the object created by getModuleApplicationInstance. It stays null when that class
     * cannot be loaded or cast, and then onCreate skips its init.
     */
    private ICustomApplication moduleApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the SDKs below start, because Android P and later accept a WebView data
        // directory suffix only before the process first uses WebView.
        supportWebViewP();
        // attachBaseContext has already run by this point, so null here means the module class
        // could not be loaded or created.
        if(moduleApplication != null){
            moduleApplication.init();
        }
        // Overwrites the value supportWebViewP just stored, so startTime marks the moment after
        // the WebView setup.
        startTime = System.currentTimeMillis();
        instance = this;
        AppFrontBackHelper helper = new AppFrontBackHelper();
        // Only onFront changes state, setting IS_ON_FRONT to true; onBack writes a log line.
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
                    @Override
                    public void onFront() {
                        Log.i("LoginService", "onFront:========================= " );
                        IS_ON_FRONT=true;
                    }
                    @Override
                    public void onBack() {
                        Log.i("LoginService", "onBack:========================== " );
                    }
                });
        // Assigned before the worker thread and the Bugly calls below, because those reach the
        // context through getMyAppContext.
        myAppContext=getApplicationContext();
        // Gives Glide's view targets their own tag id, so views can still use plain setTag for
        // other data.
        ViewTarget.setTagId(R.id.glide_tag);
        // 在工作线程中初始化各 SDK
        new Thread() {
            @Override
            public void run() {
                // The steps in this run method execute one after another on a single worker
                // thread, in parallel with the main-thread setup that follows start(), so the main
                // thread does not wait for these SDKs.
                super.run();
                // 初始化 RichText 缓存目录
                RichText.initCacheDir(instance);
                // 极光认证初始化
                JVerificationInterface.init(instance);
                JVerificationInterface.setDebugMode(ISDUG);
                ZoomMediaLoader.getInstance().init(new TestImageLoader());
                // Must come before initKaipule, which passes the kpl_appKey and kpl_keySecret this
                // call reads from the manifest; run later, the Kepler SDK would get the
                // empty-string defaults.
                getConfigInfo();
                initJPush();
                initImageLoader();
                // A database failure is caught and only logged, so the Baichuan and Kepler setup
                // after it still runs.
                try {              //数据库初始化
                    DbManager.getInstance(getApplicationContext());
                } catch (Exception e) {
                    Log.i("ERROR", "数据库初始化失败");
                }
                initAilBaichuan();
                initKaipule();
            }

            ;
        }.

                start();
        initARouter();
        // X5内核初始化
        initX5();
        inportMTA();
        // Bugly 初始化
        CrashReport.initCrashReport(getApplicationContext());
        // 阅读模块初始化
        ReadBookUtils.init(this, APP_ID);
        // bugly 记录设备的IMEI码和用户手机号
        try {
            // Both lookups share one try block with an empty catch: if the IMEI read throws, the
            // phone number is not recorded either, and startup carries on.
            CrashReport.putUserData(getApplicationContext(), "imei", AppUtils.getIMEI(AppApplication.getMyAppContext()));
            CrashReport.putUserData(getApplicationContext(), "mobile", AppUtils.getUserPhone(AppApplication.getMyAppContext()));
        } catch (Exception e) {

        }
/**
 * 百度地图
 */
        initBaiDuLocation();
        AppUtils.getIMEI(this);
        ChanShanJiaUtil.init(this);
    }

    private void initARouter() {
        ARouter.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install comes right after the base context is attached and before the module
        // class is loaded, so classes in secondary dex files can be found.
        super.attachBaseContext(base);
        //解决65536
        MultiDex.install(this);
        moduleApplication = getModuleApplicationInstance(this);

        /**
         * 通过反射调用 attach，为 module 的 Application 绑定 Context
         */
        try {
            // Application.attach is not public, so it is looked up on Application and made
            // accessible; invoking it gives the module object this app's base context. If
            // moduleApplication is null or not an Application subclass, invoke throws and the
            // exception is only printed.
            Method appAttac = Application.class.getDeclaredMethod("attach", Context.class);
            if(appAttac!=null){
               appAttac.setAccessible(true);
               appAttac.invoke(moduleApplication,this.getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the module class by name through the base context's class loader and creates it with
     * its no-argument constructor. The result is cached in moduleApplication, so a second call
     * returns the same object. Any failure, including a missing class or one that does not
     * implement ICustomApplication, is logged and leaves the field null.
     */
    private ICustomApplication getModuleApplicationInstance(Context base) {
        try {
            if (moduleApplication == null) {
                ClassLoader classLoader = base.getClassLoader();
                if (classLoader != null) {
                    Class demoClass = classLoader.loadClass("com.tencent.qcloud.tim.demo.DemoApplication");
                    if (demoClass != null) {
                        moduleApplication = (ICustomApplication) demoClass.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("AppApplication", "getModuleApplicationInstance: 未找到改module的application");
        }
        return moduleApplication;
    }

    /**
     * Stats debug output follows ISDUG, and registering the lifecycle callbacks on this
     * Application lets the stats service track Activity lifecycles from one place.
     */
    private void inportMTA() {
        //设置调试模式
        StatConfig.setDebugEnable(AppApplication.ISDUG);
        //注册 Activity 生命周期统计
        StatService.registerActivityLifecycleCallbacks(this);
    }
    /**
     * Copies manifest meta-data into the static fields and the Url singleton. The BIZID from
     * meta-data goes to Url.init but is then replaced by the value UserInfoUtils returns. Only the
     * package lookup's NameNotFoundException is caught here.
     */
    private void getConfigInfo() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            WX_APP_ID = ai.metaData.getString("WEIXIN_APPID");
            kpl_appKey = ai.metaData.getString("KPL_APPKEY");
            kpl_keySecret = ai.metaData.getString("KPL_KEYSECRET");
            Url.getInstance().init(ai.metaData.getInt("BIZID"), ai.metaData.getString("BASEURL"), ai.metaData.getString("HTMLBASEURL"));
            Url.getInstance().BIZID= UserInfoUtils.getInstance(this).getBizid();
            // When ISDUG is true, stored settings can redirect the servers. A non-empty ip_h5_url
            // replaces BASE_HTML_URL. ip_state picks BASEURL: 0 keeps the manifest value, 1 and 2
            // choose fixed hosts, and 3 uses the stored ip_zdy_url. For example, ip_state 3 with
            // no ip_zdy_url saved falls back to the test host, and any other state leaves BASEURL
            // unchanged.
            if (ISDUG) {
                String ip_h5_url = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", ""));
                if (!TextUtils.isEmpty(ip_h5_url)) {
                    Url.getInstance().BASE_HTML_URL = ip_h5_url;
                }
                int ip_state = (int) SharedPreferencesUtils.get(this, "ip_state", 0);
                switch (ip_state) {
                    case 0:
                        break;
                    case 1:
                        Url.getInstance().BASEURL = "http://api.example";
                        break;
                    case 2:
                        Url.getInstance().BASEURL = "http://test-api.example";
                        break;
                    case 3:
                        String ip_zdy_url = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", "http://test-api.example"));
                        Url.getInstance().BASEURL = ip_zdy_url;
                        break;
                }
            }

            // Called only after BIZID and the debug overrides are in place, so it sees the final
            // Url values.
            Url.getInstance().setAttributeValue();
            Log.i("Application", "-----------WX_APP_ID----" + WX_APP_ID + "--kpl_appKey-" + kpl_appKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //初始化极光推送（自定义通知样式）
    private void initJPushYY() {

        JPushInterface.init(this);     		// 初始化 JPush
        // 自定义定制化通知样式（完全自定义，这里是自定义/layout/customer_notitfication_layout.xml）
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                this, R.layout.customer_notitfication_layout, R.id.icon, R.id.title,
                R.id.text, R.id.time);
        // 指定最顶层状态栏小图标
        builder.statusBarDrawable = R.mipmap.logo;
        // 指定下拉状态栏时显示的通知图标
        builder.layoutIconDrawable = R.mipmap.logo;
        JPushInterface.setPushNotificationBuilder(2, builder);
        String registrationID = JPushInterface.getRegistrationID(this);
        JPushInterface.setChannel(this, getPackageName());
    }

    //初始化极光推送
    private void initJPush() {

        // 初始化 JPush
        JPushInterface.init(this);
        // 极光推送自定义通知栏
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        // FLAG_AUTO_CANCEL removes the notification once the user taps it, and the defaults OR
        // together sound, lights and vibration.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS|Notification.DEFAULT_VIBRATE;  //设置为铃声（ Notification.DEFAULT_SOUND）或者震动（ Notification.DEFAULT_VIBRATE）
        // Registered as the default builder, so this style is used for ordinary push
        // notifications.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        String registrationID = JPushInterface.getRegistrationID(this);
        JPushInterface.setChannel(this, getPackageName());
    }

    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * 阿里巴巴百川初始化
     */
    private void initAilBaichuan() {
        // asyncInit returns at once and reports through the callback; both outcomes are only
        // logged, so a failure does not stop startup.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.i("baichuan", "-------初始化成功----------");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("baichuan", "-------初始化失败,错误码------code----" + code);
            }
        });
    }

    /**
     * 初始化百度地图信息
     */
    private void initBaiDuLocation() {
        // locationService and mVibrator are public so other code can use them once onCreate has
        // passed this call.
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 初始化图片下载器
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .imageScaleType(ImageScaleType.EXACTLY)//铺满view
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();
        // Loading uses 3 threads at priority NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal so
        // image work yields to the UI. LIFO order serves the most recently requested images first.
        // The memory cap is 10 * 1024 * 1024 = 10,485,760 bytes and the disk cap 50 * 1024 * 1024
        // = 52,428,800 bytes, limited to 100 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(10 * 1024 * 1024)//内存缓存的最大值
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)// 50 Mb sd卡(本地)缓存的最大值
                .diskCacheFileCount(100)// 可以缓存的文件数量
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options)
                .writeDebugLogs()
                .build();//开始构建
        // Installs this configuration in the ImageLoader singleton used across the app.
        ImageLoader.getInstance().init(config);
    }
    private void  initX5(){
        // X5 内核初始化设置并启动预加载服务
        try {
            // The settings map reaches QbSdk before the preload service is started, and any
            // exception is dropped so a web-core failure does not stop startup.
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            QbSdk.initTbsSettings(map);
            startService(new Intent(AppApplication.this, PreLoadX5Service.class));
        } catch (Exception e) {
        }
    }
    /**
     * 初始化开普乐联盟
     */
    private void initKaipule() {
        // Uses the key and secret that getConfigInfo read earlier on the same worker thread;
        // success and failure are only logged.
        KeplerApiManager.asyncInitSdk(this, kpl_appKey,
                kpl_keySecret,
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                    }
                });
    }
    //获取应用 Context
    public static Context getMyAppContext() {
        return myAppContext;
    }

    /**
     * 禁止app字体大小跟随系统字体大小调节
     */
    @Override
    public Resources getResources() {
        // Each call forces fontScale back to 1.0 on the shared Configuration and updates the
        // resources. With a system font scale of 1.3, a 14sp text still renders as at scale 1.0.
        // When the scale is already 1.0, nothing is updated.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale!=1.0f){
            configuration.fontScale=1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Starts WelComeActivity as the root of a fresh task. FLAG_ACTIVITY_NEW_TASK is required when
     * starting from a non-Activity context, and FLAG_ACTIVITY_CLEAR_TASK finishes the activities
     * already in that task first. It needs myAppContext, so it works only after onCreate has set
     * it.
     */
    public static void reInitApp() {
        Intent intent = new Intent(myAppContext, WelComeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myAppContext.startActivity(intent);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases ARouter's resources after the framework's own termination step.
        ARouter.getInstance().destroy();
    }
    /**
     * On Android P and later, gives each non-main process its own WebView data directory, since
     * several processes may not share one. The process name is the suffix, or "uquan" when it is
     * null or blank. If the name cannot be found it is null, which never equals the package name,
     * so the fallback suffix is used.
     */
    private void supportWebViewP(){
        startTime = new Date().getTime();
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            String processName=getProcessName(this);
            if (!getPackageName().equals(processName)){
                WebView.setDataDirectorySuffix(getString(processName,"uquan"));
            }
        }
    }
    /**
     * Finds the current process name by matching its pid in the running-process list. The context
     * is only checked for null; the lookup itself uses this Application's own service. Returns
     * null when context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
    /**
     * Returns defaultStr when str is null, empty or only whitespace; for example, "  " trims to
     * length 0 and gives the default.
     */
    private String getString(String str,String defaultStr){
        return isEmpty(str) ? defaultStr : str;
    }
    private boolean isEmpty(final String str) {
        return null == str || str.trim().length() == 0;
    }
}
