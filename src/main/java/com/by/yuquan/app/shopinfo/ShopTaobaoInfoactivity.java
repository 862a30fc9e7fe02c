/*
 * Shows one product's detail page. The intent's "good" map fills the views right away, and every
 * resume fetches the product again by origin_id. It also pulls rating, shop and description data
 * from URLs that the server returns. Network callbacks never touch views; they send numbered
 * Messages (-2, -1, 1, 2, 4 to 7) to the Handler built in initHandler, whose switch calls the
 * render methods and the embedded section fragments. goodInfo and shareGoods are the same map, so
 * fields added for sharing also change what collecting and buying read. Buying and sharing need,
 * in order, a stored token, a bound mobile number and a rid from the by-id fetch.
 */
package com.by.yuquan.app.shopinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.banner.Transformer;
import com.by.yuquan.app.base.banner.listener.OnBannerListener;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.GotoAppLoadingDialog;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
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
import com.by.yuquan.app.webview.AutoTitleWebViewFragment1;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.PackageUtils;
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
 * 商品详情页
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ShopTaobaoInfoactivity extends BaseActivity implements View.OnScrollChangeListener {


    /**
     * ButterKnife binds the annotated views below in onCreate; they are null before that bind, so
     * no method that touches them may run earlier.
     */
    @BindView(R.id._colletion_img)
    public ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    public TextView _colletion_txt;
    @BindView(R.id.shopinfo_banner)
    public Banner shopinfo_banner;
    @BindView(R.id.right_text)
    public TextView rightText;
    @BindView(R.id.goodName)
    public TextView goodName;//标题
    @BindView(R.id.momeny_jia)
    public TextView momeny_jia;//领券的加
    @BindView(R.id.momeny_txt_1)
    public TextView momeny_txt_1;//赚的钱
    @BindView(R.id.momeny_txt_2)
    public TextView momeny_txt_2;//券的钱
    @BindView(R.id.momeny_txt_1_yang)
    public TextView momeny_txt_1_yang;//赚的钱
    @BindView(R.id.momeny_txt_2_yang)
    public TextView momeny_txt_2_yang;//券的钱
    @BindView(R.id.goods_name_layout)
    LinearLayout goods_name_layout;
    @BindView(R.id.sale_num_layout)
    public LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt)
    public TextView sale_num_txt;
    @BindView(R.id.coupon_at_time)
    public TextView coupon_at_time;//使用期限
    @BindView(R.id.rl_shengji)
    public RelativeLayout rl_shengji;
    @BindView(R.id.righ_row_shengji)
    public ImageView righ_row_shengji;
    @BindView(R.id.shegnjiyunyingshang)
    public TextView shegnjiyunyingshang;//立即成为
    @BindView(R.id.shengjizhuan)
    public TextView shengjizhuan;//升级提示
    @BindView(R.id.volume)
    public TextView volume;//多少人买过
    @BindView(R.id.shopinfo_jiage_x_yang)
    public TextView shopinfo_jiage_x_yang;//当前价格的￥符号
    @BindView(R.id.shopinfo_jiage_x)
    public TextView shopinfo_jiage_x;//现在的 当前价格
    @BindView(R.id.shopinfo_jiage_y)
    public TextView shopinfo_jiage_y;//原来的 原价
    @BindView(R.id.quanhou_tishi_txt)
    TextView quanhou_tishi_txt;
    @BindView(R.id.shopinfo_yhq_num)
    public TextView shopinfo_yhq_num;//优惠券金额
    @BindView(R.id.share_zhuan_new)
    public TextView share_zhuan_new;//分享赚的钱
    @BindView(R.id.shopinfo_yhq_num_1)
    public TextView shopinfo_yhq_num_1;//优惠券金额
    @BindView(R.id.shengjizhuan_zhuan)
    public TextView shengjizhuan_zhuan;//升级赚
    @BindView(R.id.zigou_zhuan)
    public TextView zigou_zhuan;//自购赚
    @BindView(R.id.share_zhuan)
    public TextView share_zhuan;//分享赚
    /**
     * 购买按钮
     */
    @BindView(R.id.purchase_btn)
    public LinearLayout purchase_btn;
    @BindView(R.id.coupon_at_time_1)
    public TextView coupon_at_time_1;//使用期限
    @BindView(R.id.description_title_txt)
    public TextView description_title_txt;//推荐理由
    @BindView(R.id.shops_down_layout)
    public LinearLayout shops_down_layout;
    @BindView(R.id.baobei_content)
    public LinearLayout baobei_content;
    /***
     * 猜你喜欢的商品列表
     */
    private RecommendGoodsFrafment recommendGoodsFrafment;
    @BindView(R.id.pinlun_layout)
    public RelativeLayout pinlun_layout;//推荐理由区域
    /**
     * Looked up lazily by initBobao; bobaoVisible and the panel controls depend on that lookup
     * having happened.
     */
    public ShopbuyDanmuFragment shopbuyDanmuFragment;
    /**
     * 评论的fragment
     */
    public ShopTaoBaoCommentFragment shopcommentfragment_layout;
    /**
     * 详情的fragmnet
     */
    public ShopDetailsFragment shopdetailsfragment_layout;
    @BindView(R.id.shopinfo_tablayout)
    public TabLayout shopinfo_tablayout;
    /**
     * 滚动view
     */
    @BindView(R.id.shopinfo_scrollView)
    public NestedScrollView shopinfo_scrollView;

    /**
     * 推荐view
     */
    public ShopTuijianFrafment shoptuijianfrafment_layout;
    /**
     * 回到顶部view
     */
    @BindView(R.id.gotoTop_btn)
    public FloatingActionButton gotoTop_btn;
    /**
     * Assigned in initGoodsData to the same map object as goodInfo, not a copy, so every put here
     * also changes goodInfo; it stays null until the first resume, which is why initGoodsDataView
     * checks it before each write.
     */
    private HashMap shareGoods;



    /**
     * Static fragment found by id in onCreate; it sits inside pl_webView_layout, whose visibility
     * the back key and the title-bar buttons toggle.
     */
    public AutoTitleWebViewFragment1 pl_webView;
    @BindView(R.id.pl_webView_layout)
    public LinearLayout pl_webView_layout;
    @BindView(R.id.back_icon)
    public ImageView back_icon;
    @BindView(R.id.superTitleLayout)
    public RelativeLayout superTitleLayout;
    @BindView(R.id.titleBar_title)
    public TextView titleBar_title;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.titleBar_close)
    public LinearLayout titleBar_close;
    @BindView(R.id.titleBar_close_btn)
    public ImageView titleBar_close_btn;
    //分享关联赚
    @BindView(R.id.new_share_zhuan_layout)
    public LinearLayout new_share_zhuan_layout;



    @BindView(R.id.youhuaquan_layout)
    public LinearLayout youhuaquan_layout;//商品之前的优惠券
    @BindView(R.id.youhuaquan_layout_1)
    public LinearLayout youhuaquan_layout_1;//商品之后的优惠券
    @BindView(R.id.right_text_layout)
    public LinearLayout rightTextLayout;
    @BindView(R.id.left_row_layout)
    public LinearLayout left_row_layout;
    @BindView(R.id.description)
    public TextView description;// 商品详情
    @BindView(R.id.copy_bu)
    public TextView copy_bu;
    @BindView(R.id.shengjizhuan_icon_img)
    public ImageView shengjizhuan_icon_img;//升级赚
    @BindView(R.id.onGetYhqLayout)  //领取优惠券
    public LinearLayout ongetyhqlayout;
    @BindView(R.id.noquna_txt)
    public TextView noquna_txt;
    @BindView(R.id.noquna_txt_1)
    public TextView noquna_txt_1;
    @BindView(R.id.yugushouyi_layout)
    public RelativeLayout yugushouyi_layout;
    @BindView(R.id.yugushouyi_layout_new)
    LinearLayout yugushouyi_layout_new;
    @BindView(R.id.yujishouyi_layout_bg)
    public LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yujishouyi)
    public TextView yujishouyi;
    @BindView(R.id.yujishouyi_gone)
    public TextView yujishouyi_gone;

    @BindView(R.id.good_from_logo)
    public ImageView good_from_logo;
    @BindView(R.id.buy_fan)
    TextView buy_fan;
    @BindView(R.id.pingtai_fan)
    TextView pingtai_fan;

    public @BindView(R.id.share_layout)
    LinearLayout share_layout;//分享
    /***分享相关****/
    public @BindView(R.id.layout_shopping_detail_share)
    LinearLayout layout_shopping_detail_share;

    /**
     * Filled from goodInfo by initShareView and passed unchanged to the ShoppingDetailShareUtils
     * calls; each stays null when the map lacks its key.
     */
    private String sharedType;
    private String sharedId;



    /*************************************/
    private String TAG = "ShopTaobaoInfoactivity";
    /**
     * Holds the latest server product map handed to initGoodsDataView with init false, the same
     * map given to dingzhi_438.
     */
    private HashMap goddInfoFromId;
    private GotoAppLoadingDialog gotoAppLoadingDialog;
    private LoadingDialog loadingDialog;
    /**
     * Banner URLs and captions for initBarnerData, which clears the image list on each call and
     * appends one empty caption per image.
     */
    private ArrayList<String> banner_top_images = new ArrayList<>();
    private ArrayList<String> banner_top_titles = new ArrayList<>();

    /**
     * Created in initHandler while onCreate runs on the UI thread, so work that network listeners
     * send or post to it runs on that thread.
     */
    private Handler handler;
    /**
     * Raised while a tab tap scrolls the page so that onScrollChange does not move the tab
     * indicator; lowered right after the scrollTo call.
     */
    private boolean isClickSmoot = false;  //点击tab滚动时不联动tab选中
    /**
     * Created once in onCreate; startApp calls its changeReduceMonney and jumps only when the
     * reported number is 0.
     */
    private KamiUtils kamiUtils;
    /**
     * The "good" extra from the intent; nearly every method reads product fields from this map.
     */
    private HashMap goodInfo;



    /**
     * Filled from the by-id response in handler case 1. Until then each is "" (kesheng is null). A
     * missing key becomes the text "null" through String.valueOf, which is why checks compare
     * against both "" and "null".
     */
    private String oauth_url = "", rid = "", coupon_url = "", commission_rate = "", kesheng;
    private String shopurl = "";
    private String shopName = "";
    /**
     * Set in case 1 only when the comment fragment exists; gotoShopGoods returns at once while it
     * is empty or "null".
     */
    private String shopId = "";
    /**
     * Preview entries rebuilt from banner_top_images in initBarnerData and passed to the image
     * viewer when a banner page is tapped.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Set by the init pass of initGoodsDataView: false when coupon_money is zero, blank or
     * missing, true otherwise.
     */
    private boolean HAVEQUAN = true;
    /**
     * Created on the first timeout message and reused, so repeated failures show one dialog
     * instead of a stack.
     */
    private CommomDialog errorDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopinfoactivity_layout);
        // Binding has to happen before the scroll listener and every other use of the annotated
        // views that follow.
        unbinder = ButterKnife.bind(this);
        shopinfo_scrollView.setOnScrollChangeListener(this);
        // The web view's own title bar is hidden; the reload, close and back controls wired in
        // initData act on this panel instead.
        pl_webView = (AutoTitleWebViewFragment1) getSupportFragmentManager().findFragmentById(R.id.pl_webView);
        pl_webView.setTitleBarIsVisible(View.GONE);
        loadingDialog=new LoadingDialog(this, R.style.common_dialog);
        kamiUtils=new KamiUtils(this);
        // Applies the layout config before any product data arrives; it uses only AppApplication
        // config, not goodInfo.
        setPageConfigView();
        // initHandler must run before initData, because initView posts a delayed layout change
        // through handler and the fetch callbacks send to it; an exception here is swallowed.
        try {
            initHandler();
        } catch (Exception e) {
        }
        initData();
        // Reads goodInfo, which initData sets, so it has to come after it.
        initShareView();



    }

    private void initShareView() {
        // The top one-tap send bar shows only when USER_CONFIG's FADAN_OPEN reads "1"; a null
        // config or any other value hides it.
        if(AppApplication.USER_CONFIG!=null&&"1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))){
            layout_shopping_detail_share.setVisibility(View.VISIBLE);
        }else{
            layout_shopping_detail_share.setVisibility(View.GONE);
        }
        if(goodInfo!=null&&goodInfo.containsKey("origin_id")){
          sharedId= String.valueOf(goodInfo.get("origin_id"));
        }
        if(goodInfo!=null&&goodInfo.containsKey("type")){
            sharedType=String.valueOf(goodInfo.get("type"));
        }
    }

    /**
     * 顶部一键发单
     */
    @OnClick({R.id.auto_send_paidui_iv,R.id.auto_send_chadui_iv,R.id.auto_send_pyq_iv})
    public void onTopShareBtnClick(View view){
        // The moments button sends directly; the two group buttons open the same group picker and
        // differ only in the last argument, "1" or "2".
        switch (view.getId()){
            case R.id.auto_send_pyq_iv:
                ShoppingDetailShareUtils.autoSendPyq(ShopTaobaoInfoactivity.this,sharedId,sharedType);
                break;
            case R.id.auto_send_chadui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(ShopTaobaoInfoactivity.this,sharedId,sharedType,"1");
                break;
            case R.id.auto_send_paidui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(ShopTaobaoInfoactivity.this,sharedId,sharedType,"2");
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, not only the first, so rid, coupon_url and the other
        // case-1 fields are renewed after returning from another screen.
        initGoodsData();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the comment web panel if it is showing and restores the broadcast
        // strip (0 equals View.VISIBLE), consuming the key; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && pl_webView_layout.getVisibility() == View.VISIBLE) {

            pl_webView_layout.setVisibility(View.GONE);
            bobaoVisible(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /***
     * 初始化播报
     */
    private void initBobao(String id) {
        // The fragment is looked up once and cached; if the layout has no such fragment, initData
        // is skipped without error.
        if (shopbuyDanmuFragment == null) {
            shopbuyDanmuFragment = (ShopbuyDanmuFragment) getSupportFragmentManager().findFragmentById(R.id.goods_bobao_fragment);
        }
        if(shopbuyDanmuFragment!=null){
            shopbuyDanmuFragment.initData(id);
        }

    }

    /**
     * 隐藏显示播报
     *
     * @param visible
     */
    public void bobaoVisible(int visible) {
        // Has no null check, so it requires initBobao to have found the fragment first.
        shopbuyDanmuFragment.bobaoVisible(visible);
    }

    /*动态配置调整业务界面*/
    private void dingzhi_438(HashMap goodInfo){

        // For business id 438 the newer earnings row replaces the older one; other ids leave both
        // rows as the layout defines them.
        if(Url.getInstance().BIZID==438){
            yugushouyi_layout_new.setVisibility(View.VISIBLE);
            yugushouyi_layout.setVisibility(View.GONE);
        }
        // With null, as from setPageConfigView, only the layout switch runs; with server data the
        // two commission labels are filled, printing "¥null" for a missing key.
        if(goodInfo!=null){

            String gm_commission_money = String.valueOf(goodInfo.get("gm_commission_money"));
            String bt_commission_money = String.valueOf(goodInfo.get("bt_commission_money"));

            buy_fan.setText("¥"+gm_commission_money);
            pingtai_fan.setText("¥"+bt_commission_money);
        }

    }

    /***
     * 根据页面配置调整界面
     */
    private void setPageConfigView() {


        // Called with null because no product data exists yet; only the 438 layout switch applies
        // here.
        dingzhi_438(null);
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            // Style "2" moves the coupon block after the title and restyles price, reason panel
            // and sales row; any other value falls to the older layout below. Appending "" turns a
            // null value into "null", so a missing key never throws.
            if ("2".equals(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE") + "")) {
                youhuaquan_layout_1.setVisibility(View.VISIBLE);
                youhuaquan_layout.setVisibility(View.GONE);
                //现在的价格
                shopinfo_jiage_x.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x_yang.setTextColor(ColorUtil.formtColor("#D92121"));
                shopinfo_jiage_x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                description_title_txt.setVisibility(View.VISIBLE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                description.setTextColor(ColorUtil.formtColor("#FF333333"));
                pinlun_layout.setBackgroundResource(R.color.white);
                // Every margin and padding here goes through ScreenTools.dip2px, so the numbers
                // are dp, not pixels.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, ScreenTools.instance(this).dip2px(10), 0, 0);
                pinlun_layout.setLayoutParams(param);
                pinlun_layout.setPadding(ScreenTools.instance(this).dip2px(10), 0, ScreenTools.instance(this).dip2px(10), 0);

                RelativeLayout.LayoutParams param_bu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Places the copy button to the right of the reason title and beneath the
                // description text.
                param_bu.addRule(RelativeLayout.RIGHT_OF, R.id.description_title_txt);
                param_bu.addRule(RelativeLayout.BELOW, R.id.description);
                param_bu.setMargins(ScreenTools.instance(this).dip2px(5), 0, 0, 0);
                copy_bu.setLayoutParams(param_bu);
                copy_bu.setPadding(0, ScreenTools.instance(this).dip2px(5), 0, ScreenTools.instance(this).dip2px(5));
                copy_bu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                sale_num_layout.setVisibility(View.VISIBLE);
                volume.setVisibility(View.GONE);
                RelativeLayout.LayoutParams param_g = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The title block is placed below the upgrade row with a 10 dp gap.
                param_g.addRule(RelativeLayout.BELOW, R.id.rl_shengji);
                param_g.setMargins(0, ScreenTools.instance(this).dip2px(10), 0, 0);
                goods_name_layout.setLayoutParams(param_g);

                RelativeLayout.LayoutParams param_p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                volume.setLayoutParams(param_p);

                //领取优惠券
                RelativeLayout.LayoutParams param_yhq = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(this).dip2px(70));
                param_yhq.setMargins(0, ScreenTools.instance(this).dip2px(10), 0, ScreenTools.instance(this).dip2px(10));
                param_yhq.addRule(RelativeLayout.BELOW, R.id.goods_name_layout);
                ongetyhqlayout.setLayoutParams(param_yhq);
            } else {
                //之前的
                youhuaquan_layout_1.setVisibility(View.GONE);
                youhuaquan_layout.setVisibility(View.VISIBLE);
                // Older style: the upgrade row loses its icon and arrow and uses a red text scheme
                // with a bordered call-to-action on the right.
                shengjizhuan_icon_img.setVisibility(View.GONE);
                rl_shengji.setBackgroundResource(R.drawable.shopinfo_shengji_bg);
                shengjizhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                shengjizhuan_zhuan.setTextColor(ColorUtil.formtColor("#FF0036"));
                righ_row_shengji.setVisibility(View.GONE);
                RelativeLayout.LayoutParams param_sys = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                param_sys.setMargins(0, 0, ScreenTools.instance(this).dip2px(5), 0);
                param_sys.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param_sys.addRule(RelativeLayout.CENTER_VERTICAL);
                shegnjiyunyingshang.setLayoutParams(param_sys);
                shegnjiyunyingshang.setPadding(ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(3), ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(3));
                shegnjiyunyingshang.setTextColor(ColorUtil.formtColor("#FF0036"));
                shegnjiyunyingshang.setBackgroundResource(R.drawable.border_color_6);


                //预估收益
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(22));
                params.setMargins(0, 0, ScreenTools.instance(this).dip2px(5), 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                yugushouyi_layout.setLayoutParams(params);
                yugushouyi_layout.setBackgroundResource(R.drawable.border_color_5);


                left_row_layout.setBackgroundResource(0);
                yujishouyi_layout_bg.setBackgroundResource(0);
                yujishouyi.setTextColor(ColorUtil.formtColor("#FF0036"));
                description_title_txt.setVisibility(View.GONE);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                pinlun_layout.setBackgroundResource(R.drawable.shopinfo_tuijian_bg);
                sale_num_layout.setVisibility(View.GONE);
                volume.setVisibility(View.VISIBLE);
                quanhou_tishi_txt.setVisibility(View.GONE);

                LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // This top margin is 10 raw pixels, unlike the dp-converted values elsewhere in
                // this method.
                pm.setMargins(0, 10, 0, 0);
                shopinfo_jiage_y.setLayoutParams(pm);
            }
        }


        // Runs for every style: the share and buy buttons split the bottom bar equally through
        // weight 1, with outer margins only on the far sides.
        share_layout.setBackgroundResource(R.drawable.shopdetail_down_left);
        purchase_btn.setBackgroundResource(R.drawable.shopdetail_down_right);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5), 0, ScreenTools.instance(this).dip2px(5));
        layoutParams2.weight = 1;
        share_layout.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, ScreenTools.instance(this).dip2px(5), ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5));
        layoutParams.weight = 1;
        purchase_btn.setLayoutParams(layoutParams);
        new_share_zhuan_layout.setVisibility(View.VISIBLE);
        //分享赚
        share_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        //自购赚
        zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // When SHOPINFO_PAGE_CONFIG is null the get throws, the catch leaves buyType empty, and
        // the branch below hides the second amount.
        String buyType = "";
        try {
            buyType = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE"));
        } catch (Exception e) {
        }
        // Only types 2 and 3 keep two amounts joined by the plus sign; every other value, 4
        // included, hides the plus sign and the second amount, and initGoodsDataView fills the
        // single remaining one.
        if (!"2".equals(buyType) && !"3".equals(buyType)) {//不等于2、3时
            if ("4".equals(buyType)) {
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);

            } else {
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            }
        }
    }



    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            // Every case runs on the UI thread. Any exception, such as a cast on an unexpected
            // payload, is caught and logged so one bad response cannot crash the page. Returning
            // false hands the message on to the Handler's own handleMessage, which a plain Handler
            // leaves empty.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // Sent when the by-id fetch fails with a code other than 400 or 404, or
                        // with an empty result; the dialog's close callback finishes the activity
                        // whichever button was pressed.
                        case -2: { //商品失效提示，关闭页面
                            if (ShopTaobaoInfoactivity.this.loadingDialog != null) {
                                ShopTaobaoInfoactivity.this.loadingDialog.dismiss();
                            }
                            NoTransactionPwdDialog tipsDialog = new NoTransactionPwdDialog(ShopTaobaoInfoactivity.this, R.style.common_dialog,
                                    "您请求的商品已下架或已失效，获取信息失败", "返回", false, new NoTransactionPwdDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    ShopTaobaoInfoactivity.this.finish();
                                }
                            });
                            tipsDialog.show();
                            break;
                        }
                        // Sent on a 400 or 404 failure or an unreadable code. Confirming re-runs
                        // initGoodsData, and the isShowing check stops a second failure from
                        // opening another dialog.
                        case -1: { //弹出重试提示框
                            if (ShopTaobaoInfoactivity.this.loadingDialog != null) {
                                ShopTaobaoInfoactivity.this.loadingDialog.dismiss();
                            }
                            if (ShopTaobaoInfoactivity.this.errorDialog == null) {
                                ShopTaobaoInfoactivity.this.errorDialog = new CommomDialog(ShopTaobaoInfoactivity.this,
                                        R.style.dialog, "商品信息请求超时，请刷新重试。",
                                        new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    ShopTaobaoInfoactivity.this.initGoodsData();
                                                }
                                                // Dismissed for both buttons, after the refresh has
                                                // been started.
                                                ShopTaobaoInfoactivity.this.errorDialog.dismiss();
                                            }
                                        }).setPositiveButton("刷新").setNegativeButton("取消").setTitle("提示");
                            }
                            if (!ShopTaobaoInfoactivity.this.errorDialog.isShowing()) {
                                ShopTaobaoInfoactivity.this.errorDialog.show();
                            }
                            break;
                        }
                        // The by-id product response. Fields are stored first because later steps
                        // read them: preloadImg needs coupon_url in shareGoods, and
                        // collentionGoods returns early unless commission_rate is set.
                        case 1: {
                            if (ShopTaobaoInfoactivity.this.loadingDialog != null) {
                                ShopTaobaoInfoactivity.this.loadingDialog.dismiss();
                            }
                            HashMap goodsInfoFromId = (HashMap) msg.obj;
                            ShopTaobaoInfoactivity.this.oauth_url = String.valueOf(goodsInfoFromId.get("oauth_url"));
                            ShopTaobaoInfoactivity.this.kesheng = String.valueOf(goodsInfoFromId.get("kesheng"));
                            ShopTaobaoInfoactivity.this.rid = String.valueOf(goodsInfoFromId.get("rid"));
                            ShopTaobaoInfoactivity.this.coupon_url = String.valueOf(goodsInfoFromId.get("coupon_url"));
                            ShopTaobaoInfoactivity.this.commission_rate = String.valueOf(goodsInfoFromId.get("commission_rate"));


                            //初始化店铺信息
                            try {
                                // A missing shop map or a missing comment fragment leaves shopId
                                // unchanged; the catch lets the rest of this case keep running.
                                HashMap shop1 = (HashMap) goodsInfoFromId.get("shop");
                                if(ShopTaobaoInfoactivity.this.shopcommentfragment_layout!=null){
                                   ShopTaobaoInfoactivity.this.shopId = String.valueOf(shop1.get("id"));
                                    ShopTaobaoInfoactivity.this.shopcommentfragment_layout.setShopId(shopId);
                                    ShopTaobaoInfoactivity.this.shopcommentfragment_layout.setRid(rid);
                                }

                            }catch (Exception e){

                            }



                            String tbk_pwd = String.valueOf(goodsInfoFromId.get("tbk_pwd"));
                            // shareGoods is non-null here because initGoodsData assigns it before
                            // it starts the request that leads to this message.
                            ShopTaobaoInfoactivity.this.shareGoods.put("oauth_url", oauth_url);
                            ShopTaobaoInfoactivity.this.shareGoods.put("rid", rid);
                            ShopTaobaoInfoactivity.this.shareGoods.put("coupon_url", coupon_url);
                            ShopTaobaoInfoactivity.this.shareGoods.put("commission_rate", commission_rate);
                            ShopTaobaoInfoactivity.this.shareGoods.put("tbk_pwd", tbk_pwd);

                            preloadImg();
                            Log.i("---", "oauth_url==========" + oauth_url);

                            // Renders again with server data (init false). This refreshes prices,
                            // earnings and notices but leaves the coupon card and description as
                            // the intent map set them.
                            initGoodsDataView(goodsInfoFromId, false);

                            //初始化用户评论商品图标
                            if(ShopTaobaoInfoactivity.this.shopcommentfragment_layout!=null){
                                // type may arrive as text such as "11.0", so it is parsed as a
                                // Double before intValue; a non-numeric type throws into the outer
                                // catch.
                                ShopTaobaoInfoactivity.this.shopcommentfragment_layout.initShopLogo(Double.valueOf(String.valueOf(goodsInfoFromId.get("type"))).intValue());
                                ShopTaobaoInfoactivity.this.shopcommentfragment_layout.setOrigin_id(String.valueOf(goodsInfoFromId.get("origin_id")));
                            }


                            // Calls the collection service with type "2" now that commission_rate
                            // is known; its reply returns as message 2 to set the collection text
                            // and icon.
                            ShopTaobaoInfoactivity.this.collentionGoods("2");
                            break;
                        }
                        // collectStatus 1 shows the collected text and icon; anything else,
                        // including a missing or unparsable value that leaves 0, shows the
                        // uncollected pair.
                        case 2: {
                            HashMap map = ((HashMap) msg.obj);
                            int collectStatus = 0;
                            try {
                                collectStatus = Integer.valueOf(String.valueOf(map.get("collectStatus")));
                            } catch (Exception e) {
                            }
                            if (collectStatus == 1) {
                                if (ShopTaobaoInfoactivity.this._colletion_txt != null) {
                                    ShopTaobaoInfoactivity.this._colletion_txt.setText("已收藏");
                                    ShopTaobaoInfoactivity.this._colletion_img.setBackgroundResource(R.mipmap.collection2);
                                }
                            } else {
                                if (ShopTaobaoInfoactivity.this._colletion_txt != null) {
                                    ShopTaobaoInfoactivity.this._colletion_txt.setText("收藏");
                                    ShopTaobaoInfoactivity.this._colletion_img.setBackgroundResource(R.mipmap.collection1);
                                }
                            }
                            break;
                        }
                        // Payload carries the rating, description and shop-info URLs;
                        // initGoodsDataFormUrl starts those fetches and stores goodsUrl.
                        case 4: {
                            initGoodsDataFormUrl((HashMap) msg.obj);
                            break;
                        }
                        case 5: {
                            //商店信息
                            initShopInfoData((HashMap) msg.obj);
                            break;
                        }
                        case 6: {
                            //商品评论信息
                            initGoodPlInfoData((HashMap) msg.obj);
                            break;
                        }
                        // Description payload fetched after event 80; it unwraps
                        // data.wdescContent, and a missing level makes the next get throw into the
                        // outer catch.
                        case 7: {
                            if(ShopTaobaoInfoactivity.this.shopdetailsfragment_layout!=null){
                                HashMap map = (HashMap) msg.obj;
                                map=(HashMap)map.get("data");
                                map=(HashMap)map.get("wdescContent");
                                ShopTaobaoInfoactivity.this.shopdetailsfragment_layout.initDataForUrl(map);
                            }

                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e(ShopTaobaoInfoactivity.this.TAG, "----数据异步异常加载-----------");
                }
                return false;
            }
        });
    }

    /**
     * 初始化view数据
     */
    private void initData() {
        // Registered here and unregistered in onDestroy; onEventGetMore receives the posted
        // messages while the activity is alive.
        EventBus.getDefault().register(this);
        goodInfo = (HashMap) getIntent().getSerializableExtra("good");
        // Title bar of the comment web panel: the right button reloads the page, while close and
        // back both hide the panel and bring back the broadcast strip.
        titleBar_title.setText("评论列表");
        rightText.setText("");
        rightText.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(this).dip2px(15), ScreenTools.instance(this).dip2px(15)));
        rightText.setBackgroundResource(R.mipmap.reflash);
        rightTextLayout.setVisibility(View.VISIBLE);
        titleBar_close.setVisibility(View.VISIBLE);
        rightTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pl_webView.reLoad();
            }
        });
        titleBar_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pl_webView_layout.setVisibility(View.GONE);
                bobaoVisible(View.VISIBLE);
            }
        });
        titleBar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pl_webView_layout.setVisibility(View.GONE);
                bobaoVisible(View.VISIBLE);
            }
        });
        // initView has to run here: it finds the section fragments that the tab listener and the
        // message cases use, and it needs handler to exist.
        initTab();
        initView();
        // First render from the intent map (init true); only this pass sets the coupon card,
        // HAVEQUAN and the description.
        initGoodsDataView(goodInfo, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMore(Message msg) {
        // Reacts only to what 80, and only once message 4 has set goodsUrl. The body is parsed
        // into a map and sent as message 7 for the details fragment; an empty body hides the shop
        // section, and a failure is ignored.
        if (msg.what == 80 && !TextUtils.isEmpty(goodsUrl)) {
            GoodService.getInstance(this).getInfoFromUrlToString(goodsUrl, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap resultMap) {
                    Log.i(TAG, "---------------" + String.valueOf(resultMap.get("data")));
                    if (!TextUtils.isEmpty(String.valueOf(resultMap.get("data")))) {
                        HashMap stringToJsonObject = (HashMap) JsonUtils.stringToJsonObject(String.valueOf(resultMap.get("data")));
                        Message message = new Message();
                        message.what = 7;
                        message.obj = stringToJsonObject;
                        handler.sendMessage(message);
                    } else {

                        //没数据
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (shopcommentfragment_layout != null) {
                                    shopcommentfragment_layout.setDpDetail(false);
                                }
                            }
                        });

                    }
                }

                @Override
                public void fail(HashMap resultMap) {

                }
            }, this));
        }
    }

    /***
     * 预加载分享图片
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void preloadImg() {
        // Asks GoodService for the share image URL built from the product fields plus the stored
        // USERID (empty when absent), then preloads it into Glide's disk cache as a decoded
        // resource, so a later load of the same URL can come from disk; the request times out
        // after 10000 ms.
        if (shareGoods != null) {
            String coupon_url = String.valueOf(shareGoods.get("coupon_url"));
            String volume = "";
            try {
                volume = String.valueOf(shareGoods.get("volume"));
            } catch (Exception e) {
            }

            String shareImage = GoodService.getInstance(this).getShareIamge(String.valueOf(shareGoods.get("origin_id")), coupon_url, String.valueOf(shareGoods.get("type")),
                    String.valueOf(shareGoods.get("title")),
                    String.valueOf(shareGoods.get("thumb")),
                    String.valueOf(shareGoods.get("coupon_money")),
                    String.valueOf(shareGoods.get("coupon_price")),
                    String.valueOf(shareGoods.get("origin_price")),
                    String.valueOf(SharedPreferencesUtils.get(this,"USERID","")), "", volume);

            Log.i("AAA",shareImage);

            //预加载
            RequestOptions options = new RequestOptions();
            options.timeout(10000);
            Glide.with(this).applyDefaultRequestOptions(options).load(shareImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();

        }
    }

    private void initGoodPlInfoData(HashMap data) {

        // Expects the parsed rating reply with data.rate; a null payload, a missing level or a
        // failed cast all call setPlDetail(false) so the comment fragment hides its rating part.
        if (data != null) {
           try {
               HashMap data_info = (HashMap) data.get("data");
               HashMap rate = (HashMap) data_info.get("rate");
               if (rate != null && !"null".equals(rate)) {
                   shopcommentfragment_layout.initPlDataFormUrl(rate);
               } else {
                   shopcommentfragment_layout.setPlDetail(false);
               }
           }catch (Exception e){
               shopcommentfragment_layout.setPlDetail(false);
           }
        } else {
            shopcommentfragment_layout.setPlDetail(false);
        }
    }

    private void initShopInfoData(HashMap data) {
        // Skips everything when the comment fragment is absent. A data.url containing the login
        // host counts as no data. Otherwise seller.shopName and taoShopUrl are stored, and the
        // shop block shows only when the name is non-empty.
        if (shopcommentfragment_layout != null) {
            if (data != null) {
                try{
                    HashMap data_info = (HashMap) data.get("data");
                    String url = String.valueOf(data_info.get("url"));
                    if (!TextUtils.isEmpty(url) && url.contains("login.m.taobao.com")) {
                        if(shopcommentfragment_layout!=null){shopcommentfragment_layout.setDpDetail(false);}
                    } else {
                        HashMap seller = (HashMap) data_info.get("seller");
                        this.shopName = String.valueOf(seller.get("shopName"));
                        this.shopurl =  String.valueOf(seller.get("taoShopUrl"));
                        if(shopcommentfragment_layout!=null){
                            shopcommentfragment_layout.setShopUrl("http://"+shopurl);
                        }
                        if (!TextUtils.isEmpty(shopName)) {
                            shopcommentfragment_layout.setDpDetail(true);

                            shopcommentfragment_layout.initDpData_fromUrl(seller);

                        } else {
                            shopcommentfragment_layout.setDpDetail(false);
                        }
                    }
                }catch (Exception e){

                    shopcommentfragment_layout.setDpDetail(false);

                }
            } else {
                shopcommentfragment_layout.setDpDetail(false);
            }

        }
    }

    /**
     * 初始化商品信息
     */
    private void initGoodsDataView(HashMap goodsInfoFromId, boolean init) {
        // init true means the intent map on first render; false means a server reply from message
        // 1, which is also remembered and used for the 438 commission labels.
        if(!init){
            goddInfoFromId=goodsInfoFromId;
            dingzhi_438(goddInfoFromId);
        }
        String origin_id = "";
        try {
            origin_id = String.valueOf(goodsInfoFromId.get("origin_id"));
        } catch (Exception e) {
        }
        //猜你喜欢初始化
        recommendGoodsFrafment = (RecommendGoodsFrafment) getSupportFragmentManager().findFragmentById(R.id.recommendgoodsfrafment_layout);
        recommendGoodsFrafment.initData(origin_id, "11");
        //获取商品类型
        Double tyoe_d = 11.0;
        // type defaults to 11 when it is missing or unparsable; only a positive type is copied
        // into shareGoods.
        try {
            tyoe_d = Double.valueOf(String.valueOf(goodsInfoFromId.get("type")));
        } catch (Exception e) {
        }
        if (tyoe_d > 0 && shareGoods != null) {
            shareGoods.put("type", String.valueOf(goodsInfoFromId.get("type")));
        }

        // A server notice pops up only on server data (not init), when is_notify parses to 1 and
        // notify_info is real text rather than "" or "null"; its single button just dismisses it.
        int is_notify = 0;
        try {
            is_notify = Integer.valueOf(String.valueOf(goodsInfoFromId.get("is_notify")));
        } catch (Exception e) {

        }
        String notify_info = String.valueOf(goodsInfoFromId.get("notify_info"));
        //弹出商品提示
        if (1 == is_notify && !TextUtils.isEmpty(notify_info) && !"null".equals(notify_info) && !init) {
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

        // Types 11, 12, 21 and 31 each pick a platform icon; any other code keeps the default set
        // just above.
        int type1 = tyoe_d.intValue();
        int schemeResId = R.mipmap.taobao_icon;
        switch (type1) {
            case 11:
                schemeResId = R.mipmap.taobao_icon;
                break;
            case 12:
                schemeResId = R.mipmap.tianmao_icon;
                break;
            case 21:
                schemeResId = R.mipmap.jidong_icon;
                break;
            case 31:
                schemeResId = R.mipmap.pinduoduo_icon;
                break;
        }
        // The icon travels as an img tag whose src is the resource id number; the ImageGetter
        // parses that number back and draws the drawable 17 dp square in front of the title.
        String resStr = "<img src='" + schemeResId + "'>  " + goodsInfoFromId.get("title");
        goodName.setText(Html.fromHtml(resStr, new Html.ImageGetter() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(id, null);
                drawable.setBounds(0, 0, ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(17), ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(17));
                return drawable;
            }
        }, null));

        //多少人买过
        if (goodsInfoFromId != null && !init) {

            volume.setText(goodsInfoFromId.get("volume") + "人已购买");
            sale_num_txt.setText(String.valueOf(goodsInfoFromId.get("volume")));

        }

        //商品价格
        shopinfo_jiage_x.setText(String.valueOf(goodsInfoFromId.get("coupon_price")));
        //折扣价
        String zkJiage = RemoveZero(String.valueOf(goodsInfoFromId.get("zk_final_price")));
        //原价
        zkJiage = TextUtils.isEmpty(zkJiage) || "null".equals(zkJiage) ? RemoveZero(String.valueOf(goodsInfoFromId.get("origin_price"))) : zkJiage;
        shopinfo_jiage_y.setText("￥" + zkJiage);
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //预估收益
        yujishouyi.setText("预估收益￥" + goodsInfoFromId.get("commission_money"));
        //预估收益也置为一样
        yujishouyi_gone.setText("预估收益￥" + goodsInfoFromId.get("commission_money"));
        //多少优惠券
        String couponMoney = String.valueOf(goodsInfoFromId.get("coupon_money"));
        // Buy-button amounts by BUY_BUTTON_TYPE: "2" shows commission then coupon, "3" coupon then
        // commission, "4" their sum as one amount, any other value commission only. Without any
        // config, only the coupon label with its amount is set.
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            String buyType = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("BUY_BUTTON_TYPE"));
            if ("2".equals(buyType)) {
                momeny_txt_1.setText(String.valueOf(goodsInfoFromId.get("commission_money")));
                momeny_txt_2.setText(String.valueOf(couponMoney));
            } else if ("3".equals(buyType)) {
                momeny_txt_1.setText(String.valueOf(couponMoney));
                momeny_txt_2.setText(String.valueOf(goodsInfoFromId.get("commission_money")));
            } else if ("4".equals(buyType)) {
                // Unparsable amounts count as 0. For example, coupon "5" and commission "1.5" pass
                // "6.5" to PriceUtils.keepTwo.
                float couponMoney2 = 0;
                float commisiionMonet = 0;
                try {
                    couponMoney2 = Float.valueOf(String.valueOf(couponMoney));
                } catch (Exception e) {

                }
                try {
                    commisiionMonet = Float.valueOf(String.valueOf(goodsInfoFromId.get("commission_money")));
                } catch (Exception e) {

                }
                momeny_txt_1.setText(PriceUtils.keepTwo((commisiionMonet + couponMoney2) + ""));
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            } else {
                momeny_txt_1.setText(String.valueOf(goodsInfoFromId.get("commission_money")));
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
            }
            //立即下单后面的文案
            zigou_zhuan.setText(String.valueOf(goodsInfoFromId.get("buy_button_text")));
        } else {
            zigou_zhuan.setText("领券￥" + couponMoney);
        }
        // A coupon counts as present unless coupon_money is "0", "0.0", "0.00", "null" or empty.
        if (init) {
            if (!"0.0".equals(couponMoney) && !"0".equals(couponMoney)
                    && !"0.00".equals(couponMoney) && !"null".equals(couponMoney) && !TextUtils.isEmpty(couponMoney)) {
                HAVEQUAN = true;
                ongetyhqlayout.setVisibility(View.VISIBLE);
                shopinfo_yhq_num.setText(couponMoney);
                shopinfo_yhq_num_1.setText(couponMoney);
                //加载领取优惠券图片
                if (TextUtils.isEmpty(AppApplication.GOODINFOLINGQUANBG)) {
                    ongetyhqlayout.setBackgroundResource(R.drawable.shopinfo_yhq);
                } else {
                    Glide.with(this).load(AppApplication.GOODINFOLINGQUANBG).skipMemoryCache(true).error(R.drawable.shopinfo_yhq).fallback(R.drawable.shopinfo_yhq)
                            .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ongetyhqlayout.setBackground(resource);
                        }
                    });
                }
            } else {
                // Without a coupon the older coupon layout is forced and the card shows the
                // no-coupon text over a background from ImageUtils. Dates, the second amount text
                // and every amount on the buy button are hidden, and the button reads as order
                // now.
                HAVEQUAN = false;
                youhuaquan_layout_1.setVisibility(View.GONE);
                youhuaquan_layout.setVisibility(View.VISIBLE);
                ongetyhqlayout.setVisibility(View.VISIBLE);

                shopinfo_yhq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                //暂无优惠券
                shopinfo_yhq_num.setText("暂无优惠券");
                shopinfo_yhq_num.setVisibility(View.VISIBLE);
                ongetyhqlayout.setBackground(ImageUtils.getGoodNoquanBg(this, R.drawable.shopinfo_yhq));
                shopinfo_yhq_num_1.setVisibility(View.GONE);
                coupon_at_time.setVisibility(View.GONE);
                coupon_at_time_1.setVisibility(View.GONE);
                //隐藏有券时的视图
                noquna_txt.setVisibility(View.GONE);
                noquna_txt_1.setVisibility(View.GONE);
                //隐藏购买按钮上的金额
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
                momeny_txt_1.setVisibility(View.GONE);
                momeny_txt_1_yang.setVisibility(View.GONE);
                zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                //无券时显示立即下单
                momeny_jia.setVisibility(View.GONE);
                momeny_txt_2_yang.setVisibility(View.GONE);
                momeny_txt_2.setVisibility(View.GONE);
                momeny_txt_1.setVisibility(View.GONE);
                momeny_txt_1_yang.setVisibility(View.GONE);
                zigou_zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zigou_zhuan.setText("立即下单");

            }

        }


        String coupon_start_at = String.valueOf(goodsInfoFromId.get("coupon_start_at"));
        String coupon_end_at = String.valueOf(goodsInfoFromId.get("coupon_end_at"));


        // Dates appear only when both ends are real text rather than "" or "null"; dashes become
        // dots in both labels.
        if (!TextUtils.isEmpty(coupon_start_at) && !"null".equals(coupon_start_at)
                && !TextUtils.isEmpty(coupon_end_at) && !"null".equals(coupon_end_at)) {
            coupon_at_time.setText("使用期限：" + coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", "."));
            coupon_at_time_1.setText("使用时间：" + coupon_start_at.replace("-", ".") + "-" + coupon_end_at.replace("-", "."));
        }

        //推荐理由description
        if (init) {
            final String des = String.valueOf(goodsInfoFromId.get("description"));
            if (!TextUtils.isEmpty(des) && !"null".equals(des)) {
                String shop_type = "";
                String style = "";
                if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
                    shop_type = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
                    if ("2".equals(shop_type)) {//现在的
                        style = des;
                    } else {
                        style = "<div><img src='" + R.mipmap.recommend_reason_icon + "' style='margin-bottom: 5px;'><span style='color:#ff0000'>" +
                                "<big>" +
                                "推荐理由:" +
                                "</big>" +
                                "</span>" + des + "</div>";
                    }
                } else {
                    style = "<div><img src='" + R.mipmap.recommend_reason_icon + "'  style='margin-bottom: 5px;'><span style='color:#ff0000'>" +
                            "<big>" +
                            "推荐理由:" +
                            "</big>" +
                            "</span>" + des + "</div>";
                }
                description.setText(Html.fromHtml(style, new Html.ImageGetter() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int id = Integer.parseInt(source);
                        Drawable drawable = getResources().getDrawable(id, null);
                        // The icon bounds run from -5 px at the top to 14 dp, 15 dp wide, measured
                        // against the text line.
                        drawable.setBounds(0, -5, ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(15), ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(14));
                        return drawable;
                    }
                }, null));
                if (shareGoods != null) {
                    shareGoods.put("description", des);
                }
                copy_bu.setVisibility(View.VISIBLE);
            } else {


                //没数据
                description.setText(Html.fromHtml("暂无商品描述"));
                pinlun_layout.setVisibility(View.GONE);
                copy_bu.setVisibility(View.GONE);
                description_title_txt.setVisibility(View.GONE);
            }
            // Copies the raw description, not the HTML-wrapped version, and confirms with a
            // centred toast.
            copy_bu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboardManager = (ClipboardManager) ShopTaobaoInfoactivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", des));
                    Toast toast = Toast.makeText(ShopTaobaoInfoactivity.this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }


        String level1_name = String.valueOf(goodsInfoFromId.get("level_name"));
        // A missing level name becomes empty, so the upgrade line still reads cleanly before the
        // amount shown next to it.
        level1_name = "null".equals(level1_name) ? "" : level1_name;

        //赚钱
        String level1_earn = String.valueOf(goodsInfoFromId.get("level_commission_money"));
        shengjizhuan.setText("现在升级" + level1_name + "，最高获得￥");
        shengjizhuan_zhuan.setText(level1_earn);
        // Both style branches set the same texts, with the share amount in its own view and a
        // plain label; without a config the amount is appended to the label itself.
        if (AppApplication.SHOPINFO_PAGE_CONFIG != null) {
            String shop_type = String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE"));
            if ("2".equals(shop_type)) {//现在的
                share_zhuan_new.setText(String.valueOf(goodsInfoFromId.get("commission_money")));
                share_zhuan.setText("分享赚");
            } else {
                share_zhuan_new.setText(String.valueOf(goodsInfoFromId.get("commission_money")));
                share_zhuan.setText("分享赚");
            }
        } else {
            share_zhuan.setText("分享赚￥" + goodsInfoFromId.get("commission_money"));
        }
        // Keeps the share map's commission in step with what is displayed, once shareGoods exists.
        if (shareGoods != null) {
            shareGoods.put("commission_money", String.valueOf(goodsInfoFromId.get("commission_money")));
        }


        //标题长按监听
        goodName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String title = String.valueOf(goodsInfoFromId.get("title"));
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) ShopTaobaoInfoactivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", title);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast toast = Toast.makeText(getApplicationContext(), "复制了标题", Toast.LENGTH_SHORT);
                toast.show();
                return false;
            }
        });





        String view_level1_earn = String.valueOf(goodsInfoFromId.get("level_commission_money"));
        String view_commisstion_money = String.valueOf(goodsInfoFromId.get("commission_money"));

        // The upgrade row shows only when level_commission_money parses to a non-zero number;
        // missing or non-numeric text stays 0 and hides it.
        double view_commisstion_money_d = 0;
        try {
            view_commisstion_money_d = Double.valueOf(view_level1_earn);
        } catch (Exception E) {

        }


        if (view_commisstion_money_d == 0) {
            rl_shengji.setVisibility(View.GONE);
        } else {
            rl_shengji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims trailing zeros for display: "12.00" becomes "12", "12.50" becomes "12.5", and text
     * without a point, such as "120", is returned unchanged. The second branch drops only one
     * trailing zero. Callers pass String.valueOf output, so the input is never null.
     */
    public String RemoveZero(String inputStr) {
        String resultStr;
        if (inputStr.endsWith(".00")) {
            resultStr = inputStr.replace(".00", "");
        } else if (inputStr.contains(".") && inputStr.endsWith("0")) {
            resultStr = inputStr.substring(0, inputStr.length() - 1);
        } else {
            resultStr = inputStr;
        }
        return resultStr;

    }


    /**
     * 立即成为云营商
     */
    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        // Starts whatever screen EquityUtils.getEquityIntent builds for this context.
        startActivity(EquityUtils.getEquityIntent(this));
    }



    /**
     * 商品分享
     */
    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        // Checks run in this order: a stored token, then a bound mobile number, then a rid from
        // message 1. A failed check opens its own screen or dialog and stops the share.
        String token = String.valueOf(SharedPreferencesUtils.get(ShopTaobaoInfoactivity.this, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return;
        }

        //判断是否登录过手机号
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile())) {
            Toast toast = Toast.makeText(this, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // With one-tap verification available and PHONE_LOGIN_MODE "1" or "2", binding goes
            // through JpushLoginUtils; otherwise the mobile login screen opens with isBind true
            // and isAllowJump false.
            if (JVerificationInterface.checkVerifyEnable(this)
                    && AppApplication.USER_CONFIG!=null
                    && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                         || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {

                JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
            } else {

                Intent intent = new Intent(this, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                startActivity(intent);
            }


            return;
        }

        // An empty or "null" rid blocks sharing; confirming the dialog starts authorization with
        // the oauth_url stored by message 1.
        if (TextUtils.isEmpty(rid) || "null".equals(rid)) {
            //安全认证 未认证
            TaoBaoQuanDaoDialog dialog = new TaoBaoQuanDaoDialog(this, R.style.dialog,
                    "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                    new TaoBaoQuanDaoDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                BaiChuanUtils.getInstance(ShopTaobaoInfoactivity.this).auth(oauth_url);
                            }
                        }
                    });
            dialog.setTitle("淘宝渠道认证").show();
            return;
        }


        if (shareGoods != null && shareGoods.size() == 0) {
            ToastUtils.showCenter(this, "图片获取失败");
            return;
        }


        // The whole shareGoods map is passed as "obj" with type 1, including the server fields
        // that message 1 added.
        Intent intent = new Intent(this, ShareActivityV3_2.class);
        intent.putExtra("obj", shareGoods);
        intent.putExtra("type", 1);
        startActivity(intent);


    }


    private void initView() {
        // The scroll view first fills the parent. After the 500 ms slide-in of the bottom bar, the
        // same params object gains an ABOVE rule, so the content then ends above the bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        shopinfo_scrollView.setLayoutParams(lp);
        shopinfo_scrollView.setFillViewport(true);

        // 显示动画
        TranslateAnimation anim = new TranslateAnimation(0, 0, ScreenTools.instance(this).getScreenHeight(), shops_down_layout.getTranslationY());
        anim.setDuration(500);
        shops_down_layout.startAnimation(anim);
        shops_down_layout.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lp.addRule(RelativeLayout.ABOVE, shops_down_layout.getId());
                shopinfo_scrollView.setLayoutParams(lp);
            }
        }, 500);
        // Section fragments are static in the layout; the Y positions of their views drive the tab
        // jumps and the tab sync in onScrollChange.
        shopcommentfragment_layout = (ShopTaoBaoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.shopcommentfragment_layout);
        shopdetailsfragment_layout = (ShopDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.shopdetailsfragment_layout);
        shoptuijianfrafment_layout = (ShopTuijianFrafment) getSupportFragmentManager().findFragmentById(R.id.shoptuijianfrafment_layout);

        // This listener replaces the one ButterKnife attached to purchase_btn for startApp, so
        // taps now reach startApp through onClick.
        purchase_btn.setOnClickListener(this);
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 and a reselected tab 0 trigger this same button through performClick.
                shopinfo_scrollView.fullScroll(0);
                shopinfo_scrollView.fullScroll(0);
            }
        });

    }

    /***
     * 进入店铺
     */
    @OnClick(R.id.baobei_content)
    public void gotoShopGoods(View v){
        // Needs shopId from message 1; the shop list receives the shop name, the product as Gson
        // JSON and, when present, its type as fromId.
        if (TextUtils.isEmpty(shopId)||"null".equals(shopId)){
            return;
        }
        Intent intent=new Intent(this,ShopGoodsListActivity.class);
        intent.putExtra("shopName",shopName);
        intent.putExtra("obj", new Gson().toJson(goodInfo));
        intent.putExtra("shopId",shopId);
        if(goodInfo!=null){
            intent.putExtra("fromId",String.valueOf(goodInfo.get("type")));
        }
        startActivity(intent);
    }

    /**
     * Set by initGoodsDataFormUrl from message 4 and read by onEventGetMore; it is null until
     * then, which makes event 80 do nothing.
     */
    private String goodsUrl;

    //初始化评价、店铺信息
    private void initGoodsDataFormUrl(HashMap data) {
        // Starts two independent fetches from the message-4 URLs: ratings become message 6 and
        // shop info becomes message 5. goodsUrl is only stored here, for a later event 80. Each
        // no-data path posts a Runnable to the UI thread that hides the matching fragment section.
        if (data != null) {
            String rateUrl = String.valueOf(data.get("rateUrl"));
            goodsUrl = String.valueOf(data.get("goodsUrl"));
            String shopInfoUrl = String.valueOf(data.get("shopInfoUrl"));

            //判断是否有商品评价
            if (!TextUtils.isEmpty(rateUrl)) {
                //拉取商品评价
                GoodService.getInstance(this).getInfoFromUrlToString(rateUrl, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap resultMap) {
                        String data = String.valueOf(resultMap.get("data"));
                        // Drops the first 11 characters and the last one to unwrap the body; a
                        // body shorter than 12 gives "" and counts as no data. For example, a
                        // 20-character body keeps characters 11 through 18.
                        String substring = data.length() >= 12 ? data.substring(11, data.length() - 1) : "";
                        if (!TextUtils.isEmpty(substring)) {
                            try {
                                HashMap stringToJsonObject1 = (HashMap) JsonUtils.stringToJsonObject(substring);
                                HashMap data_info = (HashMap) stringToJsonObject1.get("data");
                                String url = String.valueOf(data_info.get("url"));
                                if (!TextUtils.isEmpty(url)) {
                                    // A data.url at the login host means no rating data, so the
                                    // section is hidden and no message is sent.
                                    if(url.contains("login.m.taobao.com")){
                                        //没数据
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (shopcommentfragment_layout != null) {
                                                    shopcommentfragment_layout.setPlDetail(false);
                                                }
                                            }
                                        });
                                        return;
                                    }
                                }

                                // Only a parsed reply whose url is empty or not the login host
                                // reaches initGoodPlInfoData as message 6.
                                Message message = new Message();
                                message.what = 6;
                                message.obj = stringToJsonObject1;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                //没数据
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shopcommentfragment_layout != null) {
                                            shopcommentfragment_layout.setPlDetail(false);
                                        }
                                    }
                                });
                            }

                        } else {


                            //没数据
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (shopcommentfragment_layout != null) {
                                        shopcommentfragment_layout.setPlDetail(false);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void fail(HashMap resultMap) {

                        //没数据
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (shopcommentfragment_layout != null) {
                                    shopcommentfragment_layout.setPlDetail(false);
                                }
                            }
                        });

                    }
                }, this));
            } else {

                //没数据
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shopcommentfragment_layout != null) {
                            shopcommentfragment_layout.setPlDetail(false);
                        }
                    }
                });

            }
            //商家动态加载
            if (!TextUtils.isEmpty(shopInfoUrl)) {
                GoodService.getInstance(this).getInfoFromUrlToString(shopInfoUrl, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap resultMap) {
                        // The shop body is parsed as it is, without unwrapping. A null parse
                        // leaves url empty and still sends message 5, where the null payload hides
                        // the shop section.
                        if (!TextUtils.isEmpty(String.valueOf(resultMap.get("data")))) {
                            HashMap stringToJsonObject = (HashMap) JsonUtils.stringToJsonObject(String.valueOf(resultMap.get("data")));

                            HashMap data_info = stringToJsonObject == null ? null : (HashMap) stringToJsonObject.get("data");
                            String url = data_info == null ? "" : String.valueOf(data_info.get("url"));
                            if (!TextUtils.isEmpty(url)) {
                                if(url.contains("login.m.taobao.com")){
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(shopcommentfragment_layout!=null){shopcommentfragment_layout.setDpDetail(false);}
                                        }
                                    });
                                    return;
                                }
                            }

                            Message message = new Message();
                            message.what = 5;
                            message.obj = stringToJsonObject;
                            handler.sendMessage(message);




                        } else {
                            //没数据
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (shopcommentfragment_layout != null) {
                                        shopcommentfragment_layout.setDpDetail(false);
                                    }
                                    if(shopdetailsfragment_layout!=null&&shopdetailsfragment_layout.gooddetails_title_layout!=null){
                                        shopdetailsfragment_layout.gooddetails_title_layout.setVisibility(View.GONE);
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void fail(HashMap resultMap) {

                        //没数据
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (shopcommentfragment_layout != null) {
                                    shopcommentfragment_layout.setDpDetail(false);
                                }
                                if(shopdetailsfragment_layout!=null&&shopdetailsfragment_layout.gooddetails_title_layout!=null){
                                    shopdetailsfragment_layout.gooddetails_title_layout.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                }, this));
            }
        }


    }



    private void initGoodsData() {
        // Builds the banner list, makes goodInfo the share map, checks origin_id, then starts the
        // by-id fetch (messages 1, -1 or -2) and the detail-URL fetch (message 4) side by side.
        // The loading dialog shown here is dismissed by whichever of 1, -1 or -2 arrives.
        if (goodInfo != null) {

            Log.i(TAG, "---------initGoodsData--------");
            //图片
            ArrayList<String> goodsImgs = new ArrayList<>();
            // small_images may be a list or a "|"-separated string: a failed cast falls back to
            // splitting, so "a.jpg|b.jpg" gives two images, and a string without "|" adds none.
            try {
                ArrayList<String> small_images = (ArrayList<String>) goodInfo.get("small_images");
                goodsImgs.addAll(small_images);
            } catch (Exception e) {
                String images = String.valueOf(goodInfo.get("small_images"));
                if (!TextUtils.isEmpty(images) && images.contains("|")) {
                    String[] split = images.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        goodsImgs.add(split[i]);
                    }
                }
            }
            // With no images the thumbnail is used with its size suffix raised, so "x_300x300.jpg"
            // becomes "x_600x600.jpg".
            if (goodsImgs.size() == 0) {
                String thumb_url = String.valueOf(goodInfo.get("thumb"));
                thumb_url = thumb_url.replaceAll("_300x300", "_600x600");
                goodsImgs.add(thumb_url);
            }

            //保存分享商品
            shareGoods = goodInfo;
            if (goodsImgs.size() > 0) {
                shareGoods.put("small_images", goodsImgs);
            }
            initBarnerData(goodsImgs);

            String origin_id = "";
            try {
                origin_id = String.valueOf(goodInfo.get("origin_id"));
            } catch (Exception e) {
            }
            // A blank origin_id closes the page with a toast, since every fetch below is keyed by
            // it.
            if (TextUtils.isEmpty(origin_id)) {
                Toast.makeText(this, "商品详情拉取失败...", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            initBobao(origin_id);

            //加载框
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            GoodService.getInstance(ShopTaobaoInfoactivity.this).getGoodsInfoFromId(origin_id, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap resultMap) {
                    Message message = new Message();
                    message.what = 1;
                    // Only the data part of the reply goes to case 1, which reads oauth_url, rid
                    // and the other fields from it.
                    message.obj = resultMap.get("data");
                    handler.sendMessage(message);

                }

                @Override
                public void fail(HashMap resultMap) {
                    try {
                        // Codes 404 and 400 lead to the retry dialog (-1); any other code, or a
                        // null or empty result, closes the page through -2; a code that will not
                        // parse also retries.
                        if (resultMap != null && resultMap.size() > 0 && (404 == Integer.valueOf(String.valueOf(resultMap.get("code"))) || 400 == Integer.valueOf(String.valueOf(resultMap.get("code"))))) {
                            Message message = new Message();
                            message.what = -1;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = -2;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        Message message = new Message();
                        message.what = -1;
                        handler.sendMessage(message);
                    }
                }
            }, this));


            // The shop title stays "" when the shop map is missing and is sent along with
            // origin_id.
            String shopTitle = "";
            try {
                HashMap shop = (HashMap) goodInfo.get("shop");
                shopTitle = String.valueOf(shop.get("title"));
            } catch (Exception e) {
            }

            //拉取商品信息
            GoodService.getInstance(this).getTaobaoGoodsDetailUrlInfo(origin_id, shopTitle, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap resultMap) {
                    HashMap stringToJsonObject = (HashMap) resultMap.get("data");
                    Message message = new Message();
                    message.what = 4;
                    message.obj = stringToJsonObject;
                    handler.sendMessage(message);
                }

                // A failure sends nothing, so messages 4, 5 and 6 never run for this resume.
                @Override
                public void fail(HashMap resultMap) {

                }
            }, this));
            if(shoptuijianfrafment_layout!=null){
                // Recommendations load with the fixed arguments "11" and "".
                shoptuijianfrafment_layout.initData("11", "");
            }

        }
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        // Only a stored token is required here; without one the login chooser opens. The request
        // still does nothing until message 1 has set commission_rate.
        String token = String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, MyLoginSelectActivity.class));
            return;
        }

        collentionGoods("1");

    }

    /**
     * 商品收藏
     *
     * @param type
     */
    private void collentionGoods(String type) {
        // Does nothing until message 1 has stored commission_rate. Missing prices and rebates are
        // sent as "0", volume falls back to sales_num and then 0, and type defaults to 11.
        if (!TextUtils.isEmpty(commission_rate) && !"null".equals(commission_rate)) {
            String originId = String.valueOf(goodInfo.get("origin_id"));
            String couponMoney = String.valueOf(goodInfo.get("coupon_money"));
            String thumb_url = String.valueOf(goodInfo.get("thumb"));
            int volume = 0;
            try {
                volume = Integer.valueOf(String.valueOf(goodInfo.get("volume")));
            } catch (Exception e) {
                try {
                    volume = Integer.valueOf(String.valueOf(goodInfo.get("sales_num")));
                } catch (Exception e1) {
                }
            }
            String couponUrl = coupon_url;
            String couponAfterPrice = String.valueOf(goodInfo.get("coupon_price"));
            if (TextUtils.isEmpty(couponAfterPrice) || "null".equals(couponAfterPrice)) {
                couponAfterPrice = "0";
            }
            String originPrice = String.valueOf(goodInfo.get("origin_price"));
            if (TextUtils.isEmpty(originPrice) || "null".equals(originPrice)) {
                originPrice = "0";
            }
            String levelOneRebateValue = String.valueOf(goodInfo.get("level_commission_money"));
            if (TextUtils.isEmpty(levelOneRebateValue) || "null".equals(levelOneRebateValue)) {
                levelOneRebateValue = "0";
            }
            String tkComissionPrice = String.valueOf(goodInfo.get("commission_money"));
            if (TextUtils.isEmpty(tkComissionPrice) || "null".equals(tkComissionPrice)) {
                tkComissionPrice = "0";
            }

            String itemBrief = String.valueOf(goodInfo.get("title"));
            int type1 = 11;
            try {
                type1 = Double.valueOf(String.valueOf(goodInfo.get("type"))).intValue();
            } catch (Exception e) {
                Log.e(TAG, "=============");
            }
            GoodService.getInstance(this).collection(originId, commission_rate, type,
                    couponMoney, thumb_url, volume + "", couponUrl, couponAfterPrice, originPrice, levelOneRebateValue, tkComissionPrice,
                    itemBrief,
                    type1 + "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap resultMap) {
                            // Only a reply carrying data is forwarded as message 2; a failure
                            // leaves the collection icon unchanged.
                            if (resultMap.get("data") != null) {
                                Message message = new Message();
                                message.obj = resultMap.get("data");
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void fail(HashMap resultMap) {

                        }
                    }, this));
        }
    }

    private void initBarnerData(ArrayList<String> topGoods) {
        // The image list is cleared and refilled, then the banner is set up as a screen-wide
        // square that autoplays every 3000 ms. When the banner view is absent, the method returns
        // after filling the lists.
        banner_top_images.clear();
        if (topGoods != null) {
            for (int i = 0; i < topGoods.size(); i++) {
                String iamge_url = String.valueOf(topGoods.get(i));
                banner_top_images.add(iamge_url);
                banner_top_titles.add("");
            }
        }
        if (shopinfo_banner == null) {
            return;
        }
        // The screen width is used for both sides, so a 1080 px wide screen gives a 1080 by 1080
        // banner.
        int width = ScreenTools.instance(this).getScreenWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        shopinfo_banner.setLayoutParams(params);
        //设置样式
        shopinfo_banner.setBannerStyle(2);
        //设置图片加载器
        shopinfo_banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        shopinfo_banner.setImages(banner_top_images);
        //设置轮播的动画效果
        shopinfo_banner.setBannerAnimation(Transformer.Default);
        //设置轮播标题和图片
        shopinfo_banner.setBannerTitles(banner_top_titles);
        //设置是否自动轮播
        shopinfo_banner.isAutoPlay(true);
        //设置轮播图的间隔时间
        shopinfo_banner.setDelayTime(3000);
        //设置指示器的位置
        shopinfo_banner.setIndicatorGravity(7);

        //点击放大图片
        mThumbViewInfoList.clear();
        // Rebuilt in banner order so that the tapped position indexes the matching preview entry.
        for (int i=0;i<banner_top_images.size();i++) {
            mThumbViewInfoList.add(new UserViewInfo(banner_top_images.get(i)));
        }
        shopinfo_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                GPreviewBuilder.from(ShopTaobaoInfoactivity.this)
                        .to(CustomImageActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        //开始轮播
        shopinfo_banner.start();
    }

    private void initTab() {
        // Four tabs map to the page sections in order: top, ratings, details and recommendations.
        // Tapping a tab scrolls to the Y of that section's fragment view with isClickSmoot raised
        // around the jump; reselecting tab 0 scrolls to the top again.
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"), 0);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("评价"), 1);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("详情"), 2);
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("推荐"), 3);
        reflex(shopinfo_tablayout);

        shopinfo_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isClickSmoot = true;
                switch (tab.getPosition()) {
                    case 0:
                        gotoTop_btn.performClick();
                        break;
                    case 1:
                        shopinfo_scrollView.scrollTo(0, (int) shopcommentfragment_layout.getView().getY());
                        break;
                    case 2:
                        shopinfo_scrollView.scrollTo(0, (int) shopdetailsfragment_layout.getView().getY());
                        break;
                    case 3:
                        shopinfo_scrollView.scrollTo(0, (int) shoptuijianfrafment_layout.getView().getY());
                        break;
                }


                isClickSmoot = false;


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    gotoTop_btn.performClick();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only purchase_btn is routed here, through the listener set in initView.
        switch (view.getId()) {
            case R.id.purchase_btn:
                startApp();
                break;
        }
    }

    /**
     * 点击首页
     */
    @OnClick(R.id.gohome)
    public void gohome() {
        // Finishes first. Then, when BottonTabUtils.isOneTab returns a route map, ActivityManager
        // opens it; otherwise the main tab screen starts with gohome set to "/home".
        finish();
        LinkedTreeMap url = BottonTabUtils.isOneTab();
        if (url!=null){
            ActivityManager.getInstance().startActivity(this, url);
        }else {
            //主页
            Intent intent = new Intent(ShopTaobaoInfoactivity.this, MainTabAcitivity.class);
            intent.putExtra("gohome", "/home");
            startActivity(intent);
        }
    }


    /**
     * 唤醒app
     */
    @OnClick(R.id.purchase_btn)
    public void startApp() {
        // Uses the same three checks as sharing (token, bound mobile, rid) before doing anything.
        String origin_id = "";
        String token = String.valueOf(SharedPreferencesUtils.get(ShopTaobaoInfoactivity.this, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            //未登录需要跳转到登录
            Intent intent = new Intent();
            intent.setClass(ShopTaobaoInfoactivity.this, MyLoginSelectActivity.class);
            startActivity(intent);
            return;
        }
        //判断是否登录过手机号
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(this).getMobile())) {
            Toast toast = Toast.makeText(this, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (JVerificationInterface.checkVerifyEnable(this)
                    && AppApplication.USER_CONFIG!=null
                    && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                     || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {

                JpushLoginUtils.getInstance(this).bindPhone_jpush("", UserInfoUtils.getInstance(this).getToken());
            } else {

                Intent intent = new Intent(this, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                startActivity(intent);
            }
            return;
        }
        if (TextUtils.isEmpty(rid) || "null".equals(rid)) {
            //安全认证 未认证
            TaoBaoQuanDaoDialog dialog = new TaoBaoQuanDaoDialog(this, R.style.dialog,
                    "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                    new TaoBaoQuanDaoDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                BaiChuanUtils.getInstance(ShopTaobaoInfoactivity.this).auth(oauth_url);
                            }
                        }
                    });
            dialog.setTitle("淘宝渠道认证").show();
            return;
        }


        try {
            origin_id = String.valueOf(goodInfo.get("origin_id"));
        } catch (Exception e) {
        }

        // The jump dialog is created once and reused. It shows the commission and coupon amounts
        // prefixed with "￥" and the kesheng text, taking goodInfo's kesheng when message 1 gave
        // none.
        if (gotoAppLoadingDialog == null) {
            gotoAppLoadingDialog = new GotoAppLoadingDialog(this, R.style.dialogstyle);
        }
        String shengjizhuan = "￥" + goodInfo.get("commission_money");//返利
        String couponMoney = "￥" + goodInfo.get("coupon_money");//优惠券


        if (TextUtils.isEmpty(kesheng) || "null".equals(kesheng)) {
            kesheng = String.valueOf(goodInfo.get("kesheng"));
        }

        gotoAppLoadingDialog.setDialogViewVaule("正在跳转淘宝", shengjizhuan, "领券", couponMoney, kesheng, R.mipmap.taobao_big);
        gotoAppLoadingDialog.show();

        //扣减额度
        kamiUtils.changeReduceMonney(origin_id, "11", new KamiUtils.CheckKamiLister() {
            @Override
            public void checkOverLister(int num) {
                if (num == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //跳转淘宝
                            gotoAppLoadingDialog.dismiss();

                            if (!PackageUtils.checkHasApp(ShopTaobaoInfoactivity.this,1)) {
                                //未安装淘宝时用网页打开
                                Intent intent = new Intent();
                                intent.setClass(ShopTaobaoInfoactivity.this, AutoTitleWeb_googel_ViewActiuvity.class);
                                intent.putExtra("url", coupon_url);
                                startActivity(intent);
                            } else {
                                BaiChuanUtils.getInstance(ShopTaobaoInfoactivity.this).showUrl(coupon_url);
                            }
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
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 5 px the title bar turns opaque white with the dark back icon and the tabs appear;
        // at 5 px or less it is transparent again.
        if (scrollY > 5) {
            superTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            shopinfo_tablayout.setVisibility(View.VISIBLE);
            back_icon.setBackgroundResource(R.mipmap.shopback_icon_1);


        } else {
            superTitleLayout.setBackgroundColor(Color.parseColor("#00000000"));
            shopinfo_tablayout.setVisibility(View.GONE);
            back_icon.setBackgroundResource(R.mipmap.shopinfo_back);

        }
        // The go-to-top button shows only beyond 1000 px of scroll.
        if (scrollY > 1000) {
            gotoTop_btn.setVisibility(View.VISIBLE);
        } else {
            gotoTop_btn.setVisibility(View.GONE);
        }
        // Sections are tested from the bottom up, so the deepest one passed wins. For example,
        // with comments at Y 1200, details at 2500 and recommendations at 4000, a scrollY of 3000
        // moves the indicator to tab 2.
        if (!isClickSmoot && shoptuijianfrafment_layout != null && shoptuijianfrafment_layout.getView() != null) {
            if (scrollY > shoptuijianfrafment_layout.getView().getY()) {
                if (shopinfo_tablayout.getSelectedTabPosition() != 3) {
                    shopinfo_tablayout.setScrollPosition(3, 0, true);
                }
            } else if (scrollY > shopdetailsfragment_layout.getView().getY()) {
                if (shopinfo_tablayout.getSelectedTabPosition() != 2) {
                    shopinfo_tablayout.setScrollPosition(2, 0, true);
                }
            } else if (scrollY > shopcommentfragment_layout.getView().getY()) {
                if (shopinfo_tablayout.getSelectedTabPosition() != 1) {
                    shopinfo_tablayout.setScrollPosition(1, 0, true);
                }
            } else {
                if (shopinfo_tablayout.getSelectedTabPosition() != 0) {
                    shopinfo_tablayout.setScrollPosition(0, 0, true);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing before the window goes away, and
        // unregisters from EventBus to pair with initData.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    private void openImage(String url) {
       // Opens a single image full screen, given its URL in the "url" extra.
       Intent intent = new Intent(this, FullImageActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.titleBar_back)
    public void onBackClick() {
        finish();
    }

    public void reflex(final TabLayout tabLayout) {
        //反射得到mTabStrip的属性
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的slidingTabIndicator属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = ScreenTools.instance(ShopTaobaoInfoactivity.this).dip2px(15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the
                            // text's natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Only width and margins change; the padding cleared above keeps the tab
                        // exactly as wide as its text.
                        params.width = width;

                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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


}
