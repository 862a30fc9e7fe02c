/*
 * Drives edit mode for a collection list. The right title text toggles the adapter between edit
 * and normal, and the select-all box forwards its state to the adapter. As the adapter's selection
 * listener, it shows the selected count on the delete button; subclasses supply the adapter and
 * the delete action.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;

/**
 * 收藏、足迹页的编辑：标题栏右侧“编辑/完成”切换列表的多选状态，底部一栏“全选”和“删除(选中数)”
 */
abstract class CollectionEditBar implements CollectionAdapter.OnSelectedLister {

    private final TextView right_text;
    private final TextView collection_delete;
    private final CheckBox collection_select_all;
    private final View collection_edit_layout;

    CollectionEditBar(View root) {
        right_text = root.findViewById(R.id.right_text);
        collection_delete = root.findViewById(R.id.collection_delete);
        collection_select_all = root.findViewById(R.id.collection_select_all);
        collection_edit_layout = root.findViewById(R.id.collection_edit_layout);
        right_text.setText("编辑");
        View right = root.findViewById(R.id.right_text_layout);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(v -> {
            // The toggle does nothing while no adapter is supplied.
            if (adapter() != null) {
                setEdit(!adapter().isEdit());
            }
        });
        collection_select_all.setOnClickListener(v -> adapter().isSelectAll(collection_select_all.isChecked()));
        collection_delete.setOnClickListener(v -> delete());
    }

    abstract CollectionAdapter adapter();

    /** 删除选中的条目 */
    abstract void delete();

    void setEdit(boolean edit) {
        // Leaving edit mode first unchecks select-all and deselects every item, so entering it
        // again starts with nothing selected.
        if (!edit) {
            collection_select_all.setChecked(false);
            adapter().isSelectAll(false);
        }
        adapter().setIsEdit(edit);
        right_text.setText(edit ? "完成" : "编辑");
        collection_edit_layout.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onselected(int from, int number) {
        // Only the count is used: 3 selected gives 删除(3).
        collection_delete.setText("删除(" + number + ")");
    }
}
