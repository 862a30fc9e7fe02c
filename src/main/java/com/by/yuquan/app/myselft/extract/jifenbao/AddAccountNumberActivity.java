/*
 * Collects an Alipay account and a real name, and on submit sends them to MySelfService with the
 * flag "1". On success it stores the returned data as JSON under the USERINFO preference, shows a
 * toast and closes.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 添加提现用的支付宝账号
 */
public class AddAccountNumberActivity extends BaseActivity {

    private EditText accountEdt, nameEdt;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addaccountnumberactivity_layout);
        setTitleName("添加支付宝账号");
        accountEdt = findViewById(R.id.alipay_account_edt);
        nameEdt = findViewById(R.id.alipay_name_edt);
        findViewById(R.id.alipay_submit_btn).setOnClickListener(this);
    }

    /**
     * Only the submit button registers this activity as its listener, so the view is not checked.
     */
    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so input of only spaces counts as empty and is rejected with a
        // toast before any request.
        String account = accountEdt.getText().toString().trim();
        String name = nameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            ToastUtils.showCenter(this, "请填写支付宝账号和真实姓名");
            return;
        }
        MySelfService.getInstance(this).requestBindUnbindalipay(account, name, "1", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    // A response without data still shows success and closes, leaving USERINFO
                    // unchanged.
                    HashMap data = (HashMap) hashMap.get("data");
                    if (data != null) {
                        SharedPreferencesUtils.put(AddAccountNumberActivity.this, "USERINFO", new Gson().toJson(data));
                    }
                    ToastUtils.showCenter(AddAccountNumberActivity.this, "添加成功");
                    finish();
                });
            }

            // Failures are ignored with no toast, and the screen stays open for another try.
            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }
}
