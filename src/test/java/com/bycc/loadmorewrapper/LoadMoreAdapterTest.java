package com.bycc.loadmorewrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {
    private final List<String> items = new ArrayList<>();
    private final List<LoadMoreAdapter.Enabled> requests = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private void addPage(int n) {
        int start = items.size();
        for (int i = 0; i < n; i++) items.add("item " + (start + i));
        inner.notifyItemRangeInserted(start, n);
    }

    private void settle(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void asksForTheNextPageWhenTheFooterShowsAndStopsWhenDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(null);
        activity.setContentView(rv);
        addPage(3);
        LoadMoreAdapter adapter = LoadMoreWrapper.with(inner)
                .setFooterView(android.R.layout.simple_list_item_1)
                .setNoMoreView(android.R.layout.simple_list_item_1)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        requests.add(enabled);
                    }
                }).into(rv);

        // a short first page leaves the footer on screen: one request, not repeated while it runs
        settle(rv);
        assertEquals(1, requests.size());
        settle(rv);
        assertEquals(1, requests.size());

        // the next page fills the screen: nothing more until the end of the list is reached
        addPage(20);
        requests.get(0).setLoadMoreEnabled(true);
        settle(rv);
        assertEquals(1, requests.size());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        settle(rv);
        assertEquals(2, requests.size());

        // no more pages: the footer turns into the "no more" view and the end of the list asks for nothing
        requests.get(1).setLoadMoreEnabled(false);
        rv.scrollToPosition(0);
        settle(rv);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        settle(rv);
        assertEquals(2, requests.size());
        assertEquals(items.size() + 1, adapter.getItemCount());
        assertEquals(adapter.getNoMoreView(), rv.getLayoutManager().findViewByPosition(items.size()));
    }
}
