// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: its group provider,
// which removes and invites members through the IM SDK's group manager (itself a stand-in with an in-memory roster)
// and keeps the loaded GroupInfo's members in step.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoProvider {
    private static final String TAG = GroupInfoProvider.class.getSimpleName();
    private GroupInfo mGroupInfo;

    public void loadGroupInfo(GroupInfo info) {
        mGroupInfo = info;
    }

    public void removeGroupMembers(List<GroupMemberInfo> delMembers, final IUIKitCallBack callBack) {
        final List<GroupMemberInfo> members = new ArrayList<>(delMembers);
        List<String> accounts = new ArrayList<>();
        for (GroupMemberInfo member : members) {
            accounts.add(member.getAccount());
        }
        TIMGroupManager.getInstance().deleteGroupMember(mGroupInfo.getId(), accounts, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                mGroupInfo.getMemberDetails().removeAll(members);
                callBack.onSuccess(members);
            }
        });
    }

    public void inviteGroupMembers(final List<String> addMembers, final IUIKitCallBack callBack) {
        final List<String> accounts = new ArrayList<>(addMembers);
        TIMGroupManager.getInstance().inviteGroupMember(mGroupInfo.getId(), accounts, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                for (String account : accounts) {
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(account);
                    mGroupInfo.getMemberDetails().add(member);
                }
                callBack.onSuccess(accounts);
            }
        });
    }
}
