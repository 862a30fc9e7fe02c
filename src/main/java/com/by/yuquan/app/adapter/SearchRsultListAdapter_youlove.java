/*
 * Supplies a RecyclerView with a header row plus product rows, all drawn from one raw list:
 * element 0 carries the header's button and banner data, and every later element is a product
 * HashMap. In grid mode each row after the header binds two consecutive products, so position i
 * shows list indices 2i-1 and 2i. In list mode position i binds list index i directly.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder routes to initTopData, initGrideData or initListData. Each product cell gets a
 * MyListItemClick that opens a detail screen chosen by the product's numeric type code, or follows
 * a link for entries whose type is the string design.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Reads its entries as HashMap or ArrayList through unchecked casts, so callers must keep that
 * shape; the steps outside try blocks throw ClassCastException on any other shape.
 */
@Deprecated
public class SearchRsultListAdapter_youlove extends RecyclerView.Adapter {

    /**
     * Backing data, held by reference and shared with the caller. Index 0 is the header entry (an
     * ArrayList of buttons and banner images) and indices from 1 are product maps; changes made by
     * the caller only show after a notify call.
     */
    private ArrayList list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * True selects the two-per-row grid, and it changes both getItemCount and the row view type,
     * so switch it through setGride, which also notifies the RecyclerView.
     */
    private boolean isGride = true;
    private boolean showPaixu = true;
    /**
     * Read when each ViewGrideHolder or ViewListHolder is created and again on every bind, so a
     * change shows the next time each row is bound.
     */
    private boolean isShowShopName = false;
    /**
     * The context serves inflation, Glide loads and starting activities; click handling casts it
     * to Activity, so it must be one.
     */
    public SearchRsultListAdapter_youlove(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setShowShopName(boolean showShopName) {
        isShowShopName = showShopName;
    }
    /**
     * The listener is handed to the header's GridView in initTopData, so it has to be set before
     * the header row is bound to take effect.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isGride() {
        return isGride;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView query counts and view types again, so existing
     * rows are rebuilt with grid or list holders.
     */
    public void setGride(boolean gride) {
        isGride = gride;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0); later rows are type 2 in grid mode and type 1
        // in list mode, matching the cases in onCreateViewHolder.
        if (position == 0) {
            return 0;
        } else {
            if (isGride)
                return 2;
            else
                return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The three cases cover every value getItemViewType returns, so the default branch is not
        // reached for types produced by this adapter.
        switch (i) {
            case 0: {
                View view_item = mInflater.inflate(R.layout.serarch_top_layout, viewGroup, false);
                return new ViewTopHolder(view_item);
            }
            case 1: {
                View view_item = mInflater.inflate(R.layout.serachresult_layout_item_list, viewGroup, false);
                return new ViewListHolder(view_item);
            }
            case 2: {
                View view_item = mInflater.inflate(R.layout.serachresult_youlove_layout_item_gride, viewGroup, false);
                return new ViewGrideHolder(view_item);
            }
            default:
                return null;
        }
    }


    /**
     * Header row with a button GridView, a banner and the fenlei_layout container that initTopData
     * reveals once header data is present.
     */
    class ViewTopHolder extends RecyclerView.ViewHolder{
        public GridView gridView;
        public LinearLayout fenlei_layout;
        public BannerView bannerview;

        public ViewTopHolder(@NonNull View itemView) {
            super(itemView);
            fenlei_layout = (LinearLayout) itemView.findViewById(R.id.fenlei_layout);
            bannerview=  (BannerView) itemView.findViewById(R.id.bannerview);
            gridView = (GridView)itemView.findViewById(R.id.search_gridview);
        }
    }
    //固定2列
    class ViewGrideHolder extends RecyclerView.ViewHolder{

        /**
         * Each view comes in a left and a right copy (no suffix and _1, thumb_1 and thumb_2,
         * shopName_1 and shopName_2), one for each of the two products in a row.
         */
        public ImageView thumb_1;
        public ImageView thumb_2;
        public ImageView left_img;
        public RelativeLayout left_top_layout;
        public LinearLayout left_down_layout;
        public ImageView right_img;
        public RelativeLayout right_top_layout;
        public LinearLayout right_down_layout;
        public ImageView shop_from;
        public ImageView shop_from_1;
        public TextView search_result_yj;
        public TextView search_result_yj_1;
        public TextView search_result_quan;
        public TextView search_result_quan_1;
        public TextView search_result_yjsy;
        public TextView search_result_yjsy_1;
        public TextView shengjizhuang;
        public TextView shengjizhuang_1;
        public TextView search_result_title;
        public TextView search_result_title_1;
        public TextView search_result_miaoshu;
        public TextView search_result_miaoshu_1;
        public TextView search_result_logo_fxz;
        public TextView search_result_logo_fxz_1;
        public TextView search_result_qhj;
        public TextView search_result_qhj_1;
        public TextView search_result_yh;
        public TextView search_result_yh_1;
        public TextView shopName_1;
        public TextView shopName_2;
        /**
         * The two clickable halves of the row; onBindViewHolder hides the right one when the row
         * holds only one product.
         */
        public LinearLayout search_result_left_layout;
        public LinearLayout search_result_right_layout;
        /**
         * Views are looked up once here; the shop-name visibility set at the end is recomputed on
         * each bind by initGrideData.
         */
        public ViewGrideHolder(@NonNull View itemView) {
            super(itemView);
            search_result_left_layout = (LinearLayout)itemView.findViewById(R.id.search_result_left_layout);
            search_result_right_layout = (LinearLayout)itemView.findViewById(R.id.search_result_right_layout);

            search_result_yj = (TextView)itemView.findViewById(R.id.search_result_yj);
            search_result_yj_1= (TextView)itemView.findViewById(R.id.search_result_yj_1);
            thumb_1 = (ImageView)itemView.findViewById(R.id.thumb_1);
            thumb_2 = (ImageView)itemView.findViewById(R.id.thumb_2);
            search_result_quan= (TextView)itemView.findViewById(R.id.search_result_quan);
            search_result_quan_1= (TextView)itemView.findViewById(R.id.search_result_quan_1);

            search_result_logo_fxz=(TextView)itemView.findViewById(R.id.search_result_logo_fxz);
            search_result_logo_fxz_1=(TextView)itemView.findViewById(R.id.search_result_logo_fxz_1);
            search_result_yjsy= (TextView)itemView.findViewById(R.id.search_result_yjsy);
            search_result_yjsy_1= (TextView)itemView.findViewById(R.id.search_result_yjsy_1);
            shop_from=(ImageView)itemView.findViewById(R.id.shop_from);
            shop_from_1=(ImageView)itemView.findViewById(R.id.shop_from_1);
            search_result_title= (TextView)itemView.findViewById(R.id.search_result_title);
            search_result_title_1= (TextView)itemView.findViewById(R.id.search_result_title_1);
            search_result_miaoshu=(TextView)itemView.findViewById(R.id.search_result_miaoshu);
            search_result_miaoshu_1=(TextView)itemView.findViewById(R.id.search_result_miaoshu_1);
            search_result_qhj=(TextView)itemView.findViewById(R.id.search_result_qhj);
            search_result_qhj_1=(TextView)itemView.findViewById(R.id.search_result_qhj_1);
            search_result_yh= (TextView)itemView.findViewById(R.id.search_result_yh);
            search_result_yh_1= (TextView)itemView.findViewById(R.id.search_result_yh_1);

            shengjizhuang = (TextView)itemView.findViewById(R.id.shengjizhuang);
            shengjizhuang_1 = (TextView)itemView.findViewById(R.id.shengjizhuang_1);

            shopName_1= (TextView)itemView.findViewById(R.id.shopName_1);
            shopName_2= (TextView)itemView.findViewById(R.id.shopName_2);

            left_img= (ImageView)itemView.findViewById(R.id.left_img);
            right_img= (ImageView)itemView.findViewById(R.id.right_img);
            left_top_layout= (RelativeLayout)itemView.findViewById(R.id.left_top_layout);
            right_top_layout= (RelativeLayout)itemView.findViewById(R.id.right_top_layout);
            left_down_layout= (LinearLayout)itemView.findViewById(R.id.left_down_layout);
            right_down_layout= (LinearLayout)itemView.findViewById(R.id.right_down_layout);
            //商品所属店铺名称
            if( isShowShopName){
                shopName_1.setVisibility(View.VISIBLE);
                shopName_2.setVisibility(View.VISIBLE);
            }else{
                shopName_1.setVisibility(View.GONE);
                shopName_2.setVisibility(View.GONE);
            }
        }
    }
    //listview样式
    class ViewListHolder extends RecyclerView.ViewHolder{

        public TextView shengjizhuang;
        public TextView yuguzhuang;
        public TextView search_result_miaoshu;
        public TextView home_tuijian_sc_jiage;
        public ImageView goodsLogo;
        public ImageView form_shop_logo;//商品来源
        public TextView goods_title;
        public TextView home_tuijian_jiage;
        public TextView good_yishou;
        public TextView goods_share_zhuan;
        public TextView goods_coupon_money;
        public LinearLayout item_Layout;
        public TextView shopName;
        /**
         * Single-product row; shopName starts visible only when isShowShopName is set, and
         * initListData updates it on every bind.
         */
        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            home_tuijian_sc_jiage= (TextView)itemView.findViewById(R.id.home_tuijian_sc_jiage);

            goodsLogo= (ImageView)itemView.findViewById(R.id.goodsLogo);
            form_shop_logo= (ImageView)itemView.findViewById(R.id.form_shop_logo);
            goods_title= (TextView)itemView.findViewById(R.id.goods_title);
            home_tuijian_jiage= (TextView)itemView.findViewById(R.id.home_tuijian_jiage);
            good_yishou= (TextView)itemView.findViewById(R.id.good_yishou);
            goods_share_zhuan= (TextView)itemView.findViewById(R.id.goods_share_zhuan);
            goods_coupon_money= (TextView)itemView.findViewById(R.id.goods_coupon_money);
            shengjizhuang=(TextView)itemView.findViewById(R.id.shengjizhuang);
            yuguzhuang=(TextView)itemView.findViewById(R.id.yuguzhuang);
            item_Layout=(LinearLayout)itemView.findViewById(R.id.item_Layout);
            //商品描述
            search_result_miaoshu= (TextView)itemView.findViewById(R.id.search_result_miaoshu);
            //商品所属店铺名称
            shopName= (TextView)itemView.findViewById(R.id.shopName);
            if (isShowShopName) {
                shopName.setVisibility(View.VISIBLE);
            }else
            {
                shopName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder returns null only for an unknown view type, and such a holder is
        // skipped here.
        if (viewHolder == null){
                return;
        }
        // Dispatch uses the holder class rather than the view type; for holders made by
        // onCreateViewHolder exactly one of the three instanceof checks matches.
        if(viewHolder instanceof ViewTopHolder) {
            ViewTopHolder viewViewHolder = (ViewTopHolder) viewHolder;
            initTopData(viewViewHolder);
        }
        if(viewHolder instanceof ViewGrideHolder) {
            ViewGrideHolder viewViewHolder = (ViewGrideHolder) viewHolder;
            // temList starts as the whole list and is replaced by this row's slice; if slicing
            // throws, a log line is written and the whole list is passed on.
            List<Object> temList = list;
            try {
                int count =0;
                // Products for grid row i start at list index 2i-1, because index 0 is the header.
                // Example with 6 entries: row 3 starts at 5, 6 - 5 = 1 remains, so count is 1 and
                // subList(5, 6) holds one product; row 1 gets count 2 and subList(1, 3).
                if((list.size()-(i*2-1)) >=2){
                    count=2;
                }else{
                    count=list.size()-(i*2-1);
                }
                temList = list.subList(i*2-1,i*2+count-1);
            }catch (Exception e){
                Log.i("------------","计算网格错误");
            }
            if(temList.size()>0){
                // INVISIBLE, unlike GONE, hides the right half while keeping its space in the
                // layout; an empty slice changes nothing here.
                if(temList.size() >1){
                    ((ViewGrideHolder)viewHolder).search_result_right_layout.setVisibility(View.VISIBLE);
                }else{
                    ((ViewGrideHolder)viewHolder).search_result_right_layout.setVisibility(View.INVISIBLE);
                }
            }
            initGrideData(temList, viewViewHolder);
        }
        if(viewHolder instanceof ViewListHolder) {
            ViewListHolder viewViewHolder = (ViewListHolder) viewHolder;
            // In list mode the position is passed straight through as the list index.
            initListData(i, viewViewHolder);
        }
    }

    /**
     * Grid mode counts the header plus one row per pair of the list.size()-1 products, rounded up.
     * Both branches give list.size()/2 + 1: 5 entries (4 products) give 2 + 1 = 3 rows, 6 entries
     * (5 products) give 3 + 1 = 4. With one entry or fewer, or in list mode, each entry is its own
     * row.
     */
    @Override
    public int getItemCount() {
        if (list.size() > 1 && isGride) {
            if (list.size() % 2 > 0) {
                return (list.size() / 2) + 1;

            } else return list.size() / 2 + 1;
        } else return list.size();
    }

    /**
     * The id is the adapter position, so ids follow positions rather than products.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds the header only when slot 0 is an ArrayList holding at least two ArrayLists: element 0
     * the button list and element 1 the banner image list. If slot 0 has another type, the header
     * views stay as inflated.
     */
    private void initTopData(ViewTopHolder viewViewHolder){
        if(list.get(0) instanceof ArrayList){
            ArrayList data = (   ArrayList)list.get(0);
            if(data.size()>0){
                ArrayList btnList = (ArrayList)data.get(0);
                ArrayList imgList = (ArrayList)data.get(1);
                if(imgList.size()>0) {
                    // Any exception during banner setup is swallowed and the banner keeps its
                    // previous state; on success the banner layout is forced to full width, 180dp
                    // high, with no padding.
                    try {
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setRoundcorners(0);
                        bannerModel.setImgs(imgList);
                        bannerModel.setStyle("2");
                        viewViewHolder.bannerview.updateView(bannerModel);
                        viewViewHolder.bannerview.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(180));
                        viewViewHolder.bannerview.banner_layout.setLayoutParams(linearParams);
                        viewViewHolder.bannerview.banner_layout.setPadding(0, 0, 0, 0);
                    } catch (Exception ex) {
                    }
                }else{
                    viewViewHolder.bannerview.setVisibility(View.GONE);
                }
                if(btnList.size()>0) {
//加载顶部一栏按钮
                    int row = 0;
                    if (btnList.size() % 5 > 0) {
                        row = 1 + (btnList.size() / 5);
                    } else {
                        row = btnList.size() / 5;
                    }
                    // The shared item-click listener and a new GridViewAdapter with 40 as its
                    // image size are attached on every header bind.
                    viewViewHolder.gridView.setOnItemClickListener(onItemClickListener);
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, btnList);
                    gridViewAdapter.setImgWH(40);
                    viewViewHolder.gridView.setNumColumns(5);
                    viewViewHolder.gridView.setAdapter(gridViewAdapter);
                    // The height is set by hand: item 0 is built and measured with unspecified
                    // specs (0, 0), then height = measured item height × rows + 5 px. Example: a
                    // 60 px item and 2 rows give 125 px.
                    View listViewItem = gridViewAdapter.getView(0, null, viewViewHolder.gridView);
                    listViewItem.measure(0, 0);
                    ViewGroup.LayoutParams layoutParams = viewViewHolder.gridView.getLayoutParams();
                    layoutParams.height = listViewItem.getMeasuredHeight() * row + 5;
                    viewViewHolder.gridView.setLayoutParams(layoutParams);
                }else{
                    viewViewHolder.gridView.setVisibility(View.GONE);
                }
                // fenlei_layout is shown whenever the header list is non-empty, even if both the
                // banner and the buttons were hidden.
                viewViewHolder.fenlei_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the source icon from the numeric type code: 11, 12, 21 and 31 each map to their own
     * mipmap icon, and any other value falls back to the same icon as 11. The icon is applied as
     * the view's background, not its image source.
     */
    public void setShoFormLogo(int type, ImageView shop_from ){
        switch (type) {
            case 11:
                //淘宝
                shop_from.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 31:
                //拼多多
                shop_from.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            case 21:
                //京东
                shop_from.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            case 12:
                //天猫
                shop_from.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            default:
                shop_from.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }

    }
    /**
     * Binds one grid row from datas, which holds one or two product maps (left, then right); an
     * empty list binds nothing. Values are joined into text by string concatenation, so a missing
     * key shows as the text null.
     */
    private void initGrideData(List<Object> datas,ViewGrideHolder viewHolder ){
        if(datas.size() >0){
            if( datas.size() >1 ) {
                try {
                    // Only the price text sits inside a try; the later casts of the same entries
                    // are outside it.
                    viewHolder.search_result_yj.setText("￥" + ((HashMap) datas.get(0)).get("zk_final_price"));
                    viewHolder.search_result_yj_1.setText("￥" + ((HashMap) datas.get(1)).get("zk_final_price"));
                }catch (Exception e){

                }
                // Strikes through the zk_final_price text of both halves.
                viewHolder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.search_result_yj_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                Glide.with(mContext).load(String.valueOf(((HashMap) datas.get(0)).get("thumb"))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)
                        .override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.thumb_1);

                Glide.with(mContext).load(String.valueOf(((HashMap) datas.get(1)).get("thumb"))).override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.thumb_2);
                // Caches the decoded resource on disk but skips the memory cache; 3dp is converted
                // to pixels for the corner radius.
                RequestOptions options_small = new RequestOptions()
                        .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))//圆角
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true) //skipMemoryCache，作用是让指定的内存缓存失效。
                        .override(200, 200);
        options_small = options_small.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));

                // Each thumb URL is wrapped in a GlideUrl with an empty LazyHeaders set. The loads
                // into thumb_1 and thumb_2 that follow replace the earlier requests Glide holds
                // for those same views.
                GlideUrl glideUrlBigImg = new GlideUrl( String.valueOf(((HashMap) datas.get(0)).get("thumb")), new LazyHeaders.Builder().build());
                GlideUrl glideUrlSmallImg  = new GlideUrl( String.valueOf(((HashMap) datas.get(1)).get("thumb")), new LazyHeaders.Builder().build());
                Glide.with(mContext).load(glideUrlBigImg).apply(options_small)
                        .override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.thumb_1);

                Glide.with(mContext).load(glideUrlSmallImg).apply(options_small)
                        .override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.thumb_2);
                //优惠券价格
                viewHolder.search_result_quan.setText(((HashMap) datas.get(0)).get("coupon_money") + "元券");
                viewHolder.search_result_quan_1.setText(((HashMap) datas.get(1)).get("coupon_money") + "元券");
                // Commission text is shown as-is in both halves, here for the estimate and below
                // for the share text, with no zero check.
                String temCommissionMoney_left = String.valueOf(((HashMap) datas.get(0)).get("commission_money"));
                String temCommissionMoney_right = String.valueOf(((HashMap) datas.get(1)).get("commission_money"));
                //预估赚
                viewHolder.search_result_yjsy.setText("预估赚￥" + temCommissionMoney_left);
                viewHolder.search_result_yjsy_1.setText("预估赚￥" + temCommissionMoney_right);
                //升级赚
                String temshengjiMoney_left = String.valueOf(((HashMap) datas.get(0)).get("level_commission_money"));
                String temshengjiMoney_right = String.valueOf(((HashMap) datas.get(1)).get("level_commission_money"));
                // The upgrade commission text is hidden when the value is empty or a zero written
                // as 0, 0.0 or 0.00; any other text, including 0.000 or null, is shown.
                if (TextUtils.isEmpty(temshengjiMoney_left) || "0".equals(temshengjiMoney_left) || "0.0".equals(temshengjiMoney_left) || "0.00".equals(temshengjiMoney_left)) {
                    viewHolder.shengjizhuang.setVisibility(View.GONE);
                } else {
                    viewHolder.shengjizhuang.setText("升级赚￥" + temshengjiMoney_left);
                    viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(temshengjiMoney_right) || "0".equals(temshengjiMoney_right) || "0.0".equals(temshengjiMoney_right) || "0.00".equals(temshengjiMoney_right)) {
                    viewHolder.shengjizhuang_1.setVisibility(View.GONE);
                } else {
                    viewHolder.shengjizhuang_1.setText("升级赚￥" + temshengjiMoney_right);
                    viewHolder.shengjizhuang_1.setVisibility(View.VISIBLE);

                }
                viewHolder.search_result_logo_fxz.setText("分享赚:" + ((HashMap) datas.get(0)).get("commission_money"));
                viewHolder.search_result_logo_fxz_1.setText("分享赚:" + ((HashMap) datas.get(1)).get("commission_money"));
                // type defaults to 11 and is parsed from the left map through Double, so 11 and
                // 11.0 both give 11. One try covers both halves: if the left type fails to parse
                // (for example design), neither icon is set and type stays 11; if only the right
                // fails, the left icon is already set.
                int type=11;
                try {
                    type  = Double.valueOf(((Object) ((HashMap) datas.get(0)).get("type")) + "").intValue();
                    setShoFormLogo(type,viewHolder.shop_from);
                    setShoFormLogo(Double.valueOf(((Object) ((HashMap) datas.get(1)).get("type")) + "").intValue(),viewHolder.shop_from_1);
                } catch (Exception ex) {
                    Log.e("=", "--------error------");

                }
                viewHolder.search_result_title.setText(  String.valueOf(((HashMap) datas.get(0)).get("title")));
                viewHolder.search_result_title_1.setText(String.valueOf(((HashMap) datas.get(1)).get("title")));
                String temDes_left = String.valueOf(((HashMap) datas.get(0)).get("description"));
                String temDes_right = String.valueOf(((HashMap) datas.get(1)).get("description"));
                // String.valueOf turns a missing description into the text null, so that value is
                // filtered too; when it is filtered, the view's current text is left unchanged.
                if (!TextUtils.isEmpty(temDes_left) && !"null".equals(temDes_left)) {
                    viewHolder.search_result_miaoshu.setText(temDes_left);
                }
                if (!TextUtils.isEmpty(temDes_right) && !"null".equals(temDes_right)) {
                    viewHolder.search_result_miaoshu_1.setText(temDes_right);
                }
                viewHolder.search_result_qhj.setText(((HashMap) datas.get(0)).get("coupon_price") + "");
                viewHolder.search_result_qhj_1.setText(((HashMap) datas.get(1)).get("coupon_price") + "");
                viewHolder.search_result_yh.setText("已售:" + ((HashMap) datas.get(0)).get("volume"));
                viewHolder.search_result_yh_1.setText("已售:" + ((HashMap) datas.get(1)).get("volume"));
                // A missing or non-map shop entry makes the cast or the lookup throw; the
                // exception is caught, the name stays empty and the view is hidden below.
                String shopname_left ="";
                try{
                    shopname_left = String.valueOf(((HashMap) ((HashMap) datas.get(0)).get("shop")).get("title"));
                }catch (Exception e){

                }

                String shopname_right ="";
                try{
                    shopname_right = String.valueOf(((HashMap) ((HashMap) datas.get(1)).get("shop")).get("title"));
                }catch (Exception e){

                }
                if(!TextUtils.isEmpty(shopname_left)) {
                    viewHolder.shopName_1.setText(shopname_left);
                    viewHolder.shopName_1.setVisibility(isShowShopName ? View.VISIBLE : View.GONE);
                }else{
                    viewHolder.shopName_1.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(shopname_right)) {
                    viewHolder.shopName_2.setText(shopname_right);
                    viewHolder.shopName_2.setVisibility(isShowShopName ? View.VISIBLE : View.GONE);
                }else{
                    viewHolder.shopName_2.setVisibility(View.GONE);
                }


                // The left click handler gets the type parsed above; the right one parses its own
                // type, with the same default of 11.
                viewHolder.search_result_left_layout.setOnClickListener(new MyListItemClick((HashMap)datas.get(0),type));
                int type_right=11;
                try {
                    type_right = Double.valueOf(((Object) ((HashMap) datas.get(1)).get("type")) + "").intValue();
                } catch (Exception ex) {
                }
                viewHolder.search_result_right_layout.setOnClickListener(new MyListItemClick((HashMap)datas.get(1),type_right));

                // Entries whose type is the string design show only a full image instead of the
                // normal top and bottom layouts. Other entries restore those layouts, which
                // matters when a recycled holder last showed a design entry.
                try{
                    String typeLeft= String.valueOf((( HashMap)(datas.get(0))).get("type"));
                    String typeRight= String.valueOf((( HashMap)(datas.get(1))).get("type"));
                    if("design".equals(typeLeft)){
                        viewHolder.left_img.setVisibility(View.VISIBLE);
                        viewHolder.left_top_layout.setVisibility(View.GONE);
                        viewHolder.left_down_layout.setVisibility(View.GONE);
                        // Appending ?time= with the current milliseconds gives each load a new
                        // URL, so no earlier cached copy is matched.
                        String imgPagh= String.valueOf((( HashMap)(datas.get(0))).get("img"))+"?time="+new Date().getTime();
                        Glide.with(mContext).load(imgPagh).skipMemoryCache(true)
                                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                                .into(viewHolder.left_img);

                    }else{
                        viewHolder.left_img.setVisibility(View.GONE);
                        viewHolder.left_top_layout.setVisibility(View.VISIBLE);
                        viewHolder.left_down_layout.setVisibility(View.VISIBLE);
                    }
                    if("design".equals(typeRight)){
                        viewHolder.right_img.setVisibility(View.VISIBLE);
                        viewHolder.right_top_layout.setVisibility(View.GONE);
                        viewHolder.right_down_layout.setVisibility(View.GONE);
                        String imgPagh= String.valueOf((( HashMap)(datas.get(1))).get("img"))+"?time="+new Date().getTime();
                        Glide.with(mContext).load(imgPagh).skipMemoryCache(true)
                                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                                .into( viewHolder.right_img);
                    }else{
                        viewHolder.right_img.setVisibility(View.GONE);
                        viewHolder.right_top_layout.setVisibility(View.VISIBLE);
                        viewHolder.right_down_layout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception exception){

                }
            }else{
                // Single-product row, which is the last grid row when the product count is odd;
                // only the left-hand views are bound.
                viewHolder.search_result_yj.setText("￥" + ((HashMap) datas.get(0)).get("zk_final_price"));
                viewHolder.search_result_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                RequestOptions options = new RequestOptions()
                        .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))//圆角
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true) //skipMemoryCache，作用是让指定的内存缓存失效。
                        .override(200, 200);
                options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));

                GlideUrl glideUrlBigImg = new GlideUrl( String.valueOf(((HashMap) datas.get(0)).get("thumb")), new LazyHeaders.Builder().build());
                Glide.with(mContext).load(glideUrlBigImg).apply(options)
                        .override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.thumb_1);
                viewHolder.search_result_quan.setText(((HashMap) datas.get(0)).get("coupon_money") + "元券");
                String temCommissionMoney_left = String.valueOf(((HashMap) datas.get(0)).get("commission_money"));
                // In this branch the estimated commission is hidden for empty or zero values,
                // using the same four-value check as the upgrade commission.
                if (TextUtils.isEmpty(temCommissionMoney_left) || "0".equals(temCommissionMoney_left) || "0.0".equals(temCommissionMoney_left) || "0.00".equals(temCommissionMoney_left)) {
                    viewHolder.search_result_yjsy.setVisibility(View.GONE);
                } else {
                    viewHolder.search_result_yjsy.setText("预估赚￥" + temCommissionMoney_left);
                }


                String temshengjiMoney_left = String.valueOf(((HashMap) datas.get(0)).get("level_commission_money"));
                if (TextUtils.isEmpty(temshengjiMoney_left) || "0".equals(temshengjiMoney_left) || "0.0".equals(temshengjiMoney_left) || "0.00".equals(temshengjiMoney_left)) {
                    viewHolder.shengjizhuang.setVisibility(View.GONE);
                } else {
                    viewHolder.shengjizhuang.setText("升级赚￥" + temshengjiMoney_left);
                    viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
                }
                //type    int 11淘宝 12天猫 21京东 31拼多多
                try {
                    // A parse failure is logged and the icon stays unchanged.
                    setShoFormLogo(Double.valueOf(((Object) ((HashMap) datas.get(0)).get("type")) + "").intValue(),viewHolder.shop_from);
                } catch (Exception ex) {
                    Log.e("=", "--------error------");

                }
                viewHolder.search_result_title.setText(String.valueOf(((HashMap) datas.get(0)).get("title")));
                String temDes_left = String.valueOf(((HashMap) datas.get(0)).get("description"));
                if (!TextUtils.isEmpty(temDes_left) && !"null".equals(temDes_left)) {
                    viewHolder.search_result_miaoshu.setText(temDes_left);
                }
                viewHolder.search_result_qhj.setText(((HashMap) datas.get(0)).get("coupon_price") + "");
                viewHolder.search_result_yh.setText("已售:" + ((HashMap) datas.get(0)).get("volume"));
                viewHolder.search_result_logo_fxz.setText("分享赚:" + ((HashMap) datas.get(0)).get("commission_money"));
                int type=11;
                try {
                    // Parsed again for the click handler, defaulting to 11 when parsing fails.
                    type = Double.valueOf(((Object) ((HashMap) datas.get(0)).get("type")) + "").intValue();
                } catch (Exception ex) {
                }
                viewHolder.search_result_left_layout.setOnClickListener(new MyListItemClick((HashMap)datas.get(0),type));

                String shopname_left ="";
                try{
                    shopname_left = String.valueOf(((HashMap) ((HashMap) datas.get(0)).get("shop")).get("title"));
                }catch (Exception e){

                }
                if(!TextUtils.isEmpty(shopname_left)) {
                    viewHolder.shopName_1.setText(shopname_left);
                    viewHolder.shopName_1.setVisibility(isShowShopName ? View.VISIBLE : View.GONE);
                }else{
                    viewHolder.shopName_1.setVisibility(View.GONE);
                }

                // This design check is not inside a try. Besides the image, the design path stores
                // a url/type/label map on left_img as its tag.
                String typeLeft= String.valueOf((( HashMap)(datas.get(0))).get("type"));
                if("design".equals(typeLeft)){
                    viewHolder.left_img.setVisibility(View.VISIBLE);
                    viewHolder.left_top_layout.setVisibility(View.GONE);
                    viewHolder.left_down_layout.setVisibility(View.GONE);
                    String imgPagh= String.valueOf((( HashMap)(datas.get(0))).get("img"))+"?time="+new Date().getTime();
                    Glide.with(mContext).load(imgPagh).skipMemoryCache(true)
                            .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                            .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                            .into(viewHolder.left_img);
                    // The link is accepted either as a JSON string, parsed with Gson into a
                    // HashMap, or as a HashMap; any other value leaves the tag map empty. Each
                    // field goes through String.valueOf, so a missing field becomes the text null.
                    LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
                    Object obj=(( HashMap)(datas.get(0))).get("link");
                    if(obj instanceof String){
                        String jsonStr = String.valueOf(obj);
                        HashMap hashMap =  new Gson().fromJson(jsonStr, HashMap.class);
                        linkedTreeMap.put("url",String.valueOf(hashMap.get("url")));
                        linkedTreeMap.put("type",String.valueOf(hashMap.get("type")));
                        linkedTreeMap.put("label",String.valueOf(hashMap.get("label")));
                    }else{
                        if(obj instanceof HashMap){
                            HashMap hashMap = (HashMap)obj;
                            linkedTreeMap.put("url",String.valueOf(hashMap.get("url")));
                            linkedTreeMap.put("type",String.valueOf(hashMap.get("type")));
                            linkedTreeMap.put("label",String.valueOf(hashMap.get("label")));
                        }
                    }
                    viewHolder.left_img.setTag(linkedTreeMap);
                }else{
                    viewHolder.left_img.setVisibility(View.GONE);
                    viewHolder.left_top_layout.setVisibility(View.VISIBLE);
                    viewHolder.left_down_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Binds a list-mode row straight from list index i, which lines up with the position because
     * the header occupies both index 0 and row 0. Entries that are not HashMaps get only the
     * strike-through.
     */
    private void initListData(int i,ViewListHolder viewHolder ){
//设置删除线
        viewHolder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // type starts at 0, which none of the known codes match, so an unparseable type gives the
        // fallback icon and the default detail screen.
        int type = 0;
        if (list.get(i) instanceof HashMap) {

            RequestOptions options = new RequestOptions()
                    .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))//圆角
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true) //skipMemoryCache，作用是让指定的内存缓存失效。
                    .override(200, 200);
            options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));

            String imgStr = String.valueOf(((HashMap) list.get(i)).get("thumb"));
            // When the thumb is empty or the text null, no load is started.
            if (!TextUtils.isEmpty(imgStr)&& !"null".equals(imgStr)) {
                GlideUrl glideUrlBigImg = new GlideUrl(imgStr, new LazyHeaders.Builder().build());
                Glide.with(mContext).load(glideUrlBigImg).apply(options)
                        .override(200, 200)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(viewHolder.goodsLogo);
            }
            try {
                // Parsing through String.valueOf and Double accepts 11 as well as 11.0.
                type = Double.valueOf((String.valueOf(((HashMap)(list.get(i))).get("type")))).intValue();
            } catch (Exception ex) {

            }
            setShoFormLogo(type,viewHolder.form_shop_logo);
            viewHolder.goods_title.setText( String.valueOf(((HashMap) list.get(i)).get("title")));
            //券后价
            viewHolder.home_tuijian_jiage.setText(((HashMap) list.get(i)).get("coupon_price") + "    ");
            viewHolder.home_tuijian_sc_jiage.setText("￥" + ((HashMap) list.get(i)).get("zk_final_price"));
            viewHolder.good_yishou.setText("已售:" + ((HashMap) list.get(i)).get("volume"));
            viewHolder.goods_share_zhuan.setText("分享赚:" + ((HashMap) list.get(i)).get("commission_money"));
            viewHolder.goods_coupon_money.setText(((HashMap) list.get(i)).get("coupon_money") + "元券");

            String temCommissionMoney = String.valueOf(((HashMap) list.get(i)).get("commission_money"));
            viewHolder.yuguzhuang.setText("预估赚￥" + temCommissionMoney);


            String temshengjiMoney = String.valueOf(((HashMap) list.get(i)).get("level_commission_money"));
            if (TextUtils.isEmpty(temshengjiMoney) || "0".equals(temshengjiMoney) || "0.0".equals(temshengjiMoney) || "0.00".equals(temshengjiMoney)) {
                // INVISIBLE here and GONE in the grid: the list row keeps the space of the hidden
                // upgrade text.
                viewHolder.shengjizhuang.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.shengjizhuang.setText("升级赚￥" + temshengjiMoney);
                viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
            }
            String contentDes = String.valueOf(((HashMap) list.get(i)).get("description"));
            String contentShopName = "";
            // Unlike the grid path, a missing description clears the text, so a recycled row does
            // not keep the previous product's description.
            if (!TextUtils.isEmpty(contentDes) && !"null".equals(contentDes)) {
                viewHolder.search_result_miaoshu.setText(contentDes);
            }else{
                viewHolder.search_result_miaoshu.setText("");
            }
            try{
                contentShopName = String.valueOf(((HashMap) ((HashMap) list.get(i)).get("shop")).get("title"));
            }catch (Exception e){

            }

            if(!TextUtils.isEmpty(contentShopName)) {
                viewHolder.shopName.setText(contentShopName);
                viewHolder.shopName.setVisibility(isShowShopName ? View.VISIBLE : View.GONE);
            }else{
                viewHolder.shopName.setVisibility(View.GONE);
            }
            // The click handler keeps a reference to this product map and its parsed type.
            viewHolder.item_Layout.setOnClickListener(new MyListItemClick((HashMap)list.get(i),type));


        }
    }


    /**
     * Set by setOnItemClickListener and attached to the header GridView on each header bind; it
     * stays null until set.
     */
    private AdapterView.OnItemClickListener onItemClickListener;


    /**
     * Click handler for one product cell, holding that product's map and its numeric type code.
     */
    public class MyListItemClick implements View.OnClickListener {
        private HashMap goodInfo;
        private int type;
        public MyListItemClick(HashMap goodInfo,int type) {
            this.goodInfo = goodInfo;
            this.type = type;
        }
        @Override
        public void onClick(View view) {
            // Design entries go through ActivityManager with a url/type/label map built from the
            // link field, the same way initGrideData builds its tag, and return there. Gson throws
            // on a link string that is not valid JSON.
            String typeLeft= String.valueOf(goodInfo.get("type"));
            if("design".equals(typeLeft)){
                LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
                Object obj=goodInfo.get("link");
                if(obj instanceof String){
                    String jsonStr = String.valueOf(obj);
                    HashMap hashMap =  new Gson().fromJson(jsonStr, HashMap.class);
                    linkedTreeMap.put("url",String.valueOf(hashMap.get("url")));
                    linkedTreeMap.put("type",String.valueOf(hashMap.get("type")));
                    linkedTreeMap.put("label",String.valueOf(hashMap.get("label")));
                }else{
                    if(obj instanceof HashMap){
                        HashMap hashMap = (HashMap)obj;
                        linkedTreeMap.put("url",String.valueOf(hashMap.get("url")));
                        linkedTreeMap.put("type",String.valueOf(hashMap.get("type")));
                        linkedTreeMap.put("label",String.valueOf(hashMap.get("label")));
                    }
                }
                ActivityManager.getInstance().startActivity(mContext,linkedTreeMap);
                return;
            }
            Intent intent = new Intent();
            // Codes 11 and 12 share ShopTaobaoInfoactivity, 31 opens ShopPddInfoactivity and 21
            // opens ShopJingDongInfoactivity. Any other code, including the 0 default from
            // initListData, opens ShopTaobaoInfoactivity.
            switch (type) {
                case 12:
                case 11:
                    //淘宝
                    intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                    break;
                case 31:
                    //拼多多
                    intent.setClass(mContext, ShopPddInfoactivity.class);
                    break;
                case 21:
                    //京东
                    intent.setClass(mContext, ShopJingDongInfoactivity.class);
                    break;
                default:
                    intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                    break;
            }
            // putExtra(String, HashMap) stores the map as a Serializable, so its values must be
            // serializable when the intent is delivered.
            intent.putExtra("good", goodInfo);
            mContext.startActivity(intent);
            // mContext is cast to Activity before the check, so it must be one. A
            // ShopTaobaoInfoactivity host is finished after the start, so the new detail screen
            // replaces it; a MainTabAcitivity host stays open.
            if(((Activity) mContext) instanceof MainTabAcitivity){

            }else if(mContext instanceof ShopTaobaoInfoactivity){
                ((Activity) mContext).finish();
            }

        }
    }


}
