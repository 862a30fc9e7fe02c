/*
 * Screen for picking contacts to invite into a group. A ContactListView lists the candidates, a
 * text field filters them, and a horizontal avatar strip above shows what has been picked. Each
 * selection change rebuilds the list of ids to invite and adds or removes one avatar record in
 * mMembers, which the strip's adapter shares by reference. The title bar's right button shows a
 * running count and, when tapped, sends the ids through GroupInfoProvider and then closes the
 * host. setDataSource supplies the group before that tap, and setParentLayout decides what closing
 * means.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.StringUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.conversation.adapter.ModifyUserInfoRecyclerViewAdapter;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberModifyLayout extends LinearLayout implements IGroupMemberLayout {
    private static final String TAG = GroupMemberModifyLayout.class.getSimpleName();
    // 群基本信息
    private GroupInfo mGroupInfo;
    // 已选中的成员
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    // 要进行批量操作的群成员
    private List<String> mInviteMembers = new ArrayList<>();
    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    /**
     * Host that finish() closes. It can be an Activity or a BaseFragment; any other value,
     * including null, leaves the screen open after a successful invite.
     */
    private Object mParentLayout;
    private EditText edit_search_contact;
    private LinearLayout clear_edit_layout;
    private RecyclerView select_userListView;
    /**
     * Set by setDataSource to the existing member count minus one, and added to the number of
     * picks in the title count. It stays 0 when no member details were given.
     */
    private int memberNum;

    public GroupMemberModifyLayout(Context context) {
        super(context);
        init();
    }

    public GroupMemberModifyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberModifyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.group_member_modify_layout, this);
        mTitleBar = findViewById(R.id.group_modify_title_bar);
        mTitleBar.setTitle("添加成员", ITitleBarLayout.POSITION.MIDDLE);

        mTitleBar.getRightTitle().setVisibility(View.VISIBLE);
        mTitleBar.getRightTitle().setText("完成");
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.getRightTitle().setTextColor(getResources().getColor(R.color.white));
        mTitleBar.getRightTitle().setBackgroundResource(R.drawable.button_sendmsg_bg);
        // Created before the listeners so the selection callback below can capture it. Its data
        // list is attached only after the listeners are set up.
        ModifyUserInfoRecyclerViewAdapter adapter = new ModifyUserInfoRecyclerViewAdapter(getContext());
        mTitleBar.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh provider is built on each tap and loaded with the current group, so
                // setDataSource must have run before the button is pressed.
                GroupInfoProvider provider = new GroupInfoProvider();
                provider.loadGroupInfo(mGroupInfo);
                // Only the ids collected in mInviteMembers go into the request. The avatar list
                // mMembers plays no part in it.
                provider.inviteGroupMembers(mInviteMembers, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // A String result from the provider is shown as is. Any other result gets
                        // the generic success text.
                        if (data instanceof String) {
                            ToastUtil.toastLongMessage(data.toString());
                        } else {
                            ToastUtil.toastLongMessage("邀请成员成功");
                        }
                        mInviteMembers.clear();
                        finish();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastLongMessage("邀请成员失败:" + errCode + "=" + errMsg);
                    }
                });
            }
        });
        select_userListView = (RecyclerView) findViewById(R.id.select_userListView);
        mContactListView = (ContactListView) findViewById(R.id.group_modify_member_list);
        mContactListView.loadDataSource(1);

        edit_search_contact = (EditText) findViewById(R.id.edit_search_contact);
        clear_edit_layout = findViewById(R.id.clear_edit_layout);
        // The watcher is attached before any text is typed, so every edit, including clearing the
        // field, refilters the contact list.
        addEditListener();
        clear_edit_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_search_contact.setText("");
            }
        });
        // Empty listener, so the referer flag reported by the contact list has no effect on this
        // screen.
        mContactListView.setHasRefererLister(new ContactListView.HasRefererLister() {
            @Override
            public void hasreferer(boolean referer) {
            }
        });
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<ContactItemBean> beanList, int index, boolean ischeck) {
                //重建要邀请的成员列表
                mInviteMembers.clear();
                // Rebuilt from scratch on every change. Every entry still marked selected
                // contributes its id, so the id list matches the list's check state even though
                // only one item changed.
                for (int i = 0; i < beanList.size(); i++) {
                    ContactItemBean contactItemBean = beanList.get(i);
                    if (contactItemBean.isSelected()) {
                        mInviteMembers.add(contactItemBean.getId());
                    }
                }
                //更新头像集合数据
                GroupMemberInfo member = new GroupMemberInfo();
                // index points at the single item whose state just flipped, and only that item's
                // avatar record is added or removed.
                ContactItemBean contactItemBean = beanList.get(index);
                if (ischeck == false) {//取消选中，从已选集合中移除
                    // Removes the first avatar whose account equals the item's id. The break stops
                    // after that one match, so the loop index never runs past a shifted list.
                    for (int i = 0; i < mMembers.size(); i++) {
                        if (mMembers.get(i).getAccount().equals(contactItemBean.getId())) {
                            mMembers.remove(i);
                            break;
                        }
                    }
                } else {
                    // A blank nickname is replaced with the fallback text meaning "no nickname",
                    // so a new avatar record gets a non-empty name card.
                    if (StringUtils.isEmpty(contactItemBean.getNickname())) {
                        member.setNameCard("暂无昵称");
                    } else {
                        member.setNameCard(contactItemBean.getNickname());
                    }
                    member.setAccount(contactItemBean.getId());
                    member.setIconUrl(contactItemBean.getAvatarurl());
                    // The whole contact bean is stored as JSON in the member's tag, so its fields
                    // travel with the avatar record.
                    String s = new Gson().toJson(contactItemBean);
                    member.setTag(s);
                    mMembers.add(member);
                }
                // The count is existing members plus picks. With 5 member details memberNum is 4,
                // so 2 picks show 完成(6). With no picks it shows memberNum alone, or plain 完成 when
                // that is 0.
                if (mMembers.size() > 0) {
                    int allNum = mMembers.size() + memberNum;
                    mTitleBar.getRightTitle().setText("完成(" + allNum + ")");
                } else {
                    if (memberNum > 0) {
                        mTitleBar.getRightTitle().setText("完成(" + memberNum + ")");
                    } else {
                        mTitleBar.getRightTitle().setText("完成");
                    }
                }
                //刷新顶部图像列表
                if (adapter != null) {
                    if (mMembers.size() > 0) {
                        // Five or more avatars get a fixed width of 17 + 48×4 + 13 = 222 dp, which
                        // fits about four 48 dp avatars and lets the rest scroll. Four or fewer
                        // wrap their content. The 17 dp left margin applies in both cases.
                        if (mMembers.size() > 4) {
                            int realWidth = ScreenTools.instance(getContext()).dip2px(17) + ScreenTools.instance(getContext()).dip2px(48) * 4 + ScreenTools.instance(getContext()).dip2px(13);
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(realWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                            param.setMargins(ScreenTools.instance(getContext()).dip2px(17), 0, 0, 0);
                            select_userListView.setLayoutParams(param);
                        } else {
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            param.setMargins(ScreenTools.instance(getContext()).dip2px(17), 0, 0, 0);
                            select_userListView.setLayoutParams(param);
                        }
                        select_userListView.setVisibility(View.VISIBLE);
                        // The adapter shares mMembers, so a notify is enough to show the change.
                        // Scrolling to the last position keeps the newest pick in view.
                        adapter.notifyDataSetChanged();
                        select_userListView.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        // With nothing picked, the strip is hidden entirely.
                        select_userListView.setVisibility(View.GONE);
                    }
                }
            }
        });

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        // Passes mMembers itself, so the additions and removals made in the callback reach the
        // strip without another setData.
        adapter.setData(mMembers);
        select_userListView.setLayoutManager(manager);
        select_userListView.setAdapter(adapter);
    }


    private void addEditListener() {
        edit_search_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole current text instead of using the change arguments.
                // Empty text hides the clear button but is still passed to filterData.
                String s1 = String.valueOf(edit_search_contact.getText());
                if (s1 != null && s1.length() > 0) {
                    clear_edit_layout.setVisibility(View.VISIBLE);
                } else {
                    clear_edit_layout.setVisibility(View.GONE);
                }
                mContactListView.filterData(s1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void setDataSource(GroupInfo info) {
        mGroupInfo = info;
        // memberNum only changes when the group has at least one member detail. Otherwise its
        // earlier value is kept (0 on a fresh layout) and the title shows plain 完成.
        if (mGroupInfo != null && mGroupInfo.getMemberDetails() != null && mGroupInfo.getMemberDetails().size() > 0) {
            // One is subtracted from the detail count before it is shown: 5 details give 完成(4).
            memberNum = mGroupInfo.getMemberDetails().size() - 1;
            mTitleBar.getRightTitle().setText("完成(" + memberNum + ")");
        } else {
            mTitleBar.getRightTitle().setText("完成");
        }
        if (mContactListView != null) {
            mContactListView.setGroupInfo(mGroupInfo);
        }
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setParentLayout(Object parent) {
        mParentLayout = parent;
    }

    private void finish() {
        // An Activity is finished and a BaseFragment steps back. Any other parent, or none set,
        // leaves the screen open.
        if (mParentLayout instanceof Activity) {
            ((Activity) mParentLayout).finish();
        } else if (mParentLayout instanceof BaseFragment) {
            ((BaseFragment) mParentLayout).backward();
        }
    }
}
