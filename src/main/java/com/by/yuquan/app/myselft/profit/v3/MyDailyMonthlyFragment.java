/*
 * Shows a list of earnings rows, each pairing self and team figures, for either a day or a month
 * period chosen by the constructor's type argument. After the views are bound, onViewCreated runs
 * initView, initHand and dealData in that order. initView sets the month selector and tip text,
 * initHand creates the handler, and dealData builds the adapter and sends the first request.
 * requestData sends the query through MySelfService and posts the response's "data" list as
 * message 0 to the handler, which replaces the adapter's rows on the main thread. In month mode
 * the three tabs restyle themselves through switchTab and re-request with one of the monthDate
 * keys.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyDailyMonthlyFragment extends BaseFragment {

    /**
     * Period keys sent as the date argument in month mode. Index 0 is the default set in dealData,
     * and each tab in onViewClicked maps to one index.
     */
    String[] monthDate = new String[]{"last_one", "last_three", "last_six"};
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_3y)
    TextView tv3y;
    @BindView(R.id.tv_6y)
    TextView tv6y;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    /**
     * Period sent with the latest request: today's formatted date in day mode, otherwise one of
     * the monthDate keys.
     */
    String date;
    private Handler handler;
    /**
     * Only "day" selects day mode; any other value, including the null left by the no-argument
     * constructor, selects month mode.
     */
    String type;
    /**
     * Passed unchanged as the third argument of every service request.
     */
    String types;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Only this constructor sets type and types. The no-argument constructor leaves both null, so
     * a fragment built that way runs in month mode and sends a null types value.
     */
    @SuppressLint("ValidFragment")
    public MyDailyMonthlyFragment(String type, String types) {
        this.type = type;
        this.types = types;
    }
    @BindView(R.id.ll_scrollview_parent)
    LinearLayout llScrollviewParent;
    public MyDailyMonthlyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout attributes are not resolved against the
        // container.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_my_dialymonthly, null);
        // Keeps the binding in the inherited unbinder field so the bound views can be released
        // later.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume so the parent layout can take focus in touch mode.
        llScrollviewParent.setFocusable(true);
        llScrollviewParent.setFocusableInTouchMode(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The handler must exist before dealData's request can post to it, and
        // initView reads the type set by the constructor.
        initView();
        initHand();
        dealData();
    }

    private void initView() {
        if ("day".equals(type)) {
            llSelectMonth.setVisibility(View.GONE);
            tvTips.setText(getResources().getString(R.string.my_daily_monthly_tips_day));
        } else {
            llSelectMonth.setVisibility(View.VISIBLE);
            tvTips.setText(getResources().getString(R.string.my_daily_monthly_tips_month));
        }
    }

    private void initHand() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            // If obj is not a List, the cast throws and the catch below leaves the
                            // rows unchanged. A null list is skipped. A non-null empty list passes
                            // the check because its string form is "[]", so it clears the rows.
                            List<HashMap> msgdatas = (List<HashMap>) msg.obj;
                            if (msgdatas != null && !TextUtils.isEmpty(String.valueOf(msgdatas))) {
                                // The list is changed in place because the adapter was constructed
                                // with this same list object. Each response replaces all rows; it
                                // does not append.
                                datas.clear();
                                datas.addAll(msgdatas);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage. That method
                // does nothing for a plain Handler.
                return false;
            }
        });
    }

    /**
     * The adapter and its backing list are created in dealData and then filled only by the
     * handler.
     */
    private CommonAdapter<HashMap> adapter;
    private List<HashMap> datas;

    private void dealData() {
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecyclerview.setNestedScrollingEnabled(false);//禁止嵌套滑动
        datas = new ArrayList<>();
        // Each row binds one response map. A missing key is shown as the text "null", because
        // String.valueOf turns null into "null".
        adapter = new CommonAdapter<HashMap>(getContext(), R.layout.item_my_dialy_monthly_new, datas) {
            @Override
            protected void convert(ViewHolder holder, HashMap result, int position) {
                try {
                    holder.setText(R.id.tv_name, String.valueOf(result.get("date_title")));
                    String allSelfIncome = String.valueOf(result.get("all_self_income"));
                    holder.setText(R.id.tv_apply_refund_num, String.valueOf(allSelfIncome));
                    holder.setText(R.id.tv_num_value, String.valueOf(result.get("tb_self_num")));
                    holder.setText(R.id.tv_price_value, String.valueOf(result.get("tb_self_income")));
                    // The row label shows the fragment's raw type string, for example "day".
                    holder.setText(R.id.tv_day_monthly, MyDailyMonthlyFragment.this.type);
                    holder.setText(R.id.tv_pdd_num_value, String.valueOf(result.get("pd_self_num")));
                    holder.setText(R.id.tv_pdd_price_value, String.valueOf(result.get("pd_self_income")));
                    holder.setText(R.id.tv_jd_num_value, String.valueOf(result.get("jd_self_num")));
                    holder.setText(R.id.tv_jd_price_value, String.valueOf(result.get("jd_self_income")));

                    String allTeamIncome = String.valueOf(result.get("all_team_income"));
                    holder.setText(R.id.tv_team_apply_refund_num, allTeamIncome);
                    holder.setText(R.id.tv_team_num_value, String.valueOf(result.get("tb_team_num")));
                    holder.setText(R.id.tv_team_price_value, String.valueOf(result.get("tb_team_income")));
                    // The team half of the row always uses this fixed label, unlike the self half,
                    // which uses type.
                    holder.setText(R.id.tv_team_day_monthly, "团队");
                    holder.setText(R.id.tv_team_pdd_num_value, String.valueOf(result.get("pd_team_num")));
                    holder.setText(R.id.tv_team_pdd_price_value, String.valueOf(result.get("pd_team_income")));
                    holder.setText(R.id.tv_team_jd_num_value, String.valueOf(result.get("jd_team_num")));
                    holder.setText(R.id.tv_team_jd_price_value, String.valueOf(result.get("jd_team_income")));
                    // The total is the self income plus the team income, parsed as doubles and
                    // formatted by keepTwo. For example, "1.5" and "2.25" give 3.75, which is
                    // passed as "3.75". If either value is not numeric, the parse throws after
                    // every other field is already set, so only the total keeps the recycled
                    // holder's old text.
                    String totalIncome = PriceUtils.keepTwo(String.valueOf(Double.parseDouble(allSelfIncome) + Double.parseDouble(allTeamIncome)));
                    holder.setText(R.id.tv_total_income, totalIncome);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        rvRecyclerview.setAdapter(adapter);
        // Day mode requests today's date in the short pattern. Month mode starts on monthDate[0],
        // which matches the default first tab.
        date = "";
        if ("day".equals(type)) {
            date = DateUtils.DateToString(new Date(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        } else {
            date = monthDate[0];
        }
        requestData(type, date, types);
    }

    /**
     * Zero-pads the month and day to two digits. With month 5 and dayOfMonth 7, day mode returns
     * year + "-05-07" and any other type returns year + "-05". The month is used exactly as
     * passed, so the caller must supply it 1-based.
     */
    final String getDateBySelect(String type, int year, int month, int dayOfMonth) {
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
     * Walks the children of the picker's first inner group. Once it meets a NumberPicker whose
     * maximum is 11, it hides every later sibling; that picker itself stays visible. This depends
     * on that nested layout: a first child that is not a ViewGroup makes the cast throw.
     */
    final void hideDatePickerDay(DatePickerDialog datePickerDialog) {
        ViewGroup group = (ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0);
        boolean toHiden = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            view.getClass().getName();
            if (toHiden) {
                view.setVisibility(View.GONE);
                continue;
            }
            if (view instanceof NumberPicker) {
                NumberPicker monthNumberPicker = (NumberPicker) view;
                if (monthNumberPicker.getMaxValue() == 11) {
                    toHiden = true;
                }
            }
        }
    }

    /**
     * Note the parameter swap: bizType receives the fragment's type, and the parameter named type
     * receives the types field.
     */
    final void requestData(String bizType, String dates, String type) {
        MySelfService.getInstance(getContext()).getMyProfitDialyMonthlyInfo(bizType, dates, type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // Only the response's "data" entry is forwarded. Sending it through the handler
                // moves the list update onto the looper of the thread that created the handler in
                // onViewCreated.
                Message.obtain(handler, 0, msg.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }

    /**
     * Each tab proceeds only when ClickUtils.isFastClick() returns true. Otherwise the click is
     * dropped before any restyle or request.
     */
    @OnClick({R.id.tv_sy, R.id.tv_3y, R.id.tv_6y})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sy:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                switchTab(tvSy);
                date = monthDate[0];
                requestData(type, date, types);
                break;
            case R.id.tv_3y:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                switchTab(tv3y);
                date = monthDate[1];
                requestData(type, date, types);
                break;
            case R.id.tv_6y:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                switchTab(tv6y);
                date = monthDate[2];
                requestData(type, date, types);
                break;
        }
    }

    /**
     * Resets all three tabs to the white background and grey text, then highlights the chosen one.
     * After each call exactly one tab is highlighted.
     */
    private void switchTab(TextView textView) {
        tvSy.setBackgroundResource(R.drawable.my_dialymonthly_gradient_bg_white);
        tv3y.setBackgroundResource(R.drawable.my_dialymonthly_gradient_bg_white);
        tv6y.setBackgroundResource(R.drawable.my_dialymonthly_gradient_bg_white);
        tvSy.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        tv3y.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        tv6y.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        textView.setBackgroundResource(R.drawable.my_dialymonthly_gradient_bg_red);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
    }
}
