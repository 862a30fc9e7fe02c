/*
 * Loading spinner with a fixed layout. A touch outside cannot close it, but Back still can,
 * because cancelable keeps Dialog's default.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.by.yuquan.app.R;

/**
 * 加载中的转圈提示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading_layout);
        setCanceledOnTouchOutside(false);
    }
}
