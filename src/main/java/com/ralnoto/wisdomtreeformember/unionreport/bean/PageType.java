/*
 * Describes one filter page as a type number plus its first- and second-level option lists; Java
 * serialization can write it only if the list objects and their elements are serializable as well.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.io.Serializable;
import java.util.List;

public class PageType implements Serializable {
    public int fType;//类型为哪一类
    public List<ScreenForStudy.RtEntity.CourseEntity> firstFilter;//展示的一级筛选的数据
    public List<ScreenForStudy.RtEntity.CourseEntity> secondeFilter;//展示的二级筛选类型的数据
}
