/*
 * Builds request parameters for sign-in, registration, verification codes, password reset, phone
 * and third-party account binding, user info and startup images, and hands them to inherited
 * request methods with endpoints from the shared Url instance. Several methods read
 * SharedPreferencesUtils through the shared context: a stored registration id is added to login
 * requests when it is non-empty, and a stored TOKEN gates the getUserInfo, getalipayInfo and
 * authZiyouTaobao requests. getInstance lazily creates one shared instance and replaces its
 * context on every later call. authZiyouTaobao is the only method that can open a screen instead
 * of sending a request.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LoginService extends UquanServiceImp {
    private static LoginService service;

    private LoginService(Context context) {
        super(context);
    }

    /**
     * An existing instance gets the new context before the null check, so on the first call the
     * new instance simply keeps the context it was built with.
     */
    public static LoginService getInstance(Context context) {
        if (service != null)
            service.setContext(context);
        if (service == null) {
            service = new LoginService(context);
        }
        return service;
    }

    /***
     * @param mobile
     */
    public void login(String mobile, String password, String code, OnLoadListener<HashMap> loadListener) {
        // The stored registration id is read with "" as the default and converted with
        // String.valueOf; it is added below only when non-empty.
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION",""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // Password and SMS code are both optional, and an empty or null value leaves its key out.
        // This lets the same endpoint receive a password login, a code login, or both.
        if(!TextUtils.isEmpty(password))
            params.put("password", password);
        if(!TextUtils.isEmpty(code))
            params.put("sms_code", code);
        if(!TextUtils.isEmpty(registration_id))
            params.put("registration_id", registration_id);
        android.util.Log.i("LoginService","---registration_id--------" + registration_id);
        call(Url.getInstance().PHONE_LOGIN, params, loadListener);
    }
    /**
     * Unlike login, every field is put even when empty, including the registration id.
     * to_login_type goes to a call overload as its own argument rather than inside params.
     */
    public void oneLoginJpush(String token,String phonetoken, String to_login_type,String type,String invite_code,String mobile, OnLoadListener<HashMap> loadListener) {
        String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION",""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("loginToken", token);
        params.put("type", type);
        params.put("phonetoken", phonetoken);
        params.put("invite_code", invite_code);
        params.put("registration_id", registration_id);
        params.put("mobile", mobile);
        call(Url.getInstance().ONELOGINFORPHONE, to_login_type,params, loadListener);
    }
    // mobile type sms_code invite_code password re_password
    public void register(String mobile, String code, String yqm, String password,
                         String re_password, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // type is fixed to SMS_TYPE_REGISTER, so the caller only supplies the mobile, code, invite
        // code and the two password fields.
        params.put("type", SMS_TYPE_REGISTER);
        params.put("sms_code", code);
        params.put("invite_code", yqm);
        params.put("password", password);
        params.put("re_password", re_password);
        call(Url.getInstance().REGISTER, params, loadListener);
    }

    /**
     * Fixed string values sent in request fields; register uses SMS_TYPE_REGISTER as its type
     * value.
     */
    public static final String BING = "bind";
    public static final String LOGIN = "login";
    public static final String SMS_TYPE_REGISTER = "register";
    public static final String SMS_TYPE_RESET = "reset";
    public static final String SMS_TYPE_UPDATE = "update";

    /***
     * 获取验证码
     *  mobile type
     */
    public void getSmsCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", type);
        // A null listener is passed, and this method has no listener parameter, so it gives its
        // caller no result.
        call(Url.getInstance().VERIFYCODE, params, null);
    }
    /***
     * 获取验证码
     *  mobile，fromtype随请求一起传给call
     */
    public void getSmsCodeV2(String mobile,String fromtype, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // fromtype is handed to the call overload as a separate argument, not put into params.
        call(Url.getInstance().VERIFYCODE_V2,fromtype, params, loadListener);
    }
    /***
     * 获取验证码（带token）
     *  无参数
     */
    public void getSmsCodeV2_1( OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty map is sent; callAsToken is used rather than call, so this request depends on
        // that token-carrying path.
        callAsToken(Url.getInstance().SMS_SEND, params, loadListener);
    }
    /***
     * 提交返回的验证码（带token）
     *  code//验证码
     */
    public void verifySmsCode(String code, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        callAsToken(Url.getInstance().SMS_VERIFY, params, loadListener);
    }

    /***
     * 修改密码
     *  mobile sms_code password re_password
     */
    public void reSetPWD(String mobile, String code, String pw, String rpw,
                         OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike register, no type field is added; only mobile, code and the two passwords are
        // sent.
        params.put("mobile", mobile);

        params.put("sms_code", code);
        params.put("password", pw);
        params.put("re_password", rpw);
        call(Url.getInstance().RESETPWD, params, loadListener);
    }

    /**
     * 获取用户基本信息
     * @param loadListener
     */
    public void getUserInfo(OnLoadListener<HashMap> loadListener) {
        final HashMap<String, String> params = new HashMap<String, String>();
        // If the stored TOKEN is empty the method returns without any request, and loadListener is
        // never invoked, so callers must not wait on it in the signed-out case.
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if(!TextUtils.isEmpty(token)) {
            callAsToken(Url.getInstance().USER_INFO, params, loadListener);
        }
    }
    /**
     * 查询支付宝信息
     * @param loadListener
     */
    public void getalipayInfo(OnLoadListener<HashMap> loadListener) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if(!TextUtils.isEmpty(token)) {
            // Same TOKEN guard as getUserInfo: an empty token means no request and no listener
            // callback.
            callAsToken(Url.getInstance().ALIPAY_INFO, params, loadListener);
        }
    }
    /***
     * 微信登录
     */
    public void myWxLogin(String code, OnLoadListener<HashMap> loadListener) {
        final String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION",""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        if(!TextUtils.isEmpty(registration_id))
            params.put("registration_id", registration_id);
        // Uses the same MOBILE_OR_WX_LOGIN endpoint as myMobileLogin; the fields sent (a code
        // here, mobile plus sms_code there) are what differ between the two requests.
        call(Url.getInstance().MOBILE_OR_WX_LOGIN, params, loadListener);
    }
    /***
     * 手机登录
     */
    public void myMobileLogin(String mobile,  String code, String yqm, String countryCode,OnLoadListener<HashMap> loadListener) {
        final String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION",""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("sms_code", code);
        params.put("invite_code", yqm);
        params.put("countryCode", countryCode);
        // As in the other login methods, the registration id is added only when one has been
        // stored.
        if(!TextUtils.isEmpty(registration_id))
            params.put("registration_id", registration_id);
        call(Url.getInstance().MOBILE_OR_WX_LOGIN, params, loadListener);
    }
    /***
     * 绑定手机
    token	string	是	登录token
    mobile	string	是	手机号
    sms_code	string	是	短信验证码
    invite_code
     */
    public void myBindMobile(String token,String mobile,  String code, String yqm,String countryCode, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The token travels as an ordinary parameter through call, rather than through
        // callAsToken.
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("sms_code", code);
        params.put("invite_code", yqm);
        params.put("countryCode", countryCode);
        call(Url.getInstance().BIND_MOBILE, params, loadListener);
    }
    public void bindMobileJpush(String token, String mobile, String yqm, String phonetoken, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // type is a fixed literal, and phonetoken is added only when non-empty; the request goes
        // to the same BIND_MOBILE endpoint as myBindMobile.
        params.put("type", "jpush");
        params.put("token", token);
        params.put("invite_code", yqm);
        if(!TextUtils.isEmpty(phonetoken)){
            params.put("phonetoken", phonetoken);
        }
        call(Url.getInstance().BIND_MOBILE, params, loadListener);
    }
    /***
     * 扫一扫地址
     * code	string	是	参数
     */
    public void getMobileScanYqm(String code, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        // Sent through callGet, unlike most requests in this class, which use call.
        callGet(Url.getInstance().MOBILE_SCAN, params, loadListener);
    }
    /***
     * 获取国际区号
     */
    public void getPhoneRegion( OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callGet(Url.getInstance().GET_COUNTRYCODE, params, loadListener);
    }


    /***
     * 根据邀请码获取邀请人的信息
     */
    public void getInviteInfo(String code, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("invite_code", code);
        call(Url.getInstance().GET_INVITE_INFO, params, loadListener);
    }

    /**
     * 微信登录
     * @param code
     * @param loadListener
     */
    public void weiLogin(String code, OnLoadListener<HashMap> loadListener) {
        final String registration_id = String.valueOf(SharedPreferencesUtils.get(context, "cn.jpush.android.intent.REGISTRATION",""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        if(!TextUtils.isEmpty(registration_id))
            params.put("registration_id", registration_id);
        android.util.Log.i("LoginService","---registration_id--------" + registration_id);
        // weiLogin and bindWeixin both go to WE_LOGIN; bindWeixin sends mobile, sms_code,
        // invite_code, access_token and openid in place of the single code.
        call(Url.getInstance().WE_LOGIN, params, loadListener);
    }


    /**
     * 微信登录绑定手机
     * mobile sms_code invite_code access_token openid
     */
    public void bindWeixin(String mobile, String code, String yqm, String access_token, String openid, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("sms_code", code);
        params.put("invite_code", yqm);
        params.put("access_token", access_token);
        params.put("openid", openid);
        call(Url.getInstance().WE_LOGIN, params, loadListener);
    }


    public void getGuidPage(OnLoadListener<HashMap> loadLisener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses requestNetData, a separate inherited request method from call and callGet, with an
        // empty parameter map.
        requestNetData(Url.getInstance().ENTER_GUIDE_PAGE, params, loadLisener);
    }

    public void getWelcomeImage(OnLoadListener<HashMap> loadLisener) {
        HashMap<String, String> params = new HashMap<String, String>();
        requestNetData(Url.getInstance().ENTER_WELCOME_PAGE, params, loadLisener);
    }

    public void authZiyouTaobao(OnLoadListener<HashMap> loadLisener) {
        final String tk = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        // String.valueOf turns a null stored value into the text "null", so both that text and an
        // empty token count as signed out.
        if (TextUtils.isEmpty(tk) || "null".equals(tk)) {
            // When signed out, this opens MyLoginSelectActivity through the shared context and
            // returns before any request, so the listener is never invoked.
            Intent intent = new Intent();
            intent.setClass(context, MyLoginSelectActivity.class);
            context.startActivity(intent);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // BIZID is converted to text with String.valueOf, and the stored token is sent as a
        // parameter of the GET request.
        params.put("biz_id", String.valueOf(Url.getInstance().BIZID));
        params.put("token", tk);
        callGet(Url.getInstance().AUTH_TAOBAO, params, loadLisener);
    }

}
