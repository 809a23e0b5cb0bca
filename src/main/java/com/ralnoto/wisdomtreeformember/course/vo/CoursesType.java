/*
 * Groups Course items under a pushType and can be sent through an Android Parcel. The type string
 * is written before the list, and the Parcel constructor reads them back in that same order.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoursesType implements Parcelable {

	public String pushType = null;
	public List<Course> courseList = null;
	/**
	 * Neither written to nor read from the parcel, so an object rebuilt from a Parcel starts with
	 * 0 here.
	 */
	public int selectPosition = 0; 

	public CoursesType() {

	}

	public CoursesType(Parcel in) {
		pushType = in.readString();
		// Uses Course's class loader so that the list elements written by writeList can be rebuilt
		// as Course objects.
		courseList = in.readArrayList(Course.class.getClassLoader());
	}

	public static Parcelable.Creator<CoursesType> CREATOR = new Parcelable.Creator<CoursesType>() {
		@Override
		public CoursesType createFromParcel(Parcel arg0) {
			return new CoursesType(arg0);
		}

		@Override
		public CoursesType[] newArray(int arg0) {
			return new CoursesType[arg0];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int arg1) {
		p.writeString(pushType);
		p.writeList(courseList);
	}
}
