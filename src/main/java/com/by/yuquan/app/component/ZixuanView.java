/*
 * Shows a titled, horizontally scrolling strip of goods. updateView colors the title bar and
 * content area, sets both titles, takes the link of the last entry in items, and starts one of two
 * GoodService loads: by category code when that link's type is 0, otherwise by the tag keyword.
 * Each load posts its goodsList to the handler, which appends it to list, the collection shared
 * with HomeZixuanAdapter. The one- and two-argument constructors create the handler and bind the
 * views that updateView and the loads depend on, and dispatchTouchEvent keeps an enclosing
 * PageRecyclerView from taking over touches.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeZixuanAdapter;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.recyclerpager.PageRecyclerView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("AppCompatCustomView")
public class ZixuanView extends BaseVewLinearlayout implements View.OnClickListener {

    private TextView leftText,rightTxt;
    private RelativeLayout title_layout,zixuan_content_layout;
    private View contentView;
    private LinearLayout right_layout;
    private RecyclerView  listView;
    private HomeZixuanAdapter adapter;
    private ArrayList list =new ArrayList();
    private ImageView zixuan_right_icon;
    /**
     * While true, each touch dispatched to this view asks the nearest enclosing PageRecyclerView
     * not to intercept, so swipes on the strip scroll the strip rather than the outer pager.
     */
    private boolean interceptTouch = true;

    private Handler handler;
    /**
     * initHandler and initView run here because the loads post to the handler and updateView uses
     * the views and adapter that they create.
     */
    public ZixuanView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_zixuan_layout, this);
        initHandler();
        initView();
    }

    public ZixuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_zixuan_layout, this);
        initHandler();
        initView();
    }

    public ZixuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.home_zixuan_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZixuanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.home_zixuan_layout, this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            // 找到外层的 PageRecyclerView，阻止其拦截触摸事件
            ViewParent viewParent = this;
            while (true) {
                try {
                    viewParent = viewParent.getParent();
                    if (viewParent instanceof PageRecyclerView) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    private void initHandler(){
        // Bound to the constructing thread's Looper, so adapter updates run there even when
        // GoodService callbacks arrive elsewhere. For what 0 the posted list is appended, so each
        // further load adds after the goods already shown; a null or non-list obj throws inside
        // the try and is ignored.
        handler =new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        try{
                            ArrayList list = (ArrayList)msg.obj;
                            ZixuanView.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }

                        break;
                }
                return false;
            }
        });

    }
    /**初始化view*/
    private void initView(){
        title_layout =findViewById(R.id.title_layout);
        right_layout =findViewById(R.id.right_layout);
        zixuan_right_icon =findViewById(R.id.zixuan_right_icon);
        leftText =findViewById(R.id.leftText);
        rightTxt =findViewById(R.id.rightTxt);
        zixuan_content_layout =findViewById(R.id.zixuan_content_layout);
        listView =findViewById(R.id.listView);
        // The adapter holds this.list itself, so the handler's addAll followed by
        // notifyDataSetChanged is what makes new goods appear.
        adapter =new  HomeZixuanAdapter(getContext(),list);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());;
        recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        listView.setAdapter(adapter);
    }

    private void initData(int key_category_id,String keyword,String ordering){
        // Requests goods by keyword and ordering with 1 as the first argument. On success
        // data.goodsList is posted to the handler, and a missing or wrongly typed data throws
        // inside the try and is ignored; on failure nothing happens and the current list stays.
        GoodService.getInstance(getContext()).getZixuanGoodsList(1,keyword,ordering, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                HashMap map2 = null;
                try{
                    map2 = (HashMap)map.get("data");
                    ArrayList navbars =(ArrayList) map2.get("goodsList");
                    Message message =new Message();
                    message.what =0;
                    message.obj = navbars;
                    handler.sendMessage(message);
                }catch (Exception e){

                }

            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }

  /** 按商品分类id加载商品列表 */
    private void initDataFromGood(String fetch){
        // Same flow keyed by the category code, except that data is checked for null before
        // goodsList is read.
        GoodService.getInstance(getContext()).getGoodsList(1, fetch, 0, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if(map.get("data") !=null){
                    try{
                        HashMap map2 = null;
                        map2 = (HashMap)map.get("data");
                        Message message =new Message();
                        message.what =0;
                        message.obj = map2.get("goodsList");
                        handler.sendMessage(message);
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }

    @Override
    public void updateView(LinkedTreeMap linked) throws Exception {
        title_layout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(linked.get("bgColor"))));
        zixuan_content_layout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(linked.get("bgColor"))));

        // If items is not a LinkedTreeMap, the cast throws and the empty default stays, so the
        // loop below does nothing and link stays an empty map.
        LinkedTreeMap items =new LinkedTreeMap();
        LinkedTreeMap link =new LinkedTreeMap();
        try{
            items =(LinkedTreeMap)linked.get("items");
        }catch (Exception e){

        }
        // Each pass overwrites link, so the last entry in iteration order wins: with entries a
        // then b, b's link is used. An entry that fails a cast leaves the previous link in place.
        for (Object key : items.keySet()) {
            try{
                LinkedTreeMap item = (LinkedTreeMap)items.get(key);
                link =(LinkedTreeMap)item.get("link");
            }catch (Exception e){

            }
        }
        right_layout.setTag(link);

        leftText.setText(String.valueOf(String.valueOf(linked.get("leftTitle"))));
        rightTxt.setText(String.valueOf(String.valueOf(linked.get("rightTitle"))));
        int leftTitleColor = ColorUtil.formtColor(String.valueOf(linked.get("leftColor")));
        int rightTitleColor = ColorUtil.formtColor(String.valueOf(linked.get("rightColor")));
        leftText.setTextColor(leftTitleColor);
        rightTxt.setTextColor(rightTitleColor);

        // All four arguments are the right title color, so the icon tint is that color in every
        // state.
        ColorStateList csl =createColorStateList(rightTitleColor,rightTitleColor,rightTitleColor,rightTitleColor);
        zixuan_right_icon.setBackgroundTintList(csl);

        String code = "0";
        // Gson reads a numeric 0 as Double, so "0.0" is accepted alongside "0". The category code
        // is the second underscore-separated piece of the url's type parameter: "x_15" gives "15".
        // A type without an underscore, or a missing type, throws inside the inner try and keeps
        // "0".
        if(link != null &&(("0".equals(String.valueOf(link.get("type")))) || ("0.0".equals(String.valueOf(link.get("type")))))){
            //自定义数据
            try{
                String url = String.valueOf(link.get("url"));
                HashMap maps = (HashMap) ActivityManager.urlSplit(url);
                String  type =(String) maps.get("type");
                try{
                    String[] split = type.split("_");
                    code = String.valueOf(split[1]);
                }catch (Exception e){

                }

                initDataFromGood(String.valueOf(code));

            }catch (Exception e){

            }

        }else{
            // Any other link type loads by the section's tag value as keyword, with ordering "0".
            String tag = String.valueOf(linked.get("tag"));
            initData(1,tag,"0");

        }
        adapter.setLinked(link);
        // Copied to a separate local because the click listener can capture only an effectively
        // final variable; the same link is also stored as right_layout's tag and handed to the
        // adapter.
        LinkedTreeMap finalLink = link;
        right_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().startActivity(getContext(),finalLink);
            }
        });



    }
    /**
     * A selected view gets pressed from the first entry, and any other view gets normal from the
     * empty state set at the end.
     */
    private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[] colors = new int[] {pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[] {android.R.attr.state_selected, android.R.attr.state_selected};
        states[1] = new int[] {android.R.attr.state_selected, android.R.attr.state_selected};
        states[2] = new int[] {android.R.attr.state_selected};
        states[3] = new int[] {android.R.attr.state_selected};
        states[4] = new int[] {android.R.attr.state_selected};
        states[5] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    @Override
    public void onClick(View v) {

    }
}
