/*
 * Starts an optional ad module and forwards requests to it through reflection only. init and
 * getSplashFragment construct module classes directly. prestrainAd, showAd and closeAd each build
 * a new CreateAdsFactory, add the user id to the request JSON and pass in a click listener. The
 * module calls that listener back with a view, and the view's tag is returned as a JSON reply to
 * the JavaScript CompletionHandler on the UI thread.
 */
package com.by.yuquan.app.base.utils.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.base.UserInfoUtils;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/*穿山甲模块为可选模块，通过反射调用，未添加时只打印日志*/
public class ChanShanJiaUtil {
    final static String TAG = "chanshanjia";

    /**
     * Constructs the module's AdUtils with the context and keeps no reference to it. Any
     * reflection failure, such as a missing class or constructor, is caught and logged.
     */
    public static void init(Context context) {
        try {
            Class clazz = Class.forName("com.youquanyun.chuangshanjia.AdUtils");
            Constructor constructor = clazz.getConstructor(new Class[]{Context.class});
            constructor.newInstance(new Object[]{context});
        } catch (Exception e) {
            Log.e(TAG, "=========init=====未添加穿山甲模块===============");
        }
    }

    /**
     * The module's SplashFragment needs a public constructor taking exactly (int, String, String,
     * View.OnClickListener) in that order; position is autoboxed into the argument array. The
     * method returns null when this fails, so callers must check for null.
     */
    public static Fragment getSplashFragment(int position, String code_id, String click, View.OnClickListener listener) {
        try {
            Class clazz = Class.forName("com.youquanyun.chuangshanjia.SplashFragment");
            Constructor constructor = clazz.getConstructor(new Class[]{int.class, String.class, String.class, View.OnClickListener.class});
            Fragment fragment = (Fragment) constructor.newInstance(new Object[]{position, code_id, click, listener});
            return fragment;
        } catch (Exception e) {
            Log.e(TAG, "=========getSplashFragment=====未添加穿山甲模块===============");
        }
        return null;
    }

    /**
     * Adds userid to the caller's JSONObject in place before handing it to the module. Any
     * failure, from that put through the reflective call, is swallowed without logging, and the
     * JavaScript handler then gets no reply.
     */
    public static void prestrainAd(Context context, JSONObject data, final CompletionHandler<String> jsHandler) {
        try {
            data.put("userid", UserInfoUtils.getInstance(context).getUid());
            Class<?> clazz = Class.forName("com.youquanyun.chuangshanjia.CreateAdsFactory");
            Constructor<?> constructor = clazz.getConstructor();
            Object adsUtils = constructor.newInstance();
            // getMethod finds only public methods with exactly these parameter types. A mismatch
            // throws NoSuchMethodException, which ends the call silently.
            Method method = clazz.getMethod("prestrainAd", Context.class, JSONObject.class, View.OnClickListener.class);
            //回调时把控件的tag作为结果返回给js
            method.invoke(adsUtils, context, data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == v) {//没有回传控件
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // jsHandler.complete runs on the UI thread whatever thread the module
                            // calls onClick from. This needs context to be an Activity; otherwise
                            // the cast throws inside onClick.
                            try {
                                JSONObject backData = new JSONObject();
                                // The reply always has code 200 and an empty msg, so a view tagged
                                // "vip" yields {"code":200,"msg":"","data":"vip"}. A null tag
                                // leaves the data key out, because JSONObject.put with null
                                // removes the key.
                                backData.put("code", 200);
                                backData.put("msg", "");
                                backData.put("data", v.getTag());
                                jsHandler.complete(backData.toString());
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as prestrainAd but calls the module's showAd, with the same reply format and
     * silent failure handling.
     */
    public static void showAd(Context context, JSONObject data, final CompletionHandler<String> jsHandler) {
        try {
            data.put("userid", UserInfoUtils.getInstance(context).getUid());
            Class<?> clazz = Class.forName("com.youquanyun.chuangshanjia.CreateAdsFactory");
            Constructor<?> constructor = clazz.getConstructor();
            Object adsUtils = constructor.newInstance();
            Method method = clazz.getMethod("showAd", Context.class, JSONObject.class, View.OnClickListener.class);
            //回调时把控件的tag作为结果返回给js
            method.invoke(adsUtils, context, data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == v) {//没有回传控件
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject backData = new JSONObject();
                                backData.put("code", 200);
                                backData.put("msg", "");
                                backData.put("data", v.getTag());
                                jsHandler.complete(backData.toString());
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same flow for the module's closeAd. A new CreateAdsFactory is made on every call, so this
     * class carries no state between the prestrain, show and close calls.
     */
    public static void closeAd(Context context, JSONObject data, final CompletionHandler<String> jsHandler) {
        try {
            data.put("userid", UserInfoUtils.getInstance(context).getUid());
            Class<?> clazz = Class.forName("com.youquanyun.chuangshanjia.CreateAdsFactory");
            Constructor<?> constructor = clazz.getConstructor();
            Object adsUtils = constructor.newInstance();
            Method method = clazz.getMethod("closeAd", Context.class, JSONObject.class, View.OnClickListener.class);
            //回调时把控件的tag作为结果返回给js
            method.invoke(adsUtils, context, data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == v) {//没有回传控件
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject backData = new JSONObject();
                                backData.put("code", 200);
                                backData.put("msg", "");
                                backData.put("data", v.getTag());
                                jsHandler.complete(backData.toString());
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }
}
