/*
 * Prepares data for the study-detail charts and number displays. Date strings are padded to
 * "yyyy-MM-dd HH:mm:ss" and parsed, then turned into axis labels: a Monday becomes "周一" and other
 * days become month/day. getMaxY or getMaxY2 rounds the largest value up to a Y-axis ceiling,
 * which the init methods split into six tick labels before passing everything to the chart view's
 * initData. RtBean lists are sorted by calendar day, and counts are formatted with thousands
 * separators into size-styled SpannableStrings. The static parser is shared by every instance, and
 * strToMillio reuses the instance fields c and timeMillis from one call to the next.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.expertreview.widget.HistogramViewXYLine;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StudyDetailUtils {


    /**
     * Parser for the padded full timestamps built by getWeek, getWeeks, getWeek2 and strToMillio;
     * being static, one SimpleDateFormat serves all instances.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Last result of strToMillio, kept between calls, so a failed parse returns the previous
     * value, or 0 before any success.
     */
    private long timeMillis;
    private Calendar c = Calendar.getInstance();
    /**
     * Reassigned with a new pattern on each getFormatTime or getFormatTimes call.
     */
    private SimpleDateFormat sf;
    /**
     * Date-only parser for compare_date; DateFormat.parse(String) ignores text after the day, so
     * two times on the same day compare equal.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 柱形图初始化
     */
    public void initZhuXingPic(HistogramViewNonXYLine htsv, ArrayList<String> xDate0, ArrayList<Integer>
            progress, int imgId, String paintColor) {
        // Labels come from getWeeks, so a Monday shows as "周一" and other days as "MM/dd".
        ArrayList<String> xDate = new ArrayList<>();
        for (int i = 0; i < xDate0.size(); i++) {
            xDate.add(getWeeks(xDate0.get(i)));
        }
        //获取最大值
        int yNum = getMaxY(progress);
        //设置柱形头部显示内容
        int[] topText = new int[progress.size()];
        // Six descending labels from the ceiling to zero in fifths, using integer division: a
        // ceiling of 200 gives 200, 160, 120, 80, 40, 0.
        String[] ySteps = new String[]{yNum + "", (yNum / 5) * 4 + "", (yNum / 5) * 3 + "", (yNum / 5) * 2 + ""
                , (yNum / 5) + "", "0"};
        // topText reaches the view as a zero-filled array the same length as progress.
        htsv.initData(ySteps, xDate, progress, topText, imgId, paintColor, yNum);
    }

    /**
     * Same as initZhuXingPic, but the x labels are passed through unchanged.
     */
    public void initZhuXingPicXY(HistogramViewXYLine htsv, ArrayList<String> xDate, ArrayList<Integer> progress, int imgId,
                                 String paintColor) {
        //获取最大值
        int yNum = getMaxY(progress);
        //设置柱形头部显示内容
        int[] topText = new int[progress.size()];
        String[] ySteps = new String[]{yNum + "", (yNum / 5) * 4 + "", (yNum / 5) * 3 + "", (yNum / 5) * 2 + ""
                , (yNum / 5) + "", "0"};
        htsv.initData(ySteps, xDate, progress, topText, imgId, paintColor, yNum);
    }

    /**
     * Variant that also forwards position and position1 to the view.
     */
    public void initZhuXingPicXY(HistogramViewXYLine htsv, ArrayList<String> xDate, ArrayList<Integer> progress, int imgId,
                                 String paintColor, int position, ArrayList<String> position1) {
        //获取最大值
        int yNum = getMaxY(progress);
        //设置柱形头部显示内容
        int[] topText = new int[progress.size()];
        String[] ySteps = new String[]{yNum + "", (yNum / 5) * 4 + "", (yNum / 5) * 3 + "", (yNum / 5) * 2 + ""
                , (yNum / 5) + "", "0"};
        htsv.initData(ySteps, xDate, progress, topText, imgId, paintColor, yNum, position, position1);
    }

    /**
     * Float variant: the ceiling comes from getMaxY2, so it can be 1, 10 or 50 as well as 100 or
     * more.
     */
    public void initZhuXingPicXY2(HistogramViewXYLine htsv, ArrayList<String> xDate, ArrayList<Float> progress, int imgId,
                                  String paintColor, int position, ArrayList<String> position1) {
        //获取最大值
        int yNum = getMaxY2(progress);
        //设置柱形头部显示内容
        int[] topText = new int[progress.size()];
        // For small ceilings yNum / 5 rounds down: 1 gives 1, 0, 0, 0, 0, 0, and 10 gives 10, 8,
        // 6, 4, 2, 0.
        String[] ySteps = new String[]{yNum + "", (yNum / 5) * 4 + "", (yNum / 5) * 3 + "", (yNum / 5) * 2 + ""
                , (yNum / 5) + "", "0"};
        ArrayList<Integer> progressInt = new ArrayList<>();
        for (int i = 0; i < progress.size(); i++) {
            float n = progress.get(i);
            // The cast drops the fraction, so 7.9 is drawn as 7 although the ceiling was chosen
            // from 7.9.
            progressInt.add((int) n);
        }
        htsv.initData(ySteps, xDate, progressInt, topText, imgId, paintColor, yNum, position, position1);
    }


    /**
     * 柱形图初始化
     * 有标签，有坐标
     */
    public void initZhuXingPicWithXY(HistogramView htsv, ArrayList<String> xDate0, ArrayList<Integer>
            progress, int[] topText, int imgId, String paintColor) {
        ArrayList<String> xDate = new ArrayList<>();
        for (int i = 0; i < xDate0.size(); i++) {
            // getWeek gives "周一" for a Monday and "MM.dd" for other days.
            xDate.add(getWeek(xDate0.get(i)));
        }

        //获取最大值
        int yNum = getMaxY(progress);
        String[] ss = new String[]{yNum + "", (yNum / 5) * 4 + "", (yNum / 5) * 3 + "", (yNum / 5) * 2 + ""
                , (yNum / 5) + "", "0"};
        // The caller's topText is passed as given, and the last argument is fixed to true.
        htsv.initData(xDate, progress, topText, imgId, paintColor, yNum, true);
    }


    /**
     * Orders RtBean items by the day part of getTimeStamp, through compare_date.
     */
    private class SortByTime implements Comparator<RtBean> {
        @Override
        public int compare(RtBean i1, RtBean i2) {
            int result = compare_date(i1.getTimeStamp(), i2.getTimeStamp());
            return result;
        }
    }

    /**
     * Sorts the given list in place, earliest day first, and returns the same list object; a
     * timestamp that fails to parse compares equal to everything.
     */
    public List<RtBean> sortData(List<RtBean> list) {
        Collections.sort(list, new SortByTime());
        return list;
    }


    /**
     * Returns 1, -1 or 0 when DATE1 falls after, before or on the same day as DATE2; only the
     * leading yyyy-MM-dd is read, and any parse failure returns 0.
     */
    public int compare_date(String DATE1, String DATE2) {

        int i = 0;
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                i = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                i = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return i;
    }

    /**
     * 折线图初始化
     *
     * @param scv        折线图
     */
    public void initZhexiantu(StatisticsView scv, ArrayList<String> xDate0, ArrayList<Integer> progress,
                              String paintColor, int[] topText, boolean isDrawDisc) {
        ArrayList<String> xDate = new ArrayList<>();
        for (int i = 0; i < xDate0.size(); i++) {
            // With isDrawDisc every label is "MM.dd"; without it a Monday shows as "周一".
            if (isDrawDisc) {
                xDate.add(getWeek2(xDate0.get(i)));
            } else {
                xDate.add(getWeek(xDate0.get(i)));
            }
        }
        int yNum = getMaxY(progress);
        // isDrawDisc also goes on to the view.
        scv.initData(xDate, progress, paintColor, yNum, topText, isDrawDisc);
    }

    /**
     * 折线图初始化，Y轴上限固定为100
     *
     * @param scv        折线图
     */
    public void initZhexiantuMoren(StatisticsView scv, ArrayList<String> xDate0, ArrayList<Integer> progress,
                                   String paintColor, int[] topText, boolean isDrawDisc) {
        ArrayList<String> xDate = new ArrayList<>();
        for (int i = 0; i < xDate0.size(); i++) {
            if (isDrawDisc) {
                xDate.add(getWeek2(xDate0.get(i)));
            } else {
                xDate.add(getWeek(xDate0.get(i)));
            }
        }
        // Fixed ceiling, so values above 100 play no part in sizing the axis.
        int yNum = 100;
        scv.initData(xDate, progress, paintColor, yNum, topText, isDrawDisc);
    }

    /**
     * 根据数组中最大的数计算Y轴上限
     */
    public int getMaxY(ArrayList<Integer> progress) {
        // A null or empty list gets a ceiling of 100.
        int yNum = 100;
        if (progress != null && progress.size() > 0) {
            int maxY = progress.get(0);
            for (int i = 0; i < progress.size(); i++) {
                if (maxY < progress.get(i)) {
                    maxY = progress.get(i);
                }
            }
            // Divides by 10 at least once and counts the power of ten removed, stopping once 10 or
            // less remains; integer division drops the rest. For a max of 120: 12 with num 10,
            // then 1 with num 100, then stop.
            boolean flag = true;
            int num = 1;
            while (flag) {
                maxY /= 10;
                num *= 10;
                if (maxY <= 10) {
                    flag = false;
                }
            }
            // One past the leading digits, scaled back: 120 gives (1 + 1) * 100 = 200, and 1234
            // reaches 1 with num 1000, giving 2000.
            yNum = (maxY + 1) * num;
            // A max of 37 gives 3 * 10, so (3 + 1) * 10 = 40, and zero or negative maxima give 10;
            // all of these are raised to 100.
            if (yNum < 100) {
                yNum = 100;
            }
        }
        return yNum;
    }

    /**
     * 根据数组中最大的数计算Y轴上限
     */
    public int getMaxY2(ArrayList<Float> progress) {
        // A null or empty list gets 100.
        int yNum = 100;
        if (progress != null && progress.size() > 0) {
            float maxY = progress.get(0);
            for (int i = 0; i < progress.size(); i++) {
                if (maxY < progress.get(i)) {
                    maxY = progress.get(i);
                }
            }
            boolean flag = true;
            int num = 1;
            // Maxima up to 100 snap to fixed ceilings: 80 gives 100, 30 gives 50, 7.5 gives 10,
            // and anything up to 1, zero and negatives included, gives 1.
            if (maxY > 50 && maxY <= 100) {
                yNum = 100;
            } else if (maxY > 10 && maxY <= 50) {
                yNum = 50;
            } else if (maxY > 1 && maxY <= 10) {
                yNum = 10;
            } else if (maxY <= 1) {
                yNum = 1;
            } else {
                // Above 100 the float is divided by 10 until it is 10 or less, keeping its
                // fraction: 250 becomes 25.0, then 2.5 with num 100.
                while (flag) {
                    maxY /= 10;
                    num *= 10;
                    if (maxY <= 10) {
                        flag = false;
                    }
                }
                // The cast applies to maxY + 1 before the multiplication: 2.5 gives (int) 3.5 = 3,
                // times 100 is 300.
                yNum = (int) (maxY + 1) * num;
            }
        }
        return yNum;
    }

    /**
     * 根据日期获取星期
     */
    public String[] getWeek(String[] xDate) {
        // Rewrites the given array in place and returns that same array.
        for (int i = 0; i < xDate.length; i++) {
            xDate[i] = getWeek(xDate[i]);
        }
        return xDate;
    }

    /**
     * Returns "" for empty input, "周一" when the day is a Monday (Calendar.MONDAY is 2), and
     * otherwise the "MM.dd" text from getFormatTime.
     */
    public String getWeek(String pTime) {

        if (TextUtils.isEmpty(pTime)) {

            return "";
        }
        // A bare yyyy-MM-dd (10 chars) is padded to the last second of that day, and a yyyy-MM-dd
        // HH:mm string (16 chars) gets ":00", so both match the static format.
        if (pTime.length() <= 11) {
            pTime += " 23:59:59";
        } else if (pTime.length() <= 17) {
            pTime += ":00";
        }

        Calendar c = Calendar.getInstance();
        try {
            // When parsing fails, the stack trace is printed and c keeps the current time, so the
            // weekday test then uses today.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String s = null;
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayForWeek == 2) {
            s = "周一";
        } else {
            return getFormatTime(pTime);
        }
        return s;
    }

    /**
     * Like getWeek, but it returns "MM.dd" for every day, Monday included; the parsed Calendar
     * does not affect the result.
     */
    public String getWeek2(String pTime) {

        if (TextUtils.isEmpty(pTime)) {

            return "";
        }
        if (pTime.length() <= 11) {
            pTime += " 23:59:59";
        } else if (pTime.length() <= 17) {
            pTime += ":00";
        }

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getFormatTime(pTime);
    }

    /**
     * Like getWeek, but other days come back as "MM/dd" through getFormatTimes.
     */
    public String getWeeks(String pTime) {

        if (TextUtils.isEmpty(pTime)) {

            return "";
        }
        if (pTime.length() <= 11) {
            pTime += " 23:59:59";
        } else if (pTime.length() <= 17) {
            pTime += ":00";
        }

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String s = null;
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayForWeek == 2) {
            s = "周一";
        } else {
            return getFormatTimes(pTime);
        }
        return s;
    }

    /**
     * Formats the instant from strToMillio as "MM/dd", so the seventh of March gives "03/07".
     */
    public String getFormatTimes(String pTime) {

        if (TextUtils.isEmpty(pTime)) {
            return "";
        }
        // When parsing fails, this is the last value strToMillio stored, which need not belong to
        // this date.
        long time = strToMillio(pTime);
        sf = new SimpleDateFormat("MM/dd");
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(pTime)) {
            sb.append(sf.format(new Date(Long.valueOf(time))));
        }

        return sb.toString();
    }

    /**
     * Same as getFormatTimes, but with a dot: "03.07".
     */
    public String getFormatTime(String pTime) {

        if (TextUtils.isEmpty(pTime)) {

            return "";
        }
        long time = strToMillio(pTime);
        sf = new SimpleDateFormat("MM.dd");
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(pTime)) {
            sb.append(sf.format(new Date(Long.valueOf(time))));
        }

        return sb.toString();
    }


    /**
     * Applies the same padding as getWeek and returns epoch milliseconds, or 0 for empty input;
     * after a parse failure it returns whatever timeMillis held from the last success.
     */
    public long strToMillio(String pTime) {
        if (TextUtils.isEmpty(pTime)) {
            return 0;
        }
        try {
            if (pTime.length() <= 11) {
                pTime += " 23:59:59";
            } else if (pTime.length() <= 17) {
                pTime += ":00";
            }
            c.setTime(format.parse(pTime));
            timeMillis = c.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * Builds the display for a count. showWatchNum turns missing or non-positive values into "--",
     * shown at txtsize_28; otherwise tag is appended, the text size shrinks as the total length
     * grows, and the last character gets txtsize_14.
     */
    public SpannableString setSchoolData(String num, Context ctx, String tag) {
        String numStr = showWatchNum(num);
        if (numStr.contains("--")) {
            SpannableString ss = new SpannableString("--");
            // Both spans use numStr's length, 2 here, so they cover characters 0-1 and 1-2 of
            // "--".
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.txtsize_28), 0,
                    numStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.txtsize_28),
                    numStr.length() - 1, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            // Only the final character gets the small suffix style, so with a tag longer than one
            // character the rest of the tag takes the number's size.
            numStr += tag;
            SpannableString ss = new SpannableString(numStr.toString());
            int txtsize = R.style.txtsize_14;
            // For example "1,234" plus a one-character tag is 6 chars and gets txtsize_28;
            // anything longer than 8 chars stays at txtsize_14 throughout.
            if (numStr.length() > 0 && numStr.length() <= 5) {
                txtsize = R.style.txtsize_30;
            } else if (numStr.length() == 6) {
                txtsize = R.style.txtsize_28;
            } else if (numStr.length() == 7) {
                txtsize = R.style.txtsize_25;
            } else if (numStr.length() == 8) {
                txtsize = R.style.txtsize_20;
            }
            ss.setSpan(new TextAppearanceSpan(ctx, txtsize), 0,
                    numStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.txtsize_14),
                    numStr.length() - 1, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

    }

    /**
     * 数字格式化显示，非正数显示为--
     */
    private String showWatchNum(String num) {

        String str;
        // Non-numeric input, or a value outside int range, fails to parse and leaves 0, which then
        // shows as "--".
        int watchNum = 0;
        try {
            watchNum = Integer.parseInt(num);
        } catch (Exception e) {
        }
        if (watchNum <= 0) {
            str = "--";
        } else {
            // Groups thousands, so 1234567 becomes "1,234,567".
            DecimalFormat df = new DecimalFormat("#,###");
            str = df.format(watchNum);
        }
        return str;
    }
}
