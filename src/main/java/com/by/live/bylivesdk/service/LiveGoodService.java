/*
 * Sends the goods requests used in live rooms: the room's goods list, plus detail lookups for each
 * shopping platform. Every public method builds its parameters with LiveHostService.params, which
 * drops empty values. Each then goes through send, which chooses a plain or token call based on
 * the stored TOKEN. getInstance keeps one shared object and points it at the latest context on
 * every call.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.youquanyun.network.BaseServiceImp;

import java.util.HashMap;

import static com.by.live.bylivesdk.service.LiveHostService.params;

/**
 * 直播间商品的接口：直播间的商品列表，各平台商品详情
 */
public class LiveGoodService extends BaseServiceImp {
    private static LiveGoodService service;

    private LiveGoodService(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance. Later calls only swap in the given context, so requests
     * use the context of the most recent caller.
     */
    public static LiveGoodService getInstance(Context context) {
        if (service == null) {
            service = new LiveGoodService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    //登录后带 token 请求
    private void send(String url, HashMap<String, String> params, OnLoadListener<HashMap> servicecallback) {
        // An empty stored TOKEN sends the request through call; otherwise callAsToken is used.
        // Goods therefore also load when no token is stored.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            call(url, params, servicecallback);
        } else {
            callAsToken(url, params, servicecallback);
        }
    }

    public void getLiveGoodsList(String streamId, OnLoadListener<HashMap> servicecallback) {
        send(Url.getInstance().CS_GOODS_LIST, params("stream_id", streamId), servicecallback);
    }

    //淘宝、天猫商品详情
    public void getGoodsInfoFromId(String goodId, OnLoadListener<HashMap> servicecallback) {
        send(Url.getInstance().GOODS_ITEM, params("item_id", goodId), servicecallback);
    }

    //京东等：按平台（from_id）查商品，data 为列表
    public void getmaterial_detail(String from_id, String goodId, OnLoadListener<HashMap> servicecallback) {
        // Sends two pairs, where from_id picks the platform. An empty from_id or goodId is left
        // out of the request.
        send(Url.getInstance().MATERIAL_DETAIL, params("from_id", from_id, "goods_id", goodId), servicecallback);
    }

    public void getGoods_pdd_DetailFromId(String goodId, OnLoadListener<HashMap> servicecallback) {
        send(Url.getInstance().GOODS_PDD_DETAIL, params("item_id", goodId), servicecallback);
    }

    public void getWeipinhui_detail(String goodId, OnLoadListener<HashMap> servicecallback) {
        send(Url.getInstance().WPH_GOODS_DETAIL, params("goodsId", goodId), servicecallback);
    }
}
