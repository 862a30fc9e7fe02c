/*
 * Supplies the Weipinhui detail request to ShopPlatformInfoActivity, which calls loadDetail with a
 * goods id and a listener that receives the loaded detail as a HashMap.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 唯品会商品详情
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ShopWphInfoActivity extends ShopPlatformInfoActivity {

    @Override
    void loadDetail(String goodId, OnLoadListener<HashMap> listener) {
        GoodService.getInstance(this).getWeipinhui_app_detail(goodId, listener);
    }
}
