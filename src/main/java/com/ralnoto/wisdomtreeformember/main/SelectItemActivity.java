/*
 * Shows a searchable, letter-grouped list of provinces or schools and returns the user's pick to
 * the calling screen. onCreate binds views, reads the intent to choose the mode and start a
 * network load, then wires listeners. The response comes back through handleMessage, which groups
 * items by letter into dataProvince or dataSchool, expands the list and fills the side letter bar.
 * Searching filters that data into searchProvince or searchSchool. A child click stores the pick
 * in shared preferences, then back() finishes with result code 564 or, in the userpage flow,
 * reloads the list as schools of the chosen province.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.SelectAdapter;
import com.ralnoto.wisdomtreeformember.adapter.SelectAdapter1;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.url.ProvinceAndSchoolUrl;
import com.ralnoto.wisdomtreeformember.util.OnClickLetterListener;
import com.ralnoto.wisdomtreeformember.vo.AllProvince;
import com.ralnoto.wisdomtreeformember.vo.AllSchool;
import com.ralnoto.wisdomtreeformember.vo.Province;
import com.ralnoto.wisdomtreeformember.vo.Provinces;
import com.ralnoto.wisdomtreeformember.vo.School;
import com.ralnoto.wisdomtreeformember.vo.Schools;
import com.ralnoto.wisdomtreeformember.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份或者学校的页面
 */

