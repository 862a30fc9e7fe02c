/*
 * Displays one product's detail page, first from the map passed in the launching intent and then,
 * on every resume, from a fresh detail request whose result reaches initGoodsView through the
 * main-thread handler as message 0. The handler also receives message -1 to hide the shop button
 * and message 2 to show whether the product is collected, so all view updates from network
 * callbacks happen on the main thread. Global page config picks the coupon layout style and which
 * money figures the buy button shows. Purchase and share both require a token, a bound mobile
 * number and, when oauth_url is present, an authorization step. The scroll listener keeps the
 * title bar, the tabs and the back-to-top button in step with the scroll position.
 */
package com.by.yuquan.app.shopinfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.GlideImageLoader;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.banner.Transformer;
import com.by.yuquan.app.base.banner.listener.OnBannerListener;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.GotoAppLoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.JumpApp;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageActivity;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.img.CustomImageActivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.previewlibrary.GPreviewBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own scroll view through View.OnScrollChangeListener, which the platform added in
 * API 23, hence the class-level API requirement.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ShopPddInfoactivity extends BaseActivity implements View.OnScrollChangeListener {

    /**
     * Shown only when USER_CONFIG has FADAN_OPEN equal to "1" (see initShareView); its three icons
     * go to onTopShareBtnClick.
     */
    @BindView(R.id.layout_shopping_detail_share)
    public LinearLayout layout_shopping_detail_share;

    /**
     * Raw description text from the latest goods map; copyDes copies this, not the HTML-decorated
     * text set on the description view. A missing key becomes the text "null".
     */
    private String des;
    private String TAG = "ShopPddInfoactivity";
    /**
     * Rebuilt by initBarnerData on every goods pass; the banner and the full-screen preview list
     * both read from it.
     */
    private ArrayList<String> banner_top_images = new ArrayList<String>();
    private ArrayList<String> banner_top_titles = new ArrayList<String>();
    /**
     * Found by id in the layout and given the product id with type "31" once, during initData.
     */
    private RecommendGoodsFrafment recommendGoodsFrafment;

    @BindView(R.id.superTitleLayout)
    public RelativeLayout superTitleLayout;//标题栏整个

    @BindView(R.id.shopinfo_banner)
    public Banner shopinfo_banner;//轮播图

    @BindView(R.id.shopinfo_jiage_x)
    public TextView shopinfo_jiage_x;//优惠券价格

    @BindView(R.id.shopinfo_jiage_x_yang)
    public TextView shopinfo_jiage_x_yang;//优惠券价格 款

    @BindView(R.id.shopinfo_jiage_y)
    public TextView shopinfo_jiage_y;//原始价格

    @BindView(R.id.zigou_zhuan)
    public TextView zigou_zhuan;//自购赚，领券价格

    @BindView(R.id.volume)
    public TextView volume;//已售数量

    @BindView(R.id.copy_bu)
    public TextView copy_bu;//复制描述文案

    @BindView(R.id.momeny_txt_1)
    public TextView momeny_txt_1;//预计赚

    @BindView(R.id.momeny_txt_1_yang)
    public TextView momeny_txt_1_yang;//预计赚 款

    @BindView(R.id.momeny_txt_2)
    public TextView momeny_txt_2;//实付赚

    @BindView(R.id.momeny_jia)
    public TextView momeny_jia;//加号

    @BindView(R.id.momeny_txt_2_yang)
    public TextView momeny_txt_2_yang;//实付赚 款

    @BindView(R.id.good_from_logo)
    public ImageView good_from_logo;//来源标志

    @BindView(R.id.goodName)
    public TextView goodName;//商品title

    @BindView(R.id.shengjizhuan)
    public TextView shengjizhuan;//升级赚文案

    @BindView(R.id.shengjizhuan_zhuan)
    public TextView shengjizhuan_zhuan;//升级赚金额

    @BindView(R.id.shopName)
    public TextView shopName;//商店名

    @BindView(R.id.shopIcon)
    public ImageView shopIcon;//商店图标

    @BindView(R.id.description)
    public TextView description;//商品描述

    @BindView(R.id.share_zhuan)
    public TextView share_zhuan;//分享赚文案

    @BindView(R.id.share_layout)
    public LinearLayout share_layout;//分享赚布局

    @BindView(R.id.purchase_btn)
    public LinearLayout purchase_btn;//自购赚按钮

    @BindView(R.id.shops_down_layout)
    public LinearLayout shops_down_layout;//底部按钮

    @BindView(R.id.shopinfo_scrollView)
    public NestedScrollView shopinfo_scrollView;//滚动整体

    @BindView(R.id.pinlun_layout)
    public RelativeLayout pinlun_layout;//推荐理由

    @BindView(R.id.shopinfo_tablayout)
    public TabLayout shopinfo_tablayout;

    @BindView(R.id.gotoTop_btn)
    public FloatingActionButton gotoTop_btn;

    @BindView(R.id.back_icon)
    public ImageView back_icon;

    @BindView(R.id.shopinfo_yhq_num)
    public TextView shopinfo_yhq_num;//优惠券金额

    @BindView(R.id.shopinfo_yhq_num_1)
    public TextView shopinfo_yhq_num_1;//优惠券金额

    @BindView(R.id.sale_num_txt)
    public TextView sale_num_txt;//销量

    @BindView(R.id.coupon_at_time)
    public TextView coupon_at_time;//使用时间

    @BindView(R.id.coupon_at_time_1)
    public TextView coupon_at_time_1;//使用时间

    @BindView(R.id.rl_score1)
    public RelativeLayout rl_score1;

    @BindView(R.id.rl_score2)
    public RelativeLayout rl_score2;

    @BindView(R.id.rl_score3)
    public RelativeLayout rl_score3;

    @BindView(R.id.score_1)
    public TextView score_1;//分数

    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;//等级文案

    @BindView(R.id._colletion_txt)
    public TextView _colletion_txt;

    @BindView(R.id._colletion_img)
    public ImageView _colletion_img;

    @BindView(R.id.score_2)
    public TextView score_2;//分数

    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;//等级文案

    @BindView(R.id.new_share_zhuan_layout)
    public LinearLayout new_share_zhuan_layout;

    @BindView(R.id.share_zhuan_new)
    public TextView share_zhuan_new;

    @BindView(R.id.rl_shengji)
    public RelativeLayout rl_shengji;

    @BindView(R.id.score_3)
    public TextView score_3;//分数

    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;//等级文案


    @BindView(R.id.form_shop_icon_img)
    ImageView form_shop_icon_img;

    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;


    @BindView(R.id.shengjizhuan_icon_img)
    public ImageView shengjizhuan_icon_img;


    @BindView(R.id.yugushouyi_layout_new)
    LinearLayout yugushouyi_layout_new;


    @BindView(R.id.buy_fan)
    TextView buy_fan;//购买可返

    @BindView(R.id.pingtai_fan)
    TextView pingtai_fan;

    @BindView(R.id.quanhou_tishi_txt)
    TextView quanhou_tishi_txt;//领取提示

    @BindView(R.id.shegnjiyunyingshang)
    public TextView shegnjiyunyingshang;//升级选运营商

    @BindView(R.id.gotoShop)
    public TextView gotoShop;

    @BindView(R.id.noquna_txt)
    public TextView noquna_txt;

    @BindView(R.id.noquna_txt_1)
    public TextView noquna_txt_1;

    /**
     * Not bound by ButterKnife; initView looks it up by fragment id, and initGoodsView,
     * onScrollChange and the tab listener use it after that.
     */
    public ShopDetailsFragment shopdetailsfragment_layout;
    /**
     * Looked up in initData; onScrollChange and the tab listener read its view's Y to decide when
     * the recommend tab is current.
     */
    public ShopTuijianFrafment shoptuijianfrafment_layout;


    @BindView(R.id.righ_row_shengji)
    public ImageView righ_row_shengji;//右边箭头

    @BindView(R.id.left_row_layout)
    public LinearLayout left_row_layout;


    @BindView(R.id.yujishouyi_layout_bg)
    public LinearLayout yujishouyi_layout_bg;

    @BindView(R.id.yugushouyi_layout)
    public RelativeLayout yugushouyi_layout;//右边箭头布局

    @BindView(R.id.yujishouyi)
    public TextView yujishouyi;//预估收益箭头底下

    @BindView(R.id.yujishouyi_gone)
    public TextView yujishouyi_gone;//预估收益箭头底下

    //二号样式优惠卷布局
    @BindView(R.id.youhuaquan_layout_1)
    public LinearLayout youhuaquan_layout_1;

    //一号样式优惠卷布局
    @BindView(R.id.youhuaquan_layout)
    public LinearLayout youhuaquan_layout;

    @BindView(R.id.description_title_txt)
    public TextView description_title_txt;

    //立即领取布局
    @BindView(R.id.onGetYhqLayout)
    public LinearLayout ongetyhqlayout;

    @BindView(R.id.sale_num_layout)
    public LinearLayout sale_num_layout;

    @BindView(R.id.goods_name_layout)
    LinearLayout goods_name_layout;


    /**
     * Set only on the network pass of initGoodsView; when it is non-empty and not "null", startApp
     * and shareOnClick show the authorization dialog instead of continuing.
     */
    private String oauth_url;//授权地址
    private String coupon_app_url;//app优惠券
    private String coupon_h5_url;//h5优惠券
    /**
     * True while a tab tap is scrolling the page, so onScrollChange does not move the tab
     * indicator back while the tap's own scroll is being reported.
     */
    private boolean isClickSmoot = false;
    /**
     * The map from the launching intent's "good" extra; it is never replaced by network data, so
     * collection requests and the loading dialog read the intent's values.
     */
    private HashMap goodInfo;
    /**
     * False after a pass in which coupon_money was 0 or could not be parsed, true otherwise.
     */
    private boolean HAVEQUAN = true;

    /**
     * Passed to JumpApp.openApp with the coupon URLs; it keeps its previous value when a goods map
     * has no coupons entry.
     */
    private String redirectType = "";
    private String coupon_url;
    private String commission_rate = "";
    /**
     * Created in initHandler on the UI thread, so messages and posted runnables run on the main
     * looper; initView already posts to it, so it must exist before initData.
     */
    private Handler handler;
    /**
     * Resolved by initGoodsData from origin_id, or from goodsId when origin_id is missing, and
     * reused by startApp and shareOnClick.
     */
    private String goodid = "";
    /**
     * Taken from the network goods map's shop entry; "null" when that entry has no id, which
     * gotoShopGoods and getShopLink both reject.
     */
    private String shop_id = "";
    private String shop_name = "";
    private ArrayList images;
    private String desc = "";
    private String lgst = "";
    private String serv = "";
    private KamiUtils kamiUtils;
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Lets the first purchase tap without a coupon URL silently refetch goods data; later taps
     * show the retry dialog.
     */
    private boolean isFirstClick = true;
    /**
     * Filled by getShopLink; gotoShop opens it and clears it when the user is not logged in.
     */
    private String shopLinkUrl = "";//店铺链接
    /**
     * Created on the first purchase tap that has a coupon URL and reused after that.
     */
    private GotoAppLoadingDialog gotoAppLoadingDialog;

    //获取分享相关参数
    private String sharedId;
    private String sharedType;

    /**
     * Holds the map last passed to initGoodsView, the intent map first and the network data after;
     * preloadImg and shareOnClick read it.
     */
    private HashMap shareGoods;

    /**
     * Each of the three icons calls ShoppingDetailShareUtils with the product id and type set by
     * initShareView; the two group icons differ only in the last argument, "2" or "1".
     */
    @OnClick({R.id.auto_send_pyq_iv, R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv})
    public void onTopShareBtnClick(View view) {
        switch (view.getId()) {
            case R.id.auto_send_pyq_iv: {
                ShoppingDetailShareUtils.autoSendPyq(this, this.sharedId, this.sharedType);
                break;
            }
            case R.id.auto_send_paidui_iv: {
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, this.sharedId, this.sharedType, "2");
                break;
            }
            case R.id.auto_send_chadui_iv: {
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, this.sharedId, this.sharedType, "1");
                break;
            }
        }
    }

    /**
     * The order of these calls matters: views must be bound before any listener or layout change,
     * the handler must exist before initData because initView posts to it, and initShareView runs
     * last because it reads goodInfo, which initData fills.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    @TargetApi(Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppddinfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        shopinfo_scrollView.setOnScrollChangeListener(this);
        // initHandler declares a checked exception, so the call sits in a try block whose failure
        // is ignored.
        try {
            initHandler();
        } catch (Exception e) {

        }

        this.kamiUtils = new KamiUtils(this);
        // Applies the style-dependent layout before initData fills values; initGoodsView later
        // overrides some of these visibilities, such as the coupon layouts when there is no
        // coupon.
        setPageConfigView();
        initData();
        this.initShareView();
    }

    /**
     * Shows or hides the share bar from user config and copies goodInfo's origin_id and type into
     * sharedId and sharedType for the share icons.
     */
    private void initShareView() {
        // Compares text forms, so only a value whose String.valueOf is exactly "1" shows the bar;
        // a missing config or key hides it.
        if (AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
            this.layout_shopping_detail_share.setVisibility(View.VISIBLE);
        } else {
            this.layout_shopping_detail_share.setVisibility(View.GONE);
        }
        if (this.goodInfo != null && this.goodInfo.containsKey("origin_id")) {
            this.sharedId = String.valueOf(this.goodInfo.get("origin_id"));
        }
        if (this.goodInfo != null && this.goodInfo.containsKey("type")) {
            this.sharedType = String.valueOf(this.goodInfo.get("type"));
        }
    }

    /**
     * Refetches goods data each time the screen comes back, so the intent's values shown during
     * onCreate are replaced once the request answers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initGoodsData();

    }

    /**
     * The callback runs every handled message on the main thread and wraps the work in a try
     * block, so a bad map only logs an error instead of stopping the screen.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @TargetApi(Build.VERSION_CODES.O)
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // Sent by getShopLink when the link request fails or returns no link; the
                        // shop button is then hidden.
                        case -1:
                            gotoShop.setVisibility(View.GONE);
                            break;
                        // Sent by initGoodsData with the response's data map; the network pass of
                        // initGoodsView runs first so commission_rate and coupon_url are set
                        // before collentionGoods checks them.
                        case 0://商品数据
                            initGoodsView((HashMap) msg.obj, true);
                            collentionGoods("2");//查询商品是否收藏
                            if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(ShopPddInfoactivity.this, "TOKEN", "")))) {
                                getShopLink();
                            }
                            break;
                        case 1:
                            // Stores shop_link from a message carrying a map; a missing key stores
                            // "null", which gotoShop treats as no link.
                            HashMap shopData = (HashMap) msg.obj;
                            shopLinkUrl = String.valueOf(shopData.get("shop_link"));
                            break;
                        case 2:
                            HashMap obj = (HashMap) msg.obj;
                            // Defaults to 0 so that a missing or non-integer collectStatus, for
                            // example "1.0", shows the not-collected state.
                            int collecti_tatus = 0;
                            try {
                                collecti_tatus = Integer.valueOf(String.valueOf(obj.get("collectStatus")));
                            } catch (Exception e) {
                            }
                            // Only exactly 1 counts as collected; every other value shows the "收藏"
                            // text with the first icon.
                            if (collecti_tatus != 1) {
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
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "----数据异步异常加载-----------");

                }
                // Returning false lets the Handler also call its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    /**
     * Adjusts sizes, colors, margins and visibility according to GOODS_DETAIL_STYLE and
     * BUY_BUTTON_TYPE from the page config; with no config only the bottom bar and button settings
     * after the style block are applied.
     */
    private void setPageConfigView() {
        //区分样式
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            // Style "2" shows the second coupon layout, larger red price text, a titled
            // description block and the separate sales-count row.
            if ("2".equals(String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE")))) {
                youhuaquan_layout_1.setVisibility(View.VISIBLE);
                youhuaquan_layout.setVisibility(View.GONE);
                shopinfo_jiage_x.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x_yang.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                description_title_txt.setVisibility(View.VISIBLE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                description.setTextColor(ColorUtil.formtColor("#FF333333"));
                pinlun_layout.setBackgroundResource(R.color.white);


                // Gives the recommend block a 10dp top gap, full width and 10dp side padding in
                // style "2".
                LinearLayout.LayoutParams laParams10 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                laParams10.setMargins(0, ScreenTools.instance(this).dip2px(10), 0, 0);
                pinlun_layout.setLayoutParams(laParams10);
                pinlun_layout.setPadding(ScreenTools.instance(this).dip2px(10), 0, ScreenTools.instance(this).dip2px(10), 0);

                // Places the copy button to the right of the description title and below the
                // description text.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.description_title_txt);
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.description);
                layoutParams1.setMargins(ScreenTools.instance(this).dip2px(5), 0, 0, 0);
                copy_bu.setLayoutParams(layoutParams1);
                copy_bu.setPadding(0, ScreenTools.instance(this).dip2px(5), 0, ScreenTools.instance(this).dip2px(5));
                copy_bu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                sale_num_layout.setVisibility(View.VISIBLE);
                volume.setVisibility(View.GONE);
                // Moves the goods name block 10dp below the upgrade row.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.BELOW, R.id.rl_shengji);
                layoutParams2.setMargins(0, ScreenTools.instance(this).dip2px(10), 0, 0);
                goods_name_layout.setLayoutParams(layoutParams2);


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                volume.setLayoutParams(layoutParams);


                // Makes the coupon block 70dp tall with 10dp above and below, placed under the
                // goods name.
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        ScreenTools.instance(ShopPddInfoactivity.this).dip2px(70));
                relayout.setMargins(0, ScreenTools.instance(ShopPddInfoactivity.this).dip2px(10), 0, ScreenTools.instance(ShopPddInfoactivity.this).dip2px(10));
                relayout.addRule(RelativeLayout.BELOW, R.id.goods_name_layout);
                ongetyhqlayout.setLayoutParams(relayout);


            } else {//风格-1
                youhuaquan_layout_1.setVisibility(View.GONE);
                youhuaquan_layout.setVisibility(View.VISIBLE);
                shengjizhuan_icon_img.setVisibility(View.GONE);
                rl_shengji.setBackgroundResource(R.drawable.shopinfo_shengji_bg);
                shengjizhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                shengjizhuan_zhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                righ_row_shengji.setVisibility(View.GONE);
                // Pins the upgrade button to the right edge, vertically centered, with 5dp right
                // margin and 10dp by 3dp padding.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0, ScreenTools.instance(this).dip2px(5), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                shegnjiyunyingshang.setLayoutParams(layoutParams);
                int padding = ScreenTools.instance(this).dip2px(10);
                int padding1 = ScreenTools.instance(this).dip2px(3);
                shegnjiyunyingshang.setPadding(padding,padding1,padding,padding1);
                shegnjiyunyingshang.setTextColor(ColorUtil.formtColor("#FF0036"));
                shegnjiyunyingshang.setBackgroundResource(R.drawable.border_color_6);

                // Makes the estimated-income block 22dp tall and pins it to the right, centered
                // like the upgrade button.
                RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        ScreenTools.instance(this).dip2px(22));
                laParams.setMargins(0, 0, ScreenTools.instance(this).dip2px(5), 0);
                laParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                laParams.addRule(RelativeLayout.CENTER_VERTICAL);
                yugushouyi_layout.setLayoutParams(laParams);
                yugushouyi_layout.setBackgroundResource(R.drawable.border_color_5);
                yujishouyi.setTextColor(ColorUtil.formtColor("#FF0036"));
                left_row_layout.setBackgroundResource(0);
                yujishouyi_layout_bg.setBackgroundResource(0);

                description_title_txt.setVisibility(View.GONE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                pinlun_layout.setBackgroundResource(R.drawable.shopinfo_tuijian_bg);

                sale_num_layout.setVisibility(View.GONE);
                volume.setVisibility(View.VISIBLE);
                quanhou_tishi_txt.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // This 10 is in pixels, unlike the dip2px values used elsewhere.
                layoutParams2.setMargins(0, 10, 0, 0);
                shopinfo_jiage_y.setLayoutParams(layoutParams2);

            }
        }
        // Applied for every config: share and purchase buttons get their own backgrounds and, with
        // weight 1 each, split the bottom bar evenly between 10dp outer margins.
        this.share_layout.setBackgroundResource(R.drawable.shopdetail_down_left);
        this.purchase_btn.setBackgroundResource(R.drawable.shopdetail_down_right);
        LinearLayout.LayoutParams shareLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareLayoutParams.setMargins(ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5), 0, ScreenTools.instance(this).dip2px(5));
        shareLayoutParams.weight = 1;
        this.share_layout.setLayoutParams(shareLayoutParams);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, ScreenTools.instance(this).dip2px(5), ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5));
        layoutParams.weight = 1f;
        this.purchase_btn.setLayoutParams(layoutParams);

        this.new_share_zhuan_layout.setVisibility(View.VISIBLE);
        this.share_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // Values "2" and "3" keep all three money views; "4" and every other value, including no
        // config, hide the plus sign and the second amount.
        String button_type = AppApplication.SHOPINFO_PAGE_CONFIG != null
                ? String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE")) : "";
        if ("2".equals(button_type) || "3".equals(button_type)) {
        } else if ("4".equals(button_type)) {
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
        } else {
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the product id to the fragment with id goods_bobao_fragment if the layout contains
     * one.
     */
    private void initBobao(String goodId) {
        ShopbuyDanmuFragment fragment = (ShopbuyDanmuFragment) getSupportFragmentManager().findFragmentById(R.id.goods_bobao_fragment);
        if (fragment != null) {
            fragment.initData(goodId);
        }
    }

    /**
     * Needs the launching intent to carry a "good" extra; without it goodInfo is null and reading
     * origin_id throws. It registers with EventBus first, and onDestroy unregisters.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        EventBus.getDefault().register(this);
        goodInfo = (HashMap) this.getIntent().getSerializableExtra("good");
        String goodId = String.valueOf(goodInfo.get("origin_id"));
        recommendGoodsFrafment = (RecommendGoodsFrafment) getSupportFragmentManager().findFragmentById(R.id.recommendgoodsfrafment_layout);
        // "31" is passed as the goods type for this screen, the same code used by getShopLink and
        // startApp.
        recommendGoodsFrafment.initData(goodId, "31");

        shoptuijianfrafment_layout = (ShopTuijianFrafment) getSupportFragmentManager().findFragmentById(R.id.shoptuijianfrafment_layout);
        initTab();
        // initView must run before initGoodsView so the bottom bar and scroll layout exist before
        // values are filled.
        initView();
        // The first pass uses the intent's map with isNetWork false, which skips shop scores, the
        // notify dialog and oauth_url.
        initGoodsView(goodInfo, false);
    }

    /**
     * Opens the shop's goods list only after a network pass has set shop_id; an empty id or the
     * text "null" does nothing.
     */
    @OnClick(R.id.gotoShop)
    public void gotoShopGoods(View view) {
        if (!TextUtils.isEmpty(shop_id)) {
            if ("null".equals(shop_id)) {
                return;
            }
            Intent intent = new Intent(this, ShopGoodsListActivity.class);
            intent.putExtra("shopName", shop_name);
            // The whole intent map is sent as JSON so the list screen gets the same product
            // fields.
            intent.putExtra("obj", new Gson().toJson(goodInfo));
            intent.putExtra("shopId", shop_id);
            if (goodInfo != null) {
                intent.putExtra("fromId", String.valueOf(goodInfo.get("type")));
            }
            startActivity(intent);
        }
    }


    /**
     * Builds the share-image URL from shareGoods, the user id and a volume value, and preloads it
     * into Glide's cache with a 10 second timeout; nothing happens when shareGoods is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void preloadImg() {
        if (shareGoods != null) {
            String coupon_url = String.valueOf(shareGoods.get("coupon_url"));
            String origin_id = String.valueOf(shareGoods.get("origin_id"));
            String title = String.valueOf(shareGoods.get("title"));
            String thumb = String.valueOf(shareGoods.get("thumb"));
            String coupon_money = String.valueOf(shareGoods.get("coupon_money"));
            String coupon_price = String.valueOf(shareGoods.get("coupon_price"));
            String origin_price = String.valueOf(shareGoods.get("origin_price"));
            String uid = String.valueOf(SharedPreferencesUtils.get(ShopPddInfoactivity.this, "USERID", ""));
            String type = String.valueOf(shareGoods.get("type"));
            // Reads volume from goodInfo, the intent map, rather than shareGoods, and uses
            // sales_num instead when volume is missing.
            String volume = String.valueOf(goodInfo.get("volume"));
            if(TextUtils.isEmpty(volume)||"null".equals(volume)){
                try{
                    volume = String.valueOf(goodInfo.get("sales_num"));
                }catch (Exception e){

                }
            }
            String shareIamge = GoodService.getInstance(this).getShareIamge(origin_id, coupon_url, type, title, thumb, coupon_money, coupon_price, origin_price, uid, "",volume);
            Log.i("AAA", shareIamge);
            RequestOptions options = new RequestOptions();
            options.timeout(10000);
            Glide.with(ShopPddInfoactivity.this)
                    .applyDefaultRequestOptions(options)
                    .load(shareIamge)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload();
        }
    }

    /**
     * Fills the whole page from map; isNetWork is true only for the response from initGoodsData.
     * On that pass it also reads the shop data, shows the notify dialog, sets oauth_url and keeps
     * the details fragment closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initGoodsView(HashMap map, boolean isNetWork) {
        if (isNetWork) {
            // The shop entry supplies shop_id, shop_name and the three rating strings that pick
            // each rating badge.
            HashMap shop = (HashMap) map.get("shop");
            if (shop != null) {
                this.shop_id = String.valueOf(shop.get("id"));
                this.shop_name = String.valueOf(shop.get("name"));

                desc = String.valueOf(shop.get("desc"));
                lgst = String.valueOf(shop.get("lgst"));
                serv = String.valueOf(shop.get("serv"));
                setShopLevl(score_1_txt, desc, rl_score1, shop);
                setShopLevl(score_2_txt, serv, rl_score2, shop);
                setShopLevl(score_3_txt, lgst, rl_score3, shop);
                if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(ShopPddInfoactivity.this, "TOKEN", "")))) {
                    getShopLink();
                }
            }
            // Sets the purchase and platform rebate texts from this map and, for BIZID 438, swaps
            // in the alternative income block.
            dingzhi_438(map);
            oauth_url = String.valueOf(map.get("oauth_url"));

            //处理商品提示
            int isNotify = 0;
            try {
                isNotify = Integer.valueOf(String.valueOf(map.get("is_notify")));
            } catch (Exception e) {

            }
            String notify_info = String.valueOf(map.get("notify_info"));
            if (1 == isNotify && !TextUtils.isEmpty(notify_info) && !"null".equals(notify_info)) {
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, notify_info, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                });
                dialog.isShowCancel(View.GONE);
                dialog.setPositiveButton("知道了");
                dialog.show();
            }

        }
        // From here on the same steps run for both passes.
        shareGoods = map;
        coupon_url = String.valueOf(map.get("coupon_url"));

        //优惠券信息
        try {
            // A missing coupons entry throws inside the try block, leaving the coupon URLs,
            // redirect type and applet fields with their previous values.
            HashMap coupons = (HashMap) map.get("coupons");
            coupon_app_url = String.valueOf(coupons.get("coupon_app_url"));
            coupon_h5_url = String.valueOf(coupons.get("coupon_h5_url"));
            redirectType = String.valueOf(coupons.get("redirect_type"));

            xiaochengxuAppId = String.valueOf(coupons.get("applet_appId"));
            xiaochengxuPath = String.valueOf(coupons.get("applet_path"));
        } catch (Exception e) {
        }
        commission_rate = String.valueOf(map.get("commission_rate"));
        //预加载图片分享图
        preloadImg();
        // Banner images come from small_images; if that is empty the thumb alone is used, and if
        // still empty good_image. For example, no small_images and a thumb of a.jpg gives one
        // image, a.jpg.
        images = new ArrayList();

        ArrayList small_images = new ArrayList();
        try {
            if (map.get("small_images") != null) {
                small_images = (ArrayList) map.get("small_images");
            }
        } catch (Exception e) {
        }
        if (small_images.size() == 0) {//轮播图本身没有数据获取一份主图的图片

            try {
                if (map.get("thumb") != null) {
                    small_images.add(String.valueOf(map.get("thumb")));
                }
            } catch (Exception e) {
            }
        }
        if (small_images.size() == 0) {
            try {
                if (map.get("good_image") != null) {
                    small_images.add(String.valueOf(map.get("good_image")));
                }
            } catch (Exception e) {
            }
        }
        for (int i = 0; i < small_images.size(); i++) {
            images.add(String.valueOf(small_images.get(i)));
        }
        initBarnerData(images);
        if (goodInfo != null) {
            try {
                // The sold count comes from goodInfo, the intent map, even on the network pass; it
                // uses sales_num when volume is empty or "null".
                if (TextUtils.isEmpty(String.valueOf(goodInfo.get("volume")))||"null".equals(String.valueOf(goodInfo.get("volume")))) {
                    this.volume.setText(goodInfo.get("sales_num") + "人已购买");
                    this.sale_num_txt.setText(String.valueOf(goodInfo.get("sales_num")));
                } else {
                    this.volume.setText(goodInfo.get("volume") + "人已购买");
                    this.sale_num_txt.setText(String.valueOf(goodInfo.get("volume")));
                }
            } catch (Exception e) {

            }
        }

        // Parsed through Double so a value such as "31.0" still gives 31; an unparseable type
        // keeps the default 31.
        double good_type = 31;
        try {
            good_type = Double.valueOf(String.valueOf(map.get("type")));
        } catch (Exception e) {

        }
        // Codes 11, 12, 21 and 31 each pick their own icon set; any other code uses the same icons
        // as 11 and leaves form_shop_icon_img unchanged.
        switch ((int) good_type) {
            case 11://淘宝
                good_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                shopIcon.setBackgroundResource(R.mipmap.taobao_icon);
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.tb_shop_iocn);
                break;
            case 12://天猫
                good_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                shopIcon.setBackgroundResource(R.mipmap.tianmao_big);
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.tm_shop_iocn);
                break;
            case 21://京东
                good_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                shopIcon.setBackgroundResource(R.mipmap.jidong_icon);
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.jd_shop_iocn);
                break;
            case 31://拼多多
                good_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                shopIcon.setBackgroundResource(R.mipmap.pinduoduo_big);
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                form_shop_icon_img.setBackgroundResource(R.mipmap.pdd_shop_iocn);
                break;
            default://默认手淘
                good_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                shopIcon.setBackgroundResource(R.mipmap.taobao_icon);
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }
        shopinfo_jiage_x.setText(String.valueOf(map.get("coupon_price")));
        shopinfo_jiage_y.setText("￥" + map.get("zk_final_price"));
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yujishouyi.setText("预估收益￥" + map.get("commission_money"));
        yujishouyi_gone.setText("预估收益￥" + map.get("commission_money"));
        // An unparseable or missing coupon_money stays 0, which the check below treats as no
        // coupon.
        double coupon_money = 0;
        try {
            coupon_money = Double.valueOf(String.valueOf(map.get("coupon_money")));
        } catch (Exception e) {
        }
        // Chooses which figures go in the two money views by BUY_BUTTON_TYPE: "2" shows commission
        // then coupon, "3" coupon then commission, "4" their sum, anything else commission only.
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            String style = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
            String button_type = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE"));
            if ("2".equals(button_type)) {
                momeny_txt_1.setText(String.valueOf(map.get("commission_money")));
                momeny_txt_2.setText(String.valueOf(coupon_money));
            } else if ("3".equals(button_type)) {
                momeny_txt_1.setText(String.valueOf(coupon_money));
                momeny_txt_2.setText(String.valueOf(map.get("commission_money")));
            } else if ("4".equals(button_type)) {//直接展示领券后送佣金和
                float couponMoney = 0;
                float commissionMoney = 0;
                try {
                    // Type "4" adds the two as floats; for example coupon 3.0 and commission
                    // "1.25" give 4.25, which keepTwo formats. A non-numeric commission counts as
                    // 0.
                    couponMoney = Float.valueOf(String.valueOf(coupon_money));
                } catch (Exception e) {
                }
                try {
                    commissionMoney = Float.valueOf(String.valueOf(map.get("commission_money")));
                } catch (Exception e) {
                }
                String result = String.valueOf(couponMoney + commissionMoney);
                momeny_txt_1.setText(PriceUtils.keepTwo(result));
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            } else {//展示逻辑，只展示送的金额
                momeny_txt_1.setText(String.valueOf(map.get("commission_money")));
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            }
            zigou_zhuan.setText(String.valueOf(map.get("buy_button_text")));
        } else {
            // Without page config the button reads "领券￥" plus the parsed amount, so 3 becomes
            // "领券￥3.0".
            zigou_zhuan.setText("领券￥" + String.valueOf(coupon_money));
        }
        // No coupon forces the first coupon layout for every style, shows "暂无优惠券", hides all money
        // figures and replaces the button text set above with "立即下单".
        if (coupon_money == 0) {
            HAVEQUAN = false;

            //优惠券布局
            youhuaquan_layout_1.setVisibility(View.GONE);
            youhuaquan_layout.setVisibility(View.VISIBLE);

            ongetyhqlayout.setVisibility(View.VISIBLE);
            ongetyhqlayout.setBackground(ImageUtils.getGoodNoquanBg(this, R.drawable.shopinfo_yhq));
            // The larger 21sp text is applied only on the intent pass.
            if (!isNetWork) {
                shopinfo_yhq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            }
            shopinfo_yhq_num.setText("暂无优惠券");
            shopinfo_yhq_num.setVisibility(View.VISIBLE);
            shopinfo_yhq_num_1.setVisibility(View.GONE);
            coupon_at_time.setVisibility(View.GONE);
            coupon_at_time_1.setVisibility(View.GONE);

            noquna_txt.setVisibility(View.GONE);
            noquna_txt_1.setVisibility(View.GONE);


            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
            momeny_txt_1.setVisibility(View.GONE);
            momeny_txt_1_yang.setVisibility(View.GONE);
            zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
            momeny_txt_1.setVisibility(View.GONE);
            momeny_txt_1_yang.setVisibility(View.GONE);
            zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            zigou_zhuan.setText("立即下单");
        } else {
            // The second coupon number appears only in style "2"; the coupon block is shown in
            // both cases.
            HAVEQUAN = true;
            ongetyhqlayout.setVisibility(View.VISIBLE);
            shopinfo_yhq_num.setText(String.valueOf(coupon_money));
            shopinfo_yhq_num_1.setText(String.valueOf(coupon_money));
            String style = AppApplication.SHOPINFO_PAGE_CONFIG != null
                    ? String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE")) : "";
            if("2".equals(style)){
                shopinfo_yhq_num_1.setVisibility(View.VISIBLE);
            }
        }
        // Hyphens inside each date become dots and a single hyphen joins start and end; missing
        // dates show as "null".
        String coupon_start_at = String.valueOf(map.get("coupon_start_at"));
        String coupon_end_at = String.valueOf(map.get("coupon_end_at"));
        coupon_at_time.setText("使用期限：" + coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", "."));
        coupon_at_time_1.setText("使用时间：" + coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", "."));

        des = String.valueOf(map.get("description"));
        // Only a truly empty string hides the block; a missing description becomes "null" and is
        // shown.
        if (TextUtils.isEmpty(des)) {
            description.setText(Html.fromHtml("暂无商品描述"));
            pinlun_layout.setVisibility(View.GONE);
            copy_bu.setVisibility(View.GONE);
            description_title_txt.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            String label = "";
            // Style "2" shows the raw text; otherwise the text is wrapped with an icon whose img
            // src is the drawable's resource id written as a number.
            if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
                String style = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
                if ("2".equals(style)) {
                    label = des;
                } else {
                    label = ("<div><img src='" + R.mipmap.xspj_text_icon + "'><span style='color:#ff0000'><big>" + "推荐理由:" + "</big></span>") + des + "</div>";
                }
            } else {
                label = ("<div><img src='" + R.mipmap.xspj_text_icon + "'><span style='color:#ff0000'><big>" + "推荐理由:" + "</big></span>") + des + "</div>";
            }
            // The getter turns each img src back into a resource id with parseInt, so any img in
            // the description whose src is not an integer makes parseInt throw.
            Spanned spanned = Html.fromHtml(label, new ImageGetter() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public Drawable getDrawable(String source) {
                    int rid = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(rid, null);
                    // The top bound of -5 lifts the icon a few pixels relative to the text line;
                    // width and height are 15dp and 14dp.
                    drawable.setBounds(0, -5
                            , ScreenTools.instance(ShopPddInfoactivity.this).dip2px(15)
                            , ScreenTools.instance(ShopPddInfoactivity.this).dip2px(14));
                    return drawable;
                }
            }, null);
            description.setText(spanned);
            copy_bu.setVisibility(View.VISIBLE);
        }

        String level_name = String.valueOf(map.get("level_name"));
        shengjizhuan.setText("现在升级" + level_name + "，最高获得￥");
        shengjizhuan_zhuan.setText(String.valueOf(map.get("level_commission_money")));

        // Both configured styles set the same two texts; without config the amount is joined into
        // the one share label.
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            String style = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
            if ("2".equals(style)) {
                share_zhuan.setText("分享赚");
                share_zhuan_new.setText(String.valueOf(map.get("commission_money")));
            } else {
                share_zhuan_new.setText(String.valueOf(map.get("commission_money")));
                share_zhuan.setText("分享赚");
            }
        } else {
            this.share_zhuan.setText("分享赚￥" + map.get("commission_money"));
        }

        // Picks the icon drawn before the title by the same type codes as the switch above, with
        // 11's icon as the fallback.
        int type = 0;
        switch ((int) good_type) {
            case 11://淘宝
                type = R.mipmap.taobao_icon;
                break;
            case 12://天猫
                type = R.mipmap.tianmao_icon;
                break;
            case 21://京东
                type = R.mipmap.jidong_icon;
                break;
            case 31://拼多多
                type = R.mipmap.pinduoduo_icon;

                break;
            default://默认手淘
                type = R.mipmap.taobao_icon;
                break;
        }

        // The icon's resource id goes into the img src and the getter below parses it back,
        // drawing it 17dp square.
        String namelabel = ("<img src='" + type + "'>" + "  ") + map.get("title");
        goodName.setText(Html.fromHtml(namelabel, new ImageGetter() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String source) {
                int rid = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(rid, null);
                drawable.setBounds(0, 0, ScreenTools.instance(ShopPddInfoactivity.this).dip2px(17), ScreenTools.instance(ShopPddInfoactivity.this).dip2px(17));
                return drawable;
            }
        }, null));
        // Long-pressing the title copies the map's title as plain text; returning false leaves the
        // long press unconsumed.
        goodName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String goodTitle = String.valueOf(map.get("title"));
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", goodTitle);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showCenter(getApplicationContext(), "复制了标题");
                return false;
            }
        });


        HashMap shop = (HashMap) map.get("shop");
        if (shop != null) {
            shopName.setText(String.valueOf(shop.get("name")));
            score_1.setText(String.valueOf(shop.get("desc")));
            score_2.setText(String.valueOf(shop.get("serv")));
            score_3.setText(String.valueOf(shop.get("lgst")));
        }

        // The upgrade row is hidden when level_commission_money is 0, missing or not a number.
        String shengjizhua = String.valueOf(map.get("level_commission_money"));
        String fenxiangzhuan = String.valueOf(map.get("commission_money"));
        double shengjizhuan = 0;
        try {
            shengjizhuan = Double.valueOf(shengjizhua);
        } catch (Exception e) {

        }
        if (shengjizhuan == 0) {
            rl_shengji.setVisibility(View.GONE);
        } else {
            rl_shengji.setVisibility(View.VISIBLE);

        }

        if (shoptuijianfrafment_layout != null) {
            shoptuijianfrafment_layout.initData("11", "");
        }
        // shopdetailsfragment_layout is set by initView during onCreate, before any network pass
        // can arrive.
        if (isNetWork) {
            shopdetailsfragment_layout.isDefOpen(false);
        }

    }

    /**
     * Maps the rating text to a badge background and label; any value other than 高, 中 or 低,
     * including "null", shows 平.
     */
    private void setShopLevl(TextView textView, String value, RelativeLayout rl_score, HashMap shop) {
        if (value.equals("高")) {
            rl_score.setBackgroundResource(R.drawable.shop_pinlun_num_bg);
            textView.setText("高");
        } else if (value.equals("中")) {
            rl_score.setBackgroundResource(R.drawable.shop_pinlun_num_bg_mid);
            textView.setText("中");
        } else if (value.equals("低")) {
            rl_score.setBackgroundResource(R.drawable.shop_pinlun_num_bg_low);
            textView.setText("低");
        } else {
            rl_score.setBackgroundResource(R.drawable.shop_pinlun_num_bg_ping);
            textView.setText("平");
        }
    }

    /**
     * Shared by gotoShop and startApp, so a tap on either within 1000 ms of an accepted tap on the
     * other is ignored too.
     */
    private long mLastClickTime;

    /**
     * Accepts a tap only when more than 1000 ms have passed since the last accepted one; taps at 0
     * and 800 ms give one action, at 0 and 1200 ms two.
     */
    @OnClick(R.id.gotoShop)
    public void gotoShop(View view) {
        long curTime = System.currentTimeMillis();
        String token = String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));

        if (curTime - mLastClickTime > 1000) {
            mLastClickTime = curTime;
            //判断当前是否登录过 如果没有登录过需要登陆
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent();
                intent.setClass(this, MyLoginSelectActivity.class);
                startActivity(intent);
                // The stored link is cleared when the user must log in.
                shopLinkUrl = "";
                return;
            }

            // An ActivityNotFoundException or other failure from startActivity is swallowed, so a
            // link no app can open does nothing.
            if (!TextUtils.isEmpty(shopLinkUrl) && !"null".equals(shopLinkUrl)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri content_url = Uri.parse(shopLinkUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                ToastUtils.showCenter(this, "获取店铺地址失败");
            }
        }
    }


    /**
     * Requests the shop's details for shop_id with type "31"; success writes shop_link straight
     * into shopLinkUrl, and a missing link, a bad response or a failure sends -1 to hide the shop
     * button.
     */
    private void getShopLink() {
        if (!TextUtils.isEmpty(shop_id) && !"null".equals(shop_id)) {
            GoodService.getInstance(this).getShopInfoFromId(shop_id,"31", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    try {
                        HashMap data = (HashMap) map.get("data");
                        shopLinkUrl = String.valueOf(data.get("shop_link"));
                        if (TextUtils.isEmpty(shopLinkUrl) || "null".equals(shopLinkUrl)) {
                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }
                }

                @Override
                public void fail(HashMap map) {
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    }

    /**
     * Finds the details fragment, slides the bottom bar in from below over 500 ms, and wires the
     * purchase and back-to-top buttons.
     */
    private void initView() {
        shopdetailsfragment_layout = (ShopDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.shopdetailsfragment_layout);
        // The scroll view first fills the whole parent; after the 500 ms slide the posted runnable
        // places it above the bottom bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shopinfo_scrollView.setLayoutParams(layoutParams);
        shopinfo_scrollView.setFillViewport(true);
        TranslateAnimation ta = new TranslateAnimation(0, 0, ScreenTools.instance(this).getScreenHeight(), shops_down_layout.getTranslationY());
        ta.setDuration(500);
        shops_down_layout.startAnimation(ta);
        shops_down_layout.setVisibility(View.VISIBLE);
        // This listener replaces the one ButterKnife set for purchase_btn at bind time, so taps
        // reach startApp through onClick.
        purchase_btn.setOnClickListener(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutParams.addRule(RelativeLayout.ABOVE, shops_down_layout.getId());
                shopinfo_scrollView.setLayoutParams(layoutParams);
            }
        }, 500);
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NestedScrollView treats any direction other than FOCUS_DOWN as upward, so 0
                // scrolls to the top.
                shopinfo_scrollView.fullScroll(0);
                shopinfo_scrollView.fullScroll(0);
            }
        });
        // With no configured image the default coupon background is used; the Glide load lands
        // asynchronously, so it can replace a background set in the meantime by initGoodsView.
        if (TextUtils.isEmpty(AppApplication.GOODINFOLINGQUANBG)) {
            ongetyhqlayout.setBackgroundResource(R.drawable.shopinfo_yhq);
        } else {
            Glide.with(this)
                    .load(AppApplication.GOODINFOLINGQUANBG)
                    .skipMemoryCache(true)
                    .error(R.drawable.shopinfo_yhq)
                    .fallback(R.drawable.shopinfo_yhq)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ongetyhqlayout.setBackground(resource);
                        }
                    });
        }
    }


    /**
     * EventBus delivers on the main thread; only message code 82 is handled, passing the current
     * banner images to the details fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMore(Message message) {
        if (message.what == 82) {
            if (shopdetailsfragment_layout != null) {
                shopdetailsfragment_layout.initData(images);
            }
        }
    }


    /**
     * The fast-click gate drops repeated taps; the raw description in des is copied, without the
     * recommend label.
     */
    @OnClick(R.id.copy_bu)
    public void copyDes() {
        if (!ClickUtils.isFastClick())
            return;

        ClipboardUtil.copeValue(this, des);
    }


    /**
     * BIZID 438 swaps the two income blocks; with a null map only that swap happens, as in
     * initGoodsData on every resume.
     */
    private void dingzhi_438(HashMap maps) {
        if (Url.getInstance().BIZID == 438) {
            this.yugushouyi_layout_new.setVisibility(View.VISIBLE);
            this.yugushouyi_layout.setVisibility(View.GONE);
        }
        if (maps != null) {
            String gm_commission_money = String.valueOf(maps.get("gm_commission_money"));
            String bt_commission_money = String.valueOf(maps.get("bt_commission_money"));
            this.buy_fan.setText("¥" + gm_commission_money);
            this.pingtai_fan.setText("¥" + bt_commission_money);
        }
    }

    /**
     * Uses origin_id, or goodsId when origin_id is empty or "null"; with neither nothing is
     * requested. Success posts the data map as message 0 and failure is ignored.
     */
    private void initGoodsData() {
        dingzhi_438(null);
        if (this.goodInfo != null) {
            this.goodid = String.valueOf(this.goodInfo.get("origin_id"));
            if (TextUtils.isEmpty(this.goodid) || "null".equals(this.goodid)) {
                this.goodid = String.valueOf(this.goodInfo.get("goodsId"));
            }
            if (!TextUtils.isEmpty(this.goodid) && !"null".equals(this.goodid)) {
                initBobao(this.goodid);
                GoodService.getInstance(this).getGoods_pdd_DetailFromId(this.goodid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        HashMap data = (HashMap) map.get("data");
                        if (data != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = data;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap map) {

                    }
                }, this));
            }
        }
    }

    /**
     * Requires login and then sends status "1", while the handler's goods message sends "2" to
     * read the current state.
     */
    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return;
        }
        collentionGoods("1");
    }


    /**
     * Does nothing until commission_rate and coupon_url hold values, which initGoodsView sets, so
     * a call before the first pass is dropped.
     */
    private void collentionGoods(String collection_status) {
        if (TextUtils.isEmpty(commission_rate) || "null".equals(commission_rate)) {
            return;
        }
        if (TextUtils.isEmpty(coupon_url) || "null".equals(coupon_url)) {
            return;
        }
        // The request fields come from goodInfo, the intent map, except coupon_url, which is the
        // field from the latest goods pass.
        String id = String.valueOf(goodInfo.get("origin_id"));
        String coupon_money = String.valueOf(goodInfo.get("coupon_money"));
        String thumb = String.valueOf(goodInfo.get("thumb"));
        String volume ="0";
        try{
            volume = String.valueOf(goodInfo.get("volume"));
        }catch (Exception e){
            try{
                volume = String.valueOf(goodInfo.get("sales_num"));
            }catch (Exception e1){

            }
        }
        String coupon_url = this.coupon_url;
        String coupon_price = String.valueOf(goodInfo.get("coupon_price"));//￥优惠价格
        String origin_price = String.valueOf(goodInfo.get("origin_price"));//￥原价
        String vip_money = String.valueOf(goodInfo.get("level_commission_money"));//会员赚￥
        String commission_money = String.valueOf(goodInfo.get("commission_money"));//分享赚￥
        String good_title = String.valueOf(goodInfo.get("title"));
        // The type is parsed through Double so "31.0" becomes 31; unparseable input keeps 31.
        int type = 31;
        try {
            type = (int) Double.valueOf(String.valueOf(goodInfo.get("type"))).doubleValue();
        } catch (Exception e) {
            Log.e(TAG, "=============");
        }
        GoodService.getInstance(this).collection(id, commission_rate, collection_status, coupon_money, thumb, volume, coupon_url, coupon_price, origin_price, vip_money, commission_money, good_title, String.valueOf(type), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Only a response with a data map updates the collection icon, through handler
                // message 2.
                if (map.get("data") != null) {
                    Message msg = new Message();
                    msg.obj = map.get("data");
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }

    /**
     * 初始化bar数据
     */

    private void initBarnerData(ArrayList list) {
        // Images are cleared and refilled from the list; each image adds an empty title.
        banner_top_images.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                banner_top_images.add(String.valueOf(list.get(i)));
                banner_top_titles.add("");
            }
        }
        // Layout and start are skipped if the banner view is not bound.
        if (shopinfo_banner == null)
            return;
    /*
     * 设置bar的宽高比例
     */
        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(ScreenTools.instance(ShopPddInfoactivity.this).getScreenWidth(),
                ScreenTools.instance(ShopPddInfoactivity.this).getScreenWidth());
        // Width and height are both the screen width, so the banner is square.
        shopinfo_banner.setLayoutParams(layoutParams);
        //设置banner样式
        shopinfo_banner.setBannerStyle(2);
        //设置图片加载器
        shopinfo_banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        shopinfo_banner.setImages(banner_top_images);
        //设置banner动画效果
        shopinfo_banner.setBannerAnimation(Transformer.Default);
        //设置标题集合
        shopinfo_banner.setBannerTitles(banner_top_titles);
        //设置自动轮播
        shopinfo_banner.isAutoPlay(true);
        //设置轮播时间
        shopinfo_banner.setDelayTime(3000);
        //设置指示器位置
        shopinfo_banner.setIndicatorGravity(7);


        // Rebuilt from the same images so a banner tap at position p opens the preview at image p.
        mThumbViewInfoList.clear();
        int size = banner_top_images.size();
        for (int i = 0; i < size; i++) {
            UserViewInfo userViewInfo = new UserViewInfo(banner_top_images.get(i));
            mThumbViewInfoList.add(userViewInfo);
        }


        shopinfo_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                GPreviewBuilder.from(ShopPddInfoactivity.this)
                        .to(CustomImageActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        //banner设置方法全部调用完毕时最后调用
        shopinfo_banner.start();

    }


    /**
     * Opens FullImageActivity with the URL as its "url" extra.
     */
    private void openImage(String url) {
        Intent intent = new Intent(this, FullImageActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * Opens the intent EquityUtils builds for this context, after the fast-click gate.
     */
    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        if (!ClickUtils.isFastClick())
            return;

        Intent intent = EquityUtils.getEquityIntent(this);
        startActivity(intent);

    }

    /**
     * Tabs 0, 1 and 2 match the top of the page, the details fragment and the recommend fragment,
     * the same order onScrollChange uses.
     */
    private void initTab() {
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"), 0);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("详情"), 1);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("推荐"), 2);
        reflex(shopinfo_tablayout);
        shopinfo_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "------" + tab.getPosition());
                // scrollTo reports through onScrollChange before it returns, so the flag covers
                // those jumps and is cleared right after.
                isClickSmoot = true;
                switch (tab.getPosition()) {
                    case 0:
                        gotoTop_btn.performClick();
                        break;
                    case 1:
                        if (shopdetailsfragment_layout.getView() != null) {
                            // Jumps to the fragment view's Y, its offset within its parent;
                            // nothing happens before the fragment has a view.
                            shopinfo_scrollView.scrollTo(0, (int) shopdetailsfragment_layout.getView().getY());
                        }
                        break;
                    case 2:
                        if (shoptuijianfrafment_layout.getView() != null) {
                            shopinfo_scrollView.scrollTo(0, (int) shoptuijianfrafment_layout.getView().getY());
                        }
                        break;
                }
                isClickSmoot = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the first tab reacts to a second tap, scrolling back to the top.
                if (tab.getPosition() == 0) {
                    gotoTop_btn.performClick();
                }
            }
        });
    }

    /**
     * 按钮的点击的统一调用方法
     */
    @Override
    public void onClick(View v) {
        // Reached from the listener set in initView; only purchase_btn is handled.
        switch (v.getId()) {
            case R.id.purchase_btn:
                startApp();
                break;
        }
    }

    /**
     * Finishes this screen, then opens the tab target from BottonTabUtils when there is one,
     * otherwise the main tab screen with gohome set to "/home".
     */
    @OnClick(R.id.gohome)
    public void gohome() {
        if (!ClickUtils.isFastClick())
            return;
        finish();

        LinkedTreeMap tree_home = BottonTabUtils.isOneTab();
        if (tree_home != null) {
            ActivityManager.getInstance().startActivity(this, tree_home);
        } else {
            Intent intent = new Intent(ShopPddInfoactivity.this, MainTabAcitivity.class);
            intent.putExtra("gohome", "/home");
            startActivity(intent);
        }
    }

    //---------------------商品点击打开外部页面的方法--------------------
    //这里就是调用的核心方法了
    private String xiaochengxuAppId = "", xiaochengxuPath = "";

    /**
     * Runs its checks in order: the 1000 ms gate, login, bound mobile number, the authorization
     * dialog when oauth_url is set, then the jump when coupon_url is set, and otherwise a refetch
     * or a retry dialog.
     */
    @OnClick(R.id.purchase_btn)
    public void startApp() {
        long curTime = System.currentTimeMillis();
        // 如果俩次点击时间小于1秒 就退出
        String token = String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));

        if (curTime - mLastClickTime > 1000) {
            mLastClickTime = curTime;
            //判断当前是否登录过 如果没有登录过需要登陆
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent();
                intent.setClass(this, MyLoginSelectActivity.class);
                startActivity(intent);
                return;
            } else {
                //没有绑定 手机号码
                if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile())) {
                    Toast toast = Toast.makeText(ShopPddInfoactivity.this, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (JVerificationInterface.checkVerifyEnable(this)
                            && AppApplication.USER_CONFIG != null
                            && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                        JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
                    } else {
                        Intent intent = new Intent(ShopPddInfoactivity.this, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump", false);
                        intent.putExtra("isBind", true);
                        startActivity(intent);
                    }
                    return;
                }

                //authUrl
                if (!TextUtils.isEmpty(oauth_url) && !"null".equals(oauth_url)) {
                    new TaoBaoQuanDaoDialog(this, R.style.dialog, "由于拼多多需要对渠道加强精细化管理，邀请您进行拼多多身份认证操作，届时没有进行身份认证得，将可能无法分享推广拼多多商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Confirming opens the authorization URL in an external viewer; if
                                // starting that fails, the same URL opens in the in-app web view.
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    Uri content_url = Uri.parse(oauth_url);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent(ShopPddInfoactivity.this, AutoTitleWebViewActivity1.class);
                                    intent.putExtra("url", oauth_url);
                                    startActivity(intent);
                                }
                            }

                        }
                    }).setTitle("拼多多渠道认证").show();

                } else if (!TextUtils.isEmpty(coupon_url)) {
                    //开始打开其他的app
                    if (gotoAppLoadingDialog == null) {
                        gotoAppLoadingDialog = new GotoAppLoadingDialog(this, R.style.dialogstyle);
                    }
                    String commission_money = "￥" + goodInfo.get("commission_money");
                    String coupon_money = "￥" + goodInfo.get("coupon_money");
                    String kesheng = String.valueOf(goodInfo.get("kesheng"));
                    // The dialog's amounts come from goodInfo, the intent map, each prefixed with
                    // ￥.
                    gotoAppLoadingDialog.setDialogViewVaule("正在跳转拼多多", commission_money, "领券", coupon_money, kesheng, R.mipmap.pdd_logo_icon);
                    gotoAppLoadingDialog.show();
                    // The check's callback posts to the handler so the dialog is dismissed on the
                    // main thread; only status 0 goes on to open the app, any other status just
                    // dismisses.
                    kamiUtils.changeReduceMonney(goodid, "31", new KamiUtils.CheckKamiLister() {
                        @Override
                        public void checkOverLister(int status) {
                            if (status == 0) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        gotoAppLoadingDialog.dismiss();
                                        JumpApp.getInstance(ShopPddInfoactivity.this).openApp(redirectType, "jump_pdd", coupon_app_url, coupon_h5_url, xiaochengxuAppId, xiaochengxuPath);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        gotoAppLoadingDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // isFirstClick is never reset, so after one silent refetch every later tap
                    // without a coupon URL shows the retry dialog.
                    if (isFirstClick) {
                        isFirstClick = false;
                        initGoodsData();
                    } else {
                        NoTransactionPwdDialog dialog = new NoTransactionPwdDialog(this, R.style.common_dialog, "网络加载失败", "刷新重试", new NoTransactionPwdDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                initGoodsData();
                            }
                        });
                        dialog.show();
                    }
                }


            }
        }
    }

    /**
     * Passes scrollY to the details fragment, then updates the title bar, tab row and back-to-top
     * button by fixed thresholds.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (shopdetailsfragment_layout != null) {
            shopdetailsfragment_layout.scrollY(shopinfo_scrollView, scrollY);
        }
        // Above 5 px the title bar turns white and shows the tabs; at or below it turns
        // transparent, since Color.alpha(0) returns 0.
        if (scrollY > 5) {
            this.superTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            shopinfo_tablayout.setVisibility(View.VISIBLE);
            back_icon.setBackgroundResource(R.mipmap.shopback_icon_1);
        } else {
            this.superTitleLayout.setBackgroundColor(Color.alpha(0));
            shopinfo_tablayout.setVisibility(View.GONE);
            back_icon.setBackgroundResource(R.mipmap.shopinfo_back);
        }
        // The back-to-top button appears only after more than 1000 px of scrolling.
        if (scrollY > 1000) {
            gotoTop_btn.setVisibility(View.VISIBLE);
        } else {
            gotoTop_btn.setVisibility(View.GONE);
        }
        // 非点击tab触发的滚动时，同步tab选中位置
        if (!isClickSmoot) {
            if (shoptuijianfrafment_layout.getView() != null && scrollY > shoptuijianfrafment_layout.getView().getY()) {
                shopinfo_tablayout.setScrollPosition(2, 0, true);
            } else if (shopdetailsfragment_layout.getView() != null && scrollY > shopdetailsfragment_layout.getView().getY()) {
                shopinfo_tablayout.setScrollPosition(1, 0, true);
            } else {
                shopinfo_tablayout.setScrollPosition(0, 0, true);
            }
        }
    }

    /**
     * Uses the same login, mobile and authorization gates as startApp, then opens the share screen
     * with shareGoods and type 1.
     */
    @OnClick(R.id.shareOnClickBtn)
    public void shareOnClick() {
        if (!ClickUtils.isFastClick())
            return;

        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return;
        }
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile())) {
            Toast toast = Toast.makeText(ShopPddInfoactivity.this, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (JVerificationInterface.checkVerifyEnable(this)
                    && AppApplication.USER_CONFIG != null
                    && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
            } else {
                Intent intent = new Intent(ShopPddInfoactivity.this, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", true);
                startActivity(intent);
            }
            return;
        }

        //authUrl
        if (!TextUtils.isEmpty(oauth_url) && !"null".equals(oauth_url)) {
            new TaoBaoQuanDaoDialog(this, R.style.dialog, "由于拼多多需要对渠道加强精细化管理，邀请您进行拼多多身份认证操作，届时没有进行身份认证得，将可能无法分享推广拼多多商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {

                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            Uri content_url = Uri.parse(oauth_url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(ShopPddInfoactivity.this, AutoTitleWebViewActivity1.class);
                            intent.putExtra("url", oauth_url);
                            startActivity(intent);
                        }
                    }

                }
            }).setTitle("拼多多渠道认证").show();
            return;
        }
        try {
            Intent intent = new Intent(this, ShareActivityV3_2.class);
            // Adds goodid into shareGoods itself; a null shareGoods throws here and the exception
            // is swallowed, so nothing opens.
            shareGoods.put("goodid", goodid);
            intent.putExtra("obj", shareGoods);
            intent.putExtra("type", 1);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.back_icon)
    public void onBackClick() {
        finish();
    }


    /**
     * Posted so the tab views exist and are laid out; each tab is made as wide as its text, by
     * measuring with unspecified size when it has not been laid out yet, with 23dp on each side.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp15 = ScreenTools.instance(ShopPddInfoactivity.this).dip2px(23);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // Reads the TabView's private mTextView through reflection; if that field
                        // is not found, the exception is printed and the tabs keep their default
                        // widths.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //tab宽度取文字宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为23dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp15;
                        params.rightMargin = dp15;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unregisters the EventBus subscription made in initData before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
