/*
 * Supplies up to three GridViewModel2.GridMode entries to an adapter-backed view, each showing a
 * price, a name, a rounded Glide image and an optional iv_qiang badge. getView binds a row. For
 * items whose goodsStyle is neither "0" nor "0.0", it posts a MyRunAble that runs start3dAnimation
 * 4.5 seconds later on the adapter's Handler. That flip runs a first rotation, reloads the image
 * for its position and runs a second rotation. After the last-index item finishes, it reverses the
 * shared ispositive direction and calls OnGoodImgChangeLister. Every row and every pending flip
 * shares the list, qiangFlag and ispositive.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.app.view.Rotate3dAnimation;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;

public class ChoiceViewGroupAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GridViewModel2.GridMode> list = new ArrayList<>();
    /**
     * Width and height of the item image. It is passed to LayoutParams as pixels with no dip
     * conversion and applied only when a row view is inflated.
     */
    private int w_h = 20;
    /**
     * When true, each row shows the iv_qiang image. It is read on every getView, so a change shows
     * up as rows are next drawn.
     */
    private boolean qiangFlag = true;
    boolean isDark = false;
    /**
     * Direction of every row's next flip. True uses angles 0 to 90 and then 270 to 360; false
     * negates them. It toggles after the item at the list's last index completes.
     */
    private boolean ispositive = true;
    private OnGoodImgChangeLister onGoodImgChangeLister;
    /**
     * Built in the constructor, so it runs flip runnables and the change callback on the Looper of
     * the thread that created the adapter.
     */
    private Handler handler;

    public ChoiceViewGroupAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.handler = new Handler();
        this.list = list;
    }

    public interface OnGoodImgChangeLister {
        void onchanged();
    }

    public boolean isQiangFlag() {
        return qiangFlag;
    }

    public void setQiangFlag(boolean qiangFlag) {
        this.qiangFlag = qiangFlag;
    }

    public void setW_h(int w_h) {
        this.w_h = w_h;
    }

    public void setOnGoodImgChangeLister(OnGoodImgChangeLister onGoodImgChangeLister) {
        this.onGoodImgChangeLister = onGoodImgChangeLister;
    }

    @Override
    public int getCount() {
        // Reports at most three rows. A null or empty list still gives three rows with no data
        // bound. Example: a list of two gives 2, a list of seven gives 3.
        return (list == null || list.isEmpty()) ? 3 : Math.min(3, list.size());
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Only a new row is inflated and looked up. A recycled row takes its holder from the tag
        // and keeps the w_h by w_h size set here.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.horizontal_choicegrid_item, parent, false);
            holder = new ViewHolder();
            holder.itemImg = (ImageView) view.findViewById(R.id.imgUrl);
            holder.tv_seckill_title = (TextView) view.findViewById(R.id.tv_seckill_title);
            holder.iv_qiang = (ImageView) view.findViewById(R.id.iv_qiang);
            holder.ll_good_bg = (LinearLayout) view.findViewById(R.id.ll_good_bg);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(w_h, w_h);
            holder.itemImg.setLayoutParams(parms);
            holder.proName = (TextView) view.findViewById(R.id.proName);
            holder.pro_name_fu = (TextView) view.findViewById(R.id.pro_name_fu);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The badge visibility is set on every bind, new or recycled, so a reused row always
        // matches the current qiangFlag.
        if (qiangFlag) {
            holder.iv_qiang.setVisibility(View.VISIBLE);
        } else {
            holder.iv_qiang.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {

            // showPrice "0" or "0.0" hides the price and its companion text with GONE, removing
            // them from layout. "1" shows them. Other values keep the visibility left on the
            // recycled view.
            if (list.get(position).getShowPrice().equals("0") ||
                    list.get(position).getShowPrice().equals("0.0")) {
                holder.proName.setVisibility(View.GONE);
                holder.pro_name_fu.setVisibility(View.GONE);
            } else if (list.get(position).getShowPrice().equals("1")) {
                holder.proName.setVisibility(View.VISIBLE);
                holder.pro_name_fu.setVisibility(View.VISIBLE);
            }
            holder.proName.setText(list.get(position).getPrice());
            holder.tv_seckill_title.setText(list.get(position).getName());
            RequestOptions myOptions = new RequestOptions();
            // Corner radius of 3 dp via RoundedCorners and then CenterCropRoundCornerTransform.
            // The flip reload repeats the same options so the image matches.
            RequestOptions options1 = myOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
            String image = list.get(position).getImage();
            // An empty or null image string becomes a null model, and Glide then draws the
            // fallback drawable.
            GlideUrl glideUrl = TextUtils.isEmpty(image) ? null : new GlideUrl(image, new LazyHeaders.Builder()
                    .build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .apply(options1)
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                    .into(holder.itemImg);

            // Flips only items whose goodsStyle is not "0" or "0.0". Each such getView call queues
            // a separate flip 4500 ms later, tied to the ImageView and the position bound then.
            if (!list.get(position).getGoodsStyle().equals("0") &&
                    !list.get(position).getGoodsStyle().equals("0.0")) {
                handler.postDelayed(new MyRunAble(holder.itemImg, position), 4500);
            }

        }
        return view;
    }

    class ViewHolder {
        ImageView itemImg;
        TextView proName;
        TextView pro_name_fu;
        TextView tv_seckill_title;
        ImageView iv_qiang;
        LinearLayout ll_good_bg;
    }

    /**
     * Carries the ImageView and the position it showed when queued, for start3dAnimation to use
     * later.
     */
    class MyRunAble implements Runnable {
        private ImageView imageView;
        private int poistion = 0;

        public MyRunAble(ImageView imageView, int poistion) {
            this.imageView = imageView;
            this.poistion = poistion;
        }

        @Override
        public void run() {
            //图片翻转动画
            start3dAnimation(imageView, poistion);
        }
    }

    // 图片翻转动画
    private void start3dAnimation(ImageView imageView, final int poistion) {
        // The center is measured when the flip actually runs, so it reflects the view's size at
        // that time.
        final float centerX = imageView.getWidth() / 2.0f;
        final float centerY = imageView.getHeight() / 2.0f;
        // Turns from 0 to 90, or from 0 to -90 when ispositive is false, in 250 ms with an
        // accelerating curve. fillAfter keeps that end pose until the second rotation takes over.
        final Rotate3dAnimation rotate = new Rotate3dAnimation(mContext, 0, ispositive ? 90 : -90, centerX,
                centerY, 0.0F, false);
        rotate.setDuration(250);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new AccelerateInterpolator());
        imageView.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // At the end of the first rotation, the image for this position loads again and the
            // return rotation begins.
            @Override
            public void onAnimationEnd(Animation animation) {
                //替换图片
                RequestOptions myOptions = new RequestOptions();
                RequestOptions options1 = myOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
                // Uses the position captured at scheduling, so the image comes from whichever
                // entry now holds that index.
                String image = list.get(poistion).getImage();
                GlideUrl glideUrl = TextUtils.isEmpty(image) ? null : new GlideUrl(image, new LazyHeaders.Builder()
                        .build());
                Glide.with(mContext)
                        .load(glideUrl)
                        .apply(options1)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(imageView);
                //再次翻转回来
                Rotate3dAnimation rotate1 = new Rotate3dAnimation(mContext, ispositive ? 270 : -270, ispositive ? 360 : -360,
                        centerX, centerY, 0.0F, true);
                // Second rotation goes from 270 to 360, or from -270 to -360, in 250 ms. Together
                // with the first, the true case spans 0 to 90 and then 270 to 360. fillAfter false
                // clears the transform at the end.
                rotate1.setDuration(250);
                rotate1.setFillAfter(false);
                rotate1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // ispositive toggles only when the item at the list's last index ends its
                        // second rotation. Example: with three items, position 2 finishing turns
                        // true into false, so the next round of flips runs with negated angles.
                        if (poistion == list.size() - 1) {
                            if (ispositive) {
                                ispositive = false;
                            } else {
                                if (!ispositive) {
                                    ispositive = true;
                                }
                            }
                        }
                    }
                });
                imageView.startAnimation(rotate1);
                // Posted right after the return rotation starts, so the callback can run before
                // that rotation finishes. It fires only for the last index.
                if (onGoodImgChangeLister != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (poistion == list.size() - 1) {
                                onGoodImgChangeLister.onchanged();
                            }
                        }
                    });

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
