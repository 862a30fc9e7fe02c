/*
 * Drives the third-style team screen and the all-fans list opened from it against the in-process
 * backend. Rows are read from the fans RecyclerView by names, which only sees laid-out rows; the
 * tall screen qualifier lets every fan be laid out. Sort and filter steps click the list's header
 * controls and wait for the expected order. The second test holds the backend's lock while the fan
 * screen is built and destroyed, so its answer can only arrive after the screen is gone.
 */
package com.by.yuquan.app.myselft.fans.v3;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static com.by.yuquan.app.myselft.MyPage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The team from the my page, in the style the backend configures (3): the fans counted and listed, sorted and filtered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the fans listed one under the other
public class MyFansListFragment_v3Test extends BackendTest {

    private final Screens screens = new Screens();

    @Test
    public void fansAreCountedListedSortedByIncomeAndFilteredByLevel() {
        tap(MyPage.open(screens, backend, "13800000001"), "我的团队");
        Activity team = screens.open();
        assertEquals(MyFanListActivity_v3.class, team.getClass());
        assertTrue(settleUntil(() -> texts(team).contains("2\n全部粉丝\n1\n直属粉丝\n1\n间推粉丝"), 5000)); // 小明 invited by the user, 小红 by 小明
        // Both fans are counted, yet only 小明 is listed on the first page.
        assertTrue(settleUntil(() -> names(team).equals(Arrays.asList("小明")), 5000)); // the fans not seen for 30 days

        settle(500); // one click each half second (ClickUtils)
        team.findViewById(R.id.all_fan).performClick();
        Activity all = screens.open();
        // Opened without a sort, the all-fans list puts 小红, the later fan, first.
        assertTrue(settleUntil(() -> names(all).equals(Arrays.asList("小红", "小明")), 5000)); // newest first
        // The income header toggles: the first click sorts highest first, the second lowest first.
        all.findViewById(R.id.search_result_zongzhuan_layout).performClick(); // income, highest first
        assertTrue(settleUntil(() -> names(all).equals(Arrays.asList("小明", "小红")), 5000));
        assertTrue(texts(all).contains("小明\n0\n(普通会员)\n138****0002\n6.68\n累计收益")); // 40% of T20001 and T20002
        all.findViewById(R.id.search_result_zongzhuan_layout).performClick(); // lowest first
        assertTrue(settleUntil(() -> names(all).equals(Arrays.asList("小红", "小明")), 5000));

        all.findViewById(R.id.search_result_yhdj_layout).performClick();
        // The level filter opens a popup; its 普通会员 entry is found in the latest popup window, and
        // only 小明 stays, so 小红 is at another level.
        withText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "普通会员").performClick();
        assertTrue(settleUntil(() -> names(all).equals(Arrays.asList("小明")), 5000));
    }

    @Test
    public void fanInfoLeftBeforeItsAnswerComesDoesNotCrash() {
        AppRun.logIn(backend, "13800000001");
        synchronized (backend) { // the backend answers once the fan's screen is left
            ActivityController<FanInfoActivity_v3> fan = Robolectric.buildActivity(FanInfoActivity_v3.class, new Intent().putExtra("uid", "1002")).setup();
            fan.pause().stop().destroy();
        }
        // Once the lock is released the held answer reaches a destroyed screen; the test has no
        // assertion and fails only if that delivery throws.
        settle(1500);
    }

    /**
     * Collects the user_name texts of the list's attached children in order; children without that
     * view are skipped, and rows not laid out are missed.
     */
    private static List<String> names(Activity fans) {
        RecyclerView list = fans.findViewById(R.id.fans_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
