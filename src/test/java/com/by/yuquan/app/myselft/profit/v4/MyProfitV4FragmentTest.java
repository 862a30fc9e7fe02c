/*
 * Drives the income page and the month-picked records page against the in-process backend. The
 * figures asserted are worked out from the backend's orders and withdrawals; one test edits a
 * withdrawal by reflection to show the page fetches again on return, and one recreates the page to
 * show the figures survive. Month helpers compute the same date from a day offset both for picking
 * the wheels and for the expected page title, so the two always agree.
 */
package com.by.yuquan.app.myselft.profit.v4;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.myselft.profit.v3.ProfitRecordV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The income page from the my page: figures the backend computes from the user's and the fans' orders, and the records by month. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitV4FragmentTest extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void incomeIsComputedFromTheOrdersAndRecordsArePickedByMonth() {
        MyPage.open(screens, backend, "13800000001").findViewById(R.id.lookDetails).performClick();
        Activity profit = screens.open();
        assertEquals(MyProfitV4Activity.class, profit.getClass());
        assertTrue(settleUntil(() -> texts(profit).contains("团队收益"), 5000));
        String shown = texts(profit);
        // settled: own T20004 80% of 41.70 = 33.36, the fan's T20002 10% of 8.72 = 0.87; 10.00 withdrawn; the fan's paid T20001 today 0.80
        assertTrue(shown, shown.contains("24.23\n提现\n34.23\n累计结算\n10.00\n已提现\n0.80\n待结算"));
        assertTrue(shown.contains("今日收益\n查看详情\n预估收益（元）\n0.80\n自购收益\n0.00\n团队收益\n0.80"));

        settle(500); // one click each half second (ClickUtils)
        profit.findViewById(R.id.tv_mx).performClick();
        Activity records = screens.open();
        assertEquals(ProfitRecordV3Activity.class, records.getClass());
        assertTrue(settleUntil(() -> texts(records).contains("订单号：T20002"), 5000));
        // Income entries are signed +, the withdrawal −.
        assertTrue(texts(records).contains("+33.36") && texts(records).contains("+0.87") && texts(records).contains("-10.00"));

        // Picking the month 25 days back must both retitle the page with that month and list
        // T20004.
        pickMonth(records, -25); // the month T20004 was settled in
        assertTrue(settleUntil(() -> texts(records).contains(month(-25)), 5000));
        assertTrue(settleUntil(() -> texts(records).contains("订单号：T20004"), 5000));
        // 90 days back has no records, so the empty layout shows and T20004 is gone.
        pickMonth(records, -90); // before any order
        assertTrue(settleUntil(() -> records.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE, 5000));
        assertFalse(texts(records).contains("T20004"));
    }

    @Test
    public void incomeShownAgainOnReturnIsTheBackendsNow() throws Exception {
        MyPage.open(screens, backend, "13800000001").findViewById(R.id.lookDetails).performClick();
        Activity profit = screens.open();
        assertTrue(settleUntil(() -> texts(profit).contains("24.23\n提现"), 5000));
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        ((Map) ((List) ((Map) db.get(backend)).get("withdraws")).get(0)).put("money", 5.0); // 5.00 of the 10.00 withdrawn given back meanwhile
        settle(500);
        profit.findViewById(R.id.tv_mx).performClick();
        // The records screen is opened and closed, then back returns to the income page, which
        // must show the new 29.23.
        screens.open().finish();
        screens.back();
        assertTrue(settleUntil(() -> texts(profit).contains("29.23\n提现"), 5000));
    }

    @Test
    public void incomeCardsKeepTheirFiguresWhenTheScreenIsRecreated() {
        AppRun.logIn(backend, "13800000001");
        ActivityController<MyProfitV4Activity> profit = Robolectric.buildActivity(MyProfitV4Activity.class).setup();
        assertTrue(settleUntil(() -> texts(profit.get()).contains("24.23\n提现\n34.23\n累计结算"), 5000));
        profit.recreate(); // turned, or brought back after the system dropped it
        assertTrue(settleUntil(() -> texts(profit.get()).contains("今日收益"), 5000));
        settle(500);
        // Waiting for 今日收益 only proves the recreated page drew; the settle then lets a late load
        // change the cards before the figures are checked again.
        assertTrue(texts(profit.get()), texts(profit.get()).contains("24.23\n提现\n34.23\n累计结算"));
    }

    /** The month of days from today as the page titles it. */
    private static String month(int days) {
        // Calendar.MONTH counts from 0, hence the +1; a negative day offset can move into the
        // previous month or year.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    /** Opens the month picker, turns the year and month wheels to the month of days from today and confirms. */
    private static void pickMonth(Activity records, int days) {
        settle(500);
        records.findViewById(R.id.tv_date).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        turn(dialog().findViewById(R.id.date_picker_year), c.get(Calendar.YEAR));
        turn(dialog().findViewById(R.id.date_picker_month), c.get(Calendar.MONTH) + 1);
        dialog().findViewById(R.id.date_picker_confirm).performClick();
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the change listener, so the listener the picker
        // holds is called by hand with the old and new values.
        wheel.setValue(value);
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }
}
