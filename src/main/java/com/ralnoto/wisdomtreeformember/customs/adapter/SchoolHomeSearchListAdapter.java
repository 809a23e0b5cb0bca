/*
 * Feeds a ListView with one flat list built from three groups of a school-home search result:
 * courses first, then teachers, then live sessions. The three counts cached from the data decide
 * how each list position maps to a group and an index, so getCount, getItem, getItemViewType and
 * getView all depend on them being refreshed together, which the constructor and notifyDataChanged
 * do. getView picks one of three row layouts by view type and reuses the row's holder when a
 * recycled row is passed in. It shows a group heading only on the first row of each group. Matched
 * keyword text in names is colored through setStringColor, and each row's clickable container
 * carries its DTO as a tag for the shared click listener.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomeSearchDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherCourseDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherLiveDto;
import com.ralnoto.wisdomtreeformember.customs.findsearch.adapter.SearchCourseAdapter;

import org.xutils.x;

public class SchoolHomeSearchListAdapter extends BaseAdapter {
    private Context ctx;
    private int courseNum;//课程总数
    private int liveNum;//直播总数
    private int teacherNum;//老师总数
    /**
     * Source of all three groups; any of its lists may be null, which counts as an empty group.
     */
    private SchoolHomeSearchDto.SearchData data;
    private View.OnClickListener clickListener;
    /**
     * Stays null until notifyDataChanged is called, so rows built after the constructor alone show
     * names without keyword coloring.
     */
    private String keyWord;

    /**
     * Used only by live rows, to choose the time label and to judge whether a session has started
     * or ended.
     */
    private final TimeUtils timeUtil;
    /**
     * These drawables are loaded once in the constructor rather than per row; the first three are
     * course-type badges, the other four are live-status icons.
     */
    private final Drawable gongxiangke;//共享课
    private final Drawable zaijianzhong;//在建中
    private final Drawable xiaoneike;//校内课
    private final Drawable zhiboyugao;//直播预告
    private final Drawable huifang;//回放
    private final Drawable lijishoukan;//立即收看
    private final Drawable live_end_no_video;//直播结束

    public SchoolHomeSearchListAdapter(Context ctx, SchoolHomeSearchDto.SearchData data, View.OnClickListener clickListener) {
        this.ctx = ctx;
        this.data = data;
        this.clickListener = clickListener;

        //一组数据的数量
        courseNum = data.courseDtoList == null ? 0 : data.courseDtoList.size();//课程的数量
        // Like courseNum above, a null list gives zero so getCount and the position ranges still
        // work; these counts must match the list sizes for getItem to stay in bounds.
        liveNum = data.liveDto2List == null ? 0 : data.liveDto2List.size();//直播的数量
        teacherNum = data.teacherDtoList == null ? 0 : data.teacherDtoList.size();//老师的数量

        timeUtil = TimeUtils.getInstance();

        gongxiangke = ctx.getResources().getDrawable(R.mipmap.gongxiangke);
        zaijianzhong = ctx.getResources().getDrawable(R.mipmap.zaijianzhong);
        xiaoneike = ctx.getResources().getDrawable(R.mipmap.xiaoneike);

        zhiboyugao = ctx.getResources().getDrawable(R.mipmap.zhiboyugao);
        huifang = ctx.getResources().getDrawable(R.mipmap.huifang);
        lijishoukan = ctx.getResources().getDrawable(R.mipmap.lijishoukan);
        live_end_no_video = ctx.getResources().getDrawable(R.mipmap.live_end_no_video);
    }

    @Override
    public int getCount() {
        // Total rows is the sum of the groups, e.g. 2 courses, 3 teachers and 1 live session give
        // 6 rows.
        return courseNum + liveNum + teacherNum;
    }

    /**
     * Replaces the data and keyword and recomputes all three counts before notifyDataSetChanged,
     * so the redraw uses the new ranges; calling notifyDataSetChanged alone after changing the
     * lists would leave the cached counts as they were.
     */
    public void notifyDataChanged(SchoolHomeSearchDto.SearchData data, String keyWord) {
        this.data = data;
        this.keyWord = keyWord;
        //一组数据的数量
        courseNum = data.courseDtoList == null ? 0 : data.courseDtoList.size();//课程的数量
        liveNum = data.liveDto2List == null ? 0 : data.liveDto2List.size();//直播的数量
        teacherNum = data.teacherDtoList == null ? 0 : data.teacherDtoList.size();//老师的数量
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // Positions 0..courseNum-1 are courses, the next teacherNum are teachers, the rest are
        // live sessions. With 2 courses, 3 teachers and 1 live: position 1 is course 1, position 4
        // is teacher 4-2=2, position 5 is live 5-(2+3)=0. When both counts are zero, every
        // position falls to the live branch.
        if (courseNum > 0 && i <= (courseNum - 1)) {//第一组数据
            return data.courseDtoList.get(i);
        } else if (teacherNum > 0 && i > (courseNum - 1) && (i <= (courseNum + teacherNum - 1))) {//第二组数据
            return data.teacherDtoList.get(i - courseNum);
        } else {//第三组数据
            return data.liveDto2List.get(i - (courseNum + teacherNum));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same ranges as getItem, so type 0 is a course, 1 a teacher and 2 a live
        // session; getView relies on this match to cast the item.
        if (courseNum > 0 && position <= (courseNum - 1)) {//第一组数据
            return 0;
        } else if (teacherNum > 0 && position > (courseNum - 1) && (position <= (courseNum + teacherNum - 1))) {//第二组数据
            return 1;
        } else {//第三组数据
            return 2;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it refers to a different item after the groups are
        // refreshed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Three types make the ListView recycle rows only within the same group, so a recycled
        // convertView normally already carries the matching holder tag.
        return 3;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //设置不同的布局
        if (getItemViewType(i) == 0) {
            // The holder caches the findViewById results on the row's tag; on reuse the tag is
            // read back after an instanceof check.
            CourseHolder ch = null;
            if (convertView == null) {
                ch = new CourseHolder();
                convertView = View.inflate(ctx, R.layout.school_home_search_course_item, null);

                ch.course_big_line = convertView.findViewById(R.id.course_big_line);
                ch.course_small_line = convertView.findViewById(R.id.course_small_line);
                ch.type_title = (TextView) convertView.findViewById(R.id.type_title);
                ch.courseName = (TextView) convertView.findViewById(R.id.courseName);
                ch.teacherName = (TextView) convertView.findViewById(R.id.teacherName);
                ch.tv_xuefen = (TextView) convertView.findViewById(R.id.tv_xuefen);
                ch.tv_xueshi = (TextView) convertView.findViewById(R.id.tv_xueshi);
                ch.xuankeNum = (TextView) convertView.findViewById(R.id.xuankeNum);
                ch.courseImg = (ImageView) convertView.findViewById(R.id.courseImg);
                ch.courseType = (ImageView) convertView.findViewById(R.id.courseType);
                ch.course_item = (RelativeLayout) convertView.findViewById(R.id.course_item);
                convertView.setTag(ch);
            } else {
                if (convertView.getTag() instanceof CourseHolder) {
                    ch = (CourseHolder) convertView.getTag();
                }
            }

            TeacherCourseDto tcDto = (TeacherCourseDto) getItem(i);
            // The DTO is put on the clickable container so the shared click listener can tell
            // which course was tapped from the view's tag.
            ch.course_item.setTag(tcDto);
            ch.course_item.setOnClickListener(clickListener);
            // The name goes through setStringColor and is parsed as HTML so the keyword color
            // markup is rendered rather than shown as text.
            ch.courseName.setText(Html.fromHtml(setStringColor(tcDto.courseName, keyWord)));
            // Only position 0, the first course, shows the group heading and thick divider; other
            // course rows hide them, which also resets recycled rows.
            if (i == 0) {
                ch.course_big_line.setVisibility(View.VISIBLE);
                ch.type_title.setVisibility(View.VISIBLE);
            } else {
                ch.course_big_line.setVisibility(View.GONE);
                ch.type_title.setVisibility(View.GONE);
            }
            //加载图片
            x.image().bind(ch.courseImg, tcDto.coverPic);
            ch.teacherName.setText(tcDto.responsePeop);

            // A credit with no decimal point gets ".0" added, e.g. "2" is shown as "2.0学分" while
            // "1.5" stays as it is.
            ch.tv_xuefen.setText((tcDto.credit.contains(".") ? tcDto.credit : tcDto.credit + ".0") + "学分");
            ch.tv_xueshi.setText(tcDto.period + "学时");

            // The student count is turned into a string and formatted by Add2CarUtil.showWatchNum
            // before the suffix is added.
            ch.xuankeNum.setText(Add2CarUtil.showWatchNum("" + tcDto.studentNum) + "人选课");
            //课程的类型 ——  0:校内课、1:共享课、2:在建中
            if (tcDto.courseType == 0) {
                ch.courseType.setBackground(xiaoneike);
            } else if (tcDto.courseType == 1) {
                ch.courseType.setBackground(gongxiangke);
            } else if (tcDto.courseType == 2) {
                ch.courseType.setBackground(zaijianzhong);
            }

        } else if (getItemViewType(i) == 1) {
            TeacherHolder ch = null;

            if (convertView == null) {
                ch = new TeacherHolder();
                convertView = View.inflate(ctx, R.layout.school_home_search_teacher_item, null);

                ch.teacher_big_line = convertView.findViewById(R.id.teacher_big_line);
                ch.teacher_small_line = convertView.findViewById(R.id.teacher_small_line);
                ch.teacherPosition = (TextView) convertView.findViewById(R.id.teacherPosition);
                ch.tv_kaike_num = (TextView) convertView.findViewById(R.id.tv_kaike_num);
                ch.teacherName = (TextView) convertView.findViewById(R.id.teacherName);
                ch.tv_courses = (TextView) convertView.findViewById(R.id.tv_courses);
                ch.teacher_title = (TextView) convertView.findViewById(R.id.teacher_title);
                ch.teacherImg = (ImageView) convertView.findViewById(R.id.teacherImg);
                ch.teacher_item = (RelativeLayout) convertView.findViewById(R.id.teacher_item);
                convertView.setTag(ch);
            } else {
                if (convertView.getTag() instanceof TeacherHolder) {
                    ch = (TeacherHolder) convertView.getTag();
                }
            }
            // The teacher heading shows only at position courseNum, the first teacher row; with no
            // courses that is position 0.
            if (i == courseNum) {
                ch.teacher_big_line.setVisibility(View.VISIBLE);
                ch.teacher_title.setVisibility(View.VISIBLE);
            } else {
                ch.teacher_big_line.setVisibility(View.GONE);
                ch.teacher_title.setVisibility(View.GONE);
            }
            // The cast relies on getItemViewType having placed this position in the teacher range.
            final TeacherDto tDto = (TeacherDto) getItem(i);
            ch.teacher_item.setTag(tDto);
            ch.teacher_item.setOnClickListener(clickListener);
            ch.teacherName.setText(Html.fromHtml(setStringColor(tDto.teacherName, keyWord)));
            ch.teacherPosition.setText(tDto.gradeName);
            // tecCourseNum is placed inside the sentence, e.g. 3 gives "开设3门课程".
            ch.tv_kaike_num.setText("开设" + tDto.tecCourseNum + "门课程");

            // A comma-separated list of course names is rewritten by getCourses into bracketed
            // titles; a single name is shown unchanged.
            ch.tv_courses.setText(tDto.tecCourseName.contains(",") ? getCourses(tDto.tecCourseName) : tDto.tecCourseName);

            //加载图片
            x.image().bind(ch.teacherImg, tDto.coverPic);
        } else if (getItemViewType(i) == 2) {
            LiveHolder ch = null;

            if (convertView == null) {
                ch = new LiveHolder();
                convertView = View.inflate(ctx, R.layout.school_home_search_live_item, null);

                ch.live_big_line = convertView.findViewById(R.id.live_big_line);
                ch.live_small_line = convertView.findViewById(R.id.live_small_line);
                ch.live_title = (TextView) convertView.findViewById(R.id.live_title);
                ch.liveTime = (TextView) convertView.findViewById(R.id.liveTime);
                ch.liveName = (TextView) convertView.findViewById(R.id.liveName);
                ch.tv_teachers = (TextView) convertView.findViewById(R.id.tv_teachers);
                ch.tv_watch_num = (TextView) convertView.findViewById(R.id.tv_watch_num);
                ch.live_status = (ImageView) convertView.findViewById(R.id.live_status);
                ch.liveImg = (ImageView) convertView.findViewById(R.id.liveImg);
                ch.live_item = (RelativeLayout) convertView.findViewById(R.id.live_item);
                convertView.setTag(ch);
            } else {
                if (convertView.getTag() instanceof LiveHolder) {
                    ch = (LiveHolder) convertView.getTag();
                }
            }
            // Live rows start at position courseNum + teacherNum; getItem subtracts that offset to
            // index liveDto2List.
            final TeacherLiveDto tlDto = (TeacherLiveDto) getItem(i);
            ch.live_item.setTag(tlDto);
            ch.live_item.setOnClickListener(clickListener);

            ch.liveName.setText(Html.fromHtml(setStringColor(tlDto.videoName, keyWord)));

            //如果是今天
            if (timeUtil.isToday(tlDto.startTime)) {
                // For a session starting today only characters 11 to 15 of startTime follow "今天";
                // for a value laid out as yyyy-MM-dd HH:mm:ss that is the HH:mm part. Other days
                // are reformatted by TimeUtils as yyyy/MM/dd HH:mm.
                ch.liveTime.setText("今天" + tlDto.startTime.substring(11, 16));
            } else {
                ch.liveTime.setText(timeUtil.getFormatTimeByFormat(tlDto.startTime, "yyyy/MM/dd HH:mm"));
            }

            //先判断是否已经开始了
            if (timeUtil.timeToThisTime(tlDto.startTime) && !timeUtil.timeToThisTime(tlDto.endTime)) {
                // Reached when timeToThisTime is true for the start and false for the end.
                // Otherwise, if it is true for the end, a non-empty videoInfoRmiList gives the
                // replay icon and an empty or null one the ended-without-video icon; any other
                // case shows the preview icon.
                ch.live_status.setImageDrawable(lijishoukan);
            } else if (timeUtil.timeToThisTime(tlDto.endTime)) {
                //有回放
                if (tlDto.videoInfoRmiList != null && tlDto.videoInfoRmiList.size() > 0) {
                    ch.live_status.setImageDrawable(huifang);
                } else {//无回放
                    ch.live_status.setImageDrawable(live_end_no_video);
                }
            } else {
                ch.live_status.setImageDrawable(zhiboyugao);
            }

            ch.tv_teachers.setText(tlDto.speaker);
            // Visibility is set both ways because a recycled row may have hidden the count; zero
            // or negative counts stay hidden.
            if (tlDto.watchCount > 0) {
                ch.tv_watch_num.setVisibility(View.VISIBLE);
                ch.tv_watch_num.setText(tlDto.watchCount + "人收看");
            } else {
                ch.tv_watch_num.setVisibility(View.GONE);
            }

            //加载图片
            x.image().bind(ch.liveImg, tlDto.coverPic);

            // The live heading appears only at the first live position, courseNum + teacherNum;
            // e.g. with 2 courses and 3 teachers that is position 5.
            if (i == (courseNum + teacherNum)) {
                ch.live_big_line.setVisibility(View.VISIBLE);
                ch.live_title.setVisibility(View.VISIBLE);
            } else {
                ch.live_big_line.setVisibility(View.GONE);
                ch.live_title.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private String getCourses(String c) {
        // Wraps each name in 《》 and joins them with 、, e.g. "a,b,c" becomes "《a》、《b》、《c》".
        // String.split drops trailing empty pieces, so "a,b," gives "《a》、《b》".
        String[] cs = c.split(",");
        String cStr = "";
        for (int i = 0; i < cs.length; i++) {
            if (i != (cs.length - 1)) {
                cStr += "《" + cs[i] + "》、";
            } else {
                cStr += "《" + cs[i] + "》";
            }
        }
        return cStr;
    }

    /**
     * 使部分字符串变色(关键字)
     *
     * @param name    需要替换的字符串
     * @param keyWord 关键字
     * @return 带颜色标记的HTML字符串
     */
    private String setStringColor(String name, String keyWord) {
        // With no keyword the raw name is returned, and getView still passes it through
        // Html.fromHtml.
        if (keyWord == null) {
            return name;
        }
        return SearchCourseAdapter.highlight(name, keyWord, "#da4e51");
    }

    /**
     * Views of one course row, stored on the row's tag so findViewById runs only when the row is
     * first inflated.
     */
    public static class CourseHolder {
        public View course_big_line;
        public View course_small_line;
        public TextView type_title;

        public TextView courseName;
        public TextView teacherName;
        public TextView xuankeNum;
        public TextView tv_xuefen;
        public TextView tv_xueshi;
        public ImageView courseImg;
        public ImageView courseType;

        public RelativeLayout course_item;
    }

    /**
     * Plays the same role as CourseHolder for teacher rows.
     */
    public static class TeacherHolder {
        public View teacher_big_line;
        public View teacher_small_line;
        public TextView teacher_title;

        public ImageView teacherImg;
        public TextView teacherName;
        public TextView teacherPosition;
        public TextView tv_kaike_num;
        public TextView tv_courses;

        public RelativeLayout teacher_item;
    }

    /**
     * Plays the same role as CourseHolder for live-session rows.
     */
    public static class LiveHolder {
        public View live_big_line;
        public View live_small_line;
        public TextView live_title;

        public TextView liveName;//直播的名称
        public ImageView liveImg;//直播的图片
        public ImageView live_status;//直播的状态(做一些样式控制)
        public TextView liveTime;//直播的时间
        public TextView tv_teachers;//老师信息
        public TextView tv_watch_num;//观看人数

        public RelativeLayout live_item;
    }
}