public class SelectItemActivity extends MyBaseActivity implements
		View.OnClickListener, ExpandableListView.OnChildClickListener,TextWatcher, OnClickLetterListener {
	/**
	 * Set from the isregist extra; when true the "school not found" link stays hidden in school
	 * mode.
	 */
	private boolean isregist;
	private TextView tv_select;
	private EditText et_search = null;// 搜索框
	private ImageView iv_clear = null;// 清空
	private TextView search_type;
	private TextView not_find_school;
	private RelativeLayout rl_show = null,  ll_bg = null;// 中间展示区  白色区
	private TextView tv_empty = null;// 搜索无结果提示
	private SideBar bar = null;// 右侧- -字母
	private ExpandableListView elv_items = null;// 省份或者学校列表
	private SelectAdapter adapterProvince = null;// adapter 省份
	private SelectAdapter1 adapterSchool = null;// adapter 学校
	private List<Provinces> dataProvince = null; // 省份集合 data
	private List<Provinces> searchProvince = null;// 搜索省份集合 data
	private List<Schools> dataSchool = null; // 学校集合 data
	private List<Schools> searchSchool = null;// 搜索学校集合 data
	/**
	 * When true, picking a province does not finish the screen: back() loads that province's
	 * schools instead and clears this flag, so the next pick finishes.
	 */
	private boolean userpage;
	/**
	 * The last non-empty query submitted from the keyboard; the change runnable reads it, and an
	 * empty submission resets it to null.
	 */
	private String search = null; // 搜索
	private List<String> letters = null;// 中间导航字母集合
	/**
	 * Becomes false when a province response is parsed and true when a school response is parsed;
	 * every search, click and reset branch uses it to choose between schools and provinces.
	 */
	private boolean isChange = false;// 学校列表或者省份列表 标签  默认为false
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		findView();
		initData();
		setListener();
	}

	@Override
	protected void findView() {
		// 增加省份列表的head
		View head = View.inflate(this, R.layout.province_head_layout, null);
		et_search = (EditText) head.findViewById(R.id.select_search);
		iv_clear = (ImageView) head.findViewById(R.id.select_delete);
		search_type = (TextView) head.findViewById(R.id.search_type);
		not_find_school=(TextView)head.findViewById(R.id.not_find_school);
		// 展示页面
		elv_items = (ExpandableListView) findViewById(R.id.select_items);
		elv_items.addHeaderView(head);
		rl_show = (RelativeLayout) findViewById(R.id.select_middle);
		tv_select=(TextView)findViewById(R.id.tv_select);
		// 搜索无结果提示
		tv_empty = (TextView) head.findViewById(R.id.select_empty);
		// 右侧rail
		bar = (SideBar) findViewById(R.id.select_letters);
		ll_bg = (RelativeLayout) findViewById(R.id.select_bg);
		
		findViewById(R.id.back_btn).setOnClickListener(this);
		// Filtering runs only on the keyboard's search action or an Enter key-down; typing alone
		// just toggles the clear icon in onTextChanged.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)){
					// An empty query puts the full list back into the adapter without re-expanding
					// groups; a non-empty one is filtered by the change runnable posted to the
					// handler.
					if (TextUtils.isEmpty(et_search.getText().toString())) {
						iv_clear.setVisibility(View.GONE);
						//没有搜索
						if (isChange) {
							adapterSchool.update(dataSchool);
						} else {
							adapterProvince.update(dataProvince);
						}
						search = null;
					} else {
						iv_clear.setVisibility(View.VISIBLE);
						search = et_search.getText().toString();
						hand.post(change);
					}
					hindeSoftinputView(et_search);
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param et
	 */
	private void hindeSoftinputView(EditText et) {
		// "input_method" is the system service name for the input method manager, the same value
		// as Context.INPUT_METHOD_SERVICE.
		InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
		if (inputManager != null)
			inputManager.hideSoftInputFromWindow(et.getWindowToken(),0);

	}

	@Override
	protected void initData() {
		// Without extras no request is made and the list stays empty; a missing school extra
		// defaults to true, so school mode is the default.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getBoolean("school", true)) {
				et_search.setHint("搜索学校");
				search_type.setText("选择学校");
				// School mode loads schools for the province id stored in Shared; the response is
				// handled later in handleMessage under SCHOOL_SUCCESS.
				Shared sp = new Shared(getApplicationContext());
				isregist=getIntent().getBooleanExtra("isregist", false);
				not_find_school.setVisibility(isregist?View.GONE:View.VISIBLE);
				// 获取学校列表
				ProvinceAndSchoolUrl.getAllSchool(hand, sp.getProvinceId() + "");
			} else { // 选择省份
				et_search.setHint("搜索省份");
				search_type.setText("选择省份");
				not_find_school.setVisibility(View.GONE);
				// 获取省份列表数据
				ProvinceAndSchoolUrl.getAllProvince(hand);
			}
			userpage=getIntent().getBooleanExtra("userpage", false);
		}
		// The lists are created after the requests start. Each adapter is built over its full data
		// list, and update(...) later switches it between the full and the filtered lists.
		letters = new ArrayList<String>();
		dataProvince = new ArrayList<Provinces>();
		searchProvince = new ArrayList<Provinces>();
		dataSchool = new ArrayList<Schools>();
		searchSchool = new ArrayList<Schools>();
		// 初始化adapter
		adapterProvince = new SelectAdapter(getApplicationContext(), dataProvince);
		adapterSchool = new SelectAdapter1(getApplicationContext(), dataSchool);
		expandProvinces();
	}

	@Override
	protected void setListener() {
		iv_clear.setOnClickListener(this);
		elv_items.setOnChildClickListener(this);
		elv_items.setOnGroupCollapseListener(null);
		et_search.addTextChangedListener(this);
		rl_show.setOnClickListener(this);
		not_find_school.setOnClickListener(this);
		bar.setListener(this);
	}

	/**
	 * 展开省份列表
	 */
	private void expandProvinces() {
		// Setting the adapter collapses every group, so each one is expanded again; the count
		// comes from dataProvince, which matches only while the full list is shown.
		elv_items.setAdapter(adapterProvince);
		int len = dataProvince.size();
		for (int i = 0; i < len; i++) {
			elv_items.expandGroup(i);
		}
	}

	/**
	 * 展开学校列表
	 */
	private void expandSchools() {
		// Same steps as expandProvinces, sized by the full school list.
		elv_items.setAdapter(adapterSchool);
		int len = dataSchool.size();
		for (int i = 0; i < len; i++) {
			elv_items.expandGroup(i);
		}
	}

	@Override
	protected void releaseMemory() {
		// Sets the views, adapters, lists and the search runnable to null so they can be
		// collected; afterwards every handler here that uses them finds null.
		et_search = null;
		iv_clear = null;
		elv_items = null;
		adapterProvince = null;
		adapterSchool = null;
		dataProvince = null;
		dataSchool = null;
		change = null;
		searchProvince = null;
		searchSchool = null;
		letters = null;
		bar = null;
		ll_bg = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Parsing happens only when the message has a body and gson exists; any other message goes
		// straight to the base handler below.
		if (msg.obj != null && gson != null) {
			switch (msg.what) {
			case 1: // 获取省份列表
				if (msg.obj != null) {
					AllProvince allProvinces = gson.fromJson(msg.obj.toString(),AllProvince.class);
					String letter = null;
					Provinces items = null;
					// 清理掉数据 -防止从二级页面进来 导航没有数据
					letters.clear();
					// Consecutive items with the same letter share a group. Letters A, A, B give
					// two groups, A with two provinces and B with one, and letters becomes [A, B],
					// one entry per group in the same order. A letter that reappears after another
					// one starts a second group.
					for (int i = 0, len = allProvinces.rt.size(); i < len; i++) {
						Province item = allProvinces.rt.get(i);

						if (!item.letter.equals(letter)) {
							letter = item.letter;
							items = new Provinces();
							items.setLetter(letter);
							items.getProvinces().add(item);
							dataProvince.add(items);
							letters.add(letter);
						} else {
							items.getProvinces().add(item);
						}
					}
					adapterProvince.update(dataProvince);
					expandProvinces();
					// 设置字母
					bar.setLetters(letters);
				}
				isChange = false;
				msg.arg1 = -1;
				
				break;
			case ProvinceAndSchoolUrl.SCHOOL_SUCCESS: // 获取学校列表
				if (msg.obj != null) {
					AllSchool allSchools = gson.fromJson(msg.obj.toString(),AllSchool.class);
					String letter = null;
					Schools items = null;
					
					// An empty or missing school list returns here, which keeps the previous list,
					// letters and isChange and skips the base handler.
					if (allSchools.rt == null || allSchools.rt.size() == 0) {
						return false;
					}
					// Both lists are cleared before regrouping, so a reload in the userpage flow
					// replaces the earlier letters and schools instead of adding to them.
					dataSchool.clear();
					letters.clear();
					for (int i = 0, len = allSchools.rt.size(); i < len; i++) {
						School item = allSchools.rt.get(i);
						if (!item.letter.equals(letter)) {
							letter = item.letter;
							items = new Schools();
							items.setLetter(letter);
							items.getSchools().add(item);
							dataSchool.add(items);
							letters.add(letter);
						} else {
							items.getSchools().add(item);
						}
					}
					adapterSchool.update(dataSchool);
					expandSchools();
					// 设置字母
					bar.setLetters(letters);
				}
				isChange = true;
				msg.arg1 = -1;
				break;
			}
		}
		// The switch has only a default branch, so every message that gets past the early return
		// ends in the base handler's result.
		switch (msg.arg1) {
		
			default:
				return super.handleMessage(msg);
		}

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clearing the query restores the full data set for the current mode and expands all its
		// groups again.
		case R.id.select_delete: // 清理搜索数据
			tv_empty.setVisibility(View.GONE); // 设置label不展示
			et_search.setText(""); // 文本框清理
			if (isChange) {
				adapterSchool.update(dataSchool);
				expandSchools();
			} else {
				adapterProvince.update(dataProvince);
				expandProvinces();
			}
			rl_show.setVisibility(View.VISIBLE);// 显示白色区域
			break;
		case R.id.back_btn: // 返回按钮
			back(null, "","","");
			break;
		// Finishes with result code 564 and notfindschool set to true instead of a selected item.
		case R.id.not_find_school://没有找到学校
			Intent i=new Intent();
			i.putExtra("notfindschool", true);
			setResult(564,i);
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		case R.id.select_bg: // 白色遮罩区域--点击后消失
			showOrDisappear(ll_bg, false);// 隐藏白色区域
			break;
		default:
			break;
		}
	}

	/**
	 * 返回
	 * @param content 选择内容
	 * @param id 省份或学校对应的id值
	 * @param areaId 区域id
	 * @param areaName 区域名称
	 */
	private void back(String content, String id, String areaId, String areaName) {
		// Userpage flow with a real id: the screen stays open, switches its labels to school
		// search and loads the schools for that province id; isChange turns true only once that
		// response is parsed.
		if(userpage&&!TextUtils.isEmpty(id)){
			userpage=false;
			et_search.setText("");
			et_search.setHint("搜索学校");
			search_type.setText("选择学校");
			not_find_school.setVisibility(isregist?View.GONE:View.VISIBLE);
			ProvinceAndSchoolUrl.getAllSchool(hand,id);
		}else{
		// The result always carries school=false; the content, contentId and area fields are added
		// only when a name was picked.
		Intent i = new Intent();
		i.putExtra("school", false);
		if (!TextUtils.isEmpty(content)) {
			i.putExtra("content", content);
			i.putExtra("contentId", id);
			i.putExtra("areaId", areaId);
			i.putExtra("areaName", areaName);
		}
		// Result code 564 is set only for a non-empty id, so the back button and the Back key,
		// which pass an empty id, finish without setting a result here.
		if (!TextUtils.isEmpty(id)) {
			setResult(564, i);
		}

		finish();
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
		}
	}

	/**
	 * Old results and the empty label are cleared before refiltering, so matches never pile up
	 * across searches.
	 */
	private Runnable change = new Runnable() { // 更新搜索
		@Override
		public void run() {
			searchProvince.clear();
			searchSchool.clear();
			tv_empty.setVisibility(View.GONE);
			search(search);
			updateSearch();
		}
	};
	
	/**
	 * 更新搜索
	 */
	private void updateSearch() {
		// 更新搜索
		// 展示学校列表
		// 展示省份列表
		if (isChange) {
			// Setting the adapter again collapses the list, so matching groups are re-expanded;
			// zero matches show the not-found label instead.
			adapterSchool.update(searchSchool);
			elv_items.setAdapter(adapterSchool);
			if (searchSchool.size() == 0) {
				tv_empty.setText("没有找到您的学校");
				tv_empty.setVisibility(View.VISIBLE);
				adapterSchool.notifyDataSetChanged();
			} else {
				for (int i = 0, len = searchSchool.size(); i < len; i++) {
					elv_items.expandGroup(i);
				}
			}

		} else {
			adapterProvince.update(searchProvince);
			elv_items.setAdapter(adapterProvince);
			if (searchProvince.size() == 0) {
				tv_empty.setText("没有该省份");
				tv_empty.setVisibility(View.VISIBLE);
				adapterProvince.notifyDataSetChanged();
			} else {
				for (int i = 0, len = searchProvince.size(); i < len; i++) {
					elv_items.expandGroup(i);
				}
			}
		}

	}
	
	/**
	 * 查询--查询学校集合或者省份集合
	 * 
	 * @param search
	 *            搜索的内容
	 */
	private void search(String search) {
		// A group whose letter equals the query, ignoring case, is added whole as the same object.
		// Any other group is copied with only the schools whose names contain the query
		// (case-sensitive), and the copy is kept only if it is not empty. Example: query "b" adds
		// the whole B group, plus filtered copies of other groups whose names contain a lowercase
		// "b".
		if (isChange) {
			List<School> schools;
			// 查询学校
			
			Schools items;
			List<School> searchSchools = new ArrayList<School>();
			for (int i = 0, len = dataSchool.size(); i < len; i++) {
				if (dataSchool.get(i).getLetter().equalsIgnoreCase(search)) {
					searchSchool.add(dataSchool.get(i));
				} else {
					schools = dataSchool.get(i).getSchools();
					items = new Schools();
					items.setLetter(dataSchool.get(i).getLetter());
					for (int j = 0, l = schools.size(); j < l; j++) {
						if (schools.get(j).schoolName.contains(search)) {
							items.getSchools().add(schools.get(j));
						}
					}
					if(items.getSchools().size()>0){
						searchSchool.add(items);
					}
				}
			}
		} else {
			List<Province> provinces;
			Provinces items;
			
			// Provinces follow the same rule: a letter match adds the whole group, otherwise only
			// name matches are kept.
			for (int i = 0, len = dataProvince.size(); i < len; i++) {
				if (dataProvince.get(i).getLetter().equalsIgnoreCase(search)) {
					searchProvince.add(dataProvince.get(i));
				} else {
					provinces = dataProvince.get(i).getProvinces();
					items = new Provinces();
					items.setLetter(dataProvince.get(i).getLetter());
					for (int j = 0, l = provinces.size(); j < l; j++) {
						if (provinces.get(j).provinceName.contains(search)) {
							items.getProvinces().add(provinces.get(j));
						}
					}
					if(items.getProvinces().size()>0){
						searchProvince.add(items);
					}
				}
			}
		}
		
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The clicked group and child positions index into the adapter's data field to find the
		// picked item.
		Shared sp = new Shared(getApplicationContext());
		UserShared usp = new UserShared(getApplicationContext());
		// A school pick stores its name and id in Shared; the id and area values are turned into
		// strings with +"" before they go to back().
		if (isChange) { // 学校列表 
			sp.setSchool(adapterSchool.data
					.get(groupPosition).getSchools().get(childPosition).schoolName);
			sp.setSchoolId(adapterSchool.data.get(groupPosition)
					.getSchools().get(childPosition).schoolId);
			back(adapterSchool.data.get(groupPosition).getSchools()
					.get(childPosition).schoolName,
					adapterSchool.data.get(groupPosition).getSchools()
							.get(childPosition).schoolId
							+ "", adapterSchool.data.get(groupPosition).getSchools()
					.get(childPosition).areaId+"", 
					adapterSchool.data.get(groupPosition).getSchools()
					.get(childPosition).areaName+"");
		} else { // 省份列表
			// A province pick is written to both Shared and UserShared, including area name and
			// id. back() then returns it or, in the userpage flow, loads that province's schools.
			sp.setProvince(adapterProvince.data
					.get(groupPosition).getProvinces().get(childPosition).provinceName);
			sp.setProvinceId(adapterProvince.data.get(groupPosition).getProvinces()
					.get(childPosition).provinceId);
			usp.setProvince(adapterProvince.data
					.get(groupPosition).getProvinces().get(childPosition).provinceName);
			usp.setProvinceId(adapterProvince.data
					.get(groupPosition).getProvinces()
					.get(childPosition).provinceId
					+ "");
			usp.setAreaName(adapterProvince.data
					.get(groupPosition).getProvinces()
					.get(childPosition).areaName);
			usp.setAreaId(adapterProvince.data
					.get(groupPosition).getProvinces()
					.get(childPosition).areaId
					+ "");
			back(adapterProvince.data.get(groupPosition).
					getProvinces().get(childPosition).provinceName,
					adapterProvince.data.get(groupPosition).getProvinces()
							.get(childPosition).provinceId
							+ "",
					adapterProvince.data.get(groupPosition).getProvinces()
							.get(childPosition).areaId,
					adapterProvince.data.get(groupPosition).getProvinces()
							.get(childPosition).areaName);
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
		// This only toggles the clear icon; filtering waits for the editor action.
		if (TextUtils.isEmpty(s.toString())) {
			iv_clear.setVisibility(View.GONE);
		} else {
			iv_clear.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickLetter(String letter) {
		//选中的字母
		tv_select.setVisibility(View.VISIBLE);
		tv_select.setText(letter);
		// letters holds one entry per group, in the order the groups were built, so the index of
		// the matching letter is the group to jump to.
		for (int i = 0, len = letters.size(); i < len; i++) {
			if (letter.equals(letters.get(i))) {
				elv_items.setSelectedGroup(i);
			}
		}
		
	}

	@Override
	public void onClickLetterUp(String letter) {
		//手指抬起的字母
		tv_select.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(null, "", "", "");
			return true;
		}
		// Only Back is consumed here; other keys go to the default handling. Back goes through
		// back() with an empty id, so no result is set.
		return super.onKeyDown(keyCode, event);
	}
}
