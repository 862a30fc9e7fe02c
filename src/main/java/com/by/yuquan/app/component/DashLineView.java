/*
 * Draws one horizontal line through the vertical middle of a full-width view 15dp high. The line
 * colour, dash pattern, side padding and background all come from the config map in the
 * constructor.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 分割线（edit-line）：color 线色，style 为 dashed 虚线、dotted 点线、其他实线，padding 左右留白(dp)，bgColor 底色
 */
public class DashLineView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;

    public DashLineView(Context context, LinkedTreeMap params) {
        super(context);
        ScreenTools tools = ScreenTools.instance(context);
        paint.setStyle(Paint.Style.STROKE);
        // The line stroke is 1dp thick.
        paint.setStrokeWidth(tools.dip2px(1));
        paint.setColor(ColorUtil.formtColor(String.valueOf(params.get("color"))));
        String style = String.valueOf(params.get("style"));
        if ("dashed".equals(style)) {
            // Dashed draws 5dp and skips 3dp; dotted below draws 1dp and skips 2dp; any other
            // style leaves the line solid.
            paint.setPathEffect(new DashPathEffect(new float[]{tools.dip2px(5), tools.dip2px(3)}, 0));
        } else if ("dotted".equals(style)) {
            paint.setPathEffect(new DashPathEffect(new float[]{tools.dip2px(1), tools.dip2px(2)}, 0));
        }
        try {
            padding = tools.dip2px(Float.parseFloat(String.valueOf(params.get("padding"))));
        } catch (Exception e) {
            // A missing or non-numeric padding draws the line edge to edge.
            padding = 0;
        }
        setBackgroundColor(ColorUtil.formtColor(String.valueOf(params.get("bgColor"))));
        // A software layer makes the DashPathEffect apply to drawLine, which hardware acceleration
        // does not reliably honour.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(15)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // For example, a width of 1080 with 30px padding draws from x 30 to x 1050 at half the
        // height.
        canvas.drawLine(padding, y, getWidth() - padding, y, paint);
    }
}
