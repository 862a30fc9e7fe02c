/*
 * Chooses the goods list layout and adapter from the GOODS_DETAIL_STYLE entry of
 * AppApplication.SHOPINFO_PAGE_CONFIG. The config is read on each call, so a change affects only
 * lists built afterwards. A null config, or any value other than "2", gives the default style.
 * Also starts the automatic share flow with a fixed "2" argument.
 */
package com.by.yuquan.app.adapter.base;

import android.app.Activity;
import android.content.Context;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter1;
import com.by.yuquan.app.adapter.SearchRsultListAdapter2;
import com.by.yuquan.app.shopinfo.ShoppingDetailShareUtils;

import java.util.ArrayList;

/**
 * 商品列表的样式随后台的商品页样式（GOODS_DETAIL_STYLE）：2 为新样式，其他为默认样式
 */
public class AdapterUtils {

    private static boolean isStyle2() {
        // String.valueOf lets both an Integer 2 and a String "2" match.
        return AppApplication.SHOPINFO_PAGE_CONFIG != null
                && "2".equals(String.valueOf(AppApplication.SHOPINFO_PAGE_CONFIG.get("GOODS_DETAIL_STYLE")));
    }

    public static int getGoodListLayout() {
        return isStyle2() ? R.layout.item_shopinfo_layout_1 : R.layout.item_shopinfo_layout;
    }

    public static BaseGoodListAdapter getGoodListAdapter(Context context, ArrayList list) {
        return isStyle2() ? new SearchRsultListAdapter2(context, list) : new SearchRsultListAdapter1(context, list);
    }

    /**
     * 商品自动发单：选择微信群后排队发送
     */
    public static void startAutoShareDialog(Context context, String originId, String type) {
        // The context must be an Activity; any other Context fails the cast with a
        // ClassCastException.
        ShoppingDetailShareUtils.showShareAutoSelectGroupDialog((Activity) context, originId, type, "2");
    }
}
