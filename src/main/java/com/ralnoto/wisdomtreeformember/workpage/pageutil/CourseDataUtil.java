/*
 * Turns raw counts and ratios into display strings for Android views, and drives several list-page
 * widgets. The static count helpers parse a string and shorten large values with a 万 or 千万 unit
 * through showWatchNum or showWatchNum2. They then split the text into two TextAppearanceSpan
 * ranges, so the number and its trailing unit or suffix get different styles. Instance methods
 * build sort buttons and a two-grid filter popup whose selections live in fields shared by the
 * popup's listeners until the confirm button reports them. Other statics pick a greeting from a
 * user name, format percentages, and prune stored station messages before scrolling one across a
 * banner.
 */
package com.ralnoto.wisdomtreeformember.workpage.pageutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.widget.NoSlipGridView;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.FillterLiveAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.FilterInfo;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.util.DensityUtil;

public class CourseDataUtil {

    /**
     * Held statically, so each perfromSysStationMsg call replaces the animation from the previous
     * call.
     */
    private static TranslateAnimation mRigthToLeftAnim;
    /**
     * Marquee speed in pixels per millisecond; the animation duration is the travel distance
     * divided by this value.
     */
    private static final float SCOLL_V = 0.2f;

    /**
     * The number gets the size style and the last sub characters get size12. Sub counts the unit
     * and separator plus exactly one style1 character. For 25000 with disimg "#.#" and a
     * one-character style1, the text is "2.5 万" plus that character, and the small range is its
     * last 3 characters.
     */
    public static SpannableString getSpannableString(Context ctx, String style2, String style1, int size, String disimg) {
        String num_countout = CourseDataUtil.showWatchNum(style2, disimg);
        SpannableString ss = null;
        int sub = 1;
        if (num_countout.contains(" 千万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 4;
        } else if (num_countout.contains(" 万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 3;
        } else {
            ss = new SpannableString(num_countout + " " + style1);
            sub = 2;
        }
        ss.setSpan(new TextAppearanceSpan(ctx, size), 0, ss.length() - sub, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size12), ss.length() - sub,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Same layout as the five-argument overload, with the pattern fixed at "#.#" and the number
     * styled size30.
     */
    @NonNull
    public static SpannableString getSpannableString(Context ctx, String style2, String style1) {
        String num_countout = CourseDataUtil.showWatchNum(style2, "#.#");
        SpannableString ss = null;
        int sub = 1;
        if (num_countout.contains(" 千万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 4;
        } else if (num_countout.contains(" 万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 3;
        } else {
            ss = new SpannableString(num_countout + " " + style1);
            sub = 2;
        }
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size30), 0, ss.length() - sub, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size12), ss.length() - sub,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Same as the three-argument overload, but with size27 for the number and size14 for the unit
     * and suffix.
     */
    @NonNull
    public static SpannableString getSpannableStringForHomePage(Context ctx, String style2, String style1) {
        String num_countout = CourseDataUtil.showWatchNum(style2, "#.#");
        SpannableString ss = null;
        int sub = 1;
        if (num_countout.contains(" 千万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 4;
        } else if (num_countout.contains(" 万")) {
            ss = new SpannableString(num_countout + style1);
            sub = 3;
        } else {
            ss = new SpannableString(num_countout + " " + style1);
            sub = 2;
        }
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size27), 0, ss.length() - sub, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size14), ss.length() - sub,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 判断大数据并转换成合适的单位数据
     *
     * @param str
     * @param disimg
     * @return
     */
    public static String showWatchNum(String str, String disimg) {
        // Unparsable or non-positive input yields "0", and 1 to 999 return the input string as
        // given. From 1,000 to 9,999 the value is grouped (1234 gives "1,234"). Below 10,000,000
        // it is divided by 10,000, formatted with disimg and given " 万"; above that it is divided
        // by 10,000,000 and given " 千万".
        int num = 0;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {

        }
        if (num <= 0) {
            str = "0";
        } else {
            if (num >= 1000) {
                if (num < 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#,###");
                    str = decimalFormat.format(num);
                } else {
                    if (num >= 10000 && num < 10000000) {
                        DecimalFormat decimalFormat = new DecimalFormat(disimg);
                        // With "#.#", 25000 gives 2.5 and so "2.5 万". 9,999,999 gives 999.9999,
                        // which rounds to "1000 万", because the unit is chosen before rounding.
                        float str2 = num / 10000.0f;
                        str = decimalFormat.format(str2) + " 万";
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat(disimg);
                        // 12,000,000 with "#.#" gives 1.2 and so "1.2 千万".
                        float str2 = num / 10000000.0f;
                        str = decimalFormat.format(str2) + " 千万";
                    }
                }
            }
        }
        return str;
    }

    /**
     * 校园总站-我要传达内容阅读量样式转换
     *
     * @param ctx
     * @param style2
     * @param style1
     * @return
     */
    public static SpannableString showWatchDetailNum(Context ctx, String style2, String style1) {
        // Unparsable input counts as 0, and the number is always grouped, never shortened. Its
        // size depends on the full length including style1: 12 or more characters use size22,
        // exactly 11 use size28, and anything shorter uses size30white. For example, 1234567
        // becomes "1,234,567", and a three-character style1 makes 12 characters, so size22.
        int num = 0;
        try {
            num = Integer.parseInt(style2);
        } catch (Exception e) {

        }
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        style2 = decimalFormat.format(num);
        SpannableString ss = new SpannableString(style2 + style1);
        String values = ss + "";
        if (values.length() >= 12) {
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.size22), 0,
                    ss.length() - style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (values.length() < 12 && values.length() > 10) {
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.size28), 0,
                    ss.length() - style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.size30white), 0,
                    ss.length() - style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The trailing style1.length() characters always get size14sp, so the split follows the
        // suffix whatever its length.
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size14sp), ss.length() - style1.length(),
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 校园总站分站查看分享人数样式转换
     *
     * @param ctx
     * @param style2
     * @param style1
     * @return
     */
    public static SpannableString showShareNum(Context ctx, String style2, String style1) {
        // Same grouping as showWatchDetailNum, but the number always uses size20.
        int num = 0;
        try {
            num = Integer.parseInt(style2);
        } catch (Exception e) {

        }
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        style2 = decimalFormat.format(num);
        SpannableString ss = new SpannableString(style2 + style1);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size20), 0,
                ss.length() - style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size14sp), ss.length() - style1.length(),
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Pairs with showWatchNum2, whose units carry no leading space, so a space is always inserted
     * before style1. Sub counts that space, one style1 character and the unit. "千万" is tested
     * before "万" because the longer unit contains the shorter.
     */
    @NonNull
    public static SpannableString getSpannableStringForHomePage2(Context ctx, String style2, String style1) {
        String num_countout = CourseDataUtil.showWatchNum2(style2);
        SpannableString ss = new SpannableString(num_countout + " " + style1);
        int sub = 2;
        if (num_countout.contains("千万")) {
            sub = 4;
        } else if (num_countout.contains("万")) {
            sub = 3;
        }
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size27), 0, ss.length() - sub, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(ctx, R.style.size14), ss.length() - sub,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String showWatchNum2(String str) {
        // Unlike showWatchNum, grouping runs up to 99,999 (56789 gives "56,789"). Values from
        // 100,000 are shortened with a fixed "#.#" and no space before the unit: 123456 gives
        // "12.3万" and 12,000,000 gives "1.2千万". Non-positive or unparsable input still yields "0",
        // and 1 to 999 keep the input string.
        int num = 0;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {

        }
        if (num <= 0) {
            str = "0";
        } else {
            if (num >= 1000) {
                if (num < 100000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#,###");
                    str = decimalFormat.format(num);
                } else {
                    if (num >= 100000 && num < 10000000) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");// 保留一位小数
                        float str2 = num / 10000.0f;
                        str = decimalFormat.format(str2) + "万";
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        float str2 = num / 10000000.0f;
                        str = decimalFormat.format(str2) + "千万";
                    }
                }
            }
        }
        return str;
    }

    //四个按钮字符串的数组
    private String[] sCreat = {"按创建日期从晚到早", "按创建日期从早到晚"};
    /**
     * Label sets picked by the type argument of addSortView, 1 to 4; each button's index in its
     * set becomes its tag.
     */
    private String[] sPublish = {"已运行过课程优先", "未运行过课程优先"};
    private String[] sRunning = {"按运行结束日期从早到晚", "按运行结束日期从晚到早"};
    private String[] sData = {"视频数从高到低", "资料数从高到低", "习题数从高到低"};
    /**
     * Starts empty, so addSortView with type 5 adds no buttons until setTermInfo has filled it.
     */
    private String[] sLIve = new String[]{};

    /**
     * Replaces the type 5 labels with each term's termName in list order, so a button's tag
     * matches the term's index in mGrades.
     */
    public void setTermInfo(ArrayList<Term> mGrades) {
        sLIve = new String[mGrades.size()];
        for (int i = 0; i < mGrades.size(); i++) {
            sLIve[i] = mGrades.get(i).termName;
        }
    }

    /**
     * Colors for the selected sort button and for the rest, parsed once per instance.
     */
    private int selectedColor = Color.parseColor("#00D1C1");//选中文字颜色
    private int normalColor = Color.parseColor("#333333");//未选中文字颜色

    /**
     * 动态添加  根据type值判断应该创建的筛选按钮数量以及文字内容
     *
     * @param type
     * @param selectPosition
     */
    public void addSortView(Context mContext, LinearLayout r_sortButtons, View.OnClickListener sBtnClick, int type, int selectPosition, View r_sort,
                            AnimUtil animUtil, int dismiss, TextView change_term, TextView term_title, Drawable drawable_right) {
        r_sortButtons.removeAllViews();//先清空，刷新数据
        // A type outside 1 to 5 leaves this array empty, so no buttons are added, but the slide
        // animation below still runs.
        String[] ss = new String[]{};
        if (type == 1) {
            ss = sCreat;
        } else if (type == 2) {
            ss = sPublish;
        } else if (type == 3) {
            ss = sRunning;
        } else if (type == 4) {
            ss = sData;
        } else if (type == 5) {
            ss = sLIve;
            // Type 5 also puts the given right-hand drawable on both term views; the empty color
            // leaves their text color unchanged.
            setSelectBtnStatus("", drawable_right, change_term, term_title);
        }
        for (int i = 0; i < ss.length; i++) {
            View s = View.inflate(mContext, R.layout.sort_item, null);
            TextView btn = (TextView) s.findViewById(R.id.sort_item_btn);
            btn.setText(ss[i]);
            // Only the button whose index equals selectPosition is highlighted; a position outside
            // the array highlights none.
            if (i == selectPosition) {
                btn.setTextColor(selectedColor);
            } else {
                btn.setTextColor(normalColor);
            }
            btn.setOnClickListener(sBtnClick);
            // The tag carries the index so the shared sBtnClick listener can tell which label was
            // tapped.
            btn.setTag(i);
            r_sortButtons.addView(s);
        }
        // The two offsets, 0 and 106dp converted to pixels, are passed in swapped order depending
        // on whether dismiss is View.GONE.
        if (dismiss == View.GONE) {
            animUtil.trans2Y(r_sort, r_sortButtons, dismiss, 0, DensityUtil.dip2px(106));
        } else {
            animUtil.trans2Y(r_sort, r_sortButtons, dismiss, DensityUtil.dip2px(106), 0);
        }

    }

    /**
     * Puts the drawable at its intrinsic size on the right side of every given view. An empty or
     * null color skips the text color change.
     */
    public void setSelectBtnStatus(String color, Drawable drawable, TextView... txt) {
        //设置按钮为未点击状态
        for (int i = 0; i < txt.length; i++) {
            if (!TextUtils.isEmpty(color)) {
                txt[i].setTextColor(Color.parseColor(color));
            }
            txt[i].setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Assigned in initPup after handleCourseListView has attached the listeners. The confirm
     * listener reads this field only when clicked, by which time it is set.
     */
    private CustomPopWindow popWindow;//当前调用的popWindow
    private FillterLiveAdapter cAdapter, tAdapter;
    /**
     * Fields rather than locals so the grid click listeners, which read them, see the lists of the
     * most recent popup.
     */
    private ArrayList<FilterInfo> courseList, typeList;

    /**
     * 弹出筛选PopWindow的公用方法
     *
     * @param positionView
     * @param courseList
     * @param v_discover
     */
    public void initPup(Context mContext, View positionView, ArrayList<FilterInfo> courseList, ArrayList<FilterInfo> typeList,
                        OncheckFilterListener oncheckFilterListener, View v_discover) {
        // Builds the content view and its listeners first, then wraps it in a full-width,
        // wrap-height, focusable popup shown under positionView.
        View pupView = View.inflate(mContext, R.layout.livecourse_filter_layout, null);
        handleCourseListView(pupView, mContext, courseList,
                typeList, oncheckFilterListener
        );
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(pupView).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.
                LayoutParams.WRAP_CONTENT).setFocusable(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal reports null, so implementations must tell a null view apart from the
                // confirm button's view.
                oncheckFilterListener.checkFilter(null);
            }
        }).setOutsideTouchable(true).create().showAsDropDown(positionView, 0, 0);
        // The v_discover view is made visible here; nothing in this class hides it again.
        v_discover.setVisibility(View.VISIBLE);
    }

