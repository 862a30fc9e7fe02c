/*
 * Runs the sign-in (check-in) screen: it loads the user's task and sign-in data, shows points,
 * streak text and two task lists, and signs the user in when the button is pressed. Every network
 * result goes through one Handler built in initHandler: message 0 carries the loaded data into
 * initDataView, and message 1 marks the button as signed and reloads. The button's own text is the
 * shared sign-in state, read by onQiandaoClick and written by the handler. Scrolling fades the
 * transparent title bar to white and darkens its text and back icon to match.
 */
package com.by.yuquan.app.myselft.signin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SigninActivityAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.DialogActivity_qiandao;
import com.by.yuquan.app.base.NoSrollListView;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SigninFragment extends BaseFragment {

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.titlebar_layout)
    public LinearLayout titlebar_layout;//标题栏

    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;//列表

    @BindView(R.id.eventday_list)
    public NoSrollListView eventday_list;//临时活动-每日活动
    @BindView(R.id.newwork_list)
    public NoSrollListView newwork_list;//新手任务

    public SigninActivityAdapter eventday_adapter;
    public SigninActivityAdapter newwork_adapter;

    @BindView(R.id.jifen_number)
    public TextView jifen_number;
    @BindView(R.id.jiandao_info)
    public TextView jiandao_info;
    @BindView(R.id.tv_wd_text)
    public TextView tv_wd_text;
    @BindView(R.id.qiandao_btn)
    public Button qiandao_btn;

    /**
     * Back-arrow drawable whose tint is changed by initView, TitleAlphaChange and onDestroy; the
     * same instance is set as the icon background each time.
     */
    private Drawable backDrawable;
    /**
     * Both lists are handed to the adapters in initView, so initDataView clears and refills them
     * in place rather than replacing them, which keeps the adapters pointing at the live data.
     */
    public ArrayList eventdayData = new ArrayList();//每日
    public ArrayList newworkData = new ArrayList();//新手

    private Handler handler;

    /**
     * The button showing exactly this text is the only record that today's sign-in is done;
     * onQiandaoClick compares against it.
     */
    private String yiqiandao = "已签到";//按钮状态

    @BindView(R.id.titlebar_back_icon)
    public ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    public TextView titleBar_title;

    /**
     * Rule text for the dialog; it stays empty until initDataView fills it, and guizeOnClick
     * checks for that.
     */
    private String qiandao_info = "";//规则


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.signinfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before initData runs, because its callbacks post to it; initView
        // must run before data arrives, because initDataView notifies the adapters it creates.
        initHandler();
        initView();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        // Reloads each time the screen returns, so points and sign-in state update after leaving,
        // for example after binding a phone number.
        initData();
        super.onResume();
    }

    private void initHandler() {
        // Network callbacks only send messages here; the view updates happen on the thread whose
        // Looper this Handler was created on, the one calling onViewCreated.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Loaded data arrived, so a button disabled by an earlier failed load becomes
                    // clickable again.
                    case 0:
                        HashMap dataMap = (HashMap) msg.obj;
                        qiandao_btn.setClickable(true);
                        initDataView(dataMap);
                        break;
                    
                    // Sign-in succeeded: mark the button at once, then reload to get the new
                    // points and streak.
                    case 1:
                        qiandao_btn.setText(yiqiandao);
                        initData();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing extra here.
                return false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        setTitleName("签到");
        right_text.setText("签到规则");
        right_text_layout.setVisibility(View.VISIBLE);
        right_text.setTextColor(Color.parseColor("#FFFFFF"));
        setTitleColor("#FFFFFF");

        // The bar starts fully transparent; TitleAlphaChange brings it to opaque white as the page
        // scrolls.
        titlebar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));//标题栏背景透明

        backDrawable = getResources().getDrawable(R.mipmap.loginregister_back);

        eventday_adapter = new SigninActivityAdapter(SigninFragment.this, eventdayData, 0);
        newwork_adapter = new SigninActivityAdapter(SigninFragment.this, newworkData, 1);
        eventday_list.setAdapter(eventday_adapter);
        newwork_list.setAdapter(newwork_adapter);

        // White tint so the arrow shows on the transparent bar, matching the white title and rule
        // text set above.
        backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN));
        titlebar_back_icon.setBackground(backDrawable);

        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断滚动距离scrollY，决定透明度
                Log.i("===", "==" + scrollY);
                // The fade finishes after 200 px of scroll.
                TitleAlphaChange(scrollY, 200);
            }
        });
    }

    //方法:根据ScrollView的滚动，改变头部的透明度
    private void TitleAlphaChange(int scrollY, float titleHeight) {
        // Fraction of the fade range scrolled: scrollY 100 over 200 gives 0.5, and scrollY 300
        // gives 1.5.
        float percent = Math.abs(scrollY) / Math.abs(titleHeight);
        if (titlebar_layout != null && titlebar_back_icon != null && right_text != null && titleBar_title != null) {
            // 0.5 gives alpha 127; 1.5 gives 382, which is clamped to 255 just below so the colour
            // stays valid.
            int alpha = (int) (255 * percent);
            if (alpha >= 255) {
                alpha = 255;
            }
            titlebar_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            // Text and icon grey runs opposite to the background: alpha 127 gives grey 128, and
            // alpha 255 gives black on opaque white.
            titleBar_title.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
            right_text.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
            backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha), PorterDuff.Mode.SRC_IN));
            titlebar_back_icon.setBackground(backDrawable);
        }
    }


    @OnClick(R.id.titleBar_back)
    public void back() {
        getActivity().finish();
    }


    private void initDataView(HashMap dataMap) {
        // Expected shape: "user" holds credit1 (the point balance), and "info" holds the sign
        // flag, streak numbers, the credit name, the rule text and the two task maps.
        HashMap userMap = (HashMap) dataMap.get("user");
        HashMap infoMap = (HashMap) dataMap.get("info");
        if (infoMap != null) {
            String isSign = String.valueOf(infoMap.get("isSign"));
            // "1" means already signed today; any other value leaves the button text as it is.
            if ("1".equals(isSign)) {
                qiandao_btn.setText(yiqiandao);
            }
            String credit1 = String.valueOf(userMap.get("credit1"));
            jifen_number.setText(credit1);

            String credit = String.valueOf(infoMap.get("credit"));
            // With isNum 3, day 7 and dayPrice 10 this reads as the current 3-day streak, then,
            // after the HTML line break, 10 credits for a 7-day streak; Html.fromHtml turns the
            // <br/> into a new line.
            String str = "你已连续签到" + infoMap.get("isNum") + "天<br/>连续签到" + infoMap.get("day") + "天," + "即可获得" + infoMap.get("dayPrice") + "个" + credit;
            jiandao_info.setText(Html.fromHtml(str));
            tv_wd_text.setText("我的" + credit);
            HashMap meiRiMap = (HashMap) infoMap.get("everyday");
            HashMap xinShouMap = (HashMap) infoMap.get("sprog");
            // The rule text shown later by guizeOnClick.
            qiandao_info = String.valueOf(infoMap.get("info"));
            eventdayData.clear();
            // Task maps are keyed by the strings "1" to "n"; a map with three entries is read as
            // keys "1", "2", "3" and added in that order.
            for (int i = 1; i <= meiRiMap.size(); i++) {
                eventdayData.add(meiRiMap.get(String.valueOf(i)));
            }
            newworkData.clear();
            for (int i = 1; i <= xinShouMap.size(); i++) {
                newworkData.add(xinShouMap.get(String.valueOf(i)));
            }
            // The lists were changed in place, so the adapters are only told to redraw.
            eventday_adapter.notifyDataSetChanged();
            newwork_adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.qiandao_btn)
    public void onQiandaoClick() {
        // Does nothing once the button shows the signed text.
        if (!yiqiandao.equals(qiandao_btn.getText())) {
            // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String phone = UserInfoUtils.getInstance(getContext()).getMobile();
            // Signing in needs a bound phone number; without one the user is sent to bind a number
            // and no sign-in request is made.
            if (TextUtils.isEmpty(phone)) {
                Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (JVerificationInterface.checkVerifyEnable(getContext())) {
                    if (AppApplication.USER_CONFIG != null) {
                        // Login mode "1" or "2", with one-tap verification available, binds
                        // through JpushLoginUtils using the user's token; every other case opens
                        // the mobile login screen.
                        if ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {//1 2
                            JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
                        } else {
                            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                            // isBind true and isAllowJump false ask the login screen to bind a
                            // number for the current user.
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                            getActivity().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        getActivity().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump", false);
                    intent.putExtra("isBind", true);
                    getActivity().startActivity(intent);
                }
                return;
            }
            // The listener is wrapped together with this fragment; success only sends message 1,
            // and a failure changes nothing.
            MessageService.getInstance(getContext()).singinTask(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap dataMap) {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void fail(HashMap dataMap) {
                }
            }, this));
        }
    }

    public void initData() {
        MessageService.getInstance(getContext()).getTaskMessage(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap dataMap) {
                try {
                    // The payload sits under "data"; if it is missing, nothing is sent, and an
                    // exception thrown while reading it is dropped.
                    HashMap map = (HashMap) dataMap.get("data");
                    if (map != null) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = map;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(HashMap dataMap) {
                // On failure the button is made unclickable until a later successful load resets
                // it in message 0.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qiandao_btn != null) {
                            qiandao_btn.setClickable(false);
                            qiandao_btn.setFocusableInTouchMode(false);
                        }
                    }
                });
            }
        }, this));
    }

    @OnClick(R.id.right_text_layout)
    public void guizeOnClick() {
        // Shows the rules once initDataView has filled them; before that, the user is asked to
        // wait.
        if (!TextUtils.isEmpty(qiandao_info)) {
            Intent intent = new Intent(getContext(), DialogActivity_qiandao.class);
            intent.putExtra("content", qiandao_info);
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(getContext(), "请稍等...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        // Sets the back arrow's tint back to black as the fragment is destroyed.
        backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 0, 0, 0), PorterDuff.Mode.SRC_IN));
        titlebar_back_icon.setBackground(backDrawable);
        super.onDestroy();
    }
}
