/*
 * Builds the bottom tab bar from the list that BottonTabUtils.getTabs returns, with one inflated
 * item per tab whose tag is its index. Each tab's page is a fragment that ActivityManager builds
 * from the tab's "link" map. Fragments are created on first selection and kept in the fragments
 * array, so switching back only hides and shows them. Both onCreate and onNewIntent pick the tab
 * to open from the launching intent. current holds the shown tab index and stays -1 until the
 * first page appears.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 主页面：底部标签来自后台的 footer 配置，每个标签显示 ActivityManager 按其链接给出的页面；
 * 启动参数 gohome（链接地址，如 /home）或 tab_index 选中对应标签
 */
public class MainTabAcitivity extends BaseActivity {

    /** 搜索结果列表是否为网格样式（搜索结果页切换时记下） */
    public boolean isGrideGlobal = false;

    private ArrayList<LinkedTreeMap> tabs;
    private BaseFragment[] fragments;
    private LinearLayout main_tab_bar;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_layout);
        main_tab_bar = (LinearLayout) findViewById(R.id.main_tab_bar);
        tabs = BottonTabUtils.getTabs();
        // One slot per tab, null until that tab's fragment has been obtained.
        fragments = new BaseFragment[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.main_tab_item, main_tab_bar, false);
            ((TextView) item.findViewById(R.id.main_tab_title)).setText(String.valueOf(tabs.get(i).get("title")));
            item.setTag(i);
            item.setOnClickListener(this);
            main_tab_bar.addView(item);
        }
        // Runs after the bar is filled, because tabFromIntent and showTab read tabs and the bar's
        // children.
        selectTab(tabFromIntent(getIntent()));
        UpdateAppUtil.getInstance(this).updateApp(false, null);
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new extras.
        setIntent(intent);
        selectTab(tabFromIntent(intent));
    }

    private int tabFromIntent(Intent intent) {
        int index = intent.getIntExtra("tab_index", -1);
        String gohome = intent.getStringExtra("gohome");
        // A "gohome" url overrides tab_index; if several tabs share the url, the last one wins.
        for (int i = 0; gohome != null && i < tabs.size(); i++) {
            if (gohome.equals(String.valueOf(link(i).get("url")))) {
                index = i;
            }
        }
        // A missing or out-of-range index falls back to the shown tab, or to 0 before any tab is
        // shown; with four tabs and tab_index 7 on first launch this gives 0.
        return index >= 0 && index < tabs.size() ? index : Math.max(current, 0);
    }

    private LinkedTreeMap link(int index) {
        Object link = tabs.get(index).get("link");
        // A missing or non-map link becomes an empty map, so url lookups give "null" instead of
        // throwing.
        return link instanceof LinkedTreeMap ? (LinkedTreeMap) link : new LinkedTreeMap();
    }

    private void selectTab(final int index) {
        // With no tabs at all, the fallback index 0 stops here.
        if (index >= tabs.size()) {
            return;
        }
        // Selecting the tab already shown only posts an EventBus Message with what 11, and only
        // when that tab's url equals ActivityManager.HOME.
        if (index == current) {
            if (ActivityManager.HOME.equals(String.valueOf(link(index).get("url")))) {
                Message message = new Message();
                message.what = 11;
                EventBus.getDefault().post(message);
            }
            return;
        }
        if (fragments[index] != null) {
            showTab(index);
            return;
        }
        ActivityManager.getInstance().getFragmentFromLink(this, link(index), new ActivityManager.OnGetFragmentCallbcak() {
            @Override
            public void callbackFragment(BaseFragment baseFragment) {
                // current is not changed on this path, so the tab shown before stays selected in
                // the bar.
                if (baseFragment == null) {
                    // 链接没有可嵌入的页面，单独打开
                    ActivityManager.getInstance().startActivity(MainTabAcitivity.this, link(index));
                } else {
                    fragments[index] = baseFragment;
                    showTab(index);
                }
            }
        });
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        // A fragment that was already added is only shown again, so it keeps its state.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_tab_content, fragments[index]);
        }
        // Does not throw if the activity has already saved its state.
        transaction.commitAllowingStateLoss();
        current = index;
        int color = footerColor("color", "#FF666666");
        int activeColor = footerColor("activeColor", "#FFD92121");
        for (int i = 0; i < main_tab_bar.getChildCount(); i++) {
            View item = main_tab_bar.getChildAt(i);
            // The selected tab uses "activeIcon" when the tab has one; every other case uses
            // "icon".
            Object icon = tabs.get(i).get(i == index && tabs.get(i).get("activeIcon") != null ? "activeIcon" : "icon");
            ((TextView) item.findViewById(R.id.main_tab_title)).setTextColor(i == index ? activeColor : color);
            Glide.with(this).load(String.valueOf(icon))
                    .placeholder(ImageUtils.getDefault_img(this, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(this, R.mipmap.default_img))
                    .into((ImageView) item.findViewById(R.id.main_tab_icon));
        }
    }

    private int footerColor(String key, String def) {
        // Footer colours come from AppApplication.FOOTERDATA; when it is null or lacks the key,
        // ColorUtil converts the given default string instead.
        Object value = AppApplication.FOOTERDATA == null ? null : AppApplication.FOOTERDATA.get(key);
        return ColorUtil.formtColor(value == null ? def : String.valueOf(value));
    }
}
