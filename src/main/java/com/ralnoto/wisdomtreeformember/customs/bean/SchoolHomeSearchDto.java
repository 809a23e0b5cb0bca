/*
 * Holder of one SearchData, which groups course, teacher and live lists typed TeacherCourseDto,
 * TeacherDto and TeacherLiveDto.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

public class SchoolHomeSearchDto {

    public SearchData rt;

    public static class SearchData {
        public ArrayList<TeacherCourseDto> courseDtoList ;
        public ArrayList<TeacherDto> teacherDtoList;
        public ArrayList<TeacherLiveDto> liveDto2List;
    }
}
