/*
 * Supplies the pages of one category's horizontal course pager, at most ten, filled with the same
 * fields as a CourseHomeAdapter row and reusing its ViewHolder. Page views are kept by position in
 * the inherited map, so a page is inflated once and refilled on later calls. Taps on the collect
 * icon, the select button and the page itself go to three listeners with the group fixed at
 * construction and the page position. CourseAdapter creates one instance per category row and
 * relays these events. update replaces the list and notifies the pager.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBasePageAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * @ClassName: CourseHomesAdapter
 * @Description:轮播
 */
public class CourseHomesAdapter extends MyBasePageAdapter<Course> {
    private Context context = null;
    private List<Course> data = null;
    private OnCourseSelectListener selectListener = null;
    private OnCourseCollectListener collectListener = null;
    private OnCourseClickListener clickListener = null;
    /**
     * Row index of the owning category, as given at construction; it is sent back unchanged with
     * every event.
     */
    private int group = 0;
    // 拼接学校名
    private String schoolName = null;
    // 拼接老师 名
    private String teacherName = null;
    /**
     * Image options: the default icon shows while loading, for an empty URL and on failure; images
     * are downsampled by powers of two, cached in memory and on disk, and decoded as RGB_565.
     */
    private DisplayImageOptions options = null;
    /**
     * Scratch value, like schoolName and teacherName above, overwritten for each page being bound.
     */
    private String price = null;
    /**
     * The text colour and background pairs for the select button are loaded once here rather than
     * on each page bind.
     */
    private int greentv;
    private Drawable greenBg;
    private int graytv;
    private Drawable grayBg;

