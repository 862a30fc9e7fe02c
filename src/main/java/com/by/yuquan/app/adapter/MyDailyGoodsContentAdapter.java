/*
 * Binds a list of feed posts, each a HashMap, into RecyclerView rows that show a nine-grid of
 * images, the poster's avatar, name and time, a title, a share button and, for type "0" posts, buy
 * and copy actions. The copy and buy clicks both call getGoodsInfo, which picks a GoodService
 * lookup by the platform code in from_id. Each lookup posts its result to the handler built in the
 * constructor, with what set to that code (or -1 on failure) and arg1 set to the row position. The
 * handler dismisses the loading dialog and uses the shared isBuy flag to either open a detail
 * activity or copy a code to the clipboard. Sharing stores the row in the static SHARE_OBJ and
 * SHARE_POSITION before starting an activity. shareBack must be called afterwards: if ISSHAREOK is
 * true by then, it raises that row's share_num by one, and it always resets the three statics.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.base.utils.TextLoadHtmlUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
* @Description: 每日好货列表

 */
public class MyDailyGoodsContentAdapter extends RecyclerView.Adapter<MyDailyGoodsContentAdapter.ViewHolder> {
    /**
     * Static, so it is shared by every adapter instance; shareBack reads it and the share click
     * clears it, but nothing in this class sets it to true.
     */
    public static boolean ISSHAREOK;
    /**
     * Both this and SHARE_POSITION are static, so whichever adapter instance calls shareBack
     * applies SHARE_POSITION to its own list.
     */
    public static HashMap SHARE_OBJ;    //记录正在分享的数据，分享成功后用于更新
    public static int SHARE_POSITION = -1;    //记录正在分享的位置

    private Context context;
    private LayoutInflater mInflater;
    private Handler handler;
    private LoadingDialog loadingDialog;
    /**
     * One timestamp serves all rows, so a share click on any row within 1000 ms of the last
     * accepted one is ignored.
     */
    private long mLastClickTime = 0;//记录上一次时间
    /**
     * The constructor replaces this with the caller's list, so the tbk_pwd and share_num values
     * written here go into the caller's list object.
     */
    private ArrayList<HashMap> list = new ArrayList<HashMap>(); //数据
    private String TAG=MyDailyGoodsContentAdapter.class.getSimpleName();
    /**
     * OnBuyClickLister sets this to true and the copy click sets it to false, just before
     * getGoodsInfo. The handler reads it only when the answer arrives, so a click of the other
     * kind made in between changes how the earlier answer is handled.
     */
    private boolean isBuy = false;//判断是转链还是购买

