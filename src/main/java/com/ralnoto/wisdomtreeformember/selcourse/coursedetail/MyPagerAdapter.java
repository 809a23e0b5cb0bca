/*
 * Binds a list of Course records to ViewPager pages, inflating one page layout per position and
 * caching it in a map so later instantiations of that position reuse the same view. Each bind
 * fills the picture, name, rating, recommendation badge, a type-and-price label and the collect
 * icon from the course. Taps on the collect icon go to the listener passed to the constructor,
 * with the position stored as the icon's tag. Taps on the whole page reach OnVPItemClickListener
 * through this adapter's own onClick. Returning POSITION_NONE makes every page rebind on
 * notifyDataSetChanged.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class MyPagerAdapter extends PagerAdapter implements View.OnClickListener{
    /**
     * Backing list: its size is the page count, and it is read by position on every bind.
     */
    private List<Course> vpList;
    private Context context;
    /**
     * Page views keyed by position. Entries are added on first inflate and never removed here, so
     * a destroyed page's view is reused when its position comes back.
     */
    private Map<Integer, View> vMap;
    private OnVPItemClickListener onVPItemClickListener;
    /**
     * Background for the collect icon when the course is not collected; colected is used when it
     * is.
     */
    private Drawable collect;
    private Drawable colected;
    /**
     * Scratch value rebuilt on each bind, so it only holds the price text of the last page bound.
     */
    private String money = null;
    private View.OnClickListener onClickListener;
    private String totals;

    @SuppressLint("UseSparseArrays")
    public MyPagerAdapter(List<Course> vpItems, Context context, View.OnClickListener onClickListener, Drawable collect, Drawable colected) {
        this.vpList = vpItems;
        this.context = context;
        this.onClickListener=onClickListener;
        this.collect=collect;
        this.colected=colected;
        vMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return vpList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder;
        // A cached view skips inflation and findViewById, and its holder is recovered from the tag
        // set when it was created.
        View detailView = vMap.get(position);
        if (vMap.get(position) == null) {
            holder = new ViewHolder();
            detailView = View.inflate(context, R.layout.vp_adapter_courses_item, null);
            holder.coursePic = (ImageView) detailView.findViewById(R.id.course_pic);
            holder.courseCollection = (ImageView) detailView.findViewById(R.id.course_collection);
            holder.courseRecommand = (ImageView) detailView.findViewById(R.id.course_recommand);
            holder.courseName = (TextView) detailView.findViewById(R.id.course_name);
            holder.courseTypeMoney = (TextView) detailView.findViewById(R.id.course_type_money);
            holder.courseSchoolTeacher = (TextView) detailView.findViewById(R.id.course_school_teacher);
            holder.courseSelect = (TextView) detailView.findViewById(R.id.course_select);
            holder.ratingbar=(RatingBar) detailView.findViewById(R.id.ratingbar);
            detailView.setTag(holder);
            vMap.put(position, detailView);
        }else {
            holder= (ViewHolder) detailView.getTag();
        }
        Course courseInfo = vpList.get(position);
        // Written on every bind so that onClick reports the position this view currently shows.
        holder.position=position;
        if(courseInfo.isUnionCourse == 1){
            holder.courseRecommand.setVisibility(View.VISIBLE);
        }else{
            holder.courseRecommand.setVisibility(View.GONE);
        }

        x.image().bind(holder.coursePic, "" + CommonTool.formSmallImagePath(courseInfo.courseImage));
        holder.courseName.setText(courseInfo.courseName);
        holder.ratingbar.setRating(courseInfo.startsLevel);
        // Disabled so the stars only display the course level and ignore touches.
        holder.ratingbar.setEnabled(false);
        // A price of 0 gives an empty string, so a type 1 course with price 0 shows "· 精选"
        // followed by two spaces and nothing else; any other price gets a ¥ prefix.
        money = courseInfo.importPrice == 0 ? "" : "¥" + courseInfo.importPrice;
        if (courseInfo.courseType == 1) {
            holder.courseTypeMoney.setText("· 精选" + "  " + money);
        } else if (courseInfo.courseType == 2) {
            holder.courseTypeMoney.setText("· 优质" + "  " + money);
        } else if (courseInfo.courseType == 3) {
            holder.courseTypeMoney.setText("· 单独付费" + "  " + money);
        } else if (courseInfo.courseType == 4) {
            holder.courseTypeMoney.setText("· 推荐" + "  " + money);
        } else {
            holder.courseTypeMoney.setText(" ");
        }
        if(courseInfo.isCollected){
            holder.courseCollection.setBackground(colected);
        }else {
            holder.courseCollection.setBackground(collect);
        }

        // The tag carries the position to the shared onClickListener, which otherwise could not
        // tell which page's icon was tapped.
        holder.courseCollection.setTag(position);
        holder.courseCollection.setOnClickListener(onClickListener);
        // The view is added on every instantiation and destroyItem removes it, so the cached view
        // is free to be added again later.
        container.addView(detailView);
        detailView.setOnClickListener(this);
        return detailView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-instantiates all pages, rebinding the cached views with current data such as
        // collected state.
        return POSITION_NONE;
    }

    /**
     * Per-page references to child views, stored in the page view's tag.
     */
    static class ViewHolder{
    public   Integer position;
        public   ImageView coursePic;
        public   ImageView courseCollection;
        public   ImageView courseRecommand;
        public   TextView courseName;
        public   TextView courseTypeMoney;
        public   TextView courseSchoolTeacher;
        public   TextView courseSelect;
        public   RatingBar ratingbar;
    }

    @Override
    public void onClick(View v) {
        // v is a page view whose tag is its ViewHolder; setOnVPItemClickListener must have been
        // called before any page is clicked.
        MyPagerAdapter.ViewHolder h= (MyPagerAdapter.ViewHolder) v.getTag();
        onVPItemClickListener.onVpItemClick(h.position);
    }

    public interface OnVPItemClickListener {
        void onVpItemClick(int position);
    }

    public void setOnVPItemClickListener(MyPagerAdapter.OnVPItemClickListener onVPItemClickListener) {
        this.onVPItemClickListener = onVPItemClickListener;
    }
}
