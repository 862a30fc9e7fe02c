/*
 * Activity styled as a bottom share panel for a video. It reads a ShareMessage from the "obj"
 * extra and shares the first images entry as a link. WeChat friend and timeline use
 * ShareUtils.shareUrlToWx with scene 0 or 1 and this activity as the result callback. QQ and QQ
 * zone use ShareManager and finish at once. Copy puts the description on the clipboard, and cancel
 * finishes.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.xu.my_library.ShareManager;

/**
 * 分享抖券视频（Intent 的 "obj" 为 ShareMessage，images 的第一项是视频地址）：
 * 以链接分享给微信好友、朋友圈、QQ、QQ 空间，或复制文案
 */
public class ShareDouquanVideoDialog extends Activity implements ShareManager.ShareLister {

    private ShareMessage message;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_panel_layout);
        // Sizing the window after setContentView makes the panel span the full width and sit at
        // the bottom like a sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        message = (ShareMessage) getIntent().getSerializableExtra("obj");
        // Requires the extra to be present with a non-empty images list; otherwise onCreate
        // throws.
        videoUrl = message.getImages().get(0);
        findViewById(R.id.share_weixin).setOnClickListener(v -> ShareUtils.getInstance(this).shareUrlToWx(videoUrl, message.getTitle(), message.getDesc(), message.getLogourl(), 0, this));
        findViewById(R.id.share_pyq).setOnClickListener(v -> ShareUtils.getInstance(this).shareUrlToWx(videoUrl, message.getTitle(), message.getDesc(), message.getLogourl(), 1, this));
        findViewById(R.id.share_qq).setOnClickListener(v -> shareUrl("qq"));
        findViewById(R.id.share_qq_zone).setOnClickListener(v -> shareUrl("qq_zone"));
        findViewById(R.id.share_copy).setOnClickListener(v -> {
            ClipboardUtil.copeValue(this, message.getDesc());
            ToastUtils.showCenter(this, "文案已复制");
        });
        findViewById(R.id.share_cancel).setOnClickListener(v -> finish());
    }

    private void shareUrl(String pkg) {
        // Unlike the WeChat buttons, this path closes the panel right away instead of waiting for
        // success or fail.
        new ShareManager(this).setShareUrl(0, videoUrl, message.getTitle(), message.getDesc(), pkg);
        finish();
    }

    @Override
    public void success() {
        // ShareUtils calls back from its worker thread, so finishing and toasting are posted to
        // the UI thread.
        runOnUiThread(this::finish);
    }

    @Override
    public void fail() {
        runOnUiThread(() -> ToastUtils.showCenter(this, "分享失败"));
    }
}
