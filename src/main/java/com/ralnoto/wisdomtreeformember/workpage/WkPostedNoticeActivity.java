/*
 * Lets a staff user write and post a notice with a title, content and target audience. The target
 * is chosen in WkNotifiTargetListActivity, whose result code sets type and, for a course,
 * recruitId and cousreName. Typing in either field re-runs CheckTitleAndContentText, which makes
 * the post button clickable only when both fields have text. Posting validates the lengths, builds
 * a parameter map from the fields and UserShared, and sends it with tag 1. handleMessage then
 * parses the reply and, if rt is non-zero, broadcasts a NoticeEvent and closes the page.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.Event.NoticeEvent;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：发布通知页面
 */

public class WkPostedNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_notice_object)
    TextView tvNoticeObject;
    @BindView(R.id.tv_title_name)
    EditText tvTitleName;
    @BindView(R.id.et_notice_content)
    EditText etNoticeContent;
    @BindView(R.id.tv_post_msg)
    TextView tvPostMsg;
    private UrlUtilWorkPage utilWorkPage;
    /**
     * type starts as "3" and is sent when no target is picked. isSelectedCourse decides whether
     * recruitId and cousreName are added to the request.
     */
    private String name = "", type = "3";
    private UserShared sp;
    private boolean isSelectedCourse = false;
    private String cousreName;
    private String recruitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_posted_notice);
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }

    private void initData() {
        sp = new UserShared(this);
        utilWorkPage = UrlUtilWorkPage.init();
    }

    private void initView() {
        // setFilters replaces the whole filter array on each field, so only the emoji filter
        // applies to them.
        tvTitleName.setFilters(new InputFilter[]{inputFilter2});
        etNoticeContent.setFilters(new InputFilter[]{inputFilter2});
        // This runs after ButterKnife.bind, because setOnClickListener marks a view clickable
        // again. Done in the other order, the post button would start out active.
        tvPostMsg.setClickable(false);
    }

    private void initLisener() {
        tvTitleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in either field, so the button state follows both texts.
                CheckTitleAndContentText();
            }
        });

        etNoticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CheckTitleAndContentText();
            }
        });
    }

    public void CheckTitleAndContentText() {
        // Both fields must be non-empty. Green marks the button as active and gray as inactive;
        // length limits are checked only when posting.
        if (!TextUtils.isEmpty(tvTitleName.getText()) && !TextUtils.isEmpty(etNoticeContent.getText())) {
            tvPostMsg.setClickable(true);
            tvPostMsg.setTextColor(getResources().getColor(R.color.green00));
        } else {
            tvPostMsg.setClickable(false);
            tvPostMsg.setTextColor(getResources().getColor(R.color.gray888));
        }
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                showToast("只能输入汉字");
                return "";
            }
            return null;
        }
    };
    InputFilter inputFilter2 = new InputFilter() {
        // Matches characters in the listed emoji and symbol ranges anywhere in the inserted text,
        // ignoring start and end.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showToast("不支持输入表情");
                // Returning "" rejects the whole inserted chunk, so a paste with one emoji in it
                // is dropped entirely. Returning null keeps the input as typed.
                return "";
            }
            return null;
        }
    };

    @OnClick({R.id.rl_back, R.id.tv_notice_object, R.id.tv_post_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_notice_object:
                Intent intent = new Intent(this, WkNotifiTargetListActivity.class);
                // Request code 100 marks the target picker's reply in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_post_msg:
                // A null map means validation already showed its toast, so nothing is sent.
                Map<String, String> map = examineTextAndGetNoticeData();
                if (map != null) {
                    // Keys missing from the map, such as recruitId and courseName when no course
                    // is chosen, are passed as null.
                    utilWorkPage.getPostNotice(handler, map.get("schoolId"), map.get("term"), map.get("title"),
                            map.get("type"), map.get("courseName"), map.get("recruitId"), map.get("content"), map.get("userId"), 1);
                    showImageToast2(this, "通知发布中···", R.drawable.icon_circle_loading);
                }
                break;
        }
    }

    public Map<String, String> examineTextAndGetNoticeData() {
        Map<String, String> map = new HashMap<String, String>();
        // The title must have 1 to 30 characters. A 31-character title shows the toast and returns
        // null before the content is checked.
        if (!TextUtils.isEmpty(tvTitleName.getText().toString()) && tvTitleName.getText().length() <= 30) {
            map.put("title", tvTitleName.getText().toString());
        } else {
            showToast("通知标题限制30字符，请重新输入");
            return null;
        }

        // The content allows 1 to 500 characters, checked the same way.
        if (!TextUtils.isEmpty(etNoticeContent.getText().toString()) && etNoticeContent.getText().length() <= 500) {
            map.put("content", etNoticeContent.getText().toString());
        } else {
            showToast("通知内容限制500字符，请重新输入");
            return null;
        }
        map.put("schoolId", sp.getSchoolId());
        map.put("term", sp.getAnalysisTermId());
        map.put("type", type);
        map.put("userId", sp.getId());

        // Course keys are added only after a 1004 result, so any other target posts without them.
        if (isSelectedCourse) {
            map.put("recruitId", recruitId);
            map.put("courseName", cousreName);
        }
        return map;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // arg1 is reset so the failure toast below is skipped for a parsed reply. It shows
            // only for other messages that carry arg1 == 1.
            msg.arg1 = -1;
            ResultEnterty cJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
            // A non-zero rt counts as success. NoticeEvent tells EventBus subscribers that a new
            // notice exists before this page closes.
            if (cJson.rt != 0) {
                showImageToast2(this, "通知发布成功", R.drawable.icon_circle_succes);
                EventBus.getDefault().post(new NoticeEvent());
                finish();
            }
        }
        if (msg.arg1 == 1) {
            showImageToast2(this, "发布失败, 请稍后再试", R.drawable.icon_circle_fork);
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Codes 1001 to 1003 carry the picked entry's title and type from
            // WkNotifiTargetListActivity. They clear any earlier course choice so stale course
            // keys are not sent.
            if (resultCode == 1001) {//全员教师学生
                name = data.getStringExtra("name");
                type = data.getStringExtra("type");
                isSelectedCourse = false;
                tvNoticeObject.setText(name);
            } else if (resultCode == 1002) {//所有学生
                name = data.getStringExtra("name");
                type = data.getStringExtra("type");
                tvNoticeObject.setText(name);
                isSelectedCourse = false;
            } else if (resultCode == 1003) {//所有老师
                name = data.getStringExtra("name");
                type = data.getStringExtra("type");
                tvNoticeObject.setText(name);
                isSelectedCourse = false;
            } else if (resultCode == 1004) {//一个招生课程
                // The course case sets type to "4" itself and reads courseName and recruitId from
                // the course picker's Intent, which the target list forwarded unchanged.
                type = "4";
                cousreName = data.getStringExtra("courseName");
                recruitId = data.getStringExtra("recruitId");
                // The label appends the current term name, for example "Math(2nd term)". The label
                // is left as it was if courseName is missing.
                if (cousreName != null)
                    tvNoticeObject.setText(cousreName + "(" + sp.getAnalysisTermName() + ")");

                isSelectedCourse = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //推广统计
        StatService.onPageStart(this, "发布通知页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //推广统计
        StatService.onPageEnd(this, "发布通知页面");
    }
}
