/*
 * Collects a six-digit transaction password in an EditText, whose watcher calls the listener as
 * soon as the text reaches PWD_LENGTH. Reaching six digits does not dismiss the dialog, so the
 * caller decides whether to close it or let the user retry. Only the close button dismisses it.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 输入 6 位交易密码：显示用途和调用方给出的金额（原样显示），输满 6 位即把密码交给 OnCloseListener，由调用方关闭
 */
public class TransactionPwdDialog extends Dialog {

    private static final int PWD_LENGTH = 6;

    public TransactionPwdDialog(Context context, int themeResId, String title, String money, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_transaction_pwd_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_money)).setText(money);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        EditText input = findViewById(R.id.dialog_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly six characters. Deleting a digit and
                // retyping it calls the listener again, because the field is not cleared here.
                if (s.length() == PWD_LENGTH) {
                    // The listener is used without a null check, so it must be supplied.
                    listener.onClick(TransactionPwdDialog.this, true, s.toString());
                }
            }
        });
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String password);
    }
}
