/*
 * Runnable that collapses the host activity's detail section: it resets the arrow rotation, hides
 * the detail web view and restores the open label.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;

class ShopJingDongInfoactivityClosure10 implements Runnable {
    final ShopJingDongInfoactivity activity;
    ShopJingDongInfoactivityClosure10(ShopJingDongInfoactivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.open_icon.setRotation(0);
        activity.shopdetailsfragment_webveiw.setVisibility(View.GONE);
        activity.tv_detail_more.setText("点击打开");
    }
}
