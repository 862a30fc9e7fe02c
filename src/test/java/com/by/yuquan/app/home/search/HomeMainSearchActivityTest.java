/*
 * Opens the search activity directly and drives it through its edit box and button fields. Typed
 * text brings keyword suggestions. A picked keyword, or the search button, lists results on the
 * selected platform tab. The sales and price headers reorder the results, scrolling loads further
 * pages, and a searched keyword appears in the history of the next instance. Result checks read
 * the joined text of the result layout: inOrder compares where titles first occur in it, and count
 * counts occurrences. The paging test shrinks the backend's page size by reflection before the
 * activity opens.
 */
package com.by.yuquan.app.home.search;

import static com.by.yuquan.app.AppRun.settleUntil;
import static com.by.yuquan.app.AppRun.texts;
import static com.by.yuquan.app.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.AppRun;
import com.by.yuquan.app.BackendTest;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;

/** The search screen the home page's search bar opens: suggestions, results by platform tab, sorting, paging, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeMainSearchActivityTest extends BackendTest {

    @Test
    public void suggestedKeywordIsSearchedPerPlatformTabAndKeptInTheHistory() {
        HomeMainSearchActivity search = open();
        // Setting the text is enough to bring up suggestions; no button is clicked.
        search.search_edit.setText("充电");
        View suggestions = search.findViewById(R.id.seachKeywordListView);
        assertTrue(settleUntil(() -> texts(suggestions).contains("充电宝\n"), 5000));
        withText(suggestions, "充电宝").performClick();

        View results = search.findViewById(R.id.search_result_fragment_layout);
        // The Taobao tab is selected at this point and none of its goods match, so the empty
        // message is expected.
        assertTrue("no Taobao goods match", settleUntil(() -> texts(results).contains("暂无您想找的商品~"), 5000));
        withText(search.findViewById(R.id.home_search_tablayout), "京东").performClick();
        assertTrue(settleUntil(() -> texts(results).contains("小米充电宝20000毫安快充"), 5000));
        assertFalse(texts(results).contains("暂无您想找的商品~"));
        // The next activity is a new instance, so the history it shows must have been kept outside
        // this one.
        search.finish();

        HomeMainSearchActivity again = open();
        assertTrue("the keyword shown next time", settleUntil(() -> texts(again).contains("历史搜索\n清空\n充电宝\n"), 5000));
        // page climbs to the ancestor whose parent is the view pager, so the check below reads
        // only the history's page and not the results.
        View clear = withText(again.getWindow().getDecorView(), "清空"), page = clear;
        while (page.getParent() != again.findViewById(R.id.home_search_viewpager)) page = (View) page.getParent();
        clear.performClick();
        // The check runs straight after the click, with no wait.
        assertFalse(texts(page).contains("历史搜索"));
    }

    @Test
    public void salesAndPriceSortsReorderTheResults() {
        HomeMainSearchActivity search = open();
        withText(search.findViewById(R.id.home_search_tablayout), "京东").performClick();
        // The 京东 tab was chosen before typing; the search button then searches the typed keyword
        // on that tab.
        search.search_edit.setText("自营");
        search.search_quxiao_btn.performClick();
        View results = search.findViewById(R.id.search_result_fragment_layout);
        String washing = "洗衣凝珠52颗装持久留香", power = "小米充电宝20000毫安快充", band = "华为手环8 NFC版";
        assertTrue(settleUntil(() -> texts(results).contains(band), 5000));

        search.findViewById(R.id.search_result_xl_layout).performClick(); // sales, most first
        // The message argument prints the shown text if the order check fails.
        assertTrue(texts(results), settleUntil(() -> inOrder(results, washing, power, band), 5000));
        // A second click on the same header reverses the order.
        search.findViewById(R.id.search_result_xl_layout).performClick(); // then fewest first
        assertTrue(settleUntil(() -> inOrder(results, band, power, washing), 5000));
        // Ascending price after coupon gives the same order as descending sales for these three
        // goods.
        search.findViewById(R.id.search_result_qhj_layout).performClick(); // price after coupon, lowest first
        assertTrue(settleUntil(() -> inOrder(results, washing, power, band), 5000));
        search.findViewById(R.id.search_result_qhj_layout).performClick();
        assertTrue(settleUntil(() -> inOrder(results, band, power, washing), 5000));
    }

    @Test
    public void vipshopTabListsItsGoodsThoughItHidesTheCouponFilter() {
        // The launched activity is not used further; only the start's effect on the backend
        // setting matters.
        new Screens().launch(); // the start keeps the backend's coupon filter setting (on)
        HomeMainSearchActivity search = open();
        withText(search.findViewById(R.id.home_search_tablayout), "唯品会").performClick();
        search.search_edit.setText("唯品会");
        search.search_quxiao_btn.performClick();
        View results = search.findViewById(R.id.search_result_fragment_layout);
        // Both goods must show even though this tab hides the coupon filter.
        assertTrue(settleUntil(() -> texts(results).contains("运动鞋男款透气跑步鞋") && texts(results).contains("羊毛围巾女秋冬"), 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        ((Map<String, Object>) db.get(backend)).put("pageSize", 2L);
        HomeMainSearchActivity search = open();
        search.search_edit.setText("店"); // four Taobao shops, two a page
        search.search_quxiao_btn.performClick();
        View results = search.findViewById(R.id.search_result_fragment_layout);
        // The first page holds the first two shops, in this order.
        assertTrue(settleUntil(() -> inOrder(results, "纯棉短袖T恤男夏季宽松圆领", "碎花连衣裙女夏法式复古"), 5000));
        // The third shop belongs to page two, so it must be absent before scrolling.
        assertFalse(texts(results).contains("不锈钢保温杯大容量500ml"));

        ((RecyclerView) search.findViewById(R.id.search_result_listview)).scrollBy(0, 3000);
        // The second page is appended after the first, so the last first-page title precedes the
        // new one.
        assertTrue(settleUntil(() -> inOrder(results, "碎花连衣裙女夏法式复古", "不锈钢保温杯大容量500ml"), 5000));
        ((RecyclerView) search.findViewById(R.id.search_result_listview)).scrollBy(0, -3000);
        // After scrolling back, the first title must occur exactly once, so the append did not
        // repeat the first page.
        assertEquals(1, count(texts(results), "纯棉短袖T恤男夏季宽松圆领"));
    }

    private static HomeMainSearchActivity open() {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(HomeMainSearchActivity.class).setup().get(); // the home search bar's Intent
    }

    /**
     * Each title must occur, and its first occurrence must not come after the next title's. A
     * missing later title gives -1 and so fails the check. Fewer than two titles always pass.
     * Example: "A\nB\n" with A, B gives 0 ≤ 2, which is true.
     */
    private static boolean inOrder(View root, String... titles) {
        String shown = texts(root);
        for (int i = 1; i < titles.length; i++) {
            if (shown.indexOf(titles[i - 1]) < 0 || shown.indexOf(titles[i - 1]) > shown.indexOf(titles[i])) return false;
        }
        return true;
    }

    private static int count(String text, String part) {
        // split with limit -1 keeps trailing empty strings, and part is read as a regex. Example:
        // "T\nT\n" split on "T" gives ["", "\n", "\n"], so the count is 2.
        return text.split(part, -1).length - 1;
    }
}
