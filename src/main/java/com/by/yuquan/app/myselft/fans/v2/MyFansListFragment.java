/*
 * Shows the exclusive-team screen as a ViewPager of two ExclusiveTeamFansFragment pages, self and
 * team, under a SlidingTabLayout. It listens on the default EventBus for Message events that carry
 * fan counts and rewrites the tab titles with those numbers. Registration happens in onViewCreated
 * and is undone in onDestroyView, so events are handled only while the view exists.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专属团队：直属粉丝（self）和团队粉丝（team）两个标签，标签上显示人数
 */
public class MyFansListFragment extends BaseFragment {

    public boolean isFansFirst = true;//第一次请求的结果带两个标签的人数
    /**
     * Shared with the adapter. onFansEvent edits entries 0 and 1 in place, so their order must
     * match the self-then-team order of the fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ViewPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myfanslistfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("专属团队");
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (String tab : new String[]{"self", "team"}) {
            ExclusiveTeamFansFragment fragment = new ExclusiveTeamFansFragment();
            Bundle bundle = new Bundle();
            // Each page is told its tab through the "tab" argument.
            bundle.putString("tab", tab);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        titles.add("直属粉丝");
        titles.add("团队粉丝");
        ViewPager pager = mView.findViewById(R.id.myfans_pager);
        adapter = new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        pager.setAdapter(adapter);
        ((SlidingTabLayout) mView.findViewById(R.id.myfans_tablayout)).setViewPager(pager);
        // Registered after the adapter exists, since a delivered event calls
        // adapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);
    }

    /**
     * 粉丝列表的请求结果：70 第一次（两个标签的人数），84 直属粉丝，85 团队粉丝
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFansEvent(Message message) {
        // Messages whose obj is not a HashMap are ignored, which also filters out any other
        // Message posted on the bus.
        if (!(message.obj instanceof HashMap)) {
            return;
        }
        HashMap map = (HashMap) message.obj;
        // Example: what 84 with selfCount 12 makes the first tab "直属粉丝(12)" and leaves the second
        // alone; 70 sets both, and any other code changes nothing.
        if (message.what == 70 || message.what == 84) {
            titles.set(0, "直属粉丝(" + map.get("selfCount") + ")");
        }
        if (message.what == 70 || message.what == 85) {
            titles.set(1, "团队粉丝(" + map.get("teamCount") + ")");
        }
        if (message.what == 70 || message.what == 84 || message.what == 85) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
