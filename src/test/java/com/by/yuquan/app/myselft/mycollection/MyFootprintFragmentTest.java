/*
 * Checks that opening a goods item records it as a footprint. The user logs in, opens one product
 * from the home list, waits for its shop name, closes it and returns, then goes to the my tab and
 * opens the footprints screen. One Screens field is used throughout, and open() and back() are
 * called in the order the screens come and go.
 */
package com.by.yuquan.app.myselft.mycollection;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The footprints on the my page: the goods the user looked at. */
@RunWith(RobolectricTestRunner.class)
public class MyFootprintFragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void goodsViewedShowsInTheFootprints() {
        AppRun.logIn(backend, "13800000001");
        Activity main = screens.launch();
        View list = main.findViewById(R.id.home_conten_listView);
        assertTrue(settleUntil(() -> texts(list).contains("碎花连衣裙女夏法式复古"), 10000));
        tap(list, "碎花连衣裙女夏法式复古");
        Activity goods = screens.open();
        assertEquals(ShopTaobaoInfoactivity.class, goods.getClass());
        // Waits for the shop name so the detail page has loaded before it is finished.
        assertTrue(settleUntil(() -> texts(goods).contains("柔然女装店"), 5000));
        goods.finish();
        screens.back();

        tap(main, "我的");
        assertTrue(settleUntil(() -> texts(main).contains("我的足迹"), 5000));
        // Without this pause the footprints link would be pressed inside the one-second limit and
        // the screen would not open.
        settle(1000); // a link a second (ActivityManager)
        tap(main, "我的足迹");
        Activity footprints = screens.open();
        assertEquals(MyFootprintActivity.class, footprints.getClass());
        assertTrue(settleUntil(() -> texts(footprints).contains("碎花连衣裙女夏法式复古"), 5000));
        // The second product was never opened, so its absence shows the list holds viewed goods
        // only and not the whole catalogue.
        assertFalse("not looked at", texts(footprints).contains("纯棉短袖T恤男夏季宽松圆领"));
    }
}
