/*
 * Binds each MeetCourse to a course_live_item_layout card that shows the name, the start time, the
 * speaker, a status, a cover image, a school badge and a live-type label. One click listener
 * passed in by the caller is shared by every card, and each card carries its item as a tag so that
 * listener can tell which course was tapped. The badge drawables come from the caller, while the
 * status colors, TimeUtils and ViewUtil are set up once in the constructor.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.workpage.bean.MeetCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LivecourseQuickAdapter extends BaseQuickAdapter<MeetCourse, BaseViewHolder> {
    private Context ctx;
    private List<MeetCourse> mDataSet;
    private View.OnClickListener clickListener;
    private final TimeUtils timeUtils;
    private final ViewUtil viewUtil;
    private Drawable icon_waixiao;
    private Drawable icon_benxiao;
    private final int gColor;
    private final int bColor;

    public LivecourseQuickAdapter(List<MeetCourse> dataSet, Context ctx, View.OnClickListener clickListener, Drawable icon_waixiao, Drawable icon_benxiao) {
        super(R.layout.course_live_item_layout, dataSet);
        mDataSet = dataSet;
        this.ctx = ctx;
        this.clickListener = clickListener;
        timeUtils = TimeUtils.getInstance();
        viewUtil = new ViewUtil();
        this.icon_waixiao = icon_waixiao;
        this.icon_benxiao = icon_benxiao;
        // gColor is used only for the live status, and bColor for the ended and not-started
        // statuses.
        gColor = Color.parseColor("#00D1C1");
        bColor = Color.parseColor("#888888");
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetCourse item) {
        helper.setText(R.id.course_name, item.liveName);
        helper.getView(R.id.livecourse_item).setOnClickListener(clickListener);
        // The tag is set on every bind, so a reused card always points the shared listener at the
        // item it currently shows.
        helper.getView(R.id.livecourse_item).setTag(item);
        // Drops the first five characters and keeps the next eleven, so startTime must be at least
        // 16 characters long.
        helper.setText(R.id.start_time, item.startTime.substring(5, 16));
        helper.setText(R.id.name_and_college, (TextUtils.isEmpty(item.speaker) ? "" : item.speaker) + "  " + (TextUtils.isEmpty(item.speakerOrg) ? "" : item.speakerOrg));
        // Only items with isFirstEndLivecourse set show the end_livecourse view. The else branch
        // hides it again on reused cards.
        if (item.isFirstEndLivecourse) {
            helper.getView(R.id.end_livecourse).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.end_livecourse).setVisibility(View.GONE);
        }
        // endTime is tested before startTime, so an item for which timeToThisTime is true on both
        // times shows "已结束". "直播中" needs only startTime to pass, and everything else is "未开始".
        if (timeUtils.timeToThisTime(item.endTime)) {
            helper.setText(R.id.tv_status, "已结束");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(bColor);
        } else if (timeUtils.timeToThisTime(item.startTime)) {
            helper.setText(R.id.tv_status, "直播中");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(gColor);
        } else {
            helper.setText(R.id.tv_status, "未开始");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(bColor);
        }
        // meetImg is used when it is non-empty, and otherwise courseImg is used.
        viewUtil.showXImageView((ImageView) helper.getView(R.id.livecourse_img), TextUtils.isEmpty(item.meetImg) ? item.courseImg : item.meetImg, R.drawable.defaul_icon, true);
        // A schoolType of 0 gets icon_waixiao, and any other value gets icon_benxiao.
        if (item.schoolType == 0) {
            ((ImageView) helper.getView(R.id.live_type)).setBackground(icon_waixiao);
        } else {
            ((ImageView) helper.getView(R.id.live_type)).setBackground(icon_benxiao);
        }
        helper.setText(R.id.tv_course_name, "《" + item.courseName + "》");
        // Only liveType values 1 to 5 set a label. Any other value leaves tv_live_type as it was,
        // so a reused card keeps the previous item's text.
        if(item.liveType == 1){
            helper.setText(R.id.tv_live_type, "直播互动课");
        }else if(item.liveType == 2){
            helper.setText(R.id.tv_live_type, "小组讨论课");
        }else if(item.liveType == 3){
            helper.setText(R.id.tv_live_type, "实践课");
        }else if(item.liveType == 4){
            helper.setText(R.id.tv_live_type, "直播无互动");
        }else if(item.liveType == 5){
            helper.setText(R.id.tv_live_type, "虚拟教室");
        }
    }
}
