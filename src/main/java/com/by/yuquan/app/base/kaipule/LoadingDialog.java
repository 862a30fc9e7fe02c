/*
 * Loading spinner preset to the common_dialog theme, so callers only need to pass a context.
 */
package com.by.yuquan.app.base.kaipule;

import android.content.Context;

import com.by.yuquan.app.R;

/**
 * 打开京东时的加载提示
 */
public class LoadingDialog extends com.by.yuquan.app.base.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.common_dialog);
    }
}
