/*
 * Feeds a RecyclerView from a list of HashMap rows in one of two layouts, chosen by the inherited
 * isGride flag. One layout is a single-column goods list showing name, price and image. The other
 * is a grid where each adapter position packs two live-room cells side by side. In grid mode
 * getItemCount turns the row count into a pair count, and onBindViewHolder slices out the pair for
 * a position before initGrideData fills the left and right cells. Images load through Glide with
 * rounded-corner options, and tapping a grid cell opens LivePlayerActivity with that cell's
 * stream_id and the whole list.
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
import com.by.live.bylivesdk.lvb.liveplayer.LivePlayerActivity;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomLiveRoomListAdapter extends BaseLiveListAdapter {
    /**
     * The constructor stores the caller's reference here, and the click handlers pass this same
     * list on as the videolist extra.
     */
    private ArrayList list;

    private LayoutInflater mInflater;
    private Context mContext;
    private long mLastClickTime=0;
    public static final long TIME_INTERVAL = 1000L;

    private boolean showPaixu=true;

    private boolean isShowShopName = true;
    private String shopName = "";

    /**
     * The context serves three uses: it builds the inflater, it is passed to Glide, and the click
     * handlers use it to start LivePlayerActivity.
     */
    public CustomLiveRoomListAdapter(Context context,ArrayList list){
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setShowShopName(boolean showShopName) {
        isShowShopName = showShopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The view type is the same for the whole adapter, not chosen per position: every position
     * gets 2 in grid mode and 1 otherwise. onCreateViewHolder maps 1 to the list layout and 2 to
     * the grid layout, and any other type yields null.
     */
    @Override
    public int getItemViewType(int position) {
        if(isGride){
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new ViewListHolder(mInflater.inflate(R.layout.item_hostgoods_list, parent, false));
            case 2:
                return new ViewGrideHolder(mInflater.inflate(R.layout.item_liveroom_coustom_layout, parent, false));
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder==null){
            return;
        }
        // Grid position p shows list items 2p and 2p+1, with toIndex capped at the list end. With
        // 5 items, position 1 gives fromIndex 2, len 3 and toIndex 4, so items 2 and 3. Position 2
        // gives fromIndex 4, len 1 and toIndex 5, so only item 4.
        if(holder instanceof ViewGrideHolder){

            // If subList throws, the catch only logs, so item_list remains the full list and its
            // first two entries are shown.
            List<Object> item_list = list;
            try {
                int fromIndex = position*2;
                int len = list.size()-fromIndex;
                int toIndex = 2;
                if(len>=2){
                    toIndex = 2+fromIndex;
                }else{
                    toIndex =len+fromIndex;
                }
                Log.i("DDD","position="+position);
                item_list = list.subList(fromIndex, toIndex);

            }catch (Exception e){
                Log.i("------------","计算网格错误");
            }
            // Two items show both cells. One item hides the right cell with INVISIBLE, so it still
            // takes up its space. An empty slice is left to initGrideData, which sets both cells
            // to GONE.
            if(item_list.size()>0){
                ((ViewGrideHolder)holder).search_result_left_layout.setVisibility(View.VISIBLE);
                if(item_list.size()>1){
                    ((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.VISIBLE);
                }else{
                    ((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.INVISIBLE);
                }

            }
            initGrideData(item_list, (ViewGrideHolder)holder);

        }

        if(holder instanceof ViewListHolder){

            initListData(position, (ViewListHolder)holder);
        }

    }

    /**
     * Grid mode returns the number of pair rows, rounding up: 5 items give 2+1 = 3 rows and 4
     * items give 2. Exactly 2 items is its own case returning 2, so position 1 gets fromIndex 2,
     * an empty slice, and both of its cells set to GONE.
     */
    @Override
    public int getItemCount() {

        if(isGride){
            if(list.size()%2>0){
                return list.size()/2+1;
            }else{
                if(list.size()/2==1){
                    return 2;
                }else{
                    return list.size()/2;
                }

            }
        }
        return list.size();
    }


    /**
     * Fills one grid row from a slice of zero, one or two row maps: index 0 goes to the left cell
     * and index 1 to the right. Each bound cell gets online_num with a viewer suffix, the slogan,
     * a rounded cover image and a click listener. An empty slice hides both cells.
     */
    private void initGrideData(List<Object> item_list,ViewGrideHolder holder){
        // The corner radius is 5 dp converted to pixels. DiskCacheStrategy.RESOURCE keeps the
        // decoded, transformed image on disk, while skipMemoryCache bypasses the in-memory cache.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(5))).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));

        if(item_list.size()>0){
            if(item_list.size()>1){
                // String.valueOf turns a missing key into the text "null", which is not empty, so
                // the "0" fallback is reached only for an empty string value.
                String online_num = String.valueOf(((HashMap)item_list.get(1)).get("online_num"));
                String stream_id = String.valueOf(((HashMap)item_list.get(1)).get("stream_id"));
                if(online_num!=null&&!TextUtils.isEmpty(online_num)){
                    holder.tv_looknum_right.setText(online_num+" 观看");
                }else{
                    holder.tv_looknum_right.setText("0"+" 观看");
                }
                holder.tv_tipdes_right.setText(String.valueOf(((HashMap)item_list.get(1)).get("slogan")));
                String  image_url = String.valueOf(((HashMap)item_list.get(1)).get("image"));
                // The ImageView's tag remembers the last URL loaded into it, so a recycled view
                // asked for the same URL skips a new Glide request. The text "null" is rejected
                // because String.valueOf produces it for a missing image key.
                String cur_logo = (String)  holder.iv_roombg_right.getTag();
                if(!TextUtils.isEmpty(image_url)&&!"null".equals(image_url)&&!image_url.equals(cur_logo)){
                    holder.iv_roombg_right.setTag(image_url);

                    GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder()
                            .build());
                    Glide.with(mContext)
                            .load(glideUrl)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)) // 占位
                            .fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img))
                            .into(holder.iv_roombg_right);
                }
                // The row map is stored on the cell, and the listener reads stream_id from the
                // clicked view's tag rather than from a captured variable.
                holder.search_result_right_layout.setTag(((HashMap)item_list.get(1)));
                holder.search_result_right_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String stream_id = String.valueOf(((HashMap)v.getTag()).get("stream_id"));
                        // Only an empty stream_id is rejected here; a missing key arrives as the
                        // text "null" and still opens the player.
                        if(stream_id!=null&&!TextUtils.isEmpty(stream_id)){
                            Intent intent = new Intent(mContext,LivePlayerActivity.class);
                            intent.putExtra("stream_id",stream_id);
                            // The whole adapter list is passed, not just this row, as a
                            // Serializable extra.
                            intent.putExtra("videolist",list);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Both cells get the animated playing indicator; the one-item branch loads only
                // play_icon_1.
                Glide.with(mContext).load(R.mipmap.playing_gif).into(holder.play_icon_1);
                Glide.with(mContext).load(R.mipmap.playing_gif).into(holder.play_icon_2);

                online_num = String.valueOf(((HashMap)item_list.get(0)).get("online_num"));
                stream_id = String.valueOf(((HashMap)item_list.get(0)).get("stream_id"));
                if(online_num!=null&&!TextUtils.isEmpty(online_num)){
                    holder.tv_looknum_left.setText(online_num+" 观看");
                }else{
                    holder.tv_looknum_left.setText("0"+" 观看");
                }
                holder.tv_tipdes_left.setText(String.valueOf(((HashMap)item_list.get(0)).get("slogan")));
                image_url = String.valueOf(((HashMap)item_list.get(0)).get("image"));
                cur_logo = (String)  holder.iv_roombg_left.getTag();
                if(!TextUtils.isEmpty(image_url)&&!"null".equals(image_url)&&!image_url.equals(cur_logo)){
                    holder.iv_roombg_left.setTag(image_url);

                    GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder()
                            .build());
                    Glide.with(mContext)
                            .load(glideUrl)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)) // 占位
                            .fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img))
                            .into(holder.iv_roombg_left);
                }

                holder.search_result_left_layout.setTag(((HashMap)item_list.get(0)));
                holder.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String stream_id = String.valueOf(((HashMap)v.getTag()).get("stream_id"));
                        if(stream_id!=null&&!TextUtils.isEmpty(stream_id)){
                            Intent intent = new Intent(mContext,LivePlayerActivity.class);
                            intent.putExtra("stream_id",stream_id);
                            intent.putExtra("videolist",list);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }else{
                // One item: only the left cell is bound, and the right cell stays INVISIBLE as set
                // in onBindViewHolder.
                String online_num = String.valueOf(((HashMap)item_list.get(0)).get("online_num"));
                String stream_id = String.valueOf(((HashMap)item_list.get(0)).get("stream_id"));
                if(online_num!=null&&!TextUtils.isEmpty(online_num)){
                    holder.tv_looknum_left.setText(online_num+" 观看");
                }else{
                    holder.tv_looknum_left.setText("0"+" 观看");
                }
                holder.tv_tipdes_left.setText(String.valueOf(((HashMap)item_list.get(0)).get("slogan")));
                String image_url = String.valueOf(((HashMap)item_list.get(0)).get("image"));
                String cur_logo = (String)  holder.iv_roombg_left.getTag();
                if(!TextUtils.isEmpty(image_url)&&!"null".equals(image_url)&&!image_url.equals(cur_logo)){
                    holder.iv_roombg_left.setTag(image_url);

                    GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder()
                            .build());
                    Glide.with(mContext)
                            .load(glideUrl)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)) // 占位
                            .fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img))
                            .into(holder.iv_roombg_left);
                }
                Glide.with(mContext).load(R.mipmap.playing_gif).into(holder.play_icon_1);
                holder.search_result_left_layout.setTag(((HashMap)item_list.get(0)));
                holder.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String stream_id = String.valueOf(((HashMap)v.getTag()).get("stream_id"));
                        if(stream_id!=null&&!TextUtils.isEmpty(stream_id)){
                            Intent intent = new Intent(mContext,LivePlayerActivity.class);
                            intent.putExtra("stream_id",stream_id);
                            intent.putExtra("videolist",list);
                            mContext.startActivity(intent);
                        }
                    }
                });


            }




        }else{
            // Empty slice, as on the second row of a two-item grid: both cells are removed from
            // the layout.
            holder.search_result_left_layout.setVisibility(View.GONE);
            holder.search_result_right_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds list row position from its own map, reading goods_name, price and goods_img.
     */
    private void initListData(int position,ViewListHolder holder){
        holder.goods_title.setText(String.valueOf(((HashMap)list.get(position)).get("goods_name")));
        holder.tv_hostgoods_price.setText(String.valueOf(((HashMap)list.get(position)).get("price")));


        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(5))).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));
        String image_url = String.valueOf(((HashMap)list.get(position)).get("goods_img"));
        // With no usable URL no Glide request is made, so the image view keeps whatever it last
        // displayed.
        if(TextUtils.isEmpty(image_url)||"null".equals(image_url)){
            return;
        }

        GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder()
                .build());
        Glide.with(mContext)
                .load(glideUrl)
                .apply(options)
                .placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)) // 占位
                .fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img))
                .into(holder.goodsLogo);



    }

    /**
     * Ids are positions, so an item's id changes when rows are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Looks up the row's views once per inflated item_hostgoods_list view; only goodsLogo,
     * goods_title and tv_hostgoods_price are written by initListData.
     */
    class ViewListHolder extends RecyclerView.ViewHolder{

        public ImageView goodsLogo;
        public TextView goods_title;
        public TextView goods_coupon_money;
        public TextView tv_hostgoods_price;
        public TextView tv_delete;
        public TextView tv_jiangjie;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            goodsLogo = (ImageView)itemView.findViewById(R.id.goodsLogo);
            goods_title = (TextView)itemView.findViewById(R.id.goods_title);
            goods_coupon_money = (TextView)itemView.findViewById(R.id.goods_coupon_money);
            tv_hostgoods_price = (TextView)itemView.findViewById(R.id.tv_hostgoods_price);
            tv_delete = (TextView)itemView.findViewById(R.id.tv_delete);
            tv_jiangjie = (TextView)itemView.findViewById(R.id.tv_jiangjie);

        }
    }

    /**
     * Holds one grid row with two cells, left and right, each with its own layout, viewer count,
     * slogan and cover image. initGrideData loads the playing animation into play_icon_1 and
     * play_icon_2.
     */
    class ViewGrideHolder extends RecyclerView.ViewHolder{
        public ImageView iv_roombg_left;
        public ImageView iv_roombg_right;
        public RelativeLayout search_result_left_layout;
        public RelativeLayout search_result_right_layout;
        public TextView tv_looknum_left;
        public TextView tv_looknum_right;
        public TextView tv_tipdes_left;
        public TextView tv_tipdes_right;
        public ImageView play_icon_1;
        public ImageView play_icon_2;

        public ViewGrideHolder(@NonNull View itemView) {
            super(itemView);
            search_result_left_layout = (RelativeLayout)itemView.findViewById(R.id.search_result_left_layout);
            search_result_right_layout = (RelativeLayout)itemView.findViewById(R.id.search_result_right_layout);
            tv_looknum_left = (TextView)itemView.findViewById(R.id.tv_looknum_left);
            tv_tipdes_left = (TextView)itemView.findViewById(R.id.tv_tipdes_left);
            tv_looknum_right = (TextView)itemView.findViewById(R.id.tv_looknum_right);
            tv_tipdes_right = (TextView)itemView.findViewById(R.id.tv_tipdes_right);
            iv_roombg_left = (ImageView)itemView.findViewById(R.id.iv_roombg_left);
            iv_roombg_right = (ImageView)itemView.findViewById(R.id.iv_roombg_right);
            play_icon_1 = (ImageView)itemView.findViewById(R.id.play_icon_1);
            play_icon_2 = (ImageView)itemView.findViewById(R.id.play_icon_2);
        }
    }




}
