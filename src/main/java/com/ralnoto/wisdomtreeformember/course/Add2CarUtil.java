/*
 * Helpers for adding courses to the cart. The can-add checks show a toast for the first rule that
 * fails and return false. isCourseCanSelect turns a map of course-id statuses into each course's
 * isSelectCart flag, and showWatchNum formats counts for display.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 添加购物车所用的工具类
 */
public class Add2CarUtil {
	/**
	 * 是否能够将课程添加至购物车
	 * @param ctx
	 * @param sp
	 * @param c
	 * @return
	 */
	public static boolean canAdd2Car(Context ctx,UserShared sp,Course c){
		boolean b = false;
		// The loop runs once and acts as a block with early exits. Checks run in this order: role
		// types 1 and 2, permission 0, recruitId 0, then isSelectCart "2" (preselected) and "1"
		// (in cart).
		while (true) {
			if (sp.getType()==1||sp.getType()==2) {
				Toast.makeText(ctx, "对不起，智慧树"+(sp.getType()==1?"服务管理员":"服务工程师")+"无选课权限！", Toast.LENGTH_SHORT).show();
				break;
			}
			if (sp.getPermission()==0) {
				Toast.makeText(ctx, "对不起，你没有选课权限！", Toast.LENGTH_SHORT).show();
				break;
			}
			if(c.recruitId==0){
				Toast.makeText(ctx, "选课尚未开始！", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.equals(c.isSelectCart, "2")){
				Toast.makeText(ctx, "该课程已在预选清单", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.equals(c.isSelectCart, "1")){
				Toast.makeText(ctx, "课程已加至购物车，记得去\"购物车\"提交哦！", Toast.LENGTH_SHORT).show();
				break;
			}
			b = true;
			break;
		}
		return b;
	}
	/**
	 * 是否能够将课程包添加至购物车
	 * @param ctx
	 * @param sp
	 * @return
	 */
	public static boolean canAddCoursePack2Car(Context ctx,UserShared sp){
		boolean b = false;
		while (true) {
			if (sp.getType()==1||sp.getType()==2) {
				Toast.makeText(ctx, "对不起，智慧树"+(sp.getType()==1?"服务管理员":"服务工程师")+"无选课权限！", Toast.LENGTH_SHORT).show();
				break;
			}
			if (sp.getPermission()==0) {
				Toast.makeText(ctx, "对不起，你没有选课权限！", Toast.LENGTH_SHORT).show();
				break;
			}
			b = true;
			break;
		}
		return b;
	}

	/**
	 * 判断该课程是否能够加至购物车或预选清单
	 * @param data
	 * @param map
	 */
	public static List<Course> isCourseCanSelect(List<Course> data,HashMap<String,Integer> map){
		// A status of -1, or an id absent from the map, gives "0"; 0 gives "1"; 1 or 2 give "2";
		// any other value leaves the flag unchanged. The list is changed in place and returned.
		for (int i = 0; i < data.size(); i++) {
			if (map.containsKey(data.get(i).courseId)) {
				if (map.get(data.get(i).courseId)==-1) {
					data.get(i).isSelectCart = "0";
				}else if (map.get(data.get(i).courseId)==0) {
					data.get(i).isSelectCart = "1";
				}else if (map.get(data.get(i).courseId)==1||map.get(data.get(i).courseId)==2) {
					data.get(i).isSelectCart = "2";
				}
			}else {
				data.get(i).isSelectCart = "0";
			}
		}
		return data;
	}

	/**
	 * 添加逗号显示数据
	 */
	public static String showWatchNum(String num) {
		int n=0;
		try{
			n=Integer.parseInt(num);
		}catch(Exception e){}

		// Unparseable, zero or negative input gives "0"; 1 to 999 are returned as passed; larger
		// values get grouping, so "12345" becomes "12,345" with the default locale's separator.
		if (n <= 0) {
			num = "0";
		} else if (n >= 1000) {
			DecimalFormat df = new DecimalFormat("#,###");
			num = df.format(n);
		}

		return num;
	}
}
