/*
 * Declares a contract with one rendering method that takes a page list, plus string keys that each
 * name one kind of page block, such as a header, divider, carousel, goods list or floating box.
 * Implementers receive the list through createView, and the constants give every block key one
 * shared spelling.
 */
package com.by.yuquan.app.component.util;

import java.util.List;

/**
 * Every field declared in an interface is implicitly public static final, so the explicit
 * modifiers below add nothing, and implementers inherit the constants directly.
 */
public interface BaseCrateVeiw { //公共设计类

    /**
     * The list is a raw type, so element types are not checked at compile time and implementers
     * must cast each entry themselves.
     */
    void createView(List mPageList); //渲染View

    public static final String EDIT_HEADER = "edit-header";//头部广告带button
    public static final String EDIT_NAV_GROUP = "edit-nav-group"; //七个按钮标记
    public static final String EDIT_NAV_GROUP2 = "edit-nav-group2"; //组合方式
    public static final String EDIT_LINE = "edit-line";//分割线
    public static final String EDIT_IMG = "edit-img";//广告
    public static final String EDIT_GOODS_MIAOSHA = "edit-goods-miaosha";//秒杀商品
    public static final String EDIT_GOODS_LIST = "edit-goods-list";//推荐商品
    public static final String EDIT_TOP_TITLE = "edit-top-title"; //顶部标题
    public static final String EDIT_NAV = "edit-nav";//竖向导航
    public static final String EDIT_BLANK = "edit-blank";//空白
    public static final String EDIT_TEXT= "edit-text";//文字
    public static final String EDIT_SLIDE = "edit-slide";//轮播图
    public static final String EDIT_DIALOG_MIAOSHA = "edit-dialog-miaosha";//秒杀狂欢
    public static final String EDIT_GOODS_SLIDE = "edit-goods-slide";//多个小的商品块横向滚动
    public static final String EDIT_GOODS_PLATE = "edit-goods-plate";//多个小的商品块竖向滚动
    public static final String EDIT_NAV_SLIDE = "edit-nav-slide";//多个按钮横向滚动
    public static final String EDIT_BOBAO = "edit-bobao";//人民币播报
    public static final String EDIT_HEADER_CATEGORY= "edit-header-category";//主页分类头布局
    public static final String EDIT_MALL_HEADER = "edit-mall-header"; //商城首页头部
    public static final String EDIT_RICH_TEXT= "edit-rich-text";//富文本
    public static final String EDIT_MALL_HOT_SEARCH = "edit-mall-hot-search";//热搜
    public static final String EDIT_MY_HEADER = "edit-my-header";//我的页面头部
    public static final String EDIT_MY_EARNINGS = "edit-my-earnings";//我的 我的收益
    /**
     * This key alone uses underscores rather than hyphens, so any comparison must use exactly this
     * spelling.
     */
    public static final String EDIT_TAOBAO_BUTTON = "edit_taobao_button";//我的 我的淘宝，优惠卷等四个按钮
    public static final String EDIT_XF_BUTTON = "edit-xf-button";//我的 超省钱世界
    public static final String EDIT_ACTIVITY_ALERT = "edit-activity-alert";//我的大转盘和赚钱攻略悬浮button
    public static final String EDIT_ACTIVITY_BOX = "edit-activity-box";//页面悬浮框
    public static final String EDIT_MALL_NOTICE = "edit-mall-notice";//商城首页公告
    public static final String EDIT_CAPSULE_IMG = "edit-capsule-img";//胶囊
    public static final String EDIT_CUBE = "edit-cube";//魔方
    /**
     * The field name lacks the EDIT_ prefix, but its value still begins with edit-.
     */
    public static final String SUPER_HEADER ="edit-super-header";//超级分类头部
}
