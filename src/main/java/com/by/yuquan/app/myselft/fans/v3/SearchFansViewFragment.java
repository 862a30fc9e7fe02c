/*
 * Shows a four-option sort bar for the fan search and reports each choice to a listener as a pair
 * of ints (type, sort). The comprehensive and user-level options open AutoPopupCheckboxView
 * popups, which setSortAll and setSortLevels build from lists of SortModel. Choosing row position
 * in a popup reports type 1 or 4 with that position. The commission and sales options switch
 * between two directions kept in the layout's tag and report fixed pairs, 2 with 1 or 2 and 3 with
 * 3 or 4. Both setters call getActivity() and their popups touch bound views, so they need the
 * fragment attached and its view bound; before that, taps on the popup options do nothing.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

public class SearchFansViewFragment extends BaseFragment {
    /**
     * 排序数据传递接口
     */
    public interface  OnsortClickLister{
        /**
         * type is 1 for comprehensive, 2 for commission, 3 for sales and 4 for user level. sort is
         * the popup row position for types 1 and 4, and one of the fixed codes chosen in
         * onSortClick for types 2 and 3.
         */
        void onclick(int type,int sort);
    }

    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;//综合向下箭头
    @BindView(R.id.yongjin_1)
    ImageView yongjin_1;//佣金升序
    @BindView(R.id.yongjin_2)
    ImageView yongjin_2;//佣金降序
    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1;//销量升序
    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2;//销量降序
    @BindView(R.id.yhdj_1)
    ImageView yhdj_1;//用户等级向下箭头
    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text;//综合左侧文字
    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt;//预计佣金文字
    @BindView(R.id.search_result_ddsl_txt)
    TextView search_result_ddsl_txt;//订单数量文字
    @BindView(R.id.search_result_yhdj_txt)
    TextView search_result_yhdj_txt;//用户等级的文字
    /**
     * Both popups stay null until their setter runs, and onSortClick skips its option while the
     * popup is null.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;//综合的排序view
    private AutoPopupCheckboxView dengji_MiddlePopup;//等级的排序view
    @BindView(R.id.sort_layout)
    LinearLayout sort_layout;
    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;//综合
    @BindView(R.id.search_result_zongzhuan_layout)
    LinearLayout search_result_zongzhuan_layout;//佣金
    @BindView(R.id.search_result_ddsl_layout)
    LinearLayout search_result_ddsl_layout;//销量
    @BindView(R.id.search_result_yhdj_layout)
    LinearLayout search_result_yhdj_layout;//用户等级

    /**
     * The setters replace these lists with the caller's own list objects instead of copying their
     * elements.
     */
    LinkedList<SortModel> sortAll = new LinkedList<SortModel>();//排序
    LinkedList<SortModel> sortLevels= new LinkedList<SortModel>();

    /**
     * May stay null; every report checks it first, so without a listener a tap only changes icons
     * and colours.
     */
    private OnsortClickLister onsortClickLister;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without a parent, then ButterKnife.bind fills the @BindView fields
        // and hooks onSortClick. The returned unbinder is kept in the unbinder field.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout,null);

        unbinder = ButterKnife.bind(this, mView);
        return  mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setSortAll(LinkedList<SortModel> sortAll) {
        this.sortAll = sortAll;

        // Reads the screen width and height in pixels, which are passed to the popup's
        // constructor.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度和高度
        int screenWidth = (dm.widthPixels);
        int screenHeight = (dm.heightPixels);

        // Each call builds a new popup over the given list, replacing any popup made by an earlier
        // call.
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(),screenWidth,screenHeight,sortAll);
        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // When the popup closes, the arrow returns to the up-orange image, undoing the
                // down arrow that onSortClick set when showing it.
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        zonghe_MiddlePopup.setClickListener( new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int position) {
                //回调点击的position
                if (onsortClickLister!=null){
                    // Reports type 1 with the chosen row and then dismisses, and the dismiss
                    // listener resets the arrow. For example, choosing the third row reports (1,
                    // 2).
                    onsortClickLister.onclick(1,position);
                }
                zonghe_MiddlePopup.dismiss();
            }
        });


    }

    public void setSortLevels(LinkedList<SortModel> sortLevels) {
        this.sortLevels = sortLevels;

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度和高度
        int screenWidth = (dm.widthPixels);
        int screenHeight = (dm.heightPixels);

        // Built the same way as the comprehensive popup, but over the level list and with the
        // level arrow yhdj_1.
        dengji_MiddlePopup = new AutoPopupCheckboxView(getContext(),screenWidth,screenHeight,sortLevels);
        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        dengji_MiddlePopup.setClickListener( new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int position) {
                // Dismisses before reporting, the reverse of the comprehensive popup's order.
                // Either way the listener gets type 4 and the row position.
                dengji_MiddlePopup.dismiss();
                //回调点击的position
                if (onsortClickLister!=null){
                    onsortClickLister.onclick(4,position);
                }
            }
        });




    }

    public void setOnsortClickLister(OnsortClickLister onsortClickLister) {
        this.onsortClickLister = onsortClickLister;
    }

    @OnClick({R.id.search_result_zh_layout, R.id.search_result_ddsl_layout, R.id.search_result_zongzhuan_layout, R.id.search_result_yhdj_layout})
    public void onSortClick(View view) {
        // Dispatches on the tapped layout's id; the four ids match the ones listed in @OnClick.
        switch(view.getId()){
            //综合点击
            case R.id.search_result_zh_layout:
                // Opens the popup only when it exists, is not already showing and isSwitch()
                // returns true; in any other case the tap does nothing.
                if (zonghe_MiddlePopup!=null&&!zonghe_MiddlePopup.isShowing()){
                    if (zonghe_MiddlePopup.isSwitch()){
                        //箭头向下
                        search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                        //显示综合的view
                        zonghe_MiddlePopup.show(sort_layout);

                    }

                }
                break;


            //用户等级
            case R.id.search_result_yhdj_layout:
                if (dengji_MiddlePopup!=null&&!dengji_MiddlePopup.isShowing()){
                    if (dengji_MiddlePopup.isSwitch()){
                        //用户等级文字变红,箭头向下
                        search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                        yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                        //显示用户等级的view
                        dengji_MiddlePopup.show(sort_layout);

                    }

                }

                break;
            //预计佣金
            case R.id.search_result_zongzhuan_layout:
                // The tag starts unset, so the first tap takes the else branch: down arrow orange,
                // tag set to "1", report (2, 1). The next tap sees "1", sets "0", turns the up
                // arrow orange and reports (2, 2). Later taps keep alternating.
                if ("1".equals(search_result_zongzhuan_layout.getTag())){
                    search_result_zongzhuan_layout.setTag("0");
                    //箭头向上
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if (onsortClickLister!=null){
                        onsortClickLister.onclick(2,2);
                    }
                }else{
                    //箭头向下
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    search_result_zongzhuan_layout.setTag("1");
                    if (onsortClickLister!=null){
                        onsortClickLister.onclick(2,1);
                    }
                }
                // Marks commission as active in red and greys the sales label and both sales
                // arrows. The sales tag is left alone, so returning to sales continues its own
                // alternation.
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                break;
            //销量
            case R.id.search_result_ddsl_layout:
                // Same alternation as commission: the first tap reports (3, 3) with the down arrow
                // orange, the next reports (3, 4) with the up arrow orange.
                if ("1".equals(search_result_ddsl_layout.getTag())){
                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if (onsortClickLister!=null){
                        onsortClickLister.onclick(3,4);
                    }
                }else{
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    if (onsortClickLister!=null){
                        onsortClickLister.onclick(3,3);
                    }
                }
                // Mirrors the commission branch: it greys both commission arrows and its label and
                // marks sales red, leaving the commission tag as it was.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                break;
        }

    }
}
