/*
 * Builds the home screen's top section: a tab strip bound to a horizontally paging RecyclerView of
 * fragments, plus a drop-down grid menu listing the same channels. updateView binds the views,
 * applies colors and an icon from the config map, registers with EventBus and calls initData.
 * initData takes the channel list from the application cache or from GoodService and posts it to
 * the handler, which runs initViewPager to build one leading fragment followed by one search
 * fragment per channel. grideList is shared with the grid adapter, and tab 0 always holds the
 * leading fragment, which both the grid click and the event handler rely on.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.GridViewAdapter;
import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.home.HomeIndex_listFrament;
import com.by.yuquan.app.home.HomeIndex_miaoshaFrament;
import com.by.yuquan.app.home.HomeNolistFrament;
import com.by.yuquan.app.home.search.SearchResultFragment;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("AppCompatCustomView")
public class TopViewPager extends BaseVewLinearlayout implements View.OnClickListener {

   /**
    * Created anew on each updateView around grideList; initViewPager notifies it after appending
    * channels, so it must exist before the channel list arrives.
    */
   public GridViewAdapter gridViewAdapter;
    public  SmartTabLayoutRecyclerView  home_tablayout;
    private BaseFragment baseFragment;
    private RelativeLayout  home_tablayout_layout;
    private LinearLayout home_content_line;

    public  PageRecyclerView home_viewpager;
    /**
     * Raw channel entries backing the grid menu; initViewPager only appends to it, so each list
     * build adds its channels after any entries already present.
     */
    public  ArrayList grideList =new ArrayList();
    /**
     * Pages in tab order: index 0 is the leading fragment chosen in initViewPager, and channel
     * pages follow from index 1.
     */
    private  ArrayList<BaseFragment> fragmentList=new ArrayList<>();
    /**
     * Tab titles parallel to fragmentList; every add to one list is paired with an add to the
     * other, so both keep the same length and order when handed to the adapter.
     */
    private ArrayList<String> list_Title = new ArrayList<>();
    /**
     * Each constructor only inflates the layout; view lookups and data loading wait for
     * updateView, so fields such as home_tablayout stay null until it runs.
     */
    public TopViewPager(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout1, this);
    }

    public TopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout1, this);
    }

    public TopViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout1, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout1, this);
    }

    /**
     * Chooses whose child FragmentManager hosts the pages; it has to be set before the channel
     * list is handled, otherwise initViewPager casts the context to FragmentActivity instead.
     */
    public void setBaseFragment(BaseFragment baseFragment){
        this.baseFragment=baseFragment;
    }

    private android.view.View.OnClickListener clickListener;

    /**
     * Keeps the caller's listener and installs this view itself as the real listener, so taps
     * reach onClick below, which forwards them to the stored one.
     */
    public void setOnClickListener(android.view.View.OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(this);
    }

    /**
     * This is the first place the view fields are assigned, so it must run before anything uses
     * the tab layout or the pager. Each config value goes through String.valueOf, so a missing key
     * is passed on as the text "null" rather than as null.
     */
    @Override
    public void updateView(LinkedTreeMap linked) throws Exception {
        home_tablayout = findViewById(R.id.home_tablayout);
        home_viewpager = findViewById(R.id.home_viewpager);
        home_tablayout_layout =findViewById(R.id.home_tablayout_layout);
        home_content_line =findViewById(R.id.home_content_line);
        LinearLayout home_menu_layout = findViewById(R.id.home_menu_layout);
        ImageView right_menu_image = findViewById(R.id.right_menu_image);
        LinearLayout down_bg = findViewById(R.id.down_bg);

        android.widget.GridView menu_gridview =findViewById(R.id.menu_gridview);
        gridViewAdapter=new  GridViewAdapter(getContext(),grideList);
        menu_gridview.setNumColumns(4);
        LinearLayout menu_layout = findViewById(R.id.menu_layout);
        LinearLayout menu_grid_layout = findViewById(R.id.menu_grid_layout);
        menu_gridview.setAdapter(gridViewAdapter);
        // Each tap on the menu button flips the grid panel between shown and hidden.
        home_menu_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menu_grid_layout.getVisibility() ==View.VISIBLE){
                    menu_grid_layout.setVisibility(GONE);
                }else{
                    menu_grid_layout.setVisibility(VISIBLE);
                }
            }
        });

        // Tapping the area around the grid closes the panel.
        menu_grid_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_grid_layout.setVisibility(GONE);
            }
        });

        // Registering here covers an attach that happened before updateView, when
        // onAttachedToWindow found home_tablayout null and skipped; the isRegistered check is
        // needed because EventBus throws on a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        menu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menu_grid_layout.setVisibility(GONE);
                // Grid position p maps to tab p+1 because tab 0 holds the leading fragment; for
                // example the first channel in the grid (p = 0) selects tab 1.
                home_tablayout.setCurrentItem(position+1);

            }
        });



        String rightPath = String.valueOf(linked.get("rightIcon"));
        // Glide shows the bundled type logo while loading, when the model is null, and when the
        // load fails.
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.mipmap.firstpagectrl_typelogo)
                .fallback(R.mipmap.firstpagectrl_typelogo)
                .error(R.mipmap.firstpagectrl_typelogo);
        Glide.with(getContext())
                .load(rightPath)
                .apply(options2)
                .into(right_menu_image);


        int bgColor = ColorUtil.formtColor(String.valueOf(linked.get("bgColor")));
        int bgColor2 = ColorUtil.formtColor(String.valueOf(linked.get("bgSecondColor")));;
        int titleColor = ColorUtil.formtColor(String.valueOf(linked.get("color")));
        int activeColor = ColorUtil.formtColor(String.valueOf(linked.get("activeColor")));
        // Through createColorStateList, tab text takes activeColor while selected and titleColor
        // otherwise.
        ColorStateList csl = createColorStateList(titleColor,activeColor,activeColor,titleColor);
        home_tablayout.setDefaultTabTextColor(csl);
        home_tablayout.setSelectedIndicatorColors(0);
        home_tablayout.setSelectedIndicatorColors(activeColor);
        // The gradient behind the tab strip runs from bgColor to bgSecondColor.
        int[] colors = new int[]{bgColor,bgColor2};
        home_tablayout_layout.setBackground(BaseCreateViewImp.CreateGradientDrawable(colors));
        // The divider line reuses the unselected title color.
        home_content_line.setBackgroundColor(titleColor);
        // Called last so that gridViewAdapter and home_viewpager are already bound when the
        // handler builds the pages.
        initData();
    }



    /**
     * ColorStateList returns the color of the first state set that the view's state matches. A
     * selected view matches states[0] and gets pressed; an unselected view matches only the empty
     * set at states[5] and gets normal.
     */
    private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_selected, android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_selected, android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_selected};
        states[3] = new int[]{android.R.attr.state_selected};
        states[4] = new int[]{android.R.attr.state_selected};
        states[5] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(home_tablayout != null && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread because it touches views. For what 0, obj is parsed from its string
     * form as an integer color, and a value that does not parse is ignored, leaving the background
     * as it was. For what 11, another visible tab jumps back to tab 0, while tab 0 already showing
     * asks its fragment to scroll to the top. Other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(android.os.Message action) {
        switch (action.what) {
            case 0://背景色更新
                if(home_tablayout_layout !=null){
                    try {
                        int topColor = Integer.valueOf(String.valueOf(action.obj));
                        home_tablayout_layout.setBackgroundColor(topColor);
                    }catch (Exception e){

                    }

                }
                break;
            case 11://首页选中
                if(home_tablayout.getCurrentItem() !=0){
                    home_tablayout.setCurrentItem(0);;
                }else if(!fragmentList.isEmpty()){
                    fragmentList.get(0).scroLlToTop();
                }

                break;
        }
    }

  /**
   * Handler(Callback) binds to the Looper of the thread that constructs this view, so
   * initViewPager runs there even when the GoodService callback arrives on another thread; what 0
   * carries the channel ArrayList.
   */
  private Handler handler =new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
          switch (msg.what){
              case 0:
                  ArrayList arrayList  = (ArrayList) msg.obj;
                  initViewPager(arrayList);
                  break;
          }
          return false;
      }
  });
    /**初始化viewpager*/
    private void initViewPager(ArrayList channelList) {
        // Both lists are replaced rather than cleared, so the adapter built below receives fresh
        // lists.
        fragmentList =new ArrayList();
        list_Title =new ArrayList();
        // Defaults used when no section yields a usable link: id "0" and empty source and seller
        // values.
        String itemId="0";
        String itemSource="";
        String itemSid="";
        // Sections are scanned in order, and the scan stops at the first one that yields a leading
        // fragment: an edit-goods-miaosha section whose params.style is "1", or any
        // edit-goods-list section. A miaosha section with another style, or one whose params fail
        // the cast, is skipped and the scan goes on.
        if(AppApplication.HOMEN_CHILD_CONTENT !=null){
            for (int i = 0; i <AppApplication.HOMEN_CHILD_CONTENT.size() ; i++) {
                LinkedTreeMap data = (LinkedTreeMap) AppApplication.HOMEN_CHILD_CONTENT.get(i);
                String  name =String.valueOf(data.get("name"));
                if("edit-goods-miaosha".equals(name)){
                    try{
                        LinkedTreeMap params = (LinkedTreeMap)data.get("params");
                        if("1".equals(String.valueOf(params.get("style")))){
                            fragmentList.add(new HomeIndex_miaoshaFrament("0",home_viewpager));
                            list_Title.add("精选");
                            break;
                        }
                    }catch (Exception e){

                    }
                }
                if("edit-goods-list".equals(name)){
                    try{
                        LinkedTreeMap params = (LinkedTreeMap)data.get("params");
                        if(params != null){
                            LinkedTreeMap link = (LinkedTreeMap) params.get("link");
                            String url = String.valueOf(link.get("url"));
                            String linkType =String.valueOf(link.get("type")) ;
                            Uri uri = Uri.parse(url);;
                            // Gson reads untyped JSON numbers as Double, so a numeric type 12
                            // arrives as "12.0"; both spellings are accepted. For this link type,
                            // the query parameters type, platform and apiplatform fill itemId,
                            // itemSource and itemSid.
                            if("12".equals(linkType) || "12.0".equals(linkType)){
                                String type = uri.getQueryParameter("type");
                                itemId = type;
                                String apiplatform = uri.getQueryParameter("platform");
                                itemSource = apiplatform;
                                String sellerId = uri.getQueryParameter("apiplatform");
                                itemSid = sellerId;
                            }else{
                                // Otherwise the id is the second underscore-separated piece of the
                                // type parameter: "abc_42" gives itemId "42". Without an
                                // underscore the earlier values stay.
                                try {
                                    String  type = uri.getQueryParameter("type");
                                    if(!TextUtils.isEmpty(type)){
                                        String[] split = type.split("_");
                                        if(split.length>1){
                                            itemId = split[1] ;
                                            itemSource = "";
                                            itemSid ="";
                                        }
                                    }
                                }catch (Exception e){

                                }
                            }

                        }
                    }catch (Exception e){

                    }

                    String title="精选";
                    // getQueryParameter returns null for an absent parameter; that null and the
                    // text "null" both select the constructor that takes no source or seller.
                    if(TextUtils.isEmpty(itemSource) || "null".equals(itemSource)){
                        fragmentList.add(new HomeIndex_listFrament(itemId,home_viewpager,true));
                    }else{
                        fragmentList.add(new HomeIndex_listFrament(itemId,itemSource,itemSid,home_viewpager,true));
                    }
                    list_Title.add(title);
                    break;
                }
            }
        }
        // With no matching section, a placeholder fragment still fills tab 0, keeping the channel
        // pages at indices from 1.
        if(fragmentList.size() == 0){
            fragmentList.add(new HomeNolistFrament());
            list_Title.add("精选");
        }
        Log.i("FFF", "-----3-----" +channelList.size());
        // Each channel becomes a SearchResultFragment keyed by from_cid and titled by title. The
        // same handling is repeated for HashMap entries and for LinkedTreeMap entries from Gson,
        // and an entry of any other type gets no tab. An exception in one entry is logged and the
        // loop moves on.
        for(int i = 0; i<channelList.size();i++){
            try{
                if(channelList.get(i) instanceof HashMap){
                    HashMap maiCategoryBean = (HashMap) channelList.get(i);
                    SearchResultFragment searchResultFragment = new SearchResultFragment(String.valueOf(maiCategoryBean.get("from_cid")), false);
                    searchResultFragment.setShowYongjin(true);
                    searchResultFragment.setShowPaixu(false);
                    fragmentList.add(searchResultFragment);
                    list_Title.add(String.valueOf(maiCategoryBean.get("title")));
                }
                if(channelList.get(i) instanceof LinkedTreeMap) {
                    LinkedTreeMap maiCategoryBean = (LinkedTreeMap) channelList.get(i);
                    SearchResultFragment searchResultFragment = new SearchResultFragment(String.valueOf(maiCategoryBean.get("from_cid")), false);
                    searchResultFragment.setShowYongjin(true);
                    searchResultFragment.setShowPaixu(false);
                    fragmentList.add(searchResultFragment);
                    list_Title.add(String.valueOf(maiCategoryBean.get("title")));
                }
            }catch (Exception e){
                Log.i("FFF","-----aaa-----" + e.getMessage());
            }

        }
        Log.i("FFF","----4------" + list_Title.size());
        // The grid receives every channel entry, including any that the loop above gave no tab.
        grideList.addAll(channelList);
        gridViewAdapter.notifyDataSetChanged();
        // The overrides only call super, so this behaves as a plain horizontal
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void stopIgnoringView(@NonNull View view) {
                super.stopIgnoringView(view);
            }

            @Override
            public void ignoreView(@NonNull View view) {
                super.ignoreView(view);
            }
        };;
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(4);
        home_viewpager.setLayoutManager(linearLayoutManager);
        PageRecyclerViewAdapter adapter ;
        // Pages are hosted by baseFragment's child manager when it is set; otherwise the context
        // has to be a FragmentActivity, or the cast throws ClassCastException.
        if(baseFragment !=null){
            adapter =new PageRecyclerViewAdapter(baseFragment.getChildFragmentManager(),getContext(),fragmentList,list_Title);
        }else{

            adapter =new PageRecyclerViewAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),getContext(),fragmentList,list_Title);
        }
        if(home_viewpager !=null){
            home_viewpager.setAdapter(adapter);
            // PagerSnapHelper settles each fling on a single page, so the horizontal list behaves
            // as a pager. The tab layout then follows its scrolling and, through the registered
            // observer, changes to the adapter's data.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(home_viewpager);
            home_tablayout.attachToRecyclerView(home_viewpager);
            adapter.registerAdapterDataObserver(home_tablayout.getAdapterDataObserver());
        }
    }
    private void initData(){
        // A non-empty cached channel list skips the network, but it still goes through the
        // handler, so pages are built on the same path either way.
        if(AppApplication.HOME_CHANNER !=null && AppApplication.HOME_CHANNER.size()>0){
            android.os.Message message =new android.os.Message();
            message.obj = AppApplication.HOME_CHANNER;
            message.what =0;
            handler.sendMessage(message);
            return;
        }
        // On success the data list is saved as JSON under home_channer before it is posted. If
        // data is not an ArrayList, the cast throws and the empty list is posted instead. On
        // failure an empty list is posted, leaving only the leading tab.
        GoodService.getInstance(getContext()).getGoodChannel("1", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                ArrayList list  = new ArrayList();
                try{
                    list = (ArrayList) map.get("data");
                    SharedPreferencesUtils.put(getContext(), "home_channer", new Gson().toJson(list));
                }catch (Exception e){

                }

                android.os.Message message =new android.os.Message();
                message.obj = list;
                message.what=0;
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap response) {
                ArrayList list  = new ArrayList();
                android.os.Message message =new android.os.Message();
                message.obj = list;
                message.what=0;
                handler.sendMessage(message);
            }
        });
    }


}
