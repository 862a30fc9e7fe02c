/*
 * Shows a titled grid of equity items with an optional link to a further web page. The host pushes
 * rows through updataView, the link address through setDiyMorePageUrl and the link's visibility
 * through setMoreEquityVisibility. The views are bound in onCreateView, and the grid adapter is
 * built in initView once the view exists.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.myselft.equity.v2.adapter.EquityContentAdapter;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;

import java.util.ArrayList;

public class EquityContentFragment extends BaseFragment{
    @BindView(R.id.equitycontent_title)
    TextView equitycontent_title;
    @BindView(R.id.equitycontent_gridview)
    NoSrollGridView equitycontent_gridview;
    @BindView(R.id.equitycontent_root_layout)
    LinearLayout equitycontent_root_layout;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.look_more_equity_layout)
    LinearLayout look_more_equity_layout;
    /**
     * Backing rows for the grid; updataView changes its contents in place rather than replacing
     * the reference.
     */
    ArrayList list = new ArrayList();
    private EquityContentAdapter adapter;
    private String diyMorePageUrl = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.equitycontentfragment_layout, null);
        // ButterKnife.bind fills the @BindView fields from the inflated layout and returns the
        // Unbinder kept in unbinder.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void setEquityTitle(String title){
        // Before the views are bound the title is dropped, and initView also writes a fixed title,
        // so only calls made after onViewCreated take effect.
        if(equitycontent_title!=null) {
            this.equitycontent_title.setText(title);
        }
    }

    @OnClick({R.id.look_more_equity_layout}) public void onViewClickLister(View view){
        switch (view.getId()){
            case R.id.look_more_equity_layout:
                // diyMorePageUrl starts empty, so a tap does nothing until setDiyMorePageUrl
                // supplies a non-empty address; any exception thrown while starting the page is
                // caught and dropped.
                if (!TextUtils.isEmpty(diyMorePageUrl)) {
                    try {
                        Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                        intent.putExtra("url", diyMorePageUrl);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * Copies the new rows into list, notifies the adapter if it exists, and hides the whole
     * section when the input is null or empty. If this is called before onViewCreated, the rows
     * are still kept and appear once initView builds the adapter, but the visibility change is
     * skipped.
     */
    public void updataView(ArrayList list){
        this.list.clear();
        if(list!=null) {
            this.list.addAll(list);
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if(list==null || list.size()==0){
            if(equitycontent_root_layout!=null) {
                equitycontent_root_layout.setVisibility(View.GONE);
            }
        }else if(equitycontent_root_layout!=null){
            equitycontent_root_layout.setVisibility(View.VISIBLE);
        }

    }

    private void initView(){

        equitycontent_title.setText("运营商权益");

        adapter = new EquityContentAdapter(getContext(),list);
        equitycontent_gridview.setAdapter(adapter);
    }

    public void setDiyMorePageUrl(String url) {
        this.diyMorePageUrl = url;
    }

    /**
     * Takes a View visibility constant and applies it to line_layout and the look-more link
     * together. Both fields are used without a null check, so call this only after the views are
     * bound.
     */
    public void setMoreEquityVisibility(int visibility){
        line_layout.setVisibility(visibility);
        look_more_equity_layout.setVisibility(visibility);
    }
}
