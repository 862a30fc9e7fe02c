/*
 * Picks the fans page variant from the fans key of AppApplication.FANS_PAGE_CONFIG.
 * getFansFragment and getFansActivity use the same switch, so for a given config the tab fragment
 * and the standalone screen match. "1" gives FansListFragment, "2" gives MyFansListFragment, and
 * anything else gives the v3 page.
 */
package com.by.yuquan.app.myselft.fans;

import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.fans.v1.FansListActivity;
import com.by.yuquan.app.myselft.fans.v1.FansListFragment;
import com.by.yuquan.app.myselft.fans.v2.MyFansListActivity;
import com.by.yuquan.app.myselft.fans.v2.MyFansListFragment;
import com.by.yuquan.app.myselft.fans.v3.MyFanListActivity_v3;
import com.by.yuquan.app.myselft.fans.v3.MyFansListFragment_v3;

/**
 * 粉丝（团队）页面的样式，由后台配置 style-user-config 的 fans 决定：1 粉丝列表，2 专属团队，其他为我的粉丝
 */
public class FansStyleUtils {

    private static String getStyle() {
        // A null config yields "" and a missing key yields "null", and both fall to the default. A
        // numeric 2 becomes "2" and matches, but 2.0 becomes "2.0" and does not.
        return AppApplication.FANS_PAGE_CONFIG == null ? "" : String.valueOf(AppApplication.FANS_PAGE_CONFIG.get("fans"));
    }

    public static BaseFragment getFansFragment() {
        switch (getStyle()) {
            case "1":
                return new FansListFragment();
            case "2":
                return new MyFansListFragment();
            default:
                return new MyFansListFragment_v3();
        }
    }

    public static Intent getFansActivity(Context context) {
        switch (getStyle()) {
            case "1":
                return new Intent(context, FansListActivity.class);
            case "2":
                return new Intent(context, MyFansListActivity.class);
            default:
                return new Intent(context, MyFanListActivity_v3.class);
        }
    }
}
