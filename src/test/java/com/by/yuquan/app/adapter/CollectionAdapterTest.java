/*
 * Logs in, opens a goods detail and toggles its collection twice, checking the collections screen
 * after each toggle. The label of _colletion_txt shows the state after each click. Clicks need
 * spacing because ClickUtils accepts only one every half second, so the test settles the looper
 * before each click.
 */
package com.by.yuquan.app.adapter;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.mycollection.MyCollectionMainActivity;
import com.by.yuquan.app.shopinfo.GoodsRun;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Collecting goods on its detail: the user's collections list it; collecting again removes it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAdapterTest extends BackendTest {

    @Test
    public void collectedGoodsShowInTheCollectionsUntilUncollected() {
        AppRun.logIn(backend, "13800000001");
        ShopJingDongInfoactivity detail = GoodsRun.open(ShopJingDongInfoactivity.class, 2, "jd2001");
        // The detail's data must be shown before the collect click, so that the click acts on
        // loaded goods.
        assertTrue(settleUntil(() -> texts(detail).contains("京东自营数码\n"), 5000));
        TextView state = detail.findViewById(R.id._colletion_txt);
        AppRun.settle(500); // one click each half second (ClickUtils): an earlier test's last click may be just before
        detail.findViewById(R.id._colletion_layout).performClick();
        assertTrue(settleUntil(() -> "已收藏".equals(state.getText().toString()), 5000));

        LinkedTreeMap link = new LinkedTreeMap();
        link.put("url", "/collect");
        // The "/collect" route starts the collections screen from the detail, and next builds it
        // from the recorded Intent.
        ActivityManager.getInstance().startActivity(detail, link);
        Activity collections = next(detail);
        assertEquals(MyCollectionMainActivity.class, collections.getClass());
        assertTrue(settleUntil(() -> texts(collections).contains("小米充电宝20000毫安快充\n"), 5000));
        // The price label and its amount are separate TextViews, so they appear on consecutive
        // lines in texts.
        assertTrue(texts(collections).contains("券后¥\n109.0\n"));

        // The 600 ms wait is longer than the half-second click limit, which counts from the
        // collect click above.
        settle(600);
        detail.findViewById(R.id._colletion_layout).performClick();
        assertTrue(settleUntil(() -> "收藏".equals(state.getText().toString()), 5000));
        // A new collections screen is built instead of reusing the earlier one, so the list is
        // loaded again after the removal.
        Activity again = Robolectric.buildActivity(MyCollectionMainActivity.class).setup().get();
        assertTrue(settleUntil(() -> texts(again).contains("暂无数据\n"), 5000));
        assertFalse(texts(again).contains("小米充电宝"));
    }
}
