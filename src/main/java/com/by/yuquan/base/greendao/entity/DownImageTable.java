/*
 * Plain data entity for a downloaded image: its source URL, file name, raw file bytes and a
 * creation time kept as text, with a getter and setter for each field.
 */
package com.by.yuquan.base.greendao.entity;

/**
 * 已下载的配置图片（greenDAO 实体，表 DOWN_IMAGE_TABLE）
 */
public class DownImageTable {

    /**
     * Boxed, so an entity can exist with no id set.
     */
    private Long id;
    private String url;
    private String fileName;
    /**
     * Holds the whole file content in the row rather than a path; getter and setter pass the array
     * reference as is.
     */
    private byte[] fileByte;
    private String createTime;

    public DownImageTable() {
    }

    public DownImageTable(Long id, String url, String fileName, byte[] fileByte, String createTime) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.fileByte = fileByte;
        this.createTime = createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileByte() {
        return this.fileByte;
    }

    public void setFileByte(byte[] fileByte) {
        this.fileByte = fileByte;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
