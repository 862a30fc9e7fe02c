/*
 * Holds one shared instance whose public string fields are the server endpoints and web-page
 * addresses used across the app. Each endpoint is built by concatenating a server base, a project
 * root derived from the business id, and a fixed path. The web pages use either the server base or
 * a separate HTML base. Callers get the instance through getInstance and must call init with the
 * business id and both bases before reading any endpoint. Until then, most fields hold the empty
 * string. Every address is rebuilt in one pass by setAttributeValue, so a later init call replaces
 * all of them together.
 */
package com.by.yuquan.base;

import android.os.Environment;
import android.text.TextUtils;

/**
 * url链接配置类
 */

public class Url {

    /**
     * Static, so one value is shared by the whole process rather than held per instance. It is
     * public and mutable, and nothing in this class reads it.
     */
    public static String APPID_UQUAN = "1000000009";

    /**
     * Read by the DEFAULT_CACHE_DIR initializer while the constructor runs, and Java runs field
     * initializers in textual order. Because this field is declared above that one, its value is
     * already set when the concatenation happens. Moving it below would make the cache directory
     * end with "null". Changing this field after construction does not update DEFAULT_CACHE_DIR,
     * which is computed only once.
     */
    public String FOLDERNAME = "/uquan";

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance and every
     * caller shares the same field values.
     */
    private Url() {
    }

    /**
     * Holds the single instance. It stays null until the first getInstance call creates it.
     */
    private static Url url = null;

    /**
     * Lazily creates the instance on the first call and returns that same object afterwards.
     * Values stored by init are therefore visible to every later caller of getInstance.
     */
    public static Url getInstance() {
        if (url == null) {
            url = new Url();
        }
        return url;
    }

    //文件保存路径
    public String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + FOLDERNAME;

    //项目基础root路径配置
    public String BASEURL = "";

    //bizid
    public int BIZID = 0;

    //html路径
    public String BASE_HTML_URL = "";

    //接口路径配置
    public String PROJECTROOT = "";

    /**
     * This field and the endpoint fields after it start as empty strings. They get real values
     * only when setAttributeValue runs, normally through init. Reading one earlier yields ""
     * rather than an address.
     */
    public String LOGURL = "";

    //注册
    public String PHONE_LOGIN = "";
    public String ONELOGINFORPHONE = "";
    public String REGISTER = "";

    //用户中心
    public String USER_INFO = "";
    public String ALIPAY_INFO = "";

    //忘记密码
    public String VERIFYCODE = "";
    public String VERIFYCODE_V2 = "";
    public String SMS_SEND = "";
    public String SMS_VERIFY = "";
    public String RESETPWD = "";

    //渠道,分类页面
    public String CHANNEL = "";
    public String CATEGORY = "";

    //营销圈商品列表
    public String GOODS = "";
    public String GOODS_NEW = "";

    //关注公众号接口
    public String TASK_COLLECTION = "";

    //推广商品列表
    public String MATERIAL_SHARE_NUM_ADD = "";
    public String OPGOODS_OPTIONAL_GOODS = "";

    public String REDUCE_MONEY = "";

    //搜索
    public String SEARCH_TAOBAO = "";
    public String SEARCH_WORD = "";
    public String SEARCH_TAOBAO_QUANWANG = "";
    public String SEARCH_TAOBAO_ZHANNEI = "";
    public String SEARCH_ISYOUHUIQUAN = "";
    public String DGOODS_DETAIL = "";
    public String SEARCH_JD = "";
    public String SEARCH_PDD = "";
    public String SEARCH_WPH = "";
    public String SEARCJ_WPH_FL = "";

    //商品详情
    public String GOODS_ITEM = "";
    public String GOODS_TB_DETAIL = "";
    public String GOODS_TB_DETALL_NEW = "";
    public String GOODS_JD_DETAIL = "";
    public String GOODS_JD_NEW_DETAIL = "";
    public String MATERIAL_DETAIL = "";
    public String AUTH_TAOBAO = "";
    public String HAO_KEYWORD_ITEMS = "";
    public String GOODS_PDD_DETAIL = "";
    public String GOODS_JD_SHOPNAME = "";
    //收藏
    public String COLLECTION = "";
    public String USER_DELETE_COLLECTION = "";
    public String GOODS_BARRAGE = "";
    //实时更新
    public String GUESS_LIKE = "";
    public String SEARCH_HOT = "";
    public String SEARCH_HOT_PAGE = "";

    //设计-广告
    public String APP_DESIGN = "";
    public String AUTO_PAGE_CONFIG = "";//新自动化的设计页面
    public String HOME_SLIDES = "";

    //更新公告
    public String ANNOUNCEMENT = "";

    //消息列表
    public String MESSAGE_LIST = "";
    public String MSG_NOTICE = "";
    public String MSG_NOTICE_DETAIL_LIST = "";
    public String MSG_CHANGE_STATUS = "";

    //我的-积分任务
    public String INTEGRAL = "";
    public String TASKINFP = "";
    public String TASKSIGN = "";
    public String GETTASK = "";
    public String TASK_DRAW = "";

    //我的-营销圈
    public String MATERIAL_CATE = "";
    public String MATERIAL_DATA = "";

    //我的-设置昵称
    public String UPDATE_NICK = "";

    //我的-我的收益
    public String TOTAL_INCOME = "";
    public String MY_PROFIT = "";
    public String USER_USERNEW = "";
    public String MY_PROFIT_DAILY_MONTHLY = "";
    public String MY_PROFIT_DETAIL_V3 = "";
    public String MY_PROFIT_DETAIL_V4 = "";
    public String USER_INCOME_DETAIL = "";
    public String GET_CONFIG = "";

    //我的-提现
    public String WITHDRAW = "";
    public String WITHDRAW_TASK = "";
    public String USER_WITHDRAW_LIST = "";
    public String WITHDRAW_LIST_TASK = "";

