/*
 * Binds each post of a feed, held as a HashMap record, into a list item. Each item can show a grid
 * of up to nine images, price labels, a video cover, a goods card, author details, title and
 * content text, and buttons for copying, sharing and opening the article or images. Network
 * results all reach one Handler as Messages. getGoodsInfo and getPlinfo send a what code of -1, 2
 * or a from_id value, and the handler dismisses the loading dialog, then copies text and rebinds
 * the row or opens a detail screen. The isBuy field is set by the click that started a request and
 * decides whether a goods result opens a screen or copies a link. The share button stores the row
 * in static fields, so shareBack can later raise that row's share count.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.by.yuquan.app.base.utils.HtmlUtils;
import com.by.yuquan.app.base.utils.TextLoadHtmlUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MateridlService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.ShoppingDetailShareUtils;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are raw HashMaps read by string key. Every value goes through String.valueOf before it is
 * checked, and String.valueOf(null) gives the text "null". That is why most checks reject both an
 * empty string and the literal "null".
 */
public class MyDailyGoodsContentlAdapter extends MyCommonAdapter<HashMap> {
    /**
     * Static flag that shareBack reads and resets. The share click sets it to false before
     * starting a share, and nothing in this class sets it to true, so only outside code can make
     * shareBack count a share.
     */
    public static boolean ISSHAREOK = false;
    /**
     * Adapter position of the row whose share button was last pressed, or -1 when no share is
     * pending. It is static, so all instances of this adapter share one pending share.
     */
    public static int SHARE_POSITION = -1;
    /**
     * Row map of the pending share. shareBack needs it non-null, together with SHARE_POSITION,
     * before it changes a count.
     */
    public static HashMap SHARE_OBJ = null;

    /**
     * One dialog shared by all requests. requestTKL and getGoodsInfo replace it with a new
     * instance before showing it, so later dismiss calls act on the most recently created dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * All request callbacks send their results through this handler so the UI is changed on the
     * handler's thread, not on the thread that delivers the callback.
     */
    private Handler handler;

