/*
 * Checks the flash-sale slots. Entering LimitedTimeActivity from the home block's 10:00 entry,
 * each clicked slot must list only its own hour's goods. The default time zone is then set so that
 * local time is 05:xx; the home block must first show the 00:00 slot and switch when its 10:00
 * entry is clicked. The zone is restored in finally, because TimeZone.setDefault changes the whole
 * JVM. click builds the item view from the adapter, so it does not depend on the slot being laid
 * out.
 */
package com.by.yuquan.app.home;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** 限时秒杀 from the home page: the block's and the page's time slots, each listing the goods of its hour. */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeActivityTest extends BackendTest {

    @Test
    public void eachTimeSlotListsItsOwnGoods() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        // The test waits for the home page's goods before clicking into the block.
        assertTrue(settleUntil(() -> texts(main).contains("券后"), 10000));
        main.findViewById(R.id.ll_time2_seckill).performClick();
        Activity seckill = screens.open();
        assertEquals(LimitedTimeActivity.class, seckill.getClass());
        assertTrue(settleUntil(() -> texts(seckill).contains("抢购中"), 5000));

        AdapterView<?> slots = seckill.findViewById(R.id.hlv_view);
        click(slots, 7); // today's third slot: yesterday's five come first
        assertTrue(settleUntil(() -> texts(seckill).contains("不锈钢保温杯大容量500ml"), 5000));
        assertFalse(texts(seckill).contains("纯棉短袖T恤男夏季宽松圆领"));
        // The first of yesterday's slots has no goods, so the list must show its empty message and
        // drop the previous slot's goods.
        click(slots, 0);
        assertTrue(settleUntil(() -> texts(seckill).contains("暂无数据"), 5000));
        assertFalse(texts(seckill).contains("不锈钢保温杯大容量500ml"));
    }

    @Test
    public void beforeTenTheHomeBlockShowsTheMidnightSlotThenTheTenOClockOne() {
        TimeZone zone = TimeZone.getDefault();
        // Example: at 14:xx UTC, floorMod(5 - 14, 24) = 15, which the next line turns into -9, so
        // local time is 05:xx. Offsets above 12 wrap to negative so the zone stays within twelve
        // hours either way.
        int offset = Math.floorMod(5 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24); // a zone where it is now 05:xx
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
        try {
            Activity main = new Screens().launch();
            View block = main.findViewById(R.id.myselft_seckillview_gridview);
            // Advances the main looper's clock by 200 ms and runs whatever falls due in that time.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the block picks the current slot, 00:00, first
            assertTrue(settleUntil(() -> texts(block).contains("纯棉短袖T恤男夏季宽松圆领"), 5000)); // the goods of hour_type 7
            // The assertion after this click reads the same block, so the block itself must swap
            // its goods.
            main.findViewById(R.id.ll_time2_seckill).performClick(); // 10:00
            assertTrue(settleUntil(() -> texts(block).contains("碎花连衣裙女夏法式复古"), 5000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static void click(AdapterView<?> slots, int position) {
        // getView with a null convertView inflates a fresh item for the position, and
        // performItemClick passes the position as both the position and the id.
        View item = slots.getAdapter().getView(position, null, slots);
        slots.performItemClick(item, position, position);
    }
}
