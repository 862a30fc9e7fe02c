/*
 * Binds goods entries, held as HashMaps, to a RecyclerView of product cards showing the image,
 * shop icon, prices, commissions and coupon progress. A list holding only an empty string stands
 * for "no data": `getItemViewType` notices it and sets `isNoMsg`, and `onBindViewHolder` then
 * shows a placeholder instead of a card. The first row gets extra header styling, and every row's
 * button shows `timeState`. Tapping a card opens a detail screen chosen by the item's numeric
 * "type", but only while `timeState` holds its default label.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeIndexFragmentAdapter extends RecyclerView.Adapter<HomeIndexFragmentAdapter.BaseViewHolder> {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Shared by all rows, so a click on any card blocks clicks on every card for 1000 ms.
	 */
	private long mLastClickTime = 0;
	private ArrayList list=new ArrayList();
	/**
	 * Written on each row's button. Only this default value lets a click open a detail screen; any
	 * other value shows a toast instead.
	 */
	private String timeState="马上抢";
	/**
	 * True only while the list is the single empty-string placeholder. `getItemViewType`
	 * recomputes it on every call.
	 */
	private boolean isNoMsg=false;
	/**
	 * Built once in the constructor and reused by every image load, with corners of `dip2px(3)`
	 * and resource-level disk caching.
	 */
	private RequestOptions options;
	/**
	 * Controls only whether row 0 gets the gradient background and padding in the block at the end
	 * of `onBindViewHolder`. The two-argument constructor leaves it true.
	 */
	private boolean isFromHome=true;
	public HomeIndexFragmentAdapter(Context context, ArrayList list){
		this.list=list;
		this.context=context;
		mInflater = LayoutInflater.from(context);

		float cornerRadius =  ScreenTools.instance(context).dip2px(3);
		RoundedCorners roundedCorners = new RoundedCorners((int) cornerRadius);

		options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
		options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));

	}

	/**
	 * Same setup as the first constructor, except that the caller picks `isFromHome`.
	 */
	public HomeIndexFragmentAdapter(Context context, ArrayList list,boolean isFormHome){
		this.list=list;
		this.context=context;
		this.isFromHome=isFormHome;
		mInflater = LayoutInflater.from(context);

		float cornerRadius =  ScreenTools.instance(context).dip2px(3);
		RoundedCorners roundedCorners = new RoundedCorners((int) cornerRadius);

		options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
		options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(context).dip2px(3)));
	}


	/**
	 * The list is held by reference, so clearing it here also empties the caller's list. The
	 * single "" that replaces the items is what `getItemViewType` later recognises as the
	 * placeholder.
	 */
	public void showNoMessage(){
		list.clear();
		list.add("");
		isNoMsg=true;
		notifyDataSetChanged();
	}
	/**
	 * Does not notify the adapter, so rows already shown keep the old label until they are bound
	 * again.
	 */
	public void setTimeState(String state){
		//马上抢
		this.timeState=state;
	}

	/**
	 * Returns 0 for position 0 and 1 for every other position. As a side effect it recomputes
	 * `isNoMsg`, which `onBindViewHolder` reads because RecyclerView asks for the type before
	 * binding. Example: a list of [""] sets true and returns 0, while a list of [map] sets false
	 * and still returns 0 at position 0.
	 */
	@Override
	public int getItemViewType(int position) {

		if(list.size()==1){
			if(list.get(0)instanceof String){
				if(String.valueOf(list.get(0)).equals("")){
					//代表是空数据
					isNoMsg=true;
					return 0;
				}else{
					isNoMsg=false;
				}
			}else{
				isNoMsg=false;
			}
		}else{
			isNoMsg=false;
		}
		if(position==0){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	@NonNull
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		return new ViewHolder(mInflater.inflate(R.layout.home_tuijian_layout_items_new, parent, false));
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		ViewHolder viewHolder= (ViewHolder)holder;
		// The early return skips all goods binding, since the placeholder entry is a String and
		// not a HashMap.
		if (isNoMsg&&position==0) {
			//无数据时显示默认图
			viewHolder.nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(context,R.mipmap.no_msg_bg));
			// Replaces the layout's text only when the global text is non-empty and is not the
			// literal "null".
			if(!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT))
				viewHolder.nomessage_txt.setText(AppApplication.NODATA_TEXT);
			viewHolder.nomessage_layout.setVisibility(View.VISIBLE);
			viewHolder.nomessage_txt.setVisibility(View.VISIBLE);
			viewHolder.ll_sub.setVisibility(View.GONE);
			viewHolder.ll_main.setPadding(dp2px(10),0,dp2px(10),dp2px(10));
			viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.pageBg));
			return;
		}
		// Holders are recycled, so a normal row must hide whatever a placeholder bind made
		// visible.
		viewHolder.nomessage_layout.setVisibility(View.GONE);
		viewHolder.nomessage_txt.setVisibility(View.GONE);
		viewHolder.ll_sub.setVisibility(View.VISIBLE);
		if(position==0){
			viewHolder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_miaosha_jianbian_bg));
			viewHolder.ll_main.setPadding(dp2px(10),dp2px(10),dp2px(10),dp2px(10));
		}
		if("马上抢".equals(timeState)){
			viewHolder.tv_rob.setBackgroundResource(R.drawable.shape_btn_gou_jianbian);
		}else{
			viewHolder.tv_rob.setBackgroundResource(R.drawable.mashangqiang);
		}
		viewHolder.tv_rob.setText(timeState);
		viewHolder.home_tuijian_sc_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		GlideUrl glideUrl = new GlideUrl(String.valueOf(((HashMap)list.get(position)).get("thumb")), new LazyHeaders.Builder().build());

		// Loads every image at a fixed 200x200 pixels, whatever the view's size, with the same
		// default image used as placeholder, fallback and error image.
		Glide.with(context)
				.load(glideUrl)
				.apply(options)
				.override(200,200)
				.placeholder(ImageUtils.getDefault_img(context, R.mipmap.default_img))
				.fallback(ImageUtils.getDefault_img(context, R.mipmap.default_img))
				.error(ImageUtils.getFailure_img(context, R.mipmap.default_img))
				.into(viewHolder.goodsLogo);

		// Parsed through Double so that a value such as "11.0" still becomes 11.
		int type =Double.valueOf(String.valueOf(((HashMap)list.get(position)).get("type"))).intValue();
		// Codes 11 and 12 share a case but set different icons. Any code not listed gets the same
		// icon as 11.
		switch (type){
			case 11:
			case 12:
				if(type==11){
					viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.taobao_icon);
				}else{
					viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.tianmao_icon);
				}
				break;
			case 21:
				viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.jidong_icon);
				break;
			case 31:
				viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
				break;
			default:
				viewHolder.form_shop_logo.setBackgroundResource(R.mipmap.taobao_icon);
				break;
		}
		viewHolder.goods_title.setText(String.valueOf(((HashMap)list.get(position)).get("title")));
		viewHolder.home_tuijian_jiage.setText(String.valueOf(((HashMap)list.get(position)).get("coupon_price")));
		viewHolder.home_tuijian_sc_jiage.setText("￥"+((HashMap)list.get(position)).get("origin_price"));
		viewHolder.good_yishou.setText("已售:"+((HashMap)list.get(position)).get("volume"));
		viewHolder.goods_share_zhuan.setText("分享赚:"+((HashMap)list.get(position)).get("commission_money"));
		viewHolder.goods_coupon_money.setText(((HashMap)list.get(position)).get("coupon_money")+"元券");


		String yuguzhuang=String.valueOf(((HashMap)list.get(position)).get("commission_money"));
		viewHolder.yuguzhuang.setText("预估赚￥"+yuguzhuang);

		String shengjizhuang=String.valueOf(((HashMap)list.get(position)).get("level_commission_money"));
		// The upgrade commission shows only when it is neither empty nor zero written as "0",
		// "0.0" or "0.00"; "1.5" is shown, "0.00" is hidden. INVISIBLE still keeps the view's
		// space in the layout.
		if(!TextUtils.isEmpty(shengjizhuang)&&!"0".equals(shengjizhuang)&&!"0.0".equals(shengjizhuang)&&!"0.00".equals(shengjizhuang)){
			viewHolder.shengjizhuang.setText("升级赚￥"+shengjizhuang);
			viewHolder.shengjizhuang.setVisibility(View.VISIBLE);
		}else{
			viewHolder.shengjizhuang.setVisibility(View.INVISIBLE);
		}

		// Values that are missing or not integers fall back to 0, both for the bar's maximum here
		// and for its progress below.
		int couponNum=0;
		try {
			couponNum=Integer.parseInt(String.valueOf(((HashMap)list.get(position)).get("couponnum")));
		} catch (Exception e) {
		}
		viewHolder.progressBar2.setMax(couponNum);
		int couponnreceive=0;
		try {
			couponnreceive=Integer.parseInt(String.valueOf(((HashMap)list.get(position)).get("couponreceive")));
		} catch (Exception e) {
		}

		// The listener keeps the `position` and `type` from this bind, and sends the item's
		// "origin_id" to the share dialog. Any exception is swallowed.
		viewHolder.share_iamge_auto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					String id=String.valueOf(((HashMap)list.get(position)).get("origin_id"));
					AdapterUtils.startAutoShareDialog(context,id,String.valueOf(type));
				} catch (Exception e) {

				}
			}
		});
		// The button shows only when the user config exists and its "FADAN_OPEN" value reads "1".
		if(AppApplication.USER_CONFIG!=null&&"1".equals(String.valueOf(AppApplication.USER_CONFIG.get("FADAN_OPEN")))){
			viewHolder.share_iamge_auto.setVisibility(View.VISIBLE);
		}else{
			viewHolder.share_iamge_auto.setVisibility(View.GONE);
		}

		// Fills the bar as received coupons out of the `couponnum` maximum set earlier.
		viewHolder.progressBar2.setProgress(couponnreceive);
		viewHolder.tv_yishou.setText("已售:"+((HashMap)list.get(position)).get("volume")+"件");

		// Order on click: the 1000 ms debounce, then the `timeState` check, then the choice of
		// screen by type. An unknown type returns without navigating, but the click still resets
		// the debounce. The intent carries the whole map under the extra "good".
		viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				if ((currentTime - mLastClickTime) > 1000) {
					mLastClickTime = currentTime;
					if("马上抢".equals(timeState)){
						Intent intent = new Intent();
						switch (type){
							case 11:
							case 12:
								intent.setClass(context, ShopTaobaoInfoactivity.class);
								break;
							case 21:
								intent.setClass(context,ShopJingDongInfoactivity.class);
								break;
							case 31:
								intent.setClass(context, ShopPddInfoactivity.class);
								break;
							default:
								return;
						}
						intent.putExtra("good",(HashMap)list.get(position));
						context.startActivity(intent);
					}else{
						Toast.makeText(context, "活动未开始", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Header styling for the first row. The background and padding are applied only when
		// `isFromHome` is set, while the inner background, top section and hidden divider always
		// apply.
		if(position==0){
			if(isFromHome){
				viewHolder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_miaosha_jianbian_bg));
				viewHolder.ll_main.setPadding(dp2px(10),dp2px(10),dp2px(10),dp2px(10));
			}

			viewHolder.ll_sub.setBackground(context.getResources().getDrawable(R.drawable.shape_home_item_bg_yuan));
			viewHolder.ll_top_first.setVisibility(View.VISIBLE);
			viewHolder.partition_line.setVisibility(View.GONE);
		}
	}
	/**
	 * Rounds to the nearest pixel. Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
	 */
	public int dp2px(float dpVal) {
		return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
	}
	/**
	 * Reports 0 rows when the list is null or empty.
	 */
	@Override
	public int getItemCount() {
		if(list != null && list.size() != 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Common base type that the adapter is declared with; `onBindViewHolder` casts it to
	 * ViewHolder.
	 */
	class BaseViewHolder extends RecyclerView.ViewHolder{
		public BaseViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}


	/**
	 * Looks up every child view once when the holder is created, so binding does no `findViewById`
	 * calls.
	 */
	class ViewHolder extends BaseViewHolder {
		public View convertView;
		public LinearLayout nomessage_layout;
		public ImageView nomessage_logo;
		public TextView nomessage_txt;
		public TextView home_tuijian_sc_jiage;
		public ImageView goodsLogo;

		public Button share_iamge_auto;
		public ImageView form_shop_logo;
		public TextView goods_title;
		public TextView home_tuijian_jiage;
		public TextView good_yishou;
		public TextView goods_share_zhuan;
		public TextView goods_coupon_money;
		public TextView shengjizhuang;
		public TextView yuguzhuang;
		public TextView tv_yishou;
		public TextView tv_rob;
		public ProgressBar progressBar2;
		public LinearLayout ll_sub;
		public RelativeLayout ll_main;
		public LinearLayout ll_top_first;
		public LinearLayout partition_line;

		public ViewHolder(View v) {
			super(v);
			convertView=v;
			nomessage_layout = (LinearLayout) convertView.findViewById(R.id.nomessage_layout);
			nomessage_logo = (ImageView) convertView
					.findViewById(R.id.nomessage_logo);
			nomessage_txt = (TextView) convertView.findViewById(R.id.nomessage_txt);
			home_tuijian_sc_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_sc_jiage);
			goodsLogo = (ImageView) convertView.findViewById(R.id.goodsLogo);
			share_iamge_auto = (Button) convertView.findViewById(R.id.share_iamge_auto);
			form_shop_logo = (ImageView) convertView.findViewById(R.id.form_shop_logo);
			goods_title = (TextView) convertView.findViewById(R.id.goods_title);
			home_tuijian_jiage = (TextView) convertView.findViewById(R.id.home_tuijian_jiage);
			good_yishou = (TextView) convertView.findViewById(R.id.good_yishou);
			goods_share_zhuan = (TextView) convertView.findViewById(R.id.goods_share_zhuan);
			goods_coupon_money = (TextView) convertView.findViewById(R.id.goods_coupon_money);
			shengjizhuang = (TextView) convertView.findViewById(R.id.shengjizhuang);
			yuguzhuang = (TextView) convertView.findViewById(R.id.yuguzhuang);
			tv_yishou = (TextView) convertView.findViewById(R.id.tv_yishou);
			tv_rob = (TextView) convertView.findViewById(R.id.tv_rob);
			progressBar2 = (ProgressBar) convertView.findViewById(R.id.progressBar2);
			ll_sub=(LinearLayout) convertView.findViewById(R.id.ll_sub);
			ll_main=(RelativeLayout) convertView.findViewById(R.id.ll_main);
			ll_top_first=(LinearLayout) convertView.findViewById(R.id.ll_top_first);
			partition_line=(LinearLayout) convertView.findViewById(R.id.partition_line);
		}
	}

	class MoreGoosdHolder extends BaseViewHolder {
		public MoreGoosdHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	class ZiXuanGoodsHolder extends BaseViewHolder {

		public ZiXuanGoodsHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	/**
	 * The item view is cast to LinearLayout, so it must be created with a LinearLayout as its
	 * root.
	 */
	class ZdyViewHolder extends BaseViewHolder {
		public LinearLayout linearLayout;
		public ZdyViewHolder(View v) {
			super(v);
			linearLayout = (LinearLayout) v;
		}
	}


}
