/*
 * Click callback for Banner pages; it receives the real image index.
 */
package com.by.yuquan.app.base.banner.listener;

/**
 * 轮播图点击，position 为图片在集合中的位置
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
