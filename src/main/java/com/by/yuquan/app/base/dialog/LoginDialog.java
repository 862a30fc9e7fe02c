/*
 * Login prompt. Cancel only dismisses. Submit dismisses and then starts the login-selection screen
 * from the context passed to the constructor.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginSelectActivity;

/**
 * 未登录或登录过期（接口返回 403）时的全屏提示：“去登录”打开登录页，“取消”关闭
 */
public class LoginDialog extends Dialog {

    public LoginDialog(final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_login_layout);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_submit).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(context, MyLoginSelectActivity.class);
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }
}
