/*
 * Reuses the fan detail screen for the user's inviter, setting the title after the parent's
 * onCreate so it overrides the 粉丝详情 title set there.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.myselft.fans.v2.MyFanDetailActivity;

/**
 * 我的邀请人：uid 邀请人的 uid，data 已取得的邀请人信息
 */
public class MyFanDetailActivity_v3 extends MyFanDetailActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的邀请人");
    }
}
