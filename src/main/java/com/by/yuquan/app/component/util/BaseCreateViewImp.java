/*
 * Builds page views from Gson map data: static helpers make gradient backgrounds, and
 * createImageView turns an image block into a row of clickable images. createImageView reads
 * margin, bgColor and items from the block map, sizes a centred LinearLayout to the screen width
 * minus both margins, and adds one GifImageView per item. Each item's height comes from the
 * image's width-to-height ratio. That ratio is taken from ImageUtils when it yields a size pair,
 * and otherwise measured after a first Glide load. A click opens the item's link through
 * ActivityManager, and the finished layout is appended to the given parent.
 */
package com.by.yuquan.app.component.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

/**
 * Abstract because createView from the interface is not implemented here; subclasses supply it and
 * can reuse the static builders below.
 */
public abstract class BaseCreateViewImp implements BaseCrateVeiw {

    /**
     * Returns a new left-to-right gradient over the given colors with no rounding. The gradient
     * type receives RECTANGLE, whose value 0 equals LINEAR_GRADIENT, so the colors blend linearly.
     */
    public static GradientDrawable CreateGradientDrawable(int[] bjcolor) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(bjcolor);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Adds a rectangle shape and per-corner radii to the basic gradient. Android reads the radii
     * as eight values, an x and y pair for each corner, starting top-left and going clockwise.
     */
    public static GradientDrawable CreateGradientDrawable(int[] bjcolor, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(bjcolor);
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
    /**
     * Lets the caller choose the gradient direction instead of fixing it to left-to-right; shape
     * and radii are handled as in the two-array version.
     */
    public static GradientDrawable CreateGradientDrawable(int[] bjcolor, GradientDrawable.Orientation orientation,float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(bjcolor);
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Expects the keys margin, bgColor and items, where items is a list of maps or a map of maps,
     * each with img and an optional link. Any other items value adds no images, but the layout is
     * still attached.
     */
    public static void createImageView(Context context, ViewGroup parent, LinkedTreeMap map) {



        LinearLayout layout = new LinearLayout(context);
        int margin =0;
        // Margin is in dp. Any value whose text is not a plain integer, such as 12.0 or a missing
        // key read as null, throws here and leaves margin at 0.
        try {
            margin = Integer.valueOf(String.valueOf(map.get("margin")));
        }catch (Exception e){
            // 无效的边距按0处理
        }
        // Subtracts the margin on both sides from the screen width; for example, a 1080 px screen
        // with margin 10 and a dip2px that maps 20 dp to 60 px gives 1020.
        int layout_width = ScreenTools.instance(context).getScreenWidth() - ScreenTools.instance(context).dip2px(margin  * 2);
        LinearLayout.LayoutParams veiw_params = new LinearLayout.LayoutParams(layout_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        veiw_params.weight = 1;
        veiw_params.gravity = Gravity.CENTER;
        layout.setLayoutParams(veiw_params);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(map.get("bgColor"))));
        layout.setTag(UUID.randomUUID());
        if (map.get("items") instanceof ArrayList) {
            final ArrayList<LinkedTreeMap> items = (ArrayList) map.get("items");
            for (int i = 0; i < items.size(); i++) {
                final LinkedTreeMap itemData = items.get(i);
                String img_url = String.valueOf(itemData.get("img"));
                int img_with = 0;
                int img_height = 0;
                // When ImageUtils returns a pair, index 0 is used as width and index 1 as height
                // for the ratio. A null result sends the item to the measure-after-load path
                // below.
                int wh[] = ImageUtils.getImageWhFromUrl(img_url);
                final GifImageView image = new GifImageView(context);

                image.setScaleType(ImageView.ScaleType.FIT_XY);
                if (wh != null) {
                    if (items.size() != 0) {
                        img_with = layout_width / items.size();
                        // Integer math runs left to right. With layout_width 1020, two items and a
                        // 750 by 300 pair, the share is 510 and the height is 510 * 300 / 750 =
                        // 204.
                        img_height = layout_width / items.size() * wh[1] / wh[0];

                        // The view keeps the full layout width with weight 1; only its height
                        // follows the ratio, and the share img_with goes to Glide as the decode
                        // width.
                        LinearLayout.LayoutParams veiw_params1 = new LinearLayout.LayoutParams(layout_width, img_height);
                        veiw_params1.weight = 1;
                        veiw_params1.gravity = Gravity.CENTER;
                        image.setLayoutParams(veiw_params1);
                    } else {
                        image.setLayoutParams(veiw_params);
                    }
                } else {
                    image.setLayoutParams(veiw_params);
                }
                image.startAnimation();
                image.setTag(UUID.randomUUID());
                // The id adds a random 0 to 999 offset to the current time in milliseconds, and
                // the cast narrows it to int by dropping the high bits.
                image.setId((int) (new Date().getTime() + new Random().nextInt(1000)));
                if (wh != null) {
                    int finalImg_with = img_with;
                    int finalImg_height = img_height;
                    // The size is already known, so one request draws straight into the view at
                    // the computed size. It shows the default image while loading or on a null
                    // model, and the failure image on error.
                    Glide.with(context).load(img_url)
                            .placeholder(ImageUtils.getDefault_img(context,R.mipmap.default_img))      //占位图
                            .fallback(ImageUtils.getDefault_img(context,R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(context,R.mipmap.default_img))
                            .override(finalImg_with, finalImg_height).into(image);
                } else {
                    // Size unknown: the default image shows at once, and a first load into a
                    // SimpleTarget reveals the drawable's intrinsic size. Only then is the height
                    // set and a second, sized request made into the view.
                    image.setImageDrawable(ImageUtils.getDefault_img(context,R.mipmap.default_img));
                    Glide.with(context).load(img_url).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            int img_with = layout_width / items.size();
                            // Uses the same ratio as above, taken from the loaded drawable; for
                            // example, a 600 by 200 image as the only item in a 1020 layout gets
                            // height 340.
                            int img_height = layout_width / items.size() * intrinsicHeight / intrinsicWidth;

                            LinearLayout.LayoutParams veiw_params1 = new LinearLayout.LayoutParams(layout_width, img_height);
                            veiw_params1.weight = 1;
                            veiw_params1.gravity = Gravity.CENTER;
                            image.setLayoutParams(veiw_params1);
                            Glide.with(context).load(img_url)
                                    .placeholder(ImageUtils.getDefault_img(context,R.mipmap.default_img))      //占位图
                                    .fallback(ImageUtils.getDefault_img(context,R.mipmap.default_img))
                                    .error(ImageUtils.getFailure_img(context,R.mipmap.default_img))
                                    .override(img_with, img_height).into(image);
                        }
                    });

                }
                layout.addView(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link map is read at click time, and a click does nothing when the
                        // item has no link.
                        final LinkedTreeMap link = (LinkedTreeMap) itemData.get("link");
                        if (link != null) {
                            ActivityManager.getInstance().startActivity(context, link);
                        }
                    }
                });
            }
        } else if (map.get("items") instanceof LinkedTreeMap) {//多图拼接
            final LinkedTreeMap items = (LinkedTreeMap) map.get("items");
            Iterator iterator = items.keySet().iterator();
            while (iterator.hasNext()) {
                final LinkedTreeMap itemData = (LinkedTreeMap) items.get(iterator.next());
                final GifImageView image = new GifImageView(context);
                image.setTag(UUID.randomUUID());
                image.setId((int) (new Date().getTime() + new Random().nextInt(1000)));
                String img_url = String.valueOf(itemData.get("img"));
                int img_with = 0;
                int img_height = 0;
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                int wh[] = ImageUtils.getImageWhFromUrl(img_url);
                if (wh != null) {
                    if (items.size() != 0) {
                        img_with = layout_width / items.size();
                        img_height = layout_width / items.size() * wh[1] / wh[0];

                        LinearLayout.LayoutParams veiw_params1 = new LinearLayout.LayoutParams(layout_width, img_height);
                        veiw_params1.weight = 1;
                        veiw_params1.gravity = Gravity.CENTER;
                        image.setLayoutParams(veiw_params1);
                    } else {
                        image.setLayoutParams(veiw_params);
                    }
                } else {
                    image.setLayoutParams(veiw_params);
                }
                image.startAnimation();
                // Only this branch sets a 10000 ms timeout, passed as default options to the
                // context's Glide request manager; its sized load also keeps decoded resources in
                // the disk cache.
                RequestOptions options = new RequestOptions();
                options.timeout(10000);
                if (wh != null) {
                    int finalImg_with = img_with;
                    int finalImg_height = img_height;
                    Glide.with(context).applyDefaultRequestOptions(options).load(String.valueOf(itemData.get("img"))).override(finalImg_with, finalImg_height)
                            .placeholder(ImageUtils.getDefault_img(context,R.mipmap.default_img))      //占位图
                            .fallback(ImageUtils.getDefault_img(context,R.mipmap.default_img))
                            .error(ImageUtils.getFailure_img(context,R.mipmap.default_img))
                            .override(finalImg_with, finalImg_height)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
                } else {
                    image.setImageDrawable(ImageUtils.getDefault_img(context,R.mipmap.default_img));
                    // This probe load carries no timeout or cache options, while the follow-up
                    // sized load uses the RESOURCE disk cache.
                    Glide.with(context).load(img_url).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            int img_with = layout_width / items.size();
                            int img_height = (layout_width / items.size()) * intrinsicHeight / intrinsicWidth;

                            LinearLayout.LayoutParams veiw_params1 = new LinearLayout.LayoutParams(layout_width, img_height);
                            veiw_params1.weight = 1;
                            veiw_params1.gravity = Gravity.CENTER;
                            image.setLayoutParams(veiw_params1);
                            Glide.with(context).load(img_url)
                                    .placeholder(ImageUtils.getDefault_img(context,R.mipmap.default_img))      //占位图
                                    .fallback(ImageUtils.getDefault_img(context,R.mipmap.default_img))
                                    .error(ImageUtils.getFailure_img(context,R.mipmap.default_img))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(img_with, img_height).into(image);
                        }
                    });

                }
                layout.addView(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LinkedTreeMap link = (LinkedTreeMap) itemData.get("link");
                        if (link != null) {
                            ActivityManager.getInstance().startActivity(context, link);
                        }
                    }
                });
            }
        }
        // The layout is attached even when items is absent or of another type, which leaves an
        // empty row in the parent.
        parent.addView(layout);
    }
}
