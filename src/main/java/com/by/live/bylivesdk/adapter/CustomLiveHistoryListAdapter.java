/*
 * Feeds a RecyclerView from a list of HashMap records in one of two layouts, chosen by the isGride
 * flag. In list mode each row binds one record's goods name, price and image. In grid mode each
 * row shows two consecutive records side by side, so row p covers list indices 2p and 2p+1.
 * getItemViewType picks the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder either passes the position to initListData or slices out the pair for
 * initGrideData. Tapping a grid cell reads the record stored in that cell's tag and opens
 * VodPlayerActivity with that video, the whole list and the uid.
 */
package com.by.live.bylivesdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.activity.VodPlayerActivity;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomLiveHistoryListAdapter extends BaseLiveListAdapter {
    /**
     * Backing records, held by reference rather than copied; every element is read as a HashMap.
     * Changes the caller makes show up on the next bind, and the whole list is also sent to the
     * player activity.
     */
    private ArrayList list;
    private LayoutInflater mInflater;
    private Context mContext;
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    private boolean showPaixu = true;
    private boolean isShowShopName=true;
    private String shopName="";
    /**
     * Forwarded to VodPlayerActivity as the uid extra; stays empty until setUid is called.
     */
    private String uid="";
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setShowShopName(boolean showShopName) {
        isShowShopName = showShopName;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    /**
     * Keeps the caller's list as is; the inflater is created once here and reused by
     * onCreateViewHolder for every holder.
     */
    public CustomLiveHistoryListAdapter(Context context, ArrayList list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 selects the two-column grid holder and type 1 the single-item list holder;
        // onCreateViewHolder switches on these same numbers.
        if (isGride) {
            return 2;

        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new ViewListHolder(mInflater.inflate(R.layout.item_hostgoods_list, parent, false));
            }
            case 2: {
                return new ViewGrideHolder(mInflater.inflate(R.layout.item_livehistory_coustom_layout, parent, false));
            }
        }
        // Only reached for a view type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder == null)
            return;
        List list_data = list;
        if (holder instanceof ViewGrideHolder) {
            try {
                // Items left from this row's start index. Example: with 5 items, row 2 gives 5 - 4
                // = 1, so take_count is 1 and the slice holds only index 4; row 0 of the same list
                // takes indices 0 and 1.
                int has_total_count = list.size() - position * 2;
                int take_count = has_total_count >=2 ? 2: has_total_count;


                Log.i("DDD", "position=" + position);
                // subList is a view into list, not a copy; if slicing throws, the catch only logs
                // and list_data still refers to the full list.
                list_data = list.subList(position * 2, position * 2 + take_count);
            } catch (Exception e) {
                Log.i("------------", "计算网格错误");
            }
            if (list_data.size() > 0) {
                // INVISIBLE rather than GONE keeps the right cell's space in the layout, so a lone
                // last record stays in its left-column slot.
                if (list_data.size()>1){
                    ((ViewGrideHolder) holder).search_result_right_layout.setVisibility(View.VISIBLE);
                }else {
                    ((ViewGrideHolder) holder).search_result_right_layout.setVisibility(View.INVISIBLE);
                }
            }
            initGrideData( list_data, (ViewGrideHolder) holder);
        }
        // A holder is only ever one of the two types, so only one branch runs; list rows index
        // list by position directly.
        if (holder instanceof ViewListHolder) {
            initListData(position, (ViewListHolder) holder);

        }


    }


    @Override
    public int getItemCount() {
        if (isGride) {
            // Grid rows are the item count halved and rounded up: 5 items give 5 / 2 + 1 = 3 rows.
            if (list.size() % 2 > 0)

                return list.size() / 2 + 1;
            else {
                // With exactly 2 items this reports 2 rows; row 1 then slices from index 2 to 2,
                // gets an empty list, and initGrideData hides both cells.
                if (list.size() / 2 == 1)
                    return 2;

                return list.size() / 2;
            }
        }
        // In list mode each record is its own row.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when it moves.
        return position;
    }

    /**
     * Holder for list mode, with views from item_hostgoods_list; only goodsLogo, goods_title and
     * tv_hostgoods_price are filled in by initListData.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        public ImageView goodsLogo;
        public TextView goods_title;
        public TextView goods_coupon_money;

        public TextView tv_hostgoods_price;
        public TextView tv_delete;
        public TextView tv_jiangjie;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            goodsLogo = itemView.findViewById(R.id.goodsLogo);
            goods_title = itemView.findViewById(R.id.goods_title);
            goods_coupon_money = itemView.findViewById(R.id.goods_coupon_money);
            tv_hostgoods_price = itemView.findViewById(R.id.tv_hostgoods_price);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_jiangjie = itemView.findViewById(R.id.tv_jiangjie);
        }
    }

    private void initListData(int position, ViewListHolder view_holdr) {
        // String.valueOf turns a missing key into the text null, and that text is what the title
        // or price shows in that case.
        view_holdr.goods_title.setText(String.valueOf(((HashMap) list.get(position)).get("goods_name")));



        view_holdr.tv_hostgoods_price.setText(String.valueOf(((HashMap) list.get(position)).get("price")));

        // Corners are 5 dp converted to pixels for this screen; the disk cache keeps the
        // transformed resource while the memory cache is skipped.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(5))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        // A later transform call replaces the earlier transformation, so the image is
        // center-cropped and rounded by CenterCropRoundCornerTransform.
        RequestOptions requestOptions2 = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));
        String image_url = String.valueOf(((HashMap) list.get(position)).get("goods_img"));
        // Comparing against the text null catches a missing goods_img key, since
        // String.valueOf(null) yields that string.
        if (!TextUtils.isEmpty(image_url) && !"null".equals(image_url)) {
            GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder().build());
            // The placeholder shows during the load and the error drawable after a failed one,
            // each obtained from ImageUtils with default_img passed in.
            Glide.with(mContext).load(glideUrl).apply(requestOptions2).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(view_holdr.goodsLogo);
        }

    }

    /**
     * 网格视图
     */

    class ViewGrideHolder extends RecyclerView.ViewHolder {
        /**
         * Grid holder with a left and a right cell, each a layout holding a view count, a slogan
         * text and a cover image.
         */
        public RelativeLayout search_result_left_layout;

        public RelativeLayout search_result_right_layout;
        public TextView tv_looknum_left;
        public TextView tv_tipdes_left;

        public TextView tv_looknum_right;
        public TextView tv_tipdes_right;
        public ImageView iv_roombg_left;
        public ImageView iv_roombg_right;

        public ViewGrideHolder(@NonNull View itemView) {
            super(itemView);
            search_result_left_layout = itemView.findViewById(R.id.search_result_left_layout);

            search_result_right_layout = itemView.findViewById(R.id.search_result_right_layout);
            tv_looknum_left = itemView.findViewById(R.id.tv_looknum_left);
            tv_tipdes_left = itemView.findViewById(R.id.tv_tipdes_left);
            tv_looknum_right = itemView.findViewById(R.id.tv_looknum_right);
            tv_tipdes_right = itemView.findViewById(R.id.tv_tipdes_right);

            iv_roombg_left = itemView.findViewById(R.id.iv_roombg_left);
            iv_roombg_right = itemView.findViewById(R.id.iv_roombg_right);

        }
    }

    private void initGrideData(List data, ViewGrideHolder view_holdr) {

        // Radius is computed once per bind as 5 dp in pixels.
        int cornerRadius = ScreenTools.instance(mContext).dip2px(5);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        RequestOptions requestOptions2 = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));


        if (data.size() > 0) {
            // Visibility is reset on every bind because a recycled holder may have had this cell
            // hidden by an earlier one-item or empty bind.
            view_holdr.search_result_left_layout.setVisibility(View.VISIBLE);
            if (data.size() > 1) {
                // With two records, the second one fills the right cell.
                String video_view_num = String.valueOf(((HashMap) data.get(1)).get("video_view_num"));
                String vid = String.valueOf(((HashMap) data.get(1)).get("id"));
                // The view count gets the 观看 suffix; a null or empty string shows 0 instead.
                if (video_view_num == null || TextUtils.isEmpty(video_view_num)) {
                    view_holdr.tv_looknum_right.setText("0" + " 观看");
                } else {
                    view_holdr.tv_looknum_right.setText(video_view_num + " 观看");
                }

                view_holdr.tv_tipdes_right.setText(String.valueOf(((HashMap) data.get(1)).get("slogan")));


                String room_bg = String.valueOf(((HashMap) data.get(1)).get("image"));
                // The ImageView's tag holds the URL it last loaded, so rebinding the same record
                // into a recycled holder skips a repeat Glide request; the tag is updated before
                // loading starts.
                String current_logo = (String) view_holdr.iv_roombg_right.getTag();
                if (!TextUtils.isEmpty(room_bg) && !"null".equals(room_bg) && !room_bg.equals(current_logo)) {
                    view_holdr.iv_roombg_right.setTag(room_bg);
                    GlideUrl glideUrl = new GlideUrl(room_bg, new LazyHeaders.Builder().build());
                    Glide.with(mContext).load(glideUrl).apply(requestOptions2).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(view_holdr.iv_roombg_right);
                }
                // The record itself is stored as the cell's tag, so the click handler opens
                // whichever record was bound last rather than one captured when the listener was
                // created.
                view_holdr.search_result_right_layout.setTag((HashMap) data.get(1));
                view_holdr.search_result_right_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap hashMap_data = (HashMap) view.getTag();
                        String vid = String.valueOf(hashMap_data.get("id"));
                        String image = String.valueOf(hashMap_data.get("image"));
                        String video_view_num = String.valueOf(hashMap_data.get("video_view_num"));
                        // Only a non-empty id starts playback; the image and view count are passed
                        // along as strings.
                        if (vid != null && !TextUtils.isEmpty(vid)) {
                            goVodPlayerActivity(vid, image, video_view_num);
                        }
                    }
                });

                // The first record of the pair fills the left cell the same way.
                String video_view_num2 = String.valueOf(((HashMap) data.get(0)).get("video_view_num"));
                String vid2 = String.valueOf(((HashMap) data.get(0)).get("id"));
                if (video_view_num2 == null || TextUtils.isEmpty(video_view_num2)) {
                    view_holdr.tv_looknum_left.setText("0" + " 观看");
                } else {
                    view_holdr.tv_looknum_left.setText(video_view_num2 + " 观看");
                }

                view_holdr.tv_tipdes_left.setText(String.valueOf(((HashMap) data.get(0)).get("slogan")));


                room_bg = String.valueOf(((HashMap) data.get(0)).get("image"));
                current_logo = (String) view_holdr.iv_roombg_left.getTag();
                if (!TextUtils.isEmpty(room_bg) && !"null".equals(room_bg) && !room_bg.equals(current_logo)) {
                    view_holdr.iv_roombg_left.setTag(room_bg);
                    GlideUrl glideUrl = new GlideUrl(room_bg, new LazyHeaders.Builder().build());
                    Glide.with(mContext).load(glideUrl).apply(requestOptions2).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(view_holdr.iv_roombg_left);
                }
                view_holdr.search_result_left_layout.setTag((HashMap) data.get(0));
                view_holdr.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap hashMap_data = (HashMap) view.getTag();
                        String vid = String.valueOf(hashMap_data.get("id"));
                        String image = String.valueOf(hashMap_data.get("image"));
                        String video_view_num = String.valueOf(hashMap_data.get("video_view_num"));
                        if (vid != null && !TextUtils.isEmpty(vid)) {
                            goVodPlayerActivity(vid, image, video_view_num);
                        }
                    }
                });
            } else {
                //处理左边
                if (data.size() > 0) {
                    // Single-record row, the last row of an odd-length list; onBindViewHolder has
                    // already set the right cell INVISIBLE.
                    if(data.get(0) instanceof HashMap){


                    String vid = String.valueOf(((HashMap) data.get(0)).get("id"));
                    // A record with an empty id, or no id key, hides the left cell, though its
                    // text and image are still bound below.
                    if (TextUtils.isEmpty(vid) || "null".equals(vid)) {
                        view_holdr.search_result_left_layout.setVisibility(View.GONE);
                    }

                    String video_view_num = String.valueOf(((HashMap) data.get(0)).get("video_view_num"));
                    String vid2 = String.valueOf(((HashMap) data.get(0)).get("id"));
                    if (video_view_num == null || TextUtils.isEmpty(video_view_num)) {
                        view_holdr.tv_looknum_left.setText("0" + " 观看");
                    } else {
                        view_holdr.tv_looknum_left.setText(video_view_num + " 观看");
                    }

                    view_holdr.tv_tipdes_left.setText(String.valueOf(((HashMap) data.get(0)).get("slogan")));


                    String room_bg = String.valueOf(((HashMap) data.get(0)).get("image"));
                    String current_logo = (String) view_holdr.iv_roombg_left.getTag();
                    if (!TextUtils.isEmpty(room_bg) && !"null".equals(room_bg) && !room_bg.equals(current_logo)) {
                        view_holdr.iv_roombg_left.setTag(room_bg);
                        GlideUrl glideUrl = new GlideUrl(room_bg, new LazyHeaders.Builder().build());
                        Glide.with(mContext).load(glideUrl).apply(requestOptions2).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(view_holdr.iv_roombg_left);
                    }
                    view_holdr.search_result_left_layout.setTag((HashMap) data.get(0));
                    view_holdr.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap hashMap_data = (HashMap) view.getTag();
                            String vid = String.valueOf(hashMap_data.get("id"));
                            String image = String.valueOf(hashMap_data.get("image"));
                            String video_view_num = String.valueOf(hashMap_data.get("video_view_num"));
                            if (vid != null && !TextUtils.isEmpty(vid)) {
                                goVodPlayerActivity(vid, image, video_view_num);
                            }
                        }
                    });
                }}

            }
        } else {
            // An empty slice hides both cells; this happens for a row past the last item.
            view_holdr.search_result_left_layout.setVisibility(View.GONE);
            view_holdr.search_result_right_layout.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the player intent from the tapped record's id, image and view count.
     */
    private void goVodPlayerActivity(String videoId, String img_url, String view_num) {
        Intent intent1 = new Intent(mContext, VodPlayerActivity.class);
        intent1.putExtra("imgurl",img_url);
        intent1.putExtra("video_id",videoId);
        intent1.putExtra("look_number",view_num);
        // The full backing list goes along as the videolist extra, not just the chosen record;
        // this relies on the list being serializable, which an ArrayList is as long as its
        // elements are.
        intent1.putExtra("videolist", list);
        intent1.putExtra("uid",getUid());
        // livetype is always the string 1 from this adapter.
        intent1.putExtra("livetype","1");
        // Started from mContext, the context given to the constructor.
        mContext.startActivity(intent1);
    }
}
