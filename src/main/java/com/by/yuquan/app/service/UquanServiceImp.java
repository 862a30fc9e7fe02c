/*
 * Wraps HttpUitl requests so each reply becomes an OnLoadListener outcome plus any UI side
 * effects. Each request method stores a token in the static HttpUitl.TOKEN (callGet does not),
 * checks the network, and sends a POST or GET. Its callback then reads the body, parses it with
 * JsonUtils and branches on the reply's "code" field. Screen work goes through the shared Handler:
 * message 201 toasts the reply's msg, 400 toasts a network error, and 403 clears the saved user
 * keys and opens a full-screen LoginDialog. Code 412 posts a runnable that starts phone binding.
 * The methods differ in which codes count as success, what map a failure carries, and whether
 * toasts appear.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.LoginDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.youquanyun.network.BaseServiceImp;
import com.youquanyun.network.HttpUitl;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求服务类
 */
public abstract class UquanServiceImp extends BaseServiceImp {

    public static final String TAG = "LoginService";
    /**
     * Kept between 403 messages so that a dialog that is still on screen is reused rather than
     * stacked under a second one.
     */
    private LoginDialog loginDialog;
    /**
     * Shared by every request on this instance and overwritten when a request starts, so the
     * elapsed time logged in onResponse counts from the latest start on this object.
     */
    private Long startTime = 0l;

    /**
     * Built without an explicit Looper, so it is bound to the Looper of the thread that constructs
     * this service. The network callbacks never touch the screen directly; they send a message or
     * post a runnable here.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes are chosen by the callbacks below. 200 and 404 are sent but do nothing
            // here; 404 has no case at all.
            switch (msg.what) {
                case 200:
                    break;
                case 201:
                    // obj is the parsed reply. If it is not a HashMap, or is null (callGetAsToken
                    // can send a null reply), the cast or the get throws and the empty catch drops
                    // it, so no toast appears.
                    HashMap rspMap200 = (HashMap) msg.obj;
                    try {
                        // String.valueOf turns a missing msg into the text "null", which the check
                        // below skips, as it does an empty message. Double quotes are removed, so
                        // a msg of "\"ok\"" is shown as ok.
                        String msgStr = String.valueOf(rspMap200.get("msg")).replace("\"", "");
                        if (!TextUtils.isEmpty(msgStr) && !"null".equals(msgStr) && context != null) {
                            ToastUtils.showCenter(context, msgStr);
                        }
                        System.gc();
                    } catch (Exception e) {
                    }
                    break;
                // Sent when isNetworkAvalible reports no connection, before any request goes out.
                case 400:
                    if (context != null) {
                        ToastUtils.showCenter(context, "网络异常，请检查网络连接");
                    }
                    break;
                // Sent when the server replies with code 403. This logs the user out locally and
                // asks them to sign in again.
                case 403:
                    //清空信息
                    if (context != null) {
                        // Removes nine stored user keys in turn. Any code that reads them
                        // afterwards gets the SharedPreferencesUtils default.
                        SharedPreferencesUtils.remove(context, "TOKEN");
                        SharedPreferencesUtils.remove(context, "USERINFO");
                        SharedPreferencesUtils.remove(context, "USERID");
                        SharedPreferencesUtils.remove(context, "MOBILE");
                        SharedPreferencesUtils.remove(context, "REFERRER");
                        SharedPreferencesUtils.remove(context, "PAY_PASSWORD");
                        SharedPreferencesUtils.remove(context, "INVITE_CODE");
                        SharedPreferencesUtils.remove(context, "LV");
                        SharedPreferencesUtils.remove(context, "LV_LOGO");
                        try {//登录框未显示时才弹出
                            // A new dialog is created only when there is none yet or the previous
                            // one has been closed. While a dialog is still on screen, further 403
                            // messages only clear the keys again.
                            if (loginDialog == null||!loginDialog.isShowing()) {
                              loginDialog=new LoginDialog(context, R.style.login_dialog);
                              if ( !loginDialog.isShowing()) {
                                   loginDialog.show();
                                   // The window is resized only after show(), stretching the
                                   // dialog to the full screen width and height reported by
                                   // ScreenTools.
                                   WindowManager.LayoutParams loginLayoutParams = loginDialog.getWindow().getAttributes();
                                   loginLayoutParams.width = ScreenTools.instance(context).getScreenWidth();
                                   loginLayoutParams.height = ScreenTools.instance(context).getScreenHeight();
                                   loginDialog.getWindow().setAttributes(loginLayoutParams);
                              }
                          }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which this class
            // does not override.
            return false;
        }
    });

    /**
     * context is inherited from BaseServiceImp. Every method here checks it for null before
     * toasting, reading preferences or starting screens.
     */
    public UquanServiceImp(Context context) {
        super(context);
    }

