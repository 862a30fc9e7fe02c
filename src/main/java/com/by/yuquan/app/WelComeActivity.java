/*
 * Runs the launch screen. It shows a welcome image, starts a batch of remote configuration
 * requests whose results are copied into static fields of AppApplication and into shared
 * preferences, and then routes to the agreement dialog, the guide screen, a single-tab page or the
 * main tab screen. Routing waits on CONFIG_TIMES, which the handler checks for the value 3 each
 * time message 0 arrives; the home-layout load, the goods-channel load and a one-second timer each
 * add one to it. Four of the loaders retry on failure and share ERROR_NUM, which at ten leads to a
 * delayed jump to the no-network screen. Worker threads and request callbacks reach the screen
 * through the one Handler built in initHandler, so it must exist before any request starts.
 */
package com.by.yuquan.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.base.PreloadImages;
import com.by.yuquan.app.base.dialog.AgreenMentDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.utils.module.IMSdkUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.SuperService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.DownImageTable;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.xu.my_library.Tools;
import com.youquanyun.app.greendao.DownImageTableDao;
import com.youquanyun.network.HttpUitl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WelComeActivity extends Activity {
    /**
     * Built in initHandler on the thread running onCreate, so the messages and runnables it
     * receives run on that thread. Every loader, the timer and sleepExit report back through it.
     */
    protected Handler handler;
    /**
     * Number of finished startup steps. Message 0 routes only when this equals exactly 3, and one
     * increment each comes from config_1, getHomeGoodChannel and startTime. onRestart resets it to
     * 0 before reloading.
     */
    protected int CONFIG_TIMES = 0;
    // 失败次数，达到10次退出
    protected int ERROR_NUM = 0;
    /**
     * Opened in onCreate. The img-config callback queries it on the handler thread, and
     * saveFileToTable writes through it on worker threads.
     */
    protected DownImageTableDao dao = null;

    /**
     * Each loader calls one of its preload methods right after storing its data, so images start
     * loading while the splash is still showing.
     */
    protected PreloadImages preloadImages;

    protected ImageView iv_bg; //bg

    /**
     * Starts true and becomes false once the agreement dialog has been shown. While it is still
     * true, onRestart reruns the whole load, so coming back to this screen before the dialog
     * appears restarts startup from zero.
     */
    protected boolean isHaveShowAgree = true;

    /**
     * These three flags are set when config_1, config_2 or config_3 found usable cached data in
     * shared preferences. The network callbacks then skip their retry path, and config_1 also
     * skips its counter bump, so a cached start is neither counted twice nor held up by network
     * errors.
     */
    protected boolean config_1_isOK = false;
    protected boolean config_2_isOK = false;
    protected boolean config_3_isOK = false;

    /**
     * Same role as the config flags, for the cached goods-channel list in getHomeGoodChannel.
     */
    protected boolean homegoodchannel_isok = false;
    /**
     * Read by isAlive to decide whether a dialog may still be posted.
     */
    protected Activity activity;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppApplication.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        AppUtils.getIMEI(this);

        // FLAG_TRANSLUCENT_STATUS needs API 19, hence the version guard.
        if (Build.VERSION.SDK_INT >= 19) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // Runs before any configuration is loaded, so an upgrade drops stale WebView cache before
        // pages can use it.
        checkIsUpdateApp_clearWebViewCacheData();

        activity = this;
        dao = DbManager.getInstance(this).getDaoSession().getDownImageTableDao();
        preloadImages = new PreloadImages(WelComeActivity.this);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        try {
            // Must run before initConfig and startTime below, whose callbacks and threads send
            // messages to the handler.
            initHandler();
        } catch (Exception e) {

        }


        // The bundled welcome image is shown first; message 4 or 5 can replace it later.
        ImageUtils.setBigImgBackground(WelComeActivity.this, iv_bg, R.mipmap.welcome);
        // 先检测网络连接
        if (!HttpUitl.checkNetwork(this)) {
            // 无网络连接
            if (this instanceof WelcomeTransferStationActivity) {
                // When this instance is the WelcomeTransferStationActivity subclass, it only shows
                // a toast and closes instead of opening NoNetActivity.
                ToastUtils.showCenter(this, "无网络连接");
                finish();
            } else {
                Intent intent = new Intent(WelComeActivity.this, NoNetActivity.class);
                startActivity(intent);
                finish();
            }

        } else {
            // 初始化配置所有的,状态配置
            initConfig();
            // 倒计时
            startTime();
            // The JPush pre-login starts alongside config loading, and its result is not awaited
            // here.
            JpushLoginUtils.getInstance(WelComeActivity.this).jiguang_preLogin();

            // The IM SDK is set up only when the stored TOKEN value, read with an empty-string
            // default, is non-empty. A failure there is logged and does not stop startup.
            if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
                try {
                    IMSdkUtils.initBYIm(WelComeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 如果更新了APP就把WebView的缓存清理掉
     */
    private void checkIsUpdateApp_clearWebViewCacheData() {
        try {
            // Compares the stored ISNEWAPP version with the current version code. Example: the
            // stored value is 12 and the app is now 13, so 13 > 12 clears the WebView cache; on a
            // fresh install the stored default 0 also triggers a clear. Any exception, such as an
            // unparsable stored value, skips the whole step silently.
            int isnewapp = Integer.valueOf(String.valueOf(SharedPreferencesUtils.get(this, "ISNEWAPP", 0)));
            int versionCode = AppUtils.getVersionCode(this);
            if (versionCode > isnewapp) {
                CacheUtils.getInstance().clearWebViewCacheData();

            }
            // Written whether or not the cache was cleared, so the next launch compares 13 with 13
            // and the clear happens once per upgrade.
            SharedPreferencesUtils.put(this, "ISNEWAPP", AppUtils.getVersionCode(this));
        } catch (Exception e) {

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only while the agreement dialog has not been shown. Both counters are reset so
        // that the three-step gate and the ten-failure budget start fresh. Without a network
        // connection it simply returns and leaves the screen as it is.
        if (isHaveShowAgree) {
            CONFIG_TIMES = 0;
            ERROR_NUM = 0;
            // 1.检测网络连接
            if (!HttpUitl.checkNetwork(this)) {
                return;
            } else {
                initConfig();
                // 倒计时
                startTime();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void initHandler() throws Exception {
        // A Handler built without a Looper uses the current thread's looper, here the main thread.
        // The callback returns false, so Handler.handleMessage also runs afterwards, which is a
        // no-op by default.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
//                判断配置文件是否拉取完成，拉取完成就跳转
                switch (msg.what) {
                    // Message 0 arrives after each startup step, and only the one that makes
                    // CONFIG_TIMES exactly 3 routes. Example: cached home layout makes 1, cached
                    // channels make 2, and the timer makes 3 after one second, so routing happens
                    // then. A later message 0 that finds 4 does nothing.
                    case 0:
                        if (CONFIG_TIMES == 3) {
                            //判断是不是第一次安装
                            if ((Boolean) SharedPreferencesUtils.get(WelComeActivity.this, "frist", false)) {
                                // A non-null map from BottonTabUtils.isOneTab is handed to
                                // ActivityManager, which opens that page instead of the main tab
                                // screen.
                                LinkedTreeMap oneTab = BottonTabUtils.isOneTab();// 看下是不是只有一个tab  如果有一个的话 就跳转到对用得详情页面
                                if (oneTab != null) {// 如果不为空的话 跳转到对应的二级页面
                                    ActivityManager.getInstance().startActivity(WelComeActivity.this, oneTab);
                                } else {
                                    gotoMainActivity();
                                }

                            } else {

                                // isAgree defaults to "2" when nothing is stored. The values "2"
                                // and "0" (stored on decline) both show the dialog. Any other
                                // value, such as "1", marks frist and opens the guide screen
                                // directly.
                                String isAgree = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "isAgree", "2"));
                                if ("2".equals(isAgree) || "0".equals(isAgree)) {
                                    // 显示对话框
                                    requestAgreementTipsData();
                                } else {
                                    SharedPreferencesUtils.put(WelComeActivity.this, "frist", true);
                                    Intent intent = new Intent(WelComeActivity.this, GuideActivity.class);
                                    startActivity(intent);
                                    finish();
                                }


                            }
                        }
                        break;
                    // Sent when the shared ERROR_NUM reaches 10. sleepExit then waits five seconds
                    // before sending message 2.
                    case 1:
                        //超时了
                        sleepExit();
                        break;
                    // 网络异常，退出
                    case 2:
                        // Replaces this screen with NoNetActivity, so that back does not return to
                        // the splash.
                        Intent intent = new Intent(WelComeActivity.this, NoNetActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 4:

                        // msg.obj is the data JsonObject sent by requestBgImage. toString on a
                        // JSON string element keeps its quotes, which replace strips, so a value
                        // printed as "\"a.png\"" becomes a.png.
                        JsonObject jsonObject = (JsonObject) msg.obj;
                        String url = jsonObject.get("appLoginLogo").toString().replace("\"", "");
                        // Disk-caches the decoded resource and keeps memory caching on.
                        // thumbnail(0.5f) shows a half-size preview while the full image loads. An
                        // empty URL leaves the current background in place.
                        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                        if (!TextUtils.isEmpty(url)) {
                            Glide.with(WelComeActivity.this).load(url).apply(options).thumbnail(0.5f).into(iv_bg);
                        }
                        // 初始化配置所有的,状态配置
                        initConfig();
                        // 倒计时
                        startTime();
                        break;
                    // Falls back to the bundled image. Like message 4, it then starts the config
                    // load and the timer.
                    case 5:

                        //如果获取欢迎界面图片失败，走默认的欢迎界面图片
                        iv_bg.setImageResource(R.mipmap.welcome);

                        // 初始化配置所有的,状态配置
                        initConfig();
                        // 倒计时
                        startTime();

                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Uses no transition animation, and finishing keeps the splash out of the back stack.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(WelComeActivity.this, MainTabAcitivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    protected void requestAgreementTipsData() {
        // Both callbacks post to the handler, so the dialog, the toast and finish run on the main
        // thread. If data is missing or is not a map, the exception is caught and printed and no
        // dialog appears; a missing tips key shows the text "null".
        MySelfService.getInstance(this).getAgreementTips(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            HashMap dataMap = (HashMap) msg.get("data");
                            String tips = String.valueOf(dataMap.get("tips"));

                            new AgreenMentDialog(WelComeActivity.this, 0, tips, new AgreenMentDialog.OnJumpListener() {
                                @Override
                                public void onClick(boolean isAgree) {
                                    // 同意的情况下
                                    if (isAgree) {
                                        // Accepting stores isAgree "1" and frist true, so later
                                        // launches route straight through message 0. Declining
                                        // stores "0" and closes the screen, and the next launch
                                        // shows the dialog again.
                                        SharedPreferencesUtils.put(WelComeActivity.this, "isAgree", "1");
                                        SharedPreferencesUtils.put(WelComeActivity.this, "frist", true);
                                        Intent intent = new Intent(WelComeActivity.this, GuideActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        SharedPreferencesUtils.put(WelComeActivity.this, "isAgree", "0");
                                        finish();
                                    }
                                }
                            }).show();
                            // Set only after show() returns without throwing. From then on,
                            // onRestart no longer reloads the configuration.
                            isHaveShowAgree = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }

            @Override
            public void fail(HashMap msg) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without the agreement text startup cannot continue, so a failed request
                        // ends with a toast and the screen closing.
                        ToastUtils.showCenter(WelComeActivity.this, "协议温馨提示：网络异常，程序退出");
                        finish();
                    }
                });


            }
        });
    }

    // 设置网络

    protected void setNetSetting() {
        // Posts the dialog only while isAlive reports the activity as neither finishing nor
        // destroyed. The listener opens the system wireless settings each time it fires, whatever
        // the confirm flag says.
        if (isAlive()) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    new NoTransactionPwdDialog(WelComeActivity.this, R.style.common_dialog, "网络连接失败，去设置网络吧~", "去设置", false, new NoTransactionPwdDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    }).show();
                }
            });

        }
    }

    // 获取欢迎界面的图片
    protected void requestBgImage() {
        // A response with code "0" sends its data as message 4, and any other code sends message
        // 5, which uses the default image. A failed request sends no message at all.
        LoginService.getInstance(WelComeActivity.this).getWelcomeImage(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                if ("0".equals(String.valueOf(msg.get("code")))) {

                    // This response's data is cast to a Gson JsonObject, unlike the HashMap data
                    // the other loaders read.
                    JsonObject dataObj = (JsonObject) msg.get("data");
                    Message message = Message.obtain(handler, 4, dataObj);
                    message.sendToTarget();
                } else {
                    Message message = Message.obtain(handler, 5);
                    message.sendToTarget();
                }

            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    // 创建通道
    protected void creteCahnnel() {
        // 如果是O以上需要区分下推送
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Groups are created before the channels so that setGroup refers to existing ids. The
            // "chat" channel goes into the "chat" group with high importance, and "subscribe" goes
            // into "subs" with default importance. Below API 26 nothing is created.
            createNotifycationGroup("chat", "推荐消息");
            createNotifycationGroup("subs", "普通消息");
            createNotificationChannel("chat", "chat", "推荐消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "subs", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    protected void createNotificationChannel(String channelId, String channelGroupId,
                                             String channelName, int importance) {

        // Reached only through creteCahnnel's API 26 check. A null NotificationManager simply
        // skips registration.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setGroup(channelGroupId);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void createNotifycationGroup(String notifycation_group_id, String notifycation_group) {
        // The group id given here is the value that createNotificationChannel later passes to
        // setGroup.
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(notifycation_group_id, notifycation_group);

        // 使用 NotificationManager 创建通知组
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannelGroup(channelGroup);
        }

    }

    // 延时5秒后跳转到无网络界面
    protected void sleepExit() {
        // Waits on a worker thread so the five-second delay does not block the screen. An
        // interrupted sleep is ignored, and message 2 is still sent.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {

                }
                handler.sendEmptyMessage(2);
                super.run();
            }
        }.start();

    }

    // 首页配置
    protected void config_1() {
        // Reads the cached copies written by the network branch below; each one defaults to an
        // empty string when it was never stored.
        String homenContent = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "HOMEN_CONTENT", ""));
        String homenChildContent = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "HOMEN_CHILD_CONTENT", ""));
        String footerData = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "FOOTERDATA", ""));
        String theme = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "THEME", ""));
        String h5Shouye = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "H5_SHOUYE", ""));


        SharedPreferencesUtils.put(WelComeActivity.this, "THEME", new Gson().toJson(AppApplication.H5_SHOUYE));
        // 初始化加载
        AppApplication.H5_SHOUYE = new Gson().fromJson(h5Shouye, HashMap.class);

        // The cached path runs only when HOMEN_CONTENT, HOMEN_CHILD_CONTENT and FOOTERDATA are all
        // non-empty. It counts as a step and sets config_1_isOK, so the network result below only
        // refreshes data. A layout without the header item removes HOMEN_CONTENT, so such a layout
        // always waits for the network on the next launch.
        if (!(TextUtils.isEmpty(homenContent) || TextUtils.isEmpty(homenChildContent) || TextUtils.isEmpty(footerData))) {
            // 初始化加载
            AppApplication.HOMEN_CONTENT = new Gson().fromJson(homenContent, List.class);
            List list = new Gson().fromJson(homenChildContent, List.class);
            // An existing in-memory child list is replaced only by a non-empty parsed list. When
            // the field is still null, it takes whatever was parsed, even an empty list.
            if (AppApplication.HOMEN_CHILD_CONTENT == null) {
                AppApplication.HOMEN_CHILD_CONTENT = list;
            } else {
                if (list != null && list.size() > 0) {
                    if (list.size() > 0) {
                        AppApplication.HOMEN_CHILD_CONTENT = list;
                    }

                }
            }

            AppApplication.FOOTERDATA = new Gson().fromJson(footerData, HashMap.class);
            AppApplication.THEME = new Gson().fromJson(theme, HashMap.class);
            preloadImages.proloadHomeImg();
            CONFIG_TIMES++;
            handler.sendEmptyMessage(0);
            config_1_isOK = true;
        }


        // The request is always made, even after a cached load, so that statics and preferences
        // are refreshed for the rest of the session and for the next launch.
        ConfigService.getInstance(WelComeActivity.this).getAppConfig("1", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {

                if ("0".equals(String.valueOf(msg.get("code")))) {

                    try {
                        HashMap dataMap = (HashMap) msg.get("data");
                        SharedPreferencesUtils.put(WelComeActivity.this, "HOME_CONFIG", new Gson().toJson(dataMap));
                        try {
                            // Kept in its own try, so a missing or non-numeric is_app_store keeps
                            // the previous value and the rest still loads.
                            AppApplication.IS_APP_STORE = Integer.valueOf(String.valueOf(dataMap.get("is_app_store")));
                        } catch (Exception e) {

                        }

                        AppApplication.FOOTERDATA = new Gson().fromJson(String.valueOf(dataMap.get("footer")), HashMap.class);
                        SharedPreferencesUtils.put(WelComeActivity.this, "FOOTERDATA", String.valueOf(dataMap.get("footer")));
                        AppApplication.THEME = new Gson().fromJson(String.valueOf(dataMap.get("theme")), HashMap.class);
                        SharedPreferencesUtils.put(WelComeActivity.this, "THEME", String.valueOf(dataMap.get("theme")));
                        try {
                            AppApplication.H5_SHOUYE = (HashMap) dataMap.get("h5_shouye");
                            SharedPreferencesUtils.put(WelComeActivity.this, "H5_SHOUYE", new Gson().toJson(AppApplication.H5_SHOUYE));
                        } catch (Exception e) {

                        }
                        String homeContent = String.valueOf(dataMap.get("content"));
                        // A plain substring test on the raw content text; any occurrence of
                        // /mall/home turns on ISPRELOADSHANGCHENG.
                        if (homeContent.contains("/mall/home")) {
                            AppApplication.ISPRELOADSHANGCHENG = true;
                            Log.i("DSA", "----------------------");
                        }

                        // Splits the content list at the first item named edit-header-category.
                        // Everything up to and including it becomes HOMEN_CONTENT, and the rest
                        // becomes HOMEN_CHILD_CONTENT.
                        ArrayList contentA = new Gson().fromJson(homeContent, ArrayList.class);
                        boolean contentBeishu = false;
                        for (int i = 0; i < contentA.size(); i++) {
                            LinkedTreeMap tabContentMap = (LinkedTreeMap) contentA.get(i);
                            if ("edit-header-category".equals(String.valueOf(tabContentMap.get("name")))) {
                                contentBeishu = true;
                                // 存放个数
                                int index = i + 1;
                                // Example: five items with the header at index 1 give index 2, so
                                // the head is items 0 and 1 and the child list is items 2 to 4. If
                                // the header is the last item, the child list is empty, and both
                                // the in-memory and the stored child content keep their earlier
                                // values.
                                AppApplication.HOMEN_CONTENT = contentA.subList(0, index);
                                List list = contentA.subList(index, contentA.size());
                                if (list != null && list.size() > 0) {
                                    AppApplication.HOMEN_CHILD_CONTENT = list;
                                    SharedPreferencesUtils.put(WelComeActivity.this, "HOMEN_CHILD_CONTENT", new Gson().toJson(contentA.subList(index, contentA.size())));                                }
                                SharedPreferencesUtils.put(WelComeActivity.this, "HOMEN_CONTENT", new Gson().toJson(contentA.subList(0, index)));
                                break;
                            }
                        }
                        // 不包含首页的
                        if (!contentBeishu) {
                            AppApplication.HOMEN_CHILD_CONTENT = contentA;// 所有的内容都是首页子数据的内容
                            SharedPreferencesUtils.remove(WelComeActivity.this, "HOMEN_CONTENT");
                        }

                        preloadImages.proloadHomeImg();
                        // Counts a step only when the cached path did not already count one, so a
                        // cached start never advances the gate twice from this loader.
                        if (!config_1_isOK) {
                            CONFIG_TIMES++;
                            handler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // A non-zero code is handled like a failed request, but only when nothing
                    // usable was cached.
                    if (!config_1_isOK) {
                        // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                        ERROR_NUM++;
                        // The ten-failure budget is shared with getHomeGoodChannel, config_2 and
                        // config_3. For example, three failures here plus seven in config_3 reach
                        // 10. Equality sends message 1 exactly once; below 10 config_1 is called
                        // again, rerunning the cached read and a new request; above 10 neither
                        // happens.
                        if (ERROR_NUM == 10) {
                            handler.sendEmptyMessage(1);
                        }

                        if (ERROR_NUM < 10) {
                            config_1();
                        }
                    }

                }
            }

            @Override
            public void fail(HashMap msg) {
                // A request failure follows the same counting and retry rule as a non-zero code.
                if (!config_1_isOK) {
                    // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                    ERROR_NUM++;
                    if (ERROR_NUM == 10) {
                        handler.sendEmptyMessage(1);
                    }

                    if (ERROR_NUM < 10) {
                        config_1();
                    }
                }

            }
        });

    }

    protected void getHomeGoodChannel() {
        // A cached non-empty list counts as a step and starts the channel preload. A JsonUtils
        // failure is swallowed and leaves homegoodchannel_isok false, so the network result
        // decides instead.
        String home_channer = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "home_channer", ""));
        if (!TextUtils.isEmpty(home_channer)) {
            try {
                ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) JsonUtils.stringToJsonObject(home_channer);
                if (list != null && list.size() > 0) {
                    AppApplication.HOME_CHANNER = list;
                    CONFIG_TIMES++;
                    preloadImages.proloadHomeChannal();
                    handler.sendEmptyMessage(0);
                    homegoodchannel_isok = true;
                }
            } catch (Exception e) {

            }

        }


        GoodService.getInstance(WelComeActivity.this).getGoodChannel("1", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                ArrayList<LinkedTreeMap> maps = new ArrayList<LinkedTreeMap>();
                try {
                    maps = (ArrayList<LinkedTreeMap>) msg.get("data");
                    //进行非法判断
                    if (maps != null && maps.size() > 0) {
                        SharedPreferencesUtils.put(WelComeActivity.this, "home_channer", new Gson().toJson(maps));
                        if (!homegoodchannel_isok) {
                            AppApplication.HOME_CHANNER = maps;
                            preloadImages.proloadHomeChannal();
                        }
                    }

                } catch (Exception e) {

                }

                // Without a cached list, any successful response counts as a step, even one whose
                // data is empty or fails the cast, so empty channel data does not block routing.
                if (!homegoodchannel_isok) {
                    CONFIG_TIMES++;
                    handler.sendEmptyMessage(0);
                }


            }

            @Override
            public void fail(HashMap msg) {
                // Failures retry only when no cached list was loaded, using the shared ERROR_NUM
                // budget.
                if (!homegoodchannel_isok) {
                    // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                    ERROR_NUM++;
                    if (ERROR_NUM == 10) {
                        handler.sendEmptyMessage(1);
                    }

                    if (ERROR_NUM < 10) {
                        getHomeGoodChannel();
                    }
                }
            }
        });
    }

    //我的界面
    protected void config_2() {

        // A cached copy sets config_2_isOK but does not count toward the routing gate. Network
        // success always overwrites both the static field and the stored copy.
        String myselftconfig = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "MYSELFTCONFIG", ""));
        if (!TextUtils.isEmpty(myselftconfig)) {
            AppApplication.MYSELFTCONFIG = new Gson().fromJson(myselftconfig, ArrayList.class);
            preloadImages.proloadMyselfImg();
            config_2_isOK = true;
        }


        ConfigService.getInstance(WelComeActivity.this).getAppConfig("2", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {

                if ("0".equals(String.valueOf(msg.get("code")))) {
                    try {
                        HashMap dataMap = (HashMap) msg.get("data");
                        AppApplication.MYSELFTCONFIG = new Gson().fromJson(String.valueOf(dataMap.get("content")), ArrayList.class);
                        SharedPreferencesUtils.put(WelComeActivity.this, "MYSELFTCONFIG", String.valueOf(dataMap.get("content")));
                        preloadImages.proloadMyselfImg();
                    } catch (Exception e) {

                    }

                } else {
                    // Without a cached copy, a non-zero code spends the shared retry budget and
                    // calls config_2 again while ERROR_NUM is below 10.
                    if (!config_2_isOK) {
                        // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                        ERROR_NUM++;
                        if (ERROR_NUM == 10) {
                            handler.sendEmptyMessage(1);
                        }
                        if (ERROR_NUM < 10) {
                            config_2();
                        }
                    }

                }
            }

            @Override
            public void fail(HashMap msg) {
                if (!config_2_isOK) {
                    // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                    ERROR_NUM++;
                    if (ERROR_NUM == 10) {
                        handler.sendEmptyMessage(1);
                    }
                    if (ERROR_NUM < 10) {
                        config_2();
                    }
                }

            }
        });
    }

    //超级搜索的配置
    protected void config_6() {

        // This loader has no retry. Null data leaves SUPERSEARCH_DATA unchanged and skips the
        // preload.
        ConfigService.getInstance(WelComeActivity.this).get_search_guide_info(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if (map.get("data") != null) {
                    AppApplication.SUPERSEARCH_DATA = (HashMap) map.get("data");
                    preloadImages.preloadSuperSearch();

                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });


    }

    //小程序配置
    protected void config_xcx() {
        // WX_XCX_CONFIG changes only when both data and its program-config entry are present.
        // Otherwise, and on failure, the previous value is kept.
        ConfigService.getInstance(WelComeActivity.this).getConfig("program-config", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                try {
                    HashMap dataMap = (HashMap) msg.get("data");
                    if (dataMap != null) {
                        HashMap vip_config = (HashMap) dataMap.get("program-config");
                        if (vip_config != null) {
                            AppApplication.WX_XCX_CONFIG = vip_config;
                        }
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    /**
     * 获取配置
     */
    protected void getUserConfig() {
        // Each field is read in its own try, so a bad cast in one entry leaves the others filled.
        // Failures only log and have no retry.
        ConfigService.getInstance(WelComeActivity.this).getConfig("user-config", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                if (msg != null && msg.get("data") != null) {
                    try {
                        AppApplication.USER_DATA = (HashMap) msg.get("data");
                    } catch (Exception e) {

                    }
                    try {
                        AppApplication.USER_CONFIG = (HashMap) ((HashMap) msg.get("data")).get("user-config");
                    } catch (Exception e) {

                    }
                    try {
                        AppApplication.SHOPINFO_PAGE_CONFIG = (HashMap) ((HashMap) msg.get("data")).get("style-config");
                    } catch (Exception e) {

                    }
                    try {
                        HashMap fans = (HashMap) ((HashMap) msg.get("data")).get("style-user-config");
                        if (fans != null) {
                            AppApplication.FANS_PAGE_CONFIG = fans;
                        }
                    } catch (Exception e) {

                    }
                    try {
                        AppApplication.USER_EQUITY_TYPE = (HashMap) ((HashMap) msg.get("data")).get("user-type");
                    } catch (Exception e) {
                        Log.e("USER_EQUITY_TYPE", "============权益中心配置出错==========");
                    }

                    try {
                        // 获取是不是显示优惠券，0 不显示  1显示
                        if (AppApplication.USER_CONFIG != null) {
                            // Accepts IS_YOUHUIQUAN both as the string 1 and as a number that
                            // prints as 1.0; any other value stores false.
                            String isShowYou = String.valueOf(AppApplication.USER_CONFIG.get("IS_YOUHUIQUAN"));
                            if ("1".equals(isShowYou) || "1.0".equals(isShowYou)) {//用户中心是否显示优惠券

                                // showyouhuiquan is written only when USER_CONFIG is non-null;
                                // otherwise the stored flag from an earlier launch stays as it
                                // was.
                                SharedPreferencesUtils.put(WelComeActivity.this, "showyouhuiquan", true);
                            } else {

                                SharedPreferencesUtils.put(WelComeActivity.this, "showyouhuiquan", false);
                            }
                        }

                    } catch (Exception e) {

                    }
                }


            }

            @Override
            public void fail(HashMap msg) {
                Log.i("ASDA", "fail");
            }
        });


        // 获取img的配置问题
        ConfigService.getInstance(WelComeActivity.this).getConfig("img-config", new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {

                // The whole img-config block runs on the handler thread, including the dao queries
                // and the preference writes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap json = (HashMap) msg.get("data");
                            if (json != null && json.size() > 0) {
                                AppApplication.IMG_CONFIG = (HashMap) json.get("img-config");
                                if (AppApplication.IMG_CONFIG != null) {


                                    // 登录的图标
                                    String denglu_logo = String.valueOf(AppApplication.IMG_CONFIG.get("DENGLU_LOGO"));
                                    // String.valueOf turns a missing key into the text "null",
                                    // hence the extra check. A missing logo is stored as "" and a
                                    // missing ad status as "0".
                                    if (!TextUtils.isEmpty(denglu_logo) && !"null".equals(denglu_logo)) {
                                        SharedPreferencesUtils.put(WelComeActivity.this, "DENGLU_LOGO", denglu_logo);
                                    } else {
                                        SharedPreferencesUtils.put(WelComeActivity.this, "DENGLU_LOGO", "");
                                    }

                                    String ad_status = String.valueOf(AppApplication.IMG_CONFIG.get("APP_AD_STATUS"));
                                    if (!TextUtils.isEmpty(ad_status) && !"null".equals(ad_status)) {
                                        SharedPreferencesUtils.put(WelComeActivity.this, "APP_AD_STATUS", ad_status);
                                    } else {
                                        SharedPreferencesUtils.put(WelComeActivity.this, "APP_AD_STATUS", "0");
                                    }


                                    // 下载默认图片
                                    String default_img = String.valueOf(AppApplication.IMG_CONFIG.get("DEFAULT_IMG"));
                                    // Each image is downloaded only when no DownImageTable row has
                                    // this exact URL. The file name is the package name plus a
                                    // fixed suffix, so a new URL for the same image kind updates
                                    // that row by name in saveFileToTable.
                                    if (!TextUtils.isEmpty(default_img) && !"null".equals(default_img)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(default_img)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(default_img, getPackageName() + "default_img.png");
                                        }
                                    }


                                    // 下载失败图片
                                    String failure_img = String.valueOf(AppApplication.IMG_CONFIG.get("FAILURE_IMG"));
                                    if (!TextUtils.isEmpty(failure_img) && !"null".equals(failure_img)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(failure_img)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(failure_img, getPackageName() + "failure_img.png");
                                        }
                                    }

                                    // 下载没有数据的图片
                                    String nodata_img = String.valueOf(AppApplication.IMG_CONFIG.get("NODATA_IMG"));
                                    AppApplication.NODATA_TEXT = String.valueOf(AppApplication.IMG_CONFIG.get("NODATA_TEXT"));
                                    if (!TextUtils.isEmpty(nodata_img) && !"null".equals(nodata_img)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(nodata_img)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(nodata_img, getPackageName() + "nodata_img.png");
                                        }
                                    }

                                    // 下载网络错误的图片
                                    String neterr_img = String.valueOf(AppApplication.IMG_CONFIG.get("NETERR_IMG"));
                                    AppApplication.NETERR_TEXT = String.valueOf(AppApplication.IMG_CONFIG.get("NETERR_TEXT"));
                                    if (!TextUtils.isEmpty(neterr_img) && !"null".equals(neterr_img)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(neterr_img)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(neterr_img, getPackageName() + "neterr_img.png");
                                        }
                                    }

                                    // 下载loading_gif的图片
                                    String loading_gif = String.valueOf(AppApplication.IMG_CONFIG.get("LOADING_GIF"));
                                    if (!TextUtils.isEmpty(loading_gif) && !"null".equals(loading_gif)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(loading_gif)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(loading_gif, getPackageName() + "loading_gif.gif");
                                        }
                                    }

                                    // 下载APP_WUQUAN的图片
                                    String app_wuquan = String.valueOf(AppApplication.IMG_CONFIG.get("APP_WUQUAN"));
                                    // GOODINFOLINGQUANBG is taken from APP_LINGQUAN exactly as
                                    // configured.
                                    AppApplication.GOODINFOLINGQUANBG = String.valueOf(AppApplication.IMG_CONFIG.get("APP_LINGQUAN"));
                                    if (!TextUtils.isEmpty(app_wuquan) && !"null".equals(app_wuquan)) {
                                        //判断这个内容是否已经缓存了的
                                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.Url.eq(app_wuquan)).list();
                                        if (downImageTables != null && downImageTables.size() == 0) {
                                            saveFileToTable(app_wuquan, getPackageName() + "nuquan.png");
                                        }
                                    }


                                }

                            }


                        } catch (Exception e) {
                            // Any exception in this block clears the stored DENGLU_LOGO; values
                            // stored before the exception remain.
                            SharedPreferencesUtils.put(WelComeActivity.this, "DENGLU_LOGO", "");
                            e.printStackTrace();
                        }
                    }
                });


            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }


    /**
     * 将下载的文件添加到表中
     *
     * @param url
     * @param name
     */
    public void saveFileToTable(final String url, final String name) {
        // Downloads on a worker thread. A URL that contains "http" anywhere is used as it is;
        // otherwise BASEURL is prefixed, so img/a.png becomes BASEURL plus img/a.png.
        new Thread() {
            @Override
            public void run() {

                String fullurl = "";
                if (!url.contains("http")) {
                    fullurl = Url.getInstance().BASEURL + url;
                } else {
                    fullurl = url;
                }
                byte[] image_byte = null;
                try {
                    image_byte = Tools.getFileByteFormHttp(fullurl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A failed or empty download leaves the table untouched.
                if (image_byte != null) {
                    try {
                        // An existing row with the same file name is updated in place and keeps
                        // its createTime. Otherwise a new row stores the current epoch
                        // milliseconds as text.
                        List<DownImageTable> downImageTables = dao.queryBuilder().where(DownImageTableDao.Properties.FileName.eq(name)).list();
                        if (downImageTables.size() > 0) {
                            downImageTables.get(0).setUrl(fullurl);
                            downImageTables.get(0).setFileByte(image_byte);
                            dao.insertOrReplace(downImageTables.get(0));
                        } else {
                            DownImageTable table = new DownImageTable();
                            table.setUrl(fullurl);
                            table.setCreateTime(String.valueOf(new Date().getTime()));
                            table.setFileName(name);
                            table.setFileByte(image_byte);
                            dao.insertOrReplace(table);
                        }
                    } catch (Exception e) {

                    }

                }

            }
        }.start();

    }


    // 获取素材配置
    protected void config_5() {

        ConfigService.getInstance(WelComeActivity.this).getMaterialConfig(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {

                // The data is stored as given, even when it is null, and the material preload runs
                // either way.
                AppApplication.MATERIAL_TOP_DATA = (HashMap) msg.get("data");
                preloadImages.preloadMaterial();
            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }


    protected void config_4() {
        // Reads app config "7", whose content JSON array becomes SUPER_CONFIG_TOP. A non-zero code
        // or a failed request leaves it unchanged and is not retried.
        ConfigService.getInstance(WelComeActivity.this).getAppConfig("7", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                ArrayList<LinkedTreeMap> superAs;
                if ("0".equals(String.valueOf(msg.get("code")))) {
                    final HashMap map = (HashMap) msg.get("data");
                    String content = String.valueOf(map.get("content"));
                    superAs = new ArrayList<LinkedTreeMap>();
                    superAs = (ArrayList<LinkedTreeMap>) new Gson().fromJson(content, ArrayList.class);
                    AppApplication.SUPER_CONFIG_TOP = superAs;
                    preloadImages.proloadSuperImg();
                }

            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    protected void config_3() {
        // A cached slides map sets config_3_isOK but does not count toward the routing gate.
        // Network success always overwrites the field and the stored copy.
        String home_slides_data = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "HOME_SLIDES_DATA", ""));

        if (!TextUtils.isEmpty(home_slides_data)) {
            AppApplication.HOME_SLIDES_DATA = new Gson().fromJson(home_slides_data, HashMap.class);
            config_3_isOK = true;
        }
        // 首页的轮播图
        ConfigService.getInstance(WelComeActivity.this).getHomeSlides(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                if ("0".equals(String.valueOf(msg.get("code")))) {
                    try {
                        AppApplication.HOME_SLIDES_DATA = (HashMap) msg.get("data");
                        SharedPreferencesUtils.put(WelComeActivity.this, "HOME_SLIDES_DATA", new Gson().toJson(AppApplication.HOME_SLIDES_DATA));
                    } catch (Exception e) {

                    }


                } else {
                    // Without a cached copy, a non-zero code spends the shared retry budget and
                    // calls config_3 again while ERROR_NUM is below 10.
                    if (!config_3_isOK) {
                        // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                        ERROR_NUM++;
                        if (ERROR_NUM == 10) {
                            handler.sendEmptyMessage(1);
                        }
                        if (ERROR_NUM < 10) {
                            config_3();
                        }
                    }

                }
            }

            @Override
            public void fail(HashMap msg) {
                if (!config_3_isOK) {
                    // 不管是什么错误信息 就错误走次数，10次错误 程序退出
                    ERROR_NUM++;
                    if (ERROR_NUM == 10) {
                        handler.sendEmptyMessage(1);
                    }
                    if (ERROR_NUM < 10) {
                        config_3();
                    }
                }

            }
        });
    }

    /**
     * All requests are started without waiting for one another, so the order only sets the order
     * in which they are issued. Only config_1 and getHomeGoodChannel feed the routing gate; the
     * rest fill statics in the background and may finish after navigation.
     */
    protected void initConfig() {

        getUserConfig(); // 配置中的  IMG_CONFIG
        config_1();// 首页数据
        getHomeGoodChannel();// 商品数据
        config_2();// 加载我的界面数据
        config_3(); // 轮播图
        getSuperDoorConfig();
        config_4();
        config_5();
        config_6();//加载超级搜索图片
        config_xcx();

    }

    protected void getSuperDoorConfig() {
        // This loader has no retry; a failed cast keeps the previous SUPERDOORCONFIGDATA.
        SuperService.getInstance(WelComeActivity.this).getBrandListAll(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                try {
                    AppApplication.SUPERDOORCONFIGDATA = (ArrayList<LinkedTreeMap>) msg.get("data");
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(HashMap msg) {

            }
        });

    }

    @Deprecated
    // 获取优惠券背景图片
    protected void getGoodsInfoLingQuanBg() {
        // Data containing "http" is used as it is; any other value, including empty text, gets
        // BASEURL prefixed.
        ConfigService.getInstance(WelComeActivity.this).user_applingquan(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                if (msg != null) {
                    String data = String.valueOf(msg.get("data"));
                    if (!TextUtils.isEmpty(data) && data.contains("http")) {
                        AppApplication.GOODINFOLINGQUANBG = data;
                    } else {
                        AppApplication.GOODINFOLINGQUANBG = Url.getInstance().BASEURL + data;
                    }
                }
            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    //    进入倒数倒计时
    protected void startTime() {
        // Provides the third step of the gate, so the splash stays for at least about one second
        // even when everything is cached. Example: cached layout and channels bring the counter to
        // 2 at once, and this thread makes it 3 after one second.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    CONFIG_TIMES++;
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * isDestroyed exists only from API 17, so older devices check isFinishing alone. With no
     * stored activity, the result is false.
     */
    public boolean isAlive() {
        if (null == activity) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }
}
