/*
 * Shows the user's earnings in a fragment: overall totals, figures for today, yesterday and this
 * month, and optionally order counts. Taps open the withdraw, record and detail screens.
 * onViewCreated sets the title and requests order counts once. dealData runs on every resume and
 * whenever the fragment becomes visible; each time it recomputes the date strings, creates a new
 * Handler and requests the earnings again. Both network callbacks write to views only through that
 * handler, and onViewClicked passes the date strings from the latest dealData as extras to the
 * detail screen.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MyProfitV3Fragment extends BaseFragment {
    /**
     * The fields below are filled by MyProfitV3Fragment_ViewBinding when onCreateView binds the
     * layout, and they are null after unbind. Each id must exist in activity_myprofit_v3 with the
     * declared type.
     */
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_ljdz_value)
    TextView tvLjdzValue;
    @BindView(R.id.tv_ytx_value)
    TextView tvYtxValue;
    @BindView(R.id.tv_djs_value)
    TextView tvDjsValue;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ckxq_01)
    TextView tvCkxq01;
    @BindView(R.id.tv_ygsy_value_01)
    TextView tvYgsyValue01;
    @BindView(R.id.tv_zcygyj_value_01)
    TextView tvZcygyjValue01;
    @BindView(R.id.tv_xjygyj_value_01)
    TextView tvXjygyjValue01;
    @BindView(R.id.tv_ckxq_02)
    TextView tvCkxq02;
    @BindView(R.id.tv_ygsy_value_02)
    TextView tvYgsyValue02;
    @BindView(R.id.tv_zcygyj_value_02)
    TextView tvZcygyjValue02;
    @BindView(R.id.tv_xjygyj_value_02)
    TextView tvXjygyjValue02;
    @BindView(R.id.tv_tdygyj_value_02)
    TextView tvTdygyjValue02;
    @BindView(R.id.tv_ckxq_03)
    TextView tvCkxq03;
    @BindView(R.id.tv_ygsy_value_03)
    TextView tvYgsyValue03;
    @BindView(R.id.tv_zcygyj_value_03)
    TextView tvZcygyjValue03;
    @BindView(R.id.tv_xjygyj_value_03)
    TextView tvXjygyjValue03;
    @BindView(R.id.tv_tdygyj_value_03)
    TextView tvTdygyjValue03;
    @BindView(R.id.tv_btygyj_value_03)
    TextView tvBtygyjValue03;
    @BindView(R.id.order_content_layout)
    LinearLayout order_content_layout;
    @BindView(R.id.benyue_order_num)
    TextView benyue_order_num;
    @BindView(R.id.all_order_num)
    TextView all_order_num;

    /**
     * Recreated by every dealData call. Both request callbacks post their UI updates through
     * whichever instance is current.
     */
    private Handler handler;
    /**
     * Set in dealData and sent as the date extra when a detail link is tapped. Today's and
     * yesterday's dates use the short pattern; ym uses the third short pattern.
     */
    private String ymd_today;
    private String ymd_yesterday;
    private String ym;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the layout root's own layout parameters. mView and
        // unbinder come from BaseFragment and are set before the view is returned.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.activity_myprofit_v3, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order counts are requested only here, once per view creation, while earnings are
        // refreshed on every resume.
        initView();
        getOrders();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the earnings each time the fragment returns to the foreground, so values are
        // fetched again after coming back from any screen it opened.
        dealData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs while the view is not bound, the label writes in requestData's callback
        // throw inside its try block and are only printed.
        if (isVisibleToUser) {
            dealData();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        this.setTitleName("收益报表");
        setBackBtnVisibility(View.GONE);

    }

    /**
     * 请求获取数据
     */
    private void dealData() {
        // new Handler() binds to the calling thread's looper. When called from onResume or
        // setUserVisibleHint, that is the main thread, so the posted Runnables can touch views.
        handler = new Handler();
        // 获取本月
        ym = DateUtils.DateToString(new Date(), DateUtils.DATE_TO_STRING_SHORT_PATTERN_3);
        ymd_today = DateUtils.DateToString(new Date(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        Calendar calendar = Calendar.getInstance();
        // Subtracting one day with Calendar rolls over the month and year. For example, on the
        // first of March it gives the last day of February.
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        ymd_yesterday = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        requestData();

    }

    private void requestData() {
        // The listener is wrapped together with the fragment in OnLoadLifefulListener before it is
        // handed to the service.
        MySelfService.getInstance(getContext()).getMyProfitInfoV3(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                // The response is handled on the handler's thread, not the callback's thread,
                // before any view is touched.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            HashMap data = (HashMap) msg.get("data");

                            // A missing or empty data map leaves every label unchanged.
                            if (data != null && data.size() > 0) {
                                HashMap total = (HashMap) data.get("total");
                                HashMap today = (HashMap) data.get("today");
                                HashMap yesterday = (HashMap) data.get("yesterday");
                                HashMap month = (HashMap) data.get("month");
                                String operate = String.valueOf(total.get("operator"));
                                // String.valueOf on a missing key gives the text "null", so an
                                // absent field shows as null rather than blank. A missing total,
                                // today, yesterday or month map throws NullPointerException; the
                                // catch prints it, and every label after that point stays
                                // untouched.
                                tvTopPrice.setText(String.valueOf(total.get("credit3")));
                                tvLjdzValue.setText(String.valueOf(total.get("sum_price")));
                                tvYtxValue.setText(String.valueOf(total.get("withdraw")));
                                tvDjsValue.setText(String.valueOf(total.get("unliquidated")));
                                // Rows 01, 02 and 03 read from the today, yesterday and month maps
                                // in turn, using keys with the matching prefix, so each section
                                // depends only on its own map.
                                tvYgsyValue01.setText(String.valueOf(today.get("today_payment")));
                                tvYgsyValue02.setText(String.valueOf(yesterday.get("yesterday_payment")));
                                tvYgsyValue03.setText(String.valueOf(month.get("thismonth_payment")));
                                tvZcygyjValue01.setText(String.valueOf(today.get("today_self_payment")));
                                tvZcygyjValue02.setText(String.valueOf(yesterday.get("yesterday_self_payment")));
                                tvZcygyjValue03.setText(String.valueOf(month.get("thismonth_self_payment")));
                                tvXjygyjValue01.setText(String.valueOf(today.get("today_team_payment")));
                                tvXjygyjValue02.setText(String.valueOf(yesterday.get("yesterday_team_payment")));
                                tvXjygyjValue03.setText(String.valueOf(month.get("thismonth_team_payment")));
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


    public void setBackBtnVisibility(int i) {
        titleBarBack.setVisibility(i);
    }

    /**
     * Bound by the ViewBinding class to five views. The intent is started only when
     * ClickUtils.isFastClick() returns true, so that call gates every navigation.
     */
    @OnClick({R.id.tv_mx, R.id.tv_cash, R.id.tv_ckxq_01, R.id.tv_ckxq_02, R.id.tv_ckxq_03})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.tv_cash:
                    intent.setClass(getContext(), ExtractCash_tx_Activity.class);
                    break;
                case R.id.tv_mx:
                    intent.setClass(getContext(), ProfitRecordV3Activity.class);
                    break;
                // The three detail links open the same screen with different extras: 01 sends
                // "day" with ymd_today, 02 sends "day" with ymd_yesterday, and 03 sends "month"
                // with ym.
                case R.id.tv_ckxq_01:
                    intent.setClass(getContext(), MyProfitDetailV3Activity.class);
                    intent.putExtra("type", "day");
                    intent.putExtra("date", ymd_today);
                    break;
                case R.id.tv_ckxq_02:
                    intent.setClass(getContext(), MyProfitDetailV3Activity.class);
                    intent.putExtra("type", "day");
                    intent.putExtra("date", ymd_yesterday);
                    break;
                case R.id.tv_ckxq_03:
                    intent.setClass(getContext(), MyProfitDetailV3Activity.class);
                    intent.putExtra("type", "month");
                    intent.putExtra("date", ym);
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    /**
     * 订单warp初始化
     */
    private void setOrderData(HashMap data) {
        // Uses the handler field that dealData creates, so the order counts are written on that
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // monthtotal and total are shown as text, and missing keys show as null. Any
                    // exception is swallowed and leaves the layout as it was.
                    String benyueordernum = String.valueOf(data.get("monthtotal"));
                    String allordernum = String.valueOf(data.get("total"));

                    all_order_num.setText(allordernum);
                    benyue_order_num.setText(benyueordernum);
                    order_content_layout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
    }

    private void hideOrderLayout() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                order_content_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取订单
     */
    private void getOrders() {
        // A null USER_CONFIG hides the order section without sending any request.
        if (AppApplication.USER_CONFIG != null) {
            // String.valueOf lets the check work for any value type. A missing IS_ORDER gives
            // "null", which is not "0", so the section stays visible and the request is sent.
            if ("0".equals(String.valueOf(AppApplication.USER_CONFIG.get("IS_ORDER")))) {
                order_content_layout.setVisibility(View.GONE);
                return;
            } else {
                // The section is shown before the request, and the callbacks hide it again on
                // failure.
                order_content_layout.setVisibility(View.VISIBLE);
            }
            MySelfService.getInstance(getContext()).getOrders(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    // Only a code whose string form is exactly "0" counts as success. An Integer 0
                    // passes, but a Double 0.0 becomes "0.0" and hides the section.
                    if (msg == null || !"0".equals(String.valueOf(msg.get("code")))) {
                        hideOrderLayout();
                        return;
                    }
                    HashMap data = (HashMap) msg.get("data");
                    if (data != null) {
                        setOrderData(data);
                    } else {
                        hideOrderLayout();
                    }
                }

                @Override
                public void fail(HashMap msg) {
                    hideOrderLayout();
                }
            }, this));
        } else {
            order_content_layout.setVisibility(View.GONE);
        }
    }
}
