/*
 * Shows a paged list of team fans for the tab given in the fragment arguments, with sorting by
 * join time or fan count and a two-option filter popup. The sort, direction and filter fields feed
 * requestData, which calls MySelfService.userTeamInfo with the current page. Its success result is
 * posted to the main-thread handler, broadcast over EventBus and then merged into the adapter by
 * dealFansData. A change of sort or filter goes through requestFirstPage, which resets page to 1
 * and turns load more back on, while further pages are requested through the LoadMoreWrapper's
 * onLoadMore. initView must run before any request so that handler exists.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.myselft.myorder.OrderTypeAdapter;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.MyItemDecoration;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 专属团队
 */
public class ExclusiveTeamFansFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_joinTime)
    RelativeLayout rlJoinTime;
    @BindView(R.id.rl_fansNum)
    RelativeLayout rlFansNum;
    @BindView(R.id.rl_screen)
    RelativeLayout rlScreen;
    @BindView(R.id.tv_joinTime)
    TextView tvJoinTime;
    @BindView(R.id.iv_shiJian1)
    ImageView ivShiJian1;
    @BindView(R.id.iv_shiJian2)
    ImageView ivShiJian2;
    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.iv_renShu1)
    ImageView ivRenShu1;
    @BindView(R.id.iv_renShu2)
    ImageView ivRenShu2;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    /**
     * Next page number to request; starts at 1, is reset to 1 by requestFirstPage and only
     * advanced in dealFansData after a batch of 5 or more items.
     */
    private int page = 1;
    /**
     * Read from the fragment arguments in dealData and sent with every request; the value "self"
     * selects event code 84 instead of 85 in requestData.
     */
    private String tab = "";
    /**
     * Separate direction toggles for the two sort options, so switching from one option to the
     * other brings back that option's last direction, not the current one.
     */
    private boolean isShiJianUp = false;
    private boolean isRenShuUp = false;

    private Handler handler;
    /**
     * Handle given by LoadMoreWrapper in onLoadMore; null until the wrapper first asks for more,
     * which is why every use is null-checked.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Query values sent to userTeamInfo; switchState sets sort and direction, and the filter popup
     * sets filter. The defaults match the initial switchState(tvJoinTime, false) call: newest join
     * time first.
     */
    private String direction = "desc";
    private String sort = "time";
    private String filter = "";

    /**
     * Rebuilt on each showScreen call, while screenTypeView and adapter are created once and
     * reused, so the selection marks in the popup data survive between openings.
     */
    private PopupWindow popupWindow;
    private View screenTypeView;
    private OrderTypeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view; they are all null before this
        // point.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exclusive_team_fans, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the handler that requestData posts to, and initErrorView
        // and dealData use the bound views.
        initView();
        initErrorView();
        dealData();
    }

    private void initView() {
        // Created on the main thread with no Looper argument, so runnables posted from service
        // callbacks run on the UI thread where views may be touched.
        handler = new Handler();
        // Sets the sort bar's starting look and sets sort to time and direction to desc.
        switchState(tvJoinTime, isShiJianUp);
    }

    private void initErrorView() {
        ivNodataLogo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        // The shared empty-state text replaces the layout's default only when it is non-empty and
        // not the literal string "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
            tvNodataTxt.setText(AppApplication.NODATA_TEXT);
        }
    }

    private void dealData() {
        // getArguments() must be non-null and carry "tab". No request is sent from dealData
        // itself; the list's data arrive through onLoadMore below or a later requestFirstPage.
        tab = getArguments().getString("tab");
        List<HashMap> mData = new ArrayList<>();
        rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvView.addItemDecoration(new MyItemDecoration(getContext()));
        myCommonAdapter = new MyCommonAdapter<HashMap>(getContext(), R.layout.item_exclusive_team_fans, mData, new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(ViewHolder holder, HashMap dataInfo, int position) {
                String uid;
                String avatar;
                String nickname;
                String fansNum;
                String level;
                String inviter;
                if (dataInfo instanceof HashMap) {
                    HashMap goodsInfo = (HashMap) dataInfo;
                    // Each value is cast to String, so a value of another type in the map would
                    // fail the cast.
                    uid = (String) goodsInfo.get("uid");
                    nickname = (String) goodsInfo.get("nickname");
                    avatar = (String) goodsInfo.get("avatar");
                    fansNum = (String) goodsInfo.get("team1Count");
                    // A missing levelInfo map makes the chained get throw, and the catch turns
                    // that into an empty level.
                    try {
                        level = (String) ((HashMap) goodsInfo.get("levelInfo")).get("title");
                    } catch (Exception e) {
                        level = "";
                    }
                    // An absent referrerInfo, or one whose string form is empty, shows an empty
                    // inviter name.
                    if (goodsInfo.get("referrerInfo") != null && !TextUtils.isEmpty(String.valueOf(goodsInfo.get("referrerInfo")))) {
                        inviter = (String) ((HashMap) goodsInfo.get("referrerInfo")).get("nickname");
                    } else {
                        inviter = "";
                    }

                    RoundImageView rivImageview = holder.getView(R.id.riv_imageview);
                    holder.setText(R.id.tv_name, nickname);
                    holder.setText(R.id.tv_fansNum, "粉丝数:" + fansNum);
                    holder.setText(R.id.tv_level, level);
                    holder.setText(R.id.tv_inviter, "邀请人:" + inviter);
                    // Avatars are decoded at 200 by 200 with a 10% thumbnail shown first; a null
                    // URL or a load error shows the app logo.
                    Glide.with(getContext())
                            .load(avatar)
                            .fallback(R.mipmap.logo)
                            .error(R.mipmap.logo)
                            .override(200, 200)
                            .thumbnail(0.1f)
                            .into(rivImageview);
                    holder.getView(R.id.rl_item).setOnClickListener((view) -> {
                        Intent intent = new Intent(getContext(), MyFanDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // uid must be a decimal integer string, since Integer.valueOf throws on
                        // null or other text.
                        bundle.putInt("uid", Integer.valueOf(uid));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                }
            }
        });
        rvView.setAdapter(myCommonAdapter);
        LoadMoreWrapper.with(myCommonAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so dealFansData can turn loading off at the end of the list and
                        // requestFirstPage can turn it on again.
                        loadMoreEnabled = enabled;
                        requestData();
                    }
                }).into(rvView);
    }

    /** A new sort or filter: the list starts again at page 1, and can load more again. */
    private void requestFirstPage() {
        // Load more may have been switched off by a short last page; it must be on again or the
        // new list could not grow past page 1.
        if (loadMoreEnabled != null) {
            loadMoreEnabled.setLoadMoreEnabled(true);
        }
        page = 1;
        requestData();
    }

    private void requestData() {
        // page, filter, sort and direction are read when the call is made, so callers must set
        // them before calling.
        MySelfService.getInstance(getContext()).userTeamInfo(tab, page, filter, sort, direction, "", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // All view and adapter work is posted to the main-thread handler, whatever thread
                // delivers the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception, such as a missing data or list entry or a wrong cast, is
                        // caught and printed, leaving the list and page unchanged.
                        try {
                            HashMap map = (HashMap) msg.get("data");
                            // The parent must be a MyFansListFragment. While its isFansFirst flag
                            // is set, the first successful response clears it and posts code 70;
                            // later responses post 84 for the "self" tab or 85 for any other tab.
                            MyFansListFragment parentFrag = (MyFansListFragment) getParentFragment();
                            if (parentFrag.isFansFirst) {
                                parentFrag.isFansFirst = false;
                                Message event = new Message();
                                event.what = 70;
                                event.obj = map;
                                EventBus.getDefault().post(event);
                            } else {
                                if ("self".equals(tab)) {
                                    Message event = new Message();
                                    event.what = 84;
                                    event.obj = map;
                                    EventBus.getDefault().post(event);
                                } else {
                                    Message event = new Message();
                                    event.what = 85;
                                    event.obj = map;
                                    EventBus.getDefault().post(event);
                                }
                            }
                            List<HashMap> fansList = (List<HashMap>) map.get("list");
                            // The empty view replaces the list only when page 1 comes back empty;
                            // an empty later page keeps the rows already shown.
                            if (page == 1 && fansList.size() == 0) {
                                nodataLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            } else {
                                nodataLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            }
                            dealFansData(fansList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, ExclusiveTeamFansFragment.this));
    }

    private void dealFansData(List<HashMap> fansList) {
        // Page 1 replaces the adapter data, so a new sort or filter starts a fresh list; later
        // pages are appended.
        if (page == 1) {
            myCommonAdapter.setData(fansList);
            myCommonAdapter.notifyDataSetChanged();
        } else {
            myCommonAdapter.addData(fansList);
        }
        // Fewer than 5 items is taken as the last page, and load more is switched off. For
        // example, page 1 with 10 items moves page to 2; a following batch of 3 is appended, stops
        // loading and leaves page at 2.
        if (fansList.size() < 5) {
            if (loadMoreEnabled != null) {
                loadMoreEnabled.setLoadMoreEnabled(false);
            }
            myCommonAdapter.notifyDataSetChanged();
        } else {
            if (fansList.size() > 0) {
                page++;
                myCommonAdapter.notifyDataSetChanged();
            } else {
                if (loadMoreEnabled != null) {
                    loadMoreEnabled.setLoadMoreEnabled(false);
                }
                myCommonAdapter.notifyItemChanged(myCommonAdapter.getData().size());
            }
        }
    }

    @OnClick({R.id.rl_joinTime, R.id.rl_fansNum, R.id.rl_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_joinTime: {
                // The click is handled only when ClickUtils.isFastClick() returns true; otherwise
                // it returns at once and no state changes.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Each tap flips this option's own direction before reloading. Example:
                // isShiJianUp false becomes true, giving sort time and direction asc, and page 1
                // is fetched again.
                isShiJianUp = !isShiJianUp;
                switchState(tvJoinTime, isShiJianUp);
                requestFirstPage();
                break;
            }
            case R.id.rl_fansNum: {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                isRenShuUp = !isRenShuUp;
                switchState(tvFansNum, isRenShuUp);
                requestFirstPage();
                break;
            }
            case R.id.rl_screen: {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                showScreen();
                break;
            }
        }
    }


    /***
     * 切换排序状态
     *
     * @param tv   被选中的排序项：加入时间或粉丝数
     * @param isUp true 升序，false 降序
     */
    private void switchState(TextView tv, boolean isUp) {
        // Every label and arrow is reset to its neutral look first, so only the chosen option ends
        // with a colored label and one colored arrow.
        tvJoinTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff333333));
        tvFansNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff333333));
        tvScreen.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff333333));
        ivShiJian1.setImageResource(R.mipmap.searchresultctrl_upgray);
        ivShiJian2.setImageResource(R.mipmap.searchresultctrl_downgray);
        ivRenShu1.setImageResource(R.mipmap.searchresultctrl_upgray);
        ivRenShu2.setImageResource(R.mipmap.searchresultctrl_downgray);
        // Any TextView other than tvJoinTime selects the fan-count sort, sent as "team".
        if (tv == tvJoinTime) {
            sort = "time";
            if (isUp) {
                ivShiJian1.setImageResource(R.mipmap.searchresultctrl_uporange);
                direction = "asc";
            } else {
                ivShiJian2.setImageResource(R.mipmap.searchresultctrl_downorange);
                direction = "desc";
            }
        } else {
            sort = "team";
            if (isUp) {
                ivRenShu1.setImageResource(R.mipmap.searchresultctrl_uporange);
                direction = "asc";
            } else {
                ivRenShu2.setImageResource(R.mipmap.searchresultctrl_downorange);
                direction = "desc";
            }
        }
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFF0036));
    }


    /**
     * 获取筛选弹窗的选项数据
     */
    private ArrayList<HashMap> getOrderTypsData() {
        // Two options in display order; the item click handler later adds an ischecked mark to
        // each of these maps.
        ArrayList<HashMap> data = new ArrayList<>();
        HashMap datainfo1 = new HashMap();
        datainfo1.put("id", 1);
        datainfo1.put("name", "全部");
        HashMap datainfo2 = new HashMap();
        datainfo2.put("id", 2);
        datainfo2.put("name", "仅显示运营商");
        data.add(datainfo1);
        data.add(datainfo2);
        return data;
    }


    /**
     * 显示筛选弹窗
     */
    private void showScreen() {
        // The popup content and its adapter are built only on the first call; the data list
        // captured by the click handler is the same list the adapter shows.
        if (screenTypeView == null) {
            screenTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout linearLayout = screenTypeView.findViewById(R.id.order_layout);
            RecyclerView oredtypeListview = screenTypeView.findViewById(R.id.oredtype_listview);
            oredtypeListview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            ArrayList<HashMap> data = getOrderTypsData();
            adapter = new OrderTypeAdapter(getContext(), data);
            oredtypeListview.setAdapter(adapter);
            adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
                @Override
                public void onItemsClick(int postion, int status, TextView textView) {
                    // Only the clicked entry gets ischecked 1 and each other entry 0;
                    // notifyDataSetChanged below redraws the marks.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == postion) {
                            data.get(i).put("ischecked", 1);
                        } else {
                            data.get(i).put("ischecked", 0);
                        }
                    }
                    textView.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    popupWindow.dismiss();
                    // A status of 1 clears the filter, showing all fans; any other status sends
                    // the filter value operator.
                    if (status == 1) {
                        filter = "";
                    } else {
                        filter = "operator";
                    }
                    requestFirstPage();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Measuring with 0 specs, which is MeasureSpec.UNSPECIFIED, gives the content's natural
        // size, used as the popup's fixed width and height.
        screenTypeView.measure(0, 0);
        popupWindow = new PopupWindow(screenTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // Focusable with outside touch allowed, so a touch outside the popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(rlScreen);
    }

}
