/*
 * Searches orders by order number. The fragment starts out listing all orders of the given type,
 * and both the button and the keyboard search action run search, which trims the input and asks
 * the fragment to reload from page 1 filtered by it.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClickUtils;

/**
 * 按订单号搜索订单：type 1 我的订单，2 团队订单；列表（OrderListFragment）先列出全部订单，搜索后只列匹配的
 */
public class SeachOrderActivity extends BaseActivity {

    private EditText seach_order_edit;
    private OrderListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seachorderactivity_layout);
        setTitleName("搜索订单");
        seach_order_edit = findViewById(R.id.seach_order_edit);
        findViewById(R.id.seach_order_btn).setOnClickListener(this);
        seach_order_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the editor still apply its default handling of the action.
                return false;
            }
        });
        // type defaults to 1, my orders, when the intent omits it.
        fragment = new OrderListFragment(getIntent().getIntExtra("type", 1), "all");
        getSupportFragmentManager().beginTransaction().replace(R.id.seach_order_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Button taps are debounced through ClickUtils; the keyboard action is not.
        if (ClickUtils.isFastClick()) {
            search();
        }
    }

    private void search() {
        String tradeId = seach_order_edit.getText().toString().trim();
        // Blank or all-space input only shows a prompt and leaves the current list untouched.
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtils.showCenter(this, "请输入订单号");
            return;
        }
        fragment.searchData(1, tradeId);
    }
}
