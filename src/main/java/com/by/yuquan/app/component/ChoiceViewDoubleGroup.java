/*
 * Renders a two-column goods block: a config map supplies a header and a two-item grid for each
 * side, each header link is parsed for a link type and query values, and a goods list is then
 * fetched for each side. updateView must run first, because it creates the Handler that the fetch
 * callbacks post to and builds the adapters over listDatas and listDatas1. A fetched list reaches
 * the Handler as message 0 (left) or 1 (right) and is stored in data/list or data1/list1.
 * updateData1View or updateData2View then turns two of its records into grid items, and each later
 * call, such as the adapters' image-change callback, swaps which pair is shown.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ChoiceDoubleViewGroupAdapter;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.base.utils.JumpGoodsDetail;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.StringUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 精选模块
 *
 */
@SuppressLint("AppCompatCustomView")
public class ChoiceViewDoubleGroup extends BaseVewLinearlayout implements View.OnClickListener {
    /**
     * Kept for the ScreenTools dp conversions and the JumpGoodsDetail lookup in the item click
     * handlers.
     */
    private Context context;




    /**
     * Items shown in the left grid; gridViewAdapter is built over this list in updateView, so it
     * is cleared and refilled in place and the adapter is notified instead of being replaced.
     */
    private ArrayList<GridViewModel2.GridMode> listDatas = new ArrayList<>();
    /**
     * Items shown in the right grid, the counterpart of listDatas for gridViewAdapter2.
     */
    private ArrayList<GridViewModel2.GridMode> listDatas1 = new ArrayList<>();

    NoSrollGridView myselft_tools_gridview_left;
    NoSrollGridView myselft_tools_gridview_right;
    ChoiceDoubleViewGroupAdapter gridViewAdapter;
    ChoiceDoubleViewGroupAdapter gridViewAdapter2;

    /**
     * Goods-list key for the left side, taken from the header link's url: for link type 0 it is
     * the part after the first underscore of the type query value, and for link type 12 it is the
     * whole type value.
     */
    private String type1 = "";
    private String platform1 = "";
    private String goodsStyle1 = "";
    /**
     * Header link type as a string; Gson reads JSON numbers as doubles, which is why the checks
     * accept both "0" and "0.0", and both "12" and "12.0".
     */
    private String choosetype1 = "";
    private String apiplatform1 = "";
    private String type2 = "";
    private String platform2 = "";
    private String goodsStyle2 = "";
    private String choosetype2 = "";
    private String apiplatform2 = "";

    /**
     * Copies of the last fetched records for each side; their sizes decide whether the update
     * methods have enough records, while the records themselves are read from data and data1,
     * which the Handler sets from the same message.
     */
    private ArrayList list = new ArrayList();
    private ArrayList list1 = new ArrayList();
    private ArrayList data;
    private ArrayList data1;
    /**
     * White until updateView overwrites these from the group config.
     */
    private String underBgColor1 = "#FFFFFFFF";
    private String topBgColor1 = "#FFFFFFFF";

    private String underBgColor2 = "#FFFFFFFF";
    private String topBgColor2 = "#FFFFFFFF";
    private String showPrice1 = "";
    private String showPrice2 = "";
    private Handler handler;

    private int i = 0;

