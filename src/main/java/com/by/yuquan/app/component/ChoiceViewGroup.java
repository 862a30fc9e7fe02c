/*
 * Shows a titled card of three goods, using a config map and a goods service. updateView reads
 * goodsConfig.group1 for colours and texts, parses its jump link's URL query into platform,
 * apiplatform and type, and then asks GoodService for goods. The service callback posts the list
 * to the Handler made by initHandler, which stores it in data and list and calls updateDataView.
 * updateDataView refills listDatas, the same list the grid adapter holds, with goods 3 to 5 or 0
 * to 2 depending on the parity of postion_tag. The adapter's image-change callback calls it again,
 * so the card swaps between those two trios.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ChoiceViewGroupAdapter;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.base.utils.JumpGoodsDetail;
import com.by.yuquan.app.component.model.GridViewModel2;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.StringUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

@SuppressLint("AppCompatCustomView")
public class ChoiceViewGroup extends BaseVewLinearlayout implements View.OnClickListener {


	private Context context;
	ChoiceViewGroupAdapter gridViewAdapter;
	/**
	 * The adapter is built around this exact list, so it is cleared and refilled in place and then
	 * announced with notifyDataSetChanged, never replaced.
	 */
	private ArrayList<GridViewModel2.GridMode> listDatas = new ArrayList<>();
	private Handler handler;
	/**
	 * platform, apiplatform and type are filled from the jump link's URL query in updateView and
	 * decide which goods request is made.
	 */
	private String platform="";
	private String goodsStyle="";
	/**
	 * Raw link type as text; both "0"/"0.0" and "12"/"12.0" are matched because a Gson-parsed
	 * number turns into a Double string such as "12.0".
	 */
	private String choosetype="";
	private String showPrice="";
	private String apiplatform="";

	private String type="";

	private String underBgColor="#FFFFFFFF";
	private String topBgColor="#FFFFFFFF";

	/**
	 * Last goods list received; each entry is read as a HashMap with thumb, title, coupon_price
	 * and type keys.
	 */
	ArrayList data;
	/**
	 * Copy of data, used by updateDataView only to check how many goods arrived.
	 */
	private ArrayList list=new ArrayList();
	private int w=50;
	private int h=40;
	private int i=0;

	/**
	 * Each constructor inflates choiceviewgroup_layout into this view, which the findViewById
	 * lookups in updateView depend on.
	 */
	public ChoiceViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_layout, this);
	}

	public ChoiceViewGroup(Context context) {
		super(context);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_layout, this);
	}

	public ChoiceViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_layout, this);

	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public ChoiceViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.choiceviewgroup_layout, this);
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	/**
	 * The Handler binds to the looper of the thread running updateView, so service callbacks reach
	 * the grid on that thread.
	 */
	private void initHandler(){
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Only what == 0 carries a goods list; the -1 sent for a missing list changes
				// nothing.
				if (msg.what == 0) {
					ArrayList goodList = (ArrayList) msg.obj;
					data=goodList;
					// Clearing before addAll keeps an earlier load from piling up in list.
					list.clear();
					list.addAll(data);
					// Emptying listDatas first means the grid shows nothing if the new list is too
					// short for updateDataView to fill it.
					listDatas.clear();
					updateDataView();
				}
				return false;
			}
		});
	}
	@Override
	public void updateView(LinkedTreeMap model) {
		// Must run before the goods request at the end of this method, whose callback sends to
		// handler.
		initHandler();
		// The casts expect goodsConfig and group1 to be present; a missing one throws
		// NullPointerException here.
		LinkedTreeMap goodsConfig=(LinkedTreeMap)model.get("goodsConfig");
		LinkedTreeMap group1=(LinkedTreeMap) goodsConfig.get("group1");
		LinkedTreeMap link=(LinkedTreeMap)group1.get("link");


		goodsStyle=String.valueOf(group1.get("goodsStyle"));
		 this.showPrice=String.valueOf(group1.get("showPrice"));
		String lrMarginss=String.valueOf(model.get("lrMargins"));
		// lrMargins arrives as a number string and is halved: "20.0" becomes 20 and then 10, used
		// as the dp margin on each side.
		int lrMargins=Double.valueOf(lrMarginss).intValue()/2;
		 this.underBgColor=String.valueOf(group1.get("underBgColor"));
		this.topBgColor=String.valueOf(group1.get("topBgColor"));
		// The link is optional; without it choosetype stays empty, no goods are requested and the
		// grid keeps its visibility.
		if (link != null && link.size()>0){
			               ///----商品跳转
			  String url=String.valueOf(link.get("url"));
			  choosetype=String.valueOf(link.get("type"));
			if (!StringUtils.isEmpty(url)) {
				// Read for both link types, though only the type 12 branch at the end uses
				// platform and apiplatform.
				platform=getValueByName(url,"platform");
				apiplatform=getValueByName(url,"apiplatform");
				// For type 0 the type query value is split on "_" and its second piece is kept, so
				// type=x_7 gives "7"; a value with no "_" leaves type unchanged.
				if (choosetype.equals("0.0") || choosetype.equals("0")) {
					Uri uri =Uri.parse(url);
					try {
						String verType = uri.getQueryParameter("type");
						if (!TextUtils.isEmpty(verType)) {
							String[] dataList = verType.split("_");
							if(dataList!=null&&dataList.length>1){
								type=dataList[1];
							}
						}
					}catch (Exception ee){

					}
				} else if (choosetype.equals("12") || choosetype.equals("12.0")) {
					// For type 12 the whole type query value is used as is.
					type=getValueByName(url,"type");
				}
			}
		}

		LinearLayout grid_layout = (LinearLayout) findViewById(R.id.grid_choiceview_layout);
		LinearLayout ll_title=(LinearLayout)findViewById(R.id.ll_jump_bg_choice_sin);
		LinearLayout ll_title_bg=(LinearLayout)findViewById(R.id.ll_title_bg);
		LinearLayout my_choiceview_layout=(LinearLayout)findViewById(R.id.my_choiceview_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenTools.instance(context).dip2px(200);
		// lrMargins goes through dip2px here and again in the davg width sum.
		params.setMargins(ScreenTools.instance(context).dip2px(lrMargins),0,ScreenTools.instance(context).dip2px(lrMargins),0);
		grid_layout.setLayoutParams(params);
		TextView title=(TextView)findViewById(R.id.title);
		TextView subtitle=(TextView)findViewById(R.id.sub_title);
		TextView tvjump=(TextView)findViewById(R.id.tv_jump_title);
		ColorUtil.formtColor(topBgColor);
		int bottocColor=ColorUtil.formtColor(underBgColor);
		// big is the card's corner radius and small the radius of the pill-shaped jump button.
		float big=ScreenTools.instance(context).dip2px(5.0F);
		float small=ScreenTools.instance(context).dip2px(15.0F);
       // Both gradient colours are equal, so the fill is flat; the title strip gets big in the
       // first four radius slots, the grid in the last four.
       ll_title_bg.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{ColorUtil.formtColor(String.valueOf(group1.get("topBgColor"))),ColorUtil.formtColor(String.valueOf(group1.get("topBgColor")))},new float[]{
			    big,big,big,big,0,0,0,0}));
		ImageView iv_arrow_right=(ImageView)findViewById(R.id.iv_arrow_right);
		ll_title.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{ColorUtil.formtColor(String.valueOf(group1.get("jumpBorderColor"))),ColorUtil.formtColor(String.valueOf(group1.get("jumpBorderColor")))},new float[]{
				small,small,small,small,small,small,small,small}));
		// The arrow is tinted with the jump text colour so it matches tvjump.
		iv_arrow_right.setColorFilter(ColorUtil.formtColor(String.valueOf(group1.get("jumpTextColor"))));
		title.setText(String.valueOf(group1.get("headerTitle")));
		title.setTextColor(ColorUtil.formtColor(String.valueOf(group1.get("headerTitleColor"))));
		subtitle.setText(String.valueOf(group1.get("subTitle")));
		subtitle.setTextColor(ColorUtil.formtColor(String.valueOf(group1.get("subTitleColor"))));
		tvjump.setText(String.valueOf(group1.get("jumpText")));
		tvjump.setTextColor(ColorUtil.formtColor(String.valueOf(group1.get("jumpTextColor"))));
		NoSrollGridView gv = (NoSrollGridView) findViewById(R.id.myselft_choiceview_gridview);
		gv.setBackground(BaseCreateViewImp.CreateGradientDrawable(new int[]{bottocColor,bottocColor},new float[]{
				      0,0,0,0,
		              big,big,big,big}));
		// three items per row: screen width minus side margins and four 10dp gaps
		int davg=(ScreenTools.instance(getContext()).getScreenWidth()-ScreenTools.instance(getContext()).dip2px(lrMargins)*2-ScreenTools.instance(getContext()).dip2px(10)*4)/3;

		// For a 1080 px screen where dip2px(10) is 30 and lrMargins is 10, davg is (1080 - 60 -
		// 120) / 3 = 300 px.
		gridViewAdapter = new ChoiceViewGroupAdapter(getContext(), listDatas);
		gridViewAdapter.setQiangFlag(false);
		gridViewAdapter.setW_h(davg);
		// Each image change calls updateDataView again, which flips postion_tag and shows the
		// other trio.
		gridViewAdapter.setOnGoodImgChangeLister(new ChoiceViewGroupAdapter.OnGoodImgChangeLister() {
			@Override
			public void onchanged() {
				updateDataView();
			}
		});
		gv.setAdapter(gridViewAdapter);

		 gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 try {
					 // The item's link is the whole raw goods map, set in updateDataView.
					 GridViewModel2.GridMode item = listDatas.get(position);
					 HashMap link=item.getLink();
					 String type=item.getType();

					 if (link != null && link.size() > 0 && (!StringUtils.isEmpty(type))) {
						 // Integer.valueOf needs a plain integer string; "1.0" or an empty link
						 // throws and is caught below, so the click does nothing.
						 int type_int=Integer.valueOf(type);
						 JumpGoodsDetail.getInstance(context).toGoodsdetailPage(link,type_int);
					 }
				 }catch (Exception e){
					 e.printStackTrace();
				 }

			 }
		 });

		ll_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// link is the group1 jump link captured from above; the header opens it through
				// ActivityManager.
				if(link!=null&&link.size()>0){
					ActivityManager.getInstance().startActivity(getContext(), link);
				}
			}
		});
		// Type 12 needs platform, apiplatform and type all non-empty to call getHotGoods;
		// otherwise the grid is made INVISIBLE, which keeps its space.
		if(choosetype.equals("12")||choosetype.equals("12.0")){
			if (!StringUtils.isEmpty(platform) && !StringUtils.isEmpty(apiplatform)&&(!StringUtils.isEmpty(type))) {
				getHotGoods(platform, apiplatform, type);
				gv.setVisibility(VISIBLE);
			}else{
				gv.setVisibility(INVISIBLE);
			}
		}else if(choosetype.equals("0.0")||choosetype.equals("0")){
			if(!StringUtils.isEmpty(type)){
				getjqGoodsList(type);
				gv.setVisibility(VISIBLE);
			}else{
				gv.setVisibility(INVISIBLE);
			}
		}

	}

	/**
	 * Its parity picks the trio: even shows goods 3 to 5, odd shows 0 to 2.
	 */
	public int postion_tag=0;
	// alternates between goods 3..5 and goods 0..2 on each call
	public void updateDataView(){
		// The even branch needs at least six goods, the odd one three; with too few, listDatas is
		// left as it was, yet the counter still advances.
		if(postion_tag%2==0){
			if(list.size()>=6){
				listDatas.clear();
				for(int i=0;i<6;i++){
					if(i>=3){
						// Missing keys come out as the text "null" through String.valueOf.
						String img=String.valueOf(((HashMap) (data.get(i))).get("thumb"));
						String title=String.valueOf(((HashMap) (data.get(i))).get("title"));
						String coupon_price=String.valueOf(((HashMap) (data.get(i))).get("coupon_price"));
						String type1=String.valueOf(((HashMap) (data.get(i))).get("type"));
						GridViewModel2.GridMode gridMode=new GridViewModel2.GridMode();
						gridMode.setImage(img);
						gridMode.setName(title);
						gridMode.setPrice(coupon_price);
						gridMode.setType(type1);
						// The full goods map is kept as the link handed to JumpGoodsDetail on
						// click.
						gridMode.setLink((HashMap) (data.get(i)));
						gridMode.setColor(underBgColor);
						gridMode.setShowPrice(showPrice);
						gridMode.setGoodsStyle(goodsStyle);
						listDatas.add(gridMode);
					}

				}
				gridViewAdapter.notifyDataSetChanged();

			}
		}else{
			// Example: after a load with postion_tag 0 goods 3, 4, 5 appear; the next image
			// change, with postion_tag 1, shows 0, 1, 2.
			if(list.size()>=3){
				listDatas.clear();
				for(int i=0;i<3;i++){
					    String img=String.valueOf(((HashMap) (data.get(i))).get("thumb"));
						String title=String.valueOf(((HashMap) (data.get(i))).get("title"));
						String coupon_price=String.valueOf(((HashMap) (data.get(i))).get("coupon_price"));
						String type1=String.valueOf(((HashMap) (data.get(i))).get("type"));
						GridViewModel2.GridMode gridMode=new GridViewModel2.GridMode();
						gridMode.setImage(img);
						gridMode.setName(title);
						gridMode.setPrice(coupon_price);
						gridMode.setType(type1);
						gridMode.setLink((HashMap) (data.get(i)));
						gridMode.setColor(underBgColor);
						gridMode.setShowPrice(showPrice);
						gridMode.setGoodsStyle(goodsStyle);
						listDatas.add(gridMode);
				}
				gridViewAdapter.notifyDataSetChanged();
			}
		}

		// Advances on every call, whether or not the grid changed.
		postion_tag++;

	}

	/**
	 * Takes the text after the first '?', or the whole url if there is none, splits it on '&' and
	 * returns the value of the first pair starting with paraName=, or "" if none; values are not
	 * URL-decoded.
	 */
	private String getValueByName(String url, String paraName) {
		// Example: "x?platform=2&type=7" with "type" gives "7".
		String params=url.substring(url.indexOf("?") + 1);
		String[] paramsArr = params.split("&");
		String tag="";

		for(String p:paramsArr){
			if(p.startsWith(paraName+"=")){
				tag=p;
				break;
			}
		}
		tag=tag.replace(paraName+"=","");
		return tag;
	}
	@Override
	public void onClick(View v) {

	}

	/**
	 * The response is expected to hold data.list; a non-null list goes to handler as what 0, a
	 * null one as what -1.
	 */
	private void getHotGoods(String platform, String apiPlatfrom, final String type) {
		GoodService.getInstance(getContext()).getActivityGoods(1, platform, apiPlatfrom, type, new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap result) {

				// The cast expects a LinkedHashMap under "data"; if it is absent, data.get throws
				// inside this callback.
				LinkedHashMap data = (LinkedHashMap) result.get("data");

				ArrayList goodList = (ArrayList) data.get("list");
				if (goodList != null) {
					Message message = new Message();
					message.what = 0;
					message.obj = goodList;
					handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = -1;
					handler.sendMessage(message);
				}
			}

			@Override
			public void fail(HashMap result) {
			}
		});
	}

	//-------//精选的商品列表
	private void getjqGoodsList(final String type) {
		// Same flow as getHotGoods but reads data.goodsList and needs only type.
		GoodService.getInstance(getContext()).getGoodsList(1, type, new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap result) {

				LinkedHashMap data = (LinkedHashMap) result.get("data");

				ArrayList goodList = (ArrayList) data.get("goodsList");
				if (goodList != null) {
					Message message = new Message();
					message.what = 0;
					message.obj = goodList;
					handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = -1;
					handler.sendMessage(message);
				}

			}

			@Override
			public void fail(HashMap result) {
			}
		});

	}
}
