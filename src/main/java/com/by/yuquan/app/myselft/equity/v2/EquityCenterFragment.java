/*
 * Shows a membership-level screen: user profile and growth progress, a list of level benefits, an
 * upgrade panel, and an optional tabbed list of goods. Server calls to EquityCenterService report
 * back through one Handler, keyed by message codes 1 to 5, so every view update runs on the thread
 * that created it in onViewCreated. Setup order is handler, then views, then the upgrade child
 * fragment. Each onResume asks for user data (code 1), which may in turn ask for goods categories
 * (code 2). The level button sends an upgrade request that resolves to code 3, 4 or 5; growth
 * fields and hasListView are shared between these paths.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.EquityUpLevelDialog;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.service.EquityCenterService;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

public class EquityCenterFragment extends BaseFragment {
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * True once a goods pager has been built (from categories or from a single configured id);
     * while false, the app bar offset listener stops the header from collapsing further than the
     * screen needs.
     */
    private boolean hasListView = false;
    @BindView(R.id.equitycentertop_layout)
    RelativeLayout equitycentertop_layout;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton floatingactionbutton;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.equity_goodlist_tablayout)
    SlidingTabLayout smartTabLayoutRecyclerView;
    @BindView(R.id.equity_pager)
    ViewPager equity_pager;
    @BindView(R.id.user_logo)
    RoundImageView user_logo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.level_btn)
    TextView level_btn;
    @BindView(R.id.iv_leve_img)
    ImageView iv_leve_img;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.uplevel_des)
    TextView uplevel_des;
    @BindView(R.id.equity_coordinatorlayout)
    CoordinatorLayout coordinatorLayout;//商品列表容器；

    @BindView(R.id.level_btn_layout)
    LinearLayout level_btn_layout;
    @BindView(R.id.growup_layout)
    LinearLayout growup_layout;//成长值布局
    @BindView(R.id.goodlist_title_layout)
    LinearLayout goodlist_title_layout;//商品标题布局

    @BindView(R.id.user_growup_progressbar)
    ProgressBar user_growup_progressbar;//成长值
    @BindView(R.id.user_growup_value)
    TextView user_growup_value;//成长值数字显示


    private static final String TAG = "EquityCenterFragment";
    /**
     * Upgrade panel child fragment, either PayUpLevelFragment or UpLevelFragment, picked in
     * initFragmetnContent; later code dispatches to it with instanceof checks.
     */
    private BaseFragment baseFragment = null;
    /**
     * Created in initHandler on the thread running onViewCreated; every service callback and the
     * award callback post to it, so views are only touched from that thread.
     */
    private Handler handler;
    /**
     * Filled from the server's userInfo in initUserInfoView; the award callback reads them to
     * rebuild the growth text without changing them.
     */
    Double growth_count = 0.0, growth_value = 0.0;
    /**
     * Label in front of the growth numbers; replaced by config "growth_title" when message 1
     * arrives.
     */
    String growth_title = "成长值";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so no layout params are taken from the container; mView and
        // unbinder are fields declared in a superclass.
        mView = inflater.inflate(R.layout.equitycenterfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before the award callback or any service reply can post to it,
        // and initView must look up equityContentFragment before message 1 uses it.
        initHandler();
        initView();
        initFragmetnContent();

    }

    private void initFragmetnContent() {
        // With no stored equity type the pay-upgrade panel is used and the growth and description
        // views keep their layout defaults.
        if (AppApplication.USER_EQUITY_TYPE != null) {
            int type = 1;
            try {
                // The value is parsed from its string form: "2" gives 2, while a missing key
                // ("null") or "2.0" throws and leaves the default 1.
                type = Integer.valueOf(String.valueOf(AppApplication.USER_EQUITY_TYPE.get("type")));
            } catch (Exception e) {

            }
            // Any type except 2 gets the pay-upgrade panel with the growth bar hidden; type 2 gets
            // the growth-based panel with the growth bar shown.
            if (2 != type) {
                baseFragment = new PayUpLevelFragment();
                growup_layout.setVisibility(View.GONE);
                uplevel_des.setVisibility(View.VISIBLE);
            } else if (2 == type) {
                growup_layout.setVisibility(View.VISIBLE);
                uplevel_des.setVisibility(View.GONE);
                baseFragment = new UpLevelFragment();
                ((UpLevelFragment) baseFragment).setAwardlister(new UpLevelFragment.OnGetTaskAwardLister() {
                    @Override
                    public void awardCallBack(final int growup_countAward) {
                        // Posted to the handler so the TextView is changed on the handler's
                        // thread, whatever thread the award arrives on.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: growth_value 40, award 10, growth_count 100 gives
                                // "成长值：50/100". The stored growth_value stays 40, so a second
                                // award of 10 shows 50 again, not 60.
                                user_growup_value.setText(growth_title + "：" + (growth_value.intValue() + growup_countAward) + "/" + growth_count.intValue());
                            }
                        });

                    }
                });
            }
        } else {
            baseFragment = new PayUpLevelFragment();

        }
        // commit() is asynchronous, so the child fragment's views are not ready as soon as this
        // returns.
        getChildFragmentManager().beginTransaction().add(R.id.uplevelfragment, baseFragment).commit();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Codes: 1 user and config data, 2 goods categories, 3 upgrade result data, 4
                // upgrade refused with message and optional link, 5 upgrade failed.
                int what = msg.what;
                switch (what) {
                    case 1: {
                        // Each section below has its own try, so a missing or mistyped part of the
                        // reply only skips that section.
                        HashMap data = (HashMap) msg.obj;//全部数据；
                        if (data != null) {
                            //list 权益内容列表，config 配置信息，default 默认升级信息，userInfo 用户信息；
                            try {//权益数据
                                ArrayList equityList = (ArrayList) data.get("list");
                                initEquityContentView(equityList);
                            } catch (Exception e) {

                            }
                            try {//配置信息
                                HashMap config = (HashMap) data.get("config");
                                // String.valueOf turns a missing key into the text "null", which
                                // is why the checks below compare against "null".
                                String levelUpTips = String.valueOf(config.get("levelUpTips"));
                                growth_title = String.valueOf(config.get("growth_title"));
                                String diyMorePageUrl = String.valueOf(config.get("diyMorePageUrl"));
                                String morePageRadio = String.valueOf(config.get("morePageRadio"));
                                // Also accepts "2.0" because a numeric 2 may arrive as a double
                                // and print that way.
                                if ("2".equals(morePageRadio) || "2.0".equals(morePageRadio)) {
                                    if (equityContentFragment != null) {
                                        equityContentFragment.setMoreEquityVisibility(View.GONE);//隐藏更换权益按钮；
                                    }

                                } else {
                                    if (equityContentFragment != null) {
                                        equityContentFragment.setMoreEquityVisibility(View.VISIBLE);
                                    }
                                }
                                // The default upgrade info is given the tips and growth title from
                                // config before being handed to whichever upgrade panel is active;
                                // the custom more-page URL is passed on only when this default
                                // block is present.
                                HashMap default_info = (HashMap) data.get("default");
                                if (default_info != null) {
                                    default_info.put("levelUpTips", levelUpTips);
                                    default_info.put("growth_title", growth_title);
                                    if (baseFragment instanceof PayUpLevelFragment) {
                                        ((PayUpLevelFragment) baseFragment).setDefaultData(default_info);
                                    }
                                    if (baseFragment instanceof UpLevelFragment) {
                                        ((UpLevelFragment) baseFragment).setDefaultData(default_info);

                                    }
                                    if (equityContentFragment != null) {
                                        equityContentFragment.setDiyMorePageUrl(diyMorePageUrl);
                                    }


                                }

                            } catch (Exception e) {

                            }

                            try {//用户信息
                                HashMap userInfo = (HashMap) data.get("userInfo");
                                initUserInfoView(userInfo);

                            } catch (Exception e) {

                            }

                            //更多精选商品内容信息
                            try {
                                HashMap config = (HashMap) data.get("config");
                                if (null != config) {
                                    // "0" hides the goods area, "1" fetches categories (answered
                                    // by message 2), and any other value is used directly as one
                                    // category id, e.g. "37" builds one GiftListFragment for id
                                    // "37" with an empty title, showing the title bar but not the
                                    // tab strip.
                                    String selectedGoodChoice = String.valueOf(config.get("selectedGoodChoice"));
                                    if ("0".equals(selectedGoodChoice)) {//不支持自定义商品，直接隐藏商品栏目
                                        setShowGoodsTab(View.GONE, View.GONE);
                                    } else if ("1".equals(selectedGoodChoice)) {//支持自定义商品，开始请求数据；
                                        //------------商品列表第一层
                                        initClassifyData();
                                        // Shown before the category reply arrives; message 2 then
                                        // shows or hides both parts depending on what it receives.
                                        setShowGoodsTab(View.VISIBLE, View.VISIBLE);
                                    } else {//自定义列表，开始配置页面；
                                        hasListView = true;
                                        ArrayList<HashMap> classify = new ArrayList<HashMap>();
                                        HashMap<String, String> classify_data = new HashMap<>();
                                        classify_data.put("id", selectedGoodChoice);
                                        classify_data.put("title", "");
                                        classify.add(classify_data);
                                        initClassityView(classify, true);
                                        setShowGoodsTab(View.GONE, View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the goods config hides both the tab
                                // strip and the goods title.
                                setShowGoodsTab(View.GONE, View.GONE);
                            }
                        }
                    }
                    break;
                    case 2: {
                        //-----------------分类显示；
                        ArrayList<HashMap> classify = new ArrayList<HashMap>();
                        try {
                            // A non-list obj throws and leaves the empty list; a null obj makes
                            // classify null; both end in the hidden branch below.
                            classify = (ArrayList) msg.obj;
                        } catch (Exception e) {
                        }

                        // Shows the area before building pages, so initClassityView can still hide
                        // the tab strip when there is only one category.
                        if (classify != null && classify.size() > 0) {
                            setShowGoodsTab(View.VISIBLE, View.VISIBLE);
                            initClassityView(classify, false);
                            hasListView = true;
                        } else {
                            setShowGoodsTab(View.GONE, View.GONE);
                            hasListView = false;
                        }

                    }
                    break;
                    case 3: {
                        HashMap upLeveldata = (HashMap) msg.obj;
                        // A missing url becomes "null": then the upgrade dialog is shown and data
                        // reloaded, otherwise the url is opened in a web page instead.
                        String detailUrl = String.valueOf(upLeveldata.get("url"));
                        if (TextUtils.isEmpty(detailUrl) || "null".equals(detailUrl)) {
                            EquityUpLevelDialog dialog = new EquityUpLevelDialog(getContext(), R.style.dialog, upLeveldata);
                            dialog.show();
                            // Requests user data again so the header shows the new level.
                            refreshView();//升级完成重新刷新数据；
                        } else {
                            Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                            intent.putExtra("url", detailUrl);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 4: {
                        HashMap errorMap = (HashMap) msg.obj;
                        if (errorMap != null) {
                            String error_msg = String.valueOf(errorMap.get("msg"));
                            ToastUtils.showCenter(getContext(), error_msg);
                            // The link is optional; the toast is shown either way and the page
                            // opens only for a real url.
                            String error_url = String.valueOf(errorMap.get("url"));
                            if (!TextUtils.isEmpty(error_url) && !"null".equals(error_url)) {
                                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                                intent.putExtra("url", error_url);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                    case 5: {
                        // sendEmptyMessage leaves obj null, which prints as "null" and falls back
                        // to the generic failure text.
                        String error_msg = String.valueOf(msg.obj);
                        if (TextUtils.isEmpty(error_msg) || "null".equals(error_msg)) {
                            ToastUtils.showCenter(getContext(), "升级失败，请检查网络或稍后再试...");
                        } else {
                            ToastUtils.showCenter(getContext(), error_msg);
                        }
                    }
                    break;
                }
                // Returning false lets Handler also run its own handleMessage after this callback.
                return false;
            }
        });

    }

    private void initView() {
        setTitleName("会员中心");
        setTitleColor("#FFFFFF");
        // The content fragment is declared in the layout and found by id; message 1 guards several
        // uses of it with null checks.
        equityContentFragment = (EquityContentFragment) getChildFragmentManager().findFragmentById(R.id.equitycontentfragment);
        if (titlebar_layout != null) {
            titlebar_layout.setBackgroundColor(ColorUtil.formtColor("#282828"));
            // The title bar is shown only when this fragment is hosted by EquityCenterActivity.
            if (getActivity() instanceof EquityCenterActivity) {
                titlebar_layout.setVisibility(View.VISIBLE);
            } else {
                titlebar_layout.setVisibility(View.GONE);
            }


        }

        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                try {
                    // Pulling to refresh only clears the refresh indicator; data is reloaded on
                    // resume and after an upgrade.
                    reload();
                } catch (Exception e) {
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header is fully expanded and negative as it collapses,
                // so pull-to-refresh works only at the top and does not fight list scrolling.
                if (verticalOffset >= 0) {
                    if (swiperefreshlayout != null)
                        swiperefreshlayout.setEnabled(true);
                } else {
                    if (swiperefreshlayout != null)
                        swiperefreshlayout.setEnabled(false);
                }
                // Fully collapsed header gives the tab strip dark colours; any other position
                // gives the light scheme.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    smartTabLayoutRecyclerView.setBackgroundColor(ColorUtil.formtColor("#ff282828"));
                    smartTabLayoutRecyclerView.setIndicatorColor(ColorUtil.formtColor("#FFFFFFFF"));
                    smartTabLayoutRecyclerView.setTextSelectColor(ColorUtil.formtColor("#FFFFFFFF"));
                    smartTabLayoutRecyclerView.setTextUnselectColor(ColorUtil.formtColor("#80FFFFFF"));
                } else {
                    smartTabLayoutRecyclerView.setBackgroundColor(ColorUtil.formtColor("#FFFFFFFF"));
                    smartTabLayoutRecyclerView.setIndicatorColor(ColorUtil.formtColor("#D92121"));
                    smartTabLayoutRecyclerView.setTextSelectColor(ColorUtil.formtColor("#D92121"));
                    smartTabLayoutRecyclerView.setTextUnselectColor(ColorUtil.formtColor("#333333"));
                }
                // The go-to-top button appears only after more than 3000 px of header scroll.
                if (Math.abs(verticalOffset) > 3000) {
                    floatingactionbutton.setVisibility(View.VISIBLE);
                } else {

                    floatingactionbutton.setVisibility(View.GONE);
                }

                // Without a goods list, the header may collapse only by the amount it overflows
                // the screen minus a 60dp title bar. Example: bar 2400 px, screen 1920 px, 60dp =
                // 180 px, so size 1740 and offset 660; once scrolled 660 px or more the bar is
                // pinned at -660. A bar that fits is held at 0.
                if (!hasListView) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior aBehavior = (AppBarLayout.Behavior) behavior;
                        float appBarLayoutHeight = (float) appbarlayout.getHeight();//当前appbarlayout高度
                        int titleBarHeight = ScreenTools.instance(getContext()).dip2px(60);
                        float size = (float) ScreenTools.instance(getContext()).getScreenHeight() - titleBarHeight;
                        if (appBarLayoutHeight > size) {
                            // 0dp converts to 0 px, so this adds nothing to the pinned offset.
                            int dis = ScreenTools.instance(getContext()).dip2px(0);
                            int offset = (int) (appBarLayoutHeight - size);
                            if (offset <= Math.abs(verticalOffset)) {
                                aBehavior.setTopAndBottomOffset(-offset - dis);
                            }
                        } else {
                            aBehavior.setTopAndBottomOffset(0);
                        }
                    }
                }

            }
        });

    }

    /**
     * First argument sets the tab strip, second the goods title bar; e.g. (GONE, VISIBLE) shows a
     * title over a single untabbed list.
     */
    private void setShowGoodsTab(int goodlist_container, int barVisible) {
        smartTabLayoutRecyclerView.setVisibility(goodlist_container);//商品显示容器
        goodlist_title_layout.setVisibility(barVisible);//商品标题
    }

    private void initUserInfoView(HashMap userInfoMap) {
        //用户头像
        String avatar = String.valueOf(userInfoMap.get("avatar"));
        //用户昵称
        String nickname = String.valueOf(userInfoMap.get("nickname"));
        //等级名称
        String lvTitle = String.valueOf(userInfoMap.get("lvTitle"));
        //等级id
        String lv = String.valueOf(userInfoMap.get("lv"));
        //下级等级id
        String nextid = String.valueOf(userInfoMap.get("nextid"));
        //下一等级
        String nextname = String.valueOf(userInfoMap.get("nextname"));
        //成长值
        String growth_value_string = String.valueOf(userInfoMap.get("growth_value"));
        // Double.valueOf throws on a missing value ("null"); the exception ends this method and is
        // caught by message 1's try, so the header keeps its old contents.
        growth_value = Double.valueOf(growth_value_string);
        //总成长值
        String growth_count_string = String.valueOf(userInfoMap.get("growth_count"));
        growth_count = Double.valueOf(growth_count_string);
        //按钮名称
        String button = String.valueOf(userInfoMap.get("button"));
        //等级图标
        String thumb = String.valueOf(userInfoMap.get("thumb"));
        //等级说明
        String subTitleText = String.valueOf(userInfoMap.get("subTitleText"));

        // A zero total would give a max of 0, so the bar is shown full with max 1 and progress 1
        // instead.
        if (growth_count == 0) {
            user_growup_progressbar.setMax(1);
            user_growup_progressbar.setProgress(1);
        } else {
            // Both values are scaled by 100 to keep two decimals: 12.5 of 50 becomes progress 1250
            // of 5000.
            user_growup_progressbar.setMax((int) (100 * growth_count));
            user_growup_progressbar.setProgress((int) (growth_value * 100));
        }

        // Shows the integer part of the growth value and the total exactly as the server sent it.
        user_growup_value.setText(growth_title + "：" + growth_value.intValue() + "/" + userInfoMap.get("growth_count"));
        Glide.with(getContext()).load(avatar).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);
        userName.setText(Html.fromHtml(nickname));
        Glide.with(getContext()).load(thumb).error(R.mipmap.level_default).fallback(R.mipmap.level_default).into(iv_leve_img);
        tv_level.setText(lvTitle);
        uplevel_des.setText(subTitleText);

        level_btn.setText(button);
        // Hides the level button when it has no label; nothing in this code makes it visible
        // again.
        if (TextUtils.isEmpty(button) || "null".equals(button)) {
            level_btn_layout.setVisibility(View.GONE);
        }
        // The benefits title names the next level when there is one, otherwise the current level.
        if (TextUtils.isEmpty(nextname) || "null".equals(nextname)) {
            equityContentFragment.setEquityTitle(lvTitle);
        } else {
            equityContentFragment.setEquityTitle(nextname);
        }


    }

    EquityContentFragment equityContentFragment;

    private void initEquityContentView(ArrayList equityList) {
        // Passes the raw benefits list to the content fragment, which builds its own views from
        // it.
        equityContentFragment.updataView(equityList);
    }

    //返回顶部
    @Override
    public void scroLlToTop() {
        // The parent scrolls first, then the visible goods page, then the header is moved so the
        // top layout is back in view.
        super.scroLlToTop();
        //---------------------更多精选商品部分
        try {
            if (equity_pager != null) {
                int currentViewPageItem = equity_pager.getCurrentItem();
                // With no pages, get throws and the catch skips this step.
                fragmentList.get(currentViewPageItem).scroLlToTop();
            }
        } catch (Exception e) {

        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Offset set to minus the top layout's Y, which moves the header back to where that layout
        // starts.
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) (-equitycentertop_layout.getY()));
        }
    }

    /**
     * Parallel lists of pages and tab titles shared with viewPagerAdapter; they are cleared and
     * refilled in place so the adapter keeps seeing the same lists.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    private void initClassityView(ArrayList<HashMap> classify, boolean hasData) {
        // A null or empty list keeps the current pages and titles.
        if (classify != null && classify.size() > 0) {
            fragmentList.clear();
            list_Title.clear();
            for (int i = 0; i < classify.size(); i++) {
                HashMap hashMap = classify.get(i);
                String id = String.valueOf(hashMap.get("id"));
                String title = String.valueOf(hashMap.get("title"));
                // Each category id gets one GiftListFragment; hasData is true only for the single
                // configured-id case from message 1.
                fragmentList.add(new GiftListFragment(hasData, id));
                list_Title.add(title);
            }
        }
        // With zero or one title the tab strip is hidden, as a single category needs no tabs.
        if (list_Title.size() == 1 || list_Title.size() == 0) {//只有一个分类的时候不显示分类
            smartTabLayoutRecyclerView.setVisibility(View.GONE);
        }
        // The adapter is built and tied to the tab strip once; later calls only tell it the shared
        // lists changed.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title);
            equity_pager.setAdapter(viewPagerAdapter);
            smartTabLayoutRecyclerView.setViewPager(equity_pager);
        } else {
            viewPagerAdapter.notifyDataSetChanged();
        }

    }

    private void initClassifyData() {

        // On success the "data" part is posted as message 2; a failed request is ignored and the
        // goods area stays as message 1 left it.
        EquityCenterService.getInstance(getContext()).getClassityData(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                if (data != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = data.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap data) {

            }
        });
    }

    private void initUserData() {

        // On success the "data" part is posted as message 1; a failed request leaves the screen
        // unchanged.
        EquityCenterService.getInstance(getContext()).getEquityUserInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                if (data != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = data.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap data) {

            }
        });
    }


    @OnClick(R.id.level_btn)
    public void onViewClick(View view) {
        // A non-empty "data" map becomes message 3; an empty or missing one makes "info" plus the
        // server "msg" into message 4; any exception, such as a missing "info" map, or a null
        // reply becomes message 5.
        EquityCenterService.getInstance(getContext()).updateEquityLevel(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                if (data != null) {
                    Message msg = new Message();
                    try {
                        HashMap upLeveldata = (HashMap) data.get("data");
                        if (upLeveldata != null && upLeveldata.size() > 0) {
                            msg.what = 3;
                            msg.obj = upLeveldata;
                        } else {
                            HashMap upLeveldata_debug = (HashMap) data.get("info");
                            upLeveldata_debug.put("msg", String.valueOf(data.get("msg")));
                            msg.what = 4;
                            msg.obj = upLeveldata_debug;
                        }
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(5);//升级失败；
                    }

                } else {
                    //升级失败；
                    handler.sendEmptyMessage(5);//升级失败；
                }
            }

            @Override
            public void fail(HashMap data) {
                //升级失败；
                Message msg = new Message();
                // obj is set only for a real server message; otherwise it stays null and message 5
                // shows the generic failure text.
                if (data != null) {
                    String err = String.valueOf(data.get("msg"));
                    if (!TextUtils.isEmpty(err) && !"null".equals(err)) {
                        msg.obj = err;
                    }

                }
                msg.what = 5;
                handler.sendMessage(msg);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first show, so the data is requested from here
        // rather than in onViewCreated.
        refreshView();
        Log.i(TAG, "刷新数据");
    }

    /**
     * Asks for user data again and tells the active upgrade panel to refresh itself.
     */
    private void refreshView() {
        initUserData();
        if (baseFragment != null) {
            if (baseFragment instanceof PayUpLevelFragment) {
                ((PayUpLevelFragment) baseFragment).refreshView();
            }
            if (baseFragment instanceof UpLevelFragment) {
                ((UpLevelFragment) baseFragment).refreshView();
            }
        }
    }

    private void reload() {
        try {
            // Only stops the refresh indicator.
            swiperefreshlayout.setRefreshing(false);
        } catch (Exception e) {
        }

    }

    @OnClick(R.id.gotoTop_btn)
    public void gotoViewTop(View view) {
        // Same scroll as the parent's go-to-top, including the goods page and header.
        scroLlToTop();

    }

}
