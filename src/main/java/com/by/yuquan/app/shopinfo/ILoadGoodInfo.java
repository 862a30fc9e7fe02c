/*
 * A single callback that a goods detail page implements to load its goods info.
 */
package com.by.yuquan.app.shopinfo;

/**
 * 商品详情页拉取商品信息
 */
public interface ILoadGoodInfo {
    void loadGoodInfo();
}
