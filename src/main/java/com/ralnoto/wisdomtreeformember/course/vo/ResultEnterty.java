/*
 * Holds one int result in rt, which defaults to 0.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class ResultEnterty {

  public int rt;

  public ResultEnterty() {
    super();
  }


}
