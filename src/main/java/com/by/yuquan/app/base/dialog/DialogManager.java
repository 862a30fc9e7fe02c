package com.by.yuquan.app.base.dialog;

public class DialogManager {
}
