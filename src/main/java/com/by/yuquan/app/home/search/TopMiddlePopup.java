/*
 * Builds the sort dropdown's item list. Each shown index picks a label from NAMES and a sort code
 * from SORTS or OTHER_SORTS, depending on type. refresh rebuilds the list whenever the
 * constructor, setType or setShowItemsIds changes either input.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;

import java.util.LinkedList;

/**
 * 搜索结果“综合”下拉：综合、券后价、佣金比例的排序，回调接口的排序值。
 * 淘宝、京东、拼多多的接口（type 1、2、3）与其他平台的排序值不同
 */
public class TopMiddlePopup extends AutoPopupCheckboxView {

    private static final String[] NAMES = {"综合排序", "券后价从低到高", "券后价从高到低", "佣金比例从高到低", "佣金比例从低到高"};
    /**
     * SORTS and OTHER_SORTS run parallel to NAMES by index; e.g. index 1 sends "4" for types 1, 2
     * and 3, and "1" for any other type.
     */
    private static final int[] SORTS = {0, 4, 5, 6, 7};
    private static final int[] OTHER_SORTS = {0, 1, 2, 5, 8};

    private int type;
    private int[] showItemsIds;

    /**
     * @param count 显示前几项，直到 setShowItemsIds
     */
    public TopMiddlePopup(Context context, int width, int height, int count) {
        super(context, width, height, new LinkedList<SortModel>());
        // Count is clipped to NAMES.length so default ids stay in range; a negative count throws
        // when the array is created.
        showItemsIds = new int[Math.min(count, NAMES.length)];
        for (int i = 0; i < showItemsIds.length; i++) {
            showItemsIds[i] = i;
        }
        refresh();
    }

    public void setType(int type) {
        this.type = type;
        refresh();
    }

    /**
     * Every id must lie in 0..4, or refresh throws ArrayIndexOutOfBoundsException.
     */
    public void setShowItemsIds(int[] showItemsIds) {
        this.showItemsIds = showItemsIds;
        refresh();
    }

    private void refresh() {
        int[] sorts = type == 1 || type == 2 || type == 3 ? SORTS : OTHER_SORTS;
        LinkedList<SortModel> items = new LinkedList<>();
        for (int id : showItemsIds) {
            items.add(new SortModel(String.valueOf(sorts[id]), NAMES[id]));
        }
        setItems(items);
    }
}
