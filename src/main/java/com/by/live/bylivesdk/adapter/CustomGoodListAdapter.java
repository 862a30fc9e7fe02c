/*
 * A RecyclerView adapter that renders a list of goods, each row read as a HashMap, showing price,
 * coupon, a platform icon before the title, a thumbnail and a row number. Binding reads the keys
 * coupon_price, coupon_money, origin_id, status, type, title and thumb from the map at the bound
 * position. Tapping the row or its look button reads that map back from the view tag and calls
 * toGoodsdetailPage. That method asks LiveGoodService for details by platform type and, on
 * success, opens a detail activity whose class is looked up by name. The fields goods_id, status
 * and type are overwritten on every bind and shared by all rows.
 */
package com.by.live.bylivesdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.StringUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomGoodListAdapter extends BaseLiveListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference as given, so the caller's later changes show up after a
     * notify. getItemCount reads its size, so a null list fails there.
     */
    private ArrayList list;

    /**
     * Scratch values written by each bind. type starts at 11, so a first row whose type cannot be
     * parsed gets the Taobao icon.
     */
    private String goods_id = "";
    private String status = ""; //1-讲解中  0-讲解
    private int type = 11;
    /**
     * 最后点击时间
     */
    private long mLastClickTime = 0;
    /**
     * 点击间隔阈值
     */
    public static final long TIME_INTERVAL = 1 * 1000;

    public CustomGoodListAdapter(Context context,ArrayList lists) {
        mContext = context;
        list = lists;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * isGride is inherited from BaseLiveListAdapter. It switches every row to view type 2 at once,
     * since the choice ignores position.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGride) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Only view type 1 inflates a holder, using the list row layout.
        switch (viewType) {
            case 1:
                return new ViewListHolder(mInflater.inflate(R.layout.item_cshostgoods_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Binding is done only for ViewListHolder rows; any other holder type is left untouched.
        if (holder instanceof ViewListHolder) {
            initListData(position,(ViewListHolder) holder);
        }

    }

    private void initListData(final int position, ViewListHolder holder) {
        // String.valueOf turns a missing key into the text "null", so a row without coupon_price
        // shows that word.
        holder.tv_hostgoods_price.setText(String.valueOf(((HashMap) list.get(position)).get("coupon_price")));

        if (StringUtils.isEmpty(String.valueOf(((HashMap) list.get(position)).get("coupon_money")))) {
            // INVISIBLE rather than GONE keeps the coupon label's space, so rows with and without
            // a coupon keep the same layout.
            holder.goods_coupon_money.setVisibility(View.INVISIBLE);
        } else {
            holder.goods_coupon_money.setVisibility(View.VISIBLE);
            holder.goods_coupon_money.setText("券 ￥" + ((HashMap) list.get(position)).get("coupon_money"));
        }

        // The animated playing image is loaded on every bind whatever the row's status is.
        Glide.with(mContext).load(R.mipmap.playing_gif).into(holder.jiangjiezhong_img_gif);

        // Numbering is one-based: position 0 shows "1".
        holder.goods_no.setText(((position) + 1) + "");
        goods_id = String.valueOf(((HashMap) list.get(position)).get("origin_id"));
        status = String.valueOf(((HashMap) list.get(position)).get("status"));
        try {
            // On a missing or non-numeric type the exception is swallowed and type keeps the
            // previous row's value, so the icon can come from another row.
            type = Integer.valueOf(String.valueOf(((HashMap) list.get(position)).get("type")));
        } catch (Exception e) {

        }
        // The img src carries a drawable resource id as decimal text, which the ImageGetter parses
        // back. For example, type 21 puts the jidong_icon id into src, followed by the title.
        String text = "<img src='" + setShoFormLogo(type) + "'/>" + ((HashMap) list.get(position)).get("title");
        holder.goods_title.setText(Html.fromHtml(text, new Html.ImageGetter() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String source) {
                // parseInt works here because src only ever holds the int built from
                // setShoFormLogo on the line above.
                int id = Integer.parseInt(source);
                // getDrawable(int, Theme) needs API 21, which is why the method carries
                // RequiresApi for LOLLIPOP.
                Drawable drawable = mContext.getResources().getDrawable(id, null);
                // 平台图标固定为 14dp 大小
                drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14),
                        ScreenTools.instance(mContext).dip2px(14));
                return drawable;
            }
        }, null));

        RequestOptions requestOptions = new RequestOptions();
        // Thumbnails get 5dp rounded corners, skip the memory cache and keep the transformed
        // resource in the disk cache.
        requestOptions = requestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(5))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        requestOptions = requestOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));
        String url = String.valueOf(((HashMap) list.get(position)).get("thumb"));
        // String.valueOf maps a missing thumb to "null", so both the empty check and the "null"
        // check are needed before Glide is called.
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            // GlideUrl is built with an empty header set, so the request goes out with no added
            // headers.
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .build());

            Glide.with(mContext).load(glideUrl).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).
                    fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).into(holder.goodsLogo);
        }

        //打开商品详情页面
        holder.tv_lookgoods.setTag(list.get(position));
        // The handler reads the item from the view tag set just above rather than capturing
        // position, so it acts on the map this view was last bound with.
        holder.tv_lookgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    HashMap good = (HashMap) view.getTag();
                    String goods_id = String.valueOf(good.get("origin_id"));
                    // The local default here is 0, which matches no case in toGoodsdetailPage. A
                    // row whose type cannot be parsed therefore opens nothing when tapped.
                    int type = 0;
                    try {
                        type = Integer.valueOf(String.valueOf(good.get("type")));
                    } catch (Exception e) {

                    }
                    toGoodsdetailPage(goods_id, type);
                } catch (Exception e) {

                }

            }
        });

        // The whole row does the same as the look button: it opens the detail page for the tagged
        // map.
        holder.item_Layout.setTag(list.get(position));
        holder.item_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    HashMap good = (HashMap) view.getTag();
                    String goods_id = String.valueOf(good.get("origin_id"));
                    int type = 0;
                    try {
                        type = Integer.valueOf(String.valueOf(good.get("type")));
                    } catch (Exception e) {

                    }
                    toGoodsdetailPage(goods_id, type);
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Maps a platform code to its icon resource, for example 31 gives pinduoduo_icon. Any unknown
     * code, 0 included, falls back to the Taobao icon.
     */
    public int setShoFormLogo(int type){
        //11=淘宝,12=天猫,21=京东,31=拼多多,41=唯品会
        switch (type){
            case 11:return R.drawable.taobao_icon;
            case 12:return R.drawable.tianmao_icon;
            case 21:return R.drawable.jidong_icon;
            case 31:return R.drawable.pinduoduo_icon;
            case 41:return R.drawable.wph_icon;
            default:return R.drawable.taobao_icon;
        }
    }

    /**
     * Sends the goods id and type to LiveHostService. On success it logs the reply and sets the
     * shared status field to "1" when type is "1", otherwise to "0". Failures are ignored.
     */
    private void setCurrentGood(String goodsId, final String type) {
        LiveHostService.getInstance(mContext).setCurrentGood(goodsId, type, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap dataInfo) {


                Log.e("setCurrentGood", "setCurrentGood===" + dataInfo.toString());

                if ("1".equals(type)) {
                    status = "1";
                } else {
                    status = "0";
                }


            }

            @Override
            public void fail(HashMap dataInfo) {


            }
        });
    }

    /**
     * Chooses a service call by platform type: 11 and 12 share the Taobao lookup, and 21, 31 and
     * 41 each have their own. Any other type does nothing. Every fail callback is empty and every
     * exception is swallowed, so a failed lookup opens no page and gives no feedback. The cast to
     * ByLiveBaseActivity requires mContext to be that activity.
     */
    private void toGoodsdetailPage(String goods_id, int type) {
        switch (type) {
            case 11:    //淘宝
            case 12:    //天猫类型
                LiveGoodService.getInstance(mContext).getGoodsInfoFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        //必须在主线程中才行
                        ((ByLiveBaseActivity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The Taobao reply is expected to hold the goods map under
                                    // data. When data is null, nothing opens.
                                    HashMap good = (HashMap) msg.get("data");
                                    if (good != null) {
                                        Intent intent = new Intent();
                                        // The activity class is resolved by name at runtime. If it
                                        // cannot be found, the exception is caught and nothing
                                        // opens.
                                        intent.setClass(mContext, Class.forName("com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity"));
                                        intent.putExtra("good", good);
                                        mContext.startActivity(intent);
                                    }

                                } catch (Exception e) {

                                }
                            }
                        });

                    }

                    @Override
                    public void fail(HashMap dataInfo) {
                    }
                });
                break;
            case 21://京东类型
                // The JD lookup takes the type as a string, "21", along with the goods id.
                LiveGoodService.getInstance(mContext).getmaterial_detail(String.valueOf(type), goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        if (msg.get("data") != null) {
                            try {
                                ArrayList list_jd = (ArrayList) msg.get("data");

                                // Returns without opening anything when data is empty or the first
                                // item's origin_id is empty.
                                if (list_jd == null || list_jd.size() <= 0 || TextUtils.isEmpty(String.valueOf(((HashMap) list_jd.get(0)).get("origin_id")))) {
                                    return;
                                }

                                //必须在主线程中才行
                                ((ByLiveBaseActivity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The runnable reads data from msg again and opens
                                            // only its first element.
                                            HashMap good = (HashMap) ((ArrayList) msg.get("data")).get(0);
                                            if (good != null) {
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, Class.forName("com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity"));
                                                intent.putExtra("good", good);
                                                mContext.startActivity(intent);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });


                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void fail(HashMap dataInfo) {
                    }
                });
                break;
            case 31://拼多多类型
                LiveGoodService.getInstance(mContext).getGoods_pdd_DetailFromId(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        //必须在主线程中才行
                        ((ByLiveBaseActivity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The PDD reply, like the Taobao one, is expected to hold a
                                    // single goods map under data.
                                    HashMap good = (HashMap) msg.get("data");
                                    if (good != null) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, Class.forName("com.by.yuquan.app.shopinfo.ShopPddInfoactivity"));
                                        intent.putExtra("good", good);
                                        mContext.startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });

                    }

                    @Override
                    public void fail(HashMap dataInfo) {
                    }
                });
                break;
            case 41://唯品会类型
                LiveGoodService.getInstance(mContext).getWeipinhui_detail(goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap dataInfo) {

                        try {
                            // This branch starts the activity directly inside the callback rather
                            // than posting to the UI thread as the other branches do.
                            HashMap good = (HashMap) dataInfo.get("data");
                            if (good != null) {

                                Intent intent = new Intent(mContext, Class.forName("com.by.yuquan.app.webview.AutoWebViewActivity1"));

                                // The intent carries only the detail page URL. The goods data goes
                                // through SharedPreferences as JSON under weipinhui_goods_detail,
                                // written before startActivity so the page can read it.
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                SharedPreferencesUtils.put(mContext,
                                        "weipinhui_goods_detail", new Gson()
                                                .toJson(good));
                                mContext.startActivity(intent);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void fail(HashMap dataInfo) {
                    }
                });

                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the caller must notify the adapter
        // after changing it.
        return list.size();
    }

    /**
     * Caches the view lookups for one list row so each bind skips findViewById.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        public ImageView goodsLogo;
        public TextView goods_title;
        public TextView goods_coupon_money;
        public TextView tv_hostgoods_price;
        public TextView tv_jiangjie;
        public TextView tv_delete;
        public TextView goods_no;
        public LinearLayout tv_lookgoods;
        public LinearLayout ll_jj_bg,item_Layout;
        public ImageView jiangjiezhong_img_gif;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);

            goodsLogo = itemView.findViewById(R.id.goodsLogo);
            goods_title = itemView.findViewById(R.id.goods_title);
            goods_coupon_money = itemView.findViewById(R.id.goods_coupon_money);
            tv_hostgoods_price = itemView.findViewById(R.id.tv_hostgoods_price);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_jiangjie = itemView.findViewById(R.id.tv_jiangjie);
            // The tv_lookgoods field is bound to the view with id tv_lookgoods_qukankan. The field
            // and the id have different names.
            tv_lookgoods = itemView.findViewById(R.id.tv_lookgoods_qukankan);
            goods_no = itemView.findViewById(R.id.goods_no);
            ll_jj_bg = itemView.findViewById(R.id.ll_jj_bg);
            item_Layout = itemView.findViewById(R.id.item_Layout);
            jiangjiezhong_img_gif = itemView.findViewById(R.id.jiangjiezhong_img_gif);
        }
    }

}
