package com.uzmap.pkg.shadow.dialog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * what the bottom menu shows: a title, a header item above the others, the items, and the cancel button's text
 * (message)
 */
public class MenuData {

    public String title;
    public String header;
    public String message;
    public List<String> items = new ArrayList<String>();

    public boolean hasHeader() {
        return !TextUtils.isEmpty(header);
    }

    public boolean hasCancel() {
        return !TextUtils.isEmpty(message);
    }

    /** the cancel button comes after all items (the header among them once the list is built) */
    public int getCancelIndex() {
        return items != null ? items.size() : 0;
    }
}
