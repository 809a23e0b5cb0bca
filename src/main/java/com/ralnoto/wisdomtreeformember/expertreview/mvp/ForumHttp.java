/*
 * Callback through which ForumPresenter hands the view a list of ForumDto results.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import com.ralnoto.wisdomtreeformember.expertreview.bean.ForumDto;

import java.util.List;

public interface ForumHttp {

    void performAverageForumUI(List<ForumDto> rt);
}
