/*
 * Loads a designed page from ConfigService using the autoactivity_id intent extra and builds it in
 * auto_create_group. Both callbacks are posted to a main-thread Handler. On success the title is
 * set and the content list goes to AutoCreateView; on failure a toast shows the server msg or a
 * fallback text. The back button finishes the host activity and is made invisible when the host is
 * MainTabAcitivity.
 */
package com.by.yuquan.app.component;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义设计页：按 autoactivity_id 取后台设计的页面（title 标题、content 组件列表），由 AutoCreateView 逐个生成组件
 */
public class AutoCreateFragment extends BaseFragment {

    /**
     * Created along with the fragment on the main thread, so posted callbacks run where the views
     * may be touched.
     */
    private Handler handler = new Handler();
    private TextView titleBar_title;
    private LinearLayout auto_create_group;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_create_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar_title = (TextView) view.findViewById(R.id.titleBar_title);
        auto_create_group = (LinearLayout) view.findViewById(R.id.auto_create_group);
        View titleBar_back = view.findViewById(R.id.titleBar_back);
        if (getActivity() instanceof MainTabAcitivity) {
            // Invisible rather than gone, so the title bar keeps the button's space when the page
            // is embedded in MainTabAcitivity.
            titleBar_back.setVisibility(View.INVISIBLE);
        }
        titleBar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A missing extra gives a null id, which is passed to autoPageConfig as is.
        String id = getActivity().getIntent().getStringExtra("autoactivity_id");
        ConfigService.getInstance(getContext()).autoPageConfig(id, new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPage((HashMap) msg.get("data"));
                    }
                });
            }

            @Override
            public void fail(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached by the time the post runs; without a
                        // context, no toast is shown.
                        if (getContext() != null) {
                            ToastUtils.showCenter(getContext(), msg != null && msg.get("msg") != null ? String.valueOf(msg.get("msg")) : "页面加载失败");
                        }
                    }
                });
            }
        });
    }

    private void showPage(HashMap data) {
        // Null data or a detached fragment ends here, and nothing is drawn.
        if (data == null || getContext() == null) {
            return;
        }
        titleBar_title.setText(data.get("title") == null ? "" : String.valueOf(data.get("title")));
        Object content = data.get("content");
        // content may arrive as a JSON string or as already parsed objects; parsed objects are
        // serialised back to JSON so both forms go through the same fromJson call.
        String json = content instanceof String ? (String) content : new Gson().toJson(content);
        AutoCreateView autoCreateView = new AutoCreateView(getContext(), auto_create_group);
        autoCreateView.setBaseFragment(this);
        // Old components are cleared before createView adds new ones, so a repeated load does not
        // duplicate them.
        auto_create_group.removeAllViews();
        // In an untyped ArrayList, Gson parses each JSON object as a LinkedTreeMap, the type that
        // the components' updateView takes.
        autoCreateView.createView(new Gson().fromJson(json, ArrayList.class));
    }
}
