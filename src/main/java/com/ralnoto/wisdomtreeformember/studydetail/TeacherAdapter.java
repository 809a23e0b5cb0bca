/*
 * Feeds an AdapterView with one row per TeacherTeachingInfo.RtEntity, showing a running number,
 * the teacher's name, the student count, the login count and a round avatar. The adapter stores
 * the caller's list by reference and reads it on every getCount and getView call. The list must
 * therefore be non-null, and changes to it show only after the view is told the data changed.
 * getView inflates a row only when no recycled view is offered. It caches the child views and the
 * layout's login-count colour in a ViewHolder kept as the row's tag.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;

import java.util.List;

import org.xutils.x;

public class TeacherAdapter extends BaseAdapter {
    private List<TeacherTeachingInfo.RtEntity> list;
    private Context ctx;

    public TeacherAdapter(Context ctx, List<TeacherTeachingInfo.RtEntity> list) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place in the list, not the teacher,
        // and changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder localViewHolder;
        // A new row is built only when the AdapterView offers no recycled view; otherwise the
        // holder stored in the tag supplies the cached child views.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_teacher_detail_layout, null);
            localViewHolder = new ViewHolder();
            localViewHolder.lineNum = (TextView) convertView.findViewById(R.id.lineNum);
            localViewHolder.teacherName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            localViewHolder.manegerStu = (TextView) convertView.findViewById(R.id.tv_manager_num);
            localViewHolder.loginTimes = (TextView) convertView.findViewById(R.id.tv_login_times);
            localViewHolder.img = (RoundImageViews) convertView.findViewById(R.id.iv_img);
            // remember the layout's colour so recycled rows can be reset
            localViewHolder.loginTimesColors = localViewHolder.loginTimes.getTextColors();
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) convertView.getTag();
        }
        TeacherTeachingInfo.RtEntity entity = list.get(position);
        // Numbering starts at 1, so position 0 shows 1 and position 9 shows 10.
        localViewHolder.lineNum.setText((position + 1) + "");
        localViewHolder.teacherName.setText(entity.getTeacherName());
        localViewHolder.manegerStu.setText(entity.getStuNum() + "");
        localViewHolder.loginTimes.setText(entity.getLoginNum() + "");
        // xUtils loads the avatar from the entity's teacherImg value into the round image view.
        x.image().bind(localViewHolder.img, entity.getTeacherImg());
        // highlight the first three rows
        if (position < 3) {
            localViewHolder.loginTimes.setTextColor(Color.parseColor("#00d1c1"));
        } else {
            // Every row from position 3 onward needs this reset. A view first shown at position 1
            // and recycled for position 7 would otherwise keep the highlight colour.
            localViewHolder.loginTimes.setTextColor(localViewHolder.loginTimesColors);
        }
        return convertView;
    }

    /**
     * Stored as the row's tag so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        public TextView lineNum;
        public TextView teacherName;
        public TextView manegerStu;
        public RoundImageViews img;
        public TextView loginTimes;
        public ColorStateList loginTimesColors;
    }
}
