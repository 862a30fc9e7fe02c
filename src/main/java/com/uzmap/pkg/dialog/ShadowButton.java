/*
 * Round image button whose background is a two-state circle: green while enabled and light gray
 * otherwise. On API 21 and later the circles are plain ovals, and the view gets a 4dp elevation
 * for a system-drawn shadow. On older versions each circle is a ShadowOvalShape drawn with a soft
 * shadow layer on a software layer. In that case the view is also padded and measured larger by
 * the shadow radius on every side, so the shadow fits inside its bounds.
 */
package com.uzmap.pkg.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

public class ShadowButton extends ImageView{

    /**
     * Shadow blur radius in pixels (3.5dp). It is set while building the background and read by
     * onMeasure and ShadowOvalShape.draw.
     */
    private int shadowRadius;


    public ShadowButton(Context context) {
        super(context);
        setBackgroundDrawable(createBackground());
    }

    /**
     * Sizes are in dp scaled by density. At density 2 the circle is 80px wide, the shadow radius
     * is 7px, and the shadow drops 3px (3.5 truncated to an int).
     */
    private Drawable createBackground(){
        final float density = getContext().getResources().getDisplayMetrics().density;
        int circleDiameter = (int) (density * 20 * 2);
        int shadowYOffset = (int) (density * 1.75f);
        int shadowXOffset = (int) (density * 0f);
        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(ShadowButton.this, 4 * density);
        } else {
            OvalShape oval = new ShadowOvalShape(shadowRadius,circleDiameter);
            circle = new ShapeDrawable(oval);
            // Shadow layers on shapes only render on a software layer, so the view is switched to
            // one before setShadowLayer is called.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            // Insets the image by the shadow radius on each side, matching the extra size that
            // onMeasure adds.
            int padding = (int) shadowRadius;
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(0xffe5e5e5);
        ShapeDrawable circle1;
        if (supportsElevation()){
            circle1 = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(ShadowButton.this, 4 * density);

        }else{
            OvalShape circle1oval = new ShadowOvalShape(shadowRadius,circleDiameter);
            circle1 = new ShapeDrawable(circle1oval);
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle1.getPaint());
            circle1.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            int padding = (int) shadowRadius;
            setPadding(padding, padding, padding, padding);
        }

        circle1.getPaint().setColor(0xff68c98f);
        // The first matching state wins. The enabled entry must therefore come before the empty
        // state set, which matches every state and serves as the disabled fallback.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled},circle1);
        stateListDrawable.addState(new int[0], circle);
        return stateListDrawable;
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Pre-21 only: each dimension grows by the shadow on both sides, for example 14px extra at
        // density 2.
        if (!supportsElevation()) {
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors only when the background is a single ShapeDrawable; with any other background
        // the call has no effect.
        if (getBackground() instanceof ShapeDrawable) {

            final ShapeDrawable shapeDrawable = (ShapeDrawable) getBackground();
            shapeDrawable.getPaint().setColor(color);
        }
    }

    /**
     * Oval that paints a radial-gradient halo behind the fill circle, for devices without
     * elevation.
     */
    private class ShadowOvalShape extends OvalShape {

        private RadialGradient gradient;

        private Paint shadowPaint = new Paint();

        private int size;

        public ShadowOvalShape(int shadowRadius,int circleDiameter) {
            ShadowButton.this.shadowRadius = shadowRadius;

            size=circleDiameter;
            gradient = new RadialGradient(size/2, size/2, ShadowButton.this.shadowRadius,
                    new int[]{0x3D000000, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowButton.this.getWidth();
            final int viewHeight = ShadowButton.this.getHeight();
            // The halo circle is shadowRadius larger than the fill, for example radius 47px
            // against 40px at density 2, and both are centered in the view. The gradient fades
            // from translucent black to transparent over shadowRadius.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (size / 2 + ShadowButton.this.shadowRadius),
                    shadowPaint);
            // The fill uses the drawable's own paint, so the color set on the ShapeDrawable shows
            // here.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (size / 2), paint);
        }
    }
}
