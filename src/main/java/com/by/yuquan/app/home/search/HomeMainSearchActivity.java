/*
 * Runs a search screen that suggests words while the user types, saves each search in a local
 * history table, and asks the server how to handle a keyword before showing results. Text changes
 * reach onTextChanged, which requests suggestions; the answer reaches the UI through keywordHander
 * messages that fill or clear the suggestion list. Every way of submitting (action key, submit
 * button, tapped suggestion) ends in searchSousuozhilingCheck, which may open a link, jump to a
 * main tab, or call setResultIsShow to swap the four-page pager for one shared result fragment.
 * The type field, set from the selected page, picks what the result fragment searches, and onback
 * steps back through these same states.
 */
package com.by.yuquan.app.home.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SerachKeyWorkAdapter;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.view.MyPaddingDecoration;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.HistoricalRecord;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.youquanyun.app.greendao.HistoricalRecordDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 主页 - 》搜索界面
 */
public class HomeMainSearchActivity extends BaseActivity implements TextWatcher {
    private AppBarLayout home_search_content_layout;
    private SlidingTabLayout home_search_tablayout;
    private ViewPager home_search_viewpager;
    private ViewPagerAdapter adapter;
    /**
     * Four record fragments in page order; the fragment at index i is page i, and page i
     * corresponds to type i + 1.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private ArrayList<String> list_Title = new ArrayList<String>();


    private LinearLayout titleBar_back;// 头部的返回按钮
    public EditText search_edit;
    private TextView search_submit_text;
    public LinearLayout edit_content_del, search_quxiao_btn;

    /**
     * Set to the selected page index plus one in onPageSelected, and passed to the result fragment
     * each time results are shown.
     */
    private int type = 1;// 1淘宝 2京东 3多多 4唯品会

    /**
     * True only when the screen opened with a non-empty "keywork" extra; onback then closes the
     * screen from the result view instead of returning to the pages.
     */
    private boolean isFromKeyWork = false;

    /**
     * One instance is reused for every search; setResultIsShow adds it to its container the first
     * time and afterwards only shows or hides it.
     */
    private SearchResultFragment searchResultFragment = new SearchResultFragment();

    private RecyclerView seachKeywordListView;
    private SerachKeyWorkAdapter serachKeyWorkAdapter;
    /**
     * Backing list shared with serachKeyWorkAdapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private ArrayList<HashMap<String, String>> keyword_list = new ArrayList<>();

    /**
     * Created in onCreate on the main thread, so its messages and posted runnables run there;
     * network callbacks go through it to touch views.
     */
    private Handler keywordHander;

