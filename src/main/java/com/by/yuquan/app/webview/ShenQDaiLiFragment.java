package com.by.yuquan.app.webview;

/**
 * 申请代理页（路由把 PARTNERSHIP 放进所在页面 intent 的 url）；
 * 网页经 aliPay/wxPay 付代理升级费（AutoTitleWebViewFragment1_forApi 的 js 对象）
 */
public class ShenQDaiLiFragment extends AutoTitleWebViewFragment1_forApi {
}
