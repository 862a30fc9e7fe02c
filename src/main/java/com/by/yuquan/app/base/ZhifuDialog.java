package com.by.yuquan.app.base;

public class ZhifuDialog extends android.app.Dialog {
    public ZhifuDialog(android.content.Context c) { super(c); }
}
