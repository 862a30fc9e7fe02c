/*
 * Specializes the shared search-record screen as the super search page. It supplies its own
 * layout, sets the title, makes the search box open HomeMainSearchActivity and fills a guide text
 * and image from AppApplication.SUPERSEARCH_DATA. Words chosen through the base class arrive in
 * search, which opens the same activity with the word as an extra.
 */
package com.by.yuquan.app.superSearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.home.search.SearchMainRecordFragment;

/**
 * 超级搜索：搜索框、后台配置的搜索引导（图片、文字）、搜索历史和热门搜索；点搜索框或一个词进入搜索页
 */
public class SuperSearchFragment extends SearchMainRecordFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.supersearchfragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("超级搜索");
        // When hosted in the main tab activity, the back button is hidden but keeps its layout
        // space, because INVISIBLE is used rather than GONE.
        if (getActivity() instanceof MainTabAcitivity) {
            view.findViewById(R.id.titleBar_back).setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.super_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HomeMainSearchActivity.class));
            }
        });
        if (AppApplication.SUPERSEARCH_DATA != null) {
            String text = String.valueOf(AppApplication.SUPERSEARCH_DATA.get("text"));
            // String.valueOf turns a missing text into "null", so that literal is treated like an
            // empty one and the layout's own guide text stays.
            if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
                ((TextView) view.findViewById(R.id.super_search_guide_txt)).setText(text);
            }
            Glide.with(this).load(String.valueOf(AppApplication.SUPERSEARCH_DATA.get("img"))).into((ImageView) view.findViewById(R.id.super_search_guide_img));
        }
    }

    @Override
    protected void search(String word) {
        Intent intent = new Intent(getContext(), HomeMainSearchActivity.class);
        // The extra key is spelled keywork, and the receiving activity has to read it under the
        // same key.
        intent.putExtra("keywork", word);
        startActivity(intent);
    }
}
