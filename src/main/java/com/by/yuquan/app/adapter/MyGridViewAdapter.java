/*
 * Shows one page of a paged icon grid. Position p on page n reads entry n*pageSize+p of the full
 * list, so several adapters, one per page, can share the same list. getCount clips the page to
 * what remains of the list. Each cell shows the entry's name, an optional text color and a Glide
 * image, and setItemIamgeWH can force a square image size. A tap first opens the entry's link,
 * then forwards to the optional item click listener with the absolute list index as id.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * 导航格子的一页：第 page 页显示 pageSize 个图标，点击打开图标配置的链接
 */
public class MyGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GridViewModel.GridMode> list;
    private int page;
    private int pageSize;
    /**
     * Image side length in dp; 0 keeps the size from the layout.
     */
    private int itemIamgeWH = 0;
    private AdapterView.OnItemClickListener onItemClickListener;

    public MyGridViewAdapter(Context context, List<GridViewModel.GridMode> list, int page, int pageSize) {
        this.mContext = context;
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
    }

    public void setOnClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemIamgeWH(int itemIamgeWH) {
        this.itemIamgeWH = itemIamgeWH;
    }

    @Override
    public int getCount() {
        // With 10 entries and pageSize 8: page 0 gives min(8, 10) = 8, page 1 gives min(8, 2) = 2,
        // and page 2 gives min(8, -6), which max clamps to 0.
        return Math.max(0, Math.min(pageSize, list.size() - page * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return list.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index in the whole list, not the position within this page.
        return page * pageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_grid_item, parent, false);
        }
        ImageView imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
        TextView proName = (TextView) convertView.findViewById(R.id.proName);
        if (itemIamgeWH != 0) {
            // Converted from dp to pixels through ScreenTools; equal width and height make the
            // image square.
            int wh = ScreenTools.instance(mContext).dip2px(itemIamgeWH);
            imgUrl.setLayoutParams(new LinearLayout.LayoutParams(wh, wh));
        }
        final GridViewModel.GridMode item = (GridViewModel.GridMode) getItem(position);
        proName.setText(item.getName());
        int color = ColorUtil.formtColor(item.getColor());
        if (color != 0) {
            proName.setTextColor(color);
        }
        Glide.with(mContext).load(item.getImage())
                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                .into(imgUrl);
        // A new listener replaces the one a recycled view carried, so the tap always refers to
        // this position's item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLink() != null) {
                    ActivityManager.getInstance().startActivity(mContext, item.getLink());
                }
                if (onItemClickListener != null) {
                    // The id passed is page*pageSize+position from getItemId, while position stays
                    // the in-page index.
                    onItemClickListener.onItemClick((AdapterView<?>) parent, v, position, getItemId(position));
                }
            }
        });
        return convertView;
    }
}
