/*
 * Prompt with an input field, built on its own layout. Both buttons go through one onClick, which
 * reports whether confirm was pressed along with the field's text. Only the title can be changed
 * after construction.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 带输入框的提示框：确定或取消时连同输入的文字交给 OnCloseListener，由调用方关闭
 */
public class CommomInputDialog extends Dialog implements View.OnClickListener {

    private final TextView titleTxt;
    private final EditText input;
    private final View submit;
    private final OnCloseListener listener;

    public CommomInputDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_commom_input_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        titleTxt = findViewById(R.id.dialog_title);
        input = findViewById(R.id.dialog_input);
        submit = findViewById(R.id.dialog_submit);
        submit.setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    public CommomInputDialog setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The text is trimmed and sent on both buttons, so cancel also sees what was typed;
            // input of only spaces arrives as an empty string.
            listener.onClick(this, v == submit, input.getText().toString().trim());
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String text);
    }
}
