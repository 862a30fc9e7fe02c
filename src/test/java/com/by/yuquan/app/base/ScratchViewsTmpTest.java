package com.by.yuquan.app.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.NumberPicker;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.banner.Transformer;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.gallery.views.BannerViewPager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.bycc.player.MediaPlayerActivity;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScratchViewsTmpTest {
    private void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }

    @Test
    public void all() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        a.setContentView(root);

        Banner banner = new Banner(a);
        root.addView(banner, new LinearLayout.LayoutParams(-1, 200));
        banner.setBannerStyle(2).setImageLoader(new GlideImageLoader()).setImages(Arrays.asList("http://x/1.png", "http://x/2.png"))
                .setBannerAnimation(Transformer.Default).setBannerTitles(Arrays.asList("", "")).isAutoPlay(true).setDelayTime(100).setIndicatorGravity(7);
        banner.start();
        idle();

        BannerViewPager bvp = new BannerViewPager(a);
        root.addView(bvp, new LinearLayout.LayoutParams(-1, 200));
        bvp.initBanner(new ArrayList<>(Arrays.asList("http://x/1.png", "http://x/2.png", "http://x/3.png")), true).addPageMargin(10, 50).addPoint(12).addPointBottom(5).addRoundCorners(5).addStartTimer(1).finishConfig().build();
        idle();

        ViewPager vp = new ViewPager(a);
        vp.setId(View.generateViewId());
        SlidingTabLayout tabs = new SlidingTabLayout(a);
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 80));
        root.addView(vp, new LinearLayout.LayoutParams(-1, 100));
        vp.setAdapter(new PagerAdapter() {
            public int getCount() { return 5; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int p) { TextView t = new TextView(c.getContext()); c.addView(t); return t; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
            public CharSequence getPageTitle(int p) { return "tab" + p; }
        });
        tabs.setViewPager(vp);
        tabs.setCurrentTab(3);
        idle();
        assertEquals(3, vp.getCurrentItem());

        PageRecyclerView prv = new PageRecyclerView(a);
        SmartTabLayoutRecyclerView st = new SmartTabLayoutRecyclerView(a);
        root.addView(st, new LinearLayout.LayoutParams(-1, 80));
        root.addView(prv, new LinearLayout.LayoutParams(-1, 100));
        prv.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        class A extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SmartTabLayoutRecyclerView.PageTitleAdapter {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { View v = new TextView(p.getContext()); v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1)); return new RecyclerView.ViewHolder(v) {}; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { ((TextView) h.itemView).setText("page" + p); }
            public int getItemCount() { return 4; }
            public CharSequence getPageTitle(int p) { return "t" + p; }
        }
        A ad = new A();
        prv.setAdapter(ad);
        new PagerSnapHelper().attachToRecyclerView(prv);
        st.attachToRecyclerView(prv);
        ad.registerAdapterDataObserver(st.getAdapterDataObserver());
        idle();
        st.setCurrentItem(2);
        idle();
        assertEquals(2, st.getCurrentItem());

        HorizontalListView hlv = new HorizontalListView(a);
        root.addView(hlv, new LinearLayout.LayoutParams(-1, 60));
        hlv.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Arrays.asList("00:00", "10:00", "12:00", "15:00", "20:00", "a", "b", "c")));
        hlv.scrollTo(100);
        idle();
        assertEquals(8, hlv.getChildCount());
        System.out.println("HLV child0 left " + hlv.getChildAt(0).getLeft() + " w " + hlv.getChildAt(0).getWidth() + " h " + hlv.getHeight());

        final long[] sel = {0};
        CustomDatePicker dp = new CustomDatePicker(a, new CustomDatePicker.Callback() { public void onTimeSelected(long t) { sel[0] = t; } },
                com.by.yuquan.app.base.date.DateFormatUtils.str2Long("2009-05-01", true), System.currentTimeMillis());
        dp.setCancelable(false); dp.setCanShowDay(true); dp.setScrollLoop(false); dp.setCanShowAnim(false);
        dp.show("2015-06-20");
        idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.date_picker_confirm).performClick();
        assertEquals("2015-06-20", com.by.yuquan.app.base.date.DateFormatUtils.long2Str(sel[0], true));
        dp.onDestroy();

        Intent i = new Intent(a, MediaPlayerActivity.class).putExtra("url", "http://x/v.mp4").putExtra("title", "t");
        Robolectric.buildActivity(MediaPlayerActivity.class, i).setup().pause().stop().destroy();

        com.by.yuquan.app.view.InvitecodeView iv = new com.by.yuquan.app.view.InvitecodeView(a);
        root.addView(iv);
        final String[] code = {null};
        iv.getLongUrlFormShort("https://h5.x.com/reg?invite_code=ABC12", new com.by.yuquan.app.view.InvitecodeView.OnUrlChangedLister() { public void onChanged(String s) { code[0] = s; } });
        assertEquals("ABC12", code[0]);
        idle();
    }
}
