/*
 * Shows a titled page of product tabs for the category given by the launching Intent's "type"
 * extra, with an ad area above the tabs. After the views are bound, two loads start: the channel
 * list from GoodService and the page config from ConfigService. Each load first posts any cached
 * copy from CacheUtils to the Handler, then asks the network and posts the response only if the
 * cache has not already posted. Handler message 0 builds SearchResultFragment tabs into the
 * ViewPager and SlidingTabLayout, 1 fills the ad group through AutoCreateView, 200 ends a pull
 * refresh and 400 swaps to the failure view. The AppBarLayout offset turns pull refresh on or off
 * and recolors the tab strip, and the icon tints set at start are turned black in onDestroy.
 */
package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTabLayoutSearchFragment extends BaseFragment {
	 @BindView(R.id.viewPager)
	  public ViewPager  viewPager_serach;
	   @BindView(R.id.tablayout) 
	   public SlidingTabLayout tablayout;
		@BindView(R.id.titleBarLayout) 
		public AppBarLayout titleBarLayout;
	   @BindView(R.id.swiperefreshlayout) 
	    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
	   @BindView(R.id.group) 
	    public LinearLayout group;
	   @BindView(R.id.iv_title_back) 
	   public ImageView iv_title_back;
	   @BindView(R.id.right_search_img) 
	   public ImageView right_search_img;
	   @BindView(R.id.search_edit) 
	   public EditText search_edit;
		@BindView(R.id.search_layout) 
	   public RelativeLayout search_layout;
	   @BindView(R.id.search_content)
	   LinearLayout search_content;
	   
	   @BindView(R.id.search_quxiao_btn) 
	   public LinearLayout search_quxiao_btn;
	   @BindView(R.id.search_submit_text) 
	   public TextView search_submit_text;

	   @BindView(R.id.title_left) 
	   public TextView title_left;
	   
	   @BindView(R.id.title_center) 
	   public TextView title_center;
		@BindView(R.id.titleBar_back)
		public LinearLayout titleBar_back;
	   
	   /**
	    * Child fragment looked up in initView; it can stay null, and message 400 shows it in place
	    * of the refresh layout.
	    */
	   private LoadViewFailFragment loadViewFailFragment;
	   /**
	    * Both are set in settitleBg, and onDestroy tints them again without a null check, so it
	    * needs settitleBg to have run.
	    */
	   private Drawable  backDrawable,searchDrawable;
	   @Override
		@Nullable
		public View onCreateView(@NonNull LayoutInflater inflater,
				@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		    mView = inflater.inflate(R.layout.hometablayoutsearchafragment_layout, null);
		    // Binds the annotated fields and the @OnClick methods to the inflated view;
		    // onViewCreated relies on all of them being bound.
		    unbinder=ButterKnife.bind(this,mView);
			return mView;
		}
		

	   
		/**
		 * Kept in step with list_Title, so the title at index i labels the fragment at index i;
		 * initTabLayoutData replaces both lists together.
		 */
		private ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();// tablayout的每个内容
	    private ArrayList list_Title= new  ArrayList();////tablayout的名字
	  
	    @Override
		public void onViewCreated(@NonNull View view,
				@Nullable Bundle savedInstanceState) {
			// The order matters: initHandler must run before either load because a cache hit posts
			// to handler at once, and type must be read before setCenterTitle, which checks for
			// 61.
			super.onViewCreated(view, savedInstanceState);
			initView();
	    	initHandler();
			// Falls back to 1 when the extra is absent.
			type = getActivity().getIntent().getIntExtra("type",1);
			setCenterTitle();
    	//首页配置获取栏目
		initPageConfig(String.valueOf(type));
		initGoodChannel(String.valueOf(type));//初始化好券
		setTitlebarLister();
		// Inside the main tab activity there is nothing to go back to, so the back area is hidden
		// but still takes its space.
		if(getActivity() instanceof MainTabAcitivity){
			  titleBar_back.setVisibility(View.INVISIBLE);
		}
		settitleBg(); 
	}
	private Handler handler ;
	private  int type =1;
	/**
	 * Set true once the cached channel list has been posted, so the network reply does not build
	 * the tabs a second time; each call to initGoodChannel resets it.
	 */
	private boolean hometab_getgoodchannel=false;//好券栏目
	/**
	 * Does the same job for the ad config in initPageConfig.
	 */
	private boolean hometab_getappconfig=false;//栏目
	@BindView(R.id.top_bg_layout)
	View top_bg_layout;
	  /**
	   * SRC_IN keeps each icon's alpha shape and fills it with opaque white, so both icons show
	   * white on the red title bar.
	   */
	  private void settitleBg(){
		  search_content.setBackgroundColor(ColorUtil.formtColor("#E82C2A"));
		  
		  backDrawable=getResources().getDrawable(R.mipmap.loginregister_back_1);
		  backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,255,255,255),
		  		PorterDuff.Mode.SRC_IN));
		  iv_title_back.setBackground(backDrawable);
	   
		  searchDrawable=getResources().getDrawable(R.mipmap.searchctrl_searchlogo);
		  searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,255,255,255),
		  		PorterDuff.Mode.SRC_IN));
		  right_search_img.setBackground(searchDrawable);
	   
	    title_center.setTextColor(Color.WHITE);
	   
		top_bg_layout.setBackgroundResource(R.mipmap.t_j_p_top_bg);
	   }
	   /**
	    * The centered title comes from the Intent's "name" extra and the search box is hidden;
	    * only type 61 also hides the cancel button.
	    */
	   private void setCenterTitle(){
		   title_left.setVisibility(View.GONE);
		   title_center.setVisibility(View.VISIBLE);
		   search_layout.setVisibility(View.GONE);
		   title_center.setText(getActivity().getIntent().getStringExtra("name"));
		   right_search_img.setVisibility(View.VISIBLE) ;
		   search_submit_text.setVisibility(View.GONE);
		   if(type==61){
			 search_quxiao_btn.setVisibility(View.GONE);
		   }else{
			   search_quxiao_btn.setVisibility(View.VISIBLE);
		   }
	   }
	   /**
	    * Moves the name to the left title and shows the search box with its cancel button.
	    */
	   private void setLeftTitle(){
		   title_left.setVisibility(View.VISIBLE);
		   title_center.setVisibility(View.GONE);
		   title_left.setText(getActivity().getIntent().getStringExtra("name"));
		   search_quxiao_btn.setVisibility(View.VISIBLE);
		   search_layout.setVisibility(View.VISIBLE);
	   }
	   
	private void initView(){
		   // Clears the tab lists and the ad group so that a second call starts from nothing.
		   fragmentList.clear();// tablayout的每个内容
		   list_Title.clear();////tablayout的标题
		   group.removeAllViews();
		  
	    	 // Any exception here, for example a fragment of another class at that id, is
	    	 // swallowed, and loadViewFailFragment keeps its old value.
	    	 try {
	    		  loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager()
							.findFragmentById(R.id.home_tab_loadviewfailfragment);
	    		  if(loadViewFailFragment!=null){
	    			  loadViewFailFragment.setTitleBarVisibility(View.GONE);
	    			  loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The retry goes on only when ClickUtils.isFastClick() returns
								// true.
								if (!ClickUtils.isFastClick()) {// 快速点击无效
									return;
								}
								if(!NetworkUtils.isNetWorkAvailable(getContext())){
									Toast wifi_warn = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
									wifi_warn.setGravity(Gravity.CENTER, 0, 0);
									wifi_warn.show();
									return;
								}
								
								// Reverses what message 400 did before reloading, so a second
								// failure can hide the refresh layout again.
								swiperefreshlayout.setVisibility(View.VISIBLE);
								loadViewFailFragment.setVisibility(View.GONE);
								reload();
								
							}
						});;
	    		  }
					} catch (Exception e) {
					}
	    	 
	    	 titleBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
						// The offset i is 0 when the bar is fully expanded and grows negative as
						// it collapses; pull refresh works only when it is fully expanded and the
						// ad group has children.
						if(i >= 0  && group.getChildCount()>0){//根据AppBarLayout高度与Y轴偏移量判断相对位置
							if(swiperefreshlayout!=null)
							swiperefreshlayout.setEnabled(true);
						}else{
							if(swiperefreshlayout!=null)
							swiperefreshlayout.setEnabled(false);
						}
					    // Once the absolute offset reaches the total scroll range, the bar is
					    // fully collapsed and the tab strip turns red with white text; any other
					    // position gives a white strip with red and grey text.
					    if(Math.abs(i) >= appBarLayout.getTotalScrollRange())
					    {
					      //折叠状态
					    	tablayout.setBackgroundColor(ColorUtil.formtColor("#E82C2A"));
					    	tablayout.setIndicatorColor(ColorUtil.formtColor("#ffffff"));
					    	tablayout.setTextSelectColor(ColorUtil.formtColor("#ffffff"));
					    	tablayout.setTextUnselectColor(ColorUtil.formtColor("#ffffff"));
								
					    }
					    else
					    {
					    	tablayout.setBackgroundColor(ColorUtil.formtColor("#ffffff"));
					    	tablayout.setIndicatorColor(ColorUtil.formtColor("#FFFF5847"));
					    	tablayout.setTextSelectColor(ColorUtil.formtColor("#FFFF5847"));
					    	tablayout.setTextUnselectColor(ColorUtil.formtColor("#FF666666"));
					    }
						
					}
				});
	    	
		   
	   }
	   private void initHandler(){
			// Built in onViewCreated, so it runs on that thread's looper; all view updates from
			// both loads pass through it.
			handler = new Handler(new Handler.Callback() {
				@Override
				@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
				public boolean handleMessage(Message msg) {

					switch (msg.what) {
					// msg.obj is the list of channel maps; when ads are already shown, every tab
					// is told not to center its empty-message view.
					case 0://初始化tablayout——栏目
						try {
							ArrayList list = (ArrayList) msg.obj;
							initTabLayoutData(list);
							if (group.getChildCount() > 0) {//如果广告存在，则不显示
								for (int i = 0; i < fragmentList.size(); i++) {
									fragmentList.get(i).setNomsgCenter(false);
								} 
							}
						} catch (Exception e) {
						}
						break;
			case 1:// 首页的广告循环栏
				// Rebuilt for each message and fills group; when the ad list is not empty, every
				// current tab gets the same setNomsgCenter(false) call as in case 0.
				AutoCreateView createview = new AutoCreateView(getContext(), group);
				 createview.setFrompage(3);
				ArrayList arlist = new ArrayList();
				try {
					arlist = (ArrayList) msg.obj;
					
					createview.createView(arlist);
					if (arlist.size() > 0) {
						for (int i = 0; i < fragmentList.size(); i++) {
							fragmentList.get(i).setNomsgCenter(false);
						}
					}
				} catch (Exception e) {
					Log.i("AAAAAA", "=====hometab_page=====createView====");
				}
				break;
			// Stops the pull-refresh spinner; onRefresh hands this handler to the current tab
			// through refreshFragment.
			case 200://刷新结束
				try {
					swiperefreshlayout.setRefreshing(false);
					progressBar.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				
			break;
			// Posted by the fail callback of either load, so a failure in either one replaces the
			// whole content.
			case 400://初始化tablayout——加载失败
				try {
					
					swiperefreshlayout.setVisibility(View.GONE);
					loadViewFailFragment.setVisibility(View.VISIBLE);
					
				} catch (Exception e) {
				}
				break;	
			}			
				
				// Returning false lets the Handler's own handleMessage run after this callback as
				// well.
				return false;
			}
		});	 
	   }
	   /**
	    * Clears the ads and reruns both loads; the tabs are rebuilt only when a new message 0
	    * arrives.
	    */
	   private void reload(){//重新加载数据
		   group.removeAllViews(); 
			//首页配置获取栏目
			initPageConfig(String.valueOf(type));
			initGoodChannel(String.valueOf(type));//初始化好券
	   }
		private void initTabLayoutData(ArrayList list) {
			// New list objects, not cleared ones, so the new adapter does not share a list with
			// the previous one.
			fragmentList = new ArrayList<BaseFragment>();// tablayout的每个内容
			list_Title = new  ArrayList();////tablayout的标题
			
			// The leading "全部" tab has no cid, unlike the per-channel tabs below.
			SearchResultFragment searchFragment = new SearchResultFragment("-2");
			if (group.getChildCount() > 0) {//如果返回来存在广告，则体现广告
				searchFragment.setNomsgCenter(false);
			}
			searchFragment.setShowPaixu(false);//不显示排序
			searchFragment.setType(type);
			// Types 2, 3 and 4 turn off the dialog shown when the 综合 sort is tapped.
			if(type==2||type==3||type==4){
				searchFragment.setZongheCanClickShowDialog(false);
			}
			searchFragment.setShaixuanVisibilty(false);
			searchFragment.setShowYongjin(true);
			searchFragment.setRefreshLayoutEnabled(false);//关闭下拉刷新
			// Types 4 and 61 get no "全部" tab; for example, type 2 with three channels yields four
			// tabs, while type 61 with three channels yields three.
			if(type!=4&&type!=61)
			{
				fragmentList.add(searchFragment);
				list_Title.add("全部");
			}
			
			// Only the tab strip is hidden; a "全部" tab may still be added, and the pager still
			// gets an adapter.
			if (list.size() == 0) {
				tablayout.setVisibility(View.GONE);
			}
			for (int i = 0; i < list.size(); i++) {
				HashMap map = (HashMap) list.get(i);// 每个栏目的数据
				
				SearchResultFragment mSearchResultFragment1 = new SearchResultFragment("-2");
				mSearchResultFragment1.setType(type);
				if(type==2||type==3||type==4){
					mSearchResultFragment1.setZongheCanClickShowDialog(false);
				}
				mSearchResultFragment1.setRefreshLayoutEnabled(false);
				mSearchResultFragment1.setShaixuanVisibilty(false);
				mSearchResultFragment1.setShowPaixu(false);//不显示排序
				mSearchResultFragment1.setShowYongjin(true);
				// from_cid and title are read with String.valueOf, so a missing key becomes the
				// text "null", not an exception.
				mSearchResultFragment1.setCid(String.valueOf(map.get("from_cid")));
				// Only type 61 also passes the cid as a channel ID.
				if (type == 61){
					mSearchResultFragment1.setChannelID( String.valueOf(map.get("from_cid")));
				}
				fragmentList.add(mSearchResultFragment1);
				list_Title.add(String.valueOf(map.get("title")));
				
			}
			
			
			 // Both branches set the same adapter; outside the main tab activity a page-change
			 // listener with empty callbacks is also set.
			 if(getActivity() instanceof MainTabAcitivity){
			    viewPager_serach.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList,
							list_Title));
			    }
			    else{
					viewPager_serach.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList,
							list_Title));
					viewPager_serach.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			            
			            @Override
			            public void onPageScrollStateChanged(int arg0) {
			            }
			             
			            @Override
			            public void onPageScrolled(int arg0, float arg1, int arg2) {
			            }
			             
			            @Override
			            public void onPageSelected(int arg0) {
						}
			        }); 
				}

		
			// Runs after the adapter is set, so the strip is bound to the pager with its new
			// pages.
			tablayout.setViewPager(viewPager_serach);

			swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));

			swiperefreshlayout.setTargetScrollWithLayout(true);

			// Registered again on every rebuild, replacing the previous listener.
			swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

				@Override
				public void onRefresh() {

					refresh_textview.setText("正在刷新");
					refresh_imageview.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);

					//swiperefreshlayout满足刷新条件，则开始刷新
					try {
						// getCurrentItem indexes fragmentList directly, which holds only because
						// the adapter was built from this same list; with no tabs the lookup
						// throws and the catch swallows it.
						if (fragmentList.get(viewPager_serach.getCurrentItem()) instanceof SearchResultFragment) {
							((SearchResultFragment) fragmentList
									.get(viewPager_serach.getCurrentItem())).reSet();
						}
						fragmentList.get(viewPager_serach.getCurrentItem()).refreshFragment(handler);
						
					} catch (Exception e) {
					
					}

				}

				@Override
				public void onPullEnable(boolean enable) {
					// The header text shows whether the pull has gone far enough to refresh on
					// release.
					refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
					refresh_imageview.setVisibility(View.VISIBLE);

				}

				@Override
				public void onPullDistance(int distance) {
				}
			});
			
		
		}
		
		/**
		 * 好券栏目
		 */
		private void initGoodChannel(String type) {
			hometab_getgoodchannel=false;
			// The key begins with a space, and reads and writes both use this variable; for
			// example, type "2" gives " hometab_getGoodChannel2".
			String key=" hometab_getGoodChannel"+type;
			String hometab_getGoodChannel=CacheUtils.getInstance().getData(getContext(), key);
			if(!TextUtils.isEmpty(hometab_getGoodChannel)){
				 try {
					 // A cached list is posted only when it is not empty, and only then is the
					 // flag set, so an empty cache still lets the network reply build the tabs.
					 ArrayList list =(ArrayList) (JsonUtils.stringToJsonObject(hometab_getGoodChannel));
					 if(list!=null&&list.size()>0){
						 Message msg = new Message();
							msg.what = 0;
							msg.obj = list;
							handler.sendMessage(msg);
							hometab_getgoodchannel=true;
					 }
						}
						catch (Exception e)
						{
						}
			}
			 // The network request is made even after a cache hit, so a fresh non-empty reply
			 // updates the cache for the next visit.
			 GoodService.getInstance(getContext()).getGoodChannel(type,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
			        @Override
			        public void success(HashMap map) {
						ArrayList list=new ArrayList<>();
			        	try {
			        		list =(ArrayList) map.get("data");
			        		if(list.size()>0){
			        			CacheUtils.getInstance().setData(getContext(), key, list);
			        		}
						} catch (Exception e) {
						}
			        	// If reading "data" fails, the exception is swallowed and whatever list
			        	// holds is still posted.
			        	if(!hometab_getgoodchannel){
								Message msg = new Message();
								msg.what = 0;
								msg.obj = list;
								handler.sendMessage(msg);
							
			        	}
			        }
			        @Override
			        public void fail(HashMap map) {
			        	 // A failed request shows the failure view even if the cached tabs are
			        	 // already on screen.
			        	 handler.sendEmptyMessage(400);
			        }
			    },this));
		}
		/**
		 * 首页配置栏目和广告
		 */
		private void initPageConfig(String type) {
			// Maps the page type to the config type: 1 to 4, 2 to 5, 3 to 6 and 4 to 8; any other
			// value, such as 61, passes unchanged.
			if("1".equals(type)){
				type="4";
			}else if("2".equals(type)){
				type="5";
			}else if("3".equals(type)){
				type="6";
			}else if("4".equals(type)){
				type="8";
			}
			hometab_getappconfig=false;
			// Built from the mapped type, so type 2 reads and writes "hometab_getAppConfig5".
			String key="hometab_getAppConfig"+type;
			String getAppConfig=CacheUtils.getInstance().getData(getContext(), key);
			if (!TextUtils.isEmpty(getAppConfig)) {
				try {
					Gson gson = new Gson();
					ArrayList arrayList;
					// Gson turns the cached JSON array into an ArrayList; a parse error is
					// swallowed, and the network reply then posts instead.
					arrayList = gson.fromJson(getAppConfig, ArrayList.class);
					if(arrayList!=null&&arrayList.size()>0){
						Message msg = new Message();
						msg.what = 1;//循环广告
						msg.obj = arrayList;
						handler.sendMessage(msg);
						hometab_getappconfig=true;
					}	
				} catch (Exception e) {
				}
				
			}
			ConfigService.getInstance(getContext()).getAppConfig(type,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
			        @Override
			        public void success(HashMap map) {
			        		try {
			        			// When "data" is null nothing is posted, so the ad area stays as
			        			// it was.
			        			if(map.get("data")!=null){
			        				ArrayList arrayList=new ArrayList();
			        				 HashMap hashMap =(HashMap) map.get("data");
			        				 // The ads come as a JSON string under data.content; if
			        				 // parsing fails, the list falls back to empty.
			        				 String content=String.valueOf(hashMap.get("content"));
			        				 try {
										Gson gson = new Gson();
										 arrayList = gson.fromJson(content, ArrayList.class);
									} catch (Exception e) {
										arrayList=new ArrayList();
									}
				        			// Only a non-empty list is cached, but the list is posted as
				        			// message 1 whether or not it is empty, unless the cache
				        			// already posted.
				        			if(arrayList.size()>0){
				        				CacheUtils.getInstance().setData(getContext(), key, arrayList);
				        			}
				        			if(!hometab_getappconfig){
				        				Message msg = new Message();
										msg.what = 1;
										msg.obj = arrayList;
										handler.sendMessage(msg);
									}
								
								}
							} catch (Exception e) {
							}
			        
			        }
			        @Override
			        public void fail(HashMap map) {
			        	  // Config failure shows the same failure view as a channel failure.
			        	  handler.sendEmptyMessage(400);
			        }
			    },this));
			
		
		
		}
	
		@OnClick({ R.id.search_edit ,R.id.search_submit_text})
		public void onSearchClick() {
			Intent in = new Intent(getContext(), HomeMainSearchActivity.class);
			if ("9".equals(String.valueOf(type))){
				in.putExtra("type",0);
			} else if ("2".equals(String.valueOf(type))){
				in.putExtra("type",1);
			}else if ("3".equals(String.valueOf(type))){
				in.putExtra("type",2);
			}else if ("4".equals(String.valueOf(type))){
				in.putExtra("type",3);
			}
				startActivity(in);

		}
		 
		 @OnClick({  R.id.titleBar_back })
		 public void  back(){
			 getActivity().finish();
			
		 }
		private void setTitlebarLister(){
			// The cast assumes the layout gives titleBarLayout an AppBarLayout.Behavior inside a
			// CoordinatorLayout.
			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) titleBarLayout.getLayoutParams();
			AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();

				// Returning true lets the user drag the app bar itself to expand or collapse it.
				behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
					@Override
					public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
						return true;
					}
					});

		}
		 @Override
		public void onDestroy() {
		 	super.onDestroy();
		 	backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,0,0,0),
					PorterDuff.Mode.SRC_IN));
		 	if(iv_title_back!=null){
				iv_title_back.setBackground(backDrawable);
			}
			searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255,0,0,0),
					PorterDuff.Mode.SRC_IN));
			if(right_search_img!=null){
				right_search_img.setBackground(searchDrawable);
			}
		}
	}
