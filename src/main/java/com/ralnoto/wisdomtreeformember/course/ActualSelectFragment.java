/*
 * Shows the real-time course selections for the stored term and school in a RecyclerView. onCreate
 * builds the list, the UserShared and the ActualAdapter; onCreateView then attaches them and sends
 * the request with code GET_ACTUAL_COURSE. handleMessage drops empty entries, removes duplicate
 * selectors, sorts the courses and puts the current user first among each course's selectors. It
 * then tells the host NewSchoolActivity whether to show sorting. Clicks that reach onClick open
 * the course detail or web page, or the list of selectors.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseFragment;
import com.ralnoto.wisdomtreeformember.course.adapter.ActualAdapter;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.ActualSelectCourse;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendDto;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.CourseSortUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 实时选课
* */
public class ActualSelectFragment extends MyBaseFragment implements View.OnClickListener {
    private RecyclerView rv_select_course;
    private TextView v_kongbai;
    private UserShared sp;
    /**
     * Message codes; handleMessage acts only on GET_ACTUAL_COURSE and GET_COURSE.
     */
    private final int GETALL_COURSESELECTDTO = 1;
    private final int REFUSE_COURSESELECTDTO = 2;
    private final int GET_COURSE = 3;
    private final int GET_ACTUAL_COURSE = 4;

