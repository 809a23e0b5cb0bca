/*
 * View callbacks that ExpertReviewPresenter calls on the main thread. Each takes the unwrapped
 * payload of one finished request: course data, a summary, a province list or a subject list.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourse;

import java.util.List;

public interface ExpertReviewHttp {

    void performExpertReviewCourseUI(ExportCourse rt);

    void performExpertReviewCourseNumUI(ExpertReviewSomeInfo expertReviewSomeInfo);

    void performExpertReviewCourseProvinceUI(List<FilterBean> rt);

    void performExpertReviewCourseSubjectUI(List<FilterBean> rt);
}
