package com.by.yuquan.app.base.dialog;

public class TransactionPwdDialog extends android.app.Dialog {
    public TransactionPwdDialog(android.content.Context c) { super(c); }
}
