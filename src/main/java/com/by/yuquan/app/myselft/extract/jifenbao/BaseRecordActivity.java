/*
 * Base for paged record screens. A subclass calls initRecordList, which sets the layout, wires a
 * RecyclerView to the shared records list and requests page 1. The subclass supplies each page's
 * request through requestPage and fills each row through convert. Scrolling to the end asks for
 * page + 1; on success that page is merged into records, and an empty page stops further loading.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分页的明细记录（积分明细、提现明细）：滚动到底部加载下一页，没有记录时显示无数据
 */
public abstract class BaseRecordActivity extends BaseActivity {

    private ArrayList<HashMap> records = new ArrayList<>();
    private MyCommonAdapter<HashMap> adapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private Handler handler = new Handler();
    /**
     * Last page that loaded successfully. It moves forward only inside the success post, so after
     * a failed request the next scroll asks for the same page again.
     */
    private int page = 1;

    protected void initRecordList(String title) {
        setContentView(R.layout.mine_record_list_layout);
        setTitleName(title);
        RecyclerView listView = findViewById(R.id.record_listview);
        LinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        listView.setLayoutManager(manager);
        adapter = new MyCommonAdapter<HashMap>(this, R.layout.item_record_layout, records, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap record, int position) {
                BaseRecordActivity.this.convert(holder, record);
            }
        });
        listView.setAdapter(adapter);
        scrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener's own current_page is ignored and paging follows page; e.g. once
                // page 3 has loaded, the next request is for page 4.
                loadPage(page + 1);
            }
        };
        listView.addOnScrollListener(scrollListener);
        loadPage(1);
    }

    protected abstract void requestPage(int page, OnLoadListener<HashMap> listener);

    protected abstract void convert(ViewHolder holder, HashMap record);

    private void loadPage(final int p) {
        requestPage(p, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    // A data value that is not a list, including a missing one, counts as an empty
                    // page.
                    ArrayList list = hashMap.get("data") instanceof ArrayList ? (ArrayList) hashMap.get("data") : new ArrayList();
                    page = p;
                    // Page 1 replaces the records, which also covers reloading from the start;
                    // later pages are appended.
                    if (p == 1) {
                        records.clear();
                    }
                    records.addAll(list);
                    // Example: if page 2 comes back with 0 rows, setHasMore(false) is called and
                    // page becomes 2.
                    scrollListener.setHasMore(!list.isEmpty());
                    adapter.notifyDataSetChanged();
                    findViewById(R.id.nodata_layout).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    /**
     * 提现记录：提现到的账户、时间、金额、状态
     */
    protected void convertWithdraw(ViewHolder holder, HashMap record) {
        String to = String.valueOf(record.get("withdraw_to"));
        // Only "wxpay" or "wx" show 微信; any other value, including a missing one, shows 支付宝.
        holder.setText(R.id.record_title, "提现到" + ("wxpay".equals(to) || "wx".equals(to) ? "微信" : "支付宝"));
        holder.setText(R.id.record_time, String.valueOf(record.get("created_at")));
        // Example: money 50 renders as "-50元".
        holder.setText(R.id.record_num, "-" + record.get("money") + "元");
        holder.setText(R.id.record_status, String.valueOf(record.get("status")));
    }

    @Override
    public void onClick(View v) {
    }
}
