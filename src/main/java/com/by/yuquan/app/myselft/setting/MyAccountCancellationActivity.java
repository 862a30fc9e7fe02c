/*
 * Deletes the current account after a warning. The user requests an SMS code, enters it and
 * confirms a dialog; only then is requestCancellation called. The SMS button reuses
 * BindingZfbActivity.smsHandler and sendSms with this screen's own countdown and handler. On
 * success the session is cleared through MySettingMainActivity.logout, MainTabAcitivity is started
 * with FLAG_ACTIVITY_CLEAR_TOP, and this screen finishes.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 注销账号：说明注销的后果，用发到绑定手机的验证码确认；注销成功后退出登录回到首页
 */
public class MyAccountCancellationActivity extends BaseActivity {

    private EditText sms_code;
    private CountDownTime countDownTime = new CountDownTime();
    /**
     * Built in onCreate by smsHandler for the send_code label, and also used to post request
     * results back to the main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountcancellation_layout);
        setTitleName("注销账号");
        sms_code = findViewById(R.id.sms_code);
        TextView send_code = findViewById(R.id.send_code);
        handler = BindingZfbActivity.smsHandler(send_code);
        ((TextView) findViewById(R.id.sms_mobile)).setText("验证码将发送到手机 " + UserInfoUtils.getInstance(this).getMobile());
        send_code.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.send_code) {
            BindingZfbActivity.sendSms(this, countDownTime, handler);
            return;
        }
        // Read and checked before the dialog opens. The trimmed code is captured as final, so the
        // dialog's callback sends exactly what was checked even if the field changes meanwhile.
        final String code = sms_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(this, "请输入验证码");
            return;
        }
        new CommomDialog(this, R.style.dialog, "注销后账号的收益、粉丝和订单都将清空且无法恢复，确定注销？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog closes on either button; only confirm goes on to the request.
                dialog.dismiss();
                if (confirm) {
                    cancellation(code);
                }
            }
        }).setTitle("注销账号").show();
    }

    private void cancellation(String code) {
        MySelfService.getInstance(this).requestCancellation(code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    MySettingMainActivity.logout(MyAccountCancellationActivity.this);
                    ToastUtils.showCenter(MyAccountCancellationActivity.this, "账号已注销");
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // MainTabAcitivity in the task, so back navigation does not return to screens
                    // of the deleted account.
                    startActivity(new Intent(MyAccountCancellationActivity.this, MainTabAcitivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                });
            }

            @Override
            public void fail(final HashMap map) {
                // callAsTokenNoToast hands on only the code: 201 is the server's refusal (a wrong SMS code), 404 no answer
                handler.post(() -> ToastUtils.showCenter(MyAccountCancellationActivity.this, "201".equals(String.valueOf(map.get("code"))) ? "验证码错误，注销失败" : "注销失败，请稍后再试"));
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
