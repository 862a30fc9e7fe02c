/*
 * Binds a product search result list to a RecyclerView. Row 0 is a header with a banner and a
 * category grid. Each later row shows either one product (list mode) or two products side by side
 * (grid mode, chosen by the inherited isGride flag). The backing list holds the header's data at
 * index 0 and one HashMap per product after it, read by string keys such as origin_id, type,
 * thumb, title and coupon_price. getItemCount and onBindViewHolder share the arithmetic that maps
 * a grid row to list entries, and a numeric type per product picks the discount or coupon label
 * and, through MyListItemClick, the detail activity to open.
 */
package com.by.yuquan.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform_top;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopKaoLaInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopSuNingInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.ShopWphInfoActivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.PriceUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are addressed by adapter position, not by product index. In list mode, position n binds
 * list.get(n). In grid mode, position n (n ≥ 1) binds list entries 2n−1 and 2n; for example,
 * position 1 binds entries 1 and 2.
 */
@SuppressLint("NewApi")
public class SearchRsultListAdapter1 extends BaseGoodListAdapter {

    /**
     * Used for inflating, image loading, resource lookups and starting detail activities.
     * MyListItemClick casts it to Activity, so it must be one.
     */
    private Context mContext;

    /**
     * Time in milliseconds of the last accepted item tap. It is shared by every MyListItemClick,
     * so taps on different items within one second are ignored as well.
     */
    private long mLastClickTime = 0;

    private boolean showPaixu = true;

    /**
     * Held by reference, not copied. Index 0 carries the header data (an ArrayList) and each later
     * entry a product HashMap, so changes the caller makes are read on the next bind.
     */
    private ArrayList list;

    /**
     * Read only when a holder is constructed. Changing it affects holders created afterwards, not
     * ones already built.
     */
    private boolean isShowShopName=true;

    /**
     * Fallback shop name used when a product's own shop title is missing. When this is empty too,
     * the shop name is hidden instead.
     */
    private String shopName="";

    /**
     * mInflater belongs to the base adapter and is set here because onCreateViewHolder inflates
     * every row type with it.
     */
    public SearchRsultListAdapter1(Context mContext, ArrayList list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setShowShopName(boolean showShopName) {
        isShowShopName = showShopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Type 0 is the header at position 0. Every other row is 2 (two-product grid row) when isGride
     * is set, otherwise 1 (one-product list row). This must agree with getItemCount, which counts
     * grid rows as pairs.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        }else {
            if(isGride) {
                return 2;
            }else {
                return 1;
            }
        }    }

    /**
     * In grid mode with at least one product, the count is one header row plus the products
     * grouped in pairs, rounded up. Size 5 (header + 4 products) gives 5/2+1 = 3 rows. Size 4
     * (header + 3 products) gives 4/2+1 = 3 rows, the last holding one product. Size 2 gives 2.
     * Otherwise each list entry, header included, is one row.
     */
    @Override
    public int getItemCount() {
        if(list.size() > 1 && isGride) {
            // An odd size means an even number of products, so the pairs come out exact and only
            // the header row is added.
            if(list.size()%2 > 0) {
                return list.size()/2 + 1;
            }else {
                if(list.size()/2 == 1) {
                    return 2;
                }else {
                    return list.size()/2 + 1;
                }
            }
        }

        return list.size();
    }

