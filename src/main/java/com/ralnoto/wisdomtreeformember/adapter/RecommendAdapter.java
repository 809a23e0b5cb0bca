/*
 * Binds Course objects to recommendation rows: name, counts, a cover with a placeholder, an
 * optional price, school, teachers and a cart icon gated on login and permission. convert runs per
 * row and attaches two click handlers that report to the OnselectCartListener set through
 * setOnSelectCartListener. That listener must be set before any tap because the handlers call it
 * unguarded.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Same row layout as CustomizedCourseAdapter, but it checks login and passes course and position
 * on delete.
 */
public class RecommendAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    UserShared mSp;
    /**
     * A single ViewUtil created in the constructor and reused for every row's cover image.
     */
    private final ViewUtil viewUtil;
    Context content;

    public RecommendAdapter(List<Course> data, UserShared sp, Context content) {
        super(R.layout.adapter_recommend_item, data);
        mSp = sp;
        viewUtil = new ViewUtil();
        this.content = content;
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Course course) {

        baseViewHolder.setText(R.id.tv_course_name, course.courseName);
        baseViewHolder.setText(R.id.tv_studyed_num, showWatchNum(course.studentCount) + "人已学");
        baseViewHolder.setText(R.id.tv_elective_num, showWatchNum(course.importCount) + "次学校选修");
        // default_react is the placeholder drawable passed to showXImageView for the cover.
        viewUtil.showXImageView((ImageView) baseViewHolder.getView(R.id.img_course_cover), course.courseImage, R.drawable.default_react, true);
        final ImageView cartImg = (ImageView) baseViewHolder.getView(R.id.img_cart_bg);
        RelativeLayout mainLy = (RelativeLayout) baseViewHolder.getView(R.id.main_ly);
        // A zero price hides the price area; a price of 99999 would read ¥99,999.
        if (course.importPrice != 0) {
            baseViewHolder.setVisible(R.id.ly_course_price, true);
            baseViewHolder.setText(R.id.tv_course_price, "¥" + showWatchNum(course.importPrice));
        } else {
            baseViewHolder.setVisible(R.id.ly_course_price, false);
        }
        // Commas in teacherTeams are replaced in the course object itself, so the change persists:
        // "A,B,C" becomes "A、B、C".
        if (!TextUtils.isEmpty(course.teacherTeams) && course.teacherTeams.contains(",")) {
            course.teacherTeams = course.teacherTeams.replaceAll(",", "、");
        }
        if (TextUtils.isEmpty(course.courseSchool)) {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_schools).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_schools, course.courseSchool);
        }
        // Null or empty teachers hide the view, just as an empty school does above.
        if (TextUtils.isEmpty(course.teacherTeams)) {
            baseViewHolder.getView(R.id.tv_teacher_name).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_teacher_name).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_teacher_name, course.teacherTeams);
        }
        //判断用户是否开启权限
        LoginUtil logUtils = new LoginUtil();
        // The icon needs a logged-in user of type 3 with positive permission. If any of these
        // fails, the icon is hidden whatever isSelectCart holds.
        if (logUtils.isLogin(mSp) && mSp.getType() == 3 && mSp.getPermission() > 0) {
            // isSelectCart must be non-null. "2" hides the icon, "1" shows the selected
            // background, and any other value shows the normal one.
            if (course.isSelectCart.equals("2")) {
                cartImg.setVisibility(View.GONE);
            } else {
                cartImg.setVisibility(View.VISIBLE);
                if (course.isSelectCart.equals("1")) {
                    cartImg.setBackgroundResource(R.drawable.ic_graycart_selected);
                } else {
                    cartImg.setBackgroundResource(R.drawable.ic_graycart_normal);
                }
            }
        }else {
            cartImg.setVisibility(View.GONE);
        }


        // "0" requests an add and any other value a removal; both pass the course and its position
        // read at click time.
        cartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course.isSelectCart.equals("0")) {
                    mlistener.onItemClickCart(course,baseViewHolder.getLayoutPosition());
                }else {
                    mlistener.onItemClickDelCart(course,baseViewHolder.getLayoutPosition());
                }
            }
        });
        // A tap anywhere on the row passes the course to onItemClick.
        mainLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.onItemClick(course);
            }
        });
    }

    /**
     * Formats with thousands grouping and no decimals, so 1234 becomes 1,234.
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
        void onItemClickCart(Course course,int position);
        void onItemClickDelCart(Course course,int position);
    }

    OnselectCartListener mlistener;

    public void setOnSelectCartListener(OnselectCartListener listener) {
        mlistener = listener;
    }
}
