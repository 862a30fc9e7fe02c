/*
 * Shows the invite page. On view creation it asks MySelfService for invitation info, then fills
 * the code and link texts and appends poster addresses to posters, which the horizontal list
 * adapter reads directly. Tapping a poster marks it current, and the share button sends that
 * poster to WeChat with the code in the text. Network callbacks post their work through handler
 * before touching views or shared fields.
 */
package com.by.yuquan.app.myselft.invitation;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.ShareManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请好友：邀请海报、邀请码和邀请链接，可复制或把海报分享到微信
 */
public class InvitationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Same list instance the adapter binds from, so appending to it and calling
     * notifyDataSetChanged is how posters appear.
     */
    private ArrayList<String> posters = new ArrayList<>();
    private MyCommonAdapter<String> adapter;
    /**
     * Filled from the load response; the copy buttons and share text read whatever they hold at
     * click time.
     */
    private String inviteCode = "", inviteUrl = "";
    /**
     * Index into posters of the selected poster; read for the dimming in convert and for the image
     * that is shared.
     */
    private int current = 0;//选中的海报
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.invitationfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("邀请好友");
        RecyclerView posterList = mView.findViewById(R.id.invite_poster_list);
        posterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyCommonAdapter<String>(getContext(), R.layout.item_invite_poster, posters, new MyCommonAdapter.MyCommonListenner<String>() {
            @Override
            public void convert(ViewHolder holder, String poster, int position) {
                ImageView img = holder.getView(R.id.invite_poster_img);
                // The selected poster is fully opaque and the rest are half transparent: with
                // current 1, item 1 draws at alpha 1 and items 0 and 2 draw at 0.5.
                img.setAlpha(position == current ? 1f : 0.5f);
                Glide.with(getContext()).load(poster).into(img);
                // The listener keeps the position from this bind; notifyDataSetChanged rebinds
                // every item so the previous selection dims.
                img.setOnClickListener(v -> {
                    current = position;
                    adapter.notifyDataSetChanged();
                });
            }
        });
        posterList.setAdapter(adapter);
        mView.findViewById(R.id.invite_copy_code_btn).setOnClickListener(this);
        mView.findViewById(R.id.invite_copy_url_btn).setOnClickListener(this);
        mView.findViewById(R.id.invite_share_btn).setOnClickListener(this);
        // The response is read as a map whose "data" entry is itself a map holding invite_code,
        // url and posters.
        MySelfService.getInstance(getContext()).getInvitationInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    HashMap data = (HashMap) hashMap.get("data");
                    // Without a data map the page keeps its current texts and gets no posters.
                    if (data == null) {
                        return;
                    }
                    // String.valueOf turns a missing key into the text "null", which is then shown
                    // and copied.
                    inviteCode = String.valueOf(data.get("invite_code"));
                    inviteUrl = String.valueOf(data.get("url"));
                    ((TextView) mView.findViewById(R.id.invite_code_txt)).setText("我的邀请码：" + inviteCode);
                    ((TextView) mView.findViewById(R.id.invite_url_txt)).setText(inviteUrl);
                    // Posters are appended, not replaced; a non-list value leaves the list
                    // untouched.
                    if (data.get("posters") instanceof ArrayList) {
                        for (Object poster : (ArrayList) data.get("posters")) {
                            posters.add(String.valueOf(poster));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_copy_code_btn:
                ClipboardUtil.copeValue(getContext(), inviteCode);
                ToastUtils.showCenter(getContext(), "邀请码复制成功");
                break;
            case R.id.invite_copy_url_btn:
                ClipboardUtil.copeValue(getContext(), inviteUrl);
                ToastUtils.showCenter(getContext(), "邀请链接复制成功");
                break;
            case R.id.invite_share_btn:
                // No posters means nothing to share; this also keeps posters.get(current) from
                // running on an empty list.
                if (posters.isEmpty()) {
                    return;
                }
                if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
                    ToastUtils.showCenter(getContext(), "未安装微信");
                    return;
                }
                ShareUtils.getInstance(getContext()).shareImageToWx(posters.get(current), "邀请好友", "邀请码：" + inviteCode, 0, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail() {
                        // Posted through handler so the toast is shown from the handler's thread
                        // whichever thread reports the failure; a successful share shows nothing.
                        handler.post(() -> ToastUtils.showCenter(getContext(), "分享失败"));
                    }
                });
                break;
        }
    }
}
