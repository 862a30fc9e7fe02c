/*
 * Shows one fan's profile header and a paged, searchable, filterable list of that fan's own fans.
 * onViewCreated runs initView, which wires the list, pull-to-refresh, scroll paging, the filter
 * panel and the search box. It then runs initHandler and finally initFansInfo. Service callbacks
 * post messages to the main-thread handler: 1 fills the header and the filter options, 2 merges
 * one page of fans, and -1 only stops the loading indicators. The page number, the three filter
 * values and fansDatas are shared by every query path. Each new query sets page to 1 and resets
 * the scroll listener before calling initFansData; page 1 replaces the rows, later pages append
 * them, and a page under 10 rows ends paging.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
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
import java.util.Set;

/**
 * Hosts the views bound by ButterKnife, plus the paging state shared by the handler, the scroll
 * listener and the filter callback.
 */
public class FansInfoFragment_v3 extends BaseFragment {
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.fans_listview) RecyclerView fans_listview;
    @BindView(R.id.titlebar_back_icon) ImageView titlebar_back_icon;
    @BindView(R.id.fanstop_layout) RelativeLayout fanstop_layout;
    @BindView(R.id.titlebar_layout) LinearLayout titlebarLayout;
    @BindView(R.id.titleBar_title) TextView titleBar_title;
    @BindView(R.id.titleBarLayout) AppBarLayout appbarlayout;
    @BindView(R.id.user_name_layout) RelativeLayout user_name_layout;
    @BindView(R.id.user_logo) RoundImageView user_logo;
    @BindView(R.id.user_name) TextView user_name;//用户昵称
    @BindView(R.id.tv_level) TextView tv_level;//等级
    @BindView(R.id.myfan_tuijianren_txt)TextView myfan_tuijianren_txt;//推荐人
    @BindView(R.id.fans_phone_txt)TextView fans_phone_txt;//手机号
    @BindView(R.id.myfans_create_at_txt)TextView myfans_create_at_txt;//进入时间
    @BindView(R.id.login_time_txt)TextView login_time_txt;//最近登入时间
    @BindView(R.id.zongzhuan_txt)TextView zongzhuan_txt;// 累计成交金额
    @BindView(R.id.jryg_txt)TextView jryg_txt;// 今日预估
    @BindView(R.id.byyg_txt)TextView byyg_txt;//本月预估
    @BindView(R.id.syyg_txt)TextView syyg_txt;//上月预估
    @BindView(R.id.order_all_num_txt)TextView order_all_num_txt;//累计成交
    @BindView(R.id.fans_num_txt)TextView fans_num_txt;//粉丝人数
    @BindView(R.id.myfans_weixin_txt)TextView myfans_weixin_txt;//微信号
    @BindView(R.id.fans_weix_layout)LinearLayout fans_weix_layout;//微信号布局容器
    @BindView(R.id.myfan_tuijianren_txt_layout)LinearLayout myfan_tuijianren_txt_layout;//推荐人布局容器
    @BindView(R.id.iv_leve_img)ImageView iv_leve_img;//等级图标
    @BindView(R.id.nodata_layout)LinearLayout nodataLayout;// 空数据页面布局
    @BindView(R.id.iv_nodata_logo)ImageView ivNodataLogo;// 空数据页面logo
    @BindView(R.id.tv_nodata_txt)TextView tvNodataTxt;// 空数据页面内容文案
    @BindView(R.id.ll_level)LinearLayout ll_level;// 等级容器
    @BindView(R.id.search_fans_tishi_layout)LinearLayout search_fans_tishi_layout;// 粉丝查询提示框布局
    @BindView(R.id.search_value_edt)EditText search_value_edt;// 粉丝查询提示框 编辑框
    /**
     * Raw list of HashMap rows, passed to the adapter in getAdapter. The handler clears it for
     * page 1 and appends to it for later pages, so it is the adapter's only data source.
     */
    private ArrayList fansDatas = new ArrayList();
    /**
     * Built in initHandler without a Looper argument, so it uses the looper of the thread running
     * onViewCreated (the main thread). Service callbacks therefore reach the views only through
     * this handler.
     */
    private Handler handler;
    private MyCommonAdapter myCommonAdapter;
    private  EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;//加载更多
    /**
     * Set to true by the scroll listener once it has requested a page. The footer listener checks
     * it before starting its loading animation.
     */
    private boolean isLoadMoreing =false;
    private LoadingDialog loadingDialog;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle captured by the footer listener; stays null until that listener has run while
     * isLoadMoreing was true. The handler uses it to switch footer loading off when a short page
     * arrives.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Filter panel found in initView. initFansInfoView fills its level and "all" options; its
     * click callback writes comprehensive, sort or level and reruns the query.
     */
    private SearchFansViewFragment searchFansViewFragment;
    /**
     * Passed unchanged to getUserFansList; nothing in this class changes it from 0.
     */
    private int type = 0;
    private int comprehensive= 0;//综合筛选
    private int sort= 0;//排序
    private int level=0;//等级筛选
    /**
     * Starts at 0. Every new search, filter, refresh or reload sets it to 1 before requesting, and
     * onLoadMore increments it. The handler compares it with 1 to choose between replacing and
     * appending rows.
     */
    private int page = 0;//当前页码

    public FansInfoFragment_v3() {
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Stored in mView because initView looks up the refresh layout through it, and ButterKnife
        // binds every @BindView field against it. The returned unbinder is kept for later
        // unbinding.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fansinfofragment_v3_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initView creates endlessRecyclerOnScrollListener, loadMoreAdapter and the
        // adapter, which message 2 dereferences. The handler must exist before initFansInfo,
        // because its callback posts to it.
        initView();
        initHandler();
        initFansInfo();
    }

    private void initHandler(){
        handler = new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(@NonNull Message msg) {
                // A reply can arrive after the fragment is detached. With no context, the message
                // is dropped so no detached view or resource is touched.
                if (getContext() == null) return false;//页面已离开，回来的数据不再显示
                switch (msg.what) {
                    // Load ended without usable data: stops the pull-to-refresh spinner, hides the
                    // inherited progressBar and dismisses the dialog. Each step has its own try,
                    // so a failure in the first still lets the dialog close.
                    case -1:
                        try{
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }catch (Exception e){
                        }
                        try{
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }catch (Exception e){}
                        break;
                    case 1://粉丝信息
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // msg.obj is the profile response's "data" map. It holds another nested
                        // "data" map for the header, plus "levels" and "comprehensive" lists for
                        // the filter panel.
                        HashMap data_1 = (HashMap) msg.obj;
                        if(data_1!=null){
                            initFansInfoView(data_1);
                        }
                        break;
                    case 2:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try{
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }catch (Exception e){
                        }
                        // Starts empty, so a null obj is treated as an empty page. If the cast
                        // fails, the exception is caught before assignment and data2 stays empty.
                        ArrayList data2 = new ArrayList();
                        try{
                            if(msg.obj!=null) data2 = (ArrayList) msg.obj;
                        }catch (Exception e){}
                        // 第一页没有数据时显示空数据页面
                        if(page==1&&data2.size()==0){
                            // An empty first page shows the placeholder and breaks before touching
                            // fansDatas or the paging state; the list view is simply hidden.
                            isShowNotDataView(true);
                            break;
                        }else{
                            isShowNotDataView(false);
                        }
                        //第一页第一步清空第一页数据并设置允许加载
                        if(page==1){
                            // A first page replaces earlier rows. setHasMore(true) re-arms scroll
                            // paging that an earlier short page had turned off.
                            fansDatas.clear();
                            endlessRecyclerOnScrollListener.setHasMore(true);
                        }
                        //加载更多逻辑
                        int size = data2.size();
                        fansDatas.addAll(data2);
                        if(page==1){
                            myCommonAdapter.notifyDataSetChanged();
                        }else{
                            // Notifies only the new rows. With 10 rows held and 7 arriving,
                            // fansDatas.size() is 17, so the range starts at 17-7=10 and covers 7
                            // items.
                            myCommonAdapter.notifyItemRangeInserted(fansDatas.size()-size,size);
                        }
                        //不足一页时停止加载更多
                        if(data2.size()<10) {
                            // 10 is the page size the code expects. A page of 7 ends paging here.
                            // A page of exactly 10 keeps paging open, so the next request may
                            // return 0 rows; because page is then above 1, that empty reply skips
                            // the placeholder and ends up in this branch.
                            if (loadMoreEnabled != null) {
                                loadMoreEnabled.setLoadMoreEnabled(false);//没有更多数据了
                            }
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            endlessRecyclerOnScrollListener.setHasMore(false);//防止继续加载更多
                            // Refreshes position fansDatas.size(), the slot just past the last
                            // data row, so the row after the data is redrawn once no more pages
                            // are expected.
                            myCommonAdapter.notifyItemChanged(fansDatas.size());
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Fills the header from the nested "data" map. Then, only if the filter panel was found, it
     * turns "levels" and then "comprehensive" into SortModel lists. String.valueOf on a missing
     * key gives the text "null", which is why the checks below compare against "null" as well as
     * empty.
     */
    private void initFansInfoView(HashMap fansInfoMap) {
        HashMap data = (HashMap) fansInfoMap.get("data");
        if(data!=null) {
            String uid = String.valueOf(data.get("uid"));
            String avatar = String.valueOf(data.get("avatar"));
            String nickname = String.valueOf(data.get("nickname"));
            String mobile = String.valueOf(data.get("mobile"));
            String levelStr = String.valueOf(data.get("level"));
            String referer = String.valueOf(data.get("referer"));
            String referer_uid = String.valueOf(data.get("referer_uid"));
            String created_at = String.valueOf(data.get("created_at"));
            String logined_at = String.valueOf(data.get("logined_at"));//最近进入时间
            String sum_payment = String.valueOf(data.get("sum_payment"));//累计赚钱
            String order_nums = String.valueOf(data.get("order_nums"));//订单数
            String wx_number = String.valueOf(data.get("wx_number"));//微信号
            String lv_logo = String.valueOf(data.get("lv_logo"));//等级图标
            // Defaults to 0 when "operator" is missing or not an integer, because Integer.valueOf
            // throws and the catch leaves the default in place.
            int operator = 0;
            try{
                 operator = Integer.valueOf(String.valueOf(data.get("operator")));
            }catch (Exception e){}
            String today_payment_share = String.valueOf(data.get("today_payment_share"));//今日预估
            String thismonth_payment = String.valueOf(data.get("thismonth_payment"));//本月预估
            String last_month_Settlement = String.valueOf(data.get("last_month_Settlement"));// 上月预估
            String team_nums = String.valueOf(data.get("team_nums"));//粉丝人数
            String grade = String.valueOf(data.get("grade"));//推荐人等级
            Context context = getContext();

            //头像
            Glide.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).override(200, 200).into(user_logo);
            //用户昵称
            if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
                user_name.setText(nickname);
            } else {
                user_name.setText("暂无昵称");
            }

            // Level text and icon are shown without the "null" check used for the other fields. If
            // lv_logo cannot be loaded, Glide shows the level_default image instead.
            tv_level.setVisibility(View.VISIBLE);
            Glide.with(context).load(lv_logo).error(R.mipmap.level_default).fallback(R.mipmap.level_default).into(iv_leve_img);//等级图标
            tv_level.setText(levelStr);

            //电话
            if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile)) {
                fans_phone_txt.setText(mobile);
            } else {
                // INVISIBLE rather than GONE keeps the empty field's space, so the header layout
                // does not shift.
                fans_phone_txt.setVisibility(View.INVISIBLE);
            }


            //电话
            if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile)) {
                fans_phone_txt.setText(mobile);
            } else {
                fans_phone_txt.setVisibility(View.INVISIBLE);
            }
            //微信号
            if (!TextUtils.isEmpty(wx_number) && !"null".equals(wx_number)) {
                myfans_weixin_txt.setText(wx_number);
                // Set to VISIBLE explicitly because this layout is also the click target that
                // copies the WeChat number in onViewClickLister.
                fans_weix_layout.setVisibility(View.VISIBLE);
            } else {
                fans_weix_layout.setVisibility(View.INVISIBLE);
            }
            //推荐人
            if (!TextUtils.isEmpty(referer) && !"null".equals(referer)) {
                // Shows the referrer followed by their grade in brackets, e.g. name(grade). grade
                // is not checked and may read "null".
                myfan_tuijianren_txt.setText(referer+"("+grade+")");
            } else {
                myfan_tuijianren_txt_layout.setVisibility(View.INVISIBLE);
            }
            //创建时间
            if (!TextUtils.isEmpty(created_at) && !"null".equals(created_at)) {
                myfans_create_at_txt.setText(created_at);
            } else {
                myfans_create_at_txt.setVisibility(View.INVISIBLE);
            }
            //登陆时间
            if (!TextUtils.isEmpty(logined_at) && !"null".equals(logined_at)) {
                login_time_txt.setText(logined_at);
            } else {
                login_time_txt.setVisibility(View.INVISIBLE);
            }
            //累计赚钱金额
            zongzhuan_txt.setText(sum_payment);
            //今日预估
            jryg_txt.setText(today_payment_share);
            //本月预估
            byyg_txt.setText(thismonth_payment);
            //上月预估
            syyg_txt.setText(last_month_Settlement);
            //累计成交
            order_all_num_txt.setText(order_nums);
            //粉丝人数
            fans_num_txt.setText(team_nums);
        }
        //筛选条件
        if(searchFansViewFragment!=null) {
            // A missing levels list returns at once, so the "comprehensive" options are skipped as
            // well.
            ArrayList levels = (ArrayList) fansInfoMap.get("levels");
            if (levels == null) {
                return;
            }
            // Each entry of each map becomes one SortModel, with the key as its first argument and
            // the value as its second. Maps are walked in list order; entries within one HashMap
            // follow HashMap iteration order, which is not insertion order.
            LinkedList<SortModel> exclusive_center_levels = new LinkedList();
            SortModel sortModel;
            for (int i = 0; i < levels.size(); i++) {
                HashMap map = (HashMap) levels.get(i);
                try {
                    Set<Map.Entry> set = map.entrySet();
                    for (Map.Entry entry : set) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        try {
                            sortModel = new SortModel(String.valueOf(key), String.valueOf(value));
                            exclusive_center_levels.add(sortModel);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
            }
            searchFansViewFragment.setSortLevels(exclusive_center_levels);
            //全部
            ArrayList comprehensives = (ArrayList) fansInfoMap.get("comprehensive");
            // Reached only after the level options were applied, so a missing "comprehensive" list
            // leaves the levels in place.
            if (comprehensives == null) {
                return;
            }
            LinkedList<SortModel> comprehensives_exclusive_center_comprehensives = new LinkedList();
            HashMap map2;
            for (int i = 0; i < comprehensives.size(); i++) {
                map2 = (HashMap) comprehensives.get(i);
                Set<Map.Entry> set = map2.entrySet();
                for (Map.Entry entry : set) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    try {
                        sortModel = new SortModel(String.valueOf(key), String.valueOf(value));
                        comprehensives_exclusive_center_comprehensives.add(sortModel);
                    } catch (Exception e) {
                    }
                }
            }
            searchFansViewFragment.setSortAll(comprehensives_exclusive_center_comprehensives);
        }
    }

    //显示或隐藏空数据通用页面
    private void isShowNotDataView(boolean isShow){
        // Switches between the placeholder and the list. The placeholder's default text is
        // replaced only when AppApplication.NODATA_TEXT is non-empty and not "null".
        if(isShow){
            nodataLayout.setVisibility(View.VISIBLE);
            fans_listview.setVisibility(View.GONE);
            nodataLayout.setBackgroundColor(getResources().getColor(R.color.pageBg));
            ivNodataLogo.setImageDrawable(ImageUtils.getNodata_img(getContext(),R.mipmap.no_msg_bg));
            if(!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)) {
                tvNodataTxt.setText(AppApplication.NODATA_TEXT);
            }
            nodataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            nodataLayout.setVisibility(View.GONE);
            fans_listview.setVisibility(View.VISIBLE);
        }
    }

    private void initFansInfo(){
        // The fan's uid comes from the host activity's intent extra "uid", so the activity must
        // supply it.
        Intent intent = getActivity().getIntent();
        String uid = intent.getStringExtra("uid");
        MySelfService.getInstance(getContext()).getUserFanInfo(uid,new OnLoadListener<HashMap>() {
            // Forwards the response's "data" map as message 1. A null result, a missing "data" map
            // or any exception sends -1, so the indicators still stop.
            @Override public void success(HashMap result) {
                try{
                    if(result!=null) {
                        HashMap data = (HashMap) result.get("data");
                        if(data!=null){
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
                        }else{
                            handler.sendEmptyMessage(-1);
                        }
                    }else{
                        handler.sendEmptyMessage(-1);
                    }
                }catch (Exception e){
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override public void fail(HashMap result) {

            }
        });
    }

    //点击隐藏键盘
    public void hideKeyboard(View view) {
        // Uses the clicked view's window token, so the view must be attached when this is called.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The search button starts a new first-page query with the typed keyword. The WeChat row
     * copies the shown number to the clipboard.
     */
    @OnClick({R.id.seach_fans_btn,R.id.fans_weix_layout})
    public void onViewClickLister(View view){
        switch (view.getId()){
            case R.id.seach_fans_btn:
                String value = String.valueOf(search_value_edt.getText());
                // page must be 1 before the request so the handler treats the reply as a
                // replacement. Resetting the scroll listener restarts its paging from the top.
                page= 1;
                hideKeyboard(view);
                scroLlToTop();
                endlessRecyclerOnScrollListener.reset(0, true);
                initFansData(page,value);
                break;
            case R.id.fans_weix_layout:
                // Copies whatever the text view currently shows, which is the wx_number set in
                // initFansInfoView.
                String weixin_nu = String.valueOf(myfans_weixin_txt.getText());
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", weixin_nu));
                ToastUtils.showCenter(getContext(),"微信号复制成功");
                break;
            default :
                break;
        }
    }

    /**
     * Sends the page, the uid from the activity intent, type, the keyword and the current
     * comprehensive, sort and level values. The response's "data" goes out as message 2; a null
     * "data" arrives there as an empty page. A null result, an exception or fail sends -1.
     */
    private void initFansData(int paged,String value) {
        Intent intent = getActivity().getIntent();
        String uid = intent.getStringExtra("uid");
        MySelfService.getInstance(getContext()).getUserFansList(paged, uid, type,value,comprehensive,sort,level, new OnLoadListener<HashMap>() {
            @Override public void success(HashMap result) {
                try {
                    if(result!=null) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = result.get("data");
                        handler.sendMessage(message);
                    }else{
                        handler.sendEmptyMessage(-1);
                    }
                }catch (Exception e){
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override public void fail(HashMap result) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * 加载数据
     */
    private void reload() {
        // Used by pull-to-refresh; it repeats the search path with the current keyword and
        // filters, without scrolling or showing the dialog.
        page = 1;//重新加载默认是第一页
        String value = String.valueOf(search_value_edt.getText());
        endlessRecyclerOnScrollListener.reset(0, true);//重置加载更多状态
        initFansData(page,value);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        initTitleView();
        //隐藏空数据通用页面
        isShowNotDataView(false);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
        }
        // Looked up by id through the fragment manager. The next line dereferences it, so the
        // panel must be present under searchfansviewfragment_layout before this view is created.
        searchFansViewFragment = (SearchFansViewFragment) getFragmentManager().findFragmentById(R.id.searchfansviewfragment_layout);
        searchFansViewFragment.setOnsortClickLister(new SearchFansViewFragment.OnsortClickLister() {
            @Override public void onclick(int heard, int value) {
                String searchvalue = String.valueOf(search_value_edt.getText());
                // heard 1 sets comprehensive, 2 and 3 both set sort, 4 sets level. Any other value
                // changes no filter but still reruns page 1 with the current values.
                switch (heard){
                    case 1: //全部
                        comprehensive = value;
                        break;
                    case 2://排序
                        sort = value;
                        break;
                    case 3:
                        sort = value;
                        break;
                    case 4: //等级筛选
                        level = value;
                        break;
                    default:
                        break;
                }
                // Same reset as a search, plus the loading dialog. The dialog is dismissed by
                // message 1, 2 or -1.
                page = 1;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                scroLlToTop();
                endlessRecyclerOnScrollListener.reset(0, true);
                initFansData(page,searchvalue);
            }
        });
        // This layout manager is shared with the scroll listener created below, which uses it to
        // detect the end of the list.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        fans_listview.setLayoutManager(layoutManager);
        myCommonAdapter = getAdapter();
        fans_listview.setAdapter(myCommonAdapter);
        swiperefreshlayout = mView.findViewById(R.id.swiperefreshlayout);
        // createHeaderView, refresh_textview and refresh_imageview belong to the base class; the
        // header is the pull-to-refresh indicator.
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                try{
                    reload();
                }catch (Exception e){

                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // Shows "release to refresh" once the pull is far enough to trigger, and "pull to
                // refresh" before that.
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }
        });

        //添加AppBarLayout的滑动监听，仅在完全展开时允许下拉刷新
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // collapses. At -120, pull-to-refresh is disabled so a downward drag scrolls the
                // app bar back out instead.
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

        //滚动到底部加载下一页
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                String value = String.valueOf(search_value_edt.getText());
                // Ignores currentPage and advances the shared page field, so the handler's page==1
                // checks stay in step. After a search sets page to 1, the first scroll load asks
                // for page 2.
                page++;
                initFansData(page,value);
                isLoadMoreing=true;
            }
        };
        fans_listview.addOnScrollListener(endlessRecyclerOnScrollListener);
        //上拉加载
        loadMoreAdapter = LoadMoreWrapper.with(myCommonAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    // Animates the footer only after a scroll load has started. It saves the
                    // enabled handle so message 2 can turn footer loading off on a short page.
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        try{
                            if(isLoadMoreing) {
                                View rootView = loadMoreAdapter.mFooterView;
                                GifImageView gifImageView = rootView.findViewById(R.id.more_img);
                                // Uses the loading image bytes from ImageUtils when present, else
                                // the bundled loading_dialog drawable.
                                byte[] img = ImageUtils.getLoading_img(getContext());
                                if(img!=null){
                                    Glide.with(getContext()).load(img).into(gifImageView);
                                }else{
                                    Glide.with(getContext()).load(R.drawable.loading_dialog).into(gifImageView);
                                }
                                if (gifImageView != null) {
                                    gifImageView.startAnimation();
                                }
                                loadMoreEnabled = enabled;
                            }
                        }catch (Exception e){

                        }
                    }
                })
                .into(fans_listview);
        //点击完成搜索
        search_value_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false leaves the event
                // unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = String.valueOf(search_value_edt.getText());
                    //点击软键盘上的搜索按钮后要实现的功能
                    page =1;
                    scroLlToTop();
                    endlessRecyclerOnScrollListener.reset(0, true);
                    initFansData(page,value);
                }
                return false;
            }
        });

    }

    private void initTitleView() {
        Intent intent = getActivity().getIntent();
        // The title comes from the intent extra "referer", with "的粉丝" appended; if the extra is
        // missing or "null", the generic title is used.
        String title = intent.getStringExtra("referer");
        if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
            setTitleName(title+"的粉丝");
        } else {
            setTitleName("粉丝信息");
        }
        titleBar_title.setTextColor(ColorUtil.formtColor("#FFFFFF"));
        // White title on a transparent bar, so the header background shows through.
        titlebarLayout.setBackgroundColor(ColorUtil.formtColor("#00000000"));
        Context context = getContext();
        titlebar_back_icon.setBackground(context.getDrawable(R.mipmap.loginregister_back_white));
    }

    @Override
    public void scroLlToTop() {
        super.scroLlToTop();
        // Scrolls the list to the first row, then moves the app bar up by fanstop_layout's y. For
        // example, a y of 300 gives an offset of -300, which brings that layout to the top edge.
        fans_listview.scrollToPosition(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior2 = params.getBehavior();
        if (behavior2 instanceof AppBarLayout.Behavior) {
            int top = (int) -fanstop_layout.getY();
            ((AppBarLayout.Behavior) behavior2).setTopAndBottomOffset(top);
        }
    }

    private MyCommonAdapter getAdapter() {
        // Binds each row from fansDatas by position, not from the passed object. Fields missing
        // from the map show as "null" unless they are checked against it first.
        return new MyCommonAdapter<HashMap>(getContext(), R.layout.item_exclusive_team_fans_v3, fansDatas, new MyCommonAdapter.MyCommonListenner() {
            @Override public void convert(ViewHolder holder, Object o, int position) {
                if(o instanceof HashMap) {
                    HashMap data = (HashMap) fansDatas.get(position);
                    ((TextView)holder.getView(R.id.fans_level)).setText(String.valueOf(data.get("grade")));
                    String nickname = String.valueOf(data.get("nickname"));
                    if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
                        ((TextView) holder.getView(R.id.user_name)).setText(nickname);
                    } else {
                        ((TextView) holder.getView(R.id.user_name)).setText("暂无昵称");
                    }
                    ((TextView) holder.getView(R.id.fans_level)).setText(String.valueOf(data.get("grade")));
                    try {
                        // Parses "operator" only inside the try; when the key is missing or not an
                        // integer, Integer.valueOf throws and the catch swallows it, so binding
                        // continues.
                        int operator = Integer.valueOf(String.valueOf(String.valueOf(data.get("operator"))));
                    } catch (Exception e) {
                    }
                    ((TextView) holder.getView(R.id.tv_level)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_level)).setText("("+data.get("level")+")");
                    //电话

                    String mobile = String.valueOf(data.get("mobile"));
                    if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile)) {
                        ((TextView) holder.getView(R.id.fans_phone)).setText(mobile);
                    } else {
                        ((TextView) holder.getView(R.id.fans_phone)).setText("");
                    }
                    String created_at = String.valueOf(data.get("created_at"));
                    if (!TextUtils.isEmpty(created_at) && !"null".equals(created_at)) {
                        ((TextView) holder.getView(R.id.created_at_txt)).setText(created_at);
                    } else {
                        ((TextView) holder.getView(R.id.created_at_txt)).setText("");
                    }

                    String referer = String.valueOf(data.get("referer"));
                    String uid = String.valueOf(data.get("uid"));
                    String referer_uid = String.valueOf(data.get("referer_uid"));
                    String sum_payment = String.valueOf(data.get("sum_payment"));
                    String order_nums = String.valueOf(data.get("order_nums"));
                    String today_payment_share = String.valueOf(data.get("today_payment_share"));
                    String thismonth_payment = String.valueOf(data.get("thismonth_payment"));
                    String last_month_Settlement = String.valueOf(data.get("last_month_Settlement"));
                    String team_nums = String.valueOf(data.get("team_nums"));
                    String logined_at = String.valueOf(data.get("logined_at"));
                    String user_logo = String.valueOf(data.get("avatar"));
                    if (!TextUtils.isEmpty(referer) && !"null".equals(referer)) {
                        ((TextView) holder.getView(R.id.tuijianren_txt)).setText(referer);
                    } else {
                        ((TextView) holder.getView(R.id.tuijianren_txt)).setText("");
                    }
                    ((TextView) holder.getView(R.id.zongzhuan_txt)).setText(sum_payment);
                    ((TextView) holder.getView(R.id.today_payment_share)).setText(today_payment_share);
                    ((TextView) holder.getView(R.id.thismonth_payment)).setText(thismonth_payment);
                    ((TextView) holder.getView(R.id.last_month_Settlement)).setText(last_month_Settlement);
                    ((TextView) holder.getView(R.id.order_nums)).setText(order_nums);
                    ((TextView) holder.getView(R.id.team_nums)).setText(team_nums);
                    ((TextView) holder.getView(R.id.logined_at)).setText(logined_at);
                    // Same avatar settings as the header: resource disk cache, memory cache
                    // skipped, 200x200, userlogo on error or null URL.
                    Glide.with(getContext())
                            .load(user_logo)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .error(R.mipmap.userlogo)
                            .fallback(R.mipmap.userlogo)
                            .override(200, 200)
                            .into(((RoundImageView) holder.getView(R.id.user_logo)));
                    // The row map is stored as the tag, and the click listener reads the tag. A
                    // recycled holder therefore opens the row bound most recently, not one
                    // captured when the holder was created.
                    holder.getView(R.id.myfan_items_layout).setTag(data);
                    holder.getView(R.id.myfan_items_layout).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            HashMap items_data = (HashMap) v.getTag();
                            String uid = String.valueOf(items_data.get("uid"));
                            // Defaults to 1 when "can_click" is missing or not an integer, so such
                            // rows are clickable.
                            int can_click = 1;
                            try{
                                can_click = Integer.valueOf(String.valueOf(items_data.get("can_click")));
                            }catch (Exception e){

                            }
                            String click_message = String.valueOf(items_data.get("click_message"));
                            // Opens FanInfoActivity_v3 with the row's uid only when can_click is
                            // 1. Otherwise it shows click_message, if the row has one.
                            if(1==can_click) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), FanInfoActivity_v3.class);
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            }else{
                                if(!TextUtils.isEmpty(click_message) && !"null".equals(click_message)) {
                                    ToastUtils.showCenter(getContext(),click_message);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

}
