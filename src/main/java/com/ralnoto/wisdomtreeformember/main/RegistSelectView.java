/*
 * A full-screen pop-up for picking a province and then a school from a letter-grouped, expandable
 * list with a search box and a letter side index. It starts in province mode with the list passed
 * to the constructor. update() asks ProvinceAndSchoolUrl for one province's schools, and the
 * answer comes back through handler, which groups the schools by letter and switches to school
 * mode. Typing posts the change task, which filters the current mode's data into searchData or
 * searchData1 and shows the result. A child click writes the chosen name and id to Shared before
 * the search box is cleared.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.SelectAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SelectAdapter1;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.url.ProvinceAndSchoolUrl;
import com.ralnoto.wisdomtreeformember.util.OnClickCloseListener;
import com.ralnoto.wisdomtreeformember.util.OnClickLetterListener;
import com.ralnoto.wisdomtreeformember.vo.AllSchool;
import com.ralnoto.wisdomtreeformember.vo.Province;
import com.ralnoto.wisdomtreeformember.vo.Provinces;
import com.ralnoto.wisdomtreeformember.vo.School;
import com.ralnoto.wisdomtreeformember.vo.Schools;
import com.ralnoto.wisdomtreeformember.widget.SideBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as side-index, click, child-click, text and group-click listener, so all
 * callbacks share the mode flag and data lists below.
 */
