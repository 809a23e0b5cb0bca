/*
 * Holds, under rt, a list of teacher entries with image, name, college name and a times string. No
 * field has a setter, so values can only come from code that writes the private fields directly.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 入驻教师列表
 */
public class RegistTeacherInfo {

    private List<Entity> rt;

    public List<Entity> getRt() {
        return rt;
    }

    public static class Entity {
        private String img;
        private String name;
        private String collegeName;
        private String times;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public String getTimes() {
            return times;
        }
    }
}
