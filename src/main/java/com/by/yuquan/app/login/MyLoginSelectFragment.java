/*
 * Shows the login choices and drives WeChat login. Tapping the WeChat button sends an auth request
 * through the WeChat SDK. On resume, the fragment reads the code that WXEntryActivity left in
 * static fields and exchanges it through LoginService. It then either opens mobile binding or
 * stores the session with saveLoginInfo. When hosted by MyLoginSelectActivity, the back arrow
 * shows, one-tap login may start, and the activity finishes once a token exists.
 */
package com.by.yuquan.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录方式选择：手机号登录、微信登录，支持时本机号码一键登录
 */
public class MyLoginSelectFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created along with the fragment, so posted runnables run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        mView = inflater.inflate(R.layout.myloginselectfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("");
        // The back arrow and one-tap login apply only inside MyLoginSelectActivity; elsewhere the
        // back view is invisible but keeps its space.
        boolean inActivity = getActivity() instanceof MyLoginSelectActivity;
        mView.findViewById(R.id.titleBar_back).setVisibility(inActivity ? View.VISIBLE : View.INVISIBLE);
        Glide.with(this).load(R.mipmap.logo).into((ImageView) mView.findViewById(R.id.login_logo));
        mView.findViewById(R.id.login_phone_btn).setOnClickListener(this);
        mView.findViewById(R.id.login_wx_btn).setOnClickListener(this);
        // One-tap login starts only when the SDK says this device can verify and the server
        // config's PHONE_LOGIN_MODE is "1" or "2"; a null config skips it.
        if (inActivity && JVerificationInterface.checkVerifyEnable(getContext()) && AppApplication.USER_CONFIG != null
                && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
            JpushLoginUtils.getInstance(getActivity()).login_jpush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored token passes through String.valueOf, so an unset token may read as the text
        // "null"; both that and empty mean not logged in.
        String token = String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", ""));
        if (!TextUtils.isEmpty(token) && !"null".equals(token) && getActivity() instanceof MyLoginSelectActivity) {
            getActivity().finish();//已登录
            return;
        }
        // Only a send-auth response with errCode 0 and a non-empty code triggers the exchange.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH
                && WXEntryActivity.resp.errCode == 0 && !TextUtils.isEmpty(WXEntryActivity.code)) {
            String code = WXEntryActivity.code;
            // The static code is cleared before the request so that a later resume cannot exchange
            // the same code twice.
            WXEntryActivity.code = "";
            wxLogin(code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_phone_btn:
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                startActivity(intent);
                break;
            case R.id.login_wx_btn:
                if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
                    ToastUtils.showCenter(getContext(), "未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests WeChat's user-info scope; the state string comes back
                // with the response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
                break;
        }
    }

    private void wxLogin(String code) {
        LoginService.getInstance(getContext()).myWxLogin(code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // Results are posted to handler before any activity is started or finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap data = (HashMap) hashMap.get("data");
                        // A response without a data map is ignored, and the user stays on this
                        // screen.
                        if (data == null) {
                            return;
                        }
                        String mobile = String.valueOf(data.get("mobile"));
                        if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {//微信账号还未绑定手机号
                            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                            // The token from this response goes to the binding screen as
                            // WxIntoToken; nothing is saved here until a mobile number exists.
                            intent.putExtra("WxIntoToken", String.valueOf(data.get("token")));
                            startActivity(intent);
                            return;
                        }
                        // Saved before finishing so that the next screen already sees the token.
                        saveLoginInfo(getContext(), data);
                        if (getActivity() instanceof MyLoginSelectActivity) {
                            getActivity().finish();
                        }
                    }
                });
            }

            // Failures are ignored and no message is shown.
            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    /**
     * 保存登录返回的用户信息：用户信息、token、uid、手机号、邀请人，商户号与推送标签
     */
    public static void saveLoginInfo(Context context, HashMap map) {
        // Stores the whole map as JSON plus single values. Each value passes through
        // String.valueOf, so a missing key is stored as "null".
        SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(map));
        SharedPreferencesUtils.put(context, "TOKEN", String.valueOf(map.get("token")));
        SharedPreferencesUtils.put(context, "USERID", String.valueOf(map.get("uid")));
        SharedPreferencesUtils.put(context, "MOBILE", String.valueOf(map.get("mobile")));
        SharedPreferencesUtils.put(context, "REFERRER", String.valueOf(map.get("referrer")));
        // A biz_id that is missing, "null" or not an integer is skipped silently; otherwise Url's
        // BIZID is updated and setAttributeValue is called.
        try {
            String bizId = String.valueOf(map.get("biz_id"));
            if (!TextUtils.isEmpty(bizId) && !"null".equals(bizId)) {
                Url.getInstance().BIZID = Integer.valueOf(bizId);
                Url.getInstance().setAttributeValue();
            }
        } catch (Exception e) {
        }
        // push_tags is cast to ArrayList<String>. If that cast or setJpushTags throws, the alias
        // is skipped too, because both share one try block.
        try {
            JpushLoginUtils.getInstance(context).setJpushTags((ArrayList<String>) map.get("push_tags"));
            JpushLoginUtils.getInstance(context).setAlias(String.valueOf(map.get("uid")));
        } catch (Exception e) {
        }
    }
}
