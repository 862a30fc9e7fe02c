/*
 * Shows the app's about screen: a version label, a version-details dialog, three links to an
 * agreement screen and an update entry. On creation it binds the views, sets up the dialog
 * listener, builds a Handler and starts a silent update check, and the Handler turns the check's
 * result code into a status label. That label's text is the only state updateApp reads, so a real
 * update starts only after the check has reported code 0.
 */
package com.by.yuquan.app.myselft;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

/**
 * 关于我们
 */

public class AboutFragment extends BaseFragment {

    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;


    /**
     * Receives the update-check result codes. It is created in initHander before the check starts,
     * and the text its case 0 sets is later read back by updateApp.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            // This must run before the update check below, or updateApp would be handed a null
            // handler.
            initHander();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first argument is false for a silent check; its outcome arrives later as a message
        // to handler.
        UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);
        return mView;
    }

    private void initHander() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Only codes 0 and 201 change the label; any other code leaves the layout's
                    // text in place.
                    switch (msg.what) {
                        case 0://查到新版本
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201://暂无更新
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                } catch (Exception e) {
                }
                // Returning false lets Handler also call its own handleMessage, which does nothing
                // by default.
                return false;
            }
        });
    }


    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        rl_version.setOnClickListener(v -> {
            // Html.fromHtml turns the <br/> into a line break, and String.valueOf drops the
            // markup, so the dialog gets plain two-line text.
            CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog,
                    String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>接口版本：" + AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Only confirm dismisses the dialog; the cancel button is hidden below.
                    if (confirm) {
                        dialog.dismiss();
                    }
                }
            }).setTitle("");
            dialog.isShowCancel(View.GONE);
            dialog.show();
        });
    }


    @OnClick(R.id.userxieyi)
    public void userxieyi() {
        // The click goes on only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick() == false) return;
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        // Each agreement button opens the same activity and differs only in the "type" extra.
        intent.putExtra("type","2");
        startActivity(intent);
    }

    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi() {
        if (ClickUtils.isFastClick() == false) return;
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","3");
        startActivity(intent);
    }

    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce() {
        if (ClickUtils.isFastClick() == false) return;
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp() {
        if (ClickUtils.isFastClick()==false)return;
            // The label text acts as state: the forced update (true, no handler) runs only after
            // case 0 has set this exact string.
            if ("发现新版本".equals(String.valueOf(isupdate_app_txt.getText()))) {
            UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
            }
    }
}
