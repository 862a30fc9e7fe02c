/*
 * Strips HTML with regexes, removing script and style blocks with their contents first and then
 * every remaining tag, so "<p>a<script>x</script>b</p>" gives "ab".
 */
package com.by.yuquan.app.base.utils;

public class HtmlUtils {

    /**
     * 去掉 html 标签（连同 script、style 的内容），只留文字
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?s)<[^>]+>", "")
                .trim();
    }
}
