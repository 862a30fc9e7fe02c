/*
 * Shows the user's earnings screen: totals, per-platform estimates, settlement figures and today's
 * and yesterday's payments, all filled from one HashMap. The map comes either from the launching
 * Intent's "data" extra or from MySelfService.getMyShouyiInfo. In both cases it travels as a
 * what==0 Message to a Handler, which stores it in the data field and writes it into the bound
 * views. Tapping one of three platform rows marks that row and requests again with type 1, 2 or 3.
 * Info taps open DialogActivity_1 with texts from the last stored map, so they do nothing until a
 * map has arrived.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.DialogActivity_1;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ProfitMainActivity extends BaseActivity {

    //右侧标题
    @BindView(R.id.right_text)
    public TextView right_text;
    //右侧标题布局
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;

    @BindView(R.id.credit3)
    public TextView credit3;
    @BindView(R.id.sum_price)
    public TextView sum_price;
    //可提现金额
    @BindView(R.id.withdraw)
    public TextView withdraw;
    //待结算
    @BindView(R.id.unliquidated)
    public TextView unliquidated;

    //淘宝预估收益
    @BindView(R.id.tb_checked)
    public LinearLayout tb_checked;
    /**
     * Filled as "(￥value)" from the "tb_sum_price" key; tb_checked above is only the marker shown
     * when this row is selected.
     */
    @BindView(R.id.tb_sum_price)
    public TextView tb_sum_price;

    //京东预估收益
    @BindView(R.id.jd_checked)
    public LinearLayout jd_checked;
    @BindView(R.id.jd_sum_price)
    public TextView jd_sum_price;

    //pdd预估收益
    @BindView(R.id.pdd_checked)
    public LinearLayout pdd_checked;
    @BindView(R.id.pdd_sum_price)
    public TextView pdd_sum_price;

    @BindView(R.id.last_month_Settlement)
    public TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    public TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    public TextView last_month_payment;
    //今日付款笔数
    @BindView(R.id.today_payment)
    public TextView today_payment;
    @BindView(R.id.today_payment_share)
    public TextView today_payment_share;
    //昨日付款笔数
    @BindView(R.id.yesterday_payment)
    public TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    public TextView yesterday_share;

    //保存数据
    private HashMap data;

    /**
     * Built in onCreate without a Looper argument, so it uses the main thread's Looper and
     * initDataView runs on the UI thread, including for results posted from the service callback.
     */
    private Handler handler;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        // Binding must come before initData, because a map from the Intent is posted at once and
        // rendering touches these views; the handler must also exist first, or initData's
        // sendMessage throws into its empty catch.
        unbinder = ButterKnife.bind(this);
        try{
            initHandler();
        }catch (Exception e){

        }
        initView();
        initData();
    }

    private  void initView(){
        setTitleName("我的收益");
        right_text.setText("明细");
        right_text.setTextColor(Color.parseColor("#FF666666"));

        right_text_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Handler
     */
    private void initHandler() throws Exception{
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what==0 is handled, and both producers use it. Saving the map into data
                // before rendering lets onRemindClick later read the remind texts from the same
                // response.
                if (msg.what == 0) {
                    data = (HashMap) msg.obj;
                    initDataView((HashMap) msg.obj);
                }

                // Returning false lets the Handler's own handleMessage run afterwards; this class
                // does not override it.
                return false;
            }
        });
    }

    /**
     * The title, the body text and a fixed confirm label are sent as extras keyed title, content
     * and confirm.
     */
    private void creatDialog(String title,String content){
        Intent it = new Intent(this, DialogActivity_1.class);
        it.putExtra("title", title);
        it.putExtra("content", content);
        it.putExtra("confirm", "知道了");
        startActivity(it);
    }

    private void initDataView(HashMap msg){
        // A null map, such as a response without a "data" entry, leaves every view unchanged.
        if(msg!=null) {
            // Values are joined as they arrive, with no rounding or formatting, so 12.5 shows as
            // ￥12.5.
            credit3.setText(String.valueOf(msg.get("credit3")));
            sum_price.setText("￥" + msg.get("sum_price"));
            withdraw.setText("￥" + msg.get("withdraw"));
            unliquidated.setText("￥" + msg.get("unliquidated"));

            tb_sum_price.setText("(￥" + msg.get("tb_sum_price") + ")");
            jd_sum_price.setText("(￥" + msg.get("jd_sum_price") + ")");
            pdd_sum_price.setText("(￥" + msg.get("pdd_sum_price") + ")");

            last_month_Settlement.setText("￥" + msg.get("last_month_Settlement"));
            // This reads the key "thismonth_Settlement" with a capital S. String.valueOf turns a
            // missing value into the text "null", which is replaced with 0: an absent key renders
            // ￥0, while 88 renders ￥88.
            String thismonth_settlement_ = String.valueOf(msg.get("thismonth_Settlement"));
            if(TextUtils.isEmpty(thismonth_settlement_) || "null".equals(thismonth_settlement_)){
                thismonth_settlement_ = "0";
                this.thismonth_settlement.setText("￥"+thismonth_settlement_);
            }else {
                this.thismonth_settlement.setText("￥"+thismonth_settlement_);
            }


            last_month_payment.setText("￥" + msg.get("last_month_payment"));
            today_payment.setText(String.valueOf(msg.get("today_payment")));
            today_payment_share.setText("￥" + msg.get("today_payment_share"));
            yesterday_payment.setText(String.valueOf(msg.get("yesterday_payment")));
            yesterday_share.setText("￥" + msg.get("yesterday_share"));
        }
    }

    /**
     * Actiity初时化数据
     */
    private void initData(){
        try{
            // A map passed in by the caller is rendered directly and skips the network call;
            // without one, type 1 is requested. Any exception here, such as a ClassCastException
            // from a non-HashMap extra, is discarded and the views stay as laid out.
            HashMap mData = (HashMap) getIntent().getSerializableExtra("data");
            if(mData!=null){
                Message msg = new Message();
                msg.what = 0;
                msg.obj = mData;
                handler.sendMessage(msg);
            }else{
                this.getShouYiInfo(1);
            }
        }catch (Exception e){

        }
    }

    /**
     * 获取收益信息，淘宝 京东 拼多多
     */
    private void getShouYiInfo(final int type){
        // type picks the platform: the tb, jd and pdd rows send 1, 2 and 3. On success only the
        // nested "data" entry is posted to the handler. Failures are ignored, so the views keep
        // their previous figures.
        MySelfService.getInstance(this).getMyShouyiInfo(type, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = data.get("data");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap errors) {

            }
        },ProfitMainActivity.this));
    }

    @Override
    public void onClick(View v) {

    }
    @OnClick(R.id.titlename_right_text)
    public void onMingxiBtnClick(){
        // The click proceeds only when ClickUtils.isFastClick() returns true and is dropped
        // otherwise; every click handler below uses the same guard.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent it = new Intent(this, ProfitRecordActivity.class);
        startActivity(it);
    }
    @OnClick(R.id.withdraw)
    public void onTixianClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent it = new Intent(this, ExtractCash_tx_Activity.class);
        startActivity(it);
    }

    /***
     * /淘宝 京东 拼多多 点击事件
     */
    @OnClick({R.id.tb_layout,R.id.jd_layout,R.id.pdd_layout})
    public void onTbJdPddClick(View view){
        // Each branch calls setDefbg before showing its own marker, so only one row stays marked.
        // For example, tapping jd_layout hides the tb and pdd markers, shows jd_checked and
        // requests type 2. The marker changes at once, but the figures change only when the
        // response arrives.
        switch (view.getId()){
            case R.id.tb_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                setDefbg();
                tb_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(1);
                break;
            case R.id.jd_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                setDefbg();
                jd_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(2);
                break;
            case R.id.pdd_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                setDefbg();
                pdd_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(3);
                break;
            default:
                break;
        }
    }

    /**
     * 清除淘宝 京东 拼多多 选择
     */
    private void setDefbg(){
        // GONE rather than INVISIBLE, so hidden markers take up no space.
        tb_checked.setVisibility(View.GONE);
        jd_checked.setVisibility(View.GONE);
        pdd_checked.setVisibility(View.GONE);
    }

    /***
     * 提示点击事件
     */
    @OnClick({R.id.remind1,R.id.remind2,R.id.remind3
            ,R.id.remind4,R.id.remind5,R.id.remind6,R.id.remind7})
    public void onRemindClick(View view){
        // Until a map has been stored there is no text to show, so all seven info taps are
        // ignored.
        if(data==null){
            return;
        }
        switch (view.getId()){
            case R.id.remind1:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Each remindN id reads the "remindN" key of the last stored map; remind2 and
                // remind3 share a title but read different keys.
                creatDialog("结算收益",String.valueOf(data.get("remind1")));
            break;
            case R.id.remind2:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("预估收益",String.valueOf(data.get("remind2")));
            break;
            case R.id.remind3:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("预估收益",String.valueOf(data.get("remind3")));
            break;
            case R.id.remind4:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("今日付款笔数",String.valueOf(data.get("remind4")));
            break;
            case R.id.remind5:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("今日预估收益",String.valueOf(data.get("remind5")));
            break;
            case R.id.remind6:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("昨日付款笔数",String.valueOf(data.get("remind6")));
            break;
            case R.id.remind7:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                creatDialog("昨日预估收益",String.valueOf(data.get("remind7")));
            break;
            default:
            break;
        }
    }
}
