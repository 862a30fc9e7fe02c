/*
 * Hosts MyOrderMainFragment and, on every creation, requests the order type configuration and
 * stores it in the static ORDER_TYPES.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表页（我的订单、团队订单：MyOrderMainFragment）。
 * 从订单首页的平台入口进入时，入口先放好平台类型（ORDER_TYPE_INTO）、提示（TIP_INTO）和各平台的提示（tipMap）；
 * 从订单类型菜单进入（notmenu）时看全部平台。筛选弹窗的平台列表（ORDER_TYPES）取自后台的订单类型配置
 */
public class MyOrderMainActivity extends FragmentHostActivity {

    /**
     * These are static, so their values are shared across the process and survive between activity
     * instances; each opening sees whatever was last written.
     */
    public static Map<Integer, String> tipMap = new HashMap<>();
    public static String ORDER_TYPE_INTO = "0";
    public static String TIP_INTO = "";
    public static ArrayList<HashMap> ORDER_TYPES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With notmenu the type and tip are reset before super.onCreate, so code run during it
        // reads type "0" and an empty tip.
        if (getIntent().getBooleanExtra("notmenu", false)) {
            ORDER_TYPE_INTO = "0";
            TIP_INTO = "";
        }
        super.onCreate(savedInstanceState);
        ConfigService.getInstance(this).getOrderTypeConfig(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // ORDER_TYPES changes only when data is a list; otherwise it keeps its earlier
                // value, which is null before any success.
                if (map.get("data") instanceof ArrayList) {
                    ORDER_TYPES = (ArrayList<HashMap>) map.get("data");
                }
            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }

    @Override
    protected BaseFragment createFragment() {
        return new MyOrderMainFragment();
    }
}
