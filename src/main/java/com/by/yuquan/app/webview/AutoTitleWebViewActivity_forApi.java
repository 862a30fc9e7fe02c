/*
 * Hosts a web page under a title bar with close and refresh buttons, and exposes Alipay, WeChat
 * Pay and QR scanning calls to the page's JavaScript. onCreate builds the message handler, wires
 * the title bar, creates the WeChat pay helper and reads an optional down_layout_data map from the
 * intent. When the base class calls success(), the page gets the location start, the injected
 * script and the link rewiring, the refresh spin stops and the bottom tip bar appears. JavaScript
 * pay calls fetch an order from MySelfService; WeChat orders reach wxaPayUtils through the
 * handler, and the WeChat result is read back in onRestart from WXPayEntryActivity.ERRCORD.
 */
package com.by.yuquan.app.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.AliPayUtil;
import com.by.yuquan.app.base.baidu.service.BaiduLocationUtils_2;
import com.by.yuquan.app.base.utils.WxaPayUtils;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity_forApi;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class AutoTitleWebViewActivity_forApi extends BaseWebViewActivity_forApi {
    // 定义 Bundle 标识符，获取扫码结果使用
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Request code passed to startActivityForResult when FNScanner opens CaptureActivity.
     */
    private static final int REQUEST_CODE_SCAN = 0x0001;
    /**
     * Completion handler from the latest FNScanner call; it is stored only when camera permission
     * was already granted.
     */
    private CompletionHandler<String> scan_handler;
    /**
     * Main-thread handler built in initHandler; its what == 0 messages carry a WeChat order for
     * wxaPayUtils.
     */
    private Handler handler;

    private TextView rightText;
    private LinearLayout rightTextLayout;
    private RelativeLayout down_layout;
    private TextView down_tip_txt;
    /**
     * Map with "tip", "url" and "open_type" keys, read from the intent in onCreate and used by
     * showDownLayout; it stays null if the extra is missing or is not a HashMap.
     */
    private HashMap down_layout_data=null;
    private ImageView down_layout_next_icon;

    private LinearLayout titleBar_close;
    private ImageView titleBar_close_btn;
    private RelativeLayout titleBar_content;

    private LinearLayout titlebar_layout;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Must run before any JavaScript wxPay call, because those calls post to handler.
            initHandler();
        }catch (Exception e){
        }

        initTitleBarView();

        // Created after initHandler, so the handler's wxPay call refers to this helper once a
        // message arrives.
        wxaPayUtils=new WxaPayUtils(this);

        try {
            // A failed cast or a missing extra leaves down_layout_data null, which makes
            // showDownLayout do nothing.
            down_layout_data= (HashMap) getIntent().getSerializableExtra("down_layout_data");
        }catch (Exception e){}
    }

    /**
     * Looks up the title bar views and turns the right-hand text into a 15dp refresh icon. It also
     * wires the close button to finish() and the refresh icon to reload the page.
     */
    private void initTitleBarView(){
        rightText=findViewById(R.id.right_text);
        rightTextLayout=findViewById(R.id.right_text_layout);
        down_layout=  findViewById(R.id.down_layout); //下部提示
        down_tip_txt= findViewById(R.id.down_tip_txt); //具体提示信息
        titleBar_content= findViewById(R.id.titleBar_content);
        titlebar_layout=findViewById(R.id.titlebar_layout);
        down_layout_next_icon=findViewById(R.id.down_layout_next_icon); //下部的下一步按钮图标

        rightText.setText("");
        // Forces a square 15dp by 15dp size so the reflash background shows as an icon rather than
        // text.
        rightText.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(this).dip2px(15), ScreenTools.instance(this).dip2px(15)));
        rightText.setBackgroundResource(R.mipmap.reflash);
        rightTextLayout.setVisibility(View.VISIBLE);

        titleBar_close= findViewById(R.id.titleBar_close);
        titleBar_close_btn= findViewById(R.id.titleBar_close_btn);
        titleBar_close.setVisibility(View.VISIBLE);
        titleBar_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reloads the page while spinning the icon; success() clears the animation once the base
        // class reports the load.
        rightTextLayout.setOnClickListener(view->{
            // The click goes on only when ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()){
                return;
            }
            if(webView!=null){
                Animation  mgoback_rotate= AnimationUtils.loadAnimation(this,R.anim.rotate_anim);
                // The animation is attached only the first time; later clicks just restart it.
                if(rightText.getAnimation()==null){
                    rightText.setAnimation(mgoback_rotate);
                }
                rightText.startAnimation(mgoback_rotate);
                webView.reload();
            }
        });
    }

    /**
     * Shows or hides only the title content row, while setFullScreen toggles the whole
     * titlebar_layout.
     */
    public void setTitleBarVisibility(int visibility){
        titleBar_content.setVisibility(visibility);
    }
    public void setFullScreen(int visibility){
        titlebar_layout.setVisibility(visibility);
    }
    /*支付回调*/
    @Override
    protected void onRestart() {
        super.onRestart();

        if(!TextUtils.isEmpty(getIntent().getStringExtra("share"))){
            Log.i("-----------","asdas");
        }
        // ERRCORD equal to -10 means no WeChat result is pending; 0 is reported to the page as
        // "0", and any other code as "-1".
        if(mBaseObject.payCallBack!=null && WXPayEntryActivity.ERRCORD!=-10){
            if(WXPayEntryActivity.ERRCORD==0){
                mBaseObject.payCallBack.complete("0");
            }else{
                mBaseObject.payCallBack.complete("-1");
            }
            // Resets the sentinel so the same payment result is not reported again on a later
            // restart.
            WXPayEntryActivity.ERRCORD=-10;
        }

    }

    /**
     * Back button behaviour: steps back through the WebView history and finishes the activity only
     * when there is no earlier page.
     */
    class MyOnclcikLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if(webView!=null){
                if(!webView.canGoBack()){
                    finish();
                }else{
                    webView.goBack();
                }
            }

        }
    }




    /**
     * Every call builds a new MyWebViewBaseObject, so getObjcet1 and getObjcet never share an
     * instance.
     */
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(this);
    }

    @Override
    public BaseObject getObjcet() {
        return new MyWebViewBaseObject(this);
    }
    /**
     * Created lazily on the first success() call and reused on later page loads.
     */
    BaiduLocationUtils_2 baiduLocationUtils;

    /**
     * Shows the bottom tip bar from down_layout_data. The bar is hidden when there is no tip, and
     * it gets no click target when there is no url.
     */
    private void showDownLayout(){
        if(down_layout_data!=null){
            // String.valueOf turns a missing key into "null", which is why the checks below test
            // for that text as well as for empty.
            String tip=String.valueOf(down_layout_data.get("tip"));
            final String url=String.valueOf(down_layout_data.get("url"));
            final String open_type=String.valueOf(down_layout_data.get("open_type"));  //app/h5/url

            if(TextUtils.isEmpty(tip)|| "null".equals(tip)){
                down_layout.setVisibility(View.GONE);
            }else{
                down_tip_txt.setText(tip);
                down_layout.setVisibility(View.VISIBLE);

                // With no url only the next icon is hidden; the tip stays visible and the bar gets
                // no click listener.
                if(TextUtils.isEmpty(url)|| "null".equals(url)){
                    down_layout_next_icon.setVisibility(View.GONE);
                }else{
                    down_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent();
                            // "h5" opens AutoWebViewActivity1. "url", "app" failures and any other
                            // open_type open this activity again with the url.
                            if("h5".equals(open_type)){
                                intent.setClass(AutoTitleWebViewActivity_forApi.this, AutoWebViewActivity1.class);
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }else  if("url".equals(open_type)){
                                intent.setClass(AutoTitleWebViewActivity_forApi.this,AutoTitleWebViewActivity_forApi.class);
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }
                            else  if("app".equals(open_type)){
                                /*尝试open_type*/
                                try {
                                    // Lets the system pick a handler for the url; if startActivity
                                    // throws, for example because no app matches, the catch opens
                                    // it in this activity instead.
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    Uri uri = Uri.parse(url);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }catch (Exception e){
                                    intent.setClass(AutoTitleWebViewActivity_forApi.this,AutoTitleWebViewActivity_forApi.class);
                                    intent.putExtra("url",url);
                                    startActivity(intent);
                                }
                            }
                            else{
                                intent.setClass(AutoTitleWebViewActivity_forApi.this,AutoTitleWebViewActivity_forApi.class);
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    //加载js一些内容
    @Override
    public void success() {
        // The base class calls success() when a page finishes loading, so this runs on every load
        // and reload.
        if(baiduLocationUtils==null){
            baiduLocationUtils=new BaiduLocationUtils_2(this);
        }
        // Starts location with the "jsLocationold" tag and a callback whose three methods do
        // nothing.
        baiduLocationUtils.start(new CompletionHandler() {
            @Override
            public void complete() {

            }

            @Override
            public void complete(Object o) {
            }

            @Override
            public void setProgressData(Object o) {

            }
        }, "jsLocationold");

        //注册js
        if(!TextUtils.isEmpty(injection_js)){
            // The script in injection_js runs only when it is non-empty, before the link rewiring
            // below.
            webView.loadUrl("javascript:"+injection_js);
        }

        // Stops the refresh spin that the title bar click started.
        rightText.clearAnimation();
        // After a 1000 ms delay, each anchor whose href is not empty, "null", "javascript:;" or
        // "javascript:" gets an onclick that sets window.location.href to its raw href attribute.
        // Anchors added later are not covered.
        webView.loadUrl(new StringBuilder()
                .append("javascript:")
                .append("setTimeout(function()")
                .append("{ var href=document.getElementsByTagName('a');" +
                        "for(var i=0;i<href.length;i++)" +
                        "{ if(href[i].href=='' || href[i].href=='null' || href[i].href=='javascript:;'|| href[i].href=='javascript:'){" +
                        "      continue;" +
                        "     }" +
                        "href[i].onclick=function(){window.location.href=this.getAttribute('href');}} " +
                        "}"+",1000);")

                .append("").toString());

        // The back listener is set here rather than in onCreate, so back uses MyOnclcikLister only
        // after the first load.
        setTitleName(titleName);
        titleBar_back.setOnClickListener(new MyOnclcikLister());

        // Runs on every load, so the tip bar's state is applied again after each reload.
        showDownLayout();
    }

    /**
     * Builds the callback that starts WeChat Pay on the main thread from a JsonObject whose
     * "payOrder" object holds appid, partnerid, prepayid, noncestr, timestamp, package and sign.
     */
    private void initHandler() throws Exception {
        handler=new Handler( new Handler.Callback(){
            @Override
            public boolean handleMessage(Message message) {
                // Messages with any other what value pass through without action.
                if(message.what==0){
                    JsonObject jsonObject=(JsonObject)(message.obj);
                    JsonObject payOrderJO=(JsonObject)(jsonObject.get("payOrder"));
                    String appid=payOrderJO.get("appid").getAsString();
                    String partnerid=payOrderJO.get("partnerid").getAsString();
                    String prepayid=payOrderJO.get("prepayid").getAsString();
                    String noncestr=payOrderJO.get("noncestr").getAsString();
                    String timestamp=payOrderJO.get("timestamp").getAsString();
                    String pack=payOrderJO.get("package").getAsString();
                    String sign=payOrderJO.get("sign").getAsString();
                    wxaPayUtils.wxPay(appid,partnerid,prepayid,noncestr,timestamp,pack,sign);

                }
                // Returning false lets the message also reach Handler.handleMessage, which this
                // handler does not override.
                return false;
            }
        });
    }

    /**
     * JavaScript bridge for this activity, adding payment and scanning to the calls of
     * WebViewBaseObject1.
     */
    class MyWebViewBaseObject extends WebViewBaseObject1{
        public MyWebViewBaseObject(Context context) {
            super(context);
        }
        /**
         * Stores the page's callback as payCallBack, then asks MySelfService for an "alipay" order
         * and passes data.payOrder to AliPayUtil with this activity's handler and the value 1.
         */
        @JavascriptInterface
        public void aliPay(String paydata,CompletionHandler<String> handler){
            payCallBack=handler;
            MySelfService.getInstance(AutoTitleWebViewActivity_forApi.this).getUpgrade_agentinfo(paydata, "1", "alipay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    String payOrder=String.valueOf(((HashMap)data.get("data")).get("payOrder"));
                    AliPayUtil.alpay(AutoTitleWebViewActivity_forApi.this, payOrder, AutoTitleWebViewActivity_forApi.this.handler, 1);
                }

                @Override
                public void fail(HashMap data) {
                }
            });
        }
        @JavascriptInterface
        public void aliPay(String paydata){
            payCallBack=payCallBack;
            MySelfService.getInstance(AutoTitleWebViewActivity_forApi.this).getUpgrade_agentinfo(paydata, "1", "alipay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    String payOrder=String.valueOf(((HashMap)data.get("data")).get("payOrder"));
                    AliPayUtil.alpay(AutoTitleWebViewActivity_forApi.this, payOrder, handler, 1);
                }

                @Override
                public void fail(HashMap data) {
                }
            });
        }
        /**
         * Stores the page's callback so onRestart can report the WeChat result, then posts the
         * fetched "data" to handler as a what == 0 message.
         */
        @JavascriptInterface
        public void wxPay(String paydata,CompletionHandler<String> handler1){
            payCallBack=handler1;
            MySelfService.getInstance(AutoTitleWebViewActivity_forApi.this).getUpgrade_agentinfo(paydata, "1", "wxpay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    Message message=new Message();
                    message.what=0;
                    message.obj=data.get("data");
                    handler.sendMessage(message);
                    System.out.print(data);
                }

                @Override
                public void fail(HashMap data) {

                }
            });
        }
        /**
         * Same order fetch and handoff as the two-argument version, but it leaves payCallBack as
         * it was.
         */
        @JavascriptInterface
        public void wxPay(String paydata){
            MySelfService.getInstance(AutoTitleWebViewActivity_forApi.this).getUpgrade_agentinfo(paydata, "1", "wxpay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    Message message=new Message();
                    message.what=0;
                    message.obj=data.get("data");
                    handler.sendMessage(message);
                    System.out.print(data);
                }

                @Override
                public void fail(HashMap data) {

                }
            });
        }
        /**
         * Opens the QR scanner when camera permission is granted.
         */
        @JavascriptInterface
        public void FNScanner(Object scannerData, CompletionHandler<String> handler) {
            // Without permission this only asks for it with request code 1; no scan starts and the
            // handler is not kept, so the page has to call again.
            if (ContextCompat.checkSelfPermission(AutoTitleWebViewActivity_forApi.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AutoTitleWebViewActivity_forApi.this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                scan_handler=handler;
                Intent intent = new Intent(AutoTitleWebViewActivity_forApi.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }
    }

    /**
     * Delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initInflater() {
        // Layout inflated by the base class; it must contain the title bar and down_layout ids
        // looked up in initTitleBarView.
        return R.layout.autotitlewebviewactiuvity_layout_forapi;
    }
    WxaPayUtils wxaPayUtils;

    @Override
    public void setIsFullScreen(boolean isFullScreen) {

    }
}
