/*
 * Dialog-styled activity that reuses the common dialog layout with a fixed title. It renders the
 * intent's "content" extra as HTML and leaves one confirm button, which finishes the activity.
 */
package com.by.yuquan.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 签到规则：Intent 的 content（可带 html 标签），点“我知道了”关闭
 */
public class DialogActivity_qiandao extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText("签到规则");
        ((TextView) findViewById(R.id.dialog_content)).setText(Html.fromHtml(getIntent().getStringExtra("content")));
        TextView confirm = findViewById(R.id.dialog_submit);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> finish());
        // Hiding cancel leaves confirm as the only button inside the dialog.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
}
