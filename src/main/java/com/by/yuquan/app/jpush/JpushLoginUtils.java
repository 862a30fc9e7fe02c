/*
 * Drives one-tap phone-number login and phone binding through JVerificationInterface, then
 * registers the signed-in user with JPushInterface. A caller picks login_jpush or bindPhone_jpush;
 * each first installs a custom auth page layout, then opens the auth page, and each result code
 * leads either to a backend check through LoginService or to a fallback activity. Later steps
 * fetch a second token with getToken, store the returned user data in SharedPreferencesUtils, set
 * push alias and tags, and start the next activity. All of this shares one singleton holding a
 * Context, a Handler and the WeChat entry token. Several paths cast that Context to Activity, so
 * it must be an Activity whenever these flows run.
 */
package com.by.yuquan.app.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.login.BindCodeActivity;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.youquanyun.network.HttpUitl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Singleton holding the state shared across asynchronous SDK and network callbacks; the callbacks
 * read the fields at the moment they fire, not when the flow started.
 */
public class JpushLoginUtils {
    /**
     * Used for every SDK call, service call and activity start; resetContext replaces it, and the
     * login and bind paths cast it to Activity to finish it.
     */
    private Context context;
    private static JpushLoginUtils jpushLoginUtils;
    /**
     * Created without a Looper argument, so it posts to the looper of whichever thread first
     * builds the singleton; callbacks use it to move activity starts onto that thread.
     */
    private Handler handler;
    /**
     * Set only by bindPhone_jpush and then read by every LoginService call here; until that method
     * runs it stays null.
     */
    private String WxIntoToken;
    /**
     * Compared against "1" when choosing extras for the fallback login screen in the bind flow.
     */
    private String mustBindMobile;
    /**
     * Copied once when the class initialises; later writes to Url.getInstance().BIZID in the
     * success handlers do not update it.
     */
    public static int sequence = Url.getInstance().BIZID;
    private JpushLoginUtils(Context context) {
        this.context = context;
        handler = new Handler();
    }


    /**
     * Only the first call's context is kept; later calls return the same instance with their
     * argument ignored, so callers switching screens must use resetContext.
     */
    public static JpushLoginUtils getInstance(Context context) {
        if (jpushLoginUtils == null) {
            jpushLoginUtils = new JpushLoginUtils(context);
        }
        return jpushLoginUtils;
    }

    /**
     * Swaps the stored context without rebuilding the Handler, so the Handler keeps its original
     * looper.
     */
    public void resetContext(Context context) {
        this.context = context;
    }

