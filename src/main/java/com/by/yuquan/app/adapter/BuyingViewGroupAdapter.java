/*
 * Binds GridViewModel2.GridMode entries into horizontal_buyview_item rows of a RecyclerView, each
 * showing a price, a name and a rounded, center-cropped image loaded through Glide. The
 * constructor keeps a reference to the caller's list, so later changes to it reach the adapter
 * only after the caller notifies it. onBindViewHolder passes each position to initListData. That
 * method sizes the image to a square of w_h dp, fills the texts, starts the image load and wires a
 * click that forwards the bound position to the optional AdapterView.OnItemClickListener.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;

public class BuyingViewGroupAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<GridViewModel2.GridMode> list = new ArrayList<>();
    /**
     * Side of the square item image in dp. It is converted on every bind, so a setW_h call reaches
     * each row the next time it is bound.
     */
    private int w_h = 20;
    /**
     * Reuses the AdapterView listener type. There is no AdapterView here, so the parent argument
     * it receives is null at the only call site.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public BuyingViewGroupAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setW_h(int w_h) {
        this.w_h = w_h;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewListHolder(mInflater.inflate(R.layout.horizontal_buyview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initListData(position, (ViewListHolder) holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initListData(final int position, final ViewListHolder viewHolder) {

        // w_h goes through ScreenTools.dip2px and the result is used for both width and height, so
        // the image is always square.
        int w_hs = ScreenTools.instance(mContext).dip2px(w_h);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(w_hs, w_hs);
        viewHolder.imgUrl.setLayoutParams(parms);


        // Fixed text that the item's price replaces below whenever the list has entries.
        viewHolder.proName.setText("20.69");
        if (list != null && list.size() > 0) {
            viewHolder.proName.setText(list.get(position).getPrice());
            viewHolder.tv_seckill_title.setText(list.get(position).getName());
            RequestOptions myOptions = new RequestOptions();
            // Asks for a 3 dp corner radius through RoundedCorners and again through
            // CenterCropRoundCornerTransform. DiskCacheStrategy.RESOURCE keeps the transformed
            // result in the disk cache.
            RequestOptions options1 = myOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
            String image = list.get(position).getImage();
            // A null or empty image string gives a null model, which makes Glide show the fallback
            // drawable. Any other string is requested with an empty header set.
            GlideUrl glideUrl = TextUtils.isEmpty(image) ? null : new GlideUrl(image, new LazyHeaders.Builder()
                    .build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .apply(options1)
                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                    .into(viewHolder.imgUrl);
        }

        // A new listener is set on each bind so the captured position matches the row's current
        // binding. The id passed on is the clicked view's id, not getItemId.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, v, position, v.getId());
                }
            }
        });
    }

    /**
     * Holds the three child views of horizontal_buyview_item so each bind skips the findViewById
     * lookups.
     */
    class ViewListHolder extends RecyclerView.ViewHolder {
        ImageView imgUrl;
        TextView proName;
        TextView tv_seckill_title;

        public ViewListHolder(@NonNull View itemView) {
            super(itemView);
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl);
            proName = (TextView) itemView.findViewById(R.id.proName);
            tv_seckill_title = (TextView) itemView.findViewById(R.id.tv_seckill_title);
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position serves as the id, so an id follows the slot rather than the item in
        // it.
        return position;
    }
}
