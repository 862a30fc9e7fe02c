/*
 * Drives a RecyclerView for picking images to share: row 0 shows a share poster that GoodService
 * builds from the product details given to the constructor, and each later row shows up to two of
 * the remaining list entries side by side. Every image has a checkbox whose state is first written
 * into its ImageModel and then passed to an optional external listener, so the caller reads the
 * selection through getList. Tapping an image rebuilds one shared preview list, with the poster
 * first and the other entries' URLs after it, and opens FullImageAllActivity through
 * GPreviewBuilder at that image's index.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareAdapter_2 extends RecyclerView.Adapter<ShareAdapter_2.BaseViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Same list the caller passed in and gets back from getList; entry 0 belongs to the poster
     * row, and entries from index 1 fill the grid rows two at a time.
     */
    private ArrayList<ImageModel> list = new ArrayList<>();
    private Context context;
    /**
     * Read from SharedPreferences under "USERID", with "" when absent, and passed into every
     * poster build.
     */
    private String uid;
    /**
     * Called after the tapped model's checked state has already been updated, so the listener sees
     * the new state in getList.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    //分享图数据
    private String type;
    private String num_iid;
    private String discount;
    private String title_str;
    private String thumb;
    private String coupon_money;
    private String coupon_price;
    private String origin_price;
    private String item_url;
    private String sales_num = "";

    /**
     * Shared by all click handlers: cleared and refilled on each tap before the preview starts.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * One selectable image: its URL, whether it is checked, and the page the preview opens at when
     * it is tapped.
     */
    public static class ImageModel {
        private String imgUrl;
        private boolean isCheck = false;
        /**
         * Passed to setCurrentIndex on tap; since the preview data follows list order, it must
         * equal the entry's position in list to open on the tapped image, and the default 0 opens
         * on the poster.
         */
        private int index = 0;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Each detail is read through String.valueOf, so a missing key or a null value becomes the
     * text "null", not a null reference.
     */
    public ShareAdapter_2(Context contexts, HashMap detail, ArrayList<ImageModel> list) {
        this.list = list;
        context = contexts;
        type = String.valueOf(detail.get("type"));
        coupon_price = String.valueOf(detail.get("coupon_price"));
        item_url = String.valueOf(detail.get("coupon_url"));
        num_iid = String.valueOf(detail.get("origin_id"));
        title_str = String.valueOf(detail.get("title"));
        thumb = String.valueOf(detail.get("thumb"));
        coupon_money = String.valueOf(detail.get("coupon_money"));
        origin_price = String.valueOf(detail.get("zk_final_price"));
        sales_num = String.valueOf(detail.get("volume"));
        uid = String.valueOf(SharedPreferencesUtils.get(context, "USERID", ""));
        mInflater = LayoutInflater.from(context);

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public ArrayList<ImageModel> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // One poster row plus (n-1)/2 rounded up grid rows: n=4 leaves 3, which is odd, so 3/2+2 =
        // 3 rows (poster, entries 1-2, entry 3); n=5 leaves 4, which is even, so 4/2+1 = 3 rows.
        // With 0 or 1 entries the count equals the size, so one entry shows only the poster row.
        if (list.size() > 1) {
            if ((list.size() - 1) % 2 > 0) {
                return (list.size() - 1) / 2 + 2;
            } else {
                return (list.size() - 1) / 2 + 1;
            }

        } else {
            return list.size();
        }

    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType already comes from getItemViewType, and passing it through again maps 0 to 0
        // and 1 to 1, so type 0 gets the poster layout and anything else gets the two-cell layout.
        switch (getItemViewType(viewType)) {
            case 0:
                FristViewHolder fristViewHolder = new FristViewHolder(mInflater.inflate(R.layout.shareadapter_layout_group_item_1, parent, false));
                return fristViewHolder;
            case 1:
                ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.shareadapter_layout_group_item_2, parent, false));
                return viewHolder;
            default:
                ViewHolder viewHolder_def = new ViewHolder(mInflater.inflate(R.layout.shareadapter_layout_group_item_2, parent, false));
                return viewHolder_def;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                FristViewHolder fristViewHolder = (FristViewHolder) holder;

                // The poster path is rebuilt from the product fields on every bind of row 0.
                String imagePath = GoodService.getInstance(context).getShareIamge(num_iid, item_url, type, title_str, thumb, coupon_money, coupon_price, origin_price, uid, discount, sales_num);

                Log.i("AAA", "---===" + imagePath);
                Log.i("AAA", "---===" + imagePath.length());
                RequestOptions options = new RequestOptions();
                // 10-second timeout set as this request manager's default options; a 10% thumbnail
                // loads first and the full image is sized to 120 by 215 dp in pixels.
                options.timeout(10000);
                Glide.with(context).setDefaultRequestOptions(options).load(imagePath).thumbnail(0.1f)
                        .override(ScreenTools.instance(context).dip2px(120), ScreenTools.instance(context).dip2px(215))
                        .into(fristViewHolder.iamge);


                // Restores the checkbox from list entry 0.
                if (list.get(position).isCheck) {
                    fristViewHolder.checkBox.setChecked(true);
                } else {
                    fristViewHolder.checkBox.setChecked(false);
                }
                // position is 0 for this row, so a change updates list entry 0 and then forwards
                // to the external listener.
                fristViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            list.get(position).setCheck(true);
                        } else {
                            list.get(position).setCheck(false);
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }
                    }
                });
                fristViewHolder.iamge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Preview data: a freshly built poster path at index 0, then every other
                        // entry's imgUrl in list order, opening on page 0; context must be an
                        // Activity for the cast.
                        mThumbViewInfoList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                String imagePath = GoodService.getInstance(context).getShareIamge(num_iid, item_url, type, title_str, thumb, coupon_money, coupon_price, origin_price, uid, discount, sales_num);

                                mThumbViewInfoList.add(new UserViewInfo(imagePath));
                            } else {
                                mThumbViewInfoList.add(new UserViewInfo(list.get(i).getImgUrl()));
                            }
                        }
                        GPreviewBuilder.from((Activity) context)
                                .to(FullImageAllActivity.class)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(0)
                                .setFullscreen(false)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                                .start();//启动
                    }
                });
                break;
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                List<ImageModel> imageModels = list;
                try {
                    // Worked example: position 1 gives start 2, index_1 = n-1, groupCunt 2 and
                    // subList(1, 3), which is entries 1 and 2; with n=4 and position 2, index_1 =
                    // 4-4+1 = 1, so groupCunt 1 and subList(3, 4), which is entry 3.
                    int count_all = list.size();
                    int srart_index = position * 2;
                    int groupCunt = 2;
                    // Number of entries left from index srart_index-1 to the end, which caps the
                    // group at the last entry.
                    int index_1 = (count_all - srart_index + 1);
                    if (index_1 >= 2) {
                        groupCunt = 2;
                    } else {
                        groupCunt = index_1;
                    }
                    imageModels = list.subList(srart_index - 1, srart_index + groupCunt - 1);
                } catch (Exception e) {
                    Log.i("------------", "计算网格错误");
                }
                if (imageModels.size() > 0) {
                    // With a single entry the second cell is INVISIBLE rather than GONE, so it
                    // keeps its space and the first cell stays in place.
                    if (imageModels.size() > 1) {
                        viewHolder.down_img_layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.down_img_layout.setVisibility(View.INVISIBLE);
                    }
                    initGridView(viewHolder, imageModels);
                }
                break;
            default:
                break;
        }
    }

    /**
     * itemList holds the same ImageModel objects as list, so checking a cell here changes the
     * state that getList returns.
     */
    private void initGridView(final ViewHolder holder, final List<ImageModel> itemList) {
        if (itemList.size() > 0) {
            // Each cell is half of the screen width minus 159 dp: if 159 dp comes to 480 px on a
            // 1080 px screen, a cell is 300 px wide and 105 dp high.
            int w = (ScreenTools.instance(context).getScreenWidth() - ScreenTools.instance(context).dip2px(159)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ScreenTools.instance(context).dip2px(105));
            params.setMargins(ScreenTools.instance(context).dip2px(3), 0, 0, 0);
            params.gravity = Gravity.CENTER;

            // Same size as the top cell, with an extra 5 dp top margin that separates the two
            // cells.
            LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(w, ScreenTools.instance(context).dip2px(105));
            params_1.gravity = Gravity.CENTER;
            params_1.setMargins(ScreenTools.instance(context).dip2px(3), ScreenTools.instance(context).dip2px(5), 0, 0);

            holder.top_img_layout.setLayoutParams(params);
            holder.down_img_layout.setLayoutParams(params_1);
            if (itemList.size() > 1) {
                // Old listeners are removed before setChecked so that restoring state on a
                // recycled holder does not fire the previous row's listener and change that row's
                // models.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox_1.setOnCheckedChangeListener(null);
                Glide.with(context)
                        .load(itemList.get(0).getImgUrl())
                        .into(holder.iamge);

                holder.iamge.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {
                        mThumbViewInfoList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                // Passes an empty string in the slot where the poster row passes
                                // the discount field.
                                String imagePath = GoodService.getInstance(context).getShareIamge(num_iid, item_url, type, title_str, thumb, coupon_money, coupon_price, origin_price, uid, "", sales_num);

                                mThumbViewInfoList.add(new UserViewInfo(imagePath));
                            } else {
                                mThumbViewInfoList.add(new UserViewInfo(list.get(i).getImgUrl()));
                            }
                        }
                        GPreviewBuilder.from((Activity) context)
                                .to(FullImageAllActivity.class)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(itemList.get(0).getIndex())
                                .setFullscreen(false)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                                .start();//启动
                    }
                });
                if (itemList.get(0).isCheck) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // Attached only after the checked state is restored, so binding itself does not
                // trigger it.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            itemList.get(0).setCheck(true);
                        } else {
                            itemList.get(0).setCheck(false);
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }
                    }
                });

                // Second cell: default image as placeholder, as fallback for a null URL and on
                // error.
                Glide.with(context)
                        .load(itemList.get(1).getImgUrl())
                        .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img)) /*占位图*/
                        .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img)) /*url为空的时候,显示的图片*/
                        .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))/*失败显示的图*/
                        .into(holder.iamge_1);
                holder.iamge_1.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {
                        mThumbViewInfoList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                String imagePath = GoodService.getInstance(context).getShareIamge(num_iid, item_url, type, title_str, thumb, coupon_money, coupon_price, origin_price, uid, "", sales_num);

                                mThumbViewInfoList.add(new UserViewInfo(imagePath));
                            } else {
                                mThumbViewInfoList.add(new UserViewInfo(list.get(i).getImgUrl()));
                            }
                        }
                        GPreviewBuilder.from((Activity) context)
                                .to(FullImageAllActivity.class)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(itemList.get(1).getIndex())
                                .setFullscreen(false)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                                .start();//启动
                    }
                });
                // Restores the second checkbox before its listener is attached, for the same
                // reason as the first.
                if (itemList.get(1).isCheck) {
                    holder.checkBox_1.setChecked(true);
                } else {
                    holder.checkBox_1.setChecked(false);
                }
                holder.checkBox_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            itemList.get(1).setCheck(true);
                        } else {
                            itemList.get(1).setCheck(false);
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }
                    }
                });
            } else {
                // Single-entry row: only the top cell and its checkbox are bound.
                holder.checkBox.setOnCheckedChangeListener(null);
                Glide.with(context)
                        .load(itemList.get(0).getImgUrl())
                        .placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img)) /*占位图*/
                        .fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img)) /*url为空的时候,显示的图片*/
                        .error(ImageUtils.getFailure_img(context, R.mipmap.default_img))/*失败显示的图*/
                        .into(holder.iamge);
                holder.iamge.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {
                        mThumbViewInfoList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                String imagePath = GoodService.getInstance(context).getShareIamge(num_iid, item_url, type, title_str, thumb, coupon_money, coupon_price, origin_price, uid, "", sales_num);

                                mThumbViewInfoList.add(new UserViewInfo(imagePath));
                            } else {
                                mThumbViewInfoList.add(new UserViewInfo(list.get(i).getImgUrl()));
                            }
                        }
                        GPreviewBuilder.from((Activity) context)
                                .to(FullImageAllActivity.class)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(itemList.get(0).getIndex())
                                .setFullscreen(false)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                                .start();//启动
                    }
                });
                // Restores the only cell's checked state before attaching the listener that writes
                // it back.
                if (itemList.get(0).isCheck) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            itemList.get(0).setCheck(true);
                        } else {
                            itemList.get(0).setCheck(false);
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }
                    }
                });
            }
        }

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the poster row (type 0) and every other position is a grid row (type 1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Common base type so the adapter's type parameter covers both row layouts.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the poster row: one image and its checkbox.
     */
    class FristViewHolder extends BaseViewHolder {
        public ImageView iamge;
        public CheckBox checkBox;

        public FristViewHolder(@NonNull View itemView) {
            super(itemView);
            iamge = itemView.findViewById(R.id.iamge);
            checkBox = itemView.findViewById(R.id.check);
        }
    }

    /**
     * Holder for a grid row: a top cell and a down cell, each with an image and a checkbox.
     */
    class ViewHolder extends BaseViewHolder {
        public ImageView iamge;
        public CheckBox checkBox;
        public RelativeLayout top_img_layout;
        public RelativeLayout down_img_layout;

        public ImageView iamge_1;
        public CheckBox checkBox_1;

        public ViewHolder(View itemView) {
            super(itemView);
            iamge = itemView.findViewById(R.id.iamge);
            checkBox = itemView.findViewById(R.id.check);
            top_img_layout = itemView.findViewById(R.id.top_img_layout);
            down_img_layout = itemView.findViewById(R.id.down_img_layout);
            iamge_1 = itemView.findViewById(R.id.iamge_1);
            checkBox_1 = itemView.findViewById(R.id.check_1);
        }
    }
}
