/*
 * Serializable record for one school's ranking entry, exposed as public fields with no accessors
 * or checks.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import java.io.Serializable;

public class ReportDto implements Serializable {
    public float loginNum;//登录率
    public String logo;//Logo
    public int positionNo;//排名
    public String schoolName;//学校名称
}
