// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves:
// one ad task (a TaskRecord row of AdDatabase).
package com.fenneLin.adMgr;

public class MTaskItem {
    private long id;
    private long taskId;
    private String name;
    private String description;
    private String linkUrl;
    private String channelCode;
    private int skipType;
    private int taskCount;
    private int totalTaskCount;
    private int complete;
    private int coinRewardCount;
    private int adDuration;
    private int adClickDeep;
    private int bigPack;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getCoinRewardCount() {
        return coinRewardCount;
    }

    public void setCoinRewardCount(int coinRewardCount) {
        this.coinRewardCount = coinRewardCount;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public int getAdClickDeep() {
        return adClickDeep;
    }

    public void setAdClickDeep(int adClickDeep) {
        this.adClickDeep = adClickDeep;
    }

    public int getBigPack() {
        return bigPack;
    }

    public void setBigPack(int bigPack) {
        this.bigPack = bigPack;
    }
}
