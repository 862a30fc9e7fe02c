/*
 * Reads the bottom tab configuration from AppApplication.FOOTERDATA. getTabs turns the values of
 * footer.items into a list in the map's iteration order. isOneTab uses that list to detect a
 * single-tab setup.
 */
package com.by.yuquan.app.component.util;

import com.by.yuquan.app.AppApplication;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * 底部导航（后台 footer 配置）的读取：footer.items 按顺序每项一个标签 {title, icon, activeIcon, link}
 */
public class BottonTabUtils {

    /** 底部的全部标签，按配置顺序；没有配置时为空 */
    public static ArrayList<LinkedTreeMap> getTabs() {
        ArrayList<LinkedTreeMap> tabs = new ArrayList<>();
        // Any failure, such as a missing footer, a missing items map or a non-map entry, is
        // swallowed; tabs added before the failure stay in the list.
        try {
            LinkedTreeMap items = (LinkedTreeMap) AppApplication.FOOTERDATA.get("items");
            for (Object key : items.keySet()) {
                tabs.add((LinkedTreeMap) items.get(key));
            }
        } catch (Exception e) {
        }
        return tabs;
    }

    /** 只配置了一个标签时返回它的链接（直接打开该页面，不进底部导航的主页面），否则返回 null */
    public static LinkedTreeMap isOneTab() {
        ArrayList<LinkedTreeMap> tabs = getTabs();
        if (tabs.size() == 1) {
            // The link value is cast directly, so a single tab whose link is not a map throws
            // ClassCastException.
            return (LinkedTreeMap) tabs.get(0).get("link");
        }
        return null;
    }
}
