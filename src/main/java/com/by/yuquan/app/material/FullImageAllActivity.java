/*
 * Extends the library preview screen with a white "save image" label placed bottom-right in the
 * pager's FrameLayout parent. A click, filtered by ClickUtils.isFastClick, downloads the current
 * image's URL on a background thread. The result is reported as a toast on the UI thread.
 */
package com.by.yuquan.app.material;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.previewlibrary.GPreviewActivity;
import com.xu.my_library.Tools;

/**
 * 多图预览（素材、分享图），可保存当前图片
 */
public class FullImageAllActivity extends GPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView down_img = new TextView(this);
        down_img.setText("保存图片");
        down_img.setTextColor(Color.WHITE);
        int padding = ScreenTools.instance(this).dip2px(15);
        // 15 dp padding on every side enlarges the label's touch area.
        down_img.setPadding(padding, padding, padding, padding);
        ((FrameLayout) viewPager.getParent()).addView(down_img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        down_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when ClickUtils.isFastClick returns true; the image is
                // the one at the pager's current index.
                if (ClickUtils.isFastClick()) {
                    downImage(images.get(viewPager.getCurrentItem()).getUrl());
                }
            }
        });
    }

    private void downImage(final String url) {
        ToastUtils.showCenter(this, "开始下载");
        // Saving runs off the UI thread; only the result toast goes back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                final String path = Tools.saveImageToSdCard(FullImageAllActivity.this, url, "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null path from saveImageToSdCard counts as failure.
                        ToastUtils.showCenter(FullImageAllActivity.this, path != null ? "图片下载成功" : "图片下载失败");
                    }
                });
            }
        }.start();
    }
}
