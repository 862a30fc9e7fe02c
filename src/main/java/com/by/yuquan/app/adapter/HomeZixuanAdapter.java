/*
 * Binds a strip of goods maps plus an optional trailing 查看全部 cell. getItemCount adds that cell
 * only when hasMore holds, and onBindViewHolder recognises it by its position being list.size().
 * Tapping it passes the map set through setLinked to ActivityManager. Goods cells show a title,
 * coupon price and rounded thumbnail, and open the goods detail page by type.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.utils.JumpGoodsDetail;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页“自选”商品横滑：点商品进详情，末尾“查看全部”打开模块配置的链接
 */
public class HomeZixuanAdapter extends RecyclerView.Adapter<HomeZixuanAdapter.GoodsHolder> {

    private Context mContext;
    private ArrayList list;
    /**
     * Link map for the extra cell. It stays null until setLinked is called, and while it is null
     * no extra cell is counted.
     */
    private LinkedTreeMap linked;

    public HomeZixuanAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
    }

    public void setLinked(LinkedTreeMap linked) {
        this.linked = linked;
    }

    /**
     * Needs a non-empty link map and at least one goods item. For example, 4 goods with a link
     * give 5 items, and 0 goods give 0 items.
     */
    private boolean hasMore() {
        return linked != null && linked.size() > 0 && list.size() > 0;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.home_zixuan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        // This position exists only when hasMore is true; otherwise the count equals list.size().
        if (position == list.size()) {
            // Title, price, image and click are all reset here because the holder may be reused
            // from a goods cell.
            holder.title.setText("查看全部");
            holder.price.setText("");
            holder.img.setImageResource(R.mipmap.default_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.getInstance().startActivity(mContext, linked);
                }
            });
            return;
        }
        // Each goods entry is read as a HashMap through the keys title, coupon_price, thumb and
        // type.
        final HashMap good = (HashMap) list.get(position);
        holder.title.setText(String.valueOf(good.get("title")));
        holder.price.setText("¥" + good.get("coupon_price"));
        // The corner radius is 3 dp converted to pixels. Placeholder and error images come from
        // ImageUtils, with default_img as the given resource.
        Glide.with(mContext).load(String.valueOf(good.get("thumb")))
                .apply(RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3))))
                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                .into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must parse as an integer. If it is missing or not a number, the exception
                // is caught and the tap does nothing.
                try {
                    JumpGoodsDetail.getInstance(mContext).toGoodsdetailPage(good, Integer.valueOf(String.valueOf(good.get("type"))));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size() + (hasMore() ? 1 : 0);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.zixuan_goods_img);
            title = (TextView) itemView.findViewById(R.id.zixuan_goods_title);
            price = (TextView) itemView.findViewById(R.id.zixuan_goods_price);
        }
    }
}
