/*
 * Shows a list of HashMap rows as host cards in a RecyclerView, each with a rounded avatar and a
 * fan count. The constructor keeps the caller's list and an inflater. getItemViewType picks a view
 * type from the inherited isGride flag, and onCreateViewHolder inflates item_host_list for type 1.
 * onBindViewHolder passes each ViewListHolder to initListData, which reads the "uid", "fans_num"
 * and "avatar" keys. A tap on the avatar reads the row map stored in the view's tag and opens
 * CustomLiveCenterActivity with that row's uid.
 */
package com.by.live.bylivesdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.activity.CustomLiveCenterActivity;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.live.bylivesdk.widget.RoundImageView;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HostListAdapter extends BaseLiveListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy, so later changes to it show up in getItemCount and the
     * next bind.
     */
    private ArrayList list;
    private long mLastClickTime = 0;
    /**
     * Overwritten on every bind with the row's uid; the click handler reads the uid from the view
     * tag instead.
     */
    private String uid = "";
    public static final long TIME_INTERVAL = 1000L;

    public HostListAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // isGride comes from BaseLiveListAdapter: true gives type 2, false gives type 1.
        if (isGride) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 maps to the item_host_list row layout.
        switch (viewType) {
            case 1:
                viewHolder = new ViewListHolder(mInflater.inflate(R.layout.item_host_list, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        // The type check keeps binding to holders this adapter created as ViewListHolder.
        if (holder instanceof ViewListHolder) {
            ViewListHolder viewItemHolder = (ViewListHolder) holder;
            initListData(position,viewItemHolder);
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    private void initListData(int position, ViewListHolder viewItemHolder) {
        // String.valueOf turns a missing or null value into the text "null", so no null reaches
        // setText.
        uid = String.valueOf(((HashMap) list.get(position)).get("uid"));
        viewItemHolder.tv_host_fanmun.setText(String.valueOf(((HashMap) list.get(position)).get("fans_num")));
        // The 3dp corner radius is converted to pixels for this screen. Only the transformed
        // result is cached on disk, the memory cache is skipped, and decoding is sized to 200x200.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))//设置了圆角
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .override(200, 200);
        // Adds centre-crop with corner rounding at the same 3dp radius.
        options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
        String imgUrl = String.valueOf(((HashMap) list.get(position)).get("avatar"));
        // Besides empty text, rejects the literal "null" that String.valueOf gives when "avatar"
        // is missing or null.
        if (!TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
            // The header builder adds no headers, so the request goes out with Glide's defaults.
            GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                    .build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .apply(options)
                    .override(200, 200)
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.host_header_def))//加载过程中的占位符
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.host_header_def))//当要加载的url为null的情况
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.host_header_def))//加载失败
                    .into(viewItemHolder.host_header);
        } else {
            // A null model makes Glide show the fallback drawable, so a reused row shows the
            // default head instead of an earlier avatar.
            Glide.with(mContext)
                    .load((String) null)
                    .apply(options)
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.host_header_def))//当要加载的url为null的情况
                    .into(viewItemHolder.host_header);
        }
        // The whole row map travels with the view, so the click reads the data it was bound with
        // rather than a captured position.
        viewItemHolder.host_header.setTag(list.get(position));
        viewItemHolder.host_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the tag is not a HashMap, the cast throws and the catch below swallows
                    // it, so the tap does nothing.
                    String uid = String.valueOf(((HashMap) v.getTag()).get("uid"));
                    if (!StringUtils.isEmpty(uid)) {
                        Intent intent = new Intent(HostListAdapter.this.mContext, CustomLiveCenterActivity.class);
                        intent.putExtra("uid",uid);
                        HostListAdapter.this.mContext.startActivity(intent);
                    }
                }catch (Exception e){

                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // The position is used as the stable id, so ids follow list order and not the row data.
        return position;
    }

    /**
     * Looks up both child views once per inflated row so that binds don't call findViewById again.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        public RoundImageView host_header;//主播头像
        public TextView tv_host_fanmun;//主播粉丝数

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            host_header = (RoundImageView) itemView.findViewById(R.id.host_header);
            tv_host_fanmun = (TextView) itemView.findViewById(R.id.tv_host_fanmun);
        }
    }

}
