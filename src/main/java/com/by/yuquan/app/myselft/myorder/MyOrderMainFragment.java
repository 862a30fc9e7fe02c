/*
 * Hosts two tabs, the user's own orders (MyOrderFragment) and team orders (MyTeamOrderFragment),
 * along with controls that act on whichever tab is showing. initViewPager creates both child
 * fragments and binds them to the pager and tab layout, and dealData then sets today's date and
 * builds a date picker. A picked date is formatted as year-month-day and passed to the current
 * tab's searchFromTime. The search button opens SeachOrderActivity with a type extra chosen by the
 * current tab, and the picker is released in onDestroy.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MyOrderMainFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.myorder_top_tablayout)
    public SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    public ViewPager myorder_top_viewpager;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;

    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();
    /**
     * Direct references to the two pages, so the date callback can route searches without going
     * through the adapter.
     */
    private MyOrderFragment myOrderFragment;
    private MyTeamOrderFragment myTeamOrderFragment;
    public int order_type = 1;
    private View.OnClickListener onClickListener;
    private View shopTypeView;
    private PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        dealData();
    }

    private void initView() {
        titleBar_back.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the back button's space in the title bar.
        if (getActivity() instanceof MainTabAcitivity)//主页面
            titleBar_back.setVisibility(View.INVISIBLE);
        initViewPager();
    }

    private void dealData() {
        // Starts as today's date, so the picker opens on today until a date is chosen.
        dateResult = DateFormatUtils.long2Str(System.currentTimeMillis(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        initDatePicker();
    }

    @BindView(R.id.selectDate_layout)
    public LinearLayout selectDate_layout;
    @BindView(R.id.selectDate)
    public CalendarView selectDate;

    //设置自定义时间
    private String dateResult = "";
    /**
     * Bounds of the picker's selectable range, set in initDatePicker: from a fixed start up to the
     * moment the picker is built.
     */
    private long beginTimestamp;
    private long endTimestamp;
    private CustomDatePicker mDatePicker;
    private int year;
    private int month;
    private int day;

    private void initDatePicker() {
        beginTimestamp = DateFormatUtils.str2Long("2009-05-01", true);
        endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                dateResult = DateFormatUtils.long2Str(timestamp, true);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so
                // month index 2 and day 5 produce "-3-5".
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Tab 0 is the personal list; any other index goes to the team page.
                if (myorder_top_viewpager.getCurrentItem() == 0)
                    myOrderFragment.searchFromTime(year + "-" + month + "-" + day);
                else
                    myTeamOrderFragment.searchFromTime(year + "-" + month + "-" + day);
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 显示日
        mDatePicker.setCanShowDay(true);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        myOrderFragment = new MyOrderFragment();
        myTeamOrderFragment = new MyTeamOrderFragment();
        // Pages are added in tab order, so indexes 0 and 1 match the checks in the date callback
        // and the search button.
        fragmentList.add(myOrderFragment);
        fragmentList.add(myTeamOrderFragment);
        list_Title.add("我的订单");
        list_Title.add("团队订单");
        myorder_top_viewpager.setOffscreenPageLimit(0);
        myorder_top_viewpager.setAdapter(
                new ViewPagerAdapter(
                        getChildFragmentManager(),
                        getContext(),
                        fragmentList,
                        list_Title));
        //将tabLayout加载到viewpage
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
    }

    /**
     * 搜索订单
     */
    @OnClick({R.id.btn_seach_order})
    public void onSeachOrderClick() {
        if (!ClickUtils.isFastClick())
            return;

        // Only index 1 sends type 2; every other index, including 0, sends type 1.
        int index = myorder_top_viewpager.getCurrentItem();
        Intent intent = new Intent(getContext(), SeachOrderActivity.class);
        if (index == 1)//团队订单
        {

            intent.putExtra("type", 2);//1:个人订单，2：团队订单
        } else
            intent.putExtra("type", 1);//1:个人订单，2：团队订单

        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titleBar_back) {
            // Back closes the hosting activity; the button is hidden when that activity is
            // MainTabAcitivity.
            getActivity().finish();
        }
    }

    @OnClick(R.id.selectDate)
    public void selectDate() {
        if (!ClickUtils.isFastClick())
            return;
        // Opens preset to dateResult, which holds today or the last picked date.
        mDatePicker.show(dateResult);
    }

    @Override
    public void onDestroy() {
        // mDatePicker is null only if onViewCreated never ran. It is released before the
        // fragment's own teardown.
        if (mDatePicker != null)
            mDatePicker.onDestroy();
        super.onDestroy();
    }
}
