/*
 * Uses a RecyclerView as a pager: each position is an empty full-size FrameLayout that hosts the
 * fragment with the same index. A fragment is attached when its page view is attached to the
 * window, not on bind, and removed when the holder is recycled. Both steps run as immediate
 * transactions that allow state loss. Titles for SmartTabLayoutRecyclerView come from a separate
 * list; the context argument is not kept.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

import java.util.List;

/**
 * PageRecyclerView 的整页适配器：每页一个容器，页面出现时把对应的 Fragment 放进去，标签文字给 SmartTabLayoutRecyclerView
 */
public class PageRecyclerViewAdapter extends RecyclerView.Adapter<PageRecyclerViewAdapter.PageHolder>
        implements SmartTabLayoutRecyclerView.PageTitleAdapter {

    private FragmentManager fragmentManager;
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public PageRecyclerViewAdapter(FragmentManager fragmentManager, Context context, List<? extends Fragment> fragments, List<String> titles) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        // Each container needs its own id, because fragments are added into a container by id and
        // fragment.getId() is later compared with it to find which page hosts them.
        page.setId(View.generateViewId());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    /**
     * Left empty on purpose: the fragment is placed in onViewAttachedToWindow, once the container
     * is in the window.
     */
    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PageHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // A holder whose adapter position is no longer known gets no fragment.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Fragment fragment = fragments.get(position);
        // The fragment is already hosted by this same container, so there is nothing to do.
        if (fragment.isAdded() && fragment.getId() == holder.itemView.getId()) {
            return;
        }
        if (fragment.isAdded()) {
            // A fragment can be added only once, so if another container holds it, it is removed
            // first. Committing now makes the removal finish before the add below.
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragmentManager.beginTransaction().add(holder.itemView.getId(), fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onViewRecycled(@NonNull PageHolder holder) {
        super.onViewRecycled(holder);
        // Removes any fragment whose container id matches the recycled page, which frees it to be
        // added to another container later.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && fragment.getId() == holder.itemView.getId()) {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 3 titles, position 4 returns an empty string instead of failing on the index.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }
}
