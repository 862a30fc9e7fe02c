/*
 * Adapter for an endless banner. getCount adds a copy page at each end, and instantiateItem maps
 * each pager position back to a real list index. For that index it builds an ImageView, optionally
 * applies a background colour from mBgColor, and loads the URL with Glide, with an optional
 * placeholder and rounded corners. Every page shares one click listener.
 */
package com.by.yuquan.app.base.gallery.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerViewPager 的循环适配器：首尾各多一页（第 0 页是最后一张，第 size+1 页是第一张）
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final List<String> mList;
    private final Activity mContext;
    private int mRoundCorners;
    private int mDefaultImg;
    /**
     * Starts empty, so colour lookups are skipped until setBgColor supplies a list.
     */
    private ArrayList mBgColor = new ArrayList();
    private View.OnClickListener mOnClickListener;

    public BannerPagerAdapter(List<String> list, Activity context, int roundCorners) {
        this.mList = list;
        this.mContext = context;
        this.mRoundCorners = roundCorners;
    }

    public void setBgColor(ArrayList bgColor) {
        this.mBgColor = bgColor;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDefaultImg(int resId) {
        this.mDefaultImg = resId;
    }

    /** 圆角（dp），小于等于 0 为直角 */
    public void setmRoundCorners(int roundCorners) {
        this.mRoundCorners = roundCorners;
    }

    @Override
    public int getCount() {
        // For example, 3 images give 5 pages. An empty list gives 0, so instantiateItem never
        // divides by a zero size.
        return mList.isEmpty() ? 0 : mList.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 maps to the last image and size+1 to the first. With 3 images, positions 0 to
        // 4 map to 2, 0, 1, 2, 0.
        int real = (position - 1 + mList.size()) % mList.size();
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A colour is used only when the list has an Integer at that index; any other entry leaves
        // the default background.
        if (real < mBgColor.size() && mBgColor.get(real) instanceof Integer) {
            imageView.setBackgroundColor((Integer) mBgColor.get(real));
        }
        RequestOptions options = new RequestOptions();
        if (mDefaultImg != 0) options = options.placeholder(mDefaultImg).error(mDefaultImg);
        if (mRoundCorners > 0) {
            // Converts dp to px with rounding; for example, 8 dp at density 2.75 gives 22.5,
            // truncated to 22.
            int px = (int) (mRoundCorners * mContext.getResources().getDisplayMetrics().density + 0.5f);
            options = options.transforms(new CenterCrop(), new RoundedCorners(px));
        }
        // Once the activity is finishing, the load is skipped and the page is still added, just
        // without an image.
        if (!mContext.isFinishing()) {
            Glide.with(mContext).load(mList.get(real)).apply(options).into(imageView);
        }
        // All pages share one listener, so the callback receives the ImageView rather than a
        // position.
        imageView.setOnClickListener(mOnClickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
