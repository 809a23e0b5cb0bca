/*
 * Public string fields describing one recommending user; all default to null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;

public class RecommendUser implements Serializable {
    public String userId;
    public String userName;
    public String headImage;
    public String duty;
    public String department;
}
