/*
 * Shows one shop's goods as a paged list. onCreate reads the shop name, shop id and source id from
 * the intent, seeds the adapter's backing list with a header placeholder, and requests page 1. The
 * scroll listener then requests each later page. Every service reply is posted to the main
 * handler, appended to the shared list and redrawn, and an empty page turns paging off. The
 * empty-state layout is shown whenever the list holds nothing but the header entry.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter1;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺的商品列表，分页加载
 */
public class ShopGoodsListActivity extends BaseActivity {
    private RecyclerView shopgoods_list;
    private LinearLayout nomessage_layout;
    /**
     * Backing list shared with the adapter. Entries are only ever appended, so index 0 stays the
     * header placeholder and goods start at index 1.
     */
    private ArrayList list = new ArrayList();
    private SearchRsultListAdapter1 adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Service callbacks post their view updates through this handler, so the views are only
     * touched from the thread that created the activity.
     */
    private Handler handler = new Handler();
    private String shopId;
    private String fromId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopgoodslistactivity_layout);
        String shopName = getIntent().getStringExtra("shopName");
        setTitleName(shopName);
        shopId = getIntent().getStringExtra("shopId");
        fromId = getIntent().getStringExtra("fromId");
        nomessage_layout = (LinearLayout) findViewById(R.id.nomessage_layout);
        ((ImageView) findViewById(R.id.nomessage_logo)).setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        shopgoods_list = (RecyclerView) findViewById(R.id.shopgoods_list);
        list.add("");//列表第一项为顶部视图
        adapter = new SearchRsultListAdapter1(this, list);
        adapter.setShopName(shopName);
        adapter.isGride = true;
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        shopgoods_list.setLayoutManager(manager);
        shopgoods_list.setAdapter(adapter);
        // The listener decides which page number comes next; onLoadMore passes it unchanged to
        // loadGoods.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                loadGoods(current_page);
            }
        };
        shopgoods_list.addOnScrollListener(endlessRecyclerOnScrollListener);
        // Page 1 is requested here directly; every later page comes only from the scroll listener.
        loadGoods(1);
    }

    private void loadGoods(final int page) {
        // The shop id, the page number as text and the source id go with every request, so later
        // pages stay in the same shop and source.
        GoodService.getInstance(this).getShopGoods(shopId, String.valueOf(page), fromId, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final Object data = map.get("data");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or non-list data value counts as an empty page, so a malformed
                        // reply ends paging instead of throwing.
                        ArrayList goods = data instanceof ArrayList ? (ArrayList) data : new ArrayList();
                        if (goods.isEmpty()) {
                            endlessRecyclerOnScrollListener.setHasMore(false);
                        }
                        list.addAll(goods);
                        // A size of 1 means only the header is present. For example, if page 1
                        // returns no goods, the empty view shows.
                        nomessage_layout.setVisibility(list.size() == 1 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is appended on failure, so the empty view only reflects whether
                        // goods arrived from earlier pages.
                        nomessage_layout.setVisibility(list.size() == 1 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
    }
}
