/*
 * Shows the signed-in user's fan list, with summary counts, search, sort filters and
 * pull-to-refresh, and can also host a recent-chats panel. onViewCreated calls initView to wire
 * views and listeners, then initHandler, then getFansSelfData for the summary. Each network
 * callback posts a Message to the handler: what=1 carries the summary and sort options, 2 carries
 * one page of fans, -1 marks a failure. Every path that starts a new query sets the shared field
 * page to 1 and resets the endless scroll listener before calling initFansData, while the scroll
 * listener raises page by one for each further page. The filter fields comprehensive, sort and
 * level, set from the sort fragment, persist across all later requests.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.utils.module.IMSdkUtils;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/*
我的团队
 */
public class MyFansListFragment_v3 extends BaseFragment {
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    /**
     * Backing list shared with the adapter built in getAdapter; it holds one HashMap per fan row,
     * is cleared when page 1 arrives and is appended to for later pages.
     */
    private ArrayList fansDatas = new ArrayList();
    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;
    /**
     * Created in initHandler with the thread of onViewCreated, the main thread, so network
     * callbacks that post to it get their UI work run there.
     */
    private Handler handler;
    private MyCommonAdapter myCommonAdapter;
    private LoadingDialog loadingDialog;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Set to true only after the scroll listener first requests another page; until then the
     * load-more footer callback does not start its loading animation.
     */
    private boolean isLoadMoreing = false;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    /**
     * Fan category sent with every list request; read from the intent extra "type", default 0,
     * where onViewClickLister launches copies of this screen with 1, 2 or 3.
     */
    private int type = 0;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.recentcontactsfragment_layout)
    FrameLayout recentcontactsfragment_layout;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;

    private String by_im_openstate = "";
    private Fragment recentcontactsfragment;
    SearchFansViewFragment searchFansViewFragment;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    /**
     * Filter ids chosen in SearchFansViewFragment; each starts at 0 and keeps its last value, so
     * filters combine across clicks.
     */
    private int comprehensive =0;
    private int sort = 0;
    private int level = 0;
    /**
     * Page number of the last request and the one case 2 of the handler compares with; 0 before
     * any load, so the first scroll-triggered increment asks for page 1.
     */
    private int page = 0;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle passed by the load-more wrapper the first time it asks for more while isLoadMoreing
     * is true; it stays null until then, which is why case 2 checks it before use.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent and keeps the ButterKnife unbinder in the base-class field,
        // so the bound fields below are valid only after this call.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fanslist_v3, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before any request because the handler cases use the adapter, scroll
        // listener and wrapper it creates; the handler is built before getFansSelfData so its
        // callback has somewhere to post.
        super.onViewCreated(view, savedInstanceState);
        initView();

        initHandler();
        getFansSelfData();
    }

    private void initHandler() {
        // Returning false from every case lets Handler fall through to its own empty
        // handleMessage, so nothing else runs.
        handler = new Handler(new Handler.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // 2: a page of the fans list, 1: fans summary and sort options, -1: request failed
                switch (msg.what) {
                    // Applies one page of results: hides both spinners, then either shows the
                    // empty view or merges the rows into fansDatas.
                    case 2:
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // The refresh widget and progress bar calls are wrapped so a failure there
                        // still lets the rows be applied.
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                        // Stays empty when the message carries no data or the data is not an
                        // ArrayList, which on page 1 leads to the empty view.
                        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                        try {
                            if (msg.obj != null)
                                list = (ArrayList<HashMap<String, Object>>) msg.obj;
                        } catch (Exception e) {
                        }
                        // An empty first page shows the empty view and returns before touching the
                        // footer or scroll listener state.
                        if (page == 1&&list.size()==0) {
                            isShowNotDataView(true);
                            return false;
                        }
                        isShowNotDataView(false);
                        // A first page replaces earlier results from a previous search, sort or
                        // refresh and re-allows further loading.
                        if (page==1) {
                            endlessRecyclerOnScrollListener.setHasMore(true);
                            fansDatas.clear();
                        }

                        int size = list.size();
                        fansDatas.addAll(list);
                        if (page==1) {
                            myCommonAdapter.notifyDataSetChanged();
                        } else {
                            // Inserts only the new rows; with 10 rows already held and 10
                            // arriving, fansDatas grows to 20 and positions 10 to 19 are
                            // announced.
                            myCommonAdapter.notifyItemRangeInserted(fansDatas.size() - size, size);
                        }


                        // Fewer than 10 rows is taken as the last page: further loading is
                        // switched off and the no-more footer is shown. The changed position
                        // fansDatas.size() is the one just past the last row, for example 23 after
                        // pages of 10, 10 and 3.
                        if (list.size() < 10) {
                            if (loadMoreEnabled != null)
                                loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            endlessRecyclerOnScrollListener.setHasMore(false);
                            myCommonAdapter.notifyItemChanged(fansDatas.size());
                            return false;
                        }
                        return false;
                    // Fills the three count labels and, when the sort fragment exists, its level
                    // and sort option lists from the summary data.
                    case 1:
                        try {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
                            if (obj == null)
                                return false;
                            // Each count is parsed on its own and falls back to 0 when numbers is
                            // missing, the key is absent, or the value is not an integer, since
                            // String.valueOf(null) yields "null" and fails to parse.
                            HashMap<String, Object> numbers = (HashMap<String, Object>) obj.get("numbers");
                            int directNumber = 0;
                            try {
                                directNumber = Integer.valueOf(String.valueOf(numbers.get("directNumber")));
                            } catch (Exception e) {
                            }
                            int noDirectNumber = 0;
                            try {
                                noDirectNumber = Integer.valueOf(String.valueOf(numbers.get("noDirectNumber")));
                            } catch (Exception e) {
                            }
                            int total = 0;
                            try {
                                total = Integer.valueOf(String.valueOf(numbers.get("total")));
                            } catch (Exception e) {
                            }
                            myfans_all.setText(String.valueOf(total));
                            myfans_zhitui.setText(String.valueOf(directNumber));
                            myfans_jiantui.setText(String.valueOf(noDirectNumber));
                            if (searchFansViewFragment != null) {
                                // Every entry of every map in "levels" becomes one SortModel of
                                // key and value; a missing "levels" returns early, so
                                // "comprehensive" is then not read either.
                                ArrayList<HashMap<String, Object>> levels = (ArrayList<HashMap<String, Object>>) obj.get("levels");
                                if (levels == null)
                                    return false;
                                LinkedList<SortModel> linkedList = new LinkedList<SortModel>();
                                for (int i = 0; i < levels.size(); i++) {
                                    HashMap<String, Object> obj1 = levels.get(i);
                                    try {
                                        for (Map.Entry entry : obj1.entrySet()) {
                                            try {
                                                linkedList.add(new SortModel(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                searchFansViewFragment.setSortLevels(linkedList);

                                // Same conversion for the combined sort options, handed to
                                // setSortAll.
                                levels = (ArrayList<HashMap<String, Object>>) obj.get("comprehensive");
                                if (levels == null)
                                    return false;
                                linkedList = new LinkedList<SortModel>();
                                for (int i = 0; i < levels.size(); i++) {
                                    HashMap<String, Object> obj1 = levels.get(i);
                                    for (Map.Entry entry : obj1.entrySet()) {
                                        try {
                                            linkedList.add(new SortModel(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                searchFansViewFragment.setSortAll(linkedList);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    // Failure of either request: stops the refresh and progress indicators and
                    // disables loading more. If loadMoreEnabled is still null the exception is
                    // caught after the first two calls have run, and the dialog is dismissed in a
                    // separate try.
                    case -1:
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            loadMoreEnabled.setLoadMoreEnabled(false);
                        } catch (Exception e) {
                        }
                        try {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        } catch (Exception e) {
                        }
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Pull-to-refresh path: restarts at page 1 with the current search text, without scrolling to
     * the top or showing the loading dialog.
     */
    private void reload(){
        page = 1;
        String searchname = String.valueOf(search_value_edt.getText());
        endlessRecyclerOnScrollListener.reset(0, true);
        initFansData(page, searchname);
    }
    /**
     * True swaps the list for the empty view, using AppApplication.NODATA_TEXT when it is set and
     * not the text "null", else keeping the layout's own text; false only flips visibility, with
     * null checks on both views.
     */
    private void isShowNotDataView(boolean bool) {
        if (bool) {
            nodataLayout.setVisibility(View.VISIBLE);
            fans_listview.setVisibility(View.GONE);
            nodataLayout.setBackgroundColor(getResources().getColor(R.color.pageBg));
            Drawable drawable = ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg);
            ivNodataLogo.setImageDrawable(drawable);
            if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
                tvNodataTxt.setText(AppApplication.NODATA_TEXT);
            }
            nodataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            if (nodataLayout != null)
                nodataLayout.setVisibility(View.GONE);
            if (fans_listview != null)
                fans_listview.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The recent-chats panel is added and shown only when IMSdkUtils reports chat enabled and
        // returns a fragment; otherwise its container is hidden.
        if (IMSdkUtils.isOpenTalk(getContext())) {
            recentcontactsfragment = IMSdkUtils.getRecentFargment(getContext());
            if (recentcontactsfragment != null) {
                getFragmentManager().beginTransaction().add(R.id.recentcontactsfragment_layout, recentcontactsfragment).commit();
                recentcontactsfragment_layout.setVisibility(View.VISIBLE);
            } else {
                recentcontactsfragment_layout.setVisibility(View.GONE);
            }
        } else {
            recentcontactsfragment_layout.setVisibility(View.GONE);
        }
        initTitleView();
        isShowNotDataView(false);
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
        // Read once here, before any listener can fire, so every list request carries the same
        // type.
        type = getActivity().getIntent().getIntExtra("type", 0);
        // Looked up by container id in the fragment manager; the listener is set on it below
        // without a null check, so the layout must include that fragment.
        searchFansViewFragment = (SearchFansViewFragment) getFragmentManager().findFragmentById(R.id.searchfansviewfragment_layout);

        boolean hidetilebar = getActivity().getIntent().getBooleanExtra("hidetilebar", false);
        String name = getActivity().getIntent().getStringExtra("name");
        // The keyboard search action restarts at page 1 and scrolls to the top; returning false
        // leaves the editor's default action handling in place.
        search_value_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchname = String.valueOf(search_value_edt.getText());
                    page = 1;
                    scroLlToTop();
                    endlessRecyclerOnScrollListener.reset(0, true);
                    initFansData(page, searchname);
                }
                return false;
            }
        });
        // Click type 1 sets comprehensive, 2 and 3 both set sort, 4 sets level; any other type
        // changes no filter but still reloads page 1 with the loading dialog shown.
        searchFansViewFragment.setOnsortClickLister(new SearchFansViewFragment.OnsortClickLister() {
            @Override
            public void onclick(int type, int id) {
                String searchname = String.valueOf(search_value_edt.getText());
                switch (type) {
                    case 1:
                        comprehensive = id;
                        break;
                    case 2:
                    case 3:
                        sort = id;
                    break;
                    case 4:
                        level = id;
                        break;
                }
                page = 1;
                if (loadingDialog != null)
                    loadingDialog.show();
                endlessRecyclerOnScrollListener.reset(0, true);
                scroLlToTop();
                initFansData(page, searchname);
            }
        });
        // Set by onViewClickLister when opening a category list, so those copies hide the counts,
        // search hint and avatar header.
        if (hidetilebar) {
            fans_user_info_layout.setVisibility(View.GONE);
            search_fans_tishi_layout.setVisibility(View.GONE);
            user_logo_layout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name)) {
            setTitleName(name);
        }
        // The same layout manager is given to the endless scroll listener below, which uses it to
        // detect the end of the list.
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerViewNoBugLinearLayoutManager.setItemPrefetchEnabled(true);
        fans_listview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        myCommonAdapter = getAdapter();
        fans_listview.setAdapter(myCommonAdapter);

        // Looks the refresh layout up again by the id already bound to this field, then configures
        // its header and listener.
        swiperefreshlayout = mView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also calls onResume on the chat panel fragment, if one was added, so it
                // refreshes too; any exception is swallowed.
                try {
                    reload();
                    if (recentcontactsfragment != null)
                        recentcontactsfragment.onResume();
                } catch (Exception e) {
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }
        });

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); any
        // upward collapse gives a negative offset and disables it.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setEnabled(true);
                    }
                } else {
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setEnabled(false);
                    }

                }
            }
        });

        // Ignores current_page and advances the shared page field instead, so it stays in step
        // with resets done by the search and sort paths.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(recyclerViewNoBugLinearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                String searchname = String.valueOf(search_value_edt.getText());
                page = page + 1;
                initFansData(page, searchname);
                isLoadMoreing = true;
            }

        };
        fans_listview.addOnScrollListener(endlessRecyclerOnScrollListener);

        // Wraps the list adapter with footer, no-more and load-failed views and attaches the
        // wrapper to the RecyclerView in place of the adapter set above.
        loadMoreAdapter = LoadMoreWrapper.with(myCommonAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        try {
                            // Starts the footer's loading animation, using the image bytes from
                            // ImageUtils when present and the bundled drawable otherwise, and
                            // keeps the enabled handle used by the handler.
                            if (isLoadMoreing) {
                                GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                                byte[] loading = ImageUtils.getLoading_img(getContext());
                                if (loading != null) {
                                    Glide.with(getContext()).load(loading).into(more_img);
                                } else {
                                    Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                                }
                                if (more_img != null)
                                    more_img.startAnimation();
                                loadMoreEnabled = enabled;
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .into(fans_listview);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard using the window token of the given view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The three count tiles open MyFanListActivity_v3 with a title, hidetilebar true and type 1, 2
     * or 3; each proceeds only when ClickUtils.isFastClick returns true, while the search button
     * has no such check.
     */
    @OnClick({R.id.all_fan, R.id.zhishu_fans_layout, R.id.jiantui_fans_layout, R.id.look_myreferrer_layout, R.id.seach_fans_btn})
    public void onViewClickLister(View view) {
        Intent intent = new Intent(getContext(), MyFanListActivity_v3.class);
        switch (view.getId()) {
            case R.id.all_fan:
                if (!ClickUtils.isFastClick())
                    return;
                intent.putExtra("name", "全部粉丝");
                intent.putExtra("hidetilebar", true);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.zhishu_fans_layout:
                if (!ClickUtils.isFastClick())
                    return;
                intent.putExtra("name", "直属粉丝");
                intent.putExtra("hidetilebar", true);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.jiantui_fans_layout:
                if (!ClickUtils.isFastClick())
                    return;
                intent.putExtra("name", "间推粉丝");
                intent.putExtra("hidetilebar", true);
                intent.putExtra("type", 3);

                startActivity(intent);
                break;
            case R.id.look_myreferrer_layout:
                if (!ClickUtils.isFastClick())
                    return;
                lookMyReferrer();
                break;
            case R.id.seach_fans_btn:
                // Search button: same restart as the keyboard action, and also hides the keyboard.
                String searchname = String.valueOf(search_value_edt.getText());
                page = 1;
                scroLlToTop();
                hideKeyboard(view);
                endlessRecyclerOnScrollListener.reset(0, true);
                initFansData(page, searchname);
                break;
        }
    }

    private void initTitleView() {
        // Sets a white title over a transparent bar and loads the user's avatar, falling back to
        // the app logo when it is null or fails.
        setTitleName("我的粉丝");
        titleBar_title.setTextColor(ColorUtil.formtColor("#FFFFFF"));
        titlebarLayout.setBackgroundColor(ColorUtil.formtColor("#00000000"));
        titlebar_back_icon.setBackground(getContext().getDrawable(R.mipmap.loginregister_back_white));
        Glide.with(getContext()).load(UserInfoUtils.getInstance(getContext()).getAvatar())
                .fallback(R.mipmap.logo).error(R.mipmap.logo).into(userLogo);
    }

    /**
     * The page parameter shadows the field, but the handler reads the field, so every caller sets
     * the field first and passes it in. A non-null response forwards its "data" value as what=2; a
     * null response, an exception or fail sends -1.
     */
    private void initFansData(int page, String searchname) {
        String userId = UserInfoUtils.getInstance(getContext()).getUid();
        MySelfService.getInstance(getContext()).getUserFansList(page, userId, type, searchname, comprehensive, sort, level, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    if (map != null) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = map.get("data");
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    @Override
    public void scroLlToTop() {
        // Scrolls the list to its first row and sets the app bar offset to minus the y of
        // fanstop_layout, so the part above that layout is scrolled away; a y of 300 gives an
        // offset of -300.
        super.scroLlToTop();
        fans_listview.scrollToPosition(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset((int) (-fanstop_layout.getY()));
        }
    }

    private void lookMyReferrer() {
        // A referrer id that is missing or not an integer counts as 0 and shows a centred toast
        // instead of a request.
        int referrer = 0;
        try {
            referrer = Integer.valueOf(UserInfoUtils.getInstance(getContext()).getReferrer());
        } catch (Exception e) {
        }
        if (referrer == 0) {
            Toast toast = Toast.makeText(getContext(), "无邀请人", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            int uuid;
            try {
                uuid = Integer.valueOf(referrer);
            } catch (Exception e) {
                return;
            }
            // On success opens MyFanDetailActivity_v3 with the referrer uid and the returned
            // "data" map, posted through the handler so the launch runs on the main thread; fail
            // does nothing.
            MySelfService.getInstance(getContext()).userTeamInfo(uuid, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), MyFanDetailActivity_v3.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", uuid);
                            bundle.putSerializable("data", (HashMap) map.get("data"));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void fail(HashMap map) {

                }
            }, this));
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests the summary counts and sort options; a non-null "data" map goes to the handler as
     * what=1, anything else as -1.
     */
    private void getFansSelfData() {
        MySelfService.getInstance(getContext()).getFansSelfData(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    if (map != null) {
                        HashMap<String, Object> obj = (HashMap<String, Object>) map.get("data");
                        if (obj != null) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = obj;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Adapter over fansDatas with one fan row layout; convert binds the row map for each position.
     */
    private MyCommonAdapter getAdapter() {
        return new MyCommonAdapter<Object>(getContext(), R.layout.item_exclusive_team_fans_v3, fansDatas,
                new MyCommonAdapter.MyCommonListenner<Object>() {

                    @Override
                    public void convert(ViewHolder holder, Object o, int position) {
                        if (o instanceof HashMap) {
                            // Values come from fansDatas.get(position) as String.valueOf of each
                            // key, so a missing key yields the text "null", which the checks below
                            // treat as empty for nickname, mobile, date and referrer.
                            HashMap<String, Object> map = (HashMap<String, Object>) fansDatas.get(position);
                            ((TextView) holder.getView(R.id.fans_level)).setText(String.valueOf(map.get("grade")));
                            String nickname = String.valueOf(map.get("nickname"));
                            if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname))
                                ((TextView) holder.getView(R.id.user_name)).setText(nickname);
                            else
                                ((TextView) holder.getView(R.id.user_name)).setText("暂无昵称");
                            ((TextView) holder.getView(R.id.fans_level)).setText(String.valueOf(map.get("grade")));
                            int operator = 0;
                            try {
                                operator = Integer.valueOf(String.valueOf(String.valueOf(map.get("operator"))));
                            } catch (Exception e) {
                            }

                            ((TextView) holder.getView(R.id.tv_level)).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_level)).setText("(" + map.get("level") + ")");
                            String mobile = String.valueOf(map.get("mobile"));
                            if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile))
                                ((TextView) holder.getView(R.id.fans_phone)).setText(mobile);
                            else
                                ((TextView) holder.getView(R.id.fans_phone)).setText("");
                            String created_at = String.valueOf(map.get("created_at"));
                            if (!TextUtils.isEmpty(created_at) && !"null".equals(created_at))
                                ((TextView) holder.getView(R.id.created_at_txt)).setText(created_at);
                            else
                                ((TextView) holder.getView(R.id.created_at_txt)).setText("");
                            String referer = String.valueOf(map.get("referer"));
                            String uid = String.valueOf(map.get("uid"));
                            String referer_uid = String.valueOf(map.get("referer_uid"));
                            String sum_payment = String.valueOf(map.get("sum_payment"));
                            String order_nums = String.valueOf(map.get("order_nums"));
                            String today_payment_share = String.valueOf(map.get("today_payment_share"));
                            String thismonth_payment = String.valueOf(map.get("thismonth_payment"));
                            String last_month_Settlement = String.valueOf(map.get("last_month_Settlement"));
                            String team_nums = String.valueOf(map.get("team_nums"));
                            String logined_at = String.valueOf(map.get("logined_at"));
                            String avatar = String.valueOf(map.get("avatar"));
                            if (!TextUtils.isEmpty(referer) && !"null".equals(referer))
                                ((TextView) holder.getView(R.id.tuijianren_txt)).setText(referer);
                            else
                                ((TextView) holder.getView(R.id.tuijianren_txt)).setText("");
                            ((TextView) holder.getView(R.id.zongzhuan_txt)).setText(sum_payment);
                            ((TextView) holder.getView(R.id.today_payment_share)).setText(today_payment_share);
                            ((TextView) holder.getView(R.id.thismonth_payment)).setText(thismonth_payment);
                            ((TextView) holder.getView(R.id.last_month_Settlement)).setText(last_month_Settlement);
                            ((TextView) holder.getView(R.id.order_nums)).setText(order_nums);
                            ((TextView) holder.getView(R.id.team_nums)).setText(team_nums);
                            ((TextView) holder.getView(R.id.logined_at)).setText(logined_at);
                            // Loads the avatar at 200 by 200, skipping the memory cache and
                            // caching only the decoded resource on disk, with a default image for
                            // null or failed loads.
                            Glide.with(getContext()).load(avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).error(R.mipmap.userlogo)
                                    .fallback(R.mipmap.userlogo).override(200, 200).into((RoundImageView) holder.getView(R.id.user_logo));
                            // The row map is stored as the view tag so the click handler reads the
                            // data bound to this holder rather than a captured position.
                            holder.getView(R.id.myfan_items_layout).setTag(map);
                            holder.getView(R.id.myfan_items_layout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> map = (HashMap<String, Object>) v.getTag();
                                    // can_click defaults to 1 when absent or not an integer, so
                                    // the detail screen opens; any other value shows click_message
                                    // as a centred toast when it is present.
                                    int can_click = 1;
                                    try {
                                        can_click = Integer.valueOf(String.valueOf(map.get("can_click")));
                                    } catch (Exception e) {
                                    }
                                    String click_message = String.valueOf(map.get("click_message"));
                                    if (1 == can_click) {
                                        String pro_uid = String.valueOf(map.get("uid"));
                                        String nickName = String.valueOf(map.get("nickname"));
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), FanInfoActivity_v3.class);
                                        intent.putExtra("uid", pro_uid);
                                        intent.putExtra("referer", nickName);
                                        startActivity(intent);
                                    } else {
                                        if (!TextUtils.isEmpty(click_message) && !"null".equals(click_message)) {
                                            ToastUtils.showCenter(getContext(), click_message);
                                        }
                                    }
                                }
                            });
                            // When chat is enabled the chat button is tagged with Url BIZID, an
                            // underscore and the fan's uid, and opens a chat using the nickname
                            // and avatar captured from this bind.
                            if (IMSdkUtils.isOpenTalk(getContext())) {
                                holder.getView(R.id.chat_btn_layout).setVisibility(View.VISIBLE);
                                holder.getView(R.id.chat_btn_layout).setTag(Url.getInstance().BIZID + "_" + uid);
                                holder.getView(R.id.chat_btn_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String obj = String.valueOf(v.getTag());
                                        try {
                                            IMSdkUtils.startChatActivity(getContext(), obj, nickname, avatar);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                holder.getView(R.id.chat_btn_layout).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
