/*
 * Reply body whose only field, rt, holds a single FollowingSchool.
 */
package com.ralnoto.wisdomtreeformember.collection;

import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;

/**
 * @类描述：新增关注学校和取消关注学校的响应实体
 */
public class OperaSchoolEntity {
    public FollowingSchool rt;
}
