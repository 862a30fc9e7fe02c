package com.uzmap.pkg.debugtools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.external.LayoutHelper;
import com.uzmap.pkg.uzcore.external.ToastHelper;
import com.uzmap.pkg.support.ui.DrawableUtil;

import java.net.URI;

public class WifiSyncDialog extends Dialog {

    private int backgroundColor = 0xfff1f1f1;
    private int pressedColor = 0xffe6e6e6;

    private ConfigLayout configLayout;
    private AddressCallback callback;
    private LoadingView loadingView;

    public WifiSyncDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);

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

    private void fillAddressFromUrl() {
        String address = ServerConfig.get(getContext()).getAddress();
        if (TextUtil.isEmpty((CharSequence) address)) {
            return ;
        }

        URI uri = URI.create(address);
        configLayout.setIp(uri.getHost());
        configLayout.setPort(uri.getPort() + "");
    }

    public void showConfigLayout() {
        configLayout = new ConfigLayout(getContext());
        LayoutHelper.applyViewMode(configLayout, 2);
    }

    public void setCallback(AddressCallback cb) {
        this.callback = cb;
    }

    public void showLoading(String msg) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext(), null);
        }

        loadingView.setTouchable(true);

        loadingView.setMessage(msg);
        loadingView.attach();
    }

    public void submitAddress(String ip, String port) {
        boolean validIp = TextUtil.isValidIp(ip);
        boolean validPort = TextUtil.isValidPort(port);
        if (!validIp) {
            ToastHelper.show("请输入正确的IP地址");
            return ;
        }
        if (!validPort) {
            ToastHelper.show("请输入正确的端口号");
            return ;
        }

        String addr = "ws://" + ip + ":" + port;
        if (callback != null) {
            callback.onAddressReady(addr);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.detach();
        }
    }

    public void dismissConfig() {
        if (configLayout == null) {
            return ;
        }

        configLayout.animateOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(configLayout, LayoutHelper.layoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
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
            if (configLayout != null && configLayout.isAnimating()) {
                return true;
            }
            dismissConfig();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        super.show();

        if (configLayout == null) {
            return ;
        }

        fillAddressFromUrl();
        configLayout.animateIn();
    }

    public interface AddressCallback {
        public void onAddressReady(String address);
    }

    private class ConfigLayout extends RelativeLayout {

        public TextView titleView;
        public EditText ipInput;
        public EditText portInput;
        public TextView cancelButton;
        public TextView connectButton;
        public TextView hintView;

        public boolean animating;

        public ConfigLayout(Context context) {
            super(context);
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

            titleView.setText("WiFi真机同步配置");
            titleView.setTextColor(Color.BLACK);
            titleView.setBackgroundColor(backgroundColor);
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            titleView.setLayoutParams(titleLp);

            layout.addView(titleView);

            hintView = new TextView(context);
            hintView.setTextSize(15);
            hintView.setText("请在此配置从Studio中获取的IP地址和端口\n" +
                    "配置成功后，可在Studio中通过WiFi进行真机同步和真机实时预览");
            horMar = UZCoreUtil.dipToPix(10);
            hintView.setPadding(horMar, horMar, horMar, horMar);
            hintView.setTextColor(Color.RED);
            layout.addView(hintView);

            ipInput = new EditText(context);
            ipInput.setTextSize(18);
            ipInput.setHint("请输入开发工具中展示的IP地址");
            horMar = UZCoreUtil.dipToPix(3);
            ipInput.setPadding(horMar, horMar, horMar, horMar);
            ipInput.setGravity(Gravity.LEFT|Gravity.CENTER);
            ipInput.setTextColor(Color.BLUE);

            LinearLayout.LayoutParams ipLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            ipLp.leftMargin = ipLp.rightMargin = UZCoreUtil.dipToPix(10);
            ipInput.setLayoutParams(ipLp);

            layout.addView(ipInput);

            portInput = new EditText(context);
            portInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            portInput.setTextSize(18);
            portInput.setHint("请输入开发工具中展示的端口");
            horMar = UZCoreUtil.dipToPix(3);
            portInput.setPadding(horMar, horMar, horMar, horMar);
            portInput.setGravity(Gravity.LEFT|Gravity.CENTER);
            portInput.setTextColor(Color.BLUE);

            ipLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            ipLp.leftMargin = ipLp.rightMargin = UZCoreUtil.dipToPix(10);
            portInput.setLayoutParams(ipLp);

            layout.addView(portInput);

            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            ipLp = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            ipLp.bottomMargin = 10;
            buttonLayout.setLayoutParams(ipLp);

            layout.addView(buttonLayout);

            StateListDrawable ss = buildPressedBackground();

            cancelButton = new TextView(context);
            cancelButton.setTextSize(18);
            cancelButton.setText("取消");
            horMar = UZCoreUtil.dipToPix(10);
            cancelButton.setPadding(horMar, horMar, horMar, horMar);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTextColor(Color.BLUE);
            horMar = UZCoreUtil.dipToPix(5);
            LinearLayout.LayoutParams buttonLps = LayoutHelper.linearParams(0, LayoutHelper.WRAP_CONTENT);
            buttonLps.weight = 1f;
            buttonLps.setMargins(horMar, horMar, horMar, horMar);
            cancelButton.setLayoutParams(buttonLps);
            cancelButton.setBackgroundDrawable(ss);
            buttonLayout.addView(cancelButton);

            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateOut();
                }
            });

            connectButton = new TextView(context);
            connectButton.setTextSize(18);
            connectButton.setText("连接");
            horMar = UZCoreUtil.dipToPix(10);
            connectButton.setPadding(horMar, horMar, horMar, horMar);
            connectButton.setGravity(Gravity.CENTER);
            connectButton.setTextColor(Color.BLUE);
            buttonLps = LayoutHelper.linearParams(0, LayoutHelper.WRAP_CONTENT);
            buttonLps.weight = 1f;
            horMar = UZCoreUtil.dipToPix(5);
            buttonLps.setMargins(horMar, horMar, horMar, horMar);
            connectButton.setLayoutParams(buttonLps);
            connectButton.setBackgroundDrawable(buildPressedBackground());
            buttonLayout.addView(connectButton);

            connectButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAddress(ipInput.getText().toString(), portInput.getText().toString());
                }
            });
        }

        private StateListDrawable buildPressedBackground() {
            int[] colors = { backgroundColor, backgroundColor, backgroundColor, backgroundColor };
            int[] pressedColors = { pressedColor, pressedColor, pressedColor, pressedColor };
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            GradientDrawable pressedGd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);

            StateListDrawable ss = new StateListDrawable();
            ss.addState(new int[] { android.R.attr.state_pressed }, pressedGd);
            ss.addState(new int[] {}, gd);
            return ss;
        }

        public void setIp(String ip) {
            ipInput.setText(ip);
        }

        public boolean isAnimating() {
            return animating;
        }

        public void animateIn() {
            animating = true;
            Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_PARENT, 0);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ani.setDuration(150);
            ani.setInterpolator(new DecelerateInterpolator());
            startAnimation(ani);
        }

        public void setPort(String port) {
            portInput.setText(port);
        }

        public void animateOut() {
            animating = true;
            Animation ani = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    hideLoading();
                    UZCoreUtil.hideSoftKeyboard(getContext(), configLayout);
                    dismiss();
                    animating = false;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ani.setDuration(150);
            ani.setInterpolator(new DecelerateInterpolator());
            startAnimation(ani);
        }

    }

    class LoadingView extends RelativeLayout {

        private LinearLayout container;
        private ProgressBar progressBar;
        private TextView messageView;

        public LoadingView(Context context, Object o) {
            super(context);

            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            int witdh = UZCoreUtil.dipToPix(80);
            int height = witdh;
            LayoutParams containerParams = LayoutHelper.relativeParams(witdh, height);
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            container.setLayoutParams(containerParams);
            addView(container);

            GradientDrawable back = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xb4000000, 0xb4000000});
            back.setCornerRadius(10);
            DrawableUtil.setBackground(container, back);
            int padding = UZCoreUtil.dipToPix(5);
            container.setPadding(padding, padding, padding, padding);

            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            witdh = UZCoreUtil.dipToPix(25);
            LinearLayout.LayoutParams loadingParams = LayoutHelper.linearParams(witdh, witdh);
            loadingParams.gravity = Gravity.CENTER;
            loadingParams.bottomMargin = UZCoreUtil.dipToPix(5);
            progressBar.setLayoutParams(loadingParams);
            progressBar.setMinimumHeight(10);

            container.addView(progressBar);

            messageView = new TextView(context);
            LinearLayout.LayoutParams textParams = LayoutHelper.linearParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
            textParams.topMargin = UZCoreUtil.dipToPix(5);
            messageView.setLayoutParams(textParams);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(14);
            messageView.setGravity(Gravity.CENTER);
            messageView.setSingleLine(true);
            messageView.setEllipsize(TextUtils.TruncateAt.END);
            container.addView(messageView);
        }

        public void attach() {
            if (getParent() != null) {
                bringToFront();
            } else {
                setVisibility(View.VISIBLE);
                WifiSyncDialog.this.addContentView(this, LayoutHelper.layoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            }
        }

        public void setMessage(String message) {
            if (TextUtil.isEmpty((CharSequence) message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                if (messageView.isShown()) {
                    return;
                }
                messageView.setVisibility(View.VISIBLE);
            }
        }

        public void setTouchable(boolean touchable) {
            setClickable(touchable);
        }

        public void detach() {
            if (getParent() == null) {
                return;
            }

            if (isShown()) {
                setVisibility(View.INVISIBLE);
                ViewGroup parent = (ViewGroup)getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
            }
        }

    }

}
