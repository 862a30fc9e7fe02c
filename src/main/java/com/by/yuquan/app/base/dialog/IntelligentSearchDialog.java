/*
 * Shows the copied clipboard text and lets the user choose where to search it. Each of the three
 * search buttons goes through jump with the same text and a fixed tag: "TB", "PDD" or "JD". The
 * close button only dismisses the dialog.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 剪贴板智能搜索：显示复制的文字，选择在淘宝（TB）、拼多多（PDD）或京东（JD）搜索
 */
public class IntelligentSearchDialog extends Dialog {

    public IntelligentSearchDialog(Context context, int themeResId, final String clipboard, final OnJumpListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_intelligent_search_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(clipboard);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.search_tb).setOnClickListener(v -> jump(listener, clipboard, "TB"));
        findViewById(R.id.search_pdd).setOnClickListener(v -> jump(listener, clipboard, "PDD"));
        findViewById(R.id.search_jd).setOnClickListener(v -> jump(listener, clipboard, "JD"));
    }

    /**
     * The dialog is dismissed before the callback, so the listener always receives a dialog that
     * is already closed. The listener is not null-checked, so it must be non-null or any search
     * tap throws.
     */
    private void jump(OnJumpListener listener, String clipboard, String title) {
        dismiss();
        listener.onClick(this, clipboard, title);
    }

    public interface OnJumpListener {
        void onClick(Dialog dialog, String clipJump, String title);
    }
}
