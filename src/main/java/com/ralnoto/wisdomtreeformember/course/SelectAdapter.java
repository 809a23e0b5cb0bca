/*
 * Binds a list of RecommendDto records to RecyclerView rows. Each row shows the course details,
 * the plan creation time and up to three recommenders, and sits inside a MyHorizontalScrollView
 * that can be scrolled only when isPower2Del is true. The count label, the row body and the delete
 * button all share one View.OnClickListener, and the bound position is stored as each view's tag
 * so that listener can find the record. The adapter is also the scroll views'
 * OnScrollEventListener: it keeps the current scroll view and two flags for that interface, and
 * onClick passes a tap on to clickItem only while isScroll is false.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendDto;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

import org.xutils.x;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InterfaceUtil.OnScrollEventListener{

    /**
     * Set and read only through setScrolled and getScrolled; nothing else in this adapter reads
     * it.
     */
    private boolean isScrolled = false;
    private final TimeUtils tUtil;
    private final LayoutInflater mLayoutInflater;
    private List<RecommendDto> data;
    private View.OnClickListener clickListener;
    private String userId;
    private ViewUtil vUtil;
    private int greenTxt;
    private int grayTxt;
    private Context ctx;
    private OnRecycleViewItemClick clickItem;
    /**
     * While true, onClick does not pass row taps on to clickItem.
     */
    private boolean isScroll = false;
    /**
     * When true, rows are scrollable and the delete button is wired up; when false, the scroll
     * view's touch listener is cleared on each bind.
     */
    private boolean isPower2Del;

    /**
     * 推荐记录
     */
    public SelectAdapter(Context ctx, List<RecommendDto> data, View.OnClickListener clickListener, String userId, OnRecycleViewItemClick clickItem, boolean isPower2Del){
        this.ctx = ctx;
        this.data = data;
        this.clickListener = clickListener;
        this.clickItem = clickItem;
        this.userId = userId;
        this.isPower2Del = isPower2Del;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        tUtil = TimeUtils.getInstance();
        vUtil = ViewUtil.init();
        // Both colours are resolved once here rather than on every bind: green marks the current
        // user's own entry, and gray marks other users shown with a department.
        greenTxt = ctx.getResources().getColor(R.color.green00);
        grayTxt = ctx.getResources().getColor(R.color.gray_txt);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(mLayoutInflater.inflate(R.layout.adapter_select_sourse_group_item ,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, which always builds SelectViewHolder, so this
        // check guards the cast.
        if(holder instanceof SelectViewHolder){
            SelectViewHolder view = (SelectViewHolder) holder;
            RecommendDto courseInfo = data.get(position);

            view.tv_num.setOnClickListener(clickListener);
            // The tag has to be reset on every bind because holders are recycled; the shared
            // listener reads it to know which row was tapped.
            view.tv_num.setTag(position);

            view.item_prepare.setOnClickListener(clickListener);
            view.item_prepare.setTag(position);

            // The time, scroll and recommender sections further down are bound whether or not
            // course info is present.
            if (courseInfo.getCourseInfo()!=null){
                if (TextUtils.isEmpty(courseInfo.getCourseInfo().teacherTeams)){
                    view.tv_teacher_nameandschool.setVisibility(View.GONE);
                }else {
                    if (courseInfo.getCourseInfo().teacherTeams.contains(",")){
                        // This changes the DTO itself, so later binds of the same record find no
                        // commas left; for example "A,B" becomes "A、B".
                        courseInfo.getCourseInfo().teacherTeams = courseInfo.getCourseInfo().teacherTeams.replaceAll(",","、");
                    }
                    view.tv_teacher_nameandschool.setVisibility(View.VISIBLE);
                    view.tv_teacher_nameandschool.setText(courseInfo.getCourseInfo().teacherTeams);
                }

                if (TextUtils.isEmpty(courseInfo.getCourseInfo().courseSchool)){
                    view.tv_schools.setVisibility(View.GONE);
                }else {
                    view.tv_schools.setVisibility(View.VISIBLE);
                    view.tv_schools.setText(courseInfo.getCourseInfo().courseSchool);
                }

                // Appending "" turns the counts into strings for showWatchNum, giving a line such
                // as "N人已学  |  M次学校选修".
                view.tv_studentandimpotcount.setText(Add2CarUtil.showWatchNum(courseInfo.getCourseInfo().studentCount + "") + "人已学  |  " + Add2CarUtil.showWatchNum(courseInfo.getCourseInfo().importCount + "") + "次学校选修");

                view.tv_name.setText(courseInfo.getCourseInfo().courseName);
                x.image().bind(view.iv_pic, CommonTool.formSmallImagePath(courseInfo.getCourseInfo().courseImage));

                // The price row appears only for a positive importPrice; zero or a negative price
                // hides it.
                if (courseInfo.getCourseInfo().importPrice > 0) {
                    view.ll_price.setVisibility(View.VISIBLE);
                    view.tv_price.setText(Add2CarUtil.showWatchNum(courseInfo.getCourseInfo().importPrice+""));
                } else {
                    view.ll_price.setVisibility(View.GONE);
                }


            }
            view.tv_time.setText(courseInfo.getPlanCreateAt());
            view.hsv_select.setOnScrollEventListener(this);
            view.hsv_select.setTag(position);
            view.hsv_select.setPosition(position);
            // A recycled holder may still be scrolled sideways from its last row, so each bind
            // resets it to the start; setPosition gives the scroll view the index it later passes
            // to onClick.
            view.hsv_select.scrollTo(0,0);
            view.hsv_select.setScroll(isPower2Del);
            if (isPower2Del){
                view.delete_btn.setOnClickListener(clickListener);
                view.delete_btn.setTag(position);
            }else {
                // Without deletion rights, the touch listener is removed along with scrolling.
                view.hsv_select.setOnTouchListener(null);
            }

            // Only three recommenders are drawn, so with five the label reads "+2"; with three or
            // fewer it shows a single space.
            if (data.get(position).getRecommendUsers()!=null && data.get(position).getRecommendUsers().size()>3){
                view.tv_num.setText("+"+(courseInfo.getRecommendUsers().size()-3));
            }else {
                view.tv_num.setText(" ");
            }
            if (courseInfo.getRecommendUsers()!=null && courseInfo.getRecommendUsers().size() > 0){
                view.rl_tuijianren.setVisibility(View.VISIBLE);
                view.ll_recommender.setVisibility(View.VISIBLE);
                view.line.setVisibility(View.VISIBLE);

                // Clearing first matters because a recycled holder still holds the recommender
                // views added by its earlier binds.
                view.ll_recommender.removeAllViews();
                // The loop stops at the list size or at three, whichever comes first.
                for (int i = 0; i < courseInfo.getRecommendUsers().size() && i < 3; i++) {
                    RecommendUser person = courseInfo.getRecommendUsers().get(i);
                    View v = View.inflate(ctx,R.layout.adapter_select_course_item,null);
                    ImageView hed = (ImageView) v.findViewById(R.id.recommand_manager_head);
                    TextView tv_name_position = (TextView) v.findViewById(R.id.recommand_manager_name_position);
                    // With no user name, only a non-empty department is shown; otherwise the text
                    // stays as the layout set it.
                    if (TextUtils.isEmpty(person.userName)){
                        if (!TextUtils.isEmpty(person.department)) {
                            tv_name_position.setText(person.department);
                        }
                    }else {
                        if (TextUtils.isEmpty(person.department)){
                            // The person's id is appended to "" so the comparison is on text with
                            // userId; a match shows "我" in green instead of the name.
                            if (TextUtils.equals(userId, "" + person.userId)) {
                                tv_name_position.setText("我");
                                tv_name_position.setTextColor(greenTxt);
                            } else {
                                // No colour is set on this branch, so the label keeps whatever
                                // colour the layout gives it.
                                tv_name_position.setText(person.userName);
                            }
                        }else {
                            if (TextUtils.equals(userId, "" + person.userId)) {
                                tv_name_position.setText("我 • " + person.department);
                                tv_name_position.setTextColor(greenTxt);
                            } else {
                                tv_name_position.setText(person.userName + " • " + person.department);
                                tv_name_position.setTextColor(grayTxt);
                            }
                        }
                    }
                    // The avatar is loaded for every recommender, whatever text the label ended up
                    // with.
                    vUtil.showCircleImage(person.headImage,hed);
                    view.ll_recommender.addView(v);
                }
            }else {
                view.rl_tuijianren.setVisibility(View.GONE);
                view.line.setVisibility(View.GONE);
                view.ll_recommender.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // data must not be null, since its size is read directly.
        return data.size();
    }

    /**
     * Holds references to one inflated row's views so each bind can reuse them without looking
     * them up again.
     */
    public static class SelectViewHolder extends RecyclerView.ViewHolder{
        private MyHorizontalScrollView hsv_select;
        private ImageView delete_btn;
        private final TextView tv_teacher_nameandschool;
        private final TextView tv_schools;
        private final TextView tv_price;
        private final TextView tv_studentandimpotcount;
        private ImageView iv_pic;
        private final TextView tv_name;
        private final TextView tv_num;
        private final TextView tv_time;
        private LinearLayout ll_recommender;
        private LinearLayout item_prepare;
        private RelativeLayout rl_tuijianren;
        private View line;
        private LinearLayout ll_price;

        public SelectViewHolder(View v) {
            super(v);
            hsv_select = (MyHorizontalScrollView) v.findViewById(R.id.hsv_select);
            delete_btn = (ImageView) v.findViewById(R.id.delete_btn);
            rl_tuijianren = (RelativeLayout) v.findViewById(R.id.rl_tuijianren);
            line = v.findViewById(R.id.line);
            tv_teacher_nameandschool = (TextView) v.findViewById(R.id.tv_teacher_nameandschool);
            tv_schools = (TextView) v.findViewById(R.id.tv_schools);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_studentandimpotcount = (TextView) v.findViewById(R.id.tv_studentandimpotcount);
            // The course name, time, picture and count views use ids from the recommendation
            // layout rather than names matching the fields.
            tv_name = (TextView) v.findViewById(R.id.recommand_manager_course_name);
            tv_time = (TextView) v.findViewById(R.id.recommand_manager_time);
            iv_pic = (ImageView) v.findViewById(R.id.recommand_manager_pic);
            tv_num = (TextView) v.findViewById(R.id.recommand_manager_person_num);
            ll_recommender = (LinearLayout) v.findViewById(R.id.ll_recommender);
            item_prepare = (LinearLayout) v.findViewById(R.id.item_prepare);
            ll_price = (LinearLayout) v.findViewById(R.id.ll_price);
        }
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }
    /**
     * Stays null until setScrollView is called; doScroll does nothing while it is null.
     */
    private MyHorizontalScrollView currentScroll = null;

    @Override
    public void setScrollView(MyHorizontalScrollView view) {
        this.currentScroll = view;
    }

    @Override
    public void setIsScroll(boolean isLock) {
        this.isScroll = isLock;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    @Override
    public void doScroll(int type) {
        if (currentScroll!=null){
            // The type is passed straight to the current scroll view's scrollView method.
            currentScroll.scrollView(type);
        }
    }

    @Override
    public void onClick(MyHorizontalScrollView view, int position) {
        if (clickItem!=null && !isScroll){
            // The row position is passed as both arguments of onItemClick.
            clickItem.onItemClick(position,position);
        }
    }

    @Override
    public void setScrolled(boolean isLock) {
        // The parameter is named isLock, but it simply sets isScrolled.
        this.isScrolled = isLock;
    }

    @Override
    public boolean getScrolled() {
        return isScrolled;
    }

}
