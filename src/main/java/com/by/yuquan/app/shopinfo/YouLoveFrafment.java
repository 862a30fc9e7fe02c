/*
 * Reuses the recommended-goods list as the "guess you like" block on no-result pages. After the
 * activity is created it enables nested scrolling, changes the header text and loads goods with an
 * empty type and keyword. setShowNoMsgLayout shows the empty-state message above the list.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 无结果页（订单、搜索）：提示文案加“猜你喜欢”的商品列表
 */
public class YouLoveFrafment extends ShopTuijianFrafment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shop_tuijian_listview.setNestedScrollingEnabled(true);
        tuijian_title.setText("猜你喜欢");
        initData("", "");
    }

    /**
     * Uses the views bound in onCreateView, so it must be called after the view exists.
     */
    public void setShowNoMsgLayout(String msg) {
        nomessage_layout.setVisibility(View.VISIBLE);
        nomessage_txt.setText(msg);
    }
}
