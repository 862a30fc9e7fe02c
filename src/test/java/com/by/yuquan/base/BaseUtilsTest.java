package com.by.yuquan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prices() {
        assertEquals("3.30", PriceUtils.keepTwo("3.3000002"));
        assertEquals("2.68", PriceUtils.keepTwo("2.675"));
        assertEquals("12.00", PriceUtils.keepTwo("12"));
        assertEquals("12.5", PriceUtils.RemoveZero("12.50"));
        assertEquals("9", PriceUtils.RemoveZero("9.00"));
        assertEquals("100", PriceUtils.RemoveZero("100"));
        assertEquals("0", PriceUtils.RemoveZero("0.00"));
        assertEquals("null", PriceUtils.RemoveZero("null"));
    }

    @Test
    public void datesFromTheServersSecondTimestamps() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2020-01-02 03:04:05", DateUtils.longToString(1577905445L, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
            java.util.Date date = new java.util.Date(1577905445000L);
            assertEquals("2020-01-02", DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_SHORT_PATTERN));
            assertEquals("2020-01", DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_SHORT_PATTERN_3));
            assertEquals("03:04", DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_HM_PATTERN));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    /** the services read `code` with String.valueOf and cast `data` to HashMap, lists to ArrayList */
    @Test
    public void jsonAnswerToHashMap() {
        HashMap map = (HashMap) JsonUtils.stringToJsonObject(
                "{\"code\":0,\"msg\":null,\"data\":{\"price\":\"9.90\",\"rate\":0.5,\"items\":[{\"id\":7},\"a\"]}}");
        assertEquals("0", String.valueOf(map.get("code")));
        assertNull(map.get("msg"));
        HashMap data = (HashMap) map.get("data");
        assertEquals("9.90", data.get("price"));
        assertEquals("0.5", String.valueOf(data.get("rate")));
        ArrayList items = (ArrayList) data.get("items");
        assertEquals("7", String.valueOf(((HashMap) items.get(0)).get("id")));
        assertEquals("a", items.get(1));
        assertEquals(2, ((ArrayList) JsonUtils.stringToJsonObject("[1,2]")).size());
        assertNull(JsonUtils.stringToJsonObject("<html>"));
    }

    /** what the login screens store is what the rest of the app reads back */
    @Test
    public void storedValuesAndTheLoggedInUser() {
        assertEquals(1, SharedPreferencesUtils.get(context, "TBAUTH", 1));
        SharedPreferencesUtils.put(context, "TBAUTH", 0);
        assertEquals(0, SharedPreferencesUtils.get(context, "TBAUTH", 1));
        SharedPreferencesUtils.put(context, "showyouhuiquan", true);
        assertEquals(true, SharedPreferencesUtils.get(context, "showyouhuiquan", false));

        UserInfoUtils user = UserInfoUtils.getInstance(context);
        assertEquals("", user.getToken());
        SharedPreferencesUtils.put(context, "USERINFO", "{\"uid\":5,\"avatar\":\"http://a/1.png\",\"biz_id\":\"7\",\"mobile\":null}");
        SharedPreferencesUtils.put(context, "TOKEN", "tk");
        SharedPreferencesUtils.put(context, "USERID", "5");
        SharedPreferencesUtils.put(context, "MOBILE", String.valueOf((Object) null));
        assertEquals("tk", user.getToken());
        assertEquals("5", user.getUid());
        assertEquals("http://a/1.png", user.getAvatar());
        assertEquals(7, user.getBizid());
        assertEquals("", user.getMobile());
        SharedPreferencesUtils.remove(context, "TOKEN");
        assertEquals("", user.getToken());
    }

    @Test
    public void callbackIsDroppedOnceItsScreenIsGone() {
        final List<String> got = new ArrayList<>();
        OnLoadListener<HashMap> inner = new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                got.add("success");
            }

            @Override
            public void fail(HashMap map) {
                got.add("fail");
            }
        };
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        OnLoadLifefulListener<HashMap> listener = new OnLoadLifefulListener<>(inner, screen.get());
        listener.success(new HashMap());
        screen.pause().stop().destroy();
        listener.fail(new HashMap());
        new OnLoadLifefulListener<>(inner, null).fail(new HashMap());
        assertEquals("[success, fail]", got.toString());
    }

    @Test
    public void textRules() {
        assertTrue(StringUtils.isEmpty("null"));
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("0"));
        assertTrue(PhoneUtil.isMobileNO("13812345678"));
        assertFalse(PhoneUtil.isMobileNO("12812345678"));
        assertFalse(PhoneUtil.isMobileNO("1381234567"));
        assertEquals(0xFFFF0036, ColorUtil.formtColor("#FF0036"));
        assertEquals(0x00000000, ColorUtil.formtColor("#00000000"));
        assertEquals(0xFFFFFFFF, ColorUtil.formtColor("#fff"));
        assertEquals(0x80FF0000, ColorUtil.formtColor("rgba(255,0,0,0.5)"));
        assertEquals(0, ColorUtil.formtColor("null"));
        assertEquals("[http://a/1.jpg, //b/2.png]",
                HtmlViewFromt.getImgSrc("<p><img src=\"http://a/1.jpg\"/><IMG alt='x' src='//b/2.png'></p>").toString());
    }
}
