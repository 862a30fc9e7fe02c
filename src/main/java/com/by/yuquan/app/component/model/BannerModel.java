/*
 * Builds a banner's settings from a Gson-parsed map. It reads the style and a default background
 * color, then walks the "items" map in its iteration order. For each item it appends the image,
 * the item's own color or the default, and the link map. The three lists therefore stay
 * index-aligned, so entry i of imgs, bgcolor and link describe the same slide. Round corners and
 * the auto-play interval are never read from the map, so callers set them afterwards.
 */
package com.by.yuquan.app.component.model;

import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerModel implements Serializable {

    private int autoTimes = 5;  //自动循环时间
    private int roundcorners = 0; //圆角角度
    private String style;  //banner样式
    private ArrayList<String> imgs = new ArrayList<String>();
    /**
     * Holds converted color values, one per slide, parallel to imgs.
     */
    private ArrayList bgcolor = new ArrayList();
    /**
     * Holds each slide's raw link map, or null when an item has none, so indexes still line up
     * with imgs.
     */
    private ArrayList link = new ArrayList();

    public BannerModel() {

    }

    public BannerModel(LinkedTreeMap model) {
        LinkedTreeMap data = (LinkedTreeMap) model.get("items");
        int bgColorDefault;
        String styleG = String.valueOf(model.get("style"));
        // Computed once even when every item has its own color, and it is reused for each item
        // that lacks bgColor.
        bgColorDefault = ColorUtil.formtColor(String.valueOf(model.get("bgColor")));
        setStyle(styleG);
        // A missing "items" entry leaves data null, so this loop throws a NullPointerException out
        // of the constructor.
        for (Object key : data.keySet()) {
            LinkedTreeMap item = (LinkedTreeMap) data.get(key);
            // String.valueOf turns a missing img into the text "null" rather than skipping the
            // slide.
            imgs.add(String.valueOf(item.get("img")));
            if (item.get("bgColor") != null) {
                bgcolor.add(ColorUtil.formtColor(String.valueOf(item.get("bgColor"))));
            } else {
                bgcolor.add(bgColorDefault);

            }
            // A non-map link value throws ClassCastException here, after img and bgcolor were
            // already appended for this item.
            LinkedTreeMap linkModel = (LinkedTreeMap) item.get("link");
            link.add(linkModel);

        }
    }

    public int getRoundcorners() {
        return roundcorners;
    }

    public void setRoundcorners(int roundcorners) {
        this.roundcorners = roundcorners;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getAutoTimes() {
        return autoTimes;
    }

    public void setAutoTimes(int autoTimes) {
        this.autoTimes = autoTimes;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Returns the same list the constructor filled, typed as Integer, because the colors went in
     * as autoboxed ints.
     */
    public ArrayList<Integer> getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(ArrayList bgcolor) {
        this.bgcolor = bgcolor;
    }

    public ArrayList getLink() {
        return link;
    }

    public void setLink(ArrayList link) {
        this.link = link;
    }
}
