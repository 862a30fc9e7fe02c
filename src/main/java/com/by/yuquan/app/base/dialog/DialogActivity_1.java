package com.by.yuquan.app.base.dialog;

public class DialogActivity_1 extends android.app.Activity {
}
