/*
 * Holds rt as a list of FollowingSchool; the nested class holds a single FollowingSchool as rt.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;

import java.util.ArrayList;

public class MainSchoolHomesEntity {
    public ArrayList<FollowingSchool> rt;

    static class MyselfSchoolHomeEntity {
        public FollowingSchool rt;
    }
}
