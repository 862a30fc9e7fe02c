package com.by.live.bylivesdk.lvb.base;

/**
 * 直播模块常量
 */
public class LiveConstant {
    //主播正在讲解的商品位置，-1 为没有
    public static int CHOOSEPOSITION = -1;
}
