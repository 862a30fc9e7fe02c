package scratch.jobsearch;

import static com.by.yuquan.app.AppRun.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.*;
import com.by.yuquan.app.home.search.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchScratch {
    Backend backend;
    @Before public void setUp() throws Exception { backend = AppRun.backend(); }
    @After public void tearDown() { backend.stop(); }

    @Test public void search() throws Exception {
        Activity main = HomeScratch.main();
        View bar = main.findViewById(R.id.home_search_edt);
        System.out.println("bar " + bar);
        bar.performClick();
        Activity s = next(main);
        System.out.println("opened " + s);
        settle(1500);
        System.out.println("SEARCH TEXTS:\n" + texts(s));
        HomeScratch.shot(s, "search0");
        EditText edit = s.findViewById(R.id.search_edit);
        edit.setText("耳机");
        settle(1500);
        System.out.println("SUGGEST TEXTS:\n" + texts(s.findViewById(R.id.seachKeywordListView)));
        HomeScratch.shot(s, "search1");
        s.findViewById(R.id.search_quxiao_btn).performClick();
        settle(2500);
        System.out.println("RESULT TEXTS:\n" + texts(s));
        HomeScratch.shot(s, "search2");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
