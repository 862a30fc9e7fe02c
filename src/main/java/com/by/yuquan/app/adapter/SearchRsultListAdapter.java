/*
 * Feeds a ListView of search results in which element 0 of the backing list holds header data
 * (category icons and banner images) and each later element is a product map. Row 0 is always the
 * header, which carries the sort tabs and a list/grid switch. In list mode each later row shows
 * one product; in grid mode each row pairs two consecutive products, and getCount and getView
 * share the index arithmetic for that pairing. Sort tab clicks and popup choices reach the
 * registered OnSortLister as numeric codes. Product clicks open a detail activity chosen from the
 * product's platform type code, while the grid flag, the click debounce time and the popup are
 * adapter state shared by all rows.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.home.search.TopMiddlePopup;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果列表适配器
 *
 */
@Deprecated
public class SearchRsultListAdapter extends BaseAdapter {
    /**
     * Must be an Activity: the constructor, the keyboard hiding in the header tabs and the product
     * click handler all cast it.
     */
    private Context mContext;
    /**
     * Index 0 is header data read by initTopData; indices from 1 on are product HashMaps keyed by
     * strings such as title, thumb, type, coupon_price and commission_money.
     */
    private ArrayList list;
    private LayoutInflater mInflater;
    /**
     * Time of the last accepted product click, shared by every MyListItemClick, so taps within
     * 1000 ms of each other anywhere in the list open only one detail page.
     */
    private long mLastClickTime = 0;
    /**
     * When true, rows after the header show two products each; change it through setGride so
     * getCount and the row types are recomputed.
     */
    private boolean isGride = false;
    private OnSortLister onSortLister;
    /**
     * Sort popup opened by the first header tab; built once in the constructor and reused by every
     * header view.
     */
    private TopMiddlePopup topMiddlePopup;
    /**
     * Read only when a header view is inflated; see the check in getView.
     */
    private boolean showPaixu = true;

    public void setShowPaixu(boolean showPaixu) {
        this.showPaixu = showPaixu;
    }

    /**
     * May be set after construction: both the popup callback and the tab handlers read the field
     * at click time.
     */
    public void setOnSortLister(OnSortLister onSortLister) {
        this.onSortLister = onSortLister;
    }

    /**
     * Receives sort codes: whatever the popup reports, or 8/5, 2/1 and 4/7 for the alternating
     * directions of the second, third and fourth header tabs.
     */
    public interface OnSortLister {
        public void onsortclick(int type);
    }
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Handed to the header's category GridView on each header bind, so the positions it reports
     * are indices into the category icon list, not into this adapter.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public SearchRsultListAdapter(Context mContext, ArrayList list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
        // The cast below throws ClassCastException for a non-Activity context; the full display
        // width and height size the sort popup.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        topMiddlePopup = new TopMiddlePopup(mContext, metrics.widthPixels, metrics.heightPixels, 3);
        // Popup choices are forwarded unchanged to whatever OnSortLister is present when the
        // choice is made.
        topMiddlePopup.setClickListener(new TopMiddlePopup.OnpopupWindowClick() {
            @Override
            public void click(int type) {
                if (onSortLister != null)
                    onSortLister.onsortclick(type);
            }
        });
    }

    /**
     * 是否为表格样式
     */
    public boolean isGride() {
        return isGride;
    }

    /**
     * 切换表格样式
     *
     * @param isGride
     */
    public void setGride(boolean isGride) {
        // notifyDataSetChanged makes the ListView call getCount and getView again, so product rows
        // are rebuilt with the new single or paired layout.
        this.isGride = isGride;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header row keeps type 0 in both modes, so toggling only changes the types of product
        // rows.
        if (position == 0)
            return 0;
        // Product rows are type 2 when paired and type 1 when single.
        if (isGride)
            return 2;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Header, single-product row and paired row; the ListView recycles views only within a
        // type, so a list row view is never passed to grid binding.
        return 3;
    }

    @Override
    public int getCount() {
        // Number of ListView rows, which in grid mode is smaller than the number of list elements.
        int BigPalistSize = 0;
        // With fewer than two elements there is no product to pair, so the plain count is used
        // even in grid mode.
        if (list.size() > 1 && isGride) {
            // 表格
            int gridCount = list.size() + 1;
            // The header takes one row and the products take ceil((size-1)/2) rows; adding one
            // before halving yields that total. For size 5 (header plus 4 products) gridCount is
            // 6, giving 3 rows; for size 4 it is 5, giving 5/2+1 = 3 rows, the last holding a
            // single product.
            if (gridCount % 2 > 0) {
                BigPalistSize = gridCount / 2 + 1;
            } else {
                BigPalistSize = gridCount / 2;
            }
        } else {
            // List mode: one row per element, header included.
            BigPalistSize = list.size();
        }

        return BigPalistSize;
    }

