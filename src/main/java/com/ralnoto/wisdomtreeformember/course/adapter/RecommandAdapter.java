/*
 * Shows recommended users as rows with a round avatar and a "name • department" line. The user
 * whose id matches the one UserShared stores is shown as "我" in green, and every other user is
 * shown by name in black. The list is handed to MyBaseAdapter, and the same reference is kept here
 * for getView to read.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.List;

public class RecommandAdapter extends MyBaseAdapter<RecommendUser> {
    private Context context = null;
    private List<RecommendUser> data = null;
    /**
     * Read once when the adapter is built, so a later change to the stored user id isn't seen
     * until a new adapter is made.
     */
    private String id = null;
    /**
     * Both colors start at -1 and are resolved in the constructor before any row is bound.
     */
    private int green = -1;
    private int black = -1;

    public RecommandAdapter(Context context, List<RecommendUser> data) {
        super(context, data);
        this.context = context;
        this.data = data;
        UserShared sp = new UserShared(context);
        // getId must return a non-null value, because getView calls equals on it for every row.
        id = sp.getId();
        green = context.getResources().getColor(R.color.green);
        black = context.getResources().getColor(R.color.black6);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommand_item, null);
            holder = new ViewHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.recommand_head);
            holder.tv_name_position = (TextView) convertView.findViewById(R.id.recommand_name_position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendUser person = data.get(position);
        ViewUtil.init().showCircleImage(person.headImage, holder.iv_head);
        // userId is turned into text by concatenating it with "", so a stored id of "42" matches a
        // userId of 42.
        if (id.equals("" + person.userId)) {
            holder.tv_name_position.setText("我" + "  • " + person.department);
            holder.tv_name_position.setTextColor(green);
        } else {
            holder.tv_name_position.setText(person.userName + " • " + person.department);
            // The text color is set in both branches because a recycled row may still carry the
            // green of the current user's row.
            holder.tv_name_position.setTextColor(black);
        }


        return convertView;
    }

    private class ViewHolder {
        ImageView iv_head = null;
        TextView tv_name_position = null;
    }
}
