/*
 * Lists goods records as rows showing a title, a coupon price and a thumbnail, built from a list
 * of HashMap rows the caller owns. Tapping a thumbnail reads origin_id and a numeric type from the
 * row stored in the image's tag and hands them to toGoodsdetailPage. That method picks a
 * LiveGoodService lookup by type, and when the lookup succeeds with data it opens a detail screen
 * whose class is loaded by name. Most success callbacks switch to the UI thread through the
 * context cast to ByLiveBaseActivity, so those types need that activity as the adapter's context.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.activity.ByLiveBaseActivity;
import com.by.live.bylivesdk.service.LiveGoodService;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryGoodListAdapter extends BaseLiveListAdapter {
    private ArrayList list;


    private LayoutInflater mInflater;
    private Context mContext;
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    private String uid = "";

    public HistoryGoodListAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Grid mode returns type 2, which onCreateViewHolder does not inflate: only type 1 yields a
     * holder, and other types return null.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGride) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ViewListHolder(mInflater.inflate(R.layout.item_hsgoods_list, parent, false));
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }


        if (holder instanceof ViewListHolder) {

            initListData(position, (ViewListHolder) holder);
        }

    }

    /**
     * One row per map in the list, whatever the isGride flag.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * Binds one row: the title text, coupon_price after a ￥ prefix, and a thumbnail with 3 dp
     * rounded corners.
     */
    private void initListData(int position, ViewListHolder holder) {
        holder.tv_goodname_living.setText(String.valueOf(((HashMap) list.get(position)).get("title")));
        holder.tv_price_jieshuo.setText("￥ " + ((HashMap) list.get(position)).get("coupon_price"));


        // override(300,300) asks Glide for a 300x300 pixel result. RESOURCE disk caching stores
        // the transformed image, and the memory cache is skipped.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3))).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(300,300);
            options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
        String image_url = String.valueOf(((HashMap) list.get(position)).get("thumb"));
        // A missing thumb comes through String.valueOf as "null", so that text is treated like an
        // empty URL and no request is made.
        if (!TextUtils.isEmpty(image_url) && !"null".equals(image_url)) {
            GlideUrl glideUrl = new GlideUrl(image_url, new LazyHeaders.Builder()
                    .build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .apply(options)
                    .override(300,300)
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)) // 占位
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                    .into(holder.goodsLogo);
        }
        // The tag is set for every row, even one without an image, so the click handler always
        // finds the map of the row the view currently shows.
        holder.goodsLogo.setTag(list.get(position));
        holder.goodsLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Any failure here, such as a tag that is not a HashMap, is swallowed and the
                    // tap does nothing.
                    try{
                        HashMap data = (HashMap) v.getTag();
                        String goods_id = String.valueOf(data.get("origin_id"));
                        // vipType stays 0 when type is missing or not an integer. For example, a
                        // missing key gives the text "null", Integer.valueOf throws, and 0 falls
                        // to the default case, which opens nothing.
                        int vipType = 0;
                        try{
                            vipType = Integer.valueOf(String.valueOf(data.get("type")));
                        }catch (Exception e){

                        }

                        toGoodsdetailPage(goods_id,vipType);
                    }catch (Exception e){

                    }


            }
        });


    }


    /**
     * Chooses the lookup by vipType: 11 and 12 share one service call, 31, 21 and 41 each have
     * their own, and any other value does nothing. Each success handler opens a screen only when
     * the response has data. Every fail handler is empty, so a failed lookup gives no feedback.
     */
    private void toGoodsdetailPage(String goods_id,int vipType){

        switch (vipType) {
            case 11:
            case 12:
                // The activity cast sits outside the inner try, so a context that is not a
                // ByLiveBaseActivity makes this callback throw.
                LiveGoodService.getInstance(mContext).getGoodsInfoFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        ((ByLiveBaseActivity) mContext).runOnUiThread(new Runnable() {
                            public void run() {
                                try{
                                   final HashMap data = (HashMap) msg.get("data");
                                    if (data != null) {
                                        Intent intent = new Intent();
                                        // The target class is resolved by name at run time; if it
                                        // cannot be found, the exception is caught and nothing
                                        // opens. The response's data map goes out as the good
                                        // extra.
                                        Class<?> cls = Class.forName("com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity");
                                        intent.setClass(mContext, cls);
                                        intent.putExtra("good", data);
                                        mContext.startActivity(intent);
                                    }

                                }catch (Exception e){

                                }


                            }

                        });
                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                });
                break;
            case 31:
                LiveGoodService.getInstance(mContext).getGoods_pdd_DetailFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        ((ByLiveBaseActivity) mContext).runOnUiThread(new Runnable() {
                            public void run() {
                                try{
                                    final HashMap data = (HashMap) msg.get("data");
                                    if (data != null) {
                                        Intent intent = new Intent();
                                        // Same pattern as the case above, with a different target
                                        // class.
                                        Class<?> cls = Class.forName("com.by.yuquan.app.shopinfo.ShopPddInfoactivity");
                                        intent.setClass(mContext, cls);
                                       intent.putExtra("good", data);
                                        mContext.startActivity(intent);
                                    }

                                }catch (Exception e){

                                }


                            }


                        });
                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                });
                break;
            case 21:
                // This call also takes the type code, sent as the string "21". Its response data
                // is a list whose first element is the goods map.
                LiveGoodService.getInstance(mContext).getmaterial_detail(String.valueOf(vipType),
                        goods_id, new OnLoadListener<HashMap>() {
                            @Override
                            public void success(final HashMap msg) {

                                    if(msg.get("data")!=null) {
                                        try{
                                            // Checks the first entry's origin_id before switching
                                            // threads, and only an empty string stops here. A data
                                            // value that is not a list, or an empty list, throws
                                            // and is swallowed.
                                            String origin = String.valueOf(((HashMap)((ArrayList)msg.get("data")).get(0)).get("origin_id"));
                                            if(TextUtils.isEmpty(origin)){
                                                return;
                                            }

                                            ((ByLiveBaseActivity)mContext).runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try{
                                                        // The first entry is read again on the UI thread and
                                                        // sent as the good extra.
                                                        final HashMap data = (HashMap)((ArrayList)msg.get("data")).get(0);

                                                        if (data != null) {
                                                            Intent intent = new Intent();
                                                            Class<?> cls = Class.forName("com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity");
                                                            intent.setClass(mContext, cls);
                                                            intent.putExtra("good", data);
                                                            mContext.startActivity(intent);
                                                        }

                                                    }catch (Exception e){

                                                    }


                                                }

                                            });
                                        }catch (Exception e){

                                        }

                                    }


                            }

                            @Override
                            public void fail(HashMap msg) {

                            }
                        });
                break;
            case 41:
                LiveGoodService.getInstance(mContext).getWeipinhui_detail(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        // Unlike the other cases, this handler starts the activity directly from
                        // the callback without runOnUiThread.
                        try{
                            final HashMap data = (HashMap)msg.get("data");
                            if (data != null) {

                                //唯品会详情页
                                Intent intent = new Intent(mContext, Class.forName("com.by.yuquan.app.webview.AutoWebViewActivity1"));
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                // The goods map is saved to shared preferences as Gson JSON before
                                // startActivity, so it is already stored when the web view
                                // activity launches. The intent itself carries only the detail
                                // URL.
                                SharedPreferencesUtils.put(mContext, "weipinhui_goods_detail", new Gson().toJson(data));
                                mContext.startActivity(intent);
                            }
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                });
                break;

            default:
                break;

        }

    }

    /**
     * Ids equal positions and change when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three views of an item_hsgoods_list row so binding does not repeat the lookups.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {

        public ImageView goodsLogo;
        public TextView tv_goodname_living;
        public TextView tv_price_jieshuo;


        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            tv_goodname_living = (TextView) itemView.findViewById(R.id.tv_goodname_living);
            tv_price_jieshuo = (TextView) itemView.findViewById(R.id.tv_price_jieshuo);
            goodsLogo = (ImageView) itemView.findViewById(R.id.goodsLogo);
        }
    }



}
