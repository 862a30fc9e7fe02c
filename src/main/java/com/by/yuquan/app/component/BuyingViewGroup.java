/*
 * Builds a home-page flash-sale block. On each updateView it derives five fixed time slots from
 * the current hour, picks the active slot's code and the milliseconds left in it, shows a
 * countdown, styles two horizontal RecyclerViews and requests page 1 of goods for that slot. The
 * network callback passes the list to a Handler, whose callback turns each map into a GridMode and
 * switches between the list and the empty background. A self-rescheduling Runnable on mHandler
 * recomputes hour_type and disTime every five seconds; attach and detach re-post or cancel it.
 * Tapping an item in either list opens LimitedTimeActivity.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.BuyingViewGroupAdapter;
import com.by.yuquan.app.adapter.BuyingViewTimerAdapter;
import com.by.yuquan.app.base.utils.TimerUtils;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.home.LimitedTimeActivity;
import com.by.yuquan.app.model.HomeTimeBean;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.recyclerpager.PageRecyclerView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("AppCompatCustomView")
public class BuyingViewGroup extends BaseVewLinearlayout {

    /**
     * gridata数据
     */
    private ArrayList<GridViewModel2.GridMode> listDatas = new ArrayList<GridViewModel2.GridMode>();

    /**
     * 自定义的gridViewAdapter
     */
    private BuyingViewGroupAdapter gridViewAdapter;

    /**
     * 定时器adpater
     */
    private BuyingViewTimerAdapter timerViewAdapter;

    /**
     * 时间集合
     */
    ArrayList<HomeTimeBean> timeList = new ArrayList<HomeTimeBean>();


    /**
     * Horizontal goods list, looked up in updateView; the handler callback toggles its visibility
     * against rl_nodata_bg.
     */
    RecyclerView myselft_tools_gridview;
    private Context context;
    /**
     * Raw copy of the last goods list received, replaced on every what==0 message.
     */
    private ArrayList list = new ArrayList();
    private RelativeLayout rl_nodata_bg;
    /**
     * Recreated by initHandler at the start of each updateView; getSeckillData's callback sends to
     * it, so it must exist before the request is made.
     */
    private Handler handler;
    /**
     * Active slot code: "7" to "11" for the slots starting 00:00, 10:00, 12:00, 15:00 and 20:00;
     * it stays "7" until updateView runs.
     */
    private String hour_type="7";
    /**
     * Milliseconds from now until the active slot ends, taken from getDisTime.
     */
    private Long disTime;
    /**
     * Used directly as pixels, not dp, for the countdown view's side margins.
     */
    private int padding=5;
    private TextView tv5;
    /**
     * Countdown text size in dp, converted with dip2px before use.
     */
    private int textSize=12;

    // 是否拦截滑动事件
    private boolean interceptTouch = true;
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the view; it only
     * drives mRefreshRunnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept so the pending refresh can be removed before a new one is posted.
     */
    private Runnable mRefreshRunnable;

    /**
     * Each constructor stores the context for later ScreenTools calls and intents, and inflates
     * the block's layout into this view.
     */
    public BuyingViewGroup(Context context) {
        super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.buyingviewgroup_layout, this);
    }

    public BuyingViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.buyingviewgroup_layout, this);
    }

    public BuyingViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.buyingviewgroup_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BuyingViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.buyingviewgroup_layout, this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Walks up the parents to the first PageRecyclerView and asks it not to intercept, so
        // swipes reach the lists here. With no such ancestor getParent ends at null, the next call
        // throws, and the empty catch lets dispatch go on.
        if(interceptTouch) {
            ViewParent p = BuyingViewGroup.this;
            try {
                while (!((p = p.getParent()) instanceof PageRecyclerView)) ;

                p.requestDisallowInterceptTouchEvent(true);
            }catch (Exception e){

            }

        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void updateView(com.google.gson.internal.LinkedTreeMap msg) {
        // Done before getSeckillData so the callback has a handler to send to.
        initHandler();
        LinearLayout gridViewgroup_layout_buying=findViewById(R.id.gridViewgroup_layout_buying);
        LinearLayout ll_timer_buying=findViewById(R.id.ll_timer_buying);
        LinearLayout ll_buyingtitle_bg=findViewById(R.id.ll_buyingtitle_bg);
        // Cleared so repeated updateView calls do not add duplicate slots.
        timeList.clear();
        //////////////设置时间
        Date date1 = new Date();
        // Local hour of day, 0 to 23, in the default time zone.
        int hours = date1.getHours();
        // Each bean holds a label, the slot code and whether it is active; for any hour from 0 to
        // 23 exactly one flag is true.
        timeList.add(new HomeTimeBean("00:00",7,hours>=0&&hours<10));
        timeList.add(new HomeTimeBean("10:00",8,hours>=10&&hours<12));
        timeList.add(new HomeTimeBean("12:00",9,hours>=12&&hours<15));
        timeList.add(new HomeTimeBean("15:00",10,hours>=15&&hours<20));
        timeList.add(new HomeTimeBean("20:00",11,hours>=20&&hours<24));

        ////////////设置倒计时
        if(hours>=0&&hours<10){
            hour_type="7";
            disTime = getDisTime(10);
        }else if(hours>=10&&hours<12){
            hour_type="8";
            disTime = getDisTime(12);
        }else if(hours>=12&&hours<15){
            hour_type="9";
            disTime = getDisTime(15);
        }else if(hours>=15&&hours<20){
            hour_type="10";
            disTime = getDisTime(20);
        }else if(hours>=20&&hours<24){
            hour_type="11";
            // Calendar is lenient by default, so HOUR_OF_DAY 24 rolls over to the next midnight.
            disTime = getDisTime(24);
        }
         // Countdown built from disTime with dp padding of 5 horizontal and 3 vertical, white text
         // and white gaps.
         tv5 = TimerUtils.getTimer(0,context,disTime,"HH mm ss",R.drawable.red_bg_12)
                 .setTimerPadding(ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3),ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3))
                 .setTimerTextColor(Color.WHITE)
                 .setTimerTextSize(ScreenTools.instance(context).dip2px(textSize))
                 .setTimerGapColor(Color.WHITE)
                 .getmDateTv();
         // Added before setmLayoutParams because that method casts the view's params to
         // LinearLayout.LayoutParams, which the view only has once it is inside this LinearLayout.
         ll_timer_buying.addView(tv5);
        setmLayoutParams(tv5);
        // Gson stores numbers as doubles, so the value goes through a string: "20.0" gives 20,
        // halved to 10 dp per side. A missing key gives "null" and a NumberFormatException.
        int lrMargins = Double.valueOf(String.valueOf(msg.get("lrMargins"))).intValue()/2;// 间距
        ScreenTools.instance(context).dip2px(200);
            // The block container gets the halved margins left and right, converted to pixels.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params1.setMargins(ScreenTools.instance(this.getContext()).dip2px(lrMargins), 0, ScreenTools.instance(this.getContext()).dip2px(lrMargins), 0);
            gridViewgroup_layout_buying.setLayoutParams(params1);

        // 标题右边的副标题
        TextView sub_title = (TextView) findViewById(R.id.sub_title);

        myselft_tools_gridview =  findViewById(R.id.myselft_buyingview_recycleview);
        rl_nodata_bg=findViewById(R.id.rl_nodata_bg);
        RecyclerView buying_timer_recycleview = findViewById(R.id.buying_timer_recycleview);
        // Pink title strip and near-white list. The title rounds only its first four radius values
        // and the list only its last four, so the two read as one card.
        int first=ColorUtil.formtColor("#FFD6D9");
        int end=ColorUtil.formtColor("#FFFEFF");
        float rad=ScreenTools.instance(context).dip2px(5.0F);
        ll_buyingtitle_bg.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{first,first},new float[]{rad,rad,rad,rad,0,0,0,0}));
        myselft_tools_gridview.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{end,end},new float[]{0,0,0,0,rad,rad,rad,rad}));

        // Removes the earlier chain, so repeated updateView calls keep only one refresh loop
        // running.
        if (mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
        // Uses the same hour-to-slot mapping as above and reposts itself every 5 s. It only
        // updates the fields; timeList and the adapters are not touched here.
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                Date date1 = new Date();
                int hours = date1.getHours();
                if(hours>=0&&hours<10){
                    hour_type="7";
                    disTime = getDisTime(10);
                }else if(hours>=10&&hours<12){
                    hour_type="8";
                    disTime = getDisTime(12);
                }else if(hours>=12&&hours<15){
                    hour_type="9";
                    disTime = getDisTime(15);
                }else if(hours>=15&&hours<20){
                    hour_type="10";
                    disTime = getDisTime(20);
                }else if(hours>=20&&hours<24){
                    hour_type="11";
                    disTime = getDisTime(24);
                }
                mHandler.postDelayed(this, 1000*5);
            }
        };
        // The first run comes 100 ms after updateView.
        mHandler.postDelayed(mRefreshRunnable,100);


        gridViewAdapter = new BuyingViewGroupAdapter(this.getContext(), listDatas);
        timerViewAdapter = new BuyingViewTimerAdapter(this.getContext(), timeList);

        // Each timer slot is one fifth of the usable width. Example: on a 1080 px screen with
        // lrMargins 10 dp at density 3, 1080 − 2·30 = 1020, giving 204 px per slot.
        gridViewAdapter.setW_h(100);
        int width = ScreenTools.instance(this.getContext()).getScreenWidth()-(ScreenTools.instance(this.getContext()).dip2px(lrMargins))*2;
        timerViewAdapter.setW(width/5) ;
        timerViewAdapter.setH(LayoutParams.WRAP_CONTENT) ;

        ////////////////第一个adapter
        LinearLayoutManager gridManager = new LinearLayoutManager(context);
        gridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item animations are turned off for both lists.
        myselft_tools_gridview.setItemAnimator(null);
        myselft_tools_gridview.setLayoutManager(gridManager);
        myselft_tools_gridview.setAdapter(gridViewAdapter);
        /////////////第二个adapter
        LinearLayoutManager timerManager = new LinearLayoutManager(context);
        timerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buying_timer_recycleview.setItemAnimator(null);
        buying_timer_recycleview.setLayoutManager(timerManager);
        buying_timer_recycleview.setAdapter(timerViewAdapter);


        // Fetched once per updateView, for the slot that was active at that moment.
        getSeckillData(1,hour_type);

        // Every goods item opens the same page, whatever position is tapped.
        gridViewAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpLimitedTimeActivityPage();
            }
        });

        // The tapped position does not change the destination; both lists open the same page.
        timerViewAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeList.get(position).getTag();
                jumpLimitedTimeActivityPage();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.postDelayed(mRefreshRunnable, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    /**
     * Opens LimitedTimeActivity with the GOODS_NEW url as the "url" extra.
     */
    private void jumpLimitedTimeActivityPage(){
        Intent it=new Intent();
        it.setClass(context, LimitedTimeActivity.class);
        it.putExtra("url", Url.getInstance().GOODS_NEW);
        context.startActivity(it);
    }

    private void initHandler() {
        // The callback handles only what==0. The what==-1 message sent when "data" is absent does
        // nothing, so the current list and visibility stay as they are.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    ArrayList list1 = (ArrayList) msg.obj;
                    list.clear();
                    list.addAll(list1);
                    listDatas.clear();
                    // Iterates list but reads list1; after addAll both hold the same entries.
                    // String.valueOf turns a missing key into the text "null".
                    for (int i = 0; i < list.size(); i++) {
                        String thumb = String.valueOf(((HashMap) list1.get(i)).get("thumb"));
                        String title = String.valueOf(((HashMap) list1.get(i)).get("title"));
                        String coupon_price = String.valueOf(((HashMap) list1.get(i)).get("coupon_price"));
                        String type = String.valueOf(((HashMap) list1.get(i)).get("type"));

                        GridViewModel2.GridMode gridMode=new GridViewModel2.GridMode();

                        gridMode.setImage(thumb);
                        gridMode.setName(title);
                        gridMode.setPrice(coupon_price);
                        gridMode.setType(type);
                        // The whole source map is kept as the item's link.
                        gridMode.setLink((HashMap) list1.get(i));

                        listDatas.add(gridMode);
                    }
                    // An empty list hides the goods list and shows the no-data background.
                    if (listDatas.size() > 0) {
                        /**
                         * 设置recycleview布局
                         */
                        myselft_tools_gridview.setVisibility(View.VISIBLE);
                        if (rl_nodata_bg != null) {
                            rl_nodata_bg.setVisibility(View.GONE);
                        }
                        // A notify call is enough because the adapter was built on this same
                        // listDatas instance.
                        gridViewAdapter. notifyDataSetChanged();

                    } else {

                            myselft_tools_gridview.setVisibility(View.GONE);
                        if (rl_nodata_bg != null) {
                            rl_nodata_bg.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });
    }


    private void getSeckillData(int page,String type) {
        // The page number is sent as a string; fail does nothing, so earlier content stays.
        GoodService.getInstance(getContext()).getMiaoshaGoodsList(type, String.valueOf(page), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // The goods array is expected under the "data" key of the response.
                ArrayList list1 = (ArrayList) data.get("data");

                if (list1 != null) {
                    Message m = new Message();
                    m.what = 0;
                    m.obj = list1;
                    handler.sendMessage(m);

                } else {
                    Message m = new Message();
                    m.what = -1;

                    handler.sendMessage(m);
                }
            }

            @Override
            public void fail(HashMap data) {
            }
        });
    }

    /**
     * Centers the countdown text and applies padding as pixel margins on both sides.
     */
    private void setmLayoutParams(TextView tv) {
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lay.setMargins(padding, 0, padding, 0);
        tv.setLayoutParams(lay);
    }

    /**
     * 计算时间差
     * @param hour_time
     * @return
     */
    private Long getDisTime(int hour_time){
        // Sets today's date to hour_time:00:00 and subtracts now. The milliseconds field keeps the
        // current value, so the result is close to whole seconds. Example: at 13:20:15 with
        // hour_time 15 it is about 5,985,000 ms.
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);
        calendar.set(Calendar.HOUR_OF_DAY,hour_time);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        Long time = calendar.getTimeInMillis();
        return time - System.currentTimeMillis();
    }

}
