package com.by.yuquan.app.base.dialog;

public class NoTransactionPwdDialog extends android.app.Dialog {
    public NoTransactionPwdDialog(android.content.Context c) { super(c); }
}
