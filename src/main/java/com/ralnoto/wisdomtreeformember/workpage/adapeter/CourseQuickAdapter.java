/*
 * Binds each CreatCourse to a course_data_item_layout card with the name, the owner and
 * organization, credit and hours, the enrolment count, a cover image and a school-type badge. It
 * also builds one child row per entry of the recruit list. The badge drawables, a ViewUtil and a
 * FileUtil are created once in the constructor and used by every convert call. Recruit rows are
 * inflated anew on each bind into the r_recruit container, which is emptied first.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseQuickAdapter extends BaseQuickAdapter<CreatCourse, BaseViewHolder> {
    private Context ctx;
    private List<CreatCourse> mDataSet;
    private final Drawable icon_benxiao;
    private final Drawable icon_kuaxiao;
    private final ViewUtil viewUtil;
    private final FileUtil fileUtil;

    public CourseQuickAdapter(List<CreatCourse> dataSet, Context ctx) {
        super(R.layout.course_data_item_layout, dataSet);
        mDataSet = dataSet;
        this.ctx = ctx;
        icon_benxiao = ctx.getResources().getDrawable(R.mipmap.icon_benxiao_green);
        icon_kuaxiao = ctx.getResources().getDrawable(R.mipmap.icon_kuaxiao);
        viewUtil = new ViewUtil();
        fileUtil = FileUtil.init();
    }

    @Override
    protected void convert(BaseViewHolder helper, CreatCourse item) {
        helper.setText(R.id.course_name, item.getCourseName());
        helper.setText(R.id.name_and_college, (TextUtils.isEmpty(item.getResponsiblePersonName())?"":item.getResponsiblePersonName()) +"  "+(TextUtils.isEmpty(item.getOrganizationName())?"":item.getOrganizationName()));
        // A credit without a dot gets ".0" appended, so "2" shows as "2.0" and "2.5" is left as it
        // is. The period is shown unchanged.
        helper.setText(R.id.xuefen_xueshi, "学分：" + (item.credit.contains(".") ? item.credit : item.credit + ".0") + "  学时：" + item.period);
        helper.setText(R.id.tv_xkrs, "选课人数：" + item.getSelectCourseNum());
        viewUtil.showXImageView((ImageView) helper.getView(R.id.course_img), item.img, R.drawable.defaul_icon, true);
        // TextUtils.equals accepts null, so a null schoolType, like any value other than "0", gets
        // icon_kuaxiao.
        if (TextUtils.equals(item.getSchoolType(), "0")) {
            ((ImageView) helper.getView(R.id.iv_xuexiao)).setBackground(icon_benxiao);
        } else {
            ((ImageView) helper.getView(R.id.iv_xuexiao)).setBackground(icon_kuaxiao);
        }
        LinearLayout r_recruit = (LinearLayout) helper.getView(R.id.r_recruit);
        // The holder may be reused for another item, so recruit rows added on an earlier bind must
        // be removed here. Without this, rows would pile up across binds.
        r_recruit.removeAllViews();
        if (item.getRecruitList() != null && item.getRecruitList().size() > 0) {
            for (int i = 0; i < item.getRecruitList().size(); i++) {
                View r = View.inflate(ctx, R.layout.running_recruit_item, null);
                TextView tv_recruit = (TextView) r.findViewById(R.id.tv_recruit);
                // With two or more recruits, each child shows a label built from getText4Num(i),
                // where i starts at 0, and every child except the last shows its divider. With
                // exactly one recruit, the label and divider are INVISIBLE, so they still take
                // their space.
                if (item.getRecruitList().size() > 1) {
                    tv_recruit.setVisibility(View.VISIBLE);
                    tv_recruit.setText("第" + fileUtil.getText4Num(i) + "次招生");
                    if (i == item.getRecruitList().size() - 1) {
                        r.findViewById(R.id.v_divide).setVisibility(View.INVISIBLE);
                    } else {
                        r.findViewById(R.id.v_divide).setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_recruit.setVisibility(View.INVISIBLE);
                    r.findViewById(R.id.v_divide).setVisibility(View.INVISIBLE);
                }
                TextView rtime = (TextView) r.findViewById(R.id.recruit_time);
                TextView rendtime = (TextView) r.findViewById(R.id.recruit_end_time);
                // The substring keeps the first ten characters of each time, so both start and end
                // times must be at least ten characters long.
                rtime.setText("运行开始：" + item.getRecruitList().get(i).getStartTime().substring(0, 10));
                rendtime.setText("运行结束：" + item.getRecruitList().get(i).getEndTime().substring(0, 10));
                r_recruit.addView(r);
            }
        }
    }
}
