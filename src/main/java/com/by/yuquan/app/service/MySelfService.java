/*
 * Builds parameter maps for account, income, withdrawal, team, order, privacy and invitation
 * requests and hands each one, with a Url constant, to a dispatch method inherited from
 * UquanServiceImp; the caller's listener is passed straight through, so results arrive there and
 * never as return values. One shared instance comes from getInstance, which swaps in the latest
 * Context when it is reused. Many methods first read the TOKEN entry from SharedPreferencesUtils
 * and send nothing when it is empty, so their listener gets no callback; the rest dispatch
 * unconditionally. Optional fields are added only when non-empty, which keeps null or blank values
 * out of the map instead of sending them.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Every public method is void. The only state shared between calls is the static instance and the
 * inherited context that the TOKEN checks read.
 */
public class MySelfService extends UquanServiceImp {

    /**
     * Created lazily by getInstance and reused afterwards; no code in this class sets it back to
     * null.
     */
    private static MySelfService service;

    /**
     * Private so that instances come only from getInstance. The Context goes to the superclass,
     * and the token checks below read it through the inherited context field.
     */
    private MySelfService(Context context) {
        super(context);
    }

    public static MySelfService getInstance(Context context) {
        // On reuse the stored Context is replaced by the caller's, so later TOKEN lookups read
        // preferences through whichever Context was passed in most recently.
        if (service != null) {
            service.setContext(context);
        }
        // Runs only while the field is still null. The new instance already holds the given
        // Context, so it needs no setContext call.
        if (service == null) {
            service = new MySelfService(context);
        }
        return service;
    }

    /**
     * 修改用户信息（只提交非空字段）
     */
    public void changeUserInfo(String avatar, String nick, String realname, String person_signature,
                               String wx_qrcode, String wx_number, OnLoadListener<HashMap> listener) {
        // Each argument is added only when TextUtils.isEmpty reports it non-empty, so null and ""
        // are both left out; passing only a new nick yields the one-entry map {nickname}. Two keys
        // are renamed on the way: nick becomes nickname and wx_qrcode becomes service_qrcode.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nick)) {
            params.put("nickname", nick);
        }
        if (!TextUtils.isEmpty(realname)) {
            params.put("realname", realname);
        }
        if (!TextUtils.isEmpty(person_signature)) {
            params.put("person_signature", person_signature);
        }
        if (!TextUtils.isEmpty(wx_qrcode)) {
            params.put("service_qrcode", wx_qrcode);
        }
        if (!TextUtils.isEmpty(wx_number)) {
            params.put("wx_number", wx_number);
        }

