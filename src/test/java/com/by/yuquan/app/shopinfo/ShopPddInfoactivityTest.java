/*
 * Tests the PDD goods screen for pdd3001 opened as a logged-in user from the PDD list. It waits
 * for the backend's detail and checks the shown texts, including the shop's ratings. It then
 * checks that buying starts the in-app web screen with the user's own link.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

/** A PDD goods opened from the PDD list: what it shows with its shop's ratings, and buying it through the user's link. */
@RunWith(RobolectricTestRunner.class)
public class ShopPddInfoactivityTest extends BackendTest {

    @Test
    public void showsTheGoodsAndItsShopAndBuysThroughTheUsersLink() {
        AppRun.logIn(backend, "13800000001");
        ShopPddInfoactivity screen = GoodsRun.open(ShopPddInfoactivity.class, 3, "pdd3001");
        assertTrue(settleUntil(() -> texts(screen).contains("宝贝描述\n高\n"), 5000)); // the shop's ratings come with the backend's detail
        String shown = texts(screen);
        // Each text is matched with its trailing newline, so a value cannot pass by being part of
        // a longer text; each rating spans three lines: its label and two levels.
        for (String text : new String[]{"云南高山红薯5斤新鲜", "14.9", "￥19.9", "预估收益￥2.38", "5.0", "农家直供", "卖家服务\n中\n中", "物流服务\n高\n高", "1/2"}) {
            assertTrue(text, shown.contains(text + "\n"));
        }

        screen.findViewById(R.id.purchase_btn).performClick();
        AtomicReference<Intent> opened = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so the first non-null one is kept in the
        // reference across polls.
        assertTrue(settleUntil(() -> opened.updateAndGet(i -> i != null ? i : Shadows.shadowOf(screen).getNextStartedActivity()) != null, 5000));
        assertEquals(AutoTitleWebViewActivity1.class.getName(), opened.get().getComponent().getClassName());
        // uid=1001 is the logged-in account's id, so the link is the user's own.
        assertEquals("http://127.0.0.1:18080/item/pdd3001?uid=1001", opened.get().getStringExtra("url"));
    }
}