    /**
     * The rows list is stored in the inherited datas field, which the copy click reads by
     * position. The loading dialog is created here, so getPlinfo can show it without creating one.
     */
    public MyDailyGoodsContentlAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
        // Handler(Callback) with no Looper argument binds to the looper of the thread that builds
        // the adapter. The what codes are -1 for a failure toast, 2 for comment text, and 11, 12,
        // 21, 31 or 41 for a goods result whose code matches its from_id.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each message, success or failure, first closes the loading dialog. So a path
                // that only sends -1 still clears the spinner.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Any what value without a case, for example a from_id of 99 from getGoodsInfo's
                // last branch, falls to default. The dialog is closed and nothing else happens.
                switch (msg.what) {
                    case -1:
                        ToastUtils.showCenter(mContext, "复制失败");
                        break;
                    // Reply from getPlinfo: obj is the data map and arg1 is the row position the
                    // copy button belonged to.
                    case 2: {
                        // 复制评论内容
                        try {
                            // An absent "content" key becomes the text "null", so the copy is
                            // treated as failed rather than putting that text on the clipboard.
                            String content = String.valueOf(((HashMap) msg.obj).get("content"));
                            if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                                        .setPrimaryClip(ClipData.newPlainText("text", content));
                                // Once copied, the text is written back into the row as "content"
                                // and that row is rebound. The row's content view then shows the
                                // server text.
                                ToastUtils.showCenter(mContext, "复制成功");
                                ((HashMap) getData().get(msg.arg1)).put("content", content);
                                notifyItemChanged(msg.arg1);
                            } else {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                        }
                        break;
                    }
                    // Result for from_id 21. Which branch runs depends on isBuy at the moment the
                    // message is handled, not when the request was sent.
                    case 21: {
                        // 京东
                        if (isBuy) {
                            Intent intent = new Intent(mContext, ShopJingDongInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                // shortURL comes either from getJdUri's data map or, when that
                                // call fails, from a map that getGoodsInfo builds holding the raw
                                // coupon URL. Either way arg1 names the row.
                                String shortURL = String.valueOf(((HashMap) msg.obj).get("shortURL"));
                                if (!TextUtils.isEmpty(shortURL) && !"null".equals(shortURL)) {
                                    ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                                            .setPrimaryClip(ClipData.newPlainText("text", shortURL));
                                    // The copied link is stored under "tbk_pwd" on the row, not
                                    // under "content".
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    ((HashMap) getData().get(msg.arg1)).put("tbk_pwd", shortURL);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                    }
                    // Result for from_id 31. In buy mode the whole data map is handed to the
                    // detail screen as the "good" extra.
                    case 31: {
                        // 拼多多
                        if (isBuy) {
                            Intent intent = new Intent(mContext, ShopPddInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                // In copy mode the row's "content" value is replaced by the
                                // coupon_url, so the rebound content view shows the link.
                                String coupon_url = String.valueOf(((HashMap) msg.obj).get("coupon_url"));
                                if (!TextUtils.isEmpty(coupon_url) && !"null".equals(coupon_url)) {
                                    ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                                            .setPrimaryClip(ClipData.newPlainText("text", coupon_url));
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    ((HashMap) getData().get(msg.arg1)).put("content", coupon_url);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                    }
                    // from_id 41 only acts in buy mode. In copy mode the message only closes the
                    // dialog. A failure here is swallowed with no toast.
                    case 41: {
                        // 唯品会
                        if (isBuy) {
                            try {
                                HashMap goods = (HashMap) msg.obj;
                                Intent intent = new Intent(mContext, AutoWebViewActivity1.class);
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                // The goods map is passed through SharedPreferences as JSON under
                                // "weipinhui_goods_detail" instead of as an Intent extra. The web
                                // page opened from Url.getInstance() is expected to read it from
                                // there.
                                SharedPreferencesUtils.put(mContext, "weipinhui_goods_detail", new Gson().toJson(goods));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                        break;
                    }
                    // Codes 11 and 12 share one path. The copy-mode key is "tbk_pwd", both when
                    // reading the message and when writing back to the row.
                    case 11:
                    case 12: {
                        // 淘宝、天猫
                        if (isBuy) {
                            Intent intent = new Intent(mContext, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("tbk_pwd"));
                                if (!TextUtils.isEmpty(tbk_pwd) && !"null".equals(tbk_pwd)) {
                                    ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                                            .setPrimaryClip(ClipData.newPlainText("text", tbk_pwd));
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    ((HashMap) getData().get(msg.arg1)).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false also lets Handler.handleMessage run, which does nothing here
                // because the Handler is not subclassed.
                return false;
            }
        });
    }

    /**
     * Set to true by the goods card click and to false by the copy click. getGoodsInfo and the
     * handler read it later, so a second click before a reply arrives changes how the first reply
     * is handled.
     */
    private boolean isBuy = false;
    /**
     * Overwritten during each bind with the first item's from_id for rows whose type is not "3".
     * It holds the value of the last bound row, not of any particular row. Inside convert, the
     * local String type hides it.
     */
    private int type = 0;

    /**
     * Rebuilds the whole item view from one row map on each bind. It hides all image slots and
     * labels, drops items without an image URL, lays out 1, 4 or grid image counts, loads images,
     * fills the goods card, video, author and text, then attaches click handlers that capture this
     * row and its position. Because views are reused, every visibility is reset here rather than
     * assumed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HashMap data, int position) {
        super.convert(holder, data, position);
        // Cell side for the three-column grid: screen width minus 40dp of margins, split three
        // ways. For example, a 1080px screen at density 3 gives (1080 − 120) / 3 = 320px per
        // image.
        int with = (ScreenTools.instance(mContext).getScreenWidth() - ScreenTools.instance(mContext).dip2px(40)) / 3;
        RelativeLayout imgLayout = (RelativeLayout) holder.getView(R.id.iv_img_layout_1);
        // The image container fills the width, centred with weight 1, by default. The single-image
        // case below switches it to left alignment with weight 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        imgLayout.setGravity(Gravity.CENTER);
        imgLayout.setLayoutParams(layoutParams);
        // 图片 1-9
        List<ImageView> ivs = new ArrayList<>();
        // The two lists follow the 3×3 layout row by row, so index 3 is the first cell of the
        // second row. The four-image layout depends on that order.
        List<TextView> txts = new ArrayList<>();
        ivs.add((ImageView) holder.getView(R.id.iv_img_11));
        ivs.add((ImageView) holder.getView(R.id.iv_img_12));
        ivs.add((ImageView) holder.getView(R.id.iv_img_13));
        ivs.add((ImageView) holder.getView(R.id.iv_img_21));
        ivs.add((ImageView) holder.getView(R.id.iv_img_22));
        ivs.add((ImageView) holder.getView(R.id.iv_img_23));
        ivs.add((ImageView) holder.getView(R.id.iv_img_31));
        ivs.add((ImageView) holder.getView(R.id.iv_img_32));
        ivs.add((ImageView) holder.getView(R.id.iv_img_33));
        txts.add((TextView) holder.getView(R.id.iv_img_11_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_12_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_13_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_21_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_22_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_23_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_31_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_32_txt));
        txts.add((TextView) holder.getView(R.id.iv_img_33_txt));
        ((ImageView) holder.getView(R.id.iv_img_11)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_12)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_13)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_21)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_22)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_23)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_31)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_32)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_img_33)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_11_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_12_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_13_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_21_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_22_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_23_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_31_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_32_txt)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.iv_img_33_txt)).setVisibility(View.GONE);
        // Without a usable "items" list, such as a missing key or a value of another type, the row
        // is treated as having no images. All slots stay hidden and the grid branch below runs
        // zero times.
        List<HashMap> items = new ArrayList();
        try {
            items = (List<HashMap>) data.get("items");
        } catch (Exception e) {
        }
        if (items == null) {
            items = new ArrayList();
        }
        // 图片点击监听
        MyOnClickListener mMyOnClickListener = new MyOnClickListener(data);
        // One listener per row serves all nine image slots. It finds the clicked slot's item
        // through the view tag set below.
        holder.getView(R.id.iv_img_11).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_12).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_13).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_21).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_22).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_23).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_31).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_32).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.iv_img_33).setOnClickListener(mMyOnClickListener);
        // Removes items whose img_url is empty or "null". i is stepped back after each removal, so
        // the element that slides into index i is checked too. Items is the same list object
        // stored in the row, so the removal changes the row data that MyOnClickListener and
        // openImage read later.
        for (int i = 0; i < items.size(); i++) {
            try {
                HashMap imghm = items.get(i);
                String img_url = String.valueOf(imghm.get("img_url"));
                if (TextUtils.isEmpty(img_url) || "null".equals(img_url)) {
                    // For example, with URLs [a, "null", b], index 1 is removed, i returns to 1,
                    // and b is checked next instead of being skipped.
                    items.remove(i);
                    i--;
                }
            } catch (Exception e) {
                items.remove(i);
                i--;
            }
        }
        // The slot layout depends only on how many items remain: one image gets a large
        // left-aligned 165×200dp slot, exactly four get a 2×2 square grid, and any other count
        // fills slots in order.
        try {
            // 1:单图
            if (items.size() == 1) {
                // With a single image the container drops its centring and weight, so the
                // fixed-size image sits at the left edge instead of being centred.
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.weight = 0;
                imgLayout.setGravity(Gravity.LEFT);
                imgLayout.setLayoutParams(layoutParams);
                ((ImageView) ivs.get(0)).setVisibility(View.VISIBLE);
                // The tag holds the index into the filtered items list. The click listener reads
                // it to choose the image to open.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(165), ScreenTools.instance(mContext).dip2px(200));
                ((ImageView) ivs.get(0)).setLayoutParams(layoutParams1);
                ((ImageView) ivs.get(0)).setTag("0");
            } else if (items.size() == 4) {// 4张图特殊处理1，2 和 3，4
                // Four images use cells 0, 1, 3 and 4, the first two of the top two rows, to form
                // a 2×2 block. The tags stay 0 to 3, so cell 3 carries tag "2" and opens the third
                // item.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(110), ScreenTools.instance(mContext).dip2px(110));
                for (int i = 0; i < items.size(); i++) {
                    switch (i) {
                        case 0:
                            ((ImageView) ivs.get(0)).setVisibility(View.VISIBLE);
                            ((ImageView) ivs.get(0)).setLayoutParams(layoutParams1);
                            ((ImageView) ivs.get(0)).setTag("0");
                            break;
                        case 1:
                            ((ImageView) ivs.get(1)).setVisibility(View.VISIBLE);
                            ((ImageView) ivs.get(1)).setLayoutParams(layoutParams1);
                            ((ImageView) ivs.get(1)).setTag("1");
                            break;
                        case 2:
                            ((ImageView) ivs.get(3)).setVisibility(View.VISIBLE);
                            ((ImageView) ivs.get(3)).setLayoutParams(layoutParams1);
                            ((ImageView) ivs.get(3)).setTag("2");
                            break;
                        case 3:
                            ((ImageView) ivs.get(4)).setVisibility(View.VISIBLE);
                            ((ImageView) ivs.get(4)).setLayoutParams(layoutParams1);
                            ((ImageView) ivs.get(4)).setTag("3");
                            break;
                        default:
                            ((ImageView) ivs.get(i)).setVisibility(View.GONE);
                            break;
                    }
                }
            } else {// 大于1，设置显示图片和tag值，方便进入详情的时候，传递位置，从位置0开始传递
                // Covers 0, 2, 3 and 5 to 9 items. Slot i shows item i, and the tag is the Integer
                // i rather than a String. The click listener handles both because it reads the tag
                // through String.valueOf.
                for (int i = 0; i < items.size(); i++) {
                    try {
                        HashMap imghm = items.get(i);
                        String img_url = String.valueOf(imghm.get("img_url"));
                        if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url)) {
                            ((ImageView) ivs.get(i)).setVisibility(View.VISIBLE);
                        } else {
                            ((ImageView) ivs.get(i)).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        try {
                            ((ImageView) ivs.get(i)).setVisibility(View.GONE);
                        } catch (Exception e1) {
                        }
                    }
                    // Each grid image is a with×with square pinned to the right of its cell. With
                    // a tenth item, ivs.get(9) throws here, outside the inner try, and the outer
                    // catch stops the layout for the remaining items.
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(with, with);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ((ImageView) ivs.get(i)).setLayoutParams(layoutParams1);
                    ((ImageView) ivs.get(i)).setVisibility(View.VISIBLE);
                    ((ImageView) ivs.get(i)).setTag(i);
                }
            }
        } catch (Exception e) {
        }
        // The header area and the title use the same listener as the images. It opens the row's
        // article_url for these view ids.
        holder.getView(R.id.items_top_layout).setOnClickListener(mMyOnClickListener);
        holder.getView(R.id.title).setOnClickListener(mMyOnClickListener);
        // Collects the image URLs in display order. For type "3" rows the share click reuses this
        // list as the shared images.
        List<String> img_urls = new ArrayList();
        // A String copy of the row's type. It hides the int field of the same name for the rest of
        // this method, and the click lambdas below capture it.
        String type = String.valueOf(data.get("type"));

        // Glide圆角
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(5)))//设置圆角弧度
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));
        // 图片
        try {
            // 拍单图没有商品信息
            if ("3".equals(type)) {
                // Type "3" rows have images only, with no goods data, so no from_id is read and no
                // price labels are set. Images go into the same slots that the layout step above
                // made visible.
                try {
                    if (items.size() == 1) {
                        HashMap item = items.get(0);
                        String img_url = String.valueOf(item.get("img_url"));
                        img_urls.add(img_url);
                        Glide.with(mContext)
                                .load(img_url)
                                .apply(requestOptions)
                                .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                .into((ImageView) ivs.get(0));
                    } else if (items.size() == 4) {
                        // Loading follows the same cell mapping as the four-image layout: items 2
                        // and 3 go into slots 3 and 4.
                        for (int i = 0; i < items.size(); i++) {
                            HashMap item = items.get(i);
                            String img_url = String.valueOf(item.get("img_url"));
                            img_urls.add(img_url);
                            switch (i) {
                                case 0:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(0));
                                    break;
                                case 1:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(1));
                                    break;
                                case 2:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(3));
                                    break;
                                case 3:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(4));
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Each load has its own try, so an item beyond the ninth slot fails alone
                        // while its URL is still added to img_urls.
                        for (int i = 0; i < items.size(); i++) {
                            HashMap item = items.get(i);
                            String img_url = String.valueOf(item.get("img_url"));
                            img_urls.add(img_url);
                            try {
                                Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(i));
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Type "2" rows load images the same way as type "3" but also record the first
                // item's from_id in the field.
                if ("2".equals(type)) {
                    try {
                        if (items.size() > 0) {
                            try {
                                // A from_id that is not a number only logs and leaves the field
                                // unchanged.
                                this.type = Integer.valueOf(String.valueOf(items.get(0).get("from_id")));
                            } catch (Exception e) {
                                Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                            }
                        }
                        // Same 1 / 4 / grid split as the layout step, so each URL lands in the
                        // slot that was made visible for it.
                        if (items.size() == 1) {
                            HashMap item = items.get(0);
                            String img_url = String.valueOf(item.get("img_url"));
                            img_urls.add(img_url);
                            Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(0));
                        } else if (items.size() == 4) {
                            for (int i = 0; i < items.size(); i++) {
                                HashMap item = items.get(i);
                                String img_url = String.valueOf(item.get("img_url"));
                                img_urls.add(img_url);
                                switch (i) {
                                    case 0:
                                        Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(0));
                                        break;
                                    case 1:
                                        Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(1));
                                        break;
                                    case 2:
                                        Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(3));
                                        break;
                                    case 3:
                                        Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(4));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                HashMap item = items.get(i);
                                String img_url = String.valueOf(item.get("img_url"));
                                img_urls.add(img_url);
                                try {
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(i));
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Covers every type other than "2" and "3", including "0" and "1". The from_id
                    // record and image loading match the type "2" path, with price labels added
                    // for type "1".
                    if (items.size() > 0) {
                        try {
                            this.type = Integer.valueOf(String.valueOf(items.get(0).get("from_id")));
                        } catch (Exception e) {
                            Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                        }
                    }
                    // A label is shown only for a type "1" row whose item has both goods_id and
                    // coupon_price. For example, coupon_price "19.9" becomes the text "￥19.9"
                    // under the image.
                    if (items.size() == 1) {
                        HashMap item = items.get(0);
                        String img_url = String.valueOf(item.get("img_url"));
                        String goods_id = String.valueOf(item.get("goods_id"));
                        img_urls.add(img_url);
                        Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(0));
                        // 如果是返利陪，就显示数字
                        if ("1".equals(type)) {
                            // A missing coupon_price becomes "null" and leaves the label hidden
                            // from the reset above.
                            String coupon_price = String.valueOf(item.get("coupon_price"));
                            if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                txts.get(0).setText("￥" + coupon_price);
                                txts.get(0).setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (items.size() == 4) {
                        // Labels follow the image slots: items 2 and 3 put their prices into
                        // labels 3 and 4, under cells 3 and 4.
                        for (int i = 0; i < items.size(); i++) {
                            HashMap item = items.get(i);
                            String img_url = String.valueOf(item.get("img_url"));
                            String goods_id = String.valueOf(item.get("goods_id"));
                            img_urls.add(img_url);
                            switch (i) {
                                case 0:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(0));
                                    // 如果是返利陪，就显示数字
                                    if ("1".equals(type)) {
                                        String coupon_price = String.valueOf(item.get("coupon_price"));
                                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                            txts.get(0).setText("￥" + coupon_price);
                                            txts.get(0).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                case 1:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(1));
                                    // 如果是返利陪，就显示数字
                                    if ("1".equals(type)) {
                                        String coupon_price = String.valueOf(item.get("coupon_price"));
                                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                            txts.get(1).setText("￥" + coupon_price);
                                            txts.get(1).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                case 2:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(3));
                                    // 如果是返利陪，就显示数字
                                    if ("1".equals(type)) {
                                        String coupon_price = String.valueOf(item.get("coupon_price"));
                                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                            txts.get(3).setText("￥" + coupon_price);
                                            txts.get(3).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                case 3:
                                    Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(4));
                                    // 如果是返利陪，就显示数字
                                    if ("1".equals(type)) {
                                        String coupon_price = String.valueOf(item.get("coupon_price"));
                                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                            txts.get(4).setText("￥" + coupon_price);
                                            txts.get(4).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // In the grid case, label i sits under image i. A failure while setting a
                        // label, such as label index 9 with only nine labels, ends the loop
                        // instead of skipping one item.
                        for (int i = 0; i < items.size(); i++) {
                            HashMap item = items.get(i);
                            String img_url = String.valueOf(item.get("img_url"));
                            String goods_id = String.valueOf(item.get("goods_id"));
                            img_urls.add(img_url);
                            try {
                                Glide.with(mContext).load(img_url).apply(requestOptions).placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img)).into((ImageView) ivs.get(i));
                            } catch (Exception e) {
                            }
                            // 如果是返利陪，就显示数字
                            try {
                                // The type check is repeated per item, and the text is set only
                                // when both fields are present. A label hidden in the reset step
                                // stays hidden otherwise.
                                if ("1".equals(type)) {
                                    String coupon_price = String.valueOf(item.get("coupon_price"));
                                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                        txts.get(i).setText("￥" + coupon_price);
                                        txts.get(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // The extra share button appears only when the app-wide config has FADAN_OPEN equal to "1"
        // and the row's type is "0". Otherwise it is hidden, so a reused view does not keep it.
        if (AppApplication.USER_CONFIG != null
                && "1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))
                && type.equals("0")) {
            HashMap mgoods_info = null;
            String goods_id = null;
            String cuurentType = null;
            // goods_id and from_id come from the first remaining item. With no items both stay
            // null and are passed on as null.
            if (items != null) {
                if (items.size() > 0) {
                    mgoods_info = items.get(0);
                    goods_id = String.valueOf(mgoods_info.get("goods_id"));
                    cuurentType = String.valueOf(mgoods_info.get("from_id"));
                }
            }
            // Finals are copied so the listener below can capture them. The listener only acts
            // when the context is an Activity.
            holder.getView(R.id.share_pyq_layout).setVisibility(View.VISIBLE);
            String finalGoods_id = goods_id;
            String finalCuurentType = cuurentType;
            holder.getView(R.id.share_pyq_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof Activity) {
                        ShoppingDetailShareUtils.autoSendPyq((Activity) mContext, finalGoods_id, finalCuurentType);
                    }
                }
            });
        } else {
            holder.getView(R.id.share_pyq_layout).setVisibility(View.GONE);
        }

        // A missing video_img becomes "null" and hides the video block.
        String video_img = "";
        try {

            video_img = String.valueOf(data.get("video_img"));
        } catch (Exception e) {
        }
        // The cover sits in a view that keeps its visibility across reuse, so both branches set
        // it.
        if (TextUtils.isEmpty(video_img) || "null".equals(video_img)) {
            holder.getView(R.id.move_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.move_layout).setVisibility(View.VISIBLE);
            // 创建RequestOptions对象
            // 设置圆角弧度
            RoundedCorners roundedCorners = new RoundedCorners(ScreenTools.instance(mContext).dip2px(5));
            // 通过RequestOptions扩展功能
            RequestOptions options = RequestOptions
                    // 设置圆角弧度
                    .bitmapTransform(roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .transform(new CenterCrop(), roundedCorners);
            // The URL is wrapped in a GlideUrl with an empty header set. Loading by GlideUrl
            // rather than by String is the only difference.
            GlideUrl glideUrl = new GlideUrl(video_img, new LazyHeaders.Builder()
                    .build());
            // The cover is requested at screen width minus 30dp by 100dp. On a 1080px density-3
            // screen that is 990×300px. skipMemoryCache(true) keeps this cover out of the memory
            // cache.
            int width = ScreenTools.instance(mContext).getScreenWidth() - ScreenTools.instance(mContext).dip2px(30);
            int hight = ScreenTools.instance(mContext).dip2px(100);

            Glide.with(mContext).load(glideUrl).override(width, hight).apply(options).skipMemoryCache(true).into((ImageView) holder.getView(R.id.move_img));
            holder.getView(R.id.move_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The video URL is read from the row when clicked, not when bound. A missing
                    // or "null" URL makes the click do nothing.
                    String video_url = String.valueOf(data.get("video_url"));
                    if (!TextUtils.isEmpty(video_url) && !"null".equals(video_url)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(video_url);
                            intent.setDataAndType(uri, "video/*");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        // A goods_info value that is not a map is caught and leaves null. Later reads of
        // goods_info inside try blocks then fall back to defaults.
        HashMap goods_info = null;
        try {
            goods_info = (HashMap) data.get("goods_info");
        } catch (Exception e) {
        }
        // Only type "0" rows show the goods card and its logo. Every other type hides the card,
        // the buy area, the estimate and the logo.
        if ("0".equals(type)) {// 如果是做单，就显示基本信息
            holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            // estimated_earn defaults to 0 when missing or not a number, giving the text
            // "预估赚￥0.0". That text lands in a layout hidden a few lines below.
            float yuji = 0;
            try {
                // Float.valueOf(String.valueOf(null)) parses "null" and throws, and the catch
                // keeps the 0 default.
                yuji = Float.valueOf(String.valueOf(data.get("estimated_earn")));
            } catch (Exception e) {
            }
            String img_url = "";
            try {
                img_url = String.valueOf(goods_info.get("img_url"));
            } catch (Exception e) {
            }
            // The logo image is loaded only when goods_info has an img_url. Otherwise the
            // ImageView keeps whatever the reused view last showed.
            if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url)) {
                ImageView imageView = (ImageView) holder.getView(R.id.goodsLogo);

                GlideUrl url = new GlideUrl(img_url, new LazyHeaders.Builder().build());
                Glide.with(mContext)
                        .load(url)
                        .apply(requestOptions)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))// 当图片为空时显示
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))// 当图片有错误时显示
                        .into(((ImageView) imageView));
            }
            // from_id defaults to 11 when missing or not a number. getShopLogo(11) then picks
            // R.mipmap.taobao_icon.
            if (goods_info != null) {
                int from_id = 11;
                try {
                    from_id = Integer.valueOf(String.valueOf(goods_info.get("from_id"))).intValue();
                } catch (Exception e) {
                }
                String imgStr;
                // The logo resource id is embedded as the src of an HTML img tag so it can sit
                // inline before the title text.
                int resId = getShopLogo(from_id);
                imgStr = "<img src='" + resId + "'/>";
                // 标题
                TextView title = (TextView) holder.getView(R.id.goods_title);
                String titleStr = imgStr + goods_info.get("title");
                // The ImageGetter turns the src back into a resource id and loads a 16dp square
                // drawable. For example, src "2131558401" is parsed with Integer.parseInt and
                // loaded directly.
                title.setText(Html.fromHtml(titleStr, new Html.ImageGetter() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        // Only sources produced by imgStr reach this getter, and each is the
                        // decimal text of a resource id.
                        int id = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(id, null);
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(16), ScreenTools.instance(mContext).dip2px(16));
                        return drawable;
                    }
                }, null));
                // 价格
                TextView home_tuijian_jiage = (TextView) holder.getView(R.id.home_tuijian_jiage);
                home_tuijian_jiage.setText(String.valueOf(goods_info.get("coupon_price")));

                TextView coupon_money = (TextView) holder.getView(R.id.goods_coupon_money);
                // from_id 41 shows the "discount" value with a prefix. Every other from_id shows
                // coupon_money followed by a coupon suffix, so a missing value prints as "null元券".
                if (from_id == 41) {
                    coupon_money.setText("折扣" + goods_info.get("discount"));
                } else {                    // 优惠券
                    coupon_money.setText(goods_info.get("coupon_money") + "元券");
                }
                // 预估赚
                TextView yuguzhuang = (TextView) holder.getView(R.id.yuguzhuang);
                String commission_money = String.valueOf(goods_info.get("commission_money"));
                // The estimate is hidden for an empty, "null", "0" or "0.0" commission. Any other
                // text is shown after the "预估赚￥" prefix.
                if (!TextUtils.isEmpty(commission_money) && !"null".equals(commission_money) && !"0".equals(commission_money) && !"0.0".equals(commission_money)) {
                    yuguzhuang.setText("预估赚￥" + commission_money);
                    yuguzhuang.setVisibility(View.VISIBLE);
                } else {
                    yuguzhuang.setVisibility(View.GONE);
                }
                // 购买按钮
                holder.getView(R.id.buy_btn_layout);
                String goods_id = String.valueOf(goods_info.get("goods_id"));
                // A card without goods_id is hidden even though its fields were filled above.
                if (TextUtils.isEmpty(goods_id) || "null".equals(goods_id)) {
                    holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
            }
            // Set visible here, but the content check further down decides the final visibility of
            // the copy area for every row type.
            HashMap finalGoods_info = goods_info;
            holder.getView(R.id.copy_pl_layout).setVisibility(View.VISIBLE);

            // A click on the card marks buy mode before the request. The handler then opens a
            // detail screen for the returned goods instead of copying a link.
            holder.getView(R.id.goodinfo_item_Layout).setOnClickListener(v -> {
                isBuy = true;
                if (finalGoods_info == null) return;
                // from_id falls back to 11, so a card without a usable from_id is fetched through
                // getGoodsInfo's last branch.
                int cuurent_from_id = 11;
                try {
                    cuurent_from_id = Integer.valueOf(String.valueOf(finalGoods_info.get("from_id"))).intValue();
                } catch (Exception e) {
                }
                String cuurent_goods_id = String.valueOf(finalGoods_info.get("goods_id"));
                if (!TextUtils.isEmpty(cuurent_goods_id)) {
                    getGoodsInfo(cuurent_from_id, cuurent_goods_id, position);
                }
            });
            // Both the buy area and the estimate stay hidden on this path. The estimate text is
            // set but not shown.
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.yujizhuan)).setText("预估赚￥" + yuji);
            holder.getView(R.id.yujizhuan_layout).setVisibility(View.GONE);
            // Reads from_id again for the small platform logo. A null goods_info throws inside the
            // try, leaving 11 and its logo.
            int imgs = 11;
            try {
                imgs = Integer.valueOf(String.valueOf(goods_info.get("from_id"))).intValue();
            } catch (Exception e) {
            }
            ((ImageView) holder.getView(R.id.dailygoods_form_logo)).setBackgroundResource(getShopLogo(imgs));
        } else {
            // Non-"0" rows hide every goods-related view, so a reused view from a "0" row does not
            // keep its card.
            holder.getView(R.id.yujizhuan_layout).setVisibility(View.GONE);
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
            holder.getView(R.id.dailygoods_form_logo).setVisibility(View.GONE);
        }
        // The copy listener runs for every row type. For rows without goods_info it sends an empty
        // goods id.
        HashMap finalGoods_info = goods_info;
        // Three gates run in order. Without a TOKEN the login screen opens. With TBAUTH equal to
        // 1, which is also the default when unset, the authorization dialog opens. Otherwise the
        // comment text is requested.
        holder.getView(R.id.copy_pl_layout).setOnClickListener(v -> {

            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                Intent i = new Intent(mContext, MyLoginSelectActivity.class);
                ((Activity) mContext).startActivity(i);
            } else {
                // The stored value is cast straight to int, so TBAUTH must hold an Integer, or the
                // default 1 is returned.
                int tbAuth = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
                if (1 == tbAuth) {
                    new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                            new TaoBaoQuanDaoDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                                    }
                                }
                            }).setTitle("淘宝渠道认证").show();
                } else {
                    // Copy mode is set before the request so goods results handled afterwards copy
                    // links instead of opening screens.
                    isBuy = false;
                    String cuurent_goods_id = "";
                    if (finalGoods_info != null) cuurent_goods_id = String.valueOf(finalGoods_info.get("goods_id"));
                    String id = "";
                    String tag = "";
                    try {
                        // The row's id and tag are read from datas at the bound position. If the
                        // list has changed size since the bind, the catch leaves both empty.
                        id = String.valueOf(datas.get(position).get("id"));
                        tag = String.valueOf(datas.get(position).get("tag"));
                    } catch (Exception e) {
                    }
                    // The dialog is shown before the request. The handler closes it on both the
                    // success and the failure message.
                    if(loadingDialog != null) loadingDialog.show();
                    getPlinfo(id, cuurent_goods_id, tag, position);
                }
            }
        });
        // A missing head_img becomes the non-empty text "null", so a GlideUrl is still built. That
        // load then fails to the userlogo error image. A null model, and so the fallback image,
        // occurs only for an empty string.
        String user_logo = String.valueOf(data.get("head_img"));

        RequestOptions headimgpption;
        headimgpption = RequestOptions
                .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(25)))//设置圆角弧度
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(25)));
        GlideUrl urlicon = null;
        // The avatar uses a 25dp corner radius on a 50dp square, which makes it a circle.
        if (!TextUtils.isEmpty(user_logo)) {
            urlicon = new GlideUrl(user_logo, new LazyHeaders.Builder().build());
        }
        try {
            Glide.with(mContext).load(urlicon).apply(headimgpption).error(R.mipmap.userlogo).override(ScreenTools.instance(mContext).dip2px(50), ScreenTools.instance(mContext).dip2px(50)).fallback(R.mipmap.userlogo).into((ImageView) holder.getView(R.id.user_logo));
        } catch (Exception e) {
        }

        // 用户名称
        String nickname = String.valueOf(data.get("nickname"));
        // The name view is set only when a nickname exists. Otherwise a reused view keeps the
        // previous row's name.
        if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
            holder.setText(R.id.dailygoods_name, nickname);
        }
        // 晒单时间
        holder.setText(R.id.time, String.valueOf(data.get("post_at")));

        // The copy area is shown only for rows with content text. This overrides the visibility
        // set in the type "0" branch.
        String content = String.valueOf(data.get("content"));
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            holder.getView(R.id.copy_pl_layout).setVisibility(View.VISIBLE);
            // Windows line breaks become HTML breaks because the text is rendered as HTML, where a
            // raw "\r\n" would not start a new line.
            TextLoadHtmlUtils.setImageText(handler, (TextView) holder.getView(R.id.copy_value), content.replace("\r\n", "<br />"));
        } else {
            holder.getView(R.id.copy_pl_layout).setVisibility(View.GONE);
        }
        String title = String.valueOf(data.get("title"));
        // A title is treated as HTML only when it contains both '<' and '>'. Any other title is
        // set as plain text.
        if (title.contains("<") && title.contains(">")) {
            TextLoadHtmlUtils.setImageText(handler, (TextView) holder.getView(R.id.title), title);
        } else {
            holder.setText(R.id.title, String.valueOf(title));
        }

        // A long press copies the title as displayed, after HTML rendering. Returning false lets
        // the press still reach other long-click handling.
        holder.getView(R.id.title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast assumes the adapter was built with an Activity context.
                ClipboardUtil.copeValue((Activity) mContext, String.valueOf(((TextView) v).getText()));
                return false;
            }
        });
        // 点击分享
        List<HashMap> finalItems = items;
        // Pending share state is cleared first, then a login, authorization or phone-binding gate
        // runs, or the share screen is built. The row and position are stored in the static fields
        // just before startActivity, so shareBack knows which row to update.
        holder.getView(R.id.share_layout).setOnClickListener(view -> {
            // All the work is skipped unless ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) {
                ISSHAREOK = false;
                SHARE_POSITION = -1;
                SHARE_OBJ = null;
                // The intent starts without a target. Each branch below that should open a screen
                // sets its class, and startActivity runs inside the try whatever branch was taken.
                Intent intent = new Intent();
                // The same TOKEN, then TBAUTH, order as the copy button, with an extra check that
                // a MOBILE number is stored.
                int tbAuth = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
                try {
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                        intent.setClass(mContext, MyLoginSelectActivity.class);
                    } else if (1 == tbAuth) {
                        new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                                new TaoBaoQuanDaoDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                                        }
                                    }
                                }).setTitle("淘宝渠道认证").show();
                    } else if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "MOBILE", "")))) {
                        // Phone binding goes through JpushLoginUtils only when the network check
                        // passes and PHONE_LOGIN_MODE is "1" or "2". In every other case
                        // MyLoginMobileActivity opens in bind mode.
                        ToastUtils.showCenter(mContext, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", 1);
                        if (JVerificationInterface.checkVerifyEnable(mContext)) {//判断当前网络环境是否支持认证
                            if (AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                                //绑定手机号使用极光
                                JpushLoginUtils.getInstance(mContext).bindPhone_jpush("", UserInfoUtils.getInstance(mContext).getToken());
                            } else {
                                intent.setClass(mContext, MyLoginMobileActivity.class);
                                intent.putExtra("isAllowJump", false);
                                intent.putExtra("isBind", true);
                            }
                        } else {
                            intent.setClass(mContext, MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                        }
                    } else {
                        // The stored USERINFO JSON is parsed into userInfo, while the user id for
                        // share images comes from the separate USERID key.
                        String userModel = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
                        Gson gson = new Gson();
                        HashMap userInfo = gson.fromJson(userModel, HashMap.class);
                        // Collects the final image URLs for the share screen. Plain images go in
                        // unchanged, and goods images are replaced by generated material URLs.
                        String currentUserId = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                        List<String> imags = new ArrayList<>();
                        // 拍单多图
                        if ("3".equals(type)) {
                            // Type "3" rows share exactly the image URLs loaded during bind.
                            imags.addAll(img_urls);
                        } else {
                            // One from_id, from the first item, is used for every item's material
                            // image.
                            if (finalItems.size() > 0) {
                                String from_id = String.valueOf(finalItems.get(0).get("from_id"));
                                for (int i = 0; i < finalItems.size(); i++) {
                                    try {
                                        HashMap item = finalItems.get(i);
                                        String img_url = String.valueOf(item.get("img_url"));
                                        String goods_id = String.valueOf(item.get("goods_id"));
                                        String coupon_urlchild = String.valueOf(item.get("coupon_url"));
                                        // An item missing goods_id or coupon_url shares its plain
                                        // image URL, if it has one.
                                        if (TextUtils.isEmpty(goods_id) || "null".equals(goods_id) || TextUtils.isEmpty(coupon_urlchild) || "null".equals(coupon_urlchild)) {
                                            try {
                                                if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url))
                                                    imags.add(img_url);
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            // For type "0" rows only the first goods item gets a
                                            // generated material image. Later items share their
                                            // plain image URL.
                                            if ("0".equals(type) && i > 0) {
                                                imags.add(img_url);
                                            } else {
                                                String title1 = String.valueOf(item.get("title"));
                                                String couponValue = String.valueOf(item.get("coupon_money"));
                                                String coupon_price = String.valueOf(item.get("coupon_price"));
                                                String finalPrice = String.valueOf(item.get("zk_final_price"));
                                                String volume = String.valueOf(item.get("volume"));
                                                GoodService service = GoodService.getInstance(mContext);
                                                try {
                                                    // The material URL comes from GoodService with an
                                                    // empty discount argument. If it throws, that item
                                                    // is left out of the share.
                                                    imags.add(service.getShareIamgeMaterial(goods_id, coupon_urlchild, from_id, title1, img_url, couponValue, coupon_price, finalPrice, currentUserId, "", volume));
                                                } catch (Exception e) {

                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        // The share screen gets a ShareMessage whose title and description are
                        // both the row title with HTML tags removed.
                        intent.setClass(mContext, ShareActivity_1.class);
                        ShareMessage info = new ShareMessage();
                        info.setDesc(HtmlUtils.delHTMLTag(String.valueOf(data.get("title"))));
                        info.setTitle(HtmlUtils.delHTMLTag(String.valueOf(data.get("title"))));
                        info.setImages(imags);
                        intent.putExtra("obj", info);
                    }
                    // Stored on every branch that reaches here, including the login and binding
                    // paths, so shareBack may run for a share that never happened. It then leaves
                    // the count unchanged unless ISSHAREOK was set.
                    SHARE_OBJ = data;
                    SHARE_POSITION = position;
                    ((Activity) mContext).startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    // 获取朋友圈评论内容
    private void getPlinfo(String id, String dailygoodsId, String type, int posion) {
        // 请求接口去的评论内容
        // 获取朋友圈评论
        MateridlService.getInstance(mContext).getMaterialContent(id, dailygoodsId, type, new OnLoadListener<HashMap>() {
            // Every outcome sends exactly one message. A data map gives what 2, and a null reply,
            // missing data, a cast failure or a request failure gives -1. So the dialog shown by
            // the copy click is always closed.
            @Override
            public void success(HashMap success) {
                if (success != null) {
                    try {
                        // A "data" value that is not a map throws in the cast and ends in the -1
                        // failure message.
                        HashMap dataObj = (HashMap) success.get("data");
                        if (dataObj != null) {
                            Message msg_content = new Message();
                            msg_content.obj = dataObj;
                            msg_content.what = 2;
                            // The row position rides in arg1, so the handler can write the copied
                            // text back into that row and rebind it.
                            msg_content.arg1 = posion;
                            handler.sendMessage(msg_content);
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap error) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    // 请求淘口令
    private void requestTKL(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position, String tk) {
        // A new dialog replaces the field before showing. The callbacks below dismiss through the
        // field, so they close this one as long as no later request has replaced it.
        loadingDialog = new LoadingDialog(mContext, R.style.common_dialog);
        loadingDialog.show();
        GoodService.getInstance(mContext).getTklDetail(position, tk, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {
                // Callback work is posted to the handler so the clipboard and views are changed on
                // the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            String valueObj = String.valueOf(success.get("data"));
                            if (!TextUtils.isEmpty(valueObj) && !"null".equals(valueObj)) {
                                ClipboardUtil.copeValue((Activity) mContext, valueObj);
                                // The returned text is also rendered into the copy_value view of
                                // the holder passed in. That holder may by then be bound to
                                // another row if the list has scrolled.
                                TextLoadHtmlUtils.setImageText(handler, (TextView) holder.getView(R.id.copy_value), valueObj);
                            } else {
                                ToastUtils.showCenter(mContext, "复制失败");

                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap error) {
                // On failure the server's "msg" is toasted. If reading it throws, the generic
                // copy-failure text is shown instead.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            ToastUtils.showCenter(mContext, String.valueOf(error.get("msg")));
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo(int from_id, String goods_id, int position) {
        // Each call replaces the shared dialog with a new one. The paths below then pick a request
        // by from_id: 21 by isBuy, 31, 41, and anything else through getGoodsInfoFromId.
        loadingDialog = new LoadingDialog(mContext, R.style.common_dialog);
        loadingDialog.show();
        int cuurent_from_id = from_id;
        // For from_id 21, buy mode fetches the detail record. Copy mode converts the row's first
        // coupon URL into a link.
        if (cuurent_from_id == 21) {
            if (isBuy) {
                GoodService.getInstance(mContext).getmaterial_detail(String.valueOf(cuurent_from_id), goods_id, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap success) {
                        // The dismiss is posted before the result message is sent. The handler
                        // also dismisses on the message, so the dialog is closed either way.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });

                        // data is expected to be a list. Its first element becomes the message
                        // object, and arg1 stays 0 because only copy mode reads it.
                        if (success.get("data") != null) {
                            try {
                                String origin_id = String.valueOf(((ArrayList<HashMap>) success.get("data")).get(0).get("origin_id"));
                                // An empty origin_id returns with no message, so only the posted
                                // dismiss runs and the click has no further effect. A missing key
                                // gives "null", which is not empty and still goes on.
                                if (TextUtils.isEmpty(origin_id)) {
                                    return;
                                }
                                Message msg = new Message();
                                msg.what = Integer.valueOf(cuurent_from_id);
                                msg.obj = ((ArrayList<HashMap>) success.get("data")).get(0);
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                Message msg = new Message();
                                msg.what = -1;
                                handler.sendMessage(msg);
                            }

                        } else {
                            Message msg = new Message();
                            msg.what = -1;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void fail(HashMap error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                });
            } else {
                // Copy mode reads coupon_urls from the row at the clicked position. An empty list,
                // a missing key or a cast failure sends -1.
                try {
                    List<String> coupon_urls = ((ArrayList<String>)((HashMap) getData().get(position)).get("coupon_urls"));
                    if (coupon_urls.size() > 0) {
                        String coupon_url = String.valueOf(coupon_urls.get(0));
                        // The first coupon URL is converted by getJdUri. The handler copies the
                        // shortURL of the returned map.
                        GoodService.getInstance(mContext).getJdUri(goods_id, coupon_url, new OnLoadListener<HashMap>() {
                            @Override
                            public void success(HashMap success) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                                // The success reply's data map is passed on as is. If it has no
                                // shortURL, the handler shows the copy-failure toast.
                                HashMap dataobjHashMap = (HashMap) success.get("data");
                                Message msg = new Message();
                                msg.what = cuurent_from_id;
                                msg.obj = dataobjHashMap;
                                msg.arg1 = position;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void fail(HashMap error) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                                // On failure a map is built holding the original coupon URL as
                                // shortURL, so the handler still copies a link, just the
                                // unconverted one.
                                HashMap data = new HashMap();
                                data.put("shortURL", coupon_url);
                                Message msg = new Message();
                                msg.what = cuurent_from_id;
                                msg.obj = data;
                                msg.arg1 = position;
                                handler.sendMessage(msg);
                            }
                        });
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(-1);
                }

            }
        } else if (cuurent_from_id == 31) {
            // Fetches details for from_id 31. A reply with a null data map sends no message, so
            // only the posted dismiss runs.
            GoodService.getInstance(mContext).getGoods_pdd_DetailFromId(goods_id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap success) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    // success.get("data") is cast to HashMap. A non-map value throws inside this
                    // callback and no message is sent.
                    HashMap dataObj = (HashMap) success.get("data");
                    if (dataObj != null) {
                        Message msg = new Message();
                        msg.what = cuurent_from_id;
                        msg.obj = dataObj;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap error) {
                    // The failure path sends only -1. The handler's dismiss step closes the
                    // dialog.
                    handler.sendEmptyMessage(-1);
                }
            });
        } else if (cuurent_from_id == 41) {// 去唯品会，获取详情和链接
            // From_id 41 is the only branch that checks handler for null before posting. The data
            // object goes to the handler without a position.
            GoodService.getInstance(mContext).getWeipinhui_detail(goods_id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap success) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        Message msg = new Message();
                        msg.what = cuurent_from_id;
                        // The handler only uses this in buy mode, where it serializes it to
                        // SharedPreferences and opens the web view.
                        msg.obj = success.get("data");
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap error) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {
            // All other from_id values, including the default 11 and 12, use this request. The
            // message code is the from_id itself, so only 11 and 12 reach a handler case.
            GoodService.getInstance(mContext).getGoodsInfoFromId(goods_id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap success) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    Message msg = new Message();
                    // For example, from_id 12 is handled like 11 and opens the detail screen in
                    // buy mode, or copies tbk_pwd in copy mode.
                    msg.what = cuurent_from_id;
                    msg.obj = success.get("data");
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }

                @Override
                public void fail(HashMap error) {
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    }

    /**
     * Builds the preview list for a row's images and opens the full-screen viewer at the given
     * index. For type "0" and "1" rows, items with a goods id are shown as generated material
     * images, and each entry carries a goods map for the viewer.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openImage(HashMap data, int position) {
        List<UserViewInfo> datas = new ArrayList<>();
        // This is the list that convert already filtered, so entry positions match the tags on the
        // image slots.
        List<HashMap> items = (List<HashMap>) data.get("items");
        HashMap goods_info = new HashMap();
        String type = String.valueOf(data.get("type"));
        for (int i = 0; i < items.size(); i++) {
            HashMap imghm = items.get(i);
            String img_url = String.valueOf(imghm.get("img_url"));
            if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url)) {
                // For type "0" only the first item gets the row's goods_info and a material image.
                // Later items keep their plain URL but carry the same goods_info map, because the
                // variable is not reassigned.
                if ("0".equals(type)) {//只加载第一张图片的，因为改展板的照片只有第一张有商品信息
                    if (i == 0) {
                        // "type" is written into the row's own goods_info map, so the viewer can
                        // read the row type from each entry's data.
                        goods_info = (HashMap) data.get("goods_info");
                        goods_info.put("type", type);
                        String userId = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                        String from_id = String.valueOf(goods_info.get("from_id"));
                        String goods_id = String.valueOf(goods_info.get("goods_id"));
                        String coupon_url = String.valueOf(goods_info.get("coupon_url"));
                        String title = String.valueOf(goods_info.get("title"));
                        String couponValue = String.valueOf(goods_info.get("coupon_money"));
                        String coupon_price = String.valueOf(goods_info.get("coupon_price"));
                        String finalPrice = String.valueOf(goods_info.get("zk_final_price"));
                        String discount = String.valueOf(goods_info.get("discount"));
                        String volume = String.valueOf(goods_info.get("volume"));
                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id)) {
                            GoodService service = GoodService.getInstance(mContext);
                            img_url = service.getShareIamgeMaterial(goods_id, coupon_url, from_id, title, img_url, couponValue, coupon_price, finalPrice, userId, discount, volume);
                        }
                    }
                } else if ("1".equals(type)) {
                    // For type "1" each item is its own goods map. It also gets "type" put into
                    // it, which changes the row's item data.
                    goods_info = (HashMap) items.get(i);
                    goods_info.put("type", type);
                    String userId = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                    String from_id = String.valueOf(goods_info.get("from_id"));
                    String goods_id = String.valueOf(goods_info.get("goods_id"));
                    String coupon_url = String.valueOf(goods_info.get("coupon_url"));
                    String title = String.valueOf(goods_info.get("title"));
                    String couponValue = String.valueOf(goods_info.get("coupon_money"));
                    String coupon_price = String.valueOf(goods_info.get("coupon_price"));
                    String finalPrice = String.valueOf(goods_info.get("zk_final_price"));
                    String discount = String.valueOf(goods_info.get("discount"));
                    String volume = String.valueOf(goods_info.get("volume"));
                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id)) {
                        GoodService service = GoodService.getInstance(mContext);
                        img_url = service.getShareIamgeMaterial(goods_id, coupon_url, from_id, title, img_url, couponValue, coupon_price, finalPrice, userId, discount, volume);
                    }
                }

                // Types "2" and "3", and items without goods ids, keep their plain image URL with
                // an empty or inherited goods map.
                UserViewInfo info = new UserViewInfo(img_url);
                info.setData(goods_info);
                datas.add(info);
            }

        }
        // The viewer opens whenever items is non-empty, starting at position, with dot indicators
        // and single-fling navigation.
        if (items.size() > 0) {
            GPreviewBuilder.from(((Activity) mContext))
                    .to(FullImageAllActivity.class)
                    .setData(datas)
                    .setCurrentIndex(position)
                    .setFullscreen(false)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }

    /**
     * One instance per bound row. It holds that row's map, so a click acts on the data captured at
     * bind time, not on the current position.
     */
    class MyOnClickListener implements View.OnClickListener {
        /**
         * The row map from the last bind that created this listener. Its "items" list is the
         * filtered one.
         */
        HashMap hashData;

        public MyOnClickListener(HashMap hashData) {
            this.hashData = hashData;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onClick(View v) {
            // Header and title open the article. The nine image slots open the image viewer, gated
            // by login and authorization except for types "2" and "3".
            switch (v.getId()) {
                case R.id.items_top_layout:
                case R.id.title://文章链接
                    // A missing article_url makes the click do nothing.
                    String uri = String.valueOf(hashData.get("article_url"));
                    if (TextUtils.isEmpty(uri) || "null".equals(uri)) {
                        return;
                    }
                    // The web screen receives the URL and isshare_webview set to true.
                    Intent intent = new Intent(mContext, AutoTitleWeb_googel_ViewActiuvity.class);
                    intent.putExtra("url", uri);
                    intent.putExtra("isshare_webview", true);
                    ((Activity) mContext).startActivity(intent);
                    break;
                case R.id.iv_img_11:
                case R.id.iv_img_12:
                case R.id.iv_img_13:
                case R.id.iv_img_21:
                case R.id.iv_img_22:
                case R.id.iv_img_23:
                case R.id.iv_img_31:
                case R.id.iv_img_32:
                case R.id.iv_img_33:
                    // The tag may be a String or an Integer depending on the layout branch.
                    // String.valueOf makes both parseable, for example tag 5 gives "5", which
                    // becomes index 5.
                    String positon = String.valueOf(v.getTag());
                    List<HashMap> imgs = (List<HashMap>) hashData.get("items");
                    String type = String.valueOf(hashData.get("type"));
                    String.valueOf(imgs.get(Integer.valueOf(positon)).get("img_url"));
                    // Types "2" and "3" skip the login and authorization checks and open the
                    // viewer straight away.
                    if ("3".equals(type) || "2".equals(type)) {
                        openImage(hashData, Integer.valueOf(positon));
                        return;
                    }
                    // Other types need a stored TOKEN and a TBAUTH other than 1 before the viewer
                    // opens, just like the copy and share buttons.
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                        Intent i = new Intent(mContext, MyLoginSelectActivity.class);
                        ((Activity) mContext).startActivity(i);
                    } else {
                        // TBAUTH defaults to 1 when unset, so a user with no stored value sees the
                        // authorization dialog.
                        int tbAuth = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
                        if (1 == tbAuth) {
                            new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                                    new TaoBaoQuanDaoDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                                            }
                                        }
                                    }).setTitle("淘宝渠道认证").show();
                        } else {
                            openImage(hashData, Integer.valueOf(positon));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Applies a finished share to the list. If ISSHAREOK is set and a row was recorded, that row's
     * share_num goes up by one and the row is rebound. The static state is then cleared in every
     * case.
     */
    public void shareBack() {
        if (ISSHAREOK) {
            if (SHARE_POSITION != -1 && SHARE_OBJ != null) {
                try {
                    // share_num is read as text and parsed. For example "4" becomes 5, which is
                    // stored back as an Integer. A missing or non-numeric value is caught, and the
                    // count is left unchanged.
                    int share_num = Integer.valueOf(String.valueOf(getData().get(SHARE_POSITION).get("share_num"))).intValue();
                    share_num = share_num + 1;
                    // 份数加1
                    getData().get(SHARE_POSITION).put("share_num", share_num);
                    // Rebinding uses the stored position. If rows were inserted or removed since
                    // the share began, another row is updated.
                    notifyItemChanged(SHARE_POSITION);
                } catch (Exception e) {

                }
            }
        }
        // Reset runs whether or not a count changed, so one share result is applied at most once.
        ISSHAREOK = false;
        SHARE_POSITION = -1;
        SHARE_OBJ = null;
    }


    /**
     * Maps a from_id to a mipmap resource: 11, 12, 21, 31 and 41 each have their own icon, and any
     * other value, for example 0, gets R.mipmap.default_img.
     */
    public int getShopLogo(int from_id) {
        switch (from_id) {
            case 11:
                return R.mipmap.taobao_icon;
            case 12:
                return R.mipmap.tianmao_icon;
            case 21:
                return R.mipmap.jidong_icon;
            case 31:
                return R.mipmap.pinduoduo_icon;
            case 41:
                return R.mipmap.wph_icon;
            default:
                return R.mipmap.default_img;
        }
    }
}
