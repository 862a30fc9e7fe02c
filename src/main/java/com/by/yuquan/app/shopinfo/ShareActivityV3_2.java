/*
 * Shows a share screen for one product, which arrives in the intent as a HashMap under "obj". It
 * asks GoodService for share text and lets the user pick images, then send, save or copy them.
 * onCreate binds the views, builds the handler, fills the image strip from the intent map, and
 * then requests the share data. The response is stored in the field data and decides which text
 * blocks are shown. The fields goods, data and type, plus the price and URL strings, feed every
 * click handler. The handler turns background results (codes 200, -1, 0 and 400) into closing the
 * dialog, a toast or the failure view, and onFuzhiClick copies only the text blocks that are still
 * visible.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ShareAdapter_2;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.base.utils.ShareManagerUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.FaDanService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.PermissionUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.ShareManager;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivityV3_2 extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate. Every view field below stays null until that call,
     * which is why binding comes before initView and the other setup steps.
     */
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_before_price)
    public TextView tv_before_price;
    @BindView(R.id.lingquan_txt)
    public TextView lingquan_txt;
    @BindView(R.id.downloadpath_layout)
    public LinearLayout downloadpath_layout;

    @BindView(R.id.tishi_layout)
    public LinearLayout tishi_layout;
    @BindView(R.id.tishi)
    public TextView tishi;
    @BindView(R.id.tuijian_layout)
    public LinearLayout tuijian_layout;
    @BindView(R.id.tuijian_txt)
    public TextView tuijian_txt;
    @BindView(R.id.tv_after_price)
    public TextView tv_after_price;
    @BindView(R.id.zaisheng_layout)
    public LinearLayout zaisheng_layout;
    @BindView(R.id.zaisheng_txt)
    public TextView zaisheng_txt;
    @BindView(R.id.downloadpath_txt)
    public TextView downloadpath_txt;
    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.coupon_money_txt)
    public TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    public RelativeLayout top_coupon_money_layout;
    /**
     * Carries a string tag, "0" or "1", set in initDataViewYY. The cope_tkl click handler reads
     * the tag to choose between copying pwd and copying the trimmed coupon_url.
     */
    @BindView(R.id.cope_tkl)
    public Button cope_tkl;
    @BindView(R.id.share_layout)
    public LinearLayout share_layout;
    @BindView(R.id.quanxuan_layout)
    public LinearLayout quanxuan_layout;
    /**
     * Select-all box for the image strip. Its own listener and the adapter's listener in
     * initDataView keep it in step with the per-image checks, and they coordinate through
     * CHECK_TAG.
     */
    @BindView(R.id.quanxuan_box)
    public CheckBox quanxuan_box;
    @BindView(R.id.selectImg_txt)
    public TextView selectImg_txt;
    @BindView(R.id.scrollview_layout)
    public ScrollView scrollview_layout;
    @BindView(R.id.zaisheng_left_txt)
    public TextView zaisheng_left_txt;

    @BindView(R.id.downloadpath_left_txt)
    public TextView downloadpath_left_txt;
    /**
     * The label text also acts as a mode switch. initView may set it to "小程序", and the
     * qqkongjian_layout click compares against that exact text to pick mini-program sharing
     * instead of image sharing.
     */
    @BindView(R.id.qq_kongjian_txt)
    public TextView qq_kongjian_txt;
    @BindView(R.id.qq_kongjian_img)
    public ImageView qq_kongjian_img;

    @BindView(R.id.tkl_checkbox_layout)
    public LinearLayout tkl_checkbox_layout;

    @BindView(R.id.show_tjwa_box_layout)
    public LinearLayout show_tjwa_box_layout;

    @BindView(R.id.show_path_box_layout)
    public LinearLayout show_path_box_layout;
    /**
     * Shown only when USER_CONFIG has FADAN_OPEN equal to "1"; otherwise initView hides it.
     */
    @BindView(R.id.fadan_layout)
    LinearLayout fadan_layout;

    /**
     * Raw product map from the intent extra "obj". It is read with String.valueOf throughout, so
     * an absent key appears as the text "null"; that is why so many checks compare against "null".
     */
    private HashMap goods;
    /**
     * The "data" entry of the getTaoBaoGoodsShare response. It stays null until that request
     * succeeds, and both copy handlers refuse to run while it is null.
     */
    private HashMap data;
    private ShareAdapter_2 adapter;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private String item_url;//优惠券后台地址 lingquan_txt
    /**
     * origin_price comes from the response and is only displayed. origin_price_temp, item_url_temp
     * and most strings below come from the intent map and are the arguments passed to
     * getShareIamge when a share image is built.
     */
    private String origin_price;
    private String origin_price_temp;
    private String item_url_temp;
    private String num_iid;
    private String title_str;
    private String thumb;
    private String uid;
    private String coupon_money;
    private String coupon_price;
    /**
     * Starts as an empty string, so getShareIamge receives a non-null value if a share click comes
     * before initDataViewYY has run.
     */
    private String sales_num = "";

    /**
     * Set only for type "41" in requestData. Other types leave it null when it is passed to
     * getShareIamge.
     */
    private String discount;

    /**
     * Platform code string taken from goods "type". initDataView assigns it before requestData
     * reads it, so the request branches on the right code; initView and initDataViewYY assign the
     * same value again.
     */
    private String type;

    /**
     * Image models behind the horizontal strip. setImages fills the list once in initDataView, and
     * the select-all listener changes the models in place, so the adapter must be notified after
     * bulk changes.
     */
    private ArrayList<ShareAdapter_2.ImageModel> goods_iamges = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_2_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        // goods must be read before the setup calls below, which all read it. A missing extra
        // leaves it null, and initDataView and requestData then show a toast and finish.
        goods = (HashMap) getIntent().getSerializableExtra("obj");//拿到数据
        // The order matters. initDataView sets type, which requestData passes to the service, and
        // initHandler must run before any callback posts to handler.
        initView();
        initHandler();
        initDataView();
        requestData(goods);
    }

    /**
     * When WX_XCX_CONFIG has a usable PROGRAM_INDEX, switches the fourth share button to
     * mini-program mode for types "21" and "31". It also shows or hides the fadan entry based on
     * USER_CONFIG.
     */
    private void initView() {

        // PROGRAM_INDEX counts as usable only if String.valueOf gives neither an empty string nor
        // "null", which is the text produced for a missing key.
        if (AppApplication.WX_XCX_CONFIG != null && !TextUtils.isEmpty(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX"))) && !"null".equals(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX")))) {
            type = String.valueOf(goods.get("type"));
            if ("21".equals(type)) {
                qq_kongjian_img.setBackgroundResource(R.mipmap.wx_xcx_logo);
                qq_kongjian_txt.setText("小程序");
            } else if ("31".equals(type)) {
                qq_kongjian_img.setBackgroundResource(R.mipmap.wx_xcx_logo);
                qq_kongjian_txt.setText("小程序");
            }

        }

        if (AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
            fadan_layout.setVisibility(View.VISIBLE);
        } else {
            fadan_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Built in onCreate on the main thread, so callbacks from services and the download thread
     * reach the UI through it. Codes 200 and -1 close the loading dialog after a share ends, 0
     * reports a save, and 400 swaps the content for the failure view. Exceptions are swallowed and
     * false is returned, so an unknown code is ignored.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 200: {
                            loadingDialog.dismiss();
                        }
                        break;
                        case -1: {
                            loadingDialog.dismiss();
                        }
                        break;
                        // Sent by the save thread in shareLayoutClick once every download has been
                        // attempted.
                        case 0: {
                            ToastUtils.showCenter(ShareActivityV3_2.this, "保存成功");
                        }
                        break;

                        // Request failure: hides the content and the share bar and shows the retry
                        // fragment. The reload listener in initDataView reverses these three
                        // visibilities.
                        case 400: {
                            loadingDialog.dismiss();

                            scrollview_layout.setVisibility(View.GONE);
                            share_layout.setVisibility(View.GONE);
                            loadViewFailFragment.setVisibility(View.VISIBLE);

                        }
                        break;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    /**
     * Builds the selectable image models for a platform code. Code 21 yields a single checked
     * model from thumb. Every other code builds one model per small_images entry, sets its index,
     * and checks only the first; for example, three URLs give indexes 0, 1 and 2 with only 0
     * checked. An exception leaves the list as built so far, possibly empty.
     */
    private ArrayList<ShareAdapter_2.ImageModel> setImages(int type) {

        String goodImg = "";

        ArrayList<ShareAdapter_2.ImageModel> imageList = new ArrayList<>();

        // The int parameter shadows the String field type; only the parameter is read here.
        switch (type) {
            case 21: {

                try {
                    goodImg = String.valueOf(goods.get("thumb"));
                } catch (Exception e) {

                    try {
                        goodImg = String.valueOf(goods.get("good_image"));
                    } catch (Exception e1) {
                        goodImg = "";
                    }
                }

                try {
                    ShareAdapter_2.ImageModel model_45 = new ShareAdapter_2.ImageModel();
                    model_45.setImgUrl(goodImg);
                    model_45.setCheck(true);
                    imageList.add(model_45);
                } catch (Exception e) {

                }

            }
            break;
            case 31: {

                try {

                    ArrayList smallImg = (ArrayList) goods.get("small_images");

                    // An empty small_images list gets thumb added, so at least one image is
                    // offered. This adds to the list object stored inside goods itself. A missing
                    // small_images key makes smallImg null, the exception is caught, and the list
                    // stays empty.
                    if (smallImg.size() == 0) {
                        if (!TextUtils.isEmpty(String.valueOf(goods.get("thumb")))) {
                            smallImg.add(String.valueOf(goods.get("thumb")));
                        }
                    }

                    for (int i = 0; i < smallImg.size(); i++) {

                        ShareAdapter_2.ImageModel model = new ShareAdapter_2.ImageModel();

                        model.setImgUrl(String.valueOf(smallImg.get(i)));
                        model.setIndex(i);
                        if (i == 0) {
                            model.setCheck(true);
                        }
                        imageList.add(model);

                    }
                } catch (Exception e) {

                }
            }
            break;
            // Code 41 and every unknown code use the same logic as 31.
            case 41:
            default: {
                try {
                    ArrayList smallImg = (ArrayList) goods.get("small_images");
                    if (smallImg.size() == 0) {
                        if (!TextUtils.isEmpty(String.valueOf(goods.get("thumb")))) {
                            smallImg.add(String.valueOf(goods.get("thumb")));
                        }
                    }
                    for (int i = 0; i < smallImg.size(); i++) {
                        ShareAdapter_2.ImageModel model = new ShareAdapter_2.ImageModel();
                        model.setImgUrl(String.valueOf(smallImg.get(i)));
                        model.setIndex(i);
                        if (i == 0) {
                            model.setCheck(true);
                        }
                        imageList.add(model);

                    }
                } catch (Exception e) {

                }
            }
            break;
        }

        return imageList;
    }


    /**
     * Sends the product's price, coupon and commission fields to GoodService.getTaoBaoGoodsShare.
     * On success it stores the response's "data" map and renders it; on failure it posts 400. The
     * retry listener in initDataView calls it again with the same goods.
     */
    private void requestData(HashMap goods) {
        if (goods == null) {
            ToastUtils.showCenter(this, "获取数据失败");
            finish();
            return;
        }

        final String title = String.valueOf(goods.get("title"));
        String zk_final_price = String.valueOf(goods.get("zk_final_price"));
        // Falls back to origin_price when zk_final_price is empty or absent (String.valueOf then
        // yields "null").
        if (TextUtils.isEmpty(zk_final_price) || "null".equals(zk_final_price)) {
            zk_final_price = String.valueOf(goods.get("origin_price"));
        }
        String coupon_price = String.valueOf(goods.get("coupon_price"));
        String commission_money = String.valueOf(goods.get("commission_money"));
        final String coupon_url = String.valueOf(goods.get("coupon_url"));
        String tbk_pwd = "";

        // tbk_pwd is sent only for types 11 and 12; for other types it goes as an empty string.
        // For 41 the discount field is captured here for later share images.
        if ("11".equals(type) || "12".equals(type)) {
            tbk_pwd = String.valueOf(goods.get("tbk_pwd"));
        } else if ("41".equals(type)) {
            discount = String.valueOf(goods.get("discount"));
        }


        String description = String.valueOf(goods.get("description"));
        String num_iid = String.valueOf(goods.get("origin_id"));
        // num_iid here is a local read from origin_id; the field with the same name is set
        // separately in initDataViewYY.
        GoodService.getInstance(this).getTaoBaoGoodsShare(num_iid, type, title, zk_final_price, coupon_price, commission_money, coupon_url, tbk_pwd, description, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                // The result is passed to the main thread through handler.post before data or any
                // view is touched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        data = (HashMap) msg.get("data");
                        initDataViewYY(data);
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.sendEmptyMessage(400);
            }
        }, this));
    }


    /**
     * Renders the share response: title with platform icon, prices, commission, copy-button mode,
     * and the optional download, coupon, pwd and desc blocks. Any block whose value is empty or
     * "null" is hidden. It also fills the string fields later passed to getShareIamge. A null
     * response is ignored, leaving the views untouched and data null.
     */
    private void initDataViewYY(HashMap data) {
        if (data == null) {
            return;
        }
        type = String.valueOf(goods.get("type"));//11淘宝、12天猫 21京东 31拼多多 41唯品会 51考拉海购 61苏宁
        // Codes outside the list keep the default icon set here.
        int resId = R.mipmap.taobao_icon;
        if ("11".equals(type)) {
            resId = R.mipmap.taobao_icon;
        } else if ("12".equals(type)) {
            resId = R.mipmap.tianmao_icon;
        } else if ("21".equals(type)) {
            resId = R.mipmap.jidong_icon;
        } else if ("31".equals(type)) {
            resId = R.mipmap.pinduoduo_icon;

        } else if ("41".equals(type)) {
            resId = R.mipmap.wph_icon;
        } else if ("51".equals(type)) {
            resId = R.mipmap.kaola_small;
        } else if ("61".equals(type)) {
            resId = R.mipmap.suning_small;
        }

        // The icon is embedded as an img tag whose src is the resource id in decimal. The
        // ImageGetter below parses it back with Integer.parseInt and sizes the drawable to 16dp
        // square so it sits inline with the title text.
        String html = "<img src='" + resId + "'>" + data.get("title");
        title.setText(Html.fromHtml(html, new Html.ImageGetter() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String arg0) {
                int id = Integer.parseInt(arg0);
                Resources resources = getResources();
                Drawable drawable = resources.getDrawable(id, null);
                //注意此处的长款设为对应字体的长宽
                drawable.setBounds(0, 0,
                        ScreenTools.instance(ShareActivityV3_2.this).dip2px(16),
                        ScreenTools.instance(ShareActivityV3_2.this).dip2px(16));

                return drawable;
            }
        }, null));

        // origin_price is the response price, used for display. origin_price_temp is rebuilt from
        // the intent with the same zk_final_price to origin_price fallback as requestData, and it
        // goes into share images.
        origin_price = String.valueOf(data.get("price"));
        origin_price_temp = String.valueOf(goods.get("zk_final_price"));
        if (TextUtils.isEmpty(origin_price_temp) || "null".equals(origin_price_temp)) {
            origin_price_temp = String.valueOf(goods.get("origin_price"));
        }
        item_url_temp = String.valueOf(goods.get("coupon_url"));

        tv_before_price.setText(origin_price);
        tv_after_price.setText(String.valueOf(data.get("zk_price")));
        // A non-numeric type falls back to 11 here.
        int shopType = 11;
        try {
            shopType = Integer.valueOf(String.valueOf(goods.get("type")));
        } catch (Exception e) {

        }
        initShopLogoYY(data, shopType);
        // Runs after initShopLogoYY, so for type 21 the goodurl extra assigned there is replaced
        // by the response's coupon_url.
        item_url = String.valueOf(data.get("coupon_url"));
        num_iid = String.valueOf(goods.get("origin_id"));
        title_str = String.valueOf(goods.get("title"));
        thumb = String.valueOf(goods.get("thumb"));
        coupon_money = String.valueOf(goods.get("coupon_money"));
        coupon_price = String.valueOf(goods.get("coupon_price"));

        uid = String.valueOf(SharedPreferencesUtils.get(this, "USERID", ""));
        try {
            sales_num = String.valueOf(goods.get("volume"));
        } catch (Exception e) {

        }
        // A commission that Float.valueOf cannot parse counts as 0, which still passes the >= 0
        // test. For example, "null" shows as "null元". Only a negative number such as "-1" hides
        // top_coupon_money_layout.
        float yongJinMoney = 0f;

        String commission_money = "";
        try {
            commission_money = String.valueOf(goods.get("commission_money"));
            yongJinMoney = Float.valueOf(commission_money);
        } catch (Exception e) {
            yongJinMoney = 0f;
        }


        // The response's commission_money goes into zaisheng_txt, while the intent's value goes
        // into the reward line.
        String customService = String.valueOf(data.get("commission_money"));

        if (yongJinMoney >= 0f) {

            coupon_money_txt.setText("奖励预估收益:" + commission_money + "元");
            zaisheng_txt.setText(customService);

        } else {
            top_coupon_money_layout.setVisibility(View.GONE);

        }

        // The tag chosen here drives cope_tkl(): "0" copies pwd for types 11 and 12, and "1"
        // copies the coupon address for every other type.
        if ("11".equals(type) || "12".equals(type)) {
            cope_tkl.setText("仅复制淘口令");
            cope_tkl.setTag("0");
            tkl_checkbox_layout.setVisibility(View.VISIBLE);
        } else if ("41".equals(type)) {
            cope_tkl.setTag("1");
            cope_tkl.setText("仅复制地址");
            tkl_checkbox_layout.setVisibility(View.GONE);
        } else {
            cope_tkl.setTag("1");
            cope_tkl.setText("仅复制领券地址");
            tkl_checkbox_layout.setVisibility(View.GONE);
        }

        // With no download_url, both the block and its toggle box are hidden, so the toggle cannot
        // bring it back.
        String download_url = String.valueOf(data.get("download_url"));
        if (!TextUtils.isEmpty(download_url) && !"null".equals(download_url)) {
            downloadpath_txt.setText(download_url);
        } else {
            downloadpath_layout.setVisibility(View.GONE);
            show_path_box_layout.setVisibility(View.GONE);

        }

        if (TextUtils.isEmpty(item_url) || "null".equals(item_url)) {

            lingquan_txt.setVisibility(View.GONE);

        } else {
            lingquan_txt.setText(item_url);
        }

        String tsStr = String.valueOf(data.get("pwd"));

        if (TextUtils.isEmpty(tsStr) || "null".equals(tsStr)) {
            tishi_layout.setVisibility(View.GONE);
            tishi.setVisibility(View.GONE);
        } else {
            tishi.setText(tsStr);
        }
        String tjStr = String.valueOf(data.get("desc"));

        // An empty desc hides show_tjwa_box_layout as well, so its toggle disappears too. These
        // layout visibilities are what onFuzhiClick later reads.
        if (TextUtils.isEmpty(tjStr) || "null".equals(tjStr)) {

            tuijian_layout.setVisibility(View.GONE);
            show_tjwa_box_layout.setVisibility(View.GONE);
        } else {
            tuijian_txt.setText(tjStr);
        }


    }


    /**
     * Retry view taken from the layout in initDataView. If the lookup gives null, the 400 branch
     * of the handler throws inside its try and the exception is swallowed.
     */
    private LoadViewFailFragment loadViewFailFragment;

    /**
     * Wires up the retry fragment, the select-all box and the image adapter, and sets type from
     * goods. It runs before requestData, so the image strip is filled without waiting for the
     * network.
     */
    private void initDataView() {
        try {

            loadViewFailFragment = (LoadViewFailFragment) getSupportFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            if (null != loadViewFailFragment) {
                loadViewFailFragment.setTitleBarVisibility(View.VISIBLE);
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When ClickUtils.isFastClick returns false, the click is dropped; the
                        // same guard comes before most buttons.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }

                        if (!NetworkUtils.isNetWorkAvailable(ShareActivityV3_2.this)) {
                            ToastUtils.showCenter(ShareActivityV3_2.this, "网络异常，请检查网络连接");
                            return;
                        }

                        scrollview_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.VISIBLE);
                        loadViewFailFragment.setVisibility(View.GONE);

                        requestData(goods);
                    }

                });
            }

        } catch (Exception e) {

        }

        quanxuan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the box, which fires the box listener below.
                if (quanxuan_box.isChecked()) {
                    quanxuan_box.setChecked(false);
                } else {
                    quanxuan_box.setChecked(true);
                }

            }
        });
        // Checking the box checks every image and shows the full count. Unchecking clears every
        // image only when CHECK_TAG is true. Each run ends by setting CHECK_TAG back to true.
        quanxuan_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    for (int index = 0; index < goods_iamges.size(); index++) {
                        goods_iamges.get(index).setCheck(true);
                    }
                    selectImg_txt.setText("分享图片(已选择" + goods_iamges.size() + "张)");
                    adapter.notifyDataSetChanged();
                } else {


                    // CHECK_TAG is false when the uncheck came from the adapter listener reacting
                    // to one cleared image, so the other selections are kept. Example: three
                    // checked images, and the user clears the second. The adapter listener sets
                    // CHECK_TAG false and unchecks this box, this branch is skipped, two images
                    // stay checked, and CHECK_TAG returns to true.
                    if (CHECK_TAG) {

                        for (int index = 0; index < goods_iamges.size(); index++) {
                            goods_iamges.get(index).setCheck(false);
                        }
                        selectImg_txt.setText("分享图片(已选择0张)");
                        adapter.notifyDataSetChanged();
                    }
                }

                CHECK_TAG = true;
            }
        });

        // A missing extra ends the activity; the listeners above are attached but never run.
        if (goods == null) {
            ToastUtils.showCenter(this, "获取数据失败");
            finish();
        } else {
            try {

                // A non-numeric type throws inside Integer.valueOf and the exception is swallowed,
                // leaving the strip empty.
                goods_iamges.addAll(setImages(Integer.valueOf(String.valueOf(goods.get("type")))));
            } catch (Exception e) {

            }

            adapter = new ShareAdapter_2(this, goods, goods_iamges);
            // Recounts after each per-image toggle. The first unchecked image clears CHECK_TAG and
            // unchecks the select-all box without clearing the others; if no image is unchecked,
            // the box is checked. setChecked notifies only when the state changes, so if the box
            // is already unchecked, CHECK_TAG stays false until the box listener next fires.
            adapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int checkSize = 0;
                    for (int i = 0; i < goods_iamges.size(); i++) {
                        if (!goods_iamges.get(i).isCheck()) {
                            CHECK_TAG = false;
                            quanxuan_box.setChecked(false);
                            break;
                        } else {
                            checkSize = checkSize + 1;
                        }
                    }

                    if (checkSize == goods_iamges.size()) {
                        quanxuan_box.setChecked(true);
                    }

                    // The second loop counts every checked image, because the first loop stops at
                    // the first unchecked one. For example, checked, unchecked, checked gives 2.
                    int fugeixuanzhong = 0;
                    for (int k = 0; k < goods_iamges.size(); k++) {
                        if (goods_iamges.get(k).isCheck()) {
                            fugeixuanzhong = fugeixuanzhong + 1;
                        }
                    }
                    selectImg_txt.setText("分享图片(已选择" + fugeixuanzhong + "张)");
                }
            });
            // Horizontal strip. type is read again at the end so it is set before requestData
            // runs.
            RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(manager);
            listView.setAdapter(adapter);
            type = String.valueOf(goods.get("type"));//11淘宝、12天猫 21京东 31拼多多 41唯品会 51考拉海购 61苏宁
        }
        // Scrolls back to the top once setup is done.
        scrollview_layout.smoothScrollTo(0, 0);
    }


    /**
     * Each toggle box shows or hides one text block. onFuzhiClick reads these same visibilities to
     * decide which lines go into the copied text.
     */
    @OnCheckedChanged({R.id.show_path_box, R.id.show_shouyi_box, R.id.show_tjwa_box, R.id.show_tkl_box})
    public void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.show_path_box: {

                if (isChecked) {
                    downloadpath_layout.setVisibility(View.VISIBLE);
                } else {
                    downloadpath_layout.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.show_shouyi_box: {

                if (isChecked) {
                    zaisheng_layout.setVisibility(View.VISIBLE);
                } else {
                    zaisheng_layout.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.show_tjwa_box: {

                if (isChecked) {
                    tuijian_layout.setVisibility(View.VISIBLE);
                } else {
                    tuijian_layout.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.show_tkl_box: {

                if (isChecked) {
                    tishi_layout.setVisibility(View.VISIBLE);
                } else {
                    tishi_layout.setVisibility(View.GONE);
                }
            }
            break;
        }
    }


    /**
     * Writes a copy hint into tishi from goods for codes 11, 12 and 31, and from the goodurl
     * intent extra for 21, where it also sets item_url. Other codes leave tishi unchanged.
     */
    public void initShopLogo(int shopType) {
        switch (shopType) {
            case 11: {
                tishi.setText("复制这条信息," + goods.get("tbk_pwd") + ",打开手机淘宝即可查看");
            }
            break;
            case 12: {
                tishi.setText("复制这条信息," + goods.get("tbk_pwd") + ",打开手机淘宝即可查看");
            }
            break;
            case 21: {
                tishi.setText("复制这条信息," + getIntent().getStringExtra("goodurl") + ",打开链接即可查看");
                item_url = getIntent().getStringExtra("goodurl");
            }
            break;
            case 31: {
                tishi.setText("复制这条信息," + goods.get("coupon_url") + ",打开链接即可查看");
            }
            break;
        }
    }

    /**
     * Response-based counterpart. For codes 11, 12, 21 and 31, tishi shows data's pwd, and 21 also
     * takes item_url from the goodurl extra, which initDataViewYY later overwrites. Other codes
     * leave tishi for initDataViewYY to fill.
     */
    public void initShopLogoYY(HashMap data, int shopType) {
        switch (shopType) {
            case 11: {
                tishi.setText(String.valueOf(data.get("pwd")));
            }
            break;
            case 12: {
                tishi.setText(String.valueOf(data.get("pwd")));
            }
            break;
            case 21: {
                tishi.setText(String.valueOf(data.get("pwd")));
                item_url = getIntent().getStringExtra("goodurl");
            }
            break;
            case 31: {
                tishi.setText(String.valueOf(data.get("pwd")));
            }
            break;
        }
    }



    /**
     * Starts false. The adapter listener sets it false just before unchecking the select-all box,
     * and every run of the box listener sets it back to true.
     */
    private boolean CHECK_TAG = false;

    /**
     * Handles every share button. It first turns the checked images into URLs: the first checked
     * image is replaced by a share-image URL from getShareIamge, built from the price fields, and
     * later checked images stay as raw URLs. For example, images A, B and C with B and C checked
     * give [share image for B, C]. The list is built even for buttons that do not use it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.qq_layout, R.id.bc_layout, R.id.auto_send_paidui_layout,R.id.auto_send_pyq_layout,R.id.auto_send_chadui_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout})
    public void shareLayoutClick(View view) {
        //获取列表
        ArrayList<ShareAdapter_2.ImageModel> list = adapter.getList();
        final ArrayList<String> iamges = new ArrayList<>();
        boolean CHECK_ONCE = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {

                if (!CHECK_ONCE) {
                    iamges.add(GoodService.getInstance(this).getShareIamge(num_iid, item_url_temp, type, title_str, list.get(i).getImgUrl(), coupon_money, coupon_price, origin_price_temp, uid, discount, sales_num));
                    CHECK_ONCE = true;
                } else {
                    iamges.add(list.get(i).getImgUrl());
                }
            }
        }
        switch (view.getId()) {
            // Auto-send uses only num_iid and type. Success shows a toast through handler.post;
            // failure does nothing.
            case R.id.auto_send_pyq_layout: {
                FaDanService.getInstance(this).sendToPyq(num_iid, type, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                com.by.yuquan.base.ToastUtils.showCenter(ShareActivityV3_2.this,"发送成功");
                            }
                        });

                    }

                    @Override
                    public void fail(HashMap data) {
                    }
                });
            }
            break;
            // Group auto-send dialogs; they differ only in the final "1" or "2" argument.
            case R.id.auto_send_chadui_layout:{
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(ShareActivityV3_2.this,num_iid,type,"1");
            }
            break;
            case R.id.auto_send_paidui_layout:{
                ShoppingDetailShareUtils.showShareAutoSelectGroupDialog(ShareActivityV3_2.this,num_iid,type,"2");
            }
            break;
            case R.id.qq_layout: {
                if (!ClickUtils.isFastClick())
                    return;
                // Image shares need at least one checked image. share() shows the loading dialog,
                // and the 200 or -1 message closes it.
                if (iamges.size() == 0) {
                    ToastUtils.showCenter(this, "至少选择一张图片");
                    return;
                }
                share(0, String.valueOf(goods.get("title")), iamges, "qq");

            }
            break;
            case R.id.pyq_layout: {
                if (!ClickUtils.isFastClick())
                    return;
                if (iamges.size() == 0) {
                    ToastUtils.showCenter(this, "至少选择一张图片");
                    return;
                }

                // Beyond the emptiness check, this sends one image built from thumb rather than
                // from a selected image. The dialog guard stops repeat taps while a share is
                // running.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.show();

                String wxImg = GoodService.getInstance(this).getShareIamge(num_iid, item_url_temp, type, title_str, thumb, coupon_money, coupon_price, origin_price_temp, uid, discount, sales_num);
                ShareUtils.getInstance(ShareActivityV3_2.this).shareImageToWx(wxImg, String.valueOf(goods.get("title")), String.valueOf(goods.get("title")), 1, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(200);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(-1);
                    }
                });
            }
            break;

            case R.id.weinxin_layout: {
                if (!ClickUtils.isFastClick())
                    return;
                if (iamges.size() == 0) {
                    ToastUtils.showCenter(this, "至少选择一张图片");
                    return;
                }
                share(0, String.valueOf(goods.get("title")), iamges, "wchat");

            }
            break;

            case R.id.qqkongjian_layout: {
                if (!ClickUtils.isFastClick())
                    return;
                // Mini-program mode depends on the label text set by initView. The path is
                // goods_detail plus type and goodid: goods_detail "p/d" with goodid 7 gives
                // "p/d?type=2&id=7" for code 21 and "p/d?type=1&id=7" for 31. Other codes send
                // nothing.
                if ("小程序".equals(qq_kongjian_txt.getText())) {
                    String appID = String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX"));

                    String titlePlus = String.valueOf(goods.get("title"));
                    String describe = String.valueOf(goods.get("description"));
                    String goodId = String.valueOf(goods.get("goodid"));


                    // title_str from initDataViewYY takes priority over the raw goods title when
                    // it is set, and a "null" description becomes an empty string.
                    if (!TextUtils.isEmpty(title_str) && !"null".equals(title_str)) {
                        titlePlus = title_str;
                    }

                    String imgUrl = "";

                    // The first image of the strip is used whether or not it is checked.
                    if (list != null && list.size() > 0) {
                        imgUrl = list.get(0).getImgUrl();
                    }

                    if ("null".equals(describe)) {
                        describe = "";
                    }
                    String path_xcx = String.valueOf(AppApplication.WX_XCX_CONFIG.get("goods_detail"));

                    if ("21".equals(type)) {

                        StringBuffer stringBuffer = new StringBuffer(path_xcx);
                        stringBuffer.append("?type=2&id=").append(goodId);

                        ShareUtils.getInstance(ShareActivityV3_2.this).shareToXcx(appID, stringBuffer.toString(), imgUrl, "", titlePlus, describe);
                    } else if ("31".equals(type)) {

                        StringBuffer stringBuffer = new StringBuffer(path_xcx);
                        stringBuffer.append("?type=1&id=").append(goodId);

                        ShareUtils.getInstance(ShareActivityV3_2.this).shareToXcx(appID, stringBuffer.toString(), imgUrl, "", titlePlus, describe);
                    }


                } else {

                    if (iamges.size() == 0) {
                        ToastUtils.showCenter(this, "至少选择一张图片");
                        return;
                    }
                    share(1, String.valueOf(goods.get("title")), iamges, "qq_zone");
                }

            }
            break;

            // Save first copies the text through onFuzhiClick. It then downloads every selected
            // URL on a worker thread with Tools.saveImageToSdCard, counting non-null results as
            // saved in s and null results as failed in e.
            case R.id.bc_layout: {

                if (!ClickUtils.isFastClick())
                    return;

                onFuzhiClick();

                if (iamges.size() == 0) {
                    ToastUtils.showCenter(this, "至少选择一张图片");
                    return;
                }

                if (iamges.size() == 0) {
                    ToastUtils.showCenter(this, "未选择保存图片");
                    return;
                }
                ToastUtils.showCenter(this, "开始下载");
                new Thread() {

                    int s = 0;
                    int e = 0;

                    final ArrayList<String> dwonImg = iamges;

                    @Override
                    public void run() {

                        for (int i = 0; i < dwonImg.size(); i++) {
                            String downImg = dwonImg.get(i);
                            String img = Tools.saveImageToSdCard(ShareActivityV3_2.this, downImg, "");
                            if (img != null) {
                                s++;
                            } else {
                                e++;
                            }
                        }
                        // Code 0 goes back through handler so the toast runs on the main thread;
                        // arg1 and arg2 carry the saved and failed counts.
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = s;
                        message.arg2 = e;
                        handler.sendMessage(message);

                        super.run();
                    }
                }.start();
            }
            break;
            case R.id.down_copy_wenan_layout: {

                onFuzhiClick();
            }
            break;


        }
    }

    /**
     * Copies one string: pwd when the tag is "0", otherwise coupon_url cut after the first "】"
     * when text follows it. For example, "【A】B" gives "B" and "A】B】C" gives "B". A string ending
     * in "】" is kept whole, because split drops the trailing empty part.
     */
    @OnClick(R.id.cope_tkl)
    public void cope_tkl() {
        if (!ClickUtils.isFastClick())
            return;
        if (data == null) {
            ToastUtils.showCenter(this, "文案获取中...");
            return;
        }
        String copTag = String.valueOf(this.cope_tkl.getTag());

        String tklurl = "";
        if ("0".equals(copTag)) {
            tklurl = String.valueOf(data.get("pwd"));
        } else {
            tklurl = String.valueOf(data.get("coupon_url"));
            if (tklurl.contains("】")) {
                String[] urlArray = tklurl.split("】");
                if (urlArray.length > 1) {
                    tklurl = urlArray[1];
                }
            }
        }
        // Replaces the whole primary clip with a single plain-text item labelled "text".
        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        ClipData clipData = ClipData.newPlainText("text", tklurl);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showCenter(ShareActivityV3_2.this, "复制成功");
    }


    /**
     * Runs one image share through ShareManagerUtils.setShareImage; the int type shadows the field
     * and is 0 from the qq and wchat buttons and 1 from qq_zone. The showing loading dialog acts
     * as a lock: a second call while it is up returns at once, and only the 200 or -1 message from
     * the callbacks closes it.
     */
    private void share(int type, String title, ArrayList<String> iamges, String shareType) {

        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
        PermissionUtils.checkPermission(this);
        ShareManagerUtils managerUtils = new ShareManagerUtils(this);
        managerUtils.setShareImage(type, iamges, title, shareType, new ShareManager.ShareLister() {
            @Override
            public void success() {
                handler.sendEmptyMessage(200);
            }

            @Override
            public void fail() {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Copies the share text to the clipboard as CRLF-separated lines. The order is title, price,
     * zk_price, then commission_money if zaisheng_layout is visible, download_url if
     * downloadpath_layout is visible, coupon_url always, and pwd if tishi_layout is visible. Last
     * comes a dashed line and desc if tuijian_layout is visible. Every type branch builds the same
     * text.
     */
    @OnClick(R.id.fuzhi_layout)
    public void onFuzhiClick() {

        if (!ClickUtils.isFastClick())
            return;

        if (data == null) {
            ToastUtils.showCenter(this, "文案获取中...");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(ShareActivityV3_2.this.CLIPBOARD_SERVICE);
        int shopType = 11;
        shopType = Integer.valueOf(String.valueOf(goods.get("type")));
        switch (shopType) {
            case 11: {


                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.get("title") + "\r\n");
                stringBuffer.append(data.get("price") + "\r\n");
                stringBuffer.append(data.get("zk_price") + "\r\n");
                if (zaisheng_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("commission_money") + "\r\n");
                }
                if (downloadpath_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("download_url") + "\r\n");
                }
                stringBuffer.append(data.get("coupon_url") + "\r\n");
                if (tishi_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("pwd") + "\r\n");

                }
                if (tuijian_layout.getVisibility() == View.VISIBLE) {
                    // desc goes last, with no trailing line break.
                    stringBuffer.append("-------------------" + "\r\n");
                    stringBuffer.append(String.valueOf(data.get("desc")));
                }

                cmb.setPrimaryClip(ClipData.newPlainText("text", stringBuffer.toString()));

            }
            break;
            case 12: {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.get("title") + "\r\n");
                stringBuffer.append(data.get("price") + "\r\n");
                stringBuffer.append(data.get("zk_price") + "\r\n");
                if (zaisheng_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("commission_money") + "\r\n");

                }
                if (downloadpath_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("download_url") + "\r\n");
                }
                stringBuffer.append(data.get("coupon_url") + "\r\n");
                if (tishi_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("pwd") + "\r\n");

                }
                if (tuijian_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append("-------------------" + "\r\n");
                    stringBuffer.append(String.valueOf(data.get("desc")));
                }

                cmb.setPrimaryClip(ClipData.newPlainText("text", stringBuffer.toString()));

            }
            break;
            case 21: {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.get("title") + "\r\n");
                stringBuffer.append(data.get("price") + "\r\n");
                stringBuffer.append(data.get("zk_price") + "\r\n");
                if (zaisheng_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("commission_money") + "\r\n");

                }
                if (downloadpath_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("download_url") + "\r\n");
                }
                stringBuffer.append(data.get("coupon_url") + "\r\n");
                if (tishi_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("pwd") + "\r\n");

                }
                if (tuijian_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append("-------------------" + "\r\n");
                    stringBuffer.append(String.valueOf(data.get("desc")));
                }

                cmb.setPrimaryClip(ClipData.newPlainText("text", stringBuffer.toString()));

            }
            break;

            case 31: {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.get("title") + "\r\n");
                stringBuffer.append(data.get("price") + "\r\n");
                stringBuffer.append(data.get("zk_price") + "\r\n");
                if (zaisheng_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("commission_money") + "\r\n");

                }
                if (downloadpath_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("download_url") + "\r\n");
                }
                stringBuffer.append(data.get("coupon_url") + "\r\n");
                if (tishi_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("pwd") + "\r\n");

                }
                if (tuijian_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append("-------------------" + "\r\n");
                    stringBuffer.append(String.valueOf(data.get("desc")));
                }

                cmb.setPrimaryClip(ClipData.newPlainText("text", stringBuffer.toString()));

            }
            break;
            // Code 41 and every other code fall into this branch, so each numeric type reaches a
            // copy.
            case 41:
            default: {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.get("title") + "\r\n");
                stringBuffer.append(data.get("price") + "\r\n");
                stringBuffer.append(data.get("zk_price") + "\r\n");
                if (zaisheng_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("commission_money") + "\r\n");

                }
                if (downloadpath_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("download_url") + "\r\n");
                }
                stringBuffer.append(data.get("coupon_url") + "\r\n");
                if (tishi_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(data.get("pwd") + "\r\n");
                }
                if (tuijian_layout.getVisibility() == View.VISIBLE) {
                    stringBuffer.append("-------------------" + "\r\n");
                    stringBuffer.append(String.valueOf(data.get("desc")));
                }
                cmb.setPrimaryClip(ClipData.newPlainText("text", stringBuffer.toString()));
            }
            break;
        }


        // Shown after whichever branch ran, since the default branch catches every code not
        // listed.
        ToastUtils.showCenter(this, "复制成功");
    }
}