    public MyDailyGoodsContentAdapter(final Context context, ArrayList<HashMap> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Shown at the start of getGoodsInfo and dismissed by each handled message.
        loadingDialog = new LoadingDialog(context,R.style.common_dialog);
        // Built without a Looper argument, so it uses the looper of the thread that runs the
        // constructor; GoodService callbacks reach the views through it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Intent intent = null;
                // what is the platform code given to getGoodsInfo (11, 12, 21 or 31), or -1 for a
                // failed lookup; any other value matches no case and is ignored.
                switch (msg.what){
                    case -1 :
                        if (loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(context,"复制失败",0).show();
                        break;
                    // Codes 11 and 12 share one path: the buy flag opens ShopTaobaoInfoactivity
                    // with the lookup data, otherwise the tbk_pwd field is copied.
                    case 11 :
                    case 12 :
                        if (loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (isBuy){//跳转详情
                            intent = new Intent(context, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good",(HashMap)msg.obj);
                            context.startActivity(intent);
                        }else{//直接复制
                            try{
                                // String.valueOf turns a missing key into the text "null", so the
                                // next check rejects both an empty value and that text.
                                String str = String.valueOf(((HashMap)msg.obj).get("tbk_pwd"));
                                if (!TextUtils.isEmpty(str) && ! "null".equals(str)){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", str));
                                    Toast.makeText(context,"复制成功",0).show();
                                    // Stores the copied code in the row map so that
                                    // onBindViewHolder shows it in copy_value on rebinding; arg1
                                    // is the row position that getGoodsInfo put into the message.
                                    list.get(msg.arg1).put("tbk_pwd",str);
                                    // 只更新复制的那一个
                                    notifyItemChanged(msg.arg1);
                                }else{
                                    Toast.makeText(context,"复制失败",0).show();
                                }
                            }catch (Exception e){
                                Toast.makeText(context,"复制失败",0).show();
                            }
                        }
                        break;
                    case 21 :
                        if (loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (isBuy){//跳转详情
                            intent = new Intent(context, ShopJingDongInfoactivity.class);
                            intent.putExtra("good",(HashMap)msg.obj);
                            context.startActivity(intent);
                        }else{//直接复制
                            try{
                                // For code 21 the copied value is shortURL, which the getJdUri
                                // failure path also fills with the raw coupon link.
                                String str = String.valueOf(((HashMap)msg.obj).get("shortURL"));
                                if (!TextUtils.isEmpty(str) && ! "null".equals(str)){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", str));
                                    Toast.makeText(context,"复制成功",0).show();
                                    // Saved under tbk_pwd like the other platforms, because
                                    // tbk_pwd is the only key onBindViewHolder reads for
                                    // copy_value.
                                    list.get(msg.arg1).put("tbk_pwd",str);
                                    // 只更新复制的那一个
                                    notifyItemChanged(msg.arg1);
                                }else{
                                    Toast.makeText(context,"复制失败",0).show();
                                }
                            }catch (Exception e){
                                Toast.makeText(context,"复制失败",0).show();
                            }
                        }
                        break;
                    case 31 :
                        if (loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (isBuy){//跳转详情
                            intent = new Intent(context, ShopPddInfoactivity.class);
                            intent.putExtra("good",(HashMap)msg.obj);
                            context.startActivity(intent);
                        }else{//直接复制
                            try{
                                // Code 31 copies coupon_url from the lookup data and, on buy,
                                // opens ShopPddInfoactivity instead.
                                String str = String.valueOf(((HashMap)msg.obj).get("coupon_url"));
                                if (!TextUtils.isEmpty(str) && ! "null".equals(str)){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", str));
                                    Toast.makeText(context,"复制成功",0).show();
                                    list.get(msg.arg1).put("tbk_pwd",str);
                                    // 只更新复制的那一个
                                    notifyItemChanged(msg.arg1);
                                }else{
                                    Toast.makeText(context,"复制失败",0).show();
                                }
                            }catch (Exception e){
                                Toast.makeText(context,"复制失败",0).show();
                            }
                        }
                        break;
                }
                // Returning false lets the Handler also call its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflates with viewGroup for the layout params but does not attach the view; RecyclerView
        // adds it itself.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.dailygoodscontent_layout_item_new,viewGroup,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // items holds the post's goods entries; for every type other than "3" the loops below call
        // size() on it, so it must be present.
        final HashMap obj = list.get(i);
        final ArrayList<HashMap> items = (ArrayList<HashMap>) obj.get("items");

        ArrayList<String> imgurls = new ArrayList<>();
        ArrayList<Object> goodsList = new ArrayList<>();
        int from_id = 0;
        // type decides the row layout: "3" is an article, "2" is a short video, "0" also gets the
        // buy and copy controls, and any other value is laid out like goods.
        String form_type = String.valueOf(obj.get("type"));
        // 如果是文章
        if ("3".equals(form_type)){
            String article_img = String.valueOf(obj.get("article_img"));//文章图片
            String video_img = String.valueOf(obj.get("video_img"));//视频图片
            // Each image that is present adds one URL and the whole post map as that cell's data,
            // so both lists keep the same length. An article with both images gives two cells, and
            // with neither it gives an empty grid. from_id stays 0 here, which hides the platform
            // logo later.
            if (!TextUtils.isEmpty(article_img) && !"null".equals(article_img)){
                imgurls.add(article_img);
                goodsList.add(obj);
            }
            if (!TextUtils.isEmpty(video_img) && !"null".equals(video_img)){
                imgurls.add(video_img);
                goodsList.add(obj);
            }
        }else if("2".equals(form_type)){//小视频，只保留小视频，不保留商品
            // Every cell's data is the post map rather than its item. from_id comes from the first
            // item only: items [{from_id:21},{from_id:11}] give 21.
            from_id = 0;
            for (int x = 0; x < items.size(); x++){
                HashMap hashMap = (HashMap) items.get(x);
                imgurls.add(String.valueOf(hashMap.get("img_url")));
                goodsList.add(obj);
                if (x == 0){
                    try{
                        // A missing or non-numeric from_id leaves 0, which selects the default
                        // branch of the logo switch.
                        from_id = Integer.valueOf(String.valueOf(hashMap.get("from_id")));
                    }catch (Exception e){
                        Log.i("ERROR","===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                    }
                }
            }
        }else{
            from_id = 0;
            for (int x = 0; x < items.size(); x++){
                HashMap hashMap = (HashMap) items.get(x);
                imgurls.add(String.valueOf(hashMap.get("img_url")));
                // In this branch each cell gets its own item map as its data.
                goodsList.add(hashMap);
                if (x == 0){
                    try{
                        from_id = Integer.valueOf(String.valueOf(hashMap.get("from_id")));
                    }catch (Exception e){
                        Log.i("ERROR","===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                    }
                }
            }
        }
        // The two lists are filled index by index, so URL n and data n describe the same cell.
        viewHolder.dailygoods_layout_nine_grid.setUrlList(imgurls);
        viewHolder.dailygoods_layout_nine_grid.setData((ArrayList) goodsList);

                //设置点击事件
                if ("0".equals(form_type)){
                    // Only type "0" posts get the buy and copy controls. The else branch hides
                    // them again, so a holder recycled from a type "0" row does not keep them.
                    viewHolder.buy_layout.setVisibility(View.VISIBLE);
                    // 预估赚
                    float estimated_earn = 0;//预估赚
                    try{
                        // A missing value becomes the text "null" and throws, so the display falls
                        // back to 0 and shows 预估赚￥0.0.
                        estimated_earn = Float.valueOf(String.valueOf(obj.get("estimated_earn")));
                    }catch (Exception e){
                        estimated_earn = 0;
                    }

                    viewHolder.shareTimes.setText(String.valueOf(obj.get("share_num")));
                    viewHolder.copy_pl_layout.setVisibility(View.VISIBLE);
                    viewHolder.copy_pl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty stored TOKEN means no login, so the login selection screen
                            // opens instead. The context must be an Activity because of the cast.
                            if ("".equals(SharedPreferencesUtils.get(MyDailyGoodsContentAdapter.this.context,"TOKEN",""))){
                                Intent intent = new Intent(MyDailyGoodsContentAdapter.this.context, MyLoginSelectActivity.class);
                                ((Activity)MyDailyGoodsContentAdapter.this.context).startActivity(intent);
                            }else if(1 ==(int)SharedPreferencesUtils.get(MyDailyGoodsContentAdapter.this.context,"TBAUTH",1)){//需要淘宝认证
                                // TBAUTH defaults to 1 when it was never stored, so this dialog
                                // appears until another value is saved. Confirming starts the
                                // BaiChuanUtils authorisation with AppApplication.OAUTHURL.
                                String message = "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。";
                                new TaoBaoQuanDaoDialog(MyDailyGoodsContentAdapter.this.context, R.style.dialog,message ,new TaoBaoQuanDaoDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            //淘宝授权
                                            BaiChuanUtils.getInstance(MyDailyGoodsContentAdapter.this.context).auth(AppApplication.OAUTHURL);
                                        }
                                    }
                                }).setTitle("淘宝渠道认证").show();
                            }else{
                                // Marked as a copy request before the asynchronous lookup, so the
                                // handler copies rather than opening a detail page.
                                isBuy = false;//复制领券
                                //查询商品信息
                                String goodsId = "";
                                // If items is empty, get(0) throws and the defaults stay, an empty
                                // goodsId and code 11. If only from_id fails to parse, goodsId is
                                // kept. This local shadows the row's from_id.
                                int from_id = 11;
                                try{
                                    HashMap hashMap = items.get(0);
                                    goodsId = String.valueOf(hashMap.get("goods_id"));
                                    from_id = Integer.valueOf(String.valueOf(hashMap.get("from_id")));
                                }catch (Exception e){
                                }
                                // i is the position captured at bind time; the handler uses it as
                                // arg1 to update and refresh that row.
                                getGoodsInfo(from_id,goodsId,i);
                            }
                        }
                    });
                    // The buy action always uses the first item, so get(0) runs during binding and
                    // a type "0" post is expected to have at least one item.
                    viewHolder.buy_layout.setOnClickListener(new OnBuyClickLister(items.get(0),i));
                    viewHolder.buy_layout.setVisibility(View.VISIBLE);
                    // Float concatenation prints the value as parsed; for example, an
                    // estimated_earn of 3.5 shows as 预估赚￥3.5.
                    viewHolder.yujizhuan.setText("预估赚￥"+estimated_earn);
                    viewHolder.yujizhuan_layout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.yujizhuan_layout.setVisibility(View.GONE);
                    viewHolder.buy_layout.setVisibility(View.GONE);
                    viewHolder.shareTimes.setText(String.valueOf(obj.get("share_num")));
                    viewHolder.copy_pl_layout.setVisibility(View.GONE);
                }
                // 头像
                String head_img = String.valueOf(obj.get("head_img"));//头像
                // The radius is 2dp converted to pixels by ScreenTools. With
                // DiskCacheStrategy.RESOURCE the disk cache stores the transformed image.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(2)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(2)));//让glide加载的图片同时满足圆角和居中裁剪
                GlideUrl glideUrl = null;
                // A missing head_img is the text "null", which is not empty, so a GlideUrl is
                // still built and a failed load shows userlogo through error(). An empty string
                // leaves glideUrl null, and fallback() supplies userlogo instead.
                if (!TextUtils.isEmpty(head_img)){
                    glideUrl  =  new GlideUrl(head_img, new LazyHeaders.Builder().build());
                }
                Glide.with(context).load(glideUrl).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(viewHolder.user_logo);// 头像加一个圆角
                // 用户名
                viewHolder.dailygoods_name.setText(String.valueOf(obj.get("nickname")));
                // 时间
                Long created_at = Long.valueOf(String.valueOf(obj.get("created_at")));
                // created_at is parsed on the line above with no fallback, then formatted by
                // DateUtils.longToString with the pattern yyyy-MM-dd HH:mm:ss.
                viewHolder.time.setText(DateUtils.longToString(created_at,"yyyy-MM-dd HH:mm:ss"));
                // 本人名字
                viewHolder.dailygoods_name.setText(String.valueOf(obj.get("nickname")));
                // 商品logo
                viewHolder.dailygoods_form_logo.setVisibility(View.VISIBLE);
                // from_id is the row value set by the grid loops, so articles (0) take the default
                // branch and hide the logo. A type "2" post whose first item has from_id 31 shows
                // that platform's icon and hint.
                switch (from_id){
                    case 11 ://淘宝
                        viewHolder.dailygoods_form_logo.setBackgroundResource(R.mipmap.taobao_icon);
                        viewHolder.copy_value.setText("复制上面文本信息，打开【手机淘宝】即可领券下单");
                        break;
                    case 12 ://天猫
                        viewHolder.dailygoods_form_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                        viewHolder.copy_value.setText("复制上面文本信息，打开【手机淘宝】即可领券下单");
                        break;
                    case 21 ://京东
                        viewHolder.dailygoods_form_logo.setBackgroundResource(R.mipmap.jidong_icon);
                        viewHolder.copy_value.setText("复制上面文本信息，打开【京东】即可领券下单");
                        // Codes 21 and 31 hide the earnings block that a type "0" row showed
                        // above, so this step has to run after the type check.
                        viewHolder.yujizhuan_layout.setVisibility(View.GONE);
                        break;
                    case 31 ://拼多多
                        viewHolder.dailygoods_form_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                        viewHolder.copy_value.setText("复制上面文本信息，打开【拼多多】即可领券下单");
                        viewHolder.yujizhuan_layout.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.dailygoods_form_logo.setVisibility(View.GONE);
                        break;
                }
                // 购买说明
                String info = String.valueOf(list.get(i).get("tbk_pwd"));
                // A tbk_pwd saved by the handler after a copy replaces the platform hint that the
                // switch set.
                if (!TextUtils.isEmpty(info) && ! "null".equals(info)){
                    viewHolder.copy_value.setText(info);
                }

        // 标题
        final String titleContent = String.valueOf(obj.get("title"));
        // TextLoadHtmlUtils renders the title and is given this adapter's handler.
        TextLoadHtmlUtils.setImageText(handler,viewHolder.title,titleContent);
        // 长按复制
        viewHolder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the raw title string. Returning false leaves the long click unconsumed,
                // so other long-click handling still runs.
                ClipboardUtil.copeValue((Activity) context,titleContent);
                return false;
            }
        });

        /**
         *  分享商品，
         *  需要先登录、完成淘宝身份认证并绑定手机号
         */
        viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onClick(View v) {
                // The share statics are cleared on every click, even one the 1000 ms check drops,
                // so a later shareBack sees no share in progress.
                ISSHAREOK = false;
                SHARE_OBJ = null;
                SHARE_POSITION = -1;
                long nowTime = System.currentTimeMillis();
                // Two clicks 400 ms apart: the first sets mLastClickTime, the second sees 400,
                // which is not above 1000, and does nothing.
                if (nowTime - mLastClickTime > 1000){
                    mLastClickTime = nowTime;
                    int TBAUTH = (int)SharedPreferencesUtils.get(MyDailyGoodsContentAdapter.this.context,"TBAUTH",1);
                    try{
                        Intent intent = new Intent();
                        // The checks run in this order: login, TBAUTH, bound MOBILE, then share.
                        // The login, bind and share branches set the intent's target class.
                        if ("".equals(SharedPreferencesUtils.get(context,"TOKEN",""))){
                            intent.setClass(context, MyLoginSelectActivity.class);
                        }else if(1 == TBAUTH){//需要淘宝认证
                            String message = "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。";
                            new TaoBaoQuanDaoDialog(MyDailyGoodsContentAdapter.this.context, R.style.dialog, message, new TaoBaoQuanDaoDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        //淘宝授权
                                        BaiChuanUtils.getInstance(MyDailyGoodsContentAdapter.this.context).auth(AppApplication.OAUTHURL);
                                    }
                                }
                            }).setTitle("淘宝渠道认证").show();
                        }else if("".equals(SharedPreferencesUtils.get(context,"MOBILE",""))){//判断是否绑定手机号码
                            Toast toast = Toast.makeText(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // JpushLoginUtils binds the phone only when JVerificationInterface
                            // reports it is available and PHONE_LOGIN_MODE in USER_CONFIG is "1"
                            // or "2". Otherwise MyLoginMobileActivity opens with isBind true and
                            // isAllowJump false.
                            if (JVerificationInterface.checkVerifyEnable(context) &&
                                    (AppApplication.USER_CONFIG != null &&
                                            ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))))){
                                JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                            }else{
                                intent.setClass(context, MyLoginMobileActivity.class);
                                intent.putExtra("isAllowJump",false);
                                intent.putExtra("isBind",true);
                            }
                        }else{
                            String json = String.valueOf(SharedPreferencesUtils.get(context,"USERINFO",""));
                            HashMap hashMap = new Gson().fromJson(json, HashMap.class);
                            String userId = String.valueOf(SharedPreferencesUtils.get(context,"USERID",""));
                            // This local list of share image URLs shadows the adapter's list field
                            // inside this branch.
                            ArrayList<String> list = new ArrayList<>();

                            // Article posts share the same image URLs shown in their grid.
                            if ("3".equals(form_type)){
                                list.addAll(imgurls);
                            }else{
                                if (items.size() > 0){
                                    for (int x = 0; x < items.size(); x++){
                                            try{
                                                HashMap hashMap1 = items.get(x);
                                                String img_url = String.valueOf(hashMap1.get("img_url")); // 首图
                                                String goodsId = String.valueOf(hashMap1.get("goods_id"));//商品id
                                                String coupon_url = String.valueOf(hashMap1.get("coupon_url"));//券链接
                                                // An item with no goods_id or coupon_url, including
                                                // the text "null" from a missing key, adds only its
                                                // plain image.
                                                if (TextUtils.isEmpty(goodsId) || "null".equals(goodsId) || TextUtils.isEmpty(coupon_url) || "null".equals(coupon_url)){
                                                    list.add(img_url);
                                                }else if("0".equals(String.valueOf(obj.get("type"))) && x > 0){//type为0时，除第一个外只用商品图片
                                                    list.add(img_url);
                                                }else{
                                                    String type = String.valueOf(hashMap1.get("from_id"));//商品平台 31:pdd，11:tb,21:jd 12:tm
                                                    String title = String.valueOf(hashMap1.get("title")) ;//商品标题
                                                    String coupon_money = String.valueOf(hashMap1.get("coupon_money"));//优惠金额
                                                    String coupon_price = String.valueOf(hashMap1.get("coupon_price"));//券后价格
                                                    String zk_final_price = String.valueOf(hashMap1.get("zk_final_price"));//原价
                                                    String volume = String.valueOf(hashMap1.get("volume"));//销量
                                                    // GoodService builds the share image URL from the
                                                    // item fields and the stored user id. An exception
                                                    // on an item is caught, and that item adds nothing
                                                    // to the list.
                                                    String shareIamge = GoodService.getInstance(context).getShareIamge(goodsId,coupon_url,type,title,img_url,coupon_money,coupon_price,zk_final_price,userId,"",volume);
                                                    list.add(shareIamge);
                                                }
                                            }catch (Exception e){
                                        }
                                    }
                                }
                            }

                            // The share screen gets the post title as both title and description,
                            // plus the collected image list.
                            intent.setClass(context, ShareActivity_1.class);
                            ShareMessage shareMessage = new ShareMessage();
                            shareMessage.setDesc(String.valueOf(obj.get("title")));
                            shareMessage.setTitle(String.valueOf(obj.get("title")));
                            shareMessage.setImages(list);
                            intent.putExtra("obj",shareMessage);
                        }
                        // Set on every path that reaches here without throwing, including the
                        // login and bind redirects; shareBack acts on it only if ISSHAREOK became
                        // true in the meantime.
                        SHARE_OBJ = obj;
                        SHARE_POSITION = i;
                        context.startActivity(intent);
                    }catch (Exception e){
                        // Any exception in the checks, the image building or the activity start is
                        // only logged.
                        Log.e(TAG, "==========ERROR====share======");
                    }
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns the position as the id, which matters only if stable ids are turned on for this
        // adapter.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of a NullPointerException.
        if(list == null || list.size() == 0){
            return 0;
        }
        return list.size();
    }

    /**
     *  分享回调
     */
    public void shareBack() {
        // All three statics must be set. A share_num of "4" at SHARE_POSITION 2 is stored back as
        // the Integer 5, and row 2 is rebound.
        if(ISSHAREOK &&  SHARE_POSITION != -1 && SHARE_OBJ != null ){
            try{
                //分享成功，直接改列表的分享次数
                int shareTime = Integer.valueOf(String.valueOf(list.get(SHARE_POSITION).get("share_num")))+1;
                list.get(SHARE_POSITION).put("share_num",shareTime);
                notifyItemChanged(SHARE_POSITION);
            }catch (Exception e){

            }
        }
        // 重置分享状态
        ISSHAREOK = false;
        // The reset runs whether or not the count was updated, so each share is counted at most
        // once.
        SHARE_POSITION = -1;
        SHARE_OBJ = null;
    }

    /**
     * 查询转链信息
     * @param from_id
     * @param goodsId
     * @param position
     */
    private void getGoodsInfo(final int from_id, final String goodsId, final int position) {
        // The dialog is shown before the request starts. Codes 11 and 12, and any code not listed,
        // all use getGoodsInfoFromId.
        loadingDialog.show();
        switch (from_id){
            case 11 :
            case 12 :
            default:
                // tb天猫转链
                GoodService.getInstance(context).getGoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap obj) {
                        Message msg = new Message();
                        // what carries the code passed in, so both 11 and 12 reach the same
                        // handler case. arg1 carries the row position for the copy update.
                        msg.what = from_id;
                        msg.obj = obj.get("data");
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void fail(HashMap obj) {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
            case 21 :
                // For code 21 the buy path asks getmaterial_detail for material data and passes on
                // its first entry. The copy path converts the row's first coupon_urls entry
                // through getJdUri.
                if (isBuy){
                    // 使用物料查询
                    GoodService.getInstance(context).getmaterial_detail(String.valueOf(from_id), goodsId, new OnLoadListener<HashMap>() {

                        @Override
                        public void success(HashMap obj) {
                            if (obj.get("data") != null){
                                try{
                                    // data must be a list whose first entry is a map. An empty
                                    // list or another type throws and is sent as -1, and a missing
                                    // origin_id becomes the text "null", which is not empty and
                                    // passes.
                                    if (TextUtils.isEmpty(String.valueOf(((HashMap) ((ArrayList)obj.get("data")).get(0)).get("origin_id")))){
                                        return;
                                    }
                                    Message msg = new Message();
                                    // No arg1 is set on this message; the buy branch of the
                                    // handler does not read it.
                                    msg.what = Integer.valueOf(from_id);
                                    msg.obj = ((ArrayList)obj.get("data")).get(0);
                                    handler.sendMessage(msg);
                                }catch (Exception e){
                                    handler.sendEmptyMessage(-1);
                                }
                            }else{
                                handler.sendEmptyMessage(-1);
                            }
                        }

                        @Override
                        public void fail(HashMap obj) {
                            handler.sendEmptyMessage(-1);
                        }
                    });
                }else{
                    try{
                        int listPosition = position;
                        // coupon_urls is read from the post map at the bound position, not from
                        // the item. A missing key leaves it null, so size() throws and -1 is sent.
                        ArrayList coupon_urls = (ArrayList)list.get(listPosition).get("coupon_urls");
                        if (coupon_urls.size() > 0){
                            String coupon_url = String.valueOf(coupon_urls.get(0));//券的连接
                            GoodService.getInstance(context).getJdUri(goodsId,coupon_url, new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap obj) {
                                    HashMap data = (HashMap)obj.get("data");
                                    Message msg = new Message();
                                    msg.what = from_id;
                                    msg.obj = data;
                                    msg.arg1 = listPosition;
                                    handler.sendMessage(msg);
                                }
                                @Override
                                public void fail(HashMap obj) {
                                    // When conversion fails, the raw coupon link is still sent
                                    // under shortURL, so the handler copies it and reports
                                    // success.
                                    HashMap hashMap = new HashMap();
                                    hashMap.put("shortURL",coupon_url);
                                    Message msg = new Message();
                                    msg.what = from_id;
                                    msg.obj = hashMap;
                                    msg.arg1 = listPosition;
                                    handler.sendMessage(msg);
                                }
                            });
                        }else{
                            handler.sendEmptyMessage(-1);
                        }
                    }catch (Exception e){
                        handler.sendEmptyMessage(-1);
                    }
                }
                break;
            case 31 :
                // pdd转链
                GoodService.getInstance(context).getGoods_pdd_DetailFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap obj) {
                        HashMap hashMap = (HashMap)obj.get("data");
                        // A success response with no data map sends no message.
                        if (hashMap != null){
                            Message msg = new Message();
                            msg.what = from_id;
                            msg.obj = hashMap;
                            msg.arg1 = position;
                            handler.sendMessage(msg);
                        }
                    }
                    @Override
                    public void fail(HashMap obj) {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
        }
    }

    //点击购买
    class OnBuyClickLister implements View.OnClickListener{
        /**
         * Item map and row position captured at bind time for the lookup started on click.
         */
        private HashMap hashMap;
        private int postion;
        public OnBuyClickLister(HashMap hashMap,int postion){
            this.hashMap = hashMap;
            this.postion = postion;
        }
        @Override
        public void onClick(View v) {
            // Sets the shared flag before the lookup, so the handler opens a detail activity.
            isBuy = true;//判断是购买
            int type = 11;
            try{
                // from_id chooses the lookup in getGoodsInfo; an unreadable value falls back to
                // 11.
                type = Integer.valueOf(String.valueOf(hashMap.get("from_id")));//商品平台 31:pdd，11:tb,21:jd 12:tm
            }catch (Exception e){
                type = 11;
            }
            String goodsId = String.valueOf(hashMap.get("goods_id"));//商品id
            // A missing goods_id becomes the text "null", not an empty string, so it is still sent
            // to getGoodsInfo; only an empty string stops here.
            if (TextUtils.isEmpty(goodsId)){
                return;
            }else {
                getGoodsInfo(type,goodsId,postion);
            }
        }
    }

    /**
     * Looks up each row view once when the layout is inflated, so binding reuses these references.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public MyNineGridLayout dailygoods_layout_nine_grid;//商品图片
        public ImageView user_logo;//用户logo
        public ImageView dailygoods_form_logo;//商品来源logo
        public TextView dailygoods_name;//来源名
        public TextView time;//时间
        public TextView yujizhuan;//预估赚
        public TextView title;//标题
        public TextView tuijian_txt;//推荐语
        public TextView shareTimes;//分享次数
        public TextView copy_value;//复制文本
        public Button dailygoods_fuzhi;

        public LinearLayout share_layout;//一键分享
        public LinearLayout buy_layout;//点击购买

        public RelativeLayout copy_pl_layout;//复制模块
        public TextView copy_pl;//复制商品口令
        public LinearLayout yujizhuan_layout;//预估赚模块

        public ViewHolder(View itemView) {
            super(itemView);
            dailygoods_layout_nine_grid = (MyNineGridLayout)itemView.findViewById(R.id.dailygoods_layout_nine_grid);
            user_logo = (ImageView)itemView.findViewById(R.id.user_logo);
            dailygoods_form_logo = (ImageView)itemView.findViewById(R.id.dailygoods_form_logo);
            dailygoods_name = (TextView) itemView.findViewById(R.id.dailygoods_name);
            time = (TextView) itemView.findViewById(R.id.time);
            yujizhuan = (TextView) itemView.findViewById(R.id.yujizhuan);
            title = (TextView) itemView.findViewById(R.id.title);
            tuijian_txt = (TextView) itemView.findViewById(R.id.tuijian_txt);
            shareTimes = (TextView) itemView.findViewById(R.id.shareTimes);
            copy_value = (TextView) itemView.findViewById(R.id.copy_value);
            dailygoods_fuzhi = (Button) itemView.findViewById(R.id.dailygoods_fuzhi);
            share_layout = itemView.findViewById(R.id.share_layout);
            buy_layout = itemView.findViewById(R.id.buy_layout);
            copy_pl_layout = itemView.findViewById(R.id.copy_pl_layout);
            copy_pl = itemView.findViewById(R.id.copy_pl);
            yujizhuan_layout = itemView.findViewById(R.id.yujizhuan_layout);
        }
    }
}
