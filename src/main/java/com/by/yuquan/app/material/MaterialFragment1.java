/*
 * Builds the material screen: a banner at the top and a tab strip over a pager whose pages come
 * from a category configuration. initConfig takes that configuration from
 * AppApplication.MATERIAL_TOP_DATA, or else from the local cache and then the network, and hands
 * it to the handler. Message 0 renders it through initDataView and initViewPager; message 400
 * swaps the content for the load-failure view, whose reload button runs initConfig again. An
 * offset listener on the app bar adjusts the root padding and tells the current page whether the
 * bar is expanded or collapsed. fragmentList is shared between the pager setup and that listener.
 */
package com.by.yuquan.app.material;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayoutWithNoPreLoad;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.webview.AutoWebViewFragment1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class: 素材页面
 */
public class MaterialFragment1 extends BaseFragment {

    //---------------------------标题栏--------------------------
    @BindView(R.id.titleBarLayout)
    public AppBarLayout titleBarLayout;

    // --------------------------内容相关-----------------------------
    @BindView(R.id.material_mynestedscrollchild)
    public LinearLayout material_mynestedscrollchild;
    @BindView(R.id.material_tablayout)
    public SlidingTabLayoutWithNoPreLoad material_tablayout;
    @BindView(R.id.material_viewpager)
    public NoPreloadViewPager material_viewpager;

    // ---------------------------公共标题栏--------------------------
    @BindView(R.id.super_top_bg)
    public BannerView super_top_bg;
     // broad内容

    // -------------------------------其他--------------------------------
    private LoadViewFailFragment loadViewFailFragment;
    /**
     * Created in initHanlder; initConfig and its network callback post to it, so it must exist
     * before initConfig runs.
     */
    public Handler handler;

    /**
     * Replaced by a new list on each initViewPager call; the offset listener indexes it with the
     * pager's current item, so its order must match the tabs.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>(); // tablayout中title

    /**
     * Set in onActivityCreated so that the first offset callback zeroes the root padding whatever
     * the computed value; the callback then clears it.
     */
    private boolean isfrist = false;


    /**
     * True once cached configuration has been posted; it then blocks both the rendering of the
     * network result and the failure view, so cached content stays on screen in this pass.
     */
    private boolean materialconfig_cache=false;
    //-------------------------------------------------------------------------------------------------------
    //------------------------------------------生命周期初始化----------------------------------------------------
    //-------------------------------------------------------------------------------------------------------
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied; mView
        // and unbinder are inherited fields.
        mView = inflater.inflate(R.layout.materialfragment_layout1, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: isfrist is set before the offset listener is added, and the handler
        // is created before initConfig posts to it.
        isfrist = true;
        initView(); // 锚定要获取的页面
        initHanlder();
        initConfig();  // 请求数据
        setTitlebarLister();
    }

