// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: a group member
// (account, name card, avatar; member type 400 is the owner).
package com.tencent.qcloud.tim.uikit.modules.group.member;

public class GroupMemberInfo {
    public static final int TYPE_OWNER = 400;
    private String account;
    private String nameCard;
    private String iconUrl;
    private String tag;
    private int memberType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getMemberType() {
        return memberType;
    }
}
