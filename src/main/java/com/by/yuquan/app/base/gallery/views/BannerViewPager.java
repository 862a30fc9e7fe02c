/*
 * Builds a looping image banner. initBanner inflates the layout and wires a ViewPager to a
 * BannerPagerAdapter. The add* methods then adjust margins, corners and indicator dots,
 * finishConfig attaches the layout to this view, and build registers the listeners and moves to
 * page 1. Pager positions are offset from picture indexes: onPageSelected converts a position into
 * a picture index, updates the dots and notifies the page-change listener, and
 * onPageScrollStateChanged snaps the pager back from its end pages. An optional Handler-driven
 * runnable advances one page per tick while isRunning is set.
 */
package com.by.yuquan.app.base.gallery.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.gallery.adapter.BannerPagerAdapter;
import com.by.yuquan.app.base.gallery.transformer.RotationPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends RelativeLayout implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    public LinearLayout mLineIndicator;
    /**
     * Pager position, set by page selection or by the auto-roll tick; 0 and the last adapter
     * position are treated as edge pages to snap away from.
     */
    private int banner_currentIndex = 0;// 当前选中点 从1 开始
    /**
     * Picture index derived from the pager position in onPageSelected; clicks and the page-change
     * listener report this value.
     */
    private int real_currentIndex = 0;// 当前选中点
    /**
     * Pager position that build selects first.
     */
    private int startCurrentIndex = 1;
    private View mLayout;
    private BannerPagerAdapter mPagerAdapter;
    private long secondTime = 0;
    private long firstTime = 0;
    private List<String> mList;
    private OnClickBannerListener mBannerListener;
    private boolean isChangeTitleBarColor = false;
    /**
     * Handed to the adapter in initBanner, so its entries must be in place before that call.
     */
    public ArrayList bgColor = new ArrayList();
    /**
     * Shared by the runnable's start, stop and run; clearing it makes an already posted tick
     * return without posting another.
     */
    public boolean isRunning = false;
    /**
     * Passed to the adapter constructor in initBanner; it stays -1 unless addRoundCorners changes
     * it.
     */
    public int corners = -1;
    // 保存ImageView
    private ImageView mImageView[];
    private Handler mHandler = null;
    public AutoRollRunnable mAutoRollRunnable = null;
    private int mRollTime = 5000;

    private int resId_piont_press = R.mipmap.ic_banner_point_press;
    private int resId_piont = R.mipmap.ic_banner_point;
    private boolean isPoint = false;

    private OnPageChangeLiser onpagechangeliser;

    private Activity mContext;

    public BannerViewPager(Context context) {
        super(context);
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.mContext = (Activity) context;
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = (Activity) context;
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = (Activity) context;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener mBannerListener) {
        this.mBannerListener = mBannerListener;
        return this;
    }

    /**
     * 设置选中指示器
     *
     * @param resId_piont_press
     */
    public void setResId_piont_press(int resId_piont_press) {
        this.resId_piont_press = resId_piont_press;
    }

    /**
     * 是否改变 Title bar 颜色
     *
     * @param changeTitleBarColor
     */
    public void setChangeTitleBarColor(boolean changeTitleBarColor) {
        this.isChangeTitleBarColor = changeTitleBarColor;
    }

    public boolean isChangeTitleBarColor() {
        return isChangeTitleBarColor;
    }

    /**
     * 未选中指示器
     *
     * @param resId_piont
     */
    public void setResId_piont(int resId_piont) {
        this.resId_piont = resId_piont;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE stops the timer; VISIBLE and INVISIBLE both call startTimer, which does
        // nothing until addStartTimer has created the runnable.
        if (visibility == View.GONE) {
            stopTimer();
        } else
            startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Callbacks are not removed here, but a tick that still fires sees isRunning false and
        // neither moves the page nor reposts itself.
        isRunning = false;
    }

    /**
     * 创建ViewPager点击、移动、点变化监听
     */
    public void build() {
        // Requires initBanner first, since mViewPager is created there. The page-change listener
        // is added before setCurrentItem, so the move to startCurrentIndex goes through
        // onPageSelected like any later change.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnTouchListener(this);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(startCurrentIndex);
        if (onpagechangeliser != null) {
            onpagechangeliser.onChanged(real_currentIndex);
        }
    }

    /**
     * 绑定源
     *
     * @param pics
     * @param isRotation 是否旋转
     * @return
     */
    public BannerViewPager initBanner(List<String> pics, boolean isRotation) {
        this.mList = pics;
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.banner_viewPager);
        mLineIndicator = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);
        // corners is read only here, so a later addRoundCorners has to forward its value through
        // setmRoundCorners.
        mPagerAdapter = new BannerPagerAdapter(mList, mContext, corners);
        mPagerAdapter.setBgColor(bgColor);

        // Reports real_currentIndex, the page last selected, not anything taken from the clicked
        // view.
        mPagerAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBannerListener != null) {
                    mBannerListener.onBannerClick(real_currentIndex);
                }
            }
        });

        mViewPager.setAdapter(mPagerAdapter);

        if (isRotation) {
            mViewPager.setPageTransformer(true, new RotationPageTransformer());
        }

        if (mList.size() == 1) {
            mLineIndicator.setVisibility(GONE);
        }

        return this;
    }

    /**
     * 设置占位图
     *
     * @param resId
     * @return
     */
    public BannerViewPager addDefaultImg(int resId) {
        mPagerAdapter.setDefaultImg(resId);
        return this;
    }


    /**
     * 圆角
     *
     * @param roundCorners
     * @return
     */

    public BannerViewPager addRoundCorners(int roundCorners) {
        this.corners = roundCorners;
        // Before initBanner there is no adapter, so the value is only stored, and the constructor
        // call in initBanner picks it up.
        if (mPagerAdapter != null) {
            mPagerAdapter.setmRoundCorners(roundCorners);
        }
        return this;
    }

    /**
     * 添加两边间距
     *
     * @param maigin      中间间距
     * @param sideMaigin  侧边间距
     * @return
     */
    public BannerViewPager addPageMargin(int maigin, int sideMaigin) {
        // Both arguments are in dp; the side margin narrows the pager inside this layout.
        mViewPager.setPageMargin(dip2px(maigin));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dip2px(sideMaigin), 0, dip2px(sideMaigin), 0);
        mViewPager.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 添加圆点
     *
     * @param margin 两边间距
     * @return
     */
    public BannerViewPager addPoint(int margin) {
        isPoint = true;
        // Builds one dot per picture, so it must follow initBanner. The dot at banner_currentIndex
        // starts pressed, which is index 0 if no paging has happened yet.
        mImageView = new ImageView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dip2px(margin), 0, dip2px(margin), 0);
            view.setLayoutParams(layoutParams);
            if (i == banner_currentIndex) {
                view.setImageResource(resId_piont_press);
            } else {
                view.setImageResource(resId_piont);
            }
            mImageView[i] = view;
            mLineIndicator.addView(view);
        }
        return this;
    }

    /**
     * 指示器底部外间距
     *
     * @param paddingBootm
     * @return
     */
    public BannerViewPager addPointBottom(int paddingBootm) {
        mLineIndicator.setPadding(0, 0, 0, dip2px(paddingBootm));
        return this;
    }

    public BannerViewPager finishConfig() {
        addView(mLayout);
        return this;
    }

    /**
     * 启动定时器
     *
     * @param rollTime 滚动间隔
     * @return
     */
    public BannerViewPager addStartTimer(int rollTime) {
        mRollTime = rollTime;
        // The handler and runnable are created once and reused; later calls change the interval,
        // and the runnable restarts only if it was stopped.
        if (mHandler == null) mHandler = new Handler();
        if (mAutoRollRunnable == null) mAutoRollRunnable = new AutoRollRunnable();
        mAutoRollRunnable.start();
        return this;
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        if (mAutoRollRunnable != null) mAutoRollRunnable.stop();
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        if (mAutoRollRunnable != null) mAutoRollRunnable.start();
    }

    private class AutoRollRunnable implements Runnable {

        @Override
        public void run() {
            if (isRunning) {
                // Example with three pictures: at position 3 the next value 4 exceeds the list
                // size, so the pager goes back to 1; from position 1 it moves to 2.
                int curIndex = mViewPager.getCurrentItem();
                int nextIndex = curIndex + 1;//当前页+1

                if (nextIndex > mList.size()) {
                    banner_currentIndex = 1;
                } else {
                    banner_currentIndex = nextIndex;
                }

                mViewPager.setCurrentItem(banner_currentIndex);
                if (mHandler != null) {
                    mHandler.postDelayed(this, mRollTime * 1000);
                }
            }
        }

        public void start() {
            if (!isRunning && mHandler != null) {
                isRunning = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch times are recorded only when a click listener is set; returning false leaves the
        // event to the pager, so swiping still works.
        if (mBannerListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    secondTime = System.currentTimeMillis();
                    break;
            }
        }
        return false;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dip2px(float dpValue) {
        // Example: at density 3.0, 10 dp gives 10 × 3.0 + 0.5 = 30.5, cast down to 30 px; adding
        // 0.5 rounds to the nearest pixel.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 选中状态
     *
     * @param arg0
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

        // Runs on every scroll state change. From position 0 it jumps without animation to
        // getCount() - 2, and from the last position it jumps to 1; with an adapter count of 5,
        // position 0 becomes 3 and position 4 becomes 1.
        if (banner_currentIndex == 0) {
            mViewPager.setCurrentItem(mPagerAdapter.getCount() - 2, false);
        } else if (banner_currentIndex >= (mPagerAdapter.getCount() - 1)) {
            mViewPager.setCurrentItem(1, false);
        }

    }

    /**
     * 滑动监听
     *
     * @param arg0
     * @param arg1
     * @param arg2
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 监听，并设置背景
     *
     * @param arg0
     */
    @Override
    public void onPageSelected(int arg0) {
        banner_currentIndex = arg0;

        // Middle positions shift down by one, and both edge positions map to the last picture.
        // Example with three pictures and a count of 5: positions 1, 2 and 3 give 0, 1 and 2,
        // while 0 and 4 give 2.
        if (arg0 == 0) {
            p = mList.size() - 1;
        } else if (arg0 == mPagerAdapter.getCount() - 1) {
            p = mList.size() - 1;
        } else if (arg0 == mPagerAdapter.getCount()) {
            p = mList.size() - 2;
        } else {
            p = arg0 - 1;
        }
        real_currentIndex = p;

        setImageBackground(p);

        if (onpagechangeliser != null) {
            onpagechangeliser.onChanged(real_currentIndex);
        }
    }

    int p = 0;

    /**
     * 设置点的状态
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // mImageView is created only in addPoint, so without this return a page change would
        // dereference a null array.
        if (!isPoint) return;
        for (int i = 0; i < mImageView.length; i++) {
            // selectItems is a picture index, so it lines up with the dots built in addPoint.
            if (i == selectItems) {
                mImageView[i].setImageResource(resId_piont_press);
            } else {
                mImageView[i].setImageResource(resId_piont);
            }
        }

    }

    public boolean getStatus() {
        return isRunning;
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    public void addOnPageChangeLiser(OnPageChangeLiser onpagechangeliser) {
        this.onpagechangeliser = onpagechangeliser;
    }

    public interface OnPageChangeLiser {
        void onChanged(int position);
    }

}
