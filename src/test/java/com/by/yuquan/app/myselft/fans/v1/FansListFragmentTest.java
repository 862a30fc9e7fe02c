package com.by.yuquan.app.myselft.fans.v1;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The team in the backend's first style (FansListFragment): its fans are loaded a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class FansListFragmentTest extends BackendTest {

    @Test
    public void aPageThatFailsToLoadSaysSoAndOffersToRetry() {
        AppRun.logIn(backend, "13800000001");
        backend.stop(); // the network gone
        Activity team = Robolectric.buildActivity(FansListActivity.class).setup().get();
        assertTrue(settleUntil(() -> texts(team).contains("加载失败，点击重试"), 5000));
    }
}
