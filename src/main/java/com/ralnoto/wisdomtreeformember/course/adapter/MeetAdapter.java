/*
 * Renders one list that mixes title rows and course rows, both taken from LiveCourseItemPack
 * items. getItemViewType and getViewTypeCount let the list view hand each kind of row only a
 * recycled view of the same kind, which keeps the holder cast in getView valid. A course row shows
 * a meeting label, the speaker, the course name, the start time, a cover image and a status
 * button. The button's text and colors come from TimeUtils time checks made in a fixed order.
 * Every status button shares the click listener passed to the constructor and carries its row
 * position as a tag.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MeetAdapter extends BaseAdapter {

    /**
     * TypeTitle
     */
    public static final int TYPE_TITLE = 0;
    /**
     * TypeCourse
     */
    public static final int TYPE_COURSE = 1;


    private Context context = null;
    private List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> data = null;
    private OnWhichItemClickListener listener = null;
    private View.OnClickListener onClickListener;
    /**
     * Built once in the constructor for a 120 by 70 dp cover with defaul_icon_s as the default
     * image, and reused for every cover bind.
     */
    private ImageOptions xImageOption;
    private String courseName;
    /**
     * Used as the cover fallback when a meeting has no cover image of its own.
     */
    private String courseImg;
    private ViewUtil vUtil;
    private TimeUtils tUtil;

    /**
     * Both colors are resolved once here instead of on every bind.
     */
    private int tvGreen;//绿色
    private int tvBlack;//黑色

    public MeetAdapter(Context context, List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> data, View.OnClickListener onClickListener,String courseName,String courseImg) {
        this.context = context;
        this.data = data;
        this.onClickListener=onClickListener;
        this.courseName=courseName;
        this.courseImg=courseImg;
        xImageOption = ViewUtil.init().getXImageOption(DensityUtil.dip2px(120), DensityUtil.dip2px(70), R.drawable.defaul_icon_s);
        vUtil = ViewUtil.init();
        tUtil = TimeUtils.getInstance();
        tvGreen = context.getResources().getColor(R.color.green);
        tvBlack = context.getResources().getColor(R.color.dark_black);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type other than TYPE_COURSE is treated as TYPE_TITLE, so the result stays 0 or
        // 1, the range getViewTypeCount promises.
        return data.get(position).getItemType() == TYPE_COURSE ? TYPE_COURSE : TYPE_TITLE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, because the list
        // view keeps a separate pool of recycled views for each type.
        return 2;
    }


    /**
     * 设置条目点击监听器
     *
     * @param listener
     */
    public void setListener(OnWhichItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, final ViewGroup parent) {

        int type = getItemViewType(position);

        switch (type) {
            case TYPE_TITLE: {
                TitleViewHolder titleViewHolder;
                if (convertView == null) {
                    // Title rows keep a TitleViewHolder as their tag. View types are separated, so
                    // a recycled title view always carries that holder.
                    convertView = View.inflate(context, R.layout.view_title_itemtype, null);
                    titleViewHolder = new TitleViewHolder();
                    titleViewHolder.mTvTitleName = (TextView) convertView.findViewById(R.id.tv_title_name);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }
                String titleName = data.get(position).getName();
                titleViewHolder.mTvTitleName.setText(titleName);
                break;
            }

            case TYPE_COURSE: {
                ViewHolder holder = null;
                if (convertView == null) {
                    // A course row's views are looked up once and kept in a ViewHolder tag, so a
                    // recycled row skips findViewById.
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_meet_item, null);
                    holder = new ViewHolder();
                    holder.tv_num = (TextView) convertView.findViewById(R.id.meet_num);
                    holder.tv_order = (TextView) convertView.findViewById(R.id.meet_order);
                    holder.courseName = (TextView)convertView.findViewById(R.id.courseName);
                    holder.meetTeacher_meetName=(TextView) convertView.findViewById(R.id.meetTeacher_meetName);
                    holder.tv_time = (TextView) convertView.findViewById(R.id.meet_time);

                    holder.iv_logo = (ImageView) convertView.findViewById(R.id.meet_head);
                    holder.meet_living = (ProgressBar) convertView.findViewById(R.id.meet_living);
                    holder.rl_yixiajia=(RelativeLayout) convertView.findViewById(R.id.rl_yixiajia);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The bound ListEntity is changed in place. On each bind the next line overwrites
                // its liveName with the formatted liveTime.
                final SearchLiveCourseInfo.RtEntity.ListEntity meetCourseInfo = data.get(position).getData();
                //对时间进行处理
                meetCourseInfo.setLiveName(tUtil.getStanderFormatStr(meetCourseInfo.getLiveTime()));

                // The label counts the course rows above this one back to its term's title row.
                int order = 0;
                // The scan stops at the first title row or at index -1. With a title at 0 and
                // courses at 1, 2 and 3, position 3 counts positions 2 and 1, so order is 2 and
                // the label is the third one.
                for (int i = position - 1; i >= 0 && data.get(i).getItemType() == TYPE_COURSE; i--) order++;
                holder.tv_num.setText(meetCourseInfo.getMeetName()+changeNumToChinese(order));
                holder.meetTeacher_meetName.setText(meetCourseInfo.getSpeakerName()+" | "+meetCourseInfo.getMeetName());
                holder.courseName.setText(meetCourseInfo.getCourseName());
                // Both views are reset on every bind because a recycled row may come from a course
                // whose state differed.
                holder.rl_yixiajia.setVisibility(View.GONE);
                holder.tv_order.setVisibility(View.VISIBLE);
                if(tUtil.isToday(meetCourseInfo.getLiveTime())){
                    // Characters 11 to 15 of liveTime are shown as the clock time. A liveTime
                    // shorter than 16 characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    holder.tv_time.setText("今天"+"  "+meetCourseInfo.getLiveTime().substring(11,16));
                }else{
                    holder.tv_time.setText(tUtil.getMonthAndDay(meetCourseInfo.getLiveTime())+ " " +  meetCourseInfo.getLiveTime().substring(11,16));
                }
                // When this two-argument check passes, the row shows the watch state: progress
                // bar, green text and no button background. Otherwise it shows the not-started
                // state on a gray background.
                if (tUtil.timeToThisTime(meetCourseInfo.getLiveTime(), meetCourseInfo.getAdvanceJoinTime())) {
                    holder.meet_living.setVisibility(View.VISIBLE);
                    holder.tv_order.setTextColor(tvGreen);
                    holder.tv_order.setText("观看");
                    holder.tv_order.setBackgroundResource(0);
                    holder.tv_time.setTextColor(tvGreen);
                } else {
                    holder.tv_time.setTextColor(tvBlack);
                    holder.meet_living.setVisibility(View.GONE);
                    holder.tv_order.setTextColor(tvBlack);
                    holder.tv_order.setVisibility(View.VISIBLE);
                    holder.tv_order.setText("未开始");
                    holder.tv_order.setBackgroundResource(R.drawable.shape_gray_bg);

                }

                // The shared listener finds the item from the button's tag, so the tag is set to
                // this row's position on every bind rather than once at inflation.
                holder.tv_order.setOnClickListener(onClickListener);
                holder.tv_order.setTag(position);
                // This end-time check runs after the start check, so when it passes it overrides
                // that state with the replay text, a white background and dark text, and hides the
                // progress bar.
                if (tUtil.timeToThisTime(meetCourseInfo.getLivePlanEndTime())) {
                    holder.tv_order.setVisibility(View.VISIBLE);
                    holder.tv_order.setBackgroundResource(R.drawable.shape_write_bg);
                    holder.tv_order.setText("回看");
                    holder.tv_order.setTextColor(context.getResources().getColor(R.color.dark_black));
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.dark_black));
                    holder.meet_living.setVisibility(View.GONE);
                }
                // An empty meeting cover falls back to the course image passed at construction.
                // Both paths go through formSmallImagePath.
                x.image().bind(holder.iv_logo, TextUtils.isEmpty(meetCourseInfo.getMeetCoverImg()) ? CommonTool.formSmallImagePath(courseImg) :
                        CommonTool.formSmallImagePath(meetCourseInfo.getMeetCoverImg()), xImageOption);


            }
            break;

        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds a course row's views and is stored as the row's tag. The fields are reset on each bind
     * because recycled rows keep old values.
     */
    public static class ViewHolder {
        TextView tv_num = null;
        TextView tv_order = null;
        TextView courseName = null;     //课程
        TextView meetTeacher_meetName=null;//讲师|场次概述
        TextView tv_time = null;        //时间
        ImageView iv_logo = null;        //封面
        private ProgressBar meet_living;      //直播
        RelativeLayout rl_yixiajia;
    }

    public static class TitleViewHolder {
        public TextView mTvTitleName;
    }


    /**
     * Only positions 0 to 3 have a label. Any other position returns an empty string.
     */
    private String changeNumToChinese(int position) {
        String numName = "";
        switch (position) {
            case 0:
                numName = "第一次见面课";
                break;
            case 1:
                numName = "第二次见面课";
                break;
            case 2:
                numName = "第三次见面课";
                break;
            case 3:
                numName = "第四次见面课";
                break;
        }
        return numName;
    }
}
