/*
 * Fills two word grids. One shows search history read from the local HistoricalRecord table, and
 * the other shows hot keywords fetched through GoodService; a tapped word becomes a search on the
 * hosting HomeMainSearchActivity. The history and hot lists back the adapters, so each reload
 * clears and refills them in place and then notifies the adapter. History reloads on resume, on
 * parent event messages and after the clear button empties the table, while hot words load once
 * per onCreateView.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.HistoricalRecord;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.youquanyun.app.greendao.HistoricalRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页每个平台标签下的内容：搜索历史（最近的在前，可清空）和热门搜索，点一个词就用它搜索
 */
public class SearchMainRecordFragment extends BaseFragment {

    /**
     * These lists are handed to the ArrayAdapters, which read them directly. They must be changed
     * in place, never replaced.
     */
    private ArrayList<String> history = new ArrayList<>();
    private ArrayList<String> hot = new ArrayList<>();
    /**
     * Both adapters stay null until onCreateView; loadHistory checks for that.
     */
    private ArrayAdapter<String> historyAdapter, hotAdapter;
    /**
     * The handler is created with the fragment, so hot results are posted to that thread's looper
     * before they touch views.
     */
    private Handler handler = new Handler();

    protected int getLayoutId() {
        return R.layout.searchmainrecordfragment_layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView must be set before wordGrid, which finds the grids through it.
        mView = inflater.inflate(getLayoutId(), container, false);
        historyAdapter = wordGrid(R.id.search_history_gridview, history);
        hotAdapter = wordGrid(R.id.search_hot_gridview, hot);
        mView.findViewById(R.id.search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every stored record is deleted, not only the visible ones, and the reload then
                // hides the empty history section.
                recordDao().deleteAll();
                loadHistory();
            }
        });
        loadHot();
        return mView;
    }

    /**
     * Builds an adapter over the given list, attaches it to the grid and routes taps to search.
     * The same list is read on click, so the word matches what was shown.
     */
    private ArrayAdapter<String> wordGrid(int gridId, final ArrayList<String> words) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_search_word_layout, R.id.word_txt, words);
        GridView grid = mView.findViewById(gridId);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(words.get(position));
            }
        });
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    /**
     * 搜索页切换标签、收起搜索结果时刷新历史
     */
    @Override
    public void parentSendEventMessage(Message message) {
        super.parentSendEventMessage(message);
        loadHistory();
    }

    /**
     * 用这个词搜索：填进搜索框，交给搜索页的搜索按钮
     */
    protected void search(String word) {
        // This fragment must be hosted by HomeMainSearchActivity; any other host makes this cast
        // throw ClassCastException.
        HomeMainSearchActivity activity = (HomeMainSearchActivity) getActivity();
        activity.isClickKeyword = true;
        activity.search_edit.setText(word);
        activity.search_edit.setSelection(word.length());
        // The selection puts the cursor at the end of the word. The click then runs the activity's
        // existing search handler with that text.
        activity.search_quxiao_btn.performClick();
    }

    private HistoricalRecordDao recordDao() {
        return DbManager.getInstance(getContext()).getDaoSession().getHistoricalRecordDao();
    }

    private void loadHistory() {
        // Returns quietly before the view exists or after detachment, when there is no context for
        // the database.
        if (historyAdapter == null || getContext() == null) {
            return;
        }
        List<HistoricalRecord> records = recordDao().loadAll();
        Collections.sort(records, new Comparator<HistoricalRecord>() {
            @Override
            public int compare(HistoricalRecord a, HistoricalRecord b) {
                // Arguments are reversed for a newest-first order: times 2000 and 1000 list the
                // 2000 record first. Records that fail to parse get 0 and sink to the end.
                return Long.compare(time(b), time(a));
            }
        });
        history.clear();
        for (HistoricalRecord record : records) {
            history.add(record.getContent());
        }
        historyAdapter.notifyDataSetChanged();
        // The whole history section is hidden while the list is empty.
        mView.findViewById(R.id.search_history_layout).setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 记录的时间是 Date.toString() 的文字
     */
    @SuppressWarnings("deprecation")
    private static long time(HistoricalRecord record) {
        try {
            // Date.parse reads the Date.toString text back into milliseconds since the epoch.
            return java.util.Date.parse(record.getCreateTime());
        } catch (Exception e) {
            // Any parse failure, including a null time, yields 0 instead of aborting the sort.
            return 0;
        }
    }

    private void loadHot() {
        GoodService.getInstance(getContext()).getSearchHot(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                // The list and adapter are updated on the handler's thread, not the callback's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hot.clear();
                        // Only an ArrayList under "data" fills the list. Any other value leaves it
                        // empty and hides the hot section.
                        if (result.get("data") instanceof ArrayList) {
                            for (Object item : (ArrayList) result.get("data")) {
                                // Each item must be a map; a missing "keyword" adds the text
                                // "null".
                                hot.add(String.valueOf(((HashMap) item).get("keyword")));
                            }
                        }
                        hotAdapter.notifyDataSetChanged();
                        mView.findViewById(R.id.search_hot_layout).setVisibility(hot.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }

            // A failure leaves the hot list and its visibility as they were.
            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
