/*
 * Hosts a horizontally scrolling row of image items with a SeekBar under it that tracks how far
 * the row has been scrolled. The constructor inflates the layout and looks up both views.
 * updateView then fills the row from the model and decides whether the bar is shown. While
 * touched, the view asks the nearest enclosing PageRecyclerView not to intercept, so horizontal
 * swipes scroll this row instead of paging the outer list.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HorizontalNavAdapter;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.bycc.recyclerpager.PageRecyclerView;

public class HorizontalNavSlideView extends BaseVewLinearlayout {

    private RecyclerView recyclerview;
    private SeekBar seekbar;
    private GridViewNavModel model;
    /**
     * Nothing in this class sets this to false, so every dispatched touch event triggers the
     * parent walk below.
     */
    private boolean interceptTouch=true;
    /**
     * The layout must be inflated into this view before findViewById, or both lookups return null.
     */
    public HorizontalNavSlideView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.horizontalnavslideview,this);
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        seekbar=(SeekBar)findViewById(R.id.slide_indicator_point);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(interceptTouch) {
            try {
                // The walk climbs parents until it meets a PageRecyclerView. With no such ancestor
                // it reaches null, and calling getParent on null throws NullPointerException,
                // which the catch absorbs.
                ViewParent viewParent = this;
                do {
                    viewParent = viewParent.getParent();
                } while (!(viewParent instanceof PageRecyclerView));
                viewParent.requestDisallowInterceptTouchEvent(true);
            }catch (Exception e){
                // no PageRecyclerView above this view
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The indicator shows only when there are more than five items, so five stay hidden and six
     * show it.
     */
    private void checkIshowSeekbar(int size){
        if(size<=5) {
            seekbar.setVisibility(GONE);
        }else {
            seekbar.setVisibility(VISIBLE);
        }
    }
    /**
     * A null image list from the model makes size() throw, and the exception propagates to the
     * caller.
     */
    public void updateView(GridViewNavModel model) throws Exception{
        recyclerview.setBackgroundColor(model.getBgColor());
        HorizontalNavAdapter adapter = new HorizontalNavAdapter(getContext(), model.getImgs());

        checkIshowSeekbar(model.getImgs().size());
        RecyclerViewNoBugLinearLayoutManager manager=new RecyclerViewNoBugLinearLayoutManager(getContext());
        manager.setOrientation(RecyclerViewNoBugLinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager);

        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //dx在向左滑动时为正值，在向右滑动时为负值
                super.onScrolled(recyclerView, dx, dy);

                //滑块宽度
                int extent = recyclerview.computeHorizontalScrollExtent();
                //滑动范围
                int range = recyclerview.computeHorizontalScrollRange() ;
                //滑块所在位置
                int offset = recyclerview.computeHorizontalScrollOffset();
                Log.i("dx------",range +"****"+ extent +"****"+offset);
                // The bar runs from 0 to the scrollable distance. For example, with range 1500 and
                // extent 1000 the max is 500, so an offset of 250 puts the thumb halfway.
                seekbar.setMax(range-extent);
                seekbar.setProgress(offset);
            }
        });
    }


}
