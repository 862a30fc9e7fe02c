/*
 * Builds a horizontally scrolling icon strip. Each adapter position is one vertical column, filled
 * with one inflated cell per entry of the matching inner list. Each column is a fifth of the
 * screen width, so five fit across. The outer list is held by reference and read on every bind,
 * and a null list counts as empty. Tapping a cell opens the entry's link through ActivityManager.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;

/**
 * 横滑导航：每一列是配置里的一组图标（上下排列），一屏五列，点击打开图标的链接
 */
public class HorizontalNavAdapter extends RecyclerView.Adapter<HorizontalNavAdapter.ColumnHolder> {

    private Context mContext;
    private ArrayList<ArrayList<GridViewNavModel.GridMode>> list;

    public HorizontalNavAdapter(Context context, ArrayList<ArrayList<GridViewNavModel.GridMode>> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        // Integer division: on a 1080 px wide screen each column is 216 px, and a 1084 px screen
        // also gives 216.
        column.setLayoutParams(new RecyclerView.LayoutParams(ScreenTools.instance(mContext).getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ColumnHolder(column);
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnHolder holder, int position) {
        LinearLayout column = (LinearLayout) holder.itemView;
        // Holders are reused for other positions, so the previous column's cells must be cleared
        // or they would pile up under the new ones.
        column.removeAllViews();
        for (final GridViewNavModel.GridMode item : list.get(position)) {
            // The column is passed as parent only so the cell's XML layout params resolve;
            // attachToRoot is false because the cell is added explicitly below.
            View cell = LayoutInflater.from(mContext).inflate(R.layout.horizontal_grid_item, column, false);
            TextView proName = (TextView) cell.findViewById(R.id.proName);
            proName.setText(item.getName());
            int color = ColorUtil.formtColor(item.getColor());
            // Cells are freshly inflated on every bind, so skipping setTextColor for a 0 result
            // cannot leave another item's color behind.
            if (color != 0) {
                proName.setTextColor(color);
            }
            Glide.with(mContext).load(item.getImage())
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                    .into((ImageView) cell.findViewById(R.id.imgUrl));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null link makes the tap do nothing.
                    if (item.getLink() != null) {
                        ActivityManager.getInstance().startActivity(mContext, item.getLink());
                    }
                }
            });
            column.addView(cell);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        ColumnHolder(View itemView) {
            super(itemView);
        }
    }
}