    //我的-优惠券转换
    public String USER_REBATE = "";
    //我的-优惠券转换成功跳转页面
    public String JD_PROMOTION_URL = "";

    public String BIND_INFO_ZFB = "";

    //微信登录
    public String WE_LOGIN = "";

    //微创业
    public String SHARE_IAMGE = "";
    public String MYFOOD_URL = "";

    //分享邀请链接
    public String INVITATION_URL = "";

    public String INVITATION_POSTER_URL = "";

    public String INVITE_POSTER_PRE = "";

    //我的团队
    public String USER_TEAM = "";
    public String USER_FANS_DETAIL = "";
    public String ORDER_LIST = "";
    public String ORDER_HOME = "";

    //排行榜
    public String RANKING_LIST = "";

    //升级代理商
    public String UPGRADE_AGENT = "";

    //官方服务群
    public String USER_SERVICE_QRCODE = "";

    //查看待核实订单
    public String USER_SEE_ORDER = "";

    //忘记绑定手机号
    public String USER_SEARCH_ORDER = "";

    //Home精选
    public String HOME_BOBAO_LIST = "";

    //搜索引导
    public String HOME_SEARCH_GUIDE = "";

    //淘宝购物车
    public String TB_SHOP_CAR = "";

    //APP更新检测接口
    public String UPDATEAPP = "";

    //申请优惠券
    public String USER_APPLINGQUAN = "";

    //首页推荐专属
    public String HOME_RECOMMENDLIST = "";

    //淘宝猜你喜欢
    public String TAOBAO_GUESS_LIKE = "";

    //账户绑定
    public String MY_BIND_UNBIND_WX = "";
    public String MY_BIND_UNBIND_ALIPAY = "";
    public String TB_AUTH_STATUS = "";


    /**
     * Starts as "http:" and is written with the same value again in setAttributeValue. Unlike the
     * other addresses, it does not depend on BASEURL, BIZID or BASE_HTML_URL.
     */
    public String HTTP = "http:";

    //网页url
    public String AGREEMENT = "";
    public String ABOUTUS = "";
    public String SERVICEAGEREEMENT = "";
    public String PROTOCOL = "";

    public String VIDEO_COUPON = "";
    public String ORDER_RED_BAG = "";
    public String XIYONGKA = "";
    public String ORDER_TYPES = "";

    public String TAOBAO_ACTIVITY = "";
    public String SHOP_LINK = "";
    public String GET_ORDERS = "";
    public String SHOP_GOODS_LIST = "";

    public String FANS_SELF_DATA = "";
    public String USER_FANS_LIST = "";
    public String USER_FANS_INFO = "";
    public String USER_FANS_REFERRER = "";

    //我的-权益中心
    public String EQUITY_USERINFO = "";
    public String EQUITY_UPGRADE = "";
    public String EQUITY_TASKS = "";
    public String EQUITY_DRAW = "";
    public String EQUITY_CLASSITY = "";
    public String EQUITY_GOODLIST = "";
    public String EQUITY_GOODZIXUAN = "";
    public String EQUITY_UPGRADE_LEVEL = "";
    public String EQUITY_GIFT_BAG_LIST_HTML = "";
    public String EQUITY_GIFT_BAG_DETAIL_HTML = "";
    public String EQUITY_MORE_RIGHTS_HTML = "";
    public String EQUITY_PAY_LEVEL_HTML = "";

    //news
    public String PULLNEW = "";
    public String WEIGHTING = "";
    public String TICKETEXIST = "";
    public String CLOCKIN_URL = "";
    public String CLASSIFY_SD = "";
    public String SINGLE = "";
    public String VIDEOHOME = "";
    public String VIDEOLIST = "";

    public String RIGHTSCONTER = "";

    //商城
    public String MALL_HOME = "";

    public String WEIPINHUI_HTML_URL = "";
    public String WEIPEIHUI_DETAIL_URL = "";
    public String WPH_GOODS_DETAIL = "";//唯品会原生app商品详情
    public String WPH_GOODS_APP_DETAIL = "";//唯品会app型商品详情
    public String KAOLA_GOODS_DETAIL = "";//考拉原生app商品详情
    public String SUNNING_GOODS_DETAIL = "";//苏宁原生app商品详情
    public String GOODS_SHOP_LINK = "";//店铺链接
    public String MALL_UNDERSHOP = "";
    public String MALL_UNDERSHOP2_0 = "";
    public String BLOCK = "";
    public String BEGINNERGUIDER = "";
    //最新版本html
    public String HTML_VERSION = "";
    public String Brand_HAO = "";
    public String Brand_All = "";
    public String Brand_MAIN = "";
    //帮助中心
    public String HELPCENTER = "";
    //运营商升级
    public String UPGRADEOPERATOR = "";
    //寻找代理
    public String UPGRADEAGENCY = "";
    //合作商
    public String PARTNERSHIP = "";
    //免费升级
    public String FREEUPGRADE = "";
    //一个人的发言
    public String PERSONSPEAK = "";
    //选购地址
    public String MALL_ADDRESS = "";
    public String MATERIAL_GET_CONTENT = "";
    //新手专区html
    public String NEWFREE = "";
    //新手活动
    public String NEWACTIVITIES = "";
    //商家页
    public String BUSINESSPAGES = "";
    //导购视频
    public String VODELBUGURL = "";


    //欢迎页启动
    public String ENTER_WELCOME_PAGE = "";
    //新手引导页
    public String ENTER_GUIDE_PAGE = "";
    public String USER_SECRET = "";
    //隐私政策&用户协议
    public String USER_GET_USER_AGREEMENT = "";
    //隐私政策&用户协议(首次登陆)
    public String USER_GET_USER_AGREEMENT_TIPS = "";
    //隐私点击展示后，上传隐私
    public String USER_PRIVACY_UPDATE = "";
    public String USER_ORDER_ENTRY = "";

