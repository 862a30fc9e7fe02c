/*
 * Adds a blank spacer: updateView appends a full-width child LinearLayout whose height is the
 * model's height in dp and whose colour is its bgColor. setViewBackGroundColor repaints that child
 * as well as the view itself once updateView has made it.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

public class EditBlankView extends BaseVewLinearlayout {

   public EditBlankView(Context context) {
        super(context);
    }

    public EditBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditBlankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    LinearLayout linearlayout;
    @Override
    public void setViewBackGroundColor(int color) {
        super.setViewBackGroundColor(color);
        // Before updateView runs linearlayout is null, so only the base view is recoloured.
        if(linearlayout!=null){
            linearlayout.setBackgroundColor(color);
        }
    }
    @Override
    public void updateView(LinkedTreeMap model) throws Exception {
        super.updateView(model);
        linearlayout=new LinearLayout(getContext());
        String hight=String.valueOf(model.get("height"));
        // Quotes are stripped because height and bgColor may arrive as quoted strings.
        hight=hight.replace("\"","");
        int height=0;
        try{
            // Only a plain integer parses; "20.0" or "null" throws and leaves height 0, giving a
            // zero-height spacer.
            height=Integer.valueOf(hight);
        }catch (Exception e){
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(getContext()).dip2px(height));
        linearlayout.setLayoutParams(params);
        String bgcolor=String.valueOf(model.get("bgColor"));
        bgcolor=bgcolor.replace("\"","");
        linearlayout.setBackgroundColor(ColorUtil.formtColor(bgcolor));
        this.addView(linearlayout);
    }


}
