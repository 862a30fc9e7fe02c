/*
 * Single-button message dialog with caller-supplied text and button label. Pressing the button
 * dismisses it and reports confirm=true to an optional OnCloseListener. The shorter constructor
 * delegates with cancelable set to true.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 单按钮提示框：点击按钮后关闭并回调 OnCloseListener；cancelable 为 false 时返回键和点外面都关不掉
 */
public class NoTransactionPwdDialog extends Dialog {

    public NoTransactionPwdDialog(Context context, int themeResId, String content, String buttonText, OnCloseListener listener) {
        this(context, themeResId, content, buttonText, true, listener);
    }

    public NoTransactionPwdDialog(Context context, int themeResId, String content, String buttonText, boolean cancelable, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_notransactionpwd_layout);
        // With cancelable false, neither Back nor a touch outside closes the dialog, so the button
        // is the only way out.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        TextView submit = findViewById(R.id.dialog_submit);
        submit.setText(buttonText);
        submit.setOnClickListener(v -> {
            dismiss();
            // The listener may be null; in that case the button only dismisses.
            if (listener != null) {
                listener.onClick(this, true);
            }
        });
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
