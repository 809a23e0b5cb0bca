/*
 * Loads course recommendations from a given JSON string or from a cached copy in the "config_temp"
 * store, parses them with Gson and filters them by status. It also keeps the shared
 * MemberApplication.statusMap up to date. updateLocle requests every course status for the current
 * user, and the handler swaps in the reply and broadcasts "recommand_list_changed". The check
 * methods set each course's hasSelected flag from that map, so they show whatever the last refresh
 * stored. sortByliveTime turns each recommendation's time text into milliseconds and orders the
 * list newest first.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.AllCourseStatus;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.CoursesType;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecommandUtil {
	/**
	 * Used by the handler and getRecommandsNumTeaAndMan, while getRecommandsFrom and
	 * getRecommandsNum parse with the Gson passed to them.
	 */
	private Gson gson = new Gson();
	/**
	 * Shared result list: each getRecommandsFrom call clears and refills this same object, so a
	 * list returned earlier changes with it.
	 */
	public ArrayList<Recommand> recommands = new ArrayList<Recommand>();
	private UserShared sp;
	private Context context;

	/**
	 * Receives the reply of the status request made in updateLocle and ignores any message whose
	 * what is not 1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				AllCourseStatus allStatus = gson.fromJson(msg.obj.toString(),
						AllCourseStatus.class);
				// Clearing before putAll drops ids that are missing from the new reply, so they
				// stop counting as selected.
				MemberApplication.statusMap.clear();
				MemberApplication.statusMap.putAll(allStatus.rt);
				Action.sendRecommandChangedBroadcast(context,
						"recommand_list_changed");
			}
		}
	};

	public RecommandUtil(Context context, UserShared sp) {
		super();
		this.context = context;
		this.sp = sp;
	}

	/**
	 * Returns only the entries whose status is 0, drawn from the given JSON or, when that is
	 * empty, from the cache.
	 */
	public ArrayList<Recommand> getRecommandsFrom(String jsonStr, Gson gson,
			Context context) {
		ArrayList<Recommand> recommandsList = getRecommandsNum(jsonStr, gson,
				context);
		recommands.clear();
		if (recommandsList != null && recommandsList.size() > 0) {
			for (Recommand rd : recommandsList) {
				if (rd.status.intValue() == 0) {
					recommands.add(rd);
				}
			}
		}
		return recommands;
	}

	/**
	 * 获取推荐课程数量
	 * 
	 * @param flag
	 * @return
	 */
	public ArrayList<Recommand> getRecommandsNumTeaAndMan(boolean flag) 
	{
		ArrayList<Recommand> rmds = new ArrayList<Recommand>();
		// The cache key joins the user id and the term id, for example id "12" and term "5" give
		// "key_Recommands125".
		String recommandsJson = ConfigUtil.init(context).getString(
				"config_temp",
				"key_Recommands" + sp.getId() + sp.getTermId()); 

		// Text is parsed only when it is non-empty and starts with "{" and ends with "}",
		// otherwise an empty list is returned.
		if (!TextUtils.isEmpty(recommandsJson.toString())
				&& recommandsJson.startsWith("{")
				&& recommandsJson.endsWith("}")) {
			Recommands rs = gson.fromJson(recommandsJson, Recommands.class);
			if (rs != null && rs.rt != null && rs.rt.size() > 0) 
			{
				for (int i = 0, len = rs.rt.size(); i < len; i++) {
					Recommand item = rs.rt.get(i);
					// Status 0 is always kept and status 2 only when flag is true, so statuses
					// [0,1,2] give one item with false and two with true.
					if (item.status.intValue() == 0 || (item.status.intValue() == 2 && flag) ) {
						rmds.add(item);
					}
				}
			}
		}
		return rmds;
	}
	
	/**
	 * 获取推荐课程数量
	 * 
	 * @param jsonStr
	 * @param gson
	 * @param context
	 * @return
	 */
	public ArrayList<Recommand> getRecommandsNum(String jsonStr, Gson gson,
			Context context) {
		String recommandsJson = "";
		ArrayList<Recommand> rmds = new ArrayList<Recommand>();
		// A non-empty jsonStr wins, and the cached copy is read only as a fallback.
		if (!TextUtils.isEmpty(jsonStr)) {
			recommandsJson = jsonStr;
		} else {
			recommandsJson = ConfigUtil.init(context).getString(
					"config_temp",
					"key_Recommands" + sp.getId() + sp.getTermId());
		}
		if (!TextUtils.isEmpty(recommandsJson.toString())
				&& recommandsJson.startsWith("{")
				&& recommandsJson.endsWith("}")) {
			Recommands rs = gson.fromJson(recommandsJson, Recommands.class);
			if (rs != null && rs.rt != null && rs.rt.size() > 0) {
				rmds.clear();
				rmds.addAll(rs.rt);
			}
		}
		return rmds;
	}

	/**
	 * 刷新数据
	 */
	public void updateLocle() {
		// Only user type 3 with a school id sends the request, and for everyone else statusMap
		// keeps its old contents.
		if (sp.getType() == 3 && !TextUtils.isEmpty(sp.getSchoolId())) {
			CourseUrl.getAllCourseStatusByUser(handler, sp.getId(),
					sp.getTermId(), sp.getSchoolId(), sp.getPermission() + "",
					1);
		}
	}

	public void checkCourseCanRecommand(List<CoursesType> courses) {
		if (courses != null && courses.size() > 0) {
			for (int i = 0; i < courses.size(); i++) {
				CoursesType coursesType = courses.get(i);
				if (coursesType != null && coursesType.courseList != null
						&& coursesType.courseList.size() > 0) {
					for (int j = 0; j < coursesType.courseList.size(); j++) {
						Course course = coursesType.courseList.get(j);
						// The recruitId is turned into a string because statusMap is keyed by
						// text.
						course.hasSelected = checkIsSelected( course.recruitId + "");
					}
				}
			}
		}
	}

	/**
	 * Marks the list in place and returns it, or returns a new empty list for null or empty input,
	 * so callers never get null.
	 */
	public List<Course> checkCourseRecommanded(List<Course> cs) 
	{
		if (cs != null && cs.size() > 0) {
			for (int i = 0; i < cs.size(); i++) {
				Course course = cs.get(i);
				if (course != null) {
					course.hasSelected = checkIsSelected( course.recruitId + "");
				}
			}
		}else{
			cs = new ArrayList<Course>();
		}
		return cs;
	}

	public boolean checkIsSelected(String id) {
		Integer r = MemberApplication.statusMap.get( id + "");
		// An id counts as selected when it is in the map with any status other than 1, and an id
		// not in the map gives false.
		return r != null && r.intValue() != 1;
	}

	/**
	 * Descending order by t: with t values 100 and 200, compare(100, 200) returns 1, so 200 comes
	 * first.
	 */
	private class SortByliveTime implements Comparator<Recommand> {

		@Override
		public int compare(Recommand lhs, Recommand rhs) {
			if (lhs.t < rhs.t) {
				return 1;
			} else if (lhs.t.longValue() == rhs.t.longValue()) {
				return 0;
			}
			return -1;
		}
	}

	/**
	 * 排序
	 */
	public void sortByliveTime(List<Recommand> myLiveInfoMaps) {
		TimeUtils tUtils = TimeUtils.getInstance();
		for (Recommand liveInfo : myLiveInfoMaps) {
			// t must be filled before sorting because the comparator reads only t.
			liveInfo.t = tUtils.strToMillio(liveInfo.time);
		}
		Collections.sort(myLiveInfoMaps, new SortByliveTime());
		
	}
	
}
