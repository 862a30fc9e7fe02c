/*
 * Client for the marketing material requests. Both requests go through callTokenIfAny, which picks
 * the token-carrying request only when a token is stored. Empty or "null" category ids are left
 * out of the list request.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

//营销圈素材服务
public class MateridlService extends UquanServiceImp {

    private static MateridlService service;

    private MateridlService(Context context) {
        super(context);
    }

    public static MateridlService getInstance(Context context) {
        if (service == null) {
            service = new MateridlService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    /**
     * 素材列表
     * @param pid 一级分类
     * @param cid 二级分类
     */
    public void getMaterialList(int page, String pid, String cid, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // A pid that is empty or the literal text "null" is left out, e.g. pid "null" with cid
        // "12" sends only page and cid.
        if (!TextUtils.isEmpty(pid) && !"null".equals(pid))
            params.put("pid", pid);
        if (!TextUtils.isEmpty(cid) && !"null".equals(cid))
            params.put("cid", cid);
        // Users without a stored token can still load material, because the plain call is used
        // then.
        callTokenIfAny(Url.getInstance().MATERIAL_DATA, params, loadListener);
    }

    /**
     * 素材的评论（分享文案）内容
     * @param id      素材id
     * @param goodsId 素材里的商品id
     * @param type    素材标签
     */
    public void getMaterialContent(String id, String goodsId, String type, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("goods_id", goodsId);
        params.put("type", type);
        callTokenIfAny(Url.getInstance().MATERIAL_GET_CONTENT, params, loadListener);
    }

    /**
     * Reads TOKEN on every call, so the choice follows login and logout without any other state.
     * An empty value selects call; anything else selects callAsToken.
     */
    private void callTokenIfAny(String url, HashMap<String, String> params, OnLoadListener<HashMap> loadListener) {
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            call(url, params, loadListener);
        } else {
            callAsToken(url, params, loadListener);
        }
    }
}
