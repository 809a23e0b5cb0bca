/*
 * Binds a RecyclerView list of recommended courses, one row layout per RecommendDto, showing the
 * course's teachers, school, counts, name, cover image and price plus up to three recommender
 * chips. The constructor caches the inflater, the utility singletons and two text colors once, so
 * every bind reuses them. onBindViewHolder first tags the count label and the row with the
 * position and hands both to the one shared click listener. It then fills or clears the course
 * fields depending on whether course info exists, and finally rebuilds the recommender strip. The
 * userId given at construction is compared with each recommender's id to label the current user as
 * "我".
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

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
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendDto;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;

import java.util.List;

import org.xutils.x;

public class ActualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<RecommendDto> data;
    private View.OnClickListener clickListener;
    private final ViewUtil vUtil;
    /**
     * Resolved once from resources; green marks the current user in a recommender label and gray
     * marks the others.
     */
    private final int greenTxt;
    private final int grayTxt;
    private final TimeUtils tUtil;
    private final LayoutInflater mLayoutInflater;
    /**
     * Compared as text against "" + person.userId; e.g. a recommender id 42 matches only the
     * string "42".
     */
    private String userId;
    public ActualAdapter(Context ctx, List<RecommendDto> data, View.OnClickListener clickListener,String userId){
        this.ctx =ctx;
        this.data =data;
        this.clickListener =clickListener;
        this.userId =userId;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        tUtil =TimeUtils.getInstance();
        vUtil =ViewUtil.init();
        greenTxt =ctx.getResources().getColor(R.color.green00);
        grayTxt =ctx.getResources().getColor(R.color.gray_txt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and the instanceof check in
        // onBindViewHolder always finds a SelectViewHolder.
        return new SelectViewHolder(mLayoutInflater.inflate(R.layout.adapter_actual_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectViewHolder) {
            SelectViewHolder view = (SelectViewHolder) holder;
            RecommendDto courseInfo = data.get(position);
            // The position tag lets the single shared listener tell which row was clicked, and
            // whether it was the "+N" label or the whole row. It must be reset on every bind
            // because holders are reused for other positions.
            view.tv_num.setOnClickListener(clickListener);
            view.tv_num.setTag(position);
            view.item_actual.setOnClickListener(clickListener);
            view.item_actual.setTag(position);
            // Course info is optional; when it is absent every course view is hidden or blanked,
            // so a recycled holder shows nothing from its previous row.
            if (courseInfo.getCourseInfo()!=null) {

                if (TextUtils.isEmpty(courseInfo.getCourseInfo().teacherTeams)) {
                    view.tv_teacher_nameandschool.setVisibility(View.GONE);
                } else {
                    // The replacement is written back into the model, so later binds of the same
                    // item find no commas and skip it; e.g. "A,B" becomes "A、B".
                    if (courseInfo.getCourseInfo().teacherTeams.contains(",")) {
                        courseInfo.getCourseInfo().teacherTeams = courseInfo.getCourseInfo().teacherTeams.replaceAll(",", "、");
                    }
                    view.tv_teacher_nameandschool.setVisibility(View.VISIBLE);
                    view.tv_teacher_nameandschool.setText(courseInfo.getCourseInfo().teacherTeams);
                }
                if (TextUtils.isEmpty(courseInfo.getCourseInfo().courseSchool)) {
                    view.tv_schools.setVisibility(View.GONE);
                } else {
                    view.tv_schools.setVisibility(View.VISIBLE);
                    view.tv_schools.setText(courseInfo.getCourseInfo().courseSchool);
                }
                // Both counts are turned into strings and passed through Add2CarUtil.showWatchNum
                // before being joined with the fixed learner and school-elective labels.
                view.tv_studentandimpotcount.setText(Add2CarUtil.showWatchNum(""+courseInfo.getCourseInfo().studentCount)+"人已学  |  "+Add2CarUtil.showWatchNum("" +courseInfo.getCourseInfo().importCount) +"次学校选修");
                view.tv_name.setText(courseInfo.getCourseInfo().courseName);
                // The cover is loaded through xUtils into iv_pic from a path derived by
                // CommonTool.formSmallImagePath.
                x.image().bind(view.iv_pic, CommonTool.formSmallImagePath(courseInfo.getCourseInfo().courseImage));
                // A price of zero or below hides the whole price block instead of showing 0.
                if(courseInfo.getCourseInfo().importPrice>0){
                    view.ll_price.setVisibility(View.VISIBLE);
                    view.tv_price.setText(Add2CarUtil.showWatchNum(""+courseInfo.getCourseInfo().importPrice));
                }else{
                    view.ll_price.setVisibility(View.GONE);
                }

            } else {
                view.tv_teacher_nameandschool.setVisibility(View.GONE);
                view.tv_schools.setVisibility(View.GONE);
                view.tv_studentandimpotcount.setText("");
                view.tv_name.setText("");
                view.iv_pic.setImageDrawable(null);
                view.ll_price.setVisibility(View.GONE);
            }
            // The creation time is bound whether or not course info exists.
            view.tv_time.setText(courseInfo.getActualCreateAt());

            // Only three recommenders get chips, so this label counts the rest; e.g. five
            // recommenders show "+2", and three or fewer leave it empty.
            if (data.get(position).getRecommendUsers() != null && data.get(position).getRecommendUsers().size() > 3) {
                view.tv_num.setText("+" + (courseInfo.getRecommendUsers().size() - 3));
            } else {
                view.tv_num.setText("");
            }
            if (courseInfo.getRecommendUsers() != null && courseInfo.getRecommendUsers().size() > 0) {
                view.rl_tuijianren.setVisibility(View.VISIBLE);
                view.ll_recommender.setVisibility(View.VISIBLE);
                view.line.setVisibility(View.VISIBLE);
                // Clearing first is needed because a recycled holder still holds the chips of the
                // row it showed before; without it, chips would pile up.
                view.ll_recommender.removeAllViews();
                // Stops at whichever comes first, the end of the list or the third chip.
                for (int i = 0; i < courseInfo.getRecommendUsers().size() && i < 3; i++) {
                    RecommendUser person = courseInfo.getRecommendUsers().get(i);
                    // Each chip is a fresh view, so its text color starts from the layout default
                    // and changes only in the branches that set it.
                    View v = View.inflate(ctx, R.layout.adapter_select_course_item, null);
                    ImageView hed = (ImageView) v.findViewById(R.id.recommand_manager_head);
                    TextView tv_name_position = (TextView) v.findViewById(R.id.recommand_manager_name_position);
                    // With no name, only the department is shown, and the label stays blank if
                    // that is empty too. A name with no department shows just the name, or "我" in
                    // green for the current user. With both, the label is "name • department", or
                    // "我 • department" in green when it is the current user.
                    if (TextUtils.isEmpty(person.userName)) {
                        if (!TextUtils.isEmpty(person.department)) {
                            tv_name_position.setText(person.department);
                        }
                    } else {
                        if (TextUtils.isEmpty(person.department)) {
                            if (TextUtils.equals(userId, "" + person.userId)) {
                                tv_name_position.setText("我");
                                tv_name_position.setTextColor(greenTxt);
                            } else {
                                tv_name_position.setText(person.userName);
                            }
                        } else {
                            if(TextUtils.equals(userId,""+person.userId)){
                                tv_name_position.setText("我 • " + person.department);
                                tv_name_position.setTextColor(greenTxt);
                            }else{
                                tv_name_position.setText(person.userName + " • " + person.department);
                                tv_name_position.setTextColor(grayTxt);
                            }
                        }
                    }
                    // ViewUtil draws the avatar as a circle from the recommender's headImage.
                    vUtil.showCircleImage(person.headImage, hed);
                    view.ll_recommender.addView(v);
                }
            } else {
                // With no recommenders, the heading, the divider and the chip strip all collapse.
                view.rl_tuijianren.setVisibility(View.GONE);
                view.line.setVisibility(View.GONE);
                view.ll_recommender.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding doesn't repeat
     * findViewById.
     */
    public static class SelectViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_teacher_nameandschool;
        private  View line;
        private  RelativeLayout rl_tuijianren;
        private final TextView tv_studentandimpotcount ;
        private final TextView tv_name;
        private final TextView tv_schools;
        private final TextView tv_price;
        private  ImageView iv_pic;
        private final TextView tv_time;
        private final TextView tv_num;
        private  LinearLayout ll_recommender;
        private LinearLayout item_actual;
        private LinearLayout ll_price;

        public SelectViewHolder(View v) {
            super(v);
            tv_teacher_nameandschool = (TextView) v.findViewById(R.id.tv_teacher_nameandschool);
            line = v.findViewById(R.id.line);
            rl_tuijianren = (RelativeLayout) v.findViewById(R.id.rl_tuijianren);
            tv_studentandimpotcount = (TextView) v.findViewById(R.id.tv_studentandimpotcount);
            // tv_name maps to the course-name id, and tv_time and tv_num map to the time and
            // recommender-count ids.
            tv_name= (TextView) v.findViewById(R.id.recommand_manager_course_name);
            tv_schools = (TextView) v.findViewById(R.id.tv_schools);
            tv_price= (TextView) v.findViewById(R.id.tv_price);
            tv_time= (TextView) v.findViewById(R.id.recommand_manager_time);
            iv_pic = (ImageView) v.findViewById(R.id.recommand_manager_pic);
            tv_num = (TextView) v.findViewById(R.id.recommand_manager_person_num);
            ll_recommender = (LinearLayout) v.findViewById(R.id.ll_recommender);
            item_actual = (LinearLayout) v.findViewById(R.id.item_actual);
            ll_price = (LinearLayout) v.findViewById(R.id.ll_price);
        }
    }

}
