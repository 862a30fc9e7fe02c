/*
 * Wraps the live room, host and replay requests. Each method sends a fixed URL from Url plus a
 * small parameter map through callAsToken, and the answer goes to the given OnLoadListener.
 * LiveGoodService also uses params, so changing its empty-value rule changes both services. Like
 * the goods service, it is created lazily once and its context is replaced on every getInstance
 * call.
 */
package com.by.live.bylivesdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.youquanyun.network.BaseServiceImp;

import java.util.HashMap;

/**
 * 直播间、主播和直播回放的接口（观众端 live/…，主播端 live-host/…），都需要登录
 */
public class LiveHostService extends BaseServiceImp {
    private static LiveHostService service;

    private LiveHostService(Context context) {
        super(context);
    }

    public static LiveHostService getInstance(Context context) {
        if (service == null) {
            service = new LiveHostService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    //键值对参数，值为空的不传
    static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (!TextUtils.isEmpty(kv[i + 1])) {
                map.put(kv[i], kv[i + 1]);
            }
        }
        return map;
    }

    //正在直播的直播间（uid 为空时是全部主播的）
    public void getLiveList(String uid, OnLoadListener<HashMap> servicecallback) {
        // With no uid the map is empty, which by the note above lists every host's rooms.
        callAsToken(Url.getInstance().GET_LIVE_LIST, params("uid", uid), servicecallback);
    }

    public void getHostList(OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().HOST_LIST, params(), servicecallback);
    }

    //主播的直播回放（uid 为空时是全部主播的）
    public void getVideoList(String uid, OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().CS_VIDEO_LIST, params("uid", uid), servicecallback);
    }

    //自己（主播）的直播回放
    public void getHostVideoList(OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().VIDEO_LIST, params(), servicecallback);
    }

    //回放的播放地址和讲解过的商品；livetype 为 0 是主播看自己的回放
    public void getVideoUrl(String videoId, String uid, String livetype, OnLoadListener<HashMap> servicecallback) {
        // Only the exact string "0" picks GET_VIDEO_URL; null, "1" or any other value picks
        // CS_GET_VIDEO_URL. An empty uid is dropped from the parameters.
        String url = "0".equals(livetype) ? Url.getInstance().GET_VIDEO_URL : Url.getInstance().CS_GET_VIDEO_URL;
        callAsToken(url, params("id", videoId, "uid", uid), servicecallback);
    }

    public void intoLive(String streamId, OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().CS_INTO_LIVE, params("stream_id", streamId), servicecallback);
    }

    public void leaveLive(String streamId, OnLoadListener<HashMap> servicecallback) {
        // LivePlayerActivity calls this from onDestroy with a null listener.
        callAsToken(Url.getInstance().CS_LEAVE_LIVE, params("stream_id", streamId), servicecallback);
    }

    //直播间的在线用户
    public void getOnlineUserList(String streamId, OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().ONLINE_USER_LIST, params("stream_id", streamId), servicecallback);
    }

    //主播设置正在讲解的商品：type 1 讲解，0 取消讲解
    public void setCurrentGood(String goodsId, String type, OnLoadListener<HashMap> servicecallback) {
        // An empty type would be dropped by params rather than sent as an empty value.
        callAsToken(Url.getInstance().SET_CURRENT_GOODS, params("goods_id", goodsId, "type", type), servicecallback);
    }

    //主播删除自己的一个回放
    public void delRecordFile(String id, OnLoadListener<HashMap> servicecallback) {
        callAsToken(Url.getInstance().DEL_RECORD_FILE, params("id", id), servicecallback);
    }
}