    /**
     * Set before a tapped suggestion is written into the field, so the suggestion request that the
     * text change starts closes the list instead of reopening it; cleared in onResume and when
     * onback returns to the pages.
     */
    public boolean isClickKeyword = false;
    /**
     * Turned off when the user config marks suggestions as closed; every suggestion answer then
     * just clears the list.
     */
    public boolean isOpenKeyWork = true;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        window.getAttributes();
        // With this mode the window neither resizes nor pans when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		setContentView(R.layout.homemainsearchactivity_layout);
        super.onCreate(savedInstanceState);
        // initView must run before checkToSearchView, which uses the tab layout, edit field and
        // button that initView looks up.
        initView();
        checkToSearchView();
        initHander();
    }

    private void initHander() {
        // Message arg1 chooses the action: 0 hides and empties the suggestion list, 1 replaces its
        // contents with the list carried in obj.
        keywordHander = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int type = msg.arg1;
                // sendEmptyMessage(0) sets only what, so arg1 keeps its default 0, and every empty
                // message sent in this class lands in this branch.
                if (type == 0) {//关闭
                    seachKeywordListView.setVisibility(View.GONE);
                    keyword_list.clear();
                    serachKeyWorkAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    // The list opens only while the clear button is visible, meaning the field
                    // still has text; an answer that arrives after the field was emptied is
                    // dropped.
                    if (edit_content_del != null && edit_content_del.getVisibility() != View.GONE) {
                        seachKeywordListView.setVisibility(View.VISIBLE);
                        keyword_list.clear();
                        ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) msg.obj;
                        keyword_list.addAll(list);
                        serachKeyWorkAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    /**
     * @Descreption: 检查是否要直接跳转到搜索页
     */
    private void checkToSearchView() {
        String clipboardContent = getIntent().getStringExtra("keywork");
        // A missing extra gives 0, which selects the first tab.
        int type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(clipboardContent)) {
            home_search_tablayout.setCurrentTab(type);
            // Setting the text fires onTextChanged, which shows the clear button and requests
            // suggestions for it.
            search_edit.setText(clipboardContent);
            // Runs the submit path, which searches only while the button label reads the search
            // text; isFromKeyWork then changes how onback leaves the result view.
            search_quxiao_btn.performClick();
            isFromKeyWork = true;
        } else {
            home_search_tablayout.setCurrentTab(type);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        if (AppApplication.USER_CONFIG != null) {
            try {
                // String.valueOf turns a missing key into "null", which leaves suggestions on; an
                // exception is ignored with the same result.
                String ASSOCIATE = String.valueOf(AppApplication.USER_CONFIG.get("ASSOCIATE"));//0表示关闭联想词
                if ("0".equals(ASSOCIATE)) {
                    isOpenKeyWork = false;
                }
            } catch (Exception e) {

            }

        }

        // Stored boolean, default false, that sets coupon mode 1 or 0 on the result fragment
        // before any search runs.
        if ((boolean) SharedPreferencesUtils.get(HomeMainSearchActivity.this, "showyouhuiquan", false)) {
            searchResultFragment.setIsCoupon(1);
        } else {
            searchResultFragment.setIsCoupon(0);
        }
        titleBar_back = findViewById(R.id.titleBar_back);
        titleBar_back.setOnClickListener(this);
        home_search_tablayout = findViewById(R.id.home_search_tablayout);
        home_search_viewpager = findViewById(R.id.home_search_viewpager);
        search_quxiao_btn = findViewById(R.id.search_quxiao_btn);
        edit_content_del = findViewById(R.id.edit_content_del);
        search_edit = findViewById(R.id.search_edit);
        search_submit_text = findViewById(R.id.search_submit_text);
        home_search_content_layout = findViewById(R.id.home_search_content_layout);

        seachKeywordListView = findViewById(R.id.seachKeywordListView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(true);
        //设置分割线
        MyPaddingDecoration itemDecoration = new MyPaddingDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_line));
        seachKeywordListView.addItemDecoration(itemDecoration);
        seachKeywordListView.setLayoutManager(layoutManager);
        serachKeyWorkAdapter = new SerachKeyWorkAdapter(keyword_list, this);
        serachKeyWorkAdapter.setOnitemclickLister(new SerachKeyWorkAdapter.OnitemclickLister() {
            @Override
            public void onitemclick(String keyword, View view) {
                // The flag is set before setText so that the text change it causes does not reopen
                // the suggestion list.
                isClickKeyword = true;
                search_edit.setText(keyword);
                search_edit.setSelection(keyword.length());
                hideKeyboard(view);
                String theWord = search_edit.getText().toString();
                // Only an empty suggestion can reach this toast, since the text was just set from
                // it.
                if (TextUtils.isEmpty(theWord)) {
                    ToastUtils.showCenter(HomeMainSearchActivity.this, "搜索内容不能为空");
                    return;
                }
                searchSousuozhilingCheck(theWord);
            }
        });
        seachKeywordListView.setAdapter(serachKeyWorkAdapter);

        search_quxiao_btn.setOnClickListener(this);
        edit_content_del.setOnClickListener(this);
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the keyboard is judged hidden and the field already has focus:
                // clearing focus and requesting it again lets the keyboard come back.
                if (!isSoftShowing()) {
                    if (search_edit.hasFocus()) {
                        search_edit.clearFocus();
                        HomeMainSearchActivity.this.showSoftInputFromWindow(search_edit);
                    }
                }
            }
        });
        search_edit.addTextChangedListener(this);
        // The field takes focus at start and the window is asked to show the keyboard.
        showSoftInputFromWindow(search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search action reuses the submit button's click handling,
                // including its label check and the empty-text toast.
                if (i == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键
                    search_quxiao_btn.performClick();
                    return true;
                }
                return false;
            }
        });
        home_search_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageposition) {
                // Tells the newly selected fragment it was selected, with what 1 and its page
                // position in arg1.
                Message message = new Message();
                message.what = 1;
                message.arg1 = pageposition;
                fragmentList.get(pageposition).parentSendEventMessage(message);
                // For example page 2 gives type 3, the value later passed to the result fragment.
                type = pageposition + 1;
                /**
                 * 滑动页面后将数据更新
                 */
                if (home_search_viewpager.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(search_edit.getText().toString())) {
                    searchSousuozhilingCheck(search_edit.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initViewPager();

    }

    private void initViewPager() {
        // Four separate instances of the same class; they differ only in their position and the
        // messages they receive.
        SearchMainRecordFragment tab1 = new SearchMainRecordFragment();
        SearchMainRecordFragment tab2 = new SearchMainRecordFragment();
        SearchMainRecordFragment tab3 = new SearchMainRecordFragment();
        SearchMainRecordFragment tab4 = new SearchMainRecordFragment();
        fragmentList.add(tab1);
        fragmentList.add(tab2);
        fragmentList.add(tab3);
        fragmentList.add(tab4);
        // Titles follow the order in the type field's comment, so title i belongs to type i + 1.
        list_Title.add("淘宝");
        list_Title.add("京东");
        list_Title.add("拼多多");
        list_Title.add("唯品会");
        // 设置适配器

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);

        home_search_viewpager.setAdapter(adapter);

        // Bound after the adapter is set, so the tab strip can read the page count and titles.
        home_search_tablayout.setViewPager(home_search_viewpager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_content_del:
                // Emptying the text runs onTextChanged's empty branch, which hides this button and
                // closes the list after 200 ms.
                search_edit.setText("");
                break;
            case R.id.search_quxiao_btn:
                // The click searches only when the label equals this literal; with any other label
                // it does nothing.
                if ("搜索".equals(search_submit_text.getText().toString())) {
                    seachKeywordListView.setVisibility(View.GONE);
                    hideKeyboard(v);
                    String theWord = search_edit.getText().toString();
                    // The caret moves to the end before the empty check; for empty text the
                    // position is 0.
                    search_edit.setSelection(theWord.length());
                    if (TextUtils.isEmpty(theWord)) {
                        ToastUtils.showCenter(this, "搜索内容不能为空");
                        return;
                    }
                    searchSousuozhilingCheck(theWord);
                }
                break;
            case R.id.titleBar_back:
                onback();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen lets suggestion answers open the list again.
        isClickKeyword = false;
    }

    /**
     * Judges the keyboard open when the visible frame ends above two thirds of the decor height:
     * with a 1920 px decor the limit is 1280, so a visible bottom of 1000 gives true and 1920
     * gives false.
     */
    private boolean isSoftShowing() {
        //获取根视图的高度
        int screenHeight = getWindow().getDecorView().getHeight();

        Rect rect = new Rect();
        //获取当前页面的可见区域放在rect 中
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        //返回键盘是否打开
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * @Descreption: 搜索最终查询
     */
    private void searchSousuozhilingCheck(final String keyword) {
        // The history write runs on a new thread to keep database work off the main thread, and
        // only for a non-empty keyword; the server lookup below runs in every case.
        if (!TextUtils.isEmpty(keyword)) {
            new Thread() {
                public void run() {
                    super.run();
                    HistoricalRecordDao recordDao = DbManager.getInstance(HomeMainSearchActivity.this).getDaoSession().getHistoricalRecordDao();
                    // Rows whose content equals the keyword exactly, newest first, so index 0 is
                    // the most recent match.
                    List<HistoricalRecord> recordList = recordDao.queryBuilder().where(HistoricalRecordDao.Properties.Content.eq(keyword)).orderDesc(HistoricalRecordDao.Properties.CreateTime).list();
                    // A new keyword is inserted; a repeated one only refreshes the time on its
                    // newest row, so repeating a search adds no row.
                    if (recordList.size() == 0) {
                        HistoricalRecord record = new HistoricalRecord();
                        record.setContent(keyword);
                        // The time is stored as the text of Date.toString(), not as a number.
                        record.setCreateTime(new Date().toString());
                        recordDao.insert(record);
                    } else {
                        HistoricalRecord record = recordList.get(0);
                        record.setCreateTime(new Date().toString());
                        recordDao.update(record);
                    }

                }
            }.start();
        }
        // The server decides how the keyword is handled; every branch posts to keywordHander so
        // view and fragment work runs on the main thread.
        GoodService.getInstance(this).search__word(keyword, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Only code "0" with a data map goes on to the type switch; any other answer falls
                // back to a plain result search with the keyword.
                if (result != null && "0".equals(result.get("code"))) {
                    HashMap datamap = (HashMap) result.get("data");
                    if (datamap != null) {
                        // A missing type becomes "null" and falls through to the final else, a
                        // plain result search.
                        String type = String.valueOf(datamap.get("type"));
                        if ("2".equals(type)) {
                            // A missing value becomes the string "null", which is why the checks
                            // below test for it as well as for empty text.
                            String urlstr = String.valueOf(datamap.get("data"));
                            keywordHander.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(keyword)) {
                                        new Thread() {
                                            public void run() {
                                                super.run();
                                                HistoricalRecordDao recordDao = DbManager.getInstance(HomeMainSearchActivity.this).getDaoSession().getHistoricalRecordDao();
                                                List<HistoricalRecord> recordList = recordDao.queryBuilder().where(HistoricalRecordDao.Properties.Content.eq(keyword)).orderDesc(HistoricalRecordDao.Properties.CreateTime).list();
                                                if (recordList.size() == 0) {
                                                    HistoricalRecord record = new HistoricalRecord();
                                                    record.setContent(keyword);
                                                    record.setCreateTime(new Date().toString());
                                                    recordDao.insert(record);
                                                } else {
                                                    HistoricalRecord record = recordList.get(0);
                                                    record.setCreateTime(new Date().toString());
                                                    recordDao.update(record);
                                                }

                                            }
                                        }.start();
                                    }
                                    if (!TextUtils.isEmpty(urlstr) && !"null".equals(urlstr) && !urlstr.startsWith("http")) {
                                        try {
                                            if (urlstr.contains("weixin://scanQRCode")) {
                                                openWeixinToQE_Code(HomeMainSearchActivity.this);
                                            } else if (urlstr.startsWith("weixin://")) {
                                                ShareUtils.getInstance(HomeMainSearchActivity.this).openWeixin();
                                            } else {
                                                // startActivity throws when no app handles the
                                                // scheme; the catch below then opens the same text
                                                // in the in-app web page instead.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                Uri uri = Uri.parse(urlstr);
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            Intent intent1 = new Intent(HomeMainSearchActivity.this, AutoTitleWebViewActivity1.class);
                                            intent1.putExtra("url", urlstr);
                                            startActivity(intent1);
                                        }
                                    } else if (!TextUtils.isEmpty(urlstr) && !"null".equals(urlstr)) {
                                        Intent intent1 = new Intent(HomeMainSearchActivity.this, AutoTitleWebViewActivity1.class);
                                        intent1.putExtra("url", urlstr);
                                        startActivity(intent1);
                                    } else {
                                        // Empty or "null" link text shows a failure toast and
                                        // opens nothing.
                                        ToastUtils.showCenter(HomeMainSearchActivity.this, "查询失败");
                                    }
                                }
                            });
                        } else if ("3".equals(type)) {
                            keywordHander.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Gson gson = new Gson();
                                        // Serialising to JSON and parsing back turns the returned
                                        // map into a LinkedTreeMap, whatever map type the service
                                        // returned.
                                        LinkedTreeMap linkedTreeMap = gson.fromJson(gson.toJson(datamap.get("data")), LinkedTreeMap.class);
                                        if (AppApplication.FOOTERDATA != null) {
                                            try {
                                                LinkedTreeMap<String, Object> obj =
                                                        (LinkedTreeMap<String, Object>) AppApplication.FOOTERDATA.get("items");
                                                Set<String> keys = obj.keySet();
                                                int index = 0;
                                                // index is advanced after the inner catch, so an
                                                // item that throws still counts and index equals the
                                                // item's position: a match on the third key gives
                                                // tab_index 2.
                                                for (String key : keys) {
                                                    try {
                                                        Object object = obj.get(key);
                                                        LinkedTreeMap<String, Object> values = (LinkedTreeMap<String, Object>) object;
                                                        LinkedTreeMap<String, String> actionMap = (LinkedTreeMap<String, String>) values.get("link");
                                                        String label1 = String.valueOf(actionMap.get("label"));
                                                        String url1 = String.valueOf(actionMap.get("url"));
                                                        String label2 = String.valueOf(linkedTreeMap.get("label"));
                                                        String url2 = String.valueOf(linkedTreeMap.get("url"));
                                                        // Both the label and the url must be equal; a match
                                                        // opens the main screen on that tab and stops here.
                                                        if (label1.equals(label2) && url1.equals(url2)) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(HomeMainSearchActivity.this, MainTabAcitivity.class);
                                                            intent.putExtra("tab_index", index);
                                                            startActivity(intent);
                                                            return;
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                    index++;
                                                }
                                            } catch (Exception e) {

                                            }

                                        }
                                        // Reached when FOOTERDATA is null, no item matches, or the
                                        // lookup throws; the map is handed to ActivityManager to
                                        // open a page.
                                        ActivityManager.getInstance().startActivity(HomeMainSearchActivity.this, linkedTreeMap);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if ("1".equals(type)) {
                            keywordHander.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Type "1" shows results searched with an empty keyword, not
                                    // the typed one.
                                    setResultIsShow(true, "");
                                }
                            });
                        } else {
                            keywordHander.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other type shows results for the typed keyword.
                                    setResultIsShow(true, keyword);
                                }
                            });
                        }
                    } else {
                        // A success answer without a data map still shows results for the keyword.
                        keywordHander.post(new Runnable() {
                            @Override
                            public void run() {
                                setResultIsShow(true, keyword);
                            }
                        });
                    }
                } else {
                    keywordHander.post(new Runnable() {
                        @Override
                        public void run() {
                            setResultIsShow(true, keyword);
                        }
                    });
                }
            }

            @Override
            public void fail(HashMap error) {
                // A failed request also shows results for the keyword, so the user always reaches
                // the result view.
                keywordHander.post(new Runnable() {
                    @Override
                    public void run() {
                        setResultIsShow(true, keyword);
                    }
                });
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // Uses the window token of the view passed in; search_edit loses focus even when no input
        // service is found.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        search_edit.clearFocus();
    }

    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable by touch and key, gives it focus, and asks the window to show
        // the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 设置搜索结果显示或隐藏
     *
     * @param isShow :ture为显示结果集 ，否则显示tab
     * @param keywork 搜索关键词
     */
    public void setResultIsShow(boolean isShow, String keywork) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added hidden only while the container holds no fragment, so later calls
        // reuse it and just show or hide it.
        if (getSupportFragmentManager().findFragmentById(R.id.search_result_fragment_layout) == null) {
            transaction.add(R.id.search_result_fragment_layout, searchResultFragment).hide(searchResultFragment);
        }
        if (isShow) {
            //展示结果集
            home_search_tablayout.setIndicatorColor(ColorUtil.formtColor("#00000000"));

            home_search_viewpager.setVisibility(View.GONE);
            // The current type field, set from the last selected page, chooses what the fragment
            // searches.
            searchResultFragment.setType(type);
            searchResultFragment.setShaixuanVisibilty(true);
            try {
                // A failure here is printed and ignored, so the rest of the setup still runs.
                searchResultFragment.setTabZonghe();
            } catch (Exception e) {
                e.printStackTrace();
            }

            searchResultFragment.setShowChangedGrideButton(View.GONE);
            searchResultFragment.setGride(true);
            searchResultFragment.reSet();
            // Resets the fragment and starts a search with the current type and the given keyword;
            // the other arguments are fixed here.
            searchResultFragment.searchData(type, 1, 0, keywork, -1, "", "");
            transaction.show(searchResultFragment);
        } else {
            //关闭键盘，展示tab
            search_edit.clearFocus();
            hideKeyboard(search_edit);
            // Restores an opaque indicator colour for the pages.
            home_search_tablayout.setIndicatorColor(ColorUtil.formtColor("#FFFF5847"));
            home_search_viewpager.setVisibility(View.VISIBLE);
            // Each page fragment gets an empty message, with what 0, when the pages come back.
            for (int i = 0; i < fragmentList.size(); i++) {
                Message message = new Message();
                BaseFragment baseFragment = fragmentList.get(i);
                baseFragment.parentSendEventMessage(message);
            }
            transaction.hide(searchResultFragment);
        }
        // commitAllowingStateLoss does not throw when state was already saved, which matters since
        // this can run from a late network callback.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press goes to onback; the method returns false for all keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onback();
        }
        return false;
    }

    public void onback() {
        // With results shown (pager hidden): after a keyword launch, back hides a visible
        // suggestion list or else closes the screen; otherwise it returns to the pages. With the
        // pager shown it hides the list or closes the screen.
        if (home_search_viewpager.getVisibility() == View.GONE) {
            if (isFromKeyWork) {
                if (seachKeywordListView.getVisibility() == View.VISIBLE) {
                    seachKeywordListView.setVisibility(View.GONE);
                    search_edit.setText("");
                } else {
                    finish();
                }
            } else {
                // Expands the app bar with animation so the header shows again when the pages come
                // back.
                home_search_content_layout.setExpanded(true, true);
                setResultIsShow(false, "");
                isClickKeyword = false;
            }
        } else {
            if (seachKeywordListView.getVisibility() == View.VISIBLE) {
                seachKeywordListView.setVisibility(View.GONE);
                search_edit.setText("");
            } else {
                finish();
            }
        }
    }

    public void openWeixinToQE_Code(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when that package is not installed; putExtra
            // then throws, the catch ignores it, and nothing opens.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the clear button and requests suggestions for the whole current
        // text.
        if (s.length() > 0) {
            edit_content_del.setVisibility(View.VISIBLE);
            GoodService.getInstance(this).associate_word(s.toString(), new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // Only code "0" is handled; any other code leaves the list as it is.
                    if ("0".equals(result.get("code"))) {
                        try {

                            // A data value of another type throws on the cast and is caught below,
                            // closing the list.
                            ArrayList<HashMap<String, String>> dataList = (ArrayList<HashMap<String, String>>) result.get("data");
                            if (dataList != null && dataList.size() > 0) {
                                // Answers are dropped while a tapped suggestion is in the field or
                                // suggestions are off, and the list is closed.
                                if (isClickKeyword || !isOpenKeyWork) {
                                    keywordHander.sendEmptyMessage(0);
                                } else {
                                    Message message = new Message();
                                    message.arg1 = 1;
                                    message.obj = dataList;
                                    keywordHander.sendMessage(message);
                                }
                            } else {
                                keywordHander.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            keywordHander.sendEmptyMessage(0);
                        }
                    }
                }

                @Override
                public void fail(HashMap error) {
                    keywordHander.sendEmptyMessage(0);
                }
            });
        } else {
            edit_content_del.setVisibility(View.GONE);
            // Empty text hides the clear button and closes the list 200 ms later, by a delayed
            // runnable that sends message 0.
            keywordHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keywordHander.sendEmptyMessage(0);
                }
            }, 200);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
