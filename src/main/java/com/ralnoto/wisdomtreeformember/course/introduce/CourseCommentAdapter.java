/*
 * Fills one ListView row per comment, reusing row views through a ViewHolder. It shows the
 * commenter's name, a formatted creation date, the comment text and a round avatar. Date
 * formatting and image loading go through shared helper instances fetched once in the constructor.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.ArrayList;

/**
 * 评论
 */
public class CourseCommentAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<JsonComment.CommentDto> commentList;
    /**
     * Both helpers come from their own static accessors once per adapter rather than once per row.
     */
    private ViewUtil vUtil;
    private TimeUtils tUtil;

    public CourseCommentAdapter(Context ctx, ArrayList<JsonComment.CommentDto> commentList) {
        this.ctx = ctx;
        this.commentList = commentList;
        vUtil = ViewUtil.init();
        tUtil = TimeUtils.getInstance();
    }

    @Override
    public int getCount() {
        // The comment list must not be null. The adapter keeps the caller's list, so changes show
        // after notifyDataSetChanged.
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holde;
        if (v == null) {
            holde = new ViewHolder();
            v = View.inflate(ctx, R.layout.course_comment_item, null);
            holde.ivCommenterIcon = (ImageView) v.findViewById(R.id.iv_commenter_icon);
            holde.tvCommentRealName = (TextView) v.findViewById(R.id.tv_comment_real_name);
            holde.tvCreateTimeStr = (TextView) v.findViewById(R.id.tv_create_time_str);
            holde.tvCommentContent = (TextView) v.findViewById(R.id.tv_comment_content);
            v.setTag(holde);
        } else {
            holde = (ViewHolder) v.getTag();
        }
        // The nested comment object must be non-null, because both the date and the text are read
        // from it.
        JsonComment.CommentDto comment = commentList.get(position);
        holde.tvCommentRealName.setText(comment.commentRealName);
        // createTimeStr goes through TimeUtils.timeToNianYueRi with the flag false.
        holde.tvCreateTimeStr.setText(tUtil.timeToNianYueRi(comment.comment.createTimeStr, false));
        holde.tvCommentContent.setText(comment.comment.comment);
        // The avatar is set on every bind, so a recycled ImageView gets this row's photo instead
        // of keeping the last one.
        vUtil.showCircleImage(comment.photoUrl, holde.ivCommenterIcon);
        return v;
    }

    static class ViewHolder {
        public ImageView ivCommenterIcon;
        public TextView tvCommentRealName;
        public TextView tvCreateTimeStr;
        public TextView tvCommentContent;
    }
}
