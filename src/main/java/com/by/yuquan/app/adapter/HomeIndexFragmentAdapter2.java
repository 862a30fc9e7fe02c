/*
 * Feeds a RecyclerView for the home page: position 0 shows one custom header produced by
 * AutoCreateView from AppApplication.HOMEN_CHILD_CONTENT, and every later position shows a product
 * card bound from a HashMap in list. getItemViewType picks the branch. onCreateViewHolder then
 * returns either the cached header holder or a freshly inflated product ViewHolder.
 * onBindViewHolder fills only product cards, choosing the shop icon from the numeric "type" field.
 * A click opens ShopTaobaoInfoactivity, ShopPddInfoactivity or ShopJingDongInfoactivity with the
 * whole row map as the "good" extra.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 */
public class HomeIndexFragmentAdapter2 extends RecyclerView.Adapter<HomeIndexFragmentAdapter2.BaseViewHolder> {
    private Context context;
    /**
     * One HashMap per row; element 0 sits in the header slot and is never bound, so product data
     * is read from index 1 on.
     */
    private ArrayList list = new ArrayList();
    private LayoutInflater mInflater;

    /**
     * Built on the first request for view type 0 and returned for every later one, so the header
     * content is produced once per adapter.
     */
    private ZdyViewHolder zdyViewHolder = null;

