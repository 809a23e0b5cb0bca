/*
 * Turns raw server strings into the text the live-channel list shows, plus two small view helpers.
 * Counts go through getStringNum and durations through millisToStringShort. Each date method first
 * turns its input into epoch milliseconds with TimeUtils.strToMillio, then formats it with a new
 * China-locale SimpleDateFormat; formatDateTime also asks daysFromToday whether that instant is
 * today or tomorrow. All members are static and keep no state.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 直播频道列表用的显示工具：人数、时长、日期的文字，图片加载，收起键盘。
 * 日期参数可为毫秒数字符串或 "yyyy-MM-dd HH:mm:ss"（见 TimeUtils.strToMillio）。
 */
public class CommonUtil {

    /**
     * 人数：不足一万原样显示，一万及以上显示为 "1.2万"（保留一位小数，整数时不带小数）
     */
    public static String getStringNum(String num) {
        // Null or empty counts show as "0"; a string that is not a plain integer, such as "1.5",
        // makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        long n = Long.parseLong(num.trim());
        if (n < 10000) {
            return String.valueOf(n);
        }
        // Dividing by 10000d keeps the fraction and "#.#" rounds it to one place: 25000 gives 2.5,
        // shown as "2.5万"; 30000 gives "3万" because the pattern drops a zero decimal.
        return new DecimalFormat("#.#").format(n / 10000d) + "万";
    }

    /**
     * 播放次数，写法同 getStringNum
     */
    public static String getStringNum1(String num) {
        return getStringNum(num);
    }

    /**
     * 带千分位的数字，如 1234567 为 "1,234,567"
     */
    public static String numberWithDelimiter(Long num) {
        return new DecimalFormat("#,###").format(num);
    }

    /**
     * 是否全为数字（空串不算）
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 去掉字母、数字、汉字以外的字符
     */
    public static String clearStringNum1(String str) {
        if (str == null) {
            return "";
        }
        // Everything outside ASCII letters, digits and the basic CJK ideograph block is dropped,
        // so "a-b 中1!" becomes "ab中1".
        return str.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
    }

    public static long currentTime1() {
        return System.currentTimeMillis();
    }

    /**
     * 时长（毫秒）转文字：不足一小时为 "mm:ss"，否则为 "HH:mm:ss"；
     * alwaysHour 为 true 时总带小时，pad 为 false 时分钟（或小时）首位不补 0
     */
    public static String millisToStringShort(long millis, boolean alwaysHour, boolean pad) {
        // Milliseconds are cut to whole seconds first, then split: 3725000 ms is 3725 s, so hour
        // 1, minute 2 and second 5 give "01:02:05" with pad and "1:02:05" without.
        long total = millis / 1000;
        long hour = total / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        String fmt = pad ? "%02d" : "%d";
        // With alwaysHour set, a duration under an hour still prints the hour field, so 125000 ms
        // gives "00:02:05".
        if (hour > 0 || alwaysHour) {
            return String.format(Locale.CHINA, fmt + ":%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, fmt + ":%02d", minute, second);
    }

    /**
     * 时长（秒数字符串）转 "mm:ss" 或 "HH:mm:ss"
     */
    public static String millisToStringShort1(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "00:00";
        }
        return millisToStringShort(Long.parseLong(seconds.trim()) * 1000, false, true);
    }

    /**
     * 日期：今天为 "今天"，明天为 "明天"，其余为 "MM月dd日"
     */
    public static String formatDateTime(String time) {
        long millis = TimeUtils.getInstance().strToMillio(time);
        int days = daysFromToday(millis);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        }
        return format("MM月dd日", millis);
    }

    /**
     * 日期加时间：如 "今天 14:00"、"明天 09:30"、"05月12日 14:00"
     */
    public static String formatDateTime1(String time) {
        return formatDateTime(time) + " " + formatDateTime2(time);
    }

    /**
     * 时间 "HH:mm"
     */
    public static String formatDateTime2(String time) {
        return format("HH:mm", TimeUtils.getInstance().strToMillio(time));
    }

    /**
     * 日期 "yyyy-MM-dd"
     */
    public static String formatDateTime3(String time) {
        return format("yyyy-MM-dd", TimeUtils.getInstance().strToMillio(time));
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static int daysFromToday(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            // Within one calendar year the day-of-year difference ignores the time of day, so
            // 23:59 tomorrow still counts as 1.
            return day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        }
        // Across a year boundary the gap is measured from today's midnight and floored: on 31 Dec,
        // 10:00 on 1 Jan is 34 hours ahead, and 34/24 = 1.42 floors to 1.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.floor((millis - today.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
