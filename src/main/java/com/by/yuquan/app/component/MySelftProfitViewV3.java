/*
 * Shows the signed-in user's earnings totals and order counts on a profile screen. It refreshes
 * both every time its window becomes visible. Network results from LoginService and MySelfService
 * arrive through callbacks and are posted through a Handler made in the constructor before any
 * view is touched. Cached SharedPreferences values decide the signed-out state: an empty USERINFO
 * means zeros and a login screen on tap, and an empty TOKEN means zero order counts. The user
 * record returned by the service is written back into USERINFO, so the cache follows the last
 * successful load.
 */
package com.by.yuquan.app.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

public class MySelftProfitViewV3 extends BaseVewLinearlayout {
    @BindView(R.id.lookDetails)
    LinearLayout lookDetails;
    @BindView(R.id.tv_ljygsy)
    TextView tvLjygsy;

    @BindView(R.id.one_txt)
    TextView one_txt;

    @BindView(R.id.one_numer)
    TextView one_numer;
    @BindView(R.id.two_txt)
    TextView two_txt;
    @BindView(R.id.two_numer)
    TextView two_numer;
    @BindView(R.id.three_txt)
    TextView three_txt;
    @BindView(R.id.three_numer)
    TextView three_numer;

    @BindView(R.id.order_content_layout)
    LinearLayout order_content_layout;

    @BindView(R.id.benyue_order_num)
    TextView benyue_order_num;
    @BindView(R.id.all_order_num)
    TextView all_order_num;


    private Context mContxt;
    /**
     * Created in the constructor, so it is bound to the Looper of the thread that built the view,
     * and callback results are posted there.
     */
    private Handler handler;

    public MySelftProfitViewV3(Context context) {
        super(context);
        mContxt=context;
        View view= LayoutInflater.from(mContxt).inflate(R.layout.myselft_profit_layout_v3,this);
        // Binding has to follow inflation, because it looks the annotated views up in the inflated
        // tree.
        ButterKnife.bind(this,view);
        initView();
    }

    private void initView(){
        handler=new Handler();
    }
    @OnClick(R.id.lookDetails)
    public void onViewClicked() {
        // The click is ignored whenever ClickUtils.isFastClick returns false.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The USERINFO value is turned into a string and checked for emptiness. Empty goes to
        // login; anything else opens the profit detail screen.
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContxt,"USERINFO","")))){
            Intent intent=new Intent(mContxt,MyLoginSelectActivity.class);
            mContxt.startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), MyProfitV4Activity.class);
            mContxt.startActivity(intent);
        }
    }


    @OnClick(R.id.helf_layout)
    public void onHelfLayoutClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Shows a one-button informational dialog whose listener only dismisses it, whatever the
        // confirm flag is.
        new NoTransactionPwdDialog(getContext(), R.style.common_dialog,"在平台累计赚取的佣金金额", "确定", new NoTransactionPwdDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).show();
    }



    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.i("YYF", "=====YYF=======onWindowVisibilityChanged======");
        // Both loads rerun on every transition to VISIBLE, so returning to the screen refetches
        // profit and orders.
        if(visibility==VISIBLE) {
            setProfit();
            getOrders();
        }
    }

    /**
     * A key missing from data becomes the text "null" through String.valueOf. The layout is shown
     * again in case an earlier failure hid it.
     */
    private void setOrderData(HashMap data){

        handler.post(new Runnable() {
            @Override
            public void run() {

                String monthtotal=String.valueOf(data.get("monthtotal"));
                String total=String.valueOf(data.get("total"));

                all_order_num.setText(total);
                benyue_order_num.setText(monthtotal);

                order_content_layout.setVisibility(VISIBLE);
            }
        });

    }
    private void hideOrderLayout(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                order_content_layout.setVisibility(GONE);
            }
        });
    }
    /**
     * The order block is hidden when USER_CONFIG is null or its IS_ORDER value reads "0".
     * Otherwise it is shown, with zeros when there is no token, or with counts from the service. A
     * success needs code "0" plus a non-null data map; anything else, including fail, hides the
     * block.
     */
    private void getOrders(){
        if(AppApplication.USER_CONFIG!=null) {

            if ("0".equals(String.valueOf(AppApplication.USER_CONFIG.get("IS_ORDER")))) {
                order_content_layout.setVisibility(GONE);
                return;
            } else {
                order_content_layout.setVisibility(VISIBLE);
                if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN","")))){
                    all_order_num.setText("0");
                    benyue_order_num.setText("0");
                }else {
                    MySelfService.getInstance(getContext()).getOrders(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap msg) {
                            if (msg != null && "0".equals(String.valueOf(msg.get("code")))) {
                                HashMap data = (HashMap) msg.get("data");
                                if (data != null) {
                                    setOrderData(data);
                                } else {
                                    hideOrderLayout();
                                }
                            }else {
                                hideOrderLayout();
                            }
                        }

                        @Override
                        public void fail(HashMap msg) {
                            hideOrderLayout();
                        }
                    });
                }
            }
        }else {
            order_content_layout.setVisibility(GONE);
        }
    }
    /**
     * Without cached USERINFO all four amounts show 0.00. Otherwise the user record is fetched,
     * saved back to USERINFO as JSON, and four of its fields are shown. On fail nothing changes,
     * so earlier text stays.
     */
    public void setProfit(){
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContxt,"USERINFO","")))){
            tvLjygsy.setText("0.00");
            one_numer.setText("0.00");
            two_numer.setText("0.00");
            three_numer.setText("0.00");
        }else {

            LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The try catches a failed cast when "data" is not a HashMap. The
                            // stack trace is printed and the labels are left as they were.
                            try {
                                HashMap data = (HashMap) msg.get("data");
                                if (data != null) {
                                    SharedPreferencesUtils.put(mContxt, "USERINFO", new Gson().toJson(data));
                                    tvLjygsy.setText(String.valueOf(data.get("sum_payment")));

                                    one_numer.setText(String.valueOf(data.get("today_payment_share")));

                                    two_numer.setText(String.valueOf(data.get("thismonth_payment")));

                                    three_numer.setText(String.valueOf(data.get("last_month_Settlement")));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
                @Override
                public void fail(HashMap msg) {

                }
            });
        }
    }

}
