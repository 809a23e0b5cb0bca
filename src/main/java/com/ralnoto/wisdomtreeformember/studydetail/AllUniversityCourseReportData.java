/*
 * Plain data object for one course report row: course name, a selected count held as an int,
 * several counts held as strings, and school id, name and cover image. It is filled through
 * setters and read through getters, and it can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the ten fields in the same
 * order, because a Parcel has no field names and is read back strictly in sequence.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.os.Parcel;
import android.os.Parcelable;

public class AllUniversityCourseReportData  implements Parcelable {

    private String courseName;
    private int    courseSelectedNum;
    private String checkInStudentNum;
    private String studiedStudentNum;
    private String importedCourseNum;
    private String classNum;
    private String teacherNum;
    private String schoolCoverImg;
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSelectedNum(int courseSelectedNum) {
        this.courseSelectedNum = courseSelectedNum;
    }

    public void setCheckInStudentNum(String checkInStudentNum) {
        this.checkInStudentNum = checkInStudentNum;
    }

    public void setStudiedStudentNum(String studiedStudentNum) {
        this.studiedStudentNum = studiedStudentNum;
    }

    public void setImportedCourseNum(String importedCourseNum) {
        this.importedCourseNum = importedCourseNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public void setSchoolCoverImg(String schoolCoverImg) {
        this.schoolCoverImg = schoolCoverImg;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Declared after its setter, which is legal in Java. It is still the tenth and last field
     * written to and read from the Parcel.
     */
    private String schoolName;


    /**
     * Returns the String field typed as Object, so callers must cast it or call toString to use it
     * as text.
     */
    public  Object getCourseName() {
        return courseName;
    }

    public  int getCourseSelectedNum() {
        return courseSelectedNum;
    }

    public  String getCheckInStudentNum() {
        return checkInStudentNum;
    }

    public  String getStudiedStudentNum() {
        return studiedStudentNum;
    }

    public  String getImportedCourseNum() {
        return importedCourseNum;
    }

    public  String getClassNum() {
        return classNum;
    }

    public  String getTeacherNum() {
        return teacherNum;
    }

    public  String getSchoolCoverImg() {
        return schoolCoverImg;
    }

    public  String getSchoolName() {
        return schoolName;
    }



    /**
     * Returns 0 because the fields are only strings and one int, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes courseName, courseSelectedNum, checkInStudentNum, studiedStudentNum,
     * importedCourseNum, classNum, teacherNum, schoolCoverImg, schoolId and schoolName, in that
     * order. Any field added, removed or moved here must change the same way in the Parcel
     * constructor, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseName);
        dest.writeInt(this.courseSelectedNum);
        dest.writeString(this.checkInStudentNum);
        dest.writeString(this.studiedStudentNum);
        dest.writeString(this.importedCourseNum);
        dest.writeString(this.classNum);
        dest.writeString(this.teacherNum);
        dest.writeString(this.schoolCoverImg);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
    }

    /**
     * No-argument constructor, used when the object is built up through the setters instead of
     * from a Parcel.
     */
    public AllUniversityCourseReportData() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The single readInt
     * matches the single writeInt for courseSelectedNum.
     */
    protected AllUniversityCourseReportData(Parcel in) {
        this.courseName = in.readString();
        this.courseSelectedNum = in.readInt();
        this.checkInStudentNum = in.readString();
        this.studiedStudentNum = in.readString();
        this.importedCourseNum = in.readString();
        this.classNum = in.readString();
        this.teacherNum = in.readString();
        this.schoolCoverImg = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays of
     * them from a Parcel.
     */
    public static final Creator<AllUniversityCourseReportData> CREATOR = new Creator<AllUniversityCourseReportData>() {
        @Override
        public AllUniversityCourseReportData createFromParcel(Parcel source) {
            return new AllUniversityCourseReportData(source);
        }

        @Override
        public AllUniversityCourseReportData[] newArray(int size) {
            return new AllUniversityCourseReportData[size];
        }
    };
}
