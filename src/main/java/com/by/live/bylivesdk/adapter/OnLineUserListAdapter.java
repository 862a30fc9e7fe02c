/*
 * Shows a list of HashMap rows as online-user rows in a RecyclerView, each with a nickname, an
 * avatar and a fixed text value. The constructor keeps the caller's list and an inflater.
 * getItemViewType chooses the type from the inherited isGride flag, and type 1 inflates
 * item_onlineuser_list. onBindViewHolder sends each ViewListHolder to initListData, which reads
 * the "nickname" and "avatar" keys and starts a Glide load into the row's image. MyListItemClick
 * holds one row map and throttles repeated taps through the adapter-wide mLastClickTime.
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
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.live.bylivesdk.widget.RoundImageView;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class OnLineUserListAdapter extends BaseLiveListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, held by reference; getItemCount reads its current size.
     */
    private ArrayList list;
    private boolean showPaixu = true;
    private boolean isShowShopName = true;
    private String shopName = "";
    /**
     * Shared by every MyListItemClick of this adapter, so the one-second window applies across all
     * rows, not per row.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two handled taps.
     */
    public static final long TIME_INTERVAL = 1000L;

    public OnLineUserListAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setShowShopName(boolean show){
        isShowShopName = show;
    }

    public void setShopName(String shopName){
        this.shopName = shopName;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // true gives type 2, false gives type 1, the only type onCreateViewHolder inflates.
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
        switch (viewType) {
            case 1:
                viewHolder = new ViewListHolder(mInflater.inflate(R.layout.item_onlineuser_list, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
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
        // A missing nickname shows as the text "null" because of String.valueOf.
        viewItemHolder.tv_online_nickname.setText(String.valueOf(((HashMap) list.get(position)).get("nickname")));
        // Every row gets the same fixed text, whatever the row data holds.
        viewItemHolder.id_online_qinmi.setText("697");
        // Same 3dp rounding and caching as a plain rounded image, with no size override, so Glide
        // sizes the image from the target view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))//设置了圆角
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true);
        options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
        String imgUrl = String.valueOf(((HashMap) list.get(position)).get("avatar"));
        // The "null" check catches rows whose "avatar" key is absent, which String.valueOf turns
        // into that text.
        if (!TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
            GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                    .build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .apply(options)
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))//加载过程中的占位符
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))//当要加载的url为null的情况
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))//加载失败
                    .into(viewItemHolder.online_logo);
        } else {
            // With a null model Glide shows the fallback image and drops any request the reused
            // view was still running.
            Glide.with(mContext)
                    .load((String) null)
                    .apply(options)
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))//当要加载的url为null的情况
                    .into(viewItemHolder.online_logo);
        }
    }

    /**
     * Click listener bound to one row's map and a type value given when it is created.
     */
    class MyListItemClick implements View.OnClickListener {
        private HashMap goodInfo;
        private int type;
        public MyListItemClick(HashMap goodInfo, int bagType) {
            this.goodInfo = goodInfo;
            this.type = bagType;
        }

        @Override
        public void onClick(View v) {
            // Example: last handled tap at 10000 ms, a tap at 10800 gives 800, not above 1000, so
            // it is ignored; a tap at 11200 gives 1200, so it runs and becomes the new mark. Since
            // mLastClickTime starts at 0, the first tap always passes.
            long curTime = System.currentTimeMillis();
            /**
             * 使用当前点击事件的时间，与上次点击的事件作差，判断大于设定的间隔时间执行点击事件，否则不执行。
             */
            if (curTime - mLastClickTime > TIME_INTERVAL) {
                mLastClickTime = curTime;
                Intent intent = new Intent();
                // The row map goes under the "good" key; HashMap is Serializable, so the
                // Serializable overload of putExtra is used.
                intent.putExtra("good", goodInfo);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order.
        return position;
    }
    /**
     * Caches the avatar view and the two text views once per inflated row.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        public RoundImageView online_logo;//列表图片
        public TextView tv_online_nickname;
        public TextView id_online_qinmi;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            online_logo = (RoundImageView) itemView.findViewById(R.id.online_logo);
            tv_online_nickname = (TextView) itemView.findViewById(R.id.tv_online_nickname);
            id_online_qinmi = (TextView) itemView.findViewById(R.id.id_online_qinmi);
        }
    }

}
