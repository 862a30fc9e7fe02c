/*
 * Uses Screens to launch into the main tabs and keep the back stack as the system would. It opens
 * the category tab by clicking the parent of its label and switches between top categories,
 * checking that the sub-categories are replaced. It then opens one sub-category and checks that
 * the search screen lists only that sub-category's goods.
 */
package com.by.yuquan.app.classify;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.home.search.HomeSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 分类 tab: the backend's categories, a top category's sub-categories, one of them searched for its goods. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest extends BackendTest {

    @Test
    public void subCategoryOpensItsGoods() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        ((View) withText(main.getWindow().getDecorView(), "分类").getParent()).performClick();
        // texts puts one text per line in layout order, so matching "A\nB\n" checks that both
        // sub-categories are adjacent and in that order.
        assertTrue(settleUntil(() -> texts(main).contains("优品男装\n柔然女装\n"), 5000));

        withText(main.getWindow().getDecorView(), "数码").performClick();
        assertTrue(settleUntil(() -> texts(main).contains("声动数码"), 5000));
        // After the switch, the previous category's sub-categories must be gone rather than shown
        // alongside the new ones.
        assertFalse(texts(main).contains("优品男装"));
        withText(main.getWindow().getDecorView(), "服饰").performClick();
        assertTrue(settleUntil(() -> texts(main).contains("优品男装"), 5000));

        ((View) withText(main.getWindow().getDecorView(), "优品男装").getParent()).performClick();
        // screens.open pauses, stops and hides the main tabs before returning the search screen
        // that the click started.
        Activity goods = screens.open();
        assertEquals(HomeSearchActivity.class, goods.getClass());
        assertTrue(settleUntil(() -> texts(goods).contains("纯棉短袖T恤男夏季宽松圆领"), 5000));
        // Goods from another sub-category must not appear, which shows the search is narrowed to
        // the clicked one.
        assertFalse(texts(goods).contains("碎花连衣裙女夏法式复古"));
    }
}
