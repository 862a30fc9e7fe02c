/*
 * Channel-authorization prompt that reuses the common dialog layout with the submit label changed
 * to "去认证". One constructor takes an OnCloseListener and the other a DialogShowIntenInterface.
 * Both buttons route to onClick, which dismisses first and then reports to whichever callback was
 * supplied.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 渠道认证提示框：“去认证”或“取消”后自行关闭，再把选择交给 OnCloseListener
 * （或在去认证时调用 DialogShowIntenInterface.onTaoBaoQuan）
 */
public class TaoBaoQuanDaoDialog extends Dialog implements View.OnClickListener {

    private final TextView titleTxt;
    private final View submit;
    private OnCloseListener listener;
    private DialogManager.DialogShowIntenInterface intenInterface;

    public TaoBaoQuanDaoDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_commom_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        titleTxt = findViewById(R.id.dialog_title);
        ((TextView) findViewById(R.id.dialog_submit)).setText("去认证");
        submit = findViewById(R.id.dialog_submit);
        submit.setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    public TaoBaoQuanDaoDialog(Context context, int themeResId, String content, DialogManager.DialogShowIntenInterface intenInterface) {
        // Delegating with a null listener and then setting intenInterface leaves only the
        // interface set. The cast selects the listener overload rather than recursing into this
        // one.
        this(context, themeResId, content, (OnCloseListener) null);
        this.intenInterface = intenInterface;
    }

    /**
     * Returns this so the call can be chained, for example new
     * TaoBaoQuanDaoDialog(...).setTitle(title).show().
     */
    public TaoBaoQuanDaoDialog setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        boolean confirm = v == submit;
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        // The interface only hears about confirmation; for that constructor, cancel just
        // dismisses.
        if (confirm && intenInterface != null) {
            intenInterface.onTaoBaoQuan();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
