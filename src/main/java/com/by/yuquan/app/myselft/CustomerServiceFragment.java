/*
 * Shows the customer-service screen: a service-time line, a contact id in service_weixin, and a
 * closable banner, rlPartA. onViewCreated builds a Handler, sets the title, then asks
 * MySelfService for the contact data. A successful reply with a non-null "data" entry is posted to
 * the Handler, which fills both labels. The copy and add buttons both put the current
 * service_weixin text on the clipboard and launch an external app's launcher activity, so they
 * copy whatever the label shows at tap time.
 */
package com.by.yuquan.app.myselft;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 客服界面
 */
public class CustomerServiceFragment extends BaseFragment {


    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;
    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;

    /**
     * Created in onViewCreated, so it is tied to the main looper and updates the labels there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // Only inflates and binds here; the rest of the setup is done in onViewCreated.
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData's success callback sends to handler, which must already exist.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");
    }


    /**
     * 复制到剪贴板
     */
    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        // The copy goes on only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick() == false) return;
        copyAndGoWx();
    }

    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        // This has no fast-click guard; it only hides the banner.
        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if (ClickUtils.isFastClick() == false) return;
        copyAndGoWx();
        // The banner is hidden after the launch call has been made.
        rlPartA.setVisibility(View.GONE);

    }

    private void copyAndGoWx() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", service_weixin.getText().toString()));

        Intent intent = new Intent();
        // The explicit component launches that package's launcher activity by class name, in a new
        // task because of FLAG_ACTIVITY_NEW_TASK.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Expects msg.obj to be the HashMap under "data", and String.valueOf turns
                        // a missing key into the text "null". For example, openday "Mon-Fri" and
                        // opentime "9:00-18:00" give 服务时间：Mon-Fri 9:00-18:00.
                        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                        String openday = String.valueOf(map.get("openday"));
                        String opentime = String.valueOf(map.get("opentime"));
                        String weixin = String.valueOf(map.get("wechat"));
                        service_time.setText("服务时间：" + openday + " " + opentime);
                        service_weixin.setText(weixin);
                        break;
                }
                return false;
            }
        });
    }


    private void initData() {
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // A reply without "data" sends nothing. Posting through handler moves the label
                // update onto the main looper, whatever thread calls success.
                if (map.get("data")!=null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = map.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }


}
