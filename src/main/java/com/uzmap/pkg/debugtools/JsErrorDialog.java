package com.uzmap.pkg.debugtools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.external.LayoutHelper;
import com.uzmap.pkg.support.util.StringUtil;

public class JsErrorDialog extends Dialog {

    private int backgroundColor = 0xfff1f1f1;
    private int pressedColor = 0xffe6e6e6;

    private boolean animating;

    private ErrorLayout errorLayout;

    public JsErrorDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL);
        if (LayoutHelper.sdkVersion >= 14) {
            window.setDimAmount(0.f);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
    }

    public void dismissAnimated() {
        animating = true;
        Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1);
        ani.setAnimationListener(new com.uzmap.pkg.uzcore.external.AnimationEndListener() {
            @Override
            public void onEnd() {
                JsErrorDialog.super.dismiss();
                animating = false;
            }
        });
        ani.setDuration(150);
        ani.setInterpolator(new DecelerateInterpolator());
        errorLayout.startAnimation(ani);
    }

    public void showError(Context context, String message) {
        errorLayout = new ErrorLayout(context);
        errorLayout.appendMessage(message);
    }

    public void appendError(String message) {
        if (StringUtil.isEmpty(message)) {
            return ;
        }

        errorLayout.appendMessage(message);
    }

    protected StateListDrawable buildBackground() {
        int[] colors = new int[]{backgroundColor, backgroundColor, backgroundColor, backgroundColor};
        int[] pressedColors = new int[]{pressedColor, pressedColor, pressedColor, pressedColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        GradientDrawable pressedGd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);

        StateListDrawable ss = new StateListDrawable();
        ss.addState(new int[] {android.R.attr.state_pressed}, pressedGd);
        ss.addState(new int[] {}, gd);

        return ss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutHelper.applyViewMode(errorLayout, 2);

        setContentView(errorLayout, LayoutHelper.layoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (animating) {
                return true;
            }
            dismissAnimated();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        super.show();

        if (errorLayout == null) {
            return ;
        }

        animating = true;
        Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 0);
        ani.setAnimationListener(new com.uzmap.pkg.uzcore.external.AnimationEndListener() {
            @Override
            public void onEnd() {
                animating = false;
            }
        });
        ani.setDuration(350);
        errorLayout.startAnimation(ani);
    }

    private class ErrorLayout extends RelativeLayout {

        public TextView titleView;
        public ScrollView scrollView;
        public TextView messageView;
        public TextView closeButton;

        public ErrorLayout(Context context) {
            super(context);
            setLayoutParams(LayoutHelper.layoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            buildUi(context);
        }

        private void buildUi(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);

            LayoutParams lps = LayoutHelper.relativeParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            layout.setLayoutParams(lps);

            addView(layout);

            titleView = new TextView(context);
            titleView.setTextSize(18);
            int horMar = UZCoreUtil.dipToPix(5);
            titleView.setPadding(horMar, horMar, horMar, horMar);

            titleView.setText("Javascript Error");
            titleView.setTextColor(Color.BLACK);
            titleView.setBackgroundColor(backgroundColor);
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            titleView.setLayoutParams(titleLp);

            layout.addView(titleView);
            scrollView = new ScrollView(context);

            LinearLayout.LayoutParams ipLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, UZCoreUtil.dipToPix(200));
            scrollView.setLayoutParams(ipLp);

            messageView = new TextView(context);
            messageView.setTextSize(15);
            horMar = UZCoreUtil.dipToPix(10);
            messageView.setPadding(horMar, horMar, horMar, horMar);
            messageView.setTextColor(Color.RED);

            scrollView.addView(messageView);

            layout.addView(scrollView);

            closeButton = new TextView(context);
            closeButton.setTextSize(18);
            closeButton.setText("关闭");
            horMar = UZCoreUtil.dipToPix(10);
            closeButton.setPadding(horMar, horMar, horMar, horMar);
            closeButton.setGravity(Gravity.CENTER);
            closeButton.setTextColor(Color.BLUE);
            ipLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            closeButton.setLayoutParams(ipLp);
            closeButton.setBackgroundDrawable(buildBackground());
            layout.addView(closeButton);

            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAnimated();
                }
            });

            ImageView line = new ImageView(context);
            line.setBackgroundColor(Color.LTGRAY);
            line.setLayoutParams(LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, 2));
            layout.addView(line);

        }

        public void appendMessage(String message) {
            String curMsg = messageView.getText().toString();
            curMsg += message;
            curMsg += "\n";
            messageView.setText(curMsg);
            post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

}
