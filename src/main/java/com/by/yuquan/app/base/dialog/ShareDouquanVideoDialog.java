package com.by.yuquan.app.base.dialog;

public class ShareDouquanVideoDialog extends android.app.Activity {
}
