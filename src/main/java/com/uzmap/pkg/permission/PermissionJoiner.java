package com.uzmap.pkg.permission;

/**
 * writes permissions as one comma-separated string, as PermissionParser reads it
 */
final class PermissionJoiner {

    static String join(String... permissions) {
        StringBuilder sb = new StringBuilder();
        for (String perm : permissions) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(perm);
        }
        return sb.toString();
    }
}
