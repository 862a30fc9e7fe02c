/*
 * Drives the member centre against the in-process backend that BackendTest provides, reaching it
 * either from the my page or by building the screen for a logged-in user. Each test waits with
 * settleUntil for the screen's asynchronous loads, then checks the rendered text from texts, the
 * toasts or the dialog. The growth test changes the backend's upgrade mode by reflection before
 * the screen opens, so the screen loads already in that mode. Taps on one screen are kept half a
 * second apart because the app accepts at most one click in that time.
 */
package com.by.yuquan.app.myselft.equity.v2;

import static com.by.yuquan.app.AppRun.answer;
import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;

/** The member centre from the my page's 立即升级: the level, the next level's rights, the gifts; upgrading by growth. */
@RunWith(RobolectricTestRunner.class)
public class EquityCenterFragmentTest extends BackendTest {

    /**
     * One Screens per test instance; in each test, open is called right after the tap that starts
     * a screen, and its result is checked as that screen.
     */
    private final Screens screens = new Screens();

    @Test
    public void showsLevelRightsAndGiftsAndUpgradeWantsGrowth() {
        tap(MyPage.open(screens, backend, "13800000002"), "立即升级");
        Activity equity = screens.open();
        assertEquals(EquityCenterActivity.class, equity.getClass());
        assertTrue(settleUntil(() -> texts(equity).contains("夏季T恤礼包") && texts(equity).contains("专属客服"), 5000));
        String shown = texts(equity);
        assertTrue(shown, shown.contains("小明\n普通会员\n立即升级\n升级超级会员可享60%收益\n超级会员\n购物返佣\n专属客服\n")); // the next level's rights
        assertTrue(shown.contains("购买礼包升级超级会员") && shown.contains("数码礼包\n￥ 199"));
        // 团队奖励 belongs to the upgraded level: it is absent here and appears only after the upgrade
        // in the growth test.
        assertFalse(shown.contains("团队奖励"));
        settle(500); // one click each half second (ClickUtils)

        tap(equity, "立即升级");
        // 60 of the 100 needed gives 100 − 60 = 40 short, so the upgrade tap gives this toast
        // instead of the success dialog.
        assertTrue(settleUntil(() -> "还差40成长值才能升级超级会员".equals(ShadowToast.getTextOfLatestToast()), 5000)); // 60 of 100

        tap(equity, "数码礼包");
        Activity gift = screens.open();
        assertEquals(AutoTitleWebViewActivity_forApi.class, gift.getClass());
        // The gift's page is fixed by the url extra, while the chosen gift is read back from the
        // android_web_giftBagDetail preference, whose JSON must name gift2.
        assertTrue(gift.getIntent().getStringExtra("url").endsWith("/gift_bag_detail_v2.html"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(gift, "android_web_giftBagDetail", "")).contains("\"id\":\"gift2\""));
    }

    @Test
    public void giftsKeepTheirCategoryWhenTheScreenIsRecreated() {
        AppRun.logIn(backend, "13800000002");
        ActivityController<EquityCenterActivity> equity = Robolectric.buildActivity(EquityCenterActivity.class).setup();
        assertTrue(settleUntil(() -> texts(equity.get()).contains("夏季T恤礼包"), 5000));
        equity.recreate(); // turned, or brought back after the system dropped it
        // Both waits only prove that the 服饰 gifts came back; the settle that follows gives any
        // late load time to put 家居 gifts into the same list before the check.
        assertTrue(settleUntil(() -> texts(equity.get()).contains("夏季T恤礼包"), 5000));
        settle(500);
        assertFalse("the 家居 gifts in the 服饰 list", texts(equity.get()).contains("居家礼包"));
    }

    @Test
    public void growthTaskDoneByAnInvitedFriendIsDrawnOnceAndUpgrades() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        answer(l -> LoginService.getInstance(app).getSmsCodeV2("13900000009", null, l)); // a friend signs up with 小明's code: his 2nd fan
        answer(l -> LoginService.getInstance(app).myMobileLogin("13900000009", backend.smsCode("13900000009"), "UQ1002", "86", l));
        // Backend's private db map is reached by reflection; its config.user-type.type is set
        // before MyPage.open so the first load of the screen already sees growth-task mode.
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        ((Map) ((Map) ((Map) db.get(backend)).get("config")).get("user-type")).put("type", "2"); // the app's user-type config: upgrade by growth tasks
        Activity main = MyPage.open(screens, backend, "13800000002");
        tap(main, "立即升级");
        Activity equity = screens.open();
        TextView growth = equity.findViewById(R.id.user_growup_value);
        // The pattern accepts 110 (60 plus the task's 50) and also 160, a second 50; the exact
        // 110/300 after the upgrade and the missing 奖励已领取 toast then catch a second draw.
        assertTrue(settleUntil(() -> growth.getText().toString().matches("成长值：1[16]0/100"), 5000)); // 60 + the task's 50, drawn
        assertTrue(texts(equity).contains("邀请2位好友成为粉丝\n2/2\n已完成\n累计下单3笔\n2/3\n去完成"));
        settle(500);

        tap(equity, "立即升级");
        assertTrue(settleUntil(() -> dialog() != null, 5000));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("恭喜您成功升级为超级会员\n可享60%收益"));
        // After the upgrade the growth value stays 110 while the target moves from 100 to 300, and
        // the rights now include 团队奖励.
        assertTrue(settleUntil(() -> "成长值：110/300".contentEquals(growth.getText()) && texts(equity).contains("团队奖励"), 5000));
        assertTrue(texts(equity).contains("小明\n超级会员\n"));
        assertFalse("the task drawn twice", ShadowToast.showedToast("奖励已领取"));
    }
}
