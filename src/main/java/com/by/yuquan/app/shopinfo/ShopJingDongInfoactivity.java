/*
 * Shows a goods detail page for the map passed in the intent. onCreate renders that map at once,
 * and each onResume fetches the detail again by origin_id, replaces goodInfo, then redraws the
 * page along with shop info and favourite state. Layout variants come from the static page config.
 * The tab strip and the scroll position are kept in step in both directions. The image-text detail
 * is built once as HTML in a WebView when it is first expanded. Buying needs a login and a bound
 * phone, then a status-0 result from KamiUtils, then a short link that KaipuleUtils opens.
 * Sharing, favourites and the shop links all read the same goodInfo map.
 */
package com.by.yuquan.app.shopinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.GlideImageLoader;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.banner.Transformer;
import com.by.yuquan.app.base.banner.listener.OnBannerListener;
import com.by.yuquan.app.base.dialog.GotoAppLoadingDialog;
import com.by.yuquan.app.base.kaipule.KaipuleUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.img.CustomImageActivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 京东商品详情：商品信息、店铺、图文详情（网页展开）、推荐；领券购买经开普勒打开京东
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ShopJingDongInfoactivity extends BaseActivity implements View.OnScrollChangeListener {
    @BindView(R.id.good_from_logo) ImageView good_from_logo;
    @BindView(R.id.shopinfo_tablayout) TabLayout shopinfo_tablayout;
    @BindView(R.id.back_icon) ImageView back_icon;
    @BindView(R.id.shopinfo_banner) Banner shopinfo_banner;
    @BindView(R.id.layout_shopping_detail_share) LinearLayout layout_shopping_detail_share;
    @BindView(R.id.superTitleLayout) RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView) NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn) FloatingActionButton gotoTop_btn;
    @BindView(R.id.volume) TextView volume;//已售数量
    @BindView(R.id.shopinfo_jiage_x) TextView shopinfo_jiage_x;//券后价
    @BindView(R.id.yujishouyi) TextView yujishouyi;
    @BindView(R.id.shopinfo_jiage_y) TextView shopinfo_jiage_y;//原价
    @BindView(R.id.shopinfo_yhq_num) TextView shopinfo_yhq_num;
    @BindView(R.id.coupon_at_time) TextView coupon_at_time;
    @BindView(R.id.coupon_at_time_1) TextView coupon_at_time_1;
    @BindView(R.id.noquna_txt) TextView noquna_txt;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.copy_bu) TextView copy_bu;
    @BindView(R.id.shengjizhuan) TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_zhuan) TextView shengjizhuan_zhuan;
    @BindView(R.id.share_zhuan) TextView share_zhuan;
    @BindView(R.id.zigou_zhuan) TextView zigou_zhuan;
    @BindView(R.id.shops_down_layout) LinearLayout shops_down_layout;
    @BindView(R.id.shopName_layout) RelativeLayout shopName_layout;
    @BindView(R.id.shopLogo) ImageView shopLogo;
    @BindView(R.id.shopName) TextView shopName_txt;
    @BindView(R.id.goodName) TextView goodName;
    @BindView(R.id._colletion_img) ImageView _colletion_img;
    @BindView(R.id._colletion_txt) TextView _colletion_txt;
    @BindView(R.id.purchase_btn) LinearLayout purchase_btn;
    @BindView(R.id.onGetYhqLayout) LinearLayout ongetyhqlayout;
    @BindView(R.id.gotoShop) TextView gotoShop;
    @BindView(R.id.rl_shengji) RelativeLayout rl_shengji;
    @BindView(R.id.yugushouyi_layout) RelativeLayout yugushouyi_layout;
    @BindView(R.id.shegnjiyunyingshang) TextView shegnjiyunyingshang;
    @BindView(R.id.shopdetailsfragment_layout) WebView shopdetailsfragment_webveiw;//图文详情
    @BindView(R.id.tv_detail_more) TextView tv_detail_more;
    @BindView(R.id.tv_detail_more_layout) LinearLayout tv_detail_more_layout;
    @BindView(R.id.open_icon) ImageView open_icon;
    @BindView(R.id.v_line) View v_line;
    @BindView(R.id.form_shop_icon_img) ImageView form_shop_icon_img;
    @BindView(R.id.youhuaquan_layout_1) LinearLayout youhuaquan_layout_1;
    @BindView(R.id.youhuaquan_layout) LinearLayout youhuaquan_layout;
    @BindView(R.id.shopinfo_jiage_x_yang) TextView shopinfo_jiage_x_yang;
    @BindView(R.id.shengjizhuan_icon_img) ImageView shengjizhuan_icon_img;
    @BindView(R.id.righ_row_shengji) ImageView righ_row_shengji;
    @BindView(R.id.share_layout) LinearLayout share_layout;
    @BindView(R.id.new_share_zhuan_layout) LinearLayout new_share_zhuan_layout;
    @BindView(R.id.share_zhuan_new) TextView share_zhuan_new;
    @BindView(R.id.momeny_txt_1_yang) TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_txt_1) TextView momeny_txt_1;
    @BindView(R.id.momeny_jia) TextView momeny_jia;
    @BindView(R.id.momeny_txt_2_yang) TextView momeny_txt_2_yang;
    @BindView(R.id.momeny_txt_2) TextView momeny_txt_2;
    @BindView(R.id.description_title_txt) TextView description_title_txt;
    @BindView(R.id.pinlun_layout) RelativeLayout pinlun_layout;
    @BindView(R.id.sale_num_layout) LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt) TextView sale_num_txt;
    @BindView(R.id.goods_name_layout) LinearLayout goods_name_layout;
    @BindView(R.id.quanhou_tishi_txt) TextView quanhou_tishi_txt;
    @BindView(R.id.shopinfo_yhq_num_1) TextView shopinfo_yhq_num_1;
    @BindView(R.id.noquna_txt_1) TextView noquna_txt_1;
    @BindView(R.id.left_row_layout) LinearLayout left_row_layout;
    @BindView(R.id.yujishouyi_layout_bg) LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yujishouyi_gone) TextView yujishouyi_gone;
    @BindView(R.id.buy_fan) TextView buy_fan;
    @BindView(R.id.pingtai_fan) TextView pingtai_fan;
    @BindView(R.id.yugushouyi_layout_new) LinearLayout yugushouyi_layout_new;

    /**
     * The current goods map. It starts as the intent extra and is replaced by each successful
     * detail fetch. Click handlers read prices, the coupon link and other fields from it.
     */
    private HashMap goodInfo;
    /**
     * Set from origin_id in onCreate. String.valueOf turns a missing key into the text "null",
     * which is then sent to every service call.
     */
    private String goodid = "";
    /**
     * Filled by initShop. gotoShopGoods does nothing while this is empty or "null".
     */
    private String shop_id = "";
    private String shop_name = "";
    /**
     * Set only after a logged-in shop fetch succeeds. gotoShop treats both empty and "null" as no
     * link.
     */
    private String shopLinkUrl = "";
    /**
     * The description last rendered by initGoodsView; this is what the copy button puts on the
     * clipboard.
     */
    private String des = "";
    /**
     * True only while a tab click is scrolling the page, so onScrollChange does not re-derive the
     * selected tab from that scroll.
     */
    private boolean isClickSmoot = false;
    /**
     * Makes openDetail build the HTML only on the first expansion; later expansions just show the
     * WebView again.
     */
    private boolean detailLoaded = false;
    private Handler handler = new Handler();
    private KamiUtils kamiUtils;
    private GotoAppLoadingDialog gotoAppLoadingDialog;
    private ShopTuijianFrafment shoptuijianfrafment_layout;
    /**
     * Preview entries rebuilt from the banner images, in the same order, so a banner position
     * indexes the same image in the preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopjingdonginfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        kamiUtils = new KamiUtils(this);
        // The intent must carry a serializable goods map under "good"; the next line reads
        // origin_id from it without a null check.
        goodInfo = (HashMap) getIntent().getSerializableExtra("good");
        goodid = String.valueOf(goodInfo.get("origin_id"));
        shopinfo_scrollView.setOnScrollChangeListener(this);
        // A purchase_btn click goes through onClick to startApp, just like the coupon layout bound
        // with @OnClick.
        purchase_btn.setOnClickListener(this);
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopinfo_scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        tv_detail_more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopdetailsfragment_webveiw.getVisibility() == View.VISIBLE) {
                    // When the detail is already open, a runnable built from this activity is
                    // posted to the handler instead of reopening it.
                    handler.post(new ShopJingDongInfoactivityClosure10(ShopJingDongInfoactivity.this));
                } else {
                    openDetail();
                }
            }
        });
        // The share bar shows only when USER_CONFIG exists and FADAN_OPEN reads "1" as text.
        layout_shopping_detail_share.setVisibility(AppApplication.USER_CONFIG != null
                && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN"))) ? View.VISIBLE : View.GONE);
        // Config styling runs before initGoodsView because the no-coupon branch there overrides
        // some of the same visibilities.
        setPageConfigView();
        initTab();
        // Kept in a field because tabView and onScrollChange read its view's position.
        shoptuijianfrafment_layout = (ShopTuijianFrafment) getSupportFragmentManager().findFragmentById(R.id.shoptuijianfrafment_layout);
        shoptuijianfrafment_layout.initData("21", "");
        ((RecommendGoodsFrafment) getSupportFragmentManager().findFragmentById(R.id.recommendgoodsfrafment_layout)).initData(goodid, "21");
        ((ShopbuyDanmuFragment) getSupportFragmentManager().findFragmentById(R.id.goods_bobao_fragment)).initData(goodid);
        // The intent's map is drawn right away so the page is not blank while onResume's fetch is
        // pending.
        initGoodsView(goodInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or binding refreshes the shop link and
        // favourite state.
        GoodService.getInstance(this).getGoods_jd_DetailFromId(goodid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final HashMap data = (HashMap) map.get("data");
                // With no data in the reply, the page keeps showing whatever was drawn last.
                if (data != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // goodInfo is replaced before redrawing, so later clicks and the
                            // favourite query use the fetched fields.
                            goodInfo = data;
                            initGoodsView(data);
                            initShop((HashMap) data.get("shop"));
                            // Status "2" only reads the favourite state; "1" is used for toggling.
                            collentionGoods("2");//查询商品是否收藏
                        }
                    });
                }
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /**
     * 按后台配置的详情页样式、购买按钮样式调整界面
     */
    private void setPageConfigView() {
        HashMap config = AppApplication.SHOPINFO_PAGE_CONFIG;
        // Style 2 applies only when the config exists and GOODS_DETAIL_STYLE reads "2"; anything
        // else, or no config at all, gives the default layout.
        boolean style2 = config != null && "2".equals(String.valueOf(config.get("GOODS_DETAIL_STYLE")));
        youhuaquan_layout_1.setVisibility(style2 ? View.VISIBLE : View.GONE);
        youhuaquan_layout.setVisibility(style2 ? View.GONE : View.VISIBLE);
        description_title_txt.setVisibility(style2 ? View.VISIBLE : View.GONE);
        sale_num_layout.setVisibility(style2 ? View.VISIBLE : View.GONE);
        volume.setVisibility(style2 ? View.GONE : View.VISIBLE);
        shengjizhuan_icon_img.setVisibility(style2 ? View.VISIBLE : View.GONE);
        righ_row_shengji.setVisibility(style2 ? View.VISIBLE : View.GONE);
        if (!style2) {
            quanhou_tishi_txt.setVisibility(View.GONE);
            rl_shengji.setBackgroundResource(R.drawable.shopinfo_shengji_bg);
            yugushouyi_layout.setBackgroundResource(R.drawable.border_color_5);
            shegnjiyunyingshang.setBackgroundResource(R.drawable.border_color_6);
            pinlun_layout.setBackgroundResource(R.drawable.shopinfo_tuijian_bg);
        }
        // Both bottom buttons and the new share block are set here no matter which style is
        // active.
        share_layout.setBackgroundResource(R.drawable.shopdetail_down_left);
        purchase_btn.setBackgroundResource(R.drawable.shopdetail_down_right);
        new_share_zhuan_layout.setVisibility(View.VISIBLE);
        share_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // With no config, buttonType is "" and the second amount row is hidden by the next check.
        String buttonType = config != null ? String.valueOf(config.get("BUY_BUTTON_TYPE")) : "";
        // Only button types "2" and "3" keep the second amount, with its plus sign and currency
        // mark.
        if (!"2".equals(buttonType) && !"3".equals(buttonType)) {
            momeny_jia.setVisibility(View.GONE);
            momeny_txt_2_yang.setVisibility(View.GONE);
            momeny_txt_2.setVisibility(View.GONE);
        }
        // The default coupon background is applied only when no image is configured in
        // GOODINFOLINGQUANBG.
        if (TextUtils.isEmpty(AppApplication.GOODINFOLINGQUANBG)) {
            ongetyhqlayout.setBackgroundResource(R.drawable.shopinfo_yhq);
        }
    }

    private void initGoodsView(final HashMap map) {
        ArrayList images = new ArrayList();
        try {
            // If small_images is missing or not a list, the exception is swallowed and the thumb
            // below is used, so the banner always gets at least one entry.
            images.addAll((ArrayList) map.get("small_images"));
        } catch (Exception e) {
        }
        if (images.isEmpty()) {
            images.add(String.valueOf(map.get("thumb")));
        }
        initBarnerData(images);
        good_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
        // The drawable's resource id is written into the img src as text; the ImageGetter parses
        // it back with Integer.parseInt and sizes it to a 17dp square in front of the title.
        String namelabel = "<img src='" + R.mipmap.jidong_icon + "'>  " + map.get("title");
        goodName.setText(Html.fromHtml(namelabel, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source), null);
                int size = ScreenTools.instance(ShopJingDongInfoactivity.this).dip2px(17);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }
        }, null));
        String sales = String.valueOf(map.get("volume"));
        // A missing volume turns into the text "null", so sales_num is used instead.
        if ("null".equals(sales)) {
            sales = String.valueOf(map.get("sales_num"));
        }
        volume.setText(sales + "人已购买");
        sale_num_txt.setText(sales);
        shopinfo_jiage_x.setText(String.valueOf(map.get("coupon_price")));
        shopinfo_jiage_y.setText("￥" + map.get("zk_final_price"));
        // The original price is drawn with a strike-through beside the coupon price.
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String commission = String.valueOf(map.get("commission_money"));
        yujishouyi.setText("预估收益￥" + commission);
        yujishouyi_gone.setText("预估收益￥" + commission);
        buy_fan.setText("¥" + map.get("gm_commission_money"));
        pingtai_fan.setText("¥" + map.get("bt_commission_money"));
        share_zhuan.setText("分享赚");
        share_zhuan_new.setText(commission);
        // Stays 0 when coupon_money is missing or not numeric, and that 0 picks the no-coupon
        // branch below.
        double coupon_money = 0;
        try {
            coupon_money = Double.valueOf(String.valueOf(map.get("coupon_money")));
        } catch (Exception e) {
        }
        String buttonType = AppApplication.SHOPINFO_PAGE_CONFIG != null ? String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE")) : "";
        // Type "3" shows the coupon first and the commission second. Type "4" shows a single sum.
        // Any other type shows the commission first and the coupon second.
        if ("3".equals(buttonType)) {
            momeny_txt_1.setText(String.valueOf(coupon_money));
            momeny_txt_2.setText(commission);
        } else if ("4".equals(buttonType)) {//领券加返佣之和
            // For type 4, a commission of "2.5" with a coupon of 5 gives 7.5, which is passed to
            // PriceUtils.keepTwo. A commission that cannot be parsed counts as 0.
            double commissionMoney = 0;
            try {
                commissionMoney = Double.valueOf(commission);
            } catch (Exception e) {
            }
            momeny_txt_1.setText(PriceUtils.keepTwo(String.valueOf(coupon_money + commissionMoney)));
        } else {
            momeny_txt_1.setText(commission);
            momeny_txt_2.setText(String.valueOf(coupon_money));
        }
        // With a page config present, the label comes from the map's buy_button_text. Without one
        // it reads "领券￥" plus the double, for example 领券￥5.0.
        zigou_zhuan.setText(AppApplication.SHOPINFO_PAGE_CONFIG != null ? String.valueOf(map.get("buy_button_text")) : "领券￥" + coupon_money);
        // With no coupon, the default coupon block is forced back on, every amount view is hidden
        // and the buy button is relabelled. This overrides choices setPageConfigView made earlier.
        if (coupon_money == 0) {
            youhuaquan_layout_1.setVisibility(View.GONE);
            youhuaquan_layout.setVisibility(View.VISIBLE);
            ongetyhqlayout.setBackground(ImageUtils.getGoodNoquanBg(this, R.drawable.shopinfo_yhq));
            shopinfo_yhq_num.setText("暂无优惠券");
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
            zigou_zhuan.setText("立即下单");
        } else {
            shopinfo_yhq_num.setText(String.valueOf(coupon_money));
            shopinfo_yhq_num_1.setText(String.valueOf(coupon_money));
            // Hyphens inside each date are turned into dots, so the single hyphen joining start
            // and end stays the only hyphen in the text.
            String time = String.valueOf(map.get("coupon_start_at")).replace("-", ".") + "-" + String.valueOf(map.get("coupon_end_at")).replace("-", ".");
            coupon_at_time.setText("使用期限：" + time);
            coupon_at_time_1.setText("使用时间：" + time);
        }
        des = String.valueOf(map.get("description"));
        // The text "null" from a missing key is treated the same as an empty description.
        if (TextUtils.isEmpty(des) || "null".equals(des)) {
            pinlun_layout.setVisibility(View.GONE);
        } else {
            pinlun_layout.setVisibility(View.VISIBLE);
            description.setText(des);
        }
        String level_name = String.valueOf(map.get("level_name"));
        // A missing level name is left out instead of showing "null".
        shengjizhuan.setText("现在升级" + ("null".equals(level_name) ? "" : level_name) + "，最高获得￥");
        String level_commission = String.valueOf(map.get("level_commission_money"));
        shengjizhuan_zhuan.setText(level_commission);
        double level_money = 0;
        try {
            level_money = Double.valueOf(level_commission);
        } catch (Exception e) {
        }
        // The upgrade row is hidden when the level commission is 0 or cannot be parsed.
        rl_shengji.setVisibility(level_money == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 店铺信息，登录后拉取店铺链接
     */
    private void initShop(HashMap shop) {
        // Without shop data, the whole shop block is hidden and shop_id keeps its earlier value.
        if (shop == null) {
            shopName_layout.setVisibility(View.GONE);
            return;
        }
        shop_id = String.valueOf(shop.get("id"));
        shop_name = String.valueOf(shop.get("shopName"));
        shopName_txt.setText(shop_name);
        form_shop_icon_img.setBackgroundResource(R.mipmap.jd_shop_iocn);
        Glide.with(this).load(String.valueOf(shop.get("shopIcon"))).error(R.mipmap.jingdong_big).into(shopLogo);
        // The shop link is only requested when a token is stored. Without one shopLinkUrl stays
        // empty, and gotoShop sends the user to login first anyway.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            return;
        }
        GoodService.getInstance(this).getShopInfoFromId(shop_id, "21", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The value is written straight into the field from the callback. A missing
                // shop_link becomes "null", which gotoShop treats as no link.
                shopLinkUrl = String.valueOf(((HashMap) map.get("data")).get("shop_link"));
            }

            @Override
            public void fail(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the link cannot be fetched, the go-to-shop entry is hidden.
                        gotoShop.setVisibility(View.GONE);
                    }
                });
            }
        }, this));
    }

    /**
     * 展开图文详情，首次展开时加载详情图片
     */
    private void openDetail() {
        // The arrow and label flip on every open; only the HTML building below is one-time.
        open_icon.setRotation(180);
        shopdetailsfragment_webveiw.setVisibility(View.VISIBLE);
        tv_detail_more.setText("点击关闭");
        if (detailLoaded) {
            return;
        }
        detailLoaded = true;
        ArrayList detailImages = new ArrayList();
        try {
            // detail_image is tried first, then small_images. If both fail, the body is empty and
            // the WebView shows a blank page.
            detailImages.addAll((ArrayList) goodInfo.get("detail_image"));
        } catch (Exception e) {
        }
        if (detailImages.isEmpty()) {
            try {
                detailImages.addAll((ArrayList) goodInfo.get("small_images"));
            } catch (Exception e) {
            }
        }
        // Zero body margin, plus full-width block images, stacks the pictures edge to edge with no
        // gaps.
        StringBuilder html = new StringBuilder("<html><body style='margin:0'>");
        for (Object img : detailImages) {
            html.append("<img src='").append(img).append("' style='width:100%;display:block'/>");
        }
        // A null base URL is passed, so each src is loaded exactly as given in the goods data.
        shopdetailsfragment_webveiw.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    private void initBarnerData(ArrayList images) {
        int width = ScreenTools.instance(this).getScreenWidth();
        // The banner is made a square as wide as the screen.
        shopinfo_banner.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        ArrayList<String> titles = new ArrayList<>();
        // Cleared first because onResume draws the page again; this keeps the preview list from
        // growing with each redraw.
        mThumbViewInfoList.clear();
        for (Object img : images) {
            // One empty title per image keeps the titles and images the same length.
            titles.add("");
            mThumbViewInfoList.add(new UserViewInfo(String.valueOf(img)));
        }
        shopinfo_banner.setBannerStyle(2);
        shopinfo_banner.setImageLoader(new GlideImageLoader());
        shopinfo_banner.setImages(images);
        shopinfo_banner.setBannerAnimation(Transformer.Default);
        shopinfo_banner.setBannerTitles(titles);
        // Auto-play turns the page every 3000 ms.
        shopinfo_banner.isAutoPlay(true);
        shopinfo_banner.setDelayTime(3000);
        shopinfo_banner.setIndicatorGravity(7);
        shopinfo_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview opens at the clicked banner position, which also indexes
                // mThumbViewInfoList.
                GPreviewBuilder.from(ShopJingDongInfoactivity.this)
                        .to(CustomImageActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        shopinfo_banner.start();
    }

    private void initTab() {
        // Tab positions 0, 1 and 2 map to the top of the page, the detail block and the recommend
        // fragment.
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"), 0);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("详情"), 1);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("推荐"), 2);
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The flag is raised around the programmatic scroll so onScrollChange leaves the
                // tab selection alone.
                isClickSmoot = true;
                if (tab.getPosition() == 0) {
                    // Tab 0 reuses the go-top button's click, which does a full scroll up.
                    gotoTop_btn.performClick();
                } else {
                    // The scroll target is the section view's Y within its parent.
                    shopinfo_scrollView.scrollTo(0, (int) tabView(tab.getPosition()).getY());
                }
                isClickSmoot = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting the current tab again repeats the jump, so a user who scrolled away
                // can return to that section.
                onTabSelected(tab);
            }
        });
    }

    /**
     * 标签对应的区域：1 详情，2 推荐
     */
    private View tabView(int position) {
        // Position 1 gives the parent of the expand row. Any other value gives the recommend
        // fragment's view, which can be null before the fragment has built its view.
        return position == 1 ? (View) tv_detail_more_layout.getParent() : shoptuijianfrafment_layout.getView();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Once scrolled past 5 px, the title bar turns white, the tabs appear and the back icon is
        // swapped. The go-top button appears past 1000 px.
        superTitleLayout.setBackgroundColor(scrollY > 5 ? Color.WHITE : Color.TRANSPARENT);
        shopinfo_tablayout.setVisibility(scrollY > 5 ? View.VISIBLE : View.GONE);
        back_icon.setBackgroundResource(scrollY > 5 ? R.mipmap.shopback_icon_1 : R.mipmap.shopinfo_back);
        gotoTop_btn.setVisibility(scrollY > 1000 ? View.VISIBLE : View.GONE);
        // Syncing is skipped during a tab-click scroll and until the recommend fragment has a
        // view.
        if (!isClickSmoot && shoptuijianfrafment_layout.getView() != null) {
            // For example, with the detail block at Y 1200 and recommend at Y 3000, scrollY 800
            // selects 0, 1500 selects 1 and 3200 selects 2.
            int position = scrollY > tabView(2).getY() ? 2 : scrollY > tabView(1).getY() ? 1 : 0;
            if (shopinfo_tablayout.getSelectedTabPosition() != position) {
                // The tab indicator is moved only when the derived position differs from the
                // current tab.
                shopinfo_tablayout.setScrollPosition(position, 0, true);
            }
        }
    }

    /**
     * 未登录时去登录，未绑定手机号时去绑定
     */
    private boolean checkLogin() {
        // With no stored token, the login selection screen opens and the caller stops.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return false;
        }
        // A user with a token but no mobile number gets a centred toast and is then sent to bind a
        // phone.
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile())) {
            Toast toast = Toast.makeText(this, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // One-click binding is used only when the verification SDK reports it is available and
            // PHONE_LOGIN_MODE is "1" or "2". Here the raw config value is compared, so only
            // String values match.
            if (JVerificationInterface.checkVerifyEnable(this) && AppApplication.USER_CONFIG != null
                    && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
            } else {
                Intent intent = new Intent(this, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", true);
                startActivity(intent);
            }
            return false;
        }
        // Returns true only when a token and a mobile number both exist.
        return true;
    }

    /**
     * 取京东推广链接
     */
    private void getJdUrl(final OnLoadListener<String> listener) {
        // goodid and the map's coupon_url are sent, and the reply's shortURL is taken as the link.
        GoodService.getInstance(this).getJdUri(goodid, String.valueOf(goodInfo.get("coupon_url")), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final String url = String.valueOf(((HashMap) map.get("data")).get("shortURL"));
                // Both outcomes are posted to the handler, so the listeners can update views and
                // dismiss dialogs directly.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success(url);
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the listener gets null instead of a URL.
                        listener.fail(null);
                    }
                });
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        // Only purchase_btn is handled here; the other buttons are wired through ButterKnife's
        // @OnClick.
        if (v.getId() == R.id.purchase_btn) {
            startApp();
        }
    }

    /**
     * 领券购买：扣减卡密额度后经开普勒打开京东
     */
    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        // Goes on only when ClickUtils.isFastClick() returns true and checkLogin passes.
        // Short-circuiting means checkLogin, with its redirects, runs only after the click check
        // passes.
        if (!ClickUtils.isFastClick() || !checkLogin()) {
            return;
        }
        // The dialog is created lazily and reused, with its values refilled from goodInfo on each
        // tap.
        if (gotoAppLoadingDialog == null) {
            gotoAppLoadingDialog = new GotoAppLoadingDialog(this, R.style.dialogstyle);
        }
        gotoAppLoadingDialog.setDialogViewVaule("正在跳转京东", "￥" + goodInfo.get("commission_money"), "领券",
                "￥" + goodInfo.get("coupon_money"), String.valueOf(goodInfo.get("kesheng")), R.mipmap.jingdong_big);
        gotoAppLoadingDialog.show();
        // Status 0 goes on to fetch the link. Any other status just closes the dialog on the main
        // thread.
        kamiUtils.changeReduceMonney(goodid, "21", new KamiUtils.CheckKamiLister() {
            @Override
            public void checkOverLister(int status) {
                if (status != 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            gotoAppLoadingDialog.dismiss();
                        }
                    });
                    return;
                }
                getJdUrl(new OnLoadListener<String>() {
                    @Override
                    public void success(String url) {
                        // Runs on the main thread because getJdUrl posts its callbacks; the dialog
                        // is closed before KaipuleUtils opens the URL.
                        gotoAppLoadingDialog.dismiss();
                        KaipuleUtils.getInstance(ShopJingDongInfoactivity.this).openUrlToApp(url);
                    }

                    @Override
                    public void fail(String url) {
                        gotoAppLoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        if (!ClickUtils.isFastClick() || !checkLogin()) {
            return;
        }
        getJdUrl(new OnLoadListener<String>() {
            @Override
            public void success(String url) {
                // goodid is written into goodInfo itself before the map is passed on, so the key
                // stays in the map afterwards.
                goodInfo.put("goodid", goodid);
                Intent intent = new Intent(ShopJingDongInfoactivity.this, ShareActivityV3_2.class);
                intent.putExtra("obj", goodInfo);
                intent.putExtra("type", 1);
                intent.putExtra("goodurl", url);
                startActivity(intent);
            }

            @Override
            public void fail(String url) {
            }
        });
    }

    @OnClick({R.id.auto_send_pyq_iv, R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv})
    public void onTopShareBtnClick(View view) {
        switch (view.getId()) {
            case R.id.auto_send_pyq_iv:
                // All three auto-send actions pass goodid and "21". The last argument, "2" or "1",
                // tells the two group dialogs apart.
                ShoppingDetailShareUtils.autoSendPyq(this, goodid, "21");
                break;
            case R.id.auto_send_paidui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, goodid, "21", "2");
                break;
            case R.id.auto_send_chadui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, goodid, "21", "1");
                break;
        }
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Favourites need a token; without one the login selection screen opens.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return;
        }
        // Status "1" toggles the favourite; the reply then updates the icon and label.
        collentionGoods("1");
    }

    /**
     * @param status 1 收藏/取消收藏，2 查询收藏状态
     */
    private void collentionGoods(String status) {
        String commission_rate = String.valueOf(goodInfo.get("commission_rate"));
        // Skipped when commission_rate is absent, which shows as "null", or when no token is
        // stored, so nothing is queried until such fields are present.
        if ("null".equals(commission_rate) || TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            return;
        }
        String sales = String.valueOf(goodInfo.get("volume"));
        // Sales fall back from volume to sales_num, the same way initGoodsView does.
        GoodService.getInstance(this).collection(goodid, commission_rate, status, String.valueOf(goodInfo.get("coupon_money")),
                String.valueOf(goodInfo.get("thumb")), "null".equals(sales) ? String.valueOf(goodInfo.get("sales_num")) : sales,
                String.valueOf(goodInfo.get("coupon_url")), String.valueOf(goodInfo.get("coupon_price")), String.valueOf(goodInfo.get("origin_price")),
                String.valueOf(goodInfo.get("level_commission_money")), String.valueOf(goodInfo.get("commission_money")),
                String.valueOf(goodInfo.get("title")), "21", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap map) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a collectStatus of "1" counts as collected; any other value
                                // shows the item as not collected.
                                boolean collected = "1".equals(String.valueOf(((HashMap) map.get("data")).get("collectStatus")));
                                _colletion_txt.setText(collected ? "已收藏" : "收藏");
                                _colletion_img.setBackgroundResource(collected ? R.mipmap.collection2 : R.mipmap.collection1);
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap map) {
                    }
                }, this));
    }

    /**
     * 进入京东店铺
     */
    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Login is checked first, then whether initShop's fetch stored a usable link.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
        } else if (TextUtils.isEmpty(shopLinkUrl) || "null".equals(shopLinkUrl)) {
            ToastUtils.showCenter(this, "获取店铺地址失败");
        } else {
            KaipuleUtils.getInstance(this).openUrlToApp(shopLinkUrl);
        }
    }

    @OnClick(R.id.gotoshopgoods_list)
    public void gotoShopGoods(View view) {
        // Does nothing until initShop has set a real shop id.
        if (TextUtils.isEmpty(shop_id) || "null".equals(shop_id)) {
            return;
        }
        Intent intent = new Intent(this, ShopGoodsListActivity.class);
        intent.putExtra("shopName", shop_name);
        intent.putExtra("obj", new Gson().toJson(goodInfo));
        intent.putExtra("shopId", shop_id);
        // The same "21" used in this page's service calls is sent as fromId, which
        // ShopGoodsListActivity forwards to getShopGoods with each page request.
        intent.putExtra("fromId", "21");
        startActivity(intent);
    }

    @OnClick(R.id.copy_bu)
    public void copyDes() {
        if (ClickUtils.isFastClick()) {
            // The click only copies when ClickUtils.isFastClick() returns true.
            ClipboardUtil.copeValue(this, des);
        }
    }

    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        if (ClickUtils.isFastClick()) {
            // The equity screen intent comes from EquityUtils, behind the same click check.
            startActivity(EquityUtils.getEquityIntent(this));
        }
    }

    @OnClick(R.id.home_layout)
    public void gohome() {
        // This page is finished first. Then either the tab route returned by
        // BottonTabUtils.isOneTab opens, or, when that is null, MainTabAcitivity opens with gohome
        // set to "/home".
        finish();
        LinkedTreeMap tree_home = BottonTabUtils.isOneTab();
        if (tree_home != null) {
            ActivityManager.getInstance().startActivity(this, tree_home);
        } else {
            Intent intent = new Intent(this, MainTabAcitivity.class);
            intent.putExtra("gohome", "/home");
            startActivity(intent);
        }
    }

    @OnClick(R.id.back_layout)
    public void onBackClick() {
        finish();
    }
}
