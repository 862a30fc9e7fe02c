/*
 * Shows the account's bindings (WeChat, Alipay, mobile number, Taobao authorization) and opens the
 * screens or flows that change them, plus account cancellation and payment password. Each resume
 * fetches fresh user info, saves it as JSON under the USERINFO preference and redraws the labels
 * through dealData; it also asks the server for the Taobao auth state. Every network callback
 * posts to handler before touching views. The mobile value set by dealData gates the
 * payment-password, Alipay and Taobao rows, which send the user to phone binding first when it is
 * empty. Alipay authorization binding runs getalipayInfo, then AliPayUtil.alauth, then mHandler, a
 * name dialog, requestBindalipay and finally getuserInfo.
 */
package com.by.yuquan.app.myselft.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.AliPayUtil;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.alipayauth.AuthResult;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.CommomInputDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

//账号管理
public class MyAccountnumberSafeActivity extends BaseActivity {

    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    /**
     * User map read from UserInfoUtils in dealData; its values are turned into strings with
     * String.valueOf, so a missing key becomes the text "null".
     */
    private HashMap userinfo;
    /**
     * Created in initView with no looper argument while onCreate runs on the main thread, so
     * runnables posted from service callbacks execute on the UI thread.
     */
    private Handler handler;
    private String result = "未绑定";
    /**
     * Request code passed when opening BindUnbindWxActivity for a new WeChat binding.
     */
    private final int WEIXIN_CALLBACK = 1;
    /**
     * mHandler only acts on messages with this what value; getalipayInfo passes the same number,
     * 2, as the last argument of the Alipay auth call.
     */
    private final static int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tv_tb_auth)
    TextView tvTbAuth;
    /**
     * Cached user JSON parsed once in initView; requestBindalipay patches and re-saves it after
     * bind or unbind, while getuserInfo overwrites the stored preference with server data.
     */
    private JsonObject USERINFO = null;
    /**
     * Filled by dealData, with "" when the server value is absent. It is null until the first
     * dealData run, and TextUtils.isEmpty treats null as empty, so early taps behave as if no
     * phone is bound.
     */
    private String mobile;
    /**
     * Prompt text from getalipayInfo, shown in the real-name dialog after a successful Alipay
     * authorization.
     */
    private String bindAlipayNote = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccountnumbersafe);
        // Views must be bound before initView and onResume touch the text views; the binder is
        // kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the bind screens close, so the
        // labels follow the server state and not a stale cache.
        getuserInfo();
        requestTbAuth();
    }


    private void initView() {
        handler = new Handler();
        setTitleName("账号与安全");
        // The stored value is passed through String.valueOf with an empty default, so an absent
        // entry parses from an empty string.
        String str = String.valueOf(SharedPreferencesUtils.get(MyAccountnumberSafeActivity.this, "USERINFO", ""));
        try {
            // A parse failure is swallowed, leaving USERINFO null.
            USERINFO = new Gson().fromJson(str, JsonObject.class);
        } catch (Exception e) {

        }
    }

    /**
     * Redraws all four labels from the user map that UserInfoUtils returns, once getuserInfo has
     * saved fresh JSON.
     */
    private void dealData() {
        try {
            userinfo = UserInfoUtils.getInstance(this).getUserInfo();
            // Quote characters are stripped because values may carry JSON quoting. A null value
            // becomes the string "null", which the next check treats like empty, e.g. a missing
            // wechat_openid shows unbound.
            String wechat_openid = String.valueOf(userinfo.get("wechat_openid")).replaceAll("\"", "");
            if (!"null".equals(wechat_openid) && !TextUtils.isEmpty(wechat_openid)) {
                tvWx.setText("已绑定");
            } else {
                tvWx.setText("未绑定");
            }

            String withdraw_to = String.valueOf(userinfo.get("withdraw_to")).replaceAll("\"", "");
            String withdraw_to_name = String.valueOf(userinfo.get("withdraw_to_name")).replaceAll("\"", "");
            // Both the Alipay account and its holder name must be present; e.g. withdraw_to set
            // but withdraw_to_name "null" still shows unbound.
            if (!"null".equals(withdraw_to) && !TextUtils.isEmpty(withdraw_to) && !"null".equals(withdraw_to_name) && !TextUtils.isEmpty(withdraw_to_name)) {
                tvZfb.setText("已绑定(" + withdraw_to_name + ")");
            } else {
                tvZfb.setText("未绑定");
            }
            // Normalised to "" so the rows that need a phone can test it with TextUtils.isEmpty
            // alone.
            mobile = String.valueOf(userinfo.get("mobile")).replaceAll("\"", "");
            if ("null".equals(mobile)) {
                mobile = "";
            }
            tvMobile.setText(!TextUtils.isEmpty(mobile) ? mobile : "未绑定");
            // The default 1 means that, with no cached value, the row shows not authorized; only a
            // stored 0 shows authorized.
            int ifauth = (int) SharedPreferencesUtils.get(this, "TBAUTH", 1);
            tvTbAuth.setText(ifauth == 0 ? "已授权" : "未授权");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether Taobao is authorized, caches the result under TBAUTH and stores the
     * OAuth URL that the Taobao auth dialog later opens.
     */
    private void requestTbAuth() {
        String string = String.valueOf(SharedPreferencesUtils.get(MyAccountnumberSafeActivity.this, "TOKEN", ""));
        // Without a login token the request is skipped entirely.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        GoodService.getInstance(this).getTbAuth(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null) {
                            try {
                                HashMap data = (HashMap) msg.get("data");
                                if (data != null && data.size() > 0) {
                                    // if_auth_taobao is read as a string and parsed; a non-numeric
                                    // or missing value throws and is caught below, so nothing is
                                    // cached in that case.
                                    int ifauth = Integer.valueOf((String) data.get("if_auth_taobao"));
                                    // Kept globally so the Taobao dialog in onViewClicked can pass
                                    // it to BaiChuanUtils.auth.
                                    AppApplication.OAUTHURL=String.valueOf(data.get("oauthUrl"));
                                    SharedPreferencesUtils.put(MyAccountnumberSafeActivity.this, "TBAUTH", ifauth);
                                    // The label is only switched to authorized here; for any other
                                    // value it stays as dealData last drew it from the cache.
                                    if (ifauth == 0) {
                                        int ifauth1 = (int) SharedPreferencesUtils.get(MyAccountnumberSafeActivity.this, "TBAUTH", 1);
                                        tvTbAuth.setText(ifauth1 == 0 ? "已授权" : "未授权");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * One handler for all six rows; each branch decides by login token, the mobile field or the
     * current label text.
     */
    @OnClick({R.id.rl_account_cancellation, R.id.rl_pay_pwd, R.id.rl_wx, R.id.rl_zfb, R.id.rl_mobile, R.id.rl_tb_auth})
    public void onViewClicked(View view) {
        // Taps are dropped whenever ClickUtils.isFastClick returns false.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_account_cancellation://账号注销
                //判断是否登录
                String str = String.valueOf(SharedPreferencesUtils.get(MyAccountnumberSafeActivity.this, "TOKEN", ""));
                // A user without a token is sent to login selection rather than to cancellation.
                if (TextUtils.isEmpty(str)) {
                    startActivity(new Intent(MyAccountnumberSafeActivity.this, MyLoginSelectActivity.class));
                } else {
                    startActivity(new Intent(this, MyAccountCancellationActivity.class));
                }
                break;
            case R.id.rl_mobile://绑定手机
                // Only acts when no phone is bound; tapping the row with a number already shown
                // does nothing.
                if (TextUtils.isEmpty(mobile)) {
                    // The one-tap JVerification phone binding is used only when the SDK reports it
                    // usable and PHONE_LOGIN_MODE is "1" or "2"; otherwise the mobile login screen
                    // opens in bind mode with isAllowJump false.
                    if (JVerificationInterface.checkVerifyEnable(this) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {//先判断是否能一键登录
                        JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
                    } else {
                        Intent intent = new Intent(this, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_pay_pwd://支付密码
                // A payment password needs a bound phone, so the user gets a centred long toast
                // and is routed to phone binding instead.
                if (TextUtils.isEmpty(mobile)) {

                    Toast toast = Toast.makeText(MyAccountnumberSafeActivity.this, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~",
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (JVerificationInterface.checkVerifyEnable(this) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {//先判断是否能一键登录
                        JpushLoginUtils.getInstance(MyAccountnumberSafeActivity.this).bindPhone_jpush("", UserInfoUtils.getInstance(MyAccountnumberSafeActivity.this).getToken());
                    } else {
                        Intent intent = new Intent(MyAccountnumberSafeActivity.this, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(MyAccountnumberSafeActivity.this, MySmsTransactionPasswordActivity.class));
                }
                break;
            case R.id.rl_wx://微信
                // The decision uses the displayed label, so it depends on dealData and
                // requestBindWx writing exactly this text.
                if ("已绑定".equals(tvWx.getText().toString())) {
                    new CommomDialog(this, R.style.dialog,"确定解除微信绑定？",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // Unbinding sends an empty code with type "unbind"; the
                                        // dialog is dismissed whether or not the user confirms.
                                        requestBindWx("","unbind");
                                    }
                                    dialog.dismiss();
                                }
                            }).setTitle("微信").show();
                } else {
                    startActivityForResult(new Intent(this, BindUnbindWxActivity.class), WEIXIN_CALLBACK);
                }
                break;
            case R.id.rl_zfb://支付宝
                // The literal "null" is checked as well as empty.
                if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                    ToastUtils.showCenter(this, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
                    if (JVerificationInterface.checkVerifyEnable(this) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {//先判断是否能一键登录
                        JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
                    } else {
                        Intent intent = new Intent(this, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }

                } else {
                    if (tvZfb.getText().toString().equals("未绑定")) {//未绑定，去绑定
                        // "0" opens the manual entry screen, "1" starts the authorization flow,
                        // and any other value does nothing.
                        String aliBindType = String.valueOf(AppApplication.USER_CONFIG.get("ALIPAY_BIND_TYPE"));
                        // ALIPAY_BIND_TYPE 支付宝绑定方式。0支付宝输入，1支付宝授权绑定
                        if (aliBindType.equals("0")) {
                            startActivity(new Intent(MyAccountnumberSafeActivity.this, BindingZfbActivity.class));
                        } else if (aliBindType.equals("1")) {
                            getalipayInfo();
                        }
                    } else {//已绑定 需要解绑
                        // The label already holds a bound account, so the tap offers to unbind it;
                        // confirming sends empty auth code and name with type "unbind".
                        new CommomDialog(this, R.style.dialog,
                                "您确定要解除支付宝绑定？",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            requestBindalipay("","","unbind");
                                        }
                                        dialog.dismiss();
                                    }
                                }).setTitle("支付宝").show();
                    }
                }
                break;
            case R.id.rl_tb_auth:
                String status=tvTbAuth.getText().toString().trim();
                // An authorized account makes the row a no-op.
                if("已授权".equals(status)){
                    return;
                }
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showCenter(this,"您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
                    if (JVerificationInterface.checkVerifyEnable(this) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {//先判断是否能一键登录
                        JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
                    } else {
                        Intent intent = new Intent(this, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }
                    return;
                }
                new TaoBaoQuanDaoDialog(this, R.style.dialog,
                        "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                        new TaoBaoQuanDaoDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Opens Taobao authorization with the URL cached by
                                    // requestTbAuth; the callback shown does not dismiss the
                                    // dialog.
                                    BaiChuanUtils.getInstance(MyAccountnumberSafeActivity.this).auth(AppApplication.OAUTHURL);
                                }
                            }
                        }).setTitle("淘宝渠道认证").show();
                break;
        }
    }


    /**
     * Sends a WeChat bind or unbind request; here it is only called for unbind. On success the
     * label is reset and the shared WXEntryActivity.code is cleared, whatever the response body
     * says.
     */
    private void requestBindWx(String code,String type) {
        MySelfService.getInstance(this).requestBindUnbindWx(code,type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvWx.setText("未绑定");
                        WXEntryActivity.code = "";
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));

    }

    /**
     * Fetches the user profile, saves the data map as JSON under USERINFO and then calls dealData
     * to redraw. A response with no data map changes nothing, and a null response throws inside
     * the try and is caught.
     */
    private void getuserInfo() {
        LoginService.getInstance(this).getUserInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap data = (HashMap) msg.get("data");
                            if (data != null) {
                                SharedPreferencesUtils.put(MyAccountnumberSafeActivity.this, "USERINFO", new Gson().toJson(data));
                                dealData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为9000且result_code
                    // 为200则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("shouquan", "授权成功：" + authResult);
                        new CommomInputDialog(MyAccountnumberSafeActivity.this, R.style.dialog, bindAlipayNote,
                                new CommomInputDialog.OnCloseListener() {//填写支付宝姓名
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm, String name) {
                                        if (confirm) {
                                            // An empty name keeps the dialog open with a prompt;
                                            // cancelling dismisses it with a failure toast and
                                            // sends no request.
                                            if (!TextUtils.isEmpty(name)) {
                                                // The auth code from the SDK result and the entered
                                                // name are sent with type "bind".
                                                requestBindalipay(authResult.getAuthCode(),name,"bind");
                                                dialog.dismiss();
                                            } else {
                                                ToastUtils.show(MyAccountnumberSafeActivity.this, "请输入您的真实姓名");
                                            }
                                        } else {
                                            ToastUtils.show(MyAccountnumberSafeActivity.this, "真实姓名未填写,绑定失败");
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("支付宝姓名").show();
                    } else {
                        ToastUtils.show(MyAccountnumberSafeActivity.this, getString(R.string.auth_failed));
                        // 其他状态值则为授权失败
                        Log.e("shouquan", "授权失败：" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取支付宝相关信息
     */
    private void getalipayInfo() {
        // Fetches the Alipay credentials and the name prompt from the server, then starts the SDK
        // authorization with mHandler as the result target; no request is made when the response
        // has no data map.
        LoginService.getInstance(MyAccountnumberSafeActivity.this).getalipayInfo( new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap data = (HashMap) msg.get("data");
                            if (data != null){
                                bindAlipayNote = (String) data.get("bindNamePromptContent");
                                AliPayUtil.alauth(MyAccountnumberSafeActivity.this,mHandler,(String)data.get("pid"),(String)data.get("appId"),(String)data.get("privKey"),"","",2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {

            }
        }, MyAccountnumberSafeActivity.this));
    }

    /**
     * 绑定或解绑支付宝
     */
    private void requestBindalipay(String authcode,final String realname,String type) {
        // Sends the Alipay bind or unbind request. On success it patches the cached USERINFO JSON,
        // saves it, then refetches the profile so the server copy overwrites the local patch and
        // dealData redraws the label.
        MySelfService.getInstance(MyAccountnumberSafeActivity.this).requestBindUnbindalipay(authcode,realname,type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String realName = "";
                        if ("unbind".equals(type)) {//解绑操作
                            // Unbinding blanks both withdraw_to and realname so the cached JSON no
                            // longer holds the old account.
                            USERINFO.remove("withdraw_to");
                            USERINFO.addProperty("withdraw_to", "");
                            USERINFO.remove("realname");
                            USERINFO.addProperty("realname", "");
                            tvZfb.setText("未绑定");
                        }else{
                            ToastUtils.showCenter(MyAccountnumberSafeActivity.this, "绑定成功");
                            result = "已绑定";
                            String alipayid = "";
                            try {
                                // Reading the new account id and name is wrapped in a try, so a
                                // response without a data map leaves both values empty and the
                                // cached entries untouched.
                                alipayid = String.valueOf(((HashMap) (HashMap) msg.get("data")).get("alipayid"));
                                realName = String.valueOf(((HashMap) (HashMap) msg.get("data")).get("real_name"));
                            } catch (Exception e) {

                            }
                            if(!TextUtils.isEmpty(alipayid)){
                                USERINFO.remove("withdraw_to");
                                USERINFO.addProperty("withdraw_to", alipayid);
                            }
                            if(!TextUtils.isEmpty(realName)){
                                USERINFO.remove("realname");
                                USERINFO.addProperty("realname", realName);
                            }
                        }
                        // Saved before getuserInfo so the local change is stored even if the
                        // refetch returns nothing.
                        SharedPreferencesUtils.put(MyAccountnumberSafeActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                        getuserInfo();
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, MyAccountnumberSafeActivity.this));
    }
}
