/*
 * Reuses the parent list fragment, retitles it and fills it with goods similar to a given goods
 * id.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.service.GoodService;

/**
 * 商品详情页的“猜你喜欢”：与当前商品相似的商品
 */
public class RecommendGoodsFrafment extends ShopTuijianFrafment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tuijian_title.setText("猜你喜欢");
    }

    /**
     * @param goodId 当前商品id
     * @param type   电商类型
     */
    @Override
    public void initData(String goodId, String type) {
        // Results go to the parent's goodsListener, so the parent fragment does all the display.
        GoodService.getInstance(getContext()).getGuessLikeFromId(goodId, type, goodsListener());
    }
}
