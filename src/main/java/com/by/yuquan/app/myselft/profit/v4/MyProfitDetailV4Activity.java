/*
 * Shows one day's or one month's income breakdown. onCreate reads type and date from the intent,
 * builds a date picker and fetches data; every picked date fetches again. The first data entry of
 * a successful reply fills fourteen text views by index plus a headline total of self and team
 * income. The title then switches to the server's date_title. The picker callback, the request and
 * show all share the type and date fields, and type decides once, in onCreate, whether the picker
 * shows days.
 */
package com.by.yuquan.app.myselft.profit.v4;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收益详情（v4 收益页的“查看详情”）：某天（type day）或某月的自购、团队订单数和预估收益，按平台分开；右上角可换日期
 */
public class MyProfitDetailV4Activity extends BaseActivity {

    /**
     * VIEWS[i] shows KEYS[i]. The first seven entries are the self figures and the last seven the
     * team figures, so both arrays must keep the same length and order.
     */
    private static final int[] VIEWS = {R.id.tv_ygsy_value_1, R.id.tv_tbdds_value_1, R.id.tv_tbygsy_value_1, R.id.tv_jddds_value_1, R.id.tv_jdygsy_value_1,
            R.id.tv_pdddds_value_1, R.id.tv_pddygsy_value_1, R.id.tv_ygsy_value_2, R.id.tv_tbdds_value_2, R.id.tv_tbygsy_value_2, R.id.tv_jddds_value_2,
            R.id.tv_jdygsy_value_2, R.id.tv_pdddds_value_2, R.id.tv_pddygsy_value_2};
    private static final String[] KEYS = {"all_self_income", "tb_self_num", "tb_self_income", "jd_self_num", "jd_self_income", "pd_self_num", "pd_self_income",
            "all_team_income", "tb_team_num", "tb_team_income", "jd_team_num", "jd_team_income", "pd_team_num", "pd_team_income"};
    private String type;
    private String date;
    private CustomDatePicker mDatePicker;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit_detail);
        type = getIntent().getStringExtra("type");
        date = getIntent().getStringExtra("date");
        setTitleName(date);
        // Computed once. The same flag feeds the picker's day mode and both date conversions, so
        // they stay in step.
        final boolean day = "day".equals(type);
        mDatePicker = new CustomDatePicker(this, timestamp -> {
            date = DateFormatUtils.long2Str(timestamp, day);
            requestData();
        }, DateFormatUtils.str2Long("2009-05-01", day), System.currentTimeMillis());
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowDay(day);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
        findViewById(R.id.right_text_layout).setOnClickListener(this);
        requestData();
    }

    private void requestData() {
        // The OnLoadLifefulListener wrapper gets this activity along with the callback. A failed
        // request leaves whatever is on screen.
        MySelfService.getInstance(this).getMyProfitDetailInfo_V4(type, date, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // Only a non-empty list is used, and only its first element; missing or empty data
                // leaves the screen as it was. show is posted to handler, which was created on the
                // main thread with the activity, because show touches views.
                if (map.get("data") instanceof ArrayList && !((ArrayList) map.get("data")).isEmpty()) {
                    handler.post(() -> show((HashMap) ((ArrayList) map.get("data")).get(0)));
                }
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    private void show(HashMap result) {
        setTitleName(String.valueOf(result.get("date_title")));
        for (int i = 0; i < VIEWS.length; i++) {
            ((TextView) findViewById(VIEWS[i])).setText(String.valueOf(result.get(KEYS[i])));
        }
        // Example: all_self_income "12.5" and all_team_income "3.25" give 15.75, which
        // PriceUtils.keepTwo then formats before "元" is appended.
        String total = PriceUtils.keepTwo(String.valueOf(Double.parseDouble(String.valueOf(result.get("all_self_income")))
                + Double.parseDouble(String.valueOf(result.get("all_team_income")))));
        ((TextView) findViewById(R.id.tv_top_title)).setText(("day".equals(type) ? "当日预估收益：" : "当月预估收益：") + total + "元");
    }

    @Override
    public void onClick(View v) {
        // Opens the picker only when ClickUtils.isFastClick() returns true, passing the current
        // date string; right_text_layout is the only view given this listener.
        if (ClickUtils.isFastClick()) {
            mDatePicker.show(date);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker was built in onCreate and lives as long as the activity, so it is released
        // here.
        mDatePicker.onDestroy();
    }
}
