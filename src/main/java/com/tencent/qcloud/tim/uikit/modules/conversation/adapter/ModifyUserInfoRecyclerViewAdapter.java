/*
 * Shows one round avatar per GroupMemberInfo in a RecyclerView. setData swaps in the caller's list
 * and redraws every row. Because the member add and remove screens hand over their selection list
 * by reference, later edits to that list appear once they call notifyDataSetChanged.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.List;

public class ModifyUserInfoRecyclerViewAdapter extends RecyclerView.Adapter<ModifyUserInfoRecyclerViewAdapter.ViewHolder> {
    private Context mContext;

    public ModifyUserInfoRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private List<GroupMemberInfo> list;

    /**
     * Keeps the caller's list object itself rather than a copy, so items the caller adds or
     * removes later show up after the next notify call.
     */
    public void setData(List<GroupMemberInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selectgroup_top_userlogo_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupMemberInfo groupMemberInfo = list.get(position);
        if (groupMemberInfo != null) {
            String avatarurl = groupMemberInfo.getIconUrl();
            // A null or empty icon URL falls back to the bundled default head image. Any other
            // string is parsed as a URI and passed to GlideEngine to load into the row's avatar.
            if (TextUtils.isEmpty(avatarurl)) {
                holder.select_user_logo.setImageResource(R.drawable.default_head);
            } else {
                GlideEngine.loadImage(holder.select_user_logo, Uri.parse(avatarurl));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Reports zero until setData supplies a list, so no row is bound while the list is still
        // null.
        return list == null ? 0 : list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView select_user_logo;

        public ViewHolder(View inflate) {
            super(inflate);
            // Looks up the avatar view once per inflated row, so binding only has to set its
            // image.
            select_user_logo = inflate.findViewById(R.id.select_user_logo);
        }
    }
}
