package com.by.yuquan.app;

/**
 * 欢迎页的中转：重新拉取整套配置后进入主页面；没有网络时只提示并关闭，不进无网络页
 */
public class WelcomeTransferStationActivity extends WelComeActivity {
}
