/*
 * Holds the shared Baidu location options: bd09ll coordinates, address lookup, GPS allowed and a
 * scan span of 0 for one fix per start. BaiduLocationUtils_2 reuses getDefaultOption for its own
 * clients.
 */
package com.by.yuquan.app.base.baidu.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 应用级的百度定位客户端：百度经纬度（bd09ll）、带地址、单次定位
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultOption());
    }

    public static LocationClientOption getDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }
}
