/*
 * Static checks for text input: emptiness, a dotted IPv4 address and a port number.
 */
package com.uzmap.pkg.debugtools;

final class TextUtil {

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** dotted IPv4 address, four parts of 0-255 */
    static boolean isValidIp(String ip) {
        // The pattern limits each part to three digits, so parseInt cannot overflow; the loop then
        // rejects parts above 255, as in 10.0.0.256.
        if (ip == null || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : ip.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    static boolean isValidPort(String port) {
        if (port == null || !port.matches("\\d{1,5}")) {
            return false;
        }
        int p = Integer.parseInt(port);
        // Five digits allow up to 99999, so this keeps 1 to 65535 and rejects 0.
        return p > 0 && p <= 65535;
    }
}
