// Stand-in for the Tencent IM SDK's group manager (com.tencent.imsdk), which no registry serves: the IM server is not
// reached; groups are an in-memory roster (group id -> member accounts, the first being the owner). Answers come at once.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private final Map<String, List<String>> rosters = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public synchronized void createGroup(String groupId, List<String> members) {
        rosters.put(groupId, new ArrayList<>(members));
    }

    public synchronized List<String> getGroupMembers(String groupId) {
        return rosters.containsKey(groupId) ? new ArrayList<>(rosters.get(groupId)) : new ArrayList<String>();
    }

    public synchronized void inviteGroupMember(String groupId, List<String> members, TIMCallBack callback) {
        List<String> roster = rosters.get(groupId);
        if (roster == null) {
            callback.onError(10010, "group not found");
            return;
        }
        for (String member : members) {
            if (!roster.contains(member)) roster.add(member);
        }
        callback.onSuccess();
    }

    //群主不能被删除（10004）
    public synchronized void deleteGroupMember(String groupId, List<String> members, TIMCallBack callback) {
        List<String> roster = rosters.get(groupId);
        if (roster == null) {
            callback.onError(10010, "group not found");
        } else if (members.contains(roster.get(0))) {
            callback.onError(10004, "the owner cannot be removed");
        } else {
            roster.removeAll(members);
            callback.onSuccess();
        }
    }
}
