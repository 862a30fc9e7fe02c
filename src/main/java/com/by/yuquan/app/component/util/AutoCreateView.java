/*
 * Turns a list of page-component descriptors into views appended to a container. Each element is a
 * Gson map: its "name" picks a branch and its "params" configure the view, and elements are
 * handled in list order, so views are added in that same order. The optional fragment, page id,
 * BaseVewImp and background ImageView are read during createView, so they must be set before it
 * runs. Most branches catch exceptions so that a bad component is simply left out. Branches
 * without a try let an exception escape and stop the remaining items.
 */
package com.by.yuquan.app.component.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.ActivityBoxView;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.BaseVewImp;
import com.by.yuquan.app.component.BuyingViewGroup;
import com.by.yuquan.app.component.ChoiceViewDoubleGroup;
import com.by.yuquan.app.component.ChoiceViewGroup;
import com.by.yuquan.app.component.ComposeViewGroup;
import com.by.yuquan.app.component.CudeImageView;
import com.by.yuquan.app.component.DashLineView;
import com.by.yuquan.app.component.DefaultTitleBar;
import com.by.yuquan.app.component.EditBlankView;
import com.by.yuquan.app.component.GridView;
import com.by.yuquan.app.component.GridViewGroup;
import com.by.yuquan.app.component.HorizontalNavSlideView;
import com.by.yuquan.app.component.ListNavGroup;
import com.by.yuquan.app.component.MoveMenu;
import com.by.yuquan.app.component.MySelftProfitViewV3;
import com.by.yuquan.app.component.MyselfTitleBarV3;
import com.by.yuquan.app.component.ScrollTextView;
import com.by.yuquan.app.component.SeckillViewGroup;
import com.by.yuquan.app.component.TitleBar_1;
import com.by.yuquan.app.component.TitleBar_Super;
import com.by.yuquan.app.component.TopViewPager;
import com.by.yuquan.app.component.ZixuanView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AutoCreateView extends BaseCreateViewImp {

    /**
     * Used to build every view. In the floating-button branch it is also cast to Activity, so
     * there it must be an Activity.
     */
    private Context context;
    private ViewGroup group;
    /**
     * Passed only to TopViewPager, and only when non-null.
     */
    private  BaseFragment baseFragment;
    /**
     * Page id, 0 by default. A value of 1 gives the nav grid a card background and 15dp side
     * margins and adds a 15 margin to ad images. A value of 3 fixes the banner height at 150dp.
     * Every banner receives the value.
     */
    private  int frompage = 0 ;
    /**
     * Target of the profile-header background image. Only the three-argument constructor sets it,
     * so it is null after the two-argument one.
     */
    private ImageView ivImgBg;
    /**
     * Passed to BannerView when set.
     */
    private BaseVewImp baseVewImp;
    public AutoCreateView(Context context, ViewGroup group) {

        this.group = group;
        this.context = context;
    }

    public AutoCreateView(Context context, ViewGroup group , ImageView ivImgBg) {
        this.group = group;
        this.ivImgBg = ivImgBg;
        this.context = context;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setFrompage(int frompage) {
        this.frompage = frompage;
    }

    public void setBaseVewImp(BaseVewImp baseVewImp) {
        this.baseVewImp = baseVewImp;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void createView(List list) {
        if (list == null){
            return;
        }
        for (int i = 0 ; i< list.size(); i++){
            LinkedTreeMap data = (LinkedTreeMap) list.get(i);
            // These three names are skipped before any other check and produce no view here.
            if ("edit-mall-header".equals(data.get("name"))
                    || "edit-mall-hot-search".equals(data.get("name"))
                    || "edit-mall-notice".equals(data.get("name"))){
                 continue;
            } else if ("edit-header".equals(data.get("name"))){ // 判断标题
                try{
                    TitleBar_1 titleBar = new TitleBar_1(context);
                    titleBar.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(titleBar);
                }catch (Exception e){

                }
            }else if("edit-header-category".equals(data.get("name"))){
                // Created outside the try. The fragment is attached before updateView so it is
                // available while the pager fills itself.
                TopViewPager topViewPager = new TopViewPager(context);
                if (baseFragment!=null){
                    topViewPager.setBaseFragment(baseFragment);
                }
                try{
                    topViewPager.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(topViewPager);
                }catch (Exception e){

                }
            }else if ("edit-slide".equals(data.get("name"))) {       //判断轮播图
                BannerView bannerView = new BannerView(context);
                if (frompage == 3){
                    // Only for page 3, the banner height is set before updateView.
                    bannerView.setBannerH(ScreenTools.instance(context).dip2px(150));
                }
                try {
                    bannerView.setFromPage(frompage);
                    if (baseVewImp!=null){
                        bannerView.setBaseVewImp(baseVewImp);
                    }
                    BannerModel bannerModel = new BannerModel((LinkedTreeMap) data.get("params"));
                    // Forced to 8 after parsing, because BannerModel never reads round corners
                    // from params.
                    bannerModel.setRoundcorners(8);
                    bannerView.updateView(bannerModel);
                    group.addView(bannerView);
                    // Runs after the banner is in the group and its model applied. Any exception
                    // from the BannerModel constructor skips both addView and this call.
                    bannerView.updateTopColor();
                }catch (Exception e){

                }
            }else if ("edit-nav-slide".equals(data.get("name"))) {  //判断滑动导航
                HorizontalNavSlideView horizontalNavSlideView = new HorizontalNavSlideView(context);
                // Parsed outside the try, so a failure in GridViewNavModel propagates out of
                // createView instead of being swallowed.
                GridViewNavModel navdata = new GridViewNavModel((LinkedTreeMap) data.get("params"));
                try{
                    horizontalNavSlideView.updateView(navdata);
                    group.addView(horizontalNavSlideView);
                }catch (Exception e){

                }
            }else if ("edit-nav".equals(data.get("name"))) {       //判断导航

                GridView gridView = new GridView(context);
                // Set before updateView so the items are built at this size.
                gridView.setItemImageWH(45);
                try {
                    // Unlike most branches, a failed updateView is swallowed but the grid is still
                    // sized and added below.
                    gridView.updateView((LinkedTreeMap) data.get("params"));
                }catch (Exception e){

                }

               LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenTools.instance(context).dip2px(85));
                // The default nav grid height is 85dp across the full width.
                gridView.gridview_layout.setLayoutParams(layoutParams);

                if (frompage == 1){          //自己设定背景圆角和边距
                    gridView.gridview_layout.setBackground(context.getResources().getDrawable(R.drawable.white_shape_2));
                    // On page 1 these params replace the 85dp ones with a 90dp height and 15dp
                    // margins on both sides.
                    LinearLayout.LayoutParams layoutParams2 =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenTools.instance(context).dip2px(90));
                    int margin = ScreenTools.instance(context).dip2px(15) ;
                    layoutParams2.setMargins(margin,0,margin,0);
                    gridView.gridview_layout.setLayoutParams(layoutParams2);
                }

                group.addView(gridView);
            }else  if ("edit-img".equals(data.get("name"))) {    //判断广告图
                LinkedTreeMap imgmodelLinkedTreeMap = (LinkedTreeMap) data.get("params");
                if (frompage == 1){
                    // Writes into the descriptor map itself, so the list element passed in now
                    // carries margin 15 for createImageView to read. Apart from that, both paths
                    // make the same call.
                    imgmodelLinkedTreeMap.put("margin",15);
                    createImageView(context,group,imgmodelLinkedTreeMap);
                }else {
                    createImageView(context,group,imgmodelLinkedTreeMap);
                }
            }else if ("edit-activity-box".equals(data.get("name"))) {  //判断活动盒子
                ActivityBoxView activityBoxView = new ActivityBoxView(context);
                // No try here, so an exception stops createView.
                activityBoxView.updateView((LinkedTreeMap) data.get("params"));
                group.addView(activityBoxView);
            }else  if ("edit-capsule-img".equals(data.get("name"))) {  //判断胶囊图
                ComposeViewGroup composeViewGroup = new ComposeViewGroup(context);
                try{
                    composeViewGroup.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(composeViewGroup);
                }catch (Exception e){

                }

            }else  if ("edit-goods-miaosha".equals(data.get("name"))) {    //判断是否是秒杀或者抢购    商品的模板
                // Matches only when the style prints as exactly "4", "2" or "3". Any other value,
                // including a missing one that prints as "null", adds nothing.
                String style = String.valueOf(((LinkedTreeMap) data.get("params")).get("style")) ;
                if (style.equals("4")){                           //抢购
                    BuyingViewGroup buyingViewGroup = new BuyingViewGroup(context);
                    // The flash-buy view has no try, unlike the seckill case below.
                    buyingViewGroup.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(buyingViewGroup);
                }else if(style.equals("2") || style.equals("3")){
                    try{
                        SeckillViewGroup secViewGroup = new SeckillViewGroup(context);
                        secViewGroup.updateView((LinkedTreeMap) data.get("params"));
                        group.addView(secViewGroup);
                    }catch (Exception e){

                    }

                }
            }else if ("edit-goods-plate".equals(data.get("name"))) {         //判断是否是版单或者双拼    商品的模板
                String style = String.valueOf(((LinkedTreeMap) data.get("params")).get("style")) ;
                // Style "1" builds a single-column list and style "2" a double one. The second
                // check is a separate if, but a style cannot equal both, so at most one view is
                // added.
                if (style.equals("1")){         //版单
                    ChoiceViewGroup choiceViewGroup = new ChoiceViewGroup(context);
                    choiceViewGroup.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(choiceViewGroup);
                }if (style.equals("2")){        //双拼
                    ChoiceViewDoubleGroup choiceViewDoubleGroup = new ChoiceViewDoubleGroup(context);
                    try{
                        // A failed update is printed and the double view is still added below.
                        choiceViewDoubleGroup.updateView((LinkedTreeMap) data.get("params"));
                    }catch (Exception e){
                        e.printStackTrace();

                    }

                    group.addView(choiceViewDoubleGroup);
                }

            }else if ("edit-nav-group".equals(data.get("name"))) {  //判断分组导航

                GridViewGroup gridViewGroup = new GridViewGroup(context);
                try {
                    gridViewGroup.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(gridViewGroup);
                }catch (Exception e){

                }

            }else if ("edit-goods-slide".equals(data.get("name"))) {     //判断自选
                ZixuanView zixuanView = new ZixuanView(context);
                try{
                    zixuanView.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(zixuanView);
                }catch (Exception e){

                }
            }else if ("edit-cube".equals(data.get("name"))) {        //判断组合拼图
                // Nothing is added to group directly in this branch. The group is handed to the
                // CudeImageView constructor and the instance is not kept.
                new CudeImageView(context,group,(LinkedTreeMap) data.get("params"));
            }else if ("edit-line".equals(data.get("name"))) {      //判断虚线
                // No try, so a failing DashLineView constructor stops createView.
                DashLineView dashLineView = new DashLineView(context,(LinkedTreeMap) data.get("params"));
                group.addView(dashLineView);
            }else if ("edit-blank".equals(data.get("name"))) {      //判断空白
                EditBlankView editBlankView = new EditBlankView(context);
                try{
                    editBlankView.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(editBlankView);
                }catch (Exception e){

                }

            }
            else if ("edit-rich-text".equals(data.get("name"))) {        //判断富文本
                LinearLayout linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParamsL);
                int paddingInt = 0 ;
                try{
                   // Integer.valueOf needs a whole-number string. For example, "10" gives 10, but
                   // "10.0" throws and the padding stays 0. The text branch below instead accepts
                   // "10.0" through Double.
                   paddingInt =  Integer.valueOf(String.valueOf(((LinkedTreeMap) data.get("params")).get("padding")));
                }catch (Exception e){

                }

                int p2 = ScreenTools.instance(context).dip2px(paddingInt);
                linearLayout.setPadding(p2,p2,p2,p2);

                // Quote characters are stripped from the color text before it goes to
                // ColorUtil.formtColor.
                linearLayout.setBackgroundColor(ColorUtil.formtColor(String.valueOf( String.valueOf(((LinkedTreeMap) data.get("params")).get("bgColor")).replace("\"",""))));
                // Quotes are removed and percent-escapes decoded, so "%3Cp%3Ehi%3C%2Fp%3E" becomes
                // "<p>hi</p>".
                String str = (String) Uri.decode( String.valueOf(((LinkedTreeMap) data.get("params")).get("html")).replace("\"","") );
                WebView webview1 = new WebView(context);
                // Wraps the fragment in a page whose style caps images at the view width. A null
                // base URL is passed.
                webview1.loadDataWithBaseURL( null, "<html><head><style>img{max-width:100% !important;height:auto}</style></head><body>" + str + "</body></html>", "text/html", "utf-8", null);
                linearLayout.addView(webview1);
                try{
                    LinkedTreeMap link = (LinkedTreeMap) ((LinkedTreeMap) data.get("params")).get("link");
                    // The link map is read once and captured by the listener. If it is missing,
                    // null is captured and the listener is still set. If it is not a map, the cast
                    // throws, the catch swallows it and no listener is set.
                    linearLayout.setOnClickListener(view -> ActivityManager.getInstance().startActivity(context,link));
                }catch (Exception e){

                }
                group.addView(linearLayout);
            }else if ("edit-text".equals(data.get("name"))) {      //判断文字
                RelativeLayout relativeLayoutT = new RelativeLayout(context);
                RelativeLayout.LayoutParams rePL =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutT.setLayoutParams(rePL);
                TextView textView = new TextView(context);
                int paddingInt = 0 ;
                try{
                    // The padding is parsed as a double and truncated, so "12.5" becomes 12 before
                    // the dp conversion.
                    paddingInt = Double.valueOf(String.valueOf(((LinkedTreeMap) data.get("params")).get("padding"))).intValue() ;
                }catch (Exception e){

                }
                int p2 = ScreenTools.instance(context).dip2px(paddingInt);
                try{
                    // The size uses TextView's default unit, scaled pixels. A missing or
                    // non-numeric size leaves the default text size.
                    textView.setTextSize(Float.valueOf(String.valueOf(((LinkedTreeMap) data.get("params")).get("size"))));
                }catch (Exception e){

                }
                // The replace target "\""+"" is just a double quote, so this strips quotes the
                // same way as the other fields.
                textView.setTextColor(ColorUtil.formtColor(String.valueOf(String.valueOf( ((LinkedTreeMap) data.get("params")).get("color")).replace("\""+"",""))));
                relativeLayoutT.setPadding(p2,p2,p2,p2);
                relativeLayoutT.setBackgroundColor(ColorUtil.formtColor(String.valueOf(String.valueOf(((LinkedTreeMap) data.get("params")).get("bgColor")).replace("\"","") )));
                String str1 =  String.valueOf(((LinkedTreeMap) data.get("params")).get("text")).replace("\"","");
                RelativeLayout.LayoutParams lp22 = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                String alignStr = String.valueOf(((LinkedTreeMap) data.get("params")).get("align")).replace("\"","");
                // Any align value other than center, right or left adds no rule, leaving the text
                // at the layout's default position.
                if (alignStr.equals("center")){
                    lp22.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }else if (alignStr.equals("right")){
                    lp22.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }else if (alignStr.equals("left")){
                    lp22.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                textView.setLayoutParams(lp22);
                // The text is read as HTML, so tags in it become styled spans.
                textView.setText(Html.fromHtml(str1));
                relativeLayoutT.addView(textView);
                try{
                    LinkedTreeMap link = (LinkedTreeMap) ((LinkedTreeMap) data.get("params")).get("link");
                    relativeLayoutT.setOnClickListener(view -> ActivityManager.getInstance().startActivity(context,link));

                }catch (Exception e){

                }

                group.addView(relativeLayoutT);

            }else if ("edit-bobao".equals(data.get("name"))) {        //判断播报
                ScrollTextView scrollTextView = new ScrollTextView(context);
                try{
                    scrollTextView.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(scrollTextView);
                }catch (Exception e){

                }
            }else if ("edit-my-header".equals(data.get("name"))) {      //我的 标题
                MyselfTitleBarV3 myselfTitleBarV3 = new MyselfTitleBarV3(context);
                try{
                    myselfTitleBarV3.updateView((LinkedTreeMap) data.get("params"));
                    // String.valueOf turns a missing bg into "null", which is not empty, so the
                    // load and the event below still run.
                    final String bgimg = String.valueOf(((LinkedTreeMap) data.get("params")).get("bg"));
                    if (!TextUtils.isEmpty(bgimg)){
                        // Loads at most 200x200, bypasses the memory cache and caches only the
                        // decoded resource on disk. The default title background is shown when the
                        // source is null or the load fails.
                        Glide.with(context).load(bgimg).skipMemoryCache(true).override(200,200).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).
                                fallback(R.mipmap.myself_title_bg).error(R.mipmap.myself_title_bg).into(ivImgBg);
                        // Broadcasts the background URL on the default EventBus with what set to
                        // 76, for subscribers to pick up.
                        Message message = new Message();
                        message.what = 76;
                        message.obj = bgimg;
                        EventBus.getDefault().post(message);
                    }

                    group.addView(myselfTitleBarV3);
                }catch (Exception e){

                }
            }else if ("edit-my-earnings".equals(data.get("name"))) {   //我的 收益
                MySelftProfitViewV3 mySelftProfitViewV3 = new MySelftProfitViewV3(context);
                // Added with no params and no update call.
                group.addView(mySelftProfitViewV3);
            }else if ("edit-nav-group2".equals(data.get("name"))) {     //判断导航2

                ListNavGroup listNavGroup = new ListNavGroup(context);
                try{
                    listNavGroup.updataView((LinkedTreeMap) data.get("params"));
                    group.addView(listNavGroup);
                }catch (Exception e){

                }

            }else if ("edit-super-header".equals(data.get("name"))) {         //功能vip 标题

                TitleBar_Super tbs = new TitleBar_Super(context);
                try{
                    tbs.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(tbs);
                }catch (Exception e){

                }
            }else if ("edit-xf-button".equals(data.get("name")))  {   //悬浮点击按钮

                // The tag lets the menu be found in the activity's content view. The cast below
                // throws ClassCastException, uncaught here, when context is not an Activity.
                MoveMenu moveMenu = MoveMenu.getInstance(context);
                moveMenu.setTag("mmovemenu");
                moveMenu.init();
                moveMenu.updateView((LinkedTreeMap) data.get("params"));
                ViewGroup contentView = (ViewGroup) ((Activity)context).findViewById(android.R.id.content);
                View view1 = contentView.findViewWithTag("mmovemenu");
                if(view1!= null){
                    // When a view tagged mmovemenu is already present, moveMenu itself is removed
                    // from the content view before showInView adds it again.
                    contentView.removeView(moveMenu);
                }
                moveMenu.showInView(contentView);
            }else if ("edit-top-title".equals(data.get("name"))) {       //判断标题2
                DefaultTitleBar DefaultTitleBar = new DefaultTitleBar(context);
                try{
                    DefaultTitleBar.updateView((LinkedTreeMap) data.get("params"));
                    group.addView(DefaultTitleBar);
                }catch (Exception e){

                }
            }else if("edit_taobao_button".equals(data.get("name"))){
            }
        }
    }
}