    /**
     * Not reset when a new popup is built. A second initPup call therefore starts from the
     * previous positions, while the new lists' selection flags come from the caller.
     */
    private int cFilter = 0, tFilter = 0;//当前选中的筛选条件，初始默认为0，即“全部课程”

    /**
     * 处理筛选界面的UI
     *
     * @param contentView
     * @param mContext
     */
    private void handleCourseListView(View contentView, Context mContext, ArrayList<FilterInfo> list1, ArrayList<FilterInfo> list2,
                                      OncheckFilterListener oncheckFilterListener) {
        // Stored in fields that the anonymous listeners below read at click time.
        this.courseList = list1;
        this.typeList = list2;
        TextView srue = (TextView) contentView.findViewById(R.id.srue);
        srue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen positions reach the listener as view tags under two ids, read back
                // with getTag on the same ids.
                v.setTag(R.id.tag_filter_course, cFilter);
                v.setTag(R.id.tag_filter_type, tFilter);
                oncheckFilterListener.checkFilter(v);
                popWindow.dissmiss();
            }
        });
        NoSlipGridView gv_course = (NoSlipGridView) contentView.findViewById(R.id.courseview);
        cAdapter = new FillterLiveAdapter(mContext, courseList);
        gv_course.setAdapter(cAdapter);
        gv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped item in the data and remembers its index for the confirm
                // button. It then redraws the grid from the updated flags.
                setSelectFillter(courseList, position);
                cFilter = position;
                cAdapter.notifyDataSetChanged();
            }
        });
        NoSlipGridView gv_type = (NoSlipGridView) contentView.findViewById(R.id.typeview);
        tAdapter = new FillterLiveAdapter(mContext, typeList);
        gv_type.setAdapter(tAdapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectFillter(typeList, position);
                tFilter = position;
                tAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 有筛选条件时设置筛选条件UI
     *
     * @param list
     * @param position
     */
    public void setSelectFillter(List<FilterInfo> list, int position) {
        // Writes "2" on the item at position and "1" on every other item; a position outside the
        // list leaves every item at "1".
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIsselect("2");
            } else {
                list.get(i).setIsselect("1");
            }
        }
    }

    /**
     * 是否包含汉字
     *
     * @param str
     * @return
     */
    public static boolean isContainsChinese(String str) {
        // Matches any single character from U+4E00 to U+9FA5; find succeeds on the first such
        // character anywhere in the string.
        String regEx = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(str);
        boolean flg = false;
        if (matcher.find()) {
            flg = true;
        }
        return flg;
    }

    public static String HandleUserName(String name) {
        // Null or empty gives "您好". A name with a Latin letter and no Chinese keeps the text
        // before the first space, or at most its first 6 characters when there is no space
        // ("abcdefgh" gives "abcdef, 您好!"). Every other name keeps at most its last two
        // characters: "12345" gives "45, 您好!", and lengths 3 and 4 reach the same result by
        // dropping 1 or 2 leading characters.
        String regex = ".*[a-zA-Z].*";
        if (!TextUtils.isEmpty(name)) {
            if (Pattern.compile(regex).matcher(name).matches() && !isContainsChinese(name)) {
                if (name.contains(" ")) {
                    name = name.split(" ")[0] + ", 您好!";
                } else {
                    name = (name.length() > 6 ? name.substring(0, 6) : name) + ", 您好!";
                }
            } else if (Pattern.compile(regex).matcher(name).matches() && isContainsChinese(name)) {
                name = name.substring((name.length() - 2), name.length()) + ", 您好!";
            } else if ((name.length() == 2) || (name.length() == 1)) {
                name = name + ", 您好!";
            } else if (name.length() == 3) {
                name = name.substring(1) + ", 您好!";
            } else if (name.length() == 4) {
                name = name.substring(2) + ", 您好!";
            } else {
                name = name.substring((name.length() - 2), name.length()) + ", 您好!";
            }
        } else {
            name = "您好";
        }
        return name;
    }

    /**
     * 百分比(一位小数)
     *
     * @param smallNum
     * @param largeNum
     * @return
     */
    public static String getRate(int smallNum, int largeNum) {
        // Zero in either argument gives "0". Otherwise the ratio times 100 is rounded half-up to
        // one decimal, so 1 of 3 gives "33.3" and 1 of 2 gives "50.0". Only exactly 100 drops the
        // decimal and returns "100".
        String p = "0";
        if (smallNum == 0 || largeNum == 0) {
            p = "0";
        } else {
            // The cast forces float division; int division would truncate 1/3 to 0.
            float f = smallNum / (float) largeNum;
            double f1 = new BigDecimal(f * 100).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            p = f1 + "";
            if (f1 == 100) {
                p = "100";
            }
        }
        return p;
    }

    /**
     * 课程详情学习百分比(一位小数)
     *
     * @param smallNum
     * @param largeNum
     * @return
     */
    public static double getRateforStudy(int smallNum, int largeNum) {
        // Same rounding as getRate, returned as a number, so 1 of 3 gives 33.3 and a zero argument
        // gives 0.0.
        double f1 = 0.0f;
        if (smallNum == 0 || largeNum == 0) {
            f1 = 0.0f;
        } else {
            float f = smallNum / (float) largeNum;
            f1 = new BigDecimal(f * 100).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            if (f1 == 100) {
                f1 = 100.0f;
            }
        }
        return f1;
    }

    public static String getRate2(double f) {
        // Takes a ratio already divided, so 0.4567 gives "45.7" and 1.0 gives "100". A NaN or
        // infinite f makes the BigDecimal constructor throw NumberFormatException.
        String p = "0";
        if (f == 0) {
            p = "0";
        } else {
            double f1 = new BigDecimal(f * 100).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            p = f1 + "";
            if (f1 == 100) {
                p = "100";
            }
        }
        return p;
    }

    public static void setBootmFillterTextView(Context context, TextView tv, String title) {
        tv.setText(title);
    }

    public static void setFillterTextView(Context context, TextView tv, int position, String title) {
        // Position 0 always shows the fixed label in black6. Other positions set only the text, so
        // a view already made black6 keeps that color.
        if (position == 0) {
            tv.setText("全部课程");
            tv.setTextColor(context.getResources().getColor(R.color.black6));
        } else {
            tv.setText(title);
        }
    }

    /**
     * 校园总站检查页面是否需要加载滚动文字轮播
     *
     * @param userShared
     * @param gson
     * @param timeUtil
     * @param mSysmsgView
     * @param marqueeTextView
     * @param fromModel
     * @param horizontalScrollView
     * @return
     */
    public static Map checkLocalTotalStationMsg(UserShared userShared, Gson gson, TimeUtils timeUtil, View mSysmsgView,
                                                MarqueeView marqueeTextView, String fromModel, HorizontalScrollView horizontalScrollView) {
        // An empty stored string returns null without touching any view. Otherwise a map with "id"
        // and "list" is returned, even when nothing matches.
        if (!userShared.getTotalstation().equals("")) {
            Map map = new HashMap();
            ArrayList<PushModels> list = gson.fromJson(userShared
                    .getTotalstation(), new TypeToken<List<PushModels>>() {
            }.getType());

            // Iterates from the end so removing an entry does not shift the indices still to be
            // visited. Entries for which timeToThisTime returns true are dropped.
            for (int i = list.size() - 1; i >= 0; i--) {
                String endTime = list.get(i).getEndTime();
                if (timeUtil.timeToThisTime(endTime)) {
                    list.remove(i);
                }
            }
            // Writes back the pruned list in stored order, or an empty string so the next call
            // returns null early.
            if (list.size() == 0) {
                userShared.setTotalstation("");
            } else {
                userShared.setTotalstation(gson.toJson(list));
            }
            // The banner is hidden first and shown again only if a matching message is found
            // below.
            mSysmsgView.setVisibility(View.GONE);
            String mCurrentMsgId = "";
            if (list.size() > 0) {
                // Reversed so the last stored entry is checked first. The returned list keeps this
                // reversed order; the saved JSON does not.
                Collections.reverse(list);
                for (int i = 0; i < list.size(); i++) {
                    String models = list.get(i).getModels();
                    List<String> jsonToList = CourseDataUtil.splitModels(models);
                    // Exact match against one of the comma-separated module names; only the first
                    // match is shown and its id recorded.
                    if (jsonToList.contains(fromModel)) {
                        mCurrentMsgId = list.get(i).getId();
                        String content = list.get(i).getContent();
                        //设置滚动文字轮播内容
                        CourseDataUtil.perfromSysStationMsg(marqueeTextView,
                                content, mSysmsgView, horizontalScrollView);
                        break;
                    }
                }
            }
            // The id stays empty when no entry names fromModel.
            map.put("id", mCurrentMsgId);
            map.put("list", list);
            return map;
        }
        return null;
    }

    //初始化系统消息并设置动画
    public static void perfromSysStationMsg(final MarqueeView tv, final String content, View mSysmsgView, final HorizontalScrollView hs) {
        // The banner is shown and the text set before measuring, since the widths used below
        // depend on that text.
        mSysmsgView.setVisibility(View.VISIBLE);
        tv.setText(content);
        // Posted to the view's queue so the widths are read after this call rather than during it.
        // The text starts just past the right edge of the scroll view and ends fully past its left
        // edge. Duration is distance over SCOLL_V, so widths 1080 and 600 give 1680 / 0.2 = 8400
        // ms per pass, repeated forever.
        tv.post(new Runnable() {
            @Override
            public void run() {
                mRigthToLeftAnim = new TranslateAnimation(hs.getWidth(), -tv.getWidth(), 0, 0);
                mRigthToLeftAnim.setRepeatCount(Animation.INFINITE);
                mRigthToLeftAnim.setInterpolator(new LinearInterpolator());
                mRigthToLeftAnim.setDuration((long) ((hs.getWidth() + tv.getWidth()) / CourseDataUtil.SCOLL_V));
                tv.startAnimation(mRigthToLeftAnim);
            }
        });
    }

    /**
     * 拆分数据所属的模块
     *
     * @param ids
     * @return
     */
    public static List<String> splitModels(String ids) {
        // String.split keeps a leading empty item but drops trailing ones: "a,b," gives [a, b]. A
        // string without commas, including the empty string, becomes the single item.
        List<String> items = new ArrayList<>();
        if (ids.contains(",")) {
            String[] datas = ids.split(",");
            for (int m = 0; m < datas.length; m++) {
                items.add(datas[m]);
            }
        } else {
            items.add(ids);
        }
        return items;
    }
}
