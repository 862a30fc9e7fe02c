/*
 * Turns a link description, a Gson LinkedTreeMap with keys such as "url", "type", "data", "label"
 * and "ispopup", into a fragment handed to a callback, or into a launched Activity, web page,
 * external app or dialog. Routing tests exact "url" values first, then url prefixes and
 * substrings, then the numeric "type", and the first match wins. A stored "TOKEN" preference gates
 * most destinations behind the login screen, and an optional "data" map can swap the default page
 * for a web view chosen by its "status". Several routes finish later: GoodService callbacks send
 * results to the shared Handler, which opens detail pages or web views. The singleton keeps the
 * last Context given to startActivity or getFragmentFromLink_formDialog in a field that most
 * private helpers and the Handler read, so one of those entry points must run first.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.kaipule.KaipuleUtils;
import com.by.yuquan.app.base.utils.MeiqiaUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.utils.WxiaochengxuUrtils;
import com.by.yuquan.app.base.utils.module.ReadBookUtils;
import com.by.yuquan.app.base.utils.module.ZhiboUtils;
import com.by.yuquan.app.classify.ClassifyFragment;
import com.by.yuquan.app.classify.ClassifyFragmentActivity;
import com.by.yuquan.app.component.AutoCreateActivity;
import com.by.yuquan.app.component.AutoCreateFragment;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.home.GoodGoodsActivity;
import com.by.yuquan.app.home.GoodGoodsFragment;
import com.by.yuquan.app.home.HomeActivity;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.home.LimitedTimeActivity;
import com.by.yuquan.app.home.LimitedTimeFragment;
import com.by.yuquan.app.home.search.HomeSearchActivity;
import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.home.search.HomeTabLayoutSearchActivity;
import com.by.yuquan.app.home.search.HomeTabLayoutSearchFragment;
import com.by.yuquan.app.home.search.HomeTianmaoSearchActivity;
import com.by.yuquan.app.home.search.HomeTianmaoSearchFragment;
import com.by.yuquan.app.home.shakecoupon.MyShakeCouponModuleActivity;
import com.by.yuquan.app.home.shakecoupon.MyShakeCouponModuleFragment;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.login.MyLoginSelectFragment;
import com.by.yuquan.app.material.MaterialFragment1;
import com.by.yuquan.app.material.MaterialFragment1Activity;
import com.by.yuquan.app.myselft.AboutActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceActivity;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.MyselftFragment1;
import com.by.yuquan.app.myselft.MyselftFragment1Activity;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.MyIntegralActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.MyIntegralFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.fans.FansStyleUtils;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.app.myselft.invitation.InvitationFragment;
import com.by.yuquan.app.myselft.mycollection.MyCollectionMainActivity;
import com.by.yuquan.app.myselft.mycollection.MyCollectionMainFragment;
import com.by.yuquan.app.myselft.mycollection.MyFootprintActivity;
import com.by.yuquan.app.myselft.mycollection.MyFootprintFragment;
import com.by.yuquan.app.myselft.mymessage.MyMsgActivity;
import com.by.yuquan.app.myselft.mymessage.MyMsgFragment;
import com.by.yuquan.app.myselft.myorder.FindOrderActivity;
import com.by.yuquan.app.myselft.myorder.FindOrderFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderHomeActivity;
import com.by.yuquan.app.myselft.myorder.MyOrderHomeFragment;
import com.by.yuquan.app.myselft.profit.v3.MyProfitV3Fragment;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.myselft.signin.SigninActivity;
import com.by.yuquan.app.myselft.signin.SigninFragment;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.superSearch.SuperSearchFragment;
import com.by.yuquan.app.superSearch.SuperSearchFragmentActivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.app.webview.AutoTitleWebViewFragment1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewFragment1;
import com.by.yuquan.app.webview.CheyoubangWebViewActivity;
import com.by.yuquan.app.webview.LaxinActivity_zhisheng;
import com.by.yuquan.app.webview.LaxinFragment_zhisheng;
import com.by.yuquan.app.webview.ShenQDaiLiActivity;
import com.by.yuquan.app.webview.ShenQDaiLiFragment;
import com.by.yuquan.app.webview.UshangchengWebViewActivity;
import com.by.yuquan.app.webview.UshangchengWebViewFragment;
import com.by.yuquan.app.webview.UxiaodianWebViewActivity1;
import com.by.yuquan.app.webview.UxiaodianWebViewFragment1;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton whose instance holds mutable state (context, mLastClickTime, handler)
 * shared by every caller. Two screens routing links therefore share one debounce clock and one
 * current Context.
 */
public class ActivityManager {

