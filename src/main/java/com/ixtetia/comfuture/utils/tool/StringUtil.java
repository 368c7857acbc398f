/*
 * Highlights every case-insensitive occurrence of a keyword in a text, giving each occurrence its
 * own color span.
 */
package com.ixtetia.comfuture.utils.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字高亮
 */
public class StringUtil {

    /**
     * 把text中所有的keyword标成color颜色
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        // Null text becomes an empty string, so callers always get a span string back.
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        if (keyword == null || keyword.length() == 0) {
            return spannableString;
        }
        // quote makes the keyword literal, so symbols such as . or ( are matched as typed. Matches
        // do not overlap: searching aa in aaa marks only the first two letters.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
