/*
 * Binds a list of feed posts, each a HashMap, to rows that show an image grid, the author's avatar
 * and name, the post time, the title and a source-platform icon. Posts of type "0" also get buy
 * and copy buttons. Both call getGoodsInfo, which picks a GoodService request by from_id and posts
 * the reply to a Handler. The message's what code (11, 12, 21, 31 or -1) and the shared isBuy flag
 * decide whether that Handler opens a detail activity or copies a link to the clipboard and saves
 * it in the row. The share button checks login, channel authorization and phone binding before
 * starting ShareActivity_1, and records the row in static fields that shareBack later reads to
 * increment share_num.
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
 * Rows are keyed by list position. The handler and shareBack change row maps in place and then
 * call notifyItemChanged so the row is bound again.
 */
public class DailyGoodsContentAdapter extends RecyclerView.Adapter<DailyGoodsContentAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Time of the last accepted share click, used to ignore share clicks that come within 1000 ms
     * of it.
     */
    private long mLastClickTime = 0;
    /**
     * The constructor replaces this empty list with the caller's list itself, so entries written
     * by put (tbk_pwd, share_num) are also visible to the caller.
     */
    private ArrayList<HashMap> list = new ArrayList<>();//item 集合
    private String TAG = "DailyGoodsContentAdapter";
    /**
     * Set true by OnBuyClickLister and false by the copy button, then read when the network reply
     * reaches the handler. A second click before the first reply arrives therefore changes how the
     * first reply is handled.
     */
    private boolean isBuy = false;//是否是点击购买
    /**
     * Shown at the start of getGoodsInfo and dismissed by the handler when it gets a reply or the
     * -1 failure code.
     */
    private LoadingDialog loadingDialog;

    /**
     * Static share state, shared by every instance of the adapter. The share click fills it just
     * before startActivity and shareBack clears it. -1 and null mean no share is pending.
     */
    public static int SHARE_POSITION = -1;
    public static HashMap SHARE_OBJ;
    public static boolean ISSHAREOK = false;

    public DailyGoodsContentAdapter(Context context, ArrayList<HashMap> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
        // A Handler built without an explicit Looper uses the Looper of the thread that runs this
        // constructor. GoodService callbacks send their results here, so the clipboard, toast and
        // startActivity calls run on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // what holds the from_id given to getGoodsInfo. 11 and 12 share one branch and
                // read tbk_pwd, 21 reads shortURL, 31 reads coupon_url, and -1 is the failure code
                // from any request path.
                switch (msg.what) {
                    case 11:
                    case 12:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // isBuy is read at the time the reply arrives, not when the request was
                        // sent.
                        if (isBuy) {
                            Intent intent = new Intent(context, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        } else {
                            try {
                                // String.valueOf turns a missing key into the text "null", so the
                                // check below treats both an empty value and "null" as nothing to
                                // copy.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("tbk_pwd"));
                                if (TextUtils.isEmpty(tbk_pwd) || "null".equals(tbk_pwd)) {
                                    Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("text", tbk_pwd);
                                    cm.setPrimaryClip(mClipData);
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                    // arg1 is the row position that getGoodsInfo received. The
                                    // link is saved as tbk_pwd so that the bind at 337 shows it in
                                    // copy_value instead of the platform hint.
                                    list.get(msg.arg1).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 21:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (isBuy) {
                            Intent intent = new Intent(context, ShopJingDongInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        } else {
                            try {
                                // This reply gives the link under shortURL, but it is still saved
                                // as tbk_pwd so that onBindViewHolder reads a single key for all
                                // platforms.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("shortURL"));
                                if (TextUtils.isEmpty(tbk_pwd) || "null".equals(tbk_pwd)) {
                                    Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("text", tbk_pwd);
                                    cm.setPrimaryClip(mClipData);
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                    list.get(msg.arg1).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 31:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (isBuy) {
                            Intent intent = new Intent(context, ShopPddInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            context.startActivity(intent);
                        } else {
                            try {
                                // This platform's reply gives the link under coupon_url, and it is
                                // saved under tbk_pwd like the others.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("coupon_url"));
                                if (TextUtils.isEmpty(tbk_pwd) || "null".equals(tbk_pwd)) {
                                    Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("text", tbk_pwd);
                                    cm.setPrimaryClip(mClipData);
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                    list.get(msg.arg1).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    // Failure path: close the loading dialog and report that copying failed. No
                    // row is changed.
                    case -1:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well. For a plain
                // Handler that method does nothing.
                return false;
            }
        });
    }


    /**
     * Only forwards to RecyclerView's default behavior.
     */
    @Override
    public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params are sized against it.
        return new ViewHolder(mInflater.inflate(R.layout.dailygoodscontent_layout_item, parent, false));
    }

    /**
     * Builds the image list for the grid from the post's type, takes from_id from the first item,
     * and shows or hides the buy, copy and earnings views. It then fills the header, the platform
     * hint and the title, and sets the copy, buy, long-press and share listeners. Those listeners
     * capture obj, items, urls, type and position from this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.dailygoods_layout_nine_grid.setIsShowAll(true);
        HashMap obj = list.get(position);
        // items is only read in the type "2", default, and type "0" code below and in the click
        // handlers. Type "3" video posts build their images from article_img and video_img
        // instead.
        ArrayList<HashMap> items = (ArrayList<HashMap>) obj.get("items");
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<HashMap> item2 = new ArrayList<>();
        // Stays 0 when there are no items, when from_id can't be parsed, or for video posts. The
        // switch at 313 then reaches its default case and hides the platform icon.
        int from_id = 0;
        String type = String.valueOf(obj.get("type"));
        // Video post: up to two images (article cover, then video cover). Each is paired with the
        // whole post map, and a value that is missing or "null" is skipped.
        if ("3".equals(type)) {//视频
            String article_img = String.valueOf(obj.get("article_img"));
            String video_img = String.valueOf(obj.get("video_img"));
            if (!TextUtils.isEmpty(article_img) && !"null".equals(article_img)) {
                urls.add(article_img);
                item2.add(obj);
            }
            if (!TextUtils.isEmpty(video_img) && !"null".equals(video_img)) {
                urls.add(video_img);
                item2.add(obj);
            }
        } else if ("2".equals(type)) {
            // Type "2": every item image is paired with the post map itself rather than with its
            // own item map.
            for (int i = 0; i < items.size(); i++) {
                HashMap item = items.get(i);
                urls.add(String.valueOf(item.get("img_url")));
                item2.add(obj);
                // Only the first item decides from_id. For example, from_id "21" gives 21, and a
                // value such as "abc" is logged and leaves 0.
                if (i == 0) {
                    try {
                        from_id = Integer.valueOf(String.valueOf(item.get("from_id")));
                    } catch (Exception e) {
                        Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                    }
                }
            }

        } else {
            // Every other type pairs each image with its own item map, so the grid gets data for
            // each item.
            for (int i = 0; i < items.size(); i++) {
                HashMap item = items.get(i);
                urls.add(String.valueOf(item.get("img_url")));
                item2.add(item);
                if (i == 0) {
                    try {
                        from_id = Integer.valueOf(String.valueOf(item.get("from_id")));
                    } catch (Exception e) {
                        Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                    }
                }
            }
        }
        // urls and item2 are filled together, so index i of one matches index i of the other.
        holder.dailygoods_layout_nine_grid.setUrlList(urls);
        holder.dailygoods_layout_nine_grid.setData(item2);

        // Only type "0" (goods posts) shows the buy button, the copy-comment button and the
        // estimated earnings. The else branch hides all three so that a recycled row does not keep
        // them.
        if ("0".equals(type)) {//购买商品
            holder.buy_layout.setVisibility(View.VISIBLE);
            float earn = 0;
            try {
                // A missing or non-numeric estimated_earn leaves earn at 0. Float concatenation
                // then shows "0.0", and "3.5" shows as 3.5.
                earn = Float.valueOf(String.valueOf(obj.get("estimated_earn")));
            } catch (Exception e) {
            }
            holder.shareTimes.setText(String.valueOf(obj.get("share_num")));
            holder.copy_pl_layout.setVisibility(View.VISIBLE);
            holder.copy_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty token means the user is not logged in, so the login choice screen
                    // opens instead of the request.
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        //未登录
                        Intent intent = new Intent(DailyGoodsContentAdapter.this.context, MyLoginSelectActivity.class);
                        ((Activity) DailyGoodsContentAdapter.this.context).startActivity(intent);
                        return;
                    }
                    // The stored value is cast straight to int, so TBAUTH must be kept as an
                    // Integer. The default of 1 treats a user with no stored value as not yet
                    // authorized.
                    int TBAUTH = (int) SharedPreferencesUtils.get(context, "TBAUTH", 1);
                    if (1 == TBAUTH) {//1 未认证
                        new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
                                }
                            }
                        }).setTitle("淘宝渠道认证").show();
                        return;
                    }
                    // Cleared so that the handler copies the returned link instead of opening a
                    // detail screen.
                    isBuy = false;
                    String goods_id = "";
                    // The defaults (empty goods_id, from_id 11) remain if items is empty or its
                    // first entry can't be read. This local variable shadows the from_id that the
                    // bind computed.
                    int from_id = 11;
                    try {
                        HashMap hashMap = items.get(0);
                        goods_id = String.valueOf(hashMap.get("goods_id"));
                        from_id = Integer.valueOf(String.valueOf(hashMap.get("from_id")));
                    } catch (Exception e) {
                    }
                    // Uses the position captured when this row was bound. The handler later writes
                    // tbk_pwd into that index.
                    getGoodsInfo(from_id, goods_id, position);
                }
            });

            // Buying always uses the first item of the post, together with the row position.
            holder.buy_layout.setOnClickListener(new OnBuyClickLister((HashMap) items.get(0), position));
            holder.buy_layout.setVisibility(View.VISIBLE);

            holder.yujizhuan.setText("预估赚￥" + earn);
            holder.yujizhuan_layout.setVisibility(View.VISIBLE);
        } else {
            holder.yujizhuan_layout.setVisibility(View.GONE);
            holder.buy_layout.setVisibility(View.GONE);
            holder.shareTimes.setText(String.valueOf(obj.get("share_num")));
            holder.copy_pl_layout.setVisibility(View.GONE);
        }
        String head_img = String.valueOf(obj.get("head_img"));
        // Avatar options: 2 dp rounded corners, a disk cache of decoded resources, and the memory
        // cache left on.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(context).dip2px(2))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(2)));
        Object data = null;
        // Only an empty string leaves data null, which sends Glide to the fallback image. A
        // missing key becomes the text "null", which is still wrapped as a URL and shows the error
        // image if it fails to load.
        if (!TextUtils.isEmpty(head_img)) {
            GlideUrl url = new GlideUrl(head_img, new LazyHeaders.Builder().build());
            data = url;
        }
        Glide.with(context).load(data).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(holder.user_logo);
        holder.dailygoods_name.setText(String.valueOf(obj.get("nickname")));
        // created_at must be numeric, because Long.valueOf is not guarded here, and it is
        // formatted with DateUtils to the pattern shown.
        Long time = Long.valueOf(String.valueOf(obj.get("created_at")));
        holder.time.setText(DateUtils.longToString(time, "yyyy-MM-dd HH:mm:ss"));

        holder.dailygoods_name.setText(String.valueOf(obj.get("nickname")));
        // from_id picks the platform icon and the copy hint. 21 and 31 also hide the earnings row
        // that type "0" showed above, and any other value hides the icon.
        switch (from_id) {
            case 11:
                holder.dailygoods_form_logo.setBackgroundResource(R.mipmap.taobao_icon);
                holder.copy_value.setText("复制上面文本信息，打开【手机淘宝】即可领券下单");
                break;
            case 12:
                holder.dailygoods_form_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                holder.copy_value.setText("复制上面文本信息，打开【手机淘宝】即可领券下单");
                break;
            case 21:
                holder.dailygoods_form_logo.setBackgroundResource(R.mipmap.jidong_icon);
                holder.copy_value.setText("复制上面文本信息，打开【京东】即可领券下单");
                holder.yujizhuan_layout.setVisibility(View.GONE);
                break;
            case 31:
                holder.dailygoods_form_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                holder.copy_value.setText("复制上面文本信息，打开【拼多多】即可领券下单");
                holder.yujizhuan_layout.setVisibility(View.GONE);

                break;
            default:
                holder.dailygoods_form_logo.setVisibility(View.GONE);
                break;
        }
        // Once the handler has saved a copied link for this row, it replaces the platform hint.
        // Values that are missing or "null" keep the hint.
        String tbk_pwd = String.valueOf(list.get(position).get("tbk_pwd"));
        if (!TextUtils.isEmpty(tbk_pwd) && !"null".equals(tbk_pwd)) {
            holder.copy_value.setText(tbk_pwd);
        }
        String titleContent = String.valueOf(obj.get("title"));
        TextLoadHtmlUtils.setImageText(handler, holder.title, titleContent);
        // A long press copies the raw title text. Returning false leaves the long-click event
        // unconsumed.
        holder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardUtil.copeValue((Activity) context, titleContent);
                return false;
            }
        });
        // Share flow: debounce the click, then, in order, require login, channel authorization,
        // and a bound phone number. Only when all three pass is a ShareMessage built and
        // ShareActivity_1 opened.
        holder.share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onClick(View view) {
                // Clears any earlier pending share first, so a share that was never confirmed
                // can't credit the wrong row.
                ISSHAREOK = false;
                SHARE_OBJ = null;
                SHARE_POSITION = -1;
                long currentTime = System.currentTimeMillis();
                // Debounce example: clicks at 5000 ms and 5600 ms run only the first, and a click
                // at 6100 ms runs again because 1100 > 1000.
                if (currentTime - mLastClickTime > 1000) {
                    mLastClickTime = currentTime;
                } else {
                    return;
                }

                int TBAUTH = (int) SharedPreferencesUtils.get(context, "TBAUTH", 1);
                try {
                    Intent intent = new Intent();
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        //未登录
                        intent.setClass(context, MyLoginSelectActivity.class);
                    } else if (1 == TBAUTH) {//1 未认证
                        new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
                                }
                            }
                        }).setTitle("淘宝渠道认证").show();
                    } else if (TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {//手机号码未进行授权
                        Toast toast = Toast.makeText(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // When one-tap verification is available and PHONE_LOGIN_MODE is "1" or
                        // "2", the phone is bound through JpushLoginUtils. Otherwise the mobile
                        // login screen opens in bind mode with jumping disabled.
                        boolean isCehck = JVerificationInterface.checkVerifyEnable(context);
                        if (isCehck && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ||
                                "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                            JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                        } else {
                            intent.setClass(context, MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                        }
                    } else {
                        String json = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));

                        HashMap info = new Gson().fromJson(json, HashMap.class);
                        String userid = String.valueOf(SharedPreferencesUtils.get(context, "USERID", ""));
                        ArrayList<String> shareUrl = new ArrayList<>();

                        // A video post shares its cover images as they are. Other posts get one
                        // image per item.
                        if ("3".equals(type)) {//视频
                            shareUrl.addAll(urls);
                        } else {
                            if (items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    String taoBaoImgUrl = null;
                                    try {
                                        HashMap item = items.get(i);
                                        taoBaoImgUrl = String.valueOf(item.get("img_url"));
                                        String goodsId = String.valueOf(item.get("goods_id"));
                                        String couponUrl = String.valueOf(item.get("coupon_url"));
                                        // An item with both goods_id and coupon_url gets a
                                        // generated share image, but only for posts that are not
                                        // type "0" or for the first item of a type "0" post. For
                                        // example, a type "0" post with three items generates
                                        // image 0 and shares images 1 and 2 as raw img_url.
                                        if (!TextUtils.isEmpty(goodsId) && !"null".equals(goodsId) && !TextUtils.isEmpty(couponUrl) && !"null".equals(couponUrl)) {
                                            if (!"0".equals(String.valueOf(obj.get("type"))) || !(i > 0)) {
                                                String form_id = String.valueOf(item.get("from_id"));
                                                String goods_desc = String.valueOf(item.get("title"));
                                                String coupon_money = String.valueOf(item.get("coupon_money"));
                                                String coupon_price = String.valueOf(item.get("coupon_price"));
                                                String goods_price = String.valueOf(item.get("zk_final_price"));
                                                String volume = String.valueOf(item.get("volume"));//销量
                                                // The string GoodService returns is added as that
                                                // item's share image, in place of the raw product
                                                // image.
                                                String shareUri = GoodService.getInstance(context).getShareIamge(goodsId, couponUrl, form_id, goods_desc, taoBaoImgUrl, coupon_money, coupon_price, goods_price, userid, "", volume);
                                                shareUrl.add(shareUri);


                                            } else {
                                                shareUrl.add(taoBaoImgUrl);
                                            }
                                        } else {
                                            // Items with no goods_id or coupon_url share their
                                            // product image unchanged.
                                            shareUrl.add(taoBaoImgUrl);
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        intent.setClass(context, ShareActivity_1.class);
                        ShareMessage message = new ShareMessage();
                        // The post title is used as both the description and the title of the
                        // shared message.
                        message.setDesc(String.valueOf(obj.get("title")));
                        message.setTitle(String.valueOf(obj.get("title")));
                        message.setImages(shareUrl);
                        intent.putExtra("obj", message);
                    }
                    // Recorded before the activity starts, so that shareBack can find this row
                    // when control returns after sharing.
                    SHARE_OBJ = obj;
                    SHARE_POSITION = position;
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "==========ERROR====share======");
                }
            }
        });
    }

    /**
     * 分享成功
     */
    public void shareBack() {
        if (ISSHAREOK) {//分享成功
            if (SHARE_POSITION != -1 && SHARE_OBJ != null) {
                try {
                    // A non-numeric share_num throws here and is ignored, so the count stays the
                    // same and the row is not refreshed.
                    int share_number = Integer.valueOf(String.valueOf(list.get(SHARE_POSITION).get("share_num"))) + 1;
                    list.get(SHARE_POSITION).put("share_num", share_number);
                    notifyItemChanged(SHARE_POSITION);
                } catch (Exception e) {
                }
            }
        }
        // Reset runs whether or not the count was updated, so one confirmation can credit at most
        // one share.
        ISSHAREOK = false;
        SHARE_POSITION = -1;
        SHARE_OBJ = null;
    }

    /**
     * Only forwards to the default recycling behavior.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Click handler for the buy button. It holds the item map and row position captured at bind
     * time.
     */
    class OnBuyClickLister implements View.OnClickListener {
        private HashMap hashMap;
        private int postion;
        public OnBuyClickLister(HashMap hashMap, int postion) {
            this.hashMap = hashMap;
            this.postion = postion;
        }

        @Override
        public void onClick(View view) {
            // Set before the request so that the handler opens the platform detail activity
            // instead of copying a link.
            isBuy = true;
            // Defaults to 11 when from_id is missing or not a number, which sends the request to
            // the default branch of getGoodsInfo.
            int form_id = 11;
            try {
                form_id = Integer.valueOf(String.valueOf(hashMap.get("from_id")));
            } catch (Exception e) {
            }
            String goods_id = String.valueOf(hashMap.get("goods_id"));
            // Because String.valueOf is used, only an empty goods_id is skipped. A missing one
            // arrives as "null" and is still requested.
            if (!TextUtils.isEmpty(goods_id)) {
                getGoodsInfo(form_id, goods_id, postion);
            }
        }
    }

    /**
     * 按来源平台获取商品信息，结果交给 handler 处理
     */
    private void getGoodsInfo(int formid, String goodsId, int postion) {
        // Shown before any request. The handler closes it when it receives a reply for this
        // platform's code or the -1 failure code.
        loadingDialog.show();
        switch (formid) {
            // from_id 21 uses two requests. Buy asks getmaterial_detail and sends the first
            // element of data, while copy sends the row's first coupon_urls entry to getJdUri.
            case 21:
                if (isBuy) {
                    GoodService.getInstance(context).getmaterial_detail(String.valueOf(formid), goodsId, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap obj) {
                            if (obj.get("data") != null) {
                                try {
                                    HashMap hashMap = ((ArrayList<HashMap>) obj.get("data")).get(0);
                                    String goods_id = String.valueOf(hashMap.get("origin_id"));
                                    // Returns without sending a message when origin_id is empty,
                                    // so the handler does nothing for this request.
                                    if (TextUtils.isEmpty(goods_id)) {
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = formid;
                                    message.obj = ((ArrayList<HashMap>) obj.get("data")).get(0);
                                    handler.sendMessage(message);
                                } catch (Exception e) {
                                    // A data value that is not a non-empty list of maps lands here
                                    // and is reported as the -1 failure.
                                    Message message = new Message();
                                    message.what = -1;
                                    handler.sendMessage(message);
                                }
                            } else {
                                Message message = new Message();
                                message.what = -1;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void fail(HashMap obj) {
                            Message message = new Message();
                            message.what = -1;
                            handler.sendMessage(message);
                        }
                    });
                } else {
                    try {
                        // This local list shadows the adapter field, hence this.list. It reads the
                        // coupon links stored on the post at the given row.
                        ArrayList<String> list = (ArrayList<String>) this.list.get(postion).get("coupon_urls");
                        // An empty coupon_urls list reports the -1 failure. A missing key throws,
                        // and the catch below reports -1 as well.
                        if (list.size() > 0) {
                            String couponUrl = String.valueOf(list.get(0));
                            GoodService.getInstance(context).getJdUri(goodsId, couponUrl, new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap obj) {
                                    HashMap o = (HashMap) obj.get("data");
                                    Message message = new Message();
                                    message.what = formid;
                                    message.obj = o;
                                    message.arg1 = postion;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void fail(HashMap obj) {
                                    // On failure the raw coupon link is sent under shortURL, so
                                    // the handler still copies a usable link instead of reporting
                                    // a failure.
                                    HashMap o = new HashMap();
                                    o.put("shortURL", couponUrl);
                                    Message message = new Message();
                                    message.what = formid;
                                    message.obj = o;
                                    message.arg1 = postion;
                                    handler.sendMessage(message);
                                }
                            });
                        } else {
                            handler.sendEmptyMessage(-1);
                        }

                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }
                }
                break;
            case 31:
                // from_id 31 uses a single detail request for both buy and copy. The handler then
                // uses the whole map or only its coupon_url, depending on isBuy.
                GoodService.getInstance(context).getGoods_pdd_DetailFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap obj) {

                        Object data = obj.get("data");
                        HashMap hashMap = (HashMap) data;
                        // A reply without a data map sends no message.
                        if (hashMap != null) {
                            Message message = new Message();
                            message.what = formid;
                            message.obj = hashMap;
                            message.arg1 = postion;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void fail(HashMap obj) {
                        handler.sendEmptyMessage(-1);
                    }
                });

                break;
            // from_id 11, 12 and any other value not handled above fetch the goods info by id. The
            // handler reads tbk_pwd from the returned data.
            default://淘宝和天猫
                GoodService.getInstance(context).getGoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap obj) {
                        Message message = new Message();
                        message.what = formid;
                        message.obj = obj.get("data");
                        message.arg1 = postion;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void fail(HashMap obj) {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built with null shows no rows instead of
        // throwing here.
        if (list != null && list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a row's id changes when rows are inserted or removed above it.
        return position;
    }

    /**
     * Assigned in the constructor. It is the target of every message from getGoodsInfo and is also
     * passed to TextLoadHtmlUtils when binding the title.
     */
    private Handler handler;

    /**
     * Looks up each row's child views once per inflated layout, so that binding does not call
     * findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public MyNineGridLayout dailygoods_layout_nine_grid;//图片
        public ImageView user_logo;    //用户头像
        public ImageView dailygoods_form_logo;    //来源平台图标
        public TextView dailygoods_name;  //用户名字
        public TextView time;      //时间
        public TextView yujizhuan;  //预计赚
        public TextView title;     //总结
        public TextView tuijian_txt;   //推荐值
        public TextView shareTimes;   //分享次数
        public TextView copy_value;       //复制值
        public Button dailygoods_fuzhi;    //复制按钮
        public LinearLayout share_layout; //分享值
        public LinearLayout buy_layout;
        public RelativeLayout copy_pl_layout;
        public TextView copy_pl;
        public LinearLayout yujizhuan_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            dailygoods_layout_nine_grid = itemView.findViewById(R.id.dailygoods_layout_nine_grid);
            user_logo = itemView.findViewById(R.id.user_logo);
            dailygoods_form_logo = itemView.findViewById(R.id.dailygoods_form_logo);
            dailygoods_name = itemView.findViewById(R.id.dailygoods_name);
            time = itemView.findViewById(R.id.time);
            yujizhuan = itemView.findViewById(R.id.yujizhuan);
            title = itemView.findViewById(R.id.title);
            tuijian_txt = itemView.findViewById(R.id.tuijian_txt);
            shareTimes = itemView.findViewById(R.id.shareTimes);
            copy_value = itemView.findViewById(R.id.copy_value);
            dailygoods_fuzhi = itemView.findViewById(R.id.dailygoods_fuzhi);
            share_layout = itemView.findViewById(R.id.share_layout);
            buy_layout = itemView.findViewById(R.id.buy_layout);
            copy_pl_layout = itemView.findViewById(R.id.copy_pl_layout);
            copy_pl = itemView.findViewById(R.id.copy_pl);
            yujizhuan_layout = itemView.findViewById(R.id.yujizhuan_layout);
        }
    }

}
