/*
 * Sorts course and recommendation lists in place with Collections.sort and returns the same list
 * object. sortData and sortDataRecommendDto map an int sortType to one of the nested comparators,
 * which order by ranking, import count, student count or recommender count, ascending or
 * descending. The RecommendDto comparators place entries without course info after those with it.
 * The time-based sorts parse date strings with one shared formatter through compare_date and put
 * the latest time first.
 */
package com.ralnoto.wisdomtreeformember.util;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendDto;
import com.ralnoto.wisdomtreeformember.course.vo.RecommendEnterty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CourseSortUtil {
    /**
     * Shared by every time-based comparator; text must match this exact pattern or compare_date
     * treats the pair as equal.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 0 sorts by ranking ascending, 1 and 2 by importCount up and down, 3 and 4 by studentCount up
     * and down; any other value leaves the list in its current order.
     */
    public static List<Course> sortData(List<Course> courseList, int sortType) {
        if (sortType == 0) {
            Collections.sort(courseList, new DefaultSort());
        } else if (sortType == 1) {
            Collections.sort(courseList, new SelectSchoolCountLow2Hight());
        } else if (sortType == 2) {
            Collections.sort(courseList, new SelectSchoolCountHight2Low());
        } else if (sortType == 3) {
            Collections.sort(courseList, new StudentCountLow2Hight());
        } else if (sortType == 4) {
            Collections.sort(courseList, new StudentCountHight2Low());
        }
        return courseList;
    }

    /**
     * Types 0 to 4 match sortData but read the nested course info; 5 sorts by recommender count
     * high to low, 6 low to high; other values leave the list as it is.
     */
    public static List<RecommendDto> sortDataRecommendDto(List<RecommendDto> recommendDtoList, int sortType) {
        if (sortType == 0) {
            Collections.sort(recommendDtoList, new DefaultSortRecommendDto());
        } else if (sortType == 1) {
            Collections.sort(recommendDtoList, new SelectSchoolCountLow2HightRecommendDto());
        } else if (sortType == 2) {
            Collections.sort(recommendDtoList, new SelectSchoolCountHight2LowRecommendDto());
        } else if (sortType == 3) {
            Collections.sort(recommendDtoList, new StudentCountLow2HightRecommendDto());
        } else if (sortType == 4) {
            Collections.sort(recommendDtoList, new StudentCountHight2LowRecommendDto());
        } else if (sortType == 5) {
            Collections.sort(recommendDtoList, new RecommenderHight2LowRecommendDto());
        } else if (sortType == 6) {
            Collections.sort(recommendDtoList, new RecommenderLow2HightRecommendDto());
        }
        return recommendDtoList;
    }

    private static class DefaultSort implements Comparator<Course> {


        public int compare(Course courseList1, Course courseList2) {
            // Lower ranking values come first.
            return conpareDataLow2Hight(courseList1.ranking, courseList2.ranking);
        }
    }

    private static class DefaultSortRecommendDto implements Comparator<RecommendDto> {


        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            // Items with no course info sort after all items that have it; two such items count
            // as equal.
            if ((recommendDto1.getCourseInfo() != null) && (recommendDto2.getCourseInfo() != null)) {
                return conpareDataLow2Hight(recommendDto1.getCourseInfo().ranking, recommendDto2.getCourseInfo().ranking);
            } else {
                // Boolean.compare(false, true) is -1, so an item that has course info sorts before
                // one that lacks it.
                return Boolean.compare(recommendDto1.getCourseInfo() == null, recommendDto2.getCourseInfo() == null);
            }
        }
    }

    private static class SelectSchoolCountLow2Hight implements Comparator<Course> {
        public int compare(Course courseList1, Course courseList2) {
            return conpareDataLow2Hight(courseList1.importCount, courseList2.importCount);
        }
    }

    private static class SelectSchoolCountLow2HightRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            if ((recommendDto1.getCourseInfo() != null) && (recommendDto2.getCourseInfo() != null)) {
                return conpareDataLow2Hight(recommendDto1.getCourseInfo().importCount, recommendDto2.getCourseInfo().importCount);
            } else {
                // Same null ordering as the default sort: entries with no course info go last.
                return Boolean.compare(recommendDto1.getCourseInfo() == null, recommendDto2.getCourseInfo() == null);
            }
        }
    }

    private static class SelectSchoolCountHight2Low implements Comparator<Course> {
        public int compare(Course courseList1, Course courseList2) {
            return conpareDataHight2Low(courseList1.importCount, courseList2.importCount);
        }
    }

    private static class SelectSchoolCountHight2LowRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            if ((recommendDto1.getCourseInfo() != null) && (recommendDto2.getCourseInfo() != null)) {
                return conpareDataHight2Low(recommendDto1.getCourseInfo().importCount, recommendDto2.getCourseInfo().importCount);
            } else {
                return Boolean.compare(recommendDto1.getCourseInfo() == null, recommendDto2.getCourseInfo() == null);
            }
        }
    }

    private static class StudentCountLow2Hight implements Comparator<Course> {
        public int compare(Course courseList1, Course courseList2) {
            return conpareDataLow2Hight(courseList1.studentCount, courseList2.studentCount);
        }
    }

    private static class StudentCountLow2HightRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            if ((recommendDto1.getCourseInfo() != null) && (recommendDto2.getCourseInfo() != null)) {
                return conpareDataLow2Hight(recommendDto1.getCourseInfo().studentCount, recommendDto2.getCourseInfo().studentCount);
            } else {
                return Boolean.compare(recommendDto1.getCourseInfo() == null, recommendDto2.getCourseInfo() == null);
            }
        }
    }

    private static class RecommenderLow2HightRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            // Replaces a null recommender list with an empty one on the item itself, so sorting
            // changes the items and a missing list counts as zero recommenders.
            if (recommendDto1.getRecommendUsers() == null) {
                recommendDto1.setRecommendUsers(new ArrayList<>());
            }
            if (recommendDto2.getRecommendUsers() == null) {
                recommendDto2.setRecommendUsers(new ArrayList<>());
            }
            // Example: 2 recommenders against 5 gives -1, so the item with 2 comes first.
            return conpareDataLow2Hight(recommendDto1.getRecommendUsers().size(), recommendDto2.getRecommendUsers().size());
        }
    }

    private static class StudentCountHight2Low implements Comparator<Course> {
        public int compare(Course courseList1, Course courseList2) {
            return conpareDataHight2Low(courseList1.studentCount, courseList2.studentCount);
        }
    }

    private static class StudentCountHight2LowRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            if ((recommendDto1.getCourseInfo() != null) && (recommendDto2.getCourseInfo() != null)) {
                return conpareDataHight2Low(recommendDto1.getCourseInfo().studentCount, recommendDto2.getCourseInfo().studentCount);
            } else {
                return Boolean.compare(recommendDto1.getCourseInfo() == null, recommendDto2.getCourseInfo() == null);
            }
        }
    }

    private static class RecommenderHight2LowRecommendDto implements Comparator<RecommendDto> {
        public int compare(RecommendDto recommendDto1, RecommendDto recommendDto2) {
            if (recommendDto1.getRecommendUsers() == null) {
                recommendDto1.setRecommendUsers(new ArrayList<>());
            }
            if (recommendDto2.getRecommendUsers() == null) {
                recommendDto2.setRecommendUsers(new ArrayList<>());
            }
            // Reversed order: 5 recommenders against 2 gives -1, so the item with 5 comes first.
            return conpareDataHight2Low(recommendDto1.getRecommendUsers().size(), recommendDto2.getRecommendUsers().size());
        }
    }

    /**
     * 实际推荐排序
     *
     * @param recommendDtoList
     * @return
     */
    public static List<RecommendDto> sortActualRecommends(List<RecommendDto> recommendDtoList) {
        // Orders by actual creation time, latest first.
        Collections.sort(recommendDtoList, new SortByTimeActual());
        return recommendDtoList;
    }

    // 计划推荐排序
    public static List<RecommendDto> sortPrepareRecommends(List<RecommendDto> recommendDtoList) {
        // Orders by planned creation time, latest first.
        Collections.sort(recommendDtoList, new SortByTimeRec());
        return recommendDtoList;
    }

    private static class SortByTimeActual implements Comparator<RecommendDto> {
        @Override
        public int compare(RecommendDto item1, RecommendDto item2) {
            return compare_date(item1.getActualCreateAt(), item2.getActualCreateAt());
        }

    }

    private static class SortByTimeRec implements Comparator<RecommendDto> {
        @Override
        public int compare(RecommendDto item1, RecommendDto item2) {
            return compare_date(item1.getPlanCreateAt(), item2.getPlanCreateAt());
        }
    }

    private static class SortByTime implements Comparator<RecommendEnterty.RecommendInfo> {

        @Override
        public int compare(RecommendEnterty.RecommendInfo item1, RecommendEnterty.RecommendInfo item2) {
            return compare_date(item1.getRecommendTime(), item2.getRecommendTime());
        }
    }

    /**
     * Orders items by recommend time, latest first.
     */
    public static List<RecommendEnterty.RecommendInfo> sortCar(List<RecommendEnterty.RecommendInfo> list) {
        Collections.sort(list, new SortByTime());
        return list;
    }

    /**
     * 对日期进行排序
     *
     * @param DATE1
     * @param DATE2
     * @return
     */
    private static int compare_date(String DATE1, String DATE2) {
        // Returns 1 when DATE1 is earlier than DATE2, so earlier times sort after later ones. For
        // example, if DATE1 is one hour before DATE2, the result is 1 and DATE1 moves later in the
        // list.
        int result = 0;
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() < dt2.getTime()) {
                result = 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static int conpareDataLow2Hight(long data1, long data2) {
        // Uses comparisons rather than subtraction, so large values cannot overflow; for example 3
        // against 5 gives -1, putting 3 first.
        return (data1 > data2 ? 1 : (data1 < data2 ? -1 : 0));
    }

    public static int conpareDataHight2Low(long data1, long data2) {
        // Mirror of the ascending version: 3 against 5 gives 1, putting 5 first.
        return (data1 < data2 ? 1 : (data1 > data2 ? -1 : 0));
    }
}
