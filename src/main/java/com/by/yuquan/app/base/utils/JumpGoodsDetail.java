/*
 * Singleton that opens the detail activity matching a numeric source type and passes the goods map
 * as the extra "good".
 */
package com.by.yuquan.app.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopKaoLaInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopSuNingInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.ShopWphInfoActivity;

import java.util.HashMap;

/**
 * 按商品来源打开对应的商品详情页，商品数据以 "good" 传过去
 */
public class JumpGoodsDetail {

    private static JumpGoodsDetail instance;
    private Context context;

    public static synchronized JumpGoodsDetail getInstance(Context context) {
        if (instance == null) {
            instance = new JumpGoodsDetail();
        }
        // Replaced on every getInstance call, so the context of the latest caller is the one used.
        instance.context = context;
        return instance;
    }

    /**
     * @param type 11 淘宝、12 天猫、21 京东、31 拼多多、41 唯品会、51 考拉、61 苏宁
     */
    public void toGoodsdetailPage(HashMap good, int type) {
        Class<?> page;
        switch (type) {
            case 21:
                page = ShopJingDongInfoactivity.class;
                break;
            case 31:
                page = ShopPddInfoactivity.class;
                break;
            case 41:
                page = ShopWphInfoActivity.class;
                break;
            case 51:
                page = ShopKaoLaInfoactivity.class;
                break;
            case 61:
                page = ShopSuNingInfoactivity.class;
                break;
            // Types 11 and 12 and any code not listed, 0 included, all open the Taobao page.
            default:
                page = ShopTaobaoInfoactivity.class;
                break;
        }
        Intent intent = new Intent(context, page);
        // HashMap is Serializable, so the map is passed through putExtra(String, Serializable).
        intent.putExtra("good", good);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
