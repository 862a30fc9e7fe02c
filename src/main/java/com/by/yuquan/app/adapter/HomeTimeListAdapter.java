/*
 * Binds the seckill session strip through a BaseAdapter. Each row's state label compares the
 * bean's tag with currentTag, which maps the local hour to today's tags 7 to 11. Tags below 7 read
 * as yesterday and tags above 11 as tomorrow. The selected bean is painted white on red.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.model.HomeTimeBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 秒杀场次条：开抢时间和场次状态（昨天、今天、明天各五场，场次 tag 2~16），选中的场次高亮
 */
public class HomeTimeListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HomeTimeBean> list;

    public HomeTimeListAdapter(Context context, ArrayList<HomeTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 选中场次的位置
     */
    public int getCurrentPosition() {
        // Returns the first selected index, or 0 when nothing is selected.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 正在进行的场次：今天的 7~11 场
     */
    public static int currentTag() {
        // Date.getHours uses the device's local time zone. Before 10 gives 7, 10–11 gives 8, 12–14
        // gives 9, 15–19 gives 10, and 20 onward gives 11. For example, 13:30 gives 9.
        int hour = new Date().getHours();
        return hour < 10 ? 7 : hour < 12 ? 8 : hour < 15 ? 9 : hour < 20 ? 10 : 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_time_layout, parent, false);
        }
        HomeTimeBean bean = list.get(position);
        TextView time = convertView.findViewById(R.id.time_txt);
        TextView state = convertView.findViewById(R.id.state_txt);
        time.setText(bean.getTime());
        // Worked case at 16:00, where current is 10: tag 5 reads 昨日已开抢, 9 reads 已开抢, 10 reads 抢购中,
        // 11 reads 即将开抢, and 13 reads 明日开抢.
        int current = currentTag();
        if (bean.getTag() < current) {
            state.setText(bean.getTag() < 7 ? "昨日已开抢" : "已开抢");
        } else if (bean.getTag() == current) {
            state.setText("抢购中");
        } else {
            state.setText(bean.getTag() > 11 ? "明日开抢" : "即将开抢");
        }
        // Text color and background are set on every bind, so a recycled convertView never keeps
        // another row's highlight.
        int color = bean.isSelect() ? 0xFFFFFFFF : 0xFF333333;
        time.setTextColor(color);
        state.setTextColor(color);
        convertView.setBackgroundColor(bean.isSelect() ? 0xFFFF0036 : 0x00000000);
        return convertView;
    }
}
