/*
 * Splits a comma-separated permission string into a trimmed list held by a parser instance; parse
 * returns null for null input or for a string without any non-blank entry.
 */
package com.uzmap.pkg.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * reads a comma-separated list of permissions, as PermissionJoiner writes it
 */
final class PermissionParser {

    private final List<String> permissions;

    private PermissionParser(List<String> permissions) {
        this.permissions = permissions;
    }

    static PermissionParser parse(String permissionStr) {
        if (permissionStr == null) {
            return null;
        }
        List<String> permissions = new ArrayList<String>();
        for (String perm : permissionStr.split(",")) {
            // Blank pieces are dropped: " a , ,b," gives [a, b].
            if (perm.trim().length() > 0) {
                permissions.add(perm.trim());
            }
        }
        return permissions.isEmpty() ? null : new PermissionParser(permissions);
    }

    List<String> getPermissions() {
        return permissions;
    }

    static String[] toArray(List<String> permissions) {
        // The array is sized to the list, so toArray fills it without allocating another.
        return permissions.toArray(new String[permissions.size()]);
    }
}
