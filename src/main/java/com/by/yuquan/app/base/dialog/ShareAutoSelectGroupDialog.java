package com.by.yuquan.app.base.dialog;

public class ShareAutoSelectGroupDialog extends android.app.Dialog {
    public ShareAutoSelectGroupDialog(android.content.Context c) { super(c); }
}
