/*
 * Binds rows of a recommendation cart list, each inside a MyHorizontalScrollView, showing the
 * recommend time, a select toggle, a delete button, the price and the course details. The adapter
 * also acts as the scroll-event listener for every row. It stores which scroll view is current and
 * two flags the rows set while scrolling, and doScroll forwards a scroll request to the current
 * view. Row taps come back through onClick and reach the OnRecycleViewItemClick only while
 * isScroll is false, so a tap made during a scroll is dropped. The delete and select buttons
 * instead carry the course as their tag and go to the View.OnClickListener.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.OnRecycleViewItemClick;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<RecommendEnterty.RecommendInfo,BaseViewHolder> implements InterfaceUtil.OnScrollEventListener{
    /**
     * Set by the row scroll views through setScrollView; it stays null until one does, and until
     * then doScroll does nothing.
     */
    private MyHorizontalScrollView currentScroll = null;
    /**
     * isScroll gates item clicks in onClick; isScrolled is only stored and returned here.
     */
    private boolean isScroll = false;
    private boolean isScrolled = false;
    private OnRecycleViewItemClick clickListener;
    private View.OnClickListener onclick;
    private Context ctx;
    private final Drawable selected;
    private final Drawable noSelect;
    private final ViewUtil viewUtil;

    /**
     * @param datas 数据
     *
     */
    public CarAdapter(List<RecommendEnterty.RecommendInfo> datas, OnRecycleViewItemClick clickListener,View.OnClickListener onclick,Context ctx)
    {
        // Each row inflates car_item_layout; the two toggle drawables are loaded once and shared
        // by all rows.
        super(R.layout.car_item_layout,datas);
        this.clickListener=clickListener;
        this.onclick=onclick;
        this.ctx=ctx;
        selected=ctx.getResources().getDrawable(R.drawable.selected_observer);
        noSelect =ctx.getResources().getDrawable(R.drawable.pass_no);
        viewUtil=new ViewUtil();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void  convert(final BaseViewHolder holder, RecommendEnterty.RecommendInfo course)
    {

        final MyHorizontalScrollView hsv_car=holder.getView(R.id.hsv_car);
        hsv_car.setOnScrollEventListener(this);
        // The tag and the position both hold the adapter position minus one; e.g. adapter position
        // 3 stores 2.
        hsv_car.setTag(holder.getAdapterPosition()-1);
        hsv_car.setPosition(holder.getAdapterPosition() - 1);
        // Resetting to the left edge keeps a recycled row from showing the scroll offset of the
        // row it held before.
        hsv_car.scrollTo(0,0);

        holder.getView(R.id.delete_btn).setOnClickListener(onclick);
        // The delete and select buttons carry the course object, while the row body carries the
        // shifted position, so the shared listener has to check which kind of tag it received.
        holder.getView(R.id.delete_btn).setTag(course);
        holder.getView(R.id.item_car).setOnClickListener(onclick);
        holder.getView(R.id.item_car).setTag(holder.getAdapterPosition()-1);
        ImageView selBtn=holder.getView(R.id.select_btn);
        // isSelect2Recommend chooses between the selected and unselected icons.
        if(course.isSelect2Recommend){
            selBtn.setImageDrawable(selected);
        }else{
            selBtn.setImageDrawable(noSelect);
        }
        selBtn.setOnClickListener(onclick);
        selBtn.setTag(course);
        // The price shows only when course info exists and importPrice is above zero.
        if(course.getCourseInfo()!=null && course.getCourseInfo().importPrice>0){
            holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, Add2CarUtil.showWatchNum(""+course.getCourseInfo().importPrice));
        }else{
            holder.getView(R.id.ll_price).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_recommand_time,course.getRecommendTime());
        // The recommend time is always bound. The course fields are bound only when course info
        // exists, and cleared otherwise.
        if(course.getCourseInfo()!=null){
            holder.setText(R.id.tv_recommand_course_name,course.getCourseInfo().courseName);
            if(!TextUtils.isEmpty(course.getCourseInfo().teacherTeams)){
                holder.getView(R.id.tv_teacher_nameandschool).setVisibility(View.VISIBLE);
                if(course.getCourseInfo().teacherTeams.contains(",")){
                    // The comma-to-"、" change is stored back in the course info, so it runs only
                    // once per item.
                    course.getCourseInfo().teacherTeams=course.getCourseInfo().teacherTeams.replaceAll(",","、");
                }
                holder.setText(R.id.tv_teacher_nameandschool,course.getCourseInfo().teacherTeams);
            }else{
                holder.getView(R.id.tv_teacher_nameandschool).setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(course.getCourseInfo().courseSchool)){
                holder.getView(R.id.tv_schools).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_schools).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_schools,course.getCourseInfo().courseSchool);
            }
            holder.setText(R.id.tv_recommand_studentandimpotcount,Add2CarUtil.showWatchNum(""+course.getCourseInfo().studentCount)+"人已学  |  "+Add2CarUtil.showWatchNum("" + course.getCourseInfo().importCount)+"次学校选修");
            // ViewUtil loads the cover with defaul_icon as the fallback image, which the else
            // branch also sets directly.
            viewUtil.showImageView(ctx, (ImageView) holder.getView(R.id.iv_recommand_course_pic), course.getCourseInfo().courseImage,R.drawable.defaul_icon);

        }else{
            holder.setText(R.id.tv_recommand_course_name,"");
            holder.getView(R.id.tv_teacher_nameandschool).setVisibility(View.GONE);
            holder.getView(R.id.tv_schools).setVisibility(View.GONE);
            holder.setText(R.id.tv_recommand_studentandimpotcount,"");
            holder.setImageResource(R.id.iv_recommand_course_pic,R.drawable.defaul_icon);
        }
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView currentScroll) {
        this.currentScroll = currentScroll;
    }

    @Override
    public void setIsScroll(boolean isLock) {
        this.isScroll = isLock;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    /**
     * Does nothing until a scroll view has been registered.
     */
    @Override
    public void doScroll(int tage) {
        if(currentScroll != null) {
            currentScroll.scrollView(tage);
        }
    }

    @Override
    public void onClick(MyHorizontalScrollView view, int position) {
        if(null!=clickListener&&!isScroll) {
            clickListener.onItemClick(position, position);
        }
    }

    @Override
    public void setScrolled(boolean isLocked) {
        this.isScrolled = isLocked;
    }

    @Override
    public boolean getScrolled() {
        return isScrolled;
    }
}
