/*
 * Robolectric tests of the 抖券 video pages. The first test opens the list from a type "4" link and
 * taps its way from the list to a video page and then to the Taobao detail. The other tests build
 * MyShakeCouponActivity directly, with the extras the list passes: data holding the goods, min_id,
 * type and isLoadMore. Those goods come from a page fetched through
 * GoodService.getDouquanGoodsList, so they have the backend's own shape. Backend data is changed
 * through its private db map by reflection before that fetch.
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
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.myselft.MyPage;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.WebRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The 抖券 videos a type-4 link opens: the backend's Douyin categories as tabs, a category's Taobao goods with videos, a goods' video page and its Taobao detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyShakeCouponModuleFragmentTest extends BackendTest {

    @Test
    public void categoryListsItsVideoGoodsAndTheVideoPageOpensTheDetail() {
        Screens screens = new Screens();
        // An empty URL with type "4" is the link that opens the 抖券 list.
        Activity list = WebRun.open(screens.launch(), "", "4");
        assertEquals(MyShakeCouponModuleActivity.class, list.getClass());
        // The texts start with the back button, the title and the category tabs, followed by the
        // first category's goods.
        assertTrue(settleUntil(() -> texts(list).startsWith("返回\n抖券视频\n家居\n美食\n") && texts(list).contains("抽纸原木纸巾24包整箱"), 5000));
        assertFalse("Taobao goods only", texts(list).contains("陶瓷饭碗家用4只装"));
        assertFalse("goods with a video only", texts(list).contains("不锈钢保温杯大容量500ml"));

        settle(600); // one click each half second (ClickUtils)
        // Taps the goods by its text, and screens.open returns the activity that tap started.
        MyPage.tap(list, "抽纸原木纸巾24包整箱");
        Activity video = screens.open();
        assertEquals(MyShakeCouponActivity.class, video.getClass());
        // The video page's texts for the tapped goods, in screen order and newline-joined.
        assertTrue(settleUntil(() -> texts(video).contains("清风家纸专营\n抽纸原木纸巾24包整箱\n原生木浆，柔韧\n99870人已购\n券后￥30.9\n15元券\n"), 5000));
        settle(600);
        MyPage.tap(video, "券后￥30.9");
        Intent detail = shadowOf(video).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tb1004", ((HashMap) detail.getSerializableExtra("good")).get("origin_id"));
    }

    @Test
    public void videoPageLeavesOutGoodsWithoutAVideo() {
        HashMap page = (HashMap) AppRun.answer(l -> GoodService.getInstance(RuntimeEnvironment.getApplication()).getDouquanGoodsList("1", "", 0, l)).get("data");
        HashMap withVideo = (HashMap) ((ArrayList) page.get("goodsList")).get(0);
        // A copy of the same goods without video_url.
        HashMap withoutVideo = new HashMap(withVideo);
        withoutVideo.remove("video_url");
        Bundle passed = new Bundle(); // as the 抖券 list passes its goods
        passed.putSerializable("data", new ArrayList<>(Arrays.asList(withVideo, withoutVideo)));
        passed.putString("min_id", "1");
        passed.putBoolean("isLoadMore", false);
        Activity video = Robolectric.buildActivity(MyShakeCouponActivity.class, new Intent().putExtras(passed)).setup().get();
        // Only the goods that has a video_url gets a row.
        assertEquals(1, ((RecyclerView) video.findViewById(R.id.rv_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void lastVideoSettledTwiceAsksForTheNextPageOnce() throws Exception {
        Field db = Backend.class.getDeclaredField("db");
        // One goods per page. The first goods is also given a video, so two goods with videos
        // exist and a second page is available.
        db.setAccessible(true);
        ((Map<String, Object>) db.get(backend)).put("pageSize", 1L); // a video a page
        ((Map) ((List) ((Map<String, Object>) db.get(backend)).get("goods")).get(0)).put("video_url", "http://127.0.0.1:18080/video/tb1001.mp4"); // two goods with videos
        HashMap page = (HashMap) AppRun.answer(l -> GoodService.getInstance(RuntimeEnvironment.getApplication()).getDouquanGoodsList("1", "", 0, l)).get("data");
        Bundle passed = new Bundle();
        passed.putSerializable("data", (ArrayList) page.get("goodsList"));
        passed.putString("min_id", String.valueOf(page.get("min_id")));
        passed.putString("type", "");
        // isLoadMore true lets the video page ask for the next page.
        passed.putBoolean("isLoadMore", true);
        Activity video = Robolectric.buildActivity(MyShakeCouponActivity.class, new Intent().putExtras(passed)).setup().get();
        RecyclerView list = video.findViewById(R.id.rv_recyclerview);
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // The scroll listeners are called directly with SCROLL_STATE_IDLE twice. The backend's
        // lock is held throughout, so the second call comes while the first request is still
        // unanswered.
        synchronized (backend) { // the next page comes after the second settle
            for (int i = 0; i < 2; i++) {
                for (Object l : (List) listeners.get(list)) ((RecyclerView.OnScrollListener) l).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
        settle(1500);
        // Two rows means the passed goods plus one next page; a repeated request would have made
        // three.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
