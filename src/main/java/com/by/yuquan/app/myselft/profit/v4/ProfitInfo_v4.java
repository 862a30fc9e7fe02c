/*
 * One asset card on the v4 profit page, showing a title, an amount, one row per entry in items,
 * and a withdraw button that is shown only when withdraw is 1. The card's map comes in through the
 * two-argument constructor, which also stores it in the fragment arguments. onCreateView reads the
 * map back from the arguments, so a fragment the system recreates through the no-argument
 * constructor shows the same card.
 */
package com.by.yuquan.app.myselft.profit.v4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.base.ClickUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益页（v4）顶部的一张资产卡：title 标题、value 数额、items 几项明细（title、value）；withdraw 为 1 的卡片可去提现
 */
@SuppressLint("ValidFragment")
public class ProfitInfo_v4 extends BaseFragment {

    /**
     * Starts empty, so a fragment built without arguments still inflates, with each text reading
     * "null".
     */
    private HashMap<String, Object> creditInfo = new HashMap<>();

    public ProfitInfo_v4() {
    }

    public ProfitInfo_v4(int index, HashMap<String, Object> creditInfo) {
        this.creditInfo = creditInfo;
        //系统重建页面时用无参构造，卡片数据从 arguments 取回
        Bundle arguments = new Bundle();
        arguments.putSerializable("creditInfo", creditInfo);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist, their map replaces whatever the field held.
        if (getArguments() != null) {
            creditInfo = (HashMap<String, Object>) getArguments().getSerializable("creditInfo");
        }
        mView = inflater.inflate(R.layout.profit_info_v4_layout, container, false);
        ((TextView) mView.findViewById(R.id.profit_info_title)).setText(String.valueOf(creditInfo.get("title")));
        ((TextView) mView.findViewById(R.id.profit_info_value)).setText(String.valueOf(creditInfo.get("value")));
        View withdraw = mView.findViewById(R.id.profit_info_withdraw);
        // The check compares text, so withdraw given as the number 1 or as the string "1" shows
        // the button, while 1.0 becomes "1.0" and hides it.
        withdraw.setVisibility("1".equals(String.valueOf(creditInfo.get("withdraw"))) ? View.VISIBLE : View.GONE);
        withdraw.setOnClickListener(v -> {
            // The withdrawal page opens only when ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) {
                startActivity(new Intent(getContext(), ExtractCash_tx_Activity.class));
            }
        });
        LinearLayout items = mView.findViewById(R.id.profit_info_items);
        // If items is not a List, no rows are added. Each element must be a Map and becomes one
        // row in list order; the row is inflated without being attached and then added to the
        // container.
        if (creditInfo.get("items") instanceof List) {
            for (Object o : (List) creditInfo.get("items")) {
                View cell = inflater.inflate(R.layout.item_profit_info_v4, items, false);
                ((TextView) cell.findViewById(R.id.profit_info_item_value)).setText(String.valueOf(((Map) o).get("value")));
                ((TextView) cell.findViewById(R.id.profit_info_item_title)).setText(String.valueOf(((Map) o).get("title")));
                items.addView(cell);
            }
        }
        return mView;
    }
}
