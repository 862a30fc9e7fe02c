/*
 * Decides what follows app start, based on the guide images returned by LoginService.getGuidPage.
 * A non-empty data.list becomes ViewPager pages, with the start button shown on the last page. An
 * empty or unreadable answer, a failed call, the start button and the skip button all lead to
 * gotoMain. gotoMain opens either the single configured tab page or MainTabAcitivity and finishes
 * this screen. It is guarded by isFinishing, so a second trigger does nothing.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.adapter.MyViewPagerAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首次安装的引导页：后台配置的引导图左右滑动，最后一页“立即体验”（或“跳过”）进入主页面；没有引导图时直接进入
 */
public class GuideActivity extends BaseActivity {

    private ViewPager guide_viewpager;
    private TextView guide_start;
    /**
     * Created along with the activity on the main thread, so posted runnables run there, where
     * views may be touched.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        guide_viewpager = (ViewPager) findViewById(R.id.guide_viewpager);
        guide_start = (TextView) findViewById(R.id.guide_start);
        guide_start.setOnClickListener(this);
        findViewById(R.id.guide_skip).setOnClickListener(this);
        LoginService.getInstance(this).getGuidPage(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList imgs = null;
                        // Any cast or null error while reading data.list leaves imgs null, which
                        // is handled the same as having no guide.
                        try {
                            imgs = (ArrayList) ((HashMap) msg.get("data")).get("list");
                        } catch (Exception e) {
                        }
                        if (imgs == null || imgs.isEmpty()) {
                            gotoMain();
                        } else {
                            showGuide(imgs);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gotoMain();
                    }
                });
            }
        });
    }

    /**
     * Both guide_start and guide_skip use this listener, so either one leaves the guide.
     */
    @Override
    public void onClick(View v) {
        gotoMain();
    }

    private void showGuide(final ArrayList imgs) {
        ArrayList<View> pages = new ArrayList<>();
        // Each entry is turned into a URL string with String.valueOf and loaded as one
        // center-cropped page.
        for (Object img : imgs) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(String.valueOf(img)).into(page);
            pages.add(page);
        }
        guide_viewpager.setAdapter(new MyViewPagerAdapter(pages));
        guide_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button appears only on the last page. For example, with 3 images it
                // shows at position 2 and hides again on swiping back to 1.
                guide_start.setVisibility(position == imgs.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so a one-image guide sets the
        // start button here.
        guide_start.setVisibility(imgs.size() == 1 ? View.VISIBLE : View.GONE);
    }

    private void gotoMain() {
        // Stops a second start when a button is tapped after the guide answer has already moved
        // on, or the other way round.
        if (isFinishing()) {
            return;
        }
        // A non-null map from BottonTabUtils.isOneTab is opened through ActivityManager instead of
        // MainTabAcitivity.
        LinkedTreeMap oneTab = BottonTabUtils.isOneTab();
        if (oneTab != null) {
            ActivityManager.getInstance().startActivity(this, oneTab);
        } else {
            startActivity(new Intent(this, MainTabAcitivity.class));
        }
        finish();
    }
}
