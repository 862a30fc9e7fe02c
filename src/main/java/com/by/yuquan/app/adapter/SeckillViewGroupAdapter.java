/*
 * Shows at most the first three product entries in a grid-style item view, each with a price, a
 * name and a Glide image that uses a default picture as placeholder, for an empty URL and on
 * failure. Each row view is reused through a ViewHolder kept in its tag. The iv_qiang badge
 * follows qiangFlag on every bind. The image height is read from w_h only when a row view is first
 * inflated.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;

public class SeckillViewGroupAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Replaced by the constructor argument, which is held by reference, so changes the caller
     * makes to that list show up on the next refresh.
     */
    private ArrayList<GridViewModel2.GridMode> list = new ArrayList<GridViewModel2.GridMode>();
    /**
     * Image height in dp, default 20; it is converted to pixels only when a row is inflated, so a
     * later setW_h does not resize rows that are already built.
     */
    private int w_h = 20;


    /**
     * Read on each bind, so changing it and refreshing the adapter shows or hides the badge on
     * visible rows too.
     */
    private boolean qiangFlag = true;

    /**
     * The list must not be null, because getCount reads its size without a check; its elements are
     * read as GridViewModel2.GridMode in getView.
     */
    public SeckillViewGroupAdapter(Context context, ArrayList list) {
        mContext = context;
        this.list = list;
    }

    public boolean isQiangFlag() {
        return qiangFlag;
    }

    public void setQiangFlag(boolean qiangFlag) {
        this.qiangFlag = qiangFlag;
    }

    public void setW_h(int w_h) {
        this.w_h = w_h;
    }

    @Override
    public int getCount() {
        // Caps the row count at three: 5 entries give 3 rows, 2 entries give 2, and entries past
        // index 2 are never shown.
        if (list.size() == 0) {
            return 0;
        } else if (list.size() == 1) {
            return 1;
        } else if (list.size() == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflation, child lookup and the image height are done once per new view; a recycled view
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_choicegrid_item, viewGroup, false);
            holder = new ViewHolder();
            holder.itemImg = (ImageView) convertView.findViewById(R.id.imgUrl);
            holder.iv_qiang = (ImageView) convertView.findViewById(R.id.iv_qiang);
            int w_h_dp =  ScreenTools.instance(mContext).dip2px(w_h);
            // Full width, with a fixed height of w_h dp converted to pixels by ScreenTools.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,w_h_dp);
            holder.itemImg.setLayoutParams(params);
            holder.proName = (TextView) convertView.findViewById(R.id.proName);
            holder.pro_name_fu = (TextView) convertView.findViewById(R.id.pro_name_fu);
            holder.tv_seckill_title = (TextView) convertView.findViewById(R.id.tv_seckill_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled view keeps whatever visibility the previous row
        // left.
        if (qiangFlag){
            holder.iv_qiang.setVisibility(View.VISIBLE);
        }else {
            holder.iv_qiang.setVisibility(View.GONE);
        }
        // Any failure while binding is printed and swallowed, so the row is returned with only the
        // fields set before the failure.
        try {
            if (list != null && list.size() > 0) {
                holder.proName.setText(list.get(i).getPrice());
                holder.tv_seckill_title.setText(list.get(i).getName());

                RequestOptions options = new RequestOptions();
                // Corner radius is 3 dp in pixels; the transformed resource is kept in the disk
                // cache and the memory cache stays enabled.
                options = options.bitmapTransform(new  RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
                String image = list.get(i).getImage();

                // A null or empty URL gives a null model, which makes Glide show the fallback
                // image instead of the error image; the header builder adds no headers.
                GlideUrl glideUrl = TextUtils.isEmpty(image) ? null : new GlideUrl(image, new LazyHeaders.Builder()
                        .build());
                Glide.with(mContext)
                        .load(glideUrl)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)) /*占位图*/
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)) /*url为空的时候,显示的图片*/
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))/*失败显示的图*/
                        .into(holder.itemImg);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Child views of one row, stored as the view's tag so findViewById runs only when the row is
     * inflated.
     */
    class ViewHolder {
        public ImageView itemImg;
        public ImageView iv_qiang;
        public TextView proName;

        public TextView pro_name_fu;
        public TextView tv_seckill_title;

    }
}
