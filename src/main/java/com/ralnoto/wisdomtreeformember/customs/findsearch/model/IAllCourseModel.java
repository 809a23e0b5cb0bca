/*
 * Contract for fetching further pages of course search results by keyword.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.model;

public interface IAllCourseModel {
    void loadMoreCourse(String keyWord);
}
