/*
 * A singleton that reads the logged-in user from SharedPreferences through the application
 * context. Plain keys come back as strings, with a stored "null" returned as "". getUserInfo
 * parses USERINFO on every call, and the avatar and biz_id getters read fields from that map.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 当前登录用户的信息（登录时存入 SharedPreferences：USERINFO、TOKEN、USERID、MOBILE、REFERRER）
 */
public class UserInfoUtils {

    private static UserInfoUtils userInfoUtils;
    private Context context;

    public static UserInfoUtils getInstance(Context context) {
        if (userInfoUtils == null) {
            userInfoUtils = new UserInfoUtils();
        }
        Context app = context.getApplicationContext();
        userInfoUtils.context = app != null ? app : context;
        return userInfoUtils;
    }

    private String value(String key) {
        String value = String.valueOf(SharedPreferencesUtils.get(context, key, ""));
        // Stored text "null" is treated as empty.
        return "null".equals(value) ? "" : value;
    }

    /**
     * 用户信息，未登录时为空
     */
    public HashMap getUserInfo() {
        Object info = JsonUtils.stringToJsonObject(value("USERINFO"));
        // Anything that is not a JSON object, such as an array, empty text or bad JSON, gives an
        // empty map.
        return info instanceof HashMap ? (HashMap) info : new HashMap();
    }

    private String field(String key) {
        Object value = getUserInfo().get(key);
        // Parsed numbers become their text, so biz_id 12 gives "12". Absent or null fields give
        // "".
        return value == null ? "" : String.valueOf(value);
    }

    public String getToken() {
        return value("TOKEN");
    }

    public String getUid() {
        return value("USERID");
    }

    public String getMobile() {
        return value("MOBILE");
    }

    public String getReferrer() {
        return value("REFERRER");
    }

    public String getAvatar() {
        return field("avatar");
    }

    /**
     * 用户所属的商户号，无则为应用配置的商户号
     */
    public int getBizid() {
        String bizId = field("biz_id");
        try {
            // An empty or non-integer biz_id, such as "abc" or "12.5", falls back to Url's BIZID.
            return TextUtils.isEmpty(bizId) ? Url.getInstance().BIZID : Integer.parseInt(bizId);
        } catch (NumberFormatException e) {
            return Url.getInstance().BIZID;
        }
    }
}
