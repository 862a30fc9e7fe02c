/*
 * Lays out icon entries as pages in a ViewPager, each page an android.widget.GridView. Both
 * updateView overloads fill listDatas and set mPageSize, then initView splits the items into
 * ceil(size / mPageSize) pages, gives each its own MyGridViewAdapter with the page index, and
 * builds one indicator image per page. Page changes move the selected indicator. Item clicks go to
 * the listener from setOnItemClickListener, read at click time, so it may be set after updateView;
 * setItemImageWH and setRows must come first because initView reads them.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyGridViewAdapter;
import com.by.yuquan.app.adapter.MyViewPagerAdapter;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class GridView extends BaseVewLinearlayout implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private int NumColumns = 5;
    private View.OnClickListener clickListener;
    public RelativeLayout gridview_layout;
    private ViewPager viewPager;
    private List<View> viewPagerList;
    private ViewGroup points;
    private ImageView[] ivPoints;
    private int totalPage;
    /**
     * Items per page: starts at 5, is multiplied by setRows and drops to the item count when there
     * are fewer than five.
     */
    private int mPageSize = 5;

    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Stores the listener and registers this view instead, so taps reach it through onClick.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        super.setOnClickListener(this);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    /**
     * Multiplies the current page size, so 5 with setRows(2) becomes 10; a second setRows(2) would
     * make it 20.
     */
    public void setRows(int nums) {
        int num1=mPageSize;
        mPageSize=nums*num1;

    }



    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }

    public GridView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }

    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
    }
    private int currentPage;

    private List<GridViewModel.GridMode> listDatas;
    private int itemImageWH=0;



    public void setItemImageWH(int whs) {
        itemImageWH=whs;

    }
    @Override
    public void updateView(LinkedTreeMap model) throws Exception {

        gridview_layout = (RelativeLayout) findViewById(R.id.gridview_layout);
        gridview_layout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));

        // Entries are taken in the map's insertion order; an entry whose cast or read throws is
        // skipped.
        LinkedTreeMap lines=(LinkedTreeMap)model.get("items");
        listDatas=new ArrayList<>();
        for (Object key : lines.keySet()) {
            try {
                LinkedTreeMap item = (LinkedTreeMap) lines.get(key);
                GridViewModel.GridMode gridMode = new GridViewModel.GridMode();
                LinkedTreeMap link = (LinkedTreeMap) item.get("link");
                if (link != null) {
                    gridMode.setLink(link);
                }
                gridMode.setName(String.valueOf(item.get("text")));
                gridMode.setImage(String.valueOf(item.get("img")));
                gridMode.setColor(String.valueOf(item.get("color")));
                listDatas.add(gridMode);
            }catch (Exception e){

            }
        }


        // With fewer than five items one page holds them all, e.g. 3 items give mPageSize 3 and
        // one page; 0 items give 0.0 / 0.0, NaN, which casts to 0 pages.
        if(listDatas.size()<5){
            mPageSize=listDatas.size();
        }

        initView();
    }


    public void updateView(GridViewModel model) throws Exception{
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.gridview_layout);
        // The page is 75 dp per row: 2 rows give dip2px(150).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(getContext()).dip2px(model.getRows()*75));
        layout.setBackgroundColor(model.getBgColor());
        layout.setLayoutParams(params);
        listDatas = new ArrayList<>();
        // Trimming happens before setRows, so 3 images with 2 rows give mPageSize 6, while 8
        // images with 2 rows give 10 and a single page.
        if(model.getImgs().size()<5){
            mPageSize= model.getImgs().size();
        }
        for (int i = 0;i<model.getImgs().size();i++){
            GridViewModel.GridMode gridMode = (GridViewModel.GridMode) model.getImgs().get(i);
            listDatas.add(gridMode);
        }
        setRows(model.getRows());
        initView();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.autoview_gridview_viewpager);
        points = (ViewGroup) findViewById(R.id.points);
        // The indicators below are built but this container stays hidden.
        points.setVisibility(GONE);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Example: 12 items with mPageSize 5 give ceil(2.4) = 3 pages.
        double ceil = Math.ceil((listDatas.size() * 1.0) / (mPageSize * 1.0));
        totalPage = (int) ceil;
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            android.widget.GridView gridView = (android.widget.GridView) layoutInflater.inflate(R.layout.horizontal_grid_layout, viewPager, false);
            // With fewer than five items the column count equals the item count, so the row fills
            // the width.
            if(listDatas.size()<5){
                gridView.setNumColumns(listDatas.size());
            }
            // Each adapter gets the whole list plus its page index i and mPageSize.
            MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(getContext(), listDatas, i, mPageSize);
            myGridViewAdapter.setOnClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            });

            // Zero means no size was set, so the adapter keeps its own.
            if(itemImageWH!=0){
                myGridViewAdapter.setItemIamgeWH(itemImageWH);
            }
            gridView.setAdapter(myGridViewAdapter);
            viewPagerList.add(gridView);

        }


        // 设置viewPager的适配器
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(myViewPagerAdapter);

        // One indicator per page; only the first starts selected.
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.page__selected_indicator);
            } else {
                imageView.setBackgroundResource(0);

            }
            ivPoints[i] = imageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            points.addView(imageView, layoutParams);
        }
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * Gives the selected page's indicator the selected image and clears the rest with resource 0.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.mipmap.page__selected_indicator);
            } else {
                ivPoints[i].setBackgroundResource(0);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Forwards taps to the listener stored by setOnClickListener, if any.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setImageBackground(position);
        currentPage=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
