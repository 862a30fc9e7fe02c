/*
 * Binds a zfb account. The user enters an account, a real name and an SMS code; submit calls
 * bind_info_zfb and, on success, stores the returned user data and closes. The SMS button drives a
 * countdown through a Handler. smsHandler and sendSms are static and package-visible, so
 * MyAccountCancellationActivity reuses the same button behaviour. countDownTime and handler are
 * shared by the send and submit paths, and the countdown is stopped in onDestroy.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 绑定支付宝：支付宝账号、真实姓名，加上发到绑定手机的短信验证码
 */
public class BindingZfbActivity extends BaseActivity {

    private EditText zfb_account, zfb_realname, sms_code;
    private TextView send_code;
    /**
     * One countdown per screen; sendSms starts it and onDestroy stops it.
     */
    private CountDownTime countDownTime = new CountDownTime();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingzfb_layout);
        setTitleName("绑定支付宝");
        zfb_account = findViewById(R.id.zfb_account);
        zfb_realname = findViewById(R.id.zfb_realname);
        sms_code = findViewById(R.id.sms_code);
        send_code = findViewById(R.id.send_code);
        handler = smsHandler(send_code);
        ((TextView) findViewById(R.id.sms_mobile)).setText("验证码将发送到手机 " + UserInfoUtils.getInstance(this).getMobile());
        send_code.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    /** 获取验证码按钮的倒计时文字 */
    static Handler smsHandler(final TextView send_code) {
        return new Handler(msg -> {
            // what 0 is a tick with the seconds left in arg1; for example, arg1 45 shows
            // "45秒后重新获取". Any other what restores "获取验证码". Returning true marks the message as
            // handled.
            send_code.setText(msg.what == 0 ? msg.arg1 + "秒后重新获取" : "获取验证码");
            return true;
        });
    }

    /** 向当前用户绑定的手机发验证码，失败时可以立即重新获取 */
    static void sendSms(BaseActivity activity, final CountDownTime countDownTime, final Handler handler) {
        // The SMS request is the runnable passed to countDownTime.start along with handler.
        // Success does nothing, so the countdown keeps running.
        countDownTime.start(handler, () -> LoginService.getInstance(activity).getSmsCodeV2_1(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
            }

            @Override
            public void fail(HashMap map) {
                // On failure the countdown stops and what 1 resets the label at once, so the user
                // can ask again without waiting.
                handler.post(() -> {
                    countDownTime.stop();
                    handler.sendEmptyMessage(1);
                });
            }
        }, activity)));
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Only send_code and submit have this listener, so any other id is treated as submit.
        if (v.getId() == R.id.send_code) {
            sendSms(this, countDownTime, handler);
            return;
        }
        String account = zfb_account.getText().toString().trim();
        String realname = zfb_realname.getText().toString().trim();
        String code = sms_code.getText().toString().trim();
        // All three trimmed fields are required. A blank or whitespace-only field stops here with
        // a toast before any request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(realname) || TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(this, "请填写支付宝账号、真实姓名和验证码");
            return;
        }
        // The arguments go in this order: real name, then account, then code.
        MySelfService.getInstance(this).bind_info_zfb(realname, account, code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    if (map.get("data") instanceof HashMap) { // the user as now bound: the withdrawal and account screens read it
                        SharedPreferencesUtils.put(BindingZfbActivity.this, "USERINFO", new Gson().toJson(map.get("data")));
                    }
                    ToastUtils.showCenter(BindingZfbActivity.this, "绑定成功");
                    finish();
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by sendSms when the screen closes.
        countDownTime.stop();
        super.onDestroy();
    }
}
