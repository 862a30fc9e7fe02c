/*
 * Sets the transaction password after SMS verification. onCreate shows the masked phone number and
 * creates a Handler that redraws the send button from countdown messages. Tapping send starts the
 * countdown together with an SMS request, while submit validates the code and a six-digit password
 * typed twice before calling setTransactionPwd; success stores the PAY_PASSWORD flag and closes
 * the screen.
 */
package com.by.yuquan.app.myselft.transactionpassword;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 用短信验证码设置（或重设）交易密码
 */
public class MySmsTransactionPasswordActivity extends BaseActivity {

    private EditText codeEdt, pwdEdt1, pwdEdt2;
    private TextView sendBtn;
    /**
     * Drives the resend countdown and is stopped in onDestroy, tying it to the activity's
     * lifetime.
     */
    private CountDownTime countDownTime = new CountDownTime();
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysmstransactionpasswordactivity_layout);
        setTitleName("设置交易密码");
        String mobile = UserInfoUtils.getInstance(this).getMobile();
        // Only 11-digit numbers are masked, keeping the first three and last four digits:
        // 12345678901 becomes 123****8901; numbers of other lengths are shown unchanged.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        ((TextView) findViewById(R.id.pwd_mobile_txt)).setText("验证码将发送到手机 " + mobile);
        codeEdt = findViewById(R.id.pwd_code_edt);
        pwdEdt1 = findViewById(R.id.pwd_edt1);
        pwdEdt2 = findViewById(R.id.pwd_edt2);
        sendBtn = findViewById(R.id.pwd_send_btn);
        sendBtn.setOnClickListener(this);
        findViewById(R.id.pwd_submit_btn).setOnClickListener(this);
        handler = new Handler(msg -> {
            // A message with what 0 carries the seconds left in arg1, shown as for example 42S;
            // any other what restores the 获取验证码 label.
            sendBtn.setText(msg.what == 0 ? msg.arg1 + "S" : "获取验证码");
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pwd_send_btn) {
            // The SMS request is passed to countDownTime.start as a callback rather than called
            // directly here.
            countDownTime.start(handler, () -> LoginService.getInstance(this).getSmsCodeV2_1(null));
            return;
        }
        String code = codeEdt.getText().toString().trim();
        String pwd1 = pwdEdt1.getText().toString().trim();
        String pwd2 = pwdEdt2.getText().toString().trim();
        // Checks run in order and stop at the first failure: an empty code, then a password that
        // is not exactly six digits (12345 or 12a456 fail), then a confirmation that differs.
        if (code.isEmpty()) {
            ToastUtils.showCenter(this, "请输入验证码");
        } else if (!pwd1.matches("\\d{6}")) {
            ToastUtils.showCenter(this, "交易密码为6位数字");
        } else if (!pwd1.equals(pwd2)) {
            ToastUtils.showCenter(this, "两次输入的密码不一致");
        } else {
            MySelfService.getInstance(this).setTransactionPwd(code, pwd1, pwd2, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    // Preferences, the toast and finish are run through the main-thread handler
                    // rather than directly in the callback.
                    handler.post(() -> {
                        // PAY_PASSWORD set to 1 marks locally that a transaction password now
                        // exists.
                        SharedPreferencesUtils.put(MySmsTransactionPasswordActivity.this, "PAY_PASSWORD", "1");
                        ToastUtils.showCenter(MySmsTransactionPasswordActivity.this, "交易密码设置成功");
                        finish();
                    });
                }

                @Override
                public void fail(HashMap hashMap) {
                }
            }, this));
        }
    }

    @Override
    protected void onDestroy() {
        countDownTime.stop();
        super.onDestroy();
    }
}