    public CourseHomesAdapter(Context context, int group, List<Course> data) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.group = group;
        greentv = context.getResources().getColor(R.color.green00);
        greenBg = context.getResources().getDrawable(R.drawable.select_course);
        graytv = context.getResources().getColor(R.color.gray_txt);
        grayBg = context.getResources().getDrawable(R.drawable.gray_bg);
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.defaul_icon)
                .showImageForEmptyUri(R.drawable.defaul_icon)
                .showImageOnFail(R.drawable.defaul_icon)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * 选课监听
     *
     * @param listener
     * @Title: setCourseSelectListener
     */
    public void setCourseSelectListener(OnCourseSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 收藏
     *
     * @param listener
     * @Title: setCourseCollectListener
     */
    public void setCourseCollectListener(OnCourseCollectListener listener) {
        this.collectListener = listener;
    }

    /**
     * 课程详情跳转点击
     *
     * @param clickListener
     * @Title: setCourseItemClickListener
     */
    public void setCourseItemClickListener(OnCourseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // At most ten pages are offered, so 14 courses give 10 pages and a null list gives none.
        return data == null ? 0 : data.size() > 10 ? 10 : data.size();
    }

    @Override
    public void update(List<Course> data) {
        // Replaces the list read by getCount and instantiateItem; a page already cached in map is
        // refilled from the new list the next time it is instantiated.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * NewApi is suppressed for View.setBackground, which requires API level 16.
     */
    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // map comes from MyBasePageAdapter: a hit reuses the page view and its holder, while a
        // miss inflates a new page and caches it.
        View vpView = map.get(position);
        CourseHomeAdapter.ViewHolder holder = null;
        if (null == vpView) {
            vpView = LayoutInflater.from(context).inflate(
                    R.layout.layout_courses_home_item, null);
            holder = new CourseHomeAdapter.ViewHolder();
            // 课程图片
            holder.iv_pic = (ImageView) vpView
                    .findViewById(R.id.course_pic);
            // 推荐
            holder.iv_recommand = (ImageView) vpView
                    .findViewById(R.id.course_recommand);
            // 收藏
            holder.iv_collection = (ImageView) vpView
                    .findViewById(R.id.course_collection);
            // 星级
            holder.rb_start = (RatingBar) vpView
                    .findViewById(R.id.course_start);
            // 课程名
            holder.tv_name = (TextView) vpView
                    .findViewById(R.id.course_name);
            // 类型 + 价格
            holder.tv_type_money = (TextView) vpView
                    .findViewById(R.id.course_type_money);
            // 学校 + 老师
            holder.tv_school_teacher = (TextView) vpView
                    .findViewById(R.id.course_school_teacher);
            // 选课
            holder.tv_select = (TextView) vpView
                    .findViewById(R.id.course_select);
            vpView.setTag(holder);
            // The view is cached before binding, so later calls for the same position skip
            // inflation and the findViewById lookups.
            map.put(position, vpView);
        } else {
            holder = (CourseHomeAdapter.ViewHolder) vpView.getTag();
        }
        // Every field and listener below is rebound on each call, so a cached page reflects the
        // current list.
        Course course = data.get(position);
        /** 是否联盟推荐 */
        if (course.isUnionCourse == 1) {
            holder.iv_recommand.setVisibility(View.VISIBLE);
        } else {
            holder.iv_recommand.setVisibility(View.GONE);
        }
        /** 课程名 */
        holder.tv_name.setText(course.courseName);
        /** 类型和价格 */
        price = course.importPrice == 0 ? "" : "¥" + course.importPrice;
        // An importPrice of 0 gives no price text. Only course types 1 and 2 show this text;
        // other types clear it.
        if (course.courseType == 1) {
            holder.tv_type_money.setText(" • 精选 " + price);
        } else if (course.courseType == 2) {
            holder.tv_type_money.setText(" • 共享 " + price);
        } else {
            holder.tv_type_money.setText("");
        }
        /** 学校 */
        schoolName = data.get(position).courseSchool;
        if (!TextUtils.isEmpty(schoolName)) {
            // Names longer than 12 characters are cut to 12, and a result of 12 or more characters
            // gets "..." appended. A 15-character name shows its first 12 plus "...", and an
            // 11-character name stays as is.
            schoolName = schoolName.substring(0,
                    schoolName.length() > 12 ? 12 : schoolName.length());
            schoolName = schoolName.length() > 11 ? schoolName + "..."
                    : schoolName;
        }
        /** 老师 */
        teacherName = data.get(position).courseManager;
        if (!TextUtils.isEmpty(teacherName)) {
            // At most the first 3 characters of the teacher name are kept; with no teacher, only
            // the school part is shown.
            teacherName = teacherName.length() > 3 ? teacherName.substring(0,
                    3) : teacherName;
            holder.tv_school_teacher.setText(teacherName
                    + " • " + schoolName);
        } else {
            holder.tv_school_teacher.setText(schoolName);
        }

        /** 设置星级 */
        holder.rb_start.setRating(course.startsLevel);
        // Disabled so the bar only shows startsLevel and cannot be changed by touch.
        holder.rb_start.setEnabled(false);
        /** 已选，未选 **/
        if (course.isHasSelected()) {
            holder.tv_select.setText("已选");
            holder.tv_select.setTextColor(graytv);
            holder.tv_select.setBackground(grayBg);

        } else {
            holder.tv_select.setText("选课");
            // Unlike CourseHomeAdapter, a canSelect of 0 also grays the button; in both gray cases
            // a tap is still passed to selectListener.
            if (course.canSelect == 0 || course.recruitId == 0) {
                // 不能点击选课
                holder.tv_select.setTextColor(graytv);
                holder.tv_select.setBackground(grayBg);
            } else {
                // 正常选课状态
                holder.tv_select.setTextColor(greentv);
                holder.tv_select.setBackground(greenBg);
            }

        }
        /** 是否收藏 */
        if (course.isCollected) {
            holder.iv_collection
                    .setImageResource(R.drawable.collection_yes);
        } else {
            holder.iv_collection
                    .setImageResource(R.drawable.collection_no);
        }
        /** 课程图片 */
        ImageUtil.init().initLoader(context)
                .displayImage(CommonTool.formSmallImagePath(course.courseImage),
                        holder.iv_pic, options);
        /** 收藏 */
        holder.iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != collectListener) {
                    // position is the page index in this adapter's list, so (group, position)
                    // locates the course in the category.
                    collectListener.onCourseCollect(group, position);
                }
            }
        });
        /** 选课 */
        holder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectListener) {
                    selectListener.onCourseSelect(group, position);
                }
            }
        });
        /** 课程详情 */
        vpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap elsewhere on the page reports a course-detail click; the collect icon and
                // select button consume their own taps through the handlers above.
                if (null != clickListener) {
                    clickListener.onCourseClick(group, position);
                }
            }
        });

        // The page is attached to the container on every call and returned as the page object for
        // this position.
        container.addView(vpView);
        return vpView;
    }

}
