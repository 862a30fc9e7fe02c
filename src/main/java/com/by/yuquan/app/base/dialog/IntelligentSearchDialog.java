package com.by.yuquan.app.base.dialog;

public class IntelligentSearchDialog extends android.app.Dialog {
    public IntelligentSearchDialog(android.content.Context c) { super(c); }
}
