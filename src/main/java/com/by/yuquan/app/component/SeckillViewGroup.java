/*
 * Builds a flash-sale module for a home page. updateView takes a config map, adds two countdown
 * timers, shows one of two header styles according to the map's style value, and sets up a grid of
 * discounted goods. A Runnable on mHandler runs every 5 seconds: it relabels three time slots from
 * the current hour, sets hour_type, and moves the highlight to the next slot, and each highlight
 * loads that slot's goods. Goods come from a per-day SharedPreferences cache or from GoodService,
 * and in both cases reach the grid only as a Message to handler, which rebuilds listDatas.
 * Attaching to and detaching from a window restart and stop the timer loop.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SeckillViewGroupAdapter;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.base.utils.TimerUtils;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.home.LimitedTimeActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.StringUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The class implements OnClickListener, but its onClick is empty; every tap is handled by
 * anonymous listeners that updateView installs.
 */
@SuppressLint("AppCompatCustomView")
public class SeckillViewGroup extends BaseVewLinearlayout implements View.OnClickListener {


    /**
     * Built by initHandler at the start of each updateView and used to deliver goods lists with
     * what 0 to the grid. It is null until updateView runs, so refreshSeckilldata must not be
     * called before that.
     */
    private Handler handler;
    /**
     * Created when the view is constructed, so it posts to that thread's looper; it only drives
     * the 5-second refresh loop.
     */
    private Handler mHandler = new Handler();
    /**
     * The repeating refresh task. It is kept in a field so it can be removed before a replacement
     * in updateView and on detach, and posted again on attach.
     */
    private Runnable mRefreshRunnable;

    private TextView tv5;
    private TextView tv6;
    private SeckillViewGroupAdapter gridViewAdapter;
    private NoSrollGridView myselft_tools_gridview;
    /**
     * Milliseconds left until the end of the current sale window, computed in updateView and again
     * on each refresh tick.
     */
    private Long disTime;
    /**
     * The three slot tabs of style 2; the set ending in 2 belongs to style 3. The refresh loop
     * relabels both sets, but only one header is visible.
     */
    private LinearLayout ll_time1_seckill;
    private LinearLayout ll_time2_seckill;
    private LinearLayout ll_time3_seckill;
    private LinearLayout ll_time1_seckill2;
    private LinearLayout ll_time2_seckill2;
    private LinearLayout ll_time3_seckill2;
    /**
     * Items bound to the grid adapter; handler clears and refills this list in place instead of
     * replacing it.
     */
    private ArrayList<GridViewModel2.GridMode> listDatas = new ArrayList<>();
    private TextView tv_time1_seckill;
    private TextView tv_time1_seckilldes;
    private TextView tv_time2_seckill;
    private TextView tv_time2_seckilldes;
    private TextView tv_time3_seckill;
    private TextView tv_time3_seckilldes;
    private TextView tv_time1_seckill2;
    private TextView tv_time1_seckilldes2;
    private TextView tv_time2_seckill2;
    private TextView tv_time2_seckilldes2;
    private TextView tv_time3_seckill2;
    private TextView tv_time3_seckilldes2;
    private RelativeLayout rl_nodata_bg;

    private int padding = 5;
    /**
     * Timer text size in dp, converted to pixels before it is applied.
     */
    private int textSize = 12;


    /**
     * Raw copy of the last goods list received; its size bounds the loop that fills listDatas.
     */
    private ArrayList list = new ArrayList();
    /**
     * Slot code sent to the service and used in the cache key. It holds 7 until the first refresh
     * tick sets it from the hour, and the neighbouring tabs load this value minus one and plus
     * one.
     */
    private String hour_type="7";
    private Context context;

