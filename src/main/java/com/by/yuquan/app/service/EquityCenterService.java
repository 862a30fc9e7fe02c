/*
 * Client for the equity center requests. One shared instance builds a string parameter map per
 * request and passes it, with an endpoint taken from Url, to callAsToken, whose listener receives
 * the reply. Requests cover the user's level info, gift categories and lists, level upgrade and
 * growth-value tasks.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

//权益中心服务
public class EquityCenterService extends UquanServiceImp {

    /**
     * One instance per process; each getInstance call after the first replaces its context with
     * the caller's.
     */
    private static EquityCenterService service;

    private EquityCenterService(Context context) {
        super(context);
    }

    public static EquityCenterService getInstance(Context context) {
        if (service == null) {
            service = new EquityCenterService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    // 用户的权益、等级与配置
    public void getEquityUserInfo(OnLoadListener<HashMap> loadListener) {
        // The request takes no parameters, but an empty map is still passed.
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_USERINFO, params, loadListener);
    }

    // 礼包商品分类
    public void getClassityData(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_CLASSITY, params, loadListener);
    }

    // 分类下的礼包
    public void getGiftListFormCid(int page, String cid, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // Converted to text, e.g. page 2 is sent as "2"; cid is sent as given.
        params.put("page", String.valueOf(page));
        params.put("cid", cid);
        callAsToken(Url.getInstance().EQUITY_GOODLIST, params, loadListener);
    }

    // 分类下的自选商品（min_id 为下一页的位置）
    public void getGoodslistFormCid(int minId, String cid, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // Converted to text the same way as page in the gift list.
        params.put("min_id", String.valueOf(minId));
        params.put("cid", cid);
        callAsToken(Url.getInstance().EQUITY_GOODZIXUAN, params, loadListener);
    }

    // 升级等级
    public void updateEquityLevel(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_UPGRADE_LEVEL, params, loadListener);
    }

    // 付费升级的礼包（top_img 顶部图片，list 礼包）
    public void getUpgradeInfo(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_UPGRADE, params, loadListener);
    }

    // 成长值升级的任务
    public void getEquityTasks(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_TASKS, params, loadListener);
    }

    // 领取已完成任务的成长值
    public void drawTaskAward(String id, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // The task id is sent under the key "id".
        params.put("id", id);
        callAsToken(Url.getInstance().EQUITY_DRAW, params, loadListener);
    }
}
