package com.by.yuquan.app.myselft.shoppingcart;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

/** The Taobao cart page: its goods matched with their coupons and the user's rebate, the coupon list opening a goods. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartWebViewActivityTest extends BackendTest {

    @Test
    public void findsTheCouponsOfTheCartsGoodsAndOpensOne() throws Exception {
        AppRun.logIn(backend, "13800000001"); // 运营商: 80% of the commission
        ShoppingCartWebViewActivity cart = Robolectric.buildActivity(ShoppingCartWebViewActivity.class).setup().get();
        ShadowWebView engine = Shadows.shadowOf(cart.webView);
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", engine.getLastLoadedUrl());
        engine.getWebChromeClient().onProgressChanged(cart.webView, 100); // the cart page is loaded
        Object page = engine.getJavascriptInterface("java_obj");
        Thread bridge = new Thread(() -> { // the page hands its html over on the JavaScript bridge's thread
            try {
                page.getClass().getMethod("getSource", String.class).invoke(page, "<head></head><body><a>去逛逛</a></body>");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        bridge.join();
        settle(100);
        assertNull("the live page kept", engine.getLastLoadData());
        settle(500); // one click each half second (ClickUtils)
        cart.findViewById(R.id.searchBtn).performClick(); // 一键查券: the page's getArr() answers the cart's shops and titles
        engine.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("{\"shop\":\"优品男装旗舰店\",\"title\":\"纯棉短袖T恤男夏季宽松圆领\"},"
                + "{\"shop\":\"柔然女装店\",\"title\":\"碎花连衣裙女夏法式复古\"},{\"shop\":\"童趣书屋\",\"title\":\"儿童绘本0-3岁早教启蒙全10册\"}"));
        assertTrue(settleUntil(() -> texts(cart).contains("您有2件商品的优惠券可领取\n"), 5000)); // the book has no coupon
        assertTrue(texts(cart).contains("优惠券：\n2张\n可省：\n60.00元\n返佣：\n24.18元\n"));

        settle(500);
        cart.findViewById(R.id.getquan).performClick();
        settle(500);
        View item = ((RecyclerView) cart.findViewById(R.id.listView)).getChildAt(1);
        String shown = texts(item);
        assertTrue(shown, shown.contains("20元券\n") || shown.contains("40元券\n"));
        item.findViewById(R.id.item_Layout).performClick();
        Intent opened = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shown.contains((String) ((HashMap) opened.getSerializableExtra("good")).get("title") + "\n"));
    }
}
