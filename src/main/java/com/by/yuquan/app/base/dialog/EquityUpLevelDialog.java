/*
 * Level-up notice filled from a raw map. The title line puts a fixed congratulation before the
 * level name, and the description hides when it is empty. The logo view shows only when a logo URL
 * is present, loaded with Glide, and the button only dismisses.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.HashMap;

/**
 * 权益升级成功：接口返回的等级名（title）、说明（content）和等级图标（logo）
 */
public class EquityUpLevelDialog extends Dialog {

    public EquityUpLevelDialog(Context context, int themeResId, HashMap data) {
        super(context, themeResId);
        setContentView(R.layout.dialog_equity_uplevel_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText("恭喜您成功升级为" + text(data, "title"));
        TextView content = findViewById(R.id.dialog_content);
        content.setText(text(data, "content"));
        content.setVisibility(TextUtils.isEmpty(content.getText()) ? View.GONE : View.VISIBLE);
        String logo = text(data, "logo");
        if (!TextUtils.isEmpty(logo)) {
            ImageView logoView = findViewById(R.id.uplevel_logo);
            logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(logo).into(logoView);
        }
        findViewById(R.id.dialog_submit).setOnClickListener(v -> dismiss());
    }

    /**
     * Missing keys and null values give an empty string; anything else goes through
     * String.valueOf, so a number becomes its decimal text.
     */
    private static String text(HashMap data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
