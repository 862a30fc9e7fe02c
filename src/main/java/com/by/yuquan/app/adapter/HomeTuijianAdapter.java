/*
 * Binds rows of a BaseAdapter list from Gson JsonObject items, each shown as a product card from
 * home_tuijian_layout_items. getView reuses recycled rows through the ViewHolder stored as the
 * view's tag and loads the thumb image with Glide. It chooses a shop icon from the numeric type
 * and writes title, prices, sales volume and coupon amount as text through asText.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class HomeTuijianAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList list = new ArrayList();

    public HomeTuijianAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // The list is kept by reference and must not be null, since getCount and getItem call it
        // directly.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its child views in a ViewHolder set as the tag.
        // A recycled row gets them back from the tag, so every field below is rewritten on each
        // call to replace the previous row's content.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.home_tuijian_layout_items, null);
            viewHolder.home_tuijian_sc_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_sc_jiage);
            viewHolder.goodsLogo = (ImageView) convertView.findViewById(R.id.goodsLogo);
            viewHolder.form_shop_logo = (ImageView) convertView.findViewById(R.id.form_shop_logo);
            viewHolder.goods_title = (TextView) convertView.findViewById(R.id.goods_title);
            viewHolder.home_tuijian_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_jiage);
            viewHolder.good_yishou = (TextView) convertView.findViewById(R.id.good_yishou);
            viewHolder.goods_share_zhuan = (TextView) convertView.findViewById(R.id.goods_share_zhuan);
            viewHolder.goods_coupon_money = (TextView) convertView.findViewById(R.id.goods_coupon_money);
            viewHolder.shengjizhuang = (TextView) convertView.findViewById(R.id.shengjizhuang);
            viewHolder.yuguzhuang = (TextView) convertView.findViewById(R.id.yuguzhuang);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Strikes through home_tuijian_sc_jiage, which receives zk_final_price below.
        viewHolder.home_tuijian_sc_jiage
                .getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RequestOptions requestOptions = new RequestOptions()
                .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        requestOptions = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
        // asText yields the thumb string without JSON quotes, so the URL is the raw value.
        GlideUrl glideUrl = new GlideUrl(asText(((JsonObject) list.get(position)).get("thumb")), new LazyHeaders.Builder()
                .build());
        // No size override is given, so Glide sizes the load to goodsLogo.
        Glide
                .with(mContext)
                .load(glideUrl)
                .apply(requestOptions)
                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                .into(viewHolder.goodsLogo);

        // String.valueOf on a JsonElement gives its JSON text, so the number 11 becomes "11" and
        // parses to 11. A JSON string "11" keeps its quotes and fails Integer.valueOf, as does a
        // missing key, which gives "null".
        int types = Integer.valueOf(String.valueOf(((JsonObject) list.get(position)).get("type")));
        // Same mapping as the home list: 11, 12, 31 and 21 pick their icons, and any other code
        // uses taobao_icon.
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
        viewHolder.goods_title.setText(asText(((JsonObject) list.get(position)).get("title")));
        viewHolder.home_tuijian_jiage.setText(asText(((JsonObject) list.get(position)).get("coupon_price")));
        viewHolder.home_tuijian_sc_jiage.setText(asText(((JsonObject) list.get(position)).get("zk_final_price")));
        // A missing volume goes through asText as "null", so the row reads the prefix followed by
        // null.
        viewHolder.good_yishou.setText("已售:" + asText(((JsonObject) list.get(position)).get("volume")));
        viewHolder.goods_coupon_money.setText(asText(((JsonObject) list.get(position)).get("coupon_money")) + "元券");

        return convertView;
    }

    /**
     * Primitives give their raw value without quotes, so "abc" becomes abc and 12.5 becomes 12.5.
     * A null element or JsonNull falls back to String.valueOf and gives "null", and an object or
     * array gives its JSON text.
     */
    private String asText(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : String.valueOf(e);
    }

    /**
     * Per-row cache of child views, stored as the row's tag so findViewById runs only when a row
     * is first inflated.
     */
    class ViewHolder {
        public TextView home_tuijian_sc_jiage;
        public ImageView goodsLogo, form_shop_logo;
        public TextView goods_title;
        public TextView home_tuijian_jiage;
        public TextView good_yishou;
        public TextView goods_share_zhuan;
        public TextView goods_coupon_money;
        public TextView shengjizhuang;
        public TextView yuguzhuang;
    }
}
