/*
 * Formats values for display: date strings, unicode escapes, masked phones and emails, two-decimal
 * amounts, URL paths and a label-indented title. The date formatters go through format, which gets
 * epoch milliseconds from toLong and prints them with a fixed pattern, printing an empty string
 * when toLong gives 0.
 */
package com.ixtetia.comfuture.utils.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、金额、号码等格式化工具
 */
public class TimeStampUtils {

    /**
     * Tried in this order and the first success wins; SimpleDateFormat.parse only needs a prefix
     * to match, so longer patterns must come first or "yyyy-MM-dd" would accept a full date-time
     * and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 时间字符串（秒或毫秒时间戳、ISO 8601、yyyy-MM-dd HH:mm:ss）转毫秒，无法解析时为0
     */
    public static long toLong(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        time = time.trim();
        // All digits is a timestamp: up to 10 digits counts as seconds, e.g. "1600000000" gives
        // 1600000000000; longer is already milliseconds, and digits beyond the long range make
        // parseLong throw.
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return time.length() <= 10 ? value * 1000 : value;
        }
        // ISO 8601的小数秒（位数不定）去掉，按到秒解析
        time = time.replaceFirst("(T\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        // E.g. "2020-05-01T08:30:15.123+08:00" arrives as "2020-05-01T08:30:15+08:00" and matches
        // the first pattern; input without an offset is read in the default time zone.
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getLongTime() {
        return System.currentTimeMillis();
    }

    private static String format(String time, String pattern) {
        long value = toLong(time);
        if (value == 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(value));
    }

    public static String YearMonDayHourMinSecond(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String YearMonDay(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String MonDayHourMin(String time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String TimeMinute(String time) {
        return format(time, "HH:mm");
    }

    /**
     * 把\\uXXXX转义还原成字符
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // Only backslash-u with exactly four hex digits is decoded, into one char; any other
            // sequence is copied unchanged.
            if (text.startsWith("\\u", i) && i + 6 <= text.length() && text.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(text.charAt(i));
                i++;
            }
        }
        return builder.toString();
    }

    /**
     * 手机号中间四位打码：138****1234
     */
    public static String forMatTel(String tel) {
        if (tel == null || tel.length() < 7) {
            return tel;
        }
        // Keeps the first 3 and last 4 characters, e.g. "13812341234" becomes "138****1234";
        // strings under 7 characters come back unchanged.
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    /**
     * 邮箱@前打码：ab****@example.com
     */
    public static String forMatEmail(String email) {
        if (email == null || !email.contains("@")) {
            return email;
        }
        int at = email.indexOf("@");
        return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
    }

    /**
     * 保留两位小数
     */
    public static Double getTwoDecimal(Double value) {
        if (value == null) {
            return 0.0;
        }
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 rounds
        // half-up to 2.68.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 去掉地址的协议和域名，返回第三个"/"之后的路径
     */
    public static String getThirdLocation(String url) {
        if (url == null) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < 3; i++) {
            index = url.indexOf('/', index + 1);
            if (index < 0) {
                return url;
            }
        }
        return url.substring(index + 1);
    }

    /**
     * 标题首行缩进出标签的宽度，使标签叠在标题开头
     */
    public static SpannableString getSpannableString(TextView label, String title) {
        SpannableString spannableString = new SpannableString(title == null ? "" : title);
        if (label != null && label.getVisibility() == View.VISIBLE) {
            // The first line is indented by the label's text width, its horizontal padding and 8
            // more px, e.g. 40 + 6 + 6 + 8 = 60; a label that is not VISIBLE adds none.
            int width = (int) label.getPaint().measureText(label.getText().toString())
                    + label.getPaddingLeft() + label.getPaddingRight() + 8;
            spannableString.setSpan(new LeadingMarginSpan.Standard(width, 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
