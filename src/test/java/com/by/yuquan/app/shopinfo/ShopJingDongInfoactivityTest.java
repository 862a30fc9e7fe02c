package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** A JD goods opened from the JD list: what it shows, and buying it with the user's promotion link. */
@RunWith(RobolectricTestRunner.class)
public class ShopJingDongInfoactivityTest extends BackendTest {

    @Test
    public void showsTheGoodsAndBuysThroughTheUsersJdLink() {
        // The user logs in first, so the detail shows the user's figures.
        AppRun.logIn(backend, "13800000001"); // 运营商, the top level: nothing to upgrade to
        ShopJingDongInfoactivity screen = GoodsRun.open(ShopJingDongInfoactivity.class, 2, "jd2001");
        assertTrue(settleUntil(() -> texts(screen).contains("京东自营数码\n"), 5000)); // the shop comes with the backend's detail
        String shown = texts(screen);
        // Each text is followed by a newline, so it must be a whole text on the screen, not part
        // of a longer one.
        for (String text : new String[]{"小米充电宝20000毫安快充", "109.0", "￥129.0", "预估收益￥6.98", "20.0", "使用期限：2025.01.01-2030.12.31", "1/2"}) {
            assertTrue(text, shown.contains(text + "\n"));
        }
        // The top level has nothing to upgrade to, so no upgrade prompt.
        assertFalse(shown.contains("现在升级"));

        screen.findViewById(R.id.purchase_btn).performClick();
        AtomicReference<Intent> opened = new AtomicReference<>();
        // The promotion link is fetched asynchronously. The started intent is polled for and kept
        // once taken.
        assertTrue(settleUntil(() -> opened.updateAndGet(i -> i != null ? i : Shadows.shadowOf(screen).getNextStartedActivity()) != null, 5000));
        // no JD app on the phone, so Kepler is not asked: the link opens in the app's web page
        assertEquals(AutoTitleWebViewActivity1.class.getName(), opened.get().getComponent().getClassName());
        // The link carries uid 1001, the logged-in user's.
        assertEquals("http://127.0.0.1:18080/item/jd2001?uid=1001", opened.get().getStringExtra("url"));
    }
}
