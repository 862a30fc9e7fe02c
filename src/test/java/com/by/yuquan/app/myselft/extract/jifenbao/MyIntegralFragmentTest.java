package com.by.yuquan.app.myselft.extract.jifenbao;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.myselft.signin.SigninActivity;
import com.by.yuquan.app.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Points from the my page: the daily sign-in adds the day's points once, the tasks are listed. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralFragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void signingInAddsTheDaysPointsAndTheTasksAreListed() {
        Activity main = MyPage.open(screens, backend, "13800000001");
        tap(main, "我的积分");
        Activity points = screens.open();
        assertEquals(MyIntegralActivity.class, points.getClass());
        assertTrue(settleUntil(() -> texts(points).contains("开始每日签到"), 5000));
        String shown = texts(points);
        assertTrue(shown, shown.contains("120\n积分规则") && shown.contains("+5\n开始每日签到"));
        assertTrue(shown.contains("分享一件商品\n+10") && shown.contains("浏览3件商品\n+5") && shown.contains("新手任务\n邀请一位好友\n+50"));

        settle(500); // one click each half second (ClickUtils)
        points.findViewById(R.id.tv_clock).performClick();
        assertTrue(settleUntil(() -> texts(points).contains("125\n积分规则"), 5000));
        assertEquals("完成今日签到", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(points).contains("完成今日签到\n连续签到1天"));
        assertEquals(View.GONE, points.findViewById(R.id.tv_clock).getVisibility());

        points.finish();
        settle(1000); // a link a second (ActivityManager)
        tap(screens.back(), "每日签到");
        Activity signin = screens.open();
        assertEquals(SigninActivity.class, signin.getClass());
        assertTrue(settleUntil(() -> texts(signin).contains("已签到"), 5000));
        assertTrue(texts(signin).contains("125\n你已连续签到1天"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        tap(MyPage.open(screens, backend, "13800000002"), "每日签到");
        Activity signin = screens.open();
        assertTrue(settleUntil(() -> texts(signin).contains("30\n你已连续签到0天"), 5000));
        AppRun.answer(l -> MessageService.getInstance(RuntimeEnvironment.getApplication()).singinTask(l)); // signed in on another phone meanwhile
        settle(500);
        signin.findViewById(R.id.qiandao_btn).performClick();
        assertTrue(settleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
