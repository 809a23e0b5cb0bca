/*
 * Builds the rows of a mixed search-result list that can hold section titles, courses, schools and
 * teachers, one layout per kind. getItemViewType reads each LiveCourseItemPack's item type and
 * maps it to one of five view types. getView then inflates a new row or reuses the recycled one
 * through the holder stored in its tag, and fills it from the pack's data object, cast to the
 * class that kind of row carries. Course rows depend on the logged-in user's type, permission and
 * term, read from UserShared, and send every tap to the single click listener given to the
 * constructor.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class SearchCourseAdapter extends BaseAdapter {
    /**
     * View-type codes that are compared with LiveCourseItemPack.getItemType(). getViewTypeCount
     * returns 5, so every value handed to the list must stay in the range 0..4.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_SCHOOL = 2;
    public static final int TYPE_TEACHER = 3;
    public static final int TYPE_COURSE_NOT_RUN = 4;


    /**
     * The caller's list is kept by reference, so rows reflect whatever it holds when the list next
     * asks for views.
     */
    private List<LiveCourseItemPack> data;
    private View.OnClickListener clickListener;
    private Context ctx;
    /**
     * Cart icons are loaded once here and reused on every course row: noSel when the course is not
     * in the cart, sel when it is.
     */
    private final Drawable noSel;
    private final Drawable sel;
    private final UserShared sp;
    /**
     * When true, course rows hide the price and show the run-term count instead.
     */
    private boolean mIsSearchExpertCourse;//是否搜索精选课程

    /**
     * The same clickListener is attached to both the cart button and the whole course row, and
     * each of them carries the Course as its tag, so the listener must tell the two apart by the
     * view it receives.
     */
    public SearchCourseAdapter(List<LiveCourseItemPack> data, Context ctx, View.OnClickListener clickListener, boolean isSearchExpertCourse) {
        this.data = data;
        this.clickListener = clickListener;
        this.ctx = ctx;
        noSel = ctx.getResources().getDrawable(R.drawable.car);
        sel = ctx.getResources().getDrawable(R.drawable.car_sel);
        sp=new UserShared(ctx);
        this.mIsSearchExpertCourse = isSearchExpertCourse;
    }


    @Override
    public int getItemViewType(int position) {
        // Item type 1–4 maps to itself and any other value falls back to TYPE_TITLE. For example,
        // an item type of 7 is drawn as a title row, which keeps the result inside 0..4.
        return data.get(position).getItemType() == TYPE_COURSE ? TYPE_COURSE : data.get(position).getItemType() == TYPE_SCHOOL ? TYPE_SCHOOL :
                data.get(position).getItemType() == TYPE_TEACHER ? TYPE_TEACHER : data.get(position).getItemType() == TYPE_COURSE_NOT_RUN ? TYPE_COURSE_NOT_RUN:TYPE_TITLE;
    }

    @Override
    public int getViewTypeCount() {
        // This count must match the number of distinct values getItemViewType can return.
        return 5;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The list only passes back a recycled view of the same type, which is what makes the
        // holder casts from getTag() in each branch valid.
        int type = getItemViewType(i);
        switch (type) {
            case TYPE_TITLE:
                final TitleViewHolder titleViewHolder;
                if (view == null) {
                    view = View.inflate(ctx, R.layout.view_title_itemtype, null);
                    titleViewHolder = new TitleViewHolder();
                    titleViewHolder.mTvTitleName = (TextView) view.findViewById(R.id.tv_title_name);
                    view.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) view.getTag();
                }
                // A title row shows only the pack's name.
                String titleName = data.get(i).getName();
                titleViewHolder.mTvTitleName.setText(titleName);
                break;
            case TYPE_COURSE:
            // Running and not-yet-running courses share one layout and one binding path.
            case TYPE_COURSE_NOT_RUN:
                final ViewHolder h;
                if (view == null) {
                    view = View.inflate(ctx, R.layout.search_course_item_layout, null);
                    h = new ViewHolder();
                    h.tv_recommand_course_name = (TextView) view.findViewById(R.id.tv_recommand_course_name);
                    h.tv_teacher_nameandschool = (TextView) view.findViewById(R.id.tv_teacher_nameandschool);
                    h.term_num = (TextView) view.findViewById(R.id.term_num);
                    h.tv_price = (TextView) view.findViewById(R.id.tv_price);
                    h.tv_recommand_studentandimpotcount = (TextView) view.findViewById(R.id.tv_recommand_studentandimpotcount);
                    h.tv_schools = (TextView) view.findViewById(R.id.tv_schools);
                    h.iv_recommand_course_pic = (ImageView) view.findViewById(R.id.iv_recommand_course_pic);
                    h.rl_select_btn = (RelativeLayout) view.findViewById(R.id.rl_select_btn);
                    h.item_search = (LinearLayout) view.findViewById(R.id.item_search);
                    h.ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
                    h.carIcon = (ImageView) view.findViewById(R.id.carIcon);
                    view.setTag(h);
                } else {
                    h = (ViewHolder) view.getTag();
                }
                // Packs of type 1 or 4 are expected to carry a Course as their data.
                final Course c = (Course) data.get(i).getData();

                // The cart button needs all four conditions: the course is running (isRunning ==
                // 1), the user type is 3, the permission is positive, and the stored term id
                // equals the course's term. Even then, isSelectCart decides: "1" shows the
                // selected icon, "0" the unselected icon, and any other value hides the button.
                if(c.isRunning==1&& sp.getType()==3&& sp.getPermission()>0&&sp.getTermId().equals(c.termId)){
                    if(TextUtils.equals("1",c.isSelectCart)){
                        h.rl_select_btn.setVisibility(View.VISIBLE);
                        h.carIcon.setBackground(sel);
                    }else if(TextUtils.equals("0",c.isSelectCart)){
                        h.rl_select_btn.setVisibility(View.VISIBLE);
                        h.carIcon.setBackground(noSel);
                    }else{
                        h.rl_select_btn.setVisibility(View.GONE);
                    }
                } else{
                    h.rl_select_btn.setVisibility(View.GONE);
                }

                // Listener and tag are set again on every bind because recycled views still hold
                // the previous row's Course.
                h.rl_select_btn.setOnClickListener(clickListener);
                h.rl_select_btn.setTag(c);
                h.item_search.setOnClickListener(clickListener);
                h.item_search.setTag(c);
                h.tv_recommand_course_name.setText(c.courseName);
                if (TextUtils.isEmpty(c.courseSchool)) {
                    h.tv_schools.setVisibility(View.GONE);
                } else {
                    h.tv_schools.setText(c.courseSchool);
                    h.tv_schools.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(c.teacherTeams)) {
                    h.tv_teacher_nameandschool.setVisibility(View.GONE);
                } else {
                    // Writes the replaced text back into the Course itself, so later binds of the
                    // same object find no commas left. For example, "A,B" becomes "A、B".
                    if (c.teacherTeams.contains(",")) {
                        c.teacherTeams = c.teacherTeams.replaceAll(",", "、");
                    }
                    h.tv_teacher_nameandschool.setVisibility(View.VISIBLE);
                    h.tv_teacher_nameandschool.setText(c.teacherTeams);
                }
                // A course that is running (isRunning != 0) in the user's current term always
                // shows both counts, even when zero, e.g. "0人已学  |  5次学校选修". Otherwise only
                // positive counts appear, and the separator only when both are present:
                // studentCount 0 with importCount 5 gives "5次学校选修", and both zero leave the text
                // empty.
                if (c.isRunning!=0&&TextUtils.equals(sp.getTermId(),c.termId)) {
                    h.tv_recommand_studentandimpotcount.setText(Add2CarUtil.showWatchNum(c.studentCount + "")
                            + "人已学  |  " + Add2CarUtil.showWatchNum(c.importCount + "") + "次学校选修");
                } else {
                    String scount = "";
                    String icount = "";
                    if (c.studentCount > 0) {
                        scount = Add2CarUtil.showWatchNum(c.studentCount + "") + "人已学";
                    }
                    if (c.importCount > 0) {
                        icount = Add2CarUtil.showWatchNum(c.importCount + "") + "次学校选修";
                    }
                    if (c.studentCount > 0 && c.importCount > 0) {
                        scount = scount + "  |  ";
                    }
                    h.tv_recommand_studentandimpotcount.setText(scount + icount);
                }
                // The price row shows only for a positive importPrice. The number goes through
                // Add2CarUtil.showWatchNum as a string.
                if (c.importPrice > 0) {
                    h.ll_price.setVisibility(View.VISIBLE);
                    h.tv_price.setText(Add2CarUtil.showWatchNum(c.importPrice + ""));
                } else {
                    h.ll_price.setVisibility(View.GONE);
                }
                // Expert-course mode hides the price no matter what the previous step decided. It
                // also shows "运行N学期" only when runTermCount is non-empty.
                if (mIsSearchExpertCourse) {
                    h.ll_price.setVisibility(View.GONE);
                    h.term_num.setVisibility(TextUtils.isEmpty(c.runTermCount) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(c.runTermCount)) {
                        h.term_num.setText("运行" + c.runTermCount + "学期");
                    }
                }else {
                    h.term_num.setVisibility(View.GONE);
                }
                // Binding the image on every call points a recycled ImageView at this row's URL.
                x.image().bind(h.iv_recommand_course_pic, c.courseImage);
                break;
            case TYPE_SCHOOL:
                final SchoolViewHolder schoolViewHolder;
                if (view == null) {
                    view = View.inflate(ctx, R.layout.adapter_eliteschool_item, null);
                    schoolViewHolder = new SchoolViewHolder();
                    schoolViewHolder.mTvUniversityName = (TextView) view.findViewById(R.id.tv_university_name);
                    schoolViewHolder.mTvCourseNum = (TextView) view.findViewById(R.id.tv_course_num);
                    schoolViewHolder.mTvStudyedNum = (TextView) view.findViewById(R.id.tv_studyed_num);
                    schoolViewHolder.mTvElectiveNum = (TextView) view.findViewById(R.id.tv_elective_num);
                    schoolViewHolder.mImgBadge = (ImageView) view.findViewById(R.id.img_badge);
                    schoolViewHolder.main_ry = (RelativeLayout) view.findViewById(R.id.main_ry);
                    schoolViewHolder.btn_to_left = (ImageView) view.findViewById(R.id.btn_to_left);

                    view.setTag(schoolViewHolder);
                } else {
                    schoolViewHolder = (SchoolViewHolder) view.getTag();
                }
                final FamousSchoolInfo.ListEntity famousSchoolInfo = (FamousSchoolInfo.ListEntity) data.get(i).getData();
                // The arrow view in the shared school layout is always hidden in search results.
                schoolViewHolder.btn_to_left.setVisibility(View.GONE);
                schoolViewHolder.mTvUniversityName.setText(famousSchoolInfo.getSchoolName());
                // A null course list shows "1", not "0"; otherwise the list size is shown.
                schoolViewHolder.mTvCourseNum.setText((famousSchoolInfo.getCourseList() == null ? "1" : famousSchoolInfo.getCourseList().size() + ""));
                // Counts are formatted with thousands grouping, e.g. 12345 becomes "12,345".
                schoolViewHolder.mTvStudyedNum.setText(showWatchNum(famousSchoolInfo.getStuiedStuNum()) + "人已学");
                schoolViewHolder.mTvElectiveNum.setText(showWatchNum(famousSchoolInfo.getImportCount()) + "次学校选修");
                x.image().bind(schoolViewHolder.mImgBadge, famousSchoolInfo.getLogo());
                break;
            case TYPE_TEACHER:
                final TeacherViewHolder teacherViewHolder;
                if (view == null) {
                    view = View.inflate(ctx, R.layout.adapter_famousteacher_item, null);
                    teacherViewHolder = new TeacherViewHolder();
                    teacherViewHolder.mTvTeacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
                    teacherViewHolder.mTvUniversityName = (TextView) view.findViewById(R.id.tv_university_name);
                    teacherViewHolder.mTvOpenCourseNum = (TextView) view.findViewById(R.id.tv_open_course_num);
                    teacherViewHolder.mTvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
                    teacherViewHolder.mTvStudyedNum = (TextView) view.findViewById(R.id.tv_studyed_num);
                    teacherViewHolder.mTvElectiveNum = (TextView) view.findViewById(R.id.tv_elective_num);
                    teacherViewHolder.mImgCourseCover = (ImageView) view.findViewById(R.id.img_course_cover);
                    teacherViewHolder.ry_teacher_main = (RelativeLayout) view.findViewById(R.id.ry_teacher_main);
                    view.setTag(teacherViewHolder);

                } else {
                    teacherViewHolder = (TeacherViewHolder) view.getTag();
                }
                final TeacherCourseInfo.TeacherInfo info = (TeacherCourseInfo.TeacherInfo) data.get(i).getData();
                teacherViewHolder.mTvTeacherName.setText(info.getTeacherName());
                // The school name is shown with a " · " prefix so it reads right after the teacher
                // name.
                teacherViewHolder.mTvUniversityName.setText(" · " + info.getTeacherSchoolName());
                teacherViewHolder.mTvOpenCourseNum.setText("开设" + info.getCourseList().size() + "门课程");
                // More than two courses show the first two names joined by "、" with "...", exactly
                // two show both, and otherwise only the first is shown. For example, three courses
                // A, B, C give "A、B...".
                if (info.getCourseList().size() > 2) {
                    teacherViewHolder.mTvCourseName.setText(info.getCourseList().get(0).courseName + "、"
                            + info.getCourseList().get(1).courseName + "...");
                } else if(info.getCourseList().size()==2){
                    teacherViewHolder.mTvCourseName.setText(info.getCourseList().get(0).courseName + "、"
                            + info.getCourseList().get(1).courseName);
                }else {
                    teacherViewHolder.mTvCourseName.setText(info.getCourseList().get(0).courseName);
                }



                teacherViewHolder.mTvStudyedNum.setText(showWatchNum(info.getStuiedStuNum()) + "人已学");
                teacherViewHolder.mTvElectiveNum.setText(showWatchNum(info.getImportCount()) + "次学校选修");
                x.image().bind(teacherViewHolder.mImgCourseCover, info.getHeadPicture());
                break;
        }
        return view;
    }

    /**
     * Formats with the "#,###" grouping pattern, e.g. 1234567 becomes "1,234,567". A new
     * DecimalFormat is created on each call.
     */
    private String showWatchNum(int num) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * Holders are stored in each row's tag so that recycled rows skip the findViewById calls.
     */
    public static class TitleViewHolder {
        public TextView mTvTitleName;
    }


    public static class ViewHolder {
        public TextView tv_recommand_course_name;//课程
        public TextView tv_teacher_nameandschool;//老师和学校
        public TextView term_num;//实际运行学期数
        public TextView tv_price;//价格
        public TextView tv_recommand_studentandimpotcount;//被学和学选的
        public TextView tv_schools;//学校
        public ImageView iv_recommand_course_pic;//图片
        public RelativeLayout rl_select_btn;//加入选课车
        public LinearLayout item_search;//整个item
        /**
         * Container whose visibility controls the whole price display, separate from the tv_price
         * text.
         */
        public LinearLayout ll_price;
        /**
         * Shows either the sel or the noSel drawable as its background.
         */
        public ImageView carIcon;

    }

    /**
     * Holder for school rows; main_ry is looked up but never bound in this adapter.
     */
    public static class SchoolViewHolder {
        public TextView mTvUniversityName;
        public TextView mTvCourseNum;
        public TextView mTvStudyedNum;
        public TextView mTvElectiveNum;
        public ImageView mImgBadge;
        public RelativeLayout main_ry;
        public ImageView btn_to_left;
    }

    /**
     * Holder for teacher rows; ry_teacher_main is looked up but never bound in this adapter.
     */
    public static class TeacherViewHolder {
        public TextView mTvTeacherName;
        public TextView mTvUniversityName;
        public TextView mTvOpenCourseNum;
        public TextView mTvCourseName;
        public TextView mTvStudyedNum;
        public TextView mTvElectiveNum;
        public RelativeLayout ry_teacher_main;
        public ImageView mImgCourseCover;
    }
}
