/*
 * Tests the Taobao goods screens for tb1001 against the test backend. A helper logs in and opens
 * the detail from the Taobao list, returning only once the backend's detail has arrived. The tests
 * check the rebate and coupon texts for one member level, and both buying paths: through Baichuan,
 * which fails here with a toast, and an authorisation dialog for a user without Taobao
 * authorisation. They also check posting to a group picked in a dialog. The last test opens the
 * fragment-built item screen and checks that it buys through the coupon link in the Google-based
 * web screen.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** A Taobao goods opened from the Taobao list: what it shows, buying it through Baichuan, posting it to a WeChat group; the fragment-built Taobao item screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopTaobaoInfoactivityTest extends BackendTest {

    /**
     * Logs in before opening, since the searched list and the detail are fetched as that user, so
     * the caller can read texts or click at once.
     */
    private ShopTaobaoInfoactivity open(String mobile) {
        AppRun.logIn(backend, mobile);
        ShopTaobaoInfoactivity screen = GoodsRun.open(ShopTaobaoInfoactivity.class, 1, "tb1001");
        assertTrue(settleUntil(() -> texts(screen).contains("15320人已购买"), 5000)); // the backend's detail is in
        return screen;
    }

    @Test
    public void showsTheGoodsWithTheUsersRebateAndCoupon() {
        ShopTaobaoInfoactivity screen = open("13800000003"); // 超级会员: 60% of the commission, 运营商 80%
        String shown = texts(screen);
        // 39.9 is 59.9 less the 20 coupon; 4.79 and 6.38 fit a commission of about 7.98 at 60%
        // (4.788) and 80% (6.384).
        for (String text : new String[]{"纯棉短袖T恤男夏季宽松圆领", "39.9", "￥59.9", "预估收益￥4.79", "现在升级运营商，最高获得￥", "6.38",
                "20", "优惠券", "使用期限：2025.01.01-2030.12.31", "精梳棉，透气不闷汗", "1/2", "收藏"}) {
            assertTrue(text, shown.contains(text + "\n"));
        }
    }

    /**
     * Baichuan is not available under Robolectric, so the buy ends in a toast with error -1
     * instead of opening Taobao.
     */
    @Test
    public void buyOpensTaobaoThroughBaichuanWhichIsNotAvailableHere() {
        // Installed before the screen opens, so the Taobao app is on the phone when the buy runs.
        GoodsRun.install("com.taobao.taobao");
        ShopTaobaoInfoactivity screen = open("13800000003"); // authorized Taobao earlier: the backend has the user's relation id
        screen.findViewById(R.id.purchase_btn).performClick();
        // The toast comes after the buy's asynchronous work, so it is polled for rather than read
        // at once.
        assertTrue(settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("电商SDK出错,错误码=-1 / 错误消息=百川电商SDK不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyAsksAUserWithoutTaobaoAuthorizationToAuthorize() {
        // This account has no Taobao authorisation, unlike the one in the Baichuan test.
        ShopTaobaoInfoactivity screen = open("13800000001");
        screen.findViewById(R.id.purchase_btn).performClick();
        // The dialog is up right after the click, with no settling, and its text starts with its
        // title.
        assertTrue(texts(dialog().getWindow().getDecorView()).startsWith("淘宝渠道认证\n"));
        dialog().findViewById(R.id.dialog_submit).performClick(); // Baichuan's Taobao login is not available: nothing opens
        AppRun.settle(500);
        // A null next intent shows that confirming the dialog started no screen.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void postsTheGoodsToTheGroupTheUserPicks() {
        // answer() waits for the listener's result, so the config is in hand before the screen is
        // built.
        HashMap config = AppRun.answer(l -> ConfigService.getInstance(RuntimeEnvironment.getApplication()).getConfig("user-config", l));
        // Set before opening, because the assertion below that the post button is shown depends on
        // this config.
        AppApplication.USER_CONFIG = (HashMap) ((HashMap) config.get("data")).get("user-config"); // as the welcome screen keeps it: posting is on
        ShopTaobaoInfoactivity screen = open("13800000001");
        View post = screen.findViewById(R.id.auto_send_chadui_iv);
        assertTrue(post.isShown());
        post.performClick();
        // The group dialog appears only after the groups arrive, so it is polled for.
        assertTrue(settleUntil(() -> dialog() != null, 5000));
        RadioGroup groups = dialog().findViewById(R.id.group_list);
        assertEquals("省钱福利1群\n省钱福利2群\n", texts(groups));
        // Checks the second group, 省钱福利2群, by the id of child 1.
        groups.check(groups.getChildAt(1).getId());
        dialog().findViewById(R.id.dialog_submit).performClick();
        // The success toast comes once the post completes, so it is polled for.
        assertTrue(settleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void theTaobaoItemScreenShowsTheBackendsDetailAndBuysThroughTheCouponLink() {
        AppRun.logIn(backend, "13800000003");
        ShopTaobaoInfoactivity1 screen = GoodsRun.open(ShopTaobaoInfoactivity1.class, 1, "tb1001");
        // The loading dialog closing marks the detail as loaded; the texts are read only after
        // that.
        assertTrue(settleUntil(() -> dialog() == null, 5000)); // loading until the backend's detail is in
        String shown = texts(screen);
        // The share reward 4.79 equals the estimated rebate, and 领券￥20 is the same 20 coupon taken
        // off 59.9.
        for (String text : new String[]{"纯棉短袖T恤男夏季宽松圆领", "15320人已购买", "39.9", "￥59.9", "预估收益￥4.79", "6.38", "使用期限：2025.01.01-2030.12.31", "分享赚￥4.79", "领券￥20"}) {
            assertTrue(text, shown.contains(text + "\n"));
        }
        screen.findViewById(R.id.purchase_btn).performClick(); // the detail brought the user's Taobao relation id; no Taobao app here
        AtomicReference<Intent> opened = new AtomicReference<>();
        assertTrue(settleUntil(() -> opened.updateAndGet(i -> i != null ? i : Shadows.shadowOf(screen).getNextStartedActivity()) != null, 5000));
        assertEquals(AutoTitleWeb_googel_ViewActiuvity.class.getName(), opened.get().getComponent().getClassName());
        // This is the coupon link, which carries no uid, unlike the JD and PDD links.
        assertEquals("http://127.0.0.1:18080/coupon/tb1001", opened.get().getStringExtra("url"));
    }
}
