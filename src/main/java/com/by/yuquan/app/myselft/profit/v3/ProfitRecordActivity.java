/*
 * Shows one month's income records grouped under header rows, with a calendar panel for choosing
 * another month. onCreate binds the views, builds a main-thread Handler and requests the current
 * month. The service callback sends the handler either the grouped map (what 0) or an empty signal
 * (what 1). The handler flattens the map into the list the adapter was built on, putting a header
 * row with the group's summed rebate before each group's records. The handler must exist before
 * initData runs, because the callback sends to it, and the calendar listener and confirm share
 * year and month.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ProfitRecordAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 明细记录
 */
public class ProfitRecordActivity extends BaseActivity {
    /**
     * Receives results from initData's callback on the thread that created it: what 0 carries the
     * grouped map and what 1 shows the no-data view.
     */
    private Handler handler;
    private ProfitRecordAdapter adapter;
    /**
     * This is the instance handed to ProfitRecordAdapter, so it is cleared and refilled in place
     * and never reassigned. Each row's "type" is "0" for a group header and "1" for a record.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Set by initData, then overwritten by calendar taps until confirm sends them.
     */
    private int year;
    /**
     * Kept 1-based, from 1 to 12, as the service is called with it.
     */
    private int month;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.profit_record_listview)
    public RecyclerView profit_record_listview;
    @BindView(R.id.selectDate)
    public CalendarView selectDate;
    @BindView(R.id.selectDate_layout)
    public LinearLayout selectDate_layout;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitrecordactivity_layout);
        unbinder = ButterKnife.bind(this);
        // initHandler must run before initData, because the request callback sends its result to
        // handler.
        try {
            initHandler();
        } catch (Exception e) { }
        selectDate.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                year = i;
                // CalendarView reports months from 0, so a pick in March arrives as i1 = 2 and is
                // stored as 3. Nothing is fetched until confirm.
                month = i1 + 1;
            }
        });
        initView();
        initErrorView();
        // Date.getYear counts from 1900 and getMonth from 0, so both are shifted to a calendar
        // year and a 1-based month.
        initData(new Date().getYear() + 1900, new Date().getMonth() + 1);
    }

    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        // The app-wide no-data text replaces the layout's default only when it is non-empty and
        // not the literal string "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
    }

    private void initView() {
        setTitleName("明细");
        right_text.setText("日期刷选");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text_layout.setVisibility(View.VISIBLE);
        initListView();
    }
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            // The cast is unchecked. A wrong payload type, or any exception while
                            // flattening, falls through to the no-data view.
                            HashMap<String, ArrayList<HashMap<String, String>>> map = (HashMap<String, ArrayList<HashMap<String, String>>>) msg.obj;
                            initDataVeiwNew(map);
                        } catch (Exception e) {
                            nomessage_layout.setVisibility(View.VISIBLE);
                            profit_record_listview.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        nomessage_layout.setVisibility(View.VISIBLE);
                        profit_record_listview.setVisibility(View.GONE);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler does nothing there.
                return false;
            }
        });
    }

    /**
     * Flattens groups into rows. For example, {"A": [r1 with rebate "1.5", r2 with rebate "2"]}
     * becomes [header A with rebate "3.5", r1, r2]. Groups follow HashMap iteration order, not key
     * order.
     */
    private void initDataVeiwNew(HashMap<String, ArrayList<HashMap<String, String>>> msg) {

        list.clear();
        Double deouble;
        for (Map.Entry<String, ArrayList<HashMap<String, String>>> entry : msg.entrySet()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "0");
            hashMap.put("value", entry.getKey());
            ArrayList<HashMap<String, String>> data = entry.getValue();
            // The sum restarts for each group, so each header totals only its own records.
            deouble = 0.0;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).put("type", "1");
                Double a = 0.0;
                try {
                    // A missing rebate becomes the text "null", which Double.valueOf rejects, so
                    // that record adds 0 to the sum.
                    String rebate = String.valueOf(data.get(i).get("rebate"));
                    a = Double.valueOf(rebate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deouble = deouble + a;

            }
            hashMap.put("rebate", String.valueOf(deouble));
            list.add(hashMap);
            // Records are appended after their header so the header appears above them in the
            // list.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).put("type", "1");
                list.add(data.get(i));
            }
        }
        nomessage_layout.setVisibility(View.GONE);
        profit_record_listview.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the same kind of rows as initDataVeiwNew, but adds each header before its records and
     * sets the header's rebate afterwards, using a running count of groups.
     */
    private void initDataVeiw(HashMap<String, ArrayList<HashMap<String, String>>> msg) {

        list.clear();
        int count = 0;
        for (Map.Entry<String, ArrayList<HashMap<String, String>>> entry : msg.entrySet()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "0");
            hashMap.put("value", entry.getKey());
            list.add(hashMap);
            ArrayList<HashMap<String, String>> data = entry.getValue();
            Double deouble = 0.0;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).put("type", "1");
                Double a = 0.0;
                try {
                    a = Double.valueOf(String.valueOf(data.get(i).get("rebate")));
                } catch (Exception e) {
                }
                deouble = deouble + a;
                list.add(data.get(i));
            }
            list.get(count).put("rebate", String.valueOf(deouble));
            count++;
        }
        nomessage_layout.setVisibility(View.GONE);
        profit_record_listview.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the requested month, then asks the service for it. The result's "data" entry is
     * expected to map group keys to record lists.
     */
    private void initData(int year, int month) {
        this.year = year;
        this.month = month;
        MySelfService.getInstance(this).user_income_detail(String.valueOf(year), String.valueOf(month), new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                try {
                    HashMap<String, ArrayList<HashMap<String, String>>> mapResult = (HashMap<String, ArrayList<HashMap<String, String>>>) result.get("data");
                    // An empty map shows the no-data view rather than an empty list.
                    if (mapResult.size() == 0) {
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    // The UI is updated through the handler, not directly inside this callback.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = mapResult;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // A cast failure or a null "data" entry, which throws on size(), also shows
                    // the no-data view.
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void initListView() {
        // The adapter keeps the list reference, which is why the flattening methods refill list in
        // place.
        adapter = new ProfitRecordAdapter(this, list);
        profit_record_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        profit_record_listview.setAdapter(adapter);
    }

    @OnClick(R.id.right_text_layout)
    public void selectDate() {
        selectDate_layout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Continues only when ClickUtils.isFastClick returns true. Otherwise the tap is ignored
        // and the panel stays open.
        if (!ClickUtils.isFastClick())
            return;
        selectDate_layout.setVisibility(View.GONE);
        // Sends the last calendar pick. If no day was tapped, year and month still hold the last
        // request, so the same month is fetched again.
        initData(year, month);

    }

    @OnClick(R.id.cancel)
    public void cancel() {
        selectDate_layout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
    }
}