    @Override
    public Object getItem(int position) {
        // Returns no data; rows read list directly by position, so callers get nothing useful from
        // getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewTopHolder topHolder = null;
        ViewListHolder listHolder = null;
        ViewGrideHolder gridHolder = null;
        // Falls back to the whole list when the pair cannot be cut out; only grid binding uses
        // this value.
        List<Object> frontAndBack = list;
        try {
            // The pair is computed for every row type, although only paired rows use it.
            int size = list.size();
            // Grid row p holds the products at indices 2p-1 and 2p, or only 2p-1 when that is the
            // last element. With 5 elements, row 1 takes indices 1-2 and row 2 takes 3-4; with 4
            // elements, row 2 gets 4-3 = 1 item.
            int contentCount = size - (2 * position - 1) >= 2 ? 2
                    : size - (2 * position - 1);
            frontAndBack = list.subList(2 * position - 1, contentCount
                    + (2 * position - 1));
        } catch (Exception e) {
            // For the header (start index -1), and for list-mode positions past the paired range,
            // subList throws IndexOutOfBoundsException and execution continues here.
            Log.i("------------", "计算网格错误");
        }
        // A recycled view of the same type already carries its holder, so findViewById runs only
        // on first inflation.
        if (convertView == null) {
            if (type == 0) {
                topHolder = new ViewTopHolder();
                convertView = mInflater.inflate(R.layout.serarch_top_layout,
                        null);
                topHolder.search_result_zh_layout = (LinearLayout) convertView
                        .findViewById(R.id.search_result_zh_layout);
                topHolder.search_result_yjbl_layout = (LinearLayout) convertView
                        .findViewById(R.id.search_result_yjbl_layout);
                topHolder.search_result_qhj_layout = (LinearLayout) convertView
                        .findViewById(R.id.search_result_qhj_layout);
                topHolder.search_result_xl_layout = (LinearLayout) convertView
                        .findViewById(R.id.search_result_xl_layout);
                topHolder.search_result_chenged_layout = (LinearLayout) convertView
                        .findViewById(R.id.search_result_chenged_layout);

                topHolder.search_result_zh_text = (TextView) convertView
                        .findViewById(R.id.search_result_zh_text);
                topHolder.search_result_yjbl_txt = (TextView) convertView
                        .findViewById(R.id.search_result_yjbl_txt);
                topHolder.search_result_qhj_txt = (TextView) convertView
                        .findViewById(R.id.search_result_qhj_txt);
                topHolder.search_result_xl_txt = (TextView) convertView
                        .findViewById(R.id.search_result_xl_txt);

                topHolder.search_result_zh_img = (ImageView) convertView
                        .findViewById(R.id.search_result_zh_img);
                topHolder.search_result_chenged_img = (ImageView) convertView
                        .findViewById(R.id.search_result_chenged_img);

                topHolder.fenlei_layout = (LinearLayout) convertView
                        .findViewById(R.id.fenlei_layout);
                topHolder.bannerview = (BannerView) convertView
                        .findViewById(R.id.bannerview);
                topHolder.gridView = (GridView) convertView
                        .findViewById(R.id.search_gridview);

                topHolder.paixu_layout = (LinearLayout) convertView
                        .findViewById(R.id.paixu_layout_1);
                topHolder.yongjin_1 = (ImageView) convertView
                        .findViewById(R.id.yongjin_1);
                topHolder.yongjin_2 = (ImageView) convertView
                        .findViewById(R.id.yongjin_2);
                topHolder.youhuiquan_1 = (ImageView) convertView
                        .findViewById(R.id.youhuiquan_1);
                topHolder.youhuiquan_2 = (ImageView) convertView
                        .findViewById(R.id.youhuiquan_2);
                topHolder.xiaoliang_1 = (ImageView) convertView
                        .findViewById(R.id.xiaoliang_1);
                topHolder.xiaoliang_2 = (ImageView) convertView
                        .findViewById(R.id.xiaoliang_2);
                // Sort bar visibility is applied only at inflation, so a recycled header keeps the
                // state it was built with.
                if(showPaixu){
                    topHolder.paixu_layout.setVisibility(View.VISIBLE);
                }else{
                    topHolder.paixu_layout.setVisibility(View.GONE);
                }
                // Holders are stored under the layout id as tag key; the recycled branch below
                // reads them back with the same key for each type.
                convertView.setTag(R.layout.serarch_top_layout, topHolder);
            } else if (type == 1) {
                listHolder = new ViewListHolder();
                convertView = mInflater.inflate(
                        R.layout.serachresult_layout_item_list, null);

                listHolder.home_tuijian_sc_jiage = convertView
                        .findViewById(R.id.home_tuijian_sc_jiage);
                listHolder.goodsLogo = convertView.findViewById(R.id.goodsLogo);
                listHolder.form_shop_logo = convertView.findViewById(R.id.form_shop_logo);
                listHolder.goods_title = convertView.findViewById(R.id.goods_title);
                listHolder.home_tuijian_jiage = convertView.findViewById(R.id.home_tuijian_jiage);
                listHolder.good_yishou = convertView.findViewById(R.id.good_yishou);
                listHolder.goods_share_zhuan = convertView.findViewById(R.id.goods_share_zhuan);
                listHolder.goods_coupon_money = convertView.findViewById(R.id.goods_coupon_money);
                listHolder.shengjizhuang = convertView.findViewById(R.id.shengjizhuang);
                listHolder.yuguzhuang = convertView.findViewById(R.id.yuguzhuang);
                listHolder.search_result_miaoshu = convertView.findViewById(R.id.search_result_miaoshu);
                listHolder.item_Layout = convertView.findViewById(R.id.item_Layout);
                convertView.setTag(R.layout.serachresult_layout_item_list, listHolder);
            } else if (type == 2) {
                gridHolder = new ViewGrideHolder();
                convertView = mInflater.inflate(R.layout.serachresult_layout_item_gride, null);
                gridHolder.search_result_left_layout = (LinearLayout) convertView.findViewById(R.id.search_result_left_layout);
                gridHolder.search_result_right_layout = (LinearLayout) convertView.findViewById(R.id.search_result_right_layout);
                gridHolder.search_result_yj = (TextView) convertView.findViewById(R.id.search_result_yj);
                gridHolder.search_result_yj_1 = (TextView) convertView.findViewById(R.id.search_result_yj_1);
                gridHolder.thumb_1 = (ImageView) convertView.findViewById(R.id.thumb_1);
                gridHolder.thumb_2 = (ImageView) convertView.findViewById(R.id.thumb_2);
                gridHolder.search_result_quan = (TextView) convertView.findViewById(R.id.search_result_quan);
                gridHolder.search_result_quan_1 = (TextView) convertView.findViewById(R.id.search_result_quan_1);
                gridHolder.search_result_logo_fxz = (TextView) convertView.findViewById(R.id.search_result_logo_fxz);
                gridHolder.search_result_logo_fxz_1 = (TextView) convertView.findViewById(R.id.search_result_logo_fxz_1);
                gridHolder.search_result_yjsy = (TextView) convertView.findViewById(R.id.search_result_yjsy);
                gridHolder.search_result_yjsy_1 = (TextView) convertView.findViewById(R.id.search_result_yjsy_1);
                gridHolder.shop_from = (ImageView) convertView.findViewById(R.id.shop_from);
                gridHolder.shop_from_1 = (ImageView) convertView.findViewById(R.id.shop_from_1);
                gridHolder.search_result_title = (TextView) convertView.findViewById(R.id.search_result_title);
                gridHolder.search_result_title_1 = (TextView) convertView.findViewById(R.id.search_result_title_1);
                gridHolder.search_result_miaoshu = (TextView) convertView.findViewById(R.id.search_result_miaoshu);
                gridHolder.search_result_miaoshu_1 = (TextView) convertView.findViewById(R.id.search_result_miaoshu_1);
                gridHolder.search_result_qhj = (TextView) convertView.findViewById(R.id.search_result_qhj);
                gridHolder.search_result_qhj_1 = (TextView) convertView.findViewById(R.id.search_result_qhj_1);
                gridHolder.search_result_yh = (TextView) convertView.findViewById(R.id.search_result_yh);
                gridHolder.search_result_yh_1 = (TextView) convertView.findViewById(R.id.search_result_yh_1);
                // Hides the right half when the row holds one product; initGrideData sets this
                // again on every bind, which also covers recycled rows.
                if (frontAndBack.size() > 0) {
                    if (frontAndBack.size() > 1) {
                        gridHolder.search_result_right_layout.setVisibility(View.VISIBLE);
                    } else {
                        gridHolder.search_result_right_layout.setVisibility(View.INVISIBLE);
                    }
                }
                convertView.setTag(R.layout.serachresult_layout_item_gride, gridHolder);
            }
        } else {
            // Recycled view: fetch the holder stored at inflation for this type.
            if (type == 0)
                topHolder = (ViewTopHolder) convertView
                        .getTag(R.layout.serarch_top_layout);
            else if (type == 1)
                listHolder = (ViewListHolder) convertView
                        .getTag(R.layout.serachresult_layout_item_list);
            else if (type == 2) gridHolder = (ViewGrideHolder) convertView.getTag(R.layout.serachresult_layout_item_gride);
        }
        // Binding runs for both new and recycled views, so content is always taken from the
        // current position.
        if (type == 0) {
            initTopData(topHolder);
        } else if (type == 1) {
            initListData(position, listHolder);
        } else if (type == 2) {
            initGrideData(frontAndBack, position, gridHolder);
        }

        return convertView;
    }

