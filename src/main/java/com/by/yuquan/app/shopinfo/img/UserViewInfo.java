/*
 * Describes one image for the preview library by its URL and can carry a product map set through
 * setData; getUrl is the only value it exposes.
 */
package com.by.yuquan.app.shopinfo.img;

import com.previewlibrary.ThumbViewInfo;

import java.util.HashMap;

/**
 * 图片预览的一张图（可带所属商品的信息）
 */
public class UserViewInfo implements ThumbViewInfo {
    private String url;
    private HashMap data;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setData(HashMap data) {
        this.data = data;
    }
}
