/*
 * Waiting dialog shown before handing off to a shopping app. The constructor sets the layout, and
 * setDialogViewVaule then fills the logo and five text views, so it can be called before or after
 * show.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 跳转到购物 app 前的等待提示：平台图标、“正在跳转…”、返利、领券和可省金额
 */
public class GotoAppLoadingDialog extends Dialog {

    public GotoAppLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_gotoapp_loading_layout);
    }

    /**
     * logoRes is a drawable resource id; the strings go in as given, with no formatting of the
     * amounts.
     */
    public void setDialogViewVaule(String title, String fanli, String mark, String coupon, String kesheng, int logoRes) {
        ((ImageView) findViewById(R.id.gotoapp_logo)).setImageResource(logoRes);
        ((TextView) findViewById(R.id.gotoapp_title)).setText(title);
        ((TextView) findViewById(R.id.gotoapp_fanli)).setText(fanli);
        ((TextView) findViewById(R.id.gotoapp_mark)).setText(mark);
        ((TextView) findViewById(R.id.gotoapp_coupon)).setText(coupon);
        ((TextView) findViewById(R.id.gotoapp_kesheng)).setText(kesheng);
    }
}
