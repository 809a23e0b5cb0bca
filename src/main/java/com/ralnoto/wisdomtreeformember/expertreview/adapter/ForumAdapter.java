/*
 * Renders each ForumDto as a forum post row with a circular avatar, author name, creation time as
 * month-day/hour:minute, title, plain-text content, and read, comment and thumbs-up counts. The
 * post content is parsed as HTML with Jsoup, and only the body text is shown.
 */
package com.ralnoto.wisdomtreeformember.expertreview.adapter;

import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ForumDto;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ForumAdapter extends BaseQuickAdapter<ForumDto, BaseViewHolder> {
    public ForumAdapter(int layoutResId, List<ForumDto> data) {
        super(R.layout.item_forum_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ForumDto forumDto) {
        ViewUtil.init().showCircleImage(forumDto.getUserImg(), (ImageView) baseViewHolder.getView(R.id.iv_heard_pic));
        baseViewHolder.setText(R.id.tv_user_name, forumDto.getUserRealName());
        String time = TimeUtils.getInstance().getFormatTimeByFormat(forumDto.getCreateTime(),"MM-dd/HH:mm");
        baseViewHolder.setText(R.id.tv_time, time);
        baseViewHolder.setText(R.id.tv_title_forum, forumDto.getTitle());
        // Jsoup wraps the fragment in a full document, so body().text() yields the visible text
        // with tags stripped, e.g. "<p>Hi <b>all</b></p>" becomes "Hi all".
        Document doc = Jsoup.parse(forumDto.getContent());
        baseViewHolder.setText(R.id.tv_content_forum, doc.body().text());
        baseViewHolder.setText(R.id.tv_looked_nums, showWatchNum(forumDto.getReadCount()) + " 人浏览");
        baseViewHolder.setText(R.id.tv_comment_num, showWatchNum(forumDto.getCommentCount()) + " 人评论");
        baseViewHolder.setText(R.id.tv_praise_num, showWatchNum(forumDto.getThumbUpCount()) + " 人点赞");
    }

    /**
     * 显示观看人数
     */
    private String showWatchNum(int videoNum) {
        // Groups thousands with commas, e.g. 12345 becomes "12,345" and 999 stays "999".
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(videoNum);
    }
}
