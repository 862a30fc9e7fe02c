/*
 * Shows a list of HashMap goods entries as grid cells, each with a title and a Glide-loaded image.
 * Each map is read by key: "title" gives the text, "img" the image URL, and "second_cid" is stored
 * as the tag of the title view. An optional `setImgWH` call forces the image to a square of that
 * many dp.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewAdapter extends BaseAdapter {

	private ArrayList list=new ArrayList(); 
	private Context mContext;
	/**
	 * A value of 0 leaves the image at the size set in the layout; any other value is in dp.
	 */
	private int imgWH = 0;
	public GridViewAdapter(Context context,ArrayList goodsList) {		
		mContext = context;
		list = goodsList;
	}
	/**
	 * 
	 * @param imgWH dp
	 */
	public void setImgWH(int imgWH){
		this.imgWH = imgWH;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_grid_item, parent, false);
			holder = new ViewHolder();
			holder.itemImg = (ImageView) convertView.findViewById(R.id.imgUrl);
			holder.proName = (TextView) convertView.findViewById(R.id.proName);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The size is applied on every bind while `imgWH` is set. For example, 60 becomes
		// `dip2px(60)` pixels for both width and height.
		if(imgWH!=0){
			LinearLayout.LayoutParams imgParams=new LinearLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(imgWH), ScreenTools.instance(mContext).dip2px(imgWH));
			holder.itemImg.setLayoutParams(imgParams);
		}
		// Every entry must be a HashMap. `String.valueOf` turns a missing key into the text "null"
		// rather than failing.
		HashMap goodsData = (HashMap) list.get(position);	
		holder.proName.setText(String.valueOf(goodsData.get("title")));
		holder.proName.setTag(String.valueOf(goodsData.get("second_cid")));
		Glide.with(mContext).load(String.valueOf(goodsData.get("img"))).into(holder.itemImg);
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView itemImg;
		TextView proName;
	}
}
