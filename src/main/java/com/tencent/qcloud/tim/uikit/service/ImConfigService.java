/*
 * Fetches IM and base configuration through one shared instance, sending an empty parameter map
 * through plain call, never callAsToken, so results and failures go through ImBaseServiceImp's
 * null filtering and toasts.
 */
package com.tencent.qcloud.tim.uikit.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ImConfigService extends ImBaseServiceImp {

    private static ImConfigService service;

    private ImConfigService(Context context) {
        super(context);
    }

    /**
     * Lazy creation; the Context from the first call is kept and later ones are ignored.
     */
    public static ImConfigService getInstance(Context context) {
        if (service == null) {
            service = new ImConfigService(context);
        }
        return service;
    }
    /*
     * IM 配置获取
     * */
    public void getTalkSetting(OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();

        call(Url.getInstance().BASE_INFO, map, servicecallback);
    }
    /*
    * 获取基本配置
    * */
    public void getBaseSetting(OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();

        call(Url.getInstance().BASE_SETTING, map, servicecallback);
    }
}
