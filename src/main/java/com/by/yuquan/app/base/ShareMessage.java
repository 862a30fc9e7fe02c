/*
 * Serializable holder for share content sent between screens through an intent extra: title, text,
 * icon URL and a list of image or video URLs.
 */
package com.by.yuquan.app.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容：标题、文案、图标和图片（或视频）地址，经 Intent 的 "obj" 传给分享页
 */
public class ShareMessage implements Serializable {

    private String title;
    private String desc;
    private String logourl;
    /**
     * Kept as an ArrayList, which is itself Serializable, so the whole object can be serialized.
     */
    private ArrayList<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // Any List is copied into a new ArrayList, so later changes to the caller's list do not
        // reach this object. Null stays null.
        this.images = images == null ? null : new ArrayList<>(images);
    }
}
