/*
 * Shows the first-launch agreement text as HTML with clickable links, and blocks back and outside
 * taps so the dialog closes only through its two buttons. Each button dismisses the dialog first,
 * then passes agree or disagree to the listener.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * 首次启动的用户协议与隐私政策：必须选“同意”或“不同意”，选择交给 OnJumpListener
 */
public class AgreenMentDialog extends Dialog {

    public AgreenMentDialog(Context context, int themeResId, String tips, final OnJumpListener listener) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement_layout);
        setCancelable(false);
        TextView content = findViewById(R.id.dialog_content);
        // The tips string is parsed as HTML; LinkMovementMethod on the next line makes its links
        // respond to taps.
        content.setText(Html.fromHtml(tips));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.dialog_submit).setOnClickListener(v -> choose(listener, true));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> choose(listener, false));
    }

    private void choose(OnJumpListener listener, boolean isAgree) {
        dismiss();
        listener.onClick(isAgree);
    }

    public interface OnJumpListener {
        void onClick(boolean isAgree);
    }
}
