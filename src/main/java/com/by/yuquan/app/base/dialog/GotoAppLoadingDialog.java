package com.by.yuquan.app.base.dialog;

public class GotoAppLoadingDialog extends android.app.Dialog {
    public GotoAppLoadingDialog(android.content.Context c) { super(c); }
}
