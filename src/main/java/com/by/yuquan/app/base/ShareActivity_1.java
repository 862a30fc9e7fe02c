package com.by.yuquan.app.base;

public class ShareActivity_1 extends android.app.Activity {
}
