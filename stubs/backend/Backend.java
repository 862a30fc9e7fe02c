// Stand-in for the app's backend (the maker's server, which can't be had): a small HTTP server on 127.0.0.1 that
// answers the endpoints the app's services call (BASEURL + "/api/" + BIZID + path) in the shape UquanServiceImp reads:
// {"code":0,"msg":..,"data":..} on success, code 1 with msg on failure, 403 for a missing or unknown token.
// Its data (goods of each platform, categories, the app's configuration, users, orders...) is read from
// stubs/backend/data.json and changed in memory only; every answer is computed from the request and that data.
// SMS codes are not sent anywhere: they are printed on standard output. WeChat, one-click phone login, Taobao
// authorization and payments are outside services that the stand-in does not have: those endpoints answer failure.
// Start: see README.md ("Backend stand-in"); tests: new Backend(path).start(port) ... stop().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Backend {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().serializeNulls().create();
    static final int NONE = 0, OPT = 1, REQ = 2; // token ignored / checked when sent / required
    static final long DAY = 86400000L;
    // sort codes: taobao, jd and pdd lists, and the other platforms (see SearchResultFragment)
    // (the sort bars light the up arrow for the ascending code of each pair, the down arrow for the descending one)
    static final String[] SORT_A = {"2:volume-", "3:volume+", "4:coupon_price+", "5:coupon_price-", "6:commission_rate-", "7:commission_rate+"};
    static final String[] SORT_B = {"1:coupon_price+", "2:coupon_price-", "4:volume-", "7:volume+", "5:commission_rate-", "8:commission_rate+"};

    interface H { Object run(Req q) throws Exception; }

    static class Route { final int auth; final H h; Route(int auth, H h) { this.auth = auth; this.h = h; } }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        Map user;
        String msg = "ok"; // the answer's msg on success
        Object info; // the answer's info beside data, where a route sets it
        String s(String k) { String v = p.get(k); return v == null || "null".equals(v) ? "" : v.trim(); }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (Exception e) { return d; } }
    }

    final Map<String, Object> db;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();      // mobile -> code
    final Map<String, Object> tokens = new HashMap<>();   // token -> uid
    final Random random = new Random();
    HttpServer server;

    public Backend(Path dataFile) throws IOException {
        db = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
        long now = System.currentTimeMillis();
        for (Object v : db.values()) // "days_ago" in the data is turned into dates relative to today
            if (v instanceof List) for (Object o : (List) v) if (o instanceof Map && ((Map) o).containsKey("days_ago")) {
                Map m = (Map) o;
                m.put("created_at", date(now - (long) num(m.get("days_ago")) * DAY));
                if (m.containsKey("settle_days_ago")) m.put("settlement_at", date(now - (long) num(m.get("settle_days_ago")) * DAY));
            }
        routes();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json"));
        backend.start(args.length > 1 ? Integer.parseInt(args[1]) : 18080);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + "/api/" + str(backend.db.get("bizid")));
    }

    public Backend start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued to a mobile (what the user would read on the phone). */
    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    // ---------------------------------------------------------------- routes
    void r(String path, int auth, H h) { routes.put(path, new Route(auth, h)); }

    void routes() {
        // the app's configuration
        r("/amoy/app/design", NONE, q -> must(map("designs").get(q.s("type")), "没有该页面配置"));
        r("/amoy_v2/app/self-design-page", NONE, q -> must(map("pages").get(q.s("id")), "页面不存在"));
        r("/amoy/config/get-config", NONE, this::config);
        r("/amoy/home/slides", NONE, q -> db.get("slides"));
        r("/amoy/material/material-cate", NONE, q -> db.get("materialCate"));
        r("/amoy/home/search-guide", NONE, q -> db.get("searchGuide"));
        r("/amoy/home/isyouhuiquan", NONE, q -> db.get("isyouhuiquan"));
        r("/amoy/user/get-app-ad-info", NONE, q -> db.get("adInfo"));
        r("/amoy/user/applingquan", NONE, q -> db.get("applingquan"));
        r("/amoy/app/guide", NONE, q -> db.get("guide"));
        r("/amoy/app/info", NONE, q -> db.get("welcome"));
        r("/amoy/auth/get-countrycode", NONE, q -> db.get("countrycode"));
        r("/amoy/home/announcement", NONE, q -> db.get("announcement"));
        r("/amoy/user/super-enter", NONE, q -> db.get("superEnter"));
        r("/amoy/user/get-user-agreement", NONE, q -> db.get("agreement"));
        r("/amoy/user/secret", NONE, q -> db.get("secret"));
        r("/amoy/user/secret-tips", NONE, q -> db.get("agreementTips"));
        r("/amoy/hao/dou-huo-category", NONE, q -> db.get("douCategories"));
        r("/amoy_v2/talk/base-info", NONE, q -> db.get("imBaseInfo"));
        r("/amoy_v2/talk/base-setting", NONE, q -> db.get("imBaseSetting"));
        r("/amoy_v2/user/tanchuang", NONE, q -> db.get("tanchuang"));
        r("/amoy_v2/user/order-types", REQ, q -> where(list("orderTypes"), m -> q.s("channel").isEmpty() || q.s("channel").equals(str(m.get("channel")))).stream()
                .map(t -> { Map m = new LinkedHashMap(t); m.put("id", t.get("order_type")); m.put("name", t.get("title")); return m; }).collect(Collectors.toList())); // the order filter reads id and name
        r("/amoy/app/version", NONE, q -> {
            Map app = map("app");
            if (compareVersion(str(app.get("version")), q.s("version")) <= 0) throw new Fail(1, "已是最新版本");
            return app;
        });
        r("/amoy/log/addlog", NONE, q -> { System.out.println("[backend] app log: " + q.s("log")); return null; });
        r("/amoy/home/channel", NONE, q -> where(list("channels"), m -> q.s("type").equals(str(m.get("type")))));
        r("/amoy/user/get-category", NONE, q -> {
            List<Map> sub = where(list("categories"), m -> (q.s("cid").isEmpty() ? "0" : q.s("cid")).equals(str(m.get("pid"))));
            return obj("category", sub.stream().map(m -> { Map c = new LinkedHashMap(m); c.put("title", m.get("name")); c.put("second_cid", m.get("id")); return c; })
                    .collect(Collectors.toList()), "img", sub.stream().map(m -> m.get("img")).collect(Collectors.toList())); // the channel's grid (GridViewAdapter) reads title, second_cid
        });
        // goods: lists, searches, details
        r("/amoy/home/goods-list", OPT, q -> cursor(goods(q, null, SORT_B), q)); // its sorting callers (HomeSearchFragment...) send the second codes
        r("/amoy/hao/keyword-items", OPT, q -> page(goods(q, null, SORT_B), q)); // HomeSearchFragment/HomeTianmaoSearchFragment read a list
        r("/amoy/taobao/search", OPT, q -> page(goods(q, "1", SORT_A), q));
        r("/amoy/taobao/quanwang", OPT, q -> page(goods(q, "1", SORT_A), q));
        r("/amoy/taobao/zhannei", OPT, q -> page(goods(q, "1", SORT_A), q));
        r("/amoy/jd/search", OPT, q -> page(goods(q, "2", SORT_A), q));
        r("/amoy/pdd/search", OPT, q -> page(goods(q, "3", SORT_A), q));
        r("/amoy_v2/wph/search", OPT, q -> { q.p.remove("isCoupon"); return page(goods(q, "4", SORT_B), q); }); // 唯品会 goods carry no coupons: the app hides that filter
        r("/amoy_v2/wph/goods-category-list", OPT, q -> { q.p.put("cid", q.s("from_cid")); return page(goods(q, "4", SORT_B), q); });
        r("/amoy/hao/miaosha", OPT, q -> page(goods(q, null, SORT_A), q));
        r("/amoy/hao/guess-like1", OPT, q -> page(sorted(goods(q, null, SORT_A), "volume", false), q));
        r("/amoy/taobao/guess-like", OPT, q -> { q.p.remove("type"); return page(sorted(goods(q, "1", SORT_A), "volume", false), q); });
        r("/amoy/hao/guess-like", OPT, q -> {
            Map g = goodsById(q.s("id"));
            Req all = new Req();
            all.user = q.user;
            return where(goods(all, null, SORT_A), m -> !m.get("origin_id").equals(g.get("origin_id")) && str(m.get("cid")).equals(str(g.get("cid"))));
        });
        r("/amoy_v2/activity/activity-goods", OPT, q -> {
            q.p.remove("type");
            Map c = cursor(goods(q, q.s("platform").isEmpty() ? null : q.s("platform"), SORT_A), q);
            return obj("list", c.get("goodsList"), "page", c.get("min_id")); // read as {list, page: the next page}
        });
        r("/amoy/opgoods/optional-goods", OPT, q -> page(sorted(goods(q, null, SORT_A), "commission_rate", false), q));
        r("/amoy/hao/dou-huos", OPT, q -> {
            q.p.put("cid", q.s("cat_id"));
            Map c = cursor(where(goods(q, "1", SORT_A), m -> !str(m.get("video_url")).isEmpty()), q); // Douyin coupon goods are Taobao goods (the video page opens the Taobao detail)
            for (Object o : (List) c.get("goodsList")) { // the video list shows first_frame; is_collection: the user's collections
                ((Map) o).put("first_frame", ((Map) o).get("thumb"));
                ((Map) o).put("is_collection", q.user != null && find((List) q.user.getOrDefault("collections", new ArrayList<>()), "goodsId", str(((Map) o).get("origin_id"))) != null ? 1 : 0);
            }
            return c;
        });
        r("/amoy_v2/goods/shop-goods-list", NONE, q -> page(goods(q, q.s("from_id").isEmpty() ? null : q.s("from_id").substring(0, 1), SORT_A), q));
        r("/amoy/taobao/get-ranking-list", REQ, q -> page(sorted(goods(q, null, SORT_A), "volume", false), q));
        r("/amoy_v2/taobao/activity", OPT, q -> { // link type 13 reads data as the page address and info as its open type
            Map a = must(find(list("activities"), "id", q.s("id")), "活动不存在");
            q.info = a.get("open_type");
            return a.get("url");
        });
        for (String detail : new String[]{"/amoy/taobao/goods-item", "/amoy/taobao/goods-detail", "/amoy/jd/detail",
                "/amoy/jd/new-detail", "/amoy/pdd/goods-detail", "/amoy_v2/wph/goods-detail", "/amoy_v2/wph/app-goods-detail",
                "/amoy_v2/kaola/goods-detail", "/amoy_v2/suning/goods-detail", "/amoy_v2/home/dgoods-detail"})
            r(detail, OPT, this::detail);
        r("/amoy/material/material-click", OPT, q -> Collections.singletonList(detail(q))); // its callers read data[0]
        r("/amoy/jd/shop-name", NONE, q -> obj("shopName", goodsById(q.s("item_id")).get("shop")));
        r("/amoy/taobao/barrage", OPT, q -> where(list("orders"), o -> q.s("origin_id").equals(o.get("origin_id"))).stream()
                .map(o -> obj("nickname", mask(str(user(((Map) o).get("uid")) == null ? "用户" : user(((Map) o).get("uid")).get("nickname"))),
                        "text", "购买了该商品", "created_at", ((Map) o).get("created_at"))).collect(Collectors.toList()));
        r("/amoy_v2/material/detail", REQ, q -> tkl(goodsById(q.s("item_id")), q.user));
        r("/amoy/taobao/goods-detail-url", OPT, q -> obj("rateUrl", "", "goodsUrl", "", "shopInfoUrl", "")); // Taobao's own rate, shop and description pages: not had
        r("/amoy/jd/promotion-url", REQ, q -> obj("url", promotion(goodsById(q.s("item_id")), q.user), "shortURL", promotion(goodsById(q.s("item_id")), q.user)));
        r("/amoy_v2/app/get-real-url", REQ, q -> {
            Map g = must(find(list("goods"), "item_url", q.s("url")), "无法识别的链接");
            return obj("url", promotion(g, q.user), "goods", view(g, q.user));
        });
        r("/amoy_v2/taobao/goods-share", REQ, q -> {
            Map g = goodsById(q.s("goodsid")), v = view(g, q.user);
            event(q.user, "share");
            // the share screen shows and copies these lines; pwd (the 淘口令 line) for taobao goods only
            return obj("tkl", tkl(g, q.user), "shortURL", promotion(g, q.user),
                    "content", str(g.get("title")) + "\n券后价：" + v.get("coupon_price") + "元\n复制口令" + tkl(g, q.user) + "打开淘宝",
                    "title", g.get("title"), "price", "原价：￥" + str(g.get("zk_final_price")), "zk_price", "券后价：￥" + str(v.get("coupon_price")),
                    "commission_money", "购买再省：￥" + str(v.get("commission_money")), "coupon_url", "【领券下单】" + promotion(g, q.user),
                    "pwd", "1".equals(str(g.get("type"))) ? "复制这条信息" + tkl(g, q.user) + "，打开手机淘宝即可查看" : null, "desc", g.get("description"),
                    "download_url", "下载地址：" + str(db.get("base")) + "/api/w1/share/download?code=" + q.user.get("invite_code"));
        });
        r("/amoy/couponpass/reduce-money", REQ, q -> {
            settings(q.user).put("reduce." + q.s("goods_id"), q.s("status"));
            return obj("goods_id", q.s("goods_id"), "status", q.s("status"));
        });
        r("/amoy/taobao/tb-shop-car", REQ, q -> where(goods(q, "1", SORT_A), m -> str(m.get("title")).contains(q.s("title")) && (q.s("shop").isEmpty() || q.s("shop").equals(m.get("shopName")))).stream()
                .findFirst().orElse("")); // the cart item's goods, "" when none matches
        r("/amoy/taobao/shop-link", REQ, q -> obj("url", shop(q.s("shop_id")).get("shopUrl")));
        r("/amoy_v2/goods/shop-link", REQ, q -> shop(q.s("shop_id")));
        r("/amoy_v2/home/associate-word", NONE, q -> words(q.s("keyword")).stream().map(w -> obj("keyword", w)).collect(Collectors.toList()));
        r("/amoy_v2/home/search-word", NONE, q -> obj("keyword", q.s("keyword"), "words", words(q.s("keyword"))));
        r("/amoy/home/search-hot", NONE, q -> hot());
        r("/amoy_v2/home/search-hot", NONE, q -> page(hot(), q));
        r("/amoy/home/bobao-list", NONE, q -> sorted(list("orders"), "created_at", false).stream().filter(o -> num(((Map) o).get("order_status")) != 3 && user(((Map) o).get("uid")) != null)
                .map(o -> obj("nickname", mask(str(user(((Map) o).get("uid")).get("nickname"))), "title", goodsById(str(((Map) o).get("origin_id"))).get("title"),
                        "commission_money", money(share((Map) o, user(((Map) o).get("uid")))))).collect(Collectors.toList()));
        // sign-in, SMS codes, accounts
        r("/amoy/auth/sms-verifycode", NONE, q -> {
            Map u = find(list("users"), "mobile", q.s("mobile"));
            if ("register".equals(q.s("type")) && u != null) throw new Fail(1, "该手机号已注册");
            if ("reset".equals(q.s("type")) && u == null) throw new Fail(1, "该手机号未注册");
            sendSms(q.s("mobile"));
            return null;
        });
        r("/amoy_v2/auth/login-sms", NONE, q -> {
            sendSms(q.s("mobile"));
            return obj("isShowInvite", find(list("users"), "mobile", q.s("mobile")) == null ? 1 : 0);
        });
        r("/amoy_v2/user/sms-send", REQ, q -> { sendSms(str(q.user.get("mobile"))); return null; });
        r("/amoy_v2/user/sms-verify", REQ, q -> { checkSms(str(q.user.get("mobile")), q.s("code")); return null; });
        r("/amoy/auth/login", NONE, q -> {
            Map u = must(find(list("users"), "mobile", q.s("mobile")), "该手机号未注册");
            if (!q.s("sms_code").isEmpty()) checkSms(q.s("mobile"), q.s("sms_code"));
            else if (q.s("password").isEmpty() || !q.s("password").equals(u.get("password"))) throw new Fail(1, "账号或密码错误");
            return login(u);
        });
        r("/amoy_v2/auth/login", NONE, q -> {
            if (!q.s("code").isEmpty()) throw new Fail(1, "微信登录不可用");
            checkSms(q.s("mobile"), q.s("sms_code"));
            Map u = find(list("users"), "mobile", q.s("mobile"));
            return login(u != null ? u : register(q.s("mobile"), "", q.s("invite_code")));
        });
        r("/amoy/auth/register", NONE, q -> {
            if (find(list("users"), "mobile", q.s("mobile")) != null) throw new Fail(1, "该手机号已注册");
            if (q.s("password").length() < 6 || !q.s("password").equals(q.s("re_password"))) throw new Fail(1, "两次密码不一致或少于6位");
            checkSms(q.s("mobile"), q.s("sms_code"));
            return login(register(q.s("mobile"), q.s("password"), q.s("invite_code")));
        });
        r("/amoy/auth/reset", NONE, q -> {
            Map u = must(find(list("users"), "mobile", q.s("mobile")), "该手机号未注册");
            if (q.s("password").length() < 6 || !q.s("password").equals(q.s("re_password"))) throw new Fail(1, "两次密码不一致或少于6位");
            checkSms(q.s("mobile"), q.s("sms_code"));
            u.put("password", q.s("password"));
            return null;
        });
        r("/amoy_v2/auth/bind-mobile", NONE, q -> {
            if ("jpush".equals(q.s("type"))) throw new Fail(1, "本机号码认证不可用");
            Map u = must(user(tokens.get(q.s("token"))), "登录已失效");
            if (find(list("users"), "mobile", q.s("mobile")) != null) throw new Fail(1, "该手机号已被绑定");
            checkSms(q.s("mobile"), q.s("sms_code"));
            u.put("mobile", q.s("mobile"));
            bindReferrer(u, q.s("invite_code"));
            return login(u);
        });
        r("/amoy_v2/auth/mobile-login", NONE, q -> { throw new Fail(1, "本机号码一键登录不可用"); });
        r("/amoy/auth/we-login", NONE, q -> { throw new Fail(1, "微信登录不可用"); });
        r("/app/oauth4", REQ, q -> { throw new Fail(1, "淘宝授权不可用"); });
        r("/amoy/user/tb-auth-status", REQ, q -> obj("if_open", "0", "if_auth_taobao", str(q.user.get("relation_id")).isEmpty() ? "1" : "0", "oauthUrl", "")); // read as strings: the auth entry is off; 1: not authorized (no Taobao relation id)
        r("/amoy_v2/auth/get-invite-info", OPT, q -> {
            Map u = must(find(list("users"), "invite_code", q.s("invite_code")), "邀请码不存在");
            return obj("uid", u.get("uid"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "invite_code", u.get("invite_code"));
        });
        r("/api/w1/share/download", NONE, q -> {
            Map u = must(find(list("users"), "invite_code", q.s("code")), "邀请码不存在");
            return obj("invite_code", u.get("invite_code"), "nickname", u.get("nickname"));
        });
        r("/amoy/user/bind-recommend", REQ, q -> {
            if (!str(q.user.get("referrer")).matches("0?")) throw new Fail(1, "已绑定邀请人");
            if (!bindReferrer(q.user, q.s("code"))) throw new Fail(1, "邀请码无效");
            return userView(q.user);
        });
        r("/amoy/user/user-info", REQ, q -> userView(q.user));
        r("/amoy/user/get-alipay-info", REQ, q -> obj("alipay", q.user.get("alipay"), "realname", q.user.get("realname")));
        r("/amoy_v2/user/cancellation", REQ, q -> {
            checkSms(str(q.user.get("mobile")), q.s("sms_code"));
            list("users").remove(q.user);
            tokens.values().removeIf(uid -> uid.equals(q.user.get("uid")));
            return null;
        });
        r("/amoy_v2/user/set-pay-password", REQ, q -> {
            if (!q.s("password").matches("\\d{6}") || !q.s("password").equals(q.s("re_password"))) throw new Fail(1, "支付密码为6位数字且两次一致");
            checkSms(str(q.user.get("mobile")), q.s("code"));
            q.user.put("pay_password", q.s("password"));
            return null;
        });
        r("/amoy/user/update-nick", REQ, q -> {
            for (String[] f : new String[][]{{"avatar", "avatar"}, {"nickname", "nickname"}, {"realname", "realname"}, {"person_signature", "person_signature"},
                    {"service_qrcode", "service_qrcode"}, {"wx_number", "wx_number"}})
                if (!q.s(f[0]).isEmpty()) q.user.put(f[1], q.s(f[0]));
            return userView(q.user);
        });
        r("/amoy_v2/user/get-config", REQ, q -> obj("data", settings(q.user).get(q.s("name") + "." + q.s("key"))));
        r("/amoy_v2/user/set-config", REQ, q -> { settings(q.user).put(q.s("name") + "." + q.s("key"), q.s("data")); return null; });
        r("/amoy/user/privacy-update", REQ, q -> {
            for (String k : new String[]{"if_show_order", "if_show_user"}) if (!q.s(k).isEmpty()) settings(q.user).put(k, q.s(k));
            return obj("if_show_order", or(settings(q.user).get("if_show_order"), "0"), "if_show_user", or(settings(q.user).get("if_show_user"), "0"));
        });
        r("/amoy/user/bind-wx", REQ, q -> {
            if ("1".equals(q.s("type")) || "bind".equals(q.s("type"))) throw new Fail(1, "微信授权不可用"); // the app sends bind / unbind
            q.user.put("wechat_openid", "");
            return userView(q.user);
        });
        r("/amoy/user/bind-alipay", REQ, q -> {
            boolean bind = "1".equals(q.s("type")) || "bind".equals(q.s("type"));
            if (bind && (q.s("code").isEmpty() || q.s("real_name").isEmpty())) throw new Fail(1, "请填写支付宝账号和真实姓名");
            q.user.put("alipay", bind ? q.s("code") : "");
            q.user.put("realname", bind ? q.s("real_name") : "");
            return userView(q.user);
        });
        r("/amoy/user/bind-info", REQ, q -> {
            if (q.s("alipayid").isEmpty() || q.s("realname").isEmpty()) throw new Fail(1, "请填写支付宝账号和真实姓名");
            checkSms(str(q.user.get("mobile")), q.s("smsCode"));
            q.user.put("alipay", q.s("alipayid"));
            q.user.put("realname", q.s("realname"));
            return userView(q.user);
        });
        r("/amoy/user/service-qrcode", REQ, q -> {
            Map ref = user(q.user.get("referrer")), s = new LinkedHashMap(map("serviceQrcode")); // the service page reads wechat, openday, opentime
            if (ref != null && !str(ref.get("service_qrcode")).isEmpty())
                s.putAll(obj("service_qrcode", ref.get("service_qrcode"), "wx_number", ref.get("wx_number"), "wechat", ref.get("wx_number")));
            return s;
        });
        r("/amoy/user/invite-poster", REQ, q -> obj("invite_code", q.user.get("invite_code"),
                "url", str(db.get("base")) + "/api/w1/share/download?code=" + q.user.get("invite_code"), "posters", Collections.singletonList(str(db.get("base")) + "/img/poster.png")));
        r("/amoy/user/invite-poster-pre", REQ, q -> null); // Url.INVITE_POSTER_PRE ends with a space, which OkHttp trims
        r("/amoy/user/upgrade-agent", REQ, q -> { throw new Fail(1, "在线支付不可用"); });
        // collections
        r("/amoy_v2/user/goods-like", REQ, q -> {
            List mine = (List) q.user.computeIfAbsent("collections", k -> new ArrayList<>());
            Map had = find(mine, "goodsId", q.s("goodsId"));
            if ("1".equals(q.s("status"))) {
                if (had != null) mine.remove(had);
                else {
                    Map c = new LinkedHashMap(q.p);
                    c.put("id", str(q.user.get("uid")) + "-" + System.nanoTime());
                    c.put("created_at", date(System.currentTimeMillis()));
                    mine.add(0, c);
                }
            } else if ("2".equals(q.s("status"))) { // a goods detail asking its collect state: the visit is kept as a footprint
                List foot = (List) q.user.computeIfAbsent("footprints", k -> new ArrayList<>());
                foot.remove(find(foot, "goodsId", q.s("goodsId")));
                Map c = new LinkedHashMap(q.p);
                c.put("id", str(q.user.get("uid")) + "-" + System.nanoTime());
                c.put("created_at", date(System.currentTimeMillis()));
                foot.add(0, c);
            }
            return obj("collectStatus", find(mine, "goodsId", q.s("goodsId")) != null ? 1 : 0);
        });
        r("/amoy_v2/user/collection-list", REQ, q -> page((List) q.user.getOrDefault("2".equals(q.s("status")) ? "footprints" : "collections", new ArrayList<>()), q)); // status 2: footprints
        r("/amoy_v2/user/delete-collection", REQ, q -> {
            List ids = Arrays.asList(q.s("id").split(","));
            boolean removed = false;
            for (String kind : new String[]{"collections", "footprints"})
                removed |= ((List) q.user.getOrDefault(kind, new ArrayList<>())).removeIf(c -> ids.contains(str(((Map) c).get("id"))));
            if (!removed) throw new Fail(1, "收藏不存在");
            return null;
        });
        // points: sign-in and tasks
        r("/amoy/task/index", REQ, q -> tasks(q.user));
        r("/amoy_v2/task/index", REQ, q -> tasks(q.user));
        r("/amoy/task/sign", REQ, q -> {
            Map t = map("task");
            String today = day(0);
            if (today.equals(q.user.get("sign_day"))) throw new Fail(1, "今天已经签到过了");
            long days = day(-1).equals(q.user.get("sign_day")) ? (long) num(q.user.get("sign_num")) + 1 : 1;
            q.user.put("sign_day", today);
            q.user.put("sign_num", days);
            credit(q.user, (long) (num(t.get("price")) + (days >= num(t.get("day")) ? num(t.get("dayPrice")) : 0)), "每日签到");
            return tasks(q.user);
        });
        r("/amoy/task/sprog", REQ, q -> {
            Map s = taskState(q.user, q.s("type"), q.s("id"));
            if (num(s.get("status")) != 0) throw new Fail(1, "任务已领取");
            s.put("status", 1);
            return tasks(q.user);
        });
        r("/amoy/task/draw", REQ, q -> {
            Map s = taskState(q.user, q.s("type"), q.s("id"));
            if (num(s.get("status")) != 2) throw new Fail(1, num(s.get("status")) == 3 ? "奖励已领取" : "任务未完成");
            s.put("status", 3);
            credit(q.user, (long) num(taskDef(q.s("type"), q.s("id")).get("price")), "完成任务：" + taskDef(q.s("type"), q.s("id")).get("title"));
            return tasks(q.user);
        });
        r("/amoy/task/collection", REQ, q -> { event(q.user, "share"); return null; });
        r("/amoy_v2/user/credit-detail", REQ, q -> page(mineByMonth(list("credits"), q), q));
        // money: income, orders, withdrawals
        r("/amoy/user/total-income", REQ, q -> { // the profit page (ProfitMainActivity): totals, then one platform's (order_type 1 taobao, 2 jd, 3 pdd) months and days
            Map u = q.user, t = (Map) profit(u).get("total");
            Predicate<Map> on = o -> q.s("order_type").equals(str(o.get("type")));
            List<Map> today = earning(u, o -> on.test(o) && str(o.get("created_at")).startsWith(day(0))), yesterday = earning(u, o -> on.test(o) && str(o.get("created_at")).startsWith(day(-1)));
            String month = yuan(sum(earning(u, o -> on.test(o) && str(o.get("settlement_at")).startsWith(day(0).substring(0, 7))), u));
            return obj("credit3", yuan(balance(u)), "sum_price", yuan(num(t.get("sum_price"))), "withdraw", yuan(balance(u)), "unliquidated", yuan(num(t.get("unliquidated"))),
                    "tb_sum_price", yuan(sum(earning(u, o -> "1".equals(str(o.get("type")))), u)), "jd_sum_price", yuan(sum(earning(u, o -> "2".equals(str(o.get("type")))), u)),
                    "pdd_sum_price", yuan(sum(earning(u, o -> "3".equals(str(o.get("type")))), u)), "thismonth_Settlement", month, "thismonth_settlement", month,
                    "last_month_Settlement", yuan(sum(earning(u, o -> on.test(o) && str(o.get("settlement_at")).startsWith(lastMonth())), u)),
                    "last_month_payment", yuan(sum(earning(u, o -> on.test(o) && str(o.get("created_at")).startsWith(lastMonth())), u)),
                    "today_payment", today.size(), "today_payment_share", yuan(sum(today, u)), "yesterday_payment", yesterday.size(), "yesterday_share", yuan(sum(yesterday, u)),
                    "remind1", "上月确认收货并结算到账户的收益", "remind2", "本月确认收货并结算到账户的收益", "remind3", "上月付款订单的预估收益，确认收货后结算",
                    "remind4", "今日付款的订单笔数", "remind5", "今日付款订单的预估收益", "remind6", "昨日付款的订单笔数", "remind7", "昨日付款订单的预估收益");
        });
        r("/amoy/user/my-income", REQ, q -> profit(q.user));
        r("/amoy_v2/user/income", REQ, q -> profit(q.user));
        r("/amoy_v2/user/new-income", REQ, q -> profitV4(q.user));
        r("/amoy/user/report", REQ, q -> { // a day, or the last 1 / 3 / 6 months
            if ("day".equals(q.s("type"))) return Collections.singletonList(report(q.user, q.s("date")));
            List out = new ArrayList();
            Calendar c = Calendar.getInstance();
            for (int n = "last_six".equals(q.s("date")) ? 6 : "last_three".equals(q.s("date")) ? 3 : 1; n > 0; n--) {
                c.add(Calendar.MONTH, -1);
                out.add(report(q.user, new SimpleDateFormat("yyyy-MM").format(c.getTime())));
            }
            return out;
        });
        for (String p : new String[]{"/amoy_v2/user/reports", "/amoy_v2/user/new-reports"}) // date: yyyy-MM-dd or yyyy-MM
            r(p, REQ, q -> Collections.singletonList(report(q.user, q.s("date"))));
        r("/amoy/user/income-detail", REQ, q -> { // settled orders by settlement day
            Map<String, List> by = new TreeMap<>(Comparator.reverseOrder());
            for (Object v : settled(q)) {
                Map o = (Map) v;
                by.computeIfAbsent(str(o.get("settlement_at")).substring(0, 10), k -> new ArrayList<>()).add(obj("title", str(o.get("title")),
                        "trade_id", str(o.get("trade_id")), "rebate", yuan(num(o.get("commission_money"))), "settlement_at", str(o.get("settlement_at"))));
            }
            return by;
        });
        r("/amoy_v2/user/income-detail", REQ, q -> page(records(q), q));
        r("/amoy/user/user-new", REQ, q -> {
            Map n = new LinkedHashMap(map("userNew"));
            n.put("is_new", System.currentTimeMillis() - time(q.user.get("created_at")) < 7 * DAY ? 1 : 0);
            n.put("goods", where(goods(q, null, SORT_A), g -> ((List) map("userNew").get("goods")).contains(g.get("origin_id"))));
            return n;
        });
        r("/amoy/user/rebate", REQ, q -> obj("total", money(sum(earning(q.user, o -> true), q.user)), "list",
                earning(q.user, o -> true).stream().map(o -> orderView(o, q.user)).collect(Collectors.toList())));
        r("/amoy_v2/order/order-list", REQ, q -> page(where(list("orders"), o -> {
            boolean self = o.get("uid").equals(q.user.get("uid")), team = !self && isFanOf(user(o.get("uid")), q.user, 2);
            return ("2".equals(q.s("type")) ? team : self)
                    && (q.i("order_type", 0) == 0 || q.i("order_type", 0) == (int) num(o.get("type")))
                    && (!q.s("order_status").matches("\\d") || q.i("order_status", 0) + 1 == (int) num(o.get("order_status"))) // the app's tabs: all, 0 paid, 1 settled, 2 void
                    && (q.s("trade_id").isEmpty() || str(o.get("trade_id")).contains(q.s("trade_id")))
                    && (q.s("time").isEmpty() || str(o.get("created_at")).startsWith(ymd(q.s("time"))));
        }).stream().map(o -> orderItem(o, q.user)).collect(Collectors.toList()), q));
        r("/amoy_v2/order/index", REQ, q -> {
            List<Map> mine = where(list("orders"), o -> o.get("uid").equals(q.user.get("uid")));
            return obj("title", "我的订单", "tip_title", "", "tip_url", "", "tip_is_show", 0, "total", mine.size(),
                    "monthtotal", where(mine, o -> str(o.get("created_at")).startsWith(day(0).substring(0, 7))).size(),
                    "orders", Collections.singletonList(obj("type", "platform", "title", "平台订单", "channels", list("orderTypes").stream()
                            .map(t -> obj("order_type", t.get("order_type"), "name", t.get("title"), "icon", str(db.get("base")) + "/img/" + str(t.get("channel")) + ".png",
                                    "tip", or(t.get("tip"), ""))).collect(Collectors.toList()))));
        });
        r("/amoy_v2/user/get-orders", REQ, q -> { // the order counts on the my page and the profit page
            List<Map> mine = where(list("orders"), o -> o.get("uid").equals(q.user.get("uid")));
            return obj("total", mine.size(), "monthtotal", where(mine, o -> str(o.get("created_at")).startsWith(day(0).substring(0, 7))).size());
        });
        r("/amoy/user/see-order", REQ, q -> {
            if (q.s("orderId").isEmpty()) return db.get("seeOrder");
            Map o = must(find(list("orders"), "trade_id", q.s("orderId")), "订单不存在");
            Map g = find(list("goods"), "origin_id", str(o.get("origin_id")));
            return obj("trade_id", o.get("trade_id"), "bound", num(o.get("uid")) != 0 ? 1 : 0, "order_status", orderItem(o, q.user).get("order_status"),
                    "title", g == null ? "" : g.get("title"), "picUrl", g == null ? "" : g.get("thumb"), "product_price", yuan(num(o.get("payment_price"))),
                    "estimated_revenue", yuan(num(o.get("commission")) * rate(q.user) / 100), "created_at", time(o.get("created_at")) / 1000);
        });
        r("/amoy/user/search-order", REQ, q -> {
            Map o = must(find(list("orders"), "trade_id", q.s("orderId")), "订单不存在");
            if (num(o.get("uid")) != 0) throw new Fail(1, "该订单已被绑定");
            o.put("uid", q.user.get("uid"));
            o.put("found", true);
            return orderView(o, q.user);
        });
        r("/amoy_v2/user/order-entry", REQ, q -> db.get("orderEntry"));
        r("/amoy/task/withdraw", REQ, q -> {
            Map t = map("task");
            long credit = q.i("credit", 0);
            Map w = map("withdraw");
            if (credit == 0) return obj("creditTitle", t.get("credit"), "user", obj("credit1", q.user.get("credit1")), "credit1", q.user.get("credit1"), "mn", t.get("mn"),
                    "min", t.get("mn"), "attorn", t.get("attorn"), "percent", w.get("percent"), "zheng", t.get("mn"), "info", t.get("creditinfo"),
                    "alipay", w.get("alipay"), "wxpay", w.get("wxpay"), "creditIng", where(list("withdraws"), x -> x.get("uid").equals(q.user.get("uid"))
                            && "credit".equals(x.get("kind")) && "审核中".equals(x.get("status"))).stream().mapToLong(x -> (long) num(x.get("credit"))).sum());
            if (credit < num(t.get("mn")) || credit % (long) num(t.get("mn")) != 0) throw new Fail(1, "兑换数量须为" + str(t.get("mn")) + "的倍数");
            if (credit > num(q.user.get("credit1"))) throw new Fail(1, str(t.get("credit")) + "不足");
            payPassword(q);
            q.msg = "提现申请已提交，等待审核"; // the points withdrawal screen shows it
            credit(q.user, -credit, "兑换现金");
            Map out = withdraw(q.user, "credit", money(credit / num(t.get("attorn"))), q.s("withdrawType"));
            out.put("credit", credit);
            return out;
        });
        r("/amoy/user/withdraw", REQ, q -> {
            Map w = map("withdraw");
            double balance = balance(q.user), min = num(w.get("min")), multiple = num(w.get("multiple"));
            if (q.s("money").isEmpty()) return obj("credit3", yuan(balance), "min", min, "withdraw_size", min, "withdraw_multiple", w.get("multiple"),
                    "withdraw_charge", w.get("percent"), "withdraw_password", w.get("password"), "alipay", w.get("alipay"), "wxpay", w.get("wxpay"),
                    "remark", w.get("remark"), "close_remark", w.get("close_remark"));
            double m = num(q.s("money"));
            if (m < min) throw new Fail(1, "最低提现" + min + "元");
            if (multiple > 0 && m % multiple != 0) throw new Fail(1, "提现金额须为" + str(w.get("multiple")) + "的倍数");
            if (m > balance) throw new Fail(1, "可提现余额不足");
            if ("alipay".equals(q.s("type")) && str(q.user.get("alipay")).isEmpty()) throw new Fail(1, "请先绑定支付宝");
            if ("wxpay".equals(q.s("type")) && str(q.user.get("wechat_openid")).isEmpty()) throw new Fail(1, "请先绑定微信");
            if ("1".equals(str(w.get("password"))) && q.user.get("pay_password") == null) throw new Fail(1, "请先设置交易密码");
            payPassword(q);
            q.msg = "提现申请已提交，等待审核"; // the withdrawal screen shows it
            return withdraw(q.user, "cash", money(m), q.s("type"));
        });
        r("/amoy/task/withdraw-list", REQ, q -> ((List<Map>) page(where(list("withdraws"), w -> w.get("uid").equals(q.user.get("uid")) && "credit".equals(w.get("kind"))), q))
                .stream().map(w -> { Map v = new LinkedHashMap(w); v.put("money", yuan(num(w.get("money")))); return v; }).collect(Collectors.toList()));
        r("/amoy/user/withdraw-list", REQ, q -> page(where(list("withdraws"), w -> w.get("uid").equals(q.user.get("uid")) && "cash".equals(w.get("kind"))), q));
        // team and fans
        r("/amoy_v2/user/team", REQ, q -> {
            String kw = q.s("keyword").isEmpty() ? q.s("nickname") : q.s("keyword");
            Predicate<Map> found = u -> kw.isEmpty() || str(u.get("nickname")).contains(kw) || str(u.get("mobile")).contains(kw);
            List<Map> direct = where(list("users"), u -> fanLevel(u, q.user) == 1), second = where(list("users"), u -> fanLevel(u, q.user) == 2);
            if (!q.s("tab").isEmpty()) { // 专属团队: every value a string
                List<Map> fans = where("self".equals(q.s("tab")) ? direct : second, u -> found.test(u) && (!"operator".equals(q.s("filter")) || num(u.get("lv")) >= 2));
                fans = sorted(fans.stream().map(u -> obj("u", u, "time", str(u.get("created_at")), "team", (long) where(list("users"), x -> fanLevel(x, u) == 1).size()))
                        .collect(Collectors.toList()), "team".equals(q.s("sort")) ? "team" : "time", "asc".equals(q.s("direction")));
                return obj("selfCount", direct.size(), "teamCount", second.size(), "list", page(fans.stream().map(x -> {
                    Map u = (Map) x.get("u"), ref = user(u.get("referrer"));
                    return obj("uid", str(u.get("uid")), "nickname", str(u.get("nickname")), "avatar", str(u.get("avatar")), "team1Count", str(x.get("team")),
                            "levelInfo", obj("title", str(level(num(u.get("lv"))).get("title"))), "referrerInfo", ref == null ? "" : obj("nickname", str(ref.get("nickname"))));
                }).collect(Collectors.toList()), q));
            }
            String today = day(0), yesterday = day(-1);
            List<Map> all = where(list("users"), u -> fanLevel(u, q.user) > 0);
            List<Map> third = where(list("users"), u -> second.stream().anyMatch(s -> s.get("uid").equals(u.get("referrer"))));
            int type = q.i("type", 1);
            List<Map> shown = type == 2 ? direct : type == 3 ? second : type == 6 ? third : type == 4 || type == 5
                    ? where(all, u -> str(u.get("created_at")).startsWith(type == 5 ? today : yesterday)) : all;
            Map ref = user(q.user.get("referrer"));
            return obj("referrer", ref == null ? "" : obj("avatar", ref.get("avatar"), "nickname", ref.get("nickname"), "mobile", mobile(ref),
                            "lv", level(num(ref.get("lv"))).get("title"), "wx_number", ref.get("wx_number")),
                    "numToday", where(all, u -> str(u.get("created_at")).startsWith(today)).size(), "numYesterday", where(all, u -> str(u.get("created_at")).startsWith(yesterday)).size(),
                    "num1", direct.size(), "num2", second.size(), "numAll", all.size(), "num6", third.size(),
                    "info", page(where(shown, found).stream().map(this::fanView).collect(Collectors.toList()), q));
        });
        r("/amoy_v2/user/team-user", REQ, q -> { // a fan, or the user's own referrer; info, fans, order and money1..4 are what the first fans style reads
            Map u = must(user(q.s("uid").isEmpty() ? q.s("fansId") : q.s("uid")), "用户不存在");
            if (fanLevel(u, q.user) == 0 && !u.get("uid").equals(q.user.get("referrer"))) throw new Fail(1, "不是你的粉丝");
            Map v = fanView(u);
            v.put("info", obj("nickname", u.get("nickname"), "mobile", mobile(u), "lv", v.get("level"), "created_at", u.get("created_at"), "wx", u.get("wx_number"), "avatar", u.get("avatar")));
            v.put("fans", v.get("team_nums"));
            v.put("order", v.get("order_nums"));
            v.put("money1", v.get("thismonth_payment"));
            v.put("money2", v.get("today_payment_share"));
            v.put("money3", v.get("last_month_Settlement"));
            v.put("money4", yuan(sum(where(list("orders"), o -> o.get("uid").equals(u.get("uid")) && num(o.get("order_status")) != 3
                    && str(o.get("created_at")).startsWith(lastMonth())), u)));
            return v;
        });
        r("/amoy_v2/user-fans/self-data", REQ, q -> {
            int direct = where(list("users"), u -> fanLevel(u, q.user) == 1).size(), all = where(list("users"), u -> fanLevel(u, q.user) > 0).size();
            return obj("numbers", obj("directNumber", direct, "noDirectNumber", all - direct, "total", all),
                    "levels", fanLevels(), "comprehensive", fanOrders());
        });
        r("/amoy_v2/user-fans/user-fans", REQ, q -> {
            Map owner = q.s("uid").equals(str(q.user.get("uid"))) || q.s("uid").isEmpty() ? q.user : fan(q.user, q.s("uid"));
            int type = q.i("type", 1), lv = q.i("level", 0), sort = q.i("sort", 0), order = q.i("comprehensive", 0);
            List<Map> fans = where(list("users"), u -> (type == 2 ? fanLevel(u, owner) == 1 : type == 3 ? fanLevel(u, owner) == 2 : fanLevel(u, owner) > 0)
                    && (lv == 0 || lv - 1 == num(u.get("lv")))
                    && (q.s("keyword").isEmpty() || str(u.get("nickname")).contains(q.s("keyword")) || str(u.get("mobile")).contains(q.s("keyword")))
                    && (type != 0 || System.currentTimeMillis() - time(or(u.get("logined_at"), u.get("created_at"))) > 30 * DAY));
            List views = fans.stream().map(this::fanView).collect(Collectors.toList());
            String key = sort == 1 || sort == 2 ? "sum_payment" : sort == 3 || sort == 4 ? "order_nums" : order == 2 ? "logined_at" : "created_at";
            q.p.put("pageSize", q.s("pageLimit"));
            return page(sorted(views, key, sort == 2 || sort == 4 || sort == 0 && order == 2), q);
        });
        r("/amoy_v2/user-fans/other-data", REQ, q -> obj("data", fanView(fan(q.user, q.s("uid"))), "levels", fanLevels(), "comprehensive", fanOrders()));
        r("/amoy_v2/user-fans/get-referrer", REQ, q -> {
            Map u = q.s("uid").equals(str(q.user.get("uid"))) ? q.user : fan(q.user, q.s("uid"));
            Map ref = must(user(u.get("referrer")), "没有邀请人");
            return obj("uid", ref.get("uid"), "nickname", ref.get("nickname"), "avatar", ref.get("avatar"), "wx_number", ref.get("wx_number"), "mobile", mobile(ref));
        });
        // messages
        r("/amoy/user/message-list", REQ, q -> list("messageTypes").stream().map(t -> {
            Map m = new LinkedHashMap((Map) t);
            m.put("all_total", messages(q.user, str(m.get("type"))).size());
            return m;
        }).collect(Collectors.toList()));
        r("/amoy/user/messages", REQ, q -> page(sorted(messages(q.user, q.s("type")), "created_at", false), q));
        // marketing materials
        r("/amoy/material/material-data", OPT, q -> page(where(list("materials"), m -> (q.s("pid").isEmpty() || q.s("pid").equals(m.get("pid")))
                && (q.s("cid").isEmpty() || q.s("cid").equals(m.get("cid")))).stream().map(m -> material(m, q.user)).collect(Collectors.toList()), q));
        r("/amoy/material/get-content", OPT, q -> {
            Map m = must(find(list("materials"), "id", q.s("id")), "素材不存在");
            Map g = str(m.get("goods_id")).isEmpty() ? null : goodsById(str(m.get("goods_id")));
            String text = str(m.get("comment")).replace("{invite_code}", q.user == null ? "" : str(q.user.get("invite_code")));
            if (g != null) text = text.replace("{price}", str(view(g, q.user).get("coupon_price"))).replace("{tkl}", tkl(g, q.user));
            return obj("content", text);
        });
        // posting to WeChat groups (发单)
        r("/amoy_v2/fadan/group-list", REQ, q -> obj("group_list", where(list("groups"), g -> g.get("uid").equals(q.user.get("uid")))));
        r("/amoy_v2/fadan/send-group", REQ, q -> {
            Map g = must(find(where(list("groups"), x -> x.get("uid").equals(q.user.get("uid"))), "id", q.s("group_id")), "群不存在");
            return post(q, (List) g.computeIfAbsent("queue", k -> new ArrayList<>()), "1".equals(q.s("type")));
        });
        r("/amoy_v2/fadan/send-discover", REQ, q -> post(q, (List) q.user.computeIfAbsent("pyq_queue", k -> new ArrayList<>()), false));
        // equity centre
        r("/amoy_v2/pack/index", REQ, q -> {
            Map eq = map("equity"), next = level(num(q.user.get("lv")) + 1), cur = level(num(q.user.get("lv")));
            Map info = obj("avatar", q.user.get("avatar"), "nickname", q.user.get("nickname"), "lv", q.user.get("lv"), "lvTitle", cur.get("title"), "thumb", cur.get("logo"),
                    "nextid", next == null ? "" : next.get("lv"), "nextname", next == null ? "" : next.get("title"), "growth_value", or(q.user.get("growth_value"), 0L),
                    "growth_count", next == null ? cur.get("growth") : next.get("growth"), "button", next == null ? "已是最高等级" : "立即升级",
                    "subTitleText", next == null ? "" : "升级" + next.get("title") + "可享" + next.get("rate") + "%收益");
            return obj("list", where((List) eq.get("rights"), x -> num(x.get("lv")) <= num((next == null ? cur : next).get("lv"))), "config", eq.get("config"), // the rights of the level it names
                    "default", next == null ? null : obj("lv", next.get("lv"), "title", next.get("title"), "growth", next.get("growth")), "userInfo", info);
        });
        r("/amoy_v2/pack/goods-category", REQ, q -> map("equity").get("categories"));
        r("/amoy_v2/pack/get-upgrade", REQ, q -> obj("top_img", map("equity").get("top_img"), "list", map("equity").get("gifts")));
        r("/amoy_v2/pack/get-tasks", REQ, q -> ((List<Map>) map("equity").get("tasks")).stream().map(t -> {
            Map v = new LinkedHashMap(t);
            v.put("count", "fans".equals(t.get("kind")) ? where(list("users"), u -> fanLevel(u, q.user) == 1).size()
                    : where(list("orders"), o -> o.get("uid").equals(q.user.get("uid")) && num(o.get("order_status")) != 3).size());
            v.put("is_draw", settings(q.user).containsKey("equity." + t.get("id")) ? 1 : 0);
            return v;
        }).collect(Collectors.toList()));
        r("/amoy_v2/pack/draw", REQ, q -> {
            Map t = must(find((List<Map>) map("equity").get("tasks"), "id", q.s("id")), "任务不存在");
            if (settings(q.user).containsKey("equity." + q.s("id"))) throw new Fail(1, "奖励已领取");
            long done = "fans".equals(t.get("kind")) ? where(list("users"), u -> fanLevel(u, q.user) == 1).size()
                    : where(list("orders"), o -> o.get("uid").equals(q.user.get("uid")) && num(o.get("order_status")) != 3).size();
            if (done < num(t.get("num"))) throw new Fail(1, "任务未完成");
            settings(q.user).put("equity." + q.s("id"), 1);
            q.user.put("growth_value", (long) num(q.user.get("growth_value")) + (long) num(t.get("growth")));
            return obj("growth", t.get("growth"));
        });
        r("/amoy_v2/pack/goods-list", REQ, q -> page(where((List) map("equity").get("gifts"), x -> q.s("cid").isEmpty() || q.s("cid").equals(x.get("cid"))), q));
        r("/amoy_v2/pack/get-choose-products", REQ, q -> { q.p.put("page", q.s("min_id")); return cursor(goods(q, null, SORT_A), q); });
        r("/amoy_v2/pack/upgrade", REQ, q -> {
            Map next = must(level(num(q.user.get("lv")) + 1), "已是最高等级");
            double lack = num(next.get("growth")) - num(q.user.get("growth_value"));
            if (lack > 0) throw new Fail(1, "还差" + (long) lack + str(((Map) map("equity").get("config")).get("growth_title")) + "才能升级" + next.get("title"));
            q.user.put("lv", next.get("lv"));
            return obj("lv", next.get("lv"), "title", next.get("title"), "content", "可享" + next.get("rate") + "%收益", "logo", next.get("logo")); // EquityUpLevelDialog's keys
        });
        // live: hosts, their rooms on air and recorded shows, the goods shown in them (live-host/...: the host's own)
        r("/amoy_v2/live/host-list", REQ, q -> list("liveHosts").stream().map(this::withHost).collect(Collectors.toList()));
        r("/amoy_v2/live/list", REQ, q -> where(list("liveRooms"), m -> q.s("uid").isEmpty() || q.s("uid").equals(str(m.get("uid"))))
                .stream().map(this::withHost).collect(Collectors.toList()));
        r("/amoy_v2/live/video-list", REQ, q -> videos(q.s("uid")));
        r("/amoy_v2/live-host/video-list", REQ, q -> videos(str(liveHost(q).get("uid"))));
        r("/amoy_v2/live/get-video-url", REQ, q -> video(q.s("id"), q.s("uid"), q.user));
        r("/amoy_v2/live-host/get-video-url", REQ, q -> video(q.s("id"), str(liveHost(q).get("uid")), q.user));
        r("/amoy_v2/live-host/del-record-file", REQ, q -> {
            String uid = str(liveHost(q).get("uid"));
            list("liveVideos").remove(must(find(where(list("liveVideos"), v -> uid.equals(str(v.get("uid")))), "id", q.s("id")), "回放不存在"));
            return null;
        });
        r("/amoy_v2/live/into-live", REQ, q -> {
            Map m = liveRoom(q);
            m.put("online_num", (long) num(m.get("online_num")) + 1);
            return withHost(m);
        });
        r("/amoy_v2/live/leave-live", REQ, q -> {
            Map m = liveRoom(q);
            m.put("online_num", Math.max(0, (long) num(m.get("online_num")) - 1));
            return null;
        });
        r("/amoy_v2/live/goods-list", REQ, q -> liveGoods((List) liveRoom(q).get("goods"), str(liveRoom(q).get("current_goods")), q.user));
        r("/amoy_v2/live-host/online-user-list", REQ, q -> ((List) liveRoom(q).get("online_users")).stream().map(uid -> withHost(obj("uid", uid))).collect(Collectors.toList())); // the room asked for, not only the host's own
        r("/amoy_v2/live-host/set-current-goods", REQ, q -> {
            Map m = must(find(list("liveRooms"), "uid", str(liveHost(q).get("uid"))), "您还没有开播");
            if (!((List) m.get("goods")).contains(q.s("goods_id"))) throw new Fail(1, "直播间没有该商品");
            m.put("current_goods", "1".equals(q.s("type")) ? q.s("goods_id") : "");
            return obj("goods_id", q.s("goods_id"), "type", q.s("type"));
        });
    }

    // ---------------------------------------------------------------- serving
    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req q = new Req();
        parse(ex.getRequestURI().getRawQuery(), q.p);
        if ("POST".equals(ex.getRequestMethod())) parse(new String(readAll(ex), StandardCharsets.UTF_8), q.p);
        if (path.startsWith("/img/")) { image(ex, path.substring(5).replace(".png", "")); return; }
        if (path.startsWith("/uquanW/templates/")) { // the backend's own pages the app opens in a web view (Url.PROTOCOL...)
            Object page = map("templates").get(path.substring(18).replace(".html", ""));
            send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", str(page).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.endsWith("/amoy/user/create-share")) { image(ex, q.s("title") + " 券后" + q.s("coupon_price") + "元"); return; }
        Object answer;
        synchronized (this) {
            db.putIfAbsent("base", "http://127.0.0.1:" + port());
            Matcher m = Pattern.compile("^/api/(\\d+)(/.*)$").matcher(path);
            String key = m.matches() && m.group(1).equals(str(db.get("bizid"))) ? m.group(2) : path;
            Route route = routes.get(key);
            if (route == null) {
                answer = obj("code", 404, "msg", "接口不存在：" + path);
            } else {
                try {
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null || token.isEmpty()) token = q.s("token");
                    q.user = token.isEmpty() ? null : user(tokens.get(token));
                    if (route.auth == REQ && q.user == null || route.auth == OPT && !token.isEmpty() && q.user == null)
                        throw new Fail(403, "登录已过期，请重新登录");
                    Object data = route.h.run(q);
                    answer = obj("code", 0, "msg", q.msg, "data", data);
                    if (q.info != null) ((Map) answer).put("info", q.info);
                    if (key.endsWith("/home/associate-word") || key.endsWith("/home/search-word")) ((Map) answer).put("code", "0"); // HomeMainSearchActivity compares these codes with "0"
                } catch (Fail f) {
                    answer = obj("code", f.code, "msg", f.getMessage());
                } catch (Exception e) {
                    answer = obj("code", 1, "msg", "服务器错误：" + e);
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }

    /** A picture with the given text: placeholders for the data's images, and share posters. */
    static void image(HttpExchange ex, String text) throws IOException {
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF1EC));
        g.fillRect(0, 0, 400, 400);
        g.setColor(new Color(0xFF4A4A));
        Font font = Arrays.stream(GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()).filter(f -> f.canDisplayUpTo(text) < 0).findFirst()
                .orElse(new Font(Font.SANS_SERIF, Font.PLAIN, 1)).deriveFont(Font.BOLD, 22f);
        String shown = text.chars().filter(c -> font.canDisplay((char) c)).collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
        g.setFont(font);
        g.drawString(shown.length() > 30 ? shown.substring(0, 30) : shown, 16, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- generic helpers
    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && !((Double) o).isInfinite()) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) { try { return Double.parseDouble(str(o)); } catch (Exception e) { return 0; } }

    static double money(double d) { return Math.round(d * 100) / 100.0; }

    static Object or(Object o, Object d) { return o == null || "".equals(o) ? d : o; }

    static Map obj(Object... kv) {
        Map m = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static <T> T must(T o, String msg) { if (o == null) throw new Fail(1, msg); return o; }

    List<Map> list(String name) { return (List<Map>) db.computeIfAbsent(name, k -> new ArrayList<>()); }

    Map map(String name) { return (Map) db.get(name); }

    static List<Map> where(List<Map> l, Predicate<Map> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    static Map find(List<Map> l, String field, String value) {
        return l.stream().filter(m -> !value.isEmpty() && value.equals(str(m.get(field)))).findFirst().orElse(null);
    }

    static List sorted(List l, String field, boolean asc) {
        List out = new ArrayList(l);
        Comparator<Object> c = Comparator.comparing(m -> {
            Object v = ((Map) m).get(field);
            return v instanceof Number ? String.format("%020.4f", ((Number) v).doubleValue()) : str(v);
        });
        out.sort(asc ? c : c.reversed());
        return out;
    }

    /** One page of a list: page (from 1) and pageSize (the data's pageSize when not asked). */
    List page(List l, Req q) {
        int size = q.i("pageSize", (int) num(db.get("pageSize"))), from = (Math.max(q.i("page", 1), 1) - 1) * size;
        return from >= l.size() ? new ArrayList() : new ArrayList(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Lists the app pages by cursor: {goodsList, min_id} where min_id is the page to ask for next. */
    Map cursor(List l, Req q) {
        List p = page(l, q);
        return obj("goodsList", p, "min_id", p.isEmpty() ? Math.max(q.i("page", 1), 1) : Math.max(q.i("page", 1), 1) + 1);
    }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String day(int offset) { return date(System.currentTimeMillis() + offset * DAY).substring(0, 10); }

    static long time(Object date) { try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(date)).getTime(); } catch (Exception e) { return 0; } }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (int) (num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0"));
            if (d != 0) return d;
        }
        return 0;
    }

    // ---------------------------------------------------------------- goods
    Map goodsById(String id) { return must(find(list("goods"), "origin_id", id), "商品不存在"); }

    /** The goods a request asks for: platform, filters, keyword, price range, coupon, sort; each as the user sees it. */
    List goods(Req q, String platform, String[] sorts) {
        String kw = q.s("keyword").toLowerCase();
        if (!kw.isEmpty()) ((Map<String, Object>) db.computeIfAbsent("hotWords", k -> new LinkedHashMap<>())).merge(q.s("keyword"), 1L, (a, b) -> (long) num(a) + 1);
        List<Map> l = where(list("goods"), g -> (platform == null || platform.equals(str(g.get("type"))))
                && (q.s("type").matches("0?") || q.s("type").equals(str(g.get("type"))) || ((List) g.getOrDefault("channels", new ArrayList<>())).contains(q.s("type")))
                && (q.s("cid").isEmpty() || q.s("cid").equals(str(g.get("cid"))) || q.s("cid").equals(parentCid(str(g.get("cid")))))
                && (q.s("second_cid").isEmpty() || q.s("second_cid").equals(str(g.get("cid"))))
                && (q.s("hour_type").isEmpty() || q.s("hour_type").equals(str(g.get("hour_type"))))
                && (q.s("shop_id").isEmpty() || q.s("shop_id").equals(str(g.get("shop_id"))))
                && (kw.isEmpty() || (str(g.get("title")) + str(g.get("shop")) + str(g.get("description"))).toLowerCase().contains(kw))
                && (!"1".equals(q.s("isCoupon")) || num(g.get("coupon_money")) > 0)
                && (num(q.s("price_min")) <= 0 || price(g) >= num(q.s("price_min")))
                && (num(q.s("price_max")) <= 0 || price(g) <= num(q.s("price_max"))));
        List views = l.stream().map(g -> view(g, q.user)).collect(Collectors.toList());
        for (String s : sorts)
            if (s.startsWith(q.s("sort") + ":")) {
                String f = s.substring(s.indexOf(':') + 1, s.length() - 1);
                return sorted(views, f, s.endsWith("+"));
            }
        return views;
    }

    String parentCid(String cid) { Map c = find(list("categories"), "id", cid); return c == null ? "" : str(c.get("pid")); }

    static double price(Map g) { return money(num(g.get("zk_final_price")) - num(g.get("coupon_money"))); }

    Map level(double lv) { return find(list("levels"), "lv", str((long) lv)); }

    double rate(Map user) { return num(level(user == null ? 0 : num(user.get("lv"))).get("rate")); }

    /** Goods as a user sees them: price after coupon and the user's rebate (and the next level's). */
    Map view(Map g, Map user) {
        Map v = new LinkedHashMap(g);
        double commission = price(g) * num(g.get("commission_rate")) / 100;
        Map next = level(user == null ? 1 : num(user.get("lv")) + 1);
        v.put("coupon_price", price(g));
        v.put("sales_num", g.get("volume"));
        v.put("shopName", g.get("shop"));
        v.put("shop", obj("id", g.get("shop_id"), "title", g.get("shop"), "name", g.get("shop"), "icon", g.get("shopIcon"))); // goods lists and details read shop.title
        v.put("discount", money(price(g) / num(g.get("origin_price")) * 10));
        v.put("commission_money", money(commission * rate(user) / 100));
        v.put("level_commission_money", next == null ? 0.0 : money(commission * num(next.get("rate")) / 100)); // the top level has nothing to upgrade to
        v.put("level_name", next == null ? "" : next.get("title"));
        if (num(g.get("type")) < 10) v.put("type", (long) num(g.get("type")) * 10 + 1); // the app's platform codes: 11 taobao, 21 jd, 31 pdd, 41 vip
        return v;
    }

    Object detail(Req q) {
        String id = q.s("item_id").isEmpty() ? q.s("goodsId").isEmpty() ? q.s("goods_id").isEmpty() ? q.s("id") : q.s("goods_id") : q.s("goodsId") : q.s("item_id");
        Map g = id.isEmpty() ? must(find(list("goods"), "item_url", q.s("item_url")), "商品不存在") : goodsById(id);
        Map v = view(g, q.user);
        // what the detail screens read: the shop, the description pictures, the buy button and coupon links
        v.put("shop", obj("id", g.get("shop_id"), "title", g.get("shop"), "name", g.get("shop"), "shopName", g.get("shop"), "icon", g.get("shopIcon"), "shopIcon", g.get("shopIcon")));
        v.put("detail_image", g.get("small_images"));
        v.put("kesheng", money(num(g.get("coupon_money")) + num(v.get("commission_money"))));
        v.put("buy_button_text", "自购赚");
        v.put("coupons", obj("coupon_app_url", "", "coupon_h5_url", q.user == null ? g.get("coupon_url") : promotion(g, q.user), "redirect_type", "2")); // PDD buys through the user's link
        if (g.get("shop_score") != null) ((Map) v.get("shop")).putAll((Map) g.get("shop_score")); // the PDD detail reads desc, serv, lgst
        if (q.user != null) {
            event(q.user, "browse");
            v.put("collectStatus", find((List) q.user.getOrDefault("collections", new ArrayList<>()), "goodsId", str(g.get("origin_id"))) != null ? 1 : 0);
            v.put("tbk_pwd", tkl(g, q.user));
            v.put("rid", str(q.user.get("relation_id"))); // the user's Taobao relation id from an earlier authorization; empty: not authorized
        }
        return v;
    }

    /** The user's share code for goods (淘口令): the same for the same user and goods. */
    static String tkl(Map g, Map user) {
        return "￥" + Long.toString(Math.abs((str(g.get("origin_id")) + "/" + (user == null ? "" : str(user.get("uid")))).hashCode()), 36).toUpperCase() + "￥";
    }

    static String promotion(Map g, Map user) { return str(g.get("item_url")) + "?uid=" + str(user.get("uid")); }

    Map shop(String shopId) {
        Map g = must(find(list("goods"), "shop_id", shopId), "店铺不存在");
        return obj("shop_id", shopId, "shopName", g.get("shop"), "shopIcon", g.get("shopIcon"), "shopUrl", str(db.get("base")) + "/shop/" + shopId,
                "shop_link", str(db.get("base")) + "/shop/" + shopId,
                "goods_num", where(list("goods"), x -> shopId.equals(x.get("shop_id"))).size());
    }

    List hot() {
        return ((Map<String, Object>) db.getOrDefault("hotWords", new LinkedHashMap<>())).entrySet().stream()
                .sorted((a, b) -> Double.compare(num(b.getValue()), num(a.getValue()))).map(e -> obj("keyword", e.getKey(), "num", e.getValue())).collect(Collectors.toList());
    }

    List words(String kw) {
        Set<String> out = new LinkedHashSet<>();
        for (Object h : hot()) if (!kw.isEmpty() && str(((Map) h).get("keyword")).contains(kw)) out.add(str(((Map) h).get("keyword")));
        for (Map g : list("goods")) if (!kw.isEmpty() && str(g.get("title")).contains(kw)) out.add(str(g.get("title")));
        return new ArrayList<>(out);
    }

    Map material(Map m, Map user) {
        Map v = new LinkedHashMap(m);
        v.put("post_at", m.get("created_at"));
        if (!str(m.get("goods_id")).isEmpty()) {
            Map g = view(goodsById(str(m.get("goods_id"))), user);
            Map info = obj("goods_id", g.get("origin_id"), "from_id", g.get("type"), "title", g.get("title"), "img_url", g.get("thumb"), "coupon_price", g.get("coupon_price"),
                    "coupon_money", g.get("coupon_money"), "coupon_url", g.get("coupon_url"), "zk_final_price", g.get("zk_final_price"), "discount", g.get("discount"),
                    "volume", g.get("volume"), "commission_money", g.get("commission_money"));
            v.put("goods_info", info);
            v.put("estimated_earn", g.get("commission_money"));
            v.put("items", ((List) g.get("small_images")).stream().map(u -> { Map i = new LinkedHashMap(info); i.put("img_url", u); return i; }).collect(Collectors.toList()));
        } else v.put("items", new ArrayList<>());
        return v;
    }

    Object config(Req q) {
        List<String> keys = (List<String>) ((Map) db.getOrDefault("configGroups", new HashMap<>())).getOrDefault(q.s("name"), Collections.singletonList(q.s("name")));
        Map out = new LinkedHashMap();
        for (String k : keys) out.put(k, must(map("config").get(k), "没有该配置：" + k));
        return out;
    }

    // ---------------------------------------------------------------- live
    Map liveHost(Req q) { return must(find(list("liveHosts"), "uid", str(q.user.get("uid"))), "您还不是主播"); }

    Map liveRoom(Req q) { return must(find(list("liveRooms"), "stream_id", q.s("stream_id")), "直播已结束"); }

    /** A host, room or recorded show with the host's nickname and avatar. */
    Map withHost(Map m) {
        Map v = new LinkedHashMap(m), u = user(m.get("uid"));
        v.put("nickname", u.get("nickname"));
        v.put("avatar", u.get("avatar"));
        return v;
    }

    List videos(String uid) {
        return where(list("liveVideos"), v -> uid.isEmpty() || uid.equals(str(v.get("uid")))).stream().map(this::withHost).collect(Collectors.toList());
    }

    Map video(String id, String uid, Map user) {
        Map v = withHost(must(find(where(list("liveVideos"), x -> uid.isEmpty() || uid.equals(str(x.get("uid")))), "id", id), "回放不存在"));
        v.put("goods", liveGoods((List) v.get("goods"), "", user));
        return v;
    }

    /** Goods as the live module lists them, in the room's or show's order: type 11 taobao, 21 jd, 31 pdd, 41 vip (platform * 10 + 1); status 1 for the one on show. */
    List liveGoods(List ids, String current, Map user) {
        return (List) ids.stream().map(id -> find(list("goods"), "origin_id", str(id))).filter(Objects::nonNull).map(g -> {
            Map v = view((Map) g, user);
            v.put("type", (long) num(v.get("type")) * 10 + 1);
            v.put("status", v.get("origin_id").equals(current) ? 1 : 0);
            return v;
        }).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- users
    Map user(Object uid) { return uid == null ? null : find(list("users"), "uid", str(uid)); }

    synchronized void sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
    }

    void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) throw new Fail(1, "验证码错误");
        sms.remove(mobile);
    }

    Map register(String mobile, String password, String inviteCode) {
        long uid = list("users").stream().mapToLong(u -> (long) num(u.get("uid"))).max().orElse(1000) + 1;
        Map u = obj("uid", uid, "nickname", "用户" + mobile.substring(mobile.length() - 4), "avatar", "", "mobile", mobile, "password", password,
                "invite_code", "UQ" + uid, "referrer", 0L, "lv", 0L, "growth_value", 0L, "credit1", 0L, "created_at", date(System.currentTimeMillis()),
                "alipay", "", "realname", "", "wx_number", "", "service_qrcode", "");
        if (!inviteCode.isEmpty() && !bindReferrer(u, inviteCode)) throw new Fail(1, "邀请码不存在");
        list("users").add(u);
        return u;
    }

    boolean bindReferrer(Map u, String inviteCode) {
        Map ref = find(list("users"), "invite_code", inviteCode);
        if (ref == null || ref.get("uid").equals(u.get("uid"))) return false;
        u.put("referrer", ref.get("uid"));
        event(ref, "invite");
        return true;
    }

    Map login(Map u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("uid"));
        u.put("logined_at", date(System.currentTimeMillis()));
        Map v = userView(u);
        v.put("token", token);
        return v;
    }

    Map userView(Map u) {
        Map v = new LinkedHashMap(u);
        for (String hidden : new String[]{"password", "pay_password", "collections", "footprints", "settings", "tasks", "pyq_queue"}) v.remove(hidden);
        v.put("withdraw_to", u.get("alipay")); // the account page reads the alipay account as withdraw_to
        v.put("withdraw_to_name", u.get("realname"));
        Map lv = level(num(u.get("lv")));
        v.put("lv_logo", lv.get("logo"));
        v.put("lvTitle", lv.get("title"));
        v.put("biz_id", db.get("bizid"));
        v.put("credit3", money(balance(u)));
        Map total = (Map) profit(u).get("total"); // the my page's profit block (MySelftProfitViewV3) reads these from the user info
        for (String k : new String[]{"sum_payment", "today_payment_share", "thismonth_payment", "last_month_Settlement"}) v.put(k, yuan(num(total.get(k)))); // the my page shows them as they come (logged out it shows "0.00")
        v.put("has_pay_password", u.get("pay_password") == null ? 0 : 1);
        v.put("pay_password", u.get("pay_password") == null ? 0 : 1); // the my page and withdrawals read it as a set/unset flag
        v.put("isTopLevel", level(num(u.get("lv")) + 1) == null ? 1 : 0);
        v.put("push_tags", Collections.singletonList("lv" + str(u.get("lv"))));
        return v;
    }

    /** The messages of a type a user gets: those to all (uid 0) and their own. */
    List<Map> messages(Map u, String type) { return where(list("messages"), x -> type.equals(str(x.get("type"))) && (num(x.get("uid")) == 0 || x.get("uid").equals(u.get("uid")))); }

    Map settings(Map u) { return (Map) u.computeIfAbsent("settings", k -> new HashMap<>()); }

    /** The level and order choices of the fans lists; a list's position is what the app sends back (0 = all). */
    List fanLevels() {
        List out = new ArrayList(Collections.singletonList(obj("0", "全部等级")));
        for (Map l : list("levels")) out.add(obj(str((long) num(l.get("lv")) + 1), l.get("title")));
        return out;
    }

    static List fanOrders() { return Arrays.asList(obj("0", "综合"), obj("1", "最新注册"), obj("2", "最久未登录")); }

    static String mask(String s) { return s.length() <= 1 ? s + "*" : s.charAt(0) + "**" + s.charAt(s.length() - 1); }

    static String mobile(Map u) { String m = str(u.get("mobile")); return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m; }

    /** 1 for a direct fan of owner, 2 for a fan of a fan, 0 otherwise. */
    int fanLevel(Map u, Map owner) {
        if (u == null || owner == null) return 0;
        if (owner.get("uid").equals(u.get("referrer"))) return 1;
        Map ref = user(u.get("referrer"));
        return ref != null && owner.get("uid").equals(ref.get("referrer")) ? 2 : 0;
    }

    boolean isFanOf(Map u, Map owner, int depth) { int l = fanLevel(u, owner); return l > 0 && l <= depth; }

    Map fan(Map owner, String uid) {
        Map u = must(user(uid), "用户不存在");
        if (fanLevel(u, owner) == 0) throw new Fail(1, "不是你的粉丝");
        return u;
    }

    Map fanView(Map u) {
        List<Map> os = where(list("orders"), o -> o.get("uid").equals(u.get("uid")) && num(o.get("order_status")) != 3);
        Map ref = user(u.get("referrer"));
        Map lv = level(num(u.get("lv")));
        return obj("uid", u.get("uid"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "mobile", mobile(u), "level", lv.get("title"), "grade", u.get("lv"),
                "lv_logo", lv.get("logo"), "operator", num(u.get("lv")) >= 2 ? 1 : 0, "wx_number", u.get("wx_number"), "created_at", u.get("created_at"),
                "logined_at", or(u.get("logined_at"), u.get("created_at")), "referer", ref == null ? "" : ref.get("nickname"), "referer_uid", u.get("referrer"),
                "order_nums", os.size(), "sum_payment", yuan(sum(os, u)), "today_payment_share", yuan(sum(where(os, o -> str(o.get("created_at")).startsWith(day(0))), u)),
                "thismonth_payment", yuan(sum(where(os, o -> str(o.get("created_at")).startsWith(day(0).substring(0, 7))), u)),
                "last_month_Settlement", yuan(sum(where(os, o -> str(o.get("settlement_at")).startsWith(lastMonth())), u)),
                "team_nums", where(list("users"), x -> fanLevel(x, u) > 0).size(), "can_click", 1, "click_message", "");
    }

    // ---------------------------------------------------------------- money
    /** What an order earns a user: the buyer the level's rate, the buyer's referrer the team rate. */
    double share(Map o, Map u) {
        if (u == null) return 0;
        if (o.get("uid").equals(u.get("uid"))) return num(o.get("commission")) * rate(u) / 100;
        return fanLevel(user(o.get("uid")), u) == 1 ? num(o.get("commission")) * num(db.get("team_rate")) / 100 : 0;
    }

    double sum(List<Map> os, Map u) { return os.stream().mapToDouble(o -> share(o, u)).sum(); }

    /** The user's own and direct fans' orders that are not void. */
    List<Map> earning(Map u, Predicate<Map> p) {
        return where(list("orders"), o -> num(o.get("order_status")) != 3 && share(o, u) > 0 && p.test(o));
    }

    double balance(Map u) {
        double settled = sum(earning(u, o -> num(o.get("order_status")) == 2), u);
        return settled - where(list("withdraws"), w -> w.get("uid").equals(u.get("uid")) && "cash".equals(w.get("kind"))).stream().mapToDouble(w -> num(w.get("money"))).sum();
    }

    static String lastMonth() { Calendar c = Calendar.getInstance(); c.add(Calendar.MONTH, -1); return new SimpleDateFormat("yyyy-MM").format(c.getTime()); }

    Map profit(Map u) {
        String today = day(0), yesterday = day(-1), month = today.substring(0, 7);
        Map out = new LinkedHashMap();
        for (String[] span : new String[][]{{"today", today}, {"yesterday", yesterday}, {"month", month}}) {
            String name = "month".equals(span[0]) ? "thismonth" : span[0];
            List<Map> os = earning(u, o -> str(o.get("created_at")).startsWith(span[1]));
            out.put(span[0], obj(name + "_payment", yuan(sum(os, u)), name + "_self_payment", yuan(sum(where(os, o -> o.get("uid").equals(u.get("uid"))), u)),
                    name + "_team_payment", yuan(sum(where(os, o -> !o.get("uid").equals(u.get("uid"))), u)), name + "_count", os.size()));
        }
        double withdrawn = where(list("withdraws"), w -> w.get("uid").equals(u.get("uid")) && "cash".equals(w.get("kind"))).stream().mapToDouble(w -> num(w.get("money"))).sum();
        out.put("total", obj("credit3", yuan(balance(u)), "sum_price", yuan(sum(earning(u, o -> num(o.get("order_status")) == 2), u)), "withdraw", yuan(withdrawn),
                "unliquidated", yuan(sum(earning(u, o -> num(o.get("order_status")) == 1), u)), "operator", num(u.get("lv")) >= 2 ? 1 : 0,
                "last_month_Settlement", yuan(sum(earning(u, o -> str(o.get("settlement_at")).startsWith(lastMonth())), u)),
                "sum_payment", yuan(sum(earning(u, o -> true), u)), "today_payment_share", ((Map) out.get("today")).get("today_payment"),
                "thismonth_payment", ((Map) out.get("month")).get("thismonth_payment")));
        return out;
    }

    Map orderView(Map o, Map u) {
        Map g = find(list("goods"), "origin_id", str(o.get("origin_id")));
        Map v = new LinkedHashMap(o);
        v.put("title", g == null ? "" : g.get("title"));
        v.put("picUrl", g == null ? "" : g.get("thumb"));
        v.put("shop", g == null ? "" : g.get("shop"));
        v.put("price", o.get("payment_price"));
        v.put("commission_money", money(share(o, u)));
        v.put("types", o.get("uid").equals(u.get("uid")) ? "self" : "team");
        Map buyer = user(o.get("uid"));
        v.put("nickname", buyer == null ? "" : mask(str(buyer.get("nickname"))));
        return v;
    }

    List settled(Req q) {
        String ym = q.s("year") + (q.s("month").length() == 1 ? "-0" : "-") + q.s("month");
        return earning(q.user, o -> num(o.get("order_status")) == 2 && (q.s("year").isEmpty() || str(o.get("settlement_at")).startsWith(q.s("month").isEmpty() ? q.s("year") : ym)))
                .stream().map(o -> orderView(o, q.user)).collect(Collectors.toList());
    }

    static String yuan(double d) { return String.format("%.2f", d); }

    /** "2024-5-3" (as the app's date picker sends it) as "2024-05-03". */
    static String ymd(String d) {
        String[] p = d.split("-");
        try { return p.length == 3 ? String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])) : d; } catch (Exception e) { return d; }
    }

    /** An order as the order list shows it: every field a string. */
    Map orderItem(Map o, Map u) {
        Map g = find(list("goods"), "origin_id", str(o.get("origin_id"))), t = find(list("orderTypes"), "order_type", str(o.get("type"))), buyer = user(o.get("uid"));
        int st = (int) num(o.get("order_status"));
        return obj("trade_id", str(o.get("trade_id")), "product_id", str(o.get("origin_id")), "title", g == null ? "" : str(g.get("title")),
                "picUrl", g == null ? "" : str(g.get("thumb")), "shop", g == null ? "" : str(g.get("shop")), "payment_price", yuan(num(o.get("payment_price"))),
                "price", yuan(share(o, u)), "order_status", st == 2 ? "已结算" : st == 3 ? "已失效" : "已付款", "rebate_status", st == 3 ? "1" : "0",
                "created_at", str(o.get("created_at")), "settlement_at", str(o.get("settlement_at")), "type", str(o.get("type")), "types", t == null ? "" : str(t.get("title")),
                "nickname", buyer == null || buyer == u ? "" : mask(str(buyer.get("nickname"))), "isShare", "1");
    }

    /** What a user earned on a day or in a month (yyyy-MM-dd / yyyy-MM): own (self) and fans' (team) orders, by platform. */
    Map report(Map u, String date) {
        Map out = obj("date_title", date);
        for (String side : new String[]{"self", "team"}) {
            Predicate<Map> mine = o -> str(o.get("created_at")).startsWith(date) && o.get("uid").equals(u.get("uid")) == "self".equals(side);
            for (String[] p : new String[][]{{"tb", "1"}, {"jd", "2"}, {"pd", "3"}}) {
                List<Map> os = earning(u, o -> mine.test(o) && p[1].equals(str(o.get("type"))));
                out.put(p[0] + "_" + side + "_num", os.size());
                out.put(p[0] + "_" + side + "_income", yuan(sum(os, u)));
            }
            out.put("all_" + side + "_income", yuan(sum(earning(u, mine), u)));
        }
        return out;
    }

    /** The balance records: settled orders in, cash withdrawals out, newest first; created_at in Unix seconds. */
    List records(Req q) {
        List<Map> out = new ArrayList<>();
        for (Object v : settled(q)) {
            Map o = (Map) v;
            out.add(obj("title", str(o.get("title")), "type", "订单结算", "amount", "+" + yuan(num(o.get("commission_money"))),
                    "remark", "订单号：" + str(o.get("trade_id")), "created_at", time(o.get("settlement_at")) / 1000));
        }
        for (Map w : where((List<Map>) mineByMonth(list("withdraws"), q), w -> "cash".equals(w.get("kind"))))
            out.add(obj("title", "提现", "type", str(w.get("withdraw_to")).startsWith("wx") ? "提现到微信" : "提现到支付宝", "amount", "-" + yuan(num(w.get("money"))),
                    "remark", str(w.get("status")), "created_at", time(w.get("created_at")) / 1000));
        return sorted(out, "created_at", false);
    }

    /** The profit page (v4): balance and points cards, own orders by platform, today / yesterday / this month. */
    Map profitV4(Map u) {
        Map t = (Map) profit(u).get("total");
        List credit = Arrays.asList(obj("title", "可提现余额", "value", yuan(num(t.get("credit3"))), "withdraw", 1, "items", Arrays.asList(
                obj("title", "累计结算", "value", yuan(num(t.get("sum_price")))), obj("title", "已提现", "value", yuan(num(t.get("withdraw")))),
                obj("title", "待结算", "value", yuan(num(t.get("unliquidated")))))),
                obj("title", "我的" + str(map("task").get("credit")), "value", str(u.get("credit1")), "withdraw", 0, "items", new ArrayList<>()));
        List order = list("orderTypes").stream().map(ty -> obj("logo", str(db.get("base")) + "/img/" + str(ty.get("channel")) + ".png", "text", str(ty.get("title")) + "订单 "
                + where(list("orders"), o -> o.get("uid").equals(u.get("uid")) && str(o.get("type")).equals(str(ty.get("order_type")))).size())).collect(Collectors.toList());
        List info = new ArrayList();
        for (String[] s : new String[][]{{"day", day(0), "今日"}, {"day", day(-1), "昨日"}, {"month", day(0).substring(0, 7), "本月"}}) {
            List<Map> os = earning(u, o -> str(o.get("created_at")).startsWith(s[1]));
            Predicate<Map> self = o -> o.get("uid").equals(u.get("uid"));
            info.add(obj("type", s[0], "date", s[1], "titles", obj("title", s[2] + "收益", "more", "查看详情"), "message", obj("title", "预估收益（元）", "credit3", yuan(sum(os, u))),
                    "info", Arrays.asList(obj("title", "自购收益", "credit3", yuan(sum(where(os, self), u))), obj("title", "团队收益", "credit3", yuan(sum(where(os, self.negate()), u))),
                            obj("title", "付款笔数", "credit3", String.valueOf(os.size())), obj("title", "已结算收益", "credit3", yuan(sum(where(os, o -> num(o.get("order_status")) == 2), u))))));
        }
        return obj("credit", credit, "order", order, "info", info);
    }

    List mineByMonth(List<Map> l, Req q) {
        String ym = q.s("year") + (q.s("month").length() == 1 ? "-0" : "-") + q.s("month");
        return sorted(where(l, x -> x.get("uid").equals(q.user.get("uid")) && (q.s("year").isEmpty() || str(x.get("created_at")).startsWith(q.s("month").isEmpty() ? q.s("year") : ym))), "created_at", false);
    }

    void payPassword(Req q) {
        if (q.user.get("pay_password") != null && !q.user.get("pay_password").equals(q.s("password"))) throw new Fail(1, "支付密码错误");
    }

    Map withdraw(Map u, String kind, double money, String to) {
        Map w = obj("uid", u.get("uid"), "kind", kind, "money", money, "withdraw_to", to.isEmpty() ? "alipay" : to, "status", "审核中", "created_at", date(System.currentTimeMillis()));
        list("withdraws").add(0, w);
        return w;
    }

    void credit(Map u, long num, String remark) {
        u.put("credit1", (long) num(u.get("credit1")) + num);
        list("credits").add(0, obj("uid", u.get("uid"), "num", num, "remark", remark, "created_at", date(System.currentTimeMillis())));
    }

    // ---------------------------------------------------------------- tasks
    Map taskDef(String type, String id) {
        List defs = (List) map("task").get(type);
        int i = (int) num(id) - 1;
        if (defs == null || i < 0 || i >= defs.size()) throw new Fail(1, "任务不存在");
        return (Map) defs.get(i);
    }

    /** A user's state of a task; daily tasks start again each day. */
    Map taskState(Map u, String type, String id) {
        taskDef(type, id);
        Map all = (Map) u.computeIfAbsent("tasks", k -> new HashMap<>());
        Map s = (Map) all.get(type + "." + id);
        if (s == null || "everyday".equals(type) && !day(0).equals(s.get("day"))) all.put(type + "." + id, s = obj("status", 0L, "nums", 0L, "day", day(0)));
        return s;
    }

    /** Something the user did (share, browse, invite) moves on the tasks taken that count it. */
    void event(Map u, String event) {
        if (u == null) return;
        for (String type : new String[]{"everyday", "sprog"}) {
            List defs = (List) map("task").get(type);
            for (int i = 1; i <= defs.size(); i++) {
                Map d = (Map) defs.get(i - 1), s = taskState(u, type, String.valueOf(i));
                if (event.equals(d.get("event")) && num(s.get("status")) == 1) {
                    s.put("nums", (long) num(s.get("nums")) + 1);
                    if (num(s.get("nums")) >= num(d.get("num"))) s.put("status", 2L);
                }
            }
        }
    }

    Map tasks(Map u) {
        Map t = map("task"), info = new LinkedHashMap();
        for (String k : new String[]{"credit", "price", "day", "dayPrice", "info", "creditinfo", "mn", "attorn"}) info.put(k, t.get(k));
        boolean signed = day(0).equals(u.get("sign_day"));
        info.put("isSign", signed ? 1 : 0);
        info.put("isNum", signed || day(-1).equals(u.get("sign_day")) ? or(u.get("sign_num"), 0L) : 0L);
        for (String type : new String[]{"everyday", "sprog"}) {
            Map byId = new LinkedHashMap();
            List defs = (List) t.get(type);
            for (int i = 1; i <= defs.size(); i++) {
                Map v = new LinkedHashMap((Map) defs.get(i - 1)), s = taskState(u, type, String.valueOf(i));
                v.put("status", s.get("status"));
                v.put("nums", s.get("nums"));
                byId.put(String.valueOf(i), v);
            }
            info.put(type, byId);
        }
        return obj("user", obj("credit1", u.get("credit1"), "nickname", u.get("nickname")), "info", info, "statusInfo", t.get("statusInfo"));
    }

    // ---------------------------------------------------------------- posting to groups
    Map post(Req q, List queue, boolean front) {
        Map g = goodsById(q.s("goods_id"));
        Map item = obj("goods_id", g.get("origin_id"), "title", g.get("title"), "tkl", tkl(g, q.user), "created_at", date(System.currentTimeMillis()));
        queue.add(front ? 0 : queue.size(), item);
        event(q.user, "share");
        return obj("position", queue.indexOf(item) + 1, "queue", queue.size());
    }
}
