/*
 * Binds order rows, each a string map, into recycler items that show the order number, title,
 * amounts, status, shop, source and platform logo, and lets the user copy the order number or open
 * a share screen or product detail screen for the ordered item. A click on the share button or the
 * item body sets NEXTSTATE, maps the row's "types" value to a numeric code and calls getGoodsInfo,
 * which shows the loading dialog and asks GoodService for the product. Each service callback posts
 * a Message to the handler built in the constructor; its what is that code, or -1 to end. The
 * handler dismisses the dialog and, depending on NEXTSTATE, calls toShareActivity or starts a
 * detail activity. For code 21 in share mode, getShorUrlFromJd first fetches a short link, which
 * comes back as what 2 and is kept in shortURL and jdGoodInfo before the share screen opens.
 */
package com.by.yuquan.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopKaoLaInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopSuNingInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderListFragmentAdapter  extends RecyclerView.Adapter<OrderListFragmentAdapter.ViewHolder> {
    private Context context;
    private  ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private LayoutInflater mInflater;
    private LoadingDialog loadingDialog;
    /**
     * Written by the click listener just before a request and read only when the reply reaches the
     * handler. It is one value shared by every row, so the most recent click decides what a
     * pending reply does.
     */
    private int  NEXTSTATE=0;//0 晒单  1进入商品详情
    /**
     * Holds the product map from the code 21 detail reply between getShorUrlFromJd and
     * toShareActivity(21), because the what 2 message carries only the short-link data, not the
     * product.
     */
    private HashMap jdGoodInfo = new HashMap();
    /**
     * Set from the "shortURL" key of the what 2 payload. String.valueOf turns a missing key into
     * the text "null" rather than null.
     */
    private  String shortURL;
    private Handler handler;
    public OrderListFragmentAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.loadingDialog = new LoadingDialog(context, R.style.common_dialog);
        // The handler is created with no explicit Looper, so it uses the looper of the thread that
        // builds the adapter. Service callbacks post to it, and the dialog and activity work then
        // runs on that thread in the order the messages were posted.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message msg) {
                // The what values are the codes chosen in OnItemsClickLister (11, 21, 31, 41, 51,
                // 61), plus 2 for the short-link reply and -1 for failure or completion.
                switch (msg.what) {
                    case 51://考拉
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // NEXTSTATE 0 sends the product to the share screen, and 1 opens the
                        // platform's detail activity with the product map as the "good" extra.
                        if (NEXTSTATE == 0) {
                            toShareActivity(51,(HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            // The detail screen opens only when the service returned a data
                            // object. A null payload just closes the dialog.
                            if (msg.obj!=null) {
                                Intent intent = new Intent(context, ShopKaoLaInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case 11: // 淘宝界面 晒单按钮
                    // Code 12 takes the same path as 11, and toShareActivity also treats the two
                    // alike.
                    case 12:
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                         if (NEXTSTATE == 0) {
                             toShareActivity(11,(HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            Intent intent = new Intent(context, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        }
                        break;
                    case 21:
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (NEXTSTATE == 0) {
                            // In share mode, code 21 does not share yet. It starts the short-link
                            // request, and sharing waits for the what 2 message that request
                            // posts.
                            getShorUrlFromJd((HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            Intent intent = new Intent(context, ShopJingDongInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        }
                        break;
                    case 2:   //得到京东短链接
                        // The payload here is the short-link data map, not the product.
                        // toShareActivity(21) therefore ignores it and reads jdGoodInfo, which
                        // getShorUrlFromJd stored earlier.
                        shortURL = String.valueOf(((HashMap)msg.obj).get("shortURL"));
                        toShareActivity(21,(HashMap) msg.obj);
                        break;
                    case 31:
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (NEXTSTATE == 0) {
                            toShareActivity(31,(HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            Intent intent = new Intent(context, ShopPddInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        }
                        break;
                    case 41://唯品会
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (NEXTSTATE == 0) {
                            toShareActivity(41,(HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            if (msg.obj!=null) {
                                try {
                                    Intent intent = new Intent(context, AutoWebViewActivity1.class);
                                    intent.putExtra("type", "41");
                                    // The intent carries only the type and a fixed detail URL. The
                                    // product itself is serialised to JSON with Gson and stored in
                                    // shared preferences under "weipinhui_goods_detail" before the
                                    // activity starts.
                                    intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                    SharedPreferencesUtils.put(context, "weipinhui_goods_detail", new Gson().toJson(msg.obj));
                                    context.startActivity(intent);
                                }catch (Exception e){

                                }
                            }
                        }
                        break;
                    case 61://苏宁
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (NEXTSTATE == 0) {
                            toShareActivity(61,(HashMap)msg.obj);
                        } else if (NEXTSTATE == 1) {
                            if (msg.obj!=null) {
                                Intent intent = new Intent(context, ShopSuNingInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    // Posted on failures and after each code 21 detail success. It only closes the
                    // dialog if it is still showing.
                    case -1:
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        break;
                }
                // Returning false lets Handler go on to its own handleMessage after this callback.
                return false;
            }
        });

    }

    /**
     * Stores the product in jdGoodInfo and builds the short-link request from its "origin_id" and
     * its "extras" map's "coupon_url". If "extras" is missing, or is not a map, the exception is
     * swallowed and materialId stays "". If "extras" lacks "coupon_url", String.valueOf yields
     * "null".
     */
    private void getShorUrlFromJd(HashMap obj) {//得到京东短链接
        jdGoodInfo = obj;
        String skuId = String.valueOf(obj.get("origin_id"));
        String materialId = "";
        try {
            materialId = String.valueOf(((HashMap) obj.get("extras")).get("coupon_url"));
        }catch (Exception e){

        }
        GoodService.getInstance(context).getJdUri(skuId, materialId, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap obj) {
                // A reply without a "data" map posts nothing, so no share screen opens for this
                // attempt.
                HashMap data = (HashMap) obj.get("data");
                if (data == null) {
                    return;
                }
                Message msg=new Message();
                msg.what=2;
                msg.obj=data;
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap obj) {

            }
        });
    }

    /**
     * Every branch starts ShareActivityV3_2 with the int extra "type" set to 1. Codes 51, 41 and
     * 61 also write their code as the string "type" entry into the product map before passing it
     * as "obj". Code values that match no case do nothing.
     */
    private void toShareActivity(int type, HashMap obj) {//进入晒单界面
        switch (type) {
            case 11:// 淘宝界面
            case 12:
                Intent intent = new Intent(context, ShareActivityV3_2.class);
                intent.putExtra("obj", obj);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case 51:// 考拉
                try {
                    obj.put("type", "51");
                    Intent intent1 = new Intent(context, ShareActivityV3_2.class);
                    intent1.putExtra("obj", obj);
                    intent1.putExtra("type", 1);
                    context.startActivity(intent1);
                }catch (Exception e){

                }
                break;
            case 21://京东
                try {
                    // Uses jdGoodInfo rather than the obj argument. For example, a map without
                    // "origin_id" yields the text "null" here, and no screen is started.
                    String skuId = String.valueOf(jdGoodInfo.get("origin_id"));
                    if (TextUtils.isEmpty(skuId) || "null".equals(skuId)) {

                    } else {
                        Intent in = new Intent(context, ShareActivityV3_2.class);
                        // The short link replaces the map's "coupon_url" and is also passed
                        // separately as "goodurl".
                        jdGoodInfo.put("coupon_url",shortURL);
                        in.putExtra("obj", jdGoodInfo);
                        in.putExtra("type", 1);
                        in.putExtra("goodurl", shortURL);
                        context.startActivity(in);
                    }
                }catch (Exception e){

                }
                break;
            case 31:// 拼多多
                Intent in1 = new Intent(context, ShareActivityV3_2.class);
                in1.putExtra("obj", obj);
                in1.putExtra("type", 1);
                context.startActivity(in1);
                break;
            case 41:// 唯品会
                try {
                    Intent in2 = new Intent(context, ShareActivityV3_2.class);
                    obj.put("type", "41");
                    in2.putExtra("obj", obj);
                    in2.putExtra("type", 1);
                    context.startActivity(in2);
                }catch (Exception e){

                }
                break;
            case 61:// 苏宁
                try{
                    Intent in3 = new Intent(context, ShareActivityV3_2.class);
                    obj.put("type", "61");
                    in3.putExtra("obj", obj);
                    in3.putExtra("type", 1);
                    context.startActivity(in3);
                }catch (Exception e){

                }
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated view is not attached to the parent here, because RecyclerView adds item
        // views itself.
        return new ViewHolder(mInflater.inflate(R.layout.orderlistfragmentadapter_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Kept final so the copy listeners below can capture this row's order number.
        final String trade_id = list.get(position).get("trade_id");
        holder.orderlist_orderid.setText("订单编号："+trade_id);
        holder.title.setText(list.get(position).get("title"));
        holder.price.setText("付款金额:¥" + list.get(position).get("payment_price"));
        if (TextUtils.isEmpty((String) list.get(position).get("price"))) {

        }
        // The estimated-earnings text and its container are shown or hidden together. Only an
        // empty "price" hides them.
        if (TextUtils.isEmpty(String.valueOf(list.get(position).get("price")))) {
            holder.ygsy.setVisibility(View.GONE);
            holder.ll_ygsy.setVisibility(View.GONE);
        } else {
            holder.ygsy.setVisibility(View.VISIBLE);
            holder.ll_ygsy.setVisibility(View.VISIBLE);
            holder.ygsy.setText(String.valueOf(list.get(position).get("price")));
        }
        try {
            // A missing, empty or "null" settlement time hides the time view. A non-String value
            // makes the cast throw, and the catch also hides it.
            String reward = (String) list.get(position).get("settlement_at");
            if (TextUtils.isEmpty(reward) || "null".equals(reward)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
            }
            holder.time.setText(reward);
        } catch (Exception e) {
            holder.time.setVisibility(View.GONE);
        }
        //设置已失效的状态样式
        if ("已失效".equals(String.valueOf(list.get(position).get("order_status")))||"1".equals(String.valueOf(list.get(position).get("rebate_status")))){
            holder.status.setTextColor(Color.parseColor("#666666"));
        }else{
            holder.status.setTextColor(Color.parseColor("#ff5847"));
        }
        holder.status.setText(list.get(position).get("order_status"));
        String shop = (String) list.get(position).get("shop");
        // The shop name and the shop icon are always shown or hidden together.
        if (TextUtils.isEmpty(shop) || "null".equals(shop)) {
            holder.shopName.setVisibility(View.GONE);
            holder.shoLogo.setVisibility(View.GONE);
        } else {
            holder.shopName.setVisibility(View.VISIBLE);
            holder.shoLogo.setVisibility(View.VISIBLE);
            holder.shopName.setText(shop);
        }
        if (!TextUtils.isEmpty(String.valueOf(list.get(position).get("created_at")))) {
            holder.createTime.setText(String.valueOf(list.get(position).get("created_at")));
        }
        // The source line is shown only for a nickname that is neither empty nor the text "null".
        String nickname = (String) list.get(position).get("nickname");
        if (TextUtils.isEmpty(nickname) || "null".equals(nickname)) {
            holder.orderFrom.setVisibility(View.GONE);
        } else {
            holder.orderFrom.setVisibility(View.VISIBLE);
            holder.orderFrom.setText("订单来源:" + nickname);
        }
        //设置平台
        String type = (String) list.get(position).get("type");
        // Maps the row's "type" string, "1" to "6", to a platform icon. "7", missing and unknown
        // values keep the default R.mipmap.logo. This field is separate from the "types" text used
        // by the click listener.
        int logo = R.mipmap.logo;
        if ("3".equals(type)) {
            logo = R.mipmap.pdd_logo_icon;
        } else if ("2".equals(type)) {
            logo = R.mipmap.jd_logo_icon;
        } else if ("1".equals(type)) {
            logo = R.mipmap.tb_logo_icon;
        } else if ("4".equals(type)) {
            logo = R.mipmap.wph_icon;
        } else if ("5".equals(type)) {
            logo = R.mipmap.suning_small;
        } else if ("6".equals(type)) {
            logo = R.mipmap.kaola_small;
        } else if ("7".equals(type)) {
        }
        holder.from_logo.setBackgroundResource(logo);
        // The platform icon also serves as Glide's error image, and as its fallback when "picUrl"
        // is null.
        Glide.with(context).load(list.get(position).get("picUrl")).error(logo).fallback(logo).into(holder.goodLogo);
        // Long-pressing the order number copies it as plain text and shows a centred toast.
        // Returning false leaves the long press unconsumed.
        holder.orderlist_orderid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", trade_id));
                Toast toast=Toast.makeText(context,"订单号复制成功",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                return false;
            }
        });
        // The copy button does the same copy as the long press.
        holder.fuzhi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", trade_id));
                Toast toast=Toast.makeText(context,"订单号复制成功",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
        // Defaults to 1, so a missing, non-numeric or non-String "isShare" keeps sharing on. Only
        // a parsed 0 hides the share button and removes the item click.
        int isshare=1;
        try {
            isshare = Integer.valueOf((String) list.get(position).get("isShare"));
        }catch (Exception e){

        }
        if (isshare == 0) {
            holder.shareBu.setVisibility(View.GONE);
            // Clearing the listener matters because holders are recycled and may still hold a
            // listener from an earlier row.
            holder.order_items_layout.setOnClickListener(null);
        } else {
            holder.shareBu.setVisibility(View.VISIBLE);
            holder.shareBu.setOnClickListener(new OnItemsClickLister(list.get(position)));//晒单
            holder.order_items_layout.setOnClickListener(new OnItemsClickLister(list.get(position)));
        }
        // Rows whose "types" matches code 41's platform text always get the share button and both
        // listeners, even when "isShare" is 0.
        if ("唯品会".equals(String.valueOf(list.get(position).get("types")))){
            holder.shareBu.setVisibility(View.VISIBLE);
            holder.shareBu.setOnClickListener(new OnItemsClickLister(list.get(position)));//晒单
            holder.order_items_layout.setOnClickListener(new OnItemsClickLister(list.get(position)));
        }
    }

    /**
     * Looks up every child view once per inflated item so that onBindViewHolder only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public  ImageView goodLogo, from_logo, shoLogo;
        public  TextView title, createTime, ygsy, time, status, price, shopName, orderFrom,orderlist_orderid,fuzhi;
        public Button shareBu;
        public LinearLayout ll_ygsy, order_items_layout;
        public ViewHolder(View view){
            super(view);
            orderlist_orderid=view.findViewById(R.id.orderlist_orderid);
            title = (TextView) view.findViewById(R.id.title);
            price =  view.findViewById(R.id.price);
            ygsy =  view.findViewById(R.id.ygsy);
            ll_ygsy =  view.findViewById(R.id.ll_ygsy);
            time =  view.findViewById(R.id.time);
            status =  view.findViewById(R.id.status);
            goodLogo =  view.findViewById(R.id.goodLogo);
            from_logo =  view.findViewById(R.id.from_logo);
            shoLogo =  view.findViewById(R.id.shoLogo);
            createTime =  view.findViewById(R.id.createTime);
            shopName =  view.findViewById(R.id.shopName);
            orderFrom = (TextView) view.findViewById(R.id.orderFrom);
            shareBu = (Button) view.findViewById(R.id.shareBu);
            order_items_layout = (LinearLayout) view.findViewById(R.id.order_items_layout);
            fuzhi=view.findViewById(R.id.fuzhi);
        }
    }

    /*   订单列表item的点击监听*/
    class OnItemsClickLister implements View.OnClickListener {
        /**
         * The row map itself, read again on each click for "types" and "product_id".
         */
        private HashMap data;
        private String title ;
        public OnItemsClickLister(HashMap data) {
            this.data = data;
            // Read once when the listener is built. String.valueOf makes a missing title "null",
            // which passes the "***" check below.
            title = String.valueOf(data.get("title"));
        }

        @Override
        public void onClick(View v) {
            // Titles containing "***" only show a privacy toast. The check runs before NEXTSTATE
            // changes or any request is sent.
            if (title.contains("***")){
                Toast.makeText(context,"该用户设置了隐私",Toast.LENGTH_SHORT).show();
                return;
            }
            // The clicked view's id picks the mode. A view with any other id leaves NEXTSTATE at
            // its previous value.
            switch (v.getId()) {
                case R.id.shareBu:// 晒单
                    NEXTSTATE = 0;
                    break;
                case R.id.order_items_layout:
                    NEXTSTATE = 1;
                    break;
            }
            // Maps the row's "types" text to a request code. Anything unmatched, including a
            // missing value (which becomes "null"), falls through to 11.
            int type;
            if ("京东".equals(String.valueOf(data.get("types")))) {
                type = 21;
            } else  if ("拼多多".equals(String.valueOf(data.get("types")))){
                type = 31;
            }else  if ("唯品会".equals(String.valueOf(data.get("types")))){
                type = 41;//唯品会类型
            }else  if ("考拉".equals(String.valueOf(data.get("types")))){
                type = 51;
            }else  if ("苏宁".equals(String.valueOf(data.get("types")))){
                type = 61;
            }else {
                type = 11;
            }
            // A missing "product_id" is sent as the text "null".
            String id = String.valueOf(data.get("product_id"));//商品ID
            getGoodsInfo(type, id);
        }
    }

    /**
     * Shows the loading dialog before the request, and relies on the handler to close it. Each
     * branch calls a different GoodService method and posts either the given type as what or -1.
     */
    private void getGoodsInfo(final int type, String id) {//获取商品信息
        loadingDialog.show();
        if (type == 21) {//京东
            GoodService.getInstance(context).getmaterial_detail(String.valueOf(type), id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // For code 21 the data is a list, and only its first product is used. An empty
                    // "origin_id" posts -1, and a wrong shape or an empty list throws and also
                    // posts -1.
                    if (result.get("data")!=null) {
                        try {
                            if (TextUtils.isEmpty(String.valueOf(((HashMap)((ArrayList)result.get("data")).get(0)).get("origin_id")))){
                                handler.sendEmptyMessage(-1);
                                return;
                            }
                            HashMap data = ((HashMap)((ArrayList)result.get("data")).get(0));
                            Message msg = new Message();
                            msg.what=type;
                            msg.obj=data;
                            handler.sendMessage(msg);
                        }catch (Exception e){
                            handler.sendEmptyMessage(-1);
                        }
                    }
                    // Sent after every success, including after a product message. Messages are
                    // handled in order, so the product message is processed first and this -1 then
                    // finds the dialog already closed.
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void fail(HashMap result) {
                    handler.sendEmptyMessage(-1);
                }
            });
        } else if (type == 31) {//拼多多
            GoodService.getInstance(context).getGoods_pdd_DetailFromId(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    HashMap data = (HashMap) result.get("data");
                    // A missing "data" map posts no message at all.
                    if (data!=null) {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap result) {
                    handler.sendEmptyMessage(-1);
                }
            });
        } else if (type == 41) {//唯品会
            GoodService.getInstance(context).getWeipinhui_app_detail(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // The payload is passed as-is, null included. The handler checks it for null
                    // only on the detail path.
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = result.get("data");
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap result) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else if (type == 51) {//考拉
            GoodService.getInstance(context).getKaolaDetail(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = result.get("data");
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap result) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }
            });
        }else if (type == 61) {//苏宁
            GoodService.getInstance(context).getSunningDetail(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = type;
                        msg.obj = result.get("data");
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap result) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {//淘宝
            // The default branch serves code 11. Its "data" is passed on without any check.
            GoodService.getInstance(context).getGoodsInfoFromId(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {

                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = result.get("data");
                    handler.sendMessage(msg);
                }

                @Override
                public void fail(HashMap result) {
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so an adapter built with a null list shows no items
        // instead of throwing.
        if (list==null || list.size()==0){
            return 0;
        }
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        // The adapter position is used as the item id, so ids follow position rather than the
        // order itself.
        return position;
    }


}
