package com.uzmap.pkg.shadow.dialog;

import android.content.Context;

/**
 * one item of the bottom menu; type 0 is the top item, 1 a middle one, 2 the last (its corners follow)
 */
public class MenuItemView extends TitleView {

    private int index;

    public MenuItemView(Context context, int type, boolean header) {
        super(context);
        this.header = header;
        rounded = new boolean[]{type == 0, type == 0, type == 2, type == 2};
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
