// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.UZStrings, which no registry serves: its default texts.
package com.uzmap.pkg.uzcore;

public class UZStrings {

    public static String cancelText = "取消";
}
