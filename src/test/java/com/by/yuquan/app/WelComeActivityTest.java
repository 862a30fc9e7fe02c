/*
 * Walks through the app's first start against the test backend. Each step waits or clicks, then
 * builds the screen the previous one started with AppRun.next, so a screen that starts nothing
 * fails the test at the next step.
 */
package com.by.yuquan.app;

import static com.by.yuquan.app.AppRun.dialog;
import static com.by.yuquan.app.AppRun.next;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: configuration from the backend, the agreement, the guide, then the main tabs with the home page. */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest extends BackendTest {

    @Test
    public void firstStartAsksAgreementThenGuideThenShowsTheHomeTabs() {
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // The dialog appears only after the configuration has arrived, so the test polls the
        // looper for up to ten seconds.
        assertTrue("agreement asked once the configuration is in", settleUntil(() -> dialog() != null, 10000));
        dialog().findViewById(R.id.dialog_submit).performClick();

        Activity guide = next(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.guide_skip).performClick();

        Activity main = next(guide);
        assertEquals(MainTabAcitivity.class, main.getClass());
        // Waits for a price label from the home page's loaded goods before reading the tab titles.
        // Each title is then matched as a substring of all visible texts.
        assertTrue(settleUntil(() -> texts(main).contains("券后"), 10000));
        String shown = texts(main);
        for (String tab : new String[]{"首页", "分类", "营销圈", "我的"}) assertTrue(tab, shown.contains(tab));
    }
}
