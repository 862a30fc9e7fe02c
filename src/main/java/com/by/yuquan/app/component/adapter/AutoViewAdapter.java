/*
 * Builds a scrolling page out of configuration entries, each a Gson map with a "name" key and a
 * "params" map, by turning each entry into one custom component view. getItemViewType maps the
 * name to an integer code; for two names the code also depends on params.style. onBindViewHolder
 * switches on that code, constructs the matching component, hands it the params map and appends it
 * to the holder's LinearLayout. Every holder inflates the same layout, so the view type only
 * decides what is built at bind time. Two flags change binding over time: onlyLoadOnce, per
 * adapter, and the static isFirstRed; frompage must be set before binding to affect sizing.
 */
package com.by.yuquan.app.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.BuyingViewGroup;
import com.by.yuquan.app.component.ChoiceViewDoubleGroup;
import com.by.yuquan.app.component.ChoiceViewGroup;
import com.by.yuquan.app.component.ComposeViewGroup;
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
import com.by.yuquan.app.component.ZixuanView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class AutoViewAdapter extends RecyclerView.Adapter<AutoViewAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list reference, so it may become null; getItemCount is the
     * only method that checks for that.
     */
    private List list = new ArrayList<>();
    /**
     * Each holder wraps the one LinearLayout container from autoviewadapter_layout; bind code
     * appends component views into it rather than reusing existing children.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout autoview_items;
        public ViewHolder(View view) {
            super(view);
            autoview_items = (LinearLayout) view.findViewById(R.id.autoview_items);
        }
    }

    private Context context;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private ViewHolder viewHolder = null;
    /**
     * Page selector read only in bind: 1 and 2 change grid image size and layout, 3 sets the
     * banner height; any other value, including the default 0, keeps the components' own defaults.
     */
    private int frompage = 0;
    public void setFrompage(int frompage){
        this.frompage = frompage;
    }
    /**
     * Keeps the caller's list reference rather than copying it, so changes the caller makes to
     * that list are seen by the adapter.
     */
    public AutoViewAdapter(Context context, List dates) {
        this.list = dates;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int i){
        LinkedTreeMap object = (LinkedTreeMap)list.get(i);
        if("edit-mall-header".equals(object.get("name"))) {// 首页头部
            return 0;
        } else  if("edit-mall-hot-search".equals(object.get("name"))) {// 首页热搜词
            return 1;
        } else if("edit-mall-notice".equals(object.get("name"))) { // ‘小喇叭通知公告’
            return 2;
        } else if("edit-header".equals(object.get("name"))) { // ‘标题’
            return 3;
        } else if("edit-header-category".equals(object.get("name"))) { // ‘搜索一级分类’
            return 4;
        } else if("edit-slide".equals(object.get("name"))) { // ‘全屏轮播图’
            return 5;
        } else if("edit-nav-slide".equals(object.get("name"))) { // ‘首页分类横滑’
            return 6;
        } else if("edit-nav".equals(object.get("name"))) { // ‘首页分类九宫格’
            return 7;
        } else if("edit-img".equals(object.get("name"))) { // ‘图片’
            return 8;
        } else if("edit-nav-group".equals(object.get("name"))) { // ‘单列两列图文导航’
            return 9;
        } else if("edit-goods-slide".equals(object.get("name"))) { // ‘商品'自选'’
            return 10;
        } else if("edit-cube".equals(object.get("name"))) { // ‘魔术空间’
            return 11;
        }else if("edit-line".equals(object.get("name"))) { // ‘水平线’
            return 12;
        }else if("edit-blank".equals(object.get("name"))) { // ‘空白’
            return 13;
        }else if("edit-rich-text".equals(object.get("name"))) { // ‘富文本’
            return 14;
        }else if("edit-goods-miaosha".equals(object.get("name"))) { // 秒杀，style 4 为抢购
            // The style is compared in its String.valueOf form. For example, style "4" gives 24
            // (buying). Any other value gives 23, including a missing key, which becomes "null".
            LinkedTreeMap params = (LinkedTreeMap)object.get("params");
            String style = String.valueOf(params.get("style"));
            if(style.equals("4")) {
                return 24;
            }else {
                return 23;
            }
        }else if("edit-text".equals(object.get("name"))) { // 文本
            return 15;
        }else if("edit-bobao".equals(object.get("name"))) { // 播报
            return 16;
        }else if("edit-my-header".equals(object.get("name"))) { // 我的头部
            return 17;
        }else if("edit-my-earnings".equals(object.get("name"))) { // 我的收益
            return 18;
        }else if("edit-nav-group2".equals(object.get("name"))) { // 列表导航
            return 19;
        }else if("edit-super-header".equals(object.get("name"))) { // 超级头部
            return 20;
        }else if("edit-xf-button".equals(object.get("name"))) { // 悬浮红包
            return 21;
        }else if("edit-capsule-img".equals(object.get("name"))) { // 胶囊卡片
            return 22;
        }else if("edit-goods-plate".equals(object.get("name"))) { // 商品板块
            // Only styles "1" (25) and "2" (26) return here; any other style falls through to the
            // -1 at the end.
            LinkedTreeMap params = (LinkedTreeMap)object.get("params");
            String style = String.valueOf(params.get("style"));
            if(style.equals("1")) {
                return 25;
            }else if(style.equals("2")) {
                return 26;
            }
        }else if("edit-top-title".equals(object.get("name"))) { // 首页标题
            return 27;
        }
        return -1;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every view type, because the per-type content is added later in
        // onBindViewHolder.
        viewHolder = new ViewHolder(mInflater.inflate(R.layout.autoviewadapter_layout, parent,
                false));
        return viewHolder;
    }

    /**
     * Static, so it is shared by every adapter instance, and nothing in this class sets it back to
     * true; the floating menu of code 21 is therefore shown at most once while the class stays
     * loaded.
     */
    private static boolean isFirstRed=true;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        LinkedTreeMap object = (LinkedTreeMap)list.get(i);
        // Each bind gives the container a fresh random tag and a new id. The id is the low 32 bits
        // of the current time in milliseconds plus 0 to 999, so it can be negative.
        holder.autoview_items.setTag(UUID.randomUUID());
        Date date = new Date();
        Random rand = new Random();
        int id = (int) date.getTime() +rand.nextInt(1000);
        holder.autoview_items.setId(id);
        // A null entry leaves the container as it is.
        if (object == null) {
            return;
        }
        // addView appends without clearing old children, and this guard stops further component
        // building. Binding the last position sets the flag. For example, with 5 entries, once
        // position 4 is bound, any later bind of positions 0 to 3 returns here with the container
        // untouched.
        if(onlyLoadOnce) {
            return;
        }
        if(i == list.size()-1) {
            onlyLoadOnce = true;
        }
        int itemViewType = getItemViewType(i);
        LinkedTreeMap params;
        switch (itemViewType){
            case 3: {
                TitleBar_1 titleBar_1 = new TitleBar_1(context);
                // If updateView throws, the exception is swallowed and the title bar is never
                // added, so the row stays empty; the other cases follow the same pattern.
                try {
                    titleBar_1.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(titleBar_1);
                }catch (Exception e){}
                break;
            }
            case 5: {
                BannerView bannerView = new BannerView(context);
                // For frompage 3 the banner height is 150 dp converted to pixels by ScreenTools.
                if(frompage == 3){
                    bannerView.setBannerH(ScreenTools.instance(context).dip2px(150));
                }
                try {
                    BannerModel bannerModel = new BannerModel((LinkedTreeMap)object.get("params"));
                    // Rounded corners of 8 are set on the model before updateView.
                    bannerModel.setRoundcorners(8);
                    bannerView.updateView(bannerModel);
                    bannerView.updateTopColor();
                    holder.autoview_items.addView(bannerView);
                }catch (Exception e){}
                break;
            }
            case 6: {
                HorizontalNavSlideView view = new HorizontalNavSlideView(context);
                // The model is built before the try, so only failures from updateView and addView
                // are swallowed here.
                GridViewNavModel model = new GridViewNavModel((LinkedTreeMap)object.get("params"));
                try {
                    view.updateView(model);
                    holder.autoview_items.addView(view);
                }catch (Exception e){}
                break;
            }
            case 7: {
                GridView gridView = new GridView(context);
                // Pages 1 and 2 both use an item image size of 45; the layout changes below apply
                // only after updateView succeeds.
                if(frompage == 1 ){
                    gridView.setItemImageWH(45);
                }
                if(frompage == 2 ) {
                    gridView.setItemImageWH(45);
                }
                try {
                    gridView.updateView((LinkedTreeMap)object.get("params"));
                    if(frompage == 2 ) {
                        // Page 2 gives the grid full width and a fixed height of 85 dp.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(85));
                        gridView.gridview_layout.setLayoutParams(layoutParams);
                    }
                    if(frompage == 1) {
                        // Page 1 gives the grid a white drawable background, a fixed height of 70
                        // dp and 15 dp margins left and right.
                        gridView.gridview_layout.setBackground(context.getResources().getDrawable(R.drawable.white_shape_2));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(70));
                        int margin = ScreenTools.instance(context).dip2px(15);
                        layoutParams.setMargins(margin, 0, margin, 0);
                        gridView.gridview_layout.setLayoutParams(layoutParams);
                    }
                    holder.autoview_items.addView(gridView);
                }catch (Exception e){}
                break;
            }
            case 8:
                // AutoCreateView adds its image into the container itself, and no try surrounds
                // this call.
                AutoCreateView.createImageView(context,holder.autoview_items,(LinkedTreeMap) object.get("params"));
                break;
            case 9: {
                GridViewGroup gridViewGroup = new GridViewGroup(context);
                try {
                    gridViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(gridViewGroup);
                }catch (Exception e){}
                break;
            }

            case 10: {
                ZixuanView zixuanView = new ZixuanView(context);
                try {
                    zixuanView.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(zixuanView);
                }catch (Exception e){}
                break;
            }
            case 13: {// 空白
                EditBlankView blankView = new EditBlankView(context);
                try {
                    blankView.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(blankView);
                }catch (Exception e){}
                break;
            }

            case 14: {// 富文本
                // Rich text: a LinearLayout wrapper carries the padding, background and click
                // link, and holds one TextView.
                params = (LinkedTreeMap)object.get("params");
                LinearLayout parent = new LinearLayout(context);
                parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = new TextView(context);
                int padding = 0;
                try{
                    // Parsing goes through Double, so both "12" and "12.0" are accepted, and
                    // intValue truncates: "12.7" becomes 12 dp. A missing key turns into "null",
                    // which fails to parse and leaves padding at 0.
                    padding = Double.valueOf(String.valueOf(params.get("padding"))).intValue();
                }catch (Exception e){

                }
                padding = ScreenTools.instance(context).dip2px(padding);
                parent.setPadding(padding,padding,padding,padding);
                // Double quotes are stripped from the color string before ColorUtil parses it.
                parent.setBackgroundColor(ColorUtil.formtColor(String.valueOf(params.get("bgColor")).replace("\"","")));
                String html = String.valueOf(params.get("html")).replace("\"","");
                // The HTML is percent-decoded before Html.fromHtml renders it; the plain text case
                // below skips this decoding.
                String html_r = Uri.decode(html);
                textView.setText(Html.fromHtml(html_r));
                parent.addView(textView);
                try {
                    // A link that is not a map throws on the cast, so no click listener is
                    // attached. The wrapper is still added below.
                    LinkedTreeMap finalParams = (LinkedTreeMap)params.get("link");
                    parent.setOnClickListener(view -> {
                        ActivityManager.getInstance().startActivity(context, finalParams);
                    });
                }catch (Exception e){}
                holder.autoview_items.addView(parent);
                break;
            }

            case 15: {// 文本
                // Plain text: same wrapper approach as rich text, but in a RelativeLayout, with
                // its own text size and color.
                params = (LinkedTreeMap)object.get("params");
                RelativeLayout parent_1 = new RelativeLayout(context);
                parent_1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView_1 = new TextView(context);
                int padding = 0;
                try{
                    // Same parsing rule as the rich text padding: a double string is truncated to
                    // whole dp, and any failure leaves 0.
                    padding = Double.valueOf(String.valueOf(params.get("padding"))).intValue();
                }catch (Exception e){

                }
                padding = ScreenTools.instance(context).dip2px(padding);
                try{
                    // The size is parsed as a float and passed to setTextSize, which uses sp
                    // units. A missing or unparsable size keeps the TextView's default size.
                    textView_1.setTextSize(Float.valueOf(String.valueOf(params.get("size"))));
                }catch (Exception e){

                }
                String color = String.valueOf(params.get("color"));
                color = color.replace("\"","");
                // Quotes are stripped from the color before parsing.
                textView_1.setTextColor(ColorUtil.formtColor(color));
                parent_1.setPadding(padding,padding,padding,padding);
                parent_1.setBackgroundColor(ColorUtil.formtColor(String.valueOf(params.get("bgColor")).replace("\"","")));
                String text = String.valueOf(params.get("text")).replace("\"","");
                textView_1.setText(Html.fromHtml(text));
                parent_1.addView(textView_1);
                try {
                    LinkedTreeMap finalParams = (LinkedTreeMap)params.get("link");
                    parent_1.setOnClickListener(view -> {
                        ActivityManager.getInstance().startActivity(context, finalParams);
                    });
                }catch (Exception e){}
                holder.autoview_items.addView(parent_1);
                break;
            }
            case 16: {// 播报
                ScrollTextView scrollTextView = new ScrollTextView(context);
                try {
                    scrollTextView.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(scrollTextView);
                }catch (Exception e){}
                break;
            }
            case 17: {// 我的头部
                MyselfTitleBarV3 myselfTitleBarV3 = new MyselfTitleBarV3(context);
                try {
                    myselfTitleBarV3.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(myselfTitleBarV3);
                } catch (Exception e){}
                break;
            }
            case 18: {// 我的返利
                MySelftProfitViewV3 mySelftProfitViewV3 = new MySelftProfitViewV3(context);
                // The profit view is added without passing params.
                holder.autoview_items.addView(mySelftProfitViewV3);
                break;
            }

            case 19: {// 列表导航
                ListNavGroup listNavGroup = new ListNavGroup(context);
                try {
                    // Uses the method name updataView as ListNavGroup declares it.
                    listNavGroup.updataView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(listNavGroup);
                }catch (Exception e){}
                break;
            }
            case 20: {// 超级头部
                TitleBar_Super titleBar_super = new TitleBar_Super(context);
                try {
                    titleBar_super.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(titleBar_super);
                }catch (Exception e){}
                break;
            }
            case 21:// 悬浮红包，只添加一次
                if(isFirstRed){
                    // MoveMenu is a per-context singleton; it is tagged, initialized and filled
                    // before being attached.
                    MoveMenu.getInstance(context).setTag("mmovemenu");
                    MoveMenu.getInstance(context).init();
                    MoveMenu.getInstance(context).updateView((LinkedTreeMap) object.get("params"));
                    // The cast requires the adapter's context to be an Activity; the menu goes
                    // into the activity's root content frame, not into the recycler row.
                    ViewGroup contentParent = (ViewGroup) ((Activity)context).findViewById(android.R.id.content);
                    // A view already carrying the "mmovemenu" tag means the singleton is attached.
                    // It is detached first because Android refuses to add a child that already has
                    // a parent.
                    View view = contentParent.findViewWithTag("mmovemenu");
                    if(view != null){
                        contentParent.removeView(MoveMenu.getInstance(context));
                    }
                    MoveMenu.getInstance(context).showInView(contentParent);
                    // Cleared only after the menu is shown. Any later code 21 entry, in this or
                    // another adapter, is skipped.
                    isFirstRed = false;
                }
                break;
            case 22:// 胶囊卡片
                try {
                    // Here the component is created inside the try, so constructor failures are
                    // swallowed too; the same holds for cases 23 to 27.
                    ComposeViewGroup composeViewGroup = new ComposeViewGroup(context);
                    composeViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(composeViewGroup);
                }catch (Exception e){}
                break;
            case 23:// 秒杀拼购
                try {
                    SeckillViewGroup seckillViewGroup = new SeckillViewGroup(context);
                    seckillViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(seckillViewGroup);
                }catch (Exception e){}
                break;
            case 24:// 抢购
                try {
                    BuyingViewGroup buyingViewGroup = new BuyingViewGroup(context);
                    buyingViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(buyingViewGroup);
                }catch (Exception e){}
                break;
            case 25:// 单行横滑
                try {
                    // Style "1" of edit-goods-plate: single row horizontal scroll group.
                    ChoiceViewGroup seckillViewGroup = new ChoiceViewGroup(context);
                    seckillViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(seckillViewGroup);
                }catch (Exception e){}
                break;
            case 26:// 双行横滑
                try {
                    // Style "2" of edit-goods-plate: double row horizontal scroll group.
                    ChoiceViewDoubleGroup seckillViewGroup = new ChoiceViewDoubleGroup(context);
                    seckillViewGroup.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(seckillViewGroup);
                }catch (Exception e){}
                break;
            case 27:// 首页标题
                try {
                    DefaultTitleBar defaultTitleBar = new DefaultTitleBar(context);
                    defaultTitleBar.updateView((LinkedTreeMap)object.get("params"));
                    holder.autoview_items.addView(defaultTitleBar);
                }catch (Exception e){}
                break;
            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        // A null list reports 0 items, so neither getItemViewType nor onBindViewHolder is called
        // on it; otherwise the list size is returned.
        if(list == null || list.size() == 0){
            return 0;
        } else {
            return list.size();
        }
    }
    /**
     * Per adapter instance, set once the last position is bound and never reset in this class.
     */
    private boolean onlyLoadOnce = false;
}
