package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing goods from its detail: the share screen shows the backend's share text, copy puts it on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityV3_2Test extends BackendTest {

    @Test
    public void showsTheShareTextWithTheUsersLinkAndTaoCodeAndCopiesIt() {
        AppRun.logIn(backend, "13800000003");
        ShopTaobaoInfoactivity detail = GoodsRun.open(ShopTaobaoInfoactivity.class, 1, "tb1001");
        assertTrue(settleUntil(() -> texts(detail).contains("15320人已购买"), 5000));
        detail.findViewById(R.id.share_layout).performClick();
        Activity share = next(detail);
        assertEquals(ShareActivityV3_2.class, share.getClass());
        assertTrue(settleUntil(() -> texts(share).contains("【领券下单】http://127.0.0.1:18080/item/tb1001?uid=1003\n"), 5000));

        share.findViewById(R.id.fuzhi_layout).performClick();
        assertEquals("纯棉短袖T恤男夏季宽松圆领\r\n原价：￥59.9\r\n券后价：￥39.9\r\n购买再省：￥4.79\r\n"
                + "下载地址：http://127.0.0.1:18080/api/w1/share/download?code=UQ1003\r\n"
                + "【领券下单】http://127.0.0.1:18080/item/tb1001?uid=1003\r\n复制这条信息￥6SY9S3￥，打开手机淘宝即可查看\r\n"
                + "-------------------\r\n精梳棉，透气不闷汗", GoodsRun.clipboard());
        settle(600);
        share.findViewById(R.id.cope_tkl).performClick(); // 仅复制淘口令
        assertEquals("复制这条信息￥6SY9S3￥，打开手机淘宝即可查看", GoodsRun.clipboard());
    }
}
