package com.by.yuquan.app.base.kaipule;

public class LoadingDialog extends android.app.Dialog {
    public LoadingDialog(android.content.Context c) { super(c); }
}
