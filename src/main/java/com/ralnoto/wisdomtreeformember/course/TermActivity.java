/*
 * Shows the courses of one term, each with its followers, in an expandable list whose groups all
 * open expanded. initData sends the term detail request and pull-to-refresh sends it again.
 * handleMessage rebuilds the list from the reply: it removes duplicate followers, sorts by time,
 * then moves the user's own follows and checks forward before updating the adapter. Tapping a
 * course fetches its detail and opens a native or H5 page. The header's other button opens
 * TermsActivity, whose picked term reloads the list, and users with permission 3 also see a
 * credit-setting row with a red point for unset courses.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.course.adapter.TermAdapter;
import com.ralnoto.wisdomtreeformember.course.coursesetting.CourseSeting;
import com.ralnoto.wisdomtreeformember.course.coursesetting.CourseSettingEnterty;
import com.ralnoto.wisdomtreeformember.course.url.TermUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyExpandableListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学期
 * 
 */
public class TermActivity extends MyBaseActivity implements View.OnClickListener, OnTitleClickListener, ExpandableListView.OnGroupClickListener {
	private MyTitleView tv_title = null;
	private TextView tv_term = null;// 学期
	private TextView tv_other = null;// 其他
	private MyExpandableListView elv_terms = null;// 课程及推荐人列表
	private TermAdapter adapter = null;// 学期列表适配器
	private List<Recommand> data = null;// 课程及推荐人
	private UserShared sp;
	/**
	 * Term id sent with every term-detail request; it starts from the stored term id, stays 0 when
	 * none is stored, and is replaced by the id TermsActivity returns.
	 */
	private int currentTermId = 0;
	private UrlUtilCourseDetail urlUtil;
	private RelativeLayout courseSetting;//学分设置
	private View settingRedPoint;
	private RecommandUtil recommand = null;// 推荐人工具类对象
	/**
	 * Set when a course group is tapped and cleared by the reply handling, so only one
	 * course-detail request is pending at a time.
	 */
	private boolean onclickCourse;//禁止重复点击
	
