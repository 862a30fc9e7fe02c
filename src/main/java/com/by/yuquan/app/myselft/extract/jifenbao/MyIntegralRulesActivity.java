/*
 * Shows the points rules passed in the intent: the title extra names the screen, and the rules
 * extra is parsed as HTML into rules_txt.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 积分规则：rules 规则内容（可带 html），title 积分名称
 */
public class MyIntegralRulesActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintegralrulesactivity_layout);
        // A missing title extra is concatenated as the text null, giving null规则.
        setTitleName(getIntent().getStringExtra("title") + "规则");
        // A null rules extra is replaced with an empty string before HTML parsing, so the text
        // view is simply left blank.
        String rules = getIntent().getStringExtra("rules");
        ((TextView) findViewById(R.id.rules_txt)).setText(Html.fromHtml(rules == null ? "" : rules));
    }

    @Override
    public void onClick(View v) {
    }
}
