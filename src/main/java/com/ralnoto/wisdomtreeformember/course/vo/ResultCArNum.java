/*
 * Holds one int result in rt, which starts at -1 rather than 0 until assigned.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class ResultCArNum {
  public int rt = -1;

  public ResultCArNum() {
    super();
  }

}
