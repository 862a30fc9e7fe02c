// Stand-in for previewlibrary (com.previewlibrary), which no registry serves: the preview screen that
// GPreviewBuilder opens: the images side by side in a ViewPager, each shown by the loader ZoomMediaLoader holds
// in a zoomable PhotoView, starting at the chosen one, with a "2/5" or dot indicator; with single fling, a tap on an
// image closes the preview. The app's own preview screens extend it.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;

import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    public static final String KEY_IMAGES = "preview_images";
    public static final String KEY_INDEX = "preview_index";
    public static final String KEY_SINGLE_FLING = "preview_single_fling";
    public static final String KEY_FULLSCREEN = "preview_fullscreen";
    public static final String KEY_TYPE = "preview_type";

    protected List<ThumbViewInfo> images;
    protected ViewPager viewPager;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<ThumbViewInfo>) getIntent().getSerializableExtra(KEY_IMAGES);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(KEY_TYPE);
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        if (getIntent().getBooleanExtra(KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        // Each page here is a bare PhotoView made in the adapter, with no per-page fragment,
        // whereas previewlibrary's own preview builds every page from a photo fragment; subclasses
        // therefore see only this ViewPager and the images list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.enable();
                IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                if (loader != null) {
                    loader.displayImage(GPreviewActivity.this, images.get(position).getUrl(), photoView);
                }
                if (singleFling) {
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        root.addView(viewPager);
        indicator = new TextView(this);
        indicator.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        setContentView(root);
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        viewPager.setCurrentItem(index);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        if (images.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else if (type == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                dots.append(i == 0 ? "" : " ").append(i == position ? '\u25cf' : '\u25cb');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((position + 1) + "/" + images.size());
        }
    }
}
