/*
 * Shows an endless image carousel in a ViewPager, with a bottom bar that holds a title, dot
 * indicators and a number badge. The setters only store settings; start builds the dots, installs
 * the adapter and begins auto-play, so it must run after them. With more than one image, the
 * adapter adds a copy of the last image before the first and a copy of the first after the last.
 * The page listener jumps silently from a copy to its real page, so scrolling never reaches an
 * end. A main-looper Runnable moves one page every delayTime, and pauses while a finger is down
 * and on detach.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.base.GlideImageLoader;
import com.by.yuquan.app.base.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播图：设置图片、加载器、样式等之后调用 start()。
 * 样式 setBannerStyle：0 无指示器，1 圆点，2 数字（如 1/5），3 数字+标题，4 圆点+标题；
 * 指示器位置 setIndicatorGravity：5 左，6 中，7 右
 */
public class Banner extends FrameLayout {
    /**
     * Style codes for setBannerStyle; any other value, such as 0, shows neither dots nor a number.
     */
    private static final int CIRCLE_INDICATOR = 1, NUM_INDICATOR = 2, NUM_INDICATOR_TITLE = 3, CIRCLE_INDICATOR_TITLE = 4;
    private static final int LEFT = 5, CENTER = 6, RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final TextView numIndicator;
    private final LinearLayout circleIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private GlideImageLoader imageLoader = new GlideImageLoader();
    private OnBannerListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    /**
     * count mirrors images.size() and only setImages updates it; currentItem is the adapter page,
     * not the image index.
     */
    private int count;
    private int currentItem;

    /**
     * The task reposts itself after each step, so one post starts a chain; the chain ends once
     * there is a single image or auto-play is off.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(8);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        // Weight 1 lets the title take the space left beside the indicators.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        circleIndicator = new LinearLayout(context);
        bottomBar.addView(circleIndicator);
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setPadding(pad, dp(2), pad, dp(2));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(dp(10));
        numIndicator.setBackground(bg);
        bottomBar.addView(numIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stores the adapter page for the idle-state jump below, and shows the real image
                // index for it.
                currentItem = position;
                updateIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 首尾各多一页，滑到多出的那页时无动画跳回对应的真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    // With 3 images the pages are 0 to 4: page 0 jumps to page 3 (image 2), and
                    // page 4 jumps to page 1 (image 0).
                    if (currentItem == 0) viewPager.setCurrentItem(count, false);
                    else if (currentItem == count + 1) viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    private int dp(float dp) {
        // Rounds dp to pixels, e.g. 6dp at density 3 gives 18.5, which becomes 18px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        // The new list takes effect only at the next start, which rebuilds the adapter and dots.
        count = images.size();
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        viewPager.setPageTransformer(false, null);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** 所有设置完成后调用：生成页面与指示器，开始轮播 */
    public Banner start() {
        boolean showTitle = bannerStyle == NUM_INDICATOR_TITLE || bannerStyle == CIRCLE_INDICATOR_TITLE;
        boolean circles = bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE;
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        // The number badge and the dots appear only with more than one image; the title shows for
        // styles 3 and 4 even with a single image.
        numIndicator.setVisibility(count > 1 && (bannerStyle == NUM_INDICATOR || bannerStyle == NUM_INDICATOR_TITLE) ? VISIBLE : GONE);
        circleIndicator.setVisibility(count > 1 && circles ? VISIBLE : GONE);
        // Gravity codes other than 5 and 7 fall back to centre.
        bottomBar.setGravity(Gravity.CENTER_VERTICAL | (indicatorGravity == LEFT ? Gravity.LEFT : indicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        circleIndicator.removeAllViews();
        for (int i = 0; circles && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            circleIndicator.addView(dot, lp);
        }
        viewPager.setAdapter(new BannerAdapter());
        // When the copies are present, page 1 holds image 0; with one image or none there are no
        // copies, so page 0 is used.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        // Sets the indicator for image 0 directly instead of relying on the page listener.
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps a second call from starting a second chain, which would double the
        // speed.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            // A touch pauses auto-play, and lifting the finger restarts the full delay; nothing is
            // paused when auto-play is off.
            if (action == MotionEvent.ACTION_DOWN) stopAutoPlay();
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the handler does not keep posting for a detached view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int toRealPosition(int position) {
        if (count <= 1) return 0;
        // Maps an adapter page to an image index. With count 3, page 0 gives ((-1 % 3) + 3) % 3 =
        // 2 and page 4 gives 0; the extra + count keeps the negative remainder in range.
        return ((position - 1) % count + count) % count;
    }

    private void updateIndicator(int real) {
        // With no images there is nothing to show, e.g. when start runs before setImages.
        if (count == 0) return;
        numIndicator.setText((real + 1) + "/" + count);
        // If there are fewer titles than images, the extra images get an empty title.
        titleView.setText(real < titles.size() ? titles.get(real) : "");
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The active dot is white and the others are half-transparent white; each dot gets a
            // new drawable of its own.
            d.setColor(i == real ? Color.WHITE : 0x80FFFFFF);
            circleIndicator.getChildAt(i).setBackground(d);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The two extra pages are the wrap copies; one or zero images get no copies, so a
            // single image cannot be swiped.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Copies resolve to the real image, so a click on a copy reports the real index.
            final int real = toRealPosition(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // setImageLoader can replace the loader; a null loader leaves the page blank.
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(real), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(real);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
