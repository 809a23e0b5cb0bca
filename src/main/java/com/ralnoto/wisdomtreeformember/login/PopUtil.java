/*
 * Builds bottom popups for a form: a two-column organization picker, a one-column title list and a
 * permission option picker. In the organization picker the left list comes from orzrigthList, and
 * the right list is the college list of the matching orzFillterList entry. A pick writes its name
 * into the TextView the caller passed and keeps its id in collegeId or professional. Every show
 * call inflates a fresh layout and replaces mBottomPopWindow, so dismissPop closes only the newest
 * window. Lists mark the chosen item by setting isselect to "2" and the rest to "1".
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.OptionsPickerView;
import com.ralnoto.wisdomtreeformember.widget.MeasureListView;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrgFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrzFillterRigthForInvTeaAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PopUtil {
    /**
     * Only the two-argument constructor sets this. Inflating layouts, reading colors and
     * checkCreateEnable all need it.
     */
    private Context ctx;
    private TextView et_ssjg;
    private CustomPopWindow mBottomPopWindow;
    private ListView mLvChild;
    private OrzFillterRigthForInvTeaAdapter mFilterChildAdapter;
    private OrzFillterRigthForInvTeaAdapter mFilterChildAdapter1;
    private OrgFillterAdapter mFilterParentAdapter;
    private WkTermFillterAdapter mTermFilterAdapter;
    /**
     * Right-hand source: entry i holds the colleges shown when left item i is picked, so it must
     * line up with orzrigthList by index.
     */
    private List<TeacherOrgFillterInfo.RtEntity> orzFillterList;
    private List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    /**
     * Index of the left item picked last. As an int field it starts at 0, so the first popup shows
     * the first entry's colleges.
     */
    public int lastSelectPosition;
    public String collegeId;
    private List<ScreenForStudy.RtEntity.CourseEntity> professionalList;
    private String professional;
    private String orzName;
    private String collegeName;
    private static final String VISITER = "游客";
    private static final String TEACHER = "普通老师（选课）";
    private static final String MANAGER_COMMON = "院级领导（选课）";
    private static final String MANAGER = "校级领导（选课、审核）";
    private List<String> permissions;
    private CheckStringCallback checkStringCallback;

    /**
     * Leaves ctx and permissions null, so the popups, showPermission and checkCreateEnable need
     * the two-argument constructor.
     */
    public PopUtil() {

    }

    /**
     * Ids picked on the left and right lists. The single-choice path leaves at most one id in
     * each.
     */
    private ArrayList<String> mParentCategroyIds_List = new ArrayList<String>();
    private ArrayList<String> mChlidCategroyIds_List = new ArrayList<String>();
    private TextView xzzc_btn;

    public PopUtil(Context ctx, TextView et_ssjg) {
        this.ctx = ctx;
        this.et_ssjg = et_ssjg;
        permissions=new ArrayList<>();
    }

    /**
     * Rebinds the view that shows the chosen college and seeds its name and id.
     */
    public void setSsjgView(TextView et_ssjg, String collegeName, String collegeId) {
        this.et_ssjg = et_ssjg;
        this.collegeName = collegeName;
        this.collegeId = collegeId;
    }

    /**
     * Both lists are kept by reference, so clearContentByTxt later empties the caller's own lists.
     * The title bar and the not-found button are shown, and that button runs the caller's
     * listener.
     */
    public void showPopView(View parent, View.OnClickListener onClickListener, List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList, List<TeacherOrgFillterInfo.RtEntity> orzFillterList) {
        this.orzrigthList = orzrigthList;
        this.orzFillterList = orzFillterList;
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.pop_wk_enterteacher_filter, null);
        contentView.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.not_findOrg_btn).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.not_findOrg_btn).setOnClickListener(onClickListener);
        contentView.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        handleListView(contentView);
        initBottomPop(parent, contentView, ctx);
    }

    /**
     * Shows the title list. A pick writes the term name into xzzc_btn and the term id into
     * professional.
     */
    public void showTeacherTitle(View parent, List<ScreenForStudy.RtEntity.CourseEntity> professional_list, TextView xzzc_btn) {
        this.xzzc_btn = xzzc_btn;
        View contentView2 = LayoutInflater.from(ctx).inflate(R.layout.pop_wk_jointeacher_botoom, null);
        handleBottomListView(contentView2, professional_list);
        initBottomPop(parent, contentView2, ctx);
    }

    private void handleBottomListView(View contentView, final List<ScreenForStudy.RtEntity.CourseEntity> professional_list) {
        this.professionalList = professional_list;
        ListView mLvParent = (ListView) contentView.findViewById(R.id.listview);
        // The adapter is built on every call so it shows the list passed in.
        mTermFilterAdapter = new WkTermFillterAdapter(ctx, professional_list);
        mLvParent.setAdapter(mTermFilterAdapter);
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setFillterStatus(professional_list, position);
                // Concatenating with "" stores the id as text, so a numeric id of 7 becomes "7".
                PopUtil.this.professional = "" + professional_list.get(position).getTermId();
                xzzc_btn.setText(professional_list.get(position).getTermName());
                mTermFilterAdapter.notifyDataSetChanged();
                dismissPop();
            }
        });

    }

    public void dismissPop() {
        if (mBottomPopWindow != null)
            mBottomPopWindow.dissmiss();
    }

    /**
     * Marks a single choice. For example, three items with position 1 end as "1", "2", "1".
     */
    private void setFillterStatus(List<ScreenForStudy.RtEntity.CourseEntity> object, int position) {
        for (int i = 0; i < object.size(); i++) {
            if (i == position) {
                object.get(i).setIsselect("2");
            } else {
                object.get(i).setIsselect("1");
            }
        }
    }

    private void handleListView(View contentView) {
        MeasureListView mLvParent = (MeasureListView) contentView.findViewById(R.id.parent_lv);
        mLvChild = (ListView) contentView.findViewById(R.id.child_lv);
        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
        //父类
        mFilterParentAdapter = new OrgFillterAdapter(ctx, orzrigthList, true);
        mLvParent.setAdapter(mFilterParentAdapter);

        //子类
        mFilterChildAdapter1 = new OrzFillterRigthForInvTeaAdapter(ctx, orzFillterList.get(lastSelectPosition).getCollegeList());
        mLvChild.setAdapter(mFilterChildAdapter1);

        //设置监听
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (lastSelectPosition != pos) { //上次的pos和这次的pos不同,说明分类有了变化,则重新加载
                    mParentCategroyIds_List.clear();
                    mChlidCategroyIds_List.clear();
                }
                lastSelectPosition = pos;
                // Marks only the clicked left item and leaves its id alone in
                // mParentCategroyIds_List.
                setSelectFillterStuasAndSaveData(orzrigthList, pos, mParentCategroyIds_List, true);
                perfromChildView(pos);
                mFilterParentAdapter.notifyDataSetChanged();
            }
        });

        mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Falls back to the first parent if the public index was set to -1 from outside.
                if (lastSelectPosition == -1) {
                    lastSelectPosition = 0;
                }
                // Looks up the right list again through lastSelectPosition, so it matches the
                // adapter that perfromChildView installed for that parent.
                setSelectFillterStuasAndSaveData(orzFillterList.get(lastSelectPosition).getCollegeList(), position, mChlidCategroyIds_List, true);
                orzName = orzFillterList.get(lastSelectPosition).getCollegeList().get(position).getCollegeName();
                collegeId = orzFillterList.get(lastSelectPosition).getCollegeList().get(position).getCollegeId();
                // Switches the target view to dark text, then copies the name and id, so
                // collegeName and collegeId follow the last pick.
                et_ssjg.setTextColor(Color.parseColor("#333333"));
                et_ssjg.setText(orzName);
                collegeName = orzName;
                mFilterChildAdapter1.notifyDataSetChanged();
                mBottomPopWindow.onDismiss();
            }
        });
    }

    /**
     * Clears every mark in the chosen parent's colleges, then installs a new adapter over them.
     * mFilterChildAdapter1 is pointed at that adapter so the right-side click listener refreshes
     * the list actually shown.
     */
    private void perfromChildView(int pos) {
        // Skips the reset when the parent's college list is null or empty. The adapter is still
        // built over that list.
        if (orzFillterList.get(pos).getCollegeList() != null && orzFillterList.get(pos).getCollegeList().size() > 0) {
            for (int i = 0; i < orzFillterList.get(pos).getCollegeList().size(); i++) {
                orzFillterList.get(pos).getCollegeList().get(i).setIsselect("1");
            }
        }
        mFilterChildAdapter = new OrzFillterRigthForInvTeaAdapter(ctx, orzFillterList.get(pos).getCollegeList());
        mFilterChildAdapter1 = mFilterChildAdapter;
        mLvChild.setAdapter(mFilterChildAdapter);
    }

    /**
     * 设置下拉框左侧和右侧适配器的选中状态,用于实现多选
     *
     * @param object        分类List
     * @param position      选中项的位置
     * @param categroyIds   存放选中项id的集合
     * @param isCannotMore  为true时只能单选
     */

    private void setSelectFillterStuasAndSaveData(List<TeacherOrgFillterInfo.CollegeEntity> object, int position, ArrayList<String> categroyIds, boolean isCannotMore) {
        // For example, four items with position 2 end as "1", "1", "2", "1", and categroyIds holds
        // only item 2's id.
        if (isCannotMore) {
            categroyIds.clear();
            for (int i = 0; i < object.size(); i++) {
                if (i == position) {
                    object.get(i).setIsselect("2");
                    categroyIds.add(object.get(position).getCollegeId());
                } else {
                    object.get(i).setIsselect("1");
                }
            }
        } else {
                /*左边滑动listview, 右边第一项默认是"不限"
                          第一行 item:"不限"    有且只能只能选中一个item,不能删除和多选。
                          其余情况多选：
		            • 第一，右边不选项自动生效
		            • 第二，左边同个级别多选，
		            • 第三，所有选中变为不选中状态时候自动选中第一个
		             • 第四，当选择其他签之后，自动取消"不限"选项
                         */
            if (position == 0) {
                // Choosing item 0 drops every id and marks only item 0, without adding its id.
                categroyIds.clear();
                for (int i = 0; i < object.size(); i++) {
                    if (i == 0) {
                        object.get(0).setIsselect("2");
                    } else {
                        object.get(i).setIsselect("1");
                    }
                }
            } else { //点击右边后,如果没有选中,则选中多选,并让左边"不限"状态变为可选状态
                // An unmarked item becomes marked, item 0 loses its mark, and the item's id is
                // added.
                if (object.get(position).getIsselect().equals("1")) {
                    if (object.get(0).getIsselect().equals("2")) { //选中状态
                        object.get(0).setIsselect("1");  //反选状态,让"不限"与选择其他多选项互斥,不被约束
                    }
                    object.get(position).setIsselect("2");
                    categroyIds.add(object.get(position).getCollegeId());

                } else {//未选中,选中->未选中  判断选中的数量是否达到2个了，如果达到,则不让变为不选中状态
                    int selectNum = 0;
                    for (int i = 0; i < object.size(); i++) {
                        if (object.get(i).getIsselect().equals("2")) {
                            selectNum++;
                        }
                    }
                    // With fewer than two items marked, the click is ignored so one item stays
                    // marked. With items 1 and 3 marked, clicking 3 unmarks it and removes its id,
                    // leaving item 1.
                    if (selectNum < 2) {//如果选中的少于2个,则不让变为非选中状态
                    } else {
                        object.get(position).setIsselect("1");
                        categroyIds.remove(object.get(position).getCollegeId());
                    }
                }
            }
        }
    }

    /**
     * Builds a full-width, content-height window with a dimmed background and shows it at the
     * bottom of the window that holds iv_style. The dismiss listener does nothing, and the new
     * window replaces mBottomPopWindow.
     */
    public void initBottomPop(View iv_style, View contentView, Context ctx) {
        mBottomPopWindow = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(contentView)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.85f) // 控制亮度
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(iv_style, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Always empties the three stored lists, which are the caller's own list objects. The given
     * fields are blanked only when content and txtStr differ. TextUtils.equals treats two nulls as
     * equal, so "A" with "A", or null with null, keeps the text.
     */
    public void clearContentByTxt(String content, String txtStr, EditText... ets) {
        if (orzFillterList != null)
            orzFillterList.clear();
        if (professionalList != null)
            professionalList.clear();
        if (orzrigthList != null)
            orzrigthList.clear();

        if (!TextUtils.equals(content, txtStr)) {
            for (int i = 0; i < ets.length; i++) {
                ets[i].setText("");
            }
        }
    }

    /**
     * The options are added in a fixed order, so index 0 maps to MANAGER and index 3 maps to
     * VISITER. The callback receives the picked label string, not its index.
     */
    public void showPermission(Context context, CheckStringCallback checkStringCallback) {
        this.checkStringCallback = checkStringCallback;
        permissions.clear();
        permissions.add(MANAGER);
        permissions.add(MANAGER_COMMON);
        permissions.add(TEACHER);
        permissions.add(VISITER);
        final OptionsPickerView permission = new OptionsPickerView(context, permissions);
        permission.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1) {
                checkStringCallback.checkCodeSuccess(permissions.get(option1));
            }
        });
        permission.show();
        permission.setCancelable(true);
    }

    /**
     * At the first field whose trimmed text is empty, such as one holding only spaces, it greys
     * out the button, disables it and returns false. Otherwise it turns the button green, enables
     * it and returns true. With no fields passed, the button is enabled.
     */
    public boolean checkCreateEnable(TextView creat_btn,EditText... ets) {

        boolean flag = false;
        for (int i = 0; i < ets.length; i++) {
            if (TextUtils.isEmpty(ets[i].getText().toString().trim())) {
                creat_btn.setEnabled(false);
                creat_btn.setTextColor(ctx.getResources().getColor(R.color.gray999));
                return flag;
            }
        }
        creat_btn.setTextColor(ctx.getResources().getColor(R.color.green));
        creat_btn.setEnabled(true);
        flag=true;
        return flag;
    }
}