    /**
     * Delegates to the base class first, then fills the holder according to its concrete type. A
     * grid holder is given a sub-list of one or two products cut from the backing list.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder == null) return;
        super.onBindViewHolder(holder,position);
        if(holder instanceof ViewTopHolder) {
            initTopData((ViewTopHolder) holder);
        }
        if(holder instanceof ViewGrideHolder) {
            // list1 keeps the whole list if the slice below cannot be taken.
            List list1 =  list;
            try {
                // yunSub is the number of products not consumed by earlier grid rows, capped at 2.
                // With size 4 (three products): position 1 gives 3−0 = 3, capped to 2, slice
                // [1,3); position 2 gives 3−2 = 1, slice [3,4).
                int yunSub = list.size()-1 - (position-1)*2 ;
                if(yunSub >= 2) {
                    yunSub = 2;
                }
                Log.i("DDD","position="+position);
                Log.i("DDD","sub("+((position-1)*2+1) +","+ ((position-1)*2+yunSub +1) +")");
                list1 = list.subList(((position-1)*2+1),((position-1)*2+yunSub +1) );
            }catch (Exception e){
                Log.i("------------","计算网格错误");

            }
            // The right cell is made visible only when the slice has two products. This must run
            // before initGrideData, which may still make it INVISIBLE when the second product has
            // no origin_id.
            if(list1.size() >0) {
                if(list1.size() >1) {
                    ((ViewGrideHolder) holder).search_result_right_layout.setVisibility(View.VISIBLE);
                }else {
                    ((ViewGrideHolder) holder).search_result_right_layout.setVisibility(View.INVISIBLE);

                }
            }

            initGrideData(list1,(ViewGrideHolder) holder);

        }
        if(holder instanceof ViewListHolder) {
            initListData(position,(ViewListHolder) holder);
        }
    }

    /**
     * View type 0 uses the base class's header holder when a bind-top interface is registered;
     * otherwise it inflates serarch_top_layout. Types 1 and 2 inflate the list row and the grid
     * row. Any other type returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                if(getBindTopViewInterface() != null) {
                    return super.onCreateViewHolder(parent,viewType);
                }
                return new ViewTopHolder(mInflater.inflate(R.layout.serarch_top_layout, parent,false));
            case 1:
                return new ViewListHolder(mInflater.inflate(R.layout.item_shopinfo_layout, parent,false));
            case 2:
                return new ViewGrideHolder(mInflater.inflate(R.layout.item_shopinfo_gride_layout, parent,false));
        }
        return null;
    }
    /**
     * 根据网格布局适配
     * @param orrginList
     * @param holder
     */
    private void initGrideData(List orrginList, final ViewGrideHolder holder) {
        // with is half the width reported by ScreenTools, i.e. one grid column. The two-product
        // branch fills the left cell from itemList entry 0 and the right cell from entry 1. The
        // one-product branch fills only the left cell. Each branch returns early when an entry is
        // not a HashMap.
        int with = ScreenTools.instance(mContext).getScreenWidth()/2;
        final List itemList = orrginList;
        if (itemList.size() > 0) {
            if (itemList.size() > 1) {
                // If either entry is not a map, nothing is bound and the share-icon visibility
                // step at the end of this method is skipped as well.
                if (!(itemList.size() > 0 && itemList.get(0) instanceof HashMap) || !(itemList.size() > 1 && itemList.get(1) instanceof HashMap)) {
                    return;
                }
                // String.valueOf turns a missing key into the text "null", so that text is checked
                // alongside the empty string.
                final String origin_id_1 = String.valueOf(((HashMap)itemList.get(0)).get("origin_id"));
                if(TextUtils.isEmpty(origin_id_1) || "null".equals(origin_id_1)) {
                    holder.search_result_left_layout.setVisibility(View.GONE);
                }else {
                    holder.search_result_left_layout.setVisibility(View.VISIBLE);
                }
                final String origin_id_2 = String.valueOf(((HashMap)itemList.get(1)).get("origin_id"));
                if(TextUtils.isEmpty(origin_id_2) || "null".equals(origin_id_2)) {
                    // The right cell is only made INVISIBLE, not GONE, so it keeps its space in
                    // the row.
                    holder.search_result_right_layout.setVisibility(View.INVISIBLE);
                }
                try {
                    // Each original price gets a ￥ prefix and, just below, a strike-through paint
                    // flag.
                    String zk_final_price_1 = String.valueOf(((HashMap)itemList.get(0)).get("zk_final_price"));
                    if (!TextUtils.isEmpty(zk_final_price_1) && !"null".equals(zk_final_price_1)) {
                        holder.search_result_yj.setText("￥"+zk_final_price_1);
                    }
                    String zk_final_price_2 = String.valueOf(((HashMap)itemList.get(1)).get("zk_final_price"));
                    if (!TextUtils.isEmpty(zk_final_price_2) && !"null".equals(zk_final_price_2)) {
                        holder.search_result_yj_1.setText("￥"+zk_final_price_2);
                    }
                }catch (Exception e){
                }
                holder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                holder.search_result_yj_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                // Thumbnails are square, one column wide minus dip2px(15). For example, if with is
                // 540 and dip2px(15) is 45, each thumbnail is 495 by 495. Both thumbnails receive
                // the same params object.
                int thumb_wh = ScreenTools.instance(mContext).dip2px(15);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(with-thumb_wh, (with-thumb_wh));
                holder.thumb_1.setLayoutParams(params);
                holder.thumb_2.setLayoutParams(params);
                // Shared by both thumbnails: disk caching of the transformed resource, no memory
                // cache, a with-by-with override and the top-corner rounding transform.
                com.bumptech.glide.request.RequestOptions mRequestoOption = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(10)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(with, with)
                        .transform(new CenterCropRoundCornerTransform_top(ScreenTools.instance(mContext).dip2px(10)));
                LazyHeaders imauthorization = new LazyHeaders.Builder()
                        .build();
                String url2 = String.valueOf(((HashMap)itemList.get(0)).get("thumb"));
                GlideUrl glideUrl = new GlideUrl(url2, imauthorization);
                GlideUrl glideUrl1 = new GlideUrl(String.valueOf(((HashMap)itemList.get(1)).get("thumb")), imauthorization);
                Glide.with(mContext).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(mRequestoOption).skipMemoryCache(true).override(with, with).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.thumb_1);
                Glide.with(mContext).load(glideUrl1).override(with, with).apply(mRequestoOption).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.thumb_2);
                // type defaults to 11 when the key is missing or not numeric. Prefixing "" and
                // parsing as Double accepts a value stored as text or as a number such as 21.0,
                // which the int cast truncates to 21.
                int type_1 = 11;
                try {
                    type_1 = (int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue();
                }catch (Exception e){
                }
                int type_2 = 11;
                try {
                    type_2 = (int)Double.valueOf(""+((HashMap)itemList.get(1)).get("type")).doubleValue();
                }catch (Exception e){
                }
                // Types 41 and 51 show the discount value with the 折 suffix and hide the sold
                // count. Other types show coupon_money with 元券.
                if(type_1 == 41 || type_1 == 51) {
                    holder.search_result_quan.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap)itemList.get(0)).get("discount"))) + "折");
                    holder.search_result_yh.setVisibility(View.GONE);
                }else {
                    holder.search_result_quan.setText(((HashMap)itemList.get(0)).get("coupon_money") + "元券");
                    holder.search_result_yh.setVisibility(View.VISIBLE);
                }
                if(type_2 == 41 || type_2 == 51) {
                    holder.search_result_quan_1.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap)itemList.get(1)).get("discount"))) + "折");
                    holder.search_result_yh_1.setVisibility(View.GONE);
                }else {
                    holder.search_result_quan_1.setText(((HashMap)itemList.get(1)).get("coupon_money") + "元券");
                    holder.search_result_yh_1.setVisibility(View.VISIBLE);
                }
                // The share icon is dip2px(45) by dip2px(15) and aligned right. Its top margin is
                // the thumbnail height minus dip2px(25); with the 495 example and dip2px(25) = 75,
                // that margin is 420.
                RelativeLayout.LayoutParams share = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(45),ScreenTools.instance(mContext).dip2px(15));
                share.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                share.setMargins(0, ((with-thumb_wh)- ScreenTools.instance(mContext).dip2px(25)), 0, 0);
                holder.share_iamge_auto_1.setLayoutParams(share);
                holder.share_iamge_auto_2.setLayoutParams(share);
                // Type is parsed again at tap time from the captured itemList, with the same
                // default of 11. It is passed as text, together with origin_id, to the share
                // dialog.
                holder.share_iamge_auto_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type_1 = 11;
                        try {
                            type_1 = (int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue();
                        }catch (Exception e){
                        }
                        AdapterUtils.startAutoShareDialog(mContext,origin_id_1,String.valueOf(type_1));
                    }
                });
                holder.share_iamge_auto_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type_2 = 11;
                        try {
                            type_2 = (int)Double.valueOf(""+((HashMap)itemList.get(1)).get("type")).doubleValue();
                        }catch (Exception e){
                        }
                        AdapterUtils.startAutoShareDialog(mContext,origin_id_2,String.valueOf(type_2));
                    }
                });
                // In this branch commission is shown as it comes. The one-product branch below
                // hides zero values.
                String commission_money_1 = String.valueOf(((HashMap)itemList.get(0)).get("commission_money"));
                String commission_money_2 =  String.valueOf(((HashMap)itemList.get(1)).get("commission_money"));
                holder.search_result_yjsy.setText("预估赚￥"+commission_money_1);
                holder.search_result_yjsy_1.setText("预估赚￥"+commission_money_2);
                String level_commission_money_1 =  String.valueOf(((HashMap)itemList.get(0)).get("level_commission_money"));
                String level_commission_money_2 =  String.valueOf(((HashMap)itemList.get(1)).get("level_commission_money"));
                // setShoFormLogo returns an int that is written into the img src as text. The
                // ImageGetter parses it back with Integer.parseInt, loads it as a drawable
                // resource and draws it dip2px(14) square in front of the title.
                int image_1 = setShoFormLogo(type_1);
                int image_2 = setShoFormLogo(type_2);
                String title_html_1 = "<div><img style='marginRight: 15px;padingBottom:3px;' src='" + image_1 + "'/>" +  ((HashMap)itemList.get(0)).get("title") + "</div>";
                holder.search_result_title.setText(Html.fromHtml(title_html_1, new Html.ImageGetter() {
                    // Resources.getDrawable(int, Theme) exists from API 21 onward, hence the
                    // RequiresApi annotation.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int rid = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(rid, null);
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                        return drawable;
                    }
                }, null));
                String title_html_2 = "<div><img style='marginRight: 15px;padingBottom:3px;' src='" + image_2 + "'/>" +  ((HashMap)itemList.get(1)).get("title") + "</div>";
                holder.search_result_title_1.setText(Html.fromHtml(title_html_2, new Html.ImageGetter() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int rid = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(rid, null);
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                        return drawable;
                    }
                }, null));
                String description_1 = String.valueOf(((HashMap)itemList.get(0)).get("description"));
                String description_2 = String.valueOf(((HashMap)itemList.get(1)).get("description"));
                holder.search_result_qhj.setText(String.valueOf(((HashMap)itemList.get(0)).get("coupon_price")));
                holder.search_result_qhj_1.setText(String.valueOf(((HashMap)itemList.get(1)).get("coupon_price")));
                // This runs after the label step above, so the sold-count view ends up GONE for
                // type 41, INVISIBLE for 51 and 61, and visible with the 已售 count for all other
                // types.
                if (type_1 == 51 || type_1 == 61) {
                    holder.search_result_yh.setVisibility(View.INVISIBLE);
                } else {
                    holder.search_result_yh.setText("已售:" + ((HashMap) itemList.get(0)).get("volume"));
                }
                if (type_2 == 51 || type_2 == 61) {
                    holder.search_result_yh_1.setVisibility(View.INVISIBLE);
                } else {
                    holder.search_result_yh_1.setText("已售:" + ((HashMap) itemList.get(1)).get("volume"));
                }
                // The shop title comes from a nested "shop" map. If that map is absent, the cast
                // and get throw and the catch leaves the name empty. The adapter's shopName is
                // then used, or the name and its layout are made INVISIBLE when that is empty too.
                String shopName_1 = "";
                try {
                    shopName_1 = String.valueOf(((HashMap)((HashMap)itemList.get(0)).get("shop")).get("title"));
                }catch (Exception e){
                }
                if (!TextUtils.isEmpty(shopName_1)) {
                    holder.shopName_1.setText(shopName_1);
                } else {
                    if(!TextUtils.isEmpty(shopName)){
                        holder.shopName_1.setText(shopName);
                    }else {
                        holder.shopName_1.setVisibility(View.INVISIBLE);
                        holder.shopName_1_layout.setVisibility(View.INVISIBLE);
                    }

                }
                String shopName_2 = "";
                try {
                    shopName_2 = String.valueOf(((HashMap)((HashMap)itemList.get(1)).get("shop")).get("title"));
                }catch (Exception e){
                }
                if (!TextUtils.isEmpty(shopName_2)) {
                    holder.shopName_2.setText(shopName_2);
                } else {
                    if(!TextUtils.isEmpty(shopName)){
                        holder.shopName_2.setText(shopName);
                    }else {
                        holder.shopName_2.setVisibility(View.INVISIBLE);
                        holder.shopName_2_layout.setVisibility(View.INVISIBLE);
                    }

                }
                holder.search_result_left_layout.setOnClickListener(new MyListItemClick((HashMap)itemList.get(0),type_1));
                holder.search_result_right_layout.setOnClickListener(new MyListItemClick((HashMap)itemList.get(1),type_2));
            } else if (!(itemList.size() > 0 && itemList.get(0) instanceof HashMap)){
                return;
            } else {
                int type = 11;
                try {
                    type = (int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue();
                }catch (Exception e){
                }
                // Same origin_id rule as the two-product branch: a missing id removes the left
                // cell.
                final String origin_id = String.valueOf(((HashMap)itemList.get(0)).get("origin_id"));
                if(TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
                    holder.search_result_left_layout.setVisibility(View.GONE);
                }else {
                    holder.search_result_left_layout.setVisibility(View.VISIBLE);
                }
                String zk_final_price = String.valueOf(((HashMap)itemList.get(0)).get("zk_final_price"));
                if (!TextUtils.isEmpty(zk_final_price) && !"null".equals(zk_final_price)) {
                    holder.search_result_yj.setText("￥"+zk_final_price);
                }
                holder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                int thumb_wh = ScreenTools.instance(mContext).dip2px(15);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(with-thumb_wh, (with-thumb_wh));
                holder.thumb_1.setLayoutParams(params);
                RelativeLayout.LayoutParams share = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(45),ScreenTools.instance(mContext).dip2px(15));
                share.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                share.setMargins(0, ((with-thumb_wh)- ScreenTools.instance(mContext).dip2px(25)), 0, 0);
                holder.share_iamge_auto_1.setLayoutParams(share);
                holder.share_iamge_auto_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type = 11;
                        try {
                            type = (int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue();
                        }catch (Exception e){
                        }
                        AdapterUtils.startAutoShareDialog(mContext,origin_id,String.valueOf(type));
                    }
                });
                com.bumptech.glide.request.RequestOptions mRequestoOption = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(10)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(with, with)
                        .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(10)));
                LazyHeaders imauthorization = new LazyHeaders.Builder()
                        .build();
                String url2 = String.valueOf(((HashMap)itemList.get(0)).get("thumb"));
                GlideUrl glideUrl = new GlideUrl(url2, imauthorization);
                Glide.with(mContext).load(glideUrl).apply(mRequestoOption).override(with, with).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.thumb_1);
                if(type == 41 || type == 51) {
                    holder.search_result_quan.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap)itemList.get(0)).get("discount"))) + "折");
                    holder.search_result_yh.setVisibility(View.GONE);
                }else {
                    holder.search_result_quan.setText(((HashMap)itemList.get(0)).get("coupon_money") + "元券");
                    holder.search_result_yh.setVisibility(View.VISIBLE);
                }
                String commission_money_1 = String.valueOf(((HashMap)itemList.get(0)).get("commission_money"));
                // Commission is shown only when it is non-empty and not written as 0, 0.0 or 0.00.
                // Otherwise the text view is removed.
                if (!TextUtils.isEmpty(commission_money_1) && !"0".equals(commission_money_1) && !"0.0".equals(commission_money_1) && !"0.00".equals(commission_money_1)) {
                    holder.search_result_yjsy.setText("预估赚￥"+commission_money_1);
                }else {
                    holder.search_result_yjsy.setVisibility(View.GONE);
                }
                // If type cannot be parsed, the title icon falls back to the taobao_icon resource
                // rather than going through setShoFormLogo.
                int image = R.mipmap.taobao_icon;
                try {
                    image = setShoFormLogo((int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue());
                }catch (Exception e){
                    Log.e("=","--------error------");
                }
                String title_html = "<div><img style='marginRight: 15px;padingBottom:3px;' src='" + image + "'/>" +  ((HashMap)itemList.get(0)).get("title") + "</div>";
                holder.search_result_title.setText(Html.fromHtml(title_html, new Html.ImageGetter() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int rid = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(rid, null);
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                        return drawable;
                    }
                }, null));
                try {
                    type = (int)Double.valueOf(""+((HashMap)itemList.get(0)).get("type")).doubleValue();
                }catch (Exception e){
                }
                holder.search_result_qhj.setText(String.valueOf(((HashMap)itemList.get(0)).get("coupon_price")));
                // As in the two-product branch, this follows the label step, so type 41 keeps its
                // sold count GONE while 51 and 61 end INVISIBLE.
                if(type == 51 || type == 61) {
                    holder.search_result_yh.setVisibility(View.INVISIBLE);
                }else {
                    holder.search_result_yh.setText("已售:"+((HashMap)itemList.get(0)).get("volume"));
                }
                holder.search_result_left_layout.setOnClickListener(new MyListItemClick((HashMap)itemList.get(0),type));
                String shopName_1 = "";
                try {
                    shopName_1 = String.valueOf(((HashMap)((HashMap)itemList.get(0)).get("shop")).get("title"));
                }catch (Exception e){
                }
                if (!TextUtils.isEmpty(shopName_1)) {
                    holder.shopName_1.setText(shopName_1);
                } else {
                    if(!TextUtils.isEmpty(shopName)){
                        holder.shopName_1.setText(shopName);
                    }else {
                        holder.shopName_1.setVisibility(View.INVISIBLE);
                        holder.shopName_1_layout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Runs for every grid bind that did not return early, including an empty slice. The flag
        // is read again on each bind, so a config change applies to rows bound afterwards.
        if(AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
            holder.share_iamge_auto_1.setVisibility(View.VISIBLE);
            holder.share_iamge_auto_2.setVisibility(View.VISIBLE);
        }else {
            holder.share_iamge_auto_1.setVisibility(View.GONE);
            holder.share_iamge_auto_2.setVisibility(View.GONE);
        }
    }


    /**
     * Expects list.get(0) to be an ArrayList whose entry 0 is the category list and entry 1 the
     * banner list. When that outer list is non-empty it must hold both entries, or get(1) throws.
     * Anything else at index 0 leaves the header unbound.
     */
    private void initTopData(ViewTopHolder holder) {
        if(list.get(0) instanceof ArrayList) {
            ArrayList topList = (ArrayList)list.get(0);
            if(topList.size() > 0) {
                ArrayList fenleiList = (ArrayList) topList.get(0);
                ArrayList bannerList = (ArrayList) topList.get(1);
                if(bannerList.size() > 0) {
                    // Banner errors are caught here, so a banner that fails to build does not stop
                    // the category grid from binding.
                    try {
                        BannerModel mbannerModel = new BannerModel();
                        mbannerModel.setRoundcorners(0);
                        mbannerModel.setImgs(bannerList);
                        mbannerModel.setStyle("2");
                        holder.bannerview.updateView(mbannerModel);
                        holder.bannerview.setVisibility(View.VISIBLE);
                        holder.bannerview.banner_layout.setPadding(0, 0, 0, 0);
                    } catch (Exception e) {
                    }
                }else {
                    holder.bannerview.setVisibility(View.GONE);
                }
                if(fenleiList.size() > 0) {
                    // Five columns, with rows rounded up: 12 categories give 12/5 = 2 plus 1 for
                    // the remainder, so 3 rows.
                    int yushu = (fenleiList.size() % 5) > 0 ? 1 : 0;
                    int gridViewRownums = fenleiList.size() / 5 + yushu;
                    holder.gridView.setOnItemClickListener(onItemClickListener);
                    GridViewAdapter adapter = new GridViewAdapter(mContext, fenleiList);
                    adapter.setImgWH(40);
                    holder.gridView.setNumColumns(5);
                    holder.gridView.setAdapter(adapter);
                    // The GridView gets an explicit height: one measured cell times the row count
                    // plus 5 pixels. This lets all rows show at once inside the scrolling list.
                    // The first cell, measured unconstrained, stands in for every row's height.
                    View listItem = adapter.getView(0, null, holder.gridView);
                    listItem.measure(0, 0);
                    ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
                    int h = listItem.getMeasuredHeight() * (gridViewRownums) + 5;
                    params.height = h;
                    holder.gridView.setLayoutParams(params);
                }else {
                    holder.gridView.setVisibility(View.GONE);
                }
                holder.fenlei_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据列表适配
     * @param position
     * @param holder
     */
    private void initListData(int position, ViewListHolder holder) {
        // In list mode the position indexes the backing list directly, so position 1 is the first
        // product. Non-map entries leave the row unbound apart from this strike-through flag.
        holder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        if(list.get(position) instanceof HashMap) {
            final String origin_id = String.valueOf(((HashMap)list.get(position)).get("origin_id"));
            if(TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
                holder.item_Layout.setVisibility(View.GONE);
            }else {
                holder.item_Layout.setVisibility(View.VISIBLE);
            }
            // Thumbnails are decoded at a fixed 300 by 300 pixels with dip2px(3) rounded corners.
            // A missing or "null" thumb skips the load entirely.
            com.bumptech.glide.request.RequestOptions mRequestoOption = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(300, 300)
                    .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
            String thumbUrl = String.valueOf(((HashMap)list.get(position)).get("thumb"));
            if(!TextUtils.isEmpty(thumbUrl) && !"null".equals(thumbUrl)) {
                LazyHeaders imauthorization = new LazyHeaders.Builder()
                        .build();
                GlideUrl glideUrl = new GlideUrl(thumbUrl, imauthorization);
                Glide.with(mContext).load(glideUrl).apply(mRequestoOption).override(300, 300).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.goodsLogo);
            }
            String shopName_1 = "";
            try {
                shopName_1 = String.valueOf(((HashMap)((HashMap)list.get(position)).get("shop")).get("title"));
            }catch (Exception e){
            }
            if (!TextUtils.isEmpty(shopName_1)) {
                holder.shopName.setText(shopName_1);
            } else {
                if(!TextUtils.isEmpty(shopName)){
                    holder.shopName.setText(shopName);
                }else {
                    holder.shopName.setVisibility(View.INVISIBLE);
                    holder.shopName_layout.setVisibility(View.INVISIBLE);
                }
            }

            // The default type here is 0, not 11. It still routes taps to ShopTaobaoInfoactivity
            // through the default branch of MyListItemClick's switch.
            int type = 0;
            try {
                type = (int)Double.valueOf(String.valueOf(((HashMap)list.get(position)).get("type"))).doubleValue();
            }catch (Exception e) {

            }
            String title_html = "<img src='" + setShoFormLogo(type) + "'/>" + ((HashMap)list.get(position)).get("title") ;
            holder.goods_title.setText(Html.fromHtml(title_html, new Html.ImageGetter() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public Drawable getDrawable(String source) {
                    int rid = Integer.parseInt(source);
                    Drawable drawable = mContext.getResources().getDrawable(rid, null);
                    drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                    return drawable;
                }
            }, null));
            holder.home_tuijian_jiage.setText(((HashMap)list.get(position)).get("coupon_price") + " ");
            String zk = String.valueOf(((HashMap)list.get(position)).get("zk_final_price"));
            if (!TextUtils.isEmpty(zk) && !"null".equals(zk)) {
                holder.home_tuijian_sc_jiage.setText("￥"+zk);
            }
            // Order matters. The sold count is first shown, or made INVISIBLE for 51 and 61, and
            // then forced GONE for 41 and 51. So type 41 ends GONE even though its text was set.
            if(type == 51 || type == 61) {
                holder.good_yishou.setVisibility(View.INVISIBLE);
            }else {
                holder.good_yishou.setText("已售:"+((HashMap)list.get(position)).get("volume"));
                holder.good_yishou.setVisibility(View.VISIBLE);
            }
            if(type == 41 || type == 51) {
                holder.good_yishou.setVisibility(View.GONE);
                holder.goods_coupon_money.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap)list.get(position)).get("discount"))) + "折");
            }else {
                holder.goods_coupon_money.setText(((HashMap)list.get(position)).get("coupon_money") + "元券");
            }
            String commission_money = String.valueOf(((HashMap)list.get(position)).get("commission_money"));
            holder.yuguzhuang.setText("预估赚￥" + commission_money);
            String level_sales_money = String.valueOf(((HashMap)list.get(position)).get("level_commission_money"));
            String shopName_title = "";
            // The shop name is resolved a second time. Unlike the first pass, this one also makes
            // the view visible again when a title is found.
            try {
                shopName_title = String.valueOf(((HashMap)((HashMap)list.get(position)).get("shop")).get("title"));
            }catch (Exception e){
            }
            if (!TextUtils.isEmpty(shopName_title)) {
                holder.shopName.setText(shopName_title);
                holder.shopName.setVisibility(View.VISIBLE);
            } else {
                if(!TextUtils.isEmpty(shopName)){
                    holder.shopName.setText(shopName);
                }else {
                    holder.shopName.setVisibility(View.INVISIBLE);
                }
            }
            holder.item_Layout.setOnClickListener(new MyListItemClick((HashMap)list.get(position),type));
            // The share handler re-reads type from list at the bound position when tapped, so it
            // uses whatever entry holds that index at tap time.
            holder.share_iamge_auto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = 0;
                    try {
                        type = (int)Double.valueOf(String.valueOf(((HashMap)list.get(position)).get("type"))).doubleValue();
                    }catch (Exception e) {

                    }
                    AdapterUtils.startAutoShareDialog(mContext,origin_id,String.valueOf(type));
                }
            });
            // Same FADAN_OPEN switch as the grid rows, applied to the list row's single share
            // icon.
            if(AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
                holder.share_iamge_auto.setVisibility(View.VISIBLE);
            }else {
                holder.share_iamge_auto.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Ids equal positions, so they do not stay with an item when entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }



    // 定义一个内部类，用于每一项商品的点击事件
    class MyListItemClick implements View.OnClickListener {

        /**
         * Product map and type captured at bind time. The map is sent as the "good" extra, and
         * type chooses the target activity.
         */
        private HashMap goodInfo;
        private int type;
        // 构造函数
        public MyListItemClick(HashMap goodInfo,int type) {
            this.goodInfo = goodInfo;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // A tap is accepted only when more than 1000 ms have passed since the last accepted
            // tap on any item of this adapter. For taps at t, t+800 and t+1200, the first and
            // third open pages and the second is ignored.
            long currentTime = System.currentTimeMillis();
            if(currentTime - mLastClickTime > 1000) {
                //记录本次点击时间，防止重复点击
                mLastClickTime = currentTime;
                Intent intent = new Intent();
                // Types 11 and 12, and any unknown type, open ShopTaobaoInfoactivity. Types 21,
                // 31, 41, 51 and 61 each open their own detail activity.
                switch (type) {
                    case 12:
                    case 11:
                        intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                        break;
                    case 21:
                        intent.setClass(mContext, ShopJingDongInfoactivity.class);
                        break;
                    case 31:
                        intent.setClass(mContext, ShopPddInfoactivity.class);
                        break;
                    case 41:
                        intent.setClass(mContext, ShopWphInfoActivity.class);
                        break;
                    case 51:
                        intent.setClass(mContext, ShopKaoLaInfoactivity.class);
                        break;
                    case 61:
                        intent.setClass(mContext, ShopSuNingInfoactivity.class);
                        break;
                    default:
                        intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                        break;
                }
                // HashMap is Serializable, so the whole product map travels inside the Intent.
                intent.putExtra("good",goodInfo);
                // mContext must be an Activity, because the check that follows casts it. When it
                // is a ShopTaobaoInfoactivity, that page is finished after the new one starts.
                mContext.startActivity(intent);
                //当从商品详情页点击商品时,finish掉当前详情页
                if (!((Activity) mContext instanceof MainTabAcitivity) && mContext instanceof ShopTaobaoInfoactivity) {
                    ((Activity) mContext).finish();
                }
            }

        }
    }

    /**
     * Holds both cells of a grid row. The left cell uses thumb_1, shopName_1, share_iamge_auto_1
     * and the unsuffixed text views. The right cell uses thumb_2, shopName_2, share_iamge_auto_2
     * and the text views suffixed _1. Shop-name visibility is set here from isShowShopName when
     * the holder is created.
     */
    class ViewGrideHolder extends RecyclerView.ViewHolder {
        public ImageView thumb_1;
        public TextView search_result_quan;
        public TextView search_result_yjsy;
        public TextView search_result_yj;
        public TextView search_result_qhj;
        public TextView search_result_yh;
        public TextView search_result_title;
        public RelativeLayout search_result_left_layout;
        public ImageView thumb_2;
        public TextView search_result_quan_1;
        public TextView search_result_yjsy_1;
        public TextView search_result_yj_1;
        public TextView search_result_qhj_1;
        public TextView search_result_yh_1;
        public TextView search_result_title_1;
        public RelativeLayout search_result_right_layout;
        public TextView shopName_1;
        public TextView shopName_2;
        public LinearLayout shopName_1_layout;
        public LinearLayout shopName_2_layout;
        public ImageView shop_from;
        public ImageView shop_from_1;
        public ImageView share_iamge_auto_1;
        public ImageView share_iamge_auto_2;
        public ViewGrideHolder(@NonNull View itemView) {
            super(itemView);
            search_result_left_layout = itemView.findViewById(R.id.search_result_left_layout);
            search_result_right_layout = itemView.findViewById(R.id.search_result_right_layout);
            shopName_1_layout = itemView.findViewById(R.id.shopName_1_layout);
            shopName_2_layout = itemView.findViewById(R.id.shopName_2_layout);
            search_result_yj = itemView.findViewById(R.id.search_result_yj);
            search_result_yj_1 = itemView.findViewById(R.id.search_result_yj_1);
            thumb_1 =  itemView.findViewById(R.id.thumb_1);
            thumb_2 =  itemView.findViewById(R.id.thumb_2);
            share_iamge_auto_1 =  itemView.findViewById(R.id.share_iamge_auto_1);
            share_iamge_auto_2 =  itemView.findViewById(R.id.share_iamge_auto_2);
            search_result_quan =  itemView.findViewById(R.id.search_result_quan);
            search_result_quan_1 =  itemView.findViewById(R.id.search_result_quan_1);
            search_result_yjsy =  itemView.findViewById(R.id.search_result_yjsy);
            search_result_yjsy_1 =  itemView.findViewById(R.id.search_result_yjsy_1);
            shop_from =  itemView.findViewById(R.id.shop_from);
            shop_from_1 =  itemView.findViewById(R.id.shop_from_1);
            search_result_title = itemView.findViewById(R.id.search_result_title);
            search_result_title_1 = itemView.findViewById(R.id.search_result_title_1);
            search_result_qhj = itemView.findViewById(R.id.search_result_qhj);
            search_result_qhj_1 = itemView.findViewById(R.id.search_result_qhj_1);
            search_result_yh = itemView.findViewById(R.id.search_result_yh);
            search_result_yh_1 = itemView.findViewById(R.id.search_result_yh_1);
            shopName_1 = itemView.findViewById(R.id.shopName_1);
            shopName_2 = itemView.findViewById(R.id.shopName_2);
            if(isShowShopName) {
                shopName_1.setVisibility(View.VISIBLE);
                shopName_2.setVisibility(View.VISIBLE);
                shopName_1_layout.setVisibility(View.VISIBLE);
                shopName_2_layout.setVisibility(View.VISIBLE);
            } else {
                shopName_1_layout.setVisibility(View.INVISIBLE);
                shopName_2_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One-product row. shopName visibility is set once here from isShowShopName, and binding may
     * change it later.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        public ImageView goodsLogo;
        public ImageView form_shop_logo;
        public TextView home_tuijian_sc_jiage;
        public TextView home_tuijian_jiage;
        public TextView yuguzhuang;
        public TextView goods_title;
        public TextView good_yishou;
        public TextView goods_coupon_money;
        public LinearLayout item_Layout;
        public TextView shopName;
        public ImageView share_iamge_auto;
        public LinearLayout shopName_layout;
        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            home_tuijian_sc_jiage =  itemView.findViewById(R.id.home_tuijian_sc_jiage);
            goodsLogo =  itemView.findViewById(R.id.goodsLogo);
            form_shop_logo =  itemView.findViewById(R.id.form_shop_logo);
            share_iamge_auto =  itemView.findViewById(R.id.share_iamge_auto);
            goods_title =  itemView.findViewById(R.id.goods_title);
            home_tuijian_jiage =  itemView.findViewById(R.id.home_tuijian_jiage);
            good_yishou =  itemView.findViewById(R.id.good_yishou);
            goods_coupon_money =  itemView.findViewById(R.id.goods_coupon_money);
            yuguzhuang =  itemView.findViewById(R.id.yuguzhuang);
            item_Layout =  itemView.findViewById(R.id.item_Layout);
            shopName_layout = itemView.findViewById(R.id.shopName_layout);
            shopName = itemView.findViewById(R.id.shopName);
            if(isShowShopName) {
                shopName.setVisibility(View.VISIBLE);
            } else {
                shopName.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Header row views: the banner, the category grid and the layout wrapping the categories,
     * which initTopData makes visible once header data is present.
     */
    class ViewTopHolder extends RecyclerView.ViewHolder {
        public BannerView bannerview;
        public GridView gridView;
        public LinearLayout fenlei_layout;
        public ViewTopHolder(@NonNull View itemView) {
            super(itemView);
            fenlei_layout =  itemView.findViewById(R.id.fenlei_layout);
            bannerview =  itemView.findViewById(R.id.bannerview);
            gridView =  itemView.findViewById(R.id.search_gridview);

        }
    }

}
