/*
 * Builds a share screen for one goods map passed as obj. onCreate fills the title, platform logo,
 * prices, estimated earnings and a platform-specific copy hint, then lists the goods images with
 * only the first checked. The share buttons gather the checked images, replacing the first with a
 * share poster URL from GoodService, and either save them on a worker thread or hand them to
 * WeChat or the share manager while a loading dialog shows; shareLister closes that dialog on
 * either outcome.
 */
package com.by.yuquan.app.shopinfo;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ShareAdapter_2;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ShareManagerUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.xu.my_library.ShareManager;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享商品：勾选商品图片分享到微信、朋友圈、QQ、QQ空间或保存，复制分享文案
 */
public class ShareActivity extends BaseActivity {
    @BindView(R.id.listView) public RecyclerView listView;
    @BindView(R.id.fuzhi) public TextView fuzhi;
    @BindView(R.id.from_logo) public ImageView from_logo;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.tv_before_price) public TextView tv_before_price;
    @BindView(R.id.tv_after_price) public TextView tv_after_price;
    @BindView(R.id.yang_icon_text) public TextView yang_icon_text;
    @BindView(R.id.home_tuijian_jiage) public TextView home_tuijian_jiage;
    @BindView(R.id.tishi) public TextView tishi;

    /**
     * The goods map from the intent; every later handler reads its fields, and onCreate finishes
     * early when it is absent.
     */
    private HashMap goods;
    private ShareAdapter_2 adapter;
    private LoadingDialog loadingDialog;
    /**
     * Created on the main thread, so runnables posted from the save thread and from share
     * callbacks run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        // Binding has to follow setContentView so that the annotated views already exist.
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        goods = (HashMap) getIntent().getSerializableExtra("obj");
        // Without goods nothing can be shown, so the screen closes, and return keeps the rest of
        // onCreate from reading the null map.
        if (goods == null) {
            ToastUtils.showCenter(this, "获取数据失败");
            finish();
            return;
        }
        String type = String.valueOf(goods.get("type"));//11淘宝、12天猫 21京东 31拼多多
        title.setText(String.valueOf(goods.get("title")));
        // Type codes other than 12, 21 and 31, including 11, use taobao_icon.
        from_logo.setBackgroundResource("12".equals(type) ? R.mipmap.tianmao_icon : "21".equals(type) ? R.mipmap.jidong_icon
                : "31".equals(type) ? R.mipmap.pinduoduo_icon : R.mipmap.taobao_icon);
        // A missing zk_final_price stringifies to null, so origin_price is shown instead as the
        // struck-through original price.
        String price = String.valueOf(goods.get("zk_final_price"));
        tv_before_price.setText("原价￥" + ("null".equals(price) ? goods.get("origin_price") : price));
        tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_after_price.setText(String.valueOf(goods.get("coupon_price")));
        home_tuijian_jiage.setText("预估收益￥" + goods.get("commission_money"));
        // The hint differs by platform: Taobao and Tmall use tbk_pwd, JD uses the goodurl intent
        // extra, and every other type uses coupon_url.
        if ("11".equals(type) || "12".equals(type)) {
            tishi.setText("复制这条信息," + goods.get("tbk_pwd") + ",打开手机淘宝即可查看");
        } else if ("21".equals(type)) {
            tishi.setText("复制这条信息," + getIntent().getStringExtra("goodurl") + ",打开链接即可查看");
        } else {
            tishi.setText("复制这条信息," + goods.get("coupon_url") + ",打开链接即可查看");
        }
        ArrayList<ShareAdapter_2.ImageModel> images = new ArrayList<>();
        ArrayList smallImages = new ArrayList();
        // small_images may be absent or not a list; the failing cast or addAll is swallowed and
        // leaves the list empty.
        try {
            smallImages.addAll((ArrayList) goods.get("small_images"));
        } catch (Exception e) {
        }
        // With no gallery the thumb becomes the only image, so the list always has at least one
        // entry.
        if (smallImages.isEmpty()) {
            smallImages.add(String.valueOf(goods.get("thumb")));
        }
        for (int i = 0; i < smallImages.size(); i++) {
            ShareAdapter_2.ImageModel model = new ShareAdapter_2.ImageModel();
            model.setImgUrl(String.valueOf(smallImages.get(i)));
            model.setIndex(i);
            // Only the first image starts checked, so an immediate share sends a single poster.
            model.setCheck(i == 0);
            images.add(model);
        }
        adapter = new ShareAdapter_2(this, goods, images);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.fuzhi)
    public void onFuzhiClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The copied text joins the title, original price, coupon price and hint with CRLF line
        // breaks.
        ClipboardUtil.copeValue(this, title.getText() + "\r\n" + tv_before_price.getText() + "\r\n券后价￥" + tv_after_price.getText() + "\r\n" + tishi.getText());
        ToastUtils.showCenter(this, "复制成功");
    }

    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout})
    public void shareLayoutClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final ArrayList<String> images = new ArrayList<>();
        for (ShareAdapter_2.ImageModel model : adapter.getList()) {
            if (model.isCheck()) {//勾选的第一张是分享海报
                // Only the first checked image is swapped for the URL from getShareIamge, built
                // from goods fields, the USERID preference and that image; later checked images
                // are passed as their plain URLs.
                images.add(images.isEmpty() ? GoodService.getInstance(this).getShareIamge(String.valueOf(goods.get("origin_id")), String.valueOf(goods.get("coupon_url")), String.valueOf(goods.get("type")), String.valueOf(goods.get("title")),
                        model.getImgUrl(), String.valueOf(goods.get("coupon_money")), String.valueOf(goods.get("coupon_price")), String.valueOf(goods.get("zk_final_price")), String.valueOf(SharedPreferencesUtils.get(this, "USERID", "")), "", String.valueOf(goods.get("volume"))) : model.getImgUrl());
            }
        }
        // If every image was unchecked, no share runs.
        if (images.isEmpty()) {
            ToastUtils.showCenter(this, "至少选择一张图片");
            return;
        }
        String text = String.valueOf(goods.get("title"));
        switch (view.getId()) {
            case R.id.bc_layout:
                ToastUtils.showCenter(this, "开始下载");
                // Downloads run off the main thread; each null result from saveImageToSdCard
                // counts as a failure, and the total is reported through handler, so 3 images with
                // 1 failure show 1张图片保存失败.
                new Thread() {
                    @Override
                    public void run() {
                        int fail = 0;
                        for (String image : images) {
                            if (Tools.saveImageToSdCard(ShareActivity.this, image, "") == null) {
                                fail++;
                            }
                        }
                        // failNum is a final copy because the anonymous Runnable cannot capture
                        // the changing fail counter.
                        final int failNum = fail;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenter(ShareActivity.this, failNum == 0 ? "保存成功" : failNum + "张图片保存失败");
                            }
                        });
                    }
                }.start();
                break;
            case R.id.pyq_layout:
                // Moments sharing sends only images.get(0), the poster, through ShareUtils, and
                // shows the dialog without the already-showing check that share uses.
                loadingDialog.show();
                ShareUtils.getInstance(this).shareImageToWx(images.get(0), text, text, 1, shareLister);
                break;
            case R.id.weinxin_layout:
                // WeChat and QQ pass type 0 and QQ zone passes 1, each with its own shareType key.
                share(0, text, images, "wchat");
                break;
            case R.id.qq_layout:
                share(0, text, images, "qq");
                break;
            case R.id.qqkongjian_layout:
                share(1, text, images, "qq_zone");
                break;
        }
    }

    private void share(int type, String text, ArrayList<String> images, String shareType) {
        // An open loading dialog means a share is still running, so further taps are ignored until
        // shareLister dismisses it.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
        new ShareManagerUtils(this).setShareImage(type, images, text, shareType, shareLister);
    }

    /**
     * Both outcomes only close the loading dialog; no result message is shown.
     */
    private ShareManager.ShareLister shareLister = new ShareManager.ShareLister() {
        @Override
        public void success() {
            dismissLoading();
        }

        @Override
        public void fail() {
            dismissLoading();
        }
    };

    private void dismissLoading() {
        // Posting lets the listener be called from any thread while the dialog is always dismissed
        // on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
