package com.by.yuquan.app.webview;

/**
 * U小店（路由把 MALL_UNDERSHOP / MALL_UNDERSHOP2_0 放进所在页面 intent 的 url）
 */
public class UxiaodianWebViewFragment1 extends AutoTitleWebViewFragment1 {
}
