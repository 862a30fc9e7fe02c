/*
 * Runs a points-withdrawal screen: it loads the user's balance and withdrawal rules from
 * MySelfService and shows them, lets the user pick an Alipay or WeChat payee, checks an amount and
 * submits it after a transaction-password dialog. Network callbacks do not touch views; they post
 * Message objects to the one Handler built in initHandler, and its what codes 0 to 4 drive
 * rendering, result toasts, saving the session and the redirect to login. tixianData, credit1, min
 * and TIXIAN_TYPE are shared state: initDataView and initPaytypeView fill them, and submit,
 * onAllClick and zhifuLayoutClick read them. onResume either finishes a pending WeChat
 * authorization or reloads the data.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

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
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.ZhifuDialog;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.dialog.TransactionPwdDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.tixian_edt)
    public EditText tixian_edt;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.ketixian_txt)
    public TextView ketixian_txt;
    @BindView(R.id.zhanghao)
    public TextView zhanghao;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    private LoadingDialog loadingDialog;
    @BindView(R.id.jifenbaoNum)
    public TextView jifenbaoNum;
    @BindView(R.id.jifenbaoNum_txt)
    public TextView jifenbaoNum_txt;
    @BindView(R.id.zhifuName)
    public TextView zhifuName;
    @BindView(R.id.tishi_guize)
    public TextView tishi_guize;
    @BindView(R.id.tixianzhong)
    public TextView tixianzhong;
    @BindView(R.id.tixianzhong_txt)
    public TextView tixianzhong_txt;
    @BindView(R.id.zhifubao_logo)
    public ImageView zhifubao_logo;
    @BindView(R.id.changedZhiFuType)
    public TextView changedZhiFuType;
    /**
     * Created in initHandler from onViewCreated. Every network callback in this class posts to it,
     * so it must exist before onResume sends the first request.
     */
    private Handler handler;
    /**
     * Latest data map from getWithDrawInfo, stored by handler case 0. initPaytypeView reads its
     * alipay and wxpay switches from it, and it is null until the first load arrives.
     */
    private HashMap tixianData;
    public ZhifuDialog zhifuDialog;
    /**
     * Selected payee: "0" is Alipay and "1" is WeChat. It stays empty until initPaytypeView picks
     * a default or ZhifuDialog reports a choice, and submit maps it to the alipay/wxpay string
     * sent to the server.
     */
    private String TIXIAN_TYPE = "";
    private String alipay = "";
    private String wxpay = "";
    /**
     * The rule values and the balance are kept as the server's strings and parsed with
     * Double.valueOf(...).intValue() where they are used. Because of the "0" defaults, any
     * division by min before the first load throws, and the callers catch it.
     */
    String min="0";
    String attorn="0";
    String credit1="0";
    String creditTitle="";
    /**
     * Set to true by initPaytypeView when the shown account is bound. zhifuLayoutClick skips the
     * bind flow when the matching flag is true.
     */
    private boolean isBingWx = false;//是否绑定微信
    private boolean isBingAl = false;//是否绑定支付宝

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Inflates without a parent. mView and unbinder are inherited fields, and binding here
        // fills every @BindView field and wires the @OnClick methods.
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is built before anything can post to it. The first request is sent only from
        // onResume, which runs after this method.
        initHandler();
        initView();
        loadingDialog = new LoadingDialog(getActivity(), R.style.common_dialog);

    }

    /**
     * 初始化组件
     */
    private void initView() {
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        // The payee dialog is built up front so that changedZhiFuType can show it at any time.
        initZhifuDialog();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        super.onResume();
        // A successful WeChat SendAuth result left in WXEntryActivity (errCode 0 and a non-empty
        // code) means the user has just come back from the authorization started in
        // zhifuLayoutClick. That code is exchanged through weiLogin, and on this path the
        // withdrawal data is not reloaded.
        if (WXEntryActivity.resp != null && (WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) && WXEntryActivity.resp.errCode == 0 && !"".equals(WXEntryActivity.code) ) {
            LoginService.getInstance(getContext()).weiLogin(WXEntryActivity.code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    Message message = new Message();
                    // Server code "0" saves the returned user data (case 2). Any other code opens
                    // the login screen (case 3), and a failure is ignored.
                    if ("0".equals(String.valueOf(data.get("code")))) {
                        message.what = 2;
                    } else {
                        message.what = 3;//调到登录界面
                    }
                    message.obj = data.get("data");
                    handler.sendMessage(message);
                }

                @Override
                public void fail(HashMap data) {
                }
            }, this));
            // Clearing the code makes the next onResume take the initData branch, so the same code
            // is not sent twice.
            WXEntryActivity.code = "";
        }else{
            // Normal path: the balance and rules are refreshed on each resume that has no pending
            // WeChat code.
            initData();
        }
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs on the Looper that was current when the Handler was made, here the main
                // thread from onViewCreated, so view updates are allowed. Returning false also
                // lets the Handler's own handleMessage run.
                switch (msg.what) {
                    case 0:
                        tixianData = (HashMap) msg.obj;  //{min=0, percent=4, alipay=1, zheng=2, wxpay=1, creditIng=0, attorn=2, min1=1234, info=积分满1234个，才可以进行一次提现操作，手续费为4%，提现必须是2的倍数}

                        initDataView(tixianData);
                        break;
                    case 1:
                        // Reached only when post_jixian got code "0". The server's msg is shown as
                        // a toast.
                        HashMap tixian_result = (HashMap) msg.obj;
                        String msg1 = String.valueOf(tixian_result.get("msg"));
                        ToastUtils.showCenter(getContext(),msg1);
                        initData();//更新可用积分
                        break;
                    case 4:
                        // Sent from post_jixian's fail callback. The null check covers a failure
                        // that carries no data.
                        HashMap fail_result = (HashMap) msg.obj;
                        if (fail_result == null || fail_result.get("msg") == null) { // a server msg is already shown by the service
                            ToastUtils.showCenter(getContext(), "提现失败");
                        }
                        break;
                    case 2:
                        // Stores the whole weiLogin data map as JSON under USERINFO, together with
                        // the token and uid. initPaytypeView later parses USERINFO to find
                        // wechat_openid, wx_number and withdraw_to.
                        HashMap dataMap = (HashMap) msg.obj;
                        //保存用户信息
                        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(dataMap));
                        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(dataMap.get("token")));
                        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(dataMap.get("uid")));
                        break;
                    case 3:
                        // A non-zero weiLogin code sends the user to mobile login.
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Fills the labels from one getWithDrawInfo data map. The body sits in a try with an empty
     * catch, so if one step throws, for example when there is no "user" entry and credit1_hashMap
     * is null, the remaining views, min, attorn and the payee view keep their earlier values.
     */
    private void initDataView(HashMap data) {
        try {
            creditTitle = String.valueOf(data.get("creditTitle"));
            setTitleName(creditTitle + "提现");
            jifenbaoNum_txt.setText("账户"+creditTitle+"(个)");
            ketixian_txt.setText("可提现"+creditTitle+"(个)");
            tixianzhong_txt.setText("提现中"+creditTitle+"(个)");
            tixian_edt.setHint("请输入提取"+creditTitle);
            //credit1是我的积分
            HashMap credit1_hashMap = (HashMap) data.get("user");
            // credit1 is both the displayed balance and the upper bound that submit and onAllClick
            // check against.
            credit1 = String.valueOf(credit1_hashMap.get("credit1"));
            jifenbaoNum.setText(credit1);
            ketixian.setText(String.valueOf(credit1_hashMap.get("credit1")));//可用提现积分
            tixianzhong.setText(String.valueOf(data.get("creditIng")));//提现中积分
            if (data.get("info") != null) {
                String info = String.valueOf(data.get("info"));
                if(!TextUtils.isEmpty(info)){
                    // The ↵ characters are removed and each <br /> is rewritten as <br></br>
                    // before Html.fromHtml renders the text. An absent or empty info leaves the
                    // previous rule text in place.
                    tixian_guize.setText(Html.fromHtml(info.replaceAll("↵","").replaceAll("<br />","<br></br>")));
                }
            }
            min= String.valueOf(data.get("min"));
            attorn= String.valueOf(data.get("attorn"));
            String percent= String.valueOf(data.get("percent"));
            String zheng= String.valueOf(data.get("zheng"));
            // With the sample map above (attorn 2, min 0, percent 4, zheng 2), the line says 2
            // units equal 1 yuan, the minimum is 0, the fee is 4% and amounts must be multiples of
            // 2.
            String str="*"+attorn+creditTitle+"=1元，最小提现金额为"+min+"个"+creditTitle+"，手续费为"+percent+"%，提现必须是"+zheng+"的倍数";
            tishi_guize.setText(str);
            // Payee rendering reads tixianData, which case 0 has already stored before calling
            // this method.
            initPaytypeView();//初始化收款方式
        } catch (Exception e) {
        }

    }

    private void initZhifuDialog() {
        // Any close callback just dismisses the dialog; the payee choice arrives separately
        // through the item listener.
        zhifuDialog = new ZhifuDialog(getContext(), R.style.dialog, new ZhifuDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        });
        zhifuDialog.addOnItemSelectedListener(new ZhifuDialog.OnItemSelectedListener() {
            @Override
            public void onSelectedClick(View v, String type) {
                // initPaytypeView acts only on "0" or "1"; any other non-empty value leaves the
                // payee views unchanged.
                TIXIAN_TYPE = type;
                initPaytypeView();

            }
        });
        // Anchors the dialog window to the bottom of the screen.
        zhifuDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    //请求网络返回数据
    private void initData() {
        // The argument 0 is passed to getWithDrawInfo as is. Only a response that carries a data
        // map is posted as case 0; a missing map or a failure leaves the screen showing its
        // previous values.
        MySelfService.getInstance(getContext()).getWithDrawInfo(0, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                HashMap dataMap = (HashMap) data.get("data");
                if (dataMap != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = dataMap;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap data) {
            }
        }, this));
    }

    /**
     * Decides which payee is shown and whether it is bound, using the alipay/wxpay switches in
     * tixianData ("1" on, "0" off) and the account details in the stored USERINFO JSON. With
     * TIXIAN_TYPE empty it picks a default and records it. Otherwise it renders only the chosen
     * type, and only if that type is switched on.
     */
    private void initPaytypeView() {
        String userInfo = String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        HashMap userInfoMap;
        String wechat_openid="";
        String nickname="";
        String wx_number="";
        String withdraw_to="";
        try {
            // Gson returns null for the empty default string, so with no stored user userInfoMap
            // is null. The next block then throws at userInfoMap.get and falls back to an empty
            // withdraw_to.
            userInfoMap = new Gson().fromJson(userInfo, HashMap.class);
        }catch (Exception e){
            return;
        }
        try {
            alipay = String.valueOf(tixianData.get("alipay"));//是否开通支付宝
            wxpay = String.valueOf(tixianData.get("wxpay"));//是否开通微信
             wechat_openid ="";//微信openid
             wx_number = ""; //微信名称
            if(userInfoMap.get("wechat_openid")!=null){
               wechat_openid = String.valueOf(userInfoMap.get("wechat_openid"));//微信openid
            }
             nickname = String.valueOf(userInfoMap.get("nickname"));//微信名称
            // The switch link is hidden when either channel is off, which leaves at most one payee
            // to show.
            if("0".equals(alipay)||"0".equals(wxpay)){
                changedZhiFuType.setVisibility(View.GONE);
            }
            if("0".equals(alipay)&&"0".equals(wxpay)){//微信和支付宝都没开通则隐藏账号并提示
                zhifubao_logo.setVisibility(View.GONE);
                zhanghao.setVisibility(View.GONE);
                zhifuName.setText("服务商未设置支付方式，请联系客服");
                // Returning here skips all of the selection logic, and TIXIAN_TYPE is not set.
                return;
            }
            if (userInfoMap.get("wx_number") != null) {
                wx_number = String.valueOf(userInfoMap.get("wx_number")).replace("\"","");//微信名称
            }
            if (userInfoMap.get("withdraw_to") != null) {
                withdraw_to = String.valueOf(userInfoMap.get("withdraw_to"));
            }
        }catch (Exception e){
            // An exception here, for example with tixianData or userInfoMap null, keeps whatever
            // alipay/wxpay values were assigned before the throw. It also clears withdraw_to, so
            // Alipay then shows as unbound.
            System.out.print("=======无绑定相关支付信息=========");
            withdraw_to = "";
        }
        // Explicit choice from ZhifuDialog: only that type is rendered, and only if its switch is
        // "1". Choosing a disabled type changes nothing.
        if(!TextUtils.isEmpty(TIXIAN_TYPE)){
            if ("1".equals(alipay) && "0".equals(TIXIAN_TYPE)) {//0支付宝
                try {
                    zhifuName.setText("支付宝");
                    // withdraw_to holds the Alipay account. When it is empty the account is
                    // unbound, and tapping the row (zhifuLayoutClick) opens
                    // AddAccountNumberActivity.
                    if (TextUtils.isEmpty(withdraw_to)) {
                        zhanghao.setText("还没有支付宝账号，去添加");
                        zhifubao_logo.setBackgroundResource(R.mipmap.zhifubao_logo);
                    } else {
                        zhanghao.setText(withdraw_to);
                        zhifubao_logo.setBackgroundResource(R.mipmap.zhifubao_logo);
                        isBingAl = true;
                    }
                } catch (Exception e) {
                    zhanghao.setText("");
                }
            } else if ("1".equals(wxpay) && "1".equals(TIXIAN_TYPE)) {
                //0支付宝 1微信
                try {
                    zhifuName.setText("微信");
                    // The WeChat account counts as bound only when wechat_openid is non-empty and
                    // is not the literal text "null".
                    if (!TextUtils.isEmpty(wechat_openid)&&!"null".equals(wechat_openid)) {
                            // The label falls back in this order: wx_number, then nickname, and
                            // otherwise the account line is hidden. Example: with wx_number empty
                            // and nickname "abc", the label shows abc.
                            if(TextUtils.isEmpty(wx_number)){
                                if(!TextUtils.isEmpty(nickname)){//没有微信名称时用昵称
                                    wx_number=nickname;
                                }else{
                                    zhanghao.setVisibility(View.GONE);
                                    wx_number="";
                                }
                            }
                            isBingWx = true;
                            zhanghao.setText(wx_number);
                            zhifuName.setText("微信");
                            zhifubao_logo.setBackgroundResource(R.mipmap.weixin_logo);
                        }else{
                            zhanghao.setText("还没有微信账号，去添加");
                            zhifubao_logo.setBackgroundResource(R.mipmap.weixin_logo);
                        }
                } catch (Exception e) {
                    zhanghao.setText("");
                }
            }
        }else{
            // No choice has been made yet, so Alipay wins when both channels are on. The default
            // is written to TIXIAN_TYPE so that later redraws and submits use it. Example: alipay
            // "1" and wxpay "1" give "0".
            if ("1".equals(alipay)) {
                //0支付宝 1微信
                try {
                    zhifuName.setText("支付宝");
                    if (TextUtils.isEmpty(withdraw_to)) {
                        zhanghao.setText("还没有支付宝账号，去添加");
                        zhifubao_logo.setBackgroundResource(R.mipmap.zhifubao_logo);
                    } else {
                        isBingAl = true;
                        zhanghao.setText(withdraw_to);
                        zhifubao_logo.setBackgroundResource(R.mipmap.zhifubao_logo);
                    }
                } catch (Exception e) {
                    zhanghao.setText("");
                }
                TIXIAN_TYPE = "0";
            } else if ("1".equals(wxpay)) {
                //0支付宝 1微信
                try {
                    zhifuName.setText("微信");
                    if (!TextUtils.isEmpty(wechat_openid)&&!"null".equals(wechat_openid)) {
                        if(TextUtils.isEmpty(wx_number)){
                            if(!TextUtils.isEmpty(nickname)){//没有微信名称时用昵称
                                wx_number=nickname;
                            }else{
                                zhanghao.setVisibility(View.GONE);
                                wx_number="";
                            }
                        }
                        isBingWx = true;
                        zhanghao.setText(wx_number);
                        zhifuName.setText("微信");
                        zhifubao_logo.setBackgroundResource(R.mipmap.weixin_logo);
                    }else{
                        zhanghao.setText("还没有微信账号，去添加");
                        zhifubao_logo.setBackgroundResource(R.mipmap.weixin_logo);
                    }
                    // This assignment sits inside the try, unlike the one in the Alipay branch, so
                    // an exception while rendering leaves TIXIAN_TYPE empty.
                    TIXIAN_TYPE = "1";
                } catch (Exception e) {
                    zhanghao.setText("");
                }
            }
        }
    }

    //提交
    @OnClick(R.id.submit)
    public void submit() {
        // The checks run in this order: not empty, positive, not above credit1, a multiple of min,
        // a payee chosen, then phone and transaction password. The first check that fails shows a
        // centered toast (or clears the field) and stops.
        String money = tixian_edt.getText().toString();
        if (TextUtils.isEmpty(money)) {
            Toast toast = Toast.makeText(getContext(), "提现金额不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The amount is truncated to an int, so "12.9" is checked as 12. A non-numeric entry makes
        // Double.valueOf throw NumberFormatException, and nothing here catches it.
        int withdrawal = Double.valueOf(money).intValue();
        if (withdrawal <= 0) {
            tixian_edt.setText("");
            return;
        }
        // Example: with credit1 "1000", an input of "1500" stops here.
        if (withdrawal > Double.valueOf(credit1).intValue()) {
            Toast toast = Toast.makeText(getContext(), "提现金额必须大于余额", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        try{
            // Example: with min "100", an input of 250 gives 250 % 100 = 50, so a toast asks for a
            // multiple of min. If min is "0", the modulo throws ArithmeticException, the empty
            // catch swallows it, and this check is skipped.
            if(withdrawal%Double.valueOf(min).intValue() != 0){
                Toast toast = Toast.makeText(getContext(), "提现金额必须为"+min+"的倍数", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        }catch (Exception e){
        }
        String selectedPayWay ="";
        if("0".equals(TIXIAN_TYPE)){
            selectedPayWay="alipay";
        }else if("1".equals(TIXIAN_TYPE)){
            selectedPayWay="wxpay";
        }
        if(TextUtils.isEmpty(selectedPayWay)){
            Toast toast = Toast.makeText(getContext(), "请选择收款类型", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        //检查是否设置交易密码
        boolean checkIsSetTransactionPassword = checkIsSetTransactionPassword();
        // Returns false after starting phone binding or showing the set-password dialog. The user
        // then has to come back and tap submit again.
        if(!checkIsSetTransactionPassword){
            return;
        }
        // Copied into a final local so that the dialog callback can use it.
        final String payWay = selectedPayWay;
        // The dialog is given the entered amount. Its callback dismisses the dialog and calls
        // post_jixian with the typed password.
        TransactionPwdDialog inputTransactionNumDialog = new TransactionPwdDialog(getContext(), R.style.common_dialog, "提现", tixian_edt.getText().toString(),new TransactionPwdDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String password) {
                dialog.dismiss();
                post_jixian(payWay, password);
            }
        });
        inputTransactionNumDialog.show();
    }
    /**
     * 积分宝提现请求数据
     */
    private void post_jixian(String TIXIAN_TYPE, String password) {
        // 收款方式：alipay支付宝，wxpay微信
        MySelfService.getInstance(getContext()).alipayJiFenBao(Integer.valueOf(tixian_edt.getText().toString()), TIXIAN_TYPE, password, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Only code "0" posts case 1; a success response with any other code posts nothing
                // from here.
                String code = String.valueOf(data.get("code"));
                if ("0".equals(code)) {
                    Message message = new Message();
                    message.obj = data;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap data) {
                // A failure posts case 4 with whatever data the listener received.
                Message message = new Message();
                message.obj = data;
                message.what = 4;
                handler.sendMessage(message);
            }
        }, this));
    }
    /**
     * 检查是否设置交易密码
     */
    private boolean checkIsSetTransactionPassword() {
        // A missing mobile number is checked first. After the toast, the user is sent to binding:
        // through bindPhone_jpush when JVerification reports it is usable and USER_CONFIG's
        // PHONE_LOGIN_MODE is "1" or "2". Otherwise MyLoginMobileActivity opens with isAllowJump
        // false and isBind true.
        if(TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile())){
            Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //去绑定手机号
            if (JVerificationInterface.checkVerifyEnable(getContext())) {
                // A null USER_CONFIG falls back to the login screen, the same as when
                // JVerification is unavailable.
                if(AppApplication.USER_CONFIG!=null){
                    if ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {//强制绑定手机号登录
                        JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
                    }else{
                        Intent intent = new Intent(getContext(),
                                MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);//不可跳过
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(getContext(),
                            MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump", false);//不可跳过
                    intent.putExtra("isBind", true);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(getContext(),
                        MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);//不可跳过
                intent.putExtra("isBind", true);
                startActivity(intent);
            }
            return false;
        }
        // PAY_PASSWORD defaults to "0" when absent, so a user without the stored flag is treated
        // as having no transaction password.
        if("0".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "PAY_PASSWORD", "0")))){//需要设置交易密码
            NoTransactionPwdDialog transactionPwdDialog = new NoTransactionPwdDialog(getContext(), R.style.common_dialog, "还未设置交易密码，快去设置吧~", "去设置", new NoTransactionPwdDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // The button opens the password setup screen. This method has already returned
                    // false, so the withdrawal does not go on by itself.
                    startActivity(new Intent(getContext(), MySmsTransactionPasswordActivity.class));
                }
            });
            transactionPwdDialog.show();
            return false;
        }
        // Returns true only when a mobile number is bound and PAY_PASSWORD is not "0".
        return true;
    }

    @OnClick(R.id.text_all)
    public void onAllClick() {
        try {
            // Fills the field with the largest multiple of min that is not above credit1. Example:
            // credit1 1234 and min 100 give 1234/100 = 12, so 1200 is entered. A quotient of 0,
            // meaning the balance is below min, shows a toast instead.
            if(Double.valueOf(credit1).intValue()/(Double.valueOf(min).intValue()) == 0){
                Toast toast = Toast.makeText(getContext(), "提现金额不足", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            int all=Double.valueOf(credit1).intValue()/Double.valueOf(min).intValue();//可以提现分的倍数
            int shengyu=Double.valueOf(credit1).intValue()%Double.valueOf(min).intValue();//剩余不可以提现的个数
            tixian_edt.setText(String.valueOf(all*Double.valueOf(min).intValue()));
        } catch (Exception e) {
            // Reached when min is 0 (division by zero) or a value does not parse, and the whole
            // balance is then entered unchanged. With the defaults before loading, this puts "0"
            // in the field.
            tixian_edt.setText(String.valueOf(credit1));
        }
    }

    @OnClick(R.id.zhifuLayout)
    public void zhifuLayoutClick() {
        // The branch follows the label text set by initPaytypeView, not TIXIAN_TYPE. When the
        // shown account is already bound, the tap does nothing.
        String type = String.valueOf(zhifuName.getText());
        if (type.contains("微信")) {
            if (!isBingWx) {
                if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
                    Toast toast = Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Starts WeChat authorization. The response comes back through WXEntryActivity's
                // static resp and code, which onResume checks when this fragment resumes.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
            }

        } else if (type.contains("支付宝")) {
            if (!isBingAl) {
                // An unbound Alipay account opens the account entry screen. On return, onResume
                // reloads the data, and that redraws the payee.
                Intent intent = new Intent(getContext(), AddAccountNumberActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        // The dialog was built in initView, and a selection there updates TIXIAN_TYPE and redraws
        // the payee.
        zhifuDialog.show();
    }

    //积分宝明细
    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        Intent intent = new Intent(getContext(), ExtractcashDetailedActivity.class);
        startActivity(intent);
    }
}