    /**
     * 网络接口调用
     */
    public void call(final String url, String TOKEN, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // An empty token, or the text "null", falls back to the token saved under "TOKEN". When
        // context is also null, HttpUitl.TOKEN keeps whatever value the last request left in it.
        if (TextUtils.isEmpty(TOKEN) || "null".equals(TOKEN)) {
            if (context != null) {
                HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            }
        } else {
            HttpUitl.TOKEN = TOKEN;
        }
        // Marks the start of this request; onResponse subtracts it to log the round-trip time.
        startTime = System.currentTimeMillis();
        // With no connection, the user gets the 400 toast and the listener gets a map whose code
        // is the Integer 404. The request is not sent.
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null){
                HashMap errMap=new HashMap();
                errMap.put("code",404);
                servicecallback.fail(errMap);
            }
            return;
        }
        // The listener is final so the anonymous Callback can reach it. Each path below calls
        // success or fail on it at most once, apart from the catch case noted there.
        HttpUitl.post(url, loginHashMap, new Callback() {
            /**
             *请求失败时调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // Message 404 has no case in the Handler, so a transport failure shows nothing.
                // Only the listener hears of it, with code 404.
                handler.sendEmptyMessage(404);
                if (servicecallback != null){
                    HashMap errMap=new HashMap();
                    errMap.put("code",404);
                    servicecallback.fail(errMap);
                }
                Log.e(TAG, "==============" + url);
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // reTapTime ends the network timing and starts the JSON timing logged after
                // parsing.
                Long reTapTime = System.currentTimeMillis();
                Log.i(TAG, url+"==time="+(reTapTime-startTime));
                if (response.isSuccessful()) {
                    // The body string can be read only once, so every later branch and the final
                    // log reuse rspTx.
                    String rspTx = response.body().string();
                    // An empty body returns here before any listener call, log line or gc.
                    if (TextUtils.isEmpty(rspTx)) {
                        return;
                    } else {
                        try {
                            // Parse errors and a non-map result both throw into the catch below,
                            // which fails the listener with an empty map.
                            HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                            Log.i(TAG, url+"json转换时间==time="+(System.currentTimeMillis()-reTapTime));
                            // String.valueOf makes the test work whether code arrives as a number
                            // or a string: 0 and "0" both become "0", and a missing code becomes
                            // "null", which falls to the last else.
                            if ("0".equals(String.valueOf(rspMap.get("code"))) || "2".equals(String.valueOf(rspMap.get("code")))) {//成功
                                if (servicecallback != null){
                                    servicecallback.success(rspMap);
                                    // The 200 message is sent only when a listener exists; the
                                    // Handler ignores it either way.
                                    handler.sendEmptyMessage(200);
                                }
                            } else {//失败
                                // The Handler clears the saved login on its own thread, and the
                                // listener still gets the full reply through fail.
                                if ("403".equals(String.valueOf(rspMap.get("code")))) {//token过期
                                    Message m = new Message();
                                    m.what = 403;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                    if (servicecallback != null) {
                                        servicecallback.fail(rspMap);
                                    }
                                }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                                    // The listener is not called for 412. The toast and the
                                    // navigation run later on the Handler's thread, and they run
                                    // only if context is still set then.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(context!=null) {
                                                ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                                // Binding goes through JpushLoginUtils only when
                                                // JVerificationInterface.checkVerifyEnable accepts
                                                // the context and USER_CONFIG exists with
                                                // PHONE_LOGIN_MODE "1" or "2". Any other case opens
                                                // MyLoginMobileActivity.
                                                if(JVerificationInterface.checkVerifyEnable(context)&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                                                    // The first argument is passed as an empty string.
                                                    // The token comes from UserInfoUtils rather than
                                                    // from the TOKEN argument of this call.
                                                    JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                                                }else {
                                                    // The extras ask the phone screen to start in bind
                                                    // mode with isAllowJump false; how they are read is
                                                    // up to MyLoginMobileActivity.
                                                    Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                                    intent.putExtra("isAllowJump",false);
                                                    intent.putExtra("isBind",true);
                                                    UquanServiceImp.this.context.startActivity(intent);
                                                }
                                            }
                                        }
                                    });

                                } else if ("1".equals(String.valueOf(rspMap.get("code")))) {
                                    // For the announcement URL, code 1 is reported as fail(null)
                                    // with no toast. Listeners on that URL must accept a null map.
                                    if ((Url.getInstance().ANNOUNCEMENT.equals(url)) && servicecallback != null) {
                                        servicecallback.fail(null);
                                        return;
                                    }
                                    // For code 1 on any other URL, the server's msg is toasted
                                    // through message 201 and the whole reply goes to fail.
                                    Message m = new Message();
                                    m.what = 201;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                    if (servicecallback != null && !(Url.getInstance().ANNOUNCEMENT.equals(url))){
                                        servicecallback.fail(rspMap);
                                    }
                                } else {
                                    // Any other code, for example 500 or a missing code, is
                                    // handled like code 1: the msg is toasted and the listener
                                    // fails with the reply.
                                    Message m = new Message();
                                    m.what = 201;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                    if (servicecallback != null){
                                        servicecallback.fail(rspMap);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any exception thrown by the listener itself, including from success,
                            // also lands here. A listener whose success throws then also receives
                            // fail with an empty map.
                            Log.e(TAG, "---------------json转换异常："+rspTx);
                            Log.e(TAG, "==============" + url);
                            if (servicecallback != null){
                                servicecallback.fail(new HashMap());
                            }
                        }
                    }
                    // Logs the raw body for every non-empty reply, after the branches above have
                    // run.
                    Log.i(TAG, url+"请求结果：" + rspTx);
                    System.gc();
                } else {
                    // A non-2xx HTTP status fails the listener with an empty map, so the map has
                    // no code entry. The 404 message shows nothing.
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null){
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }

    /**
     * 网络接口调用
     */
    @Override
    public void call(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // Same flow as the overload above, except the token always comes from preferences. For
        // 403, code 1 and other codes, the listener is called before the Handler message is sent.
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        // Overwrites the shared start time, so an earlier request still in flight logs its time
        // from here.
        startTime = System.currentTimeMillis();
        // Offline callers get code 404 as an Integer, like the transport-failure path below.
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null){
                HashMap errMap=new HashMap();
                errMap.put("code",404);
                servicecallback.fail(errMap);
            }
            return;
        }
        HttpUitl.post(url, loginHashMap, new Callback() {
            /**
             *请求失败时调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // The 404 message has no Handler case; the failure reaches only the listener.
                handler.sendEmptyMessage(404);
                if (servicecallback != null){
                    HashMap errMap=new HashMap();
                    errMap.put("code",404);
                    servicecallback.fail(errMap);
                }
                Log.e(TAG, "==============" + url);
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Long reTapTime = System.currentTimeMillis();
                Log.i(TAG, url+"==time="+(reTapTime-startTime));
                if (response.isSuccessful()) {
                    // The body is read once here and reused by every branch and by the final log.
                    String rspTx = response.body().string();
                    if (TextUtils.isEmpty(rspTx)) {
                        return;
                    } else {
                        try {
                            HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                            Log.i(TAG, url+"json转换时间==time="+(System.currentTimeMillis()-reTapTime));
                            // Both 0 and 2 count as success, and both go to success with the full
                            // reply.
                            if ("0".equals(String.valueOf(rspMap.get("code"))) || "2".equals(String.valueOf(rspMap.get("code")))) {//成功
                                if (servicecallback != null){
                                    servicecallback.success(rspMap);
                                    handler.sendEmptyMessage(200);
                                }
                            } else {//失败
                                if ("403".equals(String.valueOf(rspMap.get("code")))) {//token过期
                                    // Unlike the first overload, fail runs before the 403 message
                                    // is queued, so the listener sees the failure before the login
                                    // dialog appears.
                                    if (servicecallback != null){
                                        servicecallback.fail(rspMap);
                                    }
                                    Message m = new Message();
                                    m.what = 403;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                                    // The 412 flow is the same as in the first overload, and the
                                    // listener is again not called.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(context!=null) {
                                                ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                                if(JVerificationInterface.checkVerifyEnable(context)&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                                                    JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                                                }else {
                                                    Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                                    intent.putExtra("isAllowJump",false);
                                                    intent.putExtra("isBind",true);
                                                    UquanServiceImp.this.context.startActivity(intent);
                                                }
                                            }
                                        }
                                    });

                                } else if ("1".equals(String.valueOf(rspMap.get("code")))) {
                                    // For the announcement URL, code 1 gives fail(null) with no
                                    // toast, as in the first overload.
                                    if ((Url.getInstance().ANNOUNCEMENT.equals(url)) && servicecallback != null) {
                                        servicecallback.fail(null);
                                        return;
                                    }
                                    // For other URLs, the listener gets the reply first and then
                                    // the msg is toasted through 201.
                                    if (servicecallback!=null&&!(Url.getInstance().ANNOUNCEMENT.equals(url))) {
                                        servicecallback.fail(rspMap);
                                    }
                                    Message m = new Message();
                                    m.what = 201;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                } else {
                                    // Any other code fails with the full reply and toasts the
                                    // server's msg.
                                    if (servicecallback != null){
                                        servicecallback.fail(rspMap);
                                    }
                                    Message m = new Message();
                                    m.what = 201;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                }
                            }
                        }catch (Exception e){
                            // Exceptions from the listener's success also end here, so fail can
                            // follow success.
                            Log.e(TAG, "---------------json转换异常："+rspTx);
                            Log.e(TAG, "==============" + url);
                            if (servicecallback != null){
                                servicecallback.fail(new HashMap());
                            }
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                    System.gc();
                } else {
                    // Non-2xx status: empty map with no code entry, and no visible message.
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null){
                        servicecallback.fail(new HashMap());
                    }
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }

    /**
     * Matches the stored-token call except that codes other than 0, 2, 403 and 412 only fail with
     * the reply and show no toast. No gc runs after the reply.
     */
    public void callNoToast(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        // Set before the connectivity check so the timing log below measures from here.
        startTime = System.currentTimeMillis();
        if (!(isNetworkAvalible(context))) {
            // Even this quiet variant shows the 400 network toast when offline.
            handler.sendEmptyMessage(400);
            if (servicecallback != null){
                HashMap errMap=new HashMap();
                errMap.put("code",404);
                servicecallback.fail(errMap);
            }
            return;
        }
        HttpUitl.post(url, loginHashMap, new Callback() {
            /**
             *请求失败时调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null){
                    HashMap errMap=new HashMap();
                    errMap.put("code",404);
                    servicecallback.fail(errMap);
                }
                Log.e(TAG, "==============" + url);
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The round-trip time is logged only for 2xx replies here, unlike the call
                    // overloads, which log it before the status check.
                    Long reTapTime = System.currentTimeMillis();
                    Log.i(TAG, url+"==time="+(reTapTime-startTime));
                    String rspTx = response.body().string();
                    if (TextUtils.isEmpty(rspTx)) {
                        return;
                    } else {
                        try {
                            HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                            // Codes 0 and 2 are both success, as in call.
                            if ("0".equals(String.valueOf(rspMap.get("code"))) || "2".equals(String.valueOf(rspMap.get("code")))) {//成功
                                if (servicecallback != null){
                                    servicecallback.success(rspMap);
                                    handler.sendEmptyMessage(200);
                                }
                            } else {//失败
                                // A 403 still opens the login dialog through the Handler even
                                // though this method suppresses other toasts.
                                if ("403".equals(String.valueOf(rspMap.get("code")))) {//token过期
                                    Message m = new Message();
                                    m.what = 403;
                                    m.obj = rspMap;
                                    handler.sendMessage(m);
                                    servicecallback.fail(rspMap);
                                }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                                    // Same 412 binding flow as call, with no listener call.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(context!=null) {
                                                ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                                if(JVerificationInterface.checkVerifyEnable(context)&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                                                    JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                                                }else {
                                                    Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                                    intent.putExtra("isAllowJump",false);
                                                    intent.putExtra("isBind",true);
                                                    UquanServiceImp.this.context.startActivity(intent);
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    // Code 1 and every other failing code reach the listener with
                                    // the full reply. Nothing is toasted, which is what separates
                                    // this method from call.
                                    servicecallback.fail(rspMap);
                                }
                            }
                        }catch (Exception e){
                            // Listener exceptions from success are caught here too and are
                            // followed by fail with an empty map.
                            Log.e(TAG, "---------------json转换异常："+rspTx);
                            Log.e(TAG, "==============" + url);
                            servicecallback.fail(new HashMap());
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    // Non-2xx status gives a 404 message, which shows nothing, and an empty
                    // failure map.
                    handler.sendEmptyMessage(404);
                    servicecallback.fail(new HashMap());
                    Log.e(TAG, "==============" + url);
                }
            }
        });
    }

    /**
     * 网络接口调用
     */
    public void requestNetData(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // Sends the request but leaves every code in the reply to the caller: any parsed 2xx body
        // goes to success. Failure maps use String codes, "1" for offline or a non-2xx status and
        // "2" for a transport failure. No Handler messages are sent, so nothing is toasted.
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }

        // Offline gives code "1" as a String, so callers matching 404 from the other methods will
        // not see it here.
        if (!(isNetworkAvalible(context))) {
            HashMap map = new HashMap<>();
            map.put("code", "1");
            if (servicecallback != null) {
                servicecallback.fail(map);
            }
            return;
        }
        HttpUitl.post(url, loginHashMap, new Callback() {
            /**
             *请求失败时调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // Code "2" here means the request itself failed. In the call methods, 2 in a reply
                // means success, so the two must not be compared.
                HashMap map = new HashMap<>();
                map.put("code", "2");
                if (servicecallback != null) {
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Neither the code nor an empty body is checked. Whatever JsonUtils returns for
                // rspTx is passed to success as it is.
                if (response.isSuccessful()) {
                    String rspTx = response.body().string();
                    HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                    if (servicecallback != null) {
                        servicecallback.success(rspMap);
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    // The same "1" as the offline case, so a caller cannot tell a non-2xx status
                    // from having no connection.
                    HashMap map = new HashMap<>();
                    map.put("code", "1");
                    if (servicecallback != null) {
                        servicecallback.fail(map);
                    }
                }
            }
        });
    }


    /**
     * Returns every parsed 2xx reply through success whatever its code, like requestNetData, but
     * uses the Handler for messages and logs error bodies.
     */
    public void callBackAll(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        // Offline gives code "1" as a String with no toast, because no 400 message is sent here.
        if (!(isNetworkAvalible(context))) {
            HashMap m = new HashMap<>();
            m.put("code", "1");
            servicecallback.fail(m);
            return;
        }
        HttpUitl.post(url, loginHashMap, new Callback() {

            /**
             *请求失败时调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure map's code is the Integer 404, unlike the String codes on the other
                // paths of this method.
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
                Log.i(TAG, url+"请求失败：" + url);
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that the error log below can include
                // it.
                String rspTx = response.body().string();
                if (response.isSuccessful()) {
                    // No code check: a reply with code 403 or 412 still goes to success, and no
                    // login dialog or binding starts.
                    HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                    if (servicecallback != null) {
                        servicecallback.success(rspMap);
                        handler.sendEmptyMessage(200);
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    // A non-2xx status fails with String code "1".
                    HashMap m = new HashMap<>();
                    m.put("code", "1");
                    if (servicecallback != null) {
                        servicecallback.fail(m);
                        // Messages 200 and 404 both reach the Handler and neither has a visible
                        // effect.
                        handler.sendEmptyMessage(200);
                    }
                    handler.sendEmptyMessage(404);
                    Log.e(TAG, "=====请求失败=========" + url + "------" + rspTx);
                }
            }
        });
    }


    /**
     * 带token的GET请求
     */
    public void callGetAsToken(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // A GET variant through HttpUitl.getastoken. Only code 0 is success, so a reply with code
        // 2 goes to the 201 branch.
        startTime = System.currentTimeMillis();
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        // Offline gives the 400 toast and the Integer code 400, unlike the 404 used by call.
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null) {
                HashMap map = new HashMap<>();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            Log.e(TAG, "==============" + url);
            return;
        }
        // Parameters go to HttpUitl.getastoken, with the stored token set just above.
        HttpUitl.getastoken(url, loginHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check and is included in the final
                // error-level log for every response.
                String rspTx = response.body().string();
                if (response.isSuccessful()) {
                    Log.i(TAG, url+"==time="+(System.currentTimeMillis()-startTime));
                    HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                    // Each branch checks rspMap for null, so a null parse result reaches the final
                    // else.
                    if (rspMap != null && "0".equals(String.valueOf(rspMap.get("code")))) {
                        if (servicecallback != null) {
                            servicecallback.success(rspMap);
                            handler.sendEmptyMessage(200);
                        }
                    } else if (rspMap != null && "403".equals(String.valueOf(rspMap.get("code")))) {
                        // For 403 the listener receives the full reply, as in call, and the
                        // Handler opens the login dialog.
                        Message m = new Message();
                        m.what = 403;
                        m.obj = rspMap;
                        handler.sendMessage(m);
                        if (servicecallback != null) {
                            servicecallback.fail(rspMap);
                        }
                    }else  if(rspMap != null &&"412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                        // Same 412 binding choice as call; the listener is not told.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(context!=null) {
                                    ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                    if(JVerificationInterface.checkVerifyEnable(context)&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                                        JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                                    }else {
                                        Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                        intent.putExtra("isAllowJump",false);
                                        intent.putExtra("isBind",true);
                                        UquanServiceImp.this.context.startActivity(intent);
                                    }
                                }
                            }
                        });

                    } else {
                        // This branch also takes a null rspMap. The 201 message then fails inside
                        // the Handler's try with no toast, and the listener gets fail(null).
                        Message m = new Message();
                        m.what = 201;
                        m.obj = rspMap;
                        handler.sendMessage(m);
                        if (servicecallback != null) {
                            servicecallback.fail(rspMap);
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    // Non-2xx status gives the Integer code 404 to the listener.
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                // Logged at error level after every HTTP response, successful or not.
                Log.e(TAG, "==============" + url + "------" + rspTx);
            }
        });
    }

    /** The reply's JSON object; null, after telling the caller it failed, when the reply is not one. */
    private HashMap parseOrFail(String rspTx, OnLoadListener<HashMap> servicecallback) {
        // Casting inside the try means a non-map result is caught the same way as a parse error,
        // and both leave rspMap null.
        HashMap rspMap = null;
        try {
            rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
        } catch (Exception e) {
            Log.e(TAG, "---------------json转换异常："+rspTx);
        }
        // After an empty-map failure here, callers return at once, so the listener hears once.
        if (rspMap == null && servicecallback != null) {
            servicecallback.fail(new HashMap());
        }
        return rspMap;
    }

    /**
     * 网络接口调用
     */
    @Override
    public void callGet(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // No token is set here. The GET uses whatever HttpUitl.TOKEN the last request on any
        // service left behind.
        startTime = System.currentTimeMillis();
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null) {
                HashMap map = new HashMap<>();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        // Sent through HttpUitl.get; the listener is called at most once per path below.
        HttpUitl.get(url, loginHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Log.i(TAG, url+"==time="+(System.currentTimeMillis()-startTime));
                    String rspTx = response.body().string();
                    // A body that does not parse has already failed the listener with an empty
                    // map, so returning is enough.
                    HashMap rspMap = parseOrFail(rspTx, servicecallback);
                    if (rspMap == null) {
                        return;
                    }
                    // Only 0 counts as success.
                    if ("0".equals(String.valueOf(rspMap.get("code")))) {
                        if (servicecallback != null) {
                            servicecallback.success(rspMap);
                            handler.sendEmptyMessage(200);
                        }
                    } else if ("403".equals(String.valueOf(rspMap.get("code")))) {
                        // The Handler gets the full reply and opens the login dialog. The listener
                        // only gets a new map holding the Integer 403, so any msg from the server
                        // is not passed on.
                        Message m = new Message();
                        m.what = 403;
                        m.obj = rspMap;
                        handler.sendMessage(m);
                        if (servicecallback != null) {
                            HashMap map = new HashMap<>();
                            map.put("code", 403);
                            servicecallback.fail(map);
                        }
                    }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                        // This 412 flow always opens MyLoginMobileActivity in bind mode, with no
                        // JVerificationInterface check.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(context!=null) {
                                    ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                    Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                    intent.putExtra("isAllowJump",false);
                                    intent.putExtra("isBind",true);
                                    UquanServiceImp.this.context.startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // The server's msg is toasted through 201, but the listener only sees the
                        // Integer code 201 and none of the reply's fields.
                        Message m = new Message();
                        m.what = 201;
                        m.obj = rspMap;
                        handler.sendMessage(m);
                        if (servicecallback != null) {
                            HashMap map = new HashMap<>();
                            map.put("code", 201);
                            servicecallback.fail(map);
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                // Error-level log of the URL after every HTTP response.
                Log.e(TAG, "==============" + url);
            }
        });
    }
    /**
     * Fetches a URL by GET with no parameters and hands back the raw body without parsing it. A
     * 2xx reply gives success with a map whose only key "data" holds the body text; there is no
     * code check.
     */
    public void callGetAllToString(final String url, final OnLoadListener<HashMap> servicecallback) {
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null) {
                HashMap map = new HashMap<>();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        // A fresh empty map is passed as the query parameters.
        HttpUitl.get(url, new HashMap<>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rspTx = response.body().string();
                    // The body is not checked, so an empty reply still gives success with "data"
                    // set to an empty string.
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("data", rspTx);
                        servicecallback.success(map);
                    }
                } else {
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                Log.e(TAG, "==============" + url);
            }
        });
    }
    /**
     * 网络接口调用
     */
    @Override
    public void callAsToken(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback) {
        // A POST through HttpUitl.postAsToken. Only code 0 is success, and for code 1 some URLs
        // get a null failure in place of the reply.
        startTime = System.currentTimeMillis();
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }

        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null) {
                HashMap map = new HashMap<>();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        // A null context only adds this log line. The request is still sent, but the token kept
        // the last value set.
        if(context==null){
            Log.i("callAsToken","============="+url);
        }
        // The listener is null-checked on most paths below, but not on every code-1 URL branch.
        HttpUitl.postAsToken(url, loginHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Starts empty so the final log still works when the status is not 2xx.
                String rspTx = "";
                if (response.isSuccessful()) {
                    // A failure to read the body is reported as the Integer code 404 and ends
                    // here.
                    try {
                        rspTx = response.body().string();
                    } catch (Exception e) {
                        Log.i(TAG, url+"==接口数据返回失败=");
                        if (servicecallback != null) {
                            HashMap map = new HashMap<>();
                            map.put("code", 404);
                            servicecallback.fail(map);
                        }
                        return;
                    }
                    Log.i(TAG, url+"==time="+(System.currentTimeMillis()-startTime));
                    // Parsing is outside any try here. A null result is reported as fail(null)
                    // rather than an empty map.
                    HashMap rspMap = (HashMap) JsonUtils.stringToJsonObject(rspTx);
                    if (rspMap == null) {
                        if (servicecallback != null) {
                            servicecallback.fail(null);
                        }
                        return;
                    } else {
                        // Only 0 is success.
                        if ("0".equals(String.valueOf(rspMap.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(rspMap);
                                handler.sendEmptyMessage(200);
                            }
                        } else if ("403".equals(String.valueOf(rspMap.get("code")))) {
                            // The listener gets only the Integer 403, before the Handler clears
                            // the saved login and opens the dialog.
                            if (servicecallback != null) {
                                HashMap map = new HashMap<>();
                                map.put("code", 403);
                                servicecallback.fail(map);
                            }
                            Message m = new Message();
                            m.what = 403;
                            m.obj = rspMap;
                            handler.sendMessage(m);
                        }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                            // The 412 flow always opens MyLoginMobileActivity in bind mode,
                            // without the JVerificationInterface branch.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(context!=null) {
                                        ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                        Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                        intent.putExtra("isAllowJump",false);
                                        intent.putExtra("isBind",true);
                                        UquanServiceImp.this.context.startActivity(intent);
                                    }
                                }
                            });

                        } else if ("1".equals(String.valueOf(rspMap.get("code")))) {
                            // For the first three URLs in this chain, code 1 becomes fail(null)
                            // with no toast, and the method returns.
                            if (Url.getInstance().GOODS_TB_DETAIL.equals(url)) {
                                servicecallback.fail(null);
                                return;
                            } else if(Url.getInstance().GOODS_ITEM.equals(url)){
                                servicecallback.fail(null);
                                return;
                            }else if(Url.getInstance().SET_PAY_PASSWORD.equals(url)) {
                                servicecallback.fail(null);
                                return;
                            }  else if (Url.getInstance().TAOBAO_GOODS_SHARE.equals(url)) {
                                // The fourth URL also gets fail(null). It does not return, so the
                                // 201 toast below still runs for it.
                                servicecallback.fail(null);
                            }
                            // The fourth URL is left out here, so it sees only the null failure
                            // above. Every other URL gets the full reply, and then the msg is
                            // toasted.
                            if (servicecallback !=null&&!Url.getInstance().TAOBAO_GOODS_SHARE.equals(url)) {
                                servicecallback.fail(rspMap);
                            }
                            Message m = new Message();
                            m.what = 201;
                            m.obj = rspMap;
                            handler.sendMessage(m);
                        } else {
                            // Codes other than 0, 403, 412 and 1 show no toast in this method.
                            if (servicecallback != null) {

                                // The listener receives a copy holding every field of the reply
                                // rather than rspMap itself.
                                HashMap map = new HashMap<>();
                                map.putAll(rspMap);
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)||!Url.getInstance().SET_PAY_PASSWORD.equals(url)) {
                                    servicecallback.fail(map);
                                }
                            }
                        }
                    }
                    // Logs the raw body for 2xx replies whose body parsed.
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                // Error-level log for every response; rspTx is still empty when the status was not
                // 2xx.
                Log.e(TAG, "==============" + url + "------" + rspTx);
            }
        });
    }

    /**
     * 网络接口调用
     */
    public void callAsTokenNoToast(final String url, HashMap<String, String> loginHashMap, final OnLoadListener<HashMap> servicecallback){
        // Like callAsToken, but every failing code other than 403 and 412 is reported as the
        // Integer code 201, with no toast and without the server's fields.
        if (context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        }

        // Even this quiet variant shows the 400 network toast when offline.
        if (!(isNetworkAvalible(context))) {
            handler.sendEmptyMessage(400);
            if (servicecallback != null) {
                HashMap map = new HashMap<>();
                map.put("code", 400);
                servicecallback.fail(map);
            }
            return;
        }
        // No start time is recorded here, and no timing is logged for this method.
        HttpUitl.postAsToken(url, loginHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(404);
                if (servicecallback != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 404);
                    servicecallback.fail(map);
                }
            }

            /**
             *收到响应时调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so that the final error log can include the body of
                // a failed response.
                String rspTx = response.body().string();
                if (response.isSuccessful()) {
                    // When the reply does not parse, parseOrFail has already failed the listener
                    // with an empty map.
                    HashMap rspMap = parseOrFail(rspTx, servicecallback);
                    if (rspMap == null) {
                        return;
                    }
                    if ("0".equals(String.valueOf(rspMap.get("code")))) {
                        if (servicecallback != null) {
                            servicecallback.success(rspMap);
                            handler.sendEmptyMessage(200);
                        }
                    } else if ("403".equals(String.valueOf(rspMap.get("code")))) {
                        // 403 still opens the login dialog through the Handler; the listener gets
                        // only the Integer 403.
                        Message m = new Message();
                        m.what = 403;
                        m.obj = rspMap;
                        handler.sendMessage(m);
                        if (servicecallback != null) {
                            HashMap map = new HashMap<>();
                            map.put("code", 403);
                            servicecallback.fail(map);
                        }
                    }else  if("412".equals(String.valueOf(rspMap.get("code")))){//未绑定手机号
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(context!=null) {
                                    ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
                                    Intent intent=new Intent(UquanServiceImp.this.context,MyLoginMobileActivity.class);
                                    intent.putExtra("isAllowJump",false);
                                    intent.putExtra("isBind",true);
                                    UquanServiceImp.this.context.startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // Code 1 and every other failing code end here as the Integer 201 with no
                        // toast, which is what separates this method from callAsToken.
                        if (servicecallback != null) {
                            HashMap map = new HashMap<>();
                            map.put("code", 201);
                            servicecallback.fail(map);
                        }
                    }
                    Log.i(TAG, url+"请求结果：" + rspTx);
                } else {
                    handler.sendEmptyMessage(404);
                    if (servicecallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 404);
                        servicecallback.fail(map);
                    }
                }
                // Error-level log of URL and body after every HTTP response.
                Log.e(TAG, "==============" + url + "------" + rspTx);
            }
        });
    }
}
