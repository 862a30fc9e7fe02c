/*
 * Update prompt that shows the update notes one per line. Cancel dismisses and reports false.
 * Submit reports true but leaves the dialog open, so the caller can switch it with setLoading and
 * then drive setText and setProgress during the download. A force value of 1 hides cancel and
 * blocks Back and outside-touch dismissal.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;

/**
 * 版本更新：显示更新说明，强制更新（isForce 为 1）时没有“以后再说”也关不掉；
 * “立即更新”交给调用方，“以后再说”关闭并回调；下载时 setLoading 换成进度条
 */
public class UpdateAppDialog extends Dialog implements View.OnClickListener {

    private final View submit;
    private final OnCloseListener listener;
    private final TextView updateText;
    private final ProgressBar progressBar;

    public UpdateAppDialog(Context context, int themeResId, ArrayList<String> updateLogs, int isForce, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_update_app_layout);
        // A null list keeps whatever content text the layout defines.
        if (updateLogs != null) {
            ((TextView) findViewById(R.id.dialog_content)).setText(TextUtils.join("\n", updateLogs));
        }
        updateText = findViewById(R.id.update_text);
        progressBar = findViewById(R.id.update_progress);
        submit = findViewById(R.id.dialog_submit);
        submit.setOnClickListener(this);
        View cancel = findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(this);
        if (isForce == 1) {
            cancel.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    public void setText(String text) {
        updateText.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 换成下载进度，不能再关闭
     */
    public void setLoading() {
        findViewById(R.id.update_button_layout).setVisibility(View.GONE);
        findViewById(R.id.update_loading_layout).setVisibility(View.VISIBLE);
        setCancelable(false);
        // Calling show again brings back the same instance even if the caller dismissed it before
        // starting the download.
        show();
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v == submit;
        // Submit keeps the dialog up because the same instance becomes the progress view.
        if (!confirm) {
            dismiss();
        }
        listener.onClick(this, confirm);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
