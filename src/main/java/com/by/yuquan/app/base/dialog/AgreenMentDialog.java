package com.by.yuquan.app.base.dialog;

public class AgreenMentDialog extends android.app.Dialog {
    public AgreenMentDialog(android.content.Context c) { super(c); }
}
