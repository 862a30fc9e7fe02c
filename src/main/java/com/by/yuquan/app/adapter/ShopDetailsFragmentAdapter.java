/*
 * Shows a vertical list of images from a list of URLs or paths. Each row is a plain ImageView
 * built in code, and Glide loads the image into it on bind. A null list counts as empty.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 商品详情图片列表，每张图占满宽度
 */
public class ShopDetailsFragmentAdapter extends RecyclerView.Adapter<ShopDetailsFragmentAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public ShopDetailsFragmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With full width and wrap-content height, adjustViewBounds lets the height follow the
        // image's aspect ratio, so each picture fills the width without a fixed row height.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide cancels a reused view's earlier request when a new load targets it, so a recycled
        // row does not finish loading the old picture.
        Glide.with(context).load(list.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
