/*
 * Fetches the configuration of all super entrances through one shared instance. Unlike the other
 * services here, it sends through call, not callAsToken.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

//超级入口（超级大牌等）服务
public class SuperService extends UquanServiceImp {

    private static SuperService service;

    private SuperService(Context context) {
        super(context);
    }

    public static SuperService getInstance(Context context) {
        if (service == null) {
            service = new SuperService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    // 获取全部超级入口配置
    public void getBrandListAll(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // No parameters, and the request is sent without callAsToken.
        call(Url.getInstance().Brand_All, params, loadListener);
    }
}
