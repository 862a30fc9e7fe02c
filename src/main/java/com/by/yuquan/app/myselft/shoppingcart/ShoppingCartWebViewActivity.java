/*
 * Shows a web cart page in a WebView, scrapes its shop and item titles with injected script, and
 * totals the coupons and commission found for those items. When the page reports full progress,
 * the chrome client injects str_js and sets ISOVER. It then reshapes getArr's result into a JSON
 * array and posts it to handler as message 0. updataQuan parses it, fires one GoodService lookup
 * per item, and keeps each reply with non-zero coupon money in list_quan. Once the reply count
 * reaches the item count, message 1 makes showQuan render the totals. list_quan, searchNum and
 * isLoading are shared between network callbacks and the main thread, and searchBtn can rescrape
 * only after ISOVER is set.
 */
package com.by.yuquan.app.myselft.shoppingcart;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchRsultListAdapter1;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.base.CallBackWebViewListerner;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车，以后不需要了
 */
@Deprecated
public class ShoppingCartWebViewActivity extends BaseActivity {

    /**
     * Holds the data maps of lookup replies whose coupon money is non-zero. It is emptied at the
     * start of each batch and locked while callbacks append to it, because those arrive on network
     * threads.
     */
    private ArrayList list_quan = new ArrayList();
    /**
     * Counts the replies for the current batch, successes and failures alike; the batch ends when
     * it equals the number of scraped items.
     */
    private int searchNum = 0;
    /**
     * True while a batch is in progress; updataQuan ignores new scrape results until message 1 or
     * searchBtn clears it.
     */
    private boolean isLoading = false;
    /**
     * Created in onCreate on the main thread, so messages sent from network callbacks are handled
     * where views can be touched.
     */
    private Handler handler;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    @BindView(R.id.webView)
    public WebView webView;
    //主要无返佣内容
    @BindView(R.id.no_top_content)
    public LinearLayout no_top_content;
    //有返佣内容
    @BindView(R.id.has_top_content)
    public LinearLayout has_top_content;
    //汇总中的优惠券数
    @BindView(R.id.quan_number)
    public TextView quan_number;
    //汇总中的可省
    @BindView(R.id.kesheng_number)
    public TextView kesheng_number;
    //汇总中的返佣
    @BindView(R.id.yongjin)
    public TextView yongjin;
    /**
     * Banner line stating how many items have a claimable coupon.
     */
    @BindView(R.id.youhuiquan_number)
    public TextView youhuiquan_number;
    @BindView(R.id.getquan)
    public TextView getquan;
    /**
     * Holds listView; getquan shows it in place of the WebView and close_listview_layout hides it
     * again.
     */
    @BindView(R.id.list_layout)
    public LinearLayout list_layout;
    @BindView(R.id.listView)
    public RecyclerView listView;
    //标题名
    @BindView(R.id.title_center)
    public TextView title_center;
    @BindView(R.id.search_layout)
    public RelativeLayout search_layout;
    //搜索按钮
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;
    @BindView(R.id.right_search_img)
    public ImageView right_search_img;
    //页面脚本是否已注入
    private boolean ISOVER = false;
    //注入页面的脚本：隐藏"去逛逛"链接，抓取购物车中的店铺和商品标题
    private String str_js="function hideGuangGuang(){var as=document.querySelectorAll('a'); var _filter = '去逛逛'; for(var i=0;i<as.length;i++){if(_filter==as[i].innerText){ as[i].style.display = 'none'; }}} "+
            "function getArr() {var script=document.createElement('script'); script.type='text/javascript';  script.src='https://libs.baidu.com/jquery/2.0.0/jquery.min.js';  document.getElementsByTagName('head')[0].appendChild(script); console.log($('.recommend-list-wrapper'));"+
            " $('.recommend-list-wrapper').hide();   $('.footer').css('background-color','#F7E9D5');   $('.footer').css('display','flex');  $('.footer').css('align-items','center');  $('.footer').css('justify-content','center');  "+
            "$('.footer').html('购物车功能仅供方面查看商品，此处直接下单无返佣金');  $('a').click(function(e){e.preventDefault();});  var arr=[];  "+
            "$('.bundlev2').each(function(index,element){$(element).find('.group .itemv2').each(function(key, ele){var info = {shop: $(element).find('.shop .title').text(),title:$(ele).find('.title').text()};arr.push(JSON.stringify(info));})});  "+
            "var straArr = arr.join(','); return  straArr ;}";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcartwebviewactivity_layout);
        unbinder = ButterKnife.bind(this);

        title_center.setText("省钱购物车");
        title_center.setVisibility(View.VISIBLE);
        // The search box and submit text are hidden, and the right image is reused as a 15dp
        // refresh icon whose click handler does nothing.
        search_layout.setVisibility(View.GONE);
        search_submit_text.setVisibility(View.GONE);
        right_search_img.setVisibility(View.VISIBLE);
        right_search_img.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(this).dip2px(15), ScreenTools.instance(this).dip2px(15)));
        right_search_img.setBackgroundResource(R.mipmap.reflash);

        // The handler must exist before the page can finish loading, because the load callbacks
        // post to it.
        initHander();
        WebSettings settings = webView.getSettings();
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Lets the cart page keep cookies from other domains, such as a login session, inside
            // this WebView.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.LOAD_DEFAULT);
        }
        // 打开或关闭webview中的文件访问。默认true。禁用文件访问不影响对assets 和resources中的文件访问。
        settings.setAllowFileAccess(true);
        // 设置缓存
        settings.setAppCacheEnabled(true);
        // Every load goes to the network, so the page shows the cart's current contents.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //适配
        settings.setLoadWithOverviewMode(true);


        //设置WebView
        settings.setUseWideViewPort(true);

        // Exposes InJavaScriptLocalObj to page script as window.java_obj, which the markup dump in
        // onProgressChanged calls.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercepted detail links are swallowed: returning true stops the WebView from
                // loading them, and nothing else opens them.
                if (jumpToShopDetail(url)) {
                    //拦截商品详情链接
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The default implementation of this overload forwards the request URL to the
                // string overload above, so detail links are also intercepted on newer API levels.
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Acts only at 100 percent; each such report re-injects the script and re-scrapes,
                // so a reload refreshes the totals.
                super.onProgressChanged(view, newProgress);if (newProgress==100) {
                    if (webView==null){
                        return;
                    }
                    // Defines hideGuangGuang and getArr in the page; setting ISOVER afterwards
                    // lets searchBtn call getArr later.
                    webView.loadUrl("javascript:"+str_js);
                    ISOVER=true;
                    ArrayList array=new ArrayList();
                    callJs("getArr", array, new CallBackWebViewListerner() {
                        @Override
                        public void callBack(String results) {
                            if (!TextUtils.isEmpty(results)){
                                // evaluateJavascript returns the string JSON-encoded. Example: a
                                // return of {"shop":"A","title":"B"} arrives as
                                // "{\"shop\":\"A\",\"title\":\"B\"}". Removing the backslashes and
                                // the outer quotes and then adding brackets yields
                                // [{"shop":"A","title":"B"}], which Gson can read as a list.
                                results=results.replaceAll("\\\\","");
                                results=results.substring(1,results.length()-1);
                                results="["+results+"]";
                                Message message = new Message();
                                message.what = 0;
                                message.obj = results;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    // Dumps the page markup to getSource, which hides the leftover link text once
                    // more and logs the markup.
                    view.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    callJs("hideGuangGuang",new ArrayList(),null);

                }
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Loading starts only after both clients are set, so they see the first progress report.
        webView.loadUrl("https://h5.m.taobao.com/mlapp/cart.html");//淘宝购物车
    }

    private void initHander() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 carries the reshaped scrape result; message 1 means every lookup in
                // the batch has replied.
                switch (msg.what) {
                    case 0:
                        String result = String.valueOf(msg.obj);
                        updataQuan(result);
                        break;
                    case 1:
                        // Clearing the flag here lets the next scrape start a new batch.
                        isLoading = false;
                        try {
                            // Any failure while rendering, such as a non-numeric amount, is
                            // dropped, and whatever parts were already set stay on screen.
                            showQuan();
                        } catch (Exception e) {

                        }
                        break;
                }
                // Returning false also passes the message to Handler.handleMessage, which does
                // nothing by default.
                return false;
            }
        });
    }

    /**
     * Switches the header to the rebate view and sums coupon_money and commission_money over
     * list_quan. Example: two entries with coupons of 3.5 and 2.25 and commissions of 0.4 and 0.6
     * give 2张, 5.75元 and 1.00元.
     */
    private void showQuan() throws Exception {
        no_top_content.setVisibility(View.GONE);
        has_top_content.setVisibility(View.VISIBLE);
        quan_number.setText(list_quan.size() + "张");
        double price = 0;
        double commission=0;
        for (int i = 0; i < list_quan.size(); i++) {
            HashMap map = (HashMap) list_quan.get(i);
            // Double.valueOf throws on a missing or non-numeric value; the exception leaves the
            // loop and the handler swallows it.
            price = price + Double.valueOf(String.valueOf(map.get("coupon_money")));
            commission=commission+Double.valueOf(String.valueOf(map.get("commission_money")));
        }
        try {
            // Rounds to two decimals; the plain double is shown only if formatting throws.
            String p = String.format("%.2f", price);
            kesheng_number.setText(p + "元");
        } catch (Exception e) {
            kesheng_number.setText(price+ "元");
        }
        
        try {
            String p = String.format("%.2f", commission);
            yongjin.setText(p + "元");
        } catch (Exception e) {
            yongjin.setText(commission+"元");
        }

        youhuiquan_number.setText("您有" + list_quan.size() + "件商品的优惠券可领取");
    }

    /**
     * 更新优惠券
     */
    private void updataQuan(String resulit) {
        // A scrape result that arrives mid-batch is dropped rather than mixed into list_quan.
        if (isLoading) {
            Log.i("aa", "===================");
            return;
        }
        isLoading = true;
        // The counter and the list are reset before any lookup starts, so this batch's replies are
        // counted from zero.
        searchNum = 0;
        list_quan.clear();
        try {
            Gson gson = new Gson();
            // Each element is a map with the shop and title keys built by getArr. A parse failure
            // lands in the empty catch, and no lookups are made.
            ArrayList arrayList = gson.fromJson(resulit, new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());
            for (int i = 0; i < arrayList.size(); i++) {
                String shopName = (String) ((HashMap) arrayList.get(i)).get("shop");
                String title = (String) ((HashMap) arrayList.get(i)).get("title");
                // Makes one lookup per scraped item, keyed by shop name and title; replies may
                // arrive in any order.
                GoodService.getInstance(this).tb_shop_car(shopName, title, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        synchronized (list_quan) {//各次查询在各自的网络线程上返回
                        searchNum++;
                        // Quotes are stripped so that an empty quoted data value counts as no
                        // data.
                        if (!TextUtils.isEmpty(String.valueOf(result.get("data")).replaceAll("\"",""))) {
                            String coupon_Money=String.valueOf((((HashMap) (result.get("data"))).get("coupon_money")));
                            // Coupon amounts of empty, "0" and "0.0" are left out, so only items
                            // with a real coupon are counted and summed.
                            if (!TextUtils.isEmpty(coupon_Money)&&!"0".equals(coupon_Money)&&!"0.0".equals(coupon_Money)) {
                                list_quan.add((HashMap) result.get("data"));
                            }
                        }

                        // Only the reply that brings the count up to the item total ends the
                        // batch. Example: three items give three replies, and the third sends
                        // message 1 whether the earlier ones succeeded or failed.
                        if (searchNum == arrayList.size()) {
                            handler.sendEmptyMessage(1);
                        }
                        }

                    }

                    @Override
                    public void fail(HashMap result) {
                        isLoading = false;
                        synchronized (list_quan) {//查不到的也计数，其余的券照样汇总
                            searchNum++;
                            if (searchNum == arrayList.size()) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }, this));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Decides whether a navigation should be blocked.
     */
    private boolean jumpToShopDetail(String url) {
        Uri uri = Uri.parse(url);
        String id = "";
        try {
            // getQueryParameter throws for URIs that are not hierarchical, such as mailto: links,
            // and those are let through.
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            return false;
        }
        // Example: a link on the checked host with ?id=123 returns true; the same link without id
        // falls through to the detail check.
        if (!TextUtils.isEmpty(id) && url.contains("taobao")) {
            //再加一个taobao的判断，比较可靠一些
            return true;
        }

        if (url.contains("detail")){
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.close_listview_layout)
    public void close_listview_layout() {
        webView.setVisibility(View.VISIBLE);
        list_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.searchBtn)
    public void searchBtn() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (ISOVER){
            // Clearing isLoading forces a new batch even if the previous one never finished.
            isLoading=false;
            ArrayList array=new ArrayList();
            callJs("getArr", array, new CallBackWebViewListerner() {
                @Override
                public void callBack(String results) {
                    if (!TextUtils.isEmpty(results)){
                        results=results.replaceAll("\\\\","");
                        results=results.substring(1,results.length()-1);
                        results="["+results+"]";
                        Message message = new Message();
                        message.what = 0;
                        message.obj = results;
                        handler.sendMessage(message);
                    }
                }
            });
        }else {
            // Before injection, getArr does not exist in the page, so the user is told to refresh.
            ToastUtils.showCenter(this,"数据请求失败，请刷新");
        }
    }
    @OnClick(R.id.right_search_img)
    public void reFlash() {
    }
    @OnClick(R.id.titleBar_back)
    public void back() {
        // Walks back through the WebView history first and closes the screen only when none is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.getquan)
    public void getquan() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        webView.setVisibility(View.GONE);
        list_layout.setVisibility(View.VISIBLE);
        ArrayList listData=new ArrayList();
        // An empty string takes position 0 of the adapter data, ahead of the coupon entries.
        listData.add("");
        listData.addAll(list_quan);
        // Every tap builds a new adapter over the entries list_quan holds at that moment.
        SearchRsultListAdapter1 adapter_rsult = new SearchRsultListAdapter1(this, listData);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        listView.setAdapter(adapter_rsult);

    }


    /**
     * @param function 页面中的js函数名
     * @param params 依次作为字符串传入的参数
     * @param callBackWebViewListerner 如果不需要返回值，就传null
     */
    public void callJs(String function, ArrayList params, CallBackWebViewListerner callBackWebViewListerner) {
        // Builds a javascript: call with each parameter wrapped in single quotes. Example:
        // function f with params a and b gives javascript:f('a','b'), and an empty list gives
        // javascript:f().
        StringBuffer url = new StringBuffer("javascript:");
        url.append(function);
        url.append("(");
        for (int i = 0; i < params.size(); i++) {
            if (i < params.size() - 1) {
                url.append("'" + params.get(i) + "'");
                url.append(",");
            } else {
                url.append("'" + params.get(i) + "'");
            }
        }
        url = url.append(")");
        // evaluateJavascript delivers the function's JSON-encoded return value to this callback on
        // the main thread.
        webView.evaluateJavascript(url.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callBackWebViewListerner != null) {
                    callBackWebViewListerner.callBack(value);
                }
            }
        });
    }


    ////////////////////////////  重写系统方法  ////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history before closing, and the final super call still runs
        // after finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page script calls methods annotated with JavascriptInterface on a WebView background thread,
     * not on the main thread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            // Because this runs off the main thread, the WebView call is posted with
            // runOnUiThread, and the replace only changes the local copy that gets logged.
            if(html.contains("去逛逛")){
                html=html.replace("去逛逛","");
                runOnUiThread(() -> callJs("hideGuangGuang", new ArrayList(), null));//在页面上藏起"去逛逛"，不换掉正在运行的页面
            }
            Log.d("html=",html);

        }
    }
}
