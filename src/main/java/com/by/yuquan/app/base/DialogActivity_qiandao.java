package com.by.yuquan.app.base;

public class DialogActivity_qiandao extends android.app.Activity {
}
