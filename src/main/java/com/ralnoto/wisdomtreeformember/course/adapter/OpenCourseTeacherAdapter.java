/*
 * Lists a course's teachers, showing each one's name, job status, round avatar and description.
 * When an item's isShowMore is set, ViewUtil.setTextWithShowMore fits the description into five
 * lines measured against screenWidth, and the more button reports its row through
 * CourseCallBackInterface.liveCourseShowMore. Otherwise the full text is shown and the button is
 * hidden. The button's position tag is refreshed on every bind so a recycled row reports its
 * current position.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.CourseCallBackInterface;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseTeacherWebDto;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;

import java.util.List;

/**
 * 公开课教师列表适配器
 */
public class OpenCourseTeacherAdapter extends BaseAdapter{
    private Context context=null;
    private List<CourseTeacherWebDto> data=null;
    private ViewUtil viewUtil;
    /**
     * The width passed to setTextWithShowMore for measuring where the five-line cut falls.
     */
    private int screenWidth;
    private CourseCallBackInterface callBack;
    public OpenCourseTeacherAdapter(Context context, List<CourseTeacherWebDto> data, int screenWidth, CourseCallBackInterface callBack) {
        this.context = context;
        this.data = data;
        this.screenWidth = screenWidth;
        this.callBack = callBack;
        viewUtil=ViewUtil.init();
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since it is read here without a
        // check.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_open_course_teacher_item, null);
            holder=new ViewHolder();
            holder.tv_identify=(TextView)convertView.findViewById(R.id.open_identify);
            holder.tv_introduce=(TextView)convertView.findViewById(R.id.open_introduce);
            holder.tv_name=(TextView)convertView.findViewById(R.id.open_name);
            holder.tv_more=(TextView)convertView.findViewById(R.id.tv_more);
            holder.iv_head=(RoundImageViews)convertView.findViewById(R.id.open_head);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        CourseTeacherWebDto teachInfo=data.get(position);
        holder.tv_name.setText(teachInfo.name);
        if (!TextUtils.isEmpty(teachInfo.descrption)){
            // The &nbsp; replacement is written back into the item, so later binds start from the
            // replaced text. The &quot; replacement lives only in the holder.
            teachInfo.descrption=teachInfo.descrption.replace("&nbsp;"," ");
            holder.desLong=teachInfo.descrption.replace("&quot;","\"");
        }else{
            // An empty or null description clears desLong so a recycled holder doesn't show the
            // previous teacher's text.
            holder.desLong="";
        }
        if(teachInfo.isShowMore){
            viewUtil.setTextWithShowMore(holder.desLong, screenWidth, holder.tv_introduce, holder.tv_more, 5);
            // A new listener is attached on each bind. It reads the position from the view's tag
            // instead of capturing it, so the tag set below decides which row is reported.
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index= (int) v.getTag();
                    callBack.liveCourseShowMore(index);
                }
            });
        }else{
            holder.tv_introduce.setText(holder.desLong);
            // This branch hides the more button, so a row that is not in show-more mode never
            // shows a button left over from a recycled row.
            holder.tv_more.setVisibility(View.GONE);
        }
        holder.tv_identify.setText(teachInfo.jobstatus);
        // The tag is set on both branches after binding, so it always holds the row's current
        // position before any click.
        holder.tv_more.setTag(position);

        // The avatar is loaded into the round image view on each bind, replacing any image the
        // recycled row held.
        viewUtil.showImageView2(context, holder.iv_head, teachInfo.avatar);
        return convertView;
    }
    private class ViewHolder{
        TextView tv_name=null;
        TextView tv_identify=null;
        TextView tv_introduce=null;
        TextView tv_more=null;
        private String desLong;
        RoundImageViews iv_head =null;
    }
}