    // -------------------------用于绑定一些界面View--------------------------
    private void initView(){
        try {
            // The failure view is a child fragment declared in the layout; if it is not found, no
            // reload handler is installed, and any exception in this block is swallowed.
            loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
            if (loadViewFailFragment != null) {
                loadViewFailFragment.setTitleBarVisibility(View.GONE);
                loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored unless ClickUtils.isFastClick() returns true.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Without a network, the failure view stays up and only a toast is shown;
                        // otherwise the content views come back before the config is requested
                        // again.
                        if (!NetworkUtils.isNetWorkAvailable(getContext())) {
                            ToastUtils.showCenter(getContext(), "网络异常，请检查网络连接");
                        } else {
                            titleBarLayout.setVisibility(View.VISIBLE);
                            material_mynestedscrollchild.setVisibility(View.VISIBLE);
                            loadViewFailFragment.setVisibility(View.GONE); // 隐藏loadview
                            reload();
                        }
                    }
                });

            }
        }catch (Exception e){}
     }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void reload() {
         initConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //-------------------------------------------------------------------------------------------------------
    //------------------------------------------业务数据处理----------------------------------------------------
    //-------------------------------------------------------------------------------------------------------
    /**
     * 用于handler收集数据
     */
    private void initHanlder(){
        // Callbacks run on the main thread because the handler is built there; the catch blocks
        // swallow errors such as a message whose obj is not a HashMap.
        handler = new Handler(new Handler.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:  // 设置数据
                        try {
                            HashMap msgObj = (HashMap)msg.obj;
                            initDataView(msgObj);
                        }catch (Exception ce){
                        }
                        break;
                    // Hides the title bar and the content, then shows the failure fragment; if
                    // that fragment was not found, the last call throws and is swallowed after the
                    // first two views are already hidden.
                    case 400:  // 页面展示失败，使视图显示错误界面
                        try {
                            titleBarLayout.setVisibility(View.GONE);
                            material_mynestedscrollchild.setVisibility(View.GONE);
                            loadViewFailFragment.setVisibility(View.VISIBLE); // 显示loadview
                        } catch (Exception ce) {
                         }
                        break;
                }
                return false;
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initDataView(HashMap msgObj){
        if(msgObj!=null) {
            ArrayList<HashMap> adList = (ArrayList<HashMap>)  msgObj.get("adList");
            ArrayList<HashMap> goodsData = (ArrayList<HashMap>)  msgObj.get("barrage");
            ArrayList<HashMap> materCate= (ArrayList<HashMap>)  msgObj.get("materCate");


            // ------------------------- Banner条广告事项---------------
            if(adList.size()>0){
                ArrayList<String> imgs = new ArrayList<>();
                for(int i=0;i<adList.size();i++){
                    HashMap imgItem = adList.get(i);
                    imgs.add(String.valueOf(imgItem.get("img_url")));
                }
                BannerModel bannerModel = new BannerModel();
                bannerModel.setStyle("3");
                bannerModel.setAutoTimes(3);// 开启轮播
                bannerModel.setRoundcorners(0); // 不设置圆角。这个是图片本身的大小，ImageView还是需要占满全屏的
                bannerModel.setImgs(imgs);
                try{
                    super_top_bg.updateView(bannerModel); // 更新头部背景
                    super_top_bg.startBanner();
                }catch (Exception e){}
            }else{
                // With an empty adList the banner is hidden, and the padding step further down
                // keeps the content below the status bar.
                super_top_bg.setVisibility(View.GONE); // 隐藏超时自定义配置View
            }

            // ------------------------- Banner条广告事项---------------

            // ---------------------------初始化viewpager------------------
            initViewPager(materCate);

            // Without a banner, the root gets a top padding equal to the status bar height (for
            // example 60 px), so the tabs are not drawn under the status bar.
            if(adList.size()==0){
                int statusBarHeight=ScreenTools.instance(getContext()).getStatusBarHeight();
                mView.setPadding(0, statusBarHeight,0,0);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViewPager(ArrayList<HashMap> materCate){
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>(); // tablayout中title
        for(int i=0;i<materCate.size();i++){
            HashMap catItem = materCate.get(i);
            HashMap dataItem = null;
            try {
                // If data is not a map, the cast fails and the category is handled as a goods
                // category.
                dataItem = (HashMap) catItem.get("data");
            }catch (Exception e){}
            if(dataItem!=null){ // 返回值data有值，则为需要webview显示的
                String url = String.valueOf(dataItem.get("url"));
                list_Title.add(String.valueOf(catItem.get("title")));
                AutoWebViewFragment1 autoWebViewFragment1 = new AutoWebViewFragment1();

                // The page url goes through the host activity's intent, not the fragment itself;
                // every web category writes the same extra, so after the loop it holds the url of
                // the last web category.
                getActivity().getIntent().putExtra("url", url);
                fragmentList.add(autoWebViewFragment1);
            }else{ //正常的粘贴菜单类
                ArrayList<HashMap> sonList  = (ArrayList<HashMap>) catItem.get("sonList");
                // Goods pages receive the pager, the category id and its sonList; setCid takes the
                // pid field, not id.
                DailyGoodsFragment dailyGoodsFragment = new DailyGoodsFragment(material_viewpager,String.valueOf(catItem.get("id")), sonList);
                dailyGoodsFragment.setCid(String.valueOf(catItem.get("pid")));
                fragmentList.add(dailyGoodsFragment);
                list_Title.add(String.valueOf(catItem.get("title"))); // 标题
            }
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getActivity(), fragmentList,list_Title);
        material_viewpager.setAdapter(viewPagerAdapter);

        material_viewpager.setOffscreenPageLimit(-1); //缓存所有的页面，但是加载数据的时候由于NoPreloadViewPager控制仍旧只加载对应的Fragment，只是展示的Fragment不对
        material_tablayout.setViewPager(material_viewpager);  // 添加tablayout
    }

    private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int colors[] = new int[]{pressed, focused, normal, focused, unable, normal};
        int states[][] = new int[][]{
                {android.R.attr.state_selected, android.R.attr.state_selected},
                {android.R.attr.state_selected, android.R.attr.state_selected},
                {android.R.attr.state_selected},
                {android.R.attr.state_selected},
                {android.R.attr.state_selected},
                {}
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initConfig(){
        if(AppApplication.MATERIAL_TOP_DATA!=null){
            initDataView(AppApplication.MATERIAL_TOP_DATA);
        }else {
            // Reset on each call, so that on a reload with no cache the network result can render
            // or the failure view can show.
            materialconfig_cache=false;
            String data = CacheUtils.getInstance().getData(getContext(), "getMaterialConfig");
            if(!TextUtils.isEmpty(data)){
                try {
                    HashMap hashMapData = (HashMap) JsonUtils.stringToJsonObject(data);
                    if (hashMapData != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = hashMapData;
                        // Posted rather than rendered directly, so drawing happens after
                        // initConfig returns.
                        handler.sendMessage(msg);
                        materialconfig_cache=true;
                    }
                } catch (Exception ce) {
                }
            }
            //----------------缓存处理------------
            ConfigService.getInstance(getContext()).getMaterialConfig(new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap returnObj) {
                    try {
                        HashMap objMsg = (HashMap)returnObj.get("data");
                        // When cached data was already shown, the fresh data is only written to
                        // the cache for the next visit, not rendered.
                        if(!materialconfig_cache && objMsg!=null) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = objMsg;
                                handler.sendMessage(msg);
                         }
                        // The cache is written on every success, whether or not this result was
                        // rendered.
                        CacheUtils.getInstance().setData(getContext(), "getMaterialConfig", objMsg);
                    } catch (Exception ce) {
                    }
                }

                @Override
                public void fail(HashMap msg) {
                    // A failure after cached data was shown leaves the cached content on screen.
                    if(!materialconfig_cache) {
                        handler.sendEmptyMessage(400);
                    }
                }
            }, this)); // this 传入当前Fragment生命周期Tag

        }
    }

    // --------------------------子fragment发送事件信息--------------------
    /**
     * 业务：根据显示viewpager来初始化当前Fragment，通过viewpager来处理事件信息。因为fragment为了得到更新头部事件信息
     * 主要由底部fragment发起，这里要处理最顶部View的事件。
     */

    private void setTitlebarLister(){
        // One Message object is reused by every offset callback; only its what field changes, and
        // it is passed to the page directly rather than sent through a handler.
        Message childMsg = new Message();
        titleBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,int verticalOffset) {
                int statusBarHeight=ScreenTools.instance(getContext()).getStatusBarHeight();
                float tablayoutHeight = (float)material_tablayout.getHeight();
                float barHeight = (float)titleBarLayout.getHeight();
                float temppadding = tablayoutHeight-verticalOffset; // verticalOffset是负数，补上这个差值来解决padding问题
                float diffheight = barHeight - statusBarHeight;

                // Worked example with status bar 60, tabs 120 and bar 400: diffheight is 340. At
                // offset -100, temppadding is 220, which is below 340, so the padding is 0. At
                // offset -300, temppadding is 420, giving a top padding of 80.
                if(isfrist || temppadding < diffheight) { // 超出
                    mView.setPadding(0,0,0,0); // 外部填充
                    isfrist = false;
                }else{
                    mView.setPadding(0,Math.abs((int)(temppadding - diffheight)),0,0); // 外部填充
                }

                // An offset of 0 means the app bar is fully expanded; negative values mean it is
                // partly or fully collapsed.
                if(verticalOffset>=0) {
                    // what is 0 when expanded and 1 when collapsed, but in either state a banner
                    // with no images sets it to -1; a goods page receives it through
                    // parentSendEventMessage.
                    childMsg.what = 0;
                    try {
                        // Web pages get nested scrolling turned off while the bar is expanded and
                        // on while it is collapsed; an empty fragmentList makes the lookup throw,
                        // and the exception is swallowed.
                        if (fragmentList.get(material_viewpager.getCurrentItem()) instanceof BaseWebViewFragment1) {
                            ((BaseWebViewFragment1) fragmentList.get(material_viewpager.getCurrentItem())).setNestedScrollingEnabled(false);
                            // 通道用于区分是否消费事件；如果不消费，还有另外一个通道传入判断如何向上或者向下滑动
                        } else {
                            if(super_top_bg.getBannerModel()==null
                                    || super_top_bg.getBannerModel().getImgs().size()==0){ // 没有Banner图片
                                childMsg.what = -1;
                            }
                            ((BaseFragment) fragmentList.get(material_viewpager.getCurrentItem())).parentSendEventMessage(childMsg);
                        }
                    } catch (Exception ce) {
                    }
                }else{
                    childMsg.what = 1;
                    try {
                        if (fragmentList.get(material_viewpager.getCurrentItem()) instanceof BaseWebViewFragment1) {
                            ((BaseWebViewFragment1) fragmentList.get(material_viewpager.getCurrentItem())).setNestedScrollingEnabled(true); // 标志只管是否消费事件
                        } else {
                            if(super_top_bg.getBannerModel()==null
                                    || super_top_bg.getBannerModel().getImgs().size()==0){ // 没有Banner图片
                                childMsg.what = -1;
                            }
                            ((BaseFragment)  fragmentList.get(material_viewpager.getCurrentItem())).parentSendEventMessage(childMsg);
                        }
                    } catch (Exception ce) {
                    }
                }
            }

        });
    }

}
