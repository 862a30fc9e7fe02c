/*
 * Builds the parameter maps for app configuration requests and passes each one to an inherited
 * request method (call, callBackAll or callAsToken). Each request uses an endpoint taken from the
 * shared Url instance, and the listener receives the HashMap result. One lazily created instance
 * serves every caller, and getInstance swaps in the caller's context each time, so context-based
 * values such as the version name come from the latest caller.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ConfigService extends UquanServiceImp {

	/**
	 * Single shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static ConfigService configService;

	private ConfigService(Context context) {
		super(context);
	}

	/**
	 * The first call builds the instance with the given context; later calls keep that instance
	 * and only replace its context, so any later method that reads context uses whatever was
	 * passed most recently.
	 */
	public static ConfigService getInstance(Context context) {
		if (configService == null) {
			configService = new ConfigService(context);
		} else {
			configService.setContext(context);
		}
		return configService;
	}

	// 获取APP配置
	public void getAppConfig(String appType, OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", appType);
		// device is always sent as "1", next to the caller's appType and the version name read
		// through the current context.
		params.put("device", "1");
		params.put("version", AppUtils.getVerName(context));
		callBackAll(Url.getInstance().APP_DESIGN, params, loadListener);
	}

	// 自定义页面配置
	public void autoPageConfig(String id, OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("id", id);
		call(Url.getInstance().AUTO_PAGE_CONFIG, params, loadListener);
	}

	// 按名称获取配置
	public void getConfig(String name, OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("name", name);
		callBackAll(Url.getInstance().GET_CONFIG, params, loadListener);
	}

	// 获取首页轮播图
	public void getHomeSlides(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		// An empty map is sent, so the endpoint alone decides which data comes back.
		callBackAll(Url.getInstance().HOME_SLIDES, params, loadListener);
	}

	// 获取素材区分类
	public void getMaterialConfig(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().MATERIAL_CATE, params, loadListener);
	}

	// 获取首页播报信息
	public void getBoBoInfo(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().HOME_BOBAO_LIST, params, loadListener);
	}
	// 获取搜索指南信息
	public void get_search_guide_info(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().HOME_SEARCH_GUIDE, params, loadListener);
	}

	// 查询搜索是否有优惠券
	public void search_isyouhuiquan(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().SEARCH_ISYOUHUIQUAN, params, loadListener);
	}
	//获取广告信息
	public void getAdInfo(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().GET_APP_AD_INFO, params, loadListener);
	}
	//获取订单类型配置
	public void getOrderTypeConfig(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		// Goes through callAsToken rather than call; the overload below sends to the same endpoint
		// and adds a channel field.
		callAsToken(Url.getInstance().ORDER_TYPES, params, loadListener);
	}
	//按渠道获取订单类型配置
	public void getOrderTypeConfig(String fromType,OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("channel",fromType);
		callAsToken(Url.getInstance().ORDER_TYPES, params, loadListener);
	}
	/**
	 * Sends deviceType "1" with the version string the caller supplies, instead of reading it from
	 * the context as getAppConfig does.
	 */
	public void updateApp(String version,OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("deviceType", "1");
		params.put("version", version);
		callBackAll(Url.getInstance().UPDATEAPP, params, loadListener);
	}
	public void user_applingquan(OnLoadListener<HashMap> loadListener) {
		HashMap<String, String> params = new HashMap<>();
		call(Url.getInstance().USER_APPLINGQUAN, params, loadListener);
	}
}