    public HomeIndexFragmentAdapter2(Context context, ArrayList list) {
        // The caller's list is kept by reference, so later changes to it appear here once the
        // adapter is notified.
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The second argument is the requested view type; getItemViewType maps 0 to 0 and anything
        // else to 1, so the switch still gets the type that was asked for.
        int type = getItemViewType(i);
        switch (type) {
            case 0:
                // Only the first type-0 request builds the header; later requests reuse the same
                // holder and its content.
                if (zdyViewHolder == null) {
                    //自定义页面
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // When HOMEN_CHILD_CONTENT is null the header stays an empty vertical
                    // LinearLayout of wrap-content height.
                    if (AppApplication.HOMEN_CHILD_CONTENT != null) {
                        //生成页面
                        AutoCreateView autoCreateView = new AutoCreateView(
                                context, linearLayout);
                        autoCreateView.setFrompage(2);
                        autoCreateView.createView(AppApplication.HOMEN_CHILD_CONTENT);
                    }
                    zdyViewHolder = new ZdyViewHolder(linearLayout);
                }
                return zdyViewHolder;

            case 1:
            // Type 1 and any other value get a new product card inflated from
            // item_shopinfo_layout.
            default:
                return new ViewHolder(mInflater.inflate(R.layout.item_shopinfo_layout, viewGroup, false));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // Header rows need no binding here because their content was produced in
        // onCreateViewHolder.
        if (getItemViewType(i) == 1) {
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;

            // Strikes through home_tuijian_sc_jiage, which receives zk_final_price further down.
            viewHolder.home_tuijian_sc_jiage
                    .getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The corner radius for both transforms is 3dp converted to pixels by ScreenTools;
            // transformed images are cached on disk and memory caching stays on.
            RequestOptions requestOptions = new RequestOptions()
                    .bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false);
            requestOptions = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
            // The thumb value is turned into a URL string with String.valueOf and wrapped with an
            // empty header set.
            GlideUrl glideUrl = new GlideUrl(String.valueOf(((HashMap) list.get(i)).get("thumb")), new LazyHeaders.Builder()
                    .build());
            // Decodes at a fixed 200x200 pixel size. default_img shows while loading or for a null
            // model, and the failure image shows on error.
            Glide
                    .with(context)
                    .load(glideUrl)
                    .apply(requestOptions)
                    .override(200, 200)
                    .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
                    .into(viewHolder.goodsLogo);

            // Numbers in these maps may arrive as doubles such as 11.0, so the value goes through
            // Double before truncation: 11.0 becomes 11. A missing key makes String.valueOf return
            // "null", which Double.valueOf rejects with NumberFormatException.
            int types = Double.valueOf(String.valueOf(((HashMap) list.get(i)).get("type"))).intValue();
            // Codes 11, 12, 31 and 21 pick taobao_icon, tianmao_icon, pinduoduo_icon and
            // jidong_icon; any other code falls back to taobao_icon.
            switch (types) {
                case 11:
                    viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.taobao_icon);
                    break;
                case 12:
                    viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                    break;
                case 31:
                    viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                    break;
                case 21:
                    viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.jidong_icon);
                    break;
                default:
                    viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.taobao_icon);
                    break;
            }
            viewHolder.goods_title.setText(String.valueOf(((HashMap) list.get(i)).get("title")));
            viewHolder.home_tuijian_jiage.setText(String.valueOf(((HashMap) list.get(i)).get("coupon_price")));
            viewHolder.home_tuijian_sc_jiage.setText(String.valueOf(((HashMap) list.get(i)).get("zk_final_price")));
            // volume and coupon_money are concatenated as objects, so a missing key appears as the
            // text null.
            viewHolder.good_yishou.setText("已售:" + ((HashMap) list.get(i)).get("volume"));
            viewHolder.goods_coupon_money.setText(((HashMap) list.get(i)).get("coupon_money") + "元券");
            String shopName = "";
            try {
                // A missing shop map throws NullPointerException and a non-map value throws
                // ClassCastException. Both are caught and leave shopName empty, which hides the
                // view below.
                shopName = (String.valueOf(((HashMap) ((HashMap) list.get(i)).get("shop")).get("title")));
            } catch (Exception e) {

            }
            //店铺名称
            if (!TextUtils.isEmpty(shopName)) {
                viewHolder.shopName.setText(shopName);
                viewHolder.shopName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shopName.setVisibility(View.GONE);
            }
            //条目的点击事件
            final int type = Double.valueOf(String.valueOf(((HashMap) list.get(i)).get("type"))).intValue();
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Codes 11 and 12 share ShopTaobaoInfoactivity; any other code returns without
                    // starting an activity.
                    switch (type) {
                        case 11:
                        case 12:
                            intent.setClass(context, ShopTaobaoInfoactivity.class);
                            break;
                        case 31:
                            intent.setClass(context, ShopPddInfoactivity.class);
                            break;
                        case 21:
                            intent.setClass(context, ShopJingDongInfoactivity.class);
                            break;
                        default:
                            return;
                    }
                    // The row map is fetched from list when the click happens, using the position
                    // captured at bind time.
                    intent.putExtra("good", (HashMap) list.get(i));
                    context.startActivity(intent);
                }
            });
        }


    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, and so no header either. Otherwise the header
        // takes one of the list's slots rather than adding an extra row.
        return this.list != null && this.list.size() != 0 ? this.list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the custom header; positions 1 and beyond are all product cards.
        if (position == 0) {
            return 0;//自定义区域
        } else if (position == 1) {
            return 1;
        } else {
            return 1;
        }
    }

    /**
     * Common parent so the adapter's single generic type covers both the header and product
     * holders.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //自定义
    class ZdyViewHolder extends BaseViewHolder {
        public LinearLayout linearLayout;

        public ZdyViewHolder(View itemView) {
            super(itemView);
            // itemView must be a LinearLayout, which onCreateViewHolder supplies for type 0.
            this.linearLayout = (LinearLayout) itemView;
        }
    }

    //商品详情页面
    class ViewHolder extends BaseViewHolder {
        public View convertView;
        public TextView home_tuijian_sc_jiage;
        public ImageView goodsLogo, form_shop_logo;
        public TextView goods_title;
        public TextView home_tuijian_jiage;
        public TextView good_yishou;
        public TextView goods_coupon_money;
        public TextView yuguzhuang;
        public TextView shopName;

        /**
         * Looks up every card view once, so binding a recycled card needs no further findViewById
         * calls.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            this.convertView = (View) convertView;
            this.home_tuijian_sc_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_sc_jiage);
            this.goodsLogo = (ImageView) convertView.findViewById(R.id.goodsLogo);
            this.form_shop_logo = (ImageView) convertView.findViewById(R.id.form_shop_logo);
            this.goods_title = (TextView) convertView.findViewById(R.id.goods_title);
            this.home_tuijian_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_jiage);
            this.good_yishou = (TextView) convertView.findViewById(R.id.good_yishou);
            this.goods_coupon_money = (TextView) convertView.findViewById(R.id.goods_coupon_money);
            this.yuguzhuang = (TextView) convertView.findViewById(R.id.yuguzhuang);
            this.shopName = (TextView) convertView.findViewById(R.id.shopName);
        }
    }

    //更多商品详情
    class MoreGoosdHolder extends BaseViewHolder {
        public MoreGoosdHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //自定义商品详情
    class ZiXuanGoodsHolder extends BaseViewHolder {
        public ZiXuanGoodsHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
