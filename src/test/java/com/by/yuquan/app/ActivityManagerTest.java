/*
 * Checks how ActivityManager turns configuration links, maps holding a "url", into a tab page or a
 * started screen. A plain BaseActivity hosts each call, and started screens are read back from
 * Robolectric's shadow rather than launched.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links of the app's configuration (tabs, banners, buttons) turned into a tab's page or a screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest extends BackendTest {

    /**
     * Builds a link in the same Gson map type that ActivityManager receives, with only the "url"
     * entry set.
     */
    private static LinkedTreeMap<String, Object> link(String url) {
        LinkedTreeMap<String, Object> link = new LinkedTreeMap<>();
        link.put("url", url);
        return link;
    }

    @Test
    public void aListLinkIsASearchPageWithItsTypeOrWithout() {
        Activity tabs = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseFragment[] page = new BaseFragment[1];
        // The fragment arrives through a callback, and the one-element array lets the lambda store
        // it for the assertion.
        ActivityManager.getInstance().getFragmentFromLink(tabs, link("/list?title=女装&cid=1"), fragment -> page[0] = fragment);
        assertEquals(HomeSearchFragment.class, page[0].getClass());
        // This check must come before the second call, because that call writes "type" onto the
        // same host Intent and the extra stays there.
        assertNull(tabs.getIntent().getStringExtra("type"));

        ActivityManager.getInstance().getFragmentFromLink(tabs, link("/list?type=2&title=女装&cid=1"), fragment -> page[0] = fragment);
        assertEquals("2", tabs.getIntent().getStringExtra("type")); // read by HomeSearchFragment as a string
    }

    @Test
    public void aJdLinkWithoutHtmlOpensAsAWebPage() {
        Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The product URL has no ".html" ending, and that is the case expected to open in the
        // auto-title web view with the URL passed unchanged.
        String url = "https://item.m.jd.com/product/detail?id=2001";
        ActivityManager.getInstance().startActivity(screen, link(url));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }
}
