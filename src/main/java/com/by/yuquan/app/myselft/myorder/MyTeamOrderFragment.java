/*
 * Shows team orders in four swipeable tabs, each an OrderListFragment filtered by a status string.
 * A pop-up lets the user pick a shop type, which reloads every tab. The view is bound in
 * onCreateView and the pager is filled in onActivityCreated; after that, currutPage follows the
 * selected tab. Picking a type stores the choice in this fragment and in a static field of
 * MyOrderMainActivity, and passes it to each tab through initData. searchFromTime forwards date
 * searches only to the tab currently on screen.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamOrderFragment extends BaseFragment {
    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;
    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;

    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    /**
     * Last chosen shop type id. It starts at 1 and is updated by the pop-up selection.
     */
    public int order_type = 1;

    /**
     * Index of the selected tab, updated by the page listener. It stays 0 until the user changes
     * tabs.
     */
    private int currutPage = 0;
    //筛选布局
    private View shopTypeView;
    private PopupWindow popupWindow;
    private OrderTypeAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Tabs and titles are paired by index: all goes with 全部, 1 with 已结算, 0 with 已付款 and 2 with
        // 已失效. Every tab is built with the same first argument, 2.
        fragmentList.add(0, new OrderListFragment(2, "all"));
        fragmentList.add(1, new OrderListFragment(2, "1"));
        fragmentList.add(2, new OrderListFragment(2, "0"));
        fragmentList.add(3, new OrderListFragment(2, "2"));
        list_Title.add(0, "全部");
        list_Title.add(1, "已结算");
        list_Title.add(2, "已付款");
        list_Title.add(3, "已失效");
        myteamorder_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);
        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currutPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Forwards the time to the tab on screen. Any exception is swallowed, for example when this is
     * called before the pager is filled and fragmentList is still empty, so the search is then
     * skipped.
     */
    public void searchFromTime(String time){
        try {
            ((OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem())).searchFromTime(time);
        }catch (Exception e){

        }
    }

    @OnClick(R.id.shaixuan_layout)
    public void shaixuanClickLister(View view) {
        // Returns early unless ClickUtils.isFastClick() returns true, the same check the menu rows
        // use.
        if (!com.by.yuquan.base.ClickUtils.isFastClick()) {
            return;
        }
        showShoppingType();
    }

    /**
     * When MyOrderMainActivity.ORDER_TYPES has entries, this returns that shared list itself, so
     * the ischecked flags written later change the shared list. Otherwise it builds a fallback
     * list of three entries with ids 1, 2 and 3.
     */
    private ArrayList<HashMap> getOrderTypsData() {
        if (MyOrderMainActivity.ORDER_TYPES != null && MyOrderMainActivity.ORDER_TYPES.size() > 0) {
            return MyOrderMainActivity.ORDER_TYPES;
        } else {
            ArrayList<HashMap> arrayList = new ArrayList<>();
            HashMap map = new HashMap();
            map.put("id", 1);
            map.put("name", "天猫");
            HashMap map1 = new HashMap();
            map1.put("id", 2);
            map1.put("name", "京东");
            HashMap map2 = new HashMap();
            map2.put("id", 3);
            map2.put("name", "拼多多");
            arrayList.add(map);
            arrayList.add(map1);
            arrayList.add(map2);
            return arrayList;
        }
    }

    /**
     * The pop-up content, adapter, data and item listener are built only on the first call and
     * reused afterwards. A new PopupWindow wrapping that view is created on every call.
     */
    private void showShoppingType() {
        OrderListFragment fragment = ((OrderListFragment) fragmentList.get(currutPage));

        /**
         * 弹出 订单类型 选择弹窗
         */
        if (this.shopTypeView == null && this.shopTypeView == null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout order_layout = shopTypeView.findViewById(R.id.order_layout);
            RecyclerView listview = shopTypeView.findViewById(R.id.oredtype_listview);
            listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            ArrayList<HashMap> data = getOrderTypsData();
            adapter = new OrderTypeAdapter(getContext(), data);
            listview.setAdapter(adapter);
            //根据条目个数调整布局
            LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).dip2px(120),
                    ScreenTools.instance(getContext()).dip2px(data.size() * 60));
            // The list area is 120 dp wide and 60 dp tall per entry, so the three fallback entries
            // give 180 dp.
            order_layout.setLayoutParams(layout1);
            adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {

                @Override
                public void onItemsClick(int position, int order_type, TextView tv_name) {
                    // Sets ischecked to 1 on the tapped entry and 0 on every other entry. The
                    // notifyDataSetChanged call at the end redraws the list with that state.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).put("ischecked", 1);
                        } else {
                            data.get(i).put("ischecked", 0);
                        }
                    }
                    tv_name.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    popupWindow.dismiss();
                    // The id is stored here and, as a string, in
                    // MyOrderMainActivity.ORDER_TYPE_INTO. Then every tab reloads from page 1 with
                    // an empty second argument and the new type.
                    MyTeamOrderFragment.this.order_type = order_type;
                    MyOrderMainActivity.ORDER_TYPE_INTO = String.valueOf(order_type);
                    //更新数据
                    for (int i = 0; i < fragmentList.size(); i++) {
                        ((OrderListFragment) fragmentList.get(i)).initData(1, "", order_type, true);
                    }
                    adapter.notifyDataSetChanged();

                }
            });
        }

        // Measuring with zero specs, which means UNSPECIFIED, yields the content's natural size,
        // which is then used as the pop-up's width and height.
        this.shopTypeView.measure(0, 0);
        this.popupWindow = new PopupWindow(shopTypeView);
        this.popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        this.popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());

        // Focus and outside-touch settings are applied before showAsDropDown, because PopupWindow
        // changes made after showing take effect only after an update.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(shaixuan_layout);

    }
}
