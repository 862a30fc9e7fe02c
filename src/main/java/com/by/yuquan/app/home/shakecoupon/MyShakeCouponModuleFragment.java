/*
 * Shows the coupon-video screen as a horizontal, page-snapping list of child fragments with a tab
 * strip above it. After the view is created it sets the title and a main-thread Handler, then asks
 * GoodService for the tab titles. The response map is sorted by its numeric keys; each entry
 * becomes one tab label and one MyShakeCouponModuleListFragment whose "type" argument is that key.
 * The pager, its adapter and the tab layout are built only in that callback, on the Handler's
 * thread, and only if the views still exist.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* 抖券tab
* */
public class MyShakeCouponModuleFragment extends BaseFragment {

    @BindView(R.id.shake_viewpager)
    PageRecyclerView shakeViewpager;
    @BindView(R.id.shake_tablayout)
    SmartTabLayoutRecyclerView shakeTablayout;
    private PageRecyclerViewAdapter mAdapter;
    /**
     * One list fragment per tab, rebuilt on each successful title response, kept in the same order
     * as the tab labels.
     */
    private ArrayList<BaseFragment> mFragmentList;
    /**
     * Created in initView on the thread that runs onViewCreated, so every network callback posted
     * here runs on the UI thread.
     */
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_shake_coupon_module, null);
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because the request callbacks post to mHandler, which initView
        // creates.
        initView();
        dealData();
    }

    private void initView() {
        setTitleName("抖券视频");
        mHandler = new Handler();

    }

    private void dealData() {
        requestTitleData();
    }

    /**
    * 请求抖券标签数据
    * */
    private void requestTitleData() {
        // Both callbacks hand their work to mHandler, so views are only touched on the UI thread.
        GoodService.getInstance(getContext()).getDouquanTitleList(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap success) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Set<Map.Entry<String,String>> entrys;
                        // The "data" value is cast to a map of key strings to tab labels; any
                        // other shape throws a ClassCastException here.
                        entrys = ((HashMap<String, String>)success.get("data")).entrySet();
                        List<String> tablist = new ArrayList<>();
                        Iterator<Map.Entry<String, String>> iterable = entrys.iterator();
                        List<Map.Entry<String, String>> list = new ArrayList<>();
                        while (iterable.hasNext())
                            list.add(iterable.next());

                        // 使用Collections的sort方法对List列表结合自定义的比较规则进行排序操作
                        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
                            @Override
                            public int compare(Map.Entry<String, String> o1,
                                               Map.Entry<String, String> o2) {
                                // Any key that is not a decimal integer makes Integer.valueOf
                                // throw NumberFormatException.
                                return Integer.valueOf(o1.getKey()).compareTo(Integer.valueOf(o2.getKey()));
                            }
                        });

                        mFragmentList = new ArrayList<>();

                        for (int i = 0; i<list.size();i++) {
                            Map.Entry<String, String> entry = list.get(i);
                            String key = entry.getKey();
                            // The label and its fragment are added in the same pass, so index i in
                            // tablist always names mFragmentList's item i.
                            tablist.add(entry.getValue());

                            MyShakeCouponModuleListFragment fragment = new MyShakeCouponModuleListFragment();
                            Bundle bundle = new Bundle();//该类用于保存数据
                            // The list fragment reads this "type" in dealData and sends it with
                            // every page request.
                            bundle.putString("type",key);
                            fragment.setArguments(bundle);
                            mFragmentList.add(fragment);
                        }

                        // The fragment may have been detached or its views unbound before the
                        // response arrived; building the pager then would hit null views.
                        if (getContext() == null || shakeViewpager == null || shakeTablayout == null) {
                            return;
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

                        layoutManager.setItemPrefetchEnabled(true);
                        shakeViewpager.setLayoutManager(layoutManager);

                        // The cast requires the host Context to be a FragmentActivity, and the
                        // child pages are managed by the activity's fragment manager.
                        mAdapter = new PageRecyclerViewAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(), getContext(),mFragmentList,tablist);

                        shakeViewpager.setAdapter(mAdapter);


                        // Makes the horizontal list settle on exactly one page after each fling,
                        // like a ViewPager.
                        PagerSnapHelper helper = new PagerSnapHelper();
                        helper.attachToRecyclerView(shakeViewpager);

                        // Both colours are white, so tab text keeps one colour whether or not the
                        // tab is selected.
                        int titleselect = ColorUtil.formtColor("#ffffff");
                        int indicator = ColorUtil.formtColor("#ffffff");
                        shakeTablayout.setDefaultTabTextColor(
                                createColorStateList(titleselect, indicator, indicator,titleselect));
                        shakeTablayout.setSelectedIndicatorColors(indicator);

                        // The tab strip follows the pager's position, and the observer lets it
                        // react when the adapter's data changes.
                        shakeTablayout.attachToRecyclerView(shakeViewpager);
                        mAdapter.registerAdapterDataObserver(shakeTablayout.getAdapterDataObserver());

                    }
                });
            }

            @Override
            public void fail(final HashMap error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the toast when the fragment is no longer attached.
                        if (getContext() == null) {
                            return;
                        }
                        ToastUtils.showCenter(getContext(),String.valueOf(error.get("msg")));
                    }
                });
            }
        });
    }


    /**
     * ColorStateList uses the first state set that matches the view, in array order. A selected
     * tab matches states[0] and gets pressed; any other view reaches the empty set in states[5],
     * which matches anything, and gets normal. With the call above, pressed is indicator and
     * normal is titleselect.
     */
    private ColorStateList createColorStateList(int normal, int pressed, int focused, int original) {
        final int[] colors = new int[] {pressed, focused, normal,focused,original,normal};

        final int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_selected,android.R.attr.state_selected};
        states[1] = new int[] { android.R.attr.state_selected,android.R.attr.state_selected};
        states[2] = new int[] { android.R.attr.state_selected};
        states[3] = new int[] { android.R.attr.state_selected };
        states[4] = new int[] { android.R.attr.state_selected };
        states[5] = new int[] { };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
}
