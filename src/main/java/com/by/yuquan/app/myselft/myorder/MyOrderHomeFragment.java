/*
 * Loads the order home data from MySelfService and builds the screen from it: a title, an optional
 * tip banner, and one OrderModuleView per order entry. onViewCreated creates a Handler and then
 * requests the data with a loading dialog shown. The success and failure callbacks both post their
 * work through that Handler. On success the response is parsed, the banner is shown or hidden, and
 * dealDetailData gathers per-platform tips and rebuilds the module list. Tapping the banner opens
 * tip_url through ActivityManager.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.OrderModuleView;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOrderHomeFragment extends BaseFragment {

    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Set from the last successful response and read by the banner click. String.valueOf turns a
     * missing value into the text "null".
     */
    private String tip_url;
    /**
     * Created in initView on the thread that runs onViewCreated, which is the main thread, so the
     * posted callbacks run there and can touch views.
     */
    private Handler mHandler;

    private LoadingDialog mLoadingDialog;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView and unbinder are assigned here without calling super.onCreateView.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_order_home, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before dealData, because the response callbacks post through the
        // mHandler that initView creates.
        super.onViewCreated(view, savedInstanceState);
        initView();
        dealData();
    }

    private void initView() {
        mHandler = new Handler();
        // The title stays blank until the response supplies one.
        setTitleName("");
    }

    private void dealData() {
        requestData();
    }

    private void requestData() {
        // Each request makes a new dialog, and both callbacks dismiss it if it is still showing.
        mLoadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
        mLoadingDialog.show();

        MySelfService.getInstance(getContext()).getOrderHome(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap bean) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed first, so a malformed response that throws below
                        // still leaves the screen usable; the exception is only printed.
                        try {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                                mLoadingDialog.dismiss();
                            HashMap data = (HashMap) bean.get("data");
                            String title = String.valueOf(data.get("title"));
                            String tip_title = String.valueOf(data.get("tip_title"));
                            tip_url = String.valueOf(data.get("tip_url"));
                            String tip_is_show = String.valueOf(data.get("tip_is_show"));
                            ArrayList<HashMap> orders = (ArrayList<HashMap>) data.get("orders");
                            setTitleName(title);
                            tvTipTitle.setText(tip_title);

                            // The banner shows only when tip_is_show is the string "1". A missing
                            // value becomes "null" and hides it.
                            if ("1".equals(tip_is_show))
                                rlTop.setVisibility(View.VISIBLE);
                            else
                                rlTop.setVisibility(View.GONE);

                            dealDetailData(orders);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap bean) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                                mLoadingDialog.dismiss();

                            // Shows the server's msg text, which reads "null" if the response has
                            // no msg.
                            ToastUtils.showCenter(getContext(), String.valueOf(bean.get("msg")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // 收集各平台订单的提示文字，按 order_type 归类后交给各订单模块
    private void dealDetailData(ArrayList<HashMap> orders) {
        // First pass: only entries whose type is "platform" add tips, keyed by their numeric
        // order_type. A repeated order_type keeps the last tip, so channels {1,"a"} then {1,"b"}
        // leave {1:"b"}. A non-numeric order_type throws NumberFormatException, and the caller's
        // catch stops the rebuild.
        Map<Integer, String> tipMap = new HashMap<>();
        for (int i = 0; i < orders.size(); i++) {
            HashMap orderMap = orders.get(i);
            String type = String.valueOf(orderMap.get("type"));
            if ("platform".equals(type)) {
                ArrayList<HashMap> channels = (ArrayList<HashMap>) orderMap.get("channels");
                for (int j = 0; j < channels.size(); j++) {
                    HashMap channelHashMap = channels.get(j);
                    int orderType = Integer.valueOf(String.valueOf(channelHashMap.get("order_type")));
                    String tip = String.valueOf(channelHashMap.get("tip"));
                    tipMap.put(orderType, tip);
                }
            }
        }

        // Second pass: the old modules are cleared so a repeat load does not duplicate them. Then
        // one module is added per entry, whether or not it is a platform entry, and all of them
        // share the same tip map.
        if (llLayout.getChildCount() > 0) llLayout.removeAllViews();
        for (int i = 0; i < orders.size(); i++) {
            llLayout.addView(new OrderModuleView(getContext(), orders.get(i),tipMap));
        }
    }

    @OnClick({R.id.rl_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_top) {
            // Goes on only when ClickUtils.isFastClick returns true.
            if (!ClickUtils.isFastClick())
                return;

            LinkedTreeMap map = new LinkedTreeMap<>();
            map.put("url", tip_url);
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);

        }
    }
}
