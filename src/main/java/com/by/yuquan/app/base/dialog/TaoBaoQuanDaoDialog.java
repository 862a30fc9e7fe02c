package com.by.yuquan.app.base.dialog;

public class TaoBaoQuanDaoDialog extends android.app.Dialog {
    public TaoBaoQuanDaoDialog(android.content.Context c) { super(c); }
}
