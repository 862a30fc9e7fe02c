/*
 * Gives web pages running in this app's WebView access to native features. Each
 * @JavascriptInterface method takes the page's argument, usually a JSONObject or a plain string
 * key. It reads preferences or app-wide config and answers with a return value, a
 * CompletionHandler callback, a toast, a dialog or a new Activity. View work is posted to
 * good_handler or run through runOnUiThread. Product pages follow a fixed path: openGood shows the
 * loading dialog, getGoodsInfo fetches details through GoodService, and the async result comes
 * back to good_handler as a Message whose what code picks the detail Activity. The user record in
 * USERINFO is parsed once in the constructor, and many methods cast context to Activity or
 * BaseActivity.
 */
package com.by.yuquan.app.webview.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.baidu.mapapi.model.LatLng;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.baidu.service.BaiduLocationUtils_2;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.dialog.TransactionPwdDialog;
import com.by.yuquan.app.base.kaipule.KaipuleUtils;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.utils.WxiaochengxuUrtils;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.app.myselft.mymessage.MyMsgActivity;
import com.by.yuquan.app.myselft.profit.v4.MyProfitV4Activity;
import com.by.yuquan.app.myselft.setting.BindUnbindWxActivity;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.player.MediaPlayerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.xu.my_library.Tools;
import com.youquanyun.network.HttpUitl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared across bridge calls: the lazily created loading dialog, the location helper,
 * the last picked date text, the latest common() callback and the user snapshot.
 */
public class BaseObject {

    /**
     * Value returned to pages that ask receiveParams("isShowBack"); it stays "1" until
     * setIsShowBack changes it.
     */
    public String isShowBack ="1";
    public void setIsShowBack(String isShowBack) {
        this.isShowBack = isShowBack;
    }

    /**
     * Reports the fullSceen flag, which as a boolean field starts out false.
     */
    public boolean isFullSceen() {
        return fullSceen;
    }

    /**
     * The argument is ignored; the version name comes from AppUtils.getVerName for this context.
     */
    @JavascriptInterface
    public String getVersion(Object arg) {
        return AppUtils.getVerName(context);
    }

