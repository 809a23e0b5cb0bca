/*
 * Course package entry that can be passed in an Android Parcel. All six fields are strings, and
 * they are written and read in one fixed order.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBag implements Parcelable {

    public String courseName = null; // 课程名称
    public String ranking = null; // 排名
    public String slogan = null; // 宣传语
    public String htmlUrl = null; // 课程包的课程列表URL
    public String imgUrl = null; // 图片URL
    public String limitCount = null; // 置顶课程数量

    public CourseBag() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both places; otherwise values land in the wrong fields.
     */
    public CourseBag(Parcel in) {
        courseName = in.readString();
        ranking = in.readString();
        slogan = in.readString();
        htmlUrl = in.readString();
        imgUrl = in.readString();
        limitCount = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild CourseBag objects, and arrays of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<CourseBag> CREATOR = new Parcelable.Creator<CourseBag>() {
        @Override
        public CourseBag createFromParcel(Parcel arg0) {
            return new CourseBag(arg0);
        }

        @Override
        public CourseBag[] newArray(int arg0) {
            return new CourseBag[arg0];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(courseName);
        dest.writeString(ranking);
        dest.writeString(slogan);
        dest.writeString(htmlUrl);
        dest.writeString(imgUrl);
        dest.writeString(limitCount);
    }

}
