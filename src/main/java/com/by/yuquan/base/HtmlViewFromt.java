/*
 * Extracts img src values from HTML with one case-insensitive regex, in document order.
 */
package com.by.yuquan.base;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从商品详情 HTML 中取图片
 */
public class HtmlViewFromt {

    /**
     * Group 1 stops at a quote, whitespace or '>', so quoted and unquoted values both work: <IMG
     * alt=x src='a.jpg'> gives a.jpg.
     */
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 按出现顺序返回所有 img 的 src
     */
    public static List<String> getImgSrc(String html) {
        List<String> list = new ArrayList<>();
        // Null input returns an empty list.
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                list.add(matcher.group(1));
            }
        }
        return list;
    }
}
