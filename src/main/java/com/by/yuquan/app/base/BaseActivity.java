package com.by.yuquan.app.base;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {
}
