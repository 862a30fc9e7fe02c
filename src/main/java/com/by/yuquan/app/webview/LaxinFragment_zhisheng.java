package com.by.yuquan.app.webview;

import com.by.yuquan.app.R;

/**
 * 拉新活动页（路由把 NEWACTIVITIES / NEWFREE 放进所在页面 intent 的 url）
 */
public class LaxinFragment_zhisheng extends AutoTitleWebViewFragment1 {

    @Override
    public int initInflater() {
        return R.layout.basewebviewa_zhisheng_layout;
    }
}
