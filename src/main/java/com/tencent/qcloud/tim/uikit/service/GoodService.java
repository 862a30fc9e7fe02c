/*
 * Builds request parameter maps for goods queries (categories, recommendations, paged lists and
 * keyword searches) and sends each one through the call or callAsToken methods inherited from
 * ImBaseServiceImp, which pass the outcome on to the caller's listener. Every method except
 * getGoodCategory reads the stored TOKEN preference when it sends. An empty value picks call, and
 * any other value picks callAsToken with the same URL and map. The search methods choose the URL
 * from an integer source code, and some source branches rebuild the map from scratch. One shared
 * instance holds the Context used for preferences, the device id and failure toasts.
 */
package com.tencent.qcloud.tim.uikit.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

//商品信息服务
public class GoodService extends ImBaseServiceImp {
    /**
     * Lazily created shared instance; it keeps the Context from the first getInstance call.
     */
    private static GoodService goodservice;

    private GoodService(Context context) {
        super(context);
    }

    /**
     * Creates the instance on first use only, so the context argument of later calls is ignored.
     */
    public static GoodService getInstance(Context context) {
        if (goodservice == null) {
            goodservice = new GoodService(context);
        }
        return goodservice;
    }

    //获取品类
    public void getGoodCategory(String cid, OnLoadListener<HashMap> servicecallback) {
        // Category lookup always goes through plain call, never callAsToken, whatever TOKEN holds,
        // and cid is sent even when it is empty or null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cid", cid);
        call(Url.getInstance().CATEGORY, map, servicecallback);

    }

    //猜你喜欢
    public void getTaobao_guess_like(String type, String keyword, OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // os is fixed. type, keyword and the device id are added only when non-empty, and the
        // literal text "null" counts as no keyword.
        map.put("os", "android");
        if (!TextUtils.isEmpty(type)) {

            map.put("type", type);
        }
        if (!TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
            map.put("keyword", keyword);
        }

        if (!TextUtils.isEmpty(AppUtils.getIMEI(context))) {
            map.put("imei", AppUtils.getIMEI(context));
        }

        // The stored TOKEN is turned into text. Only an empty string selects call; any other text,
        // including "null", selects callAsToken.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            call(Url.getInstance().TAOBAO_GUESS_LIKE, map, servicecallback);
        } else {

            callAsToken(Url.getInstance().TAOBAO_GUESS_LIKE, map, servicecallback);
        }


    }

    //获取商品列表
    public void getGoodsList(final int pageCount, String cid, int sort, final OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // cid is optional, but page and sort are always sent as decimal text; for example, page 2
        // and sort 0 become "2" and "0".
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        map.put("page", String.valueOf(pageCount));
        map.put("sort", String.valueOf(sort));
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {

            call(Url.getInstance().GOODS, map, servicecallback);
        } else {
            callAsToken(Url.getInstance().GOODS, map, servicecallback);
        }
    }

    //根据关键字搜索商品
    public void searchGoods(int source, int pageCount, String sort, String cid, String keyword, String isCoupon, OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The map is filled once here. Sources 1 to 3 send it unchanged, while source 4 may clear
        // and refill it.
        map.put("page", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
            map.put("keyword", keyword);
        }
        // isCoupon is put even when it is null or empty, unlike sort, keyword and cid, which are
        // only added when non-empty.
        map.put("isCoupon", isCoupon);
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        Log.i("searchGoods", new Gson().toJson(map));

        // Source 1 and any unrecognized value use SEARCH_TAOBAO, 2 uses SEARCH_JD and 3 uses
        // SEARCH_PDD, each with the same map and the same TOKEN-based choice.
        switch (source) {
            case 1:
            default:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCH_TAOBAO, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCH_TAOBAO, map, servicecallback);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCH_JD, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCH_JD, map, servicecallback);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCH_PDD, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCH_PDD, map, servicecallback);
                }
                break;
            // Source 4 checks cid first, then keyword, then falls back to a fixed category, and
            // only one of these branches sends.
            case 4:
                if (!TextUtils.isEmpty(cid)) {
                    // With a cid, the map is cleared and only page plus from_cid set to that cid
                    // go to SEARCJ_WPH_FL, so sort, keyword and isCoupon are dropped.
                    map.clear();
                    map.put("page", String.valueOf(pageCount));
                    map.put("from_cid", cid);
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                        call(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                    } else {

                        callAsToken(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                    }

                } else if (!TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                        call(Url.getInstance().SEARCH_WPH, map, servicecallback);
                    } else {

                        callAsToken(Url.getInstance().SEARCH_WPH, map, servicecallback);
                    }
                } else {
                    // With neither a cid nor a usable keyword, only page and the fixed from_cid
                    // below are sent to SEARCJ_WPH_FL.
                    map.clear();
                    map.put("page", String.valueOf(pageCount));
                    map.put("from_cid", "wj7evz2j");
                    if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                        call(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                    } else {

                        callAsToken(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                    }
                }
                break;
        }
    }

    /**
     * Builds the same map as searchGoods but routes sources differently. With no default branch, a
     * source outside 1 to 4 sends no request and the listener is never called.
     */
    public void searchIndexGoods(int source, int pageCount, String sort, String cid, String keyword, String isCoupon, OnLoadListener<HashMap> servicecallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("isCoupon", isCoupon);
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        Log.i("searchGoods", new Gson().toJson(map));

        // Source 1 here uses GOODS rather than a search URL; sources 2 and 3 match searchGoods.
        switch (source) {
            case 1:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().GOODS, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().GOODS, map, servicecallback);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCH_JD, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCH_JD, map, servicecallback);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCH_PDD, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCH_PDD, map, servicecallback);
                }
                break;
            case 4:

                // Source 4 always drops cid, keyword, sort and isCoupon and requests the fixed
                // from_cid with only the page.
                map.clear();
                map.put("page", String.valueOf(pageCount));
                map.put("from_cid", "wj7evz2j");
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                    call(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                } else {

                    callAsToken(Url.getInstance().SEARCJ_WPH_FL, map, servicecallback);
                }


                break;
        }
    }

    //淘宝站内/全网关键词查询
    public void getTaobaoDataForm_znOrqw(boolean isQuanwang, int page, String keyword, int sort, String price_min,
                                         String price_max, String isCoupon,
                                         final OnLoadListener<HashMap> servicecallback) {
        // String.valueOf turns a null keyword or price bound into the text "null"; sort is an int,
        // so it is always a number.
        HashMap<String, String> parmas = new HashMap<>();

        parmas.put("page", String.valueOf(page));
        parmas.put("keyword", String.valueOf(keyword));
        parmas.put("sort", String.valueOf(sort));
        parmas.put("price_min", String.valueOf(price_min));
        parmas.put("price_max", String.valueOf(price_max));
        // Without a context the method returns before sending, the map built above is discarded
        // and the listener is never called.
        if (context == null) {
            return;
        }

        parmas.put("isCoupon", isCoupon);
        Log.i("searchGoods", new Gson().toJson(parmas));

        // true picks SEARCH_TAOBAO_QUANWANG and false picks SEARCH_TAOBAO_ZHANNEI, with the same
        // parameters either way.
        if (isQuanwang) {
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                call(Url.getInstance().SEARCH_TAOBAO_QUANWANG, parmas, servicecallback);
            } else {

                callAsToken(Url.getInstance().SEARCH_TAOBAO_QUANWANG, parmas, servicecallback);
            }
        } else {
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
                call(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, parmas, servicecallback);
            } else {

                callAsToken(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, parmas, servicecallback);
            }
        }

    }


}
