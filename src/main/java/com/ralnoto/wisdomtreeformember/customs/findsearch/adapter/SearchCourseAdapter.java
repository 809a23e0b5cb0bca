/*
 * Shows course search results in a ListView and marks the search term inside each course name.
 * getView fills a recycled row from one SearchCourseInfo and loads the cover image with Glide. The
 * static highlight method builds the HTML that Html.fromHtml turns into colored text, and
 * SearchVideoAdapter reuses it for video names.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @Description 搜索结果课程适配器
 */

public class SearchCourseAdapter extends BaseAdapter {
    private Context context;
    private List<SearchCourseBean.SearchCourseInfo> list;
    private String searchString;

    public SearchCourseAdapter(Context context, List<SearchCourseBean.SearchCourseInfo> list, String
            searchString) {
        this.context = context;
        this.list = list;
        // Null is stored as an empty string because highlight calls isEmpty on the term.
        this.searchString = searchString == null ? "" : searchString;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_find_search_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Course rows always hide the type header and always show the arrow. Both are set on every
        // bind because rows are recycled.
        holder.mCourseTypeInfo.setVisibility(View.GONE);
        holder.mSearchCourseArrow.setVisibility(View.VISIBLE);
        SearchCourseBean.SearchCourseInfo courseInfo = list.get(position);
        // Any exception from the image load is printed, and the rest of the row is still filled.
        try {
            Glide.with(context).load(courseInfo.courseImg).asBitmap().centerCrop()
                    .placeholder(R.drawable.default_react).error(R.drawable.default_react).into(holder
                    .mCourseImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (courseInfo.courseName != null) {
            holder.mCourseName.setText(Html.fromHtml(highlight(courseInfo.courseName, searchString, "#03c37d")));
        } else {
            holder.mCourseName.setText("");
        }
        // The speaker and school are joined by two tabs, and a missing part becomes an empty
        // string.
        holder.mTeacherName.setText((courseInfo.speakerName == null ? "" : courseInfo.speakerName) + "\t\t" +
                (courseInfo.schoolName == null ? "" : courseInfo.schoolName));
        holder.mStudyCount.setText("已有" + courseInfo.countUser + "人学习");
        // The divider is hidden only under the last row.
        if (position == list.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Splits text at each exact, case-sensitive occurrence of term, working left to right without
     * overlap. Every piece is HTML-escaped and each match is wrapped in a font tag of the given
     * color. For example, text "Java & Web" with term "Web" and color #03c37d gives "Java &amp;
     * <font color='#03c37d'>Web</font>".
     */
    public static String highlight(String text, String term, String color) {
        // With an empty term, indexOf would match at the same index forever, so the escaped text
        // is returned at once.
        if (term.isEmpty()) {
            return TextUtils.htmlEncode(text);
        }
        StringBuilder sb = new StringBuilder();
        String mark = "<font color='" + color + "'>" + TextUtils.htmlEncode(term) + "</font>";
        int start = 0;
        int i;
        while ((i = text.indexOf(term, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(start, i))).append(mark);
            // The search resumes after the match, so "aaa" with term "aa" gives one highlighted
            // "aa" followed by a plain "a".
            start = i + term.length();
        }
        sb.append(TextUtils.htmlEncode(text.substring(start)));
        return sb.toString();
    }

    public static class ViewHolder {
        public TextView mCourseTypeInfo;
        public ImageView mCourseImage;
        public TextView mCourseName;
        public TextView mTeacherName;
        public TextView mStudyCount;
        public ImageView mSearchCourseArrow;
        public View mLine;

        public ViewHolder(View rootView) {
            this.mCourseTypeInfo = (TextView) rootView.findViewById(R.id.course_type_info);
            this.mCourseImage = (ImageView) rootView.findViewById(R.id.course_image);
            this.mCourseName = (TextView) rootView.findViewById(R.id.course_name);
            this.mTeacherName = (TextView) rootView.findViewById(R.id.teacher_name);
            this.mStudyCount = (TextView) rootView.findViewById(R.id.study_count);
            this.mSearchCourseArrow = (ImageView) rootView.findViewById(R.id.search_course_arrow);
            this.mLine = rootView.findViewById(R.id.line);
        }
    }
}