    //登录页
    public String MOBILE_OR_WX_LOGIN = "";

    public String BIND_MOBILE = "";

    public String BIND_INVITE = "";

    public String GET_INVITE_INFO = "";

    public String SET_PAY_PASSWORD = "";

    //我的收益
    public String MY_PROFIT_V3 = "";

    //我的收益
    public String MY_PROFIT_V4 = "";

    //我的收益
    public String USER_INCOME_DETAIL_V3 = "";

    //积分明细
    public String INTEGRAL_DETAIL = "";

    public String MOBILE_SCAN = "";

    public String TAOBAO_GOODS_SHARE = "";

    public String USER_TANCHUANG = "";

    public String GET_COUNTRYCODE = "";

    public String ORDER_COURSE = "";

    public String GET_APP_AD_INFO = "";

    //返回 banner 和热词的 数组
    public String DOU_HUOS = "";

    //返回的分类接口
    public String DOU_LIST = "";

    //账号注销
    public String USER_CANCELLATION = "";

    //京东详情
    public String JD_DETAIL = "";

    //淘口令详情
    public String TKL_DETAIL = "";

    //保存设备和token
    public String SETTING_SET_CONFIG = "";

    //获取 首页协议类型
    public String SETTING_GET_CONFIG = "";

    //获取真实链接
    public String GET_REAL_URL = "";

    public String ZHUAN_LIAN_HTML = "";

    //搜索联想词
    public String ASSOCIATE_WORD = "";

    //调用外部浏览器的外链地址
    public String WEB_API_URL = "";

    public String LIVE_CONFIG = "";
    public String CS_LIVE_CONFIG = "";
    public String CREATE_LIVE_STREAM = "";

    public String GET_LIVE_LIST = "";

    public String APPLY_HOST = "";

    public String GET_HOST_INFO = "";
    public String GET_HOST_INFO_cs = "";

    public String PUSH_STATUS = "";

    public String VIDEO_LIST = "";

    public String GET_VIDEO_URL = "";
    public String CS_GET_VIDEO_URL = "";

    public String SET_HOSTINFO = "";

    public String SET_LIVE_IMG = "";

    public String TALK_LIST = "";

    public String HOST_GOODS_LIST = "";

    public String SET_CURRENT_GOODS = "";
    public String ONLINE_USER_LIST = "";
    public String ONLINE_USER_NUM = "";

    public String TOUPING = "";

    public String HOST_LIST = "";

    public String CS_VIDEO_LIST = "";

    public String CS_INTO_LIVE = "";

    public String CS_LEAVE_LIVE = "";

    public String CS_GOODS_LIST = "";

    public String CS_TALK_SETTING = "";

    public String CS_SET_FANS = "";
    public String DEL_RECORD_FILE = "";

    //活动商品接口
    public String ACTIVITY_GOODS = "";

    //获取投放群列表
    public String GETWEIXIN_GROUPLIST = "";

    //投放群聊
    public String SEND_TO_WINXIN_GROUP = "";

    //投放朋友圈
    public String SEND_TO_PYQ = "";

    //建群基本信息
    public String BASE_INFO = "";

    //建群第二页
    public String BASE_SETTING = "";

    //聊天用户列表
    public String TALK_USER_LIST = "";

    //解散群
    public String DESTROY_GROUP = "";


    /**
     * Stores the three inputs and then rebuilds every derived address from them. It can be called
     * again to point the app at another server; all fields are then recomputed from the new
     * values. For example, init(7, "B", "H") gives PROJECTROOT "/api/7", USER_INFO
     * "B/api/7/amoy/user/user-info" and MALL_HOME "H/mall/home". Passing an empty or null
     * base_html makes setAttributeValue fall back to the locally cached page.
     */
    public void init(int bizid, String base, String base_html) {
        BIZID = bizid;
        BASEURL = base;
        BASE_HTML_URL = base_html;
        setAttributeValue();
    }


