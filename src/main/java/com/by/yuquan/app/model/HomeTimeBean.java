/*
 * Holds one flash-sale slot's time text, integer tag and selected flag; only the flag can change
 * after construction, through setSelect.
 */
package com.by.yuquan.app.model;

/**
 * 秒杀场次：开抢时间、场次类型（接口的 hour_type）、是否选中
 */
public class HomeTimeBean {

    private String time;
    private int tag;
    private boolean select;

    public HomeTimeBean(String time, int tag, boolean select) {
        this.time = time;
        this.tag = tag;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public int getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
