package com.by.yuquan.app.base.dialog;

public class CommomDialog extends android.app.Dialog {
    public CommomDialog(android.content.Context c) { super(c); }
}
