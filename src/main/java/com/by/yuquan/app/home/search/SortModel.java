/*
 * Holds a sort key for the API and its display name, both fixed at construction; TopMiddlePopup
 * builds these.
 */
package com.by.yuquan.app.home.search;

/**
 * 排序项：接口用的键（排序值、等级）和显示的名称
 */
public class SortModel {

    private String key;
    private String value;

    public SortModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
