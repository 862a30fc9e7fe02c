/*
 * Builds the first-level category screen: an optional header list above a swipeable row of brand
 * pages with a tab strip. onCreateView binds the views, wires the failure fragment's reload
 * button, creates the Handler and then calls bindData. bindData reads brand groups from the cached
 * AppApplication config, or from the network when that is empty. It reports to the Handler with
 * message 0 on success or 400 on failure. The Handler then builds the pages in initViewPager or
 * shows the failure view, and brandList carries the data between these steps.
 */
package com.by.yuquan.app.classify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.adapter.AutoViewAdapter;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.service.SuperService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//一级分类
public class ClassifyFragment extends BaseFragment {
	@BindView(R.id.tv_left_text)
	TextView tvLeftText;
	@BindView(R.id.et_super_search)
	EditText etSuperSearch;
	@BindView(R.id.ll_super_search)
	LinearLayout llSuperSearch;
	Unbinder unbinder;
	@BindView(R.id.rv_view_head)
	RecyclerView rv_view_head;

	@BindView(R.id.material_tablayout)
	SmartTabLayoutRecyclerView material_tablayout;
	@BindView(R.id.viewPage)
	PageRecyclerView viewPage;


	/**
	 * Holds the result list of the last group titled 超级大牌. It stays the initial empty list until
	 * bindData finds such a group, and initViewPager reads it.
	 */
	private ArrayList<HashMap> brandList = new ArrayList<>();
	private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
	private ArrayList<String> list_Title = new ArrayList<>();

	@BindView(R.id.tool_bar)
	Toolbar toolBar;
	@BindView(R.id.collapsing_tool_bar)
	CollapsingToolbarLayout collapsingToolBar;
	@BindView(R.id.titleBar_content)
	RelativeLayout titleBarContent;
	@BindView(R.id.appbar)
	AppBarLayout appbar;

	/**
	 * Created without a Looper argument, so it runs on the Looper of the thread that called
	 * onCreateView. This means initViewPager runs there even when the data arrived in a network
	 * callback.
	 */
	public Handler handler;
	private LoadViewFailFragment loadViewFailFragment;
	private AutoViewAdapter headerAdapter;


