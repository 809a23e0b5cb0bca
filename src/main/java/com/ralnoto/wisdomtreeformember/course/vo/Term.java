/*
 * Mutable term record: name, numeric id defaulting to 0, and selected flag.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class Term {
    public String termName = null;
    public int termId = 0;
    public boolean isSelect;
}
