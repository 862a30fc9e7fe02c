/*
 * Drives the bottom action bar of a goods detail page: a share button, a purchase button, a
 * collect toggle and a home button. onCreateView inflates and binds the layout once and keeps it
 * in mView, then wires the purchase listener, the collect-status handler and the config-driven
 * layout. The host must call updateView with the goods map before the buttons are used, because
 * the purchase, share and collect paths all read goodInfo. updateView fills the amounts according
 * to AppApplication.SHOPINFO_PAGE_CONFIG, preloads the share image and queries the collect status.
 * Network replies reach the views through handler.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.GotoAppLoadingDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

//图文详情底部的分享
public class GoodPageDownFragment extends BaseFragment {

    @BindView(R.id.shops_down_layout)
    LinearLayout shops_down_layout;
    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.purchase_btn)
    LinearLayout purchase_btn;
    @BindView(R.id.share_zhuan)
    TextView share_zhuan;
    @BindView(R.id.zigou_zhuan)
    TextView zigou_zhuan;
    @BindView(R.id.momeny_txt_1)
    TextView momeny_txt_1;
    @BindView(R.id.momeny_txt_1_yang)
    TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_jia)
    TextView momeny_jia;
    @BindView(R.id.momeny_txt_2)
    TextView momeny_txt_2;
    @BindView(R.id.momeny_txt_2_yang)
    TextView momeny_txt_2_yang;
    @BindView(R.id.share_zhuan_new)
    TextView share_zhuan_new;
    @BindView(R.id.new_share_zhuan_layout)
    LinearLayout new_share_zhuan_layout;
    @BindView(R.id._colletion_layout)
    LinearLayout _colletion_layout;
    @BindView(R.id._colletion_img)
    ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    TextView _colletion_txt;
    @BindView(R.id.home_layout)
    LinearLayout home_layout;

    /**
     * Goods map set by updateView. It is read with keys such as commission_money, coupon_money,
     * type, rid, origin_id and coupon_url by the purchase, share, collect and preload paths. It
     * stays null until updateView runs, and collentionGoods returns early while it is null.
     */
    private HashMap goodInfo;
    /**
     * Created in initHanler on the thread that runs onCreateView. It carries collect results as
     * what == 1 messages and receives the Runnables posted from the KamiUtils callback, so view
     * and dialog work happens on that thread's looper.
     */
    private Handler handler;
    /**
     * Created in onCreateView. Its changeReduceMonney callback decides whether a purchase click
     * goes on to open coupon_url: state 0 proceeds, any other state only closes the loading
     * dialog.
     */
    private KamiUtils kamiUtils;
    /**
     * Created lazily on the first purchase click that gets past all checks, then reused by later
     * clicks. It is dismissed in both outcomes of the KamiUtils callback.
     */
    private GotoAppLoadingDialog gotoAppLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only while mView is null. When mView is already set, the same view is
        // returned as is, without rebinding or re-reading the page config.
        if (mView == null) {
            mView = inflater.inflate(R.layout.goodpagedownfragment_content, null);
            // Binding must come before initView and setPageConfigView, because both dereference
            // the @BindView fields.
            unbinder = ButterKnife.bind(this, mView);
            super.onCreateView(inflater, container, savedInstanceState);

            kamiUtils = new KamiUtils(getContext());
            //初始化view
            initView();
            initHanler();
            setPageConfigView();
        }
        return mView;
    }

    /**
     * Splits the bar into two equal-weight halves. The share half gets a 10dp left margin, the
     * purchase half a 10dp right margin, and both get 5dp top and bottom. It also shows the new
     * share label, sets both button texts to 11sp, and hides the second amount unless
     * BUY_BUTTON_TYPE is 2 or 3.
     */
    private void setPageConfigView() {
        share_layout.setBackgroundResource(R.drawable.shopdetail_down_left);
        purchase_btn.setBackgroundResource(R.drawable.shopdetail_down_right);

        LinearLayout.LayoutParams shate_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shate_params.setMargins(ScreenTools.instance(getContext()).dip2px(10), ScreenTools.instance(getContext()).dip2px(5),
                0, ScreenTools.instance(getContext()).dip2px(5));
        shate_params.weight = 1;
        share_layout.setLayoutParams(shate_params);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, ScreenTools.instance(getContext()).dip2px(5),
                ScreenTools.instance(getContext()).dip2px(10), ScreenTools.instance(getContext()).dip2px(5));
        params.weight = 1;
        purchase_btn.setLayoutParams(params);

        new_share_zhuan_layout.setVisibility(View.VISIBLE);
        share_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

        // If SHOPINFO_PAGE_CONFIG is null, the get throws and the catch leaves "". If the key is
        // absent, String.valueOf yields "null". Either value falls to the last branch, which hides
        // the second amount the same way type 4 does.
        String buyButtonType = "";
        try {
            buyButtonType = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE"));
        } catch (Exception e) { }

        // Only types 2 and 3 keep momeny_jia and the second amount visible. Every other value
        // hides those same three views.
        if ("2".equals(buyButtonType) || "3".equals(buyButtonType)) {
            // 2、3 显示第二个金额
        } else if ("4".equals(buyButtonType)) {
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
        } else {//1 不显示
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
        }
    }

    /**
     * Required at API 26 because it calls preloadImg, which carries the same annotation. The order
     * is: store goodInfo, preload the share image, fill the texts by BUY_BUTTON_TYPE, hide the
     * amount row for a zero coupon, then query the collect status with type "2".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void updateView(HashMap goodInfo) {
        this.goodInfo = goodInfo;

        preloadImg();

        // A missing coupon_money becomes the text "null" here. The zero-coupon check below treats
        // that text as having no coupon.
        String couponMoney = String.valueOf(goodInfo.get("coupon_money")); //优惠券
        if( AppApplication.SHOPINFO_PAGE_CONFIG != null  ){
            String style =  String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
            String buyButtonType = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE"));

            // Type 2 shows commission first and coupon second. Type 3 swaps them. In both, the
            // share label shows the commission.
            if ("2".equals(buyButtonType)) {
                //赚8.5  + 10        分享到  赚8.5
                momeny_txt_1.setText(String.valueOf(goodInfo.get("commission_money")) );
                share_zhuan_new.setText(String.valueOf(goodInfo.get("commission_money")));;
                momeny_txt_2.setText( String.valueOf(couponMoney));
            } else if ("3".equals(buyButtonType)) {
                momeny_txt_1.setText(String.valueOf(couponMoney)); // 优惠券的值
                momeny_txt_2.setText( String.valueOf(goodInfo.get("commission_money"))); // 购买赚的值
                share_zhuan_new.setText(String.valueOf(goodInfo.get("commission_money")));;
            } else if ("4".equals(buyButtonType)) {  // 4 优惠券+购买赚
                // Type 4 shows one sum. Any value that fails to parse counts as 0. For example,
                // coupon "5" and commission "3.456" give 8.456 before PriceUtils.keepTwo formats
                // it, while a missing commission leaves only the coupon.
                float coupomoneyF = 0,commisionFloat = 0;
                try { coupomoneyF = Float.valueOf(couponMoney); } catch (Exception e) {}
                try { commisionFloat = Float.valueOf(String.valueOf(goodInfo.get("commission_money")))  ; } catch (Exception e) {}
                momeny_txt_1.setText(PriceUtils.keepTwo( String.valueOf(coupomoneyF + commisionFloat) ));
                share_zhuan_new.setText(String.valueOf(goodInfo.get("commission_money"))); // 分享到 购买赚的值
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            }  else { // 按照分享赚= 购买赚
                momeny_txt_1.setText(String.valueOf(goodInfo.get("commission_money")) );
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);

                share_zhuan_new.setText(String.valueOf(goodInfo.get("commission_money")));//分享到 购买赚的值
            }
            // When page config exists, the purchase button text comes from the server's
            // buy_button_text field.
            zigou_zhuan.setText(String.valueOf(goodInfo.get("buy_button_text")));
        }else{
            // Without page config, the coupon goes on the purchase button and the commission on
            // share_zhuan, each prefixed with ￥.
            zigou_zhuan.setText("领券￥"+couponMoney) ;
            share_zhuan.setText("分享赚￥"+goodInfo.get("commission_money")) ;
        }

        //优惠券为0 不显示优惠券
        if("0.0".equals(couponMoney) || "0".equals(couponMoney) || "0.00".equals(couponMoney) || "null".equals(couponMoney)
                || TextUtils.isEmpty(couponMoney) ){
            // This block covers the "0", "0.0" and "0.00" spellings, the "null" text from a
            // missing key, and an empty string. It runs after the branches above, so it overrides
            // them: it hides the whole amount row and turns the purchase button into a plain 14sp
            // order label.
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
            momeny_txt_1.setVisibility(View.GONE);

            momeny_txt_1_yang.setVisibility(View.GONE);
            zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            zigou_zhuan.setText("立即下单");
        }

        //查询商品收藏状态
        collentionGoods("2");
    }



    /**
     * Acts only on what == 1 messages from collentionGoods. collectStatus 1 shows the collected
     * label and icon. Any other value, including a missing or unparsable one (parsed as 0), shows
     * the uncollected state. The null check skips the update once the bound views are gone.
     * Returning false passes the message on to Handler.handleMessage.
     */
    private void initHanler(){
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1){
                    HashMap obj = (HashMap) msg.obj;
                    int collectStatus = 0;
                    try{
                        collectStatus = Integer.valueOf(String.valueOf(obj.get("collectStatus")));
                    }catch (Exception e){ }
                    if (collectStatus != 1) {
                        if (_colletion_txt != null) {
                            _colletion_txt.setText("收藏");
                            _colletion_img.setBackgroundResource(R.mipmap.collection1);
                        }
                    } else {
                        if (_colletion_txt != null) {
                            _colletion_txt.setText("已收藏");
                            _colletion_img.setBackgroundResource(R.mipmap.collection2);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The purchase click checks in order: a stored login token, then a bound mobile, then, for
     * types 11 and 12, an rid. Only after all three does it show the loading dialog and ask
     * kamiUtils before opening coupon_url.
     */
    private void initView() {
        purchase_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录，点击直接跳转到登录页
                if( TextUtils.isEmpty( String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN","")))){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyLoginSelectActivity.class);
                    startActivity(intent);
                    return;
                }
                //手机号没有绑定
                if(TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile()) ){
                    Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // If one-tap verification is available and PHONE_LOGIN_MODE is 1 or 2, binding
                    // goes through JpushLoginUtils with the current token. Otherwise the mobile
                    // login page opens in bind mode with skipping disabled. The click ends in
                    // either case.
                    if (JVerificationInterface.checkVerifyEnable(getContext())) {
                        //老配置
                        if( AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                                || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ) ){
                            JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("",UserInfoUtils.getInstance(getContext()).getToken());
                        }else{
                            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump",false);//不允许跳过
                            intent.putExtra("isBind",true);
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump",false);//不允许跳过
                        intent.putExtra("isBind",true);
                        startActivity(intent);
                    }

                    return;
                }
                // String.valueOf turns each missing key into the text "null", which is why the
                // checks below compare against "null" as well as empty.
                String rid = String.valueOf(goodInfo.get("rid"));
                String url = String.valueOf(goodInfo.get("oauth_url"));
                String kesheng = String.valueOf(goodInfo.get("kesheng"));
                String coupon_url = String.valueOf(goodInfo.get("coupon_url"));
                // type stays 0 when missing or non-numeric. That value skips the authorization
                // check, uses the generic browser path and gets the default logo.
                int type = 0;
                try{
                    type = Integer.valueOf(String.valueOf(goodInfo.get("type")));
                }catch (Exception e){ }

                //taobao type == 11  taobaosubsidy type = 12
                if( (type == 11 || type == 12 ) && (TextUtils.isEmpty(rid) || "null".equals(rid)) ){//没有rid 淘宝需要授权
                    // Types 11 and 12 without an rid stop here with an authorization prompt.
                    // Confirming passes oauth_url to BaiChuanUtils.auth. No jump happens on this
                    // click either way.
                    new TaoBaoQuanDaoDialog(getContext(), R.style.dialog,"由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                            new TaoBaoQuanDaoDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        //跳转授权页面
                                        BaiChuanUtils.getInstance(getContext()).auth(url);
                                    }
                                }
                            }).setTitle("淘宝渠道认证").show();
                }else{
                    String originId = "";
                    try{
                        originId = String.valueOf(goodInfo.get("origin_id"));
                    }catch (Exception e){}

                    //loading
                    if (gotoAppLoadingDialog == null) gotoAppLoadingDialog = new GotoAppLoadingDialog(getContext(), R.style.dialogstyle);

                    // The commission and coupon amounts are shown with a ￥ prefix. The mark text
                    // is fixed.
                    String commisionMoney = "￥"+String.valueOf(goodInfo.get("commission_money"));
                    String mark =  "领券";
                    String couponMoney = "￥"+ String.valueOf(goodInfo.get("coupon_money"));
                    String keshenge = kesheng;
                    if(TextUtils.isEmpty(kesheng) || "null".equals(kesheng)  ){
                        keshenge = String.valueOf(goodInfo.get("kesheng"));
                    }
                    // The header is a fixed prefix plus a platform name for types 11, 12, 41, 51
                    // and 61. Any other type, such as 21 or 31, gets the prefix alone.
                    StringBuffer typeString = new StringBuffer("正在跳转");
                    switch (type) {
                        case  11:
                        case  12:typeString.append("淘宝"); break;
                        case  51:typeString.append("考拉"); break;
                        case  61:typeString.append("苏宁"); break;
                        case  41:typeString.append("唯品会"); break;
                        default:break;
                    }
                    // setShoFormLogo maps the same type to the logo resource shown in the dialog.
                    gotoAppLoadingDialog.setDialogViewVaule(typeString.toString(), commisionMoney,mark, couponMoney,keshenge,setShoFormLogo(type));
                    gotoAppLoadingDialog.show();

                    // type is assigned inside a try and so is not effectively final. The copy lets
                    // the anonymous callback read it.
                    int goodType = type;
                    // The callback may arrive off the main thread, so both outcomes post to
                    // handler. The jump and the dismiss then run on the thread that created it.
                    kamiUtils.changeReduceMonney(originId,String.valueOf(type), new KamiUtils.CheckKamiLister() {
                        @Override
                        public void checkOverLister(int state) {
                            if (state == 0) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        gotoAppLoadingDialog.dismiss();
                                        // For types 11 and 12, if PackageUtils.checkHasApp(…, 1)
                                        // reports the app, BaiChuanUtils.showUrl opens coupon_url.
                                        // Otherwise the in-app web page loads it with the url
                                        // extra.
                                        if (11 == goodType || 12 == goodType) {
                                            if (PackageUtils.checkHasApp(getContext(), 1)) {
                                                BaiChuanUtils.getInstance(getContext()).showUrl(coupon_url);
                                            } else {
                                                Intent intent2  = new Intent();
                                                intent2.setClass(getContext(),  AutoTitleWeb_googel_ViewActiuvity.class);
                                                intent2.putExtra("url", coupon_url);
                                                startActivity(intent2);
                                            }
                                        } else  if (41 == goodType ) {
                                            // For type 41, if checkHasApp(…, 5) reports the app,
                                            // an ACTION_VIEW intent opens coupon_url and any
                                            // exception from starting it is caught and ignored. If
                                            // the app is not present, the in-app web page opens
                                            // instead.
                                            if (PackageUtils.checkHasApp(getContext(), 5)) {
                                                try {
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                    intent.setData(Uri.parse(coupon_url));
                                                    startActivity(intent);
                                                } catch (Exception e) {}
                                            } else {
                                                Intent intent2  = new Intent();
                                                intent2.setClass(getContext(),  AutoTitleWeb_googel_ViewActiuvity.class);
                                                intent2.putExtra("url", coupon_url);
                                                startActivity(intent2);
                                            }
                                        }else {  // 21 = 京东 、 31 =  拼多多 、 51 = 考拉 、 61 = 苏宁
                                            //首先 调用 浏览器
                                            try {
                                                // All other types first try any ACTION_VIEW handler.
                                                // If startActivity throws, for example
                                                // ActivityNotFoundException when nothing can handle
                                                // the URL, the in-app web page opens it instead.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setData(Uri.parse(coupon_url));
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                Intent intent2  = new Intent();
                                                intent2.setClass(getContext(),  AutoTitleWeb_googel_ViewActiuvity.class);
                                                intent2.putExtra("url", coupon_url);
                                                startActivity(intent2);
                                            }
                                        }
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-zero state only closes the loading dialog, leaving
                                        // the user on this page.
                                        gotoAppLoadingDialog.dismiss();
                                    }
                                });

                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Maps the goods type to a platform logo. Unknown types, including the 0 used for unparsable
     * input, keep the default icon.
     */
    public int setShoFormLogo( int type){
        int resid = R.mipmap.taobao_icon;
        switch (type){
            case 11: resid = R.mipmap.taobao_big; break;
            case 21: resid = R.mipmap.jingdong_big; break;
            case 12: resid = R.mipmap.tianmao_big; break;
            case 31: resid = R.mipmap.pinduoduo_big; break;
            case 41: resid = R.mipmap.wph_icon; break;
            case 51: resid = R.mipmap.kaola_big_icon; break;
            case 61: resid = R.mipmap.suning_big_icon; break;
            default:break;
        }
        return resid;
    }

    @OnClick(R.id.home_layout)
    public void gohome(){
        // The hosting activity is finished first. The code then opens either the single tab
        // returned by BottonTabUtils.isOneTab through ActivityManager, or MainTabAcitivity with
        // gohome set to /home.
        getActivity().finish();
        LinkedTreeMap tabInfo = BottonTabUtils.isOneTab();
        if ( null != tabInfo ) {
            ActivityManager.getInstance().startActivity(getContext(),tabInfo);
        }else {
            Intent intent = new Intent(getContext(), MainTabAcitivity.class);
            intent.putExtra("gohome","/home");
            startActivity(intent);
        }
    }

    /**
     * The collect toggle needs a stored token, just like purchase and share. Without one it opens
     * login selection and sends no request. With one it sends type "1", and the reply updates the
     * icon through handler.
     */
    @OnClick(R.id._colletion_layout)
    public void _colletion_layout(){
        //收藏商品
        if( TextUtils.isEmpty( String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN","")))){
            Intent intent = new Intent(getContext(), MyLoginSelectActivity.class);
            startActivity(intent);
            return;
        }
        collentionGoods("1");

    }

    /**
     *  商品收藏
     * @param type  为1是收藏，为2是取消收藏
     */
    private void collentionGoods(String type){
        // Returns without a request while updateView has not run or commission_rate is missing. In
        // that case neither the status query from updateView ("2") nor the click toggle ("1")
        // reaches GoodService, and the icon keeps its previous state.
        if (null == goodInfo ) {
            return;
        }
        String commission_rate = String.valueOf(goodInfo.get("commission_rate"));
        if (TextUtils.isEmpty(commission_rate) || "null".equals(commission_rate)) {
            return;
        }
        String originId =  String.valueOf(goodInfo.get("origin_id"));
        String couponUrl =  String.valueOf(goodInfo.get("coupon_url"));
        String couponMoney =  String.valueOf(goodInfo.get("coupon_money"));
        String thumb =  String.valueOf(goodInfo.get("thumb"));
        // The sales count tries volume first, then sales_num, and keeps "0" if neither parses as
        // an integer. A value such as "12.0" fails Integer.valueOf and so falls through.
        String videoNum = "0" ;
        try{
            videoNum = String.valueOf(Integer.valueOf( String.valueOf(goodInfo.get("volume")) ));
        }catch (Exception e){
            try{
                videoNum = String.valueOf(Integer.valueOf( String.valueOf(goodInfo.get("sales_num")) ));
            }catch (Exception ex){ }
        }
        // The price and commission fields default to "0" when they are missing, so the request
        // carries a number instead of the text "null".
        String coupon_price = String.valueOf(goodInfo.get("coupon_price"));
        if (TextUtils.isEmpty(coupon_price) || "null".equals(coupon_price))  coupon_price = "0";
        String origin_price = String.valueOf(goodInfo.get("origin_price"));
        if (TextUtils.isEmpty(origin_price) || "null".equals(origin_price)) origin_price = "0";
        String level_commission_money = String.valueOf(goodInfo.get("level_commission_money"));
        if (TextUtils.isEmpty(level_commission_money) || "null".equals(level_commission_money)) level_commission_money = "0";
        String commission_money = String.valueOf(goodInfo.get("commission_money"));
        if (TextUtils.isEmpty(commission_money) || "null".equals(commission_money)) commission_money = "0";
        String title = String.valueOf(goodInfo.get("title"));
        // The type is parsed through Double, so a numeric "11.0" from the goods map becomes 11. It
        // stays 11 when the value is absent or unparsable, and is sent as a string.
        int hasLiving = 11;
        try{
            hasLiving = Double.valueOf(String.valueOf(goodInfo.get("type"))).intValue();
        }catch (Exception e){ }

        GoodService.getInstance(getContext()).collection(originId, commission_rate ,type,couponMoney ,
                thumb , videoNum ,couponUrl,coupon_price,origin_price,level_commission_money,commission_money,title, String.valueOf(hasLiving)
                , new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap resultBean) {
                        // Only a non-null data object is forwarded to handler, as a what == 1
                        // message. Failures and replies without data leave the icon unchanged.
                        if (resultBean.get("data") != null) {
                            Message message = new Message();
                            message.obj = resultBean.get("data");
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void fail(HashMap resultBean) { }
                }, this));

    }

    /**
     * The share click repeats the login and mobile checks used by purchase. It then requires an
     * rid for types 11 and 12 and rejects an empty goods map, before opening ShareActivityV3_2
     * with the whole map as obj and type 1.
     */
    @OnClick(R.id.share_layout)
    public void shareOnClick(){
        if( TextUtils.isEmpty( String.valueOf(SharedPreferencesUtils.get(getContext(),"TOKEN","")))){
            Intent intent = new Intent(getContext(), MyLoginSelectActivity.class);
            startActivity(intent);
            return;
        }

        //手机号没有绑定
        if(TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile())){
            Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if (JVerificationInterface.checkVerifyEnable(getContext())) {
                //老配置
                if( AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                        || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ) ){
                    JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("",UserInfoUtils.getInstance(getContext()).getToken());
                }else{
                    Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump",false);//不允许跳过
                    intent.putExtra("isBind",true);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);//不允许跳过
                intent.putExtra("isBind",true);
                startActivity(intent);
            }

            return;
        }
        int type = 0;
        try{
            type = Integer.valueOf(String.valueOf(goodInfo.get("type")));
        }catch (Exception e){ }
        if(type == 11 || type == 12  ){
            String rid = String.valueOf(goodInfo.get("rid"));
            String url = String.valueOf(goodInfo.get("oauth_url"));
            // A missing rid for types 11 and 12 shows the same authorization prompt as purchase
            // and ends the share click.
            if (TextUtils.isEmpty(rid) || "null".equals(rid)) {
                new TaoBaoQuanDaoDialog(getContext(), R.style.dialog,"由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                        new TaoBaoQuanDaoDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //跳转授权页面
                                    BaiChuanUtils.getInstance(getContext()).auth(url);
                                }
                            }
                        }).setTitle("淘宝渠道认证").show();
                return;
            }
        }
        // An empty goods map means no goods data arrived. The toast reports an image failure and
        // sharing stops. A null map passes this check.
        if( goodInfo != null  && goodInfo.size() == 0 ){
            ToastUtils.showCenter(getContext(),"图片获取失败");
            return;
        }

        Intent intent = new Intent(getContext(), ShareActivityV3_2.class);
        intent.putExtra("obj", goodInfo);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * Builds the share image URL from goods fields through GoodService.getShareIamge. Glide then
     * fetches it with a 10-second timeout and caches the resource on disk, so a later load of the
     * same URL can come from the cache.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void preloadImg(){
        //提前加载
        if(goodInfo != null){
            String couponUrl =  String.valueOf(goodInfo.get("coupon_url"));
            String originId =  String.valueOf(goodInfo.get("origin_id"));
            String title =  String.valueOf(goodInfo.get("title"));
            String thumb =  String.valueOf(goodInfo.get("thumb"));
            String couponMoney =  String.valueOf(goodInfo.get("coupon_money"));
            String couponPrice =  String.valueOf(goodInfo.get("coupon_price"));
            String originPrice =  String.valueOf(goodInfo.get("origin_price"));
            String discount =  String.valueOf(goodInfo.get("discount"));
            String userId =   String.valueOf(SharedPreferencesUtils.get(getContext(), "USERID", ""));
            String type =  String.valueOf(goodInfo.get("type"));
            // Unlike collentionGoods, volume is passed as raw text here, so a missing key becomes
            // "null" instead of being parsed or falling back to sales_num.
            String videoNum = "";
            try{
                videoNum  =   String.valueOf(goodInfo.get("volume"));
            }catch (Exception e){}
            String imgurl = GoodService.getInstance(getContext()).getShareIamge(  originId, couponUrl, type, title ,thumb,couponMoney,couponPrice,originPrice,userId,discount,videoNum);
            RequestOptions options = new RequestOptions();
            options.timeout(10000);
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this).applyDefaultRequestOptions(options).load(imgurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestBuilder.preload();
        }
    }

}
