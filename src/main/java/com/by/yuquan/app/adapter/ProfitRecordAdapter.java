/*
 * Lists profit records from a list of string maps. Rows with type "0" are date headers; every
 * other type, including a missing one, is an order row. getItemViewType picks one of two layouts,
 * and onBindViewHolder fills the matching fields, with amounts formatted by PriceUtils.keepTwo.
 * The holder keeps no view references, so fields are looked up on every bind.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.PriceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收益明细（ProfitRecordActivity）：type 0 为日期行（value 日期，rebate 当日合计），type 1 为当日结算的一笔订单（title、trade_id、rebate）
 */
public class ProfitRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public ProfitRecordAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a missing type into the text "null", which is not "0" and so gives
        // an order row.
        return "0".equals(String.valueOf(list.get(position).get("type"))) ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.item_profitrecord_head : R.layout.item_profitrecord, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> item = list.get(position);
        View view = holder.itemView;
        // Computed once for both row kinds; a missing rebate reaches keepTwo as the text "null".
        String rebate = PriceUtils.keepTwo(String.valueOf(item.get("rebate")));
        if (getItemViewType(position) == 0) {
            ((TextView) view.findViewById(R.id.profitrecord_date)).setText(String.valueOf(item.get("value")));
            ((TextView) view.findViewById(R.id.profitrecord_sum)).setText("合计：￥" + rebate);
            // Header rows stop here, because the order fields below exist only in the order
            // layout.
            return;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(String.valueOf(item.get("title")));
        ((TextView) view.findViewById(R.id.tv_price)).setText("+" + rebate);
        ((TextView) view.findViewById(R.id.tv_title_des)).setText("订单号：" + item.get("trade_id"));
        ((TextView) view.findViewById(R.id.tv_end_time)).setText(String.valueOf(item.get("settlement_at")));
        // The order layout's description line is hidden for every row in this list.
        view.findViewById(R.id.tv_des).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
