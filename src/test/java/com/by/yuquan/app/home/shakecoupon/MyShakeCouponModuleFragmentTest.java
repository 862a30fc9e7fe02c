/*
 * Opens a type-4 link through WebRun from the launched home activity. It checks the list's
 * category tabs and that only Taobao goods that have a video are listed. It then taps a goods into
 * MyShakeCouponActivity and taps its after-coupon price, which must start the Taobao detail with
 * the goods' origin id. A 600 ms settle comes before each tap.
 */
package com.by.yuquan.app.home.shakecoupon;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.WebRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The 抖券 videos a type-4 link opens: the backend's Douyin categories as tabs, a category's Taobao goods with videos, a goods' video page and its Taobao detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyShakeCouponModuleFragmentTest extends BackendTest {

    @Test
    public void categoryListsItsVideoGoodsAndTheVideoPageOpensTheDetail() {
        Screens screens = new Screens();
        // Type "4" must lead to MyShakeCouponModuleActivity, as the next assertion checks.
        Activity list = WebRun.open(screens.launch(), "", "4");
        assertEquals(MyShakeCouponModuleActivity.class, list.getClass());
        // startsWith fixes the title and tab order, and contains waits for the first category's
        // goods.
        assertTrue(settleUntil(() -> texts(list).startsWith("返回\n抖券视频\n家居\n美食\n") && texts(list).contains("抽纸原木纸巾24包整箱"), 5000));
        assertFalse("Taobao goods only", texts(list).contains("陶瓷饭碗家用4只装"));
        assertFalse("goods with a video only", texts(list).contains("不锈钢保温杯大容量500ml"));

        settle(600); // one click each half second (ClickUtils)
        MyPage.tap(list, "抽纸原木纸巾24包整箱");
        Activity video = screens.open();
        assertEquals(MyShakeCouponActivity.class, video.getClass());
        // The video page's text lists, in this order, the shop, title, description, buyers,
        // after-coupon price and coupon.
        assertTrue(settleUntil(() -> texts(video).contains("清风家纸专营\n抽纸原木纸巾24包整箱\n原生木浆，柔韧\n99870人已购\n券后￥30.9\n15元券\n"), 5000));
        settle(600);
        MyPage.tap(video, "券后￥30.9");
        Intent detail = shadowOf(video).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
        // tb1004 ties the started detail to the tapped goods.
        assertEquals("tb1004", ((HashMap) detail.getSerializableExtra("good")).get("origin_id"));
    }
}