    private void initHandler() {
        // Built with a Callback, so messages are handled on the looper of the thread that called
        // updateView; the fetch callbacks only post here, and all list and adapter changes happen
        // in this callback. Messages with what -1 (a response without a list) match no case and
        // are dropped.
        handler = new Handler(new Handler.Callback() {
            // 这里编写Handler处理消息的逻辑
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        data = (ArrayList) msg.obj;
                        {
                            // Replaces the stored records rather than appending, and clears the
                            // shown items before updateData1View rebuilds them from data.
                            list.clear();
                            list.addAll(data);
                            listDatas.clear();
                            updateData1View();
                        }
                        break;

                    case 1:
                        data1 = (ArrayList) msg.obj;
                        {
                            list1.clear();
                            list1.addAll(data1);
                            listDatas1.clear();
                            updateData2View();
                        }
                        break;
                }

                // Returning false passes the message on to Handler.handleMessage as well, which
                // this Handler does not override.
                return false;
            }
        });
    }

    /**
     * Every constructor inflates the same layout into this view; the grids and header views are
     * only looked up in updateView, so nothing is bound until it runs.
     */
    public ChoiceViewDoubleGroup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_double_layout, this);
    }

    public ChoiceViewDoubleGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_double_layout, this);
    }

    public ChoiceViewDoubleGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_double_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChoiceViewDoubleGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_double_layout, this);
    }


    /**
     * Header link maps of each side, kept after updateView so the jump-button listeners can pass
     * them to ActivityManager; a null or empty map makes the button do nothing.
     */
    private com.google.gson.internal.LinkedTreeMap linkleft;
    private com.google.gson.internal.LinkedTreeMap linkright;

    @Override
    public void updateView(LinkedTreeMap data) throws Exception {
        // Must come first: the fetches started at the end of this method post their results to the
        // handler created here.
        initHandler();
        // goodsConfig must hold group1 (left) and group2 (right); a missing map makes the reads
        // below throw out of updateView.
        LinkedTreeMap dataLeft = (LinkedTreeMap) ((LinkedTreeMap) data.get("goodsConfig")).get("group1");
        LinkedTreeMap dataRight = (LinkedTreeMap) ((LinkedTreeMap) data.get("goodsConfig")).get("group2");
        // The config number arrives as a double and is truncated, then halved with integer
        // division: 30.0 gives 15, and 31.0 also gives 15. The result is used below in dp as both
        // the left and the right margin.
        int lrMargins = (Double.valueOf(String.valueOf(data.get("lrMargins")))).intValue()/2;
        underBgColor1 = String.valueOf(dataLeft.get("underBgColor"));
        topBgColor1 = String.valueOf(dataLeft.get("topBgColor"));

        underBgColor2 = String.valueOf(dataRight.get("underBgColor"));
        topBgColor2 = String.valueOf(dataRight.get("topBgColor"));
        goodsStyle1 = String.valueOf(dataLeft.get("goodsStyle"));
        showPrice1 = String.valueOf(dataLeft.get("showPrice"));
        goodsStyle2 = String.valueOf(dataRight.get("goodsStyle"));
        showPrice2 = String.valueOf(dataRight.get("showPrice"));

        // 一个异常会跳过后续的头部解析
        try {
            /*        头部点击跳转*/
            if (data != null) {
                // Each link map is expected to carry a url and a numeric type.
                linkleft = (LinkedTreeMap) dataLeft.get("link");
                if (linkleft != null && linkleft.size()> 0) {
                    String toUrl = String.valueOf(linkleft.get("url"));
                    choosetype1 = String.valueOf(linkleft.get("type"));
                    // platform and apiplatform are query values of the url and come back empty
                    // when absent; only link type 12 needs them.
                    platform1 = getValueByName(toUrl, "platform");
                    apiplatform1 = getValueByName(toUrl, "apiplatform");

                    // Type 0: the url's type query value is split on underscores and its second
                    // piece is kept, so type=jx_88 gives 88. A value without an underscore leaves
                    // type1 as it was.
                    if (choosetype1.equals("0.0") || choosetype1.equals("0")){
                        Uri uri = Uri.parse(toUrl);
                        try {
                            String goodsType = uri.getQueryParameter("type");
                            if (!TextUtils.isEmpty(goodsType)){
                                String[] split = goodsType.split("_");
                                if (split.length > 1){
                                    type1 = split[1];
                                }
                            }
                        }catch (Exception e){

                        }

                    }else if (choosetype1.equals("12") || choosetype1.equals("12.0")){
                        // Type 12: the whole type value is kept, so type=jx_88 stays jx_88.
                        type1 = getValueByName(toUrl, "type");
                    }


                }
            }

            /*        头部点击跳转*/
            if (data != null) {
                linkright = (LinkedTreeMap) dataRight.get("link");
                if (linkright != null && linkright.size() > 0) {
                    String toUrl = String.valueOf(linkright.get("url"));
                    choosetype2 = String.valueOf(linkright.get("type"));
                    platform2 = getValueByName(toUrl, "platform");
                    apiplatform2 = getValueByName(toUrl, "apiplatform");
                    // Same parsing as the left side, but without the inner try, so an exception
                    // here is caught only by the outer catch.
                    if (choosetype2.equals("0.0") || choosetype2.equals("0")){
                        Uri uri = Uri.parse(toUrl);
                        String goodsType = uri.getQueryParameter("type");
                        if (!TextUtils.isEmpty(goodsType)){
                            String[] split = goodsType.split("_");
                            if (split.length > 1){
                                type2 = split[1];
                            }
                        }

                    }else if (choosetype2.equals("12") || choosetype2.equals("12.0")){
                        type2 = getValueByName(toUrl, "type");
                    }


                }
            }


        } catch (Exception e) {
        }
        // The group gets the halved lrMargins, converted from dp to pixels, as its left and right
        // margins.
        LinearLayout view_layout_group = (LinearLayout) findViewById(R.id.gridViewgroup_layout_choicedou);
        int i = ScreenTools.instance(context).dip2px(200);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //创建LayoutParams对象
        linearParams.setMargins(ScreenTools.instance(context).dip2px(lrMargins),0,ScreenTools.instance(context).dip2px(lrMargins),0);
        view_layout_group.setLayoutParams(linearParams);

//        定义头部
        TextView title1 = (TextView) findViewById(R.id.title_left);
        ImageView iv_arrow_left = ((ImageView) findViewById(R.id.iv_arrow_left));
        ImageView iv_arrow_right = ((ImageView) findViewById(R.id.iv_arrow_right));
        iv_arrow_left.setColorFilter(ColorUtil.formtColor(String.valueOf(dataLeft.get("jumpTextColor"))));
        iv_arrow_right.setColorFilter(ColorUtil.formtColor(String.valueOf(dataRight.get("jumpTextColor"))));
        TextView title2 = (TextView) findViewById(R.id.title_right);
        TextView subtitle1 = (TextView) findViewById(R.id.sub_title_left);
        TextView subtitle2 = (TextView) findViewById(R.id.sub_title_right);
        LinearLayout ll_rl_packup1 = (LinearLayout) findViewById(R.id.ll_jump_left);
        LinearLayout ll_rl_packup2 = (LinearLayout) findViewById(R.id.ll_jump_right);
        LinearLayout ll_title_bgleft = (LinearLayout) findViewById(R.id.ll_title_bgleft);
        LinearLayout ll_title_bgright = (LinearLayout) findViewById(R.id.ll_title_bgright);
        // Both gradient colors are the same, which gives a flat fill. The radii put 5dp in the
        // first four slots and 0 in the last four, and the grid backgrounds below use the reverse
        // pattern.
        int[] colors = new int[2];
        colors[0] = ColorUtil.formtColor(topBgColor1);// 开始颜色
        colors[1] = ColorUtil.formtColor(topBgColor1);// 结束颜色
        float radius = ScreenTools.instance(context).dip2px(5.0F);
        float radius2 = 0;
        float[] radii = { radius, radius, radius, radius, radius2,radius2, radius2, radius2};//四个角的半径

        GradientDrawable mShape = BaseCreateViewImp.CreateGradientDrawable(colors, radii);
        ll_title_bgleft.setBackground(mShape);

        int[] colors1 = new int[2];
        colors1[0] = ColorUtil.formtColor(topBgColor2);// 开始颜色
        colors1[1] = ColorUtil.formtColor(topBgColor2);// 结束颜色
        float radius3 = ScreenTools.instance(context).dip2px(5.0F);
        float radius4 = 0;
        float[] radii1 = {radius3, radius3, radius3, radius3, radius4, radius4, radius4, radius4};//四个角的半径

        GradientDrawable mShape1 = BaseCreateViewImp.CreateGradientDrawable(colors1, radii1);
        ll_title_bgright.setBackground(mShape1);

        // The jump buttons get a 25dp radius in every slot, which rounds them fully at their usual
        // height.
        float radius5 = ScreenTools.instance(context).dip2px(25);
        float[] radii11 = {radius5, radius5, radius5, radius5, radius5, radius5, radius5, radius5};//四个角的半径
        int[] colors11 = new int[2];
        colors11[0] = ColorUtil.formtColor(String.valueOf(dataRight.get("jumpBorderColor")));// 开始颜色
        colors11[1] = ColorUtil.formtColor(String.valueOf(dataRight.get("jumpBorderColor")));// 结束颜色
        GradientDrawable mShape11 = BaseCreateViewImp.CreateGradientDrawable(colors11, radii11);
        ll_rl_packup1.setBackground(mShape11);
        int[] colors12 = new int[2];

        colors12[0] = ColorUtil.formtColor(String.valueOf(dataRight.get("jumpBorderColor")));// 开始颜色
        colors12[1] = ColorUtil.formtColor(String.valueOf(dataRight.get("jumpBorderColor")));// 结束颜色
        float[] radii12 = {radius5, radius5, radius5, radius5, radius5, radius5, radius5, radius5};//四个角的半径

        GradientDrawable mShape12 = BaseCreateViewImp.CreateGradientDrawable(colors12, radii12);
        ll_rl_packup2.setBackground(mShape12);


        // String.valueOf turns a missing key into the text "null", so absent titles show that word
        // rather than staying blank.
        title1.setText(String.valueOf(dataLeft.get("headerTitle")));
        title1.setTextColor(ColorUtil.formtColor(String.valueOf(dataLeft.get("headerTitleColor"))));
        subtitle1.setText(String.valueOf(dataLeft.get("jumpText")));
        subtitle1.setTextColor(ColorUtil.formtColor(String.valueOf(dataLeft.get("jumpTextColor"))));
        title2.setText(String.valueOf(dataRight.get("headerTitle")));
        title2.setTextColor(ColorUtil.formtColor(String.valueOf(dataRight.get("headerTitleColor"))));
        subtitle2.setText(String.valueOf(dataRight.get("jumpText")));
        subtitle2.setTextColor(ColorUtil.formtColor(String.valueOf(dataRight.get("jumpTextColor"))));


        // The bottom colors fill the grid backgrounds, and updateData1View/updateData2View also
        // hand them to each item as its color.
        int totalBgCorlo1 = ColorUtil.formtColor(underBgColor1);
        int totalBgCorlo2 = ColorUtil.formtColor(underBgColor2);

        myselft_tools_gridview_left = findViewById(R.id.myselft_tools_gridview_left);
        int[] totalBg1 = {
                totalBgCorlo1,        //左上角开始颜色
                totalBgCorlo1,        //右上角结束颜色
        };
        float[] radiiTotalBg = {radius2, radius2, radius2, radius2, radius, radius, radius, radius};//四个角的半径

        GradientDrawable totalBgGredientBg = BaseCreateViewImp.CreateGradientDrawable(totalBg1, radiiTotalBg);
        myselft_tools_gridview_left.setBackground(totalBgGredientBg);

        myselft_tools_gridview_right = findViewById(R.id.myselft_tools_gridview_right);
        int[] totalBg2 = {
                totalBgCorlo2,        //左上角开始颜色
                totalBgCorlo2,        //右上角结束颜色
        };
        totalBgGredientBg = BaseCreateViewImp.CreateGradientDrawable(totalBg2, radiiTotalBg);
        myselft_tools_gridview_right.setBackground(totalBgGredientBg);
        // The adapter's image-change callback re-runs updateData1View, which flips to the other
        // pair of records each time, so the grid alternates between records 2–3 and 0–1.
        gridViewAdapter = new ChoiceDoubleViewGroupAdapter(getContext(), listDatas);
        gridViewAdapter.setOnGoodImgChangeLister(new ChoiceDoubleViewGroupAdapter.OnGoodImgChangeLister() {
            @Override
            public void onchanged() {
                updateData1View();
            }
        });
        gridViewAdapter.setW_h(80);
        myselft_tools_gridview_left.setAdapter(gridViewAdapter);
        myselft_tools_gridview_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int c, long l) {

                try {
                    // 点击进入商品详情
                    GridViewModel2.GridMode bean = listDatas.get(c);
                    HashMap linkdata = bean.getLink();
                    String goodstype = bean.getType();
                    if (linkdata != null && linkdata.size() > 0 && !StringUtils.isEmpty(goodstype)) {
                        int type = Integer.valueOf(goodstype);
                        JumpGoodsDetail.getInstance(context).toGoodsdetailPage(linkdata, type);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        gridViewAdapter2 = new ChoiceDoubleViewGroupAdapter(getContext(), listDatas1);
        gridViewAdapter2.setOnGoodImgChangeLister(new ChoiceDoubleViewGroupAdapter.OnGoodImgChangeLister() {
            @Override
            public void onchanged() {
                updateData2View();
            }
        });
        gridViewAdapter2.setW_h(80);
        myselft_tools_gridview_right.setAdapter(gridViewAdapter2);
        myselft_tools_gridview_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int c, long l) {

                try {
                    // 点击进入商品详情
                    GridViewModel2.GridMode bean = listDatas1.get(c);
                    HashMap linkdata = bean.getLink();
                    String goodstype = (bean.getType());
                    if (linkdata != null && linkdata.size() > 0 && !StringUtils.isEmpty(goodstype)) {
                        int type = Integer.valueOf(goodstype);
                        JumpGoodsDetail.getInstance(context).toGoodsdetailPage(linkdata, type);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ll_rl_packup1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the left header link; the map was captured during parsing above.
                if (linkleft != null && linkleft.size() > 0) {
                    ActivityManager.getInstance().startActivity(getContext(), linkleft);
                }

            }
        });

        ll_rl_packup2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkright != null && linkright.size() > 0) {
                    ActivityManager.getInstance().startActivity(getContext(), linkright);
                }
            }
        });

