/*
 * Bottom share panel driven by a ShareMessage from the intent's "obj" extra. Each share button
 * first copies the message text to the clipboard, then hands the images and text to
 * ShareManagerUtils with a type and a target key. This activity acts as the share callback.
 * Success raises the static ISSHAREOK flags in three adapter classes and closes the panel; failure
 * shows a toast and leaves it open.
 */
package com.by.yuquan.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.DailyGoodsContentAdapter;
import com.by.yuquan.app.adapter.MyDailyGoodsContentAdapter;
import com.by.yuquan.app.adapter.MyDailyGoodsContentlAdapter;
import com.by.yuquan.app.base.utils.ShareManagerUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.xu.my_library.ShareManager;

/**
 * 素材分享（Intent 的 "obj" 为 ShareMessage）：文案先复制到剪贴板，图片分享给微信好友、朋友圈、QQ、QQ 空间；
 * 分享发出后告诉素材列表（ISSHAREOK），回到列表时分享数加一
 */
public class ShareActivity_1 extends Activity implements ShareManager.ShareLister {

    private ShareMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_panel_layout);
        // Full width, content height and anchored to the bottom, so the panel sits like a bottom
        // sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        message = (ShareMessage) getIntent().getSerializableExtra("obj");
        // Only this second button passes type 1. The other three pass 0 and differ only by the
        // target key.
        findViewById(R.id.share_weixin).setOnClickListener(v -> share(0, "wchat"));
        findViewById(R.id.share_pyq).setOnClickListener(v -> share(1, "wchat"));
        findViewById(R.id.share_qq).setOnClickListener(v -> share(0, "qq"));
        findViewById(R.id.share_qq_zone).setOnClickListener(v -> share(0, "qq_zone"));
        findViewById(R.id.share_copy).setOnClickListener(v -> copyDesc());
        findViewById(R.id.share_cancel).setOnClickListener(v -> finish());
    }

    private void copyDesc() {
        // Also used alone by the copy button, which copies without sharing.
        ClipboardUtil.copeValue(this, message.getDesc());
        ToastUtils.showCenter(this, "文案已复制");
    }

    private void share(int type, String pkg) {
        // Copying happens before every share, so the text is on the clipboard whichever target is
        // chosen.
        copyDesc();
        new ShareManagerUtils(this).setShareImage(type, message.getImages(), message.getDesc(), pkg, this);
    }

    @Override
    public void success() {
        // All three adapter classes get the flag, not only the one whose list opened the panel.
        DailyGoodsContentAdapter.ISSHAREOK = true;
        MyDailyGoodsContentAdapter.ISSHAREOK = true;
        MyDailyGoodsContentlAdapter.ISSHAREOK = true;
        // runOnUiThread makes finish and the failure toast run on the main thread, whichever
        // thread the share callback comes from.
        runOnUiThread(this::finish);
    }

    @Override
    public void fail() {
        runOnUiThread(() -> ToastUtils.showCenter(this, "分享失败"));
    }
}
