/*
 * Contract for designed components: updateView renders from a parsed config map and may throw, and
 * setViewBackGroundColor passes on a background colour.
 */
package com.by.yuquan.app.component;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 设计组件的公共接口：按配置参数渲染，随轮播图换背景色
 */
public interface BaseVewImp {

    void updateView(LinkedTreeMap model) throws Exception;

    void setViewBackGroundColor(int color);
}
