package com.by.yuquan.app.base.dialog;

public class UpdateAppDialog extends android.app.Dialog {
    public UpdateAppDialog(android.content.Context c) { super(c); }
}
