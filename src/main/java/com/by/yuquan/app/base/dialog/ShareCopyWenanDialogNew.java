/*
 * Shows share copy text with close and copy buttons. Copy puts the text on the clipboard and shows
 * a toast. Both buttons go through close, which reports confirm false for close and true for copy.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClipboardUtil;

/**
 * 分享文案：“复制文案”把文字放进剪贴板后关闭，关闭或复制都回调 OnCloseListener
 */
public class ShareCopyWenanDialogNew extends Dialog {

    public ShareCopyWenanDialogNew(final Context context, int themeResId, final String text, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_copy_wenan_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(text);
        findViewById(R.id.dialog_close).setOnClickListener(v -> close(listener, false));
        findViewById(R.id.dialog_submit).setOnClickListener(v -> {
            ClipboardUtil.copeValue(context, text);
            ToastUtils.showCenter(context, "复制成功");
            close(listener, true);
        });
    }

    /**
     * Dismissal comes before the callback. The listener is required: a null one makes either
     * button throw after the dialog has closed.
     */
    private void close(OnCloseListener listener, boolean confirm) {
        dismiss();
        listener.onClick(this, confirm);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
