/*
 * Runs one Baidu location request per start call and answers a web page. Each call builds a fresh
 * LocationClient with the default options from LocationService. Its listener handles the first
 * result, detaches and stops the client, then replies. A GPS, network or offline fix saves lon,
 * lat and street to SharedPreferences before the reply; a failed fix leaves earlier saved values
 * as they were.
 */
package com.by.yuquan.app.base.baidu.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.by.yuquan.app.bean.JsResBean;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * H5 的定位：单次百度定位，位置（lon、lat、street）存入本地供同步接口读取，并回给 H5。
 * type 为 jsLocationnew 时回 JsResBean 格式，jsLocationold 时回位置 JSON，定位失败回空串
 */
public class BaiduLocationUtils_2 {

    private final Context context;

    public BaiduLocationUtils_2(Context context) {
        // The application context keeps a pending request from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public void start(final CompletionHandler<String> handler, final String type) {
        final LocationClient client = new LocationClient(context);
        client.setLocOption(LocationService.getDefaultOption());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping on the first callback gives each start at most one
                // reply.
                client.unRegisterLocationListener(this);
                client.stop();
                // A null location maps to -1, which matches none of the success types, so it
                // counts as a failure.
                int locType = location == null ? -1 : location.getLocType();
                boolean located = locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation;
                HashMap<String, String> map = new HashMap<>();
                if (located) {
                    map.put("lon", String.valueOf(location.getLongitude()));
                    map.put("lat", String.valueOf(location.getLatitude()));
                    map.put("street", location.getAddrStr() == null ? "" : location.getAddrStr());
                    for (String key : map.keySet()) {
                        SharedPreferencesUtils.put(context, key, map.get(key));
                    }
                }
                if ("jsLocationnew".equals(type)) {
                    handler.complete(located ? new JsResBean(200, map).toString() : new JsResBean(500, "定位失败", "").toString());
                } else {
                    // Any type other than jsLocationnew, null included, gets the bare map as JSON
                    // with lon, lat and street as string values.
                    handler.complete(located ? new Gson().toJson(map) : "");
                }
            }
        });
        client.start();
    }
}
