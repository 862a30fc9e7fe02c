/*
 * Collects, for one request code, an entry per permission with its granted flag, plus a flag
 * saying the settings screen is needed. Entries keep insertion order and duplicates are not
 * merged, so contains and getPermissionNames see every added entry.
 */
package com.uzmap.pkg.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * answer to a permission request: each permission granted or not, and whether the user must go to the app's
 * settings screen to grant what is missing
 */
public class PermissionResult {

    public final int requestCode;
    /**
     * getEntries hands out this list itself, so callers can change an entry's non-final granted
     * flag in place.
     */
    private final List<Entry> entries = new ArrayList<Entry>();
    private boolean needsSettings;

    public PermissionResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public void add(String permission, boolean granted) {
        entries.add(new Entry(permission, granted));
    }

    public boolean contains(String permission) {
        for (Entry entry : entries) {
            // Linear scan by equals; with a duplicate the first match is enough.
            if (entry.permission.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String[] getPermissionNames() {
        // Names come back in insertion order, one per entry, duplicates included.
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).permission;
        }
        return names;
    }

    public boolean needsSettings() {
        return needsSettings;
    }

    public void setNeedsSettings(boolean needsSettings) {
        this.needsSettings = needsSettings;
    }

    @Override
    public String toString() {
        // Prints, for example, PermissionResult{requestCode=1, [CAMERA granted],
        // needsSettings=false}, using Entry.toString for each item.
        return "PermissionResult{requestCode=" + requestCode + ", " + entries + ", needsSettings=" + needsSettings + "}";
    }

    public static class Entry {

        public final String permission;
        public boolean granted;

        Entry(String permission, boolean granted) {
            this.permission = permission;
            this.granted = granted;
        }

        @Override
        public String toString() {
            return permission + (granted ? " granted" : " denied");
        }
    }
}