    /**
     * 表格数据填充
     *
     * @param position
     * @param gridHolder
     */
    private void initGrideData(List<Object> frontAndBack, int position,
                               ViewGrideHolder gridHolder) {
        // An empty pair leaves the row as it was.
        if (frontAndBack.size() > 0) {
            if (frontAndBack.size() > 1) {
                gridHolder.search_result_right_layout.setVisibility(View.VISIBLE);
                // zk_final_price is shown struck through; a missing key prints as the text null.
                gridHolder.search_result_yj.setText("￥"
                        + ((HashMap) frontAndBack.get(0)).get("zk_final_price"));
                gridHolder.search_result_yj_1.setText("￥"
                        + ((HashMap) frontAndBack.get(1)).get("zk_final_price"));
                // setFlags replaces the paint's flag set with the strike-through flag, drawing a
                // line through the price.
                gridHolder.search_result_yj.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                gridHolder.search_result_yj_1.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线

                // Glide cancels an earlier request when a new one targets the same ImageView, so
                // the rounded GlideUrl loads below are the images that end up shown.
                Glide.with(mContext)
                        .load(String.valueOf(((HashMap) frontAndBack.get(0))
                                .get("thumb")))
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(gridHolder.thumb_1);
                Glide.with(mContext)
                        .load(String.valueOf(((HashMap) frontAndBack.get(1))
                                .get("thumb")))
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(gridHolder.thumb_2);


                // Corners use a radius of 3dp converted to pixels; decoded resources are cached on
                // disk and the memory cache stays enabled.
                RequestOptions options = new RequestOptions()
                        .bitmapTransform(
                                new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .transform(new CenterCropRoundCornerTransform(
                                ScreenTools.instance(mContext).dip2px(3)));
                // Wraps the thumb URL with an empty header set; String.valueOf turns a missing
                // thumb into the text null.
                GlideUrl glideUrl = new GlideUrl(String.valueOf(((HashMap) frontAndBack.get(0))
                        .get("thumb")), new LazyHeaders.Builder().build());
                GlideUrl glideUrl1 = new GlideUrl(String.valueOf(((HashMap) frontAndBack.get(1))
                        .get("thumb")), new LazyHeaders.Builder().build());
                Glide.with(mContext)
                        .load(glideUrl).apply(options)
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(gridHolder.thumb_1);
                Glide.with(mContext)
                        .load(glideUrl1).apply(options)
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(gridHolder.thumb_2);
                gridHolder.search_result_quan.setText(((HashMap) frontAndBack
                        .get(0)).get("coupon_money") + "元券");
                gridHolder.search_result_quan_1.setText(((HashMap) frontAndBack
                        .get(1)).get("coupon_money") + "元券");
                // Both estimate-income and share-earn labels show the same commission_money value.
                gridHolder.search_result_yjsy.setText("预估收益￥"
                        + ((HashMap) frontAndBack.get(0)).get("commission_money"));
                gridHolder.search_result_yjsy_1.setText("预估收益￥"
                        + ((HashMap) frontAndBack.get(1)).get("commission_money"));
                gridHolder.search_result_logo_fxz.setText("分享赚:"
                        + ((HashMap) frontAndBack.get(0)).get("commission_money"));
                gridHolder.search_result_logo_fxz_1.setText("分享赚:"
                        + ((HashMap) frontAndBack.get(1)).get("commission_money"));
                // 11 is the fallback code. Because both parses share one try block, a failure on
                // the left product also skips the right product's parse and logo, leaving type1 at
                // 11.
                int type = 11;
                int type1 = 11;
                try {
                    // type may be a number or a numeric string; going through Double accepts forms
                    // like 12.0, which intValue turns into 12. A null value becomes the string
                    // null and throws NumberFormatException.
                    type = Double.valueOf("" + ((HashMap) frontAndBack.get(0)).get("type")).intValue();
                    setShoFormLogo(type, gridHolder.shop_from);
                    type1 = Double.valueOf("" + ((HashMap) frontAndBack.get(1)).get("type")).intValue();
                    setShoFormLogo(type1, gridHolder.shop_from_1);
                } catch (Exception e) {
                    Log.e("=", "--------error------");
                }

                gridHolder.search_result_title.setText(String
                        .valueOf(((HashMap) frontAndBack.get(0)).get("title")));
                gridHolder.search_result_title_1.setText(String
                        .valueOf(((HashMap) frontAndBack.get(1)).get("title")));
                String jianjie = String.valueOf(((HashMap) frontAndBack.get(0)).get("description"));
                String jianjie1 = String.valueOf(((HashMap) frontAndBack.get(1)).get("description"));
                // String.valueOf(null) yields the text null, so that string counts as missing.
                if (!TextUtils.isEmpty(jianjie) && !"null".equals(jianjie)) {
                    gridHolder.search_result_miaoshu.setText(jianjie);
                }
                if (!TextUtils.isEmpty(jianjie1) && !"null".equals(jianjie1)) {
                    gridHolder.search_result_miaoshu_1.setText(jianjie1);
                }
                // coupon_price is the price after the coupon, shown as plain text.
                gridHolder.search_result_qhj.setText(String
                        .valueOf(((HashMap) frontAndBack.get(0)).get("coupon_price")));
                gridHolder.search_result_qhj_1.setText(String
                        .valueOf(((HashMap) frontAndBack.get(1)).get("coupon_price")));
                gridHolder.search_result_yh
                        .setText("已售:"
                                + ((HashMap) frontAndBack.get(0)).get("volume"));
                gridHolder.search_result_yh_1
                        .setText("已售:"
                                + ((HashMap) frontAndBack.get(1)).get("volume"));
                // Each half opens its own product with the platform code parsed for it.
                gridHolder.search_result_left_layout
                        .setOnClickListener(new MyListItemClick(
                                (HashMap) frontAndBack.get(0), type));
                gridHolder.search_result_right_layout
                        .setOnClickListener(new MyListItemClick(
                                (HashMap) frontAndBack.get(1), type1));

            } else {
                // Last row holding a single product: only the left half is filled.
                gridHolder.search_result_right_layout.setVisibility(View.INVISIBLE);
                gridHolder.search_result_yj.setText("￥"
                        + ((HashMap) frontAndBack.get(0)).get("zk_final_price"));
                gridHolder.search_result_yj.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线

                // Same options and loading path as in the paired branch, for the left image only.
                RequestOptions options = new RequestOptions()
                        .bitmapTransform(
                                new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .transform(new CenterCropRoundCornerTransform(
                                ScreenTools.instance(mContext).dip2px(3)));
                GlideUrl glideUrl = new GlideUrl(String.valueOf(((HashMap) frontAndBack.get(0))
                        .get("thumb")), new LazyHeaders.Builder().build());
                Glide.with(mContext)
                        .load(glideUrl).apply(options)
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(gridHolder.thumb_1);


                gridHolder.search_result_quan.setText(((HashMap) frontAndBack
                        .get(0)).get("coupon_money") + "元券");
                gridHolder.search_result_yjsy.setText("预估收益￥"
                        + ((HashMap) frontAndBack.get(0)).get("commission_money"));

                // Falls back to 11 if the code cannot be parsed, as in the paired branch.
                int type = 11;
                try {
                    type = Double.valueOf("" + ((HashMap) frontAndBack.get(0)).get("type")).intValue();
                    setShoFormLogo(type, gridHolder.shop_from);
                } catch (Exception e) {
                    Log.e("=", "--------error------");
                }


                gridHolder.search_result_title.setText(String
                        .valueOf(((HashMap) frontAndBack.get(0)).get("title")));
                String jianjie = String.valueOf(((HashMap) frontAndBack.get(0)).get("description"));
                if (!TextUtils.isEmpty(jianjie) && !"null".equals(jianjie)) {
                    gridHolder.search_result_miaoshu.setText(jianjie);
                }
                gridHolder.search_result_qhj.setText(String
                        .valueOf(((HashMap) frontAndBack.get(0)).get("coupon_price")));
                gridHolder.search_result_yh
                        .setText("已售:"
                                + ((HashMap) frontAndBack.get(0)).get("volume"));
                gridHolder.search_result_logo_fxz.setText("分享赚:"
                        + ((HashMap) frontAndBack.get(0)).get("commission_money"));

                gridHolder.search_result_left_layout
                        .setOnClickListener(new MyListItemClick(
                                (HashMap) frontAndBack.get(0), type));

            }
        }
    }

    /**
     * 头部填充数据
     *
     * @param topHolder
     */
    private void initTopData(ViewTopHolder topHolder) {

        // New listeners are attached on every header bind; each keeps this holder so it can
        // restyle this header's tabs.
        topHolder.search_result_zh_layout.setOnClickListener(new OnSearchClick(topHolder));
        topHolder.search_result_yjbl_layout.setOnClickListener(new OnSearchClick(topHolder));
        topHolder.search_result_qhj_layout.setOnClickListener(new OnSearchClick(topHolder));
        topHolder.search_result_xl_layout.setOnClickListener(new OnSearchClick(topHolder));
        topHolder.search_result_chenged_layout.setOnClickListener(new OnSearchClick(topHolder));


        // Header data is expected as a list whose element 0 is the category icon list and element
        // 1 the banner image list; any other shape leaves the header as inflated.
        if (list.get(0) instanceof ArrayList) {
            ArrayList otherDatas = (ArrayList) list.get(0);
            if (otherDatas.size() > 0) {
                ArrayList fenleiImgs = (ArrayList) otherDatas.get(0);
                // Once the outer list is non-empty it must have at least two entries, or get(1)
                // throws.
                ArrayList adsImgs = (ArrayList) otherDatas.get(1);
                //initbanner
                if (adsImgs.size() > 0) {
                    // Exceptions while setting up the banner are swallowed, leaving the banner in
                    // whatever state it reached.
                    try {
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setRoundcorners(0);
                        bannerModel.setImgs(adsImgs);
                        bannerModel.setStyle("2");
                        topHolder.bannerview.updateView(bannerModel);
                        topHolder.bannerview.setVisibility(View.VISIBLE);
                        // The banner's inner layout is forced to full width and 180dp height with
                        // no padding.
                        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(180));
                        topHolder.bannerview.banner_layout.setLayoutParams(rl);
                        topHolder.bannerview.banner_layout.setPadding(0, 0, 0, 0);
                    }catch (Exception e){

                    }
                } else {
                    topHolder.bannerview.setVisibility(View.GONE);
                }

                if (fenleiImgs.size() > 0) {
                    // Rows of a five-column grid are ceil(n/5): for 7 icons the remainder is 2, so
                    // 7/5+1 = 2 rows; for 10 icons the remainder is 0, so 10/5 = 2 rows.
                    int yushu = fenleiImgs.size() % 5;
                    int hang = 1;
                    if (yushu > 0) {
                        hang = fenleiImgs.size() / 5 + 1;
                    } else {
                        hang = fenleiImgs.size() / 5;
                    }
                    topHolder.gridView.setOnItemClickListener(onItemClickListener);
                    // A new GridViewAdapter is built on every header bind, with icon size set to
                    // 40.
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, fenleiImgs);
                    gridViewAdapter.setImgWH(40);
                    topHolder.gridView.setNumColumns(5);
                    topHolder.gridView.setAdapter(gridViewAdapter);
                    // The first cell is built and measured with unspecified size (spec 0) so its
                    // height can be multiplied by the row count. The GridView height is then fixed
                    // to that total plus 5 pixels so every row shows inside the list row.
                    View vi = gridViewAdapter.getView(0, null, topHolder.gridView);
                    vi.measure(0, 0);
                    ViewGroup.LayoutParams params = topHolder.gridView.getLayoutParams();
                    params.height = (vi.getMeasuredHeight() * hang) + 5;
                    topHolder.gridView.setLayoutParams(params);
                } else {
                    topHolder.gridView.setVisibility(View.GONE);
                }

                // The section is shown whenever the outer header list is non-empty, even if both
                // inner lists are empty.
                topHolder.fenlei_layout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 根据类型对应填充商品平台标志（11 淘宝，12 天猫，21 京东，31 拼多多）
     *
     * @param type
     * @param img
     */
    public void setShoFormLogo(int type, ImageView img) {
        // Unknown codes, including the 0 that initListData uses after a parse failure, get the
        // same icon as code 11.
        switch (type) {
            case 11:
                img.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 12:
                img.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            case 31:
                img.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            case 21:
                img.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            default:
                img.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }
    }

    /**
     * 列表数据填充
     *
     * @param position
     * @param listHolder
     */
    private void initListData(int position, ViewListHolder listHolder) {
        // Set on every bind, since the TextView may come from a recycled row.
        listHolder.home_tuijian_sc_jiage.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        // Rows whose element is not a map are not filled.
        if (list.get(position) instanceof HashMap) {
            RequestOptions options = new RequestOptions()
                    .bitmapTransform(
                            new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .transform(new CenterCropRoundCornerTransform(
                            ScreenTools.instance(mContext).dip2px(3)));
            // The image is loaded only when thumb is present; String.valueOf turns a missing key
            // into the text null.
            String iconUrl=String.valueOf(((HashMap) list.get(position)).get("thumb"));
            if(!TextUtils.isEmpty(iconUrl)&&!"null".equals(iconUrl)){
                GlideUrl glideUrl = new GlideUrl(iconUrl, new LazyHeaders.Builder().build());
                Glide.with(mContext)
                        .load(glideUrl).apply(options)
                        .placeholder(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .fallback(
                                ImageUtils.getDefault_img(mContext,
                                        R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext,
                                R.mipmap.default_img))
                        .into(listHolder.goodsLogo);
            }

            int type;
            try {
                 // A parse failure gives 0, which setShoFormLogo and MyListItemClick both handle
                 // in their default branches.
                 type = Double.valueOf(String.valueOf(((HashMap) list.get(position))
                        .get("type"))).intValue();
            }catch (Exception e){
                type = 0;
            }
            // Same platform icon mapping as the grid rows.
            setShoFormLogo(type,listHolder.form_shop_logo);
            listHolder.goods_title.setText(String.valueOf(((HashMap) list
                    .get(position)).get("title")));
            listHolder.home_tuijian_jiage.setText(((HashMap) list.get(position))
                    .get("coupon_price") + "    ");
            // origin_price is the struck-through original price; the grid rows use zk_final_price
            // instead.
            listHolder.home_tuijian_sc_jiage.setText("￥"
                    + ((HashMap) list.get(position)).get("origin_price"));
            listHolder.good_yishou.setText("已售:"
                    + ((HashMap) list.get(position)).get("volume"));
            listHolder.goods_share_zhuan.setText("分享赚:"
                    + ((HashMap) list.get(position)).get("commission_money"));
            listHolder.goods_coupon_money.setText(((HashMap) list
                    .get(position)).get("coupon_money") + "元券");

            String jianjie = String.valueOf(((HashMap) list.get(position)).get("description"));
            // Cleared when missing so a recycled row does not keep the previous product's
            // description.
            if (!TextUtils.isEmpty(jianjie)&&!"null".equals(jianjie)) {
                listHolder.search_result_miaoshu.setText(jianjie);
            }else{
                listHolder.search_result_miaoshu.setText("");
            }

            // The click opens this row's product with the parsed platform code.
            listHolder.item_Layout.setOnClickListener(new MyListItemClick((HashMap) list.get(position),  type));
        }
    }

    /**
     * 头部搜索导航点击事件
     */
    class OnSearchClick implements View.OnClickListener {
        /**
         * The header whose tabs this listener restyles; one instance is created per tab per bind.
         */
        private ViewTopHolder topHolder;

        public OnSearchClick(ViewTopHolder topHolder) {
            this.topHolder = topHolder;
        }

        @Override
        public void onClick(View v) {

            // Each tab first resets all tabs to the off style, then highlights itself.
            switch (v.getId()) {
                case R.id.search_result_zh_layout:
                    // 综合默认倒序
                    setTabBgDef();
                    topHolder.search_result_zh_text
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.searchResultTabColor_on));
                    topHolder.search_result_zh_img
                            .setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    // Hides the soft keyboard before showing the popup; peekDecorView returns null
                    // when the window has no decor view yet.
                    if (((Activity) mContext).getWindow().peekDecorView() != null) {
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                v.getWindowToken(), 0);
                    }
                    // Anchored to the sort bar; the chosen sort reaches onSortLister through the
                    // listener set in the constructor.
                    topMiddlePopup.show(topHolder.paixu_layout);
                    break;
                case R.id.search_result_yjbl_layout:
                    setTabBgDef();
                    topHolder.search_result_yjbl_txt
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.searchResultTabColor_on));
                    // Without a listener only the tab colour changes; arrows and tags stay as
                    // setTabBgDef left them.
                    if (onSortLister != null) {
                        // Direction lives in yongjin_1's tag, which starts null, so the first
                        // click takes the else branch: code 8 with the up arrow lit, tag 0. The
                        // next click sends 5 and sets tag 1. setTabBgDef resets arrows but not
                        // tags, so each tab alternates on its own.
                        if ("0".equals(topHolder.yongjin_1.getTag())) {
                            topHolder.yongjin_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            topHolder.yongjin_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            onSortLister.onsortclick(5);
                            topHolder.yongjin_1.setTag("1");
                        } else {
                            topHolder.yongjin_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            topHolder.yongjin_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            onSortLister.onsortclick(8);
                            topHolder.yongjin_1.setTag("0");
                        }

                    }
                    break;

                case R.id.search_result_qhj_layout:
                    setTabBgDef();
                    topHolder.search_result_qhj_txt
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.searchResultTabColor_on));
                    if (onSortLister != null) {
                        // First click (null tag) sends 2 with the down arrow lit; the next sends 1
                        // with the up arrow.
                        if ("0".equals(topHolder.youhuiquan_1.getTag())) {
                            topHolder.youhuiquan_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            topHolder.youhuiquan_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            onSortLister.onsortclick(1);
                            topHolder.youhuiquan_1.setTag("1");
                        } else {
                            topHolder.youhuiquan_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            topHolder.youhuiquan_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                            onSortLister.onsortclick(2);
                            topHolder.youhuiquan_1.setTag("0");
                        }
                    }

                    break;
                case R.id.search_result_xl_layout:
                    setTabBgDef();
                    topHolder.search_result_xl_txt
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.searchResultTabColor_on));
                    if (onSortLister != null) {
                        // First click (null tag) sends 4 with the down arrow lit, the next 7; here
                        // the tag is updated before the callback.
                        if ("0".equals(topHolder.xiaoliang_1.getTag())) {
                            topHolder.xiaoliang_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                            topHolder.xiaoliang_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                            topHolder.xiaoliang_1.setTag("1");
                            onSortLister.onsortclick(7);
                        } else {
                            topHolder.xiaoliang_1
                                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                            topHolder.xiaoliang_2
                                    .setBackgroundResource(R.mipmap.searchresultctrl_downorange);

                            topHolder.xiaoliang_1.setTag("0");
                            onSortLister.onsortclick(4);
                        }
                    }

                    break;
                case R.id.search_result_chenged_layout:
                    // Switches layout mode and swaps the icon on this header; setGride triggers a
                    // rebind of all rows.
                    if (isGride) {
                        setGride(false);
                        topHolder.search_result_chenged_img
                                .setBackgroundResource(R.mipmap.searchresultctrl_hengbtn);
                    } else {
                        setGride(true);
                        topHolder.search_result_chenged_img
                                .setBackgroundResource(R.mipmap.searchresultctrl_shubtn);
                    }
                    break;
            }
        }

        /**
         * Puts all four tabs in the off colour and every arrow image, including the first tab's,
         * in its grey state.
         */
        public void setTabBgDef() {
            topHolder.search_result_zh_text
                    .setTextColor(mContext.getResources().getColor(
                            R.color.searchResultTabColor_off));
            topHolder.search_result_yjbl_txt
                    .setTextColor(mContext.getResources().getColor(
                            R.color.searchResultTabColor_off));
            topHolder.search_result_qhj_txt
                    .setTextColor(mContext.getResources().getColor(
                            R.color.searchResultTabColor_off));
            topHolder.search_result_xl_txt
                    .setTextColor(mContext.getResources().getColor(
                            R.color.searchResultTabColor_off));
            topHolder.search_result_zh_img
                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
            topHolder.yongjin_1
                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            topHolder.yongjin_2
                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
            topHolder.youhuiquan_1
                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            topHolder.youhuiquan_2
                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);
            topHolder.xiaoliang_1
                    .setBackgroundResource(R.mipmap.searchresultctrl_upgray);
            topHolder.xiaoliang_2
                    .setBackgroundResource(R.mipmap.searchresultctrl_downgray);

        }
    }

    /**
     * Views of the header row: sort tabs with their arrows, the layout switch, banner and category
     * grid.
     */
    class ViewTopHolder {
        public LinearLayout otherLayout;

        public LinearLayout search_result_zh_layout;
        public LinearLayout search_result_yjbl_layout;
        public LinearLayout search_result_qhj_layout;
        public LinearLayout search_result_xl_layout;

        public TextView search_result_zh_text;
        public TextView search_result_yjbl_txt;
        public TextView search_result_qhj_txt;
        public TextView search_result_xl_txt;

        public ImageView search_result_zh_img;
        public LinearLayout search_result_chenged_layout;
        public ImageView search_result_chenged_img;
        public LinearLayout fenlei_layout;
        public BannerView bannerview;
        public GridView gridView;
        public LinearLayout paixu_layout;
        public ImageView yongjin_1;
        public ImageView yongjin_2;
        public ImageView youhuiquan_1;
        public ImageView youhuiquan_2;
        public ImageView xiaoliang_1;
        public ImageView xiaoliang_2;
    }

    /**
     * Views for a single-product row, filled by initListData.
     */
    class ViewListHolder {
        public TextView home_tuijian_sc_jiage;
        public ImageView goodsLogo,form_shop_logo;
        public TextView goods_title;
        public TextView home_tuijian_jiage;
        public TextView good_yishou;
        public TextView goods_share_zhuan;
        public TextView goods_coupon_money;
        public TextView shengjizhuang;
        public TextView yuguzhuang;
        public TextView search_result_miaoshu;
        public LinearLayout item_Layout;
    }

    /**
     * Views for a paired row; names without suffix belong to the left product, names ending in _1
     * to the right.
     */
    class ViewGrideHolder {
        public TextView search_result_yj;
        public TextView search_result_yj_1;
        public LinearLayout search_result_left_layout;
        public LinearLayout search_result_right_layout;
        public ImageView thumb_1;
        public ImageView thumb_2;
        public TextView search_result_quan;
        public TextView search_result_quan_1;
        public TextView search_result_yjsy;
        public TextView search_result_yjsy_1;
        public ImageView shop_from;
        public ImageView shop_from_1;
        public TextView search_result_title;
        public TextView search_result_title_1;
        public TextView search_result_qhj;
        public TextView search_result_yh;
        public TextView search_result_qhj_1;
        public TextView search_result_yh_1;
        public TextView search_result_miaoshu;
        public TextView search_result_miaoshu_1;
        public TextView search_result_logo_fxz;
        public TextView search_result_logo_fxz_1;
    }


    /**
     * Opens the detail page for one product; type picks the activity and goodInfo is passed whole
     * as the Intent extra named good.
     */
    public class MyListItemClick implements View.OnClickListener {
        private HashMap goodInfo;
        private  int type;

        public MyListItemClick(HashMap goodInfo, int type) {
            this.goodInfo = goodInfo;
            this.type=type;
        }

        @Override
        public void onClick(View v) {
            // Wall-clock time is used, so a change to the system clock can shift the debounce
            // window.
            long currentTime = System.currentTimeMillis();
            // Clicks within 1000 ms of the last accepted one are ignored; the timestamp lives on
            // the adapter, so the limit applies across all rows.
            if ((currentTime - mLastClickTime) > 1000) {
                mLastClickTime = currentTime;
                Intent intent = new Intent();
                // 12 shares the activity of 11, and unknown codes also fall back to it.
                switch (type){
                    case 11:
                    case 12:
                        intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                        break;
                        case 31:
                            intent.setClass(mContext, ShopPddInfoactivity.class);
                            break;
                        case 21:
                            intent.setClass(mContext, ShopJingDongInfoactivity.class);
                            break;
                    default:
                        intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                        break;
                }
                // HashMap is Serializable, so it travels as a serializable extra; its values must
                // be serializable as well.
                intent.putExtra("good", goodInfo);
                mContext.startActivity(intent);
                // When the host activity is itself a ShopTaobaoInfoactivity, it is finished after
                // the new page starts, so detail pages opened from there do not stack.
                if (!((Activity) mContext instanceof MainTabAcitivity)) {
                    if(mContext instanceof ShopTaobaoInfoactivity){
                        ((Activity) mContext).finish();
                    }
                }
            }
        }
    }

}
