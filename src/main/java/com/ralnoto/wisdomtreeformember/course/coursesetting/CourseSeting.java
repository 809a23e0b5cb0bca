/*
 * Lets the user set a planned student count and a working mode for each mixed and online course of
 * the current term and school, then submit them together. A list request goes out through TermUrl,
 * and its reply reaches handleMessage, which fills the shared lists and refreshes the adapter.
 * Edits arrive through the InputDoneCallback methods and the picker, and they write straight into
 * the CourseSetDto objects held in list. Keyboard visibility is inferred from layout changes, and
 * hiding the keyboard commits the pending edit. Submitting counts incomplete rows, asks for
 * confirmation if any exist, then posts the whole list and finishes on a non-empty reply.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.OnDismissListener;
import com.ralnoto.wisdomtreeformember.collection.OptionsPickerView;
import com.ralnoto.wisdomtreeformember.course.url.TermUrl;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSeting extends BaseActivity implements View.OnClickListener, OnDismissListener, InputDoneCallback, InterfaceUtil.OnScrollStateLisenter{
	private MyListView lv_course;
	private CourseSettingAdapter adapter;
	/**
	 * The rows shown in the list view, with mixed courses first and online courses after; list2
	 * and list3 hold the same objects split by type.
	 */
	private ArrayList<CourseSetDto> list;
	private ArrayList<CourseSetDto> list2 = new ArrayList<CourseSetDto>();// 混合式课程
	private ArrayList<CourseSetDto> list3 = new ArrayList<CourseSetDto>();// 在线式课程
	/**
	 * Index in list of the row being edited, or -1 once an edit has been committed.
	 */
	private int inputIndex;
	private View helpView;
	private TextView comitBtn,tv_course_num;
	private OptionsPickerView workingType;
	private ArrayList<String> types = new ArrayList<String>();
	private int positionType;
	/**
	 * Blank row appended temporarily so the last course can be scrolled up while the picker is
	 * open; onDismiss removes it by identity.
	 */
	private CourseSetDto lastIndex = new CourseSetDto();
	private InputMethodManager imm;
	
	private UrlUtilCourseSet urlUtilSet;
	
	/**
	 * Request codes that tag replies in handleMessage: 1, 2 and 3.
	 */
	private int GET_SETTING_LIST = 1;
	private int GET_SETTING_LIST1 = GET_SETTING_LIST+1;
	private int SAVE_SETTING_LIST = GET_SETTING_LIST1 + 1;
	
	private boolean isShowInputView;// 是否处于输入状态
	/**
	 * A drop in layout bottom larger than this (a third of the screen height) is taken as the
	 * keyboard opening.
	 */
	private int keyHeight;
	private UserShared sp;
	/**
	 * Height of the submit button, reused as the list's bottom padding when the button comes back.
	 */
	private int cHeight;
	private boolean isShowLastIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_course_setting);
		initData();
		initView();
		// Sends what 1 with no payload, which handleMessage treats as a GET_SETTING_LIST reply
		// with a null object and so only ends the refresh indicator.
		handler.sendEmptyMessage(1);
	}
	
	private void initData() {
		list = new ArrayList<CourseSetDto>();
		adapter = new CourseSettingAdapter(this, list, list2,this, this);
		types.add("统一参加直播课");
		types.add("统一参组织回看");
		types.add("学生自行观看");
		workingType = new OptionsPickerView(this, types);
		workingType.setOnDismissListener(this);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		keyHeight = FileUtil.init().getScreenHeight(CourseSeting.this) / 3;
		urlUtilSet = UrlUtilCourseSet.init();
		sp = new UserShared(this);
		TermUrl.getCourseSettingList(handler, sp.getTermId(),
				sp.getSchoolId(), GET_SETTING_LIST);
	}
	
	private int unSetNum = 0;

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == GET_SETTING_LIST || msg.what == GET_SETTING_LIST1) {
			if (msg.obj == null) {
				lv_course.onRefreshComplete();
				return false;
			}

			// Clearing arg1 marks the reply as handled, so the failure checks after the branch do
			// not fire for it.
			msg.arg1 = -1;
			CourseSettingEnterty cset = gson.fromJson(msg.obj.toString(),
					CourseSettingEnterty.class);
			list.clear();
			list2.clear();
			list3.clear();
			// 在线式课程
			if (cset != null && cset.rt != null) {
				// Seeds the count that decides setFinish's result code before the user submits
				// anything.
				unSetNum = cset.rt.unSetCourseNum;
				if (cset.rt.onlineCourseList != null
						&& cset.rt.onlineCourseList.size() > 0) {
					for (CourseSetDto rds : cset.rt.onlineCourseList) {
						// Reformats counts with grouping commas for display; a zero, empty or
						// unparsable count becomes an empty string.
						rds.planStudentCount = showWatchNum(
								rds.planStudentCount, true);
					}
					list.addAll(cset.rt.onlineCourseList);
					list3.addAll(cset.rt.onlineCourseList);
				}
			}
			// 混合式课程
			if (cset != null && cset.rt != null
					&& cset.rt.mixCourseList != null
					&& cset.rt.mixCourseList.size() > 0) {
				for (CourseSetDto rds : cset.rt.mixCourseList) {
					rds.planStudentCount = showWatchNum(rds.planStudentCount,
							true);
				}
				// Inserting at index 0 places mixed courses ahead of the online ones already
				// added.
				list.addAll(0, cset.rt.mixCourseList);
				list2.addAll(cset.rt.mixCourseList);
			}

			// 显示课程
			tv_course_num
					.setText(list2.size() > 0 ? list2.size() + "门混合式"
							+ (list3.size() > 0 ? " · " + list3.size() + "门在线式"
									: "") : ""
							+ (list3.size() > 0 ? list3.size() + "门在线式" : ""));

			adapter.notifyDataSetChanged();
			lv_course.onRefreshComplete();
		} else if (msg.what == SAVE_SETTING_LIST) {
			if (msg.obj == null) {
				return false;
			}
			msg.arg1 = -1;
			SaveCourseSetEnterty scse = gson.fromJson(msg.obj.toString(),
					SaveCourseSetEnterty.class);
			if (scse != null && scse.detail != null && scse.detail.size() > 0) {
				showToast("保存成功");
				setFinish();
			}
		}
		// Reached when a message's what is not one of these codes but arg1 carries the request
		// code: a list failure only stops the refresh, and a save failure shows a toast.
		if (msg.arg1 == GET_SETTING_LIST || msg.arg1 == GET_SETTING_LIST1) {
			lv_course.onRefreshComplete();
		} else if (msg.arg1 == SAVE_SETTING_LIST) {
			showToast("保存失败！");
		}
		return super.handleMessage(msg);
	}

	public boolean isNumeric(String str) {
		// Matches digits only; the empty string also matches because of the star.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	private void initView() {
		findViewById(R.id.rl_backBlack).setOnClickListener(this);
		findViewById(R.id.tvHelp).setOnClickListener(this);
		comitBtn = (TextView) findViewById(R.id.comitBtn);
		comitBtn.setOnClickListener(this);
		cHeight = comitBtn.getHeight();
		helpView = findViewById(R.id.helpView);
		helpView.findViewById(R.id.back_xx).setOnClickListener(this);
		RelativeLayout rl_page = (RelativeLayout) findViewById(R.id.rl_page);
		// Infers the keyboard state from how far the root layout's bottom moves, ignoring the
		// first layout, where oldBottom is 0.
		rl_page.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {

				// old>new 键盘弹起
				if (oldBottom != 0 && bottom != 0
						&& (oldBottom - bottom > keyHeight)) {
					// While typing, the submit button is hidden and the list padding is dropped so
					// rows are not covered.
					isShowInputView = true;
					cHeight = comitBtn.getHeight();
					comitBtn.setVisibility(View.GONE);
					lv_course.setPadding(0, 0, 0, 0);
				} else if (oldBottom != 0 && bottom != 0
						&& (bottom - oldBottom > keyHeight)) {
					isShowInputView = false;
					// Keyboard closing commits the edit: the typed count is reformatted with
					// commas, and the index is reset.
					inputDone(inputIndex);
					inputIndex = -1;
					comitBtn.setVisibility(View.VISIBLE);
					lv_course.setPadding(0, 0, 0, cHeight);
				}
			}
		});

		lv_course = (MyListView) findViewById(R.id.lv_course);
		View headView = View.inflate(this, R.layout.head_course_setting, null);
		tv_course_num = (TextView) headView.findViewById(R.id.tv_course_num);
		
		lv_course.addHeaderView(headView);
		lv_course.setAdapter(adapter);
		lv_course.requestFocus();
		lv_course.setOnScrollStateLisenter(this);
		lv_course.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {

			@Override
			public void onRefresh(MyListView listView) {
			}
		});

		// Pull-to-refresh reissues the same list request, so handleMessage rebuilds all three
		// lists from scratch.
		lv_course.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {

			@Override
			public void onRefresh(MyListView listView) {
				TermUrl.getCourseSettingList(handler, sp.getTermId(),
						sp.getSchoolId(), GET_SETTING_LIST);
			}
		});

	}

	/**
	 * Does nothing unless a keyboard is shown; otherwise commits the pending edit before hiding
	 * it, the same way the layout listener does.
	 */
	public void closeKeyboard(View view) {
		if (isShowInputView) {
			isShowInputView = false;
			inputDone(inputIndex);
			inputIndex = -1;
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showKeyboard(View view) {
		if (!isShowInputView) {
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_backBlack:
			setFinish();
			break;
		case R.id.tvHelp:
			if (isShowInputView) {
				closeKeyboard(lv_course);
			}
			helpView.setVisibility(View.VISIBLE);
			break;
		case R.id.comitBtn:
			// 判断是否有没设置人数的课程,如果有,提示"还有 7 门课程尚未完成设置，确认现在就提交吗？"
			int initUnSetNum = 0;

			// A row counts as unset when it is not imported (isImport not 1) and its count,
			// stripped of commas, is empty or not positive; showWatchNum returns only empty or a
			// positive integer, so parseInt gets a valid value.
			for (int i = 0; i < list.size(); i++) {
				String num = showWatchNum(list.get(i).planStudentCount, false);

				if (list.get(i).isImport != 1
						&& (TextUtils.isEmpty(num) || Integer.parseInt(num) <= 0)) {
					initUnSetNum++;
				}
			}

			if (initUnSetNum > 0) {
				notCompleteInfo(initUnSetNum);
			} else {
				saveInfo();
			}
			// Recorded so a later back press or save reports whether unset rows remain.
			unSetNum = initUnSetNum;
			break;

		case R.id.back_xx:
			helpView.setVisibility(View.GONE);
			break;
		case R.id.work_type:
			// The row's index in list comes from the view tag set by the adapter.
			positionType = (Integer) v.getTag();
			if (positionType==list.size()-1) {//最后一条
				isShowLastIndex = true;
				list.add(list.size(), lastIndex);
				adapter.notifyDataSetChanged();
			}
			
            // Scrolls the picked row into view, offset by one for the header added in initView, or
            // by two when the list is at its top and the first row is picked.
            if (positionType >= lv_firstVisibleItem) {
                if(lv_firstVisibleItem == 0 && positionType == 0){
                    lv_course.setSelection(positionType+2);
                }else{
                    lv_course.setSelection(positionType+1);
                }
                
            }
            if (isShowInputView) {
                closeKeyboard(lv_course);
            }
            setWorkingType();
			
			break;
		}
	}
	
	private void setFinish(){
		if (unSetNum > 0) {
			// The result code tells the caller whether any course was still left unset.
			setResult(104);
		} else {
			setResult(103);
		}
			
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the help overlay without leaving the screen.
			if (helpView.getVisibility() == View.VISIBLE) {
				helpView.setVisibility(View.GONE);
				return false;
			}
			setFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setWorkingType() {
		workingType
				.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int option) {
						types.get(option);
                        CourseSetDto CourseSetDto1 = list.get(positionType);

						// Picker option 0 is stored as runModel 1, and so on, applied to the row
						// remembered in positionType.
						CourseSetDto1.runModel = option+1;
						adapter.notifyChangeData();

					}
				});
		workingType.show();
		workingType.setCancelable(true);
	}

	@Override
	public void onDismiss(Object o) {
		// Only removes the placeholder if the last row had added it.
		if (isShowLastIndex) {
			isShowLastIndex = false;
			if (list.contains(lastIndex)) {
				list.remove(lastIndex);
				adapter.notifyChangeData();
			}
		}
	}

	@Override
	public void inputDone(int index) {
		changeListData(index, true);
		adapter.notifyChangeData();
	}

	@Override
	public void inputedNum(int index, String count) {
		// Ignores out-of-range indices and keystrokes that arrive while no keyboard is shown.
		if (index > -1 && index < list.size()) {
			if (isShowInputView) {
				inputIndex = index;
				CourseSetDto CourseSetDto1 = list.get(inputIndex);
				CourseSetDto1.planStudentCount = count;
			}
		}
	}

	@Override
	public void onScrollState(int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性滚动
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指触屏滚动
			// Dragging the list ends editing so a half-typed count is committed before its row
			// scrolls away.
			closeKeyboard(lv_course);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 停止滚动
			break;
		}
	}

	private int lv_firstVisibleItem;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Tracked so the work_type click can decide whether the picked row needs scrolling.
		this.lv_firstVisibleItem = firstVisibleItem;
	}

	@SuppressLint("ResourceAsColor")
	private void notCompleteInfo(int size) {
		MyAlertDialog md = new MyAlertDialog.Builder(this)
				.setMessage(
						"还有 " + size + " 门课程尚未完成设置，确认现在就提交吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveInfo();
					}
				}).setNegativeButton("取消", null)
				.setButtonColor(R.color.green00, R.color.green00, R.color.green00)
				.create();
		// Avoids showing a dialog for an activity that is already finishing.
		if (!isFinishing()) {
			md.show();
		}
	}

	private void saveInfo() {
		// The reply comes back as SAVE_SETTING_LIST; a non-empty detail list counts as success and
		// finishes the screen.
		showToast("正在保存");
		urlUtilSet.saveCourseSetting(handler,
				getJsonData(list).toString(), SAVE_SETTING_LIST);
	}

	private JSONArray getJsonData(ArrayList<CourseSetDto> list) {
		JSONObject object = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		for (CourseSetDto dto : list) {
			JSONObject jsonObj = new JSONObject();
			// Each row is sent as id, runModel and a plain count without commas, with "0"
			// replacing an empty count; for example, "1,200" is sent as "1200".
			String saveNum = showWatchNum(dto.planStudentCount, false);
			try {
				jsonObj.put("runModel", dto.runModel);
				jsonObj.put("id", dto.id);
				jsonObj.put("planStudentCount",
						!TextUtils.isEmpty(saveNum) ? saveNum : "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			jsonarray.put(jsonObj);
		}
		try {
			object.put("rt", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonarray;
	}

	@Override
	public void inputLargeNum() {
		adapter.notifyChangeData();
		// Refreshes the rows, tells the user the allowed range is 1 to 99999, and ends editing.
		showToastGravity("预选课人数为1-99999", Gravity.CENTER);
		closeKeyboard(lv_course);
	}

	@Override
	public void clickEditText(int index) {
		// Remembers the row and strips its commas so the user edits a plain number, for example
		// "1,200" becomes "1200".
		inputIndex = index;
		changeListData(index, false);
	}

	private void changeListData(int index, boolean isShowDivede) {
		for (int i = 0; i < list.size(); i++) {
			// Only the row at index changes, so -1 or an out-of-range index leaves list untouched.
			if (i == index) {
				CourseSetDto clickDto = list.get(index);

				clickDto.planStudentCount = showWatchNum(clickDto.planStudentCount
						+ "", isShowDivede);
				break;
			}
		}
	}

	/**
	 * @param num
	 *            人数
	 * @param isShowDivede
	 *            是否显示符号
	 */
	private String showWatchNum(String num, boolean isShowDivede) {
		int sNum = 0;
		// Commas are removed before parsing, so "12,345" and "12345" both give 12345; empty input
		// is parsed as 0.
		String s = TextUtils.isEmpty(num) ? "0" : num.replace(",", "");
		try {
			// Text that is not an integer, or is too large for int, leaves sNum at 0.
			sNum = Integer.parseInt(s);
		} catch (Exception e) {
		}

		String s1 = "";
		// Zero and negative counts become an empty string, which the rest of the class treats as
		// unset.
		if (sNum <= 0) {
			s1 = "";
		} else if (isShowDivede) {
			// With grouping, 12345 becomes "12,345"; without it, the result is "12345".
			DecimalFormat df = new DecimalFormat("#,###");
			s1 = df.format(sNum);
		} else {
			s1 = sNum + "";
		}
		return s1;
	}
}
