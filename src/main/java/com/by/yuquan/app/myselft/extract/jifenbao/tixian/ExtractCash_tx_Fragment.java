/*
 * Runs the cash-withdrawal screen. It loads the withdrawal settings from MySelfService and, when
 * the hosting intent has islaxin true, a separate balance as well. Replies go through a Handler
 * that fills the balance, rules and payout-channel views. Those replies also set the shared fields
 * credit3, withdraw_size, withdraw_multiple, withdraw_password and TIXIAN_TYPE, which the submit
 * and fill-all clicks read, so both clicks depend on a case 0 message having arrived. Channel
 * display mixes the server flags alipay and wxpay with the user record cached as JSON under
 * "USERINFO" in SharedPreferences. WeChat binding returns through onActivityResult with request
 * code 6.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.dialog.TransactionPwdDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.setting.BindUnbindWxActivity;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

public class ExtractCash_tx_Fragment extends BaseFragment {
    private String TAG = "ExtractCash_tx_Activity";
    /**
     * Read once from the activity intent in onViewCreated, before initData first runs in onResume;
     * it picks where credit3 comes from and is passed to the cash request.
     */
    private boolean ISLAXIN = false;
    /**
     * Set by gobing_wxClick so onResume only redraws the channels instead of refetching; only
     * gobing_zfbClick sets it back to false.
     */
    private boolean isWxBindOperation = false;
    private LoadingDialog loadingDialog;
    /**
     * Server flags copied from tixianData; the code compares them with "1" (channel on) and "0"
     * (channel off), and a missing key becomes the string "null".
     */
    private String alipay = "", wxpay = "";
    /**
     * Zero means no multiple rule; a failed parse in initDataView keeps the earlier value.
     */
    private int withdraw_multiple = 0;
    /**
     * Minimum amount per withdrawal; amounts equal to it pass the check in tixian.
     */
    private double withdraw_size = 0;
    private Handler handler;
    /**
     * Withdrawable balance: the credit3 key in normal mode, laxin_balance when ISLAXIN is true.
     */
    private double credit3 = 0;
    /**
     * Last data map from getWithDrawInfo; stays null until the first case 0 message.
     */
    private HashMap tixianData;
    /**
     * "1" means a transaction password is needed, both in checkIsSetTransactionPassword and for
     * the dialog in tixian.
     */
    private String withdraw_password;
    private String txgz;
    /**
     * Text toasted when the submit button reads "未开启"; tixian fills in a default if the server
     * sent none.
     */
    private String close_remark;
    /**
     * Display name of the bound WeChat account, preferred over nickname; both are cleared at the
     * start of every initPaytypeView.
     */
    private String wx_number;
    private String nickname;
    /**
     * Changed by the two check box listeners and forced by initPaytypeView when only one channel
     * is on; tixian maps it to "alipay" or "wxpay".
     */
    private String TIXIAN_TYPE = "0";// 0支付宝 1微信

    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.cash_number)
    public EditText cash_number;
    @BindView(R.id.weixin_num_txt)
    public TextView weixin_num_txt;
    @BindView(R.id.zhifubao_num_txt)
    public TextView zhifubao_num_txt;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.zhifubao_layout)
    public RelativeLayout zhifubao_layout;
    @BindView(R.id.weixin_layout)
    public RelativeLayout weixin_layout;
 
    @BindView(R.id.gobing_wx)
    public TextView gobing_wx;
    @BindView(R.id.gobing_zfb)
    public TextView gobing_zfb;

    @BindView(R.id.check_wx)
    public CheckBox check_wx;
    @BindView(R.id.check_zfb)
    public CheckBox check_zfb;

    @BindView(R.id.tixian_name)
    public TextView tixian_name;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; mView and unbinder are not declared here, so they come from
        // BaseFragment.
        mView = inflater.inflate(R.layout.extractcash_tx_fragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be read before onResume calls initData, which branches on ISLAXIN; the extra
        // defaults to false.
        ISLAXIN = getActivity().getIntent().getBooleanExtra("islaxin",false);
        if(ISLAXIN){
            initLaXinView();
        }
        loadingDialog = new LoadingDialog(getActivity(), R.style.common_dialog);
        initHandler();
        initView();
    }

    /**
     * The two listeners keep the boxes mutually exclusive. Checking one unchecks the other, and
     * that nested call arrives with isChecked false, which is ignored. A plain uncheck leaves
     * TIXIAN_TYPE at its last value.
     */
    private void initView(){
        setTitleName("提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        right_text_layout.setVisibility(View.GONE);

        check_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check_zfb.setChecked(false);
                    TIXIAN_TYPE = "1";
                }
            }
        });
        check_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check_wx.setChecked(false);
                    TIXIAN_TYPE = "0";
                }
            }
        });
    }

    private void initLaXinView(){
        tixian_name.setText("可提现收益(元)");
    }

    /**
     * Refetches on every resume, except after starting a WeChat bind, where it only redraws from
     * the cached USERINFO and the current tixianData.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        if(!isWxBindOperation){
            initData();
        }else{
            initPaytypeView();
        }
        super.onResume();
    }

    private void initHandler() {
        // Created on the thread that runs onViewCreated, so callbacks that post here update views
        // on the main thread. Codes: 0 settings, 1 successful withdrawal, 2 user record, 3 login
        // screen, 5 laxin balance.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Stored before initDataView runs because initPaytypeView reads alipay and
                        // wxpay from this field.
                        tixianData = (HashMap) msg.obj;
                        initDataView(tixianData);
                        break;
                    case 1:
                        HashMap h = (HashMap) msg.obj;
                        String msgStr = String.valueOf(h.get("msg"));
                        ToastUtils.showCenter(getContext(),msgStr);
                        // Closes the host activity after the success toast, so the screen does not
                        // stay on the submitted amount.
                        getActivity().finish();
                        break;
                    case 2:
                        HashMap userInfoMap = (HashMap) msg.obj;
                        // Saves the whole map as JSON, with its token and uid as separate keys.
                        SharedPreferencesUtils.put(getContext(),"USERINFO", new Gson().toJson(userInfoMap));
                        SharedPreferencesUtils.put(getContext(),"TOKEN", String.valueOf(userInfoMap.get("token")));
                        SharedPreferencesUtils.put(getContext(),"USERID", String.valueOf(userInfoMap.get("uid")));
                        break;
                    case 3:
                        Intent it2 = new Intent(getContext(), MyLoginMobileActivity.class);
                        startActivity(it2);
                        break;
                    case 5:
                        // A parse failure in initLaxinDataView is swallowed, leaving credit3 and
                        // the label unchanged.
                        try{
                            HashMap dataMap = (HashMap)msg.obj;
                            initLaxinDataView(dataMap);
                        }catch (Exception e){}
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Password flag, rules and close text are only overwritten when present. If the credit3 value
     * is missing or unparseable, the outer catch skips the rules text and initPaytypeView and only
     * logs. The two inner tries keep defaults instead of aborting.
     */
    private void initDataView(HashMap map) {
        try {
            if (map.get("withdraw_password") != null) {
                withdraw_password = String.valueOf(map.get("withdraw_password"));
            }
            if (map.get("remark") != null) {
                txgz = String.valueOf(map.get("remark"));
            }
            if (map.get("close_remark") != null) {
                close_remark = String.valueOf(map.get("close_remark"));
            }
            // In laxin mode the balance comes only from case 5, so either reply may arrive first
            // without one overwriting the other.
            if (!ISLAXIN) {
                credit3= Double.valueOf(String.valueOf(map.get("credit3")));
                ketixian.setText("￥"+String.valueOf(credit3));
            }
            String withdraw_charge = String.valueOf(map.get("withdraw_charge"));
            try {
                withdraw_multiple = Integer.valueOf(String.valueOf(map.get("withdraw_multiple")));
            } catch (Exception e) {
            }
            try {
                withdraw_size = Double.valueOf(String.valueOf(map.get("withdraw_size")));
            } catch (Exception e) {
            }

            StringBuffer tixian_guize_str = new StringBuffer();
            // Appending a double keeps its decimal, e.g. withdraw_size 10 shows "最小提现金额为10.0元".
            tixian_guize_str.append("最小提现金额为").append(withdraw_size).append("元");
            tixian_guize.setText(tixian_guize_str.toString());

            initPaytypeView();
        } catch (Exception e) {
            Log.e(TAG, "------------------");
        }
    }

    @OnClick(R.id.tixian_guize)
    public void showGuizeClick() {
        // Shows the rules text txgz, which stays null until the settings have loaded; the button
        // only dismisses.
        new NoTransactionPwdDialog(getContext(), R.style.common_dialog,
                txgz, "确定", new NoTransactionPwdDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isCommit) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Overwrites credit3 with laxin_balance; a missing key gives "null" and the parse throws into
     * the handler's catch.
     */
    private void initLaxinDataView(HashMap map){
        if(ISLAXIN){
           double nowMonthProfit = Double.valueOf(String.valueOf(map.get("prospect")));
           credit3 = Double.valueOf(String.valueOf(map.get("laxin_balance")));
            ketixian.setText("￥"+String.valueOf(credit3));
        }
    }

    /**
     * Each channel goes down one of three paths: its flag "1" shows either a bind link or a check
     * box; both flags "0" darken submit as closed; otherwise this channel's layout is hidden and
     * TIXIAN_TYPE is forced to the other one. Example: alipay "0", wxpay "1" hides Alipay and sets
     * TIXIAN_TYPE "1".
     */
    private void initPaytypeView() {
        // Without a cached record, or with JSON Gson cannot parse, the method returns before
        // touching any view, so an earlier state stays on screen.
        String user_info = String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        HashMap userInfoMap;
        try {
            userInfoMap = (HashMap) new Gson().fromJson(user_info, HashMap.class);
            if (userInfoMap == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        String withdraw_to = "", chinese_withdraw_to = "", wx_num = "";
        this.wx_number = "";
        this.nickname = "";
        try {
            // If tixianData is still null this throws at once, so alipay and wxpay keep their
            // earlier values and the binding fields stay empty.
            alipay = String.valueOf(tixianData.get("alipay"));
            wxpay = String.valueOf(tixianData.get("wxpay"));
            if (userInfoMap.get("wechat_openid") != null) {
                wx_num = String.valueOf(userInfoMap.get("wechat_openid"));
            }
            nickname = String.valueOf(userInfoMap.get("nickname"));
            if (userInfoMap.get("wx_number") != null) {
                this.wx_number = String.valueOf(userInfoMap.get("wx_number"));
            }
            if (userInfoMap.get("withdraw_to") != null) {
                withdraw_to = String.valueOf(userInfoMap.get("withdraw_to"));
            }
            if (userInfoMap.get("withdraw_to_name") != null) {
                chinese_withdraw_to = String.valueOf(userInfoMap.get("withdraw_to_name"));
            }
        } catch (Exception e) {
            System.out.print("=======无绑定相关支付信息=========");
        }

        // Resets the button each time, so an earlier closed state is undone once a channel is on.
        submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape));
        submit.setText("提现");
        if ("1".equals(alipay)) {
            try {
                zhifubao_num_txt.setVisibility(View.VISIBLE);
                // Alipay counts as bound only when both the account and its name are non-empty.
                if (TextUtils.isEmpty(withdraw_to) || TextUtils.isEmpty(chinese_withdraw_to)) {
                    zhifubao_num_txt.setText("(未绑定)");
                    gobing_zfb.setClickable(true);
                    gobing_zfb.setVisibility(View.VISIBLE);
                    check_zfb.setVisibility(View.GONE);
                } else {
                    zhifubao_num_txt.setText("(" + chinese_withdraw_to + ")");
                    gobing_zfb.setVisibility(View.GONE);
                    check_zfb.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                zhifubao_num_txt.setText("");
            }
        } else if ("0".equals(alipay) && "0".equals(wxpay)) {
            submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape_dark));
            submit.setText("未开启");

            zhifubao_num_txt.setVisibility(View.GONE);
            gobing_zfb.setText("未开启");
            gobing_zfb.setTextColor(Color.DKGRAY);
            gobing_zfb.setClickable(false);
        } else {
            zhifubao_layout.setVisibility(View.GONE);
            zhifubao_num_txt.setVisibility(View.VISIBLE);
            TIXIAN_TYPE = "1";
        }

        if ("1".equals(wxpay)) {
            try {
                weixin_num_txt.setVisibility(View.VISIBLE);
                // An openid that is empty or the literal "null" counts as unbound; otherwise the
                // label prefers wx_number, then nickname, then an empty name.
                if (TextUtils.isEmpty(wx_num) || "null".equals(wx_num)) {
                    weixin_num_txt.setText("(未绑定)");
                    gobing_wx.setClickable(true);
                    gobing_wx.setTextColor(Color.parseColor("#ffd92121"));
                    gobing_wx.setVisibility(View.VISIBLE);
                    check_wx.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(this.wx_number)) {
                        wx_num = this.wx_number;
                    } else if (!TextUtils.isEmpty(this.nickname)) {
                        wx_num = this.nickname;
                    } else {
                        weixin_num_txt.setText("");
                        wx_num = "";
                    }
                    weixin_num_txt.setText("(" + wx_num + ")");
                    gobing_wx.setVisibility(View.GONE);
                    check_wx.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                weixin_num_txt.setText("");
            }
        } else if ("0".equals(alipay) && "0".equals(wxpay)) {
            submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape_dark));
            submit.setText("未开启");

            weixin_num_txt.setVisibility(View.GONE);
            gobing_wx.setText("未开启");
            gobing_wx.setTextColor(Color.DKGRAY);
            gobing_wx.setClickable(false);
        } else {
            weixin_layout.setVisibility(View.GONE);
            weixin_num_txt.setVisibility(View.VISIBLE);
            TIXIAN_TYPE = "0";
        }
    }

    @OnClick(R.id.tiquAll_layout)
    public void tiquAll_layout() {
        // The minimum is compared with the balance, not the entered text: a balance of 8 with a
        // minimum of 10 shows the insufficient-funds toast.
        if (withdraw_size > credit3) {
            Toast toast = Toast.makeText(getContext(), "提现金额不足", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            if (withdraw_multiple != 0) {
                // 取不超过余额的最大倍数
                double multiple = Math.floor(credit3 / withdraw_multiple);
                // Example: credit3 57.3 and withdraw_multiple 10 give floor(5.73) = 5, so the
                // field shows "50.0"; with a multiple of 0 it shows 57.3 unchanged.
                cash_number.setText(String.valueOf(multiple * withdraw_multiple));
            } else {
                cash_number.setText(String.valueOf(credit3));
            }
        }
    }

    /**
     * Checks run in this order: debounce, closed channels, empty input, balance, minimum,
     * multiple, channel, phone and password setup. Any exception, such as an unparseable amount,
     * is caught and nothing happens.
     */
    @OnClick(R.id.submit)
    public void tixian() {
        // Goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The closed state is read from the button text that initPaytypeView set.
        if ("未开启".equals(submit.getText().toString().trim())) {
            if (TextUtils.isEmpty(close_remark)) {
                close_remark = "未配置提现通道，请联系管理员";
            }
            ToastUtils.showCenter(getContext(), close_remark);
            return;
        }

        try {
            if (TextUtils.isEmpty(String.valueOf(cash_number.getText()))) {
                Toast toast = Toast.makeText(getContext(), "提现金额不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            double tixian_number = Double.valueOf(String.valueOf(cash_number.getText()));
            // An amount equal to the balance passes; only a larger one is refused.
            if(tixian_number > credit3){
                ToastUtils.showCenter(getContext(), "提现金额必须大于余额");
                return;
            }
            if (withdraw_size > tixian_number) {
                Toast toast = Toast.makeText(getContext(), "提现金额必须大于最小提现额度", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            if (withdraw_multiple != 0) {
                // Double remainder: 30 with multiple 10 gives 0 and passes; 25 gives 5 and 30.5
                // gives 0.5, and both are refused.
                if (tixian_number % withdraw_multiple != 0) {
                    Toast toast = Toast.makeText(getContext(), "提现金额必须是" + withdraw_multiple + "倍数", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
            }
            final String payTypeCopy;
            if ("0".equals(TIXIAN_TYPE)) {
                payTypeCopy = "alipay";
            } else if ("1".equals(TIXIAN_TYPE)) {
                payTypeCopy = "wxpay";
            } else {
                payTypeCopy = "";
            }
            if (TextUtils.isEmpty(payTypeCopy)) {//以防万一
                Toast.makeText(getContext(), "请选择收款类型", Toast.LENGTH_SHORT).show();
                return;
            }

            // Runs after the amount checks and may open a binding or password screen, ending the
            // submit.
            if (!checkIsSetTransactionPassword()) {
                return;
            }
            // Formatted from the double, so an entry of "50" is sent as "50.0".
            final String price =  String.valueOf(tixian_number);
            // With the password flag, the request waits for the dialog and carries the text typed
            // there; otherwise an empty password is sent.
            if ("1".equals(withdraw_password)) {
                //交易密码弹窗
                new TransactionPwdDialog(getContext(), R.style.common_dialog,
                        "提现", price, new TransactionPwdDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isCommit, String editText) {
                        // The request is sent whatever isCommit holds.
                        dialog.dismiss();
                        post_tixian(price, payTypeCopy, editText);
                    }
                }).show();
            } else {
                post_tixian(price, payTypeCopy, "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends amount, channel name, ISLAXIN and password. Only code "0" reaches the handler (case 1:
     * toast and finish); other codes and fail() leave the screen as it is.
     */
    private void post_tixian(String price, String payTypeCopy, String editText) {
        MySelfService.getInstance(getContext()).alipayCash(
                price, payTypeCopy, ISLAXIN, editText, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap message) {
                        if ("0".equals(String.valueOf(message.get("code")))) {
                            Message msg = new Message();
                            msg.obj = message;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap message) {
                    }
                }, this));
    }

    /**
     * Returns true only when the user has a mobile number and either no password is needed or one
     * is recorded. Each false path has already shown a toast, dialog or new screen.
     */
    private boolean checkIsSetTransactionPassword() {
        //检验是否绑定手机号
        String mobile = "";
        try {
            mobile = UserInfoUtils.getInstance(getContext()).getMobile();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // One-tap phone binding goes through JVerification only when the SDK reports it usable
            // and PHONE_LOGIN_MODE is "1" or "2"; otherwise the mobile login screen opens in bind
            // mode.
            if (JVerificationInterface.checkVerifyEnable(getContext()) && AppApplication.USER_CONFIG != null &&
                    ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                            || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                //支持一键登录
                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
            } else {
                Intent it_tixian = new Intent(getContext(), MyLoginMobileActivity.class);
                it_tixian.putExtra("isAllowJump", false);
                it_tixian.putExtra("isBind", true);
                startActivity(it_tixian);
            }
            return false;
        }

        //提现是否需要提现密码
        if ("1".equals(withdraw_password)) {
            // A missing PAY_PASSWORD entry defaults to "0" and is treated as not set.
            String isSetTransactionPassword = String.valueOf(SharedPreferencesUtils.get(getContext(), "PAY_PASSWORD", "0"));
            if ("0".equals(isSetTransactionPassword)) {
                new NoTransactionPwdDialog(getContext(), R.style.common_dialog,
                        "还未设置交易密码，快去设置吧~", "去设置", new NoTransactionPwdDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isCommit) {
                        startActivity(new Intent(getContext(), MySmsTransactionPasswordActivity.class));
                    }
                }).show();
                return false;
            }
        }
        return true;
    }

    /**
     * In laxin mode two requests run at once, and their replies reach the handler as codes 5 and 0
     * in any order. Replies without a data map are dropped.
     */
    private void initData() {
        if (ISLAXIN) {
            MySelfService.getInstance(getContext()).getUser_usernewInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap message) {
                    HashMap dataMap = (HashMap) message.get("data");
                    if (dataMap != null) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = dataMap;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap message) {  }
            }, this));
        }
        MySelfService.getInstance(getContext()).getWithDrawInfo(1,
                new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap message) {
                        HashMap dataMap = (HashMap) message.get("data");
                        if (dataMap != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = dataMap;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap message) {
                    }
                }, this));
    }

    @OnClick(R.id.gobing_wx)
    public void gobing_wxClick() {
        // Stops before setting the flag, so a device without WeChat keeps normal reloading on
        // resume.
        if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
            Toast.makeText(getContext(),"未安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        isWxBindOperation = true;
        // Request code 6 is the value onActivityResult matches.
        startActivityForResult(new Intent(getContext(), BindUnbindWxActivity.class), 6);
    }

    @OnClick(R.id.gobing_zfb)
    public void gobing_zfbClick() {
        // Clears the WeChat flag so the next onResume refetches the settings and redraws from
        // USERINFO.
        isWxBindOperation = false;
        startActivity(new Intent(getContext(), BindingZfbActivity.class));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }

    /**
     * The label is updated at once from the wx_number or nickname captured in the last
     * initPaytypeView. The fresh record is then fetched into the cache, and it lands only when
     * that response arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {//绑定微信回调
            String wx_num = "";
            if (!TextUtils.isEmpty(this.wx_number)) {
                wx_num = this.wx_number;
            } else if (!TextUtils.isEmpty(this.nickname)) {
                wx_num = this.nickname;
            } else {
                weixin_num_txt.setText("");
            }
            weixin_num_txt.setText("(" + wx_num + ")");
            gobing_wx.setVisibility(View.GONE);
            check_wx.setVisibility(View.VISIBLE);

            getuserInfo();
        }
    }

    /**
     * Writes the fresh user record on the handler's thread; it does not redraw the views, and a
     * reply without data leaves the cache unchanged.
     */
    private void getuserInfo() {
        LoginService.getInstance(getContext()).getUserInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap h = (HashMap) msg.get("data");
                        if (h != null) {
                            SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(h));
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }
}
