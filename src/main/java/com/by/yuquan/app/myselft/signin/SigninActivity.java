/*
 * Hosts the sign-in screen: the layout declares the fragment, and onCreate looks it up after
 * setContentView has created it, exposing it through the public signinFragment field.
 */
package com.by.yuquan.app.myselft.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 签到页面
 */
public class SigninActivity extends BaseActivity {

    public SigninFragment signinFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signinactivity_layout);
        signinFragment = (SigninFragment) getSupportFragmentManager().findFragmentById(R.id.signinfragment);
    }

    @Override
    public void onClick(View v) {
    }
}
