/*
 * Presenter that only carries a playLists string list; its initialize and getRequestData hooks are
 * empty.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import java.util.ArrayList;
import java.util.List;

public class NewCourseVideoPresenter extends CourseBasePresenter {

    public List<String> playLists = new ArrayList<>();

    @Override
    public void initialize() {

    }

    @Override
    public void getRequestData() {

    }

}
