/*
 * Runs in one of two modes chosen by the intent's msg_type extra. Without it the page lists
 * message categories with totals, and tapping one stores that total and opens MyMsgActivity for
 * the category. With it the page lists that category's notices. One load callback serves both
 * requests and replaces list, which the adapter binds from.
 */
package com.by.yuquan.app.myselft.mymessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心：各类消息（系统通知、收益通知……）及其条数；点开一类即看过（记下条数，首页据此提示新消息），列出该类消息。
 * 页面 intent 带 msg_type（及 msg_title）时列出该类消息
 */
public class MyMsgFragment extends BaseFragment {

    private ArrayList<HashMap> list = new ArrayList<>();
    private MyCommonAdapter<HashMap> adapter;
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.mymsgfragment_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the hosting activity's intent; null selects category mode for layout, binding
        // and request alike.
        final String type = getActivity().getIntent().getStringExtra("msg_type");
        setTitleName(type == null ? "消息中心" : getActivity().getIntent().getStringExtra("msg_title"));
        if (getActivity() instanceof MainTabAcitivity) {
            view.findViewById(R.id.titleBar_back).setVisibility(View.INVISIBLE);
        }
        RecyclerView listview = view.findViewById(R.id.mymsg_listview);
        listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        // Category rows use item_my_msg and notice rows use item_my_msg_notice; the binder below
        // follows the same choice.
        adapter = new MyCommonAdapter<HashMap>(getContext(), type == null ? R.layout.item_my_msg : R.layout.item_my_msg_notice, list,
                (MyCommonAdapter.MyCommonListenner<HashMap>) (holder, item, position) -> {
                    holder.setText(R.id.msg_title, String.valueOf(item.get("title")));
                    if (type != null) {
                        // Notice rows reuse msg_total for the creation time.
                        holder.setText(R.id.msg_total, String.valueOf(item.get("created_at")));
                        holder.setText(R.id.msg_content, String.valueOf(item.get("content")));
                        return;
                    }
                    holder.setText(R.id.msg_total, "共" + item.get("all_total") + "条");
                    holder.getConvertView().setOnClickListener(v -> {
                        // The total is stored under "sys_msg_key" plus the type; parsing through
                        // double accepts both "12" and "12.0", and either stores 12.
                        SharedPreferencesUtils.put(getContext(), "sys_msg_key" + item.get("type"), (int) Double.parseDouble(String.valueOf(item.get("all_total"))));
                        // Opens another instance of this page in notice mode for the tapped type
                        // and title.
                        startActivity(new Intent(getContext(), MyMsgActivity.class).putExtra("msg_type", String.valueOf(item.get("type"))).putExtra("msg_title", String.valueOf(item.get("title"))));
                    });
                });
        listview.setAdapter(adapter);
        // Built once and passed to whichever request runs.
        OnLoadListener<HashMap> loaded = new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(() -> {
                    // Each success replaces the contents; a non-list data entry leaves the list
                    // empty and shows the empty-state layout.
                    list.clear();
                    if (map.get("data") instanceof ArrayList) {
                        list.addAll((ArrayList) map.get("data"));
                    }
                    mView.findViewById(R.id.nomessage_layout).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                });
            }

            // Failures leave the list and the empty state as they were.
            @Override
            public void fail(HashMap map) {
            }
        }, this);
        if (type == null) {
            MessageService.getInstance(getContext()).getMsgList(loaded);
        } else {
            MessageService.getInstance(getContext()).getMsgNotice(type, loaded);
        }
    }
}
