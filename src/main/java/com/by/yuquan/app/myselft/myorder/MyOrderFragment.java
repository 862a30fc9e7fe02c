/*
 * Shows one user's orders in four status tabs and lets the user switch which shopping platform's
 * orders are listed. initViewPager builds four OrderListFragment pages, pairs them by index with
 * the tab titles, and connects a SlidingTabLayout to the ViewPager. The filter row opens a popup
 * list of platforms. Picking one records the platform in order_type and in
 * MyOrderMainActivity.ORDER_TYPE_INTO, then calls initData on every page with it. searchFromTime
 * passes a date keyword to whichever page is showing, so the pager must be built in
 * onActivityCreated before either path runs.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.myorder_tablayout)
    public SlidingTabLayout myorder_tablayout;
    @BindView(R.id.myorder_viewpager)
    public ViewPager myorder_viewpager;

    /**
     * Replaced with fresh lists in initViewPager. Indexes must stay in step with list_Title,
     * because the adapter pairs page i with title i, and both the popup and the search cast each
     * element to OrderListFragment.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();
    public  int order_type = 1 ;//1 天猫订单，2京东订单，3拼多多订单  默认天猫
    /**
     * Kept in sync by onPageSelected and only read here to log the current page's order_status.
     */
    private int currutPage = 0  ;// 当前页面
    @BindView(R.id.shaixuan_layout)
    public  LinearLayout shaixuan_layout ;
    /**
     * A new instance is made on every showShoppingType call, and the platform click handler
     * dismisses whichever instance is current.
     */
    private PopupWindow popupWindow ;
    /**
     * Inflated once and reused, so its adapter, data list and click handler carry over from one
     * popup to the next.
     */
    private View shopTypeView   ;
    private OrderTypeAdapter  adapter  ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and mView and unbinder are assigned before the
        // BaseFragment call, so both are already set when that call runs.
        mView = inflater.inflate(R.layout.myorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are created here, after ButterKnife has bound the view, because initViewPager uses
        // the bound pager and tab layout.
        initViewPager();
    }


    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Every page starts on platform 1. The second argument is a status filter, paired by index
        // with the titles below: "all" is All, "1" is Settled, "0" is Paid and "2" is Expired.
        fragmentList.add(0, new OrderListFragment(1,"all"));
        fragmentList.add(1,new OrderListFragment(1,"1"));
        fragmentList.add(2,new OrderListFragment(1,"0"));
        fragmentList.add(3,new OrderListFragment(1,"2"));
        list_Title.add(0,"全部");
        list_Title.add(1,"已结算");
        list_Title.add(2,"已付款");
        list_Title.add(3,"已失效");
        myorder_viewpager.setOffscreenPageLimit(0);
        myorder_viewpager.setAdapter(
                new ViewPagerAdapter(
                        getChildFragmentManager(),
                        getContext(),
                        fragmentList,
                        list_Title));
        //将tabLayout加载到viewpage
        myorder_tablayout.setViewPager(myorder_viewpager);
        // Only page selection is tracked, and it feeds currutPage; the scroll callbacks do
        // nothing.
        myorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               currutPage = position ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 搜索订单
     */
    public void searchFromTime(String keyword) {
        // Targets the page on screen via getCurrentItem. Any exception thrown here is caught and
        // dropped, and the list stays as it was.
        try {
            ((OrderListFragment)fragmentList.get(myorder_viewpager.getCurrentItem())).searchFromTime(keyword);
        }catch (Exception e){

        }
    }

    @OnClick(R.id.shaixuan_layout)
    public  void   shaixuanClickLister(View view){
        // Goes on only when ClickUtils.isFastClick returns true; otherwise the tap is ignored.
        if (!ClickUtils.isFastClick())
            return;
        showShoppingType();

    }


    /**
     * ******@return*********筛选下单类型
     */
    private ArrayList<HashMap> getOrderTypsData(){
        // Uses the shared MyOrderMainActivity list when it has entries and returns that same
        // object, so the ischecked flags set later are written into it. Otherwise it builds three
        // entries with ids 1 to 3, the values order_type takes.
        if(   MyOrderMainActivity.ORDER_TYPES != null && MyOrderMainActivity.ORDER_TYPES.size() >0)
            return  MyOrderMainActivity.ORDER_TYPES ;
        else
        {
            ArrayList<HashMap> datas = new ArrayList<>() ;
            HashMap  map1 = new HashMap() ;
            map1.put("id", 1) ;
            map1.put("name", "天猫") ;
            HashMap  map2 = new HashMap() ;
            map2.put("id", 2) ;
            map2.put("name", "京东") ;
            HashMap  map3 = new HashMap() ;
            map3.put("id", 3) ;
            map3.put("name", "拼多多") ;
            datas.add(map1) ;
            datas.add(map2) ;
            datas.add(map3) ;
            return  datas ;
        }
    }

    /**
     * **********展示下单平台****************
     */
    private void showShoppingType() {
        // The first call builds the popup content, the adapter and the click handler; later calls
        // reuse them and only create a new PopupWindow.
        if (shopTypeView == null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout orderView = (LinearLayout) shopTypeView.findViewById(R.id.order_layout);
            RecyclerView shop_type_gridView = (RecyclerView) shopTypeView.findViewById(R.id.oredtype_listview);
            shop_type_gridView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            final ArrayList<HashMap>  data  = getOrderTypsData() ;
            adapter = new OrderTypeAdapter(getContext(), data);
            shop_type_gridView.setAdapter(adapter);
            adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
                @Override
                public void onItemsClick(int position, int order_type, TextView textView) {
                    // Exactly one entry, the clicked one, gets ischecked 1. For position 1 in a
                    // three-entry list the flags become 0, 1, 0.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position)
                            data.get(i).put("ischecked", 1);
                        else
                            data.get(i).put("ischecked", 0);
                    }
                    textView.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    popupWindow.dismiss();
                    // The chosen platform is stored in this fragment's field and, as a string, in
                    // the static MyOrderMainActivity.ORDER_TYPE_INTO.
                    MyOrderFragment .this.order_type = order_type ;
                    MyOrderMainActivity. ORDER_TYPE_INTO = String.valueOf(order_type) ;
                    Log.i("AAAAC",(((OrderListFragment)fragmentList.get(currutPage))).order_status);
                    // Calls initData on every tab, not only the visible one, and passes the newly
                    // chosen platform to each.
                    for(int i = 0 ; i < fragmentList.size() ; i++) {
                        (( OrderListFragment) fragmentList.get(i)).initData(1, "", MyOrderFragment .this.order_type, true);
                    }
                    // Redraws the rows so they show the updated ischecked flags.
                    adapter.notifyDataSetChanged();

                }
            });
        }
        // Measuring with 0 (unspecified) specs gives the content's natural size, which then sets
        // the popup's width and height.
        shopTypeView.measure(0,0) ;
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // Because the popup is focusable and outside-touchable, a tap outside it or the back key
        // closes it. It is shown anchored below the filter row.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(shaixuan_layout);
    }
}
