package com.by.yuquan.app.base.dialog;

public class EquityUpLevelDialog extends android.app.Dialog {
    public EquityUpLevelDialog(android.content.Context c) { super(c); }
}
