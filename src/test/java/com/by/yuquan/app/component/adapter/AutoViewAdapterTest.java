/*
 * Opens the 分类 tab of a freshly launched app and checks the super category header's text in order.
 * Then it clicks the header's picture and expects an AutoCreateActivity showing the linked page's
 * tabs. The shown helper picks the header by id and by isShown, since another view with the same
 * id exists on the home tab.
 */
package com.by.yuquan.app.component.adapter;

import static com.by.yuquan.app.AppRun.settle;
import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;
import com.by.yuquan.app.component.AutoCreateActivity;
import com.by.yuquan.app.myselft.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 分类 tab's super category header (design 7) above the super entry's brands: its title and search, its picture opening the page it links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AutoViewAdapterTest extends BackendTest {

    @Test
    public void superHeaderShowsItsTitleAndItsPictureOpensTheLinkedPage() {
        Screens screens = new Screens();
        Activity main = screens.launch();
        MyPage.tap(main, "分类");
        // startsWith pins the order: the header's title and search hint come before the brand
        // names.
        assertTrue(settleUntil(() -> texts(main).startsWith("超级分类\n搜索商品名或粘贴宝贝标题\n超级大牌\n服饰\n数码\n优品男装\n"), 5000));

        ViewGroup header = shown(main.getWindow().getDecorView(), R.id.rv_view_head);
        // The picture is the header's last child; the loop below descends through first children
        // to the view that holds the click listener.
        View picture = header.getChildAt(header.getChildCount() - 1);
        while (!picture.hasOnClickListeners()) picture = ((ViewGroup) picture).getChildAt(0);
        settle(600); // one click each second (ActivityManager)
        picture.performClick();
        Activity page = screens.open();
        assertEquals(AutoCreateActivity.class, page.getClass());
        // The linked page's text starts with the back label and its title, then its tabs in order.
        assertTrue(settleUntil(() -> texts(page).startsWith("返回\n新人专区\n新人专享 好物低至9.9\n服饰\n夏季上新\n居家\n"), 5000));
    }

    /** The shown view with this id (the home tab has one too). */
    private static ViewGroup shown(View view, int id) {
        // Depth-first search: a match that is not shown is passed over and its children are
        // searched instead; it returns null when nothing below is a shown match.
        if (view.getId() == id && view.isShown()) return (ViewGroup) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }
}
