/*
 * Shows a course's comments as a paged list. onCreate reads the Course from the intent, requests
 * page 1 and builds the list. Each request goes out through UrilUtilIntroduce with the inherited
 * handler, and replies come back to handleMessage, which parses the JSON, appends comments,
 * advances pageNo and sets the total count and footer state. Pull-to-refresh resets pageNo to 1,
 * so the next reply replaces the list, while footer clicks fetch whatever page pageNo points at.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.introduce.CourseCommentAdapter;
import com.ralnoto.wisdomtreeformember.course.introduce.JsonComment;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

@SuppressLint("ValidFragment")
public class CourseCommentActivity extends BaseActivity implements
        InterfaceUtil.OnListViewFootClickListener, View.OnClickListener, ListViewCallBack {

    private MyListView lvCourseComment;
    private CourseCommentAdapter commentAdapter;
    private TextView count;
    private Course courseDet;
    private ArrayList<JsonComment.CommentDto> commentList;
    /**
     * Next page to request; it starts at 1 and goes up by one after every reply with what == 1.
     */
    private int pageNo = 1;
    /**
     * A reply with fewer than this many comments is treated as the last page.
     */
    private int pageSize = 20;
    private View line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_comment_fragment);
        // The intent must carry a Course under "course", because every request dereferences
        // courseDet.courseId.
        courseDet = (Course) getIntent().getSerializableExtra("course");
        // The request is issued before initView creates commentList and the list view that
        // handleMessage uses.
        findCourseComment(pageNo, pageSize);
        initView();
    }

    private void initView() {
        View pageType = View.inflate(this, R.layout.layout_detail_secondpage_heard, null);
        // Padding of 10 dp left, 20 dp top and 12 dp bottom, converted to pixels.
        pageType.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(20), 0, DensityUtil.dip2px(12));
        TextView tvType = (TextView) pageType.findViewById(R.id.page_type);
        count = (TextView) pageType.findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);
        count.setText("0条");
        tvType.setText("评价");
        lvCourseComment = (MyListView) findViewById(R.id.lv_course_comment);
        lvCourseComment.setScrollingCallBackListenr(this, true);
        // The header goes in before setAdapter below, an order that older ListView versions
        // require.
        lvCourseComment.addHeaderView(pageType);
        line = findViewById(R.id.line);
        findViewById(R.id.rl_pagTop).setOnClickListener(this);
        lvCourseComment.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {

            @Override
            public void onRefresh(MyListView myListView) {
                // Resetting to page 1 makes handleMessage clear the old rows before adding the new
                // ones.
                pageNo = 1;
                pageSize = 20;
                findCourseComment(pageNo, pageSize);

            }
        });

        lvCourseComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        lvCourseComment.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {

            @Override
            public void onFootClick(MyListView myListView) {
                // pageNo already names the next page, since handleMessage raises it after each
                // reply.
                findCourseComment(pageNo, pageSize);

            }
        });
        commentList = new ArrayList<>();
        commentAdapter = new CourseCommentAdapter(this, commentList);
        lvCourseComment.setAdapter(commentAdapter);
        lvCourseComment.setFootVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void findCourseComment(int pageNo, int pageSize) {
        // The reply arrives on the inherited handler, and handleMessage reads what == 1 as a page
        // of comments in JSON.
        UrilUtilIntroduce.init().findCourseComment(handler, pageNo, pageSize,
                courseDet.courseId, 1);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Setting arg1 to -1 keeps the arg1 == 1 branch below from also running for this
                // message.
                msg.arg1 = -1;

                if (pageNo == 1) {
                    commentList.clear();
                }
                // Raised before parsing, so even an empty page moves pageNo on; after page 1 it is
                // 2.
                pageNo++;
                JsonComment info = gson.fromJson((String) msg.obj,
                        new TypeToken<JsonComment>() {
                        }.getType());
                if (null != info.rt) {
                    // countRecord is the server's total, shown even when this page holds no
                    // comments.
                    count.setText(info.rt.countRecord + "条");
                }
                if (null != info.rt && info.rt.commentDtos != null && info.rt.commentDtos.size() > 0) {
                    for (JsonComment.CommentDto comment : info.rt.commentDtos) {
                        commentList.add(comment);
                    }
                } else {
                    lvCourseComment.moveFootView();
                }
                // A full page means more may follow. With 45 comments the replies carry 20, 20 and
                // 5, and the third ends loading and hides the footer.
                if (null != info.rt && info.rt.commentDtos != null && info.rt.commentDtos.size() >= pageSize) {
                    lvCourseComment.onLoadComplete();
                } else {
                    lvCourseComment.onLoadFinal();
                    lvCourseComment.setFootVisibility(View.GONE);
                }
                lvCourseComment.onRefreshComplete();
                commentAdapter.notifyDataSetChanged();
                break;

        }
        // arg1 == 1 ends the list's loading and refresh states without touching the data, and the
        // null check covers a message arriving after onDestroy.
        if (msg.arg1 == 1) {
            if (lvCourseComment != null) {
                lvCourseComment.onLoadFinal();
                lvCourseComment.onRefreshComplete();
            }

        }
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        lvCourseComment = null;
        commentList = null;
        courseDet = null;
        commentAdapter = null;
    }

    @Override
    public void onFootClick(MyListView myListView) {
        findCourseComment(pageNo, pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pagTop:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void scrollingCallBack(AbsListView view,
                                  int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Applies only when position 1 is the first visible row. Once the top of child 0 sits more
        // than 26 px above the list top, the line shows: a top of -30 shows it and -10 hides it.
        if (firstVisibleItem == 1) {
            View hv = lvCourseComment.getChildAt(0);
            if (view != null) {
                if (-hv.getTop() > 26) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            }
        }
    }
}
