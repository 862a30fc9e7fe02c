/*
 * Hosts a web page in a WebView and gives it a JavaScript bridge to start Alipay and WeChat
 * payments and to scan a QR code, with results returned through CompletionHandler callbacks. Each
 * payment first fetches an order from MySelfService, then reaches the UI thread through a Handler:
 * message 0 launches WeChat Pay and message 1 carries the Alipay result to the page. The WeChat
 * result comes back later through the static WXPayEntryActivity.ERRCORD, which onRestart reads and
 * then resets. After a page load, success() starts location, injects scripts, stops the refresh
 * spin and points the back button at the web history.
 */
package com.by.yuquan.app.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个是专用的浏览器(并不通用)
 */
public class CheyoubangWebViewActivity extends BaseWebViewActivity1 {
    /**
     * Created lazily on the first success() call and reused for later loads.
     */
    BaiduLocationUtils_2 baiduLocationUtils;
    /**
     * Built in onCreate on the main thread, so its callback runs on the UI thread even when a
     * bridge or network callback posts to it.
     */
    private Handler handler;

    private TextView rightText;
    private LinearLayout rightTextLayout;
    private LinearLayout titleBar_close;
    private ImageView titleBar_close_btn;
    /**
     * Used only by handler case 0, which starts WeChat Pay from the order fields.
     */
    WxaPayUtils wxaPayUtils;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // initHandler declares Exception; any failure is swallowed here and handler then stays
            // null.
            initHandler();
        } catch (Exception e) {
        }
        initTitleBarView();
        wxaPayUtils = new WxaPayUtils(this);
    }

    private void initTitleBarView() {
        rightText = (TextView) findViewById(R.id.right_text);
        rightTextLayout = (LinearLayout) findViewById(R.id.right_text_layout);
        rightText.setText("");
        // Turns the right text view into a 15dp square refresh icon with no text.
        int rightTextLayout_w = ScreenTools.instance(this).dip2px(15);
        rightText.setLayoutParams(new LinearLayout.LayoutParams(rightTextLayout_w, rightTextLayout_w));
        rightText.setBackgroundResource(R.mipmap.reflash);
        rightTextLayout.setVisibility(View.VISIBLE);

        titleBar_close = (LinearLayout) findViewById(R.id.titleBar_close);
        titleBar_close_btn = (ImageView) findViewById(R.id.titleBar_close_btn);
        titleBar_close.setVisibility(View.VISIBLE);
        titleBar_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightTextLayout.setOnClickListener((View view) -> {
            // The refresh runs only when ClickUtils.isFastClick() returns true; otherwise the
            // click is ignored.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (webView != null) {
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                // The spin started here keeps going until success() clears it after the reload
                // finishes.
                if (rightText.getAnimation() == null) {
                    rightText.setAnimation(operatingAnim);
                }
                rightText.startAnimation(operatingAnim);
                webView.reload();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("share"))) {

            Log.i("-----------", "asdas");
        }
        // ERRCORD -10 means no WeChat result is waiting; 0 is passed to the page as "0" and any
        // other code as "-1".
        if (mBaseObject.payCallBack != null && WXPayEntryActivity.ERRCORD != -10) {
            if (WXPayEntryActivity.ERRCORD == 0) {
                mBaseObject.payCallBack.complete("0");//成功
            } else {
                mBaseObject.payCallBack.complete("-1");//失败
            }
            // Resetting to -10 stops the same result from being sent again on the next restart.
            WXPayEntryActivity.ERRCORD = -10;
        }
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {

    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        // Each call builds a new bridge object, so this and getObjcet return separate instances.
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

    @Override
    public void success() {
        if (baiduLocationUtils == null) {
            baiduLocationUtils = new BaiduLocationUtils_2(this);
        }
        // Location runs with the tag "jsLocationold" and callbacks that do nothing, so no result
        // reaches this class.
        baiduLocationUtils.start(new CompletionHandler() {
            @Override
            public void complete(Object retVaue) {

            }

            @Override
            public void setProgressData(Object responseData) {

            }

            @Override
            public void complete() {

            }
        }, "jsLocationold");
        // Runs the page script supplied through injection_js, if any, after the page loads.
        if (!TextUtils.isEmpty(injection_js)) {
            webView.loadUrl("javascript:" + injection_js);
        }

        // Both "0" and "0.0" in ishidetitle move the full-size WebView down by a 25dp top margin.
        if ("0".equals(ishidetitle) || "0.0".equals(ishidetitle)) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            linearParams.topMargin = ScreenTools.instance(this).dip2px(25);
            webView.setLayoutParams(linearParams);
        }
        // Stops the spin started by the refresh button.
        rightText.clearAnimation();
        //让链接点击直接跳转，并隐藏页面中的下载横幅
        String js = new StringBuilder().append("javascript:").append("setTimeout(function(){ " +
                "var href=document" +
                ".getElementsByTagName" +
                "('a');for(var i=0;i<href.length;i++){ if(href[i].href=='' || href[i].href=='null' " +
                "|| href[i]" +
                ".href=='javascript:;' || href[i].href=='javascript:'){      continue;     }" +
                "href[i]" +
                ".onclick=function(){window.location.href=this.getAttribute('href');}} },1000);setTimeout" +
                "(function(){document.getElementsByClassName('nZ5uAp1XCP-BKExYE5MQG')[0].style" +
                ".display='none'},500);setTimeout(function()" +
                "{document.getElementById('J_BottomSmartBannerLink').style.display='none'},500);").append("").toString();
        // After 1000 ms, every link whose href is not empty, 'null', 'javascript:;' or
        // 'javascript:' gets an onclick that sets window.location to its href attribute. After 500
        // ms, two page elements are hidden.
        webView.loadUrl(js);
        setTitleName(titleName);
        // Set again on each load: back moves through the WebView history and closes the activity
        // at its first page.
        titleBar_back.setOnClickListener(new MyOnclcikLister());
    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj is the "data" value from the wxpay request; it is converted to a
                        // JSON tree so its nested "payOrder" object can be read.
                        JsonObject jsonObject = new Gson().toJsonTree(msg.obj).getAsJsonObject();
                        // payOrder must contain all seven keys read below; a missing key returns
                        // null from get and the chained getAsString then throws.
                        JsonObject payOrderObj = (JsonObject) jsonObject.get("payOrder");
                        String appid = payOrderObj.get("appid").getAsString();
                        String partnerid = payOrderObj.get("partnerid").getAsString();
                        String prepayid = payOrderObj.get("prepayid").getAsString();
                        String noncestr = payOrderObj.get("noncestr").getAsString();
                        String timestamp = payOrderObj.get("timestamp").getAsString();
                        String packageX = payOrderObj.get("package").getAsString();
                        String sign = payOrderObj.get("sign").getAsString();
                        wxaPayUtils.wxPay(appid, partnerid, prepayid, noncestr, timestamp, packageX,
                                sign);
                        break;
                    case 1://支付宝支付结果交给页面：0 成功，-1 失败
                        if (mBaseObject.payCallBack != null) {
                            // msg.obj must be a Map; a "resultStatus" equal to "9000" is sent to
                            // the page as "0", and any other value, including a missing one, as
                            // "-1".
                            mBaseObject.payCallBack.complete("9000".equals(String.valueOf(((Map) msg.obj).get("resultStatus"))) ? "0" : "-1");
                        }
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing by default.
                return false;
            }
        });
    }

    /*
     * 二维码扫描结果
     * */
    private static final int REQUEST_CODE_SCAN = 0x01;//二维码扫描的requestcode
    /**
     * Intent extra key from which onActivityResult reads the scanned text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";//二维码内容

    /**
     * Holds the page callback for the latest scan; it is not cleared after use.
     */
    private CompletionHandler<String> scan_handler;

    class MyWebViewBaseObject extends WebViewBaseObject1 {
        public MyWebViewBaseObject(Context mContext) {
            super(mContext);
        }

        @JavascriptInterface
        public void aliPay(String aid, CompletionHandler<String> payCallBack) {
            // Stored on the bridge object; the result is later read from mBaseObject.payCallBack
            // in handler case 1.
            this.payCallBack = payCallBack;
            MySelfService.getInstance(CheyoubangWebViewActivity.this).getUpgrade_agentinfo(aid, "1",
                    "alipay", "", new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap hashMap) {
                            // Passes the data.payOrder string, the handler and what-code 1 to
                            // AliPayUtil, so the result is expected back in handler case 1. A
                            // failed request is ignored and the page callback is never called.
                            AliPayUtil.alpay(CheyoubangWebViewActivity.this, String.valueOf(((HashMap) hashMap.get("data")).get("payOrder")), handler, 1);
                        }

                        @Override
                        public void fail(HashMap hashMap) {

                        }
                    });
        }

        @JavascriptInterface
        public void aliPay(String aid) {
            payCallBack = payCallBack;
            MySelfService.getInstance(CheyoubangWebViewActivity.this).getUpgrade_agentinfo(aid, "1",
                    "alipay", "", new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap hashMap) {
                            AliPayUtil.alpay(CheyoubangWebViewActivity.this, String.valueOf(((HashMap) hashMap.get("data")).get("payOrder")), handler, 1);
                        }

                        @Override
                        public void fail(HashMap hashMap) {

                        }
                    });
        }

        @JavascriptInterface
        public void wxPay(String aid, CompletionHandler<String> payCallBack) {
            this.payCallBack = payCallBack;
            MySelfService.getInstance(CheyoubangWebViewActivity.this).getUpgrade_agentinfo(aid, "1", "wxpay", "",
                    new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap msg) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = msg.get("data");
                            // Hands the order data to the UI thread, where case 0 starts WeChat
                            // Pay; the outcome arrives later through onRestart.
                            handler.sendMessage(message);
                            System.out.print(msg);
                        }

                        @Override
                        public void fail(HashMap hashMap) {

                        }
                    });
        }

        @JavascriptInterface
        public void wxPay(String aid) {
            // Unlike the two-argument form, this does not set payCallBack, so onRestart only
            // reports a result if a callback was set earlier.
            MySelfService.getInstance(CheyoubangWebViewActivity.this).getUpgrade_agentinfo(aid, "1", "wxpay", "",
                    new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap msg) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = msg.get("data");
                            handler.sendMessage(message);
                            System.out.print(msg);
                        }

                        @Override
                        public void fail(HashMap hashMap) {

                        }
                    });
        }

        @JavascriptInterface
        public void FNScanner(Object params, CompletionHandler<String> handler) {
            // 没有相机权限时先申请
            if (ContextCompat.checkSelfPermission(CheyoubangWebViewActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission request code 1; after asking, the call returns without scanning or
                // calling the handler, so the page must call again once access is granted.
                ActivityCompat.requestPermissions(CheyoubangWebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                // Kept so onActivityResult can send the scanned text to the page that asked for
                // it.
                scan_handler = handler;
                Intent intent = new Intent(CheyoubangWebViewActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }
    }

    class MyOnclcikLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Back is ignored while there is no WebView.
            if (webView != null) {
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        }
    }

    @Override
    public int initInflater() {
        return R.layout.autotitlewebviewactiuvity_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan (result not OK) or a missing intent never calls the page callback.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // Reuses the last stored callback, so a scan launched with no new callback would
                // report to the previous one.
                if (scan_handler != null) {
                    scan_handler.complete(content);
                }
            }
        }
    }
}
