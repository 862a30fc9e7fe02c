/*
 * A banner carousel view that wraps a BannerViewPager and configures it from a BannerModel.
 * updateView must run first: it looks up the child views, picks indicator dots and page margins by
 * style, sizes the layout from image dimensions, and wires page-change and click listeners. The
 * page-change listener and the initial setup push the current background color to the outer
 * layout, to the EventBus as a Message with what 0, and to preceding sibling views. Touch dispatch
 * and visibility changes also affect the enclosing PageRecyclerView and the auto-play timer.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.gallery.views.BannerViewPager;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.bycc.recyclerpager.PageRecyclerView;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates bannerview_layout into itself in every constructor, but child views are only looked up
 * later in updateView, so methods that use bannerViewPager before then either skip the work or
 * fail.
 */
@SuppressLint("AppCompatCustomView")
public class BannerView extends BaseVewLinearlayout implements View.OnClickListener {

    public LinearLayout banner_layout;
    private BannerViewPager bannerViewPager;
    private RelativeLayout banner_layout_out;
    private LinearLayout banner_layout_wihte;
    /**
     * When true, every dispatched touch asks the nearest PageRecyclerView ancestor not to
     * intercept.
     */
    private boolean interceptTouch = true;
    private BannerModel bannerModel;
    private View.OnClickListener banner_clickListener;
    private int bannerH = 0;
    /**
     * Compared against 2, 3 and 4 in updateView to decide whether background colors are applied.
     */
    private int fromPage = 0;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    public BannerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    /**
     * The caller's listener is kept aside and this view registers itself instead, so clicks arrive
     * through onClick, which forwards them.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        banner_clickListener = onClickListener;
        super.setOnClickListener(this);
    }

    public void setBannerH(int bannerH) {
        this.bannerH = bannerH;
    }

    /**
     * Zero resource ids for both dot states hide the indicator; before updateView this does
     * nothing, because bannerViewPager is still null.
     */
    public void setPointGone() {
        if (bannerViewPager != null) {
            bannerViewPager.setResId_piont(0);
            bannerViewPager.setResId_piont_press(0);
        }
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Stopping before starting restarts the timer rather than adding a second one; bannerViewPager
     * is only assigned in updateView, so this must come after it.
     */
    public void startBanner() {
        bannerViewPager.stopTimer();
        bannerViewPager.startTimer();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            // stop the enclosing PageRecyclerView from taking over the banner's swipes
            try {
                // Walks up the parent chain to the nearest PageRecyclerView; if there is none, the
                // walk reaches null, the resulting exception is swallowed, and the event is
                // dispatched normally.
                ViewParent parent = this;
                do {
                    parent = parent.getParent();
                } while (!(parent instanceof PageRecyclerView));
                parent.requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {

            }
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE) {
            if (bannerViewPager != null) {
                if (bannerViewPager.getStatus()) bannerViewPager.stopTimer();
            }
        }
        if (visibility == VISIBLE) {
            if (bannerViewPager != null) {
                if (!bannerViewPager.getStatus()) bannerViewPager.startTimer();
            }
        }
    }

    /**
     * Reapplies the last recorded color (d3Color) to the sibling views that come before this one.
     */
    public void updateTopColor() {
        updateBannerTopViewColor(d3Color);
    }

    /**
     * is3DColor is set true only on the style "2" path in updateView; d3Color holds the most
     * recent color set there or by a page change.
     */
    public boolean is3DColor = false;
    public int d3Color = 0;

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    /**
     * Style strings pick the layout: "0" uses default dots with bottom 5, "1" uses a multi-page
     * look with no dots, "2" enables title-bar coloring, "3" is full width with bottom 5, and any
     * other value uses margins 10 and 50 without setting dots.
     */
    public void updateView(BannerModel bannerModel) throws Exception {
        this.bannerModel = bannerModel;
        bannerViewPager = findViewById(R.id.banner);
        banner_layout = findViewById(R.id.banner_layout);
        banner_layout_out = findViewById(R.id.banner_layout_out);
        banner_layout_wihte = findViewById(R.id.banner_layout_wihte);


        int leftPadding = 0;
        int rightPadding = 0;
        boolean isM = false;
        int bottom = 15;
        if ("0".equals(bannerModel.getStyle())) {
            bannerViewPager.setResId_piont(R.mipmap.banner_1_1);
            bannerViewPager.setResId_piont_press(R.mipmap.banner_1_2);
            bottom = 5;
        } else if ("1".equals(bannerModel.getStyle())) {
            isM = true;
            // A negative left margin and a larger right margin go to addPageMargin along with isM,
            // so neighbouring pages show at the edges.
            leftPadding = -65;
            rightPadding = 80;
            banner_layout.setPadding(0, 0, 0, 0);
            bannerViewPager.setResId_piont(0);
            bannerViewPager.setResId_piont_press(0);
        } else if ("2".equals(bannerModel.getStyle())) {
            bannerViewPager.setChangeTitleBarColor(true);
            bannerViewPager.setResId_piont(R.mipmap.banner_1_1);
            bannerViewPager.setResId_piont_press(R.mipmap.banner_1_2);
        } else if ("3".equals(bannerModel.getStyle())) {
            leftPadding = 0;
            rightPadding = 0;
            bottom = 5;
            bannerViewPager.setResId_piont(R.mipmap.banner_1_1);
            bannerViewPager.setResId_piont_press(R.mipmap.banner_1_2);
            banner_layout.setPadding(0, 0, 0, 0);
        } else {
            leftPadding = 10;
            rightPadding = 50;
        }

        // A one-element-per-axis array lets the Glide callbacks update the running maxima from
        // inside the anonymous class: index 0 holds the widest width seen, index 1 the tallest
        // height, possibly from different images.
        final int[] maxW = {0, 0};
        for (int i = 0; i < bannerModel.getImgs().size(); i++) {
            if (i == 0) {
                // Before any image loads, the first URL's dimensions size the layout to screen
                // width; for example, a 750x300 image on a 1080-pixel screen gives a height of
                // 1080*300/750 = 432.
                int[] imageWh = ImageUtils.getImageWhFromUrl(bannerModel.getImgs().get(0));
                if (imageWh != null && imageWh.length > 0) {
                    int w = ScreenTools.instance(getContext()).getScreenWidth();
                    int h = imageWh[1] * w / imageWh[0];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                    banner_layout.setLayoutParams(params);
                }
            }
            int finalI = i;
            Glide.with(getContext()).load(bannerModel.getImgs().get(i))
                    .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The base width is the screen minus 30dp, or minus 80dp and 160px for style
                    // "1", or the full screen for style "3".
                    int baseW = ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(30);
                    if ("1".equals(bannerModel.getStyle())) {
                        baseW = ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(80) - 160;
                    } else if ("3".equals(bannerModel.getStyle())) {
                        baseW = ScreenTools.instance(getContext()).getScreenWidth();
                    }
                    int w1 = resource.getIntrinsicWidth();
                    int h1 = resource.getIntrinsicHeight();
                    if (maxW[0] <= w1) maxW[0] = w1;
                    if (maxW[1] <= h1) maxW[1] = h1;
                    // The height is applied when the callback for the last index runs, using the
                    // maxima collected up to then; with a base width of 990 and maxima 750x300 the
                    // height is 990*300/750 = 396.
                    if (finalI == bannerModel.getImgs().size() - 1) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenTools.instance(getContext()).getScreenWidth(), baseW * maxW[1] / maxW[0]);
                        banner_layout.setLayoutParams(params);
                    }
                }
            });
        }
        // With zero or one image, the auto-play interval is set to a very large value, so the
        // banner does not visibly cycle.
        if (bannerModel.getImgs().size() < 2) {
            bannerModel.setAutoTimes(10000000);
        }
        bannerViewPager.addRoundCorners(bannerModel.getRoundcorners());
        bannerViewPager.addOnPageChangeLiser(new BannerViewPager.OnPageChangeLiser() {
            @Override
            public void onChanged(int playPosition) {
                // Acts only when a color exists for the shown position, so a shorter color list
                // leaves later pages untouched.
                if (bannerModel.getBgcolor().size() > playPosition) {
                    if (banner_layout != null) {
                        // Style "2" with title-bar coloring follows each page's own color, records
                        // it in d3Color, and passes it to the outer layout, the EventBus, this
                        // view and the preceding siblings.
                        if ("2".equals(bannerModel.getStyle()) && bannerViewPager.isChangeTitleBarColor()) {
                            int nowBg = bannerModel.getBgcolor().get(playPosition);
                            banner_layout_out.setBackgroundColor(nowBg);
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = bannerModel.getBgcolor().get(playPosition);
                            EventBus.getDefault().post(msg);
                            d3Color = nowBg;
                            setViewBackGroundColor(nowBg);
                            updateBannerTopViewColor(nowBg);
                        } else {
                            // Other styles always use the first color, read in a try so an empty
                            // list leaves 0, and apply it only when fromPage is 4 or 2; otherwise
                            // the outer layout becomes fully transparent.
                            int nowBg_ = 0;
                            try {
                                nowBg_ = bannerModel.getBgcolor().get(0);
                            } catch (Exception e) {

                            }
                            if (nowBg_ != 0 && fromPage == 4) {
                                banner_layout_out.setBackgroundColor(nowBg_);
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = nowBg_;
                                EventBus.getDefault().post(msg);
                                setViewBackGroundColor(nowBg_);
                                updateBannerTopViewColor(nowBg_);
                            } else if (nowBg_ != 0 && fromPage == 2) {
                                banner_layout_out.setBackgroundColor(nowBg_);
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = nowBg_;
                                EventBus.getDefault().post(msg);
                                setViewBackGroundColor(nowBg_);
                                updateBannerTopViewColor(nowBg_);
                            } else {
                                banner_layout_out.setBackgroundColor(ColorUtil.formtColor("#00000000"));
                            }
                        }
                    }
                }
            }
        });
        // The builder is configured in one chain ending with build, using the style-derived
        // margins and dot bottom offset, a dot value of 12, and the model's corner and timer
        // settings.
        bannerViewPager.initBanner(bannerModel.getImgs(), isM)
                .addPageMargin(leftPadding, rightPadding)
                .addPoint(12)
                .addPointBottom(bottom)
                .addRoundCorners(bannerModel.getRoundcorners())
                .addStartTimer(bannerModel.getAutoTimes())
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        try {
                            // Each position's link entry is cast to a LinkedTreeMap and handed to
                            // ActivityManager; a missing entry or a failed cast is swallowed, so
                            // the click does nothing.
                            ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) bannerModel.getLink().get(position));
                        } catch (Exception e) {

                        }
                    }
                }).build();

        // The pager gets the full color list, and the first color sets the initial state before
        // any page change happens.
        bannerViewPager.bgColor = bannerModel.getBgcolor();
        if (bannerModel.getBgcolor().size() > 0) {
            int nowColor_ = bannerModel.getBgcolor().get(0);
            d3Color = nowColor_;
            // The initial color is pushed to the EventBus only for style "2" with title-bar
            // coloring, a non-zero color, and fromPage other than 3; is3DColor is set only here.
            if (nowColor_ != 0 && "2".equals(bannerModel.getStyle()) && bannerViewPager.isChangeTitleBarColor()
                    && fromPage != 3) {
                banner_layout_out.setBackgroundColor(nowColor_);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = bannerModel.getBgcolor().get(0);
                EventBus.getDefault().post(msg);
                d3Color = nowColor_;
                is3DColor = true;
                setViewBackGroundColor(nowColor_);
            } else {
                // On every other path the white layer is hidden, and the outer layout takes the
                // color only when it is non-zero and fromPage is not 3.
                banner_layout_wihte.setVisibility(GONE);
                if (nowColor_ != 0 && fromPage != 3) {
                    banner_layout_out.setBackgroundColor(nowColor_);
                }
                setViewBackGroundColor(nowColor_);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (banner_clickListener != null) banner_clickListener.onClick(v);
    }

    /**
     * Only children that come before this view in the same parent and are BaseVewLinearlayout
     * instances are recolored; the loop stops on reaching this view, so later siblings keep their
     * colors.
     */
    private void updateBannerTopViewColor(int nowColor) {
        ViewParent currentRv = this.getParent();
        if (currentRv != null && currentRv instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) currentRv;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) == this) break;
                if (viewGroup.getChildAt(i) != null && viewGroup.getChildAt(i) instanceof BaseVewLinearlayout) {
                    ((BaseVewLinearlayout) viewGroup.getChildAt(i)).setViewBackGroundColor(nowColor);
                }
            }
        }
    }
}
