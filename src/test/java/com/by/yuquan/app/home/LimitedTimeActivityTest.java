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

/** 限时秒杀 from the home page: the day's time slots, each listing the goods of its hour. */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeActivityTest extends BackendTest {

    @Test
    public void eachTimeSlotListsItsOwnGoods() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        assertTrue(settleUntil(() -> texts(main).contains("券后"), 10000));
        main.findViewById(R.id.ll_time2_seckill).performClick();
        Activity seckill = screens.open();
        assertEquals(LimitedTimeActivity.class, seckill.getClass());
        assertTrue(settleUntil(() -> texts(seckill).contains("抢购中"), 5000));

        AdapterView<?> slots = seckill.findViewById(R.id.hlv_view);
        click(slots, 7); // today's third slot: yesterday's five come first
        assertTrue(settleUntil(() -> texts(seckill).contains("不锈钢保温杯大容量500ml"), 5000));
        assertFalse(texts(seckill).contains("纯棉短袖T恤男夏季宽松圆领"));
        click(slots, 0);
        assertTrue(settleUntil(() -> texts(seckill).contains("暂无数据"), 5000));
        assertFalse(texts(seckill).contains("不锈钢保温杯大容量500ml"));
    }

    private static void click(AdapterView<?> slots, int position) {
        View item = slots.getAdapter().getView(position, null, slots);
        slots.performItemClick(item, position, position);
    }
}
