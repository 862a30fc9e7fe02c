/*
 * Turns a list of collected-goods rows (each a HashMap) into RecyclerView cards, reading fields
 * one way for rows whose "model" is "tbk", another for "wph", and from a nested info.goods map for
 * every other model. In edit mode each card shows a checkbox, and the selection is held in two
 * places that are kept in step: the "isChecked" entry inside each row map and the position-keyed
 * selectDataNum map, whose size is reported through OnSelectedLister. Outside edit mode a tap
 * opens a detail screen. For tbk types 11, 12, 21 and unknown codes it first calls getGoodsInfo,
 * whose network result is passed to the Handler built in the constructor, and that Handler starts
 * the activity. The adapter writes "isChecked" and "origin_id" back into the caller's row maps.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopKaoLaInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopSuNingInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.ShopWphInfoActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the caller's own list object; the constructor stores the reference, so rows added
 * or changed by the caller show after a notify call.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    /**
     * Row maps are read by string key and also written to, since the adapter stores "isChecked"
     * and sometimes "origin_id" in them.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private Context context;
    /**
     * When true, cards show a checkbox and a tap toggles selection instead of navigating.
     */
    private boolean isEdit = false;
    /**
     * When true, every bind in edit mode marks all rows as selected.
     */
    private boolean isSelectAll = false;
    private LayoutInflater mInflater;
    /**
     * Raw map from Integer adapter position to row map; its size is the selected count sent to the
     * listener, and putting the same position again leaves the count unchanged.
     */
    private HashMap selectDataNum = new HashMap();
    private OnSelectedLister onSelectedLister;
    /**
     * Created with the constructor that takes no Looper, so it is bound to the Looper of the
     * thread that builds the adapter; getGoodsInfo results are delivered through it.
     */
    private Handler handler;

    /**
     * The list is stored as given, not copied; if initHandler throws, the exception is ignored and
     * handler stays null.
     */
    public CollectionAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        try {
            initHandler();
        } catch (Exception e) {
        }

    }

    /**
     * Clears only the position map; rows still flagged "1" are put back the next time they are
     * bound in edit mode.
     */
    public void reSetSelectNumber() {
        selectDataNum.clear();
    }

    public void setOnSelectedLister(OnSelectedLister onSelectedLister) {
        this.onSelectedLister = onSelectedLister;
    }

    @NonNull
    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder vh = new CollectionAdapter.ViewHolder(
                mInflater.inflate(AdapterUtils.getGoodListLayout(), viewGroup, false));
        return vh;
    }

    /**
     * msg.what is the shop type code parsed from getGoodsInfo's type string and msg.obj is the
     * first entry of the response's data list; code 21 opens ShopJingDongInfoactivity, 31 does
     * nothing, and every other code opens ShopTaobaoInfoactivity.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 21:// 京东
                        if (!TextUtils.isEmpty(String.valueOf(msg.obj))) {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, ShopJingDongInfoactivity.class);
                            intent1.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent1);
                        }
                        break;
                    case 31:// 拼多多
                        break;
                    default:// 淘宝
                        if (!TextUtils.isEmpty(String.valueOf(msg.obj))) {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, ShopTaobaoInfoactivity.class);
                            intent1.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent1);
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run afterwards, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAdapter.ViewHolder viewHolder, int i) {
        viewHolder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Holders are recycled and the branches below hide some of these views, so each bind first
        // restores the defaults; otherwise a view hidden for an earlier row would stay hidden.
        viewHolder.shopName_layout.setVisibility(View.INVISIBLE);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.yuguzhuang.setVisibility(View.VISIBLE);
        viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
        viewHolder.goods_coupon_money.setVisibility(View.VISIBLE);
        viewHolder.goods_coupon_money_layout.setVisibility(View.VISIBLE);
        viewHolder.good_yishou.setVisibility(View.VISIBLE);
        //判断是否在编辑模式下
        viewHolder.collectiond_checkbox.setOnClickListener(new MyOnClickListener(i, viewHolder.collectiond_checkbox));

        if (isEdit) {
            viewHolder.collectiond_checkbox.setVisibility(View.VISIBLE);
            //判断是否选中了全部
            if (isSelectAll) {
                // Select-all puts every position into the map on every bind, so the reported count
                // equals list.size(); for example, with 5 rows each bind reports 5.
                for (int k = 0; k < list.size(); k++) {
                    selectDataNum.put(k, list.get(k));
                }
                list.get(i).put("isChecked", "1");
                viewHolder.collectiond_checkbox.setChecked(true);
                viewHolder.collectiond_checkbox.setTag("1");
                if (onSelectedLister != null) {
                    onSelectedLister.onselected(0, selectDataNum.size());
                }

            } else {
                //判断是否选中
                String isChecked = "0";
                try {
                    // A missing key gives the string "null", which is not "1", so the row is
                    // treated as unchecked.
                    isChecked = String.valueOf(list.get(i).get("isChecked"));
                } catch (Exception e) {
                }
                if ("1".equals(isChecked)) {
                    // Re-adding on bind keeps the map in line with the row flags after
                    // reSetSelectNumber or recycling.
                    selectDataNum.put(i, list.get(i));
                    viewHolder.collectiond_checkbox.setTag("1");
                    viewHolder.collectiond_checkbox.setChecked(true);
                } else {
                    viewHolder.collectiond_checkbox.setTag("0");
                    viewHolder.collectiond_checkbox.setChecked(false);
                }
                if (onSelectedLister != null) {
                    onSelectedLister.onselected(0, selectDataNum.size());
                }
            }
        } else {
            // Leaving edit mode only hides the checkbox; the row flags and the map are kept.
            viewHolder.collectiond_checkbox.setVisibility(View.GONE);
        }

        // Shop type code, one of the values handled by setShoFormLogo (11, 12, 21, 31, 41, 51,
        // 61); parse failures fall back to 11.
        int shopType;
        // For "tbk" rows every field is read from the top level of the row map.
        if ("tbk".equals(String.valueOf(list.get(i).get("model")))) {
            try {
                RequestOptions options =
                        RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(3)))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
                // A GlideUrl with an empty header set; a missing "good_image" becomes the text
                // "null" through String.valueOf and is passed on as the URL.
                GlideUrl girlUrl = new GlideUrl(
                        String.valueOf(list.get(i).get("good_image")),
                        new LazyHeaders.Builder()
                                .build()
                );
                Glide.with(context)
                        .load(girlUrl)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))//占位图
                        .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
                        .into(viewHolder.good_logo);
            } catch (Exception e) {

            }

            try {
                // Parsing through Double accepts both "21" and "21.0" (giving 21); a missing value
                // turns into "null", which throws, and the catch picks 11.
                shopType = Double.valueOf(String.valueOf(list.get(i).get("type"))).intValue();

            } catch (Exception e) {
                shopType = 11;
            }

            // The icon's resource id is written as the src of an img tag so that the ImageGetter
            // below can draw it in front of the title; for example, type 21 yields the id of
            // jidong_icon.
            int urlimg = setShoFormLogo(shopType);
            String goodFullName = "<img src='" + urlimg + "'/>" + list.get(i).get("title");
            // Html.fromHtml calls the getter once for each img tag, and the title text is parsed
            // as HTML as well.
            Spanned sp = Html.fromHtml(goodFullName, new Html.ImageGetter() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public Drawable getDrawable(String source) {
                    // The source string is the decimal resource id inserted above.
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = context.getResources().getDrawable(id, null);
                    // A 14dp square keeps the icon in line with the title text.
                    d.setBounds(0, 0, ScreenTools.instance(context).dip2px(14), ScreenTools.instance(context).dip2px(14));
                    return d;
                }
            }, null);
            viewHolder.goods_title.setText(sp);
            viewHolder.home_tuijian_jiage.setText(String.valueOf(list.get(i).get("coupon_price")));
            viewHolder.home_tuijian_sc_jiage.setText("￥" + list.get(i).get("origin_price"));
            viewHolder.good_yishou.setText("已售" + list.get(i).get("sales_num"));
            String levelCommission;
            String showCouponMoney;
            // The coupon view's tag separates layout variants: "version_1" puts the unit after the
            // amount, and any other tag puts a label and currency sign before it; type 51 shows
            // "discount" in both.
            if ("version_1".equals(String.valueOf(viewHolder.goods_coupon_money.getTag()))) {
                if (shopType == 51) {
                    showCouponMoney = list.get(i).get("discount") + "折";
                    viewHolder.goods_coupon_money.setText(showCouponMoney);
                } else {
                    showCouponMoney = list.get(i).get("coupon_money") + "元券";
                    viewHolder.goods_coupon_money.setText(showCouponMoney);
                }
            } else {
                if (shopType == 51) {
                    showCouponMoney = list.get(i).get("discount") + "折";
                    viewHolder.goods_coupon_money.setText(showCouponMoney);
                } else {
                    showCouponMoney = "券￥" + list.get(i).get("coupon_money");
                    viewHolder.goods_coupon_money.setText(showCouponMoney);
                }
            }
            levelCommission = String.valueOf(list.get(i).get("commission_money"));
            showCouponMoney = "预估赚￥" + levelCommission;
            viewHolder.yuguzhuang.setText(showCouponMoney);

            // Quotes are stripped first, so a value of "\"2.50\"" becomes 2.50.
            levelCommission = String.valueOf(list.get(i).get("level_commission_money"));
            levelCommission = levelCommission.replace("\"", "");
            // The upgrade amount is shown only when it is not empty, not 0, 0.0 or 0.00, and not
            // the same text as commission_money; with commission 1.20, a level of 2.50 is shown
            // and a level of 1.20 hides the view.
            if (!TextUtils.isEmpty(levelCommission) && !"0".equals(levelCommission) && !String.valueOf(list.get(i).get("commission_money")).equals(levelCommission) && !"0.0".equals(levelCommission) && !"0.00".equals(levelCommission)) {
                showCouponMoney = "升级赚￥" + levelCommission;
                viewHolder.shengjizhuang.setText(showCouponMoney);
            } else {
                viewHolder.shengjizhuang.setVisibility(View.GONE);
            }
        } else if ("wph".equals(String.valueOf(list.get(i).get("model")))) {
            RequestOptions options =
                    RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(3)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
            String imgUrl = String.valueOf(list.get(i).get("good_image"));
            // For an empty URL the failure drawable is set as the background and no load is
            // started.
            if (TextUtils.isEmpty(imgUrl)) {
                viewHolder.good_logo.setBackground(ImageUtils.getFailure_img(context, R.mipmap.default_img));
            } else {
                GlideUrl girlUrl = new GlideUrl(
                        imgUrl,
                        new LazyHeaders.Builder()
                                .build()
                );
                Glide.with(context)
                        .load(girlUrl)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))//占位图
                        .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
                        .into(viewHolder.good_logo);
            }

            try {
                shopType = Double.valueOf(String.valueOf(list.get(i).get("type"))).intValue();
            } catch (Exception e) {
                shopType = 11;
            }

            int urlimg = setShoFormLogo(shopType);
            String goodFullName = "<img src='" + urlimg + "'/>" + list.get(i).get("title");
            Spanned sp = Html.fromHtml(goodFullName, new Html.ImageGetter() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = context.getResources().getDrawable(id, null);
                    d.setBounds(0, 0, ScreenTools.instance(context).dip2px(14), ScreenTools.instance(context).dip2px(14));
                    return d;
                }
            }, null);
            viewHolder.goods_title.setText(sp);
            viewHolder.home_tuijian_jiage.setText(String.valueOf(list.get(i).get("coupon_price")));
            viewHolder.home_tuijian_sc_jiage.setText("￥" + list.get(i).get("origin_price"));
            // Types 51 and 61 hide the sales count here, but the GONE set just below applies to
            // every wph row whatever its type.
            if (shopType == 51 || shopType == 61) {
                viewHolder.good_yishou.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.good_yishou.setText("已售" + list.get(i).get("sales_num"));
            }

            viewHolder.good_yishou.setVisibility(View.GONE);
            // For wph rows coupon_money is shown with the discount unit instead of a currency
            // amount.
            String showCouponMoney = list.get(i).get("coupon_money") + "折";
            viewHolder.goods_coupon_money.setText(showCouponMoney);
            String levelCommission;
            levelCommission = String.valueOf(list.get(i).get("commission_money"));

            showCouponMoney = "预估赚￥" + levelCommission;
            viewHolder.yuguzhuang.setText(showCouponMoney);

            levelCommission = String.valueOf(list.get(i).get("level_commission_money"));
            levelCommission = levelCommission.replace("\"", "");
            if (!TextUtils.isEmpty(levelCommission) && !"0".equals(levelCommission) && !String.valueOf(list.get(i).get("commission_money")).equals(levelCommission) && !"0.0".equals(levelCommission) && !"0.00".equals(levelCommission)) {
                showCouponMoney = "升级赚￥" + levelCommission;
                viewHolder.shengjizhuang.setText(showCouponMoney);
            } else {
                viewHolder.shengjizhuang.setVisibility(View.GONE);
            }
        } else {
            try {
                // Other models keep their data under info.goods; a missing level or a wrong type
                // throws, the catch swallows it, and the remaining setters in this block are
                // skipped.
                HashMap goods = (HashMap) ((HashMap) list.get(i).get("info")).get("goods");
                RequestOptions options =
                        RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(3)))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
                GlideUrl girlUrl = new GlideUrl(
                        String.valueOf(goods.get("thumb")),
                        new LazyHeaders.Builder()
                                .build()
                );
                Glide.with(context)
                        .load(girlUrl)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))//占位图
                        .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
                        .into(viewHolder.good_logo);

                String goods_name = String.valueOf(goods.get("goodsName"));
                // A missing name hides the card's view, but the row still counts in getItemCount.
                if (TextUtils.isEmpty(goods_name) || "null".equals(goods_name)) {
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                // These rows carry no commission or coupon data, so those views are hidden.
                viewHolder.yuguzhuang.setVisibility(View.INVISIBLE);
                viewHolder.shengjizhuang.setVisibility(View.INVISIBLE);
                viewHolder.goods_coupon_money.setVisibility(View.INVISIBLE);
                viewHolder.goods_coupon_money_layout.setVisibility(View.INVISIBLE);
                viewHolder.goods_title.setText(goods_name);
                viewHolder.home_tuijian_jiage.setText(String.valueOf(goods.get("spe_price")));
                viewHolder.home_tuijian_sc_jiage.setText("￥" + goods.get("marketprice"));
                viewHolder.good_yishou.setText("已售" + goods.get("sales"));
            } catch (Exception e) {
            }
            // Every row outside tbk and wph gets type 11, which is what the share button receives.
            shopType = 11;

        }
        // shopType is assigned in several branches, so a final copy is needed before the anonymous
        // listeners below can capture it.
        final int fromType = shopType;


        //每条item点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a tap flips the map entry, the checkbox, its tag and the row flag
                // together, reports the new count, and returns before any navigation.
                if (isEdit) {
                    //先判断是否选中
                    if (viewHolder.collectiond_checkbox.isChecked()) {
                        selectDataNum.remove(i);
                        viewHolder.collectiond_checkbox.setChecked(false);
                        viewHolder.collectiond_checkbox.setTag("0");
                        list.get(i).put("isChecked", "0");
                    } else {
                        selectDataNum.put(i, list.get(i));
                        viewHolder.collectiond_checkbox.setChecked(true);
                        viewHolder.collectiond_checkbox.setTag("1");
                        list.get(i).put("isChecked", "1");
                    }
                    if (onSelectedLister != null) {
                        onSelectedLister.onselected(0, selectDataNum.size());
                    }
                    return;
                }
                // 根据model判断跳转到原生页面还是h5页面
                if ("tbk".equals(String.valueOf(list.get(i).get("model")))) {
                    Intent intent = new Intent();
                    String origin_id;
                    switch (fromType) {
                        case 11:
                        case 12:// 淘宝
                            // origin_id is preferred; when it is missing (the "null" string)
                            // goodsId is used instead.
                            origin_id = String.valueOf(list.get(i).get("origin_id"));
                            if (TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
                                origin_id = String.valueOf(list.get(i).get("goodsId"));
                            }
                            // The detail page opens only after getGoodsInfo gets a response,
                            // through the handler; the type string becomes msg.what.
                            getGoodsInfo(String.valueOf(fromType), origin_id);
                            break;
                        case 21:// 京东
                            origin_id = String.valueOf(list.get(i).get("origin_id"));
                            if (TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
                                origin_id = String.valueOf(list.get(i).get("goodsId"));
                            }
                            getGoodsInfo(String.valueOf(fromType), origin_id);
                            break;
                        case 31:// 拼多多
                            // Type 31 opens its detail activity straight away with the whole row
                            // map.
                            intent.setClass(context, ShopPddInfoactivity.class);
                            intent.putExtra("good", list.get(i));
                            context.startActivity(intent);
                            break;
                        case 41://唯品会
                            // Types 41, 51 and 61 copy goodsId into origin_id in the shared row
                            // before launch; a missing goodsId is stored as the string "null".
                            list.get(i).put("origin_id", String.valueOf(list.get(i).get("goodsId")));
                            intent.setClass(context, ShopWphInfoActivity.class);
                            intent.putExtra("good", list.get(i));
                            context.startActivity(intent);
                            break;
                        case 51://网易考拉
                            list.get(i).put("origin_id", String.valueOf(list.get(i).get("goodsId")));
                            intent.setClass(context, ShopKaoLaInfoactivity.class);
                            intent.putExtra("good", list.get(i));
                            context.startActivity(intent);
                            break;
                        case 61:// 苏宁
                            list.get(i).put("origin_id", String.valueOf(list.get(i).get("goodsId")));
                            intent.setClass(context, ShopSuNingInfoactivity.class);
                            intent.putExtra("good", list.get(i));
                            context.startActivity(intent);
                            break;
                        default:// 淘宝
                            // Unknown codes have no goodsId fallback; the handler then routes them
                            // to ShopTaobaoInfoactivity.
                            getGoodsInfo(String.valueOf(fromType), String.valueOf(list.get(i).get("origin_id")));
                            break;
                    }
                } else if ("wph".equals(String.valueOf(list.get(i).get("model")))) {
                    Intent intent = new Intent();
                    // wph rows open ShopWphInfoActivity whatever their type code.
                    intent.setClass(context, ShopWphInfoActivity.class);
                    intent.putExtra("good", list.get(i));
                    context.startActivity(intent);
                } else {
                    try {
                        HashMap goods = (HashMap) ((HashMap) list.get(i).get("info")).get("goods");
                        Intent mIntent = new Intent(context, AutoWebViewActivity1.class);
                        // The web page URL is BASE_HTML_URL plus the homeDetail path, with the
                        // nested goods id as the title parameter; any failure is swallowed and the
                        // tap does nothing.
                        String url = Url.getInstance().BASE_HTML_URL + "/mall/homeDetail?title=" + goods.get("id");
                        mIntent.putExtra("url", url);
                        context.startActivity(mIntent);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // 自动分享处理
        viewHolder.share_iamge_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes origin_id and the type code; rows without origin_id send the string
                // "null".
                AdapterUtils.startAutoShareDialog(context,String.valueOf(list.get(i).get("origin_id")),String.valueOf(fromType));
            }
        });
        // The share button shows only when FADAN_OPEN renders as exactly "1": an Integer 1
        // matches, while a Double 1.0 becomes "1.0" and does not.
        if (AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
            viewHolder.share_iamge_auto.setVisibility(View.VISIBLE);
        } else {
            viewHolder.share_iamge_auto.setVisibility(View.GONE);
        }
    }


    /**
     * 查询商品详情，成功后交给handler跳转到详情页
     * @param type 商品来源类型
     * @param goods_id 商品id
     */
    private void getGoodsInfo(final String type, String goods_id){
        // goods_id为空时不请求
        if (TextUtils.isEmpty(goods_id) || "null".equals(goods_id)) {
            return;
        }
        // The request is asynchronous; a response opens a page only if its data list is non-empty
        // and its first entry has an origin_id, and fail does nothing, so the tap then has no
        // visible effect.
        GoodService.getInstance(context).getmaterial_detail(type, goods_id, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                if (result.get("data") != null) {
                    try {
                        if (!TextUtils.isEmpty(String.valueOf(((HashMap) ((ArrayList)result.get("data")).get(0)).get("origin_id")))) {
                            Message msg = new Message();
                            // type must be a numeric string; for example, "21" gives what 21,
                            // which the handler routes to ShopJingDongInfoactivity. An empty data
                            // list throws inside the try and is ignored.
                            msg.what = Integer.valueOf(type);
                            msg.obj = ((ArrayList)result.get("data")).get(0);
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e){}
                }
            }

            @Override
            public void fail(HashMap result) {

            }
        });
    }



    /**
     * true flags every row "1"; false removes the flag from every row and clears the map. The full
     * rebind that follows re-reports the count while rows are bound in edit mode.
     */
    public void isSelectAll(boolean isSel) {
        this.isSelectAll = isSel;
        for (int i = 0; isSelectAll && i < list.size(); i++) {
            list.get(i).put("isChecked", "1");
        }
        if (!isSelectAll) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).remove("isChecked");
            }
            selectDataNum.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the checkbox shows or hides; the selection itself is left as it is.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyItemRangeChanged(0, list.size());
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public int getItemCount() {
        // Each time RecyclerView asks for the count of an empty or null list, the selection is
        // cleared and a count of 0 is reported.
        if (list == null || list.size() == 0) {
            selectDataNum.clear();
            if (onSelectedLister != null) {
                onSelectedLister.onselected(0, selectDataNum.size());
            }
            return 0;
        }
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when rows move.
        return i;
    }

    /**
     * Holds the views looked up once per inflated card; the checkbox field points at the
     * select_checkbox view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView home_tuijian_sc_jiage, goods_title, home_tuijian_jiage, good_yishou, goods_coupon_money;
        public ImageView good_logo, form_shop_logo, share_iamge_auto;
        public CheckBox collectiond_checkbox;
        public TextView yuguzhuang, shengjizhuang;
        public LinearLayout shopName_layout, goods_coupon_money_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            home_tuijian_sc_jiage = itemView.findViewById(R.id.home_tuijian_sc_jiage);
            collectiond_checkbox = itemView.findViewById(R.id.select_checkbox);
            good_logo = itemView.findViewById(R.id.goodsLogo);
            form_shop_logo = itemView.findViewById(R.id.form_shop_logo);
            share_iamge_auto = itemView.findViewById(R.id.share_iamge_auto);
            goods_title = itemView.findViewById(R.id.goods_title);
            home_tuijian_jiage = itemView.findViewById(R.id.home_tuijian_jiage);
            good_yishou = itemView.findViewById(R.id.good_yishou);
            goods_coupon_money = itemView.findViewById(R.id.goods_coupon_money);
            yuguzhuang = itemView.findViewById(R.id.yuguzhuang);
            shengjizhuang = itemView.findViewById(R.id.shengjizhuang);
            shopName_layout = itemView.findViewById(R.id.shopName_layout);
            goods_coupon_money_layout = itemView.findViewById(R.id.goods_coupon_money_layout);
        }
    }

    /**
     * Decides from the row's "isChecked" flag rather than from the checkbox; because a CheckBox
     * toggles itself before onClick runs, setChecked then forces it to match the new flag.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int i;
        private CheckBox checkBox;

        public MyOnClickListener(int i, CheckBox checkBox) {
            this.i = i;
            this.checkBox = checkBox;
        }


        @Override
        public void onClick(View v) {
            //判断是否选中
            String isChecked = "0";
            try {
                isChecked = String.valueOf(list.get(i).get("isChecked"));
            } catch (Exception e) {
            }
            if (!"1".equals(isChecked)) {
                selectDataNum.put(i, list.get(i));
                list.get(i).put("isChecked", "1");
                checkBox.setChecked(true);
                checkBox.setTag("1");
            } else {
                selectDataNum.remove(i);
                list.get(i).put("isChecked", "0");
                checkBox.setChecked(false);
                checkBox.setTag("0");
            }
            if (onSelectedLister != null) {
                onSelectedLister.onselected(0, selectDataNum.size());
            }
        }
    }

    /**
     * Maps a shop type code to its icon resource; any code not listed falls back to taobao_icon,
     * the same as 11, so 41 gives wph_icon and 99 gives taobao_icon.
     */
    public int setShoFormLogo(int i) {
        switch (i) {
            case 11:// 淘宝
                return R.mipmap.taobao_icon;
            case 12:// 天猫
                return R.mipmap.tianmao_icon;
            case 21:// 京东
                return R.mipmap.jidong_icon;
            case 31:// 拼多多
                return R.mipmap.pinduoduo_icon;
            case 41:// 唯品会
                return R.mipmap.wph_icon;
            case 51:// 网易考拉
                return R.mipmap.kaola_small;
            case 61:// 苏宁
                return R.mipmap.suning_small;

        }
        return R.mipmap.taobao_icon;
    }

    /**
     * Every call in this adapter passes 0 as from; number is the current size of selectDataNum.
     */
    public interface OnSelectedLister {
        void onselected(int from, int number);
    }

}
