/*
 * Lets the user pick one group from a list of maps keyed "name" and "id", shown as radio buttons
 * with the first one preselected. Submit and cancel both go through onClick, which reports whether
 * submit was pressed plus the checked button's id tag. The dialog never dismisses itself, so the
 * listener has to close it.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择投放商品的微信群（接口的 group_list，每项 id、name），默认选第一个；
 * 投放或取消交给 OnCloseListener，连同选中群的 id，由调用方关闭
 */
public class ShareAutoSelectGroupDialog extends Dialog implements View.OnClickListener {

    private final RadioGroup groupView;
    private final View submit;
    private final OnCloseListener listener;

    public ShareAutoSelectGroupDialog(Context context, int themeResId, ArrayList groupList, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_share_select_group_layout);
        groupView = findViewById(R.id.group_list);
        // Each element is cast to Map, so a non-map element throws ClassCastException. The
        // normalized id string is stored in the button's tag for onClick to read back.
        for (Object item : groupList) {
            Map group = (Map) item;
            RadioButton button = new RadioButton(context);
            button.setText(String.valueOf(group.get("name")));
            button.setTag(idText(group.get("id")));
            groupView.addView(button);
        }
        // An empty list leaves nothing checked, and onClick then reports a null group id.
        if (groupView.getChildCount() > 0) {
            // RadioGroup gives a generated id to each added child that has none, which is what
            // makes checking by the first child's id work.
            groupView.check(groupView.getChildAt(0).getId());
        }
        submit = findViewById(R.id.dialog_submit);
        submit.setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    /**
     * Gson 把数字读成 Double，整数 id 去掉 ".0"
     */
    private static String idText(Object id) {
        // For example, 123.0 becomes "123", while 12.5 or a String id passes through
        // String.valueOf unchanged.
        if (id instanceof Double && (Double) id % 1 == 0) {
            return String.valueOf(((Double) id).longValue());
        }
        return String.valueOf(id);
    }

    @Override
    public void onClick(View v) {
        // With nothing checked, the id is -1, findViewById returns null, and the listener gets
        // null.
        View checked = groupView.findViewById(groupView.getCheckedRadioButtonId());
        listener.onClick(this, v == submit, checked == null ? null : (String) checked.getTag());
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String groupId);
    }
}
