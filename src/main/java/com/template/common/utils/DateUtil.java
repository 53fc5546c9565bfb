/*
 * Two date helpers: one reads the date part of a text value, the other tests whether a date lies
 * within an inclusive range.
 */
package com.template.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 取 yyyy-MM-dd... 字符串的日期部分，无法解析时返回null
     */
    public static Date parseDateOnly(String date) {
        try {
            // Only the first 10 characters are parsed, so any time part is ignored. Null or
            // shorter input throws inside the try and yields null. Parsing is lenient, so
            // out-of-range fields roll over instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10));
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 日期是否在[start, end]之间（含首尾）
     */
    public static boolean isEffectiveDate(Date date, Date start, Date end) {
        // Written as not-before and not-after, so dates equal to either bound count as inside; a
        // null argument throws.
        return !date.before(start) && !date.after(end);
    }
}
