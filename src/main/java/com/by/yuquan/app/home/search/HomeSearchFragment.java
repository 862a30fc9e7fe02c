/*
 * Shows a list of goods for a type, keyword and category read from the host activity's Intent,
 * with sort tabs, a sort popup, pull-to-refresh, load-more paging and a list/grid switch. Every
 * sort, refresh or load-more action ends in initData, which asks GoodService for a page; its
 * callback posts a Message to handler. handleMessage then merges the rows into the shared list,
 * switches between the list, the empty view and the failure view, and moves page forward from the
 * response's min_id. The fields page, sort, type and keyword hold the current query, so each later
 * request reuses whatever the last call stored.
 */
package com.by.yuquan.app.home.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.base.AdapterUtils;
import com.by.yuquan.app.adapter.base.BaseGoodListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSearchFragment extends BaseFragment {
	/**
	 * Closes the whole host activity, not just this fragment.
	 */
	@OnClick(R.id.iv_title_back)
	public void back() {
		getActivity().finish();
	}

	/**
	 * Both the icon and the submit text open HomeMainSearchActivity without passing the current
	 * keyword.
	 */
	@OnClick({R.id.right_search_img, R.id.search_submit_text})
	public void onSearchClick() {
		Intent intent = new Intent(getContext(), HomeMainSearchActivity.class);
		startActivity(intent);
	}

	/**
	 * ButterKnife fills every BindView field in onCreateView, so these are usable from
	 * onViewCreated onward.
	 */
	@BindView(R.id.coordinatorlayout)
	public CoordinatorLayout coordinatorLayout;
	@BindView(R.id.iv_title_back)
	public ImageView iv_title_back;
	@BindView(R.id.right_search_img)
	public ImageView right_search_img;
	@BindView(R.id.search_result_chenged_img)
	public ImageView search_result_chenged_img;
	@BindView(R.id.search_result_zh_text)
	public TextView search_result_zh_text;
	@BindView(R.id.search_submit_text)
	public TextView search_submit_text;
	@BindView(R.id.search_result_xl_txt)
	public TextView search_result_xl_txt;
	@BindView(R.id.search_result_yjbl_txt)
	public TextView search_result_yjbl_txt;
	@BindView(R.id.search_result_qhj_txt)
	public TextView search_result_qhj_txt;
	@BindView(R.id.title_center)
	public TextView title_center;
	@BindView(R.id.title_left)
	public TextView title_left;
	@BindView(R.id.nomessage_txt)
	public TextView nomessage_txt;
	@BindView(R.id.search_layout)
	public RelativeLayout search_layout;
	@BindView(R.id.search_result_zh_layout)
	public LinearLayout search_result_zh_layout;
	@BindView(R.id.search_result_yjbl_layout)
	public LinearLayout search_result_yjbl_layout;
	@BindView(R.id.search_result_chenged_layout)
	public LinearLayout search_result_chenged_layout;
	@BindView(R.id.nomessage_layout)
	public LinearLayout nomessage_layout;
	@BindView(R.id.search_result_qhj_layout)
	public LinearLayout search_result_qhj_layout;
	@BindView(R.id.search_result_xl_layout)
	public LinearLayout search_result_xl_layout;
	@BindView(R.id.youhuiquan_1)
	public ImageView youhuiquan_1;
	@BindView(R.id.youhuiquan_2)
	public ImageView youhuiquan_2;
	@BindView(R.id.xiaoliang_1)
	public ImageView xiaoliang_1;
	@BindView(R.id.xiaoliang_2)
	public ImageView xiaoliang_2;
	@BindView(R.id.yongjin_1)
	public ImageView yongjin_1;
	@BindView(R.id.yongjin_2)
	public ImageView yongjin_2;
	@BindView(R.id.search_result_listview)
	public RecyclerView search_result_listview;//搜索结果列表
	/**
	 * Built over list in initView; the handler calls its notify methods after changing list.
	 */
	private BaseGoodListAdapter adapter_list;
	@BindView(R.id.top_bg_layout)
	View top_bg_layout;
	@BindView(R.id.nomessage_logo)
	ImageView nomessage_logo;
	@BindView(R.id.paixu_layout_2)
	public LinearLayout paixu_layout_2;
	@BindView(R.id.swiperefreshlayout)
	public SwipeRefreshLayoutHorizontal swiperefreshlayout;
	/**
	 * Sort popup shown under paixu_layout_2 when the comprehensive tab is tapped; its item id is
	 * forwarded as a sort code.
	 */
	private TopMiddlePopup topMiddlePopup;
	@BindView(R.id.search_quxiao_btn)
	public LinearLayout search_quxiao_btn;
	@BindView(R.id.search_result_zh_img)
	public ImageView search_result_zh_img;
	@BindView(R.id.titleBar_back)
	public LinearLayout titleBar_back;
	@BindView(R.id.search_edit)
	public EditText search_edit;
	@BindView(R.id.search_content)
	LinearLayout search_content;

	/**
	 * Single sink for sort codes from the popup and from the tabs; each pick restarts the query at
	 * page 1.
	 */
	private OnSortLister onSortLister;
	/**
	 * Mirrors the flag last passed to adapter_list.setGride, so the toggle knows which way to
	 * flip.
	 */
	private boolean isGride = false;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding here, before onViewCreated, is what lets initView touch the bound views.
		mView = inflater.inflate(R.layout.homesearchfragment_layout, null);
		unbinder = ButterKnife.bind(this, mView);
		return mView;
	}

	private LoadViewFailFragment loadViewFailFragment;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// String.valueOf turns a missing extra into the text "null", so type and keyword are never
		// null references.
		type = String.valueOf(getActivity().getIntent().getStringExtra("type"));
		keyword = String.valueOf(getActivity().getIntent().getStringExtra("keyword"));
		// Must run before initView, which reads showPaixu to show or hide paixu_layout_2.
		if ("100".equals(type) || "301".equals(type) || "401".equals(type))
			setShowPaixu(false);
		// The handler is created before initView wires the refresh and load-more listeners that
		// lead to requests.
		initHandler();
		initErrorView();
		initView();


		// An absent or empty cid extra becomes "", replacing the field's default of "1".
		if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("cid")))
			cid = "";
		else
			cid = getActivity().getIntent().getStringExtra("cid");
		isCenterTitle = getActivity().getIntent().getBooleanExtra("CenterTitle", false);

		// Either value of the flag ends in setCenterTitle, so the title comes from the "name"
		// extra and the search bar is hidden.
		if (isCenterTitle)
			setCenterTitle();
		else
			setCenterTitle();
		// INVISIBLE rather than GONE keeps the back area's space, so the title bar layout does not
		// shift inside the tab host.
		if (getActivity() instanceof MainTabAcitivity) {
			titleBar_back.setVisibility(View.INVISIBLE);
		}
		// Runs after setCenterTitle, so for type "201" it shows search_quxiao_btn again after
		// setCenterTitle hid it.
		settitleBg();
	}

	private void initErrorView() {
		nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
		// The app-wide empty-state text replaces the layout default unless it is empty or the
		// literal "null".
		if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
			nomessage_txt.setText(AppApplication.NODATA_TEXT);
	}

	/**
	 * Kept as fields so onDestroy can tint the same drawable objects back to black.
	 */
	private Drawable searchDrawable;
	private Drawable backDrawable;

	private void settitleBg() {
		search_content.setBackgroundColor(ColorUtil.formtColor("#E82C2A"));

		backDrawable = getResources().getDrawable(R.mipmap.loginregister_back_1);
		// SRC_IN with opaque white paints every visible pixel of the icon white while keeping its
		// alpha shape.
		backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN));
		iv_title_back.setBackground(backDrawable);

		searchDrawable = getResources().getDrawable(R.mipmap.searchctrl_searchlogo);
		searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN));
		right_search_img.setBackground(searchDrawable);

		// Type "201" shows the search icon and the cancel button and hides the submit text.
		if ("201".equals(type)) {
			right_search_img.setVisibility(View.VISIBLE);
			search_submit_text.setVisibility(View.GONE);
			search_quxiao_btn.setVisibility(View.VISIBLE);
		}


		title_center.setTextColor(Color.WHITE);
		top_bg_layout.setBackgroundResource(R.mipmap.t_j_p_top_bg);

	}


	private void setCenterTitle() {
		title_left.setVisibility(View.GONE);
		search_quxiao_btn.setVisibility(View.GONE);

		title_center.setVisibility(View.VISIBLE);
		search_layout.setVisibility(View.GONE);
		title_center.setText(getActivity().getIntent().getStringExtra("name"));
	}

	private void setLeftTitle() {
		title_left.setVisibility(View.VISIBLE);
		title_center.setVisibility(View.GONE);
		title_left.setText(getActivity().getIntent().getStringExtra("name"));
		search_quxiao_btn.setVisibility(View.VISIBLE);
		search_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Last sort code used; reload and load-more send it again. It stays 0 until a tab or popup
	 * item is picked.
	 */
	private int sort = 0;

	private void initView() {
		try {
			// The lookup is wrapped so a missing child fragment leaves the page without a retry
			// control instead of crashing.
			loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
			if (loadViewFailFragment != null) {
				loadViewFailFragment.setTitleBarVisibility(View.GONE);
				loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps are dropped whenever ClickUtils.isFastClick returns false.
						if (!ClickUtils.isFastClick())
							return;
						// Without a network it only shows a centred toast and keeps the failure
						// view.
						if (!NetworkUtils.isNetWorkAvailable(getContext())) {
							Toast toast = Toast.makeText(getContext(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}
						// The list container is shown again before reload so the incoming page
						// lands in a visible view.
						coordinatorLayout.setVisibility(View.VISIBLE);
						loadViewFailFragment.setVisibility(View.GONE);
						reload();
					}
				});
			}
		} catch (Exception e) {

		}

		// Every sort pick requests page 1 with the current type and keyword, and handleMessage
		// clears list for page 1.
		onSortLister = new OnSortLister() {
			@Override
			public void onsortclick(int sort) {
				HomeSearchFragment.this.sort = sort;
				if (isCenterTitle)
					initData(1, type, sort, keyword);
				else
					initData(1, type, sort, keyword);

			}
		};
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The popup is sized from the full display metrics and built with 3 items, ids 0 to 2.
		topMiddlePopup = new TopMiddlePopup(getContext(), metric.widthPixels, metric.heightPixels, 3);
		topMiddlePopup.setShowItemsIds(new int[]{0, 1, 2});
		topMiddlePopup.setClickListener(new TopMiddlePopup.OnpopupWindowClick() {
			@Override
			public void click(int id) {
				if (onSortLister != null) {
					onSortLister.onsortclick(id);
				}
			}
		});

		// onPullEnable switches the header text between the release prompt and the pull prompt as
		// the drag crosses the trigger point.
		swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
		swiperefreshlayout.setTargetScrollWithLayout(true);
		swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
			@Override
			public void onRefresh() {
				reload();
			}

			@Override
			public void onPullEnable(boolean enable) {
				refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
				refresh_imageview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPullDistance(int i) {
			}
		});

		adapter_list = AdapterUtils.getGoodListAdapter(getContext(), list);
		// Must be set before setAdapter; RecyclerView refuses to change stable ids once the
		// adapter has observers.
		adapter_list.setHasStableIds(true);
		search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));

		search_result_listview.setAdapter(adapter_list);

		// Item clicks here only log the view tag; navigation, if any, is left to the adapter.
		adapter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("---------", ("==" + view.getTag()));
			}
		});
		// One listener class serves all five controls and dispatches on the view id.
		search_result_zh_layout.setOnClickListener(new OnSearchClick());
		search_result_yjbl_layout.setOnClickListener(new OnSearchClick());
		search_result_qhj_layout.setOnClickListener(new OnSearchClick());
		search_result_xl_layout.setOnClickListener(new OnSearchClick());
		search_result_chenged_layout.setOnClickListener(new OnSearchClick());

		search_result_yjbl_layout.setVisibility(View.VISIBLE);
		if (showPaixu)
			paixu_layout_2.setVisibility(View.VISIBLE);
		else
			paixu_layout_2.setVisibility(View.GONE);

		// The wrapper adds a footer after the goods; hideLoadMoreDialog and the handler redraw it
		// with notifyItemChanged(list.size()), the position just past the last row.
		loadMoreAdapter = LoadMoreWrapper.with(adapter_list)
				.setFooterView(R.layout.more_items_layout)
				.setNoMoreView(R.layout.item_load_complete)
				.setLoadFailedView(R.layout.item_load_failed)
				.setShowNoMoreEnabled(true)
				.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
					@Override
					public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
						// Stored so the handler can switch load-more off when a page comes back
						// empty or short.
						HomeSearchFragment.this.loadMoreEnabled = enabled;
						GifImageView more_img = (GifImageView) loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
						// Uses the loading image bytes from ImageUtils if any exist, otherwise the
						// bundled loading_dialog drawable.
						byte[] result = ImageUtils.getLoading_img(getContext());
						if (result != null)
							Glide.with(getContext()).load(result).into(more_img);
						else
							Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
						if (more_img != null)
							more_img.startAnimation();
						// Page 0 means nothing has loaded yet, so the first load-more asks for
						// page 1. After that page holds the min_id from the last response, e.g.
						// 37, and that value is sent as is.
						if (isCenterTitle) {
							if (page == 0)
								initData(++page, type, sort, keyword);
							else
								initData(page, type, sort, keyword);
						} else {
							if (page == 0)
								initData(++page, type, sort, keyword);
							else
								initData(page, type, sort, keyword);
						}
					}
				})
				.into(search_result_listview);

		// Pull-to-refresh is enabled only while the first attached child's top is at or below the
		// list top; an empty list counts as top 0 and stays enabled.
		search_result_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int top = 0;

				if (recyclerView == null || recyclerView.getChildCount() == 0) {
					top = 0;
				} else {
					top = recyclerView.getChildAt(0).getTop();
				}
				swiperefreshlayout.setEnabled(top >= 0);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	/**
	 * Defaults to true; setShowPaixu has to be called before initView for the change to affect
	 * paixu_layout_2.
	 */
	private boolean showPaixu = true;

	public void setShowPaixu(boolean showPaixu) {
		this.showPaixu = showPaixu;
	}

	/**
	 * Exceptions are swallowed, which covers calls made before loadMoreAdapter exists.
	 */
	private void hideLoadMoreDialog() {
		try {
			loadMoreAdapter.setShowNoMoreEnabled(false);
			adapter_list.notifyItemChanged(list.size());
		} catch (Exception e) {
		}
	}

	private LoadMoreAdapter.Enabled loadMoreEnabled;
	private LoadMoreAdapter loadMoreAdapter;

	/**
	 * Hides the no-more footer, shows the refresh progress, then asks for page 1 with the stored
	 * sort, type and keyword.
	 */
	private void reload() {
		hideLoadMoreDialog();
		refresh_textview.setText("正在刷新");
		refresh_imageview.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);

		page = 1;
		if (isCenterTitle) {
			initData(page, type, sort, keyword);
		} else {
			initData(page, type, sort, keyword);
		}
	}

	/**
	 * Uses a different endpoint whose "data" is the row list itself; the Message it posts leaves
	 * arg1 at 0, so the handler keeps page at min_id.
	 */
	public void searchGoods(int min_id, String sort, String keyword) {
		page = min_id;

		this.keyword = keyword;
		OnLoadLifefulListener loadListener = new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap data) {
				// When "data" is null nothing is posted, so any refresh spinner keeps running.
				if (data.get("data") != null) {
					try {
						ArrayList result = new ArrayList();
						// The rows are copied into a fresh ArrayList before being handed to the
						// main thread.
						result.addAll((ArrayList) data.get("data"));
						Message message = new Message();
						message.what = 0;
						message.obj = result;
						handler.sendMessage(message);
					} catch (Exception e) {
						Log.i("ERROR", "===SearchResultFragment======error===========");
					}
				}
			}

			@Override
			public void fail(HashMap data) {
				// Any failure is reported as code 400, which the handler treats as a load error.
				handler.sendEmptyMessage(400);
			}
		}, HomeSearchFragment.this);
		GoodService.getInstance(getContext()).getHao_keyword_items(min_id, keyword, cid, sort, loadListener);
	}

	public interface OnSortLister {
		void onsortclick(int sort);
	}

	/**
	 * Backs the adapter. After a page-1 load it starts with either the slide entry from
	 * addSlides_data or a "" placeholder, followed by the goods rows.
	 */
	public ArrayList list = new ArrayList();
	/**
	 * 0 before any load, 1 for a first page; after each response it holds the server's min_id
	 * cursor.
	 */
	private int page = 0;
	private String type = "-1";
	private String keyword = "";
	private String cid = "1";

	/**
	 * Stores the query into the fields before the request, so refresh and load-more repeat it;
	 * second_cid is read from the Intent again on each call.
	 */
	public void initData(int page, String type, int sort, String keyword) {

		String second_cid = getActivity().getIntent().getStringExtra("second_cid");
		this.page = page;
		this.sort = sort;
		this.type = type;
		this.keyword = keyword;

		OnLoadLifefulListener loadListener = new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap data) {
				if (data.get("data") != null) {


					ArrayList result = new ArrayList();
					try {

						// If "goodsList" is absent, result becomes null, which the handler treats
						// like an empty first page; a failed cast keeps the empty list.
						result = (ArrayList) ((HashMap) data.get("data")).get("goodsList");
					} catch (Exception e) {
						Log.i("ERROR", "===SearchResultFragment======error===========");
					}

					Message message = new Message();
					message.what = 0;
					message.obj = result;
					// min_id goes through String.valueOf and Integer.valueOf into arg1 as the next
					// page cursor; for example, data {"min_id": 37} gives arg1 = 37.
					message.arg1 = Integer.valueOf(String.valueOf(((HashMap) data.get("data")).get("min_id")));
					handler.sendMessage(message);
				}
			}

			@Override
			public void fail(HashMap data) {
				handler.sendEmptyMessage(400);
			}
		}, HomeSearchFragment.this);
		// The sort code is sent as text, e.g. 5 becomes "5".
		GoodService.getInstance(getContext()).getGoodsList(page, cid, String.valueOf(sort), type, keyword, second_cid, loadListener);
	}

	private boolean isCenterTitle = false;

	/**
	 * Prepends one slide entry to list when HOME_SLIDES_DATA has an entry for the Intent's "key"
	 * extra. It is a two-item list of an empty list and the image strings, so slides with img a
	 * and b give [[], ["a", "b"]] at index 0.
	 */
	private void addSlides_data() throws Exception {
		if (AppApplication.HOME_SLIDES_DATA != null) {
			String key = getActivity().getIntent().getStringExtra("key");
			if (!TextUtils.isEmpty(key)) {
				Object image_strs = AppApplication.HOME_SLIDES_DATA.get(key);
				if (image_strs == null)
					return;
				ArrayList arr = new ArrayList();
				arr.add(new ArrayList());
				ArrayList<HashMap> tpList = (ArrayList) image_strs;
				ArrayList<String> result = new ArrayList();
				// throws when the first slide has no image
				tpList.get(0).get("img").toString();
				int j = tpList.size();

				for (int i = 0; i < j; i++) {
					try {
						// String.valueOf makes a later slide without img add the text "null"
						// rather than throw.
						result.add(String.valueOf(tpList.get(i).get("img")));
					} catch (Exception e) {
					}
				}
				arr.add(result);
				list.add(0, arr);
			}
		}
		// A "" placeholder keeps index 0 occupied when no slide entry was added.
		if (list.size() == 0) {
			list.add("");
		}
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 0:


						// The spinners stop first, whatever the rows turn out to be.
						try {
							swiperefreshlayout.setRefreshing(false);
							progressBar.setVisibility(View.GONE);
						} catch (Exception e1) {
						}

						try {
							ArrayList data = (ArrayList) msg.obj;
							// A page-1 response replaces the whole list: it is cleared and the
							// leading slide or placeholder entry is rebuilt before rows are added.
							if (page == 1) {
								list.clear();
								if (list.size() == 0) {

									try {
										addSlides_data();
									} catch (Exception e) {
									}
								}


								// An empty first page shows the no-message view and returns before
								// any rows are added.
								if (data == null || data.size() == 0) {
									search_result_listview.setVisibility(View.GONE);
									nomessage_layout.setVisibility(View.VISIBLE);
									return false;
								}
								search_result_listview.setVisibility(View.VISIBLE);
								nomessage_layout.setVisibility(View.GONE);
							}

							// An empty later page ends paging: load-more is switched off and the
							// no-more footer is shown.
							if (data.size() == 0 && page != 1) {
								loadMoreEnabled.setLoadMoreEnabled(false);
								loadMoreAdapter.setShowNoMoreEnabled(true);
								adapter_list.notifyItemChanged(list.size());
								return false;
							}

							list.addAll(data);
							adapter_list.notifyDataSetChanged();
							// A page with fewer than 5 rows is treated as the last; for example, 3
							// rows are appended and then load-more is switched off.
							if(data.size() < 5){
								loadMoreEnabled.setLoadMoreEnabled(false);
								loadMoreAdapter.setShowNoMoreEnabled(true);
								adapter_list.notifyItemChanged(list.size());
							}
							// An arg1 of 0 leaves page unchanged; otherwise the next load-more
							// asks for this cursor.
							if (msg.arg1 != 0 )
								page = msg.arg1;
						} catch (Exception e) {
						}
						break;
					case 400:
						try {
							swiperefreshlayout.setRefreshing(false);
							progressBar.setVisibility(View.GONE);
							// Only a failed first load (page 0 or 1) swaps in the failure view; a
							// failed later page just stops the spinners.
							if (page == 0 || page == 1) {
								coordinatorLayout.setVisibility(View.GONE);
								loadViewFailFragment.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
						}
						break;
				}
				return false;
			}
		});
	}

	private Handler handler;

	/**
	 * Tints the shared back and search drawables black again, and reapplies them only to views
	 * that are still bound.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		backDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 0, 0, 0), PorterDuff.Mode.SRC_IN));
		if (iv_title_back != null)
		iv_title_back.setBackground(backDrawable);

		searchDrawable.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 0, 0, 0), PorterDuff.Mode.SRC_IN));
		if (right_search_img != null)
		right_search_img.setBackground(searchDrawable);

	}

	/**
	 * Handles the sort tabs and the list/grid switch. The three arrow tabs keep their direction in
	 * the first arrow's tag, and setTabBgDef does not reset that tag, so returning to a tab
	 * continues its alternation.
	 */
	class OnSearchClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.search_result_zh_layout:
					// Every tab first resets all tab colours and arrows, then highlights itself.
					setTabBgDef();

					search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
					search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
						// The soft keyboard is hidden before the popup opens, so it does not cover
						// the popup.
						if (getActivity().getWindow().peekDecorView() != null) {
							InputMethodManager iMM = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
							iMM.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
					topMiddlePopup.show(paixu_layout_2);
					break;
				case R.id.search_result_yjbl_layout:
					setTabBgDef();
					if (onSortLister != null) {
						// When the tag is "0" it sends code 5 and sets "1"; otherwise it sends 8
						// and sets "0", so successive taps alternate between the two codes.
						if ("0".equals(yongjin_1.getTag())) {
							yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
							yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
							onSortLister.onsortclick(5);
							yongjin_1.setTag("1");
						} else {
							yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
							yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
							onSortLister.onsortclick(8);
							yongjin_1.setTag("0");
						}
					}
					search_result_yjbl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
					break;
				case R.id.search_result_qhj_layout:
					setTabBgDef();
					if (onSortLister != null) {
						// Same alternation with codes 1 and 2; here the tag is set after the sort
						// call.
						if ("0".equals(youhuiquan_1.getTag())) {
							youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
							youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
							onSortLister.onsortclick(1);
							youhuiquan_1.setTag("1");
						} else {
							youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
							youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
							onSortLister.onsortclick(2);
							youhuiquan_1.setTag("0");
						}
					}
					search_result_qhj_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
					break;
				case R.id.search_result_xl_layout:
					setTabBgDef();
					if (onSortLister != null) {
						// Same alternation with codes 7 and 4, but the tag is set before the sort
						// call.
						if ("0".equals(xiaoliang_1.getTag())) {
							xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
							xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
							xiaoliang_1.setTag("1");
							onSortLister.onsortclick(7);
						} else {
							xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
							xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
							xiaoliang_1.setTag("0");
							onSortLister.onsortclick(4);
						}
					}

					search_result_xl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_on));
					break;
				case R.id.search_result_chenged_layout:

					// Flips between list and grid and swaps the button icon; it does not reset the
					// tab highlight or reload.
					if (isGride) {
						adapter_list.setGride(false);
						isGride = false;
						search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_hengbtn);
					} else {
						isGride = true;
						adapter_list.setGride(true);
						search_result_chenged_img.setBackgroundResource(R.mipmap.searchresultctrl_shubtn);
					}

					break;

				default:
					break;
			}
		}

		/**
		 * Sets all four tab texts to the off colour and all arrows to grey; the list/grid button
		 * is left unchanged.
		 */
		public void setTabBgDef() {

			search_result_zh_text.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
			search_result_yjbl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
			search_result_qhj_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));
			search_result_xl_txt.setTextColor(getResources().getColor(R.color.searchResultTabColor_off));

			search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
			yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
			yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

			youhuiquan_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
			youhuiquan_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

			xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
			xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
		}
	}
}