	/**
	 * Request codes passed to the network helpers and matched against msg.what in handleMessage.
	 */
	private final int GET_COURSE = 1;    //查询课程详情接口,为了打开课程  
	private final int GET_COURSE_SETTING = 2;    //获取设置用户学分接口  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term);
		findView();
		initData();
		setListener();
	}

	/**
	 * 回退消息
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 回退
			finish();
		}
		return false;
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.term_title); // 标题控件
		elv_terms = (MyExpandableListView) findViewById(R.id.term_courses);// 学期课程列表控件
		
		//设置刷新监听和点击监听
		elv_terms.setXListViewListener(new MyExpandableListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Reloads with currentTermId, so a term picked in TermsActivity survives a
				// refresh; the setting request below still uses the stored term id from sp.
				TermUrl.getTermDetail(hand, currentTermId + "", sp.getSchoolId(), TermUrl.GET_TERM_DETAIL_SUCCESS, TermUrl.GET_TERM_DETAIL_FAIL);
				if (sp.getPermission() == 3) {
					TermUrl.getCourseSettingList(hand, sp.getTermId(), sp.getSchoolId(), GET_COURSE_SETTING); // setting
				}
				
			}

			@Override
			public void onLoadMore() {
			}
		});
		// Placeholder that swallows group clicks; setListener runs after findView and replaces it
		// with this activity's own onGroupClick.
		elv_terms.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		
		// 头部
		findHead();
		
	}

	// 找头部
	private void findHead() {
		View v = View.inflate(getApplicationContext(), R.layout.head_term, null); // 获取布局对象
		tv_other = (TextView) v.findViewById(R.id.term_other);// 其他
		tv_other.setVisibility(View.GONE);//隐藏
		tv_term = (TextView) v.findViewById(R.id.term_name);// 学年学期名
		// The header becomes the list's first row, so the term name, other button and setting row
		// scroll together with the courses.
		elv_terms.addHeaderView(v);
		courseSetting = (RelativeLayout) v.findViewById(R.id.courseSetting);
		settingRedPoint = v.findViewById(R.id.settingRedPoint);
	}

	@Override
	protected void initData() {
		data = new ArrayList<Recommand>();
		adapter = new TermAdapter(getApplicationContext(), data, this);
		elv_terms.setAdapter(adapter);
		sp = new UserShared(getApplicationContext()); //获得sp
		urlUtil = UrlUtilCourseDetail.init();//获得初始化请求url的对象
		// An empty stored id leaves currentTermId at 0, which is still sent with the request.
		if (!TextUtils.isEmpty(sp.getTermId())) currentTermId = Integer.valueOf(sp.getTermId());
		TermUrl.getTermDetail(hand, currentTermId + "", sp.getSchoolId(), TermUrl.GET_TERM_DETAIL_SUCCESS, TermUrl.GET_TERM_DETAIL_FAIL);
		tv_term.setText(sp.getTermName()); // 设置学年学期名
		recommand = new RecommandUtil(getApplicationContext(), sp); // new推荐人工具帮助类对象
		// Only permission 3 gets the credit-setting row and its unset-course check; for everyone
		// else the row is hidden and gets no click listener.
		if (sp.getPermission() == 3) {
			TermUrl.getCourseSettingList(hand, sp.getTermId(), sp.getSchoolId(), GET_COURSE_SETTING); // setting
			courseSetting.setVisibility(View.VISIBLE);
			courseSetting.setOnClickListener(this);
		}else{
			courseSetting.setVisibility(View.GONE);
		}
	}



	@Override
	protected void setListener() {
		tv_other.setOnClickListener(this);
		tv_title.setTitleClickListener(this);
		elv_terms.setOnGroupClickListener(this);
	}

	// 分类
	@Override
	public boolean handleMessage(Message msg) {
		// Replies with no body, or arriving before gson is ready, skip parsing; the arg1 switch
		// below still runs for them.
		if ((msg.obj != null) && (gson != null)) {
			switch (msg.what) {
			case GET_COURSE: 
				msg.arg1 = -1;//停止转圈
				onclickCourse = false;//允许点击了
				CourseDetailActivity.CourseInfo cinfo = gson.fromJson((String) msg.obj, CourseDetailActivity.CourseInfo.class);
				// A reply without rt only shows a toast; the click lock was already released
				// above.
				if(cinfo != null && cinfo.rt != null){
					Bundle bundle=new Bundle();
					bundle.putSerializable("Course", cinfo.rt);
					bundle.putSerializable("IS_SELECTED_PAGE", "IS_SELECTED_PAGE");
					// An empty courseHomeH5 opens the native detail page, any value opens the H5
					// page; both get the same bundle.
					if(TextUtils.isEmpty(cinfo.rt.courseHomeH5))
						open(CourseDetailActivity.class, bundle);   //打开原来的课程详情
					else
						open(ShowNetPageActivity.class, bundle);   //打开H5的课程详情
				}else
					toast("获取课程信息失败");
				break;
			case GET_COURSE_SETTING:// setting
				CourseSettingEnterty cset = gson.fromJson(msg.obj.toString(), CourseSettingEnterty.class);
				if (cset != null && cset.rt !=null) {
					// Example: unSetCourseNum 2 shows the red point, 0 hides it.
					if (cset.rt.unSetCourseNum > 0){//有未设置的课程
						settingRedPoint.setVisibility(View.VISIBLE);
					}
					else{
						settingRedPoint.setVisibility(View.GONE);
					}
				}
				break;
			case TermUrl.GET_TERM_DETAIL_SUCCESS: //获取全部学期课程详情 正常数据
				Recommands rs = gson.fromJson(msg.obj.toString(), Recommands.class);// json转换实体
				// When rt is null the old list stays on screen, but the spinner and refresh are
				// still stopped below.
				if (rs.rt != null) {
					data.clear();// 清空集合
					data.addAll(rs.rt);// 加入数据
					// Order matters: sortMySelect sets the ISelect flag that sortMyCheck buckets
					// on, and both keep the relative order the time sort left.
					remoSamePerson(data);
					recommand.sortByliveTime(data);// 按时间排序
					sortMySelect(data);// 排序，我自己关注的放最前
					sortMyCheck(data);// 排序，我审核的最前边
					adapter.update(data);// 更新
					int len = data.size();
					// Every group is expanded after each update so followers show without a tap.
					for (int i = 0; i < len; i++) {
						elv_terms.expandGroup(i);// 默认展开
					}
				}
				msg.arg1 = -1;//停止转圈
				elv_terms.stopRefresh();
				break;
			}
		}

		// 分类结束转圈
		switch (msg.arg1) {
		case GET_COURSE:		// 获取课程详情
			onclickCourse = false;
			break;
		case TermUrl.GET_TERM_DETAIL_FAIL: //获取全部学期课程详情 接口失败
			// elv_terms is null after releaseMemory, hence the check.
			if (elv_terms != null) elv_terms.stopRefresh();
			break;
		}
		return super.handleMessage(msg);
	}

	/**
	 * 剔除相同关注人
	 *
	 * */
	private void remoSamePerson(List<Recommand> data) {
		// For each follower x, later entries with the same uid are removed, keeping the first.
		// Example: uids 5,7,5,7 become 5,7,7 after x=0 and 5,7 after x=1.
		for(int i=0;i<data.size();i++){
			Recommand recommand  =  data.get(i);
			if(recommand.recommendJSON!=null){
				for(int x=0; x< recommand.recommendJSON.size();x++)
				{
					// Counting y down means remove(y) never shifts an entry that is still to be
					// checked.
					for(int y= recommand.recommendJSON.size()-1;y>x;y--)
					{
						if( recommand.recommendJSON.get(x).uid ==  recommand.recommendJSON.get(y).uid)
						{
							//移除uid 相同的关注人
							recommand.recommendJSON.remove(y);
						}
					}
				}
			}
		}
	}

	@Override
	protected void releaseMemory() {
		tv_other = null;
		tv_term = null;
		tv_title = null;
		elv_terms = null;
		data = null;
	}

	// 关注点击
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.term_nums) {
			if (v.getTag() != null) {
				Integer position = (Integer) v.getTag();
				// The tag is read as the row's position in data; positions past the end of data
				// are ignored.
				if (position <= data.size() - 1) {
					Bundle bun = new Bundle();
					bun.putSerializable("recommandPerson", RecommandActivity.toUsers(data.get(position).recommendJSON));
					openFor(RecommandActivity.class, bun);
				}
			}
		} else if (v.getId() == R.id.courseSetting) {
			// Request code 103 pairs with the requestCode 103 branch in onActivityResult.
			openFor(CourseSeting.class,null,103);
		} else {
			// 其他按钮
			Class<TermsActivity> c = TermsActivity.class;
			// Every other view, such as the header's other button, opens TermsActivity, whose
			// chosen term comes back in onActivityResult.
			Bundle bun = new Bundle();
			openFor(c, bun);
		}
	}

	/**
	 * 获得返回的结果 只要设置到控件上就行了
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned term extra is checked first; TermsActivity adds term and termId only when a
		// term was picked, so closing it without a choice changes nothing.
		if ((data != null) && (data.hasExtra("term"))) {
			tv_term.setText(data.getStringExtra("term"));
			currentTermId = Integer.valueOf(data.getStringExtra("termId"));
			UserShared sp = new UserShared(getApplicationContext());
			TermUrl.getTermDetail(hand, currentTermId + "", sp.getSchoolId(),TermUrl.GET_TERM_DETAIL_SUCCESS,TermUrl.GET_TERM_DETAIL_FAIL);
		}else if(requestCode == 103){//设置学分打开的界面
			// Result 103 hides the red point and 104 shows it; other result codes leave it as it
			// was.
			if(resultCode==103){
				settingRedPoint.setVisibility(View.GONE);
			}else if(resultCode==104){//有未设置的
				settingRedPoint.setVisibility(View.VISIBLE);
			}
		}
	}

	// 标题关闭键
	@Override
	public void onTitleClick(View v) {
		finish();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true while a course request is pending ignores the repeated click.
		// onclickCourse is cleared when the reply arrives.
		if(onclickCourse)return true;
		onclickCourse = true;
		// groupPosition indexes data directly, since the adapter was built on the same list.
		Recommand r = data.get(groupPosition);
		urlUtil.getCourseById(hand, r.courseId + "", GET_COURSE);//获取课程详情
		return true;
	}
	/**
	 * 我审核的最前
	 */
	private void sortMyCheck(List<Recommand> data) {
		// Splits the list into four buckets and rebuilds it: imported courses (isImport 1),
		// courses checked by the current user, courses the user follows, then the rest. Null items
		// are dropped. Example: D, C (followed), B (checked), A (imported) becomes A, B, C, D.
		List<Recommand> importTemp = new ArrayList<Recommand>();// 导入的课程
		List<Recommand> iCheck = new ArrayList<Recommand>();// 是我审核的
		List<Recommand> iSelect = new ArrayList<Recommand>();// 我关注的
		List<Recommand> temp = new ArrayList<Recommand>();// 临时

		UserShared sp = new UserShared(getApplicationContext());

		int len = data.size();
		Recommand item;

		for (int i = 0; i < len; i++) {
			item = data.get(i);
			if (item != null) {
				if (item.isImport == 1) {
					importTemp.add(item);
				} else if (sp.getId().equals(item.checkUID + "")) {
					iCheck.add(item);
				} else if (item.isISelect()) {
					iSelect.add(item);
				} else {
					temp.add(item);
				}
			}
		}
		data.clear();
		data.addAll(importTemp);
		data.addAll(iCheck);
		data.addAll(iSelect);
		data.addAll(temp);
	}

	/**
	 * 我自己关注的最前
	 */
	private void sortMySelect(List<Recommand> data) {
		UserShared sp = new UserShared(getApplicationContext());
		int len = data.size();
		Recommand item;
		int len1;
		// For each course, a follower whose uid matches the current user is moved to the front and
		// the course is flagged ISelect, which sortMyCheck then reads.
		for (int i = 0; i < len; i++) {
			item = data.get(i);
			if (item != null && item.recommendJSON != null) {
				len1 = item.recommendJSON.size();
				for (int j = 0; j < len1; j++) {
					if (sp.getId().equals(item.recommendJSON.get(j).uid + "")) {// 我关注的
						RecommandPerson person = item.recommendJSON.get(j);
						item.setISelect(true);
						// Removing and then inserting at 0 keeps the list size, so len1 stays
						// valid for the loop.
						item.recommendJSON.remove(j);// 删除原来的
						item.recommendJSON.add(0, person);// 添加头上
					}
				}
			}
		}
	}
}
