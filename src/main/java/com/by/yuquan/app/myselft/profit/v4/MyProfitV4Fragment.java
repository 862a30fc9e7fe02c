/*
 * Shows a profit report screen made of a pager of summary cards, a row of order entries and a list
 * of profit sections, all filled from one service response. The view is inflated and bound once in
 * onCreateView, which also crops the toolbar background and applies the order-visibility setting.
 * On each onResume and each time the fragment becomes visible, dealData recomputes date strings,
 * makes a new Handler and calls requestData. On success the response's data map is split into its
 * credit, order and info lists, which are posted through that Handler to updateTopView,
 * updateOrderView and updateProfitView in that order.
 */
package com.by.yuquan.app.myselft.profit.v4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.myselft.profit.v3.ProfitRecordV3Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MyProfitV4Fragment extends BaseFragment
{
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageview)
    ImageView        imageview;
    @BindView(R.id.profit_top_viewpage_layout)
    LinearLayout     profit_top_viewpage_layout;
    @BindView(R.id.profit_title_layout)
    LinearLayout     profit_title_layout;
    @BindView(R.id.order_content_layout)
    LinearLayout order_content_layout;
    @BindView(R.id.profit_info_viewpager)
    ViewPager        profit_info_viewpager;
    @BindView(R.id.profit_listview)
    RecyclerView     profit_listview;
    @BindView(R.id.title_tablayout)
    SlidingTabLayout title_tablayout;
    @BindView(R.id.tool_bar)
    Toolbar          tool_bar;

    private ViewPagerAdapter viewPagerAdapter = null;
    /**
     * Current date formatted with DATE_TO_STRING_SHORT_PATTERN_3, reset on every dealData call.
     */
    private String ym;
    /**
     * Today's date in DATE_TO_STRING_SHORT_PATTERN, refreshed on every dealData call.
     */
    private String ymd_today;
    /**
     * Yesterday in the same pattern as ymd_today; see dealData for how month boundaries are
     * handled.
     */
    private String ymd_yesterday;
    /**
     * Replaced by a new instance on each dealData call; requestData posts its view updates through
     * whichever instance is current when the response arrives.
     */
    private Handler handler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached across calls, so inflation, ButterKnife binding, initView and
        // checkIsShowOrder run only on the first call; later calls return the same view, still
        // showing the data from the last load.
        if (mView == null)
        {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.activity_myprofit_v4,null);
            unbinder = ButterKnife.bind(this, mView);
            initView();
            checkIsShowOrder();
        }
        return mView;
    }


    /**
     * Created from the first non-empty info list and reused afterwards; see updateProfitView.
     */
    MyCommonAdapter profitAdapter = null;
    /**
     * Every resume triggers a fresh request, so the report is reloaded each time the screen
     * returns to the foreground.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        dealData();
    }

    /**
     * Becoming visible also reloads, so a page that is resumed and then shown issues two requests.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            dealData();
        }
    }

    /**
     * Sets the title, hides the back control, then uses the top 45dp strip of a background image
     * as the toolbar's background.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView()
    {
        setTitleName("收益报表");
        setBackBtnVisibility(View.GONE);
        try
        {
            Bitmap dstBmp = ImageUtils.readBitMap(getContext(), R.mipmap.my_profit_top_bg_2);
            // Crops from the image's top-left corner at full width; Bitmap.createBitmap throws if
            // the image is shorter than 45dp in pixels, and the catch below then leaves the
            // toolbar's XML background in place.
            Bitmap bitmap = Bitmap.createBitmap(dstBmp, 0, 0, dstBmp.getWidth(),(int) ScreenTools.instance(getContext()).dip2px(45));
            Drawable drawable = ImageUtils.getDrawableFromBitmap(bitmap);
            tool_bar.setBackground(drawable);

        }catch (Exception e)
        {

        }
    }

    /**
     * Recomputes the date strings from the device clock before each request, so they follow a date
     * change while the screen stays open.
     */
    private void dealData()
    {
        // Constructed on the calling thread, which for onResume and setUserVisibleHint is the main
        // thread, so posts from requestData run there.
        handler = new Handler();
        ym = DateUtils.DateToString(new Date(),DateUtils.DATE_TO_STRING_SHORT_PATTERN_3);
        ymd_today = DateUtils.DateToString(new Date(),DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on the 1st of March the result
        // is the last day of February.
        calendar.add( Calendar.DATE, - 1) ;
        ymd_yesterday = DateUtils.DateToString(calendar.getTime(),DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        requestData();
    }

    /**
     * Builds one pager page and one tab title per entry in the credit list, replacing any pages
     * from an earlier load.
     */
    private void updateTopView(ArrayList<HashMap<String,Object>> credit)
    {
        // With no entries, both the tab strip and the pager area are hidden.
        if (credit == null || credit.size() == 0)
        {
            profit_title_layout.setVisibility(View.GONE);
            profit_top_viewpage_layout.setVisibility(View.GONE);
            return;
        }

        ArrayList<BaseFragment> viewPagers = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0 ; i < credit.size() ; i++)
        {
            HashMap<String, Object> creditInfo = credit.get(i);
            // Each page gets its position and its own entry map; a missing "title" key yields the
            // tab text "null" through String.valueOf.
            viewPagers.add(new ProfitInfo_v4(i,creditInfo));
            titles.add(String.valueOf(creditInfo.get("title")));
        }
        if (viewPagerAdapter != null)//再次加载：去掉旧的页面，下面用新的收益信息重建
        {
            // The removal is committed synchronously, so the old child fragments are gone before
            // the new adapter is set on the pager below.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : getChildFragmentManager().getFragments())
            {
                transaction.remove(page);
            }
            transaction.commitNowAllowingStateLoss();
            viewPagerAdapter = null;
        }
        // Always true at this point, because any previous adapter was cleared just above.
        if (viewPagerAdapter == null)
        {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getContext(), viewPagers, titles);

            // A single card hides the tab strip and gets a fixed height from qb_px_170 with a 10dp
            // right margin instead of a page width factor.
            if( credit.size() == 1)
            {
                profit_title_layout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.qb_px_170));
                params.setMargins(0,0,ScreenTools.instance(getContext()).dip2px(10),0);
                profit_info_viewpager.setLayoutParams(params);
            }
            else
            {
                // With two or more cards, the adapter is given a page width factor of 0.8.
                viewPagerAdapter.setPagewidth(0.8f);
            }
            profit_info_viewpager.setAdapter(viewPagerAdapter);
            // The tab strip is attached after setAdapter so it reads the new titles from the
            // pager.
            title_tablayout.setViewPager(profit_info_viewpager);

        }
    }

    /**
     * Rebuilds the order row from scratch; each entry becomes a horizontal group of a 24dp icon
     * followed by a 14sp label.
     */
    private void updateOrderView(ArrayList<HashMap<String,Object>> order)
    {
        // Cleared first so that repeated loads do not append duplicate entries.
        order_content_layout.removeAllViews();
        if (order == null || order.size() == 0)
        {
            // Hidden when empty; otherwise visibility stays as checkIsShowOrder or an earlier call
            // left it.
            order_content_layout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0 ; i < order.size() ; i++)
        {
            LinearLayout linearLayout = null;
            HashMap<String, Object> obj = order.get(i);
            // A missing "logo" becomes the string "null", which Glide tries to load as a path, so
            // the error image appears rather than the fallback.
            String logo = String.valueOf(obj.get("logo"));
            String text = String.valueOf(obj.get("text"));
            linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 17 is Gravity.CENTER; weight 1 lets the groups share the parent's spare space.
            layoutParams.gravity = 17;
            layoutParams.setMargins(ScreenTools.instance(getContext()).dip2px(15),0,0,0);
            layoutParams.weight = 1f;
            linearLayout.setLayoutParams(layoutParams);

            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).dip2px(24), ScreenTools.instance(getContext()).dip2px(24));
            layoutParams1.setMargins(0,0,ScreenTools.instance(getContext()).dip2px(10),0);
            imageView.setLayoutParams(layoutParams1);
            Glide.with(getContext()).load(logo)
                    .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img))
                    .into(imageView);
            linearLayout.addView(imageView);


            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#272727"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textView.setText(text);
            linearLayout.addView(textView);
            order_content_layout.addView(linearLayout);
        }
    }

    /**
     * Fills the list of profit sections; each item shows a title, a details link, up to two totals
     * and a two-column grid of breakdown cells.
     */
    private void updateProfitView(ArrayList<HashMap<String,Object>> listDatas)
    {
        // An empty or missing list hides the RecyclerView.
        if(listDatas == null || listDatas.size() == 0)
        {
            profit_listview.setVisibility(View.GONE);
            return;
        }

        // The adapter is created once and bound to the first non-empty list passed here.
        if (profitAdapter == null)
        {

            profitAdapter = new MyCommonAdapter<HashMap<String,Object>>(getContext(),R.layout.item_my_profit, listDatas, new MyCommonAdapter.MyCommonListenner<HashMap<String,Object>>() {
                @Override
                public void convert(ViewHolder holder, HashMap<String, Object> item, int position)
                {
                    // String.valueOf turns absent keys into the text "null", which is why the
                    // checks below compare against "null" as well as against empty.
                    String type = String.valueOf(item.get("type"));
                    String date = String.valueOf(item.get("date"));
                    HashMap<String,Object> titles = new HashMap<>();
                    try
                    {
                        // If "titles" holds another type, the ClassCastException is swallowed and
                        // the empty map above stays, giving "null" for title and more.
                        titles = (HashMap<String, Object>) item.get("titles");
                    }catch (Exception e)
                    {

                    }
                    String title = String.valueOf(titles.get("title"));
                    String more = String.valueOf(titles.get("more"));

                    HashMap<String,Object> message = new HashMap<>();
                    try
                    {
                        message = (HashMap<String, Object>) item.get("message");
                    }catch (Exception e)
                    {

                    }
                    String ygsy = String.valueOf(message.get("title"));
                    String credit1 = String.valueOf(message.get("credit1"));
                    String credit3 = String.valueOf(message.get("credit3"));
                    ((TextView) holder.getView(R.id.title_txt)).setText(title);
                    ((TextView) holder.getView(R.id.tv_ckxq_01)).setText(more);
                    // The listener captures this item's type and date, and the detail screen
                    // receives them as the "type" and "date" extras.
                    holder.getView(R.id.tv_ckxq_01).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(),MyProfitDetailV4Activity.class);
                            intent.putExtra("type",type);
                            intent.putExtra("date",date);
                            startActivity(intent);
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_ygsy)).setText(ygsy);
                    // credit3 goes to the first value slot and credit1 to the second; each slot
                    // and its icon are hidden when the value is empty or "null".
                    if (TextUtils.isEmpty(credit3)||"null".equals(credit3))
                    {
                        ((TextView) holder.getView(R.id.tv_ygsy_value_01)).setVisibility(View.GONE);
                        holder.getView(R.id.tv_ygsy_value_01_icon).setVisibility(View.GONE);
                    }
                    else
                    {
                        ((TextView) holder.getView(R.id.tv_ygsy_value_01)).setText(credit3);
                        ((TextView) holder.getView(R.id.tv_ygsy_value_01)).setVisibility(View.VISIBLE);
                        // Visibility is set in both branches because recycled holders keep the
                        // state of the item they last showed.
                        holder.getView(R.id.tv_ygsy_value_01_icon).setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(credit1) || "null".equals(credit1))
                    {
                        ((TextView) holder.getView(R.id.tv_ygsy_value_02)).setVisibility(View.GONE);
                        holder.getView(R.id.tv_ygsy_value_02_icon).setVisibility(View.GONE);
                    }
                    else
                    {
                        ((TextView) holder.getView(R.id.tv_ygsy_value_02)).setText(credit1);
                        ((TextView) holder.getView(R.id.tv_ygsy_value_02)).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_ygsy_value_02_icon).setVisibility(View.VISIBLE);
                    }

                    LinearLayout item_profit_root_layout = holder.getView(R.id.item_profit_root_layout);
                    // Grid rows added by an earlier binding of this recycled holder carry an
                    // Integer tag, so only those are removed and children from the item layout
                    // stay. Walking backwards keeps the remaining indices valid during removal.
                    for (int c = item_profit_root_layout.getChildCount() - 1; c >= 0; c--)
                    {
                        if (item_profit_root_layout.getChildAt(c).getTag() instanceof Integer)
                        {
                            item_profit_root_layout.removeViewAt(c);
                        }
                    }
                    // Reset to visible because an earlier item bound to this holder may have
                    // hidden it for having no info entries.
                    item_profit_root_layout.setVisibility(View.VISIBLE);
                    ArrayList<HashMap<String,Object>> infos = null;
                    try
                    {
                        // A value of another type is caught and leaves infos null, so the grid is
                        // hidden just as for an empty list.
                        infos= (ArrayList<HashMap<String, Object>>) item.get("info");
                    }catch (Exception e){}
                    if (infos != null && infos.size() > 0)
                    {
                        LinearLayout layout = null;
                        for (int i = 0 ; i < infos.size(); i++)
                        {
                            HashMap<String,Object> info = null;
                            try
                            {
                                info = (HashMap<String, Object>) infos.get(i);
                            }catch (Exception e)
                            {

                            }
                            if (info != null)
                            {
                                String title1 = String.valueOf(info.get("title"));
                                String credit12 = String.valueOf(info.get("credit1"));
                                String credit33 = String.valueOf(info.get("credit3"));
                                // two cells per row: a new row starts on every even index
                                int index = i%2;
                                if (index == 0)
                                {
                                    // The row's tag is the index of its first cell, an Integer
                                    // that marks the row for removal on the next binding.
                                    layout = new LinearLayout(getContext());
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layout.setLayoutParams(layoutParams);
                                    layout.setOrientation(LinearLayout.HORIZONTAL);
                                    layout.setTag(i);
                                }

                                LinearLayout mlayout = new LinearLayout(getContext());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.weight = 1f;
                                mlayout.setLayoutParams(layoutParams);

                                mlayout.setPadding(ScreenTools.instance(getContext()).dip2px(15), 0, 0, 0);
                                mlayout.setOrientation(LinearLayout.VERTICAL);
                                // A left cell with more cells after it gets top_right_border, or
                                // top_left_border_bg_r when it is second to last; right cells and
                                // a last cell alone in its row get top_border. With four entries:
                                // 0 top_right_border, 1 top_border, 2 top_left_border_bg_r, 3
                                // top_border.
                                if (i != infos.size()-1 && index == 0)
                                {
                                    if (i == infos.size()-2)
                                    {
                                        mlayout.setBackgroundResource(R.drawable.top_left_border_bg_r);
                                    }
                                    else
                                    {
                                        mlayout.setBackgroundResource(R.drawable.top_right_border);
                                    }
                                }
                                else
                                {
                                    mlayout.setBackgroundResource(R.drawable.top_border);
                                }

                                // Each cell stacks a grey 14sp title over a row of values, with
                                // 15dp of space above the title and above and below the values.
                                TextView textView = new TextView(getContext());
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams1.setMargins(0, ScreenTools.instance(getContext()).dip2px(15), 0,0);
                                textView.setLayoutParams(layoutParams1);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                                textView.setTextColor(Color.parseColor("#666666"));
                                textView.setText(title1);
                                mlayout.addView(textView);

                                LinearLayout mlayout_1 = new LinearLayout(getContext());
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams2.setMargins(0, ScreenTools.instance(getContext()).dip2px(15), 0,ScreenTools.instance(getContext()).dip2px(15));
                                mlayout_1.setLayoutParams(layoutParams2);
                                mlayout_1.setOrientation(LinearLayout.HORIZONTAL);
                                // credit3 is placed first and credit1 follows with a 30dp left
                                // gap; either is left out when empty or "null".
                                if (!TextUtils.isEmpty(credit33)&&!"null".equals(credit33))
                                {
                                    TextView textView1 = new TextView(getContext());
                                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                                    textView1.setTextColor(Color.parseColor("#2F2F2F"));
                                    textView1.setText(credit33);
                                    mlayout_1.addView(textView1);
                                }
                                if (!TextUtils.isEmpty(credit12) && !"null".equals(credit12))
                                {
                                    TextView textView1 = new TextView(getContext());
                                    if (!TextUtils.isEmpty(credit12) && !"null".equals(credit12))
                                    {
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams3.setMargins(ScreenTools.instance(getContext()).dip2px(30), 0, 0,0);
                                        textView1.setLayoutParams(layoutParams3);
                                    }
                                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                                    textView1.setTextColor(Color.parseColor("#2F2F2F"));
                                    textView1.setText(credit12);
                                    mlayout_1.addView(textView1);
                                }
                                mlayout.addView(mlayout_1);


                                // An odd-index cell is added to the row created at the preceding
                                // even index.
                                layout.addView(mlayout);

                                // The row is attached as soon as it is created, so its second
                                // cell, added on the next pass, appears in place beside the first.
                                if (index == 0)
                                {
                                    item_profit_root_layout.addView(layout);
                                }
                            }
                        }
                    }
                    else
                    {
                        item_profit_root_layout.setVisibility(View.GONE);
                    }

                }
            });
        }


        // A new layout manager and setAdapter are applied on each call, so the list redraws from
        // the adapter's current contents.
        profit_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        profit_listview.setAdapter(profitAdapter);
    }
    /**
     * Fetches the report through MySelfService, with the listener wrapped together with this
     * fragment in an OnLoadLifefulListener.
     */
    private void requestData()
    {
        MySelfService.getInstance(getContext()).getMyProfitInfoV4(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // View work is posted to the Handler made in dealData, so it runs on the thread
                // that created that Handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            int integral = Integer.valueOf(String.valueOf(msg.get("integral")));
                        }catch (Exception e) {

                        }

                        try
                        {
                            // A missing data map or a value of another type throws and is only
                            // logged, leaving the screen as it was; lists absent from data arrive
                            // as null and the update methods treat them as empty.
                            HashMap<String, Object> data = (HashMap<String, Object>) msg.get("data");
                            ArrayList<HashMap<String,Object>> order = (ArrayList<HashMap<String, Object>>) data.get("order");
                            ArrayList<HashMap<String,Object>> credit = (ArrayList<HashMap<String, Object>>) data.get("credit");
                            ArrayList<HashMap<String,Object>> info = (ArrayList<HashMap<String, Object>>) data.get("info");
                            // Posted a second time, so the three updates run together in a later
                            // message, in the order top pager, orders, sections.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateTopView(credit);
                                    updateOrderView(order);
                                    updateProfitView(info);
                                }
                            });
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });



            }

            // A failed request is ignored, and the views keep whatever an earlier load showed.
            @Override
            public void fail(HashMap msg)
            {

            }
        },this));
    }

    /**
     * Shows or hides the back-button container; initView hides it.
     */
    public void setBackBtnVisibility(int visibility)
    {
        titleBarBack.setVisibility(visibility);
    }


    @OnClick(R.id.tv_mx)
    public void onViewClicked(View view) {

        // Returns without navigating when isFastClick reports false.
        if (!ClickUtils.isFastClick())return;
        Intent intent = new Intent();
        // Only tv_mx is bound to this handler, and it opens the profit record screen.
        switch (view.getId()) {
            case R.id.tv_mx:
                intent.setClass(getContext(), ProfitRecordV3Activity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Decides from the global user config whether the order row is shown at all. It is hidden when
     * the config is absent or IS_ORDER is "0", and shown for any other value, including a missing
     * key, which reads as "null".
     */
    private void checkIsShowOrder()
    {
        if (AppApplication.USER_CONFIG != null)
        {
            if ("0".equals(String.valueOf(AppApplication.USER_CONFIG.get("IS_ORDER"))))
            {
                order_content_layout.setVisibility(View.GONE);
            }
            else
            {
                order_content_layout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            order_content_layout.setVisibility(View.GONE);
        }
    }
}
