/*
 * Lists income records page by page, for all months or for one chosen month, with a month picker
 * and a load-more footer. requestData calls the service, and its success callback is posted to the
 * handler and passed to dealResultData, which replaces or appends rows and decides whether more
 * pages may load. page, year and month are shared state: the picker and the clear button reset
 * page to 1 and set the month, and each load-more request reuses all three. onCreate sends no
 * request itself; requests come from the load-more listener, the picker and the clear button.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ProfitRecordV3Activity extends BaseActivity {
    private Handler handler;
    /**
     * The same list is passed to the adapter's constructor. Handler message 0 refills it, and the
     * convert callback reads its size to find the last row.
     */
    private ArrayList<HashMap<String, String>> data = new ArrayList<>();
    private MyCommonAdapter<HashMap<String, String>> commonAdapter;
    /**
     * Stays 0 until a month is picked, and returns to 0 when the filter is cleared.
     */
    private int year = 0;
    private int month = 0;
    /**
     * The next page to request. It starts at 1 and grows only in dealResultData after a non-empty
     * page.
     */
    private int page = 1;
    /**
     * Set only when the load-more listener fires, so it is null until the first onLoadMore.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private LoadMoreAdapter mLoadMoreWrapper;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.profit_record_listview)
    public RecyclerView profit_record_listview;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.cleardata_layout)
    FrameLayout cleardata_layout;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    private CustomDatePicker mDatePicker;
    private long beginTimestamp;
    private long endTimestamp;
    /**
     * The timestamp the picker opens at: now at first, then the last chosen month.
     */
    private long resultTimestamp;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitrecordactivity_v3_layout);
        unbinder = ButterKnife.bind(this);
        initErrorView();
        initView();
        initDatePicker();
    }

    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
    }

    private void initDatePicker() {
        beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false); // 2009-05-01
        endTimestamp = System.currentTimeMillis();
        // Until a month is chosen, the picker opens at the current time.
        resultTimestamp = endTimestamp;
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(resultTimestamp);
        // Shows "全部" ("All") while no month filter is set.
        tvDate.setText("全部");
        // 时间选择器
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                cleardata_layout.setVisibility(View.VISIBLE);
                resultTimestamp = timestamp;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(resultTimestamp);
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so a March timestamp gives 3, and the label
                // becomes year + "年3月".
                month = calendar.get(Calendar.MONTH) + 1;
                tvDate.setText(year + "年" + month + "月");
                // Resetting to page 1 makes dealResultData replace the rows instead of appending.
                page = 1;
                requestData(page, year, month);
            }
        }, beginTimestamp, endTimestamp);
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowDay(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    private void initView() {
        initHandler();
        setTitleName("明细");
        initListView();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Replaces data with the list carried in obj. An empty list shows the no-data
                    // view instead.
                    case 0:
                        ArrayList<HashMap<String, String>> mapResult = null;
                        try {
                            mapResult = (ArrayList<HashMap<String, String>>) msg.obj;
                            data.clear();
                            data.addAll(mapResult);
                            if (data != null && data.size() > 0) {
                                nomessage_layout.setVisibility(View.GONE);
                                profit_record_listview.setVisibility(View.VISIBLE);
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                nomessage_layout.setVisibility(View.VISIBLE);
                                profit_record_listview.setVisibility(View.GONE);
                            }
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
                return false;
            }
        });
    }

    /**
     * The page argument is final because the posted Runnable reads it. dealResultData, however,
     * uses the page field.
     */
    private void requestData(final int page, int year, int month) {
        this.year = year;
        this.month = month;
        MySelfService.getInstance(this).getIncomeDetail(page, String.valueOf(year), String.valueOf(month), new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // The result is handled inside a Runnable posted to handler, so views change on
                // the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) msg.get("data");
                            // 刷新数据需判断无数据显示
                            if (page == 1 && list.size() == 0) {
                                nomessage_layout.setVisibility(View.VISIBLE);
                                profit_record_listview.setVisibility(View.GONE);
                            } else {
                                nomessage_layout.setVisibility(View.GONE);
                                profit_record_listview.setVisibility(View.VISIBLE);
                            }
                            dealResultData(list);
                        } catch (Exception e) {
                            // Errors change the view only for page 1, so a failed later page
                            // leaves the loaded rows visible.
                            if (page == 1) {
                                nomessage_layout.setVisibility(View.VISIBLE);
                                profit_record_listview.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /**
     * Treats a page of fewer than 10 rows on page 1 as the whole result. For 7 rows, load-more is
     * switched off and no "no more" footer is shown. For 10 rows, page becomes 2 and load-more
     * stays on. A later empty page switches load-more off and shows the "no more" footer.
     */
    private void dealResultData(List<HashMap<String, String>> list) {
        if (page == 1) {
            commonAdapter.setData(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            commonAdapter.addData(list);
            commonAdapter.notifyDataSetChanged();
        }
        if (list.size() < 10 && page == 1) {
            mLoadMoreWrapper.setShowNoMoreEnabled(false);
            loadMoreEnabled.setLoadMoreEnabled(false);
        } else if (list.size() > 0) {
            page++;
            loadMoreEnabled.setLoadMoreEnabled(true);
        } else {
            // loadMoreEnabled is null until the load-more listener has fired once.
            if (null != loadMoreEnabled)
                loadMoreEnabled.setLoadMoreEnabled(false);
            mLoadMoreWrapper.setShowNoMoreEnabled(true);
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void initListView() {
        profit_record_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        // data backs the adapter, and convert fills one item_profitrecord row from each map.
        commonAdapter = new MyCommonAdapter<HashMap<String, String>>(ProfitRecordV3Activity.this, R.layout.item_profitrecord, data, new MyCommonAdapter.MyCommonListenner<HashMap<String, String>>() {
            @Override
            public void convert(ViewHolder holder, HashMap<String, String> t, final int position) {
                // Rows that are null or empty are left as the holder had them.
                if (null == t || t.size() <= 0)
                    return;
                // An amount containing "-" is drawn grey, any other amount red.
                if (String.valueOf(t.get("amount")).contains("-")) {
                    ((TextView) holder.getView(R.id.tv_price)).setTextColor(Color.parseColor("#2F2F2F"));
                } else {
                    ((TextView) holder.getView(R.id.tv_price)).setTextColor(Color.parseColor("#D92121"));
                }
                // created_at must be numeric text, because it is parsed as a long before
                // formatting.
                String created_at = String.valueOf(t.get("created_at"));
                String endTime = "";
                // 格式化时间
                if (!TextUtils.isEmpty(created_at)) {
                    endTime = DateUtils.longToString(Long.parseLong(created_at), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
                }
                if (String.valueOf(t.get("amount")).contains("-")) {
                    ((TextView) holder.getView(R.id.tv_price)).setTextColor(Color.parseColor("#2F2F2F"));
                } else {
                    ((TextView) holder.getView(R.id.tv_price)).setTextColor(Color.parseColor("#D92121"));
                }

                holder.setText(R.id.tv_title, String.valueOf(t.get("title")));
                holder.setText(R.id.tv_title_des, String.valueOf(t.get("type")));
                holder.setText(R.id.tv_price, String.valueOf(t.get("amount")));
                holder.setText(R.id.tv_end_time, endTime);
                holder.setText(R.id.tv_des, String.valueOf(t.get("remark")));
                // The divider is hidden only under the last row of data.
                if (position == data.size() - 1)
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                else
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            }
        });
        profit_record_listview.setAdapter(commonAdapter);
        // The wrapper adds footer, no-more and load-failed views around commonAdapter. Each
        // load-more request reuses the current page, year and month.
        mLoadMoreWrapper = LoadMoreWrapper.with(commonAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Keeps the handle so dealResultData can switch loading on or off once the
                        // response arrives.
                        loadMoreEnabled = enabled;
                        requestData(page, year, month);
                    }
                })
                .into(profit_record_listview);
    }

    @OnClick(R.id.tv_date)
    public void selectDate() {

        // Opens the picker only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick())
            return;
        // Opens the picker at the last chosen month, or at now if none was chosen.
        mDatePicker.show(resultTimestamp);
    }

    @OnClick(R.id.cleardata_layout)
    public void reSearchOnclick(View view) {
        // Clears the month filter: year and month are sent as 0, starting again from page 1.
        tvDate.setText("全部");
        cleardata_layout.setVisibility(View.GONE);
        page = 1;
        requestData(page, 0, 0);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker is released along with the activity.
        mDatePicker.onDestroy();
    }
}
