/*
 * Client for posting goods to chat groups and to moments. getInstance reuses one instance, and
 * each method packs its arguments into a string map and sends it to the matching Url endpoint
 * through callAsToken. A listing call fetches the groups.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

//发单（自动投放到微信群、朋友圈）服务
public class FaDanService extends UquanServiceImp {

    private static FaDanService service;

    private FaDanService(Context context) {
        super(context);
    }

    public static FaDanService getInstance(Context context) {
        // The first call creates the instance; later calls keep it and only replace its context.
        if (service == null) {
            service = new FaDanService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    // 可投放的群列表
    public void getGroupInfo(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().GETWEIXIN_GROUPLIST, params, loadListener);
    }

    /**
     * 投放到群聊
     * @param type 1 插队 2 排队
     */
    public void sendToWXGroup(String groupId, String goodsId, String goodsType, String type, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // All four values go as strings under fixed keys, passed through unchanged.
        params.put("group_id", groupId);
        params.put("goods_id", goodsId);
        params.put("goods_type", goodsType);
        params.put("type", type);
        callAsToken(Url.getInstance().SEND_TO_WINXIN_GROUP, params, loadListener);
    }

    // 投放到朋友圈
    public void sendToPyq(String goodsId, String goodsType, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the same goods keys as the group call, without a group id or queue type.
        params.put("goods_id", goodsId);
        params.put("goods_type", goodsType);
        callAsToken(Url.getInstance().SEND_TO_PYQ, params, loadListener);
    }
}
