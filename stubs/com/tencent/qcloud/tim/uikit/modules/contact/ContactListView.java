// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: its contact list,
// one check box a contact; checking or unchecking one tells the listener (the full list and the contact's index).
// Data source 5 lists the group's members (all but the owner) from setGroupInfo, checked at first; the friend list
// (source 1) comes from the signed-in IM account, and IM sign-in is not available, so it stays empty.
// The referrer callback is never made: the IM stand-in has no referrer relation to report.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    public static final int GROUP_MEMBER_LIST = 5;
    private final List<ContactItemBean> mData = new ArrayList<>();
    private final List<ContactItemBean> mShown = new ArrayList<>();
    private int mDataSource;
    private OnSelectChangedListener mSelectChangeListener;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox box = new CheckBox(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ContactItemBean bean = mShown.get(position);
            CheckBox box = (CheckBox) holder.itemView;
            box.setOnCheckedChangeListener(null);
            box.setText(TextUtils.isEmpty(bean.getNickname()) ? bean.getId() : bean.getNickname());
            box.setChecked(bean.isSelected());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setSelected(isChecked);
                    if (mSelectChangeListener != null) {
                        mSelectChangeListener.onSelectChanged(mData, mData.indexOf(bean), isChecked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    };

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Unlike TUIKit, where this call fetches the chosen list from the IM SDK, this stub only
     * stores the source; the list fills only when setGroupInfo runs afterwards with source 5, so
     * loadDataSource must come first.
     */
    public void loadDataSource(int dataSource) {
        mDataSource = dataSource;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mData.clear();
        if (mDataSource == GROUP_MEMBER_LIST) {
            for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                if (member.getMemberType() != GroupMemberInfo.TYPE_OWNER) {
                    ContactItemBean bean = new ContactItemBean(member.getAccount(), member.getNameCard(), member.getIconUrl());
                    bean.setSelected(true);
                    mData.add(bean);
                }
            }
        }
        filterData("");
    }

    //按昵称或账号筛选显示的联系人
    public void filterData(String keyword) {
        mShown.clear();
        for (ContactItemBean bean : mData) {
            if (TextUtils.isEmpty(keyword) || (bean.getNickname() + bean.getId()).contains(keyword)) {
                mShown.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mSelectChangeListener = listener;
    }

    public void setHasRefererLister(HasRefererLister lister) {
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(List<ContactItemBean> beanList, int index, boolean ischeck);
    }

    public interface HasRefererLister {
        void hasreferer(boolean referer);
    }
}