	/**
	 * Route constants are compared with equals against String.valueOf(linked.get("url")), so a
	 * link's url must match character for character; a trailing slash or an extra query parameter
	 * makes the exact test miss and lets the later substring or type tests decide.
	 */
	public static final String HOME = "/home";
	public static final String NEWHOME = "/newhome";
	public static final String TOLOGIN = "/tologin";
	/**
	 * Created lazily by getInstance and reused for the life of the process.
	 */
	private static ActivityManager manager;
	private final String TAG="ActivityManager";
	private final String NEWINDEX = "/newIndex";
	private final String SUPER = "/super";
	private final String MATERIALS_1 = "/materials1";
	private final String MATERIALS = "/materials";
	private final String MYSELFT = "/my";
	private final String MY1 = "/my1";
	private final String MY2 = "/my2";
	private final String MY3 = "/my3";
	private final String SORT = "/sort";
	/**
	 * SUPERPAGE holds the same text as SUPER, and MYPOINTS the same as MALL_MYPOINTS, so either
	 * name gives the same comparison result.
	 */
	private final String SUPERPAGE = "/super";
	private final String MATERIALS2 = "/materials2";
	private final String PERSONSPEAK = "/personSpeak";
	private final String MALL_HOME = "/mall/home";
	private final String MALL_UNDERSHOP = "/mall/underShop";
	private final String MALL_UNDERSHOP2_0 = "/mall/underShop2_0";
	/**
	 * The OTHERCLASSIFY constants contain a whole query string, so a link matches only when its
	 * url equals path and query exactly; reordered or additional parameters fall through to later
	 * tests.
	 */
	private final String OTHERCLASSIFY_JD = "/otherclassify?title=\u4eac\u4e1c&type=21";
	private final String OTHERCLASSIFY_PDD = "/otherclassify?title=\u62fc\u591a\u591a&type=31";
	private final String OTHERCLASSIFY_WPH = "/otherclassify?title=\u552f\u54c1\u4f1a&type=41";
	private final String OTHERCLASSIFY_KAOLA = "/otherclassify?title=\u8003\u62c9&type=301";
	private final String OTHERCLASSIFY_SUNING = "/otherclassify?title=\u82cf\u5b81&type=401";
	private final String CLASSIFY_SD = "/dayingList";
	private final String CLASSIFY_YSQG = "/fastrob";
	public final String NOTICE = "/notice";
	private final String SIGNIN = "/signIn";
	private final String BLOCK = "/block";
	private final String PULLNEW = "/pullNew";
	private final String SELECT = "/select";
	private final String MEIQIA = "/meiqia";
	private final String ZHIBO = "/zhibo";
	private final String LIVEHOST = "/livehost";
	private final String YUEMENG = "/yuemeng";
	/**
	 * TBK and HHTJ have no leading slash, unlike the other route strings, so they can only equal a
	 * url value written without one.
	 */
	private final String TBK = "tbk";
	private final String HHTJ = "hhtj";
	private final String MALL_BUSINESS = "/mall/business";
	private final String MALL_CART = "/mall/cart";
	private final String MALL_MY = "/mall/my";
	private final String MALL_NEWS = "/mall/news";
	private final String MALL_BALANCE = "/mall/balance";
	private final String MALL_MYPOINTS = "/mall/myPoints";
	private final String MALL_COMMISSION = "/mall/commission";
	/**
	 * The FIXING_ORDER constants differ only in the id query value; each is a separate exact url.
	 */
	private final String FIXING_ORDER_0 = "/mall/fixing_order?id=0";
	private final String FIXING_ORDER_1 = "/mall/fixing_order?id=1";
	private final String FIXING_ORDER_2 = "/mall/fixing_order?id=2";
	private final String FIXING_ORDER_3 = "/mall/fixing_order?id=3";
	private final String FIXING_ORDER_4 = "/mall/fixing_order?id=4";
	private final String FIXING_ORDER_5 = "/mall/fixing_order?id=5";
	private final String MALL_ADDRESS = "/mall/address";
	private final String UNDERORDERLIST = "/mall/underOrderList";
	private final String UNDERGOODSLIST = "/mall/underGoodsList";
	private final String GRADE = "/mall/grade";
	private final String MYCLUB = "/mall/myClub";
	private final String MYCOUPON = "/mall/myCoupon";
	private final String APPLYSHOP = "/mall/applyShop";
	private final String FOOTPRINT = "/footprint";
	private final String COLLECT = "/collect";
	private final String INVITE = "/invite";
	private final String PROFIT = "/profit";
	private final String LINKMAN = "/linkman";
	private final String INFO = "/info";
	private final String TEAM = "/team";
	private final String ORDER = "/order";
	private final String UPGRADEAGENCY = "/upgradeAgency";
	private final String PARTNERSHIP = "/partnership";
	private final String JIFENBAO = "/jifenbao";
	private final String WITHDRAW = "/withdraw";
	private final String VIDEOHOME = "/videoHome";
	private final String VIDEOLIST = "/videoList";
	private final String WEIGHTING = "/weighting";
	private final String FREEUPGRADE = "/freeUpgrade";
	private final String SINGLE = "/single";
	private final String BEGINNERGUIDER = "/beginnerGuider";
	private final String ORDERQUERY = "/orderQuery";
	private final String HELPCENTER = "/helpCenter";
	private final String UPGRADEOPERATOR = "/upgradeOperator";
	private final String ABOUTUS = "/aboutUs";
	private final String TICKETEXIST = "/ticketexist";
	private final String CONTACTS = "/contacts";
	private final String CLOCKIN = "/clockIn";
	private final String RIGHTSCONTER = "/rightsConter";
	private final String NEWACTIVITIES = "/newactivities";
	private final String NEWFREE = "/newFree";
	private final String BUSINESSPAGES = "/BusinessPages";
	private final String MYPOINTS = "/mall/myPoints";
	private final String QIINCOME = "/qiincome";
	public final String JUDGEMOBILE = "/judgemobile";
	public final String TAOBAOAUTH = "/taobaoauth";
	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private ActivityManager(){

	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static ActivityManager getInstance() {
		if (manager == null)
			manager = new ActivityManager();
		return manager;
	}

	/**
	 * Builds the web-view fragment that a link's optional "data" map asks for, or returns null so
	 * the caller shows its own default page. Status is compared as both "1" and "1.0" because Gson
	 * reads a JSON number inside an untyped map as Double, which prints as "1.0", while a JSON
	 * string "1" stays "1". Status 1 prefixes the relative link url with BASE_HTML_URL; statuses 2
	 * and 3 use the url as given. Results are put on the host Activity's Intent; no arguments
	 * Bundle is set on the fragment.
	 */
	private BaseFragment checkHasDataRetrunFragment(LinkedTreeMap linked){
		LinkedTreeMap  dataMap=null;
		try {
			// The cast sits inside try so a "data" value of another type, such as a plain string,
			// leaves dataMap null and the method returns null instead of throwing.
			dataMap = (LinkedTreeMap) linked.get("data");
		}catch (Exception e){

		}

		if (dataMap != null) {
			// String.valueOf turns a missing key into the text "null", which is neither empty nor
			// a known status, so such links reach the final return null.
			String status = String.valueOf(dataMap.get("status"));
			// This fragment variant forwards only injection_js and Isopenapp;
			// checkIsHasDataRetrnIntent also forwards gohome and, for status 3, ishidetitle.
			String injection_js = String.valueOf(dataMap.get("injection_js"));
			String Isopenapp = String.valueOf(dataMap.get("Isopenapp"));
			String gohome = String.valueOf(dataMap.get("gohome"));
			String ishidetitle = String.valueOf(dataMap.get("ishidetitle"));
			String remark = String.valueOf(dataMap.get("remark"));
			// Status 0 means "use the default page": returning null makes each calling branch fall
			// back to its fixed Url constant.
			if (!TextUtils.isEmpty(status) && ("0".equals(status) || "0.0".equals(status))) {
				return null;
			} else if (!TextUtils.isEmpty(status) && ("1".equals(status) || "1.0".equals(status))) {
				((Activity)context).getIntent().putExtra("url",Url.getInstance().BASE_HTML_URL + linked.get("url"));
				((Activity)context).getIntent().putExtra("injection_js",injection_js);
				((Activity)context).getIntent().putExtra("isopenapp",Isopenapp);
				// Example: status 1.0 with url "/help?id=3" puts BASE_HTML_URL + "/help?id=3"
				// under "url" on the Activity's Intent and returns a new AutoWebViewFragment1. The
				// cast requires the context field to hold an Activity.
				return new AutoWebViewFragment1();
			} else if (!TextUtils.isEmpty(status) && ("2".equals(status) || "2.0".equals(status))) {
				((Activity)context).getIntent().putExtra("url",String.valueOf(linked.get("url")));
				((Activity)context).getIntent().putExtra("injection_js",injection_js);
				((Activity)context).getIntent().putExtra("isopenapp",Isopenapp);
				// Status 2 treats the link url as a complete address and forwards it unchanged.
				return new AutoWebViewFragment1();
			} else if (!TextUtils.isEmpty(status) && ("3".equals(status) || "3.0".equals(status))) {
				((Activity)context).getIntent().putExtra("url",String.valueOf(linked.get("url")));
				((Activity)context).getIntent().putExtra("injection_js",injection_js);
				((Activity)context).getIntent().putExtra("isopenapp",Isopenapp);
				// Status 3 yields the same fragment and extras as status 2 here; only the Activity
				// variant distinguishes it.
				return new AutoWebViewFragment1();
			}
		}
		// Reached when "data" is absent, is not a map, or carries a status other than 0 to 3.
		return null;
	}
	/**
	 * Last Context given to getFragmentFromLink_formDialog or startActivity. The data-override
	 * helpers, tbAuth, the GoodService callbacks, openAppBy18 and the Handler all read it, so a
	 * later call from another screen changes the target they use.
	 */
	private Context context;
	/**
	 * Receives the routed fragment synchronously, during the routing call. It gets null for an
	 * unrecognised link; for login-gated routes without a token, and for a few matched routes, it
	 * is not called at all, so callers must not rely on always receiving a callback.
	 */
	public interface  OnGetFragmentCallbcak{
		void callbackFragment(BaseFragment baseFragment);
	}

	/**
	 * Chooses the fragment for an embedded page. Checks run top to bottom: exact url routes, then
	 * url prefixes and substrings, then the numeric "type", with the final else delivering null.
	 * Most routes read the "TOKEN" preference and, when it is empty, start the login screen and
	 * skip the callback. Parameters for the chosen fragment are written onto the host Activity's
	 * Intent, so context must be an Activity.
	 */
	public void getFragmentFromLink_formDialog(Context context, LinkedTreeMap linked,OnGetFragmentCallbcak getFragmentCallbcak){
		// Stored before any branch because checkHasDataRetrunFragment reads this field instead of
		// taking the Context as a parameter.
		this.context=context;
		// The first six exact routes deliver their fragments with no login check.
		if("/home".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new HomeFrament());
		}else if("/newIndex".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new ClassifyFragment());
		}else if("/super".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new SuperSearchFragment());
		}else if("/materials1".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new MaterialFragment1());
		}else if("/my".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new MyselftFragment1());
		}else if("/aboutUs".equals(String.valueOf(linked.get("url")))) {
			getFragmentCallbcak.callbackFragment(new AboutFragment());
		}else if(PROFIT.equals(String.valueOf(linked.get("url")))) {
			// Login gate: an empty "TOKEN" preference opens the login screen through
			// startLoginActivity and the callback is never called for this link.
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new MyProfitV3Fragment());
			}

		}else if(COLLECT.equals(String.valueOf(linked.get("url")))) {
			// COLLECT differs from the other gated routes: without a token it delivers
			// MyLoginSelectFragment through the callback rather than starting an Activity.
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				getFragmentCallbcak.callbackFragment(new MyLoginSelectFragment());
			}else{
				getFragmentCallbcak.callbackFragment(new MyCollectionMainFragment());
			}

		}else if(HELPCENTER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				// Pattern repeated by many routes below: a fragment from the link's "data"
				// override wins; otherwise the route's fixed Url constant is put on the Intent and
				// AutoWebViewFragment1 is delivered.
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity)context).getIntent().putExtra("url",Url.getInstance().HELPCENTER);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(MALL_MYPOINTS.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				// Here the fallback prefixes the route text itself, so the page becomes
				// BASE_HTML_URL + "/mall/myPoints".
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity)context).getIntent().putExtra("url",Url.getInstance().BASE_HTML_URL + linked.get("url"));
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}

		}else if(FOOTPRINT.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new MyFootprintFragment());
			}

		}else if(JIFENBAO.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else if(!TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
				getFragmentCallbcak.callbackFragment(new MyIntegralFragment());
			}else{
				// In this branch the toast appears before either binding path, whereas the
				// WITHDRAW branch shows it only before opening MyLoginMobileActivity.
				ToastUtils.showCenter(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
				// Binding path choice: when JVerificationInterface.checkVerifyEnable reports true
				// and the app config's PHONE_LOGIN_MODE is "1" or "2", binding goes through
				// bindPhone_jpush with the current token; otherwise, including when USER_CONFIG is
				// null, MyLoginMobileActivity opens with isAllowJump=false and isBind=true. The
				// same choice recurs in later branches and in tbAuth.
				if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
						|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
					// 绑定手机号
					JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
				} else {
					Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
					iLogin.putExtra("isAllowJump", false);
					iLogin.putExtra("isBind", true);
					context.startActivity(iLogin);
				}

			}
		}else if(WITHDRAW.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else if(!TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
				getFragmentCallbcak.callbackFragment(new ExtractCash_tx_Fragment());
			}else{
				if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
						|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
					// 绑定手机号
					JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
				} else {
					ToastUtils.showCenter(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
					Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
					iLogin.putExtra("isAllowJump", false);
					iLogin.putExtra("isBind", true);
					context.startActivity(iLogin);
				}
			}
		}else if(TEAM.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				// The delivered fragment comes from FansStyleUtils.getFansFragment rather than a
				// fixed class.
				getFragmentCallbcak.callbackFragment(FansStyleUtils.getFansFragment());
			}
		}else if(WEIGHTING.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity)context).getIntent().putExtra("url",Url.getInstance().WEIGHTING);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(NOTICE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new MyMsgFragment());
			}
		}else if(ORDER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new MyOrderHomeFragment());
			}
		}else if(SIGNIN.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new SigninFragment());
			}
		}else if(String.valueOf(linked.get("url")).startsWith("/classify?")) {
			Uri uri = Uri.parse(String.valueOf(linked.get("url")));
			String type="-1";
			String title="";
			String query="";
			try {
				// getQueryParameter returns null for an absent parameter, so title and query can
				// become null and are then passed on as null extras.
				title=uri.getQueryParameter("title");
			}catch (Exception e){}
			try {
				query = uri.getQueryParameter("type");
				if(!TextUtils.isEmpty(query)) {
					// Only split[1] is used: "a_2_x" gives "2", and "_2" splits into "" and "2",
					// also giving "2".
					String[] split = query.split("_");
					if(split.length>1) {
						type = split[1];
					}
				}
			}catch (Exception e){}
			// The parameters go onto the Activity's own Intent and stay there after the fragment
			// is built, so extras from an earlier route on the same Activity remain unless
			// overwritten.
			Intent intent = ((Activity) context).getIntent();
			switch (type){
				case "9"://天猫
					intent.putExtra("type",type);
					intent.putExtra("key",query);
					intent.putExtra("name",title);
					getFragmentCallbcak.callbackFragment(new HomeTianmaoSearchFragment());
					break;
				// Both codes share one page; only key and name are set, with no "type" extra.
				case "2"://京东
				case "3"://拼多多
					intent.putExtra("key", query);
					intent.putExtra("name", title);
					getFragmentCallbcak.callbackFragment(new HomeTabLayoutSearchFragment());
					break;
				// Code "10" uses the data override or, without one, the VODELBUGURL web page.
				case "10":
					BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
					if(baseFragment != null){
						getFragmentCallbcak.callbackFragment(baseFragment);
					}else {
						intent.putExtra("url", Url.getInstance().VODELBUGURL);
						getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
					}
					break;
				default:
					intent.putExtra("type",type);
					intent.putExtra("key",query);
					intent.putExtra("name",title);
					getFragmentCallbcak.callbackFragment(new HomeSearchFragment());
					break;
			}
		}else if((OTHERCLASSIFY_JD+"").equals(String.valueOf(linked.get("url")))) {
			Intent intent = ((Activity) context).getIntent();
			intent.putExtra("type",2);
			intent.putExtra("name","京东");
			getFragmentCallbcak.callbackFragment(new HomeTabLayoutSearchFragment());
		}else if((OTHERCLASSIFY_PDD+"").equals(String.valueOf(linked.get("url")))) {
			Intent intent = ((Activity) context).getIntent();
			intent.putExtra("type",3);
			intent.putExtra("name","拼多多");
			getFragmentCallbcak.callbackFragment(new HomeTabLayoutSearchFragment());
		}else if((OTHERCLASSIFY_WPH+"").equals(String.valueOf(linked.get("url")))) {
			Intent intent = ((Activity) context).getIntent();
			intent.putExtra("type",4);
			intent.putExtra("name","唯品会");
			getFragmentCallbcak.callbackFragment(new HomeTabLayoutSearchFragment());
		}else if((OTHERCLASSIFY_KAOLA+"").equals(String.valueOf(linked.get("url")))) {
			Intent intent = ((Activity) context).getIntent();
			// The code is sent as the String "301" under both "cid" and "type".
			intent.putExtra("cid",301+"");
			intent.putExtra("type",301+"");
			intent.putExtra("name","考拉");
			getFragmentCallbcak.callbackFragment(new HomeSearchFragment());
		}else if((OTHERCLASSIFY_SUNING+"").equals(String.valueOf(linked.get("url")))) {
			Intent intent = ((Activity) context).getIntent();
			intent.putExtra("cid",401+"");
			intent.putExtra("type",401+"");
			intent.putExtra("name","苏宁");
			getFragmentCallbcak.callbackFragment(new HomeTabLayoutSearchFragment());
		}else if(INVITE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new InvitationFragment());
			}
		}else if(PARTNERSHIP.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity)context).getIntent().putExtra("url",Url.getInstance().PARTNERSHIP);
					getFragmentCallbcak.callbackFragment(new ShenQDaiLiFragment());
				}
			}
		}else if(UPGRADEAGENCY.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().UPGRADEAGENCY);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(MALL_ADDRESS.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_ADDRESS);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(BEGINNERGUIDER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().BEGINNERGUIDER);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(!TextUtils.isEmpty(String.valueOf(linked.get("url"))) && String.valueOf(linked.get("url")).toLowerCase().contains("/help?")) {
			BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
			if (baseFragment != null) {
				getFragmentCallbcak.callbackFragment(baseFragment);
			} else {
				((Activity) context).getIntent().putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
				getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
			}
		}else if(PULLNEW.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().PULLNEW);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(UPGRADEOPERATOR.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().UPGRADEOPERATOR);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(String.valueOf(linked.get("url")).contains("/list")) {
			Intent intent = ((Activity) context).getIntent();
			Map<String, String> map = urlSplit(String.valueOf(linked.get("url")));
			intent.putExtra("type",map.get("type"));
			intent.putExtra("name",map.get("title"));
			intent.putExtra("CenterTitle",true);
			intent.putExtra("cid",map.get("cid"));
			getFragmentCallbcak.callbackFragment(new HomeSearchFragment());
		}else if(SELECT.equals(String.valueOf(linked.get("url")))) {
			// SELECT delivers GoodGoodsFragment with no login check.
			getFragmentCallbcak.callbackFragment(new GoodGoodsFragment());
		}else if(LINKMAN.equals(String.valueOf(linked.get("url"))) || CONTACTS.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new CustomerServiceFragment());
			}
		}else if(ORDERQUERY.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new FindOrderFragment());
			}
		}else if(TICKETEXIST.equals(String.valueOf(linked.get("url")))) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().TICKETEXIST);
					// TICKETEXIST falls back to AutoTitleWebViewFragment1 rather than
					// AutoWebViewFragment1.
					getFragmentCallbcak.callbackFragment(new AutoTitleWebViewFragment1());
				}
			}
		}else if(CLASSIFY_SD.equals(String.valueOf(linked.get("url")))){
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().CLASSIFY_SD);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(CLOCKIN.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().CLOCKIN_URL);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(NEWACTIVITIES.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				((Activity) context).getIntent().putExtra("url", Url.getInstance().NEWACTIVITIES);
				// NEWACTIVITIES and NEWFREE skip the data override and always show
				// LaxinFragment_zhisheng with their fixed url.
				getFragmentCallbcak.callbackFragment(new LaxinFragment_zhisheng());
			}
		}else if(NEWFREE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				((Activity) context).getIntent().putExtra("url", Url.getInstance().NEWFREE);
				getFragmentCallbcak.callbackFragment(new LaxinFragment_zhisheng());
			}
		}else if(BUSINESSPAGES.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().BUSINESSPAGES);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(SINGLE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().SINGLE);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(VIDEOHOME.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().VIDEOHOME);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(VIDEOLIST.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().VIDEOLIST);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(INFO.equals(String.valueOf(linked.get("url")))) {
			// /info has no embedded page, nothing is delivered
		}else if(RIGHTSCONTER.equals(String.valueOf(linked.get("url")))){
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				// The fragment comes from EquityUtils.getEquityFrament, which is given the
				// Activity.
				getFragmentCallbcak.callbackFragment(EquityUtils.getEquityFrament((Activity) context));
			}
		}else if(MALL_HOME.equals(String.valueOf(linked.get("url")))) {
			// Sets the process-wide ISMALLSHOP flag to 1 before delivering; nothing in this class
			// resets it.
			AppApplication.ISMALLSHOP=1;
			((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_HOME);
			getFragmentCallbcak.callbackFragment(new UshangchengWebViewFragment());
		}else if(MALL_UNDERSHOP.equals(String.valueOf(linked.get("url")))) {
			// ISMALLUNDERSHOP is set to 1 for both shop routes.
			AppApplication.ISMALLUNDERSHOP=1;
			((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_UNDERSHOP);
			getFragmentCallbcak.callbackFragment(new UxiaodianWebViewFragment1());
		}else if(MALL_UNDERSHOP2_0.equals(String.valueOf(linked.get("url")))) {
			AppApplication.ISMALLUNDERSHOP=1;
			((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_UNDERSHOP2_0);
			getFragmentCallbcak.callbackFragment(new UxiaodianWebViewFragment1());
		}else if(BLOCK.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().BLOCK);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(CLASSIFY_YSQG.equals(String.valueOf(linked.get("url")))) {
			((Activity) context).getIntent().putExtra("url", Url.getInstance().GOODS_NEW);
			// LimitedTimeFragment receives the GOODS_NEW url and has no login gate.
			getFragmentCallbcak.callbackFragment(new LimitedTimeFragment());
		}else if(("4.0".equals(String.valueOf(linked.get("type")))) || ("4".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				getFragmentCallbcak.callbackFragment(new MyShakeCouponModuleFragment());
			}
		}else if(("3.0".equals(String.valueOf(linked.get("type")))) || ("3".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}
		}else if(("5.0".equals(String.valueOf(linked.get("type")))) || ("5".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().ORDER_RED_BAG);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(("6.0".equals(String.valueOf(linked.get("type")))) || ("6".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				startLoginActivity(context);
			}else{
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if(baseFragment != null){
					getFragmentCallbcak.callbackFragment(baseFragment);
				}else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().XIYONGKA);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(( "12.0".equals(String.valueOf(linked.get("type"))))|| ("12".equals(String.valueOf(linked.get("type"))))) {
			Activity activity = (Activity) context;
			String url=String.valueOf(linked.get("url"));
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			activity.getIntent().putExtra("url",url);
			if (url.contains("/uqWeb/html/rightCenter/index.html")) {
				getFragmentCallbcak.callbackFragment(EquityUtils.getEquityFrament(activity));
			} else {
				getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
			}
		}else if(("20.0".equals(String.valueOf(linked.get("type")))) || ("20".equals(String.valueOf(linked.get("type"))))){
			// For type 20 the url value is an autoactivity_id for AutoCreateFragment, not a web
			// address.
			String url=String.valueOf(linked.get("url"));
			((Activity) context).getIntent().putExtra("autoactivity_id",url);
			getFragmentCallbcak.callbackFragment(new AutoCreateFragment());
		} else if (FREEUPGRADE.equals(String.valueOf(linked.get("url")))) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().FREEUPGRADE);
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		} else if (String.valueOf(linked.get("url"))!=null&&String.valueOf(linked.get("url")).contains("diy?id")) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		}else if(PERSONSPEAK.equals(String.valueOf(linked.get("url")))) {
			BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
			if (baseFragment != null) {
				getFragmentCallbcak.callbackFragment(baseFragment);
			} else {
				((Activity) context).getIntent().putExtra("url", Url.getInstance().PERSONSPEAK);
				getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
			}
		} else if (String.valueOf(linked.get("url")).contains("classList")) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
					getFragmentCallbcak.callbackFragment(new AutoWebViewFragment1());
				}
			}
		} else if (String.valueOf(linked.get("url")).contains("http")) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				BaseFragment baseFragment = checkHasDataRetrunFragment(linked);
				if (baseFragment != null) {
					getFragmentCallbcak.callbackFragment(baseFragment);
				} else {
					((Activity) context).getIntent().putExtra("url", String.valueOf(linked.get("url")));
					getFragmentCallbcak.callbackFragment(new AutoTitleWebViewFragment1());
				}
			}
		}
		else{
			// No route matched, so the callback receives null and the caller decides what to show.
			getFragmentCallbcak.callbackFragment(null);
		}
	}
	/**
	 * Public fragment entry: a null link is answered with null at once, since the routing method
	 * reads linked without a null check.
	 */
	public void getFragmentFromLink(Context context, LinkedTreeMap linked,OnGetFragmentCallbcak getFragmentCallbcak){
		if(linked == null){
			getFragmentCallbcak.callbackFragment(null);
		}else{
			getFragmentFromLink_formDialog(context,linked,getFragmentCallbcak);
		}
	}

	/**
	 * Opens MyLoginSelectActivity unless AppUtils.getTopActivity reports the class name compared
	 * below, in which case nothing happens. The cast requires context to be an Activity.
	 */
	private void startLoginActivity(Context context){
		final String activityname=AppUtils.getTopActivity((Activity)context);
		if("com.by.yuquan.app.login.LoginSelectActivity".equals(activityname)){

		}else{
			Intent intent = new Intent();
			intent.setClass(context, MyLoginSelectActivity.class);
			context.startActivity(intent);
		}
	}
	/**
	 * Activity counterpart of checkHasDataRetrunFragment: builds an Intent for the page a link's
	 * "data" map requests, or returns null so the caller uses its default. Status 1 opens
	 * AutoWebViewActivity1 with BASE_HTML_URL + url, status 2 the same Activity with the url
	 * unchanged, status 3 AutoTitleWebViewActivity1 with ishidetitle added; all three forward
	 * injection_js, isopenapp and gohome. setClass uses the context field, so it must already be
	 * set.
	 */
	private Intent checkIsHasDataRetrnIntent(LinkedTreeMap linked){
		Intent intent = new Intent();
		LinkedTreeMap  dataMap=null;
		try {
			dataMap = (LinkedTreeMap) linked.get("data");
		}catch (Exception e){

		}
		if (dataMap != null) {
			String status = String.valueOf(dataMap.get("status"));
			String injection_js_url = String.valueOf(dataMap.get("injection_js"));
			String isOpenApp = String.valueOf(dataMap.get("Isopenapp"));
			String goHome = String.valueOf(dataMap.get("gohome"));
			String ishidetitle = String.valueOf(dataMap.get("ishidetitle"));
			String remark = String.valueOf(dataMap.get("remark"));
			// An explicit status 0 asks for the caller's default page.
			if (!TextUtils.isEmpty(status) && ("0".equals(status) || "0.0".equals(status))) {
				return null;
			} else if (!TextUtils.isEmpty(status) && ("1".equals(status) || "1.0".equals(status))) {
				intent.setClass(context, AutoWebViewActivity1.class);
				intent.putExtra("injection_js", injection_js_url);
				intent.putExtra("isopenapp", isOpenApp);
				intent.putExtra("gohome", goHome);
				intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
			} else if (!TextUtils.isEmpty(status) && ("2".equals(status) || "2.0".equals(status))) {
				intent.setClass(context, AutoWebViewActivity1.class);
				intent.putExtra("injection_js", injection_js_url);
				intent.putExtra("isopenapp", isOpenApp);
				intent.putExtra("gohome", goHome);
				intent.putExtra("url", String.valueOf(linked.get("url")));
			} else if (!TextUtils.isEmpty(status) && ("3".equals(status) || "3.0".equals(status))) {
				intent.setClass(context, AutoTitleWebViewActivity1.class);
				intent.putExtra("injection_js", injection_js_url);
				intent.putExtra("isopenapp", isOpenApp);
				intent.putExtra("ishidetitle", ishidetitle);
				intent.putExtra("gohome", goHome);
				intent.putExtra("url", String.valueOf(linked.get("url")));
			}else{
				// Any other status, including the "null" text from a missing key, also gives null.
				return null ;
			}
			return intent;
		}
		return null;
	}
	/**
	 * Main Activity router, with the same top-to-bottom order as the fragment variant: exact urls,
	 * then substrings, then "type" codes. Gated routes set MyLoginSelectActivity as the target
	 * instead of the page. Most branches only configure intent and fall through to the single
	 * launch at the end; branches that open something themselves, go asynchronous or show a dialog
	 * return early. A helper's Intent may replace intent entirely.
	 */
	private void startActivity_fromDialog(Context context, LinkedTreeMap linked){
		Intent intent = new Intent();
		LinkedTreeMap dataMap;
		try {
			dataMap = (LinkedTreeMap) linked.get("data");
		}catch (Exception e){

		}
		// First match wins, and every exact-url test here runs before any "type" test.
		if(ABOUTUS.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context, AboutActivity.class);
		}else if(COLLECT.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, MyCollectionMainActivity.class);
			}
		}else if(SUPER.equals(String.valueOf(linked.get("url")))) {
			// SUPER opens SuperSearchFragmentActivity with no login check.
			intent.setClass(context,SuperSearchFragmentActivity.class);
		}else if(HOME.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,HomeActivity.class);
		}else if(NEWHOME.equals(String.valueOf(linked.get("url")))) {
			// If BottonTabUtils.isOneTab() returns a link, that link is handed to startActivity
			// instead of opening MainTabAcitivity, and this call returns; otherwise
			// MainTabAcitivity opens with gohome "/home".
			LinkedTreeMap oneTabLinkeddb = BottonTabUtils.isOneTab();
			if(oneTabLinkeddb!=null){
				getInstance().startActivity(context,oneTabLinkeddb);
				return;
			}else {
				intent.setClass(context, MainTabAcitivity.class);
				intent.putExtra("gohome", "/home");
			}
		}else if(MATERIALS_1.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,MaterialFragment1Activity.class);
		}else if(MYSELFT.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,MyselftFragment1Activity.class);
		}else if(NEWINDEX.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context, ClassifyFragmentActivity.class);
		}else if(TOLOGIN.equals(String.valueOf(linked.get("url")))) {
			// TOLOGIN always opens the login selection screen, whatever the token state.
			intent.setClass(context, MyLoginSelectActivity.class);
		}else if(HOME.equals(String.valueOf(linked.get("url")))) {
			LinkedTreeMap oneTabLinkeddb = BottonTabUtils.isOneTab();
			if(oneTabLinkeddb!=null){
				getInstance().startActivity(context,oneTabLinkeddb);
				return;
			}else {
				intent.setClass(context, MainTabAcitivity.class);
				intent.putExtra("gohome", "/home");
			}
		}else if(PROFIT.equals(String.valueOf(linked.get("url")))) {
			// PROFIT here is gated on the stored "USERINFO" preference, not "TOKEN" as in the
			// other routes.
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"USERINFO","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, MyProfitV4Activity.class);
			}
		}else if(HELPCENTER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else{
				// Override pattern used below: a non-null Intent from checkIsHasDataRetrnIntent
				// replaces intent entirely; null means AutoWebViewActivity1 with the route's fixed
				// url.
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if(userIntent == null){
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().HELPCENTER);
				}else{
					intent=userIntent;
				}
			}
		}else if(JUDGEMOBILE.equals(String.valueOf(linked.get("url")))) {
			// JUDGEMOBILE has no login check and only runs the phone-binding choice.
			if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
					|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
				// 绑定手机号
				JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
			} else {
				intent.setClass(context, MyLoginMobileActivity.class);
				intent.putExtra("isAllowJump", false);
				intent.putExtra("isBind", true);
			}

		}else if(MALL_MYPOINTS.equals(String.valueOf(linked.get("url")))){
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else{
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if(userIntent == null){
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
				}else{
					intent=userIntent;
				}
			}
		}else if(FOOTPRINT.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, MyFootprintActivity.class);
			}
		}else if(JIFENBAO.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else if(TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
				if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
						|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
					// 绑定手机号
					JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
				} else {
					Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
					iLogin.putExtra("isAllowJump", false);
					iLogin.putExtra("isBind", true);
					context.startActivity(iLogin);
				}
			}else{
				intent.setClass(context, MyIntegralActivity.class);
			}
		}else if(WITHDRAW.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else if(TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
				if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
						|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
					// 绑定手机号
					JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
				} else {
					Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
					iLogin.putExtra("isAllowJump", false);
					iLogin.putExtra("isBind", true);
					context.startActivity(iLogin);
				}
			}else{
				intent.setClass(context, ExtractCash_tx_Activity.class);
			}
		}else if(TEAM.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				// The Activity Intent comes from FansStyleUtils.getFansActivity and replaces
				// intent.
				intent = FansStyleUtils.getFansActivity(context);
			}
		}else if(WEIGHTING.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				 Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				 if(tempIntent!=null) {
					 intent =tempIntent;
				 }else{
					 intent.setClass(context, AutoWebViewActivity1.class);
					 intent.putExtra("url", Url.getInstance().WEIGHTING);
				 }
			}
		}else if(INFO.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				// INFO opens MySettingMainActivity here, while the fragment variant delivers
				// nothing for it.
				intent.setClass(context, MySettingMainActivity.class);
			}
		}else if(NOTICE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, MyMsgActivity.class);
			}
		}else if(ORDER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, MyOrderHomeActivity.class);
			}
		}else if("19".equals(String.valueOf(linked.get("type"))) || "19.0".equals(String.valueOf(linked.get("type")))){
			String url=String.valueOf(linked.get("url"));
			intent.setClass(context, AutoTitleWebViewActivity_forApi.class);
			intent.putExtra("url",url);
		}else if(SIGNIN.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, SigninActivity.class);
			}
		}else if(String.valueOf(linked.get("url")).startsWith("/classify?")) {
			Uri uri = Uri.parse(String.valueOf(linked.get("url")));
			String type="-1";
			String title="";
			String query="";
			try {
				title=uri.getQueryParameter("title");
			}catch (Exception e){}
			try {
				query = uri.getQueryParameter("type");
				if(!TextUtils.isEmpty(query)) {
					String[] split = query.split("_");
					if(split.length>1) {
						type = split[1];
					}
				}
			}catch (Exception e){}
			switch (type){
				case "9"://天猫
					intent.setClass(context,HomeTianmaoSearchActivity.class);
					intent.putExtra("type",type);
					intent.putExtra("key",query);
					intent.putExtra("name",title);
					break;
				case "2"://京东
				case "3"://拼多多
					// An empty or literal "null" query chooses HomeTabLayoutSearchActivity; any
					// other query opens HomeSearchActivity with cid equal to the code.
					if(TextUtils.isEmpty(query)||"null".equals(query)) {
						intent.setClass(context, HomeTabLayoutSearchActivity.class);
						intent.putExtra("type",type);
						intent.putExtra("name",title);
					}else{
						intent.setClass(context, HomeSearchActivity.class);
						intent.putExtra("type",type);
						intent.putExtra("cid",type);
						intent.putExtra("key",query);
						intent.putExtra("name",title);
					}
					break;
				case "10":
					Intent tempIntent=checkIsHasDataRetrnIntent(linked);
					if(tempIntent!=null) {
						intent =tempIntent;
					}else{
						intent.setClass(context, AutoWebViewActivity1.class);
						// Without a data override, code "10" opens VODELBUGURL in
						// AutoWebViewActivity1.
						intent.putExtra("url", Url.getInstance().VODELBUGURL);
					}
					break;
				default:
					// Default case: "type=cat_5" opens HomeSearchActivity with cid and type "5"
					// and key "cat_5"; a type without "_" sends "-1".
					intent.setClass(context, HomeSearchActivity.class);
					intent.putExtra("cid",type);
					intent.putExtra("type",type);
					intent.putExtra("key",query);
					intent.putExtra("name",title);
					break;
			}
		}else if((OTHERCLASSIFY_JD+"").equals(String.valueOf(linked.get("url")))) {
				intent.setClass(context,HomeTabLayoutSearchActivity.class);
				intent.putExtra("type",2);
				intent.putExtra("name","京东");
		}else if((OTHERCLASSIFY_PDD+"").equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,HomeTabLayoutSearchActivity.class);
			intent.putExtra("type",3);
			intent.putExtra("name","拼多多");
		}else if((OTHERCLASSIFY_WPH+"").equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,HomeTabLayoutSearchActivity.class);
			intent.putExtra("type",4);
			intent.putExtra("name","唯品会");
		}else if((OTHERCLASSIFY_KAOLA+"").equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,HomeSearchActivity.class);
			intent.putExtra("type",301+"");
			intent.putExtra("cid",301+"");
			intent.putExtra("name","考拉");
		}else if((OTHERCLASSIFY_SUNING+"").equals(String.valueOf(linked.get("url")))) {
			// This route sends "type" as the int 61 together with its name extra.
			intent.setClass(context,HomeTabLayoutSearchActivity.class);
			intent.putExtra("type",61);
			intent.putExtra("name","苏宁");
		}else if(INVITE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else if(!TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
				intent.setClass(context, InvitationActivity.class);
			}else{
				ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
				if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
						|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
					// 绑定手机号
					JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
				} else {
					Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
					iLogin.putExtra("isAllowJump", false);
					iLogin.putExtra("isBind", true);
					context.startActivity(iLogin);
				}
			}
		}else if(PARTNERSHIP.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if (userIntent == null) {
					// Without a data override PARTNERSHIP opens ShenQDaiLiActivity rather than the
					// generic web view.
					intent.setClass(context, ShenQDaiLiActivity.class);
					intent.putExtra("url", Url.getInstance().PARTNERSHIP);
				} else {
					intent=userIntent;
				}
			}
		}else if(UPGRADEAGENCY.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url",Url.getInstance().UPGRADEAGENCY);
				}
			}
		}
		else if(MALL_ADDRESS.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url",Url.getInstance().MALL_ADDRESS);
				}
			}
		}else if(BEGINNERGUIDER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url",Url.getInstance().BEGINNERGUIDER);
				}
			}
		}else if(!TextUtils.isEmpty(String.valueOf(linked.get("url"))) && String.valueOf(linked.get("url")).contains("/help?")) {
			// The help route here matches case-sensitively, opens AutoWebViewActivity1 with
			// BASE_HTML_URL + url, and applies neither the login gate nor the data override.
			intent.setClass(context, AutoWebViewActivity1.class);
			intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
		}else if(PULLNEW.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url",Url.getInstance().PULLNEW);
				}
			}
		}else if(UPGRADEOPERATOR.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url",Url.getInstance().UPGRADEOPERATOR);
				}
			}
		}else if(String.valueOf(linked.get("url")).contains("/list")) {
			Map<String, String> map = urlSplit(String.valueOf(linked.get("url")));
			// Same "/list" handling as the fragment variant, with urlSplit's lower-cased values.
			intent.setClass(context,HomeSearchActivity.class);
			intent.putExtra("type",map.get("type"));
			intent.putExtra("name",map.get("title"));
			intent.putExtra("CenterTitle",true);
			intent.putExtra("cid",map.get("cid"));
		}else if(SELECT.equals(String.valueOf(linked.get("url")))) {
			// SELECT passes the link's "label" as the page name; a missing label is sent as the
			// text "null".
			intent.putExtra("name",String.valueOf(linked.get("label")));
			intent.setClass(context,GoodGoodsActivity.class);
		}else if(LINKMAN.equals(String.valueOf(linked.get("url"))) || CONTACTS.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, CustomerServiceActivity.class);
			}
		}else if(MEIQIA.equals(String.valueOf(linked.get("url")))) {
			// MeiqiaUtils.startChar takes over and the method returns, skipping the final launch.
			MeiqiaUtils.startChar(context);
			return;
		}else if(ZHIBO.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				// A true result means startZhiBoActivity has handled navigation and the method
				// returns; on false control continues to the final launch with this branch's
				// intent as it is.
				boolean istrue = ZhiboUtils.startZhiBoActivity(context);
				if(istrue==false){
				}else{
					return;
				}
			}
		}else if(LIVEHOST.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				boolean istrue = ZhiboUtils.startLiveActivity(context);
				if(istrue==false){
				}else{
					return;
				}
			}
		}else if(YUEMENG.equals(String.valueOf(linked.get("url")))) {
			// ReadBookUtils.startRead takes over and the method returns.
			ReadBookUtils.startRead(context);
			return;
		}else if(ORDERQUERY.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				intent.setClass(context, FindOrderActivity.class);
			}
		}else if(CLASSIFY_SD.equals(String.valueOf(linked.get("url")))){
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				// Unlike its siblings in this router, CLASSIFY_SD calls startLoginActivity
				// directly when there is no token.
				startLoginActivity(context);
			}else{
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.putExtra("url", Url.getInstance().CLASSIFY_SD);
					intent.setClass(context, AutoWebViewActivity1.class);
				}
			}
		}else if(TICKETEXIST.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().TICKETEXIST);
				}
			}
		}else if(CLOCKIN.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().CLOCKIN_URL);
				}
			}
		}else if(NEWACTIVITIES.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, LaxinActivity_zhisheng.class);
					intent.putExtra("url", Url.getInstance().NEWACTIVITIES);
				}
			}
		}else if(NEWFREE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, LaxinActivity_zhisheng.class);
					intent.putExtra("url", Url.getInstance().NEWFREE);
				}
			}
		}else if(BUSINESSPAGES.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().BUSINESSPAGES);
				}
			}
		}else if(SINGLE.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().SINGLE);
				}
			}
		}else if(VIDEOHOME.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().VIDEOHOME);
				}
			}
		}else if(VIDEOLIST.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().VIDEOLIST);
				}
			}
		}else if(RIGHTSCONTER.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				// The rights-center Intent comes from EquityUtils.getEquityIntent and replaces
				// intent.
				intent = EquityUtils.getEquityIntent((Activity) context);
			}
		}else if(MALL_HOME.equals(String.valueOf(linked.get("url")))) {
			// Same process-wide shop flags as the fragment variant, set before the launch.
			AppApplication.ISMALLSHOP=1;
			intent.setClass(context, UshangchengWebViewActivity.class);
			intent.putExtra("url", Url.getInstance().MALL_HOME);
		}else if(MALL_UNDERSHOP.equals(String.valueOf(linked.get("url")))) {
			AppApplication.ISMALLUNDERSHOP=1;
			intent.setClass(context, UxiaodianWebViewActivity1.class);
			intent.putExtra("url", Url.getInstance().MALL_UNDERSHOP);
		}else if(MALL_UNDERSHOP2_0.equals(String.valueOf(linked.get("url")))) {
			AppApplication.ISMALLUNDERSHOP=1;
			intent.setClass(context, UxiaodianWebViewActivity1.class);
			intent.putExtra("url", Url.getInstance().MALL_UNDERSHOP2_0);
		}else if(BLOCK.equals(String.valueOf(linked.get("url")))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().BLOCK);
				}
			}
		}else if(CLASSIFY_YSQG.equals(String.valueOf(linked.get("url")))) {
			intent.setClass(context,LimitedTimeActivity.class);
			intent.putExtra("url", Url.getInstance().GOODS_NEW);
		}else if(("4.0".equals(String.valueOf(linked.get("type")))) || ("4".equals(String.valueOf(linked.get("type"))))) {
			// Type 4 opens MyShakeCouponModuleActivity without the login gate the fragment variant
			// applies.
			intent.setClass(context,MyShakeCouponModuleActivity.class);
		}else if(("3.0".equals(String.valueOf(linked.get("type")))) || ("3".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				// Type 3 with a token only shows a short toast and opens nothing.
				Toast.makeText(context, "不在支持", Toast.LENGTH_SHORT).show();
			}
		}else if(("5.0".equals(String.valueOf(linked.get("type")))) || ("5".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().ORDER_RED_BAG);
				}
			}
		}else if(("6.0".equals(String.valueOf(linked.get("type")))) || ("6".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				Intent tempIntent=checkIsHasDataRetrnIntent(linked);
				if(tempIntent!=null) {
					intent =tempIntent;
				}else{
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().XIYONGKA);
				}
			}
		} else if (("13.0".equals(String.valueOf(linked.get("type")))) || ("13".equals(String.valueOf(linked.get("type"))))) {
			// Type 13 with a token is resolved asynchronously by gototype_13, which reports to the
			// Handler; returning here skips the final launch.
			if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				gototype_13(linked);
				return;
			} else {
				intent.setClass(context, MyLoginSelectActivity.class);
			}
		} else if (("18.0".equals(String.valueOf(linked.get("type")))) || ("18".equals(String.valueOf(linked.get("type"))))) {
			if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				// Type 18: the link's "data" is serialised back to JSON with Gson and sent with
				// the url to requestJumpApp; the result is acted on later in openAppBy18.
				requestJumpApp(String.valueOf(linked.get("url")), new Gson().toJson(linked.get("data")));
				return ;
			} else {
				intent.setClass(context, MyLoginSelectActivity.class);
			}
		} else if (("12.0".equals(String.valueOf(linked.get("type")))) || ("12".equals(String.valueOf(linked.get("type"))))) {
			intent.setClass(context, AutoWebViewActivity1.class);

			String url=String.valueOf(linked.get("url"));
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			// 判断淘宝授权
			if(url.endsWith("orderQuery") && !tbAuth()) {
				return ;
			}

			// When the data map supplies an Intent, its url is overwritten with the normalised
			// url; otherwise the prepared AutoWebViewActivity1 intent is used. A rights-center url
			// then replaces either choice with EquityUtils.getEquityIntent.
			Intent userIntent=checkIsHasDataRetrnIntent(linked);
			if(userIntent!=null) {
				userIntent.putExtra("url",url);
			}else{
				userIntent=intent;
				intent.putExtra("url",url);
			}

			if (url.contains("/uqWeb/html/rightCenter/index.html")) {
				userIntent = EquityUtils.getEquityIntent((Activity) context);
			}
			intent=userIntent;
		} else if (("14.0".equals(String.valueOf(linked.get("type")))) || ("14".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				String url=String.valueOf(linked.get("url"));
				ArrayList rewards = new ArrayList<>();
				try {
					// Type 14 treats url as JSON text expected to parse into a list, passed as
					// "obj" to MyOrderHomeActivity; if parsing or the cast fails, the empty list
					// is sent instead.
					rewards = (ArrayList) JsonUtils.stringToJsonObject(url);
				}catch (Exception e){}
				intent.setClass(context, MyOrderHomeActivity.class);
				intent.putExtra("obj", rewards);
			}
		} else if (("15.0".equals(String.valueOf(linked.get("type")))) || ("15".equals(String.valueOf(linked.get("type"))))) {
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				intent.setClass(context, MyLoginSelectActivity.class);
			}else {
				String url=String.valueOf(linked.get("url"));
				// Type 15 url has the form "code:id"; goToShopDetail starts an asynchronous goods
				// lookup and this branch sets no target on intent.
				goToShopDetail(url);
			}
		} else if (("17.0".equals(String.valueOf(linked.get("type")))) || ("17".equals(String.valueOf(linked.get("type"))))) {
			// Type 17 hands the link's label and url to WxiaochengxuUrtils.startWx and returns.
			WxiaochengxuUrtils.startWx(context, String.valueOf(linked.get("label")),String.valueOf(linked.get("url")));
			return ;
		}else if (FREEUPGRADE.equals(String.valueOf(linked.get("url")))) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				intent.setClass(context, MyLoginSelectActivity.class);
			} else {
				Intent tempIntent = checkIsHasDataRetrnIntent(linked);
				if (tempIntent != null) {
					intent = tempIntent;
				} else {
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().FREEUPGRADE);
				}
			}
		}else if (String.valueOf(linked.get("url"))!=null&&String.valueOf(linked.get("url")).contains("diy?id")) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				intent.setClass(context, MyLoginSelectActivity.class);
			} else {
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if (userIntent == null) {
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
				} else {
					intent = userIntent;
				}
			}
		}else if(PERSONSPEAK.equals(String.valueOf(linked.get("url")))) {
			Intent userIntent = checkIsHasDataRetrnIntent(linked);
			if (userIntent == null) {
				intent.setClass(context, AutoWebViewActivity1.class);
				intent.putExtra("url", Url.getInstance().PERSONSPEAK);
			} else {
				intent = userIntent;
			}
		}else if (String.valueOf(linked.get("url")).contains("classList")) {
			if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
				startLoginActivity(context);
			} else {
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if (userIntent == null) {
					intent.setClass(context, AutoWebViewActivity1.class);
					intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.get("url"));
				} else {
					intent = userIntent;
				}
			}
		} else if (String.valueOf(linked.get("url")).contains("http")||String.valueOf(linked.get("url")).toLowerCase().contains("http")) {
			if(!jumpToShopDetail(String.valueOf(linked.get("url")))) {
				Intent userIntent = checkIsHasDataRetrnIntent(linked);
				if (userIntent == null) {
					intent.setClass(context, AutoTitleWebViewActivity1.class);
					intent.putExtra("url", String.valueOf(linked.get("url")));
				}  else {
					intent = userIntent;
				}
			}
		} else if ("20.0".equals(String.valueOf(linked.get("type"))) || ("20".equals(String.valueOf(linked.get("type"))))) {
			// Type 20: the url value is used as autoactivity_id for AutoCreateActivity.
			String url = String.valueOf(linked.get("url"));
			intent.setClass(context, AutoCreateActivity.class);
			intent.putExtra("autoactivity_id", url);
		} else if ("21.0".equals(String.valueOf(linked.get("type"))) || ("21".equals(String.valueOf(linked.get("type"))))) {
			String androidurl=String.valueOf(linked.get("androidurl"));
			LinkedTreeMap param = (LinkedTreeMap) linked.get("params");
			StringBuffer stringBuffer = new StringBuffer(androidurl);
			if(param!=null){
				Set set = param.entrySet();
				Iterator iter = set.iterator();
				int i=0;
				while(iter.hasNext()){
					Map.Entry entry = (Map.Entry)iter.next();
					if(entry!=null){
						// i counts only appended entries, so "?" precedes the first pair and "&"
						// each later one.
						if(i==0){
							stringBuffer.append("?");
							stringBuffer.append((String)entry.getKey());
							stringBuffer.append("=");
							stringBuffer.append((String)entry.getValue());
						}else{
							stringBuffer.append("&");
							stringBuffer.append((String)entry.getKey());
							stringBuffer.append("=");
							stringBuffer.append((String)entry.getValue());
						}
						i++;
					}

				}
			}
			try {
				Intent intent1 = new Intent();
				intent1.setAction("android.intent.action.VIEW");
				intent1.addCategory("android.intent.category.DEFAULT");
				intent1.setData(Uri.parse(stringBuffer.toString()));
				context.startActivity(intent1);
			} catch (Exception e) {
				// 没有安装
				ToastUtils.showCenter(context, "未安装应用，请到应用市场下载...");
			}
			return ;
		}else if(TAOBAOAUTH.equals(String.valueOf(linked.get("url")))){
			// Shows TaoBaoQuanDaoDialog; confirming starts BaiChuanUtils.auth with
			// AppApplication.OAUTHURL, and cancelling does nothing.
			new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					if (confirm) {
						BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
					}
				}
			}).setTitle("淘宝渠道认证").show();
			return;
		}
		// Single launch point for branches that only configured intent. Any exception from
		// startActivity, such as for an intent a branch left without a target, is swallowed, so
		// this method never throws from the launch.
		try {
			context.startActivity(intent);
		}catch (Exception e){

		}
	}

	/**
	 * 请求打开app type=18
	 */
	private void requestJumpApp(String url, String data) {
		// Asks GoodService to resolve a type-18 url with its JSON data and returns at once. On
		// success the work is posted to the Handler's thread, where openAppBy18 receives the
		// response's "data" map and any exception while reading it is printed; failure is only
		// logged.
		GoodService.getInstance(context).getRealUrl(url, data, new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap map) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							HashMap data = (HashMap) map.get("data");
							openAppBy18(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}

			@Override
			public void fail(HashMap map) {
				Log.i(TAG, "============type=18==請求失敗");
			}
		});
	}

	/**
	 * Acts on a resolved type-18 target. With open_type "app" (exact case), app_type selects: one
	 * value shows the authorisation dialog or re-enters the type-13 flow, another hands the url to
	 * KaipuleUtils.openUrlToApp, and "other" fires ACTION_VIEW and ignores failures; unknown
	 * app_type values do nothing. open_type "h5" in any case opens AutoWebViewActivity1; anything
	 * else opens AutoTitleWebViewActivity1, optionally with a bottom-layout map built from
	 * "extras".
	 */
	private void openAppBy18(HashMap hashMap) {
		String url = String.valueOf(hashMap.get("url"));
		String openType = String.valueOf(hashMap.get("open_type"));
		String appType = String.valueOf(hashMap.get("app_type"));
		String allowJump = String.valueOf(hashMap.get("allow_jump"));
		HashMap<String, Object> extras = null;
		try {
			// A non-map "extras" makes the cast throw, which leaves extras null so no bottom
			// layout is attached.
			extras = (HashMap<String, Object>) hashMap.get("extras");
		} catch (Exception e) {
		}

		if ("app".equals(openType)) {
			if ("taobao".equals(appType)) {

				// TBAUTH defaults to 1, so a missing preference counts as not yet authorised; the
				// dialog is shown only while BaseActivity.isAlive reports true.
				if (1 == ((int) SharedPreferencesUtils.get(context, "TBAUTH", 1))) {
					if (((BaseActivity) context).isAlive()) {
						new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								if (confirm) {
									BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
								}
							}
						}).setTitle("淘宝渠道认证").show();
					}
				} else {
					// Wraps the url in a new link map so gototype_13 can resolve it like a type-13
					// link.
					LinkedTreeMap oj = new LinkedTreeMap();
					oj.put("url", url);
					gototype_13(oj);
				}


			} else if ("jingdong".equals(appType)) {
				KaipuleUtils.getInstance(context).openUrlToApp(url);
			} else if ("other".equals(appType)) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.addCategory("android.intent.category.DEFAULT");
					intent.setData(Uri.parse(url));
					// Launch failures, such as no app able to handle the url, are caught and
					// produce no message.
					context.startActivity(intent);
				} catch (Exception e) {
					/**没有安装应用*/
				}
			}
		} else if (!TextUtils.isEmpty(openType) && "h5".equals(openType.toLowerCase())) {
			Intent intent = new Intent();
			intent.setClass(context, AutoWebViewActivity1.class);
			intent.putExtra("url", url);
			intent.putExtra("allow_jump", allowJump);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, AutoTitleWebViewActivity1.class);
			// down_layout_data is a map of tip, url and open_type taken from extras.tip and
			// extras.rule; absent values appear as the text "null".
			if (extras != null) {
				HashMap<String, Object> ruleHashMap = new HashMap<>();
				try {
					ruleHashMap = (HashMap<String, Object>) extras.get("rule");
				} catch (Exception e) {
				}
				String tip = String.valueOf(extras.get("tip"));
				String ruleUrl = String.valueOf(ruleHashMap.get("url"));
				String ruleOpenType = String.valueOf(ruleHashMap.get("open_type"));
				HashMap<String, String> jump_data=new HashMap<>();
				jump_data.put("tip",tip);
				jump_data.put("url",ruleUrl);
				jump_data.put("open_type",ruleOpenType);
				intent.putExtra("down_layout_data",jump_data);
			}
			intent.putExtra("url", url);
			intent.putExtra("allow_jump", allowJump);
			context.startActivity(intent);
		}
	}

	/**
	 * Time of the last accepted startActivity call; shared by every caller of the singleton.
	 */
	private long mLastClickTime = 0;
	/**
	 * Public entry for Activity navigation. Stores context, drops calls within 1000 ms of the
	 * previously accepted one, then routes at once or, when "ispopup" is 1, first shows
	 * CommomDialog with the link's "content" and routes when its button is tapped. Example:
	 * accepted at t=5000 ms, a call at 5600 is dropped (600 is not over 1000) and one at 6001
	 * passes and becomes the new reference.
	 */
	public void startActivity(final Context context, final LinkedTreeMap linked){
		if(linked == null){
			return;
		}
		this.context=context;
		long time = System.currentTimeMillis();
		// Only accepted calls update mLastClickTime, so rapid repeated taps cannot stretch the
		// blocked window.
		if(time - mLastClickTime > 1000) {
			mLastClickTime = time;
		}else{
			return;
		}
		if(linked == null){
			return;
		}else if(String.valueOf(linked.get("url"))==null){
			return;
		}
		if(!TextUtils.isEmpty(String.valueOf(linked.get("url")))){
			Log.i("TAG",linked.get("label")+"==="+linked.get("url"));
		}
		// ispopup is checked as "1" and "1.0" because Gson turns a JSON number into a Double.
		if("1".equals(String.valueOf(linked.get("ispopup"))) ||"1.0".equals(String.valueOf(linked.get("ispopup")))){
			// The popup needs a live BaseActivity; when isAlive is false nothing opens, although
			// this call has already used up the debounce window.
			if(((BaseActivity)context).isAlive()) {
				CommomDialog dialog = new CommomDialog(context, R.style.dialog, String.valueOf(linked.get("content")), new CommomDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						// Routing runs whichever way the dialog is closed, since confirm is not
						// checked; with the cancel button hidden the positive button is the only
						// choice shown.
						startActivity_fromDialog(context, linked);
						dialog.dismiss();
					}
				});
				dialog.isShowCancel(View.GONE);
				dialog.setPositiveButton("知道了");
				dialog.show();
			}
		}else {
			startActivity_fromDialog(context, linked);
		}
	}
	/**
	 * Handler bound to the Looper of the thread that constructs the singleton, because
	 * Handler(Callback) uses the current thread's Looper. GoodService callbacks send messages here
	 * so navigation runs on that thread. Message codes: 0 from gototype_13; 11, 12, 21 and 31
	 * carry goods maps from getGoodsInfo; -1 signals a failed lookup.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				// A failed lookup (-1) opens nothing.
				case -1:

					break;
				// Carries gototype_13's result: "url" is the resolved address, "openType" the
				// response's "info" and "obj" the original link. Open types other than "2"/"2.0"
				// need a token and open web views; "2"/"2.0" takes the authorisation or app path.
				case 0:
					Bundle bundle = message.getData();
					String isWebUrl = bundle.getString("url");
					LinkedTreeMap linked = (LinkedTreeMap) bundle.getSerializable("obj");
					String site_type = String.valueOf(linked.get("url"));
					String userType = bundle.getString("openType");
					if (!"2".equals(userType)&&!"2.0".equals(userType)) {//其他
						Intent intent = new Intent();
						if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
							startLoginActivity(context);
						} else {
							Intent userIntent = checkIsHasDataRetrnIntent(linked);
							if (userIntent != null) {
								// site_type is the original link's url value; the literal compared
								// here routes to CheyoubangWebViewActivity and everything else to
								// AutoTitleWeb_googel_ViewActiuvity. Either way the data-override
								// Intent keeps its other extras and gets the resolved url.
								if ("cheyoubang".equals(site_type)) {
									Uri uri = Uri.parse(isWebUrl);
									userIntent.putExtra("url", isWebUrl);
									userIntent.setClass(context, CheyoubangWebViewActivity.class);
								} else {
									userIntent.setClass(context, AutoTitleWeb_googel_ViewActiuvity.class);
								}
								userIntent.putExtra("url", isWebUrl);
								context.startActivity(userIntent);
							} else {
								if ("cheyoubang".equals(site_type)) {
									Uri uri = Uri.parse(isWebUrl);
									intent.putExtra("url", isWebUrl);
									intent.setClass(context, CheyoubangWebViewActivity.class);
									context.startActivity(intent);
									return false;
								} else if (isWebUrl.contains("cps.kaola.com")) {
									if (PackageUtils.checkPackage(context, "com.kaola")) {
										intent = new Intent();
										intent.setAction("android.intent.action.VIEW");
										intent.addCategory("android.intent.category.DEFAULT");
										intent.setData(Uri.parse(isWebUrl));
										context.startActivity(intent);
										return false;
									}
								} else if (isWebUrl.contains("sugs.suning.com")) {
									if (PackageUtils.checkPackage(context, "com.suning.mobile.ebuy")) {
										intent = new Intent();
										intent.setAction("android.intent.action.VIEW");
										intent.addCategory("android.intent.category.DEFAULT");
										intent.setData(Uri.parse(isWebUrl));
										context.startActivity(intent);
										return false;
									}
								}
								intent.setClass(context, AutoTitleWeb_googel_ViewActiuvity.class);
								intent.putExtra("url", isWebUrl);
								context.startActivity(intent);
							}
						}
					} else {
						// For open type 2, TBAUTH equal to 1 (also the default) shows the
						// authorisation dialog while the Activity is alive; any other value opens
						// the resolved url through BaiChuanUtils.openTaobaoFormUrl when it is not
						// empty.
						if(1==((int)SharedPreferencesUtils.get(context,"TBAUTH",1))){
							// 淘宝授权
							if(((BaseActivity)context).isAlive()) {
								TaoBaoQuanDaoDialog daoDialog = new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
									@Override
									public void onClick(Dialog dialog, boolean confirm) {
										if (confirm) {
											BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
										}
									}
								});
								daoDialog.setTitle("淘宝渠道认证");
								daoDialog.show();
							}
						}else{
							if(!TextUtils.isEmpty(isWebUrl)) {
								BaiChuanUtils.getInstance(context).openTaobaoFormUrl(isWebUrl);
							}
						}

					}
					break;
				// Codes 11 and 12 both open ShopTaobaoInfoactivity with the goods map as "good";
				// the what code equals the code given to getGoodsInfo, and a map that fails the
				// cast opens nothing.
				case 11:
					if(message.obj != null){
						Intent intent = new Intent();
						intent.setClass(context, ShopTaobaoInfoactivity.class);
						try {
							HashMap goodHashMap= (HashMap) message.obj;
							intent.putExtra("good", goodHashMap);
							context.startActivity(intent);
						}catch (Exception e){}
					}
					break;
				case 12:
					if(message.obj != null){
						Intent intent = new Intent();
						intent.setClass(context, ShopTaobaoInfoactivity.class);
						try {
							HashMap goodHashMap= (HashMap) message.obj;
							intent.putExtra("good", goodHashMap);
							context.startActivity(intent);
						}catch (Exception e){}
					}
					break;
				// Code 21 opens ShopJingDongInfoactivity with the goods map.
				case 21:
					if(message.obj != null){
						Intent intent = new Intent();
						intent.setClass(context, ShopJingDongInfoactivity.class);
						try {
							HashMap goodHashMap= (HashMap) message.obj;
							intent.putExtra("good", goodHashMap);
							context.startActivity(intent);
						}catch (Exception e){}
					}
					break;
				// Code 31 opens ShopPddInfoactivity with the goods map.
				case 31:
					if(message.obj != null){
						Intent intent = new Intent();
						intent.setClass(context, ShopPddInfoactivity.class);
						try {
							HashMap goodHashMap= (HashMap) message.obj;
							intent.putExtra("good", goodHashMap);
							context.startActivity(intent);
						}catch (Exception e){}
					}
					break;
			}
			// Returning false lets Handler go on to its own handleMessage, which by default does
			// nothing.
			return false;
		}
	});
	/**
	 * Resolves a type-13 link url through GoodService.getTaobaoActivity. A success with code "0"
	 * sends a what=0 message holding the url from "data", the open type from "info" and the link
	 * itself; other success codes send nothing. A failure with code "2" and non-empty data posts
	 * the authorisation dialog to the Handler thread, and confirming authenticates against that
	 * returned url.
	 */
	private void gototype_13(final LinkedTreeMap linked) {
		GoodService.getInstance(context).getTaobaoActivity(String.valueOf(linked.get("url")), new OnLoadListener<HashMap>() {
			@Override
			public void success(HashMap hashMap) {
				if ("0".equals(String.valueOf(hashMap.get("code")))) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString("url", String.valueOf(hashMap.get("data")));
					b.putString("openType", String.valueOf(hashMap.get("info")));
					// The whole link travels in the Bundle so case 0 can read its url and data
					// override later.
					b.putSerializable("obj", linked);
					msg.what = 0;
					msg.arg1 = 1;
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}

			@Override
			public void fail(HashMap hashMap) {
				if (hashMap != null) {
					String code = String.valueOf(hashMap.get("code"));
					final String url = String.valueOf(hashMap.get("data"));
					if ("2".equals(code) && !TextUtils.isEmpty(url)) {
						handler.post(new Runnable() {
							@Override
							public void run() {

								TaoBaoQuanDaoDialog daoDialog = new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
									@Override
									public void onClick(Dialog dialog, boolean confirm) {
										if (confirm) {
											BaiChuanUtils.getInstance(context).auth(url);
										}
									}
								});
								daoDialog.setTitle("淘宝渠道认证");
								daoDialog.show();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Returns true only when a token exists, a mobile number is bound and TBAUTH is not 1. Every
	 * false result has already started a UI step: the login screen, a toast plus the binding flow,
	 * or the authorisation dialog. Because TBAUTH defaults to 1, a missing preference also shows
	 * the dialog.
	 */
	private boolean tbAuth(){
		if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
			Intent intent = new Intent(context, MyLoginSelectActivity.class);
			context.startActivity(intent);
			return false;
		} else if (!TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {

		} else {
			ToastUtils.showCenter(context, "您还未绑定手机号，赶快去设置吧~");
			if (JVerificationInterface.checkVerifyEnable(context) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
					|| "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
				// 绑定手机号
				JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
			} else {
				Intent iLogin = new Intent(context, MyLoginMobileActivity.class);
				iLogin.putExtra("isAllowJump", false);
				iLogin.putExtra("isBind", true);
				context.startActivity(iLogin);
			}
			return false;
		}
		// Reached only with a token and a bound mobile; the remaining requirement is a TBAUTH
		// value other than 1.
		if (1 == ((int) SharedPreferencesUtils.get(context, "TBAUTH", 1))) {
			TaoBaoQuanDaoDialog daoDialog = new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					if (confirm) {
						BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
					}
				}
			});
			daoDialog.setTitle("淘宝渠道认证");
			daoDialog.show();
			return false;
		}
		return true;
	}

	/**
	 * Parses "code:id" and starts getGoodsInfo for codes 11, 12, 21 or 31; for "21:100012" the
	 * code is 21 and the id "100012". Empty text, no colon or an unknown code does nothing. "11:"
	 * splits into just "11", so reading split[1] throws, the exception is caught, id stays empty
	 * and nothing happens; "a:b:c" gives id "b".
	 */
	private void goToShopDetail(String url) {
		if (TextUtils.isEmpty(url) ||!url.contains(":")) {
			return;
		}
		String type="";
		String id="";
		try {
			String[] split = url.split(":");
			type=split[0];
			id=split[1];
		} catch (Exception e) {}

		if (!TextUtils.isEmpty(id) && "11".equals(type)) {
			getGoodsInfo(11, id);
		} else if (!TextUtils.isEmpty(id) && "12".equals(type)) {
			getGoodsInfo(12, id);
		} else if (!TextUtils.isEmpty(id) && "21".equals(type)) {
			getGoodsInfo(21, id);
		} else if (!TextUtils.isEmpty(id) && "31".equals(type)) {
			getGoodsInfo(31, id);
		}
	}

	/**
	 * Recognises product urls by substring tests and starts getGoodsInfo, returning true so the
	 * caller configures no web view. Codes 11 and 12 need an "id" query parameter plus the
	 * literals in each test. A URI whose query cannot be read makes getQueryParameter throw, for
	 * example on a non-hierarchical URI such as "mailto:x", and the method returns false.
	 */
	private boolean jumpToShopDetail(String url) {
		Log.e("===","跳转URL="+url);
		String id;
		Uri uri = Uri.parse(url);
		try {
			id = uri.getQueryParameter("id");
		}catch (Exception e){
			return false;
		}
		if (!TextUtils.isEmpty(id) && url.contains("taobao") && url.contains("detail")) {
			getGoodsInfo(11,id);
			return true;
		} else if (!TextUtils.isEmpty(id) && url.contains("tmall") && url.contains("detail")) {
			getGoodsInfo(12,id);
			return true;
		} else if (url.contains("jd") && url.contains("product") && url.contains(".html")) {
			// The third pattern ignores the query id and takes the text between the last "/" and
			// ".html": ".../product/100012.html" gives "100012".
			id=url.substring(url.lastIndexOf("/")+1,url.indexOf(".html"));
			getGoodsInfo(21,id);
			return true;
		}
		return false;
	}

	/**
	 * Fetches goods details for a code and reports to the Handler with what equal to the code and
	 * obj the goods map. Codes 11 and 12 share one call and send -1 on failure; 21 uses
	 * getmaterial_detail with the code as type and keeps the first element of the "data" list; 31
	 * posts only non-null data and sends nothing on failure. Other codes do nothing.
	 */
	private void getGoodsInfo(final int type, String good_id) {
		switch (type){
			case 11:
			case 12:
				GoodService.getInstance(context).getGoodsInfoFromId(good_id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap hashMap) {
						if(handler != null) {
							Message msg = new Message();
							msg.what = type;
							msg.obj = hashMap.get("data");
							handler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap hashMap) {
						if(handler != null){
							Message msg = new Message();
							msg.what = -1;
							handler.sendMessage(msg);
						}
					}
				});
				break;
			case 21:
				GoodService.getInstance(context).getmaterial_detail(String.valueOf(type), good_id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap hashMap) {
						if(hashMap.get("data") != null){
							try {
								// A missing origin_id becomes the text "null", which is not empty,
								// so only an empty string stops the message here.
								String originid=String.valueOf(((HashMap)((ArrayList)hashMap.get("data")).get(0)).get("origin_id"));
								if(TextUtils.isEmpty(originid)){
									return;
								}
								Message msg = new Message();
								msg.what = Integer.valueOf(type);
								msg.obj = ((ArrayList)hashMap.get("data")).get(0);
								handler.sendMessage(msg);
							}catch (Exception e){
								Message msg = new Message();
								msg.what = -1;
								handler.sendMessage(msg);
							}
						}else {
							Message msg = new Message();
							msg.what = -1;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap hashMap) {
						Message msg = new Message();
						msg.what = -1;
						handler.sendMessage(msg);
					}
				});
				break;
			case 31:
				GoodService.getInstance(context).getGoods_pdd_DetailFromId(good_id, new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap hashMap) {
						HashMap data = (HashMap)hashMap.get("data");
						if(data != null){
							Message msg = new Message();
							msg.what = type;
							msg.obj = data;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void fail(HashMap hashMap) {

					}
				});
				break;
		}
	}

	/**
	 * Returns the text after the last "?" of the trimmed, lower-cased url, or null when there is
	 * no "?" with text after it or the trimmed url is shorter than two characters.
	 * "/List?Type=2&Title=Bags" gives "type=2&title=bags"; "a?b?c" gives "c", because the loop
	 * keeps overwriting with later pieces. Lower-casing applies to values too.
	 */
	private static String TruncateUrlPage(String strURL){
		String strAllParam=null;
		String strURL1 = strURL.trim().toLowerCase();
		String[] arrSplit=strURL1.split("[?]");
		int length = strURL1.length();
		if(length>1){
			if(arrSplit.length>1){
				for(int i=1;i<arrSplit.length;i++){
					strAllParam=arrSplit[i];
				}
			}
		}
		return strAllParam;
	}

	/**
	 * Turns a url's query into a key/value map through TruncateUrlPage, so keys and values are
	 * lower-case and no percent-decoding is done. Pairs split on "&" and then on "=": "k=v=w"
	 * keeps only "v", a bare "flag" maps to "", "=v" maps the empty key to "v", and the empty
	 * piece between "&&" is skipped. A url without a query yields an empty map, never null.
	 */
	public static Map<String, String> urlSplit(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit=null;
		String strUrlParam=TruncateUrlPage(URL);
		if(strUrlParam==null){
			return mapRequest;
		}
		arrSplit=strUrlParam.split("[&]");
		for(String strSplit:arrSplit){
			String[] arrSplitEqual= strSplit.split("[=]");
			//解析出键值
			if(arrSplitEqual.length>1){
				//正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			}else{
				// An empty piece such as the one produced by "a=1&&b=2" has an empty key and is
				// not stored.
				if(!"".equals(arrSplitEqual[0])){
					//只有参数没有值
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}
}
