/*
 * Dialog offering two payout choices, each reported as a string code. Picking one dismisses the
 * dialog and then notifies the selection listener. The close button only calls the constructor's
 * listener with false.
 */
package com.by.yuquan.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;

/**
 * 选择提现方式：支付宝（"0"）或微信（"1"），选中后关闭并交给 OnItemSelectedListener；
 * 关闭按钮回调 OnCloseListener，由调用方关闭
 */
public class ZhifuDialog extends Dialog {

    private OnItemSelectedListener onItemSelectedListener;

    public ZhifuDialog(Context context, int themeResId, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_zhifu_layout);
        // Set after setContentView so the window spans the full width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog stays open unless this listener dismisses it.
        findViewById(R.id.dialog_close).setOnClickListener(v -> listener.onClick(this, false));
        findViewById(R.id.zhifu_alipay).setOnClickListener(v -> select(v, "0"));
        findViewById(R.id.zhifu_wxpay).setOnClickListener(v -> select(v, "1"));
    }

    public void addOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        // Holds a single listener: a second call replaces the first.
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void select(View v, String type) {
        // The dialog is already dismissed when the listener runs.
        dismiss();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onSelectedClick(v, type);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnItemSelectedListener {
        void onSelectedClick(View v, String type);
    }
}
