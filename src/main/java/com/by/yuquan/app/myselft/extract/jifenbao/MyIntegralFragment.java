/*
 * Shows a points screen: the balance, a daily sign-in card and two task lists, one for the
 * "everyday" group and one for the "sprog" group, all filled from a single server response.
 * onViewCreated builds the Handler and both adapters, and every onResume calls requestData, whose
 * callback posts to that Handler to update views, store the rules text and status labels, and hand
 * new rows to the adapters. Tapping a task button finds that row's status label in statusInfoList,
 * and its index decides whether to claim the task, open the place to do it, or collect the reward.
 * A successful claim, reward or sign-in calls requestData again, so the screen shows server state
 * after each action.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的积分
 */
public class MyIntegralFragment extends BaseFragment {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView, so they hold nothing before
     * that call.
     */
    @BindView(R.id.tv_top_rule)
    TextView tvTopRule;
    @BindView(R.id.rl_sign_layout)
    RelativeLayout rlSignLayout;
    @BindView(R.id.riv_sign_img)
    RoundImageView rivSignImg;
    @BindView(R.id.iv_sign_state_img)
    ImageView ivSignStateImg;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.tv_top_des)
    TextView tvTopDes;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.tv_sign_price)
    TextView tvSignPrice;
    @BindView(R.id.tv_sign_des)
    TextView tvSignDes;
    @BindView(R.id.rv_recyclerview1)
    RecyclerView rvRecyclerview1;
    @BindView(R.id.rv_recyclerview2)
    RecyclerView rvRecyclerview2;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;

    /**
     * Created in initView on the thread running onViewCreated, so Runnables that network callbacks
     * post to it run on that thread's Looper.
     */
    private Handler handler;
    /**
     * Adapter 1 shows the "everyday" group and adapter 2 the "sprog" group, and each sends that
     * group name with its task requests.
     */
    private MyCommonAdapter<HashMap> myCommonAdapter1, myCommonAdapter2;
    /**
     * Rules text taken from info.creditinfo on each load; it stays null until the first success,
     * so the rules link does nothing before then.
     */
    private String creditinfo;
    /**
     * Name shown for points; each load replaces it with info.credit, and it is used in the rule
     * link, the exchange rate text and the rules screen title.
     */
    private String ruleTitle = "积分";
    /**
     * Status labels from data.statusInfo; a task's numeric "status" is an index into it, and
     * positions 0, 1 and 2 choose the button's action. requestData sets it before either adapter
     * gets rows, so convert reads it only after it has been set.
     */
    private ArrayList statusInfoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against container.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_integral_v3, null);
        // Keeps the returned unbinder in the field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before any request so that handler exists when callbacks post to it,
        // and dealData must run before onResume so requestData finds both adapters.
        super.onViewCreated(view, savedInstanceState);
        initView();
        dealData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the record, rules or task screens refreshes
        // the balance and task states.
        requestData();
    }

    private void initView() {
        rightText.setText("明细");
        rightText.setTextColor(Color.parseColor("#666666"));
        rightTextLayout.setVisibility(View.VISIBLE);
        // The "明细" text in the title bar opens MyIntegralRecordActivity.
        rightText.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MyIntegralRecordActivity.class);
            startActivity(intent);
        });
        handler = new Handler();
    }

    private void dealData() {
        // Both lists start empty, and requestData later swaps in full lists through setData.
        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();
        myCommonAdapter1 = new MyCommonAdapter<HashMap>(getContext(), R.layout.item_integral_v3_layout, list1, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap o, int position) {
                try {
                    // The divider is hidden on the first row, so lines appear only between rows.
                    if (position == 0) {
                        holder.getView(R.id.v_line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_title, String.valueOf(o.get("title")));
                    // Shows progress as "完成 (nums/num)"; for example nums 2 and num 5 give "完成
                    // (2/5)".
                    holder.setText(R.id.tv_des, "完成" + " (" + o.get("nums") + "/" + o.get("num") + ")");
                    String type = String.valueOf(o.get("type"));
                    // The status value is parsed as an int and used to look up its label; for
                    // example status "2" with labels [a, b, c] gives c. A non-numeric or
                    // out-of-range status throws, and the catch below leaves the row only partly
                    // bound.
                    Integer index = Integer.valueOf(String.valueOf(o.get("status")));
                    String state = String.valueOf(statusInfoList.get(index));
                    // Only the "已完成" label gets gray text and a gray outline; any other label is
                    // drawn in red.
                    if ("已完成".equals(state)) {
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#BCBCBC"));
                        TextView tvState = holder.getView(R.id.tv_state);
                        tvState.setBackgroundResource(R.drawable.shape_bg_yuan_11_gray_line);
                    } else {
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#D92121"));
                        TextView tvState = holder.getView(R.id.tv_state);
                        tvState.setBackgroundResource(R.drawable.shape_bg_yuan_11_red_line);
                    }
                    holder.setText(R.id.tv_state, state);
                    holder.setText(R.id.tv_integral_price, "+"+o.get("price"));
                    String logo = String.valueOf(o.get("logo"));
                    // A logo containing "http" is loaded as is, and any other value is prefixed
                    // with Url BASEURL. Glide keeps the 200x200 result in its disk cache, skips
                    // the memory cache, and shows integral_sign_img on error or a null model.
                    if (!TextUtils.isEmpty(logo) && logo.contains("http")) {
                        Glide.with(getContext()).load(String.valueOf(o.get("logo"))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).error(R.mipmap.integral_sign_img).fallback(R.mipmap.integral_sign_img).override(200, 200).into((RoundImageView) holder.getView(R.id.riv_img));
                    } else {
                        Glide.with(getContext()).load(Url.getInstance().BASEURL + o.get("logo")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).error(R.mipmap.integral_sign_img).fallback(R.mipmap.integral_sign_img).override(200, 200).into((RoundImageView) holder.getView(R.id.riv_img));
                    }
                    // The lambda captures state, type and position as they were at bind time, so a
                    // tap acts on the values from the last convert for this holder.
                    holder.getView(R.id.tv_state).setOnClickListener(view -> {
                        // The tap is ignored whenever ClickUtils.isFastClick() returns false.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Takes the first label equal to this row's state. Index 0 claims the
                        // task, 1 opens where to do it, and 2 collects the reward, while higher
                        // indexes do nothing. The task id is position + 1, the same key
                        // requestData used to build the row, so row 0 sends "1".
                        for (int i = 0; i < statusInfoList.size(); i++) {
                            if (statusInfoList.get(i).equals(state)) {
                                if (i == 0) {
                                    requestGetTask("everyday", String.valueOf(position + 1));
                                } else if (i == 1) {
                                    goDoTask(type);
                                } else if (i == 2) {
                                    requestGetReward("everyday", String.valueOf(position + 1));
                                }
                                break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure while binding is printed and swallowed, so one bad row does not
                    // stop the others from being drawn.
                    e.printStackTrace();
                }
            }
        });
        rvRecyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets RecyclerView skip re-measuring itself on item changes, and turning off
        // nested scrolling stops the list from handling nested scroll events itself.
        rvRecyclerview1.setHasFixedSize(true);
        rvRecyclerview1.setNestedScrollingEnabled(false);
        rvRecyclerview1.setAdapter(myCommonAdapter1);

        // Binds the same way as adapter 1, but it reuses the local logo string for loading and
        // sends "sprog" as the group.
        myCommonAdapter2 = new MyCommonAdapter<HashMap>(getContext(), R.layout.item_integral_v3_layout, list2, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap o, int position) {
                try {
                    if (position == 0) {
                        holder.getView(R.id.v_line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_title, String.valueOf(o.get("title")));
                    holder.setText(R.id.tv_des, "完成" + " (" + o.get("nums") + "/" + o.get("num") + ")");
                    String type = String.valueOf(o.get("type"));
                    Integer index = Integer.valueOf(String.valueOf(o.get("status")));
                    String state = String.valueOf(statusInfoList.get(index));
                    if ("已完成".equals(state)) {
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#BCBCBC"));
                        TextView tvState = holder.getView(R.id.tv_state);
                        tvState.setBackgroundResource(R.drawable.shape_bg_yuan_11_gray_line);
                    } else {
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#D92121"));
                        TextView tvState = holder.getView(R.id.tv_state);
                        tvState.setBackgroundResource(R.drawable.shape_bg_yuan_11_red_line);
                    }
                    holder.setText(R.id.tv_state, state);
                    holder.setText(R.id.tv_integral_price, "+"+o.get("price"));
                    String logo = String.valueOf(o.get("logo"));
                    if (!TextUtils.isEmpty(logo) && logo.contains("http")) {
                        Glide.with(getContext()).load(logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).error(R.mipmap.integral_sign_img).fallback(R.mipmap.integral_sign_img).override(200, 200).into((RoundImageView) holder.getView(R.id.riv_img));
                    } else {
                        Glide.with(getContext()).load(Url.getInstance().BASEURL+logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).error(R.mipmap.integral_sign_img).fallback(R.mipmap.integral_sign_img).override(200, 200).into((RoundImageView) holder.getView(R.id.riv_img));
                    }
                    holder.getView(R.id.tv_state).setOnClickListener(view -> {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        for (int i = 0; i < statusInfoList.size(); i++) {
                            if (statusInfoList.get(i).equals(state)) {
                                if (i == 0) {
                                    // Same index rule as the everyday list, with "sprog" as the
                                    // group and position + 1 as the task id.
                                    requestGetTask("sprog", String.valueOf(position + 1));
                                } else if (i == 1) {
                                    goDoTask(type);
                                } else if (i == 2) {
                                    requestGetReward("sprog", String.valueOf(position + 1));
                                }
                                break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rvRecyclerview2.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecyclerview2.setHasFixedSize(true);
        rvRecyclerview2.setNestedScrollingEnabled(false);
        rvRecyclerview2.setAdapter(myCommonAdapter2);
    }

    /**
     * Type "1" opens MainTabAcitivity with the extra gohome "/home". Types "2" and "3" both send
     * the route "/invite" with label "邀请好友" to ActivityManager. Every branch, including "4" and
     * any other value, finishes the host activity.
     */
    private void goDoTask(String type) {
        if("1".equals(type)){
            //是去逛逛
            Intent intent =new Intent(getContext(), MainTabAcitivity.class);
            intent.putExtra("gohome","/home");
            startActivity(intent);
            getActivity().finish();
        }else if("2".equals(type)){
            LinkedTreeMap treeMap = new LinkedTreeMap();
            treeMap.put("url", "/invite");
            treeMap.put("type", "0");
            treeMap.put("label","邀请好友");
            // The route map (url, type, label) is handed to ActivityManager, which chooses the
            // screen to open.
            ActivityManager.getInstance().startActivity(getContext(), treeMap);
            getActivity().finish();

        }else if("3".equals(type)){
            //邀请好友
            LinkedTreeMap treeMap = new LinkedTreeMap();
            treeMap.put("url", "/invite");
            treeMap.put("type", "0");
            treeMap.put("label","邀请好友");
            ActivityManager.getInstance().startActivity(getContext(), treeMap);
            getActivity().finish();
        }else if("4".equals(type)){
            getActivity().finish();
        }else{
            getActivity().finish();
        }
    }

    /**
     * Sends the group and task id to MessageService.workTask, wrapping the listener together with
     * this fragment. On success it reloads only when the response code is "0", and failures are
     * ignored.
     */
    private void requestGetTask(String type, String taskId) {
        MessageService.getInstance(getContext()).workTask(type, taskId, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(String.valueOf(map.get("code")))) {
                            requestData();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }

    /**
     * Collects a task's reward through MessageService.taskDraw with the same group and id scheme.
     * As with claiming, it reloads only on code "0", and failures are ignored.
     */
    private void requestGetReward(String type, String taskId) {
        MessageService.getInstance(getContext()).taskDraw(type, taskId, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(String.valueOf(map.get("code")))) {
                            requestData();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }

    /**
     * Loads everything on screen from MySelfService.getIntegralInfo. The success handler posts the
     * view updates to handler, and the whole block sits in one try, so an exception stops the
     * updates after it.
     */
    private void requestData() {
        MySelfService.getInstance(getContext()).getIntegralInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The sign card is shown at the start of every successful load and
                            // hidden by the fail branch.
                            rlSignLayout.setVisibility(View.VISIBLE);
                            // When "data" is missing, nothing beyond the card's visibility
                            // changes.
                            HashMap data = (HashMap) map.get("data");
                            if (data != null) {
                                HashMap user = (HashMap) data.get("user");
                                HashMap info = (HashMap) data.get("info");
                                ruleTitle = String.valueOf(info.get("credit"));
                                // 保存积分名
                                HashMap infoMapCredit = new HashMap();
                                infoMapCredit.put("credit1", ruleTitle);
                                SharedPreferencesUtils.put(getContext(), "titleInfo", new Gson().toJson(infoMapCredit));
                                setTitleName(ruleTitle);
                                tvTopRule.setText(ruleTitle + "规则");
                                // Set before the adapters get new rows, so convert reads the
                                // labels from this response.
                                statusInfoList = (ArrayList) data.get("statusInfo");
                                if (user != null && user.size() > 0) {
                                    // The balance comes from user.credit1 and is left unchanged
                                    // when user is missing or empty.
                                    tvTopPrice.setText(String.valueOf(user.get("credit1")));
                                }
                                if (info != null && info.size() > 0) {
                                    String isSign = String.valueOf(info.get("isSign"));//签到状态
                                    String isNum = String.valueOf(info.get("isNum"));//连续签到天数
                                    String price = String.valueOf(info.get("price"));//每日赠送积分
                                    String day = String.valueOf(info.get("day"));//特殊的连续签到天数
                                    String dayPrice = String.valueOf(info.get("dayPrice"));//特殊的连续签到天数奖励
                                    // For example isNum "3" shows "连续签到3天".
                                    tvSignState.setText("连续签到" + isNum + "天");
                                    try {
                                        // The reward includes the bonus once the streak reaches
                                        // the special day. For example isNum 7, day 7, price 5 and
                                        // dayPrice 10 give "+15", while isNum 6 gives "+5". A
                                        // missing field turns into the text "null", which passes
                                        // the empty check, fails parseInt, and the catch then
                                        // shows just "+price".
                                        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(dayPrice) && !TextUtils.isEmpty(day)) {
                                            int isNumValue = Integer.parseInt(isNum);
                                            int priceValue = Integer.parseInt(price);
                                            int dayValue = Integer.parseInt(day);
                                            int dayPriceValue = Integer.parseInt(dayPrice);
                                            if (isNumValue >= dayValue) {
                                                tvSignPrice.setText("+" + String.valueOf(priceValue + dayPriceValue));
                                            } else {
                                                tvSignPrice.setText("+" + price);
                                            }
                                        } else {
                                            tvSignPrice.setText("+" + price);
                                        }
                                    } catch (Exception e) {
                                        tvSignPrice.setText("+" + price);
                                        e.printStackTrace();
                                    }
                                    // Only isSign "0" leaves the card clickable with the clock
                                    // button showing. Any other value shows the check image, the
                                    // streak and "完成今日签到", and hides the clock.
                                    if ("0".equals(isSign)) {
                                        rlSignLayout.setClickable(true);
                                        tvSignDes.setText("开始每日签到");
                                        ivSignStateImg.setVisibility(View.GONE);
                                        tvSignState.setVisibility(View.GONE);
                                        tvClock.setVisibility(View.VISIBLE);
                                    } else {
                                        rlSignLayout.setClickable(false);
                                        tvSignDes.setText("完成今日签到");
                                        ivSignStateImg.setVisibility(View.VISIBLE);
                                        tvSignState.setVisibility(View.VISIBLE);
                                        tvClock.setVisibility(View.GONE);
                                    }
                                    creditinfo = String.valueOf(info.get("creditinfo"));//积分规则
                                    String mn = String.valueOf(info.get("mn"));//最小可兑换积分
                                    String attorn = String.valueOf(info.get("attorn"));//多少积分可以换1元钱
                                    // For example attorn 100, name 积分 and mn 500 give
                                    // "100积分=1元，最小兑换积分为500个积分".
                                    tvTopDes.setText(attorn + ruleTitle + "=1元，最小兑换" + ruleTitle + "为" + mn + "个" + ruleTitle);
                                    HashMap everyday = (HashMap) info.get("everyday");//每日任务
                                    HashMap sprog = (HashMap) info.get("sprog");
                                    ArrayList list1 = new ArrayList();
                                    ArrayList list2 = new ArrayList();
                                    // Rows are read by the keys "1" to "n", where n is the map
                                    // size; for example size 3 reads "1", "2" and "3", and a
                                    // missing key adds a null row. When a group comes back empty
                                    // or absent, its adapter keeps its previous rows.
                                    if (everyday != null && everyday.size() > 0) {
                                        list1.clear();
                                        for (int i = 0; i < everyday.size(); i++) {
                                            list1.add((HashMap) everyday.get(String.valueOf(i + 1)));
                                        }
                                        myCommonAdapter1.setData(list1);
                                        myCommonAdapter1.notifyDataSetChanged();
                                    }
                                    if (sprog != null && sprog.size() > 0) {
                                        list2.clear();
                                        for (int i = 0; i < sprog.size(); i++) {
                                            list2.add((HashMap) sprog.get(String.valueOf(i + 1)));
                                        }
                                        myCommonAdapter2.setData(list2);
                                        myCommonAdapter2.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                // The fail path only hides the sign card, and it checks rlSignLayout for null
                // before touching it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rlSignLayout != null) {
                            rlSignLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, this));
    }

    /**
     * ButterKnife sends taps on these four ids here. The clock button signs in, the rule link
     * opens the rules screen, and exchange opens the "/mall/myPoints" route.
     */
    @OnClick({R.id.tv_top_rule, R.id.tv_top_exchange, R.id.rl_sign_layout, R.id.tv_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock:
                // Each case returns early when ClickUtils.isFastClick() returns false.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                requestSign();
                break;
            case R.id.tv_top_rule:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The rules screen opens only after a load has filled creditinfo, and it receives
                // the rules text and the current points name.
                if (!TextUtils.isEmpty(creditinfo)) {
                    Intent intent = new Intent(getContext(), MyIntegralRulesActivity.class);
                    intent.putExtra("rules", creditinfo);
                    intent.putExtra("title", ruleTitle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_top_exchange:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                LinkedTreeMap treeMap = new LinkedTreeMap();
                treeMap.put("url", "/mall/myPoints");
                treeMap.put("label", "积分兑换");
                ActivityManager.getInstance().startActivity(getContext(), treeMap);
                break;
        }
    }

    /**
     * Signs in through MessageService.singinTask. On code "0" it shows a centered toast and
     * switches the card to the signed state right away, then calls requestData to refresh the
     * balance, streak and reward. Failures are ignored.
     */
    private void requestSign() {
        MessageService.getInstance(getContext()).singinTask(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(String.valueOf(map.get("code")))) {
                            Toast toast = Toast.makeText(getContext(), "完成今日签到", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            tvSignDes.setText("完成今日签到");
                            ivSignStateImg.setVisibility(View.VISIBLE);
                            tvSignState.setVisibility(View.VISIBLE);
                            tvClock.setVisibility(View.GONE);
                            requestData();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }
}
