/*
 * Builds request parameters for goods listing, search, detail, sharing, collection and shop
 * queries, and hands each set to request helpers inherited from UquanServiceImp; results come back
 * through an OnLoadListener of HashMap. Most methods read the TOKEN entry from SharedPreferences
 * through the held context. When it is empty they send through call or callNoToast, and otherwise
 * through callAsToken or callAsTokenNoToast. A few methods need a token and simply return without
 * one, so their listener is never invoked. One method fetches a raw URL through HttpUitl and trims
 * the body before parsing it, and the share-image methods build a query URL by hand, with one of
 * them downloading the bitmap on a new thread.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.youquanyun.network.HttpUitl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GoodService extends UquanServiceImp{
    /**
     * The single shared instance. It is created lazily by getInstance and kept for the life of the
     * process, so every caller shares the same context field.
     */
    private static GoodService goodservice;

    /**
     * Private so that instances can only be obtained through getInstance.
     */
    private GoodService(Context context) {
        super(context);
    }

    /**
     * Returns the shared instance. A non-null context on a later call replaces the stored one,
     * while a null context leaves it unchanged. Example: getInstance(A) creates the instance
     * holding A; getInstance(B) switches it to B; getInstance(null) still returns the instance
     * holding B. If the very first call passes null, the instance is built with a null context,
     * and the TOKEN lookups depend on that context.
     */
    public static GoodService getInstance(Context context){
        if (goodservice != null && context != null){
            goodservice.setContext(context);
        }
        if (goodservice == null){
            goodservice = new GoodService(context);
        }
        return goodservice;
    }

    /**
     * Sends super_category under the key "type" to CHANNEL. It always uses call, whatever the
     * stored token is.
     */
    public void getGoodChannel(String super_category, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",super_category);
        call(Url.getInstance().CHANNEL, params, onLoadListener);
    }

    /**
     * Sends category under the key "cid" to CATEGORY, always through call.
     */
    public void getGoodCategory(String category, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("cid",category);
        call(Url.getInstance().CATEGORY, params, onLoadListener);
    }

    /**
     * No parameters are needed, so an empty map is passed to SEARCH_HOT.
     */
    public void getSearchHot( OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().SEARCH_HOT, params, onLoadListener);
    }

    /**
     * The page number is converted to text because every parameter map holds only strings.
     */
    public void getSearchHotFromPage(int page,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        call(Url.getInstance().SEARCH_HOT_PAGE, params, onLoadListener);
    }

    /**
     * Lists goods by a type string and page. The map is logged as JSON before the token check
     * decides between call and callAsToken on the GOODS endpoint.
     */
    public void getGoodsList(int page,String parameter, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",parameter);
        params.put("page",String.valueOf(page));
        Log.i("GOODLIST","===="+new Gson().toJson(params));
        String token = "";
        // The stored value is read with an empty-string default and turned into text.
        // TextUtils.isEmpty on that text then chooses the route, so an empty token means the
        // request goes through call. The same pattern repeats in the methods below.
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS, params, onLoadListener);
        }
    }

    /**
     * Fetches a page of HOME_RECOMMENDLIST. The only parameter is page, and the token decides
     * between call and callAsToken.
     */
    public void getHomeRecommendList(int page,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().HOME_RECOMMENDLIST, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().HOME_RECOMMENDLIST, params, onLoadListener);
        }
    }

    /**
     * "os" is always "android". The type, keyword and imei keys are added only when they carry a
     * value, so the server sees no key at all for missing inputs.
     */
    public void getTaobao_guess_like(String type,String keyword, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("os","android");
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // A keyword that is the literal text "null" is treated like an empty one and left out.
        if (!TextUtils.isEmpty(keyword)&&!"null".equals(keyword)) {
            params.put("keyword", keyword);
        }
        //手机唯一标识
        if (!TextUtils.isEmpty(AppUtils.getIMEI(context))) {
            // getIMEI is called once for the check and again for the value. Only a non-empty
            // result reaches the map.
            params.put("imei", AppUtils.getIMEI(context));
        }
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().TAOBAO_GUESS_LIKE, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().TAOBAO_GUESS_LIKE, params, onLoadListener);
        }
    }

    /**
     * The url argument is sent under the key "id", not "url".
     */
    public void getTaobaoActivity(String url, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("id",url);
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().TAOBAO_ACTIVITY, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().TAOBAO_ACTIVITY, params, onLoadListener);
        }
    }

    /**
     * page arrives as a string and is passed through unchanged, unlike the int-based methods.
     */
    public void getMiaoshaGoodsList(String hour_type,String page, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("hour_type",hour_type);
        params.put("page",page);
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS_NEW, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS_NEW, params, onLoadListener);
        }
    }

    /**
     * The id argument is what goes out as "page". Platform, apiplatform and type are put even when
     * null.
     */
    public void getActivityGoods(int id,String platform,String apiplatform,String type, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("platform",platform);
        params.put("apiplatform",apiplatform);
        params.put("type",type);
        params.put("page",String.valueOf(id));
        Log.i("LoginService","----------------"+new Gson().toJson(params));
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().ACTIVITY_GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().ACTIVITY_GOODS, params, onLoadListener);
        }

    }


    /**
     *
     * @param page
     * @param cid        :分类id
     * @param sort        :排序方式
     * @param onLoadListener
     */
    public void getGoodsList(int page,String cid,int sort, OnLoadListener<HashMap> onLoadListener){
        // cid is optional and is left out when empty. Page and sort are always sent, with sort
        // converted from its int value.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cid))
            params.put("cid",cid);
        params.put("page",String.valueOf(page));
        params.put("sort",String.valueOf(sort));

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS, params, onLoadListener);
        }
    }

    /**
     * Always goes through callAsToken, with no check on whether a token is stored.
     */
    public void getRealUrl(String url,String model, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        // The model argument is sent under the key "data".
        params.put("url",url);
        //平台标识
        params.put("data",model);
        callAsToken(Url.getInstance().GET_REAL_URL, params, onLoadListener);
    }

    /**
     * 获取抖货数据
     * @param page
     * @param cid
     * @param sort
     * @param onLoadListener
     */
    public void getDouquanGoodsList(String page,String cid,int sort, OnLoadListener<HashMap> onLoadListener){
        // cid is sent as "cat_id". The token test is written the other way round from the other
        // methods, but the routing is the same: a non-empty token goes through callAsToken.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",page);
        params.put("cat_id",cid);
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!TextUtils.isEmpty(token)){
            callAsToken(Url.getInstance().DOU_HUOS, params, onLoadListener);
        }else {
            call(Url.getInstance().DOU_HUOS, params, onLoadListener);
        }

    }

    /**
     * 获取抖货的标签信息
     * @param onLoadListener
     */
    public void getDouquanTitleList(OnLoadListener<HashMap> onLoadListener){
        // An empty map is sent to DOU_LIST through call, regardless of the token.
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().DOU_LIST, params, onLoadListener);

    }

    /**
     *
     * @param page     页码
     * @param item_id  搜索关键词
     * @param cid      商品分类
     * @param sort     排序规则
     * @param onLoadListener
     */
    public void getHao_keyword_items(int page,String item_id,String cid,String sort, OnLoadListener<HashMap> onLoadListener){
        // Page is always present. cid and sort are added only when non-empty. item_id is sent
        // under the key "keyword" and is left out when it is empty or the text "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));

        if (!TextUtils.isEmpty(cid))
            params.put("cid",cid);

        if (!TextUtils.isEmpty(sort))
            params.put("sort",String.valueOf(sort));

        if (!TextUtils.isEmpty(item_id)&&!"null".equals(item_id))
            params.put("keyword",item_id);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().HAO_KEYWORD_ITEMS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().HAO_KEYWORD_ITEMS, params, onLoadListener);
        }
    }

    /**
     *
     * @param id
     * @param cid
     * @param sort
     * @param item_id  搜索关键词
     * @param onLoadListener
     */
    public void getGoodsList(int id, String cid, String sort,String type,String item_id, OnLoadListener<HashMap> onLoadListener){
        // The id argument becomes "page". cid and sort are skipped when empty, item_id becomes
        // "keyword" unless it is empty or "null", and type is skipped only when empty, so a "null"
        // type is still sent here.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(id));
        if (!TextUtils.isEmpty(cid))
            params.put("cid",cid);

        if (!TextUtils.isEmpty(sort))
            params.put("sort",String.valueOf(sort));

        if (!TextUtils.isEmpty(item_id)&&!"null".equals(item_id))
            params.put("keyword",item_id);

        if (!TextUtils.isEmpty(type))
        params.put("type",String.valueOf(type));

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS, params, onLoadListener);
        }
    }

    /**
     * This widest GOODS overload also filters a "null" type. It sends pid as "second_cid" when
     * non-empty, then logs the final map before routing.
     */
    public void getGoodsList(int page, String cid, String sort, String type, String item_id, String pid, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        if (!TextUtils.isEmpty(cid))
            params.put("cid",cid);

        if (!TextUtils.isEmpty(sort))
            params.put("sort",String.valueOf(sort));

        if (!TextUtils.isEmpty(item_id)&&!"null".equals(item_id))
            params.put("keyword",item_id);

        if (!TextUtils.isEmpty(type)&&!"null".equals(type))
            params.put("type",String.valueOf(type));

        if (!TextUtils.isEmpty(pid))
            params.put("second_cid",pid);

        Log.i("GOODLIST","---------"+new Gson().toJson(params));
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS, params, onLoadListener);
        }
    }

    /**
     *
     * @param type     商品平台: 1-淘宝 2-京东 3-拼多多 4-唯品会
     * @param page    页数
     * @param sort    排序方式
     * @param cid     分类id
     * @param keyword 搜索关键词
     * @param onLoadListener
     */
    public void searchGoods(int type,int page,String sort,String cid,String keyword,String isCoupon, OnLoadListener<HashMap> onLoadListener){
        // Sort, keyword and cid are optional, while page is always sent. The type argument picks
        // the search endpoint in the switch below.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        if (!TextUtils.isEmpty(sort)){
            params.put("sort",sort);
        }
        if (!TextUtils.isEmpty(keyword)&&!"null".equals(keyword)) {
            params.put("keyword", keyword);
        }
        // isCoupon is put unconditionally, so a null argument still adds the key.
        params.put("isCoupon", isCoupon);

        if (!TextUtils.isEmpty(cid))
            params.put("cid",cid);
        Log.i("searchGoods",new Gson().toJson(params));
        String token = "";
        // Types 1, 2 and 3 map to SEARCH_TAOBAO, SEARCH_JD and SEARCH_PDD. Type 4 has its own
        // branching, and any other value falls to the default branch.
        switch (type) {
            case 1:
                token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                if (TextUtils.isEmpty(token)) {
                    call(Url.getInstance().SEARCH_TAOBAO, params, onLoadListener);
                } else {
                    callAsToken(Url.getInstance().SEARCH_TAOBAO, params, onLoadListener);
                }
                break;
            case 2:
                token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                if (TextUtils.isEmpty(token)) {
                    call(Url.getInstance().SEARCH_JD, params, onLoadListener);
                } else {
                    callAsToken(Url.getInstance().SEARCH_JD, params, onLoadListener);
                }
                break;
            case 3:
                token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                if (TextUtils.isEmpty(token)) {
                    call(Url.getInstance().SEARCH_PDD, params, onLoadListener);
                } else {
                    callAsToken(Url.getInstance().SEARCH_PDD, params, onLoadListener);
                }
                break;
            case 4:
                // For type 4 with a cid, the map is rebuilt so that only page and from_cid go to
                // SEARCJ_WPH_FL. Sort, keyword and isCoupon are dropped. Without a cid, the full
                // map goes to SEARCH_WPH.
                if (!TextUtils.isEmpty(cid)) {
                    params.clear();
                    params.put("page", String.valueOf(page));
                    params.put("from_cid", cid);
                    token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        call(Url.getInstance().SEARCJ_WPH_FL, params, onLoadListener);
                    } else {
                        callAsToken(Url.getInstance().SEARCJ_WPH_FL, params, onLoadListener);
                    }
                } else {
                    token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        call(Url.getInstance().SEARCH_WPH, params, onLoadListener);
                    } else {
                        callAsToken(Url.getInstance().SEARCH_WPH, params, onLoadListener);
                    }
                }
                break;
            // Any unlisted type, for example 0 or 7, is routed exactly like type 1.
            default:
                token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                if (TextUtils.isEmpty(token)) {
                    call(Url.getInstance().SEARCH_TAOBAO, params, onLoadListener);
                } else {
                    callAsToken(Url.getInstance().SEARCH_TAOBAO, params, onLoadListener);
                }
                break;
        }

    }

    /**
     *
     * @param isQuanwang  是否是全网 true 全网
     * @param page
     * @param keyword    关键词
     * @param sort       排序方式
     * @param priceMin  最低价
     * @param priceMax  最高价
     * @param onLoadListener
     */
    public void getTaobaoDataForm_znOrqw(boolean isQuanwang, int page, String keyword, int sort, String priceMin, String priceMax, String isCoupon, OnLoadListener<HashMap> onLoadListener){
        // Every value goes through String.valueOf, so a null keyword, priceMin or priceMax is sent
        // as the text "null" rather than being omitted. isQuanwang picks SEARCH_TAOBAO_QUANWANG
        // when true and SEARCH_TAOBAO_ZHANNEI when false.
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("keyword", String.valueOf(keyword));
        params.put("sort", String.valueOf(sort));
        params.put("price_min", String.valueOf(priceMin));
        // With no context the method returns before any request, so the listener receives neither
        // success nor fail. The partly filled map is discarded.
        if(context == null){return;}
        params.put("price_max", String.valueOf(priceMax));
        params.put("isCoupon", isCoupon);
        Log.i("searchGoods",new Gson().toJson(params));
        String token = "";
        if (isQuanwang){
            token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                call(Url.getInstance().SEARCH_TAOBAO_QUANWANG, params, onLoadListener);
            } else {
                callAsToken(Url.getInstance().SEARCH_TAOBAO_QUANWANG, params, onLoadListener);
            }
        }else {
            token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                call(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, params, onLoadListener);
            } else {
                callAsToken(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, params, onLoadListener);
            }
        }

    }

    /**
     * Page, type and sort all come from String.valueOf, so null parameter or orderType arguments
     * are sent as "null". All three keys are always present.
     */
    public void getZixuanGoodsList(int id, String parameter, String orderType, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(id));
        params.put("type",String.valueOf(parameter));
        params.put("sort",String.valueOf(orderType));
        // Only the page id is logged here, not the whole parameter map.
        Log.i("GOODLIST","=========="+new Gson().toJson(id));
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS, params, onLoadListener);
        }
    }

    /**
     * Looks an item up by id under "item_id". getGoodsInfoFromUrl uses the same GOODS_ITEM
     * endpoint with "item_url" instead.
     */
    public void getGoodsInfoFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS_ITEM, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS_ITEM, params, onLoadListener);
        }
    }

    /**
     * The goods id is sent under the key "id" to DGOODS_DETAIL.
     */
    public void getDgoodsInfoFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("id",goodId);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().DGOODS_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().DGOODS_DETAIL, params, onLoadListener);
        }
    }

    /**
     * The goods id is sent as "origin_id" to GOODS_BARRAGE.
     */
    public void getShopbobao(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("origin_id",goodId);
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS_BARRAGE, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS_BARRAGE, params, onLoadListener);
        }
    }

    /**
     * Sends the URL under "item_url" to the same GOODS_ITEM endpoint that getGoodsInfoFromId uses.
     */
    public void getGoodsInfoFromUrl(String url, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_url",url);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GOODS_ITEM, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GOODS_ITEM, params, onLoadListener);
        }
    }

    /**
     * Bypasses the parent helpers and issues a plain HttpUitl.get with an empty map. The raw body
     * is then parsed here instead of by the shared handling.
     */
    public void getTb_PlDataInfo(String url, OnLoadListener<HashMap> onLoadListener){
        HttpUitl.get(url, new HashMap(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure gives the listener an empty map, so fail handlers cannot
                // read any error details from it.
                HashMap map= new HashMap();
                onLoadListener.fail(map);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in string1 for both the length
                // check and the trim.
                String string1 = response.body().string();
                // At least 12 characters are needed because the trim removes the first 11 and the
                // last one. Example: a body of length 20 keeps characters 11 through 18, which is
                // 8 characters. A body of length 12 leaves an empty string, which then goes to the
                // parser.
                if (string1 == null || string1.length() < 12) {
                    onLoadListener.fail(new HashMap());
                    return;
                }
                // 去掉响应外层的包裹
                String data = string1.substring(11, string1.length()-1);
                HashMap map;
                try {
                    // Both a parse error and a result that is not a HashMap end up in the catch,
                    // since it catches Exception. Either way the listener gets fail with an empty
                    // map.
                    map = (HashMap) JsonUtils.stringToJsonObject(data);
                } catch (Exception e) {
                    onLoadListener.fail(new HashMap());
                    return;
                }
                onLoadListener.success(map);
            }
        });
    }

    /**
     * Uses the NoToast helpers for GOODS_TB_DETAIL, in both the token and no-token cases.
     */
    public void getGoodsDetailFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            callNoToast(Url.getInstance().GOODS_TB_DETAIL, params, onLoadListener);
        }else {
            callAsTokenNoToast(Url.getInstance().GOODS_TB_DETAIL, params, onLoadListener);
        }
    }

    /**
     * A direct pass-through to callGetAllToString with the caller's full URL. No parameters are
     * added.
     */
    public void getInfoFromUrlToString(String url, OnLoadListener<HashMap> onLoadListener){
        callGetAllToString(url, onLoadListener);
    }


    /**
     * Nine fields are copied into the map unfiltered, so null arguments still add keys. Without a
     * stored token nothing is sent and the listener is never called.
     */
    public void getTaoBaoGoodsShare(String goodsid, String type, String title, String price, String zk_price, String commission_money, String coupon_url, String pwd, String desc, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("title", title);
        params.put("price", price);
        params.put("zk_price", zk_price);
        params.put("commission_money", commission_money);
        params.put("coupon_url", coupon_url);
        params.put("pwd", pwd);
        params.put("desc", desc);
        params.put("goodsid", goodsid);
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!TextUtils.isEmpty(token))
            callAsToken(Url.getInstance().TAOBAO_GOODS_SHARE, params, onLoadListener);
    }
    /**
     * Sends item_id and shopname to GOODS_TB_DETALL_NEW through the NoToast helpers.
     */
    public void getTaobaoGoodsDetailUrlInfo(String goodId, String shopname, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);
        params.put("shopname",shopname);
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            callNoToast(Url.getInstance().GOODS_TB_DETALL_NEW, params, onLoadListener);
        }else {
            callAsTokenNoToast(Url.getInstance().GOODS_TB_DETALL_NEW, params, onLoadListener);
        }
    }

    /**
     * The same one-key map is built in each branch, so only the helper differs between a stored
     * token and none.
     */
    public void getGoods_jd_DetailFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callNoToast(Url.getInstance().GOODS_JD_DETAIL, params, onLoadListener);
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_JD_DETAIL, params, onLoadListener);
        }

    }

    /**
     * Same shape as the detail lookup above, but it targets GOODS_JD_NEW_DETAIL.
     */
    public void getGoods_jd_new_DetailFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callNoToast(Url.getInstance().GOODS_JD_NEW_DETAIL, params, onLoadListener);
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_JD_NEW_DETAIL, params, onLoadListener);
        }

    }

    /**
     * Uses callNoToast without a token but plain callAsToken with one, so the two routes differ in
     * more than the token.
     */
    public void getmaterial_detail(String from_id,String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("from_id",from_id);
        params.put("goods_id",goodId);
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            callNoToast(Url.getInstance().MATERIAL_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().MATERIAL_DETAIL, params, onLoadListener);
        }
    }

    /**
     * Still callable even though it is deprecated. It sends the id under "goodsId" and routes like
     * getmaterial_detail, with callNoToast when there is no token and callAsToken when there is
     * one.
     */
    @Deprecated
    public void getWeipinhui_detail(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId",goodId);

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            callNoToast(Url.getInstance().WPH_GOODS_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().WPH_GOODS_DETAIL, params, onLoadListener);
        }
    }
    /**
     * Sends the id as "item_id" to WPH_GOODS_APP_DETAIL through call or callAsToken.
     */
    public void getWeipinhui_app_detail(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().WPH_GOODS_APP_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().WPH_GOODS_APP_DETAIL, params, onLoadListener);
        }
    }

    /**
     * Sends the id as "item_id" to KAOLA_GOODS_DETAIL, with the usual token routing.
     */
    public void getKaolaDetail(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().KAOLA_GOODS_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().KAOLA_GOODS_DETAIL, params, onLoadListener);
        }

    }
    /**
     * Sends the id as "item_id" to SUNNING_GOODS_DETAIL, with the usual token routing.
     */
    public void getSunningDetail(String goodId, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().SUNNING_GOODS_DETAIL, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().SUNNING_GOODS_DETAIL, params, onLoadListener);
        }
    }

    /**
     * The tkl text is sent under "item_id" along with the numeric type as text. It is sent only
     * when a token is stored; otherwise the listener is never invoked.
     */
    public void getTklDetail(int type, String tkl, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",String.valueOf(type));
        params.put("item_id",tkl);
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!TextUtils.isEmpty(token)){
            callAsToken(Url.getInstance().TKL_DETAIL, params, onLoadListener);
        }
    }

    /**
     * Returns immediately without a token, so the listener gets no callback. jd_url is added as
     * "coupon_url" only when non-empty.
     */
    public void getJdUri(String goodId,String jd_url, OnLoadListener<HashMap> onLoadListener){
        String token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token))return;
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",goodId);
        if (!TextUtils.isEmpty(jd_url))
            params.put("coupon_url",jd_url);
        callAsToken(Url.getInstance().JD_PROMOTION_URL, params, onLoadListener);
    }

    /**
     * Routes to GOODS_PDD_DETAIL through callAsTokenNoToast when a token exists and callNoToast
     * otherwise, with the same one-key map in both branches.
     */
    public void getGoods_pdd_DetailFromId(String goodId, OnLoadListener<HashMap> onLoadListener){
        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (!TextUtils.isEmpty(token)){
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_PDD_DETAIL, params, onLoadListener);
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id",goodId);
            callNoToast(Url.getInstance().GOODS_PDD_DETAIL, params, onLoadListener);
        }
    }

    /**
     * Always uses call, whatever the token state.
     */
    public void get_jd_ShopNameFromId(String id, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id",id);
        call(Url.getInstance().GOODS_JD_SHOPNAME, params, onLoadListener);
    }

    /**
     * Sends an empty map through callAsToken whether or not a token is stored.
     */
    public void getRankingList(OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().RANKING_LIST, params, onLoadListener);
    }

    /**
     * The goods id is always sent as "id". type is added unless it is empty or the text "null".
     */
    public void getGuessLikeFromId(String goodId, String type, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goodId);
        if (!TextUtils.isEmpty(type)&&!"null".equals(type)) {
            params.put("type", type);
        }

        String token = "";
        token = String.valueOf(SharedPreferencesUtils.get(context,"TOKEN",""));
        if (TextUtils.isEmpty(token)){
            call(Url.getInstance().GUESS_LIKE, params, onLoadListener);
        }else {
            callAsToken(Url.getInstance().GUESS_LIKE, params, onLoadListener);
        }
    }

    /**
     * Builds the SHARE_IAMGE query URL from the goods fields, then downloads and decodes the image
     * on a new thread. The result is delivered through callBack rather than an OnLoadListener.
     */
    public void getShareIamge(String num_iid, String item_url, String type, String title, String thumb, String coupon_money, String coupon_price, String origin_price, String uid, String sell_num, LoadImageCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        params.put("item_url", item_url);
        params.put("type", type);
        params.put("title", title);
        params.put("thumb", thumb);
        params.put("coupon_money", coupon_money);
        params.put("coupon_price", coupon_price);
        params.put("origin_price", origin_price);
        params.put("uid", uid);
        // A missing or "null" sell count is sent as "0", so sell_num is always present.
        if (!TextUtils.isEmpty(sell_num)&&!"null".equals(sell_num)) {
            params.put("sell_num", String.valueOf(sell_num));
        }else {
            params.put("sell_num", String.valueOf("0"));
        }
        StringBuffer url = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        // Starting the query with "1=1" lets every real parameter be appended with a leading "&"
        // and no first-item special case. Example: url?1=1&type=2&uid=5.
        url.append("?1=1");
        // HashMap iteration order is not fixed, so the parameter order in the URL can vary between
        // runs. Each value is URL-encoded through encodeValue.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append("&");
            url.append(entry.getKey());
            url.append("=");
            url.append(encodeValue(entry.getValue()));
        }
        Log.i("HttpUitl",""+url.toString());
        String image_url=url.toString();
        // The anonymous Thread is used only as a Runnable and is wrapped in a second Thread that
        // is started below. run therefore executes off the calling thread.
        Runnable r = new Thread(){
            @Override
            public void run() {
                super.run();
                Bitmap bitmap=null;

                URL url = null;
                try {
                    url = new URL(image_url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    is = conn.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // decodeStream returns null when the bytes cannot be decoded, so the callback may
                // receive a null bitmap.
                bitmap = BitmapFactory.decodeStream(is);

                // The callback runs on the worker thread. Callers must move to the main thread
                // before touching views.
                callBack.callback(bitmap);
            }
        };
        new Thread(r).start();
    }

    /**
     * Receives the bitmap downloaded by the async getShareIamge overload.
     */
    public interface LoadImageCallBack {
        void callback(Bitmap bitmap);
    }

    /**
     * Encodes a query value as UTF-8 form text, for example "a b&c" becomes "a+b%26c". A null
     * value is written as the literal text "null". If the encoding were unsupported, the raw value
     * would be returned.
     */
    private static String encodeValue(String value) {
        if (value == null) return "null";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * This overload does no network work. It only returns the assembled URL, adding "discount"
     * when commissionRate is neither empty nor the text "null".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getShareIamge(String num_iid, String item_url, String type, String title, String thumb, String coupon_money, String coupon_price, String origin_price, String uid, String commissionRate, String sellNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        params.put("item_url", item_url);
        params.put("type", type);
        params.put("title", title);
        params.put("thumb", thumb);
        params.put("coupon_money", coupon_money);
        params.put("coupon_price", coupon_price);
        params.put("origin_price", origin_price);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(sellNum)&&!"null".equals(sellNum)) {
            params.put("sell_num", String.valueOf(sellNum));
        }else {
            params.put("sell_num", String.valueOf("0"));
        }
        if (!TextUtils.isEmpty(commissionRate)&&!"null".equals(commissionRate))
        params.put("discount", commissionRate);
        Log.i("sell_num","============="+sellNum);
        StringBuffer url = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        url.append("?1=1");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append("&");
            url.append(entry.getKey());
            url.append("=");
            url.append(encodeValue(entry.getValue()));
        }
        return url.toString();
    }

    /**
     * The same URL as the overload above, plus a fixed "channel" set to "material".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getShareIamgeMaterial(String num_iid, String item_url, String type, String title, String thumb,String coupon_money,String coupon_price,String origin_price,String uid,String commissionRate,String sellNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        params.put("item_url", item_url);
        params.put("type", type);
        params.put("title", title);
        params.put("thumb", thumb);
        params.put("coupon_money", coupon_money);
        params.put("coupon_price", coupon_price);
        params.put("origin_price", origin_price);
        params.put("uid", uid);
        params.put("channel", "material");
        if (!TextUtils.isEmpty(sellNum)&&!"null".equals(sellNum)) {
            params.put("sell_num", String.valueOf(sellNum));
        }else {
            params.put("sell_num", String.valueOf("0"));
        }
        Log.i("sell_num","============="+sellNum);
        if (!TextUtils.isEmpty(commissionRate)&&!"null".equals(commissionRate))
            params.put("discount", commissionRate);
        StringBuffer url = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        url.append("?1=1");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append("&");
            url.append(entry.getKey());
            url.append("=");
            url.append(encodeValue(entry.getValue()));
        }
        return url.toString();
    }


    /**
     * Sends nothing without a token, and the callback is then never called. When a token exists it
     * is also copied into the parameters as "token" for callGetAsToken.
     */
    public void getTbAuth(OnLoadListener<HashMap> callBack) {
        HashMap<String, String> params = new HashMap<>();
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
            callGetAsToken(Url.getInstance().TB_AUTH_STATUS, params, callBack);
        }
    }

    /**
     * The uid argument is sent under the key "keyword" through requestNetData.
     */
    public void getTanChuang(String uid, OnLoadListener<HashMap> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", uid);
        requestNetData(Url.getInstance().USER_TANCHUANG, params, callBack);
    }

    /**
     * Returns silently when no token is stored. Otherwise it renames each argument to its server
     * key, for example goodCollectType to "status" and postageUrl to "item_url", and fixes "model"
     * to "tbk".
     */
    public void collection(String goodId,String goodRate,String goodCollectType,String goodMoney,String goodImag,String commodityNum,String postageUrl,String promotePrice,String primalPrice,String numShareMoeny,String tureShareMoeny,String goodName,String goodType,OnLoadListener<HashMap> callBack){
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token))return;
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodId);
        params.put("status", goodCollectType);
        params.put("coupon_money", goodMoney);
        params.put("good_image", goodImag);
        params.put("sales_num", commodityNum);
        params.put("coupon_price", promotePrice);
        params.put("origin_price", primalPrice);
        params.put("level_commission_money", numShareMoeny);
        params.put("commission_money", tureShareMoeny);
        params.put("title", goodName);
        params.put("type", goodType);
        params.put("model", "tbk");
        params.put("commission_rate", goodRate);
        params.put("item_url", postageUrl);
        callAsToken(Url.getInstance().COLLECTION, params, callBack);
    }

    /**
     * Sends only the page to OPGOODS_OPTIONAL_GOODS, with the usual token routing.
     */
    public void opgoods_optional_goods(int id, OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(id));
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token))
            call(Url.getInstance().OPGOODS_OPTIONAL_GOODS, params, onLoadListener);
        else
            callAsToken(Url.getInstance().OPGOODS_OPTIONAL_GOODS, params, onLoadListener);
    }

    /**
     * Sends the item id as "goods_id" along with type and status. It always goes through
     * callAsToken.
     */
    public void changeReduceMonney(String item_id, String type,String reduce,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id",item_id);
        params.put("type",type);//电商类型
        params.put("status", reduce);//返现商品状态
        callAsToken(Url.getInstance().REDUCE_MONEY, params, onLoadListener);
    }

    /**
     * Sends shopNick as "shop" and title through callAsToken, without checking for a token.
     */
    public void tb_shop_car(String shopNick, String title,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("shop",shopNick);
        params.put("title",title);
        callAsToken(Url.getInstance().TB_SHOP_CAR, params, onLoadListener);
    }

    /**
     * The empty listener means the result of this TASK_COLLECTION request is ignored, whether it
     * succeeds or fails.
     */
    public void shareCallback() {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TASK_COLLECTION, params, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {

            }

            @Override
            public void fail(HashMap result) {

            }
        });
    }

    /**
     * Sends the keyword to ASSOCIATE_WORD through call, without any token routing.
     */
    public void associate_word(String keyword,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",keyword);
        call(Url.getInstance().ASSOCIATE_WORD, params, onLoadListener);
    }

    /**
     * Sends the keyword to SEARCH_WORD through call, without any token routing.
     */
    public void search__word(String keyword,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",keyword);
        call(Url.getInstance().SEARCH_WORD, params, onLoadListener);
    }

    /**
     * Sends shop_id to SHOP_LINK, always through callAsToken.
     */
    public void getShopUrlFromShopId(String shop_id,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id",shop_id);
        callAsToken(Url.getInstance().SHOP_LINK, params, onLoadListener);
    }

    /**
     * Page arrives as a string. All three values are put unfiltered and sent through call.
     */
    public void getShopGoods(String shopId,String page,String fromId,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id",shopId);
        params.put("page",page);
        params.put("from_id",fromId);
        call(Url.getInstance().SHOP_GOODS_LIST, params, onLoadListener);
    }

    /**
     * Sends shop_id and from_id to GOODS_SHOP_LINK through callAsToken, with no token check.
     */
    public void getShopInfoFromId(String shopId,String fromId,OnLoadListener<HashMap> onLoadListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id",shopId);
        params.put("from_id",fromId);

        callAsToken(Url.getInstance().GOODS_SHOP_LINK, params, onLoadListener);
    }
}
