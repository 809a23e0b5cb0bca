/*
 * Binds each CreatCourse to a create_course_item_layout card that shows the name, the creation
 * time, the owner and college, a progress percentage and a cover image loaded through a shared
 * ViewUtil.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CreateCourseQuickAdapter extends BaseQuickAdapter<CreatCourse, BaseViewHolder> {
    private Context ctx;
    private List<CreatCourse> mDataSet;
    private final ViewUtil viewUtil;

    public CreateCourseQuickAdapter(List<CreatCourse> dataSet, Context ctx) {
        super(R.layout.create_course_item_layout, dataSet);
        mDataSet = dataSet;
        this.ctx = ctx;
        viewUtil = new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, CreatCourse item) {
        helper.setText(R.id.course_name, item.name);
        // Keeps the first ten characters of createTime, so createTime must be at least that long.
        helper.setText(R.id.creat_time, "创建日期：" + item.createTime.substring(0,10));
        // An empty userName blanks the whole line, even when a college is present. Otherwise the
        // college follows after two spaces, or nothing follows if it is empty.
        helper.setText(R.id.tv_name_collegename,  TextUtils.isEmpty(item.userName)?"": (item.userName +"  "+(TextUtils.isEmpty(item.collegeName)?"":item.collegeName)));
        // Progress is shown with "%" appended, so 40 shows as "40%".
        helper.setText(R.id.tv_progress, item.progress+"%");
        viewUtil.showXImageView((ImageView) helper.getView(R.id.course_img), item.img, R.drawable.defaul_icon, true);
    }
}