public class RegistSelectView implements OnClickLetterListener, OnClickListener, OnChildClickListener,
		TextWatcher, OnGroupClickListener {
	private Context context = null;// 环境
	private PopupWindow pop = null;// 弹框
	private View content = null;// 根布局
	// 控件
	private EditText et_search = null;// 输入
	private ImageView iv_clear = null, iv_close = null;// 清空、关闭
	private RelativeLayout rl_show = null, rl_bg = null;
	private TextView tv_empty = null;// 空文字显示
	private SideBar bar = null;// 字母索引
	private ExpandableListView elv_items = null;// 主展示
	// adapter
	private SelectAdapter adapterProvince = null;// 适配器-省份
	private SelectAdapter1 adapterSchool = null;// 适配器--学校
	// 数据
	private List<Provinces> dataProvince = null, searchData = null;// 原始数据-省份、搜索数据-省份
	private List<Schools> dataSchool = null, searchData1 = null;// 原始数据-学校、搜索数据-学校
	// 辅助工具
	private Handler hand = null;
	private String search = null;// 搜索内容
	/**
	 * Side-index letters: in province mode one per group in list order, so an index here equals a
	 * group position; in school mode empty letters are skipped.
	 */
	private List<String> letters = null;
	private OnClickCloseListener listener = null;// 关闭监听
	private InputMethodManager imm = null;// 隐藏键盘
	/**
	 * Chooses which pair of lists search, updateSearch, clearSearch, onClickLetter and
	 * onChildClick use: false for provinces, true for schools.
	 */
	private boolean isChange = false;// 是否为学校列表
	/**
	 * True when the last school load produced no groups, so clearSearch can put back the no-school
	 * message.
	 */
	private boolean isHas = false;// 该区域是否没有学校
	// 包装
	private Gson gson = null;// json解析工具
	private int num = 0;// 重试次数
	private int provinceId = 0;// 省份ID

	public void setCloseListener(OnClickCloseListener listener) {
		this.listener = listener;
	}

	/**
	 * findView must run first, because initData fills elv_items and bar and setListener attaches
	 * to the views it found.
	 */
	public RegistSelectView(Context context, View content, List<Provinces> data) {
		this.context = context;
		this.content = content;
		findView();
		initData(data);
		setListener();
	}

	private void findView() {
		View v = LayoutInflater.from(context)
				.inflate(R.layout.activity_select, null);
		et_search = (EditText) v.findViewById(R.id.select_search);
		iv_clear = (ImageView) v.findViewById(R.id.select_delete);
		iv_close = (ImageView) v.findViewById(R.id.select_close);
		elv_items = (ExpandableListView) v.findViewById(R.id.select_items);
		rl_show = (RelativeLayout) v.findViewById(R.id.select_middle);
		tv_empty = (TextView) v.findViewById(R.id.select_empty);
		bar = (SideBar) v.findViewById(R.id.select_letters);
		rl_bg = (RelativeLayout) v.findViewById(R.id.select_bg);
		findPop(v);
	}

	private void findPop(View v) {
		pop = new PopupWindow();
		pop.setContentView(v);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable so the search EditText inside the pop-up can take keyboard input.
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		pop.setAnimationStyle(R.style.pop_centerIn);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show() {
		// The isShowing checks let show and disappear be called repeatedly without showing twice
		// or dismissing a hidden window.
		if (content != null && pop != null && !pop.isShowing()) {
			pop.showAtLocation(content, Gravity.CENTER, 0, 0);
		}
	}

	public void disappear() {
		if (content != null && pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	/** 展开省份 **/
	private void expandProvinces() {
		// Rebuilds the letters from dataProvince, since school mode overwrote them; each group is
		// expanded because onGroupClick consumes group clicks, so users cannot expand them.
		letters.clear();
		adapterProvince.update(dataProvince);
		elv_items.setAdapter(adapterProvince);
		int len = dataProvince.size();
		for (int i = 0; i < len; i++) {
			elv_items.expandGroup(i);
			letters.add(dataProvince.get(i).letter);
		}
		bar.setLetters(letters);
		searchData.clear();
	}

	/** 展开学校 **/
	private void expandSchools() {
		adapterSchool.update(dataSchool);
		elv_items.setAdapter(adapterSchool);
		int len = dataSchool.size();
		for (int i = 0; i < len; i++) {
			elv_items.expandGroup(i);
		}
		searchData1.clear();
	}

	private void initData(List<Provinces> data) {
		letters = new ArrayList<String>();
		// The caller's list is kept by reference, not copied, and must not be null because its
		// size is read just below.
		dataProvince = data;
		gson = new Gson();
		dataSchool = new ArrayList<Schools>();
		searchData = new ArrayList<Provinces>();
		searchData1 = new ArrayList<Schools>();
		adapterProvince = new SelectAdapter(context, dataProvince);
		elv_items.setAdapter(adapterProvince);
		// 展开
		for (int i = 0, len = adapterProvince.getGroupCount(); i < len; i++) {
			elv_items.expandGroup(i);
		}
		for (int i = 0, len = dataProvince.size(); i < len; i++) {
			letters.add(dataProvince.get(i).letter);
		}
		bar.setLetters(letters);
		// Created on the constructing thread, so the change task posted to it runs on that
		// thread's looper.
		hand = new Handler();
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		adapterSchool = new SelectAdapter1(context, dataSchool);
	}

	/** 更新学校数据 **/
	public void update(int provinceid) {
		provinceId = provinceid;
		// The request is asynchronous; provinceId is kept so handler can repeat it, and the hint
		// changes now while the mode switches only after a successful answer.
		ProvinceAndSchoolUrl.getAllSchool(handler, provinceid + "");
		et_search.setHint("搜索学校");
	}

	/** 更新省份数据 **/
	public void updateProvince() {
		expandProvinces();
		isChange = false;// 修改标志
		isHas = false;
		tv_empty.setVisibility(View.GONE);
		et_search.setHint("搜索省份");
	}

	/** 网络请求Handler **/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case ProvinceAndSchoolUrl.SCHOOL_SUCCESS:
				if (msg.obj != null) {
					Log.i("KKK--->", "KKK--->" + msg.obj);
					AllSchool school = gson.fromJson(msg.obj.toString(),
							AllSchool.class);
					String letter = null;
					Schools items = null;
					// Both lists are rebuilt from scratch, so a reply replaces rather than extends
					// any earlier school list.
					dataSchool.clear();
					letters.clear();
					if (school.rt != null) {
						for (int i = 0, len = school.rt.size(); i < len; i++) {
							School item = school.rt.get(i);
							// Groups are formed from runs of equal letters, so the server order
							// matters: letters A, A, B, A give groups A(2), B(1), A(1) and side
							// letters A, B, A.
							if (!item.letter.equals(letter)) {// 字母标志不同
								letter = item.letter;
								items = new Schools();
								items.setLetter(letter);
								items.getSchools().add(item);
								dataSchool.add(items);
								// A group with an empty letter is still listed but gets no
								// side-index entry.
								if (!TextUtils.isEmpty(letter)) {
									letters.add(letter);
								}
							} else {// 字母一致
								items.getSchools().add(item);
							}
						}
					}

					expandSchools();
					bar.setLetters(letters);
					if (dataSchool.size() == 0) {
						tv_empty.setText("对不起，该区域无可选择的学校！");
						tv_empty.setVisibility(View.VISIBLE);
						isHas = true;
					} else {
						tv_empty.setVisibility(View.GONE);
						isHas = false;
					}
					// A successful parse resets the retry count, and arg1 is cleared so the retry
					// below runs only for a failed request.
					num = 0;
					msg.arg1 = -1;
					// This is set only when msg.obj holds data, so the pop-up otherwise keeps its
					// mode.
					isChange = true;
				}
				break;
			default:
				break;
			}
			// 请求重试
			switch (msg.arg1) {
			case ProvinceAndSchoolUrl.SCHOOL_FAIL:
				// num starts at 0 and is compared before incrementing, so values 0 to 3 allow four
				// retries; only a successful parse resets it.
				if (num <= 3) {
					ProvinceAndSchoolUrl.getAllSchool(handler, provinceId + "");
					num++;
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/** 搜索任务 **/
	private Runnable change = new Runnable() {

		@Override
		public void run() {
			searchData.clear();
			searchData1.clear();
			search(search);
			updateSearch();
		}
	};

	/** 搜索 **/
	private void search(String search) {
		// A query equal to a group letter, ignoring case, keeps the whole group; otherwise only
		// names containing the query, case-sensitive, are kept under a new group with the same
		// letter.
		if (isChange) {
			List<School> items = new ArrayList<School>();
			for (int i = 0, len = dataSchool.size(); i < len; i++) {
				if (dataSchool.get(i).getLetter().equalsIgnoreCase(search)) {
					searchData1.add(dataSchool.get(i));
				} else {
					items = dataSchool.get(i).getSchools();
					Schools school = new Schools();
					school.setLetter(dataSchool.get(i).getLetter());
					for (int j = 0, lenth = items.size(); j < lenth; j++) {
						if (items.get(j).schoolName.contains(search)) {
							school.getSchools().add(items.get(j));
						}
					}
					// Groups left with no matches are dropped, so positions in the search lists
					// can differ from positions in the full lists.
					if (school.getSchools().size() > 0) {
						searchData1.add(school);
					}
				}
			}
		} else {
			List<Province> items = new ArrayList<Province>();
			for (int i = 0, len = dataProvince.size(); i < len; i++) {
				if (dataProvince.get(i).getLetter().equalsIgnoreCase(search)) {
					searchData.add(dataProvince.get(i));
				} else {
					items = dataProvince.get(i).getProvinces();
					Provinces item = new Provinces();
					item.setLetter(dataProvince.get(i).letter);
					for (int j = 0, lenth = items.size(); j < lenth; j++) {
						if (items.get(j).provinceName.contains(search)) {
							item.getProvinces().add(items.get(j));
						}
					}
					if (item.getProvinces().size() > 0) {
						searchData.add(item);
					}
				}
			}
		}
	}

	/** 更新搜索 **/
	private void updateSearch() {
		if (isChange) {
			// 学校
			if (searchData1.size() == 0) {
				tv_empty.setText("没有找到您的学校");
				tv_empty.setVisibility(View.VISIBLE);
				rl_show.setVisibility(View.GONE);
			} else {
				tv_empty.setVisibility(View.GONE);
				adapterSchool.update(searchData1);
				// setAdapter is called again so the view rebinds to the filtered list before the
				// groups are expanded.
				elv_items.setAdapter(adapterSchool);
				int len = searchData1.size();
				for (int i = 0; i < len; i++) {
					elv_items.expandGroup(i);
				}
				rl_show.setVisibility(View.VISIBLE);
			}
		} else {
			// 省份
			if (searchData.size() == 0) {
				tv_empty.setText("没有该省份");
				tv_empty.setVisibility(View.VISIBLE);
				rl_show.setVisibility(View.GONE);
			} else {
				tv_empty.setVisibility(View.GONE);
				adapterProvince.update(searchData);
				elv_items.setAdapter(adapterProvince);
				int len = searchData.size();
				for (int i = 0; i < len; i++) {
					elv_items.expandGroup(i);
				}
				rl_show.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setListener() {
		iv_clear.setOnClickListener(this);
		elv_items.setOnChildClickListener(this);
		elv_items.setOnGroupClickListener(this);
		et_search.addTextChangedListener(this);
		iv_close.setOnClickListener(this);
		rl_show.setOnClickListener(this);
		bar.setListener(this);
		rl_bg.setOnClickListener(this);
	}

	@Override
	public void onClickLetter(String letter) {
		// In school mode the group is found by its own letter, since a group with an empty
		// letter has no sidebar entry.
		if (isChange) {
			for (int i = 0, len = dataSchool.size(); i < len; i++) {
				if (letter.equals(dataSchool.get(i).getLetter())) {
					// Every matching group is selected in turn, so if a letter repeats, the last
					// such group ends up selected.
					elv_items.setSelectedGroup(i);
				}
			}
			return;
		}
		for (int i = 0, len = letters.size(); i < len; i++) {
			if (letter.equals(letters.get(i))) {
				elv_items.setSelectedGroup(i);
			}
		}
	}

	@Override
	public void onClickLetterUp(String letter) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the background only hides the keyboard; the pop-up stays open.
		case R.id.select_bg:
			disappearInput();
			break;
		case R.id.select_delete:
			// Setting empty text also fires onTextChanged, which calls clearSearch; the direct
			// call below runs it once more.
			et_search.setText("");
			clearSearch();
			break;
		case R.id.select_close:
			disappear();
			if (listener != null) {
				listener.onClickClose();
			}
			break;
		default:
			break;
		}
	}

	/** 清空搜索 **/
	private void clearSearch() {
		// With no schools, the no-school message replaces the search message, though its
		// visibility is left as it was.
		if (!isHas) {
			tv_empty.setVisibility(View.GONE);
		} else {
			tv_empty.setText("对不起，该区域无可选择的学校！");
		}
		if (isChange) {
			// Only update is called, not setAdapter, so the adapter already set on the list is
			// assumed to be the one for the current mode.
			adapterSchool.update(dataSchool);
			int len = dataSchool.size();
			for (int i = 0; i < len; i++) {
				elv_items.expandGroup(i);
			}
		} else {
			adapterProvince.update(dataProvince);
			int len = dataProvince.size();
			for (int i = 0; i < len; i++) {
				elv_items.expandGroup(i);
			}
		}
		searchData.clear();
		searchData1.clear();
		rl_show.setVisibility(View.VISIBLE);
	}

	private void disappearInput() {
		if (imm != null) {
			imm.hideSoftInputFromWindow(rl_bg.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Nothing is stored unless a close listener is set.
		if (listener != null) {
			Shared sp = new Shared(context);
			if (isChange) {
				// 学校
				if (searchData1.size() == 0) {
					// Positions outside the list in use are ignored without storing anything.
					if (groupPosition > dataSchool.size() - 1
							|| childPosition > dataSchool.get(groupPosition)
									.getSchools().size() - 1) {
						return false;
					}
					sp.setSchool(dataSchool.get(groupPosition).getSchools()
							.get(childPosition).schoolName);
					sp.setSchoolId(dataSchool.get(groupPosition).getSchools()
							.get(childPosition).schoolId);
				} else {
					if (groupPosition > searchData1.size() - 1
							|| childPosition > searchData1.get(groupPosition)
									.getSchools().size() - 1) {
						return false;
					}
					sp.setSchool(searchData1.get(groupPosition).getSchools()
							.get(childPosition).schoolName);
					sp.setSchoolId(searchData1.get(groupPosition).getSchools()
							.get(childPosition).schoolId);
				}
			} else {
				// 省份
				if (searchData.size() == 0) {
					if (groupPosition > dataProvince.size() - 1
							|| childPosition > dataProvince.get(groupPosition)
									.getProvinces().size() - 1) {
						return false;
					}
					sp.setProvince(dataProvince.get(groupPosition)
							.getProvinces().get(childPosition).provinceName);
					sp.setProvinceId(dataProvince.get(groupPosition)
							.getProvinces().get(childPosition).provinceId);
				} else {
					if (groupPosition > searchData.size() - 1
							|| childPosition > searchData.get(groupPosition)
									.getProvinces().size() - 1) {
						return false;
					}
					sp.setProvince(searchData.get(groupPosition).getProvinces()
							.get(childPosition).provinceName);
					sp.setProvinceId(searchData.get(groupPosition)
							.getProvinces().get(childPosition).provinceId);
				}
			}

			// Clearing the text must come after the read, because it runs clearSearch, which
			// empties the search lists the positions referred to.
			et_search.setText("");
			listener.onClickClose();
		}
		// Returning false leaves the click unconsumed.
		return false;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box restores the full list at once, while non-empty text is filtered later by
		// the posted task.
		if (TextUtils.isEmpty(s.toString())) {
			iv_clear.setVisibility(View.GONE);
			clearSearch();
			search = null;
		} else {
			iv_clear.setVisibility(View.VISIBLE);
			search = s.toString();
			// Each keystroke posts another run and none are removed, but each run reads the latest
			// search field, so the last one shows the current query.
			hand.post(change);
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes every group click, so groups stay expanded.
		return true;
	}
}
