/*
 * Drives the Taobao cart web screen: the page is marked loaded, its html is handed over on the
 * JavaScript bridge, and the coupon search button evaluates JavaScript whose result the test
 * supplies by hand. The app then looks up each shop and title on the backend and sums the coupons,
 * savings and rebate. failLookupsOf swaps, by reflection, the backend's cart lookup route for a
 * proxy that fails one title, to show one failed lookup leaves the others counted.
 */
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The Taobao cart page: its goods matched with their coupons and the user's rebate, the coupon list opening a goods. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartWebViewActivityTest extends BackendTest {

    @Test
    public void findsTheCouponsOfTheCartsGoodsAndOpensOne() throws Exception {
        AppRun.logIn(backend, "13800000001"); // 运营商: 80% of the commission
        ShoppingCartWebViewActivity cart = Robolectric.buildActivity(ShoppingCartWebViewActivity.class).setup().get();
        ShadowWebView engine = Shadows.shadowOf(cart.webView);
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", engine.getLastLoadedUrl());
        // Progress 100 marks the cart page loaded; without it the bridge object and search are not
        // ready.
        engine.getWebChromeClient().onProgressChanged(cart.webView, 100); // the cart page is loaded
        Object page = engine.getJavascriptInterface("java_obj");
        // getSource is reached by reflection and called on its own thread, which join waits for,
        // as the page would call it from the bridge's thread.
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
        // No loadData call means the app kept the live page instead of loading the handed html
        // into it.
        assertNull("the live page kept", engine.getLastLoadData());
        settle(500); // one click each half second (ClickUtils)
        cart.findViewById(R.id.searchBtn).performClick(); // 一键查券: the page's getArr() answers the cart's shops and titles
        // Gson turns the string into a JSON string literal, the form evaluateJavascript hands to
        // its callback; inside are comma-joined shop and title objects.
        engine.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("{\"shop\":\"优品男装旗舰店\",\"title\":\"纯棉短袖T恤男夏季宽松圆领\"},"
                + "{\"shop\":\"柔然女装店\",\"title\":\"碎花连衣裙女夏法式复古\"},{\"shop\":\"童趣书屋\",\"title\":\"儿童绘本0-3岁早教启蒙全10册\"}"));
        assertTrue(settleUntil(() -> texts(cart).contains("您有2件商品的优惠券可领取\n"), 5000)); // the book has no coupon
        // The coupons found are 20元 and 40元, so 20 + 40 = 60.00 can be saved.
        assertTrue(texts(cart).contains("优惠券：\n2张\n可省：\n60.00元\n返佣：\n24.18元\n"));

        settle(500);
        cart.findViewById(R.id.getquan).performClick();
        settle(500);
        View item = ((RecyclerView) cart.findViewById(R.id.listView)).getChildAt(1);
        String shown = texts(item);
        // Either coupon may be in row 1; the test only needs the row's goods to be the one opened.
        assertTrue(shown, shown.contains("20元券\n") || shown.contains("40元券\n"));
        item.findViewById(R.id.item_Layout).performClick();
        Intent opened = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shown.contains((String) ((HashMap) opened.getSerializableExtra("good")).get("title") + "\n"));
    }

    @Test
    public void aLookupThatFailsLeavesTheOthersSummedUp() throws Exception {
        AppRun.logIn(backend, "13800000001");
        failLookupsOf("碎花连衣裙女夏法式复古");
        ShoppingCartWebViewActivity cart = Robolectric.buildActivity(ShoppingCartWebViewActivity.class).setup().get();
        ShadowWebView engine = Shadows.shadowOf(cart.webView);
        engine.getWebChromeClient().onProgressChanged(cart.webView, 100);
        settle(500);
        cart.findViewById(R.id.searchBtn).performClick();
        engine.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("{\"shop\":\"优品男装旗舰店\",\"title\":\"纯棉短袖T恤男夏季宽松圆领\"},"
                + "{\"shop\":\"柔然女装店\",\"title\":\"碎花连衣裙女夏法式复古\"}"));
        // Of two goods, one lookup fails and the other is still counted.
        assertTrue(settleUntil(() -> texts(cart).contains("您有1件商品的优惠券可领取\n"), 5000));
    }

    /** The backend answers a server error to the cart lookups of this title, the others as before. */
    private void failLookupsOf(String title) throws Exception {
        // The route object is rebuilt with its own auth value and a proxy of the type of its h
        // field; each call reads a Map from field p of its first argument and throws for the given
        // title, otherwise calling the original. Proxy needs that type to be an interface.
        Field field = Backend.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map routes = (Map) field.get(backend);
        Object route = routes.get("/amoy/taobao/tb-shop-car");
        Field handler = route.getClass().getDeclaredField("h");
        handler.setAccessible(true);
        Object lookup = handler.get(route);
        Object failing = Proxy.newProxyInstance(lookup.getClass().getClassLoader(), new Class[]{handler.getType()}, (proxy, method, args) -> {
            Field params = args[0].getClass().getDeclaredField("p");
            params.setAccessible(true);
            if (title.equals(((Map) params.get(args[0])).get("title"))) throw new IllegalStateException("服务器忙");
            method.setAccessible(true);
            return method.invoke(lookup, args);
        });
        Constructor<?> newRoute = route.getClass().getDeclaredConstructor(int.class, handler.getType());
        newRoute.setAccessible(true);
        Field auth = route.getClass().getDeclaredField("auth");
        auth.setAccessible(true);
        routes.put("/amoy/taobao/tb-shop-car", newRoute.newInstance(auth.get(route), failing));
    }
}
