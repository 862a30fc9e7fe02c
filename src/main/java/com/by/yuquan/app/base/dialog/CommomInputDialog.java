package com.by.yuquan.app.base.dialog;

public class CommomInputDialog extends android.app.Dialog {
    public CommomInputDialog(android.content.Context c) { super(c); }
}
