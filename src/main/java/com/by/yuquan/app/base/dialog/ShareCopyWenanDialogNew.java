package com.by.yuquan.app.base.dialog;

public class ShareCopyWenanDialogNew extends android.app.Dialog {
    public ShareCopyWenanDialogNew(android.content.Context c) { super(c); }
}
