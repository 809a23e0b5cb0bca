/*
 * Screen for inviting a teacher into the current school. On start it requests the teacher titles
 * and the school's organisation and college tree, then lets the user enter job number, name, phone
 * and an optional email, and pick a college and a title from bottom popups. Network replies come
 * back through handleMessage, keyed by the integer tag passed to each UrlUtilWorkPage call: 1 for
 * titles, 2 for organisations, 3 for the save attempt and 4 for the confirmed invitation. An apply
 * click validates the input into the map field, and the confirmation dialog that a save reply can
 * open reads that same map for request 4.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.StringHelper;
import com.ralnoto.wisdomtreeformember.widget.MeasureListView;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrgFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.OrzFillterRigthForInvTeaAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherOrgFillterInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.TeacherTitleInfo;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请教师
 */
public class WkInvitationTeacherActivity extends BaseActivity {
    @BindView(R.id.rl_backBlack)
    RelativeLayout rl_backBlack;
    @BindView(R.id.et_tea_jobnumber)
    EditText mEtTeaJobnumber;//输入工号
    @BindView(R.id.et_tea_name)
    EditText mEtTeaName;//输入姓名
    @BindView(R.id.tv_jigou)
    TextView tvJigou;//机构
    @BindView(R.id.tv_tea_pro)
    TextView tvTeaPro;//职称
    @BindView(R.id.et_phone)
    EditText mEtPhone;//手机号
    @BindView(R.id.et_email)
    EditText mEtEmail;//邮箱
    @BindView(R.id.tv_apply_for)
    TextView tvApplyFor;//申请
    @BindView(R.id.main_myactivity)
    LinearLayout mRlmainMyActivity;
    /**
     * Child (college) column of the organisation popup, kept as a field so perfromChildView can
     * swap its adapter after a parent click.
     */
    private ListView mLvChild;
    UrlUtilWorkPage utilWorkPage;

