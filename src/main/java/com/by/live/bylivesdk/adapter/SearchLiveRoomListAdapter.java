/*
 * Binds a list of HashMap records to a RecyclerView in one of two layouts, chosen for every row by
 * the inherited isGride flag. In list mode each row shows one goods record (price, coupon, a title
 * led by a platform logo, a thumbnail) and a toggle button. The isClicks flags keep at most one
 * row marked, and each toggle is reported through OnTalkGoodsLinster before all rows are rebound.
 * In grid mode adapter position p shows list indices 2p and 2p+1 side by side; a tap opens
 * VodPlayerActivity and a long press reports the flat index to LongClickLisenter. The
 * constructor's list is held by reference, and del removes from it and asks LiveHostService to
 * delete the record.
 */
package com.by.live.bylivesdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.live.bylivesdk.R;
import com.by.live.bylivesdk.activity.VodPlayerActivity;
import com.by.live.bylivesdk.lvb.base.LiveConstant;
import com.by.live.bylivesdk.service.LiveHostService;
import com.by.live.bylivesdk.widget.CenterCropRoundCornerTransform;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.StringUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchLiveRoomListAdapter extends BaseLiveListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Minimum gap in milliseconds between two accepted clicks in MyListItemClick.
	 */
	public static final long TIME_INTERVAL = 1000L;
	/**
	 * Time of the last accepted click, shared by every MyListItemClick instance of this adapter.
	 */
	private long mLastClickTime = 0;
	private boolean showPaixu=true;
	private boolean isShowShopName=true;
	private String shopName="";
	private String  goods_id="";
	private int clicktimes=0;
	/**
	 * Backing data; each element is cast to HashMap when read, and grid and list mode both index
	 * into it.
	 */
	private ArrayList list;
	public LongClickLisenter longClickLisenter;
	private OnTalkGoodsLinster onTalkGoodsLinster;

	/**
	 * One flag per list index, sized once in the constructor; initListData reads it to pick a
	 * row's marked or unmarked look.
	 */
	private List<Boolean> isClicks;
	public SearchLiveRoomListAdapter(Context ctx, ArrayList list) {
		this.mContext = ctx;
		this.list = list;
		mInflater = LayoutInflater.from(ctx);
		isClicks=new ArrayList<Boolean>();
		// Only the index equal to LiveConstant.CHOOSEPOSITION starts marked; if that constant is
		// outside the list range, no row starts marked.
		for(int i=0;i<list.size();i++){
			if(i==LiveConstant.CHOOSEPOSITION){
				isClicks.add(true);
			}else{
				isClicks.add(false);
			}
		}
	}

	public void setShowShopName(
			boolean isShowShopName) {
		this.isShowShopName = isShowShopName;
	}



	public void setOnTalkGoodsLinster(OnTalkGoodsLinster onTalkGoodsLinster) {
		this.onTalkGoodsLinster = onTalkGoodsLinster;
	}


	/**
	 * Returns the position itself, so an id follows the slot rather than the record and changes
	 * after del shifts the list.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}




	public void setShopName(String shopName){
		this.shopName=shopName;
	}


	@Override
	public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);

	}

	@Override
	public int getItemViewType(int position) {




		// The whole adapter switches layout at once; there is never a mix of grid and list rows.
		if (isGride) return 2;
		return 1;

	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Only types 1 and 2 come from getItemViewType, so the null return is reached only for any
		// other value.
		switch (viewType) {
			case 1:
				return new ViewListHolder(mInflater.inflate(R.layout.item_hostgoods_list, parent, false));
			case 2:
				return new ViewGrideHolder(mInflater.inflate(R.layout.item_liveroom_gride_layout, parent, false));

			default:
				break;
		}
		return null;

	}

	@Override
	public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
		if(holder==null){
			return;
		}
		// A grid row is bound from a slice of up to two records taken from index position*2.
		if(holder instanceof ViewGrideHolder){
			List<Object> childList=list;
			try{
				int mmNum=0;
				// Slice length is 2 when at least two records remain from position*2, otherwise
				// the remainder; with 5 records, position 2 gives 5-4=1, so the slice is index 4
				// alone.
				if(list.size()-(position)*2>=2){
					mmNum=2;
				}else{
					mmNum=list.size()-(position)*2;
				}
				Log.i("DDD","position="+position);
				// If subList throws, the exception is only logged and childList keeps the whole
				// list.
				childList=list.subList((position)*2, (position)*2+mmNum);
			}catch (Exception e){
				Log.i("------------","计算网格错误");
			}

			// The right cell is made INVISIBLE rather than GONE, so the left cell keeps its place
			// when a row has one record.
			if(childList.size()>0){
				((ViewGrideHolder)holder).search_result_left_layout.setVisibility(View.VISIBLE);
				if(childList.size()>1){
					((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.VISIBLE);
				}else{
					((ViewGrideHolder)holder).search_result_right_layout.setVisibility(View.INVISIBLE);
				}
			}
			// An empty slice is passed on as well; initGrideData then hides both cells.
			initGrideData(childList,(ViewGrideHolder)holder,position);
		}


		if(holder instanceof  ViewListHolder){
			initListData(position,(ViewListHolder)holder);
		}




	}

	@Override
	public int getItemCount() {
		// Rows are half the item count rounded up, e.g. 5 records give 2+1=3 rows and 4 records
		// give 2.
		if(isGride){
			int count=0;
			if((list.size())%2>0){
				count=(list.size())/2+1;
			}else{
				// Exactly two records give a count of 2; position 1 then gets an empty slice,
				// subList(2,2), and both of its cells are hidden.
				if((list.size())/2==1){
					count=2;
				}else{
					count=(list.size())/2;
				}

			}
			return count;
		}else{
			return list==null?0:list.size();
		}

	}




	//初始化数据
	private void initGrideData(List<Object> childList,ViewGrideHolder holder,int position){

		// Images skip the memory cache and keep the decoded resource on disk; corner radius is 3dp
		// converted to pixels.
		RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
		options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));
		if(childList.size()>0){
			if(childList.size()>1){

				// Index 1 of the slice fills the right cell and index 0 the left.
				String video_view_num=String.valueOf(((HashMap)childList.get(1)).get("video_view_num"));
				String id=String.valueOf(((HashMap)childList.get(1)).get("id"));
				if(video_view_num!=null&&!TextUtils.isEmpty(video_view_num)){
					holder.tv_looknum_right.setText(video_view_num+" 观看");
				}else{
					holder.tv_looknum_right.setText("0 观看");
				}
				holder.tv_tipdes_right.setText(String.valueOf(((HashMap)childList.get(1)).get("slogan")));
				String imageurl_right=String.valueOf(((HashMap)childList.get(1)).get("image"));
				// The image view's tag holds the URL last loaded into it, so a rebind with the
				// same URL does not start a new Glide request.
				String searchurl_right=(String)holder.iv_roombg_right.getTag();
				// String.valueOf on a missing key yields the text "null", so that literal is
				// excluded along with an empty string.
				if (!TextUtils.isEmpty(imageurl_right) && !"null".equals(imageurl_right)) {
					if(!imageurl_right.equals(searchurl_right)){
						holder.iv_roombg_right.setTag(imageurl_right);
						GlideUrl glideUrl = new GlideUrl(imageurl_right, new LazyHeaders.Builder().build());
						Glide.with(mContext).load(glideUrl).apply(options).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.iv_roombg_right);
					}

				}

				// The record is stored on the cell so the click handler reads the data of whatever
				// record is bound at click time.
				holder.search_result_right_layout.setTag((HashMap)childList.get(1));
				holder.search_result_right_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HashMap con=(HashMap)view.getTag();
						String sid=String.valueOf(con.get("id"));
						String image=String.valueOf(con.get("image"));
						String look_number=String.valueOf(con.get("video_view_num"));
						if(sid!=null&&!TextUtils.isEmpty(sid)){

							goVodPlayerActivity(sid,image,look_number);
						}

					}
				});

				holder.search_result_right_layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						// getLayoutPosition is read when the press happens, so the reported index
						// follows the row's current place; the right cell reports 2p+1, e.g. row 3
						// gives 7.
						int position = holder.getLayoutPosition();
						if(longClickLisenter!=null){
							longClickLisenter.LongClickLisenter(position*2+1);
						}
						return true;
					}
				});
				// Left cell binding when the row has two records; the same steps are repeated in
				// the single-record branch below.
				String video_view_num_left=String.valueOf(((HashMap)childList.get(0)).get("video_view_num"));
				String id_left=String.valueOf(((HashMap)childList.get(0)).get("id"));
				if(video_view_num_left!=null&&!TextUtils.isEmpty(video_view_num_left)){
					holder.tv_looknum_left.setText(video_view_num_left+" 观看");
				}else{
					holder.tv_looknum_left.setText("0 观看");
				}
				holder.tv_tipdes_left.setText(String.valueOf(((HashMap)childList.get(0)).get("slogan")));
				String imageurl_left=String.valueOf(((HashMap)childList.get(0)).get("image"));
				String searchurl_left=(String)holder.iv_roombg_left.getTag();
				if (!TextUtils.isEmpty(imageurl_left) && !"null".equals(imageurl_left)) {
					if(!imageurl_left.equals(searchurl_left)){
						holder.iv_roombg_left.setTag(imageurl_left);
						GlideUrl glideUrl = new GlideUrl(imageurl_left, new LazyHeaders.Builder().build());
						Glide.with(mContext).load(glideUrl).apply(options).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.iv_roombg_left);
					}

				}

				holder.search_result_left_layout.setTag((HashMap)childList.get(0));
				holder.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HashMap con=(HashMap)view.getTag();
						String sid=String.valueOf(con.get("id"));
						String image=String.valueOf(con.get("image"));
						String look_number=String.valueOf(con.get("video_view_num"));
						if(sid!=null&&!TextUtils.isEmpty(sid)){
							goVodPlayerActivity(sid,image,look_number);
						}
					}
				});
				holder.search_result_left_layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						int position = holder.getLayoutPosition();
						if(longClickLisenter!=null){
							longClickLisenter.LongClickLisenter(position*2);
						}
						return true;
					}
				});


			}else{

				// Only one record in the slice: just the left cell is bound, and the right cell's
				// visibility was already set to INVISIBLE by onBindViewHolder.
				String video_view_num_left=String.valueOf(((HashMap)childList.get(0)).get("video_view_num"));
				String id_left=String.valueOf(((HashMap)childList.get(0)).get("id"));
				if(video_view_num_left!=null&&!TextUtils.isEmpty(video_view_num_left)){
					holder.tv_looknum_left.setText(video_view_num_left+" 观看");
				}else{
					holder.tv_looknum_left.setText("0 观看");
				}
				holder.tv_tipdes_left.setText(String.valueOf(((HashMap)childList.get(0)).get("slogan")));
				String imageurl_left=String.valueOf(((HashMap)childList.get(0)).get("image"));
				String searchurl_left=(String)holder.iv_roombg_left.getTag();
				if (!TextUtils.isEmpty(imageurl_left) && !"null".equals(imageurl_left)) {
					if(!imageurl_left.equals(searchurl_left)){
						holder.iv_roombg_left.setTag(imageurl_left);
						GlideUrl glideUrl = new GlideUrl(imageurl_left, new LazyHeaders.Builder().build());
						Glide.with(mContext).load(glideUrl).apply(options).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.iv_roombg_left);
					}

				}

				holder.search_result_left_layout.setTag((HashMap)childList.get(0));
				holder.search_result_left_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HashMap con=(HashMap)view.getTag();
						String sid=String.valueOf(con.get("id"));
						String image=String.valueOf(con.get("image"));
						String look_number=String.valueOf(con.get("video_view_num"));
						if(sid!=null&&!TextUtils.isEmpty(sid)){
							goVodPlayerActivity(sid,image,look_number);
						}
					}
				});
				holder.search_result_left_layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						int position = holder.getLayoutPosition();
						if(longClickLisenter!=null){
							longClickLisenter.LongClickLisenter(position*2);
						}
						return true;
					}
				});


			}
		}else{
			// An empty slice hides both cells with GONE.
			holder.search_result_left_layout.setVisibility(View.GONE);
			holder.search_result_right_layout.setVisibility(View.GONE);
		}
	}


	//初始化数据
	private void initListData(int position,final ViewListHolder holder) {
		// The marked look and the button text both come from isClicks, so every rebind redraws the
		// row from that state alone.
		if(isClicks.get(position)){
			holder.tv_jiangjie.setBackgroundResource(R.drawable.grey_round2);
			holder.tv_jiangjie.setText("取消讲解");
			holder.ll_jj_bg.setVisibility(View.VISIBLE);
			holder.goods_item_layout.setBackgroundColor(Color.parseColor("#FFF9F9"));
		}else{
			holder.tv_jiangjie.setBackgroundResource(R.drawable.goodlist_red_btn_bg_2);
			holder.ll_jj_bg.setVisibility(View.INVISIBLE);
			holder.tv_jiangjie.setText("讲解");
			holder.goods_item_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		// The animated image is loaded on every bind whether or not the row is marked; ll_jj_bg's
		// visibility decides whether it shows.
		Glide.with(mContext).load(R.mipmap.playing_gif).into(holder.jiangjiezhong_img);

		holder.tv_hostgoods_price.setText(String.valueOf(((HashMap) list.get(position)).get("coupon_price")));
		// Coupon text is hidden, not removed, when coupon_money is empty, keeping the row layout
		// stable.
		if(StringUtils.isEmpty(String.valueOf(((HashMap) list.get(position)).get("coupon_money")))){
			holder.goods_coupon_money.setVisibility(View.INVISIBLE);
		}else{
			holder.goods_coupon_money.setVisibility(View.VISIBLE);
			holder.goods_coupon_money.setText("券 ￥"+String.valueOf(((HashMap) list.get(position)).get("coupon_money")));
		}

		// Row numbers shown to the user start at 1.
		holder.goods_no.setText((position+1)+"");
		goods_id=String.valueOf(((HashMap) list.get(position)).get("origin_id"));
		// The platform code defaults to 11 when "type" is missing or not numeric, since
		// Integer.valueOf on "null" throws and the catch leaves 11.
		int typeInt=11;
		try{
			typeInt=Integer.valueOf(String.valueOf(((HashMap) list.get(position)).get("type")));
		}catch (Exception e){

		}

		// The logo's drawable resource id is written as the img src, so the ImageGetter below can
		// parse it back to an int.
		String title="<img src='"+setShoFormLogo(typeInt)+"'/>"+((HashMap) list.get(position)).get("title");
		holder.goods_title.setText(Html.fromHtml(title,new Html.ImageGetter() {
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public Drawable getDrawable(String source) {
				// source is the id written by setShoFormLogo; the drawable is scaled to a 14dp
				// square so it sits inline with the title text.
				int id = Integer.parseInt(source);
				//根据id从资源文件中获取图片对象
				Drawable d = mContext.getResources().getDrawable(id,null);
				d.setBounds(0,0,ScreenTools.instance(mContext).dip2px(14),ScreenTools.instance(mContext).dip2px(14));
				return d;
			}
		}, null));



		RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(3))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
		options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(3)));

		String searchurl=String.valueOf(((HashMap) list.get(position)).get("thumb"));
		String cacheurl=(String)holder.goodsLogo.getTag();


		//判断url不一样时才重新设置
		if (!TextUtils.isEmpty(searchurl) && !"null".equals(searchurl)) {
			// Same tag check as in grid mode: the thumbnail is reloaded only when the URL differs
			// from the one on goodsLogo.
			if(!searchurl.equals(cacheurl)){
				holder.goodsLogo.setTag(searchurl);
				GlideUrl glideUrl = new GlideUrl(searchurl, new LazyHeaders.Builder().build());
				Glide.with(mContext).load(glideUrl).apply(options).placeholder(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).fallback(ImageUtils.getDefault_img(mContext,R.mipmap.default_img)).error(ImageUtils.getFailure_img(mContext,R.mipmap.default_img)).into(holder.goodsLogo);
			}
		}


		// The button carries its record so the click handler can update and pass on that same map.
		holder.tv_jiangjie.setTag(list.get(position));

		holder.tv_jiangjie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HashMap child=(HashMap)view.getTag();
				// The record map itself gets an "Index" entry, so the listener receives the row
				// position inside the data.
				child.put("Index",position+"");
				// Toggles the tapped row and clears every other flag, so at most one row stays
				// marked; tapping a marked row leaves none marked.
				for (int i=0;i<isClicks.size();i++){

					if(i==position){
						if(isClicks.get(position)){
							isClicks.set(position,false);
						}else{
							isClicks.set(position,true);
						}
					}else{
						isClicks.set(i,false);
					}

				}

				// Status 1 means the row is now marked, 0 that it was just unmarked.
				if(onTalkGoodsLinster!=null){
					onTalkGoodsLinster.goodClick(isClicks.get(position)?1:0,child);
				}
				// All rows are rebound because clearing the other flags can change any of them,
				// not only the tapped row.
				notifyItemRangeChanged(0, list.size());
			}
		});








	}




	/**
	 * Maps a numeric platform type to its logo drawable; codes 11, 12, 21, 31 and 41 each have a
	 * logo, and any other code gets the same logo as 11.
	 */
	public  int setShoFormLogo(int shopform){
		int drawableId=0;
		switch (shopform){
			case 11://淘宝
				drawableId=R.drawable.taobao_icon;
				break;
			case 12://天猫
				drawableId=R.drawable.tianmao_icon;
				break;
			case 41://唯品会
				drawableId=R.drawable.wph_icon;
				break;
			case 21://京东
				drawableId=R.drawable.jidong_icon;
				break;
			case 31://拼多多
				drawableId=R.drawable.pinduoduo_icon;
				break;

			default://其他
				drawableId=R.drawable.taobao_icon;
				break;
		}

		return drawableId;
	}



	/**
	 * Starts the player with the chosen record's id, image and view count, plus the whole backing
	 * list under "videolist"; uid is empty and livetype is "0".
	 */
	private void goVodPlayerActivity(String sid,String imageurl,String look_number){
		Intent intent = new Intent(mContext, VodPlayerActivity.class);
		intent.putExtra("imgurl",imageurl);
		intent.putExtra("video_id", sid);
		intent.putExtra("look_number", look_number);
		intent.putExtra("videolist", list);
		intent.putExtra("uid", "");
		intent.putExtra("livetype", "0");
		mContext.startActivity(intent);
	}



	/**
	 * Holds both cells of one grid row; left views show slice index 0 and right views slice index
	 * 1.
	 */
	class ViewGrideHolder extends RecyclerView.ViewHolder {
		public RelativeLayout search_result_left_layout;
		public RelativeLayout search_result_right_layout;
		public TextView tv_looknum_left;
		public TextView tv_tipdes_left;
		public TextView tv_looknum_right;
		public TextView tv_tipdes_right;
		public ImageView iv_roombg_left;
		public ImageView iv_roombg_right;

		public ViewGrideHolder(@NonNull View itemView) {
			super(itemView);
			search_result_left_layout = (RelativeLayout) itemView.findViewById(R.id.search_result_left_layout);
			search_result_right_layout = (RelativeLayout) itemView.findViewById(R.id.search_result_right_layout);
			tv_looknum_left = (TextView) itemView.findViewById(R.id.tv_looknum_left);
			tv_tipdes_left = (TextView) itemView.findViewById(R.id.tv_tipdes_left);
			tv_looknum_right = (TextView) itemView.findViewById(R.id.tv_looknum_right);
			tv_tipdes_right = (TextView) itemView.findViewById(R.id.tv_tipdes_right);
			iv_roombg_left = (ImageView) itemView.findViewById(R.id.iv_roombg_left);
			iv_roombg_right = (ImageView) itemView.findViewById(R.id.iv_roombg_right);
		}
	}




	/**
	 * Holds the views of one goods row in list mode.
	 */
	class ViewListHolder extends RecyclerView.ViewHolder {
		public ImageView goodsLogo;
		public TextView goods_title;
		public TextView goods_coupon_money;
		public TextView tv_hostgoods_price;
		public TextView tv_delete;
		public TextView tv_jiangjie;
		public TextView goods_no;
		private LinearLayout goods_item_layout;
		public LinearLayout ll_jj_bg;
		public ImageView jiangjiezhong_img;

		public ViewListHolder(@NonNull View itemView) {
			super(itemView);
			goodsLogo = (ImageView) itemView.findViewById(R.id.goodsLogo);
			goods_title = (TextView) itemView.findViewById(R.id.goods_title);
			goods_coupon_money = (TextView) itemView.findViewById(R.id.goods_coupon_money);
			tv_hostgoods_price = (TextView) itemView.findViewById(R.id.tv_hostgoods_price);
			tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
			tv_jiangjie = (TextView) itemView.findViewById(R.id.tv_jiangjie);
			goods_no = (TextView) itemView.findViewById(R.id.goods_no);
			ll_jj_bg = (LinearLayout) itemView.findViewById(R.id.ll_jj_bg);
			goods_item_layout = (LinearLayout) itemView.findViewById(R.id.goods_item_layout);
			jiangjiezhong_img = (ImageView) itemView.findViewById(R.id.jiangjiezhong_img);
		}
	}




	/**
	 * Click handler that carries one goods map and drops clicks arriving too soon after the last
	 * accepted one.
	 */
	class MyListItemClick implements View.OnClickListener{

		private HashMap goodInfo;
		private int type;
		public MyListItemClick(HashMap goodInfo,int type){
			this.goodInfo=goodInfo;
			this.type=type;
		}

		@Override
		public void onClick(View view) {
			long currentTime = System.currentTimeMillis();
			// Debounce: after a click accepted at t=0 ms, a click at 800 ms is ignored and one at
			// 1200 ms is accepted.
			if (currentTime - mLastClickTime > TIME_INTERVAL) {
				// 超过点击间隔后再将lastClickTime重置为当前点击时间
				mLastClickTime = currentTime;
				Intent intent=new Intent();
				intent.putExtra("good", goodInfo);
				mContext.startActivity(intent);
			}
		}

	}



	/**
	 * Receives 1 or 0 for marked or unmarked, plus the tapped record with its "Index" entry set.
	 */
	public interface OnTalkGoodsLinster{
		void goodClick(int clickstatus,HashMap goodInfo);
	}

	/**
	 * Receives the record's index in the flat list, not the adapter position, so grid callers can
	 * use it directly with del.
	 */
	public interface LongClickLisenter {
		void LongClickLisenter(int childNumber);
	}

	public void setLongClickLisenter(LongClickLisenter longClickLisenter) {
		this.longClickLisenter = longClickLisenter;
	}



	/**
	 * The delete request is sent only when the record's id is not empty; the local list is changed
	 * either way, without waiting for the result.
	 */
	public void del(int position) {
		String id=String.valueOf(((HashMap) list.get(position)).get("id"));
		if(!StringUtils.isEmpty(id)){
			delRecordFile(id);
		}
		list.remove(position);
		// A full refresh is needed because in grid mode every row after the removed record changes
		// which pair it shows.
		this.notifyDataSetChanged();
	}



	/**
	 * Asks LiveHostService to delete the record with this id; the response only reaches the log,
	 * and a failure is ignored.
	 */
	private void delRecordFile(String id){
		LiveHostService.getInstance(mContext).delRecordFile(id,new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap response) {
				Log.e("delRecordFile","delRecordFile==="+response.toString());
				HashMap data=(HashMap) response.get("data");

			}

			@Override
			public void fail(HashMap response) {

			}
		});
	}


}
