/*
 * Shown when the app cannot start for lack of network. It shows an error image and optional server
 * text, and both buttons share one click handler. Reload goes ahead only when
 * HttpUitl.checkNetwork passes, restarting from WelComeActivity. The settings button opens the
 * system wireless settings.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ImageUtils;
import com.youquanyun.network.HttpUitl;

/**
 * 启动时没有网络（或拉配置失败）的页面：重新加载时回到欢迎页重新拉取配置，也可去系统设置网络
 */
public class NoNetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nonet_layout);
        ((ImageView) findViewById(R.id.nonet_img)).setImageDrawable(ImageUtils.getError_img(this, R.mipmap.no_net_bg));
        // The layout's default text stays unless NETERR_TEXT has content other than the literal
        // "null".
        if (!TextUtils.isEmpty(AppApplication.NETERR_TEXT) && !"null".equals(AppApplication.NETERR_TEXT)) {
            ((TextView) findViewById(R.id.nonet_text)).setText(AppApplication.NETERR_TEXT);
        }
        findViewById(R.id.nonet_reload).setOnClickListener(this);
        findViewById(R.id.nonet_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the settings button counts as reload.
        if (v.getId() == R.id.nonet_setting) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } else if (HttpUitl.checkNetwork(this)) {
            // This screen is finished, so going back from the restarted welcome page does not
            // return here.
            startActivity(new Intent(this, WelComeActivity.class));
            finish();
        } else {
            ToastUtils.showCenter(this, "网络连接失败，请检查网络设置");
        }
    }
}
