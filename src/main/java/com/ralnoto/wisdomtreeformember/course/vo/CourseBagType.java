/*
 * Groups CourseBag entries under a module name and a ranking, both kept as strings.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class CourseBagType {

    public String moduleName = null;
    public String ranking = null;
    public List<CourseBag> courseDtos = null;

}