	public ClassifyFragment() {

	}


	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classifyfragment_layout, null);
		unbinder = ButterKnife.bind(this, view);
		try {
			// Asks the activity's content root to dispatch window insets again. Any error, such as
			// a missing activity, is ignored.
			ViewCompat.requestApplyInsets(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0));
		} catch (Exception e) {
		}

		try {
			loadViewFailFragment = (LoadViewFailFragment) getChildFragmentManager().findFragmentById(R.id.loadviewfailfragment);
			if (loadViewFailFragment != null) {
				loadViewFailFragment.setTitleBarVisibility(View.GONE);
				loadViewFailFragment.setOnReloadLister(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Taps that ClickUtils.isFastClick() rejects are dropped. When the network
						// is available, the views hidden by message 400 are shown again before
						// bindData rebuilds the screen.
						if (!ClickUtils.isFastClick())
							return;
						if (NetworkUtils.isNetWorkAvailable(getContext())) {
							loadViewFailFragment.setVisibility(View.GONE);
							viewPage.setVisibility(View.VISIBLE);
							appbar.setVisibility(View.VISIBLE);
							bindData();
						} else {
							ToastUtils.showCenter(getContext(), "网络异常，请检查网络连接");
						}

					}
				});
			}
		} catch (Exception e) {
		}
		try {
			// initHandler must run before bindData, because bindData sends its results to handler.
			initHandler();
		} catch (Exception e) {
		}
		bindData();
		return view;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void bindData() {
		// With no header config the header list gets no adapter, and the collapsing toolbar gets a
		// white background instead.
		if (AppApplication.SUPER_CONFIG_TOP != null && AppApplication.SUPER_CONFIG_TOP.size() > 0) {
			headerAdapter = new AutoViewAdapter(getContext(), AppApplication.SUPER_CONFIG_TOP);
			rv_view_head.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
			rv_view_head.setAdapter(headerAdapter);
		} else {
			collapsingToolBar.setBackgroundColor(getResources().getColor(R.color.white));
		}
		if (AppApplication.SUPERDOORCONFIGDATA != null && AppApplication.SUPERDOORCONFIGDATA.size() > 0) {
			try {
				int maxNum = AppApplication.SUPERDOORCONFIGDATA.size();
				for (int i = 0; i < maxNum; i++) {
					// Every entry is checked and the last one titled 超级大牌 wins. If none matches,
					// brandList keeps its old value and message 0 still builds pages from it; an
					// empty list ends with the pager hidden.
					if ("超级大牌".equals(((HashMap) AppApplication.SUPERDOORCONFIGDATA.get(i)).get("title"))) {
						brandList = (ArrayList<HashMap>) ((HashMap) AppApplication.SUPERDOORCONFIGDATA.get(i)).get("result");
					}
				}
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// A failed request sends 400. A successful response without a non-empty data list
			// sends nothing, which leaves the screen unchanged.
			SuperService.getInstance(getActivity()).getBrandListAll(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
				@Override
				public void success(HashMap obj) {
					try {
						ArrayList<HashMap> listData = (ArrayList<HashMap>) obj.get("data");
						if (listData != null && listData.size() > 0) {
							try {
								int maxNum = listData.size();
								for (int i = 0; i < maxNum; i++) {
									if ("超级大牌".equals(listData.get(i).get("title"))) {
										brandList = (ArrayList<HashMap>) listData.get(i).get("result");
									}
								}
								Message message = new Message();
								message.what = 0;
								handler.sendMessage(message);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} catch (Exception e) {
					}
				}

				@Override
				public void fail(HashMap obj) {
					handler.sendEmptyMessage(400);
				}
			}, this));
		}
		// Both the search row and its text field open HomeMainSearchActivity on click.
		llSuperSearch.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), HomeMainSearchActivity.class);
			getContext().startActivity(intent);
		});
		etSuperSearch.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), HomeMainSearchActivity.class);
			getContext().startActivity(intent);
		});

	}


	private void initHandler() throws Exception {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				switch (message.what) {
					case 0:
						initViewPager();
						break;
					case 400:
						//网络请求失败
						try {
							loadViewFailFragment.setVisibility(View.VISIBLE);
							loadViewFailFragment.setTitleBarVisibility(View.GONE);
							viewPage.setVisibility(View.GONE);
							appbar.setVisibility(View.GONE);
						} catch (Exception e) {
						}


						break;
				}
				// Returning false lets the Handler's own handleMessage run next, and a plain
				// Handler does nothing there.
				return false;
			}
		});


	}

	private void initViewPager() {
		// New lists are built on every call, so a reload replaces the earlier pages instead of
		// appending to them.
		fragmentList = new ArrayList<>();
		list_Title = new ArrayList<>();
		for (int i = 0; i < brandList.size(); i++) {
			list_Title.add(brandList.get(i).get("name") + "");
			// The first brand gets a FirstFragment with no arguments, and each later brand gets an
			// OtherFragment holding that brand's data list. Titles are built by concatenating the
			// name with an empty string, so a missing name shows as null.
			if (i == 0) {
				fragmentList.add(new FirstFragment());
			} else {
				fragmentList.add(new OtherFragment((List) brandList.get(i).get("data")));
			}
		}
		// Both lists grow in step, so they are empty together. With no brands the pager is hidden,
		// but the adapter below is still set up.
		if (list_Title.size() == 0 || fragmentList.size() == 0) {
			viewPage.setVisibility(View.GONE);
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public void stopIgnoringView(@NonNull View view) {
				super.stopIgnoringView(view);
			}

			@Override
			public void ignoreView(@NonNull View view) {
				super.ignoreView(view);
			}
		};
		linearLayoutManager.setItemPrefetchEnabled(true);
		int color_normal = ColorUtil.formtColor("#666666");
		int color_pressed = ColorUtil.formtColor("#FFFF0036");
		material_tablayout.setDefaultTabTextColor(createColorStateList(color_normal, color_pressed, color_pressed, color_normal));
		material_tablayout.setSelectedIndicatorColors(color_pressed);
		viewPage.setLayoutManager(linearLayoutManager);
		if (viewPage != null) {
			// PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set.
			// Clearing it first lets this method run again after a reload.
			viewPage.setOnFlingListener(null);
			PageRecyclerViewAdapter adapter = new PageRecyclerViewAdapter(getChildFragmentManager(), getActivity(), fragmentList,
					list_Title);
			viewPage.setAdapter(adapter);
			PagerSnapHelper snapHelper = new PagerSnapHelper();
			// The snap helper makes the horizontal list stop on one page per swipe, and the tab
			// strip follows the same RecyclerView. The registered observer keeps the tabs in step
			// with adapter changes.
			snapHelper.attachToRecyclerView(viewPage);
			material_tablayout.attachToRecyclerView(viewPage);
			adapter.registerAdapterDataObserver(material_tablayout.getAdapterDataObserver());
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// ButterKnife's unbind sets the bound view fields to null, so they must not be used after
		// this point.
		unbinder.unbind();
	}


	/**
	 * ColorStateList uses the first state set that matches. Any selected state therefore takes the
	 * first entry's selected color, and every other state falls through to the empty set and takes
	 * normal. With the call above, selected tabs show #FFFF0036 and the others #666666.
	 */
	private ColorStateList createColorStateList(int normal, int selected, int pressed, int disable) {
		final int[] colors = new int[]{selected, pressed, normal, pressed, disable, normal};
		final int[][] states = new int[][]{
				new int[]{android.R.attr.state_selected, android.R.attr.state_selected},
				new int[]{android.R.attr.state_selected, android.R.attr.state_selected},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_selected},
				new int[]{}
		};
		return new ColorStateList(states, colors);
	}

}
