/*
 * Fills OtherFragment's brand list with the brands of the first category in the '超级大牌' section. It
 * uses the super-door config cached in AppApplication when that config is non-empty; otherwise it
 * asks SuperService for the full brand list and applies the data on the main thread. This runs
 * from onViewCreated, after OtherFragment's onCreateView has created the adapter that showBrands
 * notifies.
 */
package com.by.yuquan.app.classify;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.service.SuperService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 超级大牌的第一个分类：自己从超级入口配置（启动时取到的，没有时向接口要）里找出“超级大牌”第一个分类的品牌
 */
public class FirstFragment extends OtherFragment {

    private Handler handler = new Handler();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppApplication.SUPERDOORCONFIGDATA != null && AppApplication.SUPERDOORCONFIGDATA.size() > 0) {
            showBrands(AppApplication.SUPERDOORCONFIGDATA);
            return;
        }
        SuperService.getInstance(getActivity()).getBrandListAll(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                // Posts to a Handler created on the main thread, so brands and adapter are only
                // touched there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Data that is not a List is ignored, and the wall stays as it was.
                        if (result.get("data") instanceof List) {
                            showBrands((List) result.get("data"));
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void showBrands(List config) {
        for (Object item : config) {
            HashMap section = (HashMap) item;
            // Matches a section titled 超级大牌 whose result is a non-empty list; the first match
            // wins, and later sections are not examined.
            if ("超级大牌".equals(section.get("title")) && section.get("result") instanceof List && ((List) section.get("result")).size() > 0) {
                // The first category's brands sit in the data of result[0]; for example, result
                // [{data:[A,B]}, ...] gives A and B.
                List categoryBrands = (List) ((HashMap) ((List) section.get("result")).get(0)).get("data");
                // Clears and refills the same list object that was handed to the adapter, then
                // notifies it; a null data list leaves the wall empty.
                brands.clear();
                if (categoryBrands != null) {
                    brands.addAll(categoryBrands);
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