    /**
     * Rebuilds all addresses from the current BIZID, BASEURL and BASE_HTML_URL, and it is public,
     * so it can also run after those fields are changed directly. The order inside matters.
     * PROJECTROOT is assigned first because almost every API address includes it. The
     * BASE_HTML_URL fallback comes before the first address that appends to BASE_HTML_URL, so
     * those addresses see the final base. If BIZID is still 0, the root becomes "/api/0".
     */
    public void setAttributeValue() {//初始化
        // Every address built as BASEURL + PROJECTROOT + path shares this prefix. With BIZID 12,
        // USER_INFO becomes BASEURL + "/api/12/amoy/user/user-info".
        PROJECTROOT = "/api/" + BIZID;

        //登录页-相关接口
        MOBILE_OR_WX_LOGIN = BASEURL + PROJECTROOT + "/amoy_v2/auth/login";
        BIND_MOBILE = BASEURL + PROJECTROOT + "/amoy_v2/auth/bind-mobile";

        BIND_INVITE = BASEURL + PROJECTROOT + "/amoy/user/bind-recommend";
        GET_INVITE_INFO = BASEURL + PROJECTROOT + "/amoy_v2/auth/get-invite-info";
        SET_PAY_PASSWORD = BASEURL + PROJECTROOT + "/amoy_v2/user/set-pay-password";
        //账号注销
        USER_CANCELLATION = BASEURL + PROJECTROOT + "/amoy_v2/user/cancellation";

        // This address uses the fixed segment "/api/w1" instead of PROJECTROOT, so it stays the
        // same whatever business id init received.
        MOBILE_SCAN = BASEURL + "/api/w1/share/download";

        //淘系列表品连接生成
        TAOBAO_GOODS_SHARE = BASEURL + PROJECTROOT + "/amoy_v2/taobao/goods-share";

        USER_TANCHUANG = BASEURL + PROJECTROOT + "/amoy_v2/user/tanchuang";

        //区号
        GET_COUNTRYCODE = BASEURL + PROJECTROOT + "/amoy/auth/get-countrycode";
        //应用广告信息
        GET_APP_AD_INFO = BASEURL + PROJECTROOT + "/amoy/user/get-app-ad-info";
        //淘口令详情
        TKL_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/material/detail";
        //返回 banner 和热词的 数组
        DOU_HUOS = BASEURL + PROJECTROOT + "/amoy/hao/dou-huos";
        //返回的分类接口
        DOU_LIST = BASEURL + PROJECTROOT + "/amoy/hao/dou-huo-category";


        //支付方式
        ORDER_TYPES = BASEURL + PROJECTROOT + "/amoy_v2/user/order-types";
        //保存token
        SETTING_SET_CONFIG = BASEURL + PROJECTROOT + "/amoy_v2/user/set-config";
        //获取 首页协议类型
        SETTING_GET_CONFIG = BASEURL + PROJECTROOT + "/amoy_v2/user/get-config";
        //获取真实链接
        GET_REAL_URL = BASEURL + PROJECTROOT + "/amoy_v2/app/get-real-url";
        //搜索联想词
        ASSOCIATE_WORD = BASEURL + PROJECTROOT + "/amoy_v2/home/associate-word";
        //获取API配置信息
        WEB_API_URL = BASEURL + "/uqWeb/html/apidemo/index.html";


        // The API paths below fall under two prefixes after the project root, "/amoy/" and
        // "/amoy_v2/". Related features sometimes use different ones. For example, VERIFYCODE and
        // VERIFYCODE_V2 below point to different paths under different prefixes.
        LOGURL = BASEURL + PROJECTROOT + "/amoy/log/addlog";
        //注册
        PHONE_LOGIN = BASEURL + PROJECTROOT + "/amoy/auth/login";
        ONELOGINFORPHONE = BASEURL + PROJECTROOT + "/amoy_v2/auth/mobile-login";
        REGISTER = BASEURL + PROJECTROOT + "/amoy/auth/register";
        //用户中心
        USER_INFO = BASEURL + PROJECTROOT + "/amoy/user/user-info";
        ALIPAY_INFO = BASEURL + PROJECTROOT + "/amoy/user/get-alipay-info";
        //忘记密码
        VERIFYCODE = BASEURL + PROJECTROOT + "/amoy/auth/sms-verifycode";
        VERIFYCODE_V2 = BASEURL + PROJECTROOT + "/amoy_v2/auth/login-sms";
        SMS_SEND = BASEURL + PROJECTROOT + "/amoy_v2/user/sms-send";
        SMS_VERIFY = BASEURL + PROJECTROOT + "/amoy_v2/user/sms-verify";
        RESETPWD = BASEURL + PROJECTROOT + "/amoy/auth/reset";
        //渠道,分类页面
        CHANNEL = BASEURL + PROJECTROOT + "/amoy/home/channel";
        CATEGORY = BASEURL + PROJECTROOT + "/amoy/user/get-category";
        //营销圈商品列表
        GOODS = BASEURL + PROJECTROOT + "/amoy/home/goods-list";
        GOODS_NEW = BASEURL + PROJECTROOT + "/amoy/hao/miaosha";
        TASK_COLLECTION = BASEURL + PROJECTROOT + "/amoy/task/collection";
        //推广商品列表
        MATERIAL_SHARE_NUM_ADD = BASEURL + PROJECTROOT + "/amoy/material/share-num-add";
        OPGOODS_OPTIONAL_GOODS = BASEURL + PROJECTROOT + "/amoy/opgoods/optional-goods";

        //搜索
        SEARCH_TAOBAO = BASEURL + PROJECTROOT + "/amoy/taobao/search";

        // The three Taobao search addresses share the "/amoy/taobao/" prefix and differ only in
        // their last segment (search, quanwang, zhannei).
        SEARCH_TAOBAO_QUANWANG = BASEURL + PROJECTROOT + "/amoy/taobao/quanwang";

        SEARCH_WORD = BASEURL + PROJECTROOT + "/amoy_v2/home/search-word";

        SEARCH_TAOBAO_ZHANNEI = BASEURL + PROJECTROOT + "/amoy/taobao/zhannei";

        SEARCH_ISYOUHUIQUAN = BASEURL + PROJECTROOT + "/amoy/home/isyouhuiquan";

        DGOODS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/home/dgoods-detail";

        SEARCH_JD = BASEURL + PROJECTROOT + "/amoy/jd/search";
        SEARCH_PDD = BASEURL + PROJECTROOT + "/amoy/pdd/search";
        // The JD and PDD search addresses above use the "/amoy/" prefix, while both WPH addresses
        // use "/amoy_v2/wph/".
        SEARCH_WPH = BASEURL + PROJECTROOT + "/amoy_v2/wph/search";

        SEARCJ_WPH_FL = BASEURL + PROJECTROOT + "/amoy_v2/wph/goods-category-list";

        //商品详情
        GOODS_ITEM = BASEURL + PROJECTROOT + "/amoy/taobao/goods-item";
        GOODS_TB_DETAIL = BASEURL + PROJECTROOT + "/amoy/taobao/goods-detail";
        GOODS_TB_DETALL_NEW = BASEURL + PROJECTROOT + "/amoy/taobao/goods-detail-url";
        GOODS_JD_DETAIL = BASEURL + PROJECTROOT + "/amoy/jd/detail";
        GOODS_JD_NEW_DETAIL = BASEURL + PROJECTROOT + "/amoy/jd/new-detail";
        MATERIAL_DETAIL = BASEURL + PROJECTROOT + "/amoy/material/material-click";

        // These four goods-detail addresses all sit under "/amoy_v2/", unlike the Taobao and JD
        // detail addresses just above, which use "/amoy/".
        WPH_GOODS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/wph/goods-detail";
        WPH_GOODS_APP_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/wph/app-goods-detail";
        SUNNING_GOODS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/suning/goods-detail";
        KAOLA_GOODS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/kaola/goods-detail";


        GOODS_SHOP_LINK = BASEURL + PROJECTROOT + "/amoy_v2/goods/shop-link";

        HAO_KEYWORD_ITEMS = BASEURL + PROJECTROOT + "/amoy/hao/keyword-items";
        GOODS_PDD_DETAIL = BASEURL + PROJECTROOT + "/amoy/pdd/goods-detail";

        GOODS_JD_SHOPNAME = BASEURL + PROJECTROOT + "/amoy/jd/shop-name";
        //收藏
        COLLECTION = BASEURL + PROJECTROOT + "/amoy_v2/user/goods-like";
        USER_DELETE_COLLECTION = BASEURL + PROJECTROOT + "/amoy_v2/user/delete-collection";

        GOODS_BARRAGE = BASEURL + PROJECTROOT + "/amoy/taobao/barrage";
        //实时更新
        GUESS_LIKE = BASEURL + PROJECTROOT + "/amoy/hao/guess-like";
        SEARCH_HOT = BASEURL + PROJECTROOT + "/amoy/home/search-hot";
        // Shares its final path "home/search-hot" with SEARCH_HOT. The only difference is the
        // "/amoy_v2/" prefix instead of "/amoy/", so the two fields point to different endpoints.
        SEARCH_HOT_PAGE = BASEURL + PROJECTROOT + "/amoy_v2/home/search-hot";

        REDUCE_MONEY = BASEURL + PROJECTROOT + "/amoy/couponpass/reduce-money";

        //设计-广告
        APP_DESIGN = BASEURL + PROJECTROOT + "/amoy/app/design";
        HOME_SLIDES = BASEURL + PROJECTROOT + "/amoy/home/slides";
        // Built from the "/amoy_v2/app/" prefix, while APP_DESIGN and HOME_SLIDES above use
        // "/amoy/".
        AUTO_PAGE_CONFIG = BASEURL + PROJECTROOT + "/amoy_v2/app/self-design-page";

        //更新公告
        ANNOUNCEMENT = BASEURL + PROJECTROOT + "/amoy/home/announcement";

        //消息列表
        MESSAGE_LIST = BASEURL + PROJECTROOT + "/amoy/user/message-list";

        MSG_NOTICE = BASEURL + PROJECTROOT + "/amoy/user/messages";
        MSG_NOTICE_DETAIL_LIST = BASEURL + PROJECTROOT + "/amoy/user/message-notice";
        MSG_CHANGE_STATUS = BASEURL + PROJECTROOT + "/amoy/user/update-status-message";

        //我的-积分任务
        INTEGRAL = BASEURL + PROJECTROOT + "/amoy_v2/task/index";
        TASKINFP = BASEURL + PROJECTROOT + "/amoy/task/index";
        TASKSIGN = BASEURL + PROJECTROOT + "/amoy/task/sign";
        GETTASK = BASEURL + PROJECTROOT + "/amoy/task/sprog";
        TASK_DRAW = BASEURL + PROJECTROOT + "/amoy/task/draw";
        //我的-营销圈
        MATERIAL_CATE = BASEURL + PROJECTROOT + "/amoy/material/material-cate";
        MATERIAL_DATA = BASEURL + PROJECTROOT + "/amoy/material/material-data";
        //我的-设置昵称
        UPDATE_NICK = BASEURL + PROJECTROOT + "/amoy/user/update-nick";
        //我的-我的收益
        TOTAL_INCOME = BASEURL + PROJECTROOT + "/amoy/user/total-income";
        MY_PROFIT = BASEURL + PROJECTROOT + "/amoy/user/my-income";
        // Income has parallel addresses: MY_PROFIT under "/amoy/", and MY_PROFIT_V3 and
        // MY_PROFIT_V4 under "/amoy_v2/" with different final segments. The same split applies to
        // the report and income-detail addresses below.
        MY_PROFIT_V3 = BASEURL + PROJECTROOT + "/amoy_v2/user/income";
        MY_PROFIT_V4 = BASEURL + PROJECTROOT + "/amoy_v2/user/new-income";
        USER_USERNEW = BASEURL + PROJECTROOT + "/amoy/user/user-new";
        MY_PROFIT_DAILY_MONTHLY = BASEURL + PROJECTROOT + "/amoy/user/report";
        MY_PROFIT_DETAIL_V3 = BASEURL + PROJECTROOT + "/amoy_v2/user/reports";
        MY_PROFIT_DETAIL_V4 = BASEURL + PROJECTROOT + "/amoy_v2/user/new-reports";
        USER_INCOME_DETAIL = BASEURL + PROJECTROOT + "/amoy/user/income-detail";
        USER_INCOME_DETAIL_V3 = BASEURL + PROJECTROOT + "/amoy_v2/user/income-detail";
        INTEGRAL_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/user/credit-detail";
        //我的-提现
        WITHDRAW = BASEURL + PROJECTROOT + "/amoy/user/withdraw";
        WITHDRAW_TASK = BASEURL + PROJECTROOT + "/amoy/task/withdraw";
        USER_WITHDRAW_LIST = BASEURL + PROJECTROOT + "/amoy/user/withdraw-list";
        WITHDRAW_LIST_TASK = BASEURL + PROJECTROOT + "/amoy/task/withdraw-list";
        //我的-优惠券转换
        USER_REBATE = BASEURL + PROJECTROOT + "/amoy/user/rebate";
        //京东优惠券转换接口
        JD_PROMOTION_URL = BASEURL + PROJECTROOT + "/amoy/jd/promotion-url";


        BIND_INFO_ZFB = BASEURL + PROJECTROOT + "/amoy/user/bind-info";

        //微信登录
        WE_LOGIN = BASEURL + PROJECTROOT + "/amoy/auth/we-login";

        //微创业
        SHARE_IAMGE = BASEURL + PROJECTROOT + "/amoy/user/create-share";
        MYFOOD_URL = BASEURL + PROJECTROOT + "/amoy_v2/user/collection-list";
        INVITATION_URL = BASEURL + PROJECTROOT + "/amoy/user/invite";

        INVITATION_POSTER_URL = BASEURL + PROJECTROOT + "/amoy/user/invite-poster";//微创业

        INVITE_POSTER_PRE = BASEURL + PROJECTROOT + "/amoy/user/invite-poster-pre ";//招募海报

        //我的团队
        USER_TEAM = BASEURL + PROJECTROOT + "/amoy_v2/user/team";
        USER_FANS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/user/team-user";
        ORDER_LIST = BASEURL + PROJECTROOT + "/amoy_v2/order/order-list";
        ORDER_HOME = BASEURL + PROJECTROOT + "/amoy_v2/order/index";

        UPGRADE_AGENT = BASEURL + PROJECTROOT + "/amoy/user/upgrade-agent";
        //排行榜
        RANKING_LIST = BASEURL +PROJECTROOT + "/amoy/taobao/get-ranking-list";
        USER_SERVICE_QRCODE = BASEURL + PROJECTROOT + "/amoy/user/service-qrcode";
        USER_SEE_ORDER = BASEURL + PROJECTROOT + "/amoy/user/see-order";
        USER_SEARCH_ORDER = BASEURL + PROJECTROOT + "/amoy/user/search-order";
        HOME_BOBAO_LIST = BASEURL + PROJECTROOT + "/amoy/home/bobao-list";
        // Joined directly to BASEURL without PROJECTROOT, so the business id does not appear in
        // this address.
        AUTH_TAOBAO = BASEURL + "/app/oauth4";
        //搜索引导
        HOME_SEARCH_GUIDE = BASEURL + PROJECTROOT + "/amoy/home/search-guide";
        TB_SHOP_CAR = BASEURL + PROJECTROOT + "/amoy/taobao/tb-shop-car";
        UPDATEAPP = BASEURL + PROJECTROOT + "/amoy/app/version";
        USER_APPLINGQUAN = BASEURL + PROJECTROOT + "/amoy/user/applingquan";
        HOME_RECOMMENDLIST = BASEURL + PROJECTROOT + "/amoy/hao/guess-like1";
        TAOBAO_GUESS_LIKE = BASEURL + PROJECTROOT + "/amoy/taobao/guess-like";
        //账户绑定
        MY_BIND_UNBIND_WX = BASEURL + PROJECTROOT + "/amoy/user/bind-wx";
        MY_BIND_UNBIND_ALIPAY = BASEURL + PROJECTROOT + "/amoy/user/bind-alipay";
        TB_AUTH_STATUS = BASEURL + PROJECTROOT + "/amoy/user/tb-auth-status";
        USER_SECRET = BASEURL + PROJECTROOT + "/amoy/user/secret";
        USER_GET_USER_AGREEMENT = BASEURL + PROJECTROOT + "/amoy/user/get-user-agreement";
        USER_GET_USER_AGREEMENT_TIPS = BASEURL + PROJECTROOT + "/amoy/user/secret-tips";
        USER_PRIVACY_UPDATE = BASEURL +  PROJECTROOT +"/amoy/user/privacy-update";

        // Its path differs from both SETTING_GET_CONFIG ("/amoy_v2/user/get-config") and
        // SETTING_SET_CONFIG ("/amoy_v2/user/set-config"), even though all three names mention
        // config.
        GET_CONFIG = BASEURL + PROJECTROOT + "/amoy/config/get-config";
        //淘宝活动
        TAOBAO_ACTIVITY = BASEURL + PROJECTROOT + "/amoy_v2/taobao/activity";
        SHOP_LINK = BASEURL + PROJECTROOT + "/amoy/taobao/shop-link";


        GET_ORDERS = BASEURL + PROJECTROOT + "/amoy_v2/user/get-orders";
        SHOP_GOODS_LIST = BASEURL + PROJECTROOT + "/amoy_v2/goods/shop-goods-list";

        //我的粉丝
        FANS_SELF_DATA = BASEURL + PROJECTROOT + "/amoy_v2/user-fans/self-data";
        USER_FANS_LIST = BASEURL + PROJECTROOT + "/amoy_v2/user-fans/user-fans";
        USER_FANS_INFO = BASEURL + PROJECTROOT + "/amoy_v2/user-fans/other-data";
        USER_FANS_REFERRER = BASEURL + PROJECTROOT + "/amoy_v2/user-fans/get-referrer";

        //我的-权益中心
        EQUITY_USERINFO = BASEURL + PROJECTROOT + "/amoy_v2/pack/index";
        EQUITY_UPGRADE = BASEURL + PROJECTROOT + "/amoy_v2/pack/get-upgrade";
        EQUITY_TASKS = BASEURL + PROJECTROOT + "/amoy_v2/pack/get-tasks";
        EQUITY_DRAW = BASEURL + PROJECTROOT + "/amoy_v2/pack/draw";
        EQUITY_CLASSITY = BASEURL + PROJECTROOT + "/amoy_v2/pack/goods-category";
        EQUITY_GOODLIST = BASEURL + PROJECTROOT + "/amoy_v2/pack/goods-list";
        EQUITY_GOODZIXUAN = BASEURL + PROJECTROOT + "/amoy_v2/pack/get-choose-products";
        //礼包升级
        EQUITY_UPGRADE_LEVEL = BASEURL + PROJECTROOT + "/amoy_v2/pack/upgrade";

        // Assigned here rather than with the other material addresses earlier in the method.
        // Position makes no difference, because it depends only on BASEURL and PROJECTROOT, which
        // are already set.
        MATERIAL_GET_CONTENT = BASEURL + PROJECTROOT + "/amoy/material/get-content";

        // Writes the same value the field was declared with, so every pass through this method
        // leaves HTTP as "http:".
        HTTP = "http:";
        //未配置html路径时使用本地缓存的页面
        if (TextUtils.isEmpty(BASE_HTML_URL)) {
            BASE_HTML_URL = "file://" + DEFAULT_CACHE_DIR + "/dist/index.html#";
        }
        // These static pages hang off BASEURL itself rather than BASE_HTML_URL. They keep pointing
        // at the server even when the HTML base has fallen back to the local cache.
        AGREEMENT = BASEURL + "/uquanW/templates/agreement.html";
        ABOUTUS = BASEURL + "/uquanW/templates/aboutUs.html";
        SERVICEAGEREEMENT = BASEURL + "/uquanW/templates/serviceAgereement.html";
        PROTOCOL = BASEURL + "/uquanW/templates/protocol.html";

        VIDEO_COUPON = BASEURL + "/uqWeb/html/video_coupon.html";
        ORDER_RED_BAG = BASEURL + "/uqWeb/html/order_red_bag/order_red_bag.html";

        XIYONGKA = BASEURL + "/uqWeb/html/credit_card/credit_card_main_body.html";

        // Ends with "order=", so callers are expected to append the order value. This address is
        // built from BASE_HTML_URL, so it follows the local-cache fallback above.
        ORDER_COURSE = BASE_HTML_URL + "/mall/orderDetail?order=";


        // This group appends route paths to BASE_HTML_URL. It must stay after the fallback check,
        // or with an empty HTML base it would produce bare paths such as "/pullNew".
        PULLNEW = BASE_HTML_URL + "/pullNew";
        HTML_VERSION = BASE_HTML_URL + "/config.xml";
        WEIGHTING = BASE_HTML_URL + "/weighting";
        TICKETEXIST = BASE_HTML_URL + "/ticketexist";
        CLOCKIN_URL = BASE_HTML_URL + "/clockIn";
        CLASSIFY_SD = BASE_HTML_URL + "/dayingList";
        SINGLE = BASE_HTML_URL + "/single";
        VIDEOHOME = BASE_HTML_URL + "/videoHome";
        VIDEOLIST = BASE_HTML_URL + "/videoList";
        // Built from BASEURL, even though it sits among addresses based on BASE_HTML_URL, so it
        // does not follow the local-cache fallback.
        RIGHTSCONTER = BASEURL + "/uqWeb/html/rightCenter/index.html";
        // Ends with the query key "jdid=", so a caller appends the JD item id to form the full
        // page address.
        JD_DETAIL = BASEURL + "/uqWeb/html/jd_detail/index.html?jdid=";
        //唯品会url
        WEIPINHUI_HTML_URL = BASEURL + "/uqWeb/html/wei_pin_hui/search_list.html";
        WEIPEIHUI_DETAIL_URL = BASEURL + "/uqWeb/html/wei_pin_hui/goods_detail.html";

        //转链设置
        ZHUAN_LIAN_HTML = BASEURL + "/uqWeb/html/super_link/index.html";

        //商城
        MALL_HOME = BASE_HTML_URL + "/mall/home";
        // Like MALL_HOME, these mall pages extend BASE_HTML_URL. With the fallback they become
        // fragment routes of the cached index page.
        MALL_UNDERSHOP = BASE_HTML_URL + "/mall/underShop";
        MALL_UNDERSHOP2_0 = BASE_HTML_URL + "/mall/underShop2_0";

        //权益中心少样式版本
        EQUITY_GIFT_BAG_LIST_HTML = BASEURL + "/uqWeb/html/rightCenter_v2/gift_bag_list_v2.html";
        // The rights-center detail, more-rights and pay-level pages sit in the same
        // "/uqWeb/html/rightCenter_v2/" folder under BASEURL as the gift-bag list page.
        EQUITY_GIFT_BAG_DETAIL_HTML = BASEURL + "/uqWeb/html/rightCenter_v2/gift_bag_detail_v2.html";
        EQUITY_MORE_RIGHTS_HTML = BASEURL + "/uqWeb/html/rightCenter_v2/more_rights.html";
        EQUITY_PAY_LEVEL_HTML = BASEURL + "/uqWeb/html/rightCenter_v2/pay_level_up.html";

        BLOCK = BASE_HTML_URL + "/block";
        BEGINNERGUIDER = BASE_HTML_URL + "/beginnerGuider";
        // Although placed among the HTML pages, the three Brand addresses are API paths under
        // BASEURL + PROJECTROOT. They do not depend on BASE_HTML_URL.
        Brand_HAO = BASEURL + PROJECTROOT + "/amoy/hao/brand";
        Brand_All = BASEURL + PROJECTROOT + "/amoy/user/super-enter";
        Brand_MAIN = BASEURL + PROJECTROOT + "/amoy/hao/brand-info";
        //帮助中心
        HELPCENTER = BASE_HTML_URL + "/helpCenter";
        //选购地址
        MALL_ADDRESS = BASE_HTML_URL + "/mall/address";
        //运营商升级
        UPGRADEOPERATOR = BASE_HTML_URL + "/upgradeOperator";
        //寻找代理
        UPGRADEAGENCY = BASE_HTML_URL + "/upgradeAgency";
        //合作商
        PARTNERSHIP = BASE_HTML_URL + "/partnership";
        //免费升级
        FREEUPGRADE = BASE_HTML_URL + "/freeUpgrade";
        //一个人的发言
        PERSONSPEAK = BASE_HTML_URL + "/personSpeak";
        //新手专区html
        NEWFREE = BASE_HTML_URL + "/newFree";
        //新手活动
        NEWACTIVITIES = BASE_HTML_URL + "/newactivities";
        //商家页
        BUSINESSPAGES = BASE_HTML_URL + "/BusinessPages";
        //导购视频
        VODELBUGURL = BASE_HTML_URL + "/classify?title=视频导购&type=hdk_10";
        //欢迎页启动
        ENTER_WELCOME_PAGE = BASEURL + PROJECTROOT + "/amoy/app/info";
        //新手引导页
        ENTER_GUIDE_PAGE = BASEURL + PROJECTROOT + "/amoy/app/guide";
        // Built under "/amoy_v2/user/" and depends only on BASEURL and PROJECTROOT, so it is
        // unaffected by the HTML fallback.
        USER_ORDER_ENTRY = BASEURL + PROJECTROOT + "/amoy_v2/user/order-entry";


        // Live-stream addresses use two path groups: "/amoy_v2/live-host/" and "/amoy_v2/live/".
        // In this pair, LIVE_CONFIG uses the first and CS_LIVE_CONFIG uses the second, with the
        // same final segment "get-setting".
        LIVE_CONFIG = BASEURL + PROJECTROOT + "/amoy_v2/live-host/get-setting";
        CS_LIVE_CONFIG = BASEURL + PROJECTROOT + "/amoy_v2/live/get-setting";
        //连麦用户创建流
        CREATE_LIVE_STREAM = BASEURL + PROJECTROOT + "/amoy_v2/live-host/create";
        //获取正在直播
        GET_LIVE_LIST = BASEURL + PROJECTROOT + "/amoy_v2/live/list";
        APPLY_HOST = BASEURL + PROJECTROOT + "/amoy_v2/live-host/apply-host";
        GET_HOST_INFO = BASEURL + PROJECTROOT + "/amoy_v2/live-host/get-host-info";
        // Same final path as GET_HOST_INFO but under "/amoy_v2/live/" instead of
        // "/amoy_v2/live-host/". This matches the split used by the CS_ fields.
        GET_HOST_INFO_cs = BASEURL + PROJECTROOT + "/amoy_v2/live/get-host-info";
        PUSH_STATUS = BASEURL + PROJECTROOT + "/amoy_v2/live-host/push-status";
        VIDEO_LIST = BASEURL + PROJECTROOT + "/amoy_v2/live-host/video-list";
        GET_VIDEO_URL = BASEURL + PROJECTROOT + "/amoy_v2/live-host/get-video-url";
        CS_GET_VIDEO_URL = BASEURL + PROJECTROOT + "/amoy_v2/live/get-video-url";
        SET_HOSTINFO = BASEURL + PROJECTROOT + "/amoy_v2/live-host/set-hostinfo";
        SET_LIVE_IMG = BASEURL + PROJECTROOT + "/amoy_v2/live-host/set-live-img";
        TALK_LIST = BASEURL + PROJECTROOT + "/amoy_v2/live-host/talk-setting";
        HOST_GOODS_LIST = BASEURL +PROJECTROOT + "/amoy_v2/live-host/host-goods-list";
        // Like the other live-host addresses here, it is built from BASEURL, PROJECTROOT and a
        // "/amoy_v2/live-host/" path. The extra spacing in the expression does not change the
        // resulting string.
        SET_CURRENT_GOODS = BASEURL + PROJECTROOT +  "/amoy_v2/live-host/set-current-goods";
        ONLINE_USER_LIST = BASEURL +PROJECTROOT + "/amoy_v2/live-host/online-user-list";
        ONLINE_USER_NUM = BASEURL +PROJECTROOT + "/amoy_v2/live-host/get-live-online-num";
        TOUPING = BASEURL +PROJECTROOT +"/amoy_v2/live-host/touping";
        // Starts the run of addresses under "/amoy_v2/live/" that lasts until CS_SET_FANS.
        // DEL_RECORD_FILE afterwards goes back to "/amoy_v2/live-host/".
        HOST_LIST = BASEURL +PROJECTROOT + "/amoy_v2/live/host-list";
        CS_VIDEO_LIST = BASEURL +PROJECTROOT + "/amoy_v2/live/video-list";
        //用户进入直播间
        CS_INTO_LIVE = BASEURL + PROJECTROOT +  "/amoy_v2/live/into-live";
        //用户离开直播间
        CS_LEAVE_LIVE = BASEURL + PROJECTROOT + "/amoy_v2/live/leave-live";
        //商品列表
        CS_GOODS_LIST = BASEURL + PROJECTROOT+"/amoy_v2/live/goods-list";
        //评论列表
        CS_TALK_SETTING = BASEURL +PROJECTROOT + "/amoy_v2/live/talk-setting";
        //点赞
        CS_SET_FANS = BASEURL + PROJECTROOT + "/amoy_v2/live/set-fans";
        // The last live address. The group and talk addresses after it use the "/amoy_v2/fadan/"
        // and "/amoy_v2/talk/" paths.
        DEL_RECORD_FILE = BASEURL + PROJECTROOT + "/amoy_v2/live-host/del-record-file";
        //活动商品列表
        ACTIVITY_GOODS = BASEURL + PROJECTROOT + "/amoy_v2/activity/activity-goods";
        //获取投放群列表
        GETWEIXIN_GROUPLIST = BASEURL + PROJECTROOT + "/amoy_v2/fadan/group-list";
        //投放群聊
        SEND_TO_WINXIN_GROUP = BASEURL + PROJECTROOT + "/amoy_v2/fadan/send-group";
        //投放朋友圈
        SEND_TO_PYQ = BASEURL + PROJECTROOT + "/amoy_v2/fadan/send-discover";
        //建群基本信息
        BASE_INFO = BASEURL + PROJECTROOT + "/amoy_v2/talk/base-info";
        //建群第二页
        BASE_SETTING = BASEURL + PROJECTROOT + "/amoy_v2/talk/base-setting";
        //聊天用户列表
        TALK_USER_LIST = BASEURL + PROJECTROOT + "/amoy_v2/talk/talk-user-list";
        //解散群
        DESTROY_GROUP = BASEURL + PROJECTROOT + "/amoy_v2/talk/destroy-group";
    }

}
