/*
 * ViewGroup that shows image URLs as square cells in a grid. setUrlList rebuilds the children and
 * caps them at nine unless setIsShowAll(true) was called first; when URLs are cut off, the last
 * cell shows the hidden count. onMeasure and onLayout size the cells from the current child count.
 * A tap consults the list given to setData, matched by position, to choose between the video
 * player and the full-screen image viewer.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.material.FullImageActivity;
import com.bycc.player.MediaPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 九宫格图片：一张时单独放大，四张排 2x2，其余每行三张；不显示全部时最多九张，第九张上盖 “+剩余张数”。
 * 点击图片全屏查看；setData 给出的对应数据是视频（video_img 即这张图、带 video_url）时播放视频
 */
public class MyNineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private final int spacing;
    private final List<String> urlList = new ArrayList<>();
    private List<? extends Map> data = new ArrayList<>();
    private boolean isShowAll = false;

    public MyNineGridLayout(Context context) {
        this(context, null);
    }

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds 4 dp in pixels, used both as the gap between cells and as each image's corner
        // radius.
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setData(List<? extends Map> data) {
        // Null becomes an empty list, so the bounds check in onClickImage needs no separate null
        // test.
        this.data = data == null ? new ArrayList<Map>() : data;
    }

    public void setUrlList(List<?> urls) {
        urlList.clear();
        if (urls != null) {
            // Every element goes through String.valueOf, so a null entry becomes the text "null".
            for (Object url : urls) urlList.add(String.valueOf(url));
        }
        removeAllViews();
        // For example, 12 URLs with isShowAll false give 9 cells, and the ninth shows "+3".
        int shown = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(spacing));
        for (int i = 0; i < shown; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(urlList.get(i)).apply(options).into(image);
            // Only the last shown cell gets the overlay, and only when some URLs were left out.
            if (i == shown - 1 && urlList.size() > shown) {
                TextView more = new TextView(getContext());
                more.setText("+" + (urlList.size() - shown));
                more.setTextColor(Color.WHITE);
                more.setTextSize(20);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x66000000);
                cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(position);
                }
            });
            addView(cell);
        }
        // The child count determines the columns and the cell size, so a fresh layout pass is
        // needed.
        requestLayout();
    }

    private void onClickImage(int position) {
        String url = urlList.get(position);
        // The data list is matched to cells by position. A position beyond its end opens the image
        // viewer.
        Map item = position < data.size() ? data.get(position) : null;
        String videoUrl = item == null ? null : String.valueOf(item.get("video_url"));
        Intent intent;
        // A video plays only when video_url is present and is not the "null" text that
        // String.valueOf gives for a missing key, and this cell's URL equals the entry's
        // video_img. Every other tap shows the image full-screen.
        if (!TextUtils.isEmpty(videoUrl) && !"null".equals(videoUrl) && url.equals(String.valueOf(item.get("video_img")))) {
            intent = new Intent(getContext(), MediaPlayerActivity.class);
            intent.putExtra("url", videoUrl);
            intent.putExtra("title", item.get("title") == null ? "" : String.valueOf(item.get("title")));
        } else {
            intent = new Intent(getContext(), FullImageActivity.class);
            intent.putExtra("url", url);
        }
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(getContext() instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private int columns() {
        int n = getChildCount();
        // One image gets one column and four get a 2x2 grid; any other count uses three per row.
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int n = getChildCount();
        int available = width - getPaddingLeft() - getPaddingRight();
        // A single image takes two thirds of the inner width. Otherwise the cell fits three across
        // with two gaps, even with two columns. For example, 330 px inner width and 11 px spacing
        // give 220, else (330-22)/3 = 102.
        if (n == 1) return available * 2 / 3;
        return (available - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int size = cellSize(width);
        // Ceiling division, so 7 images in 3 columns make 3 rows.
        int rows = n == 0 ? 0 : (n + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        // For example, 3 rows of 102 px with 11 px spacing give 306 + 22 = 328, plus the vertical
        // padding.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i sits at column i % columns and row i / columns; with 4 images, the fourth is
            // at column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
