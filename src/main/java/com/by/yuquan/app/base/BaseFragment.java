/*
 * Base fragment whose subclasses keep their inflated layout in mView; it must be set before the
 * title helpers run, because they look views up in it. It builds the pull-to-refresh header and
 * footer for SwipeRefreshLayoutHorizontal and keeps the header's text, image and progress bar in
 * public fields for the subclass to update. Several methods are empty hooks called by parent
 * pages. refreshFragment stores the handler a subclass uses to report a finished refresh.
 */
package com.by.yuquan.app.base;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import butterknife.Unbinder;

/**
 * 页面碎片的基类：mView 为子类 onCreateView 里填充的布局，标题栏（titlebar_layout、titleBar_title / titleBar_back）、
 * 下拉刷新的头部、尾部，以及父页面下发的消息、刷新、回到顶部
 */
public class BaseFragment extends Fragment {

    public View mView;
    public Unbinder unbinder;
    //下拉刷新头部
    public TextView refresh_textview;
    public ImageView refresh_imageview;
    public ProgressBar progressBar;
    //标题栏（布局里 id 为 titlebar_layout），setTitleName 时取得
    public View titlebar_layout;
    //父页面要求刷新时传入，刷新完成后用它回报
    public Handler refreshFragmentHandler;
    /**
     * A false value calls changeNoMsgView right away through the setter.
     */
    private boolean nomsgCenter = true;//无数据提示是否居中

    public void setTitleName(String title) {
        // Looked up here rather than at creation, so the field stays null until setTitleName runs.
        titlebar_layout = mView.findViewById(R.id.titlebar_layout);
        TextView titleView = mView.findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = mView.findViewById(R.id.titleBar_back);
        if (back != null && !back.hasOnClickListeners()) {
            // The back button closes the whole host activity, not just this fragment.
            back.setOnClickListener(v -> getActivity().finish());
        }
    }

    public void setTitleColor(String color) {
        TextView titleView = mView.findViewById(R.id.titleBar_title);
        if (titleView != null) {
            // The formatted value is applied as it is, including 0.
            titleView.setTextColor(ColorUtil.formtColor(color));
        }
    }

    public int getStatusBarHeight() {
        return ScreenTools.instance(getContext()).getStatusBarHeight();
    }

    public View createHeaderView(SwipeRefreshLayoutHorizontal layout) {
        // Inflated with no parent, so the layout's root params are dropped and the refresh layout
        // sets its own.
        View header = LayoutInflater.from(layout.getContext()).inflate(R.layout.base_refresh_head_layout, null);
        refresh_textview = header.findViewById(R.id.refresh_textview);
        refresh_imageview = header.findViewById(R.id.refresh_imageview);
        progressBar = header.findViewById(R.id.refresh_progressbar);
        return header;
    }

    public View createFooterView(SwipeRefreshLayoutHorizontal layout) {
        return LayoutInflater.from(layout.getContext()).inflate(R.layout.base_refresh_foot_layout, null);
    }

    public boolean isNomsgCenter() {
        return nomsgCenter;
    }

    public void setNomsgCenter(boolean nomsgCenter) {
        this.nomsgCenter = nomsgCenter;
        // Only switching away from centered triggers the hook; setting true again does not move
        // the view back.
        if (!nomsgCenter) {
            changeNoMsgView();
        }
    }

    /**
     * 无数据提示不再居中时调用，由子类调整提示的位置
     */
    public void changeNoMsgView() {
    }

    /**
     * 父页面转发给当前子页面的消息
     */
    public void parentSendEventMessage(Message message) {
    }

    /**
     * 父页面要求刷新，完成后子页面通过 handler 回报
     */
    public void refreshFragment(Handler handler) {
        // Only stores the handler; the reload itself is up to subclasses that override this and
        // report back through it.
        refreshFragmentHandler = handler;
    }

    /**
     * 手机是否安装了淘宝
     */
    public boolean OpenTaobaoIsInstall() {
        return PackageUtils.checkHasApp(getContext(), 1);
    }

    public void scroLlToTop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a second pass through this method does nothing.
            unbinder = null;
        }
    }
}
