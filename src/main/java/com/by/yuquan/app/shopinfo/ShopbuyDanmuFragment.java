/*
 * Rotates a purchase-broadcast line through a list fetched by initData. The response is posted to
 * the fragment's handler, which replaces the list, resets the index and starts showNext; showNext
 * shows one entry and reposts itself every 3000 ms. The view starts hidden and appears only once
 * an entry is shown. bobaoVisible records a visibility that each tick reapplies, and onDestroyView
 * stops the loop.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情页的购买播报：轮流显示“谁购买了该商品”
 */
public class ShopbuyDanmuFragment extends BaseFragment {
    private TextView danmu_txt;
    private ArrayList<HashMap> list = new ArrayList<>();
    /**
     * Keeps counting across ticks; the entry shown is index modulo the list size.
     */
    private int index = 0;
    /**
     * Applied on every tick, so a hide requested through bobaoVisible survives later ticks.
     */
    private int visible = View.VISIBLE;
    private Handler handler = new Handler();
    private Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop when the view is gone or there is nothing
            // to show.
            if (mView == null || list.isEmpty()) {
                return;
            }
            // With 3 entries, index values 0, 1, 2, 3 show entries 0, 1, 2, 0.
            HashMap item = list.get(index++ % list.size());
            danmu_txt.setText(item.get("nickname") + " " + item.get("text"));
            mView.setVisibility(visible);
            handler.postDelayed(this, 3000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopbuydanmufragment_layout, container, false);
        danmu_txt = (TextView) mView.findViewById(R.id.danmu_txt);
        mView.setVisibility(View.GONE);
        return mView;
    }

    public void initData(String goodId) {
        GoodService.getInstance(getContext()).getShopbobao(goodId, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final Object data = map.get("data");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        if (data instanceof ArrayList) {
                            list.addAll((ArrayList<HashMap>) data);
                        }
                        index = 0;
                        // Removing pending callbacks before running directly keeps a second
                        // initData from starting a parallel loop.
                        handler.removeCallbacks(showNext);
                        showNext.run();
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /**
     * 显示或隐藏播报（如打开评论页时隐藏）
     */
    public void bobaoVisible(int visible) {
        this.visible = visible;
        // With an empty list the visibility is only stored, so the view is not shown before there
        // is an entry to display.
        if (mView != null && !list.isEmpty()) {
            mView.setVisibility(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the self-reposting runnable once the view is destroyed.
        handler.removeCallbacks(showNext);
        super.onDestroyView();
    }
}
