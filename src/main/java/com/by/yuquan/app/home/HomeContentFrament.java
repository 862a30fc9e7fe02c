/*
 * Shows one channel's goods in a pull-to-refresh ListView. onCreateView binds the view and builds
 * the handler; initView then installs the adapter and listeners and requests the first load
 * through initData. The GoodService callback posts the parsed goods list to the handler, which
 * replaces the shared list and notifies the adapter. Tapping a row opens ShopTaobaoInfoactivity
 * with that row's map.
 */
package com.by.yuquan.app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeTuijianAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
@Deprecated
public class HomeContentFrament extends BaseFragment {

    @BindView(R.id.listView)
    public ListView listView;
    
    private String TAG = "HomeContentFrament";
    /**
     * The channel passed to GoodService; it is "0" unless set through the one-argument
     * constructor. When the system re-creates the fragment it uses the no-argument constructor, so
     * the value falls back to "0".
     */
    private String channelID = "0";
    private SwipeRefreshLayout swiperefreshlayout;
    public ArrayList list = new ArrayList();
    private HomeTuijianAdapter adapter;
    private int page = 1;
    private Handler handler;

    public HomeContentFrament() {

    }

    @SuppressLint("ValidFragment")
    public HomeContentFrament(String channelID) {
        this.channelID = channelID;
    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A null obj, which comes from a response whose data map has no
                        // "goodsList", keeps the current rows; the adapter is still notified.
                        if (msg.obj != null) {
                            list.clear();
                            list.addAll((ArrayList) msg.obj);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homecontent_layout, null);
        unbinder = ButterKnife.bind(this, view);
        try {
            // Must run before initView, because the initData call in initView posts to handler
            // when the request returns.
            initHandler();
        } catch (Exception e) {
        }
        initView(view);
        Log.i(TAG, "=========onCreateView===========" + channelID);
        return view;
    }

    private void initView(View v) {
        swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(1);
                swiperefreshlayout.setRefreshing(false);
            }
        });
        adapter = new HomeTuijianAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopTaobaoInfoactivity.class);
                // position indexes list, the same list the adapter shows. The row's map is passed
                // as a Serializable extra under "good".
                HashMap good = (HashMap)list.get(position);
                intent.putExtra("good",good);
                startActivity(intent);
            }
        });
        initData(1);
    }

    /**
     * type goes to getGoodsList unchanged; both the first load and pull refresh pass 1.
     */
    private void initData(int type) {
        System.out.print("---------" + channelID);
            GoodService.getInstance(getContext()).getGoodsList(type, channelID, 0, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // This local list shadows the field. If "data" is missing or is not a map, the
                    // exception is ignored and this empty list is posted, which clears the rows.
                    ArrayList list = new ArrayList();
                    try {
                        list = (ArrayList) ((HashMap) result.get("data")).get("goodsList");
                    } catch (Exception e) {
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = list;
                    handler.sendMessage(msg);
                }

                // A failed request posts nothing, so the current rows stay.
                @Override
                public void fail(HashMap errMap) {

                }
            }, this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
