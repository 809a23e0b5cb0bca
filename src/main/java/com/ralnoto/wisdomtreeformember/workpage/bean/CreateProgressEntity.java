/*
 * Response holder whose rt carries integer counts about courses, such as published, running, live
 * and building counts, plus video and question totals.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

public class CreateProgressEntity {

 public Rt rt;
 /**
  * Rt is a non-static inner class, so each instance is tied to an enclosing CreateProgressEntity.
  */
 public class Rt{
  public int bulidIngCourseCount;
  public int dataCount;
  public  int fullProgressCourseCount;
  public  int insideRunningNum;
  public  int liveCourseNum;
  public int notFullProgressCourseCount;
  public  int notLiveCourseNum;
  public int notRunnedCourseCount;
  public  int outsideRunningNum;
  public int publishedCourseCount;
  public int questionCount;
  public int resourceOfBuildIngCount;
  public  int runnedCourseCount;
  public int videoCount;
 }

}
