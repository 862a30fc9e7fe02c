/*
 * Shows a four-column grid of brands, each with a name and a logo, from the HashMap entries in
 * brands. The list is either passed to the constructor or filled later by a subclass, which then
 * notifies adapter. A tap that passes ClickUtils' fast-click check opens HomeSearchActivity with
 * the brand's keyword, or with its name when there is no keyword.
 */
package com.by.yuquan.app.classify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.HomeSearchActivity;
import com.by.yuquan.base.ClickUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 超级大牌的一个分类：品牌墙（logo、名称），点品牌按它的关键词搜索商品
 */
@SuppressLint("ValidFragment")
public class OtherFragment extends BaseFragment {

    /**
     * The adapter is given this list, so subclasses change this same list and then call
     * notifyDataSetChanged on adapter.
     */
    protected List<HashMap> brands = new ArrayList<>();
    protected MyCommonAdapter<HashMap> adapter;

    public OtherFragment() {
    }

    /**
     * A null argument keeps the empty default list, so the adapter never receives null.
     */
    public OtherFragment(List brands) {
        if (brands != null) {
            this.brands = brands;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.classify_brand_layout, container, false);
        // The root of the inflated layout is itself the RecyclerView, hence the direct cast.
        RecyclerView brandList = (RecyclerView) mView;
        brandList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MyCommonAdapter<>(getContext(), R.layout.item_classify_brand_layout, brands, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, final HashMap brand, int position) {
                holder.setText(R.id.brand_name, String.valueOf(brand.get("name")));
                Glide.with(getContext()).load(String.valueOf(brand.get("logo"))).into((ImageView) holder.getView(R.id.brand_logo));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search opens only when ClickUtils.isFastClick returns true, which
                        // filters rapid repeated taps.
                        if (ClickUtils.isFastClick()) {
                            searchBrand(brand);
                        }
                    }
                });
            }
        });
        brandList.setAdapter(adapter);
        return mView;
    }

    private void searchBrand(HashMap brand) {
        String name = String.valueOf(brand.get("name"));
        // String.valueOf turns a missing keyword into the text null, so that text is treated the
        // same as an empty keyword.
        String keyword = String.valueOf(brand.get("keyword"));
        Intent intent = new Intent(getContext(), HomeSearchActivity.class);
        intent.putExtra("name", name);
        // For example, name Nike with no keyword searches Nike; with keyword sneakers it searches
        // sneakers, while the name extra still carries Nike.
        intent.putExtra("keyword", TextUtils.isEmpty(keyword) || "null".equals(keyword) ? name : keyword);
        intent.putExtra("CenterTitle", true);
        startActivity(intent);
    }
}
