/*
 * Shows a menu of order categories built from a list of maps passed in at construction, and opens
 * the matching order screen when a row is tapped. The view is inflated and bound in onCreateView.
 * initView then walks the list, fills in the rows whose type it recognises and stores each row's
 * URL as that row's view tag. The click handler reads those tags back to build the Intent, so
 * initView must run before any tap if the web rows are to carry their URL.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMenuFragment extends BaseFragment{
    @BindView(R.id.oto_layout)
    public RelativeLayout oto_layout;
    @BindView(R.id.taoke_layout)
    public RelativeLayout taoke_layout;
    @BindView(R.id.shangcheng_layout)
    public RelativeLayout shangcheng_layout;
    @BindView(R.id.xingyongka_layout)
    public RelativeLayout xingyongka_layout;
    @BindView(R.id.otoName)
    public TextView otoName;
    @BindView(R.id.shangchengName)
    public TextView shangchengName;
    @BindView(R.id.taokeName)
    public TextView taokeName;

    /**
     * Raw list of HashMap entries with the keys type, url and text. It stays empty unless the list
     * constructor is used.
     */
    private ArrayList menuList = new ArrayList();


    public MyOrderMenuFragment(){
    }
    /**
     * The list is held only in the field, not in the fragment arguments, so an instance rebuilt
     * through the no-arg constructor starts with an empty menu and initView changes no row.
     */
    @SuppressLint("ValidFragment")
    public MyOrderMenuFragment(ArrayList paramList){
        menuList = paramList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermenufragment_layout,null);
        //绑定初始化ButterKnife
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleName("订单类型");
        // Example: an entry {type=bbc, url=u1, text=Mall} makes shangcheng_layout visible, tags it
        // with u1 and sets its label to Mall. A type other than amoy, bbc or oto is skipped, and a
        // later entry of the same type overwrites the earlier tag and label. A missing key becomes
        // the string "null" through String.valueOf.
        for (int i = 0; i < menuList.size(); i++) {
            String type = String.valueOf(((HashMap) menuList.get(i)).get("type"));
            String url = String.valueOf(((HashMap) menuList.get(i)).get("url"));
            String name = String.valueOf(((HashMap) menuList.get(i)).get("text"));
            if ("amoy".equals(type)) {
                taoke_layout.setVisibility(View.VISIBLE);
                taoke_layout.setTag(url);
                taokeName.setText(name);
            } else if ("bbc".equals(type)) {
                shangcheng_layout.setVisibility(View.VISIBLE);
                shangcheng_layout.setTag(url);
                shangchengName.setText(name);
            } else if ("oto".equals(type)) {
                oto_layout.setVisibility(View.VISIBLE);
                oto_layout.setTag(url);
                otoName.setText(name);
            }
        }
    }

    @OnClick({R.id.oto_layout,R.id.taoke_layout,R.id.shangcheng_layout,R.id.xingyongka_layout})
    public void onItemClickLister(View view){
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.oto_layout:
                    // The target class and extra are set only when ClickUtils.isFastClick()
                    // returns true. Each web row passes its tag, the URL stored by initView, as
                    // the url extra.
                    if (ClickUtils.isFastClick()) {
                        intent.setClass(getActivity(), AutoWebViewActivity1.class);
                        intent.putExtra("url", String.valueOf(oto_layout.getTag()));
                    }
                    break;
                case R.id.shangcheng_layout:
                    if (ClickUtils.isFastClick()) {
                        intent.setClass(getActivity(), AutoWebViewActivity1.class);
                        intent.putExtra("url", String.valueOf(shangcheng_layout.getTag()));
                    }
                    break;
                case R.id.taoke_layout:
                    if (ClickUtils.isFastClick()) {
                        // The taoke row opens MyOrderMainActivity instead of a web page, with
                        // notmenu set to true.
                        intent.setClass(getActivity(), MyOrderMainActivity.class);
                        intent.putExtra("notmenu",true);
                    }
                    break;
                case R.id.xingyongka_layout:
                    if (ClickUtils.isFastClick()) {
                        intent.setClass(getActivity(), AutoWebViewActivity1.class);
                        intent.putExtra("url", String.valueOf(xingyongka_layout.getTag()));
                    }
                    break;
            }
            // Any exception from starting the activity is caught and ignored, so a tap that cannot
            // be handled simply does nothing.
            try {
                getContext().startActivity(intent);
            }catch (Exception e){

            }

    }
}
