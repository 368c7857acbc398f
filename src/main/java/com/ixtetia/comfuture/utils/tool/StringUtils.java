/*
 * Regex checks for at least one ASCII letter or digit. A null input returns false.
 */
package com.ixtetia.comfuture.utils.tool;

/**
 * 字符串内容检查
 */
public class StringUtils {

    /**
     * 是否含有字母
     */
    public static boolean isAtoz(String text) {
        // matches must cover the whole string, hence the .* on both sides.
        return text != null && text.matches(".*[a-zA-Z].*");
    }

    /**
     * 是否含有数字
     */
    public static boolean isNOmber(String text) {
        return text != null && text.matches(".*[0-9].*");
    }
}