        // No TOKEN guard here, so the update is dispatched even when all six arguments are empty
        // and the map has no entries.
        callAsToken(Url.getInstance().UPDATE_NICK, params, listener);
    }

    /***
     * 获取设置信息
     */
    public void getSettingGetConfigInfo(String name, String key, OnLoadListener<HashMap> listener) {
        // name and key are put as given, with no emptiness filter, unlike changeUserInfo.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("key", key);
        // Reads the stored TOKEN with an empty-string default. When it renders as empty, the
        // method returns without dispatching and the listener gets no callback. The same guard
        // recurs in most of the methods below.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().SETTING_GET_CONFIG, params, listener);
        }
    }

    /***
     * 设置设置信息
     */
    public void getSettingSetConfigInfo(String name, String key, String data, OnLoadListener<HashMap> listener) {
        // Same shape as getSettingGetConfigInfo plus a data entry, sent to SETTING_SET_CONFIG
        // instead.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("key", key);
        params.put("data", data);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().SETTING_SET_CONFIG, params, listener);
        }
    }

    /**
     * 获取用户的收益信息
     *
     * @param order_type 0：总计 1：今天
     */
    public void getMyShouyiInfo(int order_type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // order_type is sent as decimal text, so 1 becomes "1"; values other than those in the
        // Javadoc are forwarded unchanged.
        params.put("order_type", String.valueOf(order_type));
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().TOTAL_INCOME, params, listener);
        }
    }

    /**
     * 获取新手专享数据
     */
    public void getUser_usernewInfo(OnLoadListener<HashMap> listener) {
        // The map stays empty; only the endpoint and the TOKEN guard set this call apart.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().USER_USERNEW, params, listener);
        }
    }

    /**
     * 获取我的收益
     */
    public void getMyProfitInfo(String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT, params, listener);
        }
    }

    /**
     * 获取我的收益
     */
    public void getMyProfitInfoV3(OnLoadListener<HashMap> listener) {
        // getMyProfitInfoV3 and getMyProfitInfoV4 take no type and differ from each other only in
        // the Url constant.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT_V3, params, listener);
        }
    }

    /**
     * 获取我的收益
     */
    public void getMyProfitInfoV4(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT_V4, params, listener);
        }
    }

    /**
     * 每日收益，每月收益
     *
     * @param types 明细类型：order 推广订单收益  share_order  分享收益  open_vip 开通vip奖励 open_svip  开通超级vip   team  团队奖励
     */
    public void getMyProfitDialyMonthlyInfo(String type, String date, String types, OnLoadListener<HashMap> listener) {
        // All three values are put verbatim, even when null or empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("date", date);
        params.put("types", types);

        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT_DAILY_MONTHLY, params, listener);
        }
    }

    /**
     * 获取收益详情
     *
     * @param type 订单类型（1淘宝2京东3赠送4会员5拼多多 99 全部）
     * @param date 时间：格式：201605
     */
    public void getMyProfitDetailInfo(String type, String date, OnLoadListener<HashMap> listener) {
        // type and date are put unfiltered. getMyProfitDetailInfo_V4 below builds the same map and
        // differs only in using MY_PROFIT_DETAIL_V4.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("date", date);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT_DETAIL_V3, params, listener);
        }
    }

    /**
     * 获取收益详情
     *
     * @param type 订单类型（1淘宝2京东3赠送4会员5拼多多 99 全部）
     * @param date 时间：格式：201605
     */
    public void getMyProfitDetailInfo_V4(String type, String date, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("date", date);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_PROFIT_DETAIL_V4, params, listener);
        }
    }

    /**
     * 绑定解绑微信
     */
    public void requestBindUnbindWx(String code, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // code is forwarded unfiltered; only the TOKEN guard can stop the request.
        params.put("code", code);
        params.put("type", type);   //1：绑定 2：解绑
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_BIND_UNBIND_WX, params, listener);
        }
    }

    /**
     * Bind Unbind alipay
     * 绑定解绑支付宝
     */
    public void requestBindUnbindalipay(String code, String realname, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("type", type);   //1：绑定 2：解绑
        params.put("real_name", realname);//真实姓名

        // Logs only the three key names in HashMap iteration order, not their values. The logging
        // runs before the TOKEN check, so the line appears even when nothing is sent.
        Log.e("bindalipay", "bindalipay==" + params.keySet().toString());
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().MY_BIND_UNBIND_ALIPAY, params, listener);
        }
    }

    /**
     * 注销接口
     */
    public void requestCancellation(String smscode, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sms_code", smscode);

        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            // This is the only guarded method that goes through callAsTokenNoToast. The map
            // carries just sms_code.
            callAsTokenNoToast(Url.getInstance().USER_CANCELLATION, params, listener);
        }
    }

    /**
     * 月度收益明细
     */
    public void user_income_detail(String year, String month, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // year and month are put as given, null included, unlike the filtered year and month in
        // getIncomeDetail.
        params.put("year", year);
        params.put("month", month);

        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().USER_INCOME_DETAIL, params, listener);
        }
    }

    /**
     * 多多进宝收益明细
     */
    public void getIncomeDetail(int page, String type, String date, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // page is always sent. Despite their names, type fills the year key and date fills the
        // month key, each only when non-empty and not "0". Calling with type "0" and date ""
        // therefore sends page alone, so "0" acts as no filter.
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(type) && !"0".equals(type)) params.put("year", type);
        if (!TextUtils.isEmpty(date) && !"0".equals(date)) params.put("month", date);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().USER_INCOME_DETAIL_V3, params, listener);
        }
    }

    /**
     * 获取积分明细
     */
    public void getIntegralDetail(int page, String type, String date, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        // type 和 date 分别表示年和月，为空或 "0" 时不传
        if (!TextUtils.isEmpty(type) && !"0".equals(type)) params.put("year", type);
        if (!TextUtils.isEmpty(date) && !"0".equals(date)) params.put("month", date);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            // Uses the same year and month filtering as getIncomeDetail; only the INTEGRAL_DETAIL
            // endpoint differs.
            callAsToken(Url.getInstance().INTEGRAL_DETAIL, params, listener);
        }
    }

    /**
     * 设置支付密码
     */
    public void setTransactionPwd(String phonecode, String pwd1, String pwd2, OnLoadListener<HashMap> listener) {
        // No TOKEN guard and no comparison of pwd1 with pwd2 here; both are forwarded unchanged as
        // password and re_password.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", phonecode);  //手机验证码
        params.put("password", pwd1);   //密码
        params.put("re_password", pwd2);    //重复密码
        callAsToken(Url.getInstance().SET_PAY_PASSWORD, params, listener);
    }

    /**
     * 获取积分信息
     */
    public void getIntegralInfo(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty map and no guard, so this is dispatched even when no TOKEN is stored.
        callAsToken(Url.getInstance().INTEGRAL, params, listener);
    }

    /**
     * 获取提现信息
     */
    public void getWithDrawInfo(int type, OnLoadListener<HashMap> listener) {
        //type=0  ：获取任务提现信息   1：获取用户现金提现信息
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            // Here the guard is an early return, placed before the map is built.
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // type 0 sends an empty map to WITHDRAW_TASK, and type 1 sends {type: "1"} to WITHDRAW.
        // Any other value dispatches nothing and never calls the listener.
        if (type == 0) {
            callAsToken(Url.getInstance().WITHDRAW_TASK, params, listener);
        } else if (type == 1) {
            params.put("type", String.valueOf(type));
            callAsToken(Url.getInstance().WITHDRAW, params, listener);
        }
    }

    /**
     * 任务集分宝 -->提现
     *
     * @param credit       兑换积分
     * @param withdrawType 提现类型（支付宝alipay，支付宝退款alipay_refund，微信wx，银行bankcard）
     */
    public void alipayJiFenBao(int credit, String withdrawType, String password, OnLoadListener<HashMap> listener) {
        // Shares the WITHDRAW_TASK endpoint with getWithDrawInfo(0), which sends an empty map.
        // Here type, credit and withdrawType are always present, and there is no TOKEN guard.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "save");   //固定写死 save（宝箱）
        params.put("credit", String.valueOf(credit));
        params.put("withdrawType", withdrawType);
        // password is optional and left out when null or empty.
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }

        callAsToken(Url.getInstance().WITHDRAW_TASK, params, listener);
    }

    /**
     * 现金提现
     *
     * @param money        提现金额
     * @param withdrawType 提现类型（支付宝alipay，支付宝退款alipay_refund，微信wx，银行bankcard）
     */
    public void alipayCash(String money, String withdrawType, boolean is_youxuan, String password, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // withdrawType is stored under the key type here, not under withdrawType as in
        // alipayJiFenBao. money is forwarded as the caller's text.
        params.put("money", money);
        params.put("type", withdrawType);
        // With is_youxuan true the map gains types=laxin_balance. For example, money "10",
        // withdrawType "wx" and true give three entries before any password is added.
        if (is_youxuan) {
            params.put("types", "laxin_balance");
        }

        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        // Shares WITHDRAW with getWithDrawInfo(1), which sends type="1". This method has no TOKEN
        // guard.
        callAsToken(Url.getInstance().WITHDRAW, params, listener);
    }

    /**
     * 提现记步宝-->明细
     *
     * @param type 订单类型（99全部  6 拉新 7 活动 ）
     */
    public void withdrawListTask_jfb(int page, int type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // page and type are sent as decimal text.
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));

        callAsToken(Url.getInstance().WITHDRAW_LIST_TASK, params, listener);
    }

    /**
     * 获取提现记录
     */
    public void withdrawList_userMoney(int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the page number is sent.
        params.put("page", String.valueOf(page));

        callAsToken(Url.getInstance().USER_WITHDRAW_LIST, params, listener);
    }

    /**
     * 获取返利信息（page 不参与请求）
     */
    public void userRebateInfo(int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();

        callAsToken(Url.getInstance().USER_REBATE, params, listener);
    }

    /**
     * 获取我的团队信息
     *
     * @param type     类型（1：一级下线列表，2：二级下线列表,3：我的三级下线）
     * @param page     页码
     * @param nickName 搜索用户条件
     */
    public void userTeamInfo(int page, int type, String nickName, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // String.valueOf on a String argument binds to valueOf(Object), so a null nickName is sent
        // as the four-character text null instead of being left out.
        params.put("nickname", String.valueOf(nickName));

        callAsToken(Url.getInstance().USER_TEAM, params, listener);
    }

    /**
     * 获取粉丝详情
     *
     * @param fansId 用户ID
     */
    public void userTeamInfo(String fansId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the id under fansId. The int overload of userTeamInfo further down hits the same
        // USER_FANS_DETAIL endpoint but uses the key uid.
        params.put("fansId", String.valueOf(fansId));
        callAsToken(Url.getInstance().USER_FANS_DETAIL, params, listener);
    }

    /**
     * 获取我的团队信息
     *
     * @param tab    类型，1：一级下线列表，2：二级下线列表,3：我的三级下线
     * @param page   页码
     * @param filter 过滤为空
     * @param sort   排序，desc/asc，为空时表示按照时间排序
     */
    public void userTeamInfo(String tab, int page, String filter, String sort, String direction, String keyword, OnLoadListener<HashMap> listener) {
        // All six entries are always put, null values included; sort and direction travel as
        // separate keys.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tab", tab);
        params.put("page", String.valueOf(page));
        params.put("filter", filter);
        params.put("sort", sort);
        params.put("direction", direction);
        params.put("keyword", keyword);

        callAsToken(Url.getInstance().USER_TEAM, params, listener);
    }

    /**
     * 获取粉丝详情
     *
     * @param uid 用户ID
     */
    public void userTeamInfo(int uid, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int uid is sent as decimal text under uid.
        params.put("uid", String.valueOf(uid));
        callAsToken(Url.getInstance().USER_FANS_DETAIL, params, listener);
    }

    /**
     * 获取我的粉丝信息
     */
    public void getFansSelfData(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().FANS_SELF_DATA, params, listener);
    }

    /**
     * 获取我的粉丝列表
     *
     * @param page    页码
     * @param uid     用户ID，obj.uid 传递在j即可
     * @param type    0：获取不活跃粉丝  1：获取粉丝列表(type不是0或者1，则根据rose判断，type=rose)
     * @param keyword 条件搜索
     */
    public void getUserFansList(int page, String uid, int type, String keyword, int comprehensive, int sort, int level, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Besides page, uid, type and the fixed pageLimit of "10", the three int switches
        // comprehensive, sort and level are always sent.
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        params.put("pageLimit", "10");
        // keyword is dropped when it is null, empty or the literal text "null". A value that came
        // from String.valueOf(null) upstream is therefore not sent as a search term.
        if (!TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("comprehensive", String.valueOf(comprehensive));
        params.put("sort", String.valueOf(sort));
        params.put("level", String.valueOf(level));

        // Serializes the finished map with a new Gson and logs it at info level before dispatch.
        Log.i("getUserFansList", new Gson().toJson(params));
        callAsToken(Url.getInstance().USER_FANS_LIST, params, listener);
    }

    /**
     * 获取粉丝个人信息
     *
     * @param fansuid 粉丝uid
     */
    public void getUserFanInfo(String fansuid, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();

        // fansuid is put unfiltered under the key uid.
        params.put("uid", fansuid);
        callAsToken(Url.getInstance().USER_FANS_INFO, params, listener);
    }

    /**
     * 获取谁邀请的当前用户
     *
     * @param fansuid 粉丝uid
     */
    public void getUserFansrefferre(String fansuid, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Builds the same single-entry map as getUserFanInfo but sends it to USER_FANS_REFERRER.
        params.put("uid", fansuid);
        callAsToken(Url.getInstance().USER_FANS_REFERRER, params, listener);
    }

    /**
     * 获取我的订单信息
     */
    public void userOrderInfo(int page, int type, int order_type, String order_status, String trade_id, String time, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // type, page, order_type and order_status are always sent. order_status goes through
        // String.valueOf, so null becomes the text null, and version is fixed at "1".
        params.put("type", String.valueOf(type));//Rose
        params.put("page", String.valueOf(page));
        params.put("order_type", String.valueOf(order_type));
        params.put("order_status", String.valueOf(order_status));
        params.put("version", "1");
        // trade_id and time are optional and left out when null or empty.
        if (!TextUtils.isEmpty(trade_id)) {
            params.put("trade_id", String.valueOf(trade_id));
        }

        if (!TextUtils.isEmpty(time)) {
            params.put("time", String.valueOf(time));
        }

        callAsToken(Url.getInstance().ORDER_LIST, params, listener);
    }

    /**
     * 订单列表页计算一些数据
     */
    public void getOrderHome(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // No parameters and no TOKEN guard.
        callAsToken(Url.getInstance().ORDER_HOME, params, listener);
    }

    /**
     * 绑定支付宝账号
     *
     * @param realname:真实姓名
     * @param alipayid：支付宝账号
     * @param smsCode：验证码
     */
    public void bind_info_zfb(String realname, String alipayid, String smsCode, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All three values are put unfiltered. The keys realname and smsCode differ from real_name
        // and code used by requestBindUnbindalipay.
        params.put("realname", realname);
        params.put("alipayid", alipayid);
        params.put("smsCode", smsCode);
        callAsToken(Url.getInstance().BIND_INFO_ZFB, params, listener);
    }

    /**
     * 返回体字符串是个json
     * 获取隐私协议
     */
    public void getSecret(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses call instead of a token variant. getAgreement and getAgreementTips below do the
        // same, and none of the three has a TOKEN guard or any parameters.
        call(Url.getInstance().USER_SECRET, params, listener);
    }

    /**
     * 返回体是个html字符串
     * 获取会员协议
     */
    public void getAgreement(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        call(Url.getInstance().USER_GET_USER_AGREEMENT, params, listener);
    }

    /**
     * 获取会员协议提示
     */
    public void getAgreementTips(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        call(Url.getInstance().USER_GET_USER_AGREEMENT_TIPS, params, listener);
    }

    /**
     * 获取隐私设置
     */
    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the settings by sending an empty map to USER_PRIVACY_UPDATE, the same endpoint
        // setPrivacySettings uses with a one-entry map.
        callAsToken(Url.getInstance().USER_PRIVACY_UPDATE, params, listener);
    }

    /**
     * 设置隐私设置
     * type:user  隐藏用户信息
     * type:order 隐藏订单信息
     * isShow:是否显示
     */
    public void setPrivacySettings(String type, boolean isShow, OnLoadListener<HashMap> listener) {
        // Any type other than exactly "user", including null or "order", selects if_show_order.
        String key = "if_show_order";
        if ("user".equals(type)) {
            key = "if_show_user";
        }
        // The flag is inverted: showing maps to "0" and hiding to "1". So
        // setPrivacySettings("user", false, l) sends {if_show_user: "1"}.
        String status = isShow ? "0" : "1";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, status);
        callAsToken(Url.getInstance().USER_PRIVACY_UPDATE, params, listener);
    }

    /**
     * 用户中心--获取我的小食物数据
     */
    public void getMyFoodInfo(String order_state, String page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // order_state is sent under status, and page is already text.
        params.put("status", order_state);
        params.put("page", page);
        callAsToken(Url.getInstance().MYFOOD_URL, params, listener);
    }

    /**
     * 删除收藏
     *
     * @param favoriteId 收藏Id
     */
    public void delete_collection(String favoriteId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // favoriteId is sent under the key id.
        params.put("id", favoriteId);
        callAsToken(Url.getInstance().USER_DELETE_COLLECTION, params, listener);
    }

    /**
     * 产品的详情页------------   获取寻你长相互邀请参数
     */
    public void getInvitationInfo(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // getInvitationInfo and postInvitationData both send empty maps, to different endpoints.
        callAsToken(Url.getInstance().INVITATION_POSTER_URL, params, listener);
    }

    /**
     * 产品的详情页------------   发送寻你长相
     */
    public void postInvitationData(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().INVITE_POSTER_PRE, params, listener);
    }


    /**
     * 产品的详情页------------   绑定邀请码
     */
    public void bindInvitationCode(String code, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // code is put unfiltered, with no TOKEN guard.
        params.put("code", code);
        callAsToken(Url.getInstance().BIND_INVITE, params, listener);
    }

    /**
     * 获取邀请码页面信息
     */
    public void getInviteInfo(String tag, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // tag is sent under invite_code.
        params.put("invite_code", tag);
        callAsToken(Url.getInstance().GET_INVITE_INFO, params, listener);
    }

    /**
     * 身份升级
     *
     * @param id           订单id
     * @param upgrade_type 升级身份:0为scheme，1为vip。
     * @param type         3位贵宾、1位0点、2位贵宾+0点
     * @param terms        贵宾价不要传
     */
    public void getUpgrade_agentinfo(String id, String upgrade_type, String type, String terms, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("upgrade_type", upgrade_type);
        params.put("type", type);
        // id, upgrade_type and type are always put, while terms is added only when non-empty.
        if (!TextUtils.isEmpty(terms)) {
            params.put("terms", terms);
        }
        callAsToken(Url.getInstance().UPGRADE_AGENT, params, listener);
    }

    /**
     * 获取专属服务二维码
     */
    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        callAsToken(Url.getInstance().USER_SERVICE_QRCODE, params, listener);
    }

    /**
     * 获取查看订单页面信息（GET 请求）
     */
    public void getorderPageInfo(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Hits the same USER_SEE_ORDER endpoint as user_see_order, but through callGetAsToken with
        // an empty map. user_see_order uses callAsToken and may add orderId.
        callGetAsToken(Url.getInstance().USER_SEE_ORDER, params, listener);
    }

    /**
     * 查看我的订单是否存在(校验)
     */
    public void user_see_order(String orderId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // orderId is added only when non-empty. Without it the request still goes out, carrying an
        // empty map.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        callAsToken(Url.getInstance().USER_SEE_ORDER, params, listener);
    }

    /**
     * 绑定订单号
     */
    public void user_search_order(String orderId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same optional orderId handling as user_see_order, sent to USER_SEARCH_ORDER.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        callAsToken(Url.getInstance().USER_SEARCH_ORDER, params, listener);
    }

    /**
     * 校验当前是否可以绑定订单赚钱
     */
    public void user_order_entry(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // No parameters, and dispatched whether or not a TOKEN is stored.
        callAsToken(Url.getInstance().USER_ORDER_ENTRY, params, listener);
    }

    /**
     * 获取已绑定的订单
     */
    public void getOrders(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // No parameters and no guard.
        callAsToken(Url.getInstance().GET_ORDERS, params, listener);
    }
}
