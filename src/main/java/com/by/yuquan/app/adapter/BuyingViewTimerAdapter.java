/*
 * Binds the flash-sale session strip. Each HomeTimeBean supplies a time label, and its state label
 * is worked out from its position relative to the selected bean. Item size comes from w and h.
 * Taps are passed, with their position, to an AdapterView.OnItemClickListener.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.model.HomeTimeBean;

import java.util.ArrayList;

/**
 * 抢购场次条：每场显示开抢时间和状态（已开抢、抢购中、即将开始），当前场次高亮
 */
public class BuyingViewTimerAdapter extends RecyclerView.Adapter<BuyingViewTimerAdapter.TimerHolder> {

    private Context mContext;
    private ArrayList<HomeTimeBean> list;
    /**
     * w and h are applied to each item's layout params at bind time, so values set through setW or
     * setH show on items bound after the change.
     */
    private int w = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int h = ViewGroup.LayoutParams.WRAP_CONTENT;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BuyingViewTimerAdapter(Context context, ArrayList<HomeTimeBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TimerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimerHolder(LayoutInflater.from(mContext).inflate(R.layout.buying_timer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimerHolder holder, final int position) {
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(w, h));
        // The scan runs on every bind and keeps the last selected index; -1 means none is
        // selected.
        int selected = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selected = i;
            }
        }
        HomeTimeBean bean = list.get(position);
        holder.tv_buying_time.setText(bean.getTime());
        // Example: with the selected index at 2, positions 0 and 1 read 已开抢, 2 reads 抢购中, and 3
        // onward read 即将开始. With none selected, every item reads 即将开始.
        holder.tv_buying_state.setText(position == selected ? "抢购中" : position < selected ? "已开抢" : "即将开始");
        // The highlight uses each bean's own isSelect flag, not the computed index.
        int color = mContext.getResources().getColor(bean.isSelect() ? R.color.colorRed : R.color.color_666666);
        holder.tv_buying_time.setTextColor(color);
        holder.tv_buying_state.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A RecyclerView has no AdapterView, so null is passed. The id argument is the
                    // clicked view's id.
                    onItemClickListener.onItemClick(null, v, position, v.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    static class TimerHolder extends RecyclerView.ViewHolder {
        TextView tv_buying_time;
        TextView tv_buying_state;

        TimerHolder(View itemView) {
            super(itemView);
            tv_buying_time = (TextView) itemView.findViewById(R.id.tv_buying_time);
            tv_buying_state = (TextView) itemView.findViewById(R.id.tv_buying_state);
        }
    }
}
