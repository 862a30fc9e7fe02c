/*
 * Shows the paid route to the next member level: a title built from the next-level data, a child
 * list of upgrade gifts, a tips dialog and a button that opens the payment web page.
 * setDefaultData and onViewCreated both call showDefaultData, so the title appears whichever of
 * them happens last. refreshView fetches upgrade info from EquityCenterService and hands the top
 * image and gift list to the child GiftHorizontalListFragment on the handler's thread. It does
 * nothing until onViewCreated has found that child.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.service.EquityCenterService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 付费升级：购买升级礼包或付费升级到下一等级
 */
public class PayUpLevelFragment extends BaseFragment implements View.OnClickListener {

    private GiftHorizontalListFragment giftFragment;
    private TextView payuplevel_title;
    private HashMap defaultData;
    /**
     * Created with the Looper of the thread that constructs the fragment, so service callbacks
     * touch views on that thread.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.payuplevelfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        payuplevel_title = mView.findViewById(R.id.payuplevel_title);
        mView.findViewById(R.id.payuplevel_explain).setOnClickListener(this);
        mView.findViewById(R.id.payuplevel_btn).setOnClickListener(this);
        // Looked up in the child fragment manager; if it is not there, giftFragment stays null and
        // refreshView returns early.
        giftFragment = (GiftHorizontalListFragment) getChildFragmentManager().findFragmentById(R.id.gifthorizontallistfragment);
        showDefaultData();
    }

    /**
     * 下一等级的信息（title 等级名称，levelUpTips 升级说明）
     */
    public void setDefaultData(HashMap data) {
        defaultData = data;
        showDefaultData();
    }

    private void showDefaultData() {
        if (payuplevel_title != null && defaultData != null) {
            payuplevel_title.setText("购买礼包升级" + defaultData.get("title"));
        }
    }

    public void refreshView() {
        if (giftFragment == null) {
            return;
        }
        EquityCenterService.getInstance(getContext()).getUpgradeInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    HashMap data = (HashMap) hashMap.get("data");
                    // The response's data map may be absent, and the child's view may be gone by
                    // the time the post runs; either case leaves the list unchanged.
                    if (data == null || giftFragment.getView() == null) {
                        return;
                    }
                    // String.valueOf turns a missing top_img into the text "null", so that text is
                    // checked along with empty, and the current image is kept.
                    String topImg = String.valueOf(data.get("top_img"));
                    if (!TextUtils.isEmpty(topImg) && !"null".equals(topImg)) {
                        giftFragment.setTopImage(topImg);
                    }
                    giftFragment.updateView((ArrayList) data.get("list"));
                });
            }

            // Failures are dropped; the list keeps its previous contents.
            @Override
            public void fail(HashMap hashMap) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payuplevel_explain:
                // Until setDefaultData has run, the dialog shows empty text.
                String tips = defaultData == null ? "" : String.valueOf(defaultData.get("levelUpTips"));
                // The close listener dismisses on either button and ignores confirm.
                CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, tips, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                });
                dialog.isShowCancel(View.GONE);
                dialog.setPositiveButton("知道了");
                dialog.show();
                break;
            case R.id.payuplevel_btn:
                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                // The page address comes from the Url singleton and is passed under the "url"
                // extra.
                intent.putExtra("url", Url.getInstance().EQUITY_PAY_LEVEL_HTML);
                startActivity(intent);
                break;
        }
    }
}
