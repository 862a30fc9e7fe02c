/*
 * Opens the invite-friends page on its own: onCreate only inflates invitationactivity_layout and
 * onClick ignores every click, so the content is whatever that layout holds.
 */
package com.by.yuquan.app.myselft.invitation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 单独打开的邀请好友页面
 */
public class InvitationActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitationactivity_layout);
    }

    @Override
    public void onClick(View v) {
    }
}
