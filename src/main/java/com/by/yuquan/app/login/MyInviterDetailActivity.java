/*
 * Reads the phone number, SMS code, invite code, country code, optional token and bind flag from
 * the starting intent. It shows the invite code and fetches the inviter's nickname and avatar. The
 * confirm button sends either a phone-bind request or a phone login with those values. On a
 * response whose code is "0" it saves the returned login data, and for a login also starts the IM
 * SDK and posts invitation data. It then opens the single configured tab or returns to
 * MainTabAcitivity, and closes itself. Network callbacks are wrapped in OnLoadLifefulListener
 * bound to this activity, and UI work is posted through the main-thread handler.
 */
package com.by.yuquan.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.module.IMSdkUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * 手机号登录（或绑定手机号）前确认邀请人：显示邀请码对应的邀请人，确认后带邀请码登录
 */
public class MyInviterDetailActivity extends BaseActivity {

    /**
     * These values are read once from the intent and passed unchanged to the request; any may be
     * null if its extra is missing.
     */
    private String mobile, smsCode, inviteCode, countryCode, wxIntoToken;
    private boolean isBind;
    /**
     * The handler is created on the main thread, so work posted from network callbacks runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinviterdetailactivity_layout);
        setTitleName("确认邀请人");
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        smsCode = intent.getStringExtra("sms_code");
        inviteCode = intent.getStringExtra("invite_code");
        countryCode = intent.getStringExtra("countryCode");
        wxIntoToken = intent.getStringExtra("WxIntoToken");
        isBind = intent.getBooleanExtra("isBind", false);
        ((TextView) findViewById(R.id.inviter_code)).setText("邀请码：" + inviteCode);
        findViewById(R.id.inviter_confirm_btn).setOnClickListener(this);
        findViewById(R.id.inviter_back_btn).setOnClickListener(this);
        // A failed lookup is ignored, leaving the name and avatar views as the layout defines
        // them.
        LoginService.getInstance(this).getInviteInfo(inviteCode, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    // Without a data map nothing is shown. A missing nickname key renders as
                    // "null" through String.valueOf.
                    HashMap data = (HashMap) hashMap.get("data");
                    if (data != null) {
                        ((TextView) findViewById(R.id.inviter_name)).setText(String.valueOf(data.get("nickname")));
                        // error covers a failed load and fallback covers a null model; both show
                        // the default user logo.
                        Glide.with(MyInviterDetailActivity.this).load(String.valueOf(data.get("avatar"))).error(R.mipmap.userlogo)
                                .fallback(R.mipmap.userlogo).into((RoundImageView) findViewById(R.id.inviter_logo));
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inviter_confirm_btn:
                if (ClickUtils.isFastClick()) {
                    login();
                }
                break;
            case R.id.inviter_back_btn:
                finish();
                break;
        }
    }

    private void login() {
        // One listener serves both the bind and login requests, so the response is handled the
        // same way either way.
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // Only code "0" counts as success; any other code is dropped silently. A missing
                // code compares as "null".
                if (!"0".equals(String.valueOf(hashMap.get("code")))) {
                    return;
                }
                handler.post(() -> {
                    MyLoginSelectFragment.saveLoginInfo(MyInviterDetailActivity.this, (HashMap) hashMap.get("data"));
                    // IM startup and the invitation post run only for a phone login, never for a
                    // bind.
                    if (!isBind) {
                        // Exceptions from IM initialization are swallowed so navigation and finish
                        // still happen.
                        try {
                            IMSdkUtils.initBYIm(MyInviterDetailActivity.this);
                        } catch (Exception e) {
                        }
                        MySelfService.getInstance(MyInviterDetailActivity.this).postInvitationData(null);
                    }
                    // A non-null tab from BottonTabUtils.isOneTab is opened through
                    // ActivityManager. Otherwise CLEAR_TOP with SINGLE_TOP reuses an existing
                    // MainTabAcitivity in the task and finishes the activities above it.
                    LinkedTreeMap oneTab = BottonTabUtils.isOneTab();
                    if (oneTab != null) {
                        ActivityManager.getInstance().startActivity(MyInviterDetailActivity.this, oneTab);
                    } else {//回到主页面，关闭登录页面
                        Intent intent = new Intent(MyInviterDetailActivity.this, MainTabAcitivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    // The screen finishes in both branches, so it never stays under the
                    // destination.
                    finish();
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this);
        if (isBind) {
            // A bind prefers the token from the intent and falls back to the stored TOKEN value,
            // with "" as the default.
            String token = !TextUtils.isEmpty(wxIntoToken) ? wxIntoToken : String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));
            LoginService.getInstance(this).myBindMobile(token, mobile, smsCode, inviteCode, countryCode, listener);
        } else {
            LoginService.getInstance(this).myMobileLogin(mobile, smsCode, inviteCode, countryCode, listener);
        }
    }
}
