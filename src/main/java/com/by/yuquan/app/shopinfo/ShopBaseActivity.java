/*
 * Drives a goods detail screen: a scroll view stacks a square image carousel, a purchase bar,
 * basic info, a comment and shop block, detail images and recommendations, and a tab strip both
 * follows the scroll and jumps between those sections. The goods map arrives first as the "good"
 * intent extra and initView lays it out. Later it is replaced by any map that reaches the
 * main-thread handler as message 1, which updateView redraws. Message 2 carries URLs whose
 * responses are fetched through GoodService and posted back to the handler, so fragments are only
 * touched on the main thread. EventBus messages 80 to 90 pull the description and detail images on
 * request, and the type values 11 and 12 switch on the comment tab, shop lookups and the notice
 * dialog.
 */
package com.by.yuquan.app.shopinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.GlideImageLoader;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.banner.Transformer;
import com.by.yuquan.app.base.banner.listener.OnBannerListener;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.GotoAppLoadingDialog;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.img.CustomImageActivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoTitleWebViewFragment1;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.previewlibrary.GPreviewBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城物品详情基类
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public abstract class ShopBaseActivity extends BaseActivity implements ILoadGoodInfo, View.OnScrollChangeListener {
    private String TAG = "ShopBaseActivity";
    @BindView(R.id.back_icon)
    public ImageView back_icon;
    @BindView(R.id.pl_webView_layout)
    public LinearLayout pl_webView_layout;
    @BindView(R.id.right_text)
    public TextView rightText;
    @BindView(R.id.right_text_layout)
    public LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_close)
    public LinearLayout titleBar_close;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.titleBar_title)
    public TextView titleBar_title;
    @BindView(R.id.shopinfo_scrollView)
    public NestedScrollView shopinfo_scrollView;
    @BindView(R.id.shopinfo_banner)
    public Banner shopinfo_banner;
    @BindView(R.id.shopinfo_tablayout)
    public TabLayout shopinfo_tablayout;
    @BindView(R.id.gotoTop_btn)
    public FloatingActionButton gotoTop_btn;
    @BindView(R.id.superTitleLayout)
    public RelativeLayout superTitleLayout;
    /**
     * Current goods data: first the intent extra, then each map delivered by handler message 1.
     * initTab, initShareView and the detail-image events all read this field, so it must be set
     * before initTab runs.
     */
    public HashMap goodInfo;
    /**
     * Built in onCreate on the main thread, so messages and runnables sent to it from network
     * callbacks run where views may be changed.
     */
    public Handler handler;
    /**
     * Comment web view fragment inside pl_webView_layout. Its own title bar is hidden, so this
     * activity's title bar handles reload and closing.
     */
    public AutoTitleWebViewFragment1 pl_webView;

    /**
     * This class never shows it. It only dismisses it when handler messages -1, -2 or 1 arrive,
     * and in onDestroy if it is still showing.
     */
    public LoadingDialog loadingDialog;
    private GotoAppLoadingDialog gotoAppLoadingDialog;
    /**
     * Banner image URLs refilled by initBarnerData on each call; the preview list is built from
     * this list in the same order.
     */
    private ArrayList<String> banner_top_images = new ArrayList<>();
    private ArrayList<String> banner_top_titles = new ArrayList<>();

    /**
     * Found by id in initView from the layout; shopcommentfragment_layout is also handed the goods
     * map there.
     */
    public ShopTaoBaoCommentFragment shopcommentfragment_layout;
    public ShopbuyDanmuFragment shopbuyDanmuFragment;
    public ShopTuijianFrafment shoptuijianfrafment_layout;
    public ShopDetailsFragment shopdetailsfragment_layout;
    private GoodPageDownFragment goodpagedownfragment;
    private RecommendGoodsFrafment recommendGoodsFrafment;
    private GoodBaseInfoFragment goodbaseinfofragment;
    /**
     * True only while a tab click scrolls the page, so a scroll callback during that time does not
     * pick a different tab.
     */
    private boolean isClickSmoot = false;
    private String kesheng;
    private String oauth_url = "";
    /**
     * Taken from the goods map in initTaobaoShopInfo and handed to the comment fragment together
     * with shopId.
     */
    private String rid = "";
    private String coupon_url = "";
    private String commission_rate = "";
    /**
     * shopurl and shopName are filled from the shop response in initTaobaoShopInfoData; shopId is
     * filled from the goods map's shop entry.
     */
    private String shopurl = "";
    private String shopName = "";
    private String shopId = "";
    private boolean HAVEQUAN = true;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopbaseinfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        // The activity itself listens. View.OnScrollChangeListener needs API 23, which matches the
        // class-level RequiresApi.
        shopinfo_scrollView.setOnScrollChangeListener(this);
        // The fragment is declared in the layout, so it can only be found after setContentView.
        // Hiding its title bar leaves this activity's bar as the only one.
        pl_webView = (AutoTitleWebViewFragment1) getSupportFragmentManager().findFragmentById(R.id.pl_webView);
        pl_webView.setTitleBarIsVisible(View.GONE);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        // The handler must exist before onEventGetMore or initGoodsDataFormUrl post to it. An
        // exception here is swallowed and leaves handler null.
        try {
            initHandler();
        } catch (Exception e) {

        }
        // Runs after the handler exists; it registers for EventBus and fills the views from the
        // intent extra.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the goods data again on every resume, including the first one after onCreate.
        // The timeout dialog's refresh button calls the same method.
        loadGoodInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first closes the comment overlay and shows the bobao fragment again. The
        // normal back handling runs only when the overlay is already hidden.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (pl_webView_layout.getVisibility() == View.VISIBLE) {
                pl_webView_layout.setVisibility(View.GONE);
                bobaoVisible(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化弹幕
     */
    private void initBobao(String originId) {
        // Looked up lazily once and then cached; initData receives the origin id of the current
        // goods.
        if (shopbuyDanmuFragment == null) {
            shopbuyDanmuFragment = (ShopbuyDanmuFragment) getSupportFragmentManager().findFragmentById(R.id.goods_bobao_fragment);
        }
        if (shopbuyDanmuFragment != null) {
            shopbuyDanmuFragment.initData(originId);
        }
    }

    public void bobaoVisible(int visible) {
        // Relies on initBobao having already found shopbuyDanmuFragment.
        shopbuyDanmuFragment.bobaoVisible(visible);
    }

    /**
     * 初始化Handler
     */
    private void initHandler() throws Exception {
        // Handler(Callback) binds to the looper of the creating thread, which here is the main
        // thread from onCreate.
        handler = new Handler(new Handler.Callback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public boolean handleMessage(Message msg) {
                try {
                    // Codes: -1 timeout, -2 goods gone, 1 new goods map, 2 map of rateUrl,
                    // goodsUrl and shopInfoUrl, 3 parsed description JSON sent by onEventGetMore.
                    switch (msg.what) {
                        case -1:// 请求超时
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // The timeout dialog is built once and reused, and the isShowing check
                            // stops repeated timeouts from stacking show calls. Refresh calls
                            // loadGoodInfo, and either button dismisses the dialog.
                            if (errorDialog == null) {
                                errorDialog = new CommomDialog(ShopBaseActivity.this, R.style.dialog, "商品信息请求超时，请刷新重试。",
                                        new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    loadGoodInfo();
                                                }
                                                errorDialog.dismiss();
                                            }
                                        }).setPositiveButton("刷新").setNegativeButton("取消").setTitle("提示");
                            }
                            if (!errorDialog.isShowing()) {
                                errorDialog.show();
                            }
                            break;
                        case -2:// 商品已下架或已失效
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // A new dialog is created for each -2 message. Its only button
                            // finishes the activity, so no detail screen is left open for goods
                            // reported gone.
                            NoTransactionPwdDialog noTransactionPwdDialog = new NoTransactionPwdDialog(
                                    ShopBaseActivity.this,
                                    R.style.common_dialog,
                                    "您请求的商品已下架或已失效，获取信息失败",
                                    "返回",
                                    false,
                                    new NoTransactionPwdDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            finish();
                                        }
                                    });
                            noTransactionPwdDialog.show();
                            break;
                        case 1:
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Unchecked cast: msg.obj must be a HashMap. Anything else throws
                            // ClassCastException, which the outer catch only logs.
                            HashMap<String, Object> newData = (HashMap<String, Object>) msg.obj;
                            updateGoodInfo(newData);
                            break;
                        case 2:
                            // initGoodsDataFormUrl starts up to two fetches from the URLs in this
                            // map and keeps goodsUrl for a later message 80.
                            HashMap<String, Object> newgoodsData = (HashMap<String, Object>) msg.obj;
                            initGoodsDataFormUrl(newgoodsData);
                            break;
                        case 3:
                            if (shopdetailsfragment_layout != null) {
                                HashMap<String, Object> shopinfourl = (HashMap<String, Object>) msg.obj;
                                // Descends data then wdescContent. If a level is missing, the next
                                // get throws NullPointerException, which is caught and logged
                                // below.
                                shopinfourl = (HashMap<String, Object>) shopinfourl.get("data");
                                shopinfourl = (HashMap<String, Object>) shopinfourl.get("wdescContent");
                                shopdetailsfragment_layout.initDataForUrl(shopinfourl);
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "----数据异步异常加载-----------");
                }
                // Returning false lets the Handler's own handleMessage run after this callback;
                // for a plain Handler that method does nothing.
                return false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void updateGoodInfo(HashMap<String, Object> newData) {
        // Stores the map before redrawing; updateView assigns the same reference again.
        goodInfo = newData;
        updateView(newData);
    }

    /**
     * 初始化分享
     */
    private void initShareView() {
        // The share panel is shown only when USER_CONFIG holds FADAN_OPEN whose string form is
        // exactly "1". A missing key becomes "null" and hides the panel, as does a null config.
        if (AppApplication.USER_CONFIG != null) {
            if ("1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
                layout_shopping_detail_share.setVisibility(View.VISIBLE);
            } else {
                layout_shopping_detail_share.setVisibility(View.GONE);
            }
        } else {
            layout_shopping_detail_share.setVisibility(View.GONE);
        }
        // sharedId and sharedType stay null when goodInfo is null or lacks the keys, and the share
        // buttons then pass null on.
        if (goodInfo != null && goodInfo.containsKey("origin_id")) {
            sharedId = String.valueOf(goodInfo.get("origin_id"));
        }
        if (goodInfo != null && goodInfo.containsKey("type")) {
            sharedType = String.valueOf(goodInfo.get("type"));
        }
    }

    private String sharedId;
    private String sharedType;

    @BindView(R.id.layout_shopping_detail_share)
    public LinearLayout layout_shopping_detail_share;

    /**
     * The first two buttons open the same dialog and differ only in the last argument, "2" or "1";
     * the third sends directly without a dialog.
     */
    @OnClick({R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv, R.id.auto_send_pyq_iv})
    public void onTopShareBtnClick(View view) {
        switch (view.getId()) {
            case R.id.auto_send_paidui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, sharedId, sharedType, "2");
                break;
            case R.id.auto_send_chadui_iv:
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(this, sharedId, sharedType, "1");
                break;
            case R.id.auto_send_pyq_iv:// 一键分享至朋友圈
                ShoppingDetailShareUtils.autoSendPyq(this, sharedId, sharedType);
                break;
        }
    }

    /**
     * 初始化淘宝店铺数据
     */
    private void initTaobaoShopInfo(HashMap<String, Object> data) {
        // String.valueOf turns a missing rid into the text "null", which is passed on unchanged.
        rid = String.valueOf(data.get("rid"));
        int type = 0;
        try {
            // Integer.valueOf rejects decimals, so a type of "11.0" leaves type at 0 and skips
            // this branch, although the Double parse below would accept it.
            type = Integer.valueOf(String.valueOf(data.get("type")));
        } catch (Exception e) {
        }
        if (type == 11 || type == 12) {
            // Any failure reading the shop map, such as a missing entry or wrong type, is
            // swallowed, and shopId keeps its previous value.
            try {
                HashMap<String, Object> shopInfo = (HashMap<String, Object>) data.get("shop");
                if (shopcommentfragment_layout != null) {
                    shopId = String.valueOf(shopInfo.get("id"));
                    shopcommentfragment_layout.setShopId(shopId);
                    shopcommentfragment_layout.setRid(rid);
                }
            } catch (Exception e) {
            }
            if (shopcommentfragment_layout != null) {
                shopcommentfragment_layout.initShopLogo(Double.valueOf(String.valueOf(data.get("type"))).intValue());
                shopcommentfragment_layout.setOrigin_id(String.valueOf(data.get("origin_id")));
            }

        }
    }

    /**
     * 处理拉取商品描述及展示详情图片的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMore(Message more_pl) {
        // Delivered on the main thread by EventBus. It is registered in initView and unregistered
        // in onDestroy.
        if (more_pl.what == 80) {//拉取商品描述
            // goodsUrl is null until initGoodsDataFormUrl has handled message 2, so an earlier 80
            // event does nothing.
            if (!TextUtils.isEmpty(goodsUrl)) {
                GoodService.getInstance(this).getInfoFromUrlToString(goodsUrl, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        // String.valueOf maps a missing value to "null", which is not empty, so
                        // only an empty string takes the else branch. The parsed map travels as
                        // message 3 to the details fragment.
                        if (!TextUtils.isEmpty(String.valueOf(data.get("data")))) {
                            HashMap<String, Object> shopinfourl = (HashMap<String, Object>) JsonUtils.stringToJsonObject(String.valueOf(data.get("data")));
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = shopinfourl;
                            handler.sendMessage(msg);
                        } else {
                            // Posted through the handler so the comment fragment changes on the
                            // main thread.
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
                    public void fail(HashMap errorData) {

                    }
                }, this));
            }
        } else if (more_pl.what == 88) {
            // Codes 88, 89 and 90 all do the same thing: reload detail images from goodInfo's
            // detail_image list, but only once the details fragment's title layout exists. A cast
            // or null failure is ignored.
            if (shopdetailsfragment_layout != null && shopdetailsfragment_layout.gooddetails_title_layout != null) {
                try {
                    shopdetailsfragment_layout.initData((ArrayList<String>) goodInfo.get("detail_image"));
                } catch (Exception e) {
                }
            }
        } else if (more_pl.what == 89) {
            if (shopdetailsfragment_layout != null && shopdetailsfragment_layout.gooddetails_title_layout != null) {
                try {
                    shopdetailsfragment_layout.initData((ArrayList<String>) goodInfo.get("detail_image"));
                } catch (Exception e) {
                }
            }
        } else if (more_pl.what == 90) {
            if (shopdetailsfragment_layout != null && shopdetailsfragment_layout.gooddetails_title_layout != null) {
                try {
                    shopdetailsfragment_layout.initData((ArrayList<String>) goodInfo.get("detail_image"));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 初始化淘宝评论列表信息
     *
     * @param data
     */
    private void initTaobaoGoodPlInfoData(HashMap<String, Object> data) {
        // Expects {data:{rate:{...}}}. Any missing level or wrong type lands in the catch and
        // hides the comment part through setPlDetail(false).
        if (data != null) {
            try {
                data = (HashMap<String, Object>) data.get("data");
                data = (HashMap<String, Object>) data.get("rate");
                if (data == null || "null".equals(data)) {
                    shopcommentfragment_layout.setPlDetail(false);
                } else {
                    shopcommentfragment_layout.initPlDataFormUrl(data);
                }
            } catch (Exception e) {
                shopcommentfragment_layout.setPlDetail(false);
            }
        } else {
            shopcommentfragment_layout.setPlDetail(false);
        }
    }

    /**
     * 初始化淘宝店铺信息
     */
    private void initTaobaoShopInfoData(HashMap<String, Object> data) {
        // A response is used as shop data only when its data.url does not contain the login host.
        // Login redirects, exceptions and null input all call setDpDetail(false).
        if (shopcommentfragment_layout != null) {
            if (data != null) {
                HashMap<String, Object> shopJson;
                try {
                    String dpurl = String.valueOf(((HashMap<String, Object>) data.get("data")).get("url"));
                    if (!TextUtils.isEmpty(dpurl) && dpurl.contains("login.m.taobao.com")) {//未登陆
                        if (shopcommentfragment_layout != null) {
                            shopcommentfragment_layout.setDpDetail(false);
                        }
                    } else {
                        shopJson = (HashMap<String, Object>) data.get("data");
                        shopJson = (HashMap<String, Object>) shopJson.get("seller");
                        // String.valueOf turns a missing shopName into "null", which counts as
                        // non-empty below; only an empty string hides the shop detail.
                        shopName = String.valueOf(shopJson.get("shopName"));
                        shopurl = String.valueOf(shopJson.get("taoShopUrl"));
                        if (shopcommentfragment_layout != null) {
                            // The scheme is prepended to taoShopUrl, so the response value is
                            // taken to carry none.
                            shopcommentfragment_layout.setShopUrl("http://" + shopurl);
                        }
                        if (!TextUtils.isEmpty(shopName)) {
                            shopcommentfragment_layout.setDpDetail(true);
                            // Reads the type from the field goodInfo and parses it through Double,
                            // so "11" and "11.0" both give 11.
                            shopcommentfragment_layout.initShopLogo(Double.valueOf(String.valueOf(goodInfo.get("type"))).intValue());
                            shopcommentfragment_layout.initDpData_fromUrl(shopJson);
                        } else {
                            shopcommentfragment_layout.setDpDetail(false);
                        }
                    }
                } catch (Exception e) {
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
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initGoodsDataView(HashMap<String, Object> goodInfo) {
        // origin_id gates the whole setup. A null goodInfo throws inside the try and leaves "",
        // and a missing key gives "null"; both show a toast and finish the activity before any
        // fragment is touched.
        String origin_id = "";
        try {
            origin_id = String.valueOf(goodInfo.get("origin_id"));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
            Toast.makeText(this, "商品详情拉取失败...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initShareView reads the field goodInfo, not this parameter. initView passes the same
        // map, so the two agree here.
        initShareView();//初始化分享
        int type = 0;
        try {
            type = Integer.valueOf(String.valueOf(goodInfo.get("type")));
        } catch (Exception e) {
        }
        //初始化购买栏
        if (goodpagedownfragment == null) {
            // Fragments are looked up once and cached, so a later updateView reuses the same
            // instances.
            goodpagedownfragment = (GoodPageDownFragment) getSupportFragmentManager().findFragmentById(R.id.goodpagedownfragment_layout);
        }
        goodpagedownfragment.updateView(goodInfo);
        //初始化推荐模块
        if (recommendGoodsFrafment == null) {
            recommendGoodsFrafment = (RecommendGoodsFrafment) getSupportFragmentManager().findFragmentById(R.id.recommendgoodsfrafment_layout);
        }
        recommendGoodsFrafment.initData(origin_id, String.valueOf(type));
        //初始化商品信息
        if (goodbaseinfofragment == null) {
            goodbaseinfofragment = (GoodBaseInfoFragment) getSupportFragmentManager().findFragmentById(R.id.goodbaseinfofragment_layout);
            // The listener is attached only on the first lookup. Tapping onGetYhqLayout forwards a
            // click to the purchase bar's purchase_btn.
            goodbaseinfofragment.setOnViewClickLister(new GoodBaseInfoFragment.OnViewClickLister() {
                @Override
                public void onViewClick(View view) {
                    switch (view.getId()) {
                        case R.id.onGetYhqLayout:
                            if (goodpagedownfragment != null) {
                                goodpagedownfragment.purchase_btn.performClick();
                            }
                            break;
                    }
                }
            });
        }
        goodbaseinfofragment.updateView(goodInfo);
        //初始化商品轮播图
        ArrayList<String> smallImgList = new ArrayList<>();
        // small_images may be a list or one string joined with "|"; for example "a|b|c" yields
        // three URLs. A single URL without "|" adds nothing and falls through to the thumbnail.
        try {
            smallImgList.addAll((ArrayList<String>) goodInfo.get("small_images"));
        } catch (Exception e) {
            String sImg = String.valueOf(goodInfo.get("small_images"));
            if (!TextUtils.isEmpty(sImg) && sImg.contains("|")) {
                String[] s1 = sImg.split("\\|");
                for (int i = 0; i < s1.length; i++) {
                    smallImgList.add(s1[i]);
                }
            }
        }
        // With no images, the thumb URL is used with _300x300 swapped for _600x600, so
        // x_300x300.jpg becomes x_600x600.jpg. A missing thumb becomes the text "null".
        if (smallImgList.size() == 0) {
            smallImgList.add(String.valueOf(goodInfo.get("thumb")).replaceAll("_300x300", "_600x600"));
        }
        if (smallImgList.size() > 0) {
            // The list is written back into the map, so later readers see a list rather than the
            // joined string.
            goodInfo.put("small_images", smallImgList);
        }
        initBarnerData(smallImgList);
        //初始化弹幕
        initBobao(origin_id);
        //初始化推荐列表
        if (shoptuijianfrafment_layout != null) {
            shoptuijianfrafment_layout.initData(String.valueOf(type), "");
        }
        //初始化评论信息
        if (type != 11 && type != 12) {
            shopcommentfragment_layout.setPlDetail(false);
        }
        if (shopcommentfragment_layout != null) {
            if (type == 11 || type == 12) {//淘宝信息拉取
                initTaobaoShopInfo(goodInfo);
            } else {//其他平台
                shopcommentfragment_layout.initDpData(goodInfo);
            }
        }

    }

    /**
     * 更新商品详情信息
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void updateView(HashMap<String, Object> goodInfo) {
        // Redraws for a new goods map. It repeats the origin_id gate, image handling and fragment
        // updates of initGoodsDataView and adds the notice dialog, but leaves share,
        // recommendations, bobao and tabs alone.
        this.goodInfo = goodInfo;
        String origin_id = "";
        try {
            origin_id = String.valueOf(goodInfo.get("origin_id"));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
            Toast.makeText(this, "商品详情拉取失败...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int type = 0;
        try {
            type = Integer.valueOf(String.valueOf(goodInfo.get("type")));
        } catch (Exception e) {
        }
        ArrayList<String> smallImgList = new ArrayList<>();
        try {
            smallImgList.addAll((ArrayList<String>) this.goodInfo.get("small_images"));
        } catch (Exception e) {
            String sImg = String.valueOf(this.goodInfo.get("small_images"));
            if (!TextUtils.isEmpty(sImg) && sImg.contains("|")) {
                String[] s1 = sImg.split("\\|");
                for (int i = 0; i < s1.length; i++) {
                    smallImgList.add(s1[i]);
                }
            }
        }
        if (smallImgList.size() == 0) {
            smallImgList.add(String.valueOf(this.goodInfo.get("thumb")).replaceAll("_300x300", "_600x600"));
        }
        if (smallImgList.size() > 0) {
            this.goodInfo.put("small_images", smallImgList);
        }
        initBarnerData(smallImgList);
        //初始化购买栏
        if (goodpagedownfragment == null) {
            goodpagedownfragment = (GoodPageDownFragment) getSupportFragmentManager().findFragmentById(R.id.goodpagedownfragment_layout);
        }
        goodpagedownfragment.updateView(goodInfo);
        //特价信息提示
        if (type == 12 || type == 11) {
            int is_notify = 0;
            try {
                is_notify = Integer.valueOf(String.valueOf(goodInfo.get("is_notify")));
            } catch (Exception e) {
            }
            String notify_info = String.valueOf(goodInfo.get("notify_info"));
            if (1 == is_notify && !TextUtils.isEmpty(notify_info) && !"null".equals(notify_info)) {
                CommomDialog tebiaoDialog = new CommomDialog(this, R.style.dialog, notify_info,
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        });
                tebiaoDialog.isShowCancel(View.GONE);
                tebiaoDialog.setPositiveButton("知道了");
                tebiaoDialog.show();
            }
        }
        //初始化商品信息
        if (goodbaseinfofragment == null) {
            goodbaseinfofragment = (GoodBaseInfoFragment) getSupportFragmentManager().findFragmentById(R.id.goodbaseinfofragment_layout);
        }
        goodbaseinfofragment.updateView(goodInfo);
        //初始化评论信息
        if (shopcommentfragment_layout != null) {
            if (type == 11 || type == 12) {//淘宝信息拉取
                initTaobaoShopInfo(this.goodInfo);
            } else {//其他平台
                shopcommentfragment_layout.initDpData(this.goodInfo);
            }
        }

    }

    /**
     * 初始化界面数据信息
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        // Registered first so detail events can arrive once the fragments exist; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Unchecked cast of the "good" extra. With no extra, initTab treats the type as 0 and
        // initGoodsDataView finishes the activity.
        goodInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("good");
        // This title bar belongs to the comment overlay. Its right item becomes a 15dp refresh
        // icon that reloads the web view, and close and back both hide the overlay and show the
        // bobao fragment again.
        titleBar_title.setText("评论列表");
        rightText.setText("");
        final LinearLayout.LayoutParams rightP = new LinearLayout.LayoutParams(ScreenTools.instance(this).dip2px(15), ScreenTools.instance(this).dip2px(15));
        rightText.setLayoutParams(rightP);
        rightText.setBackgroundResource(R.mipmap.reflash);
        rightTextLayout.setVisibility(View.VISIBLE);
        titleBar_close.setVisibility(View.VISIBLE);
        rightTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pl_webView.reLoad();
            }
        });
        titleBar_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pl_webView_layout.setVisibility(View.GONE);
                bobaoVisible(View.VISIBLE);
            }
        });
        titleBar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pl_webView_layout.setVisibility(View.GONE);
                bobaoVisible(View.VISIBLE);
            }
        });
        // Fills the parent, and setFillViewport stretches short content to the viewport height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        shopinfo_scrollView.setLayoutParams(lp);
        shopinfo_scrollView.setFillViewport(true);

        // The comment, details and recommendation fragments must be found before initTab, because
        // its listener scrolls to the Y positions of their views.
        shopcommentfragment_layout = (ShopTaoBaoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.shopcommentfragment_layout);
        shopcommentfragment_layout.setGoodInfo(goodInfo);
        shopdetailsfragment_layout = (ShopDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.shopdetailsfragment_layout);
        shoptuijianfrafment_layout = (ShopTuijianFrafment) getSupportFragmentManager().findFragmentById(R.id.shoptuijianfrafment_layout);
        //点击了返回顶部
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopinfo_scrollView.fullScroll(0);
                shopinfo_scrollView.fullScroll(0);
            }
        });
        // initTab reads goodInfo's type to decide whether the comment tab exists, and it runs
        // before the goods views are filled.
        initTab();
        initGoodsDataView(goodInfo);//初始化商品详情页
    }

    private CommomDialog errorDialog;

    private String goodsUrl;

    /**
     * 根据商品详情链接初始化商品信息或者评论信息
     *
     * @param data
     */
    private void initGoodsDataFormUrl(HashMap<String, Object> data) {
        // Each of rateUrl and shopInfoUrl triggers one fetch. goodsUrl is only stored for a later
        // message 80. String.valueOf turns a missing URL into "null", which is not empty and is
        // still requested.
        if (data != null) {
            String rateUrl = String.valueOf(data.get("rateUrl"));
            goodsUrl = String.valueOf(data.get("goodsUrl"));
            final String shopInfoUrl = String.valueOf(data.get("shopInfoUrl"));
            if (!TextUtils.isEmpty(rateUrl)) {
                GoodService.getInstance(this).getInfoFromUrlToString(rateUrl, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        final String dataStr = String.valueOf(data.get("data"));
                        // Drops the first 11 characters and the last one before parsing. A
                        // 30-character dataStr gives characters 11 to 28, and 11 or fewer
                        // characters give "", which hides the comment part.
                        String pl_url = dataStr.length() > 11 ? dataStr.substring(11, dataStr.length() - 1) : "";
                        if (!TextUtils.isEmpty(pl_url)) {
                            try {
                                final HashMap<String, Object> pj_data = (HashMap<String, Object>) JsonUtils.stringToJsonObject(pl_url);
                                String dpurl = String.valueOf(((HashMap<String, Object>) pj_data.get("data")).get("url"));
                                // A data.url containing the login host means no comment data, so
                                // the comment part is hidden. Otherwise the parsed map goes to
                                // initTaobaoGoodPlInfoData on the main thread.
                                if (dpurl.contains("login.m.taobao.com")) {//未登陆
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (shopcommentfragment_layout != null) {
                                                shopcommentfragment_layout.setPlDetail(false);
                                            }
                                        }
                                    });
                                } else {//已经登陆
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            initTaobaoGoodPlInfoData(pj_data);
                                        }
                                    });
                                }
                            } catch (Exception e) {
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
                    public void fail(HashMap errorData) {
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
                // Without a rate URL the comment part is hidden straight away.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shopcommentfragment_layout != null) {
                            shopcommentfragment_layout.setPlDetail(false);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(shopInfoUrl)) {
                GoodService.getInstance(this).getInfoFromUrlToString(shopInfoUrl, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        if (!TextUtils.isEmpty(String.valueOf(data.get("data"))) && !"null".equals(String.valueOf(data.get("data")))) {
                            final String dataStr = String.valueOf(data.get("data"));
                            HashMap<String, Object> dpdatamap = (HashMap<String, Object>) JsonUtils.stringToJsonObject(dataStr);
                            final HashMap<String, Object> final_dpdatamap = dpdatamap;
                            // A url is read only when data holds a nested map. Otherwise dpurl is
                            // "" and the response is handed to initTaobaoShopInfoData.
                            String dpurl = final_dpdatamap != null && final_dpdatamap.get("data") instanceof HashMap
                                    ? String.valueOf(((HashMap<String, Object>) final_dpdatamap.get("data")).get("url")) : "";
                            if (dpurl.contains("login.m.taobao.com")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shopcommentfragment_layout != null) {
                                            shopcommentfragment_layout.setDpDetail(false);
                                        }
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initTaobaoShopInfoData(final_dpdatamap);
                                    }
                                });
                            }
                        } else {
                            // An empty or "null" shop response, or a failed request, hides both
                            // the shop part and the details fragment's title layout.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (shopcommentfragment_layout != null) {
                                        shopcommentfragment_layout.setDpDetail(false);
                                    }
                                    if (shopdetailsfragment_layout != null && shopdetailsfragment_layout.gooddetails_title_layout != null) {
                                        shopdetailsfragment_layout.gooddetails_title_layout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(HashMap errorData) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (shopcommentfragment_layout != null) {
                                    shopcommentfragment_layout.setDpDetail(false);
                                }
                                if (shopdetailsfragment_layout != null && shopdetailsfragment_layout.gooddetails_title_layout != null) {
                                    shopdetailsfragment_layout.gooddetails_title_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, this));
            }
        }
    }

    /**
     * Bound to back_icon by ButterKnife. It closes the screen directly, without the overlay check
     * in onKeyDown.
     */
    @OnClick(R.id.back_icon)
    public void onBackClick() {
        finish();
    }

    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * 初始化轮播图信息
     *
     * @param smallImgList
     */
    private void initBarnerData(ArrayList<String> smallImgList) {
        // The image list is cleared and refilled on each call, and each image also appends an
        // empty title.
        banner_top_images.clear();
        if (smallImgList != null) {
            for (int i = 0; i < smallImgList.size(); i++) {
                banner_top_images.add(String.valueOf(smallImgList.get(i)));
                banner_top_titles.add("");
            }
        }
        // The lists are filled even when the banner view is missing; only the banner setup is
        // skipped.
        if (shopinfo_banner == null) {
            return;
        }
        // Square banner: width and height both equal the screen width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ScreenTools.instance(this).getScreenWidth(),
                ScreenTools.instance(this).getScreenWidth());
        shopinfo_banner.setLayoutParams(layoutParams);
        //设置banner样式
        shopinfo_banner.setBannerStyle(2);
        //设置图片加载器
        shopinfo_banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        shopinfo_banner.setImages(banner_top_images);
        //设置banner动画效果
        shopinfo_banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        shopinfo_banner.setBannerTitles(banner_top_titles);
        //设置自动轮播
        shopinfo_banner.isAutoPlay(true);
        //设置轮播时间
        shopinfo_banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        shopinfo_banner.setIndicatorGravity(7);

        // The preview data mirrors banner_top_images in order, so a clicked position opens the
        // same image in CustomImageActivity.
        mThumbViewInfoList.clear();
        for (int i = 0; i < banner_top_images.size(); i++) {
            mThumbViewInfoList.add(new UserViewInfo(banner_top_images.get(i)));
        }
        shopinfo_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                GPreviewBuilder.from(ShopBaseActivity.this)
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
     * 初始化分类标签
     */
    private void initTab() {
        // Tabs depend on the type. For 11 or 12: 宝贝 0, 评价 1, 详情 2, 推荐 3. For any other type,
        // including an unparsable one: 宝贝 0, 详情 1, 推荐 2.
        int type = 0;
        try {
            type = Integer.valueOf(String.valueOf(goodInfo.get("type")));
        } catch (Exception e) {
        }

        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"), 0);
        int index = 1;
        if (type == 11 || type == 12) {
            shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("评价"), index);
            index++;
        }
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("详情"), index);
        index++;
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("推荐"), index);
        reflex(shopinfo_tablayout);//设置TabLayout两边空出

        shopinfo_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // isClickSmoot wraps the scroll so a scroll callback during it leaves the tab
                // selection alone. Tabs are matched by text rather than index because 评价 may be
                // absent.
                isClickSmoot = true;
                if ("宝贝".equals(String.valueOf(tab.getText()))) {
                    gotoTop_btn.performClick();
                } else if ("评价".equals(String.valueOf(tab.getText()))) {
                    // Jumps at once, without animation, to the fragment view's Y inside the scroll
                    // content.
                    shopinfo_scrollView.scrollTo(0, (int) shopcommentfragment_layout.getView().getY());
                } else if ("详情".equals(String.valueOf(tab.getText()))) {
                    shopinfo_scrollView.scrollTo(0, (int) shopdetailsfragment_layout.getView().getY());
                } else if ("推荐".equals(String.valueOf(tab.getText()))) {
                    shopinfo_scrollView.scrollTo(0, (int) shoptuijianfrafment_layout.getView().getY());
                }
                isClickSmoot = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab scrolls back to the top again.
                if (tab.getPosition() == 0) {
                    gotoTop_btn.performClick();
                }
            }
        });
    }

    /**
     * Called for each scroll of shopinfo_scrollView. y is the new vertical offset, and every
     * threshold and section position below is in pixels.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onScrollChange(View view, int i, int y, int i2, int i3) {
        /**
         * tabLayout随着顶部的隐藏出现
         */
        if (y > 5) {
            // Past 5 px the header turns white, shows the tab strip and swaps the back icon. At 5
            // px or less it is transparent and has no tabs.
            superTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            shopinfo_tablayout.setVisibility(View.VISIBLE);
            back_icon.setBackgroundResource(R.mipmap.shopback_icon_1);
        } else {
            superTitleLayout.setBackgroundColor(Color.TRANSPARENT);
            shopinfo_tablayout.setVisibility(View.GONE);
            back_icon.setBackgroundResource(R.mipmap.shopinfo_back);
        }
        /**
         * 显示或隐藏返回顶部按钮
         */
        if (y > 1000) {
            // The back-to-top button appears only beyond 1000 px: y = 1200 shows it and y = 800
            // hides it.
            gotoTop_btn.setVisibility(View.VISIBLE);
        } else {
            gotoTop_btn.setVisibility(View.GONE);
        }

        /*** 随着界面变化进行tab选择
         ***/
        int position = shopinfo_tablayout.getSelectedTabPosition();
        // The current tab text is compared so that setScrollPosition runs only when the section
        // actually changes.
        String tab_txt = String.valueOf(shopinfo_tablayout.getTabAt(position).getText());
        // Sections are checked from the bottom up, and the first fragment whose top lies above y
        // wins. With details at 2000 and recommendations at 3500, y = 2500 selects 详情. Without 评价,
        // its lookup returns 0, so that range selects the first tab.
        if (!isClickSmoot && shoptuijianfrafment_layout != null && shoptuijianfrafment_layout.getView() != null) {
            if (y > shoptuijianfrafment_layout.getView().getY()) {
                if (!"推荐".equals(tab_txt)) {
                    shopinfo_tablayout.setScrollPosition(getTabPosFormName("推荐"), 0, true);
                }
            } else if (y > shopdetailsfragment_layout.getView().getY()) {
                if (!"详情".equals(tab_txt)) {
                    shopinfo_tablayout.setScrollPosition(getTabPosFormName("详情"), 0, true);
                }

            } else if (y > shopcommentfragment_layout.getView().getY()) {
                if (!"评价".equals(tab_txt)) {
                    shopinfo_tablayout.setScrollPosition(getTabPosFormName("评价"), 0, true);
                }
            } else {

                if (shopinfo_tablayout.getSelectedTabPosition() != 0) {
                    shopinfo_tablayout.setScrollPosition(0, 0, true);
                }
            }
        }
    }

    /**
     * 根据标题查找标签对应与标签的位置
     *
     * @param name
     * @return
     */
    private int getTabPosFormName(String name) {
        // Returns 0 when no tab has that text, so a missing tab falls back to the first one.
        int position = 0;
        for (int i = 0; i < shopinfo_tablayout.getTabCount(); i++) {
            if (name.equals(String.valueOf(shopinfo_tablayout.getTabAt(i).getText()))) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed avoids leaking its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置TabLayout标签的左右间距
     *
     * @param tabs
     */
    public void reflex(final TabLayout tabs) {
        // Posted so it runs after the tab strip is laid out. The first child of TabLayout is taken
        // as the strip holding one view per tab.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);
                    int dp15 = ScreenTools.instance(ShopBaseActivity.this).dip2px(15);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度，tab宽度与文字一致
                        int width = 0;
                        width = mTextView.getWidth();
                        // A TextView that has not been laid out reports width 0, so it is measured
                        // with unspecified specs to get its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams mParames = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text plus 15dp on each side. A
                        // 60 px label with dp15 = 45 px takes 150 px in total.
                        mParames.width = width;

                        //设置tab左右间距
                        mParames.leftMargin = dp15;
                        mParames.rightMargin = dp15;
                        tabView.setLayoutParams(mParames);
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

    @Override
    public void onClick(View view) {
    }

}
