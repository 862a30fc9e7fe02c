/*
 * Shows the user's team list: a referrer card, seven count buttons that double as category
 * filters, a search box and a paged list with a load-more footer. onViewCreated sets up the
 * handler, the fixed texts, the empty-state view and the list. Requests go through initData to
 * MySelfService.userTeamInfo. On success the response's "data" map is sent to handler, which
 * passes it to initDataView. The fields page and type are shared state: the load-more callback
 * advances page, filter and search actions reset it to 1, and initDataView clears the list only
 * when page is 1.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FansListFragment extends BaseFragment implements TextWatcher,View.OnClickListener {
    @BindView(R.id.search_edit)
    public EditText search_edit;

    @BindView(R.id.edit_content_del)
    public LinearLayout edit_content_del;

    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;

    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;

    @BindView(R.id.fans_jinri)
    public RadioButton fans_jinri;

    @BindView(R.id.fans_zuitian)
    public RadioButton fans_zuitian;

    @BindView(R.id.fans_zhidai)
    public RadioButton fans_zhidai;

    @BindView(R.id.fans_zhidai_xiaji)
    public RadioButton fans_zhidai_xiaji;

    @BindView(R.id.zongrenshu)
    public RadioButton zongrenshu;

    @BindView(R.id.zhijiedaili)
    public RadioButton zhijiedaili;

    @BindView(R.id.liebianrenshu)
    public RadioButton liebianrenshu;

    @BindView(R.id.user_logo)
    public ImageView user_logo;

    @BindView(R.id.user_yqm)
    public TextView user_yqm;

    @BindView(R.id.tjy_lv)
    public TextView tjy_lv;

    @BindView(R.id.rl_tjr)
    public RelativeLayout rl_tjr;

    @BindView(R.id.tjr_weixin)
    public TextView tjr_weixin;

    @BindView(R.id.tjr_phone)
    public TextView tjr_phone;

    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;

    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;

    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;

    @BindView(R.id.fans_list)
    public RecyclerView fans_list;

    private FansAdapter adapter;

    /**
     * Rows already shown, handed to FansAdapter at construction; initDataView changes it and then
     * sends the matching notify call to the adapter.
     */
    private ArrayList<HashMap<String,String>> list = new ArrayList<>();

    private Handler handler;

    /**
     * Starts at 0 so the first load-more callback's ++page requests page 1.
     */
    private int page = 0;

    /**
     * Category code sent with every request; 1 is the same code the zongrenshu button selects.
     */
    private int type = 1;

    private LoadMoreAdapter loadMoreAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills every @BindView field, so those views
        // are usable only after this returns.
        mView = inflater.inflate(R.layout.fanslistfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHandler();
        initView();
        initErrorView();
        initListView();
    }
    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(),R.mipmap.no_msg_bg));
        // String.valueOf on a missing value elsewhere yields the text "null", so that literal is
        // treated as no custom text and the layout's default text is kept.
        if(!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }

    }
    private void initView() {
        // Html.fromHtml turns <br/> into a line break, giving each button a label line over a
        // count line; the counts stay at 0 until the first response arrives.
        fans_jinri.setText(Html.fromHtml("今日<br/>0"));
        fans_zuitian.setText(Html.fromHtml("昨日<br/>0"));
        fans_zhidai.setText(Html.fromHtml("直代<br/>0"));
        fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>0"));
        zongrenshu.setText(Html.fromHtml("总人数<br/>0"));
        zhijiedaili.setText(Html.fromHtml("直属代理<br/>0"));
        liebianrenshu.setText(Html.fromHtml("裂变人数<br/>0"));
        search_edit.setHint("请输入昵称或手机号");
        titleBar_back.setOnClickListener(this);
        search_edit.addTextChangedListener(this);
        search_quxiao_btn.setOnClickListener(this);
        edit_content_del.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the title bar's layout space when the fragment sits
        // inside the main tab screen.
        if(getActivity() instanceof MainTabAcitivity){
            titleBar_back.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills the referrer card and count buttons from one response, then merges that page's rows
     * into the list. Any exception inside is caught and ignored, so a malformed response leaves
     * the screen as it was.
     */
    private void initDataView(HashMap data) {
        if(data!=null){
            try {
                // String.valueOf(null) gives "null", so a missing referrer is caught by the "null"
                // comparison; the isEmpty test only matches an empty string.
                if(TextUtils.isEmpty(String.valueOf(data.get("referrer")))||data.get("referrer")==null||
                        "null".equals(String.valueOf(data.get("referrer")))){
                    rl_tjr.setVisibility(View.GONE);
                }else{
                    HashMap yqmAtt= new HashMap();
                    // If referrer is not a map the cast fails silently and the empty map stays, so
                    // every field below reads as "null".
                    try{
                        yqmAtt= (HashMap)data.get("referrer");
                    }catch (Exception e){}
                    String imgUrl = String.valueOf(yqmAtt.get("avatar"));
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false);
                    options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
                    GlideUrl url = null;
                    // With a null url Glide shows the fallback image, userlogo; a failed load
                    // shows the same image through error().
                    if(!TextUtils.isEmpty(imgUrl)){
                        url = new GlideUrl(imgUrl, new LazyHeaders.Builder().build());
                    }
                    Glide.with(this).load(url).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);
                    String nickname = String.valueOf(yqmAtt.get("nickname"));
                    // Falls back to the mobile number only when nickname is an empty string; a
                    // missing nickname arrives here as "null".
                    if(TextUtils.isEmpty(nickname)){
                        nickname = String.valueOf(yqmAtt.get("mobile"));
                    }
                    user_yqm.setText(nickname);
                    String lv = String.valueOf(yqmAtt.get("lv"));
                    if(TextUtils.isEmpty(lv)||"null".equals(lv)){
                        tjy_lv.setVisibility(View.GONE);
                    }else{
                        tjy_lv.setText(lv);
                    }

                    // "无" is written for an empty value, and copeClick skips copying when it sees
                    // that same text.
                    String wechat = String.valueOf(yqmAtt.get("wx_number"));
                    if(TextUtils.isEmpty(wechat)){
                        wechat = "无";
                    }
                    tjr_weixin.setText(wechat);
                    String mobile = String.valueOf(yqmAtt.get("mobile"));
                    if(TextUtils.isEmpty(mobile)){
                        mobile = "无";
                    }
                    tjr_phone.setText(mobile);
                    rl_tjr.setVisibility(View.VISIBLE);
                }
                // Rows for the requested page; a null value throws below and is swallowed by the
                // outer catch.
                ArrayList<HashMap<String,String>> previewList = (ArrayList<HashMap<String,String>>)data.get("info");
                fans_jinri.setText(Html.fromHtml("今日<br/>"+data.get("numToday")));
                fans_zuitian.setText(Html.fromHtml("昨日<br/>"+data.get("numYesterday")));
                fans_zhidai.setText(Html.fromHtml("直代<br/>"+data.get("num1")));
                fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>"+data.get("num2")));
                zongrenshu.setText(Html.fromHtml("总人数<br/>"+data.get("numAll")));
                // Both the zhidai and zhijiedaili buttons show num1, matching onTpypeChanged,
                // where both select type 2.
                zhijiedaili.setText(Html.fromHtml("直属代理<br/>"+data.get("num1")));
                liebianrenshu.setText(Html.fromHtml("裂变人数<br/>"+data.get("num6")));
                // Page 1 means a fresh query (first load, filter change or search), so old rows
                // are dropped and load-more is switched back on after an earlier no-more state.
                if(page==1){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if(loadMoreEnabled!=null){
                        loadMoreEnabled.setLoadMoreEnabled(true);
                    }
                    // An empty first page shows the empty-state view instead of the list and stops
                    // before any rows are added.
                    if(previewList.size()==0){
                        nomessage_layout.setVisibility(View.VISIBLE);
                        fans_list.setVisibility(View.GONE);
                        return;
                    }else{
                        nomessage_layout.setVisibility(View.GONE);
                        fans_list.setVisibility(View.VISIBLE);
                    }
                }
                // An empty later page ends paging: load-more is turned off and the no-more footer
                // is shown. notifyItemChanged(list.size()) targets the position just past the last
                // row, where the footer sits.
                if(previewList.size()==0&&page!=1){
                    loadMoreEnabled.setLoadMoreEnabled(false);
                    loadMoreAdapter.setShowNoMoreEnabled(true);
                    adapter.notifyItemChanged(list.size());
                    return;
                }
                // Example: with 20 rows shown and 10 new ones, positions 20 to 29 are reported as
                // inserted.
                int index = list.size();
                list.addAll(previewList);
                adapter.notifyItemRangeInserted(index, previewList.size());
            }catch (Exception e){

            }

        }

    }

    @OnClick({R.id.phoneNum_layout,R.id.weixin_layout})
    public void copeClick(View view){
        switch (view.getId()) {
            case R.id.weixin_layout:
                // Returns early unless ClickUtils.isFastClick() is true, so rapid repeat taps do
                // nothing.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String wechat = tjr_weixin.getText().toString();
                // Copies the text currently shown, so it copies nothing while the placeholder "无"
                // is displayed.
                if(!"无".equals(wechat)){
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", wechat);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phoneNum_layout:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String mobile = tjr_phone.getText().toString();
                if(!"无".equals(mobile)){
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", mobile);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initHandler() {
        // Created on the thread running onViewCreated, so initDataView runs on that thread's
        // looper even when the service answers from elsewhere.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Only message code 0, sent by initData's success callback, is handled; returning
                // false lets the default handling run as well.
                if(msg.what==0){
                    HashMap data = (HashMap)msg.obj;
                    initDataView(data);
                }
                return false;
            }
        });

    }

    /**
     * Sets the field page before the request so initDataView can tell a fresh query (page 1) from
     * a later page. The search text is read at call time, so every page request uses whatever is
     * currently typed.
     */
    private void initData(int page,int type) {
        this.page = page;
        String key = search_edit.getText().toString();
        // The listener is wrapped in OnLoadLifefulListener together with this fragment.
        MySelfService.getInstance(getContext()).userTeamInfo(page, type,key,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {

                Message message = new Message();
                message.what = 0;
                message.obj = result.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap result) {
                handler.post(() -> {//底部显示加载失败，点它重新加载这一页
                    if (loadMoreEnabled != null) {
                        // Uses the requested page, not the field: if page 3 fails, page becomes 2,
                        // and the retry's ++page asks for page 3 again.
                        FansListFragment.this.page = page - 1;
                        loadMoreEnabled.setLoadFailed(true);
                    }
                });
            }
        }, this));
    }

    private void initListView() {
        // Must run after initHandler and initView and before any request, since initDataView calls
        // adapter and loadMoreAdapter directly.
        adapter = new FansAdapter(getContext(),list);
        fans_list.setNestedScrollingEnabled(false);
        fans_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        fans_list.setAdapter(adapter);
        // The wrapper adds the loading, no-more and load-failed footers around FansAdapter and is
        // the adapter attached to fans_list.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so initDataView and the failure path can turn paging on or off; it
                        // stays null until this callback first runs, hence the null checks
                        // elsewhere.
                        loadMoreEnabled = enabled;
                        GifImageView more_img = (GifImageView)loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // Uses the loading image from ImageUtils when it returns bytes, otherwise
                        // the bundled loading_dialog drawable.
                        byte[] bytes = ImageUtils.getLoading_img(getContext());
                        if(bytes!=null){
                            Glide.with(getContext()).load(bytes).into(more_img);
                        }else{
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                        }
                        if(more_img!=null){
                            more_img.startAnimation();
                        }
                        // Pre-increment: the field advances before the request, so page 0 becomes
                        // 1 on the first call.
                        initData(++page,type);
                    }
                })
                .into(fans_list);
    }
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    @OnClick({R.id.fans_jinri,R.id.fans_zuitian,R.id.zongrenshu,R.id.zhijiedaili,R.id.fans_zhidai,R.id.fans_zhidai_xiaji,R.id.liebianrenshu})
    public void onTpypeChanged(View view){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Resetting to 1 makes initDataView clear the list and re-enable load-more for the new
        // category.
        page = 1;
        switch (view.getId()) {
            case R.id.fans_jinri:
                type = 5;
                break;
            case R.id.fans_zuitian:
                type = 4;
                break;
            case R.id.zongrenshu:
                type = 1;
                break;
            case R.id.zhijiedaili:
                type = 2;
                break;
            // Shares code 2 with zhijiedaili, the other button that shows num1.
            case R.id.fans_zhidai:
                type = 2;
                break;
            case R.id.fans_zhidai_xiaji:
                type = 3;
                break;
            case R.id.liebianrenshu:
                type = 6;
                break;
        }
        initData(page,type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_content_del:
                search_edit.setText("");
                search_submit_text.setText("搜索");
                break;
            case R.id.search_quxiao_btn:
                changeSubmitText();
                break;
            case R.id.titleBar_back:
                getActivity().finish();
                break;
        }
    }

    private void changeSubmitText() {
        // The label doubles as the mode: "搜索" runs a page-1 query with the typed text and switches
        // to "取消"; pressing again clears the text and switches back.
        if ("搜索".equals(search_submit_text.getText().toString())) {
            page = 1;
            initData(page,type);
            search_submit_text.setText("取消");
        } else {
            search_submit_text.setText("搜索");
            search_edit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is visible only while the box contains text.
        if (s.length() > 0) {
            edit_content_del.setVisibility(View.VISIBLE);
        } else {
            edit_content_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
