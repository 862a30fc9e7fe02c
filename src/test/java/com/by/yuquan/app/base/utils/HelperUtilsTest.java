package com.by.yuquan.app.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.alipayauth.AuthResult;
import com.by.yuquan.base.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** the home and search pages show what the last answer left under a key, read back through JsonUtils */
    @Test
    public void cacheKeepsTheLastAnswerPerKey() {
        assertEquals("", CacheUtils.getInstance().getData(context, "getGoodsList1"));
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<Object> goods = new ArrayList<>();
        goods.add("a");
        map.put("goodsList", goods);
        map.put("min_id", 7);
        CacheUtils.getInstance().setData(context, "getGoodsList1", map);
        HashMap back = (HashMap) JsonUtils.stringToJsonObject(CacheUtils.getInstance().getData(context, "getGoodsList1"));
        assertEquals(goods, back.get("goodsList"));
        assertEquals("7", String.valueOf(back.get("min_id")));

        CacheUtils.getInstance().setData(context, "getGoodsList1", new ArrayList<>());
        assertEquals("[]", CacheUtils.getInstance().getData(context, "getGoodsList1"));
        assertEquals("", CacheUtils.getInstance().getData(context, "getGoodsList2"));
    }

    @Test
    public void countdownArithmetic() {
        assertEquals("01 02 05", TimerUtils.formatTime("HH mm ss", 3725000));
        assertEquals("00 00 04", TimerUtils.formatTime("HH mm ss", 4999));
        assertEquals("25 00 00", TimerUtils.formatTime("HH mm ss", 25 * 3600 * 1000L));
        assertEquals("00 00 00", TimerUtils.formatTime("HH mm ss", -1500));
    }

    /** the seckill header counts down once a second while on screen and stops at zero */
    @Test
    public void countdownTicksOnScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView tv = TimerUtils.getTimer(0, activity, 3500, "HH mm ss", R.mipmap.taobao_icon).getmDateTv();
        assertEquals("00 00 03", tv.getText().toString());
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(tv);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00 00 02", tv.getText().toString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00 00 00", tv.getText().toString());
    }

    @Test
    public void htmlToText() {
        assertEquals("爆款 好物", HtmlUtils.delHTMLTag("<p><script>var a=1;</script><b>爆款</b> <style>p{}</style>好物</p>\n"));

        TextView tv = new TextView(context);
        TextLoadHtmlUtils.setImageText(null, tv, "<img src='" + R.mipmap.taobao_icon + "'/>标题<br />第二行");
        Spanned text = (Spanned) tv.getText();
        assertTrue(text.toString().endsWith("标题\n第二行"));
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    /** binding Alipay goes on only for resultStatus 9000 with result_code 200, and sends auth_code to the server */
    @Test
    public void alipayAuthResult() {
        HashMap<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&auth_code=\"4b2d0b\"&result_code=\"200\"&alipay_open_id=\"x\"");
        AuthResult ok = new AuthResult(raw, true);
        assertEquals("9000", ok.getResultStatus());
        assertEquals("200", ok.getResultCode());
        assertEquals("4b2d0b", ok.getAuthCode());
    }
}
