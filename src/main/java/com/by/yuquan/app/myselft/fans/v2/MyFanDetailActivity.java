/*
 * Shows one fan's profile. When the intent carries a data map it is displayed at once; otherwise
 * userTeamInfo is queried with the uid extra and the reply's data map is shown on the main thread.
 * showFan fills each field through setText, which turns empty or null values into 无, and onClick
 * copies the WeChat number to the clipboard unless it is that placeholder.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 粉丝详情：uid 粉丝的 uid；带 data（已取得的信息）时直接显示
 */
public class MyFanDetailActivity extends BaseActivity {

    /**
     * Created during construction on the main thread, so runnables posted from the network
     * callback touch the views there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfandetail_layout);
        setTitleName("粉丝详情");
        findViewById(R.id.fans_weix_layout).setOnClickListener(this);
        HashMap data = (HashMap) getIntent().getSerializableExtra("data");
        // A prefetched map skips the network request entirely.
        if (data != null) {
            showFan(data);
            return;
        }
        // A missing uid extra is sent as 0.
        MySelfService.getInstance(this).userTeamInfo(getIntent().getIntExtra("uid", 0), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    // Only a map-valued data entry is shown; any other reply leaves the layout's
                    // default texts in place.
                    if (hashMap.get("data") instanceof HashMap) {
                        showFan((HashMap) hashMap.get("data"));
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    private void showFan(HashMap data) {
        // A failed avatar load shows the userlogo image instead.
        Glide.with(this).load(String.valueOf(data.get("avatar"))).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo)
                .into((RoundImageView) findViewById(R.id.user_logo));
        setText(R.id.user_name, data.get("nickname"));
        setText(R.id.tv_level, data.get("level"));
        setText(R.id.fans_phone_txt, data.get("mobile"));
        setText(R.id.myfans_weixin_txt, data.get("wx_number"));
        setText(R.id.myfan_tuijianren_txt, data.get("referer"));
        setText(R.id.myfans_create_at_txt, data.get("created_at"));
        setText(R.id.login_time_txt, data.get("logined_at"));
        setText(R.id.zongzhuan_txt, data.get("sum_payment"));
        setText(R.id.order_all_num_txt, data.get("order_nums"));
        setText(R.id.fans_num_txt, data.get("team_nums"));
    }

    private void setText(int id, Object value) {
        // String.valueOf turns a null value into the text null, so both an empty and a missing
        // value show 无: a missing mobile shows 无, while 123 shows 123.
        String text = String.valueOf(value);
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) || "null".equals(text) ? "无" : text);
    }

    @Override
    public void onClick(View v) {
        String wx = ((TextView) findViewById(R.id.myfans_weixin_txt)).getText().toString();
        // 无 is the placeholder written by setText, so nothing is copied and no toast appears when
        // no WeChat number is known.
        if (!"无".equals(wx)) {
            ClipboardUtil.copeValue(this, wx);
            ToastUtils.showCenter(this, "复制成功");
        }
    }
}
