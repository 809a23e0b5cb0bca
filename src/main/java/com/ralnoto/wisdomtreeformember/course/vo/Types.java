/*
 * Extends BaseServerBack with rt, a list of nested Type entries, each three public strings that
 * start null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Types extends BaseServerBack{
    public List<Type> rt = null;
    public static class Type{
        public String title = null;
        public String img = null;
        public String H5url = null;
    }
}