    ActualAdapter adapter;
    /**
     * Shared with the adapter: every refill changes this list in place, and notifyDataSetChanged
     * then redraws it.
     */
    List<RecommendDto> recommends;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.order_select_layout, null);
        findView(v);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        rv_select_course.setLayoutManager(linearLayoutManager);
        // adapter already exists because onCreate ran initData; the request is sent only after the
        // view holds the adapter, so the reply has a list to draw into.
        rv_select_course.setAdapter(adapter);
        getActualSelect();
        setListener();
        return v;
    }


    @Override
    protected void findView(View v) {
        rv_select_course=(RecyclerView)v.findViewById(R.id.rv_select_course);
        v_kongbai=(TextView)v.findViewById(R.id.v_kongbai);
    }

    /**
     * 排序
     *
     * @param type
     */
    public void sortData(int type) {
        // Returns early while detached; otherwise sorts recommends by type through CourseSortUtil
        // and redraws.
        if (getActivity() == null) {
            return;
        }
        CourseSortUtil.sortDataRecommendDto(recommends, type);
        if (adapter == null) {
            initData();
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void initData() {
        recommends=new ArrayList<>();
        sp=new UserShared(getActivity());
        // sp.getId() is the current user's id, which sortCourseSelectDto also uses to lift that
        // user to the top.
        adapter=new ActualAdapter(getActivity(),recommends,this,sp.getId());
    }
    public void getActualSelect(){
        // The reply comes back with code GET_ACTUAL_COURSE and is parsed in handleMessage.
        CourseUrl.getActualSelect(hand, sp.getTermId(), sp.getSchoolId(), GET_ACTUAL_COURSE);
    }
    /**
     * 处理handler消息
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Messages without a body, or that arrive before gson is set, skip parsing but still reach
        // super.handleMessage.
        if (msg.obj!=null&&gson!=null){
            switch (msg.what){
                case GET_ACTUAL_COURSE:
                    ActualSelectCourse acJson = gson.fromJson(msg.obj.toString(), ActualSelectCourse.class);
                    // The list is cleared before the reply is checked, so an empty rt leaves an
                    // empty list and shows v_kongbai instead of old rows.
                    recommends.clear();
                    if (acJson.getRt() != null && acJson.getRt().size() > 0) {
                        for (int i = 0; i < acJson.getRt().size(); i++) {
                            if(acJson.getRt().get(i)==null){continue;}
                            if(acJson.getRt().get(i).getCourseInfo()==null){continue;}
                            recommends.add(acJson.getRt().get(i));
                        }
                        // Order matters: duplicates go first, then the courses are ordered, then
                        // each course's selectors are reordered for the current user.
                        remoSamePerson(recommends);
                        CourseSortUtil.sortPrepareRecommends(recommends);//预选课程排序
                        sortCourseSelectDto(recommends);
                        v_kongbai.setVisibility(View.GONE);
                    }else{
                        v_kongbai.setVisibility(View.VISIBLE);
                    }
                    // The host must be NewSchoolActivity; the sort control is shown only when
                    // there are at least two courses to order.
                    if(recommends!=null&&recommends.size()>1) {
                        ((NewSchoolActivity)getActivity()).actualShowSort(true);
                    }else{
                        ((NewSchoolActivity)getActivity()).actualShowSort(false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case GET_COURSE:
                    msg.arg1=-1;
                    CourseDetailActivity.CourseInfo cinfo= gson.fromJson((String)msg.obj,CourseDetailActivity.CourseInfo.class);
                    if(cinfo!=null&&cinfo.rt!=null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Course", cinfo.rt);
                        bundle.putSerializable("IS_SELECTED_PAGE","IS_SELECTED_PAGE");
                        // A course with no courseHomeH5 opens the native detail screen, otherwise
                        // the web page screen; both get the course and the IS_SELECTED_PAGE
                        // marker.
                        if (TextUtils.isEmpty(cinfo.rt.courseHomeH5)) {
                            open(CourseDetailActivity.class, bundle);
                        }else{
                            open(ShowNetPageActivity.class, bundle);
                        }
                    }else{
                        toast("获取课程信息失败");
                    }
                    break;
            }
        }
        int arg1 = msg.arg1;
        return super.handleMessage(msg);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    /**
     * 去除相同的选课人
     * @param data
     */
    private void remoSamePerson(List<RecommendDto> data) {
        // For each course, every selector x is compared with those after it, scanning y from the
        // end so removals don't shift indices still to be visited; ids a,b,a,a reduce to a,b,
        // keeping the first a.
        for (int i = 0; i < data.size(); i++) {
            RecommendDto courseSelectDto = data.get(i);
            if (courseSelectDto.getRecommendUsers() != null) {
                for (int x = 0; x < courseSelectDto.getRecommendUsers().size(); x++) {
                    for (int y = courseSelectDto.getRecommendUsers().size() - 1; y > x; y--) {
                        if (TextUtils.equals(courseSelectDto.getRecommendUsers().get(x).userId, courseSelectDto.getRecommendUsers().get(y).userId)) {
                            courseSelectDto.getRecommendUsers().remove(y);
                        }
                    }
                }
            }
        }
    }

    /**
     * 对选该课的人排序
     *
     * @param data
     */
    private void sortCourseSelectDto(List<RecommendDto> data) {
        // A selector whose userId string equals the current user's id is removed and reinserted at
        // index 0. The list size stays len1, so the loop bounds still hold; for example, users
        // c,d,me become me,c,d.
        for (int i = 0, len = data.size(); i < len; i++) {
            RecommendDto item = data.get(i);
            if (item == null || item.getRecommendUsers() == null) {
                continue;
            }
            for (int j = 0, len1 = item.getRecommendUsers().size(); j < len1; j++) {
                if (sp.getId().equals("" + item.getRecommendUsers().get(j).userId)) {
                    RecommendUser person = item.getRecommendUsers().get(j);
                    item.getRecommendUsers().remove(j);
                    item.getRecommendUsers().add(0, person);
                }
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_actual:
            {
                // The view's tag is read as an index into recommends.
                int pClick = (Integer) v.getTag();
                Course course = recommends.get(pClick).getCourseInfo();
                Intent it;
                if (TextUtils.isEmpty(course.courseHomeH5)) {
                    it = new Intent(getActivity(), CourseDetailActivity.class);
                } else {
                    it = new Intent(getActivity(), ShowNetPageActivity.class);
                }
                // Marks the course as already in the preselect list ("2"), which is a state that
                // Add2CarUtil.canAdd2Car refuses to add again.
                course.isSelectCart = "2";
                it.putExtra("Course", course);
                startActivity(it);
            }
            break;
            case R.id.recommand_manager_person_num:
            {
                // Opens RecommandActivity with the selector list of the tapped row, whose index is
                // again held in the tag.
                int position=(int)v.getTag();
                Bundle bun=new Bundle();
                bun.putSerializable("recommandPerson",recommends.get(position).getRecommendUsers());
                openFor(RecommandActivity.class,bun);
            }
            break;
        }
    }

    @Override
    protected void releaseMemory() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a late reply isn't handled after the next line releases
        // the views.
        handler.removeCallbacksAndMessages(null);
        ViewUtil.init().releaseObject(rv_select_course, adapter,recommends,v_kongbai,sp);
    }
}
