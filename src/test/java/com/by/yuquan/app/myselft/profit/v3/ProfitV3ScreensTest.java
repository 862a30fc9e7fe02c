/*
 * Starts the profit pages directly through start(), after logIn() has signed a user in before each
 * test. start() first checks that the manifest resolves the intent, then builds the activity
 * through Robolectric with the given extras. opensAndWorks() runs the same checks on both profit
 * page classes: the totals, the per-platform figures, the month split, switching platform and the
 * buttons that start other activities. The daily and monthly test uses the type and types extras
 * to pick the view. month() formats a date shifted from now, so the expectations follow the real
 * clock.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.DialogActivity_1;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The profit v3 screens the manifest declares: the profit page (two versions) and the daily / monthly figures. */
@RunWith(RobolectricTestRunner.class)
public class ProfitV3ScreensTest extends BackendTest {

    @Before
    public void logIn() {
        // Each test needs a logged-in user, because the pages load that user's figures.
        AppRun.logIn(backend, "13800000001");
    }

    @Test
    public void profitPageShowsTheUsersIncomeAndEachPlatformsFigures() {
        opensAndWorks(ProfitMainActivity.class);
    }

    @Test
    public void deprecatedProfitPageReadsItsOwnMonthKey() {
        opensAndWorks(ProfitMainActivity1.class);
    }

    private void opensAndWorks(Class<? extends Activity> page) {
        Activity a = start(page, new Intent());
        assertTrue(settleUntil(() -> texts(a).contains("(￥34.16)"), 5000));
        String shown = texts(a); // as MyProfitV4FragmentTest works them out; taobao: own T20004 33.36 settled 25 days ago, the fan's T20001 today
        // The settled amounts 33.36 and 0.87 make 34.23, and 10.00 withdrawn leaves 24.23. The
        // first platform's 34.16 is 33.36 settled plus today's 0.80 pending, and the second
        // platform's 0.87 is the fan's settled order.
        assertTrue(shown, shown.contains("24.23\n累计收益 \n￥34.23\n待结算 \n￥0.80\n可提现 \n￥24.23\n淘宝\n(￥34.16)\n京东\n(￥0.87)\n拼多多\n(￥0.00)"));
        // Comparing yyyy-MM of today and of 25 days ago decides which month holds 33.36. For
        // example, on the 10th, 25 days back is last month, so last month shows 33.36 and this
        // month 0.00.
        boolean thisMonth = month(Calendar.DATE, -25).equals(month(Calendar.DATE, 0));
        assertTrue(shown.contains(thisMonth ? "￥0.00\n上月结算\n￥33.36\n本月结算" : "￥33.36\n上月结算\n￥0.00\n本月结算"));
        assertTrue(shown.contains("1\n今日付款笔数\n￥0.80\n今日预估收益"));

        settle(500); // one click each half second (ClickUtils)
        // Switching platform reloads today's figures. That platform had no order paid today, so
        // the count and the estimate drop to zero and only its check mark is visible.
        a.findViewById(R.id.jd_layout).performClick();
        assertTrue(settleUntil(() -> texts(a).contains("0\n今日付款笔数\n￥0.00\n今日预估收益"), 5000));
        assertTrue(a.findViewById(R.id.jd_checked).isShown() && !a.findViewById(R.id.tb_checked).isShown());

        settle(500);
        a.findViewById(R.id.titlename_right_text).performClick();
        // getNextStartedActivity takes intents off the queue in order, so each button is checked
        // right after its click and no intent is left for the next assertion.
        assertEquals(ProfitRecordActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle(500);
        a.findViewById(R.id.withdraw).performClick();
        assertEquals(ExtractCash_tx_Activity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle(500);
        a.findViewById(R.id.remind4).performClick();
        // The hint button starts a dialog-styled activity whose message arrives in the content
        // extra.
        Intent hint = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DialogActivity_1.class.getName(), hint.getComponent().getClassName());
        assertEquals("今日付款的订单笔数", hint.getStringExtra("content"));
    }

    @Test
    public void dailyAndMonthlyFiguresShowTodayAndTheMonthsPicked() {
        // type=day with types=order selects today's order figures; the month view below differs
        // only in type.
        Activity day = start(MyDailyMonthlyActivity.class, new Intent().putExtra("type", "day").putExtra("types", "order"));
        assertTrue(settleUntil(() -> texts(day).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), 5000));
        assertFalse(texts(day).contains("近3个月")); // today: the fan's T20001, 0.80 to the team
        assertTrue(texts(day), texts(day).contains("团队\n0.80\n淘宝\n1\n0.80"));

        Activity month = start(MyDailyMonthlyActivity.class, new Intent().putExtra("type", "month").putExtra("types", "order"));
        RecyclerView rows = month.findViewById(R.id.rv_recyclerview);
        assertTrue(settleUntil(() -> texts(month).contains(month(Calendar.MONTH, -1)), 5000));
        // The month view starts with last month's row alone, so a single item exists before the
        // six-month button.
        assertEquals(1, rows.getAdapter().getItemCount());
        settle(500);
        month.findViewById(R.id.tv_6y).performClick();
        // The adapter fills asynchronously after the click, so its count is polled until it
        // reaches six.
        assertTrue(settleUntil(() -> rows.getAdapter().getItemCount() == 6, 5000));
        settle(100);
        assertEquals(6, rows.getChildCount()); // every month is laid out, to be scrolled to
        assertTrue(texts(month).contains("33.36") && texts(month).contains("0.87")); // T20004 40 days ago, the fan's T20002 35
    }

    /** Starts the page as Android would: declared in the manifest, with the extras given. */
    private static Activity start(Class<? extends Activity> page, Intent extras) {
        // setClass writes the component into the given intent and keeps its extras;
        // resolveActivity returns null when no manifest entry matches, which fails the test here.
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), page);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Shifts now by amount of field and formats yyyy-MM; for example, DATE with -25 on the 10th of
     * a month gives the previous month.
     */
    private static String month(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }
}
