/*
 * Shows a recommended-goods list under a header row. onCreateView sets up the RecyclerView and
 * adapter over a list whose first element is a placeholder. initData requests goods through
 * GoodService, and the listener posts the result to the fragment's handler, where showGoods
 * replaces everything after the placeholder. If the view was never created, adapter is still null
 * and showGoods drops the result.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter1;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情页底部“为你推荐”的商品列表
 */
public class ShopTuijianFrafment extends BaseFragment {
    public RecyclerView shop_tuijian_listview;
    LinearLayout nomessage_layout;
    TextView nomessage_txt;
    TextView tuijian_title;
    /**
     * Backs the adapter directly; goods start at index 1 because index 0 holds the header
     * placeholder.
     */
    private ArrayList list = new ArrayList();
    private SearchRsultListAdapter1 adapter;
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shoptuijianfrafment_layout, container, false);
        shop_tuijian_listview = (RecyclerView) mView.findViewById(R.id.shop_tuijian_listview);
        nomessage_layout = (LinearLayout) mView.findViewById(R.id.nomessage_layout);
        nomessage_txt = (TextView) mView.findViewById(R.id.nomessage_txt);
        tuijian_title = (TextView) mView.findViewById(R.id.tuijian_title);
        ((ImageView) mView.findViewById(R.id.nomessage_logo)).setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        list.add("");//列表第一项为顶部视图
        adapter = new SearchRsultListAdapter1(getContext(), list);
        adapter.isGride = true;
        shop_tuijian_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with its enclosing scroll container;
        // YouLoveFrafment turns it back on.
        shop_tuijian_listview.setNestedScrollingEnabled(false);
        shop_tuijian_listview.setAdapter(adapter);
        return mView;
    }

    /**
     * @param type    电商类型
     * @param keyword 关键词，可为空
     */
    public void initData(String type, String keyword) {
        // The result arrives through goodsListener.
        GoodService.getInstance(getContext()).getTaobao_guess_like(type, keyword, goodsListener());
    }

    OnLoadListener<HashMap> goodsListener() {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Anything under data other than an ArrayList, including null, becomes an empty
                // list, which clears the goods and hides the title.
                final Object data = map.get("data");
                // Posting to the handler makes the list change run on the thread that created the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showGoods(data instanceof ArrayList ? (ArrayList) data : new ArrayList());
                    }
                });
            }

            // A failure leaves the current list and title untouched.
            @Override
            public void fail(HashMap map) {
            }
        }, this);
    }

    private void showGoods(ArrayList goods) {
        if (adapter == null) {
            return;
        }
        // Clearing the sublist from 1 to size keeps the placeholder: for ["", a, b], a and b are
        // removed before the new goods are appended.
        list.subList(1, list.size()).clear();
        list.addAll(goods);
        tuijian_title.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
