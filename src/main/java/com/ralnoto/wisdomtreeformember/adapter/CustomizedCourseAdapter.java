/*
 * Binds Course objects to recommendation rows: name, school, teachers, study and elective counts,
 * cover, an optional price and a cart icon. convert runs per row. Taps go to the
 * OnselectCartListener set through setOnSelectCartListener, which must be set before any tap
 * because the handlers call it unguarded.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class CustomizedCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    UserShared mSp;

    public CustomizedCourseAdapter(List<Course> data, UserShared sp) {
        super(R.layout.adapter_recommend_item, data);
        mSp = sp;
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Course course) {

        baseViewHolder.setText(R.id.tv_course_name, course.courseName);

        // The rewrite is stored back into course, so later binds of the same object find no commas
        // left; "A,B" becomes "A、B".
        if (!TextUtils.isEmpty(course.teacherTeams) && course.teacherTeams.contains(",")) {
            course.teacherTeams = course.teacherTeams.replaceAll(",", "、");
        }
        if (TextUtils.isEmpty(course.courseSchool)) {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_schools, course.courseSchool);
        }
        // The text is set again below when it is non-empty, while a null or empty team hides the
        // view.
        baseViewHolder.setText(R.id.tv_teacher_name, course.teacherTeams);
        if (TextUtils.isEmpty(course.teacherTeams)) {
            baseViewHolder.getView(R.id.tv_teacher_name).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_teacher_name).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_teacher_name, course.teacherTeams);
        }
        baseViewHolder.setText(R.id.tv_studyed_num, showWatchNum(course.studentCount) + "人已学");
        baseViewHolder.setText(R.id.tv_elective_num, showWatchNum(course.importCount) + "次学校选修");
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover), course.courseImage);
        final ImageView cartImg = (ImageView) baseViewHolder.getView(R.id.img_cart_bg);
        RelativeLayout mainLy = (RelativeLayout) baseViewHolder.getView(R.id.main_ly);
        // A zero price hides the price area; otherwise a price such as 1200 shows as ¥1,200.
        if (course.importPrice != 0) {
            baseViewHolder.setVisible(R.id.ly_course_price, true);
            baseViewHolder.setText(R.id.tv_course_price, "¥" + showWatchNum(course.importPrice));
        } else {
            baseViewHolder.setVisible(R.id.ly_course_price, false);
        }

        //判断是否加入购物车
        if (course.isSelectCart.equals("2")) {
            // isSelectCart must be non-null because equals is called on it. "2" hides the icon for
            // every user.
            cartImg.setVisibility(View.GONE);
        } else {
            // In every other case the icon needs user type 3 and any non-zero permission, negative
            // values included; login is not checked here.
            if (mSp.getType() == 3 && mSp.getPermission() != 0) {
                cartImg.setVisibility(View.VISIBLE);
                // "1" shows the selected image, and any other value shows the normal one.
                if (course.isSelectCart.equals("1")) {
                    baseViewHolder.setImageResource(R.id.img_cart_bg, R.drawable.ic_graycart_selected);
                } else {
                    baseViewHolder.setImageResource(R.id.img_cart_bg, R.drawable.ic_graycart_normal);
                }
            } else {
                cartImg.setVisibility(View.GONE);
            }
        }

        // The handler is attached even when the icon is hidden. "0" asks to add and passes the
        // current layout position; any other value asks to delete with no arguments.
        cartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course.isSelectCart.equals("0")) {
                    mlistener.onItemClickCart(course,baseViewHolder.getLayoutPosition());
                }else {
                    mlistener.onItemDelCarClick();
                }
            }
        });
        mainLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.onItemClick(course);
            }
        });
    }

    /**
     * Same thousands grouping as the other adapters, so 45678 becomes 45,678.
     */
    private String showWatchNum(long watchNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(watchNum);
    }

    /**
     * Callbacks for row taps, add-to-cart taps and remove-from-cart taps.
     */
    public interface OnselectCartListener {
        void onItemClick(Course course);
        void onItemClickCart(Course course, int position);
        void onItemDelCarClick();
    }

    OnselectCartListener mlistener;

    public void setOnSelectCartListener(OnselectCartListener listener) {
        mlistener = listener;
    }
}
