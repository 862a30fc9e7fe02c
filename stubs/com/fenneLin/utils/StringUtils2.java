// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves: its string helpers.
package com.fenneLin.utils;

public class StringUtils2 {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