//        請求數據的分組邏輯
        if (choosetype1.equals("12") || choosetype1.equals("12.0")) {
            // Type 12 needs platform, apiplatform and type all present before it fetches activity
            // goods. Otherwise the grid is set INVISIBLE, which keeps its space in the layout.
            // Link types other than 0 and 12 start no request and leave visibility as it was.
            if (!StringUtils.isEmpty(platform1) && !StringUtils.isEmpty(apiplatform1) && !StringUtils.isEmpty(type1)) {
                getHotGoods1(platform1, apiplatform1, type1);
                myselft_tools_gridview_left.setVisibility(View.VISIBLE);
            } else {
                myselft_tools_gridview_left.setVisibility(View.INVISIBLE);
            }
//        请求精选数据
        }else  if (choosetype1.equals("0.0") || choosetype1.equals("0")) {
            // Type 0 needs only the goods-list key to fetch.
            if (!StringUtils.isEmpty(type1)) {
                getjqGoodsList(type1);
                myselft_tools_gridview_left.setVisibility(View.VISIBLE);
            } else {
                myselft_tools_gridview_left.setVisibility(View.INVISIBLE);
            }
        }

        // The right side follows the same rules with its own link values.
        if (choosetype2.equals("12") || choosetype2.equals("12.0")) {
            if (!StringUtils.isEmpty(platform2) && !StringUtils.isEmpty(apiplatform2) && !StringUtils.isEmpty(type2)) {
                getHotGoods2(platform2, apiplatform2, type2);
                myselft_tools_gridview_right.setVisibility(View.VISIBLE);
            } else {
                myselft_tools_gridview_right.setVisibility(View.INVISIBLE);
            }
        }else  if (choosetype2.equals("0.0") || choosetype2.equals("0")) {
            if (!StringUtils.isEmpty(type2)) {
                getjqGoodsList2(type2);
                myselft_tools_gridview_right.setVisibility(View.VISIBLE);
            } else {
                myselft_tools_gridview_right.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Call counters whose parity picks the pair shown: an even value shows records 2 and 3, an odd
     * value shows 0 and 1, and each update call increments the counter.
     */
    public int postion_tag_1 = 0;
    public int postion_tag_2 = 0;
    public void updateData1View() {
        // Trace: the first call after startup has tag 0, so with at least four records, records 2
        // and 3 are shown and the tag becomes 1; the next call shows records 0 and 1 and makes it
        // 2. With fewer than four records the even branch leaves listDatas as the Handler left it.
        if (postion_tag_1 % 2 == 0) {
            if (list.size() >= 4) {
                listDatas.clear();
                // The loop skips i below 2, so only indices 2 and 3 become items.
                for (int i = 0; i < 4; i++) {
                    if (i >= 2) {
                        // Each record map supplies thumb, title, coupon_price and type; missing
                        // keys become the string "null". The whole map is kept as the link that
                        // the click handler passes on.
                        String img = String.valueOf(((HashMap) data.get(i)).get("thumb"));
                        String title = String.valueOf(((HashMap) data.get(i)).get("title"));
                        String price = String.valueOf(((HashMap) data.get(i)).get("coupon_price"));
                        String type = String.valueOf(((HashMap) data.get(i)).get("type"));
                        GridViewModel2.GridMode bean = new GridViewModel2.GridMode();
                        bean.setImage(img);
                        bean.setName(title);
                        bean.setPrice(price);
                        bean.setType(type);
                        bean.setLink((HashMap) data.get(i));
                        bean.setColor(underBgColor1);
                        bean.setShowPrice(showPrice1);
                        bean.setGoodsStyle(goodsStyle1);
                        listDatas.add(bean);
                    }
                }
                gridViewAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() >= 2) {
                listDatas.clear();
                for (int i = 0; i < 2; i++) {
                    String img = String.valueOf(((HashMap) data.get(i)).get("thumb"));
                    String title = String.valueOf(((HashMap) data.get(i)).get("title"));
                    String price = String.valueOf(((HashMap) data.get(i)).get("coupon_price"));
                    String type = String.valueOf(((HashMap) data.get(i)).get("type"));
                    GridViewModel2.GridMode bean = new GridViewModel2.GridMode();
                    bean.setImage(img);
                    bean.setName(title);
                    bean.setPrice(price);
                    bean.setType(type);
                    bean.setLink((HashMap) data.get(i));
                    bean.setColor(underBgColor1);
                    bean.setShowPrice(showPrice1);
                    bean.setGoodsStyle(goodsStyle1);
                    listDatas.add(bean);
                }
                gridViewAdapter.notifyDataSetChanged();
            }
            // The reset keeps the counter bounded; it runs only in the odd branch.
            if (postion_tag_1 > 10000) {
                postion_tag_1 = 0;
            }
        }
        postion_tag_1++;
    }

    /**
     * Same rotation as updateData1View, over data1 and listDatas1 for the right grid. Here the
     * even branch notifies the adapter even when there are fewer than four records, and the odd
     * branch notifies once after clearing and again after refilling.
     */
    public void updateData2View() {
        if (postion_tag_2 % 2 == 0) {
            if (list1.size() >= 4) {
                listDatas1.clear();
                for (int i = 0; i < 4; i++) {
                    if (i >= 2) {
                        String img = String.valueOf(((HashMap) data1.get(i)).get("thumb"));
                        String title = String.valueOf(((HashMap) data1.get(i)).get("title"));
                        String price = String.valueOf(((HashMap) data1.get(i)).get("coupon_price"));
                        String type = String.valueOf(((HashMap) data1.get(i)).get("type"));
                        GridViewModel2.GridMode bean = new GridViewModel2.GridMode();
                        bean.setImage(img);
                        bean.setName(title);
                        bean.setPrice(price);
                        bean.setType(type);
                        bean.setLink((HashMap) data1.get((i)));
                        bean.setColor(underBgColor2);
                        bean.setShowPrice(showPrice2);
                        bean.setGoodsStyle(goodsStyle2);
                        listDatas1.add(bean);
                    }
                }

            }
            gridViewAdapter2.notifyDataSetChanged();
        } else {
            if (list1.size() >= 2) {
                listDatas1.clear();
                gridViewAdapter2.notifyDataSetChanged();
                for (int i = 0; i < 2; i++) {
                    String img = String.valueOf(((HashMap) data1.get(i)).get("thumb"));
                    String title = String.valueOf(((HashMap) data1.get(i)).get("title"));
                    String price = String.valueOf(((HashMap) data1.get(i)).get("coupon_price"));
                    String type = String.valueOf(((HashMap) data1.get(i)).get("type"));
                    GridViewModel2.GridMode bean = new GridViewModel2.GridMode();
                    bean.setImage(img);
                    bean.setName(title);
                    bean.setPrice(price);
                    bean.setType(type);
                    bean.setLink((HashMap) data1.get((i)));
                    bean.setColor(underBgColor2);
                    bean.setShowPrice(showPrice2);
                    bean.setGoodsStyle(goodsStyle2);
                    listDatas1.add(bean);
                }
                gridViewAdapter2.notifyDataSetChanged();
            }
            if (postion_tag_2 > 10000) {
                postion_tag_2 = 0;
            }
        }
        postion_tag_2++;
    }


    /**
     * Returns the value of the first query parameter named name, or "" when none matches. For
     * "a/b?platform=tb&apiplatform=2&type=5", "platform" gives "tb"; "apiplatform=2" does not
     * match "platform", because the check is startsWith.
     */
    private String getValueByName(String url, String name) {

        String result = "";
        // With no '?', indexOf gives -1 and substring(0) scans the whole url as a query; a url of
        // "null" from a missing key simply yields no match.
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyvalue = temp.split("&");

        for (String str : keyvalue) {
            if (str.startsWith(name + "=")) {
                // replace strips every occurrence of name=, not only the leading one, and values
                // are not URL-decoded.
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    /**
     * Fetches page 1 of the goods list for the given key and posts data.goodsList as message 0 for
     * the left grid. A null list posts -1, which the Handler drops, and failures are ignored, so
     * the grid keeps whatever it last showed.
     */
    private void getjqGoodsList(String taoBaoPid) {
        GoodService.getInstance(getContext()).getGoodsList(1, taoBaoPid, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                ArrayList records = (ArrayList) ((LinkedHashMap) data.get("data")).get("goodsList");
                if (records != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = records;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap errorData) {
            }
        });
    }
    /**
     * Same request as getjqGoodsList, but its records go out as message 1 for the right grid.
     */
    private void getjqGoodsList2(String taoBaoPid) {
        GoodService.getInstance(getContext()).getGoodsList(1, taoBaoPid, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                ArrayList records = (ArrayList) ((LinkedHashMap) data.get("data")).get("goodsList");
                if (records != null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = records;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap errorData) {
            }
        });
    }

    /**
     * Fetches page 1 of activity goods for the platform pair and type, and posts data.list as
     * message 0 for the left grid; a null list and failures are handled as in getjqGoodsList.
     */
    private void getHotGoods1(String platform, String apiplatform, String param) {
        GoodService.getInstance(getContext()).getActivityGoods(1, platform, apiplatform, param, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                ArrayList records = (ArrayList) ((LinkedHashMap) data.get("data")).get("list");
                if (records != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = records;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap errorData) {
            }
        });
    }

    /**
     * Same request as getHotGoods1, but its records go out as message 1 for the right grid.
     */
    private void getHotGoods2(String platform, String apiplatform, String param) {
        GoodService.getInstance(getContext()).getActivityGoods(1, platform, apiplatform, param, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                ArrayList records = (ArrayList) ((LinkedHashMap) data.get("data")).get("list");
                if (records != null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = records;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap errorData) {
            }
        });
    }

}
