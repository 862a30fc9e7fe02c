package com.by.yuquan.app.base.dialog;

public class LoginDialog extends android.app.Dialog {
    public LoginDialog(android.content.Context c) { super(c); }
}
