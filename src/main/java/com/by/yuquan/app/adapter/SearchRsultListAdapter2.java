/*
 * RecyclerView adapter for a search result page: adapter position 0 is a header row and every
 * later position is either a single goods row or a row holding two goods side by side, chosen by
 * the inherited isGride flag. The shared list keeps the header payload at index 0 and one HashMap
 * per goods from index 1 on. getItemViewType and getItemCount turn that list into rows,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends each holder to
 * initTopData, initGrideData or initListData. Taps go through MyListItemClick, which opens a
 * detail activity chosen by the goods' numeric "type" and shares one debounce timestamp across all
 * rows. setShowShopName only affects holders created after it is called.
 */
package com.by.yuquan.app.adapter;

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
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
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

public class SearchRsultListAdapter2 extends BaseGoodListAdapter {
    private Context mContext;
    /**
     * Element 0 is the header payload and elements 1..n are goods maps. The constructor stores the
     * caller's reference, so items the caller adds are seen on the next getItemCount and bind.
     */
    private ArrayList list;
    /**
     * Shared by every MyListItemClick instance, so a tap on any row blocks taps on all rows for
     * the next 1000 ms.
     */
    private long mLastClickTime = 0;
    private boolean showPaixu = true;
    /**
     * Read only inside the holder constructors, so changing it later does not update holders that
     * already exist.
     */
    private boolean isShowShopName = true;
    /**
     * Fallback text for goods whose nested "shop" map has no usable title. When both this and the
     * goods' own shop title are empty, the shop name views are hidden.
     */
    private String shopName = "";
    public void setShowShopName(boolean isShowShopName){
        this.isShowShopName = isShowShopName;
    }
    public void setShopName(String shopName){
        this.shopName = shopName;
    }
    /**
     * mInflater is inherited from BaseGoodListAdapter and must be set here, because
     * onCreateViewHolder inflates every layout through it.
     */
    public SearchRsultListAdapter2(Context mContext, ArrayList list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Position 0 is always the header (type 0); later positions are grid rows (type 2) when
     * isGride is set, otherwise list rows (type 1). For example, position 3 in grid mode returns
     * 2.
     */
    @Override
    public int getItemViewType(int position) {

        if(position==0){
            return  0;
        }else if(isGride){
            return  2;
        }else{
            return  1;
        }
    }

    /**
     * For the header, the base class builds the holder when it supplies a top view interface;
     * otherwise the local search header layout is inflated into a ViewTopHolder. getItemViewType
     * only returns 0, 1 or 2, so the trailing null is not reached from it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        switch (viewType){
            case 0:
                if (getBindTopViewInterface() != null) {
                    return super.onCreateViewHolder(viewGroup, viewType);
                } else {
                    return new ViewTopHolder(mInflater.inflate(R.layout.serarch_top_layout, viewGroup, false));
                }
            case 1:
                return new ViewListHolder(mInflater.inflate(R.layout.item_shopinfo_layout_1, viewGroup, false));
            case 2:
                return new ViewGrideHolder(mInflater.inflate(R.layout.item_shopinfo_gride_layout_1, viewGroup, false));
        }
        return null;
    }

    /**
     * super binds first, then the holder class picks the local binder. A header holder built by
     * the base class is not a ViewTopHolder, so none of the three branches applies to it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        super.onBindViewHolder(holder, position);

        if(holder instanceof ViewTopHolder){
            initTopData((ViewTopHolder) holder);
        }
        if(holder instanceof ViewGrideHolder){
            // If the slice below throws, grideList keeps the whole list and is passed on as it is.
            List grideList=list;
            try {
                //由于多布局第一个位置是TOP布局，所以热门数据应该截取除第一个位置以外的数据
                int size = (list.size()-1)-(position-1)*2;//计算在剩余position位置开始list数据多长
                int count  = (size>=2)?2:size;//先判断是否有两个，有就是2，没有就剩几个就是几
                grideList = list.subList((position-1)*2+1,(position-1)*2+1+count);//为实现行布局，解析2为一个item
            }catch (Exception e){
                Log.i("------------","计算网格错误");
            }
            // A row with two goods shows its right half. A row with one goods makes the right half
            // INVISIBLE rather than GONE, so the left card keeps its half-width slot.
            if(grideList.size()>0) {
                if(grideList.size()>1){//判断当前行是否为一个，一个是未填充好
                    ((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.VISIBLE);
                }else{//一个是未填充好，用来占位的View因该Invisible
                    ((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.INVISIBLE);
                }
            }
            // The slice is a view of list, so the click and share listeners created in
            // initGrideData read the adapter's current list when they run.
            initGrideData(grideList,(ViewGrideHolder)holder);
        }
        if(holder instanceof ViewListHolder){
            initListData(position,(ViewListHolder) holder);
        }

    }

    /**
     * The result is always header + rows. In grid mode that is 1 + ceil(goods / 2), where goods =
     * list.size() - 1.
     */
    @Override
    public int getItemCount() {
        if(list.size()>1 && isGride) {
            //一行两个，但是剩一条数据时候也要显示
            //集合size多一条一行
            if (list.size() % 2 > 0) {
                return (list.size() / 2) + 1;
            }else{
                // Size 2 (one goods) returns 2, the header plus one half-filled row. This gives
                // the same value as size/2 + 1.
                if((list.size() / 2)==1){//数量不足显示双行则显示单行
                    return 2;
                }
                // For example, size 6 (5 goods) gives 3 + 1 = 4: the header, two full rows and one
                // half-filled row.
                return list.size() / 2 + 1;
            }
        }else{
            // In list mode, or when the list holds only the header, each list entry is one row.
            return list.size();
        }
    }

    //设置TOP布局数据
    private void initTopData(ViewTopHolder viewHolder){
        // The header binds only when element 0 is an ArrayList holding at least two inner lists:
        // index 0 is the category entries for the icon grid and index 1 is the banner image list.
        // A ClassCastException or IndexOutOfBounds here is not caught.
        if(list.get(0) instanceof ArrayList){
            ArrayList topList = (ArrayList) list.get(0);
            if(topList.size()>0) {
                ArrayList listData = (ArrayList) topList.get(0);//分类list
                ArrayList bannerList = (ArrayList) topList.get(1);//广告图片list
                //设置广告位置图片
                if (bannerList.size() > 0) {
                    // Any failure while building or updating the banner is swallowed, so a bad
                    // banner payload leaves the banner in its current state instead of stopping
                    // the bind.
                    try{
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setRoundcorners(0);
                        bannerModel.setImgs(bannerList);
                        bannerModel.setStyle("2");
                        viewHolder.bannerview.updateView(bannerModel);
                        viewHolder.bannerview.setVisibility(View.VISIBLE);
                        viewHolder.bannerview.banner_layout.setPadding(0,0,0,0);
                    }catch (Exception e){

                    }
                }else{
                    viewHolder.bannerview.setVisibility(View.GONE);
                }
                //设置图标分类
                if(listData.size()>0){
                    // The row count is ceil(entries / 5) to match the 5 columns set below. For
                    // example, 7 entries give 1 + 1 = 2 rows and 10 entries give 0 + 2 = 2 rows.
                    int row = (listData.size()%5)>0?1:0;
                    row+=(listData.size()/5);
                    viewHolder.gridView.setOnItemClickListener(onItemClickListener);
                    GridViewAdapter homeNavigaAdapter = new GridViewAdapter(mContext,listData);
                    homeNavigaAdapter.setImgWH(40);
                    viewHolder.gridView.setNumColumns(5);
                    viewHolder.gridView.setAdapter(homeNavigaAdapter) ;//生成子节点视图
                    //重新设定宽高
                    View view=homeNavigaAdapter.getView(0, null, viewHolder.gridView);
                    view.measure(0, 0);
                    ViewGroup.LayoutParams params = viewHolder.gridView.getLayoutParams();
                    params.height = view.getMeasuredHeight()*row+5;
                    viewHolder.gridView.setLayoutParams(params);
                }else{
                    viewHolder.gridView.setVisibility(View.GONE);
                }
                // The category section is shown whenever topList is non-empty, even when both the
                // banner and the grid were hidden above.
                viewHolder.fenlei_layout.setVisibility(View.VISIBLE);
            }
        }
    }


    //设置网格方式布局数据
    private void initGrideData(List<Object> data,ViewGrideHolder viewHolder) {
        // wh is half the screen width in px, the width of one card. It is also the decode size
        // passed to Glide. The two-goods branch and the one-goods branch both return early when an
        // entry is not a HashMap, which also skips the share-button visibility step at the end.
        int wh = ScreenTools.instance(mContext).getScreenWidth()/2;
        if (data.size() > 0) {
            //根据size来判断是填充两行还是填充一行
            if(data.size()>1){
                if (data.size() > 0 && data.get(0) instanceof HashMap) {
                    int type2,type1;
                    if (data.size() > 1 && data.get(1) instanceof HashMap) {
                        // String.valueOf turns a missing key into the text "null", which is why
                        // each lookup checks for that string as well as for empty.
                        String origin_id1 = String.valueOf(((HashMap) data.get(0)).get("origin_id"));
                        String origin_id2 = String.valueOf(((HashMap) data.get(1)).get("origin_id"));
                        if(TextUtils.isEmpty(origin_id1) || "null".equals(origin_id1)){
                            // A left goods without origin_id is removed with GONE. A right goods
                            // without one only becomes INVISIBLE, which keeps the row's two-column
                            // layout.
                            viewHolder.search_result_left_layout.setVisibility(View.GONE);
                        }else{
                            viewHolder.search_result_left_layout.setVisibility(View.VISIBLE);
                        }
                        if(TextUtils.isEmpty(origin_id2) || "null".equals(origin_id2)){
                            viewHolder.search_result_right_layout.setVisibility(View.INVISIBLE);
                        }
                        // Price lookups sit in a try block, so one bad entry leaves the price text
                        // as it was bound before.
                        try{
                            String zk_final_price1 = String.valueOf(((HashMap) data.get(0)).get("zk_final_price"));
                            if (!TextUtils.isEmpty(zk_final_price1) && !"null".equals(zk_final_price1)) {
                                viewHolder.search_result_yj.setText("￥" + PriceUtils.RemoveZero(zk_final_price1));
                            }
                            String zk_final_price2 = String.valueOf(((HashMap) data.get(1)).get("zk_final_price"));
                            if (!TextUtils.isEmpty(zk_final_price2) && !"null".equals(zk_final_price2)) {
                                viewHolder.search_result_yj_1.setText("￥" + PriceUtils.RemoveZero(zk_final_price2));
                            }
                        }catch (Exception e){

                        }
                        // setFlags replaces the paint's whole flag set with just the
                        // strike-through flag, and applies it even when no price was set.
                        viewHolder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        viewHolder.search_result_yj_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // The thumbnail is a square of wh minus 15 dp. For example, on a 1080 px
                        // wide screen at density 3: wh = 540 and sw = 45, so each thumbnail is 495
                        // x 495 px.
                        int sw = 15;// 左右留白
                        sw = ScreenTools.instance(mContext).dip2px(sw);
                        RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(wh-sw,
                                wh-sw);
                        viewHolder.thumb_1.setLayoutParams(linearParams); //应用布局参数
                        viewHolder.thumb_2.setLayoutParams(linearParams); //应用布局参数
                        int corners = 5; // 圆角
                        // These options apply rounded corners of 5 dp, cache only the transformed
                        // resource on disk, skip the memory cache, and decode at wh x wh.
                        RequestOptions requestOptions =RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(corners))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(wh,wh);
                        // GlideUrl is built with an empty LazyHeaders set, so image requests carry
                        // no extra headers.
                        GlideUrl glideUr1 = new GlideUrl(String.valueOf(((HashMap) data.get(0)).get("thumb")),
                                new LazyHeaders.Builder().build()
                        );
                        GlideUrl glideUr2 = new GlideUrl(String.valueOf(((HashMap) data.get(1)).get("thumb")),
                                new LazyHeaders.Builder().build()
                        );
                        Glide.with(mContext).load(glideUr1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(requestOptions).skipMemoryCache(true).override(wh,wh).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(viewHolder.thumb_1);
                        Glide.with(mContext).load(glideUr2).override(wh,wh).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(viewHolder.thumb_2);
                        // The type defaults to 11 when the key is missing or unparsable. It is
                        // parsed through Double, so a value such as "21.0" becomes 21.
                        type1 = 11;
                        try{
                            type1 = Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue();
                        }catch (Exception e){

                        }
                        type2 = 11;
                        try{
                            type2 = Double.valueOf(""+((HashMap) data.get(1)).get("type")).intValue();
                        }catch (Exception e){

                        }
                        // Types 41 and 51 show "discount" followed by 折 and hide the sales label.
                        // Every other type shows coupon_money after 券￥ and makes the sales label
                        // visible again.
                        if (type1 == 41 || type1 == 51) {
                            viewHolder.search_result_quan.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(0)).get("discount"))) + "折");
                            viewHolder.search_result_yh.setVisibility(View.GONE);
                        } else {
                            viewHolder.search_result_quan.setText("券￥" + ((HashMap) data.get(0)).get("coupon_money"));
                            viewHolder.search_result_yh.setVisibility(View.VISIBLE);
                        }
                        if (type2 == 41 || type2 == 51) {
                            viewHolder.search_result_quan_1.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(1)).get("discount"))) + "折");
                            viewHolder.search_result_yh_1.setVisibility(View.GONE);
                            // The second goods' type alone decides the alignment of both coupon
                            // layouts, and one LayoutParams object is shared by both views.
                            RelativeLayout.LayoutParams linearParams_0_9 =new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            linearParams_0_9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            viewHolder.search_result_quan_layout.setLayoutParams(linearParams_0_9);
                            viewHolder.search_result_quan_1_layout.setLayoutParams(linearParams_0_9);
                        } else {
                            viewHolder.search_result_quan_1.setText("券￥" + ((HashMap) data.get(1)).get("coupon_money"));
                            viewHolder.search_result_yh_1.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams linearParams_0 =new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            linearParams_0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            viewHolder.search_result_quan_layout.setLayoutParams(linearParams_0);
                            viewHolder.search_result_quan_1_layout.setLayoutParams(linearParams_0);
                        }
                        // The share button is 45 x 15 dp at the right edge, with a top margin of
                        // the thumbnail side minus 25 dp. With the 495 px example at density 3
                        // that margin is 495 - 75 = 420 px, which puts the button near the
                        // thumbnail's bottom.
                        RelativeLayout.LayoutParams linearParams_auto_share =new RelativeLayout.LayoutParams(
                                ScreenTools.instance(mContext).dip2px(45),
                                ScreenTools.instance(mContext).dip2px(15));
                        linearParams_auto_share.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        linearParams_auto_share.setMargins(0, (wh - sw) - ScreenTools.instance(mContext).dip2px(25), ScreenTools.instance(mContext).dip2px(1), 0);
                        viewHolder.share_iamge_auto_1.setLayoutParams(linearParams_auto_share);
                        viewHolder.share_iamge_auto_2.setLayoutParams(linearParams_auto_share);
                        // origin_id1 is captured at bind time, but the type is parsed again from
                        // data when the button is tapped, with 11 as the fallback.
                        viewHolder.share_iamge_auto_1.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                int type =  11;
                                try{
                                    type =  Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue();
                                }catch (Exception e){

                                }
                                AdapterUtils.startAutoShareDialog(mContext,origin_id1,type+"");
                            }
                        });
                        viewHolder.share_iamge_auto_2.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                int type =  11;
                                try{
                                    type =  Double.valueOf(""+((HashMap) data.get(1)).get("type")).intValue();
                                }catch (Exception e){

                                }
                                AdapterUtils.startAutoShareDialog(mContext,origin_id2,type+"");
                            }
                        });
                        // In this two-goods branch the estimated commission is always shown, even
                        // when it is zero. The one-goods branch hides it in that case.
                        String hl1 = String.valueOf(((HashMap) data.get(0)).get("commission_money"));
                        String hl2 = String.valueOf(((HashMap) data.get(1)).get("commission_money"));
                        viewHolder.search_result_yjsy.setText("预估赚￥" + PriceUtils.RemoveZero(hl1));
                        viewHolder.search_result_yjsy_1.setText("预估赚￥" + PriceUtils.RemoveZero(hl2));
                        String level_commission_money1 = String.valueOf(((HashMap) data.get(0)).get("level_commission_money"));
                        String level_commission_money2 = String.valueOf(((HashMap) data.get(1)).get("level_commission_money"));
                        // The level commission label shows only when the text is non-empty and not
                        // one of "0", "0.0" or "0.00". Otherwise the label is GONE.
                        if (!TextUtils.isEmpty(level_commission_money1) && !"0".equals(level_commission_money1) && !"0.0".equals(level_commission_money1) && !"0.00".equals(level_commission_money1)) {
                            viewHolder.shengjizhuang.setText("升级赚￥" + PriceUtils.RemoveZero(level_commission_money1));
                            viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.shengjizhuang.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(level_commission_money2) && !"0".equals(level_commission_money2) && !"0.0".equals(level_commission_money2) && !"0.00".equals(level_commission_money2)) {
                            viewHolder.shengjizhuang_1.setText("升级赚￥" + PriceUtils.RemoveZero(level_commission_money2));
                            viewHolder.shengjizhuang_1.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.shengjizhuang_1.setVisibility(View.GONE);
                        }
                        // setShoFormLogo returns a drawable resource id. That id is written as the
                        // img src number in the HTML title, and the ImageGetter below parses it
                        // back into a drawable.
                        int logo1 = setShoFormLogo(type1);
                        int logo2 = setShoFormLogo(type2);
                        String title1 = "<div>" +
                                "<img style='marginRight: 15px;padingBottom:3px;' " +
                                "src='"+logo1+"'/>" +
                                ((HashMap) data.get(0)).get("title") +
                                "</div>";
                        viewHolder.search_result_title.setText(Html.fromHtml(title1, new Html.ImageGetter() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            public Drawable getDrawable(String s) {
                                // The src text must be the integer resource id placed in the HTML
                                // above; any other src would make parseInt throw. getDrawable(int,
                                // Theme) needs API 21, hence the annotation. The icon is drawn at
                                // 14 x 14 dp.
                                int rId = Integer.parseInt(s);
                                Drawable d = mContext.getResources().getDrawable(rId, null);
                                d.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14),
                                        ScreenTools.instance(mContext).dip2px(14));
                                return d;
                            }}, null));
                        String title2 = "<div>" +
                                "<img style='marginRight: 15px;padingBottom:3px;' " +
                                "src='"+logo2+"'/>" +
                                ((HashMap) data.get(1)).get("title") +
                                "</div>";
                        viewHolder.search_result_title_1.setText(Html.fromHtml(title2, new Html.ImageGetter() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            public Drawable getDrawable(String s) {
                                int rId = Integer.parseInt(s);
                                Drawable d = mContext
                                        .getResources().getDrawable(rId,null);
                                d.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14),
                                        ScreenTools.instance(mContext).dip2px(14));
                                return d;
                            }}, null));
                        // intr1 and intr2 are read from "description" but not shown anywhere in
                        // this branch.
                        String intr1 = String.valueOf(((HashMap) data.get(0)).get("description"));
                        String intr2 = String.valueOf(((HashMap) data.get(1)).get("description"));
                        viewHolder.search_result_qhj.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(0)).get("coupon_price"))));
                        viewHolder.search_result_qhj_1.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(1)).get("coupon_price"))));
                        // This runs after the coupon step. Type 51 ends INVISIBLE (after GONE
                        // there), type 61 is hidden from VISIBLE, and type 41 gets its sales text
                        // but stays GONE.
                        if (type1 == 51 || type1 == 61) {
                            viewHolder.search_result_yh.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.search_result_yh.setText("已售:" + ((HashMap) data.get(0)).get("volume"));
                        }
                        if (type2 == 51 || type2 == 61) {
                            viewHolder.search_result_yh_1.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.search_result_yh_1.setText("已售:" + ((HashMap) data.get(1)).get("volume"));
                        }
                        //店铺名称
                        String shopName_1 = "";
                        // The shop title comes from the goods' nested "shop" map. If that map is
                        // missing or is not a HashMap, the exception is swallowed and the name
                        // stays empty, so the adapter-level shopName is used instead.
                        try{
                            shopName_1 = String.valueOf(((HashMap)((HashMap) data.get(0)).get("shop")).get("title"));
                        }catch (Exception e){

                        }
                        if(!TextUtils.isEmpty(shopName_1)){
                            viewHolder.shopName_1.setText(shopName_1);
                        }else{
                            if(!TextUtils.isEmpty(shopName)){
                                viewHolder.shopName_1.setText(shopName);
                            }else{
                                // INVISIBLE keeps the card's height matching its neighbour. The
                                // view is not set VISIBLE again in this method when a later goods
                                // has a name.
                                viewHolder.shopName_1.setVisibility(View.INVISIBLE);
                                viewHolder.shopName_1_layout.setVisibility(View.INVISIBLE);
                            }
                        }
                        String shopName_2 = "";
                        try{
                            shopName_2 = String.valueOf(((HashMap)((HashMap) data.get(1)).get("shop")).get("title"));
                        }catch (Exception e){

                        }
                        if(!TextUtils.isEmpty(shopName_2)){
                            viewHolder.shopName_2.setText(shopName_2);
                        }else{
                            if(!TextUtils.isEmpty(shopName)){
                                viewHolder.shopName_2.setText(shopName);
                            }else{
                                viewHolder.shopName_2.setVisibility(View.INVISIBLE);
                                viewHolder.shopName_2_layout.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Each half gets its own listener carrying that goods' map and parsed
                        // type, which MyListItemClick uses to choose the detail page.
                        viewHolder.search_result_left_layout.setOnClickListener(new SearchRsultListAdapter2.MyListItemClick((HashMap) data.get(0), type1));
                        viewHolder.search_result_right_layout.setOnClickListener(new SearchRsultListAdapter2.MyListItemClick((HashMap) data.get(1), type2));
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }else{//当前行只有一个
                // Single-goods row: only the left card is bound. The right card was already made
                // INVISIBLE in onBindViewHolder.
                if (data.size() > 0 && data.get(0) instanceof HashMap) {
                    int type1;
                    String origin_id1 = String.valueOf(((HashMap) data.get(0)).get("origin_id"));
                    if(TextUtils.isEmpty(origin_id1) || "null".equals(origin_id1)){
                        viewHolder.search_result_left_layout.setVisibility(View.GONE);
                    }else{
                        viewHolder.search_result_left_layout.setVisibility(View.VISIBLE);
                    }
                    // Unlike the two-goods branch, this price lookup is not inside a try block.
                    String zk_final_price1 = String.valueOf(((HashMap) data.get(0)).get("zk_final_price"));
                    if (!TextUtils.isEmpty(zk_final_price1) && !"null".equals(zk_final_price1)) {
                        viewHolder.search_result_yj.setText("￥" + PriceUtils.RemoveZero(zk_final_price1));
                    }
                    viewHolder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    int sw = 15;// 左右留白
                    sw = ScreenTools.instance(mContext).dip2px(sw);
                    RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(wh-sw,
                            wh-sw);
                    viewHolder.thumb_1.setLayoutParams(linearParams); //应用布局参数
                    RelativeLayout.LayoutParams linearParams_auto_share =new RelativeLayout.LayoutParams(
                            ScreenTools.instance(mContext).dip2px(45),
                            ScreenTools.instance(mContext).dip2px(15));
                    linearParams_auto_share.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    linearParams_auto_share.setMargins(0, (wh - sw) - ScreenTools.instance(mContext).dip2px(25), ScreenTools.instance(mContext).dip2px(1), 0);
                    viewHolder.share_iamge_auto_1.setLayoutParams(linearParams_auto_share);
                    viewHolder.share_iamge_auto_1.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            int type = 11;
                            try{
                                type =  Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue();
                            }catch (Exception e){

                            }
                            AdapterUtils.startAutoShareDialog(mContext,origin_id1,type+"");
                        }
                    });
                    int corners = 5; // 圆角
                    RequestOptions requestOptions =RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(corners))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(wh,wh);
                    GlideUrl glideUr1 = new GlideUrl(String.valueOf(((HashMap) data.get(0)).get("thumb")),
                            new LazyHeaders.Builder().build()
                    );
                    // This call leaves out the explicit disk-cache and skipMemoryCache settings
                    // used on the first two-goods load, but it gets them from requestOptions
                    // anyway.
                    Glide.with(mContext).load(glideUr1).apply(requestOptions).override(wh,wh).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(viewHolder.thumb_1);
                    type1 = 11;
                    try{
                        type1 = Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue();
                    }catch (Exception e){

                    }

                    // In this branch the alignment of the single coupon layout follows its own
                    // goods' type: left for types 41 and 51, right otherwise.
                    if (type1 == 41 || type1 == 51) {
                        viewHolder.search_result_quan.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(0)).get("discount"))) + "折");
                        viewHolder.search_result_yh.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams linearParams_0_9 =new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        linearParams_0_9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        viewHolder.search_result_quan_layout.setLayoutParams(linearParams_0_9);
                    } else {
                        viewHolder.search_result_quan.setText("券￥" + ((HashMap) data.get(0)).get("coupon_money"));
                        viewHolder.search_result_yh.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams linearParams_0 =new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        linearParams_0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        viewHolder.search_result_quan_layout.setLayoutParams(linearParams_0);
                    }
                    String hl1 = String.valueOf(((HashMap) data.get(0)).get("commission_money"));
                    // Here a commission that is empty or textual zero hides the label with GONE,
                    // and the label is not made visible again on the other path.
                    if (TextUtils.isEmpty(hl1) || "0".equals(hl1) || "0.0".equals(hl1) || "0.00".equals(hl1)) {
                        viewHolder.search_result_yjsy.setVisibility(View.GONE);
                    }else{
                        viewHolder.search_result_yjsy.setText("预估赚￥" + PriceUtils.RemoveZero(hl1));
                    }
                    String level_commission_money1 = String.valueOf(((HashMap) data.get(0)).get("level_commission_money"));
                    if (!TextUtils.isEmpty(level_commission_money1) && !"0".equals(level_commission_money1) && !"0.0".equals(level_commission_money1) && !"0.00".equals(level_commission_money1)) {
                        viewHolder.shengjizhuang.setText("升级赚￥" + PriceUtils.RemoveZero(level_commission_money1));
                        viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.shengjizhuang.setVisibility(View.GONE);
                    }
                    // The Taobao icon stays as the logo if the type cannot be parsed, because
                    // setShoFormLogo is then never called.
                    int logo1 = R.mipmap.taobao_icon;
                    try{
                        logo1 = setShoFormLogo(Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue());
                    }catch (Exception e){
                        Log.e("=","--------error------");
                    }
                    String title1 = "<div>" +
                            "<img style='marginRight: 15px;padingBottom:3px;' " +
                            "src='"+logo1+"'/>" +
                            ((HashMap) data.get(0)).get("title") +
                            "</div>";
                    viewHolder.search_result_title.setText(Html.fromHtml(title1, new Html.ImageGetter() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public Drawable getDrawable(String s) {
                            int rId = Integer.parseInt(s);
                            Drawable d = mContext.getResources().getDrawable(rId, null);
                            d.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14),
                                    ScreenTools.instance(mContext).dip2px(14));
                            return d;
                        }}, null));
                    type1 = 11;
                    try{
                        // This parses the same field a second time, so type1 ends with the same
                        // value as at the earlier parse.
                        type1 = Double.valueOf(""+((HashMap) data.get(0)).get("type")).intValue();
                    }catch (Exception e){

                    }
                    viewHolder.search_result_qhj.setText(PriceUtils.RemoveZero(String.valueOf(((HashMap) data.get(0)).get("coupon_price"))));
                    if (type1 == 51 || type1 == 61) {
                        viewHolder.search_result_yh.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.search_result_yh.setText("已售:" + ((HashMap) data.get(0)).get("volume"));
                    }
                    viewHolder.search_result_left_layout.setOnClickListener(new SearchRsultListAdapter2.MyListItemClick((HashMap) data.get(0), type1));
                    //店铺名称
                    String shopName_1 = "";
                    try{
                        shopName_1 = String.valueOf(((HashMap)((HashMap) data.get(0)).get("shop")).get("title"));
                    }catch (Exception e){

                    }
                    if(!TextUtils.isEmpty(shopName_1)){
                        viewHolder.shopName_1.setText(shopName_1);
                    }else{
                        if(!TextUtils.isEmpty(shopName)){
                            viewHolder.shopName_1.setText(shopName);
                        }else{
                            viewHolder.shopName_1.setVisibility(View.INVISIBLE);
                            viewHolder.shopName_1_layout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    return;
                }
            }
        }
        // Both share buttons follow the global FADAN_OPEN flag in USER_CONFIG ("1" shows them).
        // The early returns above skip this step, leaving the buttons as they were.
        if (AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
            viewHolder.share_iamge_auto_1.setVisibility(View.VISIBLE);
            viewHolder.share_iamge_auto_2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.share_iamge_auto_1.setVisibility(View.GONE);
            viewHolder.share_iamge_auto_2.setVisibility(View.GONE);
        }
    }



    //设置列表方式布局数据
    private void initListData(final int position,ViewListHolder viewHolder) {
        // The position indexes list directly; because the header sits at index 0, list row p shows
        // list.get(p). Setting the strike-through paint flag first replaces the view's other paint
        // flags.
        viewHolder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (list.get(position) instanceof HashMap) {
            final String origin_id = String.valueOf(((HashMap) list.get(position)).get("origin_id"));
            if(TextUtils.isEmpty(origin_id) || "null".equals(origin_id)){
                // A goods without origin_id collapses the whole row content with GONE, while its
                // other fields are still bound below.
                viewHolder.item_Layout.setVisibility(View.GONE);
            }else{
                viewHolder.item_Layout.setVisibility(View.VISIBLE);
            }
            // List thumbnails decode at a fixed 300 x 300 px regardless of screen size.
            int wh = 300;
            int corners = 5; // 圆角
            RequestOptions requestOptions =RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(corners))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(wh,wh);
            requestOptions = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(corners)));
            final String goodsUrl = String.valueOf(((HashMap) list.get(position)).get("thumb"));
            // The image load is skipped when thumb is missing or the text "null", so the ImageView
            // is not given a new request.
            if(!TextUtils.isEmpty(goodsUrl) && !"null".equals(goodsUrl)){
                GlideUrl glideUrl = new GlideUrl(goodsUrl,
                        new LazyHeaders.Builder().build()
                );
                Glide.with(mContext).load(glideUrl).apply(requestOptions).override(300,300).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(viewHolder.goodsLogo);
            }
            String shopName = "";
            // This local shopName hides the field, so the adapter-wide fallback is read through
            // this.shopName.
            try{
                shopName = String.valueOf(((HashMap)((HashMap) list.get(position)).get("shop")).get("title"));
            }catch (Exception e){

            }
            if(!TextUtils.isEmpty(shopName)){
                viewHolder.shopName.setText(shopName);
            }else{
                if(!TextUtils.isEmpty(this.shopName)){
                    viewHolder.shopName.setText(this.shopName);
                }else{
                    viewHolder.shopName.setVisibility(View.INVISIBLE);
                    viewHolder.shopName_layout.setVisibility(View.INVISIBLE);
                }
            }
            int type = 0;
            try{
                // The default type here is 0, not 11, so a goods with no type gets
                // setShoFormLogo(0) and falls to the default branch in MyListItemClick.
                type = Double.valueOf(String.valueOf(((HashMap) list.get(position)).get("type"))).intValue();
            }catch (Exception e){

            }
            String title = "<img src='"+setShoFormLogo(type)+"'/>"+((HashMap) list.get(position)).get("title");
            viewHolder.goods_title.setText(Html.fromHtml(title, new Html.ImageGetter(){
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public Drawable getDrawable(String s) {
                    int rId = Integer.parseInt(s);
                    Drawable d = mContext.getResources().getDrawable(rId, null);
                    d.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14),
                            ScreenTools.instance(mContext).dip2px(14));
                    return d;
                }}, null));
            // coupon_price is shown as raw text with a trailing space, without RemoveZero.
            viewHolder.home_tuijian_jiage.setText(((HashMap) list.get(position)).get("coupon_price") + " ");
            final String intr = String.valueOf(((HashMap) list.get(position)).get("zk_final_price"));
            if (!TextUtils.isEmpty(intr) && !"null".equals(intr)) {
                viewHolder.home_tuijian_sc_jiage.setText("￥" + intr);
            }
            // Sales is hidden for 51 and 61 here, and hidden again below for 41 and 51. For
            // example, type 41 is set VISIBLE here and then INVISIBLE two steps later.
            if(type == 51 || type == 61){
                viewHolder.good_yishou.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.good_yishou.setText("已售:"+((HashMap) list.get(position)).get("volume"));
                viewHolder.good_yishou.setVisibility(View.VISIBLE);
            }
             if(type == 41 || type == 51){
                 viewHolder.good_yishou.setVisibility(View.INVISIBLE);
                 viewHolder.goods_coupon_money.setText(((HashMap)list.get(position)).get("discount")+"折");
            }else{
                 viewHolder.goods_coupon_money.setText("券￥"+((HashMap)list.get(position)).get("coupon_money"));
             }
             // The commission is shown as the raw map value; a missing key shows the text "null".
             String hl = String.valueOf(((HashMap) list.get(position)).get("commission_money"));
             viewHolder.yuguzhuang.setText("预估赚￥"+hl);
             String level_commission_money = String.valueOf(((HashMap) list.get(position)).get("level_commission_money"));
          if(TextUtils.isEmpty(level_commission_money) || "0".equals(level_commission_money) || "0.0".equals(level_commission_money) || "0.00".equals(level_commission_money)){
              viewHolder.shengjizhuang.setVisibility(View.INVISIBLE);
          }else{
              viewHolder.shengjizhuang.setText("升级赚￥"+level_commission_money);
              viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
          }
            String shopName2 = "";
            try{
                // The shop name is read again and applied a second time. Unlike the first pass,
                // this one restores VISIBLE when a name exists, which undoes an INVISIBLE left on
                // a recycled holder.
                shopName2 = String.valueOf(((HashMap)((HashMap) list.get(position)).get("shop")).get("title"));
            }catch (Exception e){

            }
            if(!TextUtils.isEmpty(shopName2)){
                viewHolder.shopName.setText(shopName2);
                viewHolder.shopName.setVisibility(View.VISIBLE);
            }else{
                if(!TextUtils.isEmpty(this.shopName)){
                    viewHolder.shopName.setText(this.shopName);
                }else{
                    viewHolder.shopName.setVisibility(View.INVISIBLE);
                }
            }
            viewHolder.item_Layout.setOnClickListener(new MyListItemClick((HashMap) list.get(position), type));
            // The share button follows the global FADAN_OPEN flag. Its listener parses the type
            // again at tap time from list.get(position), using the position captured when the row
            // was bound.
            if (AppApplication.USER_CONFIG != null && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))) {
                viewHolder.share_iamge_auto.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        int type = 0;
                        try{
                            type = Double.valueOf(String.valueOf(((HashMap) list.get(position)).get("type"))).intValue();
                        }catch (Exception e){
                            type = 0;
                        }
                        AdapterUtils.startAutoShareDialog(mContext,origin_id,type+"");
                    }
                });
                viewHolder.share_iamge_auto.setVisibility(View.VISIBLE);
            } else {
                viewHolder.share_iamge_auto.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens a goods detail page on tap. A tap counts only if more than 1000 ms have passed since
     * the last accepted tap on any row. For example, taps at 5000, 5600 and 6100 ms open pages at
     * 5000 and 6100 only.
     */
    class MyListItemClick implements View.OnClickListener {
        private HashMap goodInfo;
        private int type;

        public MyListItemClick(HashMap goodInfo, int type) {
            this.goodInfo = goodInfo;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            long mNowTime = System.currentTimeMillis();//获取当前时间
            // The shared timestamp is updated only when a tap is accepted, so rejected taps do not
            // push the window forward.
            if ((mNowTime - mLastClickTime) > 1000) {   //两次点击间隔不能少于1000ms
                mLastClickTime = mNowTime;
                Intent intent = new Intent();

                // Types 11 and 12 and any unknown type open ShopTaobaoInfoactivity. 21, 31, 41, 51
                // and 61 each open their own activity.
                switch (type) {
                    case 11:
                        intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                        break;
                    case 12:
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
                }
                // The whole goods map is sent as the "good" extra; HashMap is Serializable, so it
                // can travel in the Intent.
                intent.putExtra("good", goodInfo);
                mContext.startActivity(intent);
                // When the adapter's context is a ShopTaobaoInfoactivity (and not
                // MainTabAcitivity), that activity is finished after the new one starts, so it is
                // removed from the back stack.
                if(!((Activity)mContext instanceof MainTabAcitivity) && (mContext instanceof ShopTaobaoInfoactivity)){
                    ((Activity)mContext).finish();
                }
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it identifies a row slot rather than a goods
        // item.
        return position;
    }


    /**
     * Holds the views of one list row. The shop name visibility is set once here from
     * isShowShopName; initListData may later override it per goods.
     */
    class ViewListHolder extends RecyclerView.ViewHolder{
        public TextView home_tuijian_sc_jiage;
        public ImageView goodsLogo;
        public ImageView share_iamge_auto;
        public TextView goods_title;
        public TextView home_tuijian_jiage;
        public TextView good_yishou;
        public TextView goods_coupon_money;
        public TextView yuguzhuang;
        public TextView shengjizhuang;
        public LinearLayout item_Layout;
        public TextView shopName;
        public LinearLayout shopName_layout;
        public ImageView form_shop_logo;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            this.home_tuijian_sc_jiage = (TextView)itemView.findViewById(R.id.home_tuijian_sc_jiage);
            this.goodsLogo = (ImageView) itemView.findViewById(R.id.goodsLogo);
            this.form_shop_logo = (ImageView) itemView.findViewById(R.id.form_shop_logo);
            this.share_iamge_auto = (ImageView) itemView.findViewById(R.id.share_iamge_auto);
            this.goods_title = (TextView) itemView.findViewById(R.id.goods_title);
            this.home_tuijian_jiage = (TextView) itemView.findViewById(R.id.home_tuijian_jiage);
            this.good_yishou = (TextView) itemView.findViewById(R.id.good_yishou);
            this.goods_coupon_money = (TextView) itemView.findViewById(R.id.goods_coupon_money);
            this.shengjizhuang = (TextView) itemView.findViewById(R.id.shengjizhuang);
            this.yuguzhuang = (TextView) itemView.findViewById(R.id.yuguzhuang);
            this.item_Layout = (LinearLayout) itemView.findViewById(R.id.item_Layout);
            this.shopName_layout = (LinearLayout) itemView.findViewById(R.id.shopName_layout);
            this.shopName = (TextView) itemView.findViewById(R.id.shopName);
            if(isShowShopName) {
                this.shopName.setVisibility(View.VISIBLE);
            }else{
                this.shopName.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holds a two-card grid row. Suffixes are not used consistently: search_result_yj_1, quan_1,
     * yjsy_1, title_1, qhj_1, yh_1 and shengjizhuang_1 belong to the right card, while thumb_1,
     * share_iamge_auto_1, shopName_1 and shopName_1_layout belong to the left card.
     */
    class ViewGrideHolder extends RecyclerView.ViewHolder{
        public LinearLayout search_result_left_layout;
        public LinearLayout search_result_right_layout;
        public TextView search_result_yj;
        public TextView search_result_yj_1;
        public ImageView thumb_1;
        public ImageView thumb_2;
        public ImageView share_iamge_auto_1;
        public ImageView share_iamge_auto_2;
        public TextView search_result_quan;
        public TextView search_result_quan_1;
        public TextView search_result_yjsy;
        public TextView search_result_yjsy_1;
        public ImageView shop_from;
        public ImageView shop_from_1;
        public TextView search_result_title;
        public TextView search_result_title_1;
        public TextView search_result_qhj;
        public TextView search_result_qhj_1;
        public TextView search_result_yh;
        public TextView search_result_yh_1;
        public TextView shengjizhuang;
        public TextView shengjizhuang_1;
        public LinearLayout search_result_quan_layout;
        public LinearLayout search_result_quan_1_layout;
        public TextView shopName_1;
        public TextView shopName_2;
        public LinearLayout shopName_1_layout;
        public LinearLayout shopName_2_layout;

        public ViewGrideHolder(@NonNull View itemView) {
            super(itemView);
            this.search_result_left_layout = (LinearLayout)itemView.findViewById(R.id.search_result_left_layout);
            this.search_result_right_layout = (LinearLayout)itemView.findViewById(R.id.search_result_right_layout);
            this.shopName_1_layout = (LinearLayout)itemView.findViewById(R.id.shopName_1_layout);
            this.shopName_2_layout = (LinearLayout)itemView.findViewById(R.id.shopName_2_layout);

            this.search_result_quan_layout = (LinearLayout)itemView.findViewById(R.id.search_result_quan_layout);
            this.search_result_quan_1_layout = (LinearLayout)itemView.findViewById(R.id.search_result_quan_1_layout);
            this.search_result_yj = (TextView)itemView.findViewById(R.id.search_result_yj);
            this.search_result_yj_1 = (TextView)itemView.findViewById(R.id.search_result_yj_1);
            this.thumb_1 = (ImageView)itemView.findViewById(R.id.thumb_1);
            this.thumb_2 = (ImageView)itemView.findViewById(R.id.thumb_2);
            this.share_iamge_auto_1 = (ImageView) itemView.findViewById(R.id.share_iamge_auto_1);
            this.share_iamge_auto_2 = (ImageView) itemView.findViewById(R.id.share_iamge_auto_2);
            this.search_result_quan = (TextView) itemView.findViewById(R.id.search_result_quan);
            this.search_result_quan_1 = (TextView) itemView.findViewById(R.id.search_result_quan_1);
            this.search_result_yjsy = (TextView) itemView.findViewById(R.id.search_result_yjsy);
            this.search_result_yjsy_1 = (TextView) itemView.findViewById(R.id.search_result_yjsy_1);
            this.shop_from = (ImageView) itemView.findViewById(R.id.shop_from);
            this.shop_from_1 = (ImageView) itemView.findViewById(R.id.shop_from_1);
            this.search_result_title = (TextView) itemView.findViewById(R.id.search_result_title);
            this.search_result_title_1 = (TextView) itemView.findViewById(R.id.search_result_title_1);
            this.search_result_qhj = (TextView) itemView.findViewById(R.id.search_result_qhj);
            this.search_result_qhj_1 = (TextView) itemView.findViewById(R.id.search_result_qhj_1);
            this.search_result_yh = (TextView) itemView.findViewById(R.id.search_result_yh);
            this.search_result_yh_1 = (TextView) itemView.findViewById(R.id.search_result_yh_1);
            this.shengjizhuang = (TextView) itemView.findViewById(R.id.shengjizhuang);
            this.shengjizhuang_1 = (TextView) itemView.findViewById(R.id.shengjizhuang_1);
            this.shopName_1 = (TextView) itemView.findViewById(R.id.shopName_1);
            this.shopName_2 = (TextView) itemView.findViewById(R.id.shopName_2);
            // When shop names are turned off, only the two name layouts are hidden. The TextViews
            // keep their inflated visibility, but they stay unseen inside the hidden layouts.
            if(isShowShopName) {
                this.shopName_1.setVisibility(View.VISIBLE);
                this.shopName_2.setVisibility(View.VISIBLE);
                this.shopName_1_layout.setVisibility(View.VISIBLE);
                this.shopName_2_layout.setVisibility(View.VISIBLE);
            }else{
                this.shopName_1_layout.setVisibility(View.INVISIBLE);
                this.shopName_2_layout.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Holds the locally inflated header: the category section, the banner and the five-column
     * category GridView bound by initTopData.
     */
    class ViewTopHolder extends RecyclerView.ViewHolder{
        public LinearLayout fenlei_layout;
        public BannerView bannerview;
        public GridView gridView;

        public ViewTopHolder(@NonNull View itemView) {
            super(itemView);
            this.fenlei_layout = (LinearLayout)itemView.findViewById(R.id.fenlei_layout);
            this.bannerview = (BannerView) itemView.findViewById(R.id.bannerview);
            this.gridView = (GridView) itemView.findViewById(R.id.search_gridview);
        }
    }
}