    /**
     * All four constructors store the context and inflate the same layout into this view with
     * attachToRoot true, which is what lets updateView find the children by id.
     */
    public SeckillViewGroup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.seckillviewgroup_layout, this, true);
    }

    public SeckillViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.seckillviewgroup_layout, this, true);
    }

    public SeckillViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.seckillviewgroup_layout, this, true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SeckillViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.seckillviewgroup_layout, this, true);
    }


    /**
     * Tick counter of the refresh loop; its value modulo 3 picks the highlighted slot. It is never
     * reset, so a new updateView continues the cycle where it stood.
     */
    int i=0;

    /**
     * Sets up the whole module from a config map with the keys style and lrMargins. It creates the
     * timers, margins, view lookups, refresh loop, adapter and click listeners. It throws if
     * lrMargins is missing, because String.valueOf turns null into the text null and
     * Double.valueOf rejects that.
     */
    @Override
    public void updateView(LinkedTreeMap listData) throws Exception {
        // This must come first, because the refreshSeckilldata call further down sends its result
        // through handler.
        initHandler();

        LinearLayout gridViewgroup = (LinearLayout) findViewById(R.id.gridViewgroup_layout_seckill);
        LinearLayout ll_seckill_counttimer = (LinearLayout) findViewById(R.id.ll_seckill_counttimer);
        LinearLayout ll_seckill_counttimer2 = (LinearLayout) findViewById(R.id.ll_seckill_counttimer2);
        LinearLayout ll_seckilltype_2 = (LinearLayout) findViewById(R.id.ll_seckilltype_2);
       LinearLayout ll_seckilltype_3 = (LinearLayout) findViewById(R.id.ll_seckilltype_3);
       LinearLayout ll_time_jump = (LinearLayout) findViewById(R.id.ll_time_jump);
        float dp5 = ScreenTools.instance(context).dip2px(5);
        // A solid-color header strip whose first four corner radii are 5dp and last four zero, the
        // reverse of the ll_down_bg array below.
        ll_time_jump.setBackground(AutoCreateView.CreateGradientDrawable(new int[]{ColorUtil.formtColor("#FC8475"), ColorUtil.formtColor("#FC8475")}, new float[]{dp5, dp5, dp5, dp5, 0, 0, 0, 0}));

        // Finds the next boundary of the sale windows 0-10, 10-12, 12-15, 15-20 and 20-24;
        // getHours returns 0 to 23, so exactly one branch matches. At 11:30, for example, the
        // target is 12:00 and disTime is about 1,800,000 ms.
        int hours = (new Date()).getHours();
        if(hours>=0&&hours<10){
            disTime = getDisTime(10);
        }else if(hours>=10&&hours<12){
            disTime = getDisTime(12);
        }else if(hours>=12&&hours<15){
            disTime = getDisTime(15);
        }else if(hours>=15&&hours<20){
            disTime = getDisTime(20);
        }else if(hours>=20&&hours<24){
            disTime = getDisTime(24);
        }
         // Builds the countdown for the style 2 header with 5dp by 3dp padding, black text and
         // separators, and a size taken from textSize, then keeps the resulting TextView.
         tv5 = TimerUtils.getTimer(0, context, disTime,"HH mm ss",R.drawable.white_bg_12)
                        .setTimerPadding(ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3), ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3))
                        .setTimerTextColor(Color.BLACK)
                        .setTimerTextSize(ScreenTools.instance(context).dip2px(textSize))
                        .setTimerGapColor(Color.BLACK).getmDateTv();

        // The view is added before setmLayoutParams runs, because that method casts the
        // LinearLayout params the parent assigns in addView.
        ll_seckill_counttimer.addView(tv5);
        setmLayoutParams(tv5);
         // The same countdown for the style 3 header, which gets only a left margin.
         tv6 = TimerUtils.getTimer(0, context, disTime,"HH mm ss",R.drawable.white_bg_12)
                        .setTimerPadding(ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3), ScreenTools.instance(context).dip2px(5),ScreenTools.instance(context).dip2px(3))
                        .setTimerTextColor(Color.BLACK)
                        .setTimerTextSize(ScreenTools.instance(context).dip2px(textSize))
                        .setTimerGapColor(Color.BLACK).getmDateTv();

        ll_seckill_counttimer2.addView(tv6);
        setmLayoutParams2(tv6);

        // Only the values 2 and 3 configure a header below; any other value leaves both headers as
        // inflated and never highlights a slot.
        String style = String.valueOf(listData.get("style"));
        //模块距离两边的距离
        double lrMargins = Double.valueOf(String.valueOf(listData.get("lrMargins")));
        // The cast binds before the division, so the fraction is dropped first and integer
        // division then halves the result: 25.5 becomes 25 and then 12, so each side gets 12dp.
        int lrMargins1 = (int) lrMargins / 2;
        ScreenTools.instance(getContext()).dip2px(200);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenTools.instance(getContext()).dip2px(lrMargins1), 0, ScreenTools.instance(getContext()).dip2px(lrMargins1),0);
        gridViewgroup.setLayoutParams(params);

        TextView title = (TextView) findViewById(R.id.title);
        myselft_tools_gridview = (NoSrollGridView) findViewById(R.id.myselft_seckillview_gridview);
        LinearLayout ll_down_bg = (LinearLayout) findViewById(R.id.ll_down_bg);
        int formtColor = ColorUtil.formtColor("#FFFEFF");
        ll_down_bg.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{formtColor,formtColor},new float[]{0,0,0,0,dp5,dp5,dp5,dp5}));
         rl_nodata_bg = (RelativeLayout) findViewById(R.id.rl_nodata_bg);

        ll_time1_seckill = (LinearLayout) findViewById(R.id.ll_time1_seckill);
        ll_time2_seckill = (LinearLayout) findViewById(R.id.ll_time2_seckill);
        ll_time3_seckill = (LinearLayout) findViewById(R.id.ll_time3_seckill);
        ll_time1_seckill2 = (LinearLayout) findViewById(R.id.ll_time1_seckill2);
        ll_time2_seckill2 = (LinearLayout) findViewById(R.id.ll_time2_seckill2);
        ll_time3_seckill2 = (LinearLayout) findViewById(R.id.ll_time3_seckill2);


        tv_time1_seckill = (TextView) findViewById(R.id.tv_time1_seckill);
        tv_time1_seckilldes = (TextView) findViewById(R.id.tv_time1_seckilldes);
        tv_time2_seckill = (TextView) findViewById(R.id.tv_time2_seckill);
        tv_time2_seckilldes = (TextView) findViewById(R.id.tv_time2_seckilldes);
        tv_time3_seckill = (TextView) findViewById(R.id.tv_time3_seckill);
        tv_time3_seckilldes = (TextView) findViewById(R.id.tv_time3_seckilldes);

        tv_time1_seckill2 = (TextView) findViewById(R.id.tv_time1_seckill2);
        tv_time1_seckilldes2 = (TextView) findViewById(R.id.tv_time1_seckilldes2);
        tv_time2_seckill2 = (TextView) findViewById(R.id.tv_time2_seckill2);
        tv_time2_seckilldes2 = (TextView) findViewById(R.id.tv_time2_seckilldes2);
        tv_time3_seckill2 = (TextView) findViewById(R.id.tv_time3_seckill2);
        tv_time3_seckilldes2 = (TextView) findViewById(R.id.tv_time3_seckilldes2);


        //每个5秒刷新一次

        if (mRefreshRunnable != null) {
            // Removes a loop left over from an earlier updateView, so only one runnable ticks at a
            // time.
            mHandler.removeCallbacks(mRefreshRunnable);
        }
        // Each tick advances i, relabels both header sets from the current hour, updates disTime
        // and hour_type, highlights slot i mod 3 and posts itself again 5 seconds later. Tick 1
        // picks the first slot, 2 the second, 3 the third and 4 the first again, and each
        // highlight reloads that slot's goods.
        mRefreshRunnable = new Runnable() {

            @Override
            public void run() {
                //每次执行run方法重新发送延迟消息，即成为一个定时器
                i++;
                // The first label is a slot that is already past, the second the current slot and
                // the third the next; before 10:00 the first slot is itself marked current.
                // hour_type is 8 for both 0-10 and 10-12, then 9, 10 and 11.
                int hours = (new Date()).getHours();
                if(hours>=0&&hours<10){
                    hour_type="8";
                    tv_time1_seckill.setText("00:00");
                    tv_time1_seckilldes.setText("抢购中");
                    tv_time2_seckill.setText("10:00");
                    tv_time2_seckilldes.setText("准时开");
                    tv_time3_seckill.setText("12:00");
                    tv_time3_seckilldes.setText("准时开");

                    tv_time1_seckill2.setText("00:00");
                    tv_time1_seckilldes2.setText("抢购中");
                    tv_time2_seckill2.setText("10:00");
                    tv_time2_seckilldes2.setText("准时开");
                    tv_time3_seckill2.setText("12:00");
                    tv_time3_seckilldes2.setText("准时开");
                    disTime = getDisTime(10);

                }else if(hours>=10&&hours<12){
                    hour_type="8";
                    tv_time1_seckill.setText("00:00");
                    tv_time1_seckilldes.setText("已开抢");
                    tv_time2_seckill.setText("10:00");
                    tv_time2_seckilldes.setText("抢购中");
                    tv_time3_seckill.setText("12:00");
                    tv_time3_seckilldes.setText("准时开");

                    tv_time1_seckill2.setText("00:00");
                    tv_time1_seckilldes2.setText("已开抢");
                    tv_time2_seckill2.setText("10:00");
                    tv_time2_seckilldes2.setText("抢购中");
                    tv_time3_seckill2.setText("12:00");
                    tv_time3_seckilldes2.setText("准时开");

                    disTime = getDisTime(12);
                }else if(hours>=12&&hours<15) {
                    hour_type="9";
                    tv_time1_seckill.setText("10:00");
                    tv_time1_seckilldes.setText("已开抢");
                    tv_time2_seckill.setText("12:00");
                    tv_time2_seckilldes.setText("抢购中");
                    tv_time3_seckill.setText("15:00");
                    tv_time3_seckilldes.setText("准时开");


                    tv_time1_seckill2.setText("10:00");
                    tv_time1_seckilldes2.setText("已开抢");
                    tv_time2_seckill2.setText("12:00");
                    tv_time2_seckilldes2.setText("抢购中");
                    tv_time3_seckill2.setText("15:00");
                    tv_time3_seckilldes2.setText("准时开");

                    disTime = getDisTime(15);

                }else if(hours>=15&&hours<20){
                    hour_type="10";

                    tv_time1_seckill.setText("12:00");
                    tv_time1_seckilldes.setText("已开抢");
                    tv_time2_seckill.setText("15:00");
                    tv_time2_seckilldes.setText("抢购中");
                    tv_time3_seckill.setText("20:00");
                    tv_time3_seckilldes.setText("准时开");


                    tv_time1_seckill2.setText("12:00");
                    tv_time1_seckilldes2.setText("已开抢");
                    tv_time2_seckill2.setText("15:00");
                    tv_time2_seckilldes2.setText("抢购中");
                    tv_time3_seckill2.setText("20:00");
                    tv_time3_seckilldes2.setText("准时开");


                    disTime = getDisTime(20);


                }else if(hours>=20&&hours<24){
                    hour_type="11";

                    tv_time1_seckill.setText("15:00");
                    tv_time1_seckilldes.setText("已开抢");
                    tv_time2_seckill.setText("20:00");
                    tv_time2_seckilldes.setText("抢购中");
                    tv_time3_seckill.setText("24:00");
                    tv_time3_seckilldes.setText("准时开");

                    tv_time1_seckill2.setText("15:00");
                    tv_time1_seckilldes2.setText("已开抢");
                    tv_time2_seckill2.setText("20:00");
                    tv_time2_seckilldes2.setText("抢购中");
                    tv_time3_seckill2.setText("24:00");
                    tv_time3_seckilldes2.setText("准时开");


                    // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next
                    // day and this countdown runs to midnight.
                    disTime = getDisTime(24);


                }


                // style is the local captured from updateView, so a change of style only takes
                // effect through a new updateView call.
                if(style.equals("2")){
                    if( i %3==1){
                        choseLLTime1();
                    }else if(i%3==2){
                        choseLLTime2();
                    }else if(i%3==0){
                        choseLLTime3();
                    }
                }else if(style.equals("3")){
                    if( i %3==1){
                        choseLL2Time1();
                    }else if(i%3==2){
                        choseLL2Time2();
                    }else if(i%3==0){
                        choseLL2Time3();
                    }
                }

                // Posting again from inside run is what makes the loop repeat; removing the
                // callbacks is the only way to stop it.
                mHandler.postDelayed(this, 5000);
            }
        };
        // The first tick comes after 100 ms, so labels and hour_type are set soon after setup
        // instead of 5 seconds later.
        mHandler.postDelayed(mRefreshRunnable, 100);


            // The adapter receives listDatas itself; handler refills that list and notifies the
            // adapter, so items appear only after the first goods message.
            gridViewAdapter = new SeckillViewGroupAdapter(getContext(), listDatas);
            gridViewAdapter.setW_h(120);
            if (style.equals("2")) {
                ll_seckilltype_2.setVisibility(View.VISIBLE);
                ll_seckilltype_3.setVisibility(View.GONE);
                gridViewAdapter.setQiangFlag(true);

            } else if (style.equals("3")) {
                ll_seckilltype_2.setVisibility(View.GONE);
                ll_seckilltype_3.setVisibility(View.VISIBLE);
                gridViewAdapter.setQiangFlag(false);
                ll_seckilltype_3.setBackgroundColor( getResources().getColor(R.color.white));
                gridViewgroup.setBackgroundColor(getResources().getColor(R.color.white));

            }

            myselft_tools_gridview.setAdapter(gridViewAdapter);
            // A tap on any grid item opens the limited-time page rather than a page for that item.
            myselft_tools_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    jumpLimitedTimeActivityPage();
                }
            });

            // This runs before the first tick, so the first updateView loads with hour_type 7;
            // later calls use the value the loop last set.
            refreshSeckilldata(hour_type);



        // Tapping a tab highlights it, which loads that slot's goods, and then opens the
        // limited-time page.
        ll_time1_seckill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLLTime1();
                jumpLimitedTimeActivityPage();
            }
        });
        ll_time2_seckill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLLTime2();
                jumpLimitedTimeActivityPage();
            }
        });
        ll_time3_seckill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLLTime3();
                jumpLimitedTimeActivityPage();
            }
        });
        ll_time1_seckill2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLL2Time1();
                jumpLimitedTimeActivityPage();
            }
        });
        ll_time2_seckill2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLL2Time2();
                jumpLimitedTimeActivityPage();

            }
        });
        ll_time3_seckill2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choseLL2Time3();
                jumpLimitedTimeActivityPage();

            }
        });

     }

    /**
     * Opens LimitedTimeActivity with the GOODS_NEW url as the extra named url, starting it from
     * the context passed to the constructor.
     */
    private void jumpLimitedTimeActivityPage() {
        Intent intent = new Intent();
        intent.setClass(context, LimitedTimeActivity.class);
        intent.putExtra("url",Url.getInstance().GOODS_NEW);
        context.startActivity(intent);
    }

    /**
     * 通过时间段(判断数据是否已经缓存了，没有缓存则下载到数据)
     *
     * @param hour_type
     */
    private void refreshSeckilldata(String hour_type) {
        // The cache key is today's short date string plus seckilldata plus the slot code, so each
        // slot is cached once per day and an entry from an earlier day is never looked up again. A
        // hit is parsed and sent to handler like a network result; a miss fetches page 1.
        String seckilldata = (String) SharedPreferencesUtils.get(context, DateUtils.getStringDateShort() + "seckilldata" + hour_type, "");
        if(StringUtils.isEmpty(seckilldata)){
            getSeckillData(1,hour_type);
        }else{
            Gson gson = new Gson();
            // Gson builds each entry as a map; a cached text of null parses to null, and then
            // nothing is sent.
            ArrayList<HashMap> hashMaps = gson.fromJson(seckilldata, new TypeToken<ArrayList<HashMap>>() {
            }.getType());
            if(hashMaps!=null){
                Message msg = new Message();
                msg.what = 0;
                msg.obj = hashMaps;
                handler.sendMessage(msg);
            }
        }


    }

    /**
     * Centers the countdown text and sets 5-pixel margins on both sides; these are raw pixels, not
     * dp.
     */
    private void setmLayoutParams(TextView tv5) {
        tv5.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) tv5.getLayoutParams();
        layoutParams5.setMargins(5, 0, 5, 0);
        tv5.setLayoutParams(layoutParams5);
    }

    /**
     * Works like setmLayoutParams but sets only a 5-pixel left margin.
     */
    private void setmLayoutParams2(TextView tv6) {
        tv6.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) tv6.getLayoutParams();
        layoutParams6.setMargins(5, 0, 0, 0);
        tv6.setLayoutParams(layoutParams6);
    }
    /**
     * 初始化handler 由handler刷新秒杀商品列表
     */
    private void initHandler() {
        // Only what 0 is handled, and its obj must be a list of goods maps; other codes fall
        // through and change nothing. Returning false lets the Handler's own handleMessage run as
        // well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    ArrayList<HashMap> goodlist = (ArrayList<HashMap>) msg.obj;
                    // After this step list holds exactly the entries of goodlist, so indexing
                    // goodlist up to list's size stays in range.
                    list.clear();
                    list.addAll(goodlist);
                    listDatas.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // String.valueOf turns a missing key into the text null instead of
                        // failing.
                        String thumb = String.valueOf(goodlist.get(i).get("thumb"));
                        String title = String.valueOf(goodlist.get(i).get("title"));
                        String coupon_price = String.valueOf(goodlist.get(i).get("coupon_price"));
                        String type = String.valueOf(goodlist.get(i).get("type"));
                        GridViewModel2.GridMode gridMode = new GridViewModel2.GridMode();
                        gridMode.setImage(thumb);
                        gridMode.setName(title);
                        gridMode.setPrice(coupon_price);
                        gridMode.setType(type);
                        gridMode.setLink(goodlist.get(i));

                        listDatas.add(gridMode);
                    }
                    // An empty list hides the grid and shows the no-data view; the adapter is
                    // notified only when there are items to show.
                    if (listDatas.size() > 0) {
                        myselft_tools_gridview.setVisibility(VISIBLE);
                        if(rl_nodata_bg!=null){
                            rl_nodata_bg.setVisibility(GONE);

                        }

                        gridViewAdapter.notifyDataSetChanged();
                    }else{
                        myselft_tools_gridview.setVisibility(GONE);
                        if(rl_nodata_bg!=null){
                            rl_nodata_bg.setVisibility(VISIBLE);
                        }

                    }
                }

                return false;
            }
        });
    }

    private void getSeckillData(int intdefaultP, String hour_type) {
        // Requests page intdefaultP for the given slot; only the success callback acts.
        GoodService.getInstance(getContext()).getMiaoshaGoodsList(hour_type,String.valueOf(intdefaultP), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                ArrayList<HashMap> goodlist = (ArrayList<HashMap>) hashMap.get("data");
                // The list is cached under the key that refreshSeckilldata reads, before the null
                // check, so a null list is stored as the text null.
                SharedPreferencesUtils.put(context, DateUtils.getStringDateShort() + "seckilldata" + hour_type, new Gson().toJson(goodlist));

                if (goodlist != null) {
                    // Sending through handler delivers the list on the looper thread that created
                    // handler, whichever thread calls success.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = goodlist;
                    handler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = -1;
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void fail(HashMap hashMap) {

            }
        });
    }

    /**
     * Gives the first style 2 tab a white background and red text, makes the others transparent
     * with white text, and loads the previous slot, hour_type minus one. With hour_type 9 it loads
     * slot 8; Integer.parseInt needs hour_type to stay numeric.
     */
    private void choseLLTime1() {
        ll_time1_seckill.setBackgroundResource( R.drawable.white_bg_11);
        ll_time2_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        ll_time3_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time1_seckill.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time1_seckilldes.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time2_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time2_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        tv_time3_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time3_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        refreshSeckilldata(String.valueOf(Integer.parseInt( hour_type)-1));


    }


    /**
     * Highlights the middle style 2 tab and loads the current slot, hour_type itself.
     */
    private void choseLLTime2() {
        ll_time1_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        ll_time2_seckill.setBackgroundResource( R.drawable.white_bg_11);
        ll_time3_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time1_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time1_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        tv_time2_seckill.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time2_seckilldes.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time3_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time3_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        refreshSeckilldata(hour_type);
    }


    /**
     * Highlights the third style 2 tab and loads the next slot, hour_type plus one; between 20:00
     * and 24:00, with hour_type 11, this requests slot 12.
     */
    private void choseLLTime3() {
        ll_time1_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        ll_time2_seckill.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        ll_time3_seckill.setBackgroundResource( R.drawable.white_bg_11);
        tv_time1_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time1_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        tv_time2_seckill.setTextColor(context.getResources().getColor(R.color.white));
        tv_time2_seckilldes.setTextColor(context.getResources().getColor(R.color.white));
        tv_time3_seckill.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time3_seckilldes.setTextColor(context.getResources().getColor(R.color.colorRed));

        refreshSeckilldata(String.valueOf(Integer.parseInt(hour_type)+1));
    }


    /**
     * Style 3 counterpart of choseLLTime1: the chosen slot gets red time text and a red label
     * background with white text, and the others turn grey on transparent. It loads hour_type
     * minus one.
     */
    private void choseLL2Time1() {
        tv_time1_seckill2.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time1_seckilldes2.setTextColor(context.getResources().getColor(R.color.white));
        tv_time1_seckilldes2.setBackgroundResource( R.drawable.red_bg_11);
        tv_time2_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time3_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time2_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time2_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time3_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time3_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        refreshSeckilldata(String.valueOf(Integer.parseInt(hour_type)-1));
    }


    /**
     * Style 3 middle tab, using the same color scheme; it loads the current slot.
     */
    private void choseLL2Time2() {
        tv_time1_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time1_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time2_seckill2.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time2_seckilldes2.setTextColor(context.getResources().getColor(R.color.white));
        tv_time2_seckilldes2.setBackgroundResource( R.drawable.red_bg_11);
        tv_time1_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time3_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time3_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time3_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        refreshSeckilldata(hour_type);
    }


    /**
     * Style 3 third tab, using the same color scheme; it loads hour_type plus one.
     */
    private void choseLL2Time3() {
        tv_time1_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time1_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time2_seckill2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time2_seckilldes2.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_time3_seckill2.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_time3_seckilldes2.setTextColor(context.getResources().getColor(R.color.white));
        tv_time3_seckilldes2.setBackgroundResource( R.drawable.red_bg_11);
        tv_time1_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));
        tv_time2_seckilldes2.setBackgroundColor( context.getResources().getColor(R.color.transparent));

        refreshSeckilldata(String.valueOf(Integer.parseInt(hour_type)+1));
    }

    /**
     * Required by View.OnClickListener; it does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Restarts the loop 100 ms after the view returns to a window, removing any pending post first
     * so two chains never run at once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.postDelayed(mRefreshRunnable, 100);
        }
    }

    /**
     * Stops the loop before detaching, so ticks stop updating off-screen views and mHandler's
     * queue no longer holds a reference to this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
        super.onDetachedFromWindow();
    }

    //返回距离当天指定整点的毫秒时间
    private Long getDisTime(int hour ) {
        //现在的时间
        Calendar instance = Calendar.getInstance();
        // Returns the milliseconds from now to hour:00:00 today; the millisecond field is not
        // cleared, so the target keeps the current sub-second part. At 13:40:00, hour 15 gives
        // 4,800,000. Callers always pass the next boundary, so the result is positive.
        instance.setTime(new Date());
        instance.set( Calendar.HOUR_OF_DAY, hour );
        instance.set( Calendar.MINUTE, 00 );
        instance.set( Calendar.SECOND, 00 );

        //相差时间
        Long lefttimes = instance.getTimeInMillis() - System.currentTimeMillis();
        return lefttimes;
    }


}
