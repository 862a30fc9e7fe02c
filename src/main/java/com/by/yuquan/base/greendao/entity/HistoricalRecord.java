/*
 * Plain data entity for one search history entry: an id, the searched text and its creation time
 * as a string.
 */
package com.by.yuquan.base.greendao.entity;

/**
 * 搜索历史记录（greenDAO 实体，表 HISTORICAL_RECORD）
 */
public class HistoricalRecord {

    /**
     * Boxed, so it can be left null.
     */
    private Long id;
    private String content;
    private String createTime;

    public HistoricalRecord() {
    }

    public HistoricalRecord(Long id, String content, String createTime) {
        this.id = id;
        this.content = content;
        this.createTime = createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
