/*
 * Shows a product's detail images in a collapsible list under a header that reads tap to open or
 * tap to close. The header click checks a string tag on the arrow icon: "0" and "1" toggle the
 * list in place, while any other tag sets it to "1" and posts an EventBus Message whose code
 * depends on the host activity's class. One of three loaders fills the list: from HTML under
 * "info", from markup entries under "pages", or from a ready URL list, and each one replaces the
 * adapter. isDefOpen can ask for an automatic first click either before or after the views are
 * bound.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ShopDetailsFragmentAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.base.HtmlViewFromt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsFragment extends BaseFragment{
    private final String TAG= "ShopDetailsFragment";


    @BindView(R.id.tv_detail_more_layout)
    public LinearLayout tv_detail_more_layout;
    @BindView(R.id.open_icon)
    public ImageView open_icon;


    @BindView(R.id.v_line)
    public View v_line;

    @BindView(R.id.shopdetails_iamgee_list)
    public RecyclerView shopdetails_iamgee_list;
    @BindView(R.id.tv_detail_more)
    public TextView tv_detail_more;
    public ShopDetailsFragmentAdapter adapter;
    @BindView(R.id.gooddetails_title_layout)
    public LinearLayout gooddetails_title_layout;

    private int scrolly=0;
    private NestedScrollView nestedScrollView;

    private Handler handler;

    private boolean isDefOpen =false;

    /**
     * 当前页面是是否默认打开详情页
     */
    public void isDefOpen(boolean isDefOpen) {
        this.isDefOpen = isDefOpen;
        /**
         * 自动打开详情页
         */
        if(tv_detail_more_layout!=null&&isDefOpen){
            tv_detail_more_layout.performClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.shopdetailsfragment_layout,null);
        // Binds the @BindView fields to mView, and the listener set in onActivityCreated depends
        // on them.
        unbinder=ButterKnife.bind(this,mView);

        handler=new Handler();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tv_detail_more_layout.setOnClickListener(view -> {
            // String.valueOf turns a missing tag into "null", which falls through to the last
            // branch.
            String tag=String.valueOf(open_icon.getTag());
            if("0".equals(tag)){
                open_icon.setTag("1");
                open_icon.setRotation(180);
                shopdetails_iamgee_list.setVisibility(View.VISIBLE);
                tv_detail_more.setText("点击关闭");
            }else if("1".equals(tag)) {
                open_icon.setTag("0");
                open_icon.setRotation(0);
                shopdetails_iamgee_list.setVisibility(View.GONE);
                tv_detail_more.setText("点击打开");
            }else{
                // Unlike the two toggle branches, this one leaves the list's visibility unchanged;
                // it only rotates the icon, relabels the header and notifies the host activity.
                open_icon.setTag("1");
                tv_detail_more.setText("点击关闭");
                open_icon.setRotation(180);
                /**
                 * 展开详情页
                 */

                    Message closeDetailsMessage=new Message();
                    // arg1 carries the tag's numeric value, so the receiver sees the state from
                    // before the click.
                    closeDetailsMessage.arg1= Integer.valueOf(tag);


                /**
                 * 按所在页面类型通知该页面
                 */
                if (getActivity() instanceof ShopTaobaoInfoactivity) {
                    closeDetailsMessage.what=80;
                }else if(getActivity() instanceof ShopJingDongInfoactivity){
                    closeDetailsMessage.what=81;
                }
                else if(getActivity() instanceof ShopPddInfoactivity){
                    closeDetailsMessage.what=82;
                }
                else if(getActivity() instanceof ShopWphInfoActivity){
                    closeDetailsMessage.what=88;
                }
                else if(getActivity() instanceof ShopKaoLaInfoactivity){
                    closeDetailsMessage.what=89;
                }
                else if(getActivity() instanceof ShopSuNingInfoactivity){
                    closeDetailsMessage.what=90;
                }
                EventBus.getDefault().post(closeDetailsMessage);

            }
        });
        // Replays a default-open request that was made before the views existed.
        if(isDefOpen&&tv_detail_more_layout!=null)
        tv_detail_more_layout.performClick();

    }

    public void scrollY(NestedScrollView bottomScrollView, int y) {
        // Calls are ignored while the list is collapsed, so scrolly and nestedScrollView hold the
        // last scroll made while the list was showing.
        if (shopdetails_iamgee_list.getVisibility() == View.VISIBLE){
            scrolly = y;
            nestedScrollView = bottomScrollView;
        }
    }
    public void initData(HashMap<String,Object> hashMap){
        // The HTML text under "info" goes to HtmlViewFromt.getImgSrc; a missing key becomes the
        // string "null".
        List<String> strList= HtmlViewFromt.getImgSrc(String.valueOf(hashMap.get("info")));
        // getContext() is null once the fragment is detached; the parsed list is then dropped and
        // the previous adapter stays in place.
        if(getContext()==null){
            Log.i(TAG,"----------getContext  is null------------");
            return ;
        }
        adapter=new ShopDetailsFragmentAdapter(getContext(),strList);
        // Nested scrolling is turned off so that the enclosing scroll view, not the list, handles
        // drags.
        shopdetails_iamgee_list.setNestedScrollingEnabled(false);
        shopdetails_iamgee_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        shopdetails_iamgee_list.setAdapter(adapter);

    }

    public void initDataForUrl(HashMap<String,Object> hashMap){
        // Each entry under "pages" is a markup fragment; the text between its first '>' and its
        // last '<' is taken as an image address.
        ArrayList<Object> info= (ArrayList<Object>) hashMap.get("pages");

        List<String> strList=new ArrayList<>();
        for (int i=0;i<info.size();i++){
            // indexOf returns -1 when '>' is absent, so start then becomes 0 and the text is read
            // from the beginning.
            int start=String.valueOf(info.get(i)).indexOf(">")+1;
            int end=String.valueOf(info.get(i)).lastIndexOf("<");
            if(start!=-1&&end!=-1&&end>=start){
                String ali=String.valueOf(info.get(i)).substring(start,end);
                // Example: inner text "a.png" has no "http", so it becomes "http:a.png" and is
                // added as "http:a.png_600x600.jpg".
                if((ali.contains("jpg")||ali.contains("png"))&&!ali.contains("gif")){
                    if(!ali.contains("http"))
                        ali="http:"+ali;
                    strList.add(ali+"_600x600.jpg");
                }else if(ali.contains("gif")){
                    if(!ali.contains("http"))
                        ali="http:"+ali;
                    strList.add(ali);
                }
            }
        }
        if(getContext()==null){
            Log.i(TAG,"----------getContext  is null------------");
            return ;
        }
        adapter=new ShopDetailsFragmentAdapter(getContext(),strList);
        shopdetails_iamgee_list.setNestedScrollingEnabled(false);
        shopdetails_iamgee_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        shopdetails_iamgee_list.setAdapter(adapter);
    }

    public void initData(ArrayList<String> imageUrls){
        // Takes the URLs as given, with no parsing or rewriting.
        adapter=new ShopDetailsFragmentAdapter(getContext(),imageUrls);
        shopdetails_iamgee_list.setNestedScrollingEnabled(false);
        shopdetails_iamgee_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        shopdetails_iamgee_list.setAdapter(adapter);
    }
}
