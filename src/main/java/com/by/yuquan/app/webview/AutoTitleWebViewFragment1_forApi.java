/*
 * Provides a web view fragment whose page script can start an Alipay or WeChat Pay payment through
 * the aliPay and wxPay bridge methods. Each bridge method sends the page's pay data to the
 * agent-upgrade service request. On success, Alipay hands the returned order string straight to
 * the Alipay helper. WeChat Pay instead posts the returned data to a handler that unpacks the
 * payOrder fields and calls the WeChat pay helper. onViewCreated must run before any success
 * callback, because it creates both the handler and the WeChat helper.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.AliPayUtil;
import com.by.yuquan.app.base.utils.WxaPayUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class AutoTitleWebViewFragment1_forApi extends BaseWebViewFragment1 {
    /**
     * Shared by both bridges: wxPay posts what=0 messages to it, and aliPay passes it to the
     * Alipay helper together with the code 1.
     */
    private Handler handler;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHandler();
        wxaPayUtils=new WxaPayUtils(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public BaseObject getObjcet() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(getContext());
    }

    @Override
    public void success() {
    }
    @Override
    public void setIsFullScreen(boolean isFullScreen) {
        // Only a true value changes anything; false leaves the top bar as it is.
        if(isFullScreen){
            topbar_layout.setVisibility(View.GONE);
        }
    }
    private void initHandler() {
        // Built without an explicit Looper, so messages are handled on the thread that ran
        // onViewCreated.
        handler=new Handler( new Handler.Callback(){
            @Override
            public boolean handleMessage(Message message) {
                // Only what=0, the WeChat Pay message, is acted on; any other code is ignored
                // here.
                if(message.what==0){
                    // message.obj is the response's "data" value; it must be an object whose
                    // payOrder object holds all seven keys, or a missing key makes get return null
                    // and getAsString throw.
                    JsonObject jsonObject=new Gson().toJsonTree(message.obj).getAsJsonObject();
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
                // Returning false also lets the Handler run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    class MyWebViewBaseObject extends WebViewBaseObject1{
        public MyWebViewBaseObject(Context context) {
            super(context);
            setIsShowBack("0");
        }
        @JavascriptInterface
        public void aliPay(String paydata){
            // Tags the request with "1" and "alipay"; a failed request is ignored, so the page
            // gets no result back.
            MySelfService.getInstance(AutoTitleWebViewFragment1_forApi.this.getContext()).getUpgrade_agentinfo(paydata, "1", "alipay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    // Reads data.data.payOrder as text; if payOrder is absent, String.valueOf
                    // yields "null".
                    String orderInfo=String.valueOf(((HashMap)data.get("data")).get("payOrder"));
                    // The cast requires the fragment to be attached to an Activity when the
                    // response arrives.
                    AliPayUtil.alpay((Activity) AutoTitleWebViewFragment1_forApi.this.getContext(), orderInfo, handler, 1);
                }

                @Override
                public void fail(HashMap data) {
                }
            });
        }
        @JavascriptInterface
        public void wxPay(String paydata){
            // Same request as aliPay but tagged "wxpay"; the pay call itself happens later, in the
            // handler.
            MySelfService.getInstance(AutoTitleWebViewFragment1_forApi.this.getContext()).getUpgrade_agentinfo(paydata, "1", "wxpay", "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap data) {
                    Message message=new Message();
                    message.what=0;
                    message.obj=data.get("data");
                    handler.sendMessage(message);
                    // Writes the raw response map to standard output.
                    System.out.print(data);
                }

                @Override
                public void fail(HashMap data) {

                }
            });
        }
    }
    public interface onWebViewLoadOverLister{
        void success(BaseWebViewFragment1 webViewFragment);
    }

    @Override
    public int initInflater() {
        return R.layout.basewebviewa_zhisheng_layout;
    }
    WxaPayUtils wxaPayUtils;
}