    /**
     * Builds the auth page layout for the bind flow; it differs from the login layout in button
     * label, title text and what the optional link does.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig_bindphone() {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setSloganTextColor(0xFFD0D0D9);//slogan文字颜色
        configBuilder.setSloganHidden(false);
        configBuilder.setNavTextColor(Color.WHITE);  //标题栏文字颜色
        configBuilder.setLogoOffsetY(103);

        configBuilder.setLogoImgPath("logo");
        configBuilder.setLogoHidden(true);

        configBuilder.setNumFieldOffsetY(190);
        //授权条款checkBox
        configBuilder.setPrivacyState(true);
        // An opaque white navigation bar paired with the return image gives a plain light header;
        // the title is drawn by the custom TextView below instead.
        configBuilder.setNavTransparent(false);
        configBuilder.setNavColor(Color.WHITE);
        configBuilder.setNavReturnImgPath("btn_back");
        configBuilder.setNavReturnBtnWidth(10);
        configBuilder.setCheckedImgPath(null);
        configBuilder.setNumberColor(0xFF222328);//手机号码文字颜色

        configBuilder.setLogBtnImgPath("selector_btn_normal");//登录按钮背景图片
        configBuilder.setLogBtnTextColor(Color.WHITE);//登录按钮文字颜色
        configBuilder.setLogBtnText("\u624b\u673a\u53f7\u7801\u4e00\u952e\u7ed1\u5b9a");//登录按钮文字
        configBuilder.setLogBtnOffsetY(255);
        configBuilder.setLogBtnWidth(300);
        configBuilder.setLogBtnHeight(45);
        //设置隐私条款文字及颜色
        configBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        // The two empty middle arguments leave out a second clause, so the text reads as one
        // prefix, the app name taken from AppUtils and one suffix.
        configBuilder.setPrivacyText("\u767b\u5f55\u5373\u540c\u610f\u300a", "", "", "\u300b\u5e76\u6388\u6743" + AppUtils.getAppName(context) + "\u83b7\u53d6\u672c\u673a\u53f7\u7801");
        // The checkbox is visible but preset to checked by setPrivacyState(true) above, so the
        // user may proceed without ticking it.
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setPrivacyTextCenterGravity(true);//设置隐私条款对齐方式(默认偏移屏幕居中)
        configBuilder.setPrivacyTextSize(12);
        configBuilder.setPrivacyOffsetY(18);

        // Title anchored to the top-left corner, offset 25 dp from the left and 30 dp from the top
        // after dip2px conversion.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenTools.instance(context).dip2px(25), ScreenTools.instance(context).dip2px(30), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        TextView tvTest = new TextView(context);
        tvTest.setLayoutParams(layoutParams);
        tvTest.setText("\u7ed1\u5b9a\u624b\u673a\u53f7");
        tvTest.setTextColor(ColorUtil.formtColor("#333333"));
        tvTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTest.getPaint().setFakeBoldText(true);

        // Passing false and no callback makes this a static label with no click handling.
        configBuilder.addCustomView(tvTest, false, null);


        // The alternate-method link is added only when the server config has PHONE_LOGIN_MODE
        // equal to the string "2"; a null config or any other value hides it.
        if (AppApplication.USER_CONFIG != null && "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0, ScreenTools.instance(context).dip2px(320), 0, 0);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            TextView tvTest2 = new TextView(context);
            tvTest2.setLayoutParams(layoutParams2);
            tvTest2.setText("\u5176\u4ed6\u65b9\u5f0f\u7ed1\u5b9a");
            tvTest2.setTextColor(ColorUtil.formtColor("#ff666666"));
            tvTest2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Inside this callback, context means the auth page passed to onClicked, not the
            // field, so finish closes that page.
            configBuilder.addCustomView(tvTest2, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    // Posting to the handler runs the activity start on the handler's looper,
                    // whatever thread the SDK uses for clicks.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(view.getContext(), MyLoginMobileActivity.class);
                            // Both branches put isAllowJump false; only the "1" case also forwards
                            // WxIntoToken so the phone screen can finish the WeChat binding.
                            if ("1".equals(mustBindMobile)) {
                                intent.putExtra("isAllowJump", false);
                                intent.putExtra("WxIntoToken", WxIntoToken);
                            } else {
                                intent.putExtra("isAllowJump", false);
                            }
                            intent.putExtra("isBind", true);
                            // The new screen starts before the auth page finishes, so the user
                            // does not drop back to the page underneath.
                            view.getContext().startActivity(intent);
                            ((Activity) context).finish();
                        }
                    });
                }
            });

        }

        // White strip pinned to the bottom of the auth page; margins use the same dip2px
        // conversion as the title.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(-1, ScreenTools.instance(context).dip2px(100), 0, 0);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParams3);
        linearLayout.setBackgroundColor(ColorUtil.formtColor("#FFFFFF"));
        configBuilder.addCustomView(linearLayout, false, null);
        return configBuilder.build();
    }

    /**
     * Login counterpart of the bind layout; its optional link opens the phone screen with isBind
     * false and no WeChat token.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig_login() {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setSloganTextColor(0xFFD0D0D9);//slogan文字颜色
        configBuilder.setSloganHidden(false);
        configBuilder.setNavTextColor(Color.WHITE);  //标题栏文字颜色
        configBuilder.setLogoOffsetY(103);

        configBuilder.setLogoImgPath("logo");
        configBuilder.setNumFieldOffsetY(190);
        //授权条款checkBox
        configBuilder.setPrivacyState(true);
        configBuilder.setLogoHidden(true);

        configBuilder.setNavTransparent(false);
        configBuilder.setNavColor(Color.WHITE);
        configBuilder.setNavReturnImgPath("btn_back");
        configBuilder.setNavReturnBtnWidth(10);
        configBuilder.setCheckedImgPath(null);
        configBuilder.setNumberColor(0xFF222328);//手机号码文字颜色

        configBuilder.setLogBtnImgPath("selector_btn_normal");//登录按钮背景图片
        configBuilder.setLogBtnTextColor(Color.WHITE);//登录按钮文字颜色
        configBuilder.setLogBtnText("\u624b\u673a\u53f7\u7801\u4e00\u952e\u767b\u5f55");//登录按钮文字
        configBuilder.setLogBtnOffsetY(255);
        configBuilder.setLogBtnWidth(300);
        configBuilder.setLogBtnHeight(45);
        //设置隐私条款文字及颜色
        configBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        configBuilder.setPrivacyText("\u767b\u5f55\u5373\u540c\u610f\u300a", "", "", "\u300b\u5e76\u6388\u6743" + AppUtils.getAppName(context) + "\u83b7\u53d6\u672c\u673a\u53f7\u7801");
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setPrivacyTextCenterGravity(true);//设置隐私条款对齐方式(默认偏移屏幕居中)
        configBuilder.setPrivacyTextSize(12);
        configBuilder.setPrivacyOffsetY(18);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenTools.instance(context).dip2px(25), ScreenTools.instance(context).dip2px(30), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        TextView tvTest = new TextView(context);
        tvTest.setLayoutParams(layoutParams);
        tvTest.setText("\u6ce8\u518c/\u767b\u5f55");
        tvTest.setTextColor(ColorUtil.formtColor("#333333"));
        tvTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTest.getPaint().setFakeBoldText(true);

        configBuilder.addCustomView(tvTest, false, null);


        // Same PHONE_LOGIN_MODE "2" gate as the bind layout.
        if (AppApplication.USER_CONFIG != null && "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0, ScreenTools.instance(context).dip2px(320), 0, 0);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            TextView tvTest2 = new TextView(context);
            tvTest2.setLayoutParams(layoutParams2);
            tvTest2.setText("\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f");
            tvTest2.setTextColor(ColorUtil.formtColor("#ff666666"));
            tvTest2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            configBuilder.addCustomView(tvTest2, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A plain login: isAllowJump false and isBind false, with no token
                            // extras.
                            Intent intent = new Intent(view.getContext(), MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", false);
                            view.getContext().startActivity(intent);
                            ((Activity) context).finish();
                        }
                    });
                }
            });

        }


        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(-1, ScreenTools.instance(context).dip2px(100), 0, 0);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParams3);
        linearLayout.setBackgroundColor(ColorUtil.formtColor("#FFFFFF"));
        configBuilder.addCustomView(linearLayout, false, null);
        return configBuilder.build();
    }

    /**
     * 设置极光一键登录样式
     *
     * @param type
     */
    private void setJpushUiConfig(int type) {
        // The config is set globally on the SDK, so it must run before loginAuth to pick which
        // layout appears; a type other than 0 or 1 leaves the previous layout in place.
        switch (type) {
            case 0:
                JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig_login());
                break;
            case 1:
                JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig_bindphone());
                break;
        }
    }

    /***
     * 关闭极光一键登录弹框
     */
    public void closeJpushLogin() {
        // Any exception from the SDK is swallowed, so this may be called when no auth page is
        // open; the result is only logged.
        try {
            JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                @Override
                public void onResult(int i, String s) {
                    Log.i("jpush", "[dismissLoginAuthActivity] code = " + i + " desc = " + s);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 极光绑定手机,过滤非正常返回
     *
     * @param mustBindMobile
     * @param WxIntoToken
     */
    public void bindPhone_jpush(String mustBindMobile, String WxIntoToken) {
        // Both values are kept in fields because later callbacks, including the alternate-link
        // click handler, read them after this method returns.
        this.mustBindMobile = mustBindMobile;
        this.WxIntoToken = WxIntoToken;
        // Type 1 selects the bind layout before the auth page opens.
        setJpushUiConfig(1);
        LoginSettings loginSettings = new LoginSettings();
        // Timeout for loginAuth in milliseconds: 5 * 1000 = 5000.
        loginSettings.setTimeout(5 * 1000);
        // The auth page stays open after a result, so each path below must start another activity
        // or dismiss it itself.
        loginSettings.setAutoFinish(false);

        // Every page event is logged with its command and message.
        loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                if (cmd == 2) {
                    if (context != null) {
                        HashMap config = AppApplication.USER_CONFIG;
                    }
                }
                Log.i("jpush", "onEvent=" + cmd + ", s=" + msg);
            }
        });
        // Control flows code 6000 to a backend check, then to a second token and either direct
        // binding or the invite screen; code 6002 does nothing; any other code falls back to the
        // phone screen.
        JVerificationInterface.loginAuth(context, loginSettings, new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator) {
                if (code == 6000) {
                    // The listener reports whether the backend considers the invite step complete
                    // and the mobile number it returned.
                    bindPhone_checkHasCode(token, new CheckPhoneHasCodeBackLister() {
                        @Override
                        public void iscode(boolean hascode, String mobile) {
                            // A second token, distinct from the auth token above, is requested
                            // with a 5000 ms timeout; it is sent as the phone token.
                            JVerificationInterface.getToken(context, 5000, new VerifyListener() {
                                @Override
                                public void onResult(int code, String content, String operator) {
                                    if (code == 2000) {
                                        Log.d("jpush", "operator=" + operator);
                                        // When hascode is true the account is bound at once;
                                        // otherwise the user is sent to enter an invite code.
                                        if (hascode) {
                                            bindPhone(WxIntoToken, mobile, content);
                                        } else {
                                            //前往填写邀请码
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Defaults to "0" when there is no server config;
                                                    // with a config but no INVITE_IS_OPEN key,
                                                    // String.valueOf yields "null".
                                                    String iscode = "0";
                                                    if (AppApplication.USER_CONFIG != null) {
                                                        iscode = String.valueOf(AppApplication.USER_CONFIG.get("INVITE_IS_OPEN"));
                                                    }
                                                    // Carries both tokens, the mobile number and the
                                                    // WeChat token so BindCodeActivity can finish
                                                    // binding without repeating verification.
                                                    Intent intent = new Intent(context, BindCodeActivity.class);
                                                    intent.putExtra("WxIntoToken", WxIntoToken);
                                                    intent.putExtra("mobile", mobile);
                                                    intent.putExtra("phonetoken", content);
                                                    intent.putExtra("jpushtoken", token);
                                                    intent.putExtra("iscode", iscode);
                                                    intent.putExtra("islogin", true);
                                                    context.startActivity(intent);
                                                    ((Activity) context).finish();
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    });
                    Log.i("jpush", "code=" + code + " ,operator=" + operator);
                } else if (code == 6002) {
                    // 用户取消，不做处理
                } else {
                    // Same extras as the bind layout's alternate link, so any non-success,
                    // non-cancel code lands on the same screen.
                    Intent intent = new Intent(context, MyLoginMobileActivity.class);
                    if ("1".equals(mustBindMobile)) {
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("WxIntoToken", WxIntoToken);
                    } else {
                        intent.putExtra("isAllowJump", false);
                    }
                    intent.putExtra("isBind", true);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

            }
        });
    }

    /**
     * 极光一键登录,过滤非正常返回
     */
    public void login_jpush() {
        // Type 0 selects the login layout; login_jpush does not reset WxIntoToken, so later
        // service calls send whatever bindPhone_jpush last stored.
        setJpushUiConfig(0);
        LoginSettings loginSettings = new LoginSettings();
        loginSettings.setTimeout(5 * 1000);
        loginSettings.setAutoFinish(false);
        // When the page emits command 2, the activity in context is finished, but only if both
        // context and the server config are non-null.
        loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                if (cmd == 2) {
                    if (context != null) {
                        if (AppApplication.USER_CONFIG != null) {
                            ((Activity) context).finish();
                        }
                    }
                }
                Log.i("jpush", "onEvent=" + cmd + ", s=" + msg);
            }
        });
        // Code 6000 goes on to the backend check, 6002 is ignored, and any other code opens the
        // phone screen and closes the current activity.
        JVerificationInterface.loginAuth(context, loginSettings, new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator) {
                // The auth token is handed on unchanged; oneloginJpush_check decides between
                // direct login and the invite screen.
                if (code == 6000) {
                    oneloginJpush_check(token);
                    Log.i("jpush", "code=" + code + " ,operator=" + operator);
                } else if (code == 6002) {
                    // 用户取消，不做处理
                } else {
                    // No extras are set, so the phone screen gets its own defaults here, unlike in
                    // the bind flow.
                    Intent intent = new Intent(context, MyLoginMobileActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    Log.i("jpush", "code=" + code + ", message=" + token);
                }
            }
        });
    }

    /***
     * 一键登录
     * @param jpush_token
     * @param inviteCode
     * @param type
     * @param mobile
     */
    public void oneLoginJpush(String jpush_token, String inviteCode, String type, String mobile) {
        // Fetches a second token with a 5000 ms timeout and, only on code 2000, sends both tokens
        // with type, invite code and mobile to LoginService.
        JVerificationInterface.getToken(context, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 2000) {
                    Log.d("jpush", "operator=" + operator);
                    // The WeChat token is read from the field when getToken returns, not when this
                    // method was called.
                    LoginService.getInstance(context).oneLoginJpush(jpush_token, content, WxIntoToken, type, inviteCode, mobile, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap map) {
                            try {
                                // Any exception in this block, including a missing data map, is
                                // swallowed and no screen is opened.
                                HashMap dataMap = (HashMap) map.get("data");
                                SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(dataMap));
                                SharedPreferencesUtils.put(context, "TOKEN", String.valueOf(dataMap.get("token")));
                                SharedPreferencesUtils.put(context, "USERID", String.valueOf(dataMap.get("uid")));
                                SharedPreferencesUtils.put(context, "MOBILE", String.valueOf(dataMap.get("mobile")));
                                SharedPreferencesUtils.put(context, "REFERRER", String.valueOf(dataMap.get("referrer")));


                                //区分用户标签
                                try {
                                    // Tags are set before the alias; if the cast or setJpushTags
                                    // throws, the alias is skipped too, though login continues.
                                    ArrayList<String> push_tags = (ArrayList<String>) dataMap.get("push_tags");
                                    JpushLoginUtils.getInstance(context).setJpushTags(push_tags);
                                    JpushLoginUtils.getInstance(context).setAlias(String.valueOf(dataMap.get("uid")));
                                } catch (Exception e1) {

                                }
                                try {
                                    // String.valueOf on a missing key yields "null", which the
                                    // next check rejects; "12" sets BIZID to 12, while a
                                    // non-integer string makes Integer.valueOf throw and leaves
                                    // BIZID unchanged.
                                    String biz_id = String.valueOf(dataMap.get("biz_id"));
                                    if (!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)) {
                                        Url.getInstance().BIZID = Integer.valueOf(biz_id);
                                        Url.getInstance().setAttributeValue();
                                    }
                                } catch (Exception e) {
                                }
                                // The main screen starts directly from this callback, without the
                                // handler used by bindPhone.
                                Intent intent = new Intent(context, MainTabAcitivity.class);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void fail(HashMap map) {

                        }
                    });
                } else {
                    // Any code other than 2000 shows a centred toast and logs the code with its
                    // content.
                    ToastUtils.showCenter(context, "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u6216\u5207\u6362\u767b\u5f55\u65b9\u5f0f");
                    Log.d("jpush", "code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * Callback for bindPhone_checkHasCode carrying the invite flag and the server-reported mobile
     * number.
     */
    interface CheckPhoneHasCodeBackLister {
        void iscode(boolean iscode, String mobile);
    }

    /**
     * 极光pre_token验证是否填写验证码
     *
     * @param jpushToken
     * @param lister
     */
    private void bindPhone_checkHasCode(String jpushToken, CheckPhoneHasCodeBackLister lister) {
        // Sends only the auth token and WeChat token; every outcome reaches the listener, and any
        // failure reports false with an empty mobile.
        LoginService.getInstance(context).oneLoginJpush(jpushToken, "", WxIntoToken, "", "", "", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    HashMap dataMap = (HashMap) map.get("data");
                    // A missing data map counts as no invite code, the same as a network failure.
                    if (dataMap != null) {
                        String iscode = String.valueOf(dataMap.get("iscode"));
                        String mobile = String.valueOf(dataMap.get("mobile"));
                        // Only the exact string "2" counts as true; "1", "0" or a missing key
                        // ("null") all give false.
                        lister.iscode("2".equals(iscode), mobile);
                    } else {
                        lister.iscode(false, "");
                    }
                } catch (Exception e) {
                    lister.iscode(false, "");
                }
            }

            @Override
            public void fail(HashMap map) {
                lister.iscode(false, "");
            }
        });
    }


    /**
     * 极光pre_token验证是否填写验证码
     *
     * @param jpusToken
     */
    private void oneloginJpush_check(String jpusToken) {
        // Asks the backend about the auth token and either logs in at once or routes to the invite
        // screen; failures and exceptions end the flow silently.
        LoginService.getInstance(context).oneLoginJpush(jpusToken, "", WxIntoToken, "", "", "", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    HashMap dataMap = (HashMap) map.get("data");
                    if (dataMap != null) {
                        // Values are converted with String.valueOf, so a missing key becomes the
                        // string "null" rather than null.
                        String status = String.valueOf(dataMap.get("status"));
                        String iscode = String.valueOf(dataMap.get("iscode"));
                        String mobile = String.valueOf(dataMap.get("mobile"));
                        // Status "1" takes the direct-login path with type "login" and no invite
                        // code, reusing the same auth token.
                        if ("1".equals(status)) {
                            oneLoginJpush(jpusToken, "", "login", mobile);
                        } else {
                            // This getToken call passes no timeout, unlike the others, and the
                            // invite screen opens only on code 2000.
                            JVerificationInterface.getToken(context, new VerifyListener() {
                                @Override
                                public void onResult(int code, String token, String operator) {
                                    if (code == 2000) {
                                        Intent intent = new Intent(context, BindCodeActivity.class);
                                        intent.putExtra("jpushtoken", jpusToken);
                                        intent.putExtra("mobile", mobile);
                                        intent.putExtra("phonetoken", token);
                                        // Maps "2" to "0" and passes any other value on unchanged;
                                        // iscode "1" stays "1", while "2" becomes "0".
                                        intent.putExtra("iscode", "2".equals(iscode) ? "0" : iscode);
                                        context.startActivity(intent);
                                        ((Activity) context).finish();
                                        // Dismissed after finishing, because autoFinish is false
                                        // and the SDK page would otherwise stay open.
                                        closeJpushLogin();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }



    /**
     * Clears the cached pre-login result and closes any open auth page before fetching a new one,
     * so a stale number is not reused.
     */
    public void jiguang_preLogin() {
        try {
            // Both calls sit in one try, so an exception from clearPreLoginCache also skips
            // closeJpushLogin.
            JVerificationInterface.clearPreLoginCache();
            JpushLoginUtils.getInstance(context).closeJpushLogin();
        } catch (Exception e) {
        }
        // Pre-login timeout is 10000 ms; the result is only logged, with code 7000 given its own
        // message.
        JVerificationInterface.preLogin(context, 10000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                if (code == 7000) {
                    Log.i("jpush", "\u9884\u53d6\u53f7\u6210\u529f");
                } else {
                    Log.i("jpush", "\u9884\u53d6\u53f7\u5931\u8d25" + code + "str=" + message);
                }
            }
        });
    }

    /**
     * 绑定手机根据wxToke和mobile。绑定之后直接登录成功。
     *
     * @param wxToken
     * @param mobile
     * @param jpush_token
     */
    private void bindPhone(String wxToken, String mobile, String jpush_token) {
        // Binds the number to the WeChat account; on success the response is stored as the
        // logged-in user and the next screen opens.
        LoginService.getInstance(context).bindMobileJpush(wxToken, mobile, "", jpush_token, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Posted to the handler so the prefs writes and activity start run on the
                // handler's looper.
                handler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        try {
                            HashMap dataMap = (HashMap) map.get("data");
                            // Read before the prefs writes; String.valueOf turns a missing value
                            // into "null", which is then stored.
                            String referrer = String.valueOf(dataMap.get("referrer"));
                            SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(dataMap));
                            SharedPreferencesUtils.put(context, "TOKEN", String.valueOf(dataMap.get("token")));
                            SharedPreferencesUtils.put(context, "USERID", String.valueOf(dataMap.get("uid")));
                            SharedPreferencesUtils.put(context, "MOBILE", String.valueOf(dataMap.get("mobile")));
                            SharedPreferencesUtils.put(context, "REFERRER", referrer);

                            try {
                                ArrayList<String> push_tags = (ArrayList<String>) dataMap.get("push_tags");
                                // Here the alias is set before the tags, the reverse of
                                // oneLoginJpush; a failing cast skips both.
                                JpushLoginUtils.getInstance(context).setAlias(String.valueOf(dataMap.get("uid")));
                                JpushLoginUtils.getInstance(context).setJpushTags(push_tags);
                            } catch (Exception e1) {
                            }
                            try {
                                // Same biz_id rule as the login path: missing or "null" is
                                // ignored, and a non-integer string is dropped by the catch.
                                String biz_id = String.valueOf(dataMap.get("biz_id"));
                                if (!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)) {
                                    Url.getInstance().BIZID = Integer.valueOf(biz_id);
                                    Url.getInstance().setAttributeValue();
                                }
                            } catch (Exception e) {
                            }
                            // If BottonTabUtils reports a single-tab setup, ActivityManager opens
                            // that tab; otherwise the main tab activity starts.
                            LinkedTreeMap oneTab = BottonTabUtils.isOneTab();
                            if (oneTab != null) {
                                ActivityManager.getInstance().startActivity(context, oneTab);
                            } else {
                                Intent intent = new Intent(context, MainTabAcitivity.class);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }

    /***
     * 极光一键登录上传日志
     * @param code
     * @param log
     */
    public void jpushUpLog(int code, String log) throws Exception {
        // Form fields for the log upload; every value is a string.
        HashMap<String, String> map = new HashMap<>();
        // Adds a fixed prefix chosen by code before the caller's text; a code with no case leaves
        // log unchanged, so code 1000 with "x" sends that case's prefix followed by "x".
        switch (code) {
            case 1000:
                log = "\u624b\u673a\u53f7\u9a8c\u8bc1\u4e00\u81f4" + log;
                break;
            case 1001:
                log = "\u624b\u673a\u53f7\u9a8c\u8bc1\u4e0d\u4e00\u81f4" + log;
                break;
            case 1002:
                log = "\u672a\u77e5\u7ed3\u679c" + log;
                break;
            case 1003:
                log = "SDK\u53d1\u8d77\u8ba4\u8bc1\u672a\u5f00\u542f" + log;
                break;
            case 1004:
                log = "verify has been closed" + log;
                break;
            case 1005:
                log = "\u5305\u540d\u548c AppKey \u4e0d\u5339\u914d " + "\u8bf7\u68c0\u67e5\u5ba2\u6237\u7aef\u914d\u7f6e\u7684\u5305\u540d\u4e0e\u5b98\u7f51\u5bf9\u5e94 Appkey \u5e94\u7528\u4e0b\u914d\u7f6e\u7684\u5305\u540d\u662f\u5426\u4e00\u81f4" + log;
                break;
            case 1006:
                log = "\u540c\u4e00\u53f7\u7801\u81ea\u7136\u65e5\u5185\u8ba4\u8bc1\u6d88\u8017\u8d85\u8fc7\u9650\u5236" + log;
                break;
            case 1007:
                log = " appKey\u81ea\u7136\u65e5\u8ba4\u8bc1\u6d88\u8017\u8d85\u8fc7\u9650\u5236" + log;
                break;
            case 1008:
                log = "AppKey \u975e\u6cd5 \u8bf7\u5230\u5b98\u7f51\u68c0\u67e5\u6b64\u5e94\u7528\u4fe1\u606f\u4e2d\u7684 appkey\uff0c\u786e\u8ba4\u65e0\u8bef" + log;
                break;
            case 1009:
                log = "\u8bf7\u5230\u5b98\u7f51\u68c0\u67e5\u6b64\u5e94\u7528\u7684\u5e94\u7528\u8be6\u60c5\uff1b" + "\u66f4\u65b0\u5e94\u7528\u4e2d\u96c6\u6210\u7684\u6781\u5149SDK\u81f3\u6700\u65b0" + log;
                break;
            case 1010:
                log = "\u540c\u4e00\u53f7\u7801\u8fde\u7eed\u4e24\u6b21\u63d0\u4ea4\u8ba4\u8bc1\u95f4\u9694\u8fc7\u77ed" + log;
                break;
            case 1011:
                log = "\u5e94\u7528\u7b7e\u540d\u9519\u8bef" + "\uff0c\u68c0\u67e5\u7b7e\u540d\u4e0ePortal\u8bbe\u7f6e\u7684\u662f\u5426\u4e00\u81f4" + log;
                break;
            case 2000:
                log = "\u5185\u5bb9\u4e3atoken \u83b7\u53d6token\u6210\u529f" + log;
                break;
            case 2001:
                log = "\u83b7\u53d6token\u5931\u8d25" + log;
                break;
            case 2002:
                log = "SDK\u521d\u59cb\u5316\u5931\u8d25" + log;
                break;
            case 2003:
                log = "\u7f51\u7edc\u8fde\u63a5\u4e0d\u901a" + log;
                break;
            case 2004:
                log = "\u6781\u5149\u670d\u52a1\u6ce8\u518c\u5931\u8d25" + log;
                break;
            case 2005:
                log = "\u8bf7\u6c42\u8d85\u65f6" + log;
                break;
            case 2006:
                log = "\u83b7\u53d6\u5e94\u7528\u914d\u7f6e\u5931\u8d25" + log;
                break;
            case 2007:
                log = "\u5185\u5bb9\u4e3a\u5f02\u5e38\u4fe1\u606f \u9a8c\u8bc1\u9047\u5230\u4ee3\u7801\u5f02\u5e38" + log;
                break;
            case 2008:
                log = " Token requesting, please try again later " + "\u6b63\u5728\u83b7\u53d6token\u4e2d\uff0c\u7a0d\u540e\u518d\u8bd5" + log;
                break;
            case 2009:
                log = " " + "\u6b63\u5728\u8ba4\u8bc1\u4e2d\uff0c\u7a0d\u540e\u518d\u8bd5" + log;
                break;
            case 2010:
                log = "\u672a\u5f00\u542f\u8bfb\u53d6\u624b\u673a\u72b6\u6001\u6743\u9650" + log;
                break;
            case 2011:
                log = "\u5185\u5bb9\u4e3a\u5f02\u5e38\u4fe1\u606f \u83b7\u53d6\u914d\u7f6e\u65f6\u4ee3\u7801\u5f02\u5e38" + log;
                break;
            case 2012:
                log = " " + "\u5185\u5bb9\u4e3a\u5f02\u5e38\u4fe1\u606f \u83b7\u53d6token\u65f6\u4ee3\u7801\u5f02\u5e38" + log;
                break;
            case 2013:
                log = " " + "\u5185\u5bb9\u4e3a\u5177\u4f53\u9519\u8bef\u539f\u56e0 \u7f51\u7edc\u53d1\u751f\u5f02\u5e38" + log;
                break;
            case 2014:
                log = "\u8bf7\u6c42token\u65f6\u53d1\u751f\u5185\u90e8\u9519\u8bef" + log;
                break;
            case 994:
                log = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6" + log;
                break;
            case 996:
                log = " \u7f51\u7edc\u8fde\u63a5\u65ad\u5f00" + log;
                break;
            case 997:
                log = "\u6ce8\u518c\u5931\u8d25 / \u767b\u5f55\u5931\u8d25\t\uff08\u4e00\u822c\u662f\u7531\u4e8e\u6ca1\u6709\u7f51\u7edc\u9020\u6210\u7684\uff09\u5982\u679c\u786e\u4fdd\u8bbe\u5907\u7f51\u7edc\u6b63\u5e38\uff0c\u8fd8\u662f\u4e00\u76f4\u9047\u5230\u6b64\u95ee\u9898\uff0c\u5219\u8fd8\u6709\u53e6\u5916\u4e00\u4e2a\u539f\u56e0\uff1aJPush \u670d\u52a1\u5668\u7aef\u62d2\u7edd\u6ce8\u518c\u3002\n" +
                        "        \u800c\u8fd9\u4e2a\u7684\u539f\u56e0\u4e00\u822c\u662f\uff1a\u4f60\u5f53\u524d App \u7684 Android \u5305\u540d\u4ee5\u53ca AppKey\uff0c\u4e0e\u4f60\u5728 Portal \u4e0a\u6ce8\u518c\u7684\u5e94\u7528\u7684 Android \u5305\u540d\u4e0e AppKey \u4e0d\u76f8\u540c" +
                        log;
                break;
            case 5000:
                log = " \u670d\u52a1\u5668\u672a\u77e5\u9519\u8bef" + log;
                break;
            case 4033:
                log = " \u4e0d\u662f\u4e00\u952e\u767b\u5f55\u7528\u6237" + log;
                break;
            case 4014:
                log = "\u529f\u80fd\u88ab\u7981\u7528" + log;
                break;
            case 4001:
                log = "\u53c2\u6570\u9519\u8bef\u3002\u8bf7\u68c0\u67e5\u53c2\u6570\uff0c\u6bd4\u5982\u662f\u5426\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u5bf9" + log;
                break;
            case 4032:
                log = " \u83b7\u53d6\u4e0d\u5230\u7528\u6237\u914d\u7f6e" + log;
                break;
            case 4018:
                log = "\u6ca1\u6709\u8db3\u591f\u7684\u4f59\u989d" + log;
                break;
            case 4031:
                log = "\u4e0d\u662f\u8ba4\u8bc1SDK\u7528\u6237" + log;
                break;
            case 7001:
                log = " \u9884\u53d6\u53f7\u5931\u8d25" + log;
                break;
            case 6003:
                log = " \u672a\u6b63\u5e38\u6dfb\u52a0sdk\u6240\u9700\u7684\u8d44\u6e90\u6587\u4ef6" + log;
                break;
            case 6006:
                log = " \u9884\u53d6\u53f7\u7ed3\u679c\u8d85\u65f6\uff0c\u9700\u8981\u91cd\u65b0\u9884\u53d6\u53f7" + log;
                break;
            case 6001:
                log = "  \u83b7\u53d6loginToken\u5931\u8d25" + log;
                break;
            case 6002:
                log = "\u7528\u6237\u53d6\u6d88\u83b7\u53d6loginToken" + log;
                break;
            case 6000:
                log = " \u83b7\u53d6loginToken\u6210\u529f" + log;
                break;
            case 2016:
                log = "\u5f53\u524d\u7f51\u7edc\u73af\u5883\u4e0d\u652f\u6301\u8ba4\u8bc1" + log;
                break;
            case 2017:
                log = "\u8fd0\u8425\u5546\u914d\u7f6e\u9519\u8bef" + log;
                break;
            case 8004:
                log = " \u521d\u59cb\u5316\u5931\u8d25\uff0c\u8be6\u89c1\u65e5\u5fd7" + log;
                break;
            case 8005:
                log = " \u521d\u59cb\u5316\u8d85\u65f6\uff0c\u7a0d\u540e\u518d\u8bd5" + log;
                break;
        }
        // The report also carries the current BIZID, device model, system version, app name plus
        // model, and the time in epoch milliseconds.
        map.put("log", log);
        map.put("biz_id", String.valueOf(Url.getInstance().BIZID));
        map.put("model", AppUtils.getMobileModel());
        map.put("version", AppUtils.getSystemVersion());
        map.put("remark", AppUtils.getAppName(context) + AppUtils.getMobileModel());
        // new Date().getTime() gives milliseconds since the epoch, the same as
        // System.currentTimeMillis().
        map.put("time", String.valueOf(new Date().getTime()));
        // The upload is asynchronous and its outcome is only logged; the declared Exception is not
        // thrown by this method's own code.
        HttpUitl.post(Url.getInstance().LOGURL, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("CCC", "\u65e5\u5fd7\u4e0a\u4f20\u5931\u8d25");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("CCC", "\u65e5\u5fd7\u4e0a\u4f20\u6210\u529f");
            }
        });
    }

    /***
     *取消极光推送
     */
    public void exit() {
        // Clears both alias and tags using sequence number 1, the same number used by setAlias and
        // setJpushTags.
        JPushInterface.deleteAlias(context, 1);
        JPushInterface.cleanTags(context, 1);
    }

    /***
     * 设置极光推送别名
     * @param alias
     */
    public void setAlias(String alias) {
        // Sequence number 1 is fixed, so several calls in flight cannot be told apart by sequence
        // in the push callback.
        JPushInterface.setAlias(context, 1, alias);
    }

    /***
     * 设置极光推送tags
     * @param mList
     */
    public void setJpushTags(ArrayList<String> mList) {
        // LinkedHashSet keeps the server's order and drops duplicate tags, so ["a","b","a"]
        // becomes {a, b}.
        Set<String> set = new LinkedHashSet<String>();
        for (int i = 0; i < mList.size(); i++) {
            String tagStr = mList.get(i);
            // A single invalid tag ends the method before addTags, so none of the tags are added;
            // a null list throws here, which the callers' try blocks catch.
            if (!ExampleUtil.isValidTagAndAlias(tagStr)) {
                return;
            }
            Log.i("JPUSH", "==============\u7b2c" + i + "1\u4e2atag=" + tagStr);
            set.add(tagStr);
        }
        // An empty list leaves the set empty and makes no addTags call.
        if (set.size() > 0) {
            JPushInterface.addTags(context, 1, set);
        }
    }

}
