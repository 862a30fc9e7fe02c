/*
 * Shows a list of goods maps as rows with prices, sales count, coupon, image and estimated
 * earnings, and opens a detail screen when a row is tapped. The numeric "type" of each map picks
 * the route. Type 31 opens ShopPddInfoactivity straight away with the row's own map. Any other
 * type asks GoodService for fresh detail by origin_id, and its callback posts the first result to
 * the shared handler. The handler then starts ShopJingDongInfoactivity for code 21 or
 * ShopTaobaoInfoactivity for any other code except 31.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class MyFoorPrintAdapter extends RecyclerView.Adapter<MyFoorPrintAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The constructor replaces this with the caller's list, so the adapter shares and reads that
     * list as it is rather than keeping a copy.
     */
    private ArrayList<HashMap<String,String>> list=new ArrayList();
    private Context context;
    private Handler handler;
    public MyFoorPrintAdapter(Context context, ArrayList<HashMap<String,String>> list){
        this.list=list;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        try {
            // The handler is built here, in the constructor, so it must exist before any row is
            // tapped; getGoodsInfo's callback sends messages through it.
            initHandler();
        }catch (Exception e){

        }
    }

    private void initHandler() throws Exception {
        // Created without an explicit Looper, so the Handler is bound to the Looper of the thread
        // that builds the adapter. Activities are started on that thread, whatever thread the
        // service callback runs on.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.what holds the type string that getGoodsInfo parsed back into an int. For
                // example, a row of type 21 arrives as what = 21.
                switch (msg.what){
                    case 21:
                        // String.valueOf turns a null obj into the text "null", so this check only
                        // stops an obj whose string form is empty.
                        if (!TextUtils.isEmpty(String.valueOf(msg.obj))) {
                            Intent intent = new Intent();
                            intent.setClass(context, ShopJingDongInfoactivity.class);
                            intent.putExtra("good",  (HashMap<String,String>)msg.obj);
                            context.startActivity(intent);
                        }
                        break;
                    case 31:
                        // Type 31 rows never reach the handler, because the click listener opens
                        // their screen directly, so this code does nothing.
                        break;
                    case 11:
                    case 12:
                    // Codes 11, 12 and any unknown code, including 0 from a row whose type could
                    // not be parsed, all open the Taobao detail screen.
                    default:
                        if (!TextUtils.isEmpty(String.valueOf(msg.obj))) {
                            Intent intent = new Intent();
                            intent.setClass(context, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good",  (HashMap<String,String>)msg.obj);
                            context.startActivity(intent);
                        }
                        break;
                }
                // Returning false lets Handler.handleMessage also run after this callback.
                return false;
            }});
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ViewHolder(mInflater.inflate(R.layout.collectionadapter_layout_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // setFlags replaces all of the paint's flags rather than adding one, so strike-through is
        // the only flag left on the original-price text.
        viewHolder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.home_tuijian_sc_jiage.setText("￥"+list.get(i).get("origin_price"));
        viewHolder.search_result_logo_fxz.setText("");
        int fromType = 0;
        try {
        // Parsing through Double accepts values such as "11.0" as well as "11". A missing or
        // non-numeric type throws, which is swallowed here, and fromType stays 0.
        fromType = Double.valueOf(String.valueOf(list.get(i).get("type"))).intValue();
        }catch (Exception e){

        }
        // Copied into a final local so the anonymous click listener below can capture it.
        final int type = fromType;
        String goods_title = "<img src='" + setShoFormLogo(type) + "'/>" + String.valueOf(list.get(i).get("title"));
        viewHolder.goods_title.setText(String.valueOf(list.get(i).get("title")));
        viewHolder.home_tuijian_jiage.setText(list.get(i).get("coupon_price"));
        viewHolder.good_yishou.setText("已售:" + list.get(i).get("sales_num"));
        viewHolder.goods_coupon_money.setText(list.get(i).get("coupon_money") + "元券");
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(3)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)//设置为true，它将永远不会从内存缓存中读取，这意味着将把所有正常缓存中的所有数据读取到到内存来满足这个操作
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
        GlideUrl glideUrl = new GlideUrl(list.get(i).get("good_image"),new LazyHeaders.Builder().build());
        Glide.with(context).load(glideUrl).apply(options)
                .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(context, R.mipmap.default_img)).into(viewHolder.good_image);
        String yugu = String.valueOf(list.get(i).get("commission_money"));
        // A missing key gives the text "null" from String.valueOf, so both checks are needed to
        // show 0 instead.
        if(TextUtils.isEmpty(yugu)||"null".equals(yugu)){
            yugu="0";
        }
        viewHolder.yuguzhuang.setText("预估赚￥"+yugu);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The listener reads list.get(i) when tapped, not when bound, so it uses whatever
                // map is at that index at click time.
                switch (type){

                    case 31:
                        intent.setClass(context, ShopPddInfoactivity.class);
                        intent.putExtra("good", (Serializable) list.get(i));
                        context.startActivity(intent);
                        break;
                    case 21:
                        getGoodsInfo("21",list.get(i).get("origin_id"));
                        break;
                    default:
                        // The int type is sent back as a string. For example, 12 becomes "12", and
                        // getGoodsInfo turns it back into message code 12.
                        getGoodsInfo(String.valueOf(type),list.get(i).get("origin_id"));
                        break;
                }
            }
        });
    }

    /**
     * Asynchronous. The result arrives in success and reaches the UI only through
     * handler.sendMessage. fail does nothing, so a failed lookup opens nothing.
     */
    private void getGoodsInfo(final String type, String origin_id) {
        GoodService.getInstance(context).getmaterial_detail(type,origin_id ,new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if (map.get("data") != null) {
                    try {
                        // Only the first entry of the "data" list is used. An empty list, or
                        // "data" that is not a list of maps, throws inside the try and is
                        // swallowed, so no screen opens.
                        if (TextUtils.isEmpty(String.valueOf(((HashMap) ((ArrayList) map.get("data")).get(0)).get("origin_id"))))
                            return;
                        Message msg = new Message();
                        // Integer.valueOf is safe here because type always comes from
                        // String.valueOf of an int in onBindViewHolder.
                        msg.what = Integer.valueOf(type);
                        msg.obj = ((ArrayList) map.get("data")).get(0);
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which avoids calling size on null.
        if(list==null||list.size()==0){
            return 0;
        }
        return list.size();
    }

    @Override
    public long getItemId(int n) {
        // The item id is the row position, so ids move when rows are inserted or removed.
        return n;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView home_tuijian_sc_jiage;
        public ImageView good_image;
        private TextView search_result_logo_fxz;
        public ImageView form_shop_logo;
        private TextView goods_title;
        private TextView home_tuijian_jiage;
        private TextView good_yishou;
        private TextView goods_coupon_money;
        private TextView yuguzhuang;
        public ViewHolder(View view)
        {
            super(view);
            this.home_tuijian_sc_jiage =  (TextView) view.findViewById(R.id.home_tuijian_sc_jiage);
            this.good_image =  (ImageView) view.findViewById(R.id.good_image);
            this.form_shop_logo =  (ImageView) view.findViewById(R.id.form_shop_logo);
            this.search_result_logo_fxz=(TextView)view.findViewById(R.id.search_result_logo_fxz);
            this.goods_title =  (TextView) view.findViewById(R.id.goods_title);
            this.home_tuijian_jiage =  (TextView) view.findViewById(R.id.home_tuijian_jiage);
            this.good_yishou =  (TextView) view.findViewById(R.id.good_yishou);
            this.goods_coupon_money =  (TextView) view.findViewById(R.id.goods_coupon_money);
            this.yuguzhuang=  (TextView) view.findViewById(R.id.yuguzhuang);
        }
    }

    /**
     * Maps a goods type to a platform logo resource. Any code other than 11, 12, 21 or 31,
     * including 0, gets the Taobao icon.
     */
    public  int setShoFormLogo(int type){
        switch (type){
            //商品类型：11淘宝；12天猫；21京东；31拼多多
            case 11:
                return R.mipmap.taobao_icon;
            case 12:
                return R.mipmap.tianmao_icon;
            case 21:
                return R.mipmap.jidong_icon;
            case 31:
                return R.mipmap.pinduoduo_icon;
            default:
                return R.mipmap.taobao_icon;
        }
    }
}
