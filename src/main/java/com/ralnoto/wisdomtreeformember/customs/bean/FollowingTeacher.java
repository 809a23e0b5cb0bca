/*
 * Serializable wrapper for a list of RtEntity teacher entries, each holding school, image, names,
 * ids and a follower count as strings.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowingTeacher implements Serializable {
    public ArrayList<RtEntity> rt;

    public static class RtEntity implements Serializable {
        public String focusCount;
        public String schoolName;
        public String teacherId;
        public String teacherImage;
        public String teacherName;
        public String teacherUuid;
    }
}
