/*
 * Shows the courses that recommenders have preselected for the current term and school, and lets
 * the user delete entries or open them. initData creates the list and adapter and sends the query.
 * handleMessage receives the GET_PREPARE_COURSE response, rebuilds recommends, tidies each
 * recommender list and sorts the items. A delete tap remembers the row in rDtoDel until the
 * DELETE_COURSE response arrives. After each change the fragment updates the empty hint and the
 * host's sort control, and sends the "select_prepare_changed" broadcast. The host activity must be
 * a NewSchoolActivity, because both response branches cast getActivity() to that type.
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
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.ActualSelectCourse;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendDto;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendUser;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.CourseSortUtil;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师推荐课程列表
 */
public class PrepareSelectFragment extends MyBaseFragment implements View.OnClickListener,
        OnRecycleViewItemClick {

    /**
     * The same list object goes to the adapter in initData, and this class only clears, fills,
     * sorts and trims it in place.
     */
    List<RecommendDto> recommends;
    private SelectAdapter adapter;
    private RecyclerView rv_select_course;
    private UserShared sp;
    /**
     * Holds the row whose deletion is pending between onClick and the DELETE_COURSE response; a
     * second delete tap before the response replaces it.
     */
    private RecommendDto rDtoDel;
    private TextView v_kongbai;
    private final int GETALL_CourseSelectDto = 1;
    private final int REFUSE_CourseSelectDto = 2;
    private final int GET_COURSE = 3;
    private final int GET_PREPARE_COURSE = 4;// 查询教师推荐预选课程
    private final int DELETE_COURSE = 5;// 删除教师推荐预选课程

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.order_select_layout, null);
        findView(v);
        initData();
        setListener();
        return v;
    }

    @Override
    protected void findView(View v) {
        rv_select_course = (RecyclerView) v.findViewById(R.id.rv_select_course);
        v_kongbai = (TextView) v.findViewById(R.id.v_kongbai);
    }

    /**
     * initData sets both recommends and adapter, so this must only be called after onCreateView.
     */
    public void sortData(int type) {
        CourseSortUtil.sortDataRecommendDto(recommends, type);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        recommends = new ArrayList<>();
        sp = new UserShared(getActivity());
        // This fragment serves as both the click listener and the item-click callback; the last
        // argument is true only when the stored permission is 3.
        adapter = new SelectAdapter(getActivity(), recommends, this, sp.getId(), this, sp
                .getPermission() == 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_select_course.setLayoutManager(linearLayoutManager);
        rv_select_course.setAdapter(adapter);
        // The list stays empty until the GET_PREPARE_COURSE response reaches handleMessage.
        getPrepareSelect();

    }

    /**
     * 查询教师推荐预选课程
     */
    public void getPrepareSelect() {
        CourseUrl.getPrepareSelect(hand, sp.getTermId(), sp.getSchoolId(), GET_PREPARE_COURSE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message with no body, or one that arrives while gson is null, skips parsing but still
        // refreshes the adapter and goes to super.
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case GET_PREPARE_COURSE:
                    ActualSelectCourse acJson = gson.fromJson(msg.obj.toString(),
                            ActualSelectCourse.class);
                    // Clearing happens before the emptiness check, so an empty response also
                    // removes the rows from a previous load.
                    recommends.clear();
                    if (acJson.getRt() != null && acJson.getRt().size() > 0) {
                        for (int i = 0; i < acJson.getRt().size(); i++) {
                            // Entries that are null or have no course info are dropped, so every
                            // row kept has a Course to open.
                            if (acJson.getRt().get(i) != null
                                    && acJson.getRt().get(i).getCourseInfo() != null) {
                                recommends.add(acJson.getRt().get(i));
                            }
                        }
                        // Duplicates go first so each user is counted once; the items are then
                        // sorted; last, the current user is moved to the front of each recommender
                        // list.
                        remoSamePerson(recommends);// 去除推荐列表中相同的人
                        CourseSortUtil.sortPrepareRecommends(recommends);
                        sortCourseSelectDto(recommends);
                        // Visibility follows whether the response had any entries, counted before
                        // the filter above.
                        v_kongbai.setVisibility(View.GONE);
                    } else {
                        v_kongbai.setVisibility(View.VISIBLE);
                    }
                    // Sorting needs at least two items, so the host's sort control shows only for
                    // sizes of 2 and up.
                    if (recommends != null && recommends.size() > 1) {
                        ((NewSchoolActivity) getActivity()).prepareShowSort(true);
                    } else {
                        ((NewSchoolActivity) getActivity()).prepareShowSort(false);
                    }
                    Action.sendRecommandChangedBroadcast(getActivity(), "select_prepare_changed");
                    break;
                case DELETE_COURSE:
                    ResultEnterty rInfo = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
                    // An rt value of 1 marks success; any other value leaves the list as it was,
                    // but the sort toggle and broadcast below still run.
                    if (rInfo.rt == 1) {
                        showToast("删除成功！");
                        ((NewSchoolActivity) getActivity()).getBrief();
                        // Removal matches by equals, and the contains check skips rows that a
                        // reload in the meantime has already dropped.
                        if (recommends.contains(rDtoDel)) {
                            recommends.remove(rDtoDel);
                        }
                        if (recommends.size() <= 0) {
                            v_kongbai.setVisibility(View.VISIBLE);
                        }
                    }
                    // This branch only hides the sort control, once one item or none remains; it
                    // never shows it.
                    if (recommends == null || recommends.size() <= 1) {
                        ((NewSchoolActivity) getActivity()).prepareShowSort(false);
                    }
                    Action.sendRecommandChangedBroadcast(getActivity(), "select_prepare_changed");
                    break;
                default:
                    break;
            }
        }
        int arg1 = msg.arg1;
        // Every message refreshes the adapter, including ones with other what codes.
        adapter.notifyDataSetChanged();
        return super.handleMessage(msg);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 删除备选课程
            case R.id.delete_btn:
                // The tag on the tapped view is read as an index into recommends.
                int p = (int) v.getTag();
                rDtoDel = recommends.get(p);
                if (rDtoDel != null && rDtoDel.getCourseInfo() != null)
                    CourseUrl.delPrepareCourse(handler, sp.getId(), rDtoDel.getCourseInfo().courseId,
                            sp.getTermId(), rDtoDel.getCourseInfo().recruitId + "",
                            TextUtils.isEmpty(sp.getSchoolId()) ? "-1" : sp.getSchoolId(),
                            DELETE_COURSE);
                else
                    adapter.notifyDataSetChanged();
                break;
            // 去课程详情
            case R.id.hsv_select:
            // Both the scroll row and the item container open the course detail.
            case R.id.item_prepare:
                int pItem = (int) v.getTag();
                Course course = recommends.get(pItem).getCourseInfo();
                if (course != null)
                    jump2CourseDetail(course);
                break;
            // 推荐人数
            case R.id.recommand_manager_person_num:
                int position = (int) v.getTag();
                Bundle bun = new Bundle();
                // RecommandActivity reads this list back under the key "recommandPerson".
                bun.putSerializable("recommandPerson", recommends.get(position).getRecommendUsers());
                openFor(RecommandActivity.class, bun);
                break;

            default:
                break;
        }
    }

    @Override
    protected void releaseMemory() {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "预选课程列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "预选课程列表页面");
    }

    @Override
    public void onItemClick(int group, int position) {
        // group is used as the index into recommends; position is not used.
        Course course = recommends.get(group).getCourseInfo();
        if (course != null)
            jump2CourseDetail(course);
    }

    private void jump2CourseDetail(Course course) {
        Intent it;
        // A course with no courseHomeH5 opens the native detail screen; otherwise
        // ShowNetPageActivity opens.
        if (TextUtils.isEmpty(course.courseHomeH5))
            it = new Intent(getActivity(), CourseDetailActivity.class);
        else
            it = new Intent(getActivity(), ShowNetPageActivity.class);
        // This changes the Course object held in the list item itself before it is put in the
        // intent.
        course.isSelectCart = "2";
        it.putExtra("Course", course);
        startActivity(it);
    }

    /**
     * 排序课程推荐
     *
     * @param datas
     */
    private void sortCourseSelectDto(List<RecommendDto> datas) {
        RecommendDto item;
        // Any recommender whose userId equals the current user's id moves to index 0; for example,
        // [A, B, me] becomes [me, A, B]. The list size does not change, so the cached length stays
        // valid.
        for (int i = 0, len = datas.size(); i < len; i++) {
            item = datas.get(i);
            if (item != null && item.getRecommendUsers() != null)
                for (int j = 0, len1 = item.getRecommendUsers().size(); j < len1; j++) {
                    if (sp.getId().equals("" + item.getRecommendUsers().get(j).userId)) {
                        RecommendUser person = item.getRecommendUsers().get(j);
                        item.getRecommendUsers().remove(j);
                        item.getRecommendUsers().add(0, person);
                    }
                }
        }
    }

    /**
     * 去除推荐列表中相同的人
     *
     * @param datas
     */
    private void remoSamePerson(List<RecommendDto> datas) {
        // Entries are non-null here because handleMessage filters them first. For each x, y scans
        // down from the end to x+1 and removes later copies, so the first occurrence stays.
        // Removing behind the scan does not shift indices still to be visited. For example, [u1,
        // u2, u1, u1] becomes [u1, u2].
        for (int i = 0; i < datas.size(); i++) {
            RecommendDto courseSelectDto = datas.get(i);
            if (courseSelectDto.getRecommendUsers() != null)
                for (int x = 0; x < courseSelectDto.getRecommendUsers().size(); x++) {
                    for (int y = courseSelectDto.getRecommendUsers().size() - 1; y > x; y--) {
                        if (TextUtils.equals(courseSelectDto.getRecommendUsers().get(x).userId,
                                courseSelectDto.getRecommendUsers().get(y).userId)) {
                            courseSelectDto.getRecommendUsers().remove(y);
                        }
                    }
                }
        }
    }
}
