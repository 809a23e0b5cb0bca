package com.ralnoto.wisdomtreeformember.login;

import com.ralnoto.wisdomtreeformember.my.MyInfoActivity;

/**
 * 个人信息（非认证老师的用户）：设置页“编辑资料”对 type 不为 3 的用户打开的页面，
 * 即 MyInfoActivity 的个人信息界面（姓名、学校、头像、学院或部门、职务）。
 */
public class UserEnginerrActivity extends MyInfoActivity {
}
