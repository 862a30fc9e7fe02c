/*
 * Generic two-button prompt built from the common dialog layout. Chained setters change the title
 * and the button texts. Both buttons go through one onClick, which tells the listener whether
 * confirm was pressed. The setters change the views directly, so they work before or after show.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 通用提示框：标题、内容、取消和确定两个按钮，点击结果交给 OnCloseListener，由调用方关闭
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final TextView titleTxt;
    private final TextView submitTxt;
    private final TextView cancelTxt;
    private final OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_commom_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        titleTxt = findViewById(R.id.dialog_title);
        submitTxt = findViewById(R.id.dialog_submit);
        cancelTxt = findViewById(R.id.dialog_cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    public CommomDialog setTitle(String title) {
        titleTxt.setText(title);
        // An empty or null title hides the title row.
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        submitTxt.setText(name);
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        cancelTxt.setText(name);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE; unlike the setters above, these two do
     * not chain.
     */
    public void isShowCancel(int visibility) {
        cancelTxt.setVisibility(visibility);
    }

    public void setIsShowConfirm(int visibility) {
        submitTxt.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any click other than confirm, here the cancel button, reports false.
            listener.onClick(this, v == submitTxt);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
