/*
 * Binds a list of GridViewModel.GridMode items to grid cells, and each cell shows one remote image
 * loaded through Glide. When an image finishes loading, the cell width comes from the screen width
 * minus `offset`, split across `rows`, and the height keeps the image's aspect ratio. The load
 * callback reads `rows`, `offset` and the listener when it runs, so set them before the grid binds
 * its cells. Each size it computes is also passed to the optional OnResetGridView listener.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;

public class ComposeGridViewGroupAdapter extends BaseAdapter {

	private ArrayList<GridViewModel.GridMode> list=new ArrayList<>(); 
	private Context mContext;
	/**
	 * Divisor for the cell width, so it must stay above 0; it defaults to 1, which gives a
	 * full-screen-width cell.
	 */
	private int rows=1;
	/**
	 * Subtracted from `getScreenWidth()` before the division, in the same units that method
	 * returns.
	 */
	private int offset=0;
	private OnResetGridView onResetGridView;
	/**
	 * Keeps the caller's list by reference, without a copy. Its entries must be GridMode items,
	 * because `getView` reads them as that type.
	 */
	public ComposeGridViewGroupAdapter(Context context,ArrayList l) {		
		mContext = context;
		list=l;
	}

	public void setRows(int rows){
		this.rows=rows;
	}

	public void setOffset(int offset){
		this.offset=offset;
	}

	public void setOnResetGridView(OnResetGridView onResetGridView){
		this.onResetGridView=onResetGridView;
	}

	@Override
	public int getCount() {		
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;		
		if(null == convertView){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.compose_grid_item, parent, false);
			holder = new ViewHolder();
			holder.ll_compose_item = (LinearLayout) convertView.findViewById(R.id.ll_compose_item);
			holder.img_list = (ImageView) convertView.findViewById(R.id.img_list);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		float cornerRadius =  ScreenTools.instance(mContext).dip2px(3);
		RoundedCorners roundedCorners = new RoundedCorners((int) cornerRadius);

		String url=list.get(position).getImage();
		ViewHolder finalViewHolder = holder;

		RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
		options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));

		GlideUrl glideUrl = new GlideUrl( url, new LazyHeaders.Builder().build());

		RequestBuilder requestBuilder = null;
		requestBuilder = Glide.with(mContext).load(glideUrl).apply(options).skipMemoryCache(false);

		// A recycled cell may still own the target of an earlier load. Clearing it and its
		// background stops the old image from landing on the row now being shown.
		if(finalViewHolder.target != null){
			Glide.with(mContext).clear(finalViewHolder.target);
			finalViewHolder.img_list.setBackground(null);
		}
		finalViewHolder.target = requestBuilder.into(new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
				int width =  resource.getIntrinsicWidth();
				int height = resource.getIntrinsicHeight();

				// Example: screen width 1080, offset 30 and rows 2 give w = (1080 - 30) / 2 = 525.
				int w=(ScreenTools.instance(mContext).getScreenWidth() - offset)/rows;

				// Scales the height by the same factor as the width. A 400x300 image at w = 525
				// gives h = 300 * 525 / 400 = 393, because integer division drops the .75.
				int h = height*w/width;
				if(onResetGridView !=null){
					onResetGridView.reset(w,h);
				}
				ViewGroup.LayoutParams layoutParams = finalViewHolder.img_list.getLayoutParams();
				layoutParams.height =h;
				layoutParams.width = w;

				// The image is set as the view's background rather than its source, so the
				// drawable's bounds and the layout params are both forced to w x h.
				resource.setBounds(0, 0,w,h);
				finalViewHolder.img_list.setLayoutParams(layoutParams);
				finalViewHolder.img_list.setBackground(resource);
			}
		});

		return convertView;
	}
	class ViewHolder{
		LinearLayout ll_compose_item;
		ImageView img_list;
		/**
		 * Holds the last Glide target started for this cell, so the next bind can clear it.
		 */
		Target<?> target;
	}

	public interface OnResetGridView{
		public void reset(int w,int h);
	}
}
