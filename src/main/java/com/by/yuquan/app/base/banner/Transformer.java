package com.by.yuquan.app.base.banner;

/**
 * 轮播图翻页动画
 */
public enum Transformer {
    /** ViewPager 默认的左右平移 */
    Default
}
