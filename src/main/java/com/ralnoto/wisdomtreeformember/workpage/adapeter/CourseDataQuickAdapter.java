/*
 * Binds each CreatCourse to a course_data_creat_item row that shows the course name with a
 * trailing status icon, an owner and college line, and a summary of counts. The two status
 * drawables are loaded once in the constructor and shared by every row. The base adapter calls
 * convert for each row it binds.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseDataQuickAdapter extends BaseQuickAdapter<CreatCourse, BaseViewHolder> {
    private Context ctx;
    private List<CreatCourse> mDataSet;
    private final Drawable icon_jkz;
    private final Drawable icon_yfb;

    public CourseDataQuickAdapter(List<CreatCourse> dataSet, Context ctx) {
        super(R.layout.course_data_creat_item, dataSet);
        mDataSet = dataSet;
        this.ctx = ctx;
        icon_jkz = ctx.getResources().getDrawable(R.mipmap.icon_jiankezhong);
        icon_yfb = ctx.getResources().getDrawable(R.mipmap.icon_yifabu);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreatCourse item) {
        helper.setText(R.id.tvCourseName, item.name);
        // A publishStatus of 1 gets icon_yfb, and any other value gets icon_jkz. Both branches set
        // the drawable, so a reused row never keeps the icon of the item it showed before.
        if (item.publishStatus == 1) {
            ((TextView) helper.getView(R.id.tvCourseName)).setCompoundDrawablesWithIntrinsicBounds(null, null, icon_yfb, null);
        } else {
            ((TextView) helper.getView(R.id.tvCourseName)).setCompoundDrawablesWithIntrinsicBounds(null, null, icon_jkz, null);
        }
        // A null or empty userName or collegeName becomes "", so a row with only a college still
        // begins with the two separator spaces.
        helper.setText(R.id.name_and_college, (TextUtils.isEmpty(item.userName)?"":item.userName) +"  "+(TextUtils.isEmpty(item.collegeName)?"":item.collegeName));
        // The counts are joined exactly as stored. For example, counts of 3, 2 and 5 give "视频：3个
        // 资料：2个   习题：5个".
        helper.setText(R.id.tvNums,"视频："+item.videoCount+"个   资料："+item.dataCount+"个   习题："+item.questionCount+"个");
    }
}