    /**
     * Created on first use inside a posted runnable, then reused by loading, isShowLoading and
     * openGood, and dismissed by the good_handler callback on every message.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shows or hides the shared loading dialog from a request such as {"type":"1"}. Type "0"
     * dismisses it and any other value shows it. A missing "type" throws JSONException inside the
     * try, so nothing happens. common() with code 2 routes here too, passing its "data" object.
     */
    @JavascriptInterface
    public void loading(Object arg) {
        JSONObject js= (JSONObject)arg;
        try {
            String type = js.getString("type");
            // Creation and the later show or dismiss are separate runnables on the same handler,
            // which runs posts in order, so the creating runnable always runs before the one that
            // uses the dialog.
            if(loadingDialog == null){
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
                    }
                });
            }
            if("0".equals(type)){
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }else{
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * Same behaviour as loading under a second bridge name, taking the same {"type": ...}
     * argument: "0" hides, anything else shows.
     */
    @JavascriptInterface
    public void isShowLoading(Object arg) {
        JSONObject js= (JSONObject)arg;
        try {
            String type = js.getString("type");
            if(loadingDialog == null){
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
                    }
                });
            }
            if("0".equals(type)){
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }else{
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
            }
        }catch (Exception e){

        }
    }
    /**该方法必须要要设置@JavascriptInterface属性，否则没有办法解析对应的方法
     * @param arg
     * @return
     */
    @JavascriptInterface
    public String receiveParams(Object arg) {
        // Answers a query for one named value. The argument is compared through String.valueOf, so
        // a page passes a plain key such as "uid". The first matching branch returns, and any key
        // not listed falls through to "".
        Log.i("TAG","========="+arg);
        if("bizId".equals(String.valueOf(arg))){
            return String.valueOf(Url.getInstance().BIZID);
        }else if("token".equals(String.valueOf(arg))){
            // The login token is handed out only when DWebView.callerIsAppPage() is true; any
            // other caller gets "". getPrefs applies the same rule to the TOKEN key.
            return DWebView.callerIsAppPage() ? String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")) : "";
        }else if("isMallUnderShop".equals(String.valueOf(arg))){
            return "1";
        }else if("aliPay".equals(String.valueOf(arg))){
            return "1";
        }else if("isMallShop".equals(String.valueOf(arg))){
            return "1";
        }else if("mobile".equals(String.valueOf(arg))){
            try {
                // USERINFO.get returns a JSON element whose string form keeps its JSON quotes, so
                // replace strips them; an element printed as "abc" with quotes becomes abc.
                // Nickname is tried first and mobile only when nickname text is empty. If USERINFO
                // is null the exception is caught and "" is returned.
                String mobile = String.valueOf(USERINFO.get("nickname")).replace("\"","");
                if(TextUtils.isEmpty(mobile)){
                    mobile  = String.valueOf(USERINFO.get("mobile")).replace("\"","");
                    if(TextUtils.isEmpty(mobile)){
                        mobile = "";
                    }


                }
                return mobile;
            }catch (Exception e){

            }
            return "";
        }else if("invite_code".equals(String.valueOf(arg))){
            try {
                // Same quote stripping as the mobile branch; any exception, such as a null
                // USERINFO, makes the caller get "".
                String mobile = String.valueOf(USERINFO.get("invite_code")).replace("\"","");
                return mobile;
            }catch (Exception e){

            }
            return "";
        }else if("uid".equals(String.valueOf(arg))){
            try {
                String mobile = String.valueOf(USERINFO.get("uid")).replace("\"","");
                return mobile;
            }catch (Exception e){

            }
            return "";
        } else if("safeAreaTop".equals(String.valueOf(arg))){
            // Switches the hosting BaseWebViewActivity1 to full screen on the UI thread, then
            // returns the status bar height in dp so the page can pad its own top edge.
            if(context instanceof BaseWebViewActivity1){
                ((BaseWebViewActivity1)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseWebViewActivity1)context).setIsFullScreen(true);
                    }
                });
            }
            // The fragment list is copied into a local list; if context is not a BaseActivity the
            // cast throws, is caught and the list stays empty, so no fragment is switched.
            List<Object> fragments = new ArrayList<>();
            try{
                fragments.addAll(((BaseActivity)context).getSupportFragmentManager().getFragments());
            }catch (Exception e){

            }
            for(int i =0;i<fragments.size();i++){
                if(fragments.get(i) instanceof BaseWebViewFragment1){
                    ((BaseWebViewFragment1)fragments.get(i)).setIsFullScreen(true);                    }
            }
            // getStateBarHeight gives pixels, converted with ScreenTools.px2dip. A height of 0 is
            // replaced by 60 px, so rr = 0 returns px2dip(60), while rr = 72 returns px2dip(72).
            int rr = ((BaseActivity)context).getStateBarHeight();
            if("0".equals(String.valueOf(rr))|| TextUtils.isEmpty(String.valueOf(rr))){
                return String.valueOf(ScreenTools.instance(context).px2dip(60));
            }else{
                return String.valueOf(ScreenTools.instance(context).px2dip(rr));
            }
        }else if("screenWidth".equals(String.valueOf(arg))){
            // Screen width and height are converted from pixels to dp so the page works in the
            // same units it uses for layout.
            return String.valueOf(ScreenTools.instance(context).px2dip(ScreenTools.instance(context).getScreenWidth()));
        }else if("screenHeight".equals(String.valueOf(arg))){
            return String.valueOf(ScreenTools.instance(context).px2dip(ScreenTools.instance(context).getScreenHeight()));
        }else if("safeAreaTop1".equals(String.valueOf(arg))){
            // Same answer as safeAreaTop, except that the fragment updates also run inside
            // runOnUiThread, reading the captured local fragment list there.
            if(context instanceof BaseWebViewActivity1){
                ((BaseWebViewActivity1)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseWebViewActivity1)context).setIsFullScreen(true);
                    }
                });
            }
            List<Object> fragments = new ArrayList<>();
            try{
                fragments.addAll(((BaseActivity)context).getSupportFragmentManager().getFragments());
            }catch (Exception e){

            }
            ((BaseWebViewActivity1)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i =0;i<fragments.size();i++){
                        if(fragments.get(i) instanceof BaseWebViewFragment1){
                            ((BaseWebViewFragment1)fragments.get(i)).setIsFullScreen(true);                    }
                    }
                }
            });
            int rr = ((BaseActivity)context).getStateBarHeight();
            if("0".equals(String.valueOf(rr))|| TextUtils.isEmpty(String.valueOf(rr))){
                return String.valueOf(ScreenTools.instance(context).px2dip(60));
            }else{
                return String.valueOf(ScreenTools.instance(context).px2dip(rr));
            }
        }else if("safeAreaBottom".equals(String.valueOf(arg))){
            // The bottom safe area is always reported as "0".
            return "0";
        }else if("appName".equals(String.valueOf(arg))){
            return context.getString(R.string.app_name);
        }else if("isShowBack".equals(String.valueOf(arg))){
            return isShowBack;
        }else if("appLogo".equals(String.valueOf(arg))){
            // The logo mipmap is taken as a bitmap, compressed to PNG and returned as a data URI
            // that a page can use directly as an image source. The cast requires the resource to
            // be a BitmapDrawable. Base64.DEFAULT inserts line breaks into long output.
            Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.logo)).getBitmap(); //直接拿bitmap
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            String imgString = "data:image/png;base64," +Base64.encodeToString(byteArray,Base64.DEFAULT);
            return imgString;
        }else if("avatar".equals(String.valueOf(arg))){
            // A null USERINFO gives ""; otherwise the avatar element's text has its JSON quotes
            // removed.
            String avatar = USERINFO == null ? "" : String.valueOf(USERINFO.get("avatar")).replace("\"","");
            return avatar;
        }else if("codeVersion".equals(String.valueOf(arg))){
            return AppUtils.getAppVersion();
        }else if("transactionPassword".equals(String.valueOf(arg))){
            // Returns the PAY_PASSWORD preference as stored, or "" when it was never written.
            String transactionPassword = String.valueOf(SharedPreferencesUtils.get(context,"PAY_PASSWORD",""));
            return transactionPassword;
        } else if("imgConfig".equals(String.valueOf(arg))){
            try {
                Gson gson = new Gson();
                // IMG_CONFIG is serialized with Gson; if serialization throws, the page gets "".
                String json = gson.toJson(AppApplication.IMG_CONFIG);
                return json;
            }catch (Exception e){

            }
            return "";
        }else if("getLocation".equals(String.valueOf(arg))){
            // Reads the cached longitude, latitude and street. If either coordinate is still the
            // default "0" or the street is empty, the answer is "". For example, lon "116.4" with
            // lat "0" returns "". Otherwise a JSON object with string fields lon, lat and street
            // is returned; HashMap fixes no key order.
            String lon = String.valueOf(SharedPreferencesUtils.get(context,"lon","0"));
            String lat = String.valueOf(SharedPreferencesUtils.get(context,"lat","0"));
            String street = String.valueOf(SharedPreferencesUtils.get(context,"street",""));
            if("0".equals(lon)||"0".equals(lat)||TextUtils.isEmpty(street)){
                return "";
            }else{
                Map<String,String> params = new HashMap<>();
                params.put("lon",lon);
                params.put("lat",lat);
                params.put("street",street);
                Gson gson = new Gson();
                String json = gson.toJson(params);
                return json;

            }

        }else if("appVersion".equals(String.valueOf(arg))){
            return AppUtils.getVerName(context);
        }else if("deviceType".equals(String.valueOf(arg))){
            return "android";
        }else if("iswechat".equals(String.valueOf(arg))){
            // Answers "1" only when WX_XCX_CONFIG exists and its PROGRAM_INDEX entry turns into
            // text other than "" or "null". openWeiXinXCX reads the same entry as the mini-program
            // id.
            if(AppApplication.WX_XCX_CONFIG !=null&&!TextUtils.isEmpty(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX")))&&!"null".equals(String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX")))){
                return "1";
            }
            return "0";
        }else if("design".equals(String.valueOf(arg))){
            // Returns the raw HOME_CONFIG preference string unchanged, or "" when unset.
            return String.valueOf(SharedPreferencesUtils.get(context,"HOME_CONFIG",""));
        }else if("user-config".equals(String.valueOf(arg))){
            Gson gson = new Gson();
            // USER_DATA is serialized as a whole with Gson, so the page sees every field it holds.
            String json = gson.toJson(AppApplication.USER_DATA);
            return json;
        }else if("userInfo".equals(String.valueOf(arg))){
            Gson gson = new Gson();
            // Unlike the other user keys, which read the USERINFO snapshot taken at construction,
            // this reads current data from UserInfoUtils.
            Map<String,Object> userInfo = UserInfoUtils.getInstance(context).getUserInfo();
            String json = gson.toJson(userInfo);
            return json;
        }
        return "";
    };

    /**
     *获取手机号
     * @param obj
     * @return
     */
    @JavascriptInterface
    public String getUserPhone(Object obj){
        // Mobile number from the construction-time snapshot with JSON quotes removed; a null
        // snapshot gives "".
        String mobile = USERINFO == null ? "" : String.valueOf(USERINFO.get("mobile")).replace("\"","");
        return mobile;
    }

    /**
     *关闭窗口
     * @param obj
     */
    @JavascriptInterface
    public void closeWin(Object obj){
        ((Activity)context).finish();
    }

    /**
     *去到首页
     * @param obj
     */
    @JavascriptInterface
    public void goHome(Object obj){
        ((BaseActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only when BottonTabUtils.isOneTab() returns null does this page finish and start
                // MainTabAcitivity; otherwise the call has no effect. The work runs on the UI
                // thread because it finishes and starts Activities.
                if(BottonTabUtils.isOneTab()==null){
                    ((Activity)context).finish();
                    Intent intent = new Intent(context, MainTabAcitivity.class);
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     *获取MD5
     * @param obj
     * @return
     */
    @JavascriptInterface
    public String getMd5(Object obj){
        // Hashes the text form of obj with HttpUitl.getHmacMd5Str. A null obj throws inside the
        // try, so ss stays "" and the hash of "" is returned.
        String ss = "";
        try{
            ss =(String) obj.toString();

        }catch (Exception e){

        }
        return HttpUitl.getHmacMd5Str(ss);
    }

    /**
     * Expects {"key": ..., "value": ...} and stores value under key as a string; if either field
     * is missing, getString throws and nothing is written.
     */
    @JavascriptInterface
    public void setPrefs(Object arg) {
        JSONObject  js = (JSONObject)arg;
        try {
            SharedPreferencesUtils.put(context,js.getString("key"),js.getString("value"));
        }catch (Exception e){

        }

    }
    /**
     * Returns the stored value as text, or "" when unset. The TOKEN key yields "" unless
     * DWebView.callerIsAppPage() is true; for example, {"key":"TOKEN"} from another page returns
     * "".
     */
    @JavascriptInterface
    public String getPrefs(Object arg) {
        String data = "";
        JSONObject  js = (JSONObject)arg;
        try {
            data = js.getString("key");
        }catch (Exception e){

        }
        return "TOKEN".equals(data) && !DWebView.callerIsAppPage() ? "" : String.valueOf(SharedPreferencesUtils.get(context,data,""));
    }
    /**
     * If "key" is missing, data stays "" and SharedPreferencesUtils.remove is still called with
     * the empty key.
     */
    @JavascriptInterface
    public void removePrefs(Object arg) {
        String data = "";
        JSONObject  js = (JSONObject)arg;
        try {
            data = js.getString("key");
        }catch (Exception e){

        }
        SharedPreferencesUtils.remove(context,data);
    }

    /**
     * Copies "value" to the system clipboard as a plain-text clip labelled "text", then shows a
     * centred confirmation toast. A missing value throws before the clipboard is touched, so no
     * toast appears.
     */
    @JavascriptInterface
    public void clipBoard(Object arg) {
        try {
            String value = ((JSONObject) arg).getString("value");
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("text", value));
            Toast toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (Exception e){

        }
    }

    /**
     * Shows "msg" as a short toast centred on screen; a missing msg shows nothing.
     */
    @JavascriptInterface
    public void toast(Object arg) {
        try {
            String msg = ((JSONObject) arg).getString("msg");
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (Exception e){

        }
    }

    /**
     * Used for every Intent, toast, dialog and preference read, and cast to Activity or
     * BaseActivity where a method needs one.
     */
    private Context context;
    /**
     * Snapshot of the USERINFO preference taken by the constructor. It is null when the stored
     * text is empty, because Gson returns null for empty input.
     */
    private JsonObject USERINFO;

    /**
     * Holds the last formatted date. Each picker first sets it to now and passes it to show() as
     * the initial selection, and the pick callback overwrites it.
     */
    private String dateResult="";
    /**
     * Must run on a thread with a Looper, normally the main thread: new Handler(Callback) binds to
     * the current thread's looper and throws when there is none.
     */
    public BaseObject(Context context) {
        this.context = context;
        String userInfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
        Gson gson = new Gson();
        USERINFO = gson.fromJson(userInfo,JsonObject.class);
        // Receives the results of getGoodsInfo: msg.what carries the product type code and msg.obj
        // carries the goods map, while code 400 marks a failed lookup.
        good_handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try{
                    // Every message first closes the loading dialog that openGood opened, so a
                    // failed lookup also clears the spinner.
                    if (loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }catch (Exception e){

                }
                // Codes 11, 12 and any unlisted code open ShopTaobaoInfoactivity, 21 opens
                // ShopJingDongInfoactivity and 31 opens ShopPddInfoactivity. In each case the
                // goods map is passed as the "good" extra.
                switch (msg.what){
                    case 11:
                    case 12:
                        if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
                            try {
                                Intent intent = new Intent();
                                intent.setClass(context, ShopTaobaoInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }catch (Exception e){

                            }
                        }
                        break;
                    case 21:
                        try {
                            if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
                                Intent intent = new Intent();
                                intent.setClass(context,  ShopJingDongInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }
                        }catch (Exception e){

                        }

                        break;
                    case 31:
                        try {
                            if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
                                Intent intent = new Intent();
                                intent.setClass(context,  ShopPddInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }
                        }catch (Exception e){

                        }

                        break;
                    default:
                        try {
                            // Code 400 is excluded here, so a failed lookup only closes the dialog
                            // and opens no page.
                            if (!TextUtils.isEmpty(String.valueOf(msg.obj))&&msg.what!=400) {
                                Intent intent = new Intent();
                                intent.setClass(context,  ShopTaobaoInfoactivity.class);
                                intent.putExtra("good", (HashMap) msg.obj);
                                context.startActivity(intent);
                            }
                        }catch (Exception e){

                        }
                        break;
                }
                // Returning false lets Handler.handleMessage run as well after this callback.
                return false;
            }
        });
    }
    /**
     *底部时间，年月日 时分,或者时分
     */
    @JavascriptInterface
    public void timeSelector(Object params, CompletionHandler<String> handler){
        // The argument "HH:mm" gives a time-only picker; any other value gives a date-and-time
        // picker. Both allow picks from 2009-05-01 up to the current moment and start at now.
        if("HH:mm".equals(String.valueOf(params))){
            dateResult = DateFormatUtils.long2Str(System.currentTimeMillis(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
            long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", true);
            long endTimestamp = System.currentTimeMillis();
            CustomDatePicker customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long timestamp) {
                    // The chosen time is formatted with DATE_TO_STRING_HM_PATTERN and sent back
                    // through the page's CompletionHandler.
                    dateResult = DateFormatUtils.long2Str(timestamp, DateUtils.DATE_TO_STRING_HM_PATTERN);
                    handler.complete(dateResult);

                }
            }, beginTimestamp, endTimestamp);
            // Not cancelable, with scroll looping and animation turned off, and showing only the
            // time columns.
            customDatePicker1.setCancelable(false);
            customDatePicker1.setOnlyShowPreciseTime();
            customDatePicker1.setScrollLoop(false);
            customDatePicker1.setCanShowAnim(false);
            customDatePicker1.show(dateResult);
        }else{
            dateResult = DateFormatUtils.long2Str(System.currentTimeMillis(), DateUtils.DATE_TO_STRING_SHORT_PATTERN);
            long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", true);
            long endTimestamp = System.currentTimeMillis();
            CustomDatePicker customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long timestamp) {
                    // Full date and time text from DateFormatUtils.long2Str(timestamp, true) is
                    // completed to the page.
                    dateResult = DateFormatUtils.long2Str(timestamp, true);
                    handler.complete(dateResult);
                }
            }, beginTimestamp, endTimestamp);
            customDatePicker1.setCancelable(false);
            // The day column is shown here; common() code 4 passes false instead, giving a
            // year-and-month picker.
            customDatePicker1.setCanShowDay(true);
            customDatePicker1.setScrollLoop(false);
            customDatePicker1.setCanShowAnim(false);
            customDatePicker1.show(dateResult);
        }

    }


    /**
     * 输入支付密码
     */
    @JavascriptInterface
    public void openEntryPasssord(Object params, final CompletionHandler<String> handler) {
        // Reads "name" as the dialog title and "price" as the amount; a missing field leaves its
        // value "" and the dialog is still shown.
        String money = "";
        String title = "";
        try {
            title = ((JSONObject) params).getString("name");
            money = ((JSONObject) params).getString("price");
        } catch (Exception e) {

        }
        // When the dialog closes, it is dismissed and the page receives the entered pwd. The
        // confirm flag is not forwarded, so the page only gets the text the dialog passes back.
        new TransactionPwdDialog(context, R.style.common_dialog, title, money, new TransactionPwdDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String pwd) {
                dialog.dismiss();
                handler.complete(pwd);
            }
        }).show();
    }

    /**
     * Routes a path string from the page to a native screen. Any path not listed opens
     * AutoWebViewActivity1 on BASE_HTML_URL plus the path; for example, "/order" opens
     * BASE_HTML_URL + "/order".
     */
    @JavascriptInterface
    public void openWin(final Object params){
        // The call proceeds only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        try{
            if("/invite".equals(String.valueOf(params))){
                // The label and url map is handed to ActivityManager.startActivity, the same entry
                // point used by common() codes 10 and 12.
                LinkedTreeMap hashMap = new LinkedTreeMap();
                hashMap.put("label","邀请好友");
                hashMap.put("url",String.valueOf(params));
                ActivityManager.getInstance().startActivity(context, hashMap);
            }
            else if("/search".equals(String.valueOf(params))){
                Intent intent = new Intent(context, HomeMainSearchActivity.class);
                context.startActivity(intent);
            }
            else if("/wxbind".equals(String.valueOf(params))){
                Intent intent = new Intent(context, BindUnbindWxActivity.class);
                context.startActivity(intent);
            }else if("/zfbbind".equals(String.valueOf(params))){
                // bindZfb shows a toast and starts Activities, so it is posted to good_handler
                // instead of running on the calling thread.
                good_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindZfb(context);
                    }
                });

            }else if("/judgeDealisno".equals(String.valueOf(params))){
                Intent intent = new Intent(context, MySmsTransactionPasswordActivity.class);
                context.startActivity(intent);
            }else if("/jumpNativeLogin".equals(String.valueOf(params))){
                Intent intent = new Intent(context, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                context.startActivity(intent);
            }else if("/jumpInvitation".equals(String.valueOf(params))){
                Intent intent = new Intent(context, InvitationActivity.class);
                context.startActivity(intent);
            }else if("/jumpcopeValue".equals(String.valueOf(params))){
                ClipboardUtil.copeValue(context, "");
            }else if("/taobaoAuth".equals(String.valueOf(params))){
                // TBAUTH defaults to 1, and the cast requires the preference to be stored as an
                // integer. Only when it is 1 does the prompt appear; confirming starts
                // BaiChuanUtils authorisation with OAUTHURL, and cancelling does nothing.
                int status = (int) SharedPreferencesUtils.get(context,"TBAUTH",1);
                if(1==status){
                    new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if(confirm){
                                BaiChuanUtils.getInstance(context).auth(AppApplication.OAUTHURL);
                            }
                        }
                    }).setTitle("淘宝渠道认证").show();
                }

            }else  if("/info".equals(String.valueOf(params))){
                // With no mobile on record, a centred toast is shown and the phone-binding flow
                // starts; with one, MySettingMainActivity opens.
                String phone = UserInfoUtils.getInstance(context).getMobile();
                if(TextUtils.isEmpty(phone)){
                    Toast toast = Toast.makeText(context, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // Quick binding through JpushLoginUtils runs only when the verification SDK
                    // reports it is usable, USER_CONFIG exists and PHONE_LOGIN_MODE is "1" or "2".
                    // Otherwise MyLoginMobileActivity opens with isBind true and isAllowJump
                    // false. /judgemobile and bindZfb use the same rule.
                    if(JVerificationInterface.checkVerifyEnable(context)
                            &&AppApplication.USER_CONFIG!=null
                            &&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")
                            ) ||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")
                    ))){
                        JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                    }else{
                        Intent intent = new Intent(context, MyLoginMobileActivity.class);
                        intent.putExtra("isAllowJump",false);
                        intent.putExtra("isBind",true);
                        context.startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(context, MySettingMainActivity.class);
                    context.startActivity(intent);
                }
            }else  if("/judgemobile".equals(String.valueOf(params))){
                if(JVerificationInterface.checkVerifyEnable(context)
                        &&AppApplication.USER_CONFIG!=null
                        &&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")
                ) ||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")
                ))){
                    JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                }else{
                    Intent intent = new Intent(context, MyLoginMobileActivity.class);
                    intent.putExtra("isAllowJump",false);
                    intent.putExtra("isBind",true);
                    context.startActivity(intent);
                }
            }
            else  if("/verifyDeal".equals(String.valueOf(params))){
                Intent intent = new Intent(context, MySmsTransactionPasswordActivity.class);
                context.startActivity(intent);
            }
            else  if("/profit".equals(String.valueOf(params))){
                Intent intent = new Intent(context, MyProfitV4Activity.class);
                context.startActivity(intent);
            }
            else  if("/news".equals(String.valueOf(params))){
                Intent intent = new Intent(context, MyMsgActivity.class);
                context.startActivity(intent);
            }else{

                // Catch-all route: the path is appended to BASE_HTML_URL as given, so it should
                // start with "/".
                Intent intent = new Intent(context, AutoWebViewActivity1.class);
                intent.putExtra("url", Url.getInstance().BASE_HTML_URL + params);
                context.startActivity(intent);
            }
        }catch(Exception e){

        }
    }


    private boolean fullSceen;
    /**
     * 绑定支付宝
     */
    private void bindZfb(Context context) {
        // Reads the current mobile from UserInfoUtils, not the USERINFO snapshot, and strips its
        // quotes. Empty text or "null" counts as no phone.
        String mobile = "";
        try {
            mobile = String.valueOf(UserInfoUtils.getInstance(context).getUserInfo().get("mobile")).replaceAll("\"", "");
        }catch (Exception e){

        }
        // Without a phone, a long toast is shown and the same phone-binding choice as openWin
        // /info runs; with a phone, BindingZfbActivity opens.
        if(TextUtils.isEmpty(mobile)||"null".equals(mobile)){
            Toast toast = Toast.makeText(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if(JVerificationInterface.checkVerifyEnable(context)&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))){
                JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
            }else{
                Intent intent = new Intent(context, MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                context.startActivity(intent);
            }
        }else{
            Intent intent = new Intent(context, BindingZfbActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a URL from {url, type, rule, tip, isOpenGoodInfo}. Each optional key is read in its
     * own try, so the absence of one does not stop the others from being read.
     */
    @JavascriptInterface
    public void open(Object params){
        JSONObject rule = null;
        String ggg = "";
        String isOpenGoodInfo = "false";
        try {
            rule = ((JSONObject) params).getJSONObject("rule");
        } catch (Exception e) {

        }
        try {
            ggg = ((JSONObject) params).getString("type");
        } catch (Exception e) {

        }
        try {
            isOpenGoodInfo = ((JSONObject) params).getString("isOpenGoodInfo");
        } catch (Exception e) {

        }
        try{
            String url = ((JSONObject) params).getString("url");
            // An empty url, or one that is the text "null", shows a toast and stops before any
            // Activity starts.
            if(TextUtils.isEmpty(url)||"null".equals(url)){
                Toast toast = Toast.makeText(context, "地址获取失败", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // A URL with "http" nowhere in it gets Url.HTTP prepended; for example,
            // "m.example.com/p" becomes HTTP + "m.example.com/p". Any URL that contains "http" is
            // left as it is.
            if(!url.contains("http")){
                url = Url.getInstance().HTTP+url;
            }
            Intent intent = new Intent();
            // Type "web" opens AutoWebViewActivity1, "taobao" goes to BaiChuanUtils.showUrl and
            // returns early, and any other type opens AutoTitleWebViewActivity1.
            if("web".equals(ggg)){
                intent.setClass(context, AutoWebViewActivity1.class);
            }else if("taobao".equals(ggg)){
                BaiChuanUtils.getInstance(context).showUrl(url);
                return;
            }
            else{
                intent.setClass(context, AutoTitleWebViewActivity1.class);
            }
            intent.putExtra("url", url);
            // The current Activity's allow_jump extra is forwarded so the new page inherits it;
            // this cast needs context to be an Activity.
            intent.putExtra("allow_jump",((Activity)context).getIntent().getStringExtra("allow_jump"));
            if(rule!=null){
                // With a rule present, "tip" must exist: if it is missing, getString throws, the
                // outer catch ends the call and no page opens. The rule's url and open_type
                // default to "" instead.
                String tip = ((JSONObject) params).getString("tip");
                String open_type = "";
                String url2 = "";
                try {
                    url2 = rule.getString("url");
                } catch (Exception e) {
                    url2 = "";
                }
                try {
                    open_type = rule.getString("open_type");
                } catch (Exception e) {
                    open_type = "";
                }
                Map<String,String>  hashMap = new HashMap<>();
                hashMap.put("tip",tip);
                hashMap.put("url",url2);
                hashMap.put("open_type",open_type);
                // The tip, url and open_type map becomes the down_layout_data extra, and ISGOGOOD
                // is set to true alongside it.
                intent.putExtra("down_layout_data", (java.io.Serializable) hashMap);
                intent.putExtra(BaseWebViewActivity1.ISGOGOOD,true);

            }
            // isOpenGoodInfo is true only for the exact text "true"; any other value or a missing
            // key sends false.
            if("true".equals(isOpenGoodInfo)){
                intent.putExtra("isOpenGoodInfo", true);
            }else{
                intent.putExtra("isOpenGoodInfo", false);
            }

            context.startActivity(intent);
        }catch(Exception e){

        }
    }



    @JavascriptInterface
    public void openVideo(Object params){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        try {
            String title = ((JSONObject) params).getString("title");
            String url = ((JSONObject) params).getString("url");
            Intent intent = new Intent(context, MediaPlayerActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title",title);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    /**
     *客服
     * @param data
     */
    @JavascriptInterface
    public void contactService(Object data){
        try {
            String mobile = ((JSONObject) data).getString("number");
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent =new Intent( "android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + mobile));
            context.startActivity(intent);
        }catch (Exception e){

        }

    }


    /**
     * Starts the product-detail path: it shows the loading dialog, then getGoodsInfo fetches
     * details asynchronously, and the good_handler callback closes the dialog and opens the
     * matching detail page.
     */
    @JavascriptInterface
    public void openGood(Object data){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The first call creates the dialog and shows it inside the same posted runnable; later
        // calls only show the existing one.
        if(loadingDialog == null){
            good_handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new LoadingDialog(context, R.style.common_dialog);
                    loadingDialog.show();
                }
            });
        }else{
            good_handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
        }
        Gson gson = new Gson();
        JSONObject js= (JSONObject)data;
        // The JSON is converted to a HashMap through JsonUtils. The type is read from its text
        // form, so "21" becomes 21; a missing or non-numeric type throws NumberFormatException
        // here.
        Object object = JsonUtils.stringToJsonObject(js.toString());
        HashMap ss =(HashMap)object;
        int type = Integer.valueOf( String.valueOf(ss.get("type")));
        // origin_id is preferred; when it is absent or the text "null", product_id is used
        // instead.
        String itemId = String.valueOf(ss.get("origin_id"));
        if(TextUtils.isEmpty(itemId)||"null".equals(itemId)){
            itemId = String.valueOf(ss.get("product_id"));
        }
        // gotoGoodDetails passes the type and id on to getGoodsInfo.
        gotoGoodDetails(context, type, itemId);
    }

    /**
     * 淘宝/天猫链接在内置网页打开，京东链接交给开普勒打开
     */
    private boolean checkisTaobao(String url){
        // Routes by substring and returns true once a page has been opened. The first two markers
        // are checked before the third, so a URL containing both kinds opens in
        // AutoTitleWebViewActivity1; any other URL returns false untouched.
        Intent intent = new Intent();
        if(url.contains("tmall")||url.contains("taobao")){
            intent.setClass(context, AutoTitleWebViewActivity1.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
            return true;
        }else if(url.contains("jd")){
            KaipuleUtils.getInstance(context).openUrlToApp(url);
            return true;
        }
        return false;
    }


    /**
     *js跟原生交互的通道
     * @param params
     * @param jsHandler
     */
    public CompletionHandler<String> common_jsHandler;
    /**
     * Public so code holding this object can keep a payment callback; nothing in this class reads
     * or completes it.
     */
    public CompletionHandler<String> payCallBack;
    private BaiduLocationUtils_2 baiduLocationUtils;
    @JavascriptInterface
    public void common(Object params, CompletionHandler<String> jsHandler){
        // The latest handler is kept in a public field, so code holding this object can still
        // complete the call after this method returns.
        common_jsHandler = jsHandler;
        JSONObject jsonObject = null;
        int type = -1;
        try {
            // A missing "code" leaves type at -1, which lands in the default branch. A missing
            // "data" leaves jsonObject null even when code was read.
            type = ((JSONObject) params).getInt("code");
            jsonObject = ((JSONObject) params).getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatch by code: 1 opens an external app, 2 toggles the loading dialog, 3 returns the
        // theme, 4 picks a year and month, 5 starts navigation, 6 locates the device, 7 opens a
        // mini program, 9 shares a product, 10 and 12 open native pages, and 11 returns network
        // time.
        switch (type){
            case 1:
                startSystemApp(jsonObject);
                break;
            case 2:
                loading(jsonObject);
                break;
            case 3:
                try{
                   // THEME serialized with Gson is completed to the page; an exception completes
                   // "" instead.
                   String json= new Gson().toJson(AppApplication.THEME);
                    jsHandler.complete(json);
                }catch (Exception e){
                    jsHandler.complete("");

                }
                break;
            //选择日期
            case 4:
                // Starts at the current month formatted with DATE_TO_STRING_SHORT_PATTERN_3, lets
                // the user pick between 2009-05-01 and now, and completes long2Str(timestamp,
                // false).
                dateResult = DateFormatUtils.long2Str(System.currentTimeMillis(), DateUtils.DATE_TO_STRING_SHORT_PATTERN_3);
                long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
                long endTimestamp = System.currentTimeMillis();
                CustomDatePicker customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
                    @Override
                    public void onTimeSelected(long timestamp) {
                        dateResult = DateFormatUtils.long2Str(timestamp, false);
                        jsHandler.complete(dateResult);

                    }
                }, beginTimestamp, endTimestamp);
                customDatePicker1.setCancelable(false);
                customDatePicker1.setCanShowDay(false);
                customDatePicker1.setScrollLoop(false);
                customDatePicker1.setCanShowAnim(false);
                customDatePicker1.show(dateResult);

                break;
            //打开地图导航，优先百度地图，其次高德地图
            case 5:
                try{
                    // lat and lng are read as text and parsed, so both "39.9" and 39.9 work. The
                    // app named by BAIDU_PACKAGE_NAME gets the coordinates unchanged; otherwise
                    // the app named by GD_PACKAGE_NAME gets them after bdToGd; with neither
                    // installed, a toast is shown.
                    double lat = Double.valueOf(String.valueOf(jsonObject.get("lat")));
                    double lng = Double.valueOf(String.valueOf(jsonObject.get("lng")));
                    String label =  String.valueOf(jsonObject.get("title"));
                    if(Tools.isAppAvilible(context,BAIDU_PACKAGE_NAME)){
                        LatLng sourceLatLng = new LatLng(lat, lng);
                        goBaidu(context, sourceLatLng,label);
                    }else if(Tools.isAppAvilible(context,GD_PACKAGE_NAME)){
                        double[] doubles = bdToGd(lat,lng);
                        LatLng sourceLatLng = new LatLng(doubles[0], doubles[1]);
                        goGd(context, sourceLatLng,label);
                    }else{
                        ToastUtils.show(context,"请先安装地图");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            //获取位置
            case 6:
                // The location helper is created once per BaseObject and reused. This branch hands
                // jsHandler to it and does not complete the call itself.
                if(baiduLocationUtils==null){
                    baiduLocationUtils = new BaiduLocationUtils_2(context);
                }
                baiduLocationUtils.start(jsHandler,"jsLocationold");
                break;
            //打开小程序
            case 7:
                openWeiXinXCX(jsonObject);
                break;
            case 8:
                break;
            //分享商品
            case 9:
                shareGoods(jsonObject);
                break;
            //打开其余原生页面
            case 10:
                try{
                    // Data is converted to a LinkedTreeMap and passed to
                    // ActivityManager.startActivity, the same entry point openWin uses for
                    // /invite.
                    if(!TextUtils.isEmpty(jsonObject.toString())){
                        LinkedTreeMap item = JsonUtils.JsonObjectToLinkedTreeMap(jsonObject);
                        ActivityManager.getInstance().startActivity(context,item);
                    }
                }catch (Exception e){

                }
                break;
            case 11:
                // Completes the page's call with the time string that HttpUitl.getNetTime delivers
                // to its callback.
                HttpUitl.getNetTime(false, new HttpUitl.CallTimeBack() {
                    @Override
                    public void time(String time) {
                        jsHandler.complete(time);
                    }
                });
                break;
            case 12:
                // Each field is optional: url and label default to "" and type defaults to 0
                // before the map goes to ActivityManager.
                String urlll = "";
                int slideIndex = 0;
                String label = "";
                try {
                    urlll =   jsonObject.getString("url");
                } catch (Exception e) {
                }
                try{
                    slideIndex =   jsonObject.getInt("type");
                }catch (Exception e){

                }
                try {
                    label =  jsonObject.getString("label");
                } catch (Exception e) {
                }
                try {
                    LinkedTreeMap hashMap = new LinkedTreeMap();
                    hashMap.put("type",slideIndex);
                    hashMap.put("url",urlll);
                    hashMap.put("label",label);
                    ActivityManager.getInstance().startActivity(context,hashMap);
                }catch (Exception e){

                }
                break;
            default:
                // Unknown codes stay silent unless AppApplication.ISDUG is set, in which case a
                // toast names the code.
                if(AppApplication.ISDUG){
                    Toast toast = Toast.makeText(context, "找不到方法"+type, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

        }
    }

    /**
     * Passes the product JSON to ShareActivityV3_2 as a string map in the "obj" extra, with the
     * "type" extra set to 1; any exception means no screen opens.
     */
    private void shareGoods(JSONObject jsonObject) {
        try {
            Intent intent = new Intent(context, ShareActivityV3_2.class);
            Map<String,String> hashMap = JsonUtils.JsonObjectToHashMap(jsonObject);
            intent.putExtra("obj", (java.io.Serializable)hashMap);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    private void openWeiXinXCX(JSONObject jsonObject) {
        // PROGRAM_INDEX from WX_XCX_CONFIG serves as the mini-program id for both actions, the
        // same entry receiveParams("iswechat") checks.
        String XCX_app = String.valueOf(AppApplication.WX_XCX_CONFIG.get("PROGRAM_INDEX"));
        String url = "";
        String id = "";
        String imgurl = "";
        String title = "";
        String type = "";
        try {
            type =   jsonObject.getString("type");
        } catch (Exception e) {
        }
        try {
            url =   jsonObject.getString("url");
        } catch (Exception e) {
        }
        try {
            title =   jsonObject.getString("title");
        } catch (Exception e) {
        }
        try {
            imgurl =   jsonObject.getString("imgurl");
        } catch (Exception e) {
        }
        // Type "1" launches the mini program at url, while type "2" shares a card built from url,
        // imgurl and title with id left "". Any other type does nothing.
        if("1".equals(type)){
            WxiaochengxuUrtils.startWx(context,XCX_app,url);
        }else if("2".equals(type)){
            ShareUtils.getInstance(context).shareToXcx(XCX_app,url,imgurl,id,title,"");

        }

    }


// 打开百度地图
    public static void goBaidu( Context context,LatLng des,String label) {
        // Checks the install again so the method also works when called directly, and shows a
        // toast when the app is absent.
        boolean available = Tools.isAppAvilible(context, BAIDU_PACKAGE_NAME);
        if (!available) {
            ToastUtils.show(context,"请先安装百度地图");
            return;
        }

        try {
            // Builds a driving-route URI whose destination is latitude,longitude plus a name; for
            // example, des (39.9, 116.4) with label "A" gives
            // destination=latlng:39.9,116.4|name:A.
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("baidumap://map/direction?" +
                    "destination=latlng:"+des.latitude+","+des.longitude +"|name:"+label+ //终点
                    "&mode=driving"));          //导航路线方式
            context.startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package names passed to Tools.isAppAvilible; common() code 5 tries the first before the
     * second.
     */
    public static final String BAIDU_PACKAGE_NAME="com.baidu.BaiduMap";
    public static final String GD_PACKAGE_NAME="com.autonavi.minimap";

    /**
     * 打开高德地图
     */
    public static void goGd(Context context,LatLng des,String label) {
        // Same install guard as goBaidu, shown with this app's own toast text.
        boolean available = Tools.isAppAvilible(context, GD_PACKAGE_NAME);
        if (!available) {
            ToastUtils.show(context,"请先安装高德地图");
            return;
        }
        try{
            // Route URI with this app's name as sourceApplication, the label as poiname, and dlat
            // and dlon as the destination taken from des.
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("androidamap://route?" +
                            "sourceApplication="+AppUtils.getAppName(context)+
                            "&poiname="+label+
                            "&dlat="+des.latitude+
                            "&dlon="+des.longitude+
                            "&dev=0" +
                            "&t=0" +
                            "&style=2"));
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 百度坐标系 (BD-09) 与 高德坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    public double[] bdToGd(double latitude, double longitude) {
        // Subtracts fixed offsets from both inputs, converts the point to a radius z and an angle
        // theta with small sine and cosine corrections, then converts back. The result array is
        // {latitude, longitude}, the order common() code 5 reads. PI here is pi scaled by
        // 3000/180, not pi itself.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double[] doubles  =  new double[2];
        doubles[0] = z * Math.sin(theta);
        doubles[1] = z * Math.cos(theta);
        return doubles;
    }

    /**
     * Each branch sends good_handler exactly one Message per service callback: on success, what is
     * the type and obj is the goods map; on failure, it is the empty message 400.
     */
    private void getGoodsInfo(final int type,final String goodId) {
        if(type==11||type==12){
            GoodService.getInstance(context).getGoodsInfoFromId(goodId,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    Message msg=new Message();
                    msg.what = type;
                    msg.obj = result.get("data");
                    good_handler.sendMessage(msg);
                }
                @Override
                public void fail(HashMap error) {
                    good_handler.sendEmptyMessage(400);
                }
            });
        }else if(type==21){
            GoodService.getInstance(context).getmaterial_detail(String.valueOf(type),goodId,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // For type 21, data is a list and only its first entry is used. An empty
                    // origin_id, an empty list or a failing cast sends 400; for example, data
                    // [{origin_id:"123"}] opens the detail page, while data [] sends 400.
                    if(result.get("data")!=null){
                        try{
                            if(TextUtils.isEmpty(String.valueOf(((HashMap)((ArrayList) result.get("data")).get(0)).get("origin_id")))){
                                good_handler.sendEmptyMessage(400);
                                return;
                            }
                            HashMap goods_detail = (HashMap)((ArrayList) result.get("data")).get(0);
                            Message msg= new Message();
                            msg.what = Integer.valueOf(type);
                            msg.obj = goods_detail;
                            good_handler.sendMessage(msg);
                        }catch (Exception r){
                            good_handler.sendEmptyMessage(400);
                        }
                    }
                }
                @Override
                public void fail(HashMap error) {
                    good_handler.sendEmptyMessage(400);
                }
            });
        }else if(type==31){
            GoodService.getInstance(context).getGoods_pdd_DetailFromId(goodId,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    // For type 31, data is the goods map itself, and a null map sends 400.
                    HashMap goodsInfo = (HashMap) result.get("data");
                    if(goodsInfo!=null){
                        Message msg=new Message();
                        msg.what = type;
                        msg.obj = goodsInfo;
                        good_handler.sendMessage(msg);
                    }else{
                        good_handler.sendEmptyMessage(400);
                    }
                }
                @Override
                public void fail(HashMap error) {
                    good_handler.sendEmptyMessage(400);
                }
            });
        }else{
            // Types 11, 12 and any other code share getGoodsInfoFromId, and good_handler opens
            // ShopTaobaoInfoactivity for all of them.
            GoodService.getInstance(context).getGoodsInfoFromId(goodId,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    Message msg=new Message();
                    msg.what = type;
                    msg.obj = result.get("data");
                    good_handler.sendMessage(msg);
                }
                @Override
                public void fail(HashMap error) {
                    good_handler.sendEmptyMessage(400);
                }
            });
        }
    }

    private Handler good_handler;
    /**
     * Every branch calls getGoodsInfo with the same arguments, so the choice of product source is
     * made in getGoodsInfo and in good_handler.
     */
    private void gotoGoodDetails(Context context,int type,String goodId) {
        //封装参数，跳转详情页面
        Map<String, String> param = new HashMap<>();
        param.put("origin_id", goodId);
        Intent intent = new Intent();
        if (type == 21) { //京东
            getGoodsInfo(type, goodId);
        } else if (type == 31) { //拼多多
            getGoodsInfo(type, goodId);
        } else {
            getGoodsInfo(type, goodId);
        }
    }

    /**
     *打开外部应用
     * @param obj
     */
    private void startSystemApp(JSONObject obj){
        // openappurl, type and url are each optional; a missing key leaves its value "" and prints
        // the exception.
        String url = "";
        String type = "";
        String openappUrl = "";
        try {
            openappUrl =  (String)obj.getString("openappurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            type = (String)obj.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            url =  (String)obj.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)&&!"null".equals(url)) {

        } else {

        }


        // Types 11 and 12 go to BaiChuanUtils.showUrl when PackageUtils.checkHasApp(context, 1) is
        // true; otherwise the URL opens in AutoTitleWeb_googel_ViewActiuvity.
        if ("11".equals(type)||"12".equals(type)){
            if(PackageUtils.checkHasApp(context,1)){
                BaiChuanUtils.getInstance(context).showUrl(url);
            }else {
                Intent intent = new Intent();
                intent.setClass(context, AutoTitleWeb_googel_ViewActiuvity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        } else if ("21".equals(type)) {//京东
            KaipuleUtils.getInstance(context).openUrlToApp(url);
        } else if ("31".equals(type)) {//拼多多
            if(PackageUtils.checkHasApp(context,3) && !TextUtils.isEmpty(url) && !"null".equals(url)) {
                if (url.startsWith("https://")) {
                    url = url.replaceFirst("https://", "pinduoduo://");
                }
                if (url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "pinduoduo://");
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }else{
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else if ("41".equals(type)) {
            // The openappurl deep link is preferred when app 5 is installed and the link is
            // usable. Otherwise url is viewed, but only if it is non-empty and not the text
            // "null".
            if(PackageUtils.checkHasApp(context,5) && !TextUtils.isEmpty(openappUrl) && !"null".equals(openappUrl)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(openappUrl));
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                try {
                    if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        }else{
            // Any other type views url with ACTION_VIEW. A missing handler or a bad URI throws
            // inside the try, so nothing opens.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }






    }

    @JavascriptInterface
    public void getCamera(Object data){

    }

    @JavascriptInterface
    public void getPicture(Object data){

    }
}