    AlertDialog alertdialog;
    /**
     * Teacher titles converted into CourseEntity items so WkTermFillterAdapter can show them;
     * refilled on each what == 1 reply.
     */
    List<ScreenForStudy.RtEntity.CourseEntity> professional_list = new ArrayList<>();
    /**
     * Organisation entries from the what == 2 reply, each carrying its college list; its indexes
     * line up with orzrigthList.
     */
    List<TeacherOrgFillterInfo.RtEntity> orzFillterList = new ArrayList<>();
    /**
     * Title id of the chosen title as a string; stays null until a title is clicked and is sent as
     * titleId unchanged.
     */
    String professional;
    /**
     * Name of the chosen college; it stays empty until a child row is clicked, which keeps the
     * apply button disabled.
     */
    String OrzName = "";
    private OrzFillterRigthForInvTeaAdapter mFilterChildAdapter;
    private OrgFillterAdapter mFilterParentAdapter;
    /**
     * Both id lists are filled by setSelectFillterStuasAndSaveData and cleared when a different
     * parent is chosen; the first element of the child list becomes orgId.
     */
    private ArrayList<String> mParentCategroyIds_List = new ArrayList<>();
    private ArrayList<String> mChlidCategroyIds_List = new ArrayList<>();
    /**
     * Input captured by the last apply click; showDialog's confirm handler reads it again for the
     * invitation request.
     */
    Map<String, String> map;//用与接收输入框用户输入数据
    /**
     * Parent-column rows built from organisation names only: the first row is marked "2"
     * (selected) and the rest "1".
     */
    List<TeacherOrgFillterInfo.CollegeEntity> orzrigthList;
    /**
     * Index of the last clicked parent organisation; -1 means none, and readers then fall back to
     * index 0.
     */
    private int lastSelectPosition = -1;
    private View verticalLine;
    UserShared sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_invita_teacher);
        // Must follow setContentView so the annotated views can be found; initData then starts
        // both list requests before the form is prepared.
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();

    }


    private void initData() {
        sp = new UserShared(WkInvitationTeacherActivity.this);
        utilWorkPage = UrlUtilWorkPage.init();
        // The trailing 1 and 2 are the codes handleMessage branches on for the title and
        // organisation replies.
        utilWorkPage.getTeacherTitle(handler, sp.getSchoolId(), 1);
        utilWorkPage.getSchoolCollegeIsTeacher(handler, sp.getSchoolId(), 2);
    }

    private void initView() {
        // Starts disabled; checkTextIsNonnull turns it on once the required values are present.
        tvApplyFor.setClickable(false);
        //检测是否输入汉字,并过滤掉汉字
        mEtTeaJobnumber.setFilters(new InputFilter[]{inputFilter});
    }

    //设置输入框改变监听,检测用户是否全部输入完成
    private void initLisener() {
        // Each watcher re-runs checkTextIsNonnull after every edit; email has no watcher because
        // it is optional.
        mEtTeaJobnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTextIsNonnull();
            }
        });
        mEtTeaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTextIsNonnull();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTextIsNonnull();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msgErr) {
        // Each recognised branch sets arg1 to -1, so the failure toast at the end fires only for
        // other messages that still carry arg1 == 1.
        if (msgErr.what == 1) {
            msgErr.arg1 = -1;
            TeacherTitleInfo cJson = gson.fromJson(msgErr.obj.toString(), TeacherTitleInfo.class);

            // Cleared before refilling, so a repeated reply replaces the titles instead of
            // appending; a null reply or null rt leaves the list empty and the title popup then
            // shows its no-titles toast.
            professional_list.clear();
            if (cJson != null && cJson.getRt() != null) {
                for (int i = 0; i < cJson.getRt().size(); i++) {
                    ScreenForStudy.RtEntity.CourseEntity entity = new ScreenForStudy.RtEntity.CourseEntity();
                    entity.setTermName(cJson.getRt().get(i).getTitleName());
                    entity.setTermId(cJson.getRt().get(i).getTitleId());
                    professional_list.add(entity);
                }
            }

        } else if (msgErr.what == 2) {
            msgErr.arg1 = -1;

            TeacherOrgFillterInfo cJson = gson.fromJson(msgErr.obj.toString(), TeacherOrgFillterInfo.class);

            if (cJson != null && cJson.getRt() != null) {
                // Unlike the title list this appends, and orzrigthList is rebuilt from the whole
                // combined list each time.
                orzFillterList.addAll(cJson.getRt());
                orzrigthList = new ArrayList<>();
                for (int i = 0; i < orzFillterList.size(); i++) {
                    TeacherOrgFillterInfo.CollegeEntity bean = new TeacherOrgFillterInfo.CollegeEntity();
                    bean.setIsselect("1");
                    bean.setName(orzFillterList.get(i).getName());
                    orzrigthList.add(bean);
                }
                if (orzrigthList.size() > 0) {
                    // Preselecting row 0 matches the popup, which opens on parent 0 while
                    // lastSelectPosition is -1.
                    orzrigthList.get(0).setIsselect("2");
                }
            }
        } else if (msgErr.what == 3) {
            msgErr.arg1 = -1;
            ResultEnterty cJson = gson.fromJson(msgErr.obj.toString(), ResultEnterty.class);
            // Save reply codes: 1 asks for confirmation through showDialog, 4 is success and
            // closes the screen, 2 and the negative codes only show a message, and other values do
            // nothing.
            switch (cJson.rt) {
                case 1:
                    //弹出对话框询问用户,是否需要邀请功能,确认后调用第四步邀请功能接口
                    showDialog();
                    break;
                case 2:
                    showToast("该教师已是本校用户");
                    break;
                case -1:
                    showToast("您的输入有误，请重新输入");
                    break;
                case 4:
                    showToast("邀请发送成功");
                    finish();
                    break;
                case -2:
                    showToast("邀请发送失败，请稍后再试");
                    break;
                case -3:
                    showToast("教工号重复");
                    break;
                case -5:
                    showToast("您输入的手机与邮箱分别注册了账号，请重新输入");
                    break;
                default:
                    break;
            }
        } else if (msgErr.what == 4) {
            msgErr.arg1 = -1;
            ResultEnterty cJson = gson.fromJson(msgErr.obj.toString(), ResultEnterty.class);
            // Reply to the confirmed invitation; only -3, 4 and -2 are handled, and any other code
            // is ignored.
            switch (cJson.rt) {
                case -3:
                    showToast("教工号重复");
                    break;
                case 4:
                    showToast("邀请发送成功");
                    finish();
                    break;
                case -2:
                    showToast("邀请发送失败，请稍后再试");
                    break;
            }

        }

        if (msgErr.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        }
        return super.handleMessage(msgErr);
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_apply_for, R.id.tv_select_jigou, R.id.tv_select_professional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.tv_apply_for:
                // A null result means validation failed and already showed its toast, so no
                // request is sent.
                map = getUserInputChecked();
                //传递数据,到邀请或者加入接口
                if (map!=null){
                    // Tag 3 routes the reply to the save-result branch of handleMessage.
                    utilWorkPage.saveTeacher(handler, sp.getSchoolId(), map.get("jobNumber"),
                            map.get("teacherName"), map.get("orgId"), map.get("titleId"),
                            map.get("phoneNumber"), map.get("email"), map.get("userId"), 3);
                }
                break;
            case R.id.tv_select_jigou:
                // Stays empty until a what == 2 reply with data has arrived.
                if (orzFillterList.size() == 0) {
                    showToast("没有机构");
                    break;
                }
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_enterteacher_filter, null);
                contentView.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                // handleListView reads orzFillterList by index, so the organisation list must have
                // loaded and be non-empty.
                handleListView(contentView);
                initBottomPop(mRlmainMyActivity, contentView);
                break;
            case R.id.tv_select_professional:
                // The popup is still shown when no titles exist; handleBottomListView then only
                // shows a toast and leaves the list without an adapter.
                View contentView1 = LayoutInflater.from(this).inflate(R.layout.pop_wk_jointeacher_botoom, null);
                handleBottomListView(contentView1);
                initBottomPop(mRlmainMyActivity, contentView1);
                break;
        }
    }

    /**
     * 检测输入框是否都输入完成
     */
    public void checkTextIsNonnull() {
        // Title and email are not required to enable the button; OrzName stands for the college
        // choice because it is set only when a child row is clicked.
        if (!TextUtils.isEmpty(mEtTeaJobnumber.getText().toString()) &&
                !TextUtils.isEmpty(mEtTeaName.getText().toString()) &&
                !OrzName.equals("") &&
                !TextUtils.isEmpty(mEtPhone.getText().toString())
                ) {
            tvApplyFor.setClickable(true);
            tvApplyFor.setTextColor(getResources().getColor(R.color.green00));

        } else {
            tvApplyFor.setClickable(false);
            tvApplyFor.setTextColor(getResources().getColor(R.color.gray888));

        }
    }

    /**
     * 规则检测,检测该输入条目是否符合
     *
     * @return 返回输入对象数据, 错误信息由showToast提示
     */
    private Map<String, String> getUserInputChecked() {
        // Checks run in a fixed order and stop at the first failure: job number length, name
        // length, phone, email, then college. Example: a 31-character job number returns null with
        // the job-number toast before the name is read.
        Map<String, String> map = new HashMap<>();
        // An empty job number passes here; the button is only clickable when it is non-empty.
        if (mEtTeaJobnumber.getText().toString().length() <= 30) {
            map.put("jobNumber", mEtTeaJobnumber.getText().toString());

            if (mEtTeaName.getText().length() >= 1 && mEtTeaName.getText().length() <= 30) {
                map.put("teacherName", mEtTeaName.getText().toString());

                if (StringHelper.isMobileNO(mEtPhone.getText().toString())) {
                    map.put("phoneNumber", mEtPhone.getText().toString());

                    // An empty email is stored as null; a non-empty one must pass
                    // StringHelper.isEmail.
                    if (mEtEmail.getText().toString().equals("")) {
                        map.put("email", null);
                    } else if (!StringHelper.isEmail(mEtEmail.getText().toString())) {
                        showToast("邮箱格式输入有误");
                        return null;
                    } else {
                        map.put("email", mEtEmail.getText().toString());
                    }
                    // saveTeacher is passed sp.getSchoolId() directly, so of these two only userId
                    // is read back from the map.
                    map.put("schoolId", sp.getSchoolId());
                    map.put("userId", sp.getId());
                    // After switching parents OrzName keeps the old name, so the button can stay
                    // enabled while this list is empty; this check stops the request in that case.
                    if (mChlidCategroyIds_List.isEmpty()) {
                        showToast("请选择机构");
                        return null;
                    }
                    // Single selection, so the list holds at most one id.
                    map.put("orgId", mChlidCategroyIds_List.get(0));
                    // Null when no title was picked.
                    map.put("titleId", professional);

                } else {
                    showToast("电话号码输入有误");
                    return null;
                }


            } else {
                showToast("教师姓名不能超过30个字符！");
                return null;
            }

        } else {
            showToast("工号不能超过30个字符！");
            return null;
        }

        return map;
    }

    /**
     * 弹出邀请对话框
     */
    public void showDialog() {
        // The confirm handler uses whatever map holds at click time, which is the input of the
        // last apply click.
        View dialog = View.inflate(this, R.layout.dialog_invote_teacher, null);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //触发第四步邀请接口,所需数据取自map
                utilWorkPage.inviteSaveTeacher(handler, sp.getSchoolId(), map.get("jobNumber"),
                        map.get("teacherName"), map.get("orgId"), map.get("titleId"),
                        map.get("phoneNumber"), map.get("email"), map.get("userId"), 4);
                alertdialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });
        // Kept in alertdialog so both button listeners can dismiss it.
        alertdialog = new AlertDialog.Builder(this).setView(dialog).show();
    }

    WkTermFillterAdapter mTermFilterAdapter;

    //职称为单选
    public void handleBottomListView(View contentView) {
        if (professional_list.size() == 0) {
            showToast("没有教师职称");
        } else {
            ListView mLvParent = (ListView) contentView.findViewById(R.id.listview);
            mTermFilterAdapter = new WkTermFillterAdapter(this, professional_list);
            mLvParent.setAdapter(mTermFilterAdapter);
            mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: clicking position 2 of three titles marks items 0 and 1 as "1" and
                    // item 2 as "2"; a termId of 7 becomes professional "7".
                    setFillterStatus(professional_list, position);
                    professional = professional_list.get(position).getTermId() + "";
                    tvTeaPro.setText(professional_list.get(position).getTermName());
                    mTermFilterAdapter.notifyDataSetChanged();
                    mBottomPopWindow.dissmiss();
                }
            });
        }
    }

    /**
     * 设置选中状态
     *
     * @param list
     * @param position
     */
    public void setFillterStatus(List<ScreenForStudy.RtEntity.CourseEntity> list, int position) {
        // Only the clicked index is marked "2"; every other item is reset to "1".
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIsselect("2");
            } else {
                list.get(i).setIsselect("1");
            }
        }
    }

    //初始化机构PullDowMenu里面的ListView
    public void handleListView(View contentView) {
        MeasureListView mLvParent = (MeasureListView) contentView.findViewById(R.id.parent_lv);
        mLvChild = (ListView) contentView.findViewById(R.id.child_lv);
        // The parent list shows organisation names. The child list shows the colleges of the
        // chosen parent and starts on the last chosen parent, or parent 0 if none was chosen.
        verticalLine = contentView.findViewById(R.id.vertical_line);
        verticalLine.setVisibility(View.VISIBLE);
        mFilterParentAdapter = new OrgFillterAdapter(this, orzrigthList, true);
        mLvParent.setAdapter(mFilterParentAdapter);
        mFilterChildAdapter = new OrzFillterRigthForInvTeaAdapter(this,
                orzFillterList.get(lastSelectPosition == -1 ? 0 : lastSelectPosition).getCollegeList());
        mLvChild.setAdapter(mFilterChildAdapter);


        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reclicking the same parent keeps the chosen college id, but perfromChildView
                // still resets the college marks.
                if (lastSelectPosition != position) {
                    mParentCategroyIds_List.clear();
                    mChlidCategroyIds_List.clear();
                }
                lastSelectPosition = position;
                setSelectFillterStuasAndSaveData(orzrigthList, position, mParentCategroyIds_List, true);
                perfromChildView(position);
                mFilterParentAdapter.notifyDataSetChanged();
            }
        });
        mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child click before any parent click means the popup is showing parent 0's
                // colleges.
                if (lastSelectPosition == -1) {
                    lastSelectPosition = 0;
                }
                setSelectFillterStuasAndSaveData(orzFillterList.get(
                        lastSelectPosition).getCollegeList(), position,
                        mChlidCategroyIds_List, true);
                // Setting the name is what satisfies the college condition, so checkTextIsNonnull
                // is re-run here; no text watcher covers this view.
                OrzName = orzFillterList.get(
                        lastSelectPosition).getCollegeList().get(position).getCollegeName();
                tvJigou.setText(OrzName);
                checkTextIsNonnull();
                mFilterChildAdapter.notifyDataSetChanged();
                mBottomPopWindow.onDismiss();

            }
        });
    }


    /**
     * 展示二级列表数据
     *
     * @param position
     */
    public void perfromChildView(int position) {
        // Resets every college of this parent to "1" before showing it; a null or empty list skips
        // the loop and goes to the adapter as it is.
        if (orzFillterList.get(position).getCollegeList() != null && orzFillterList.get(position).getCollegeList().size() > 0) {
            for (int i = 0; i < orzFillterList.get(position).getCollegeList().size(); i++) {
                orzFillterList.get(position).getCollegeList().get(i).setIsselect("1");
            }
        }

        // A new adapter replaces the old one because the child column switches to a different
        // backing list.
        mFilterChildAdapter = new OrzFillterRigthForInvTeaAdapter(WkInvitationTeacherActivity.this, orzFillterList.get(position).getCollegeList());
        mLvChild.setAdapter(mFilterChildAdapter);
    }

    /**
     * 点击设置选中状态并保存数据
     *
     * @param list
     * @param position
     * @param ids_List
     * @param isCannotselectMore 为true时只能单选
     */
    public void setSelectFillterStuasAndSaveData(List<TeacherOrgFillterInfo.CollegeEntity> list, int position, ArrayList<String> ids_List,
                                                 boolean isCannotselectMore) {
        // Single choice: ids_List is cleared and ends with only the clicked item's collegeId.
        if (isCannotselectMore) {
            ids_List.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setIsselect("2");
                    ids_List.add(list.get(position).getCollegeId());
                } else {
                    list.get(i).setIsselect("1");
                }
            }

        } else {
            // Multi choice: row 0 acts as an exclusive item that clears the ids and deselects
            // every other row.
            if (position == 0) {
                ids_List.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        list.get(0).setIsselect("2");
                    } else {
                        list.get(i).setIsselect("1");
                    }
                }
            } else {
                // Picking an unselected row deselects row 0 and adds its id; clicking a selected
                // row removes it only while two or more rows are selected. Example: with rows 1
                // and 3 selected, clicking 3 counts 2 and deselects it; clicking 1 then counts 1
                // and nothing changes.
                if (list.get(position).getIsselect().equals("1")) {
                    if (list.get(0).getIsselect().equals("2")) {
                        list.get(0).setIsselect("1");
                    }
                    list.get(position).setIsselect("2");
                    ids_List.add(list.get(position).getCollegeId());
                } else {
                    int selectnum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsselect().equals("2")) {
                            selectnum++;
                        }
                    }
                    if (selectnum >= 2) {
                        list.get(position).setIsselect("1");
                        ids_List.remove(list.get(position).getCollegeId());
                    }
                }
            }

        }

    }

    //检测输入框是否包含汉字
    InputFilter inputFilter = new InputFilter() {
        // One character in the Chinese character range named by the comment above.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regEx);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed text and returning "" drops the whole inserted chunk,
            // so a paste mixing digits with one Chinese character is rejected entirely.
            Matcher m = pattern.matcher(source);
            String todato = null;
            if (m.find()) {
                showToast("不能输入汉字");
                todato = "";
            }
            return todato;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so StatService can pair them as one page visit.
        StatService.onPageStart(this, "邀请教师页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请教师页面");

    }
}
