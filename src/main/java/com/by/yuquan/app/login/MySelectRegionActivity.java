/*
 * Lists phone regions fetched from LoginService, each row showing the name and the code with a
 * "+". Tapping a row returns its code as the "before" extra with RESULT_OK and closes the screen.
 * The adapter is bound to the regions list up front, and the response later refills that same list
 * on the main thread.
 */
package com.by.yuquan.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择手机号的国际区号，结果以 before（区号）返回
 */
public class MySelectRegionActivity extends BaseActivity {

    /**
     * The adapter holds this list by reference, so it must be changed in place with clear and
     * addAll rather than replaced.
     */
    private ArrayList<HashMap> regions = new ArrayList<>();
    private MyCommonAdapter<HashMap> adapter;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myselectregionactivity_layout);
        setTitleName("选择国家和地区");
        RecyclerView listView = findViewById(R.id.region_listview);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        adapter = new MyCommonAdapter<HashMap>(this, R.layout.item_region_layout, regions, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap region, int position) {
                // The code is captured per row for the click lambda; a missing key becomes the
                // string "null".
                String code = String.valueOf(region.get("code"));
                holder.setText(R.id.region_name, String.valueOf(region.get("name")));
                holder.setText(R.id.region_code, "+" + code);
                holder.getView(R.id.region_item_layout).setOnClickListener(v -> {
                    // The returned code has no "+", unlike the text shown in the row.
                    setResult(RESULT_OK, new Intent().putExtra("before", code));
                    finish();
                });
            }
        });
        listView.setAdapter(adapter);
        LoginService.getInstance(this).getPhoneRegion(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    try {
                        // A response without a list under "data" throws inside the try and is
                        // ignored.
                        regions.clear();
                        regions.addAll((ArrayList) hashMap.get("data"));
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
    }
}
