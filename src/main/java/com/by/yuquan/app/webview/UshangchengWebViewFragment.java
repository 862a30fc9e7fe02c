package com.by.yuquan.app.webview;

/**
 * U商城首页（路由把 MALL_HOME 放进所在页面 intent 的 url）
 */
public class UshangchengWebViewFragment extends AutoTitleWebViewFragment1 {
}
