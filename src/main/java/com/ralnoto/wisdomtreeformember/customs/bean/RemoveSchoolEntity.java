/*
 * Holder of a list of strings in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

/**
 * 删除收藏的学校和学习中的课程返回值
 */

public class RemoveSchoolEntity {

    public ArrayList<String> rt;
}
