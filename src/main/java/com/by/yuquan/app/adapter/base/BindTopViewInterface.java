/*
 * Hands over the TopViewHolder whose list_top_base_view receives the caller's views.
 */
package com.by.yuquan.app.adapter.base;

/**
 * 列表顶部视图：列表第一项为空时由使用者把自己的视图加进去
 */
public interface BindTopViewInterface {

    void onAddTopView(TopViewHolder topViewHolder);
}
