/*
 * Shows one earnings summary, split into self and team figures, for a day or a month period chosen
 * by the "type" intent extra. The first period comes from the "date" extra. onCreate binds the
 * views, then dealData reads the extras, builds the CustomDatePicker and sends the first request.
 * Choosing a time in the picker formats it for the current mode into dateResult and requests
 * again, and the select button reopens the picker at dateResult. Each response fills the header
 * and both figure groups from the first entry of its "data" list, posted through the handler.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class MyProfitDetailV3Activity extends BaseActivity {
    private String type;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_ygsy_value_1)
    TextView tvYgsyValue1;
    @BindView(R.id.tv_ygsy_1)
    TextView tvYgsy1;
    @BindView(R.id.tv_ygsy_2)
    TextView tvYgsy2;
    @BindView(R.id.tv_tbdds_value_1)
    TextView tvTbddsValue1;
    @BindView(R.id.tv_jddds_value_1)
    TextView tvJdddsValue1;
    @BindView(R.id.tv_pdddds_value_1)
    TextView tvPddddsValue1;
    @BindView(R.id.tv_ygsy_value_2)
    TextView tvYgsyValue2;
    @BindView(R.id.tv_tbdds_value_2)
    TextView tvTbddsValue2;
    @BindView(R.id.tv_jddds_value_2)
    TextView tvJdddsValue2;
    @BindView(R.id.tv_pdddds_value_2)
    TextView tvPddddsValue2;
    @BindView(R.id.tv_tbygsy_value_1)
    TextView tvTbygsyValue1;
    @BindView(R.id.tv_jdygsy_value_1)
    TextView tvJdygsyValue1;
    @BindView(R.id.tv_pddygsy_value_1)
    TextView tvPddygsyValue1;
    @BindView(R.id.tv_tbygsy_value_2)
    TextView tvTbygsyValue2;
    @BindView(R.id.tv_jdygsy_value_2)
    TextView tvJdygsyValue2;
    @BindView(R.id.tv_pddygsy_value_2)
    TextView tvPddygsyValue2;
    private CustomDatePicker mDatePicker;
    /**
     * Bounds of the picker range, fixed in initDatePicker.
     */
    private long beginTimestamp;
    private long endTimestamp;
    /**
     * Created in dealData before the first request, because every successful response posts its
     * view updates through it.
     */
    private Handler handler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit_detail);
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }


    private void dealData() {
        // Created on the thread running onCreate, so the posted runnables update the views on that
        // thread's looper.
        handler = new Handler();
        type = getIntent().getStringExtra("type");
        String date = getIntent().getStringExtra("date");
        initDatePicker();
        // Holds the latest requested period and is the picker's starting selection when it is
        // reopened. A missing extra leaves it null.
        dateResult = date;
        requestData(type, dateResult);
    }


    private void initDatePicker() {
        if ("day".equals(type)) {
            // The true/false flag follows the mode in both the start bound and the formatting of
            // picked times, so every date string uses the current mode's format.
            beginTimestamp = DateFormatUtils.str2Long("2009-05-01", true);
        } else {
            beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
        }

        // The end bound is taken once, so the range does not advance while the activity stays
        // open.
        endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if ("day".equals(type)) {
                    // The picked time is formatted with the same mode flag and immediately
                    // requested, replacing dateResult even if the request later fails.
                    dateResult = DateFormatUtils.long2Str(timestamp, true);
                } else {
                    dateResult = DateFormatUtils.long2Str(timestamp, false);
                }

                requestData(type, dateResult);
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // The day column is shown only in day mode.
        if ("day".equals(type)) {
            mDatePicker.setCanShowDay(true);
        } else {
            mDatePicker.setCanShowDay(false);
        }
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * bizType is final so the posted runnable can choose the header text from it.
     */
    private void requestData(final String bizType, String date) {
        MySelfService.getInstance(this).getMyProfitDetailInfo(bizType, date, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the first entry is used. A null or empty list leaves every view
                            // unchanged, and a cast failure is caught below with the same effect.
                            ArrayList<HashMap> datas = (ArrayList<HashMap>) msg.get("data");
                            if (datas != null && datas.size() > 0) {
                                HashMap result = datas.get(0);
                                String date_title = String.valueOf(result.get("date_title"));
                                String tb_self_num = String.valueOf(result.get("tb_self_num"));
                                String jd_self_num = String.valueOf(result.get("jd_self_num"));
                                String pd_self_num = String.valueOf(result.get("pd_self_num"));
                                String tb_self_income = String.valueOf(result.get("tb_self_income"));
                                String jd_self_income = String.valueOf(result.get("jd_self_income"));
                                String pd_self_income = String.valueOf(result.get("pd_self_income"));
                                String all_self_income = String.valueOf(result.get("all_self_income"));
                                String tb_team_num = String.valueOf(result.get("tb_team_num"));
                                String jd_team_num = String.valueOf(result.get("jd_team_num"));
                                String pd_team_num = String.valueOf(result.get("pd_team_num"));
                                String tb_team_income = String.valueOf(result.get("tb_team_income"));
                                String jd_team_income = String.valueOf(result.get("jd_team_income"));
                                String pd_team_income = String.valueOf(result.get("pd_team_income"));
                                String all_team_income = String.valueOf(result.get("all_team_income"));
                                // Computed before any view is set. A non-numeric income therefore
                                // throws before the title or any field changes, and the screen
                                // keeps the previous response's values.
                                String totalIncome = PriceUtils.keepTwo(String.valueOf(Double.parseDouble(all_self_income) + Double.parseDouble(all_team_income)));
                                setTitleName(date_title);
                                // "day" gets the daily header prefix; every other bizType gets the
                                // monthly one. The total is appended with a currency suffix.
                                tvTopTitle.setText("day".equals(bizType) ? ("今日预估收益：" + totalIncome + "元") : ("本月预估收益：" + totalIncome + "元"));
                                // Fields ending in 1 hold the self figures; those ending in 2, set
                                // below, hold the team figures.
                                tvYgsyValue1.setText(all_self_income);
                                tvTbddsValue1.setText(tb_self_num);
                                tvJdddsValue1.setText(jd_self_num);
                                tvPddddsValue1.setText(pd_self_num);
                                tvTbygsyValue1.setText(tb_self_income);
                                tvJdygsyValue1.setText(jd_self_income);
                                tvPddygsyValue1.setText(pd_self_income);

                                tvYgsyValue2.setText(all_team_income);
                                tvTbddsValue2.setText(tb_team_num);
                                tvJdddsValue2.setText(jd_team_num);
                                tvPddddsValue2.setText(pd_team_num);
                                tvTbygsyValue2.setText(tb_team_income);
                                tvJdygsyValue2.setText(jd_team_income);
                                tvPddygsyValue2.setText(pd_team_income);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }

    @OnClick(R.id.tv_select_month)
    public void onViewClicked() {
        // The picker opens only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Opens at the latest requested period.
        mDatePicker.show(dateResult);
    }

    /**
     * Same padding rule as the fragment's version. With month 5 and dayOfMonth 7, day mode yields
     * year + "-05-07" and month mode yields year + "-05". The month must be passed 1-based.
     */
    private String getDateBySelect(String type, int year, int month, int dayOfMonth) {
        String monthStr = "" + month;
        String dayStr = "" + dayOfMonth;
        if (month < 10) {
            monthStr = 0 + "" + monthStr;
        }
        if (dayOfMonth < 10) {
            dayStr = 0 + "" + dayOfMonth;
        }
        if ("day".equals(type)) {
            return year + "-" + monthStr + "-" + dayStr;
        } else {
            return year + "-" + monthStr;
        }
    }

    /**
     * Hides every child after the NumberPicker whose maximum is 11 inside the picker's first
     * nested group. It depends on that nested layout being present.
     */
    private void hideDatePickerDay(DatePickerDialog datePickerDialog) {
        ViewGroup group = (ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0);

        boolean toHiden = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            String name = view.getClass().getName();

            if (toHiden) {
                view.setVisibility(View.GONE);
                continue;
            }

            if (view instanceof NumberPicker) {
                final NumberPicker monthNumberPicker = (NumberPicker) view;
                int max = monthNumberPicker.getMaxValue();
                if (max == 11) {
                    toHiden = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker is created in dealData during onCreate, so it exists here unless onCreate
        // failed before that point.
        mDatePicker.onDestroy();
    }

    private void initView() {
    }

    /**
     * The empty default is replaced in dealData by the "date" extra before the first request.
     */
    private String dateResult = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
