/*
 * Tests two share screens for the Taobao goods tb1001, running on Robolectric against the backend
 * that BackendTest supplies. The first test opens the detail from the list through GoodsRun, waits
 * for the backend's detail, and follows the share click into the newer screen. It then checks that
 * the screen's two copy buttons put the full share text, or only the Taobao code, on the
 * clipboard. The second test builds the older screen straight from the detail's data, checks its
 * text and copy, and compares the image it hands to QQ with the poster fetched from the
 * share-image URL.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Sharing goods from its detail: the share screen shows the backend's share text, copy puts it on the clipboard; the older share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityV3_2Test extends BackendTest {

    @Test
    public void showsTheShareTextWithTheUsersLinkAndTaoCodeAndCopiesIt() {
        // The expected links below carry uid 1003 and invite code UQ1003, so they hold only for
        // this logged-in account.
        AppRun.logIn(backend, "13800000003");
        ShopTaobaoInfoactivity detail = GoodsRun.open(ShopTaobaoInfoactivity.class, 1, "tb1001");
        // The sold count comes with the backend's detail, so waiting for it means the share click
        // acts on a loaded detail.
        assertTrue(settleUntil(() -> texts(detail).contains("15320人已购买"), 5000));
        detail.findViewById(R.id.share_layout).performClick();
        // next() yields the screen the click started, which must be the newer share screen.
        Activity share = next(detail);
        assertEquals(ShareActivityV3_2.class, share.getClass());
        // texts() ends each view's text with a newline, so the link is matched whole, with that
        // trailing newline.
        assertTrue(settleUntil(() -> texts(share).contains("【领券下单】http://127.0.0.1:18080/item/tb1001?uid=1003\n"), 5000));

        share.findViewById(R.id.fuzhi_layout).performClick();
        // The full copy joins title, original price, coupon price, extra saving, download link
        // with the invite code, coupon link, Taobao code, a divider and the description, with \r\n
        // line breaks.
        assertEquals("纯棉短袖T恤男夏季宽松圆领\r\n原价：￥59.9\r\n券后价：￥39.9\r\n购买再省：￥4.79\r\n"
                + "下载地址：http://127.0.0.1:18080/api/w1/share/download?code=UQ1003\r\n"
                + "【领券下单】http://127.0.0.1:18080/item/tb1001?uid=1003\r\n复制这条信息￥6SY9S3￥，打开手机淘宝即可查看\r\n"
                + "-------------------\r\n精梳棉，透气不闷汗", GoodsRun.clipboard());
        // Waits out the half-second click limit so the second copy click is not dropped.
        settle(600);
        share.findViewById(R.id.cope_tkl).performClick(); // 仅复制淘口令
        // This button copies the Taobao code line alone, without the rest of the share text.
        assertEquals("复制这条信息￥6SY9S3￥，打开手机淘宝即可查看", GoodsRun.clipboard());
    }

    @Test
    public void theOlderShareScreenCopiesTheGoodsTextAndSendsItsPosterToQQ() throws Exception {
        AppRun.logIn(backend, "13800000003");
        GoodsRun.install("com.tencent.mobileqq");
        Context c = RuntimeEnvironment.getApplication();
        // Fetches the goods the same way the detail does and keeps only its "data" map.
        HashMap good = (HashMap) AppRun.answer(l -> GoodService.getInstance(c).getGoodsInfoFromId("tb1001", l)).get("data"); // as the detail holds it
        // The older screen takes the goods under the extra "obj", not "good".
        Activity share = Robolectric.buildActivity(ShareActivity.class, new Intent(c, ShareActivity.class).putExtra("obj", good)).setup().get();
        // The older screen puts commas around the Taobao code, unlike the newer screen's text.
        assertTrue(texts(share).contains("纯棉短袖T恤男夏季宽松圆领\n￥\n39.9\n原价￥59.9\n预估收益￥4.79\n复制这条信息,￥6SY9S3￥,打开手机淘宝即可查看\n"));
        settle(600); // one click each half second (ClickUtils)
        share.findViewById(R.id.fuzhi).performClick();
        assertEquals("纯棉短袖T恤男夏季宽松圆领\r\n原价￥59.9\r\n券后价￥39.9\r\n复制这条信息,￥6SY9S3￥,打开手机淘宝即可查看", GoodsRun.clipboard());

        settle(600);
        share.findViewById(R.id.qq_layout).performClick(); // the checked first picture is handed to QQ as the poster it is drawn as
        AtomicReference<Intent> sent = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so updateAndGet keeps the first non-null
        // one; without it a later poll would read null.
        assertTrue(settleUntil(() -> sent.updateAndGet(i -> i != null ? i : Shadows.shadowOf(share).getNextStartedActivity()) != null, 8000));
        assertEquals("com.tencent.mobileqq", sent.get().getPackage());
        assertEquals("纯棉短袖T恤男夏季宽松圆领", sent.get().getStringExtra(Intent.EXTRA_TEXT));
        // The expected poster is what the share-image URL returns for the coupon price 39.9 and
        // the URL-encoded title.
        byte[] poster = new URL(Url.getInstance().SHARE_IAMGE + "?coupon_price=39.9&title=" + URLEncoder.encode("纯棉短袖T恤男夏季宽松圆领", "UTF-8")).openStream().readAllBytes();
        // The shared stream is read back through the content resolver from the Uri in EXTRA_STREAM
        // and must match the poster byte for byte.
        assertArrayEquals(poster, c.getContentResolver().openInputStream((Uri) sent.get().getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());
    }
}
