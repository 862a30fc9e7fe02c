/*
 * Activity that reuses the common dialog layout to show a title and a message from its Intent
 * extras. Its single button takes its label from the extras too, and finishes the activity.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 弹框样式的说明页：Intent 的 title、content 和按钮文字 confirm，点按钮关闭
 */
public class DialogActivity_1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.dialog_content)).setText(getIntent().getStringExtra("content"));
        TextView confirm = findViewById(R.id.dialog_submit);
        confirm.setText(getIntent().getStringExtra("confirm"));
        confirm.setOnClickListener(v -> finish());
        // The cancel button is hidden, leaving the confirm button and back as the ways out.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
}
