/*
 * Holds one course's name and six counts. The constructor sets all of them in the order given, and
 * they sit in public fields that callers may change. It implements Serializable, so it can be
 * passed inside an Intent or Bundle.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;

public class TableInfo implements Serializable {

    public String courseName;
    public int selectedNum;
    public int entranceNum;
    public int studyNum;
    public int importNum;
    public int teachclassNum;
    public int teacherNum;

    public TableInfo(String courseName, int selectedNum, int entranceNum, int studyNum, int importNum, int teachclassNum, int teacherNum) {

        this.courseName = courseName;
        this.selectedNum = selectedNum;
        this.entranceNum = entranceNum;
        this.studyNum = studyNum;
        this.importNum = importNum;
        this.teachclassNum = teachclassNum;
        this.teacherNum = teacherNum;
    }
}
