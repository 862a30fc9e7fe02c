/*
 * Shows browsing history in a MyFootprintFragment with an edit bar for multi-select deletion. The
 * bar reaches the list only through the fragment's adapter and delItems, and an EventBus message
 * with what 73 switches editing off; the registration made in onCreate is paired with the
 * unregistration in onDestroy.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的足迹：列表是 MyFootprintFragment，标题栏“编辑”后可多选删除；删除成功（消息 73）后退出编辑
 */
public class MyFootprintActivity extends BaseActivity {

    private MyFootprintFragment fragment;
    private CollectionEditBar editBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfootprintactivity_layout);
        setTitleName("我的足迹");
        // The anonymous bar reads the fragment field only when its methods run, so it works even
        // though fragment is assigned on the next statement.
        editBar = new CollectionEditBar(getWindow().getDecorView()) {
            @Override
            CollectionAdapter adapter() {
                return fragment.adapter;
            }

            @Override
            void delete() {
                fragment.delItems();
            }
        };
        fragment = new MyFootprintFragment(editBar);
        getSupportFragmentManager().beginTransaction().replace(R.id.myfootprint_content, fragment).commit();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.what == 73) {
            editBar.setEdit(false);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the superclass teardown stops the bus from holding or calling a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
