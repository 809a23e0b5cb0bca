/*
 * Parses time strings into epoch milliseconds with strToMillio and formats milliseconds with
 * SimpleDateFormat, using the Chinese locale and the default time zone. Most other methods chain
 * the two: they parse the input, then format, compare or shift the result. Because strToMillio
 * returns 0 for empty or unreadable input, those methods treat such input as millisecond 0 instead
 * of throwing.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。接口给出的时间有两种写法：毫秒数字符串（如 "1514764800000"），
 * 或 "yyyy-MM-dd HH:mm:ss"（也接受只到分钟、只有日期、以及用 "/" 分隔的写法）。
 * 格式化输出的标准写法为 "yyyy-MM-dd HH:mm:ss"。
 */
public class TimeUtils {
    public static final String STANDARD = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
    /**
     * Lazily created shared instance; the class has no instance fields, so every instance behaves
     * the same.
     */
    private static TimeUtils sInstance;

    public static TimeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new TimeUtils();
        }
        return sInstance;
    }

    private static String format(String pattern, long millis) {
        // A new formatter is created on every call, because a SimpleDateFormat instance keeps
        // mutable state between uses.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 时间字符串转毫秒；空或无法解析时返回 0
     */
    public long strToMillio(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim();
        // A digits-only string is taken as milliseconds directly, before any pattern is tried; one
        // too long for a long makes parseLong throw.
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        // The first pattern that parses wins. parse does not have to consume the whole text, so a
        // date-only pattern would accept a value with a time and drop that time. Listing the
        // longer patterns first keeps the hours, minutes and seconds.
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them into the next year.
                sdf.setLenient(false);
                return sdf.parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm:ss"
     */
    public String millon2Str(long millis) {
        return format(STANDARD, millis);
    }

    /**
     * 任一写法的时间转为 "yyyy-MM-dd HH:mm:ss"
     */
    public String getStanderFormatStr(String time) {
        // Unparsable input becomes millisecond 0 and is formatted as that instant rather than
        // reported as an error.
        return millon2Str(strToMillio(time));
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public String getCurrentTimeStr() {
        return format(STANDARD, System.currentTimeMillis());
    }

    /**
     * 当前日期 "yyyy-MM-dd"；withTime 为 true 时为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTimeWithStr(boolean withTime) {
        return format(withTime ? STANDARD : "yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * 今天之后 days 天的日期 "yyyy-MM-dd"
     */
    public static String getDataAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into the month and year: 3 days after the 30th of a 30-day
        // month is the 3rd of the next month, and a negative count goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /**
     * 按 pattern 格式化毫秒数
     */
    public String getDataStrForMat(String pattern, long millis) {
        return format(pattern, millis);
    }

    /**
     * 任一写法的时间按 pattern 输出，如 "MM/dd"
     */
    public String getFormatTimeByFormat(String time, String pattern) {
        return format(pattern, strToMillio(time));
    }

    /**
     * 当前时间是否已到（或已过）time
     */
    public boolean timeToThisTime(String time) {
        // Empty or unreadable input parses to 0, so this then returns true.
        return System.currentTimeMillis() >= strToMillio(time);
    }

    /**
     * 当前时间是否已到 time 之前 advanceMinutes 分钟（提前进入的时间窗口）；advanceMinutes 为空按 0 处理
     */
    public boolean timeToThisTime(String time, String advanceMinutes) {
        // Text in advanceMinutes that is not a number makes parseLong throw NumberFormatException.
        long advance = TextUtils.isEmpty(advanceMinutes) ? 0 : Long.parseLong(advanceMinutes.trim());
        // With an advance of 10, the result turns true 600000 ms before the parsed time.
        return System.currentTimeMillis() >= strToMillio(time) - advance * 60 * 1000;
    }

    /**
     * time 是否在今天
     */
    public boolean isToday(String time) {
        // Compares calendar-day strings rather than millisecond ranges, so any time on the current
        // local day matches.
        return format("yyyy-MM-dd", strToMillio(time)).equals(getCurrentTimeWithStr(false));
    }

    /**
     * "MM月dd日"
     */
    public String getMonthAndDay(String time) {
        return format("MM月dd日", strToMillio(time));
    }

    /**
     * "yyyy年MM月dd日"；withTime 为 true 时后接 " HH:mm"
     */
    public String timeToNianYueRi(String time, boolean withTime) {
        return format(withTime ? "yyyy年MM月dd日 HH:mm" : "yyyy年MM月dd日", strToMillio(time));
    }

    /**
     * 毫秒转 "yyyy年MM月dd日"；withTime 时后接 " HH:mm"，withSecond 时再接 ":ss"
     */
    public String timeToNianYueRiLong(Long millis, boolean withTime, boolean withSecond) {
        String pattern = "yyyy年MM月dd日";
        if (withTime) {
            pattern += withSecond ? " HH:mm:ss" : " HH:mm";
        }
        // A null millis fails on unboxing when it is passed to format.
        return format(pattern, millis);
    }

    /**
     * 两个日期相差的天数（end - start），按日历日计算
     */
    public int daysBetween(String start, String end) {
        long startDay = dayStart(strToMillio(start));
        long endDay = dayStart(strToMillio(end));
        // Both ends are first moved to local midnight, and rounding absorbs days of 23 or 25 hours
        // at daylight-saving changes. For example, 23:00 on one day to 01:00 two days later gives
        // 2; an end earlier than the start gives a negative count.
        return (int) Math.round((endDay - startDay) / (24d * 60 * 60 * 1000));
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 比较两个时间：a 早于 b 为 -1，相同为 0，晚于为 1
     */
    public int compareTime(String a, String b) {
        long ta = strToMillio(a);
        long tb = strToMillio(b);
        // Unparsable values count as 0, so they compare earlier than any parsed time after the
        // epoch start.
        return ta < tb ? -1 : (ta == tb ? 0 : 1);
    }
}
