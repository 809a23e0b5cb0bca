/*
 * Reply body of the observed-course list; the activity reads only rt and treats null or empty as
 * no courses.
 */
package com.ralnoto.wisdomtreeformember.collection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @类描述：已观摩课程实体
 */

public class ObserveCourseJson implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ObserveCourseInfo> rt;
    public String status, msg;
    public long currentTime;
}
