/*
 * Parcelable holder of four strings that Android can pass between components. The Parcel
 * constructor reads img, h5url, title and note in the same order that writeToParcel writes them.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class VipCenter implements Parcelable {

	public String img = null;
	public String h5url = null;
	public String title = null;
	public String note = null;

	public VipCenter() {
	}

	/**
	 * This read order must match writeToParcel exactly, because swapping either side would shift
	 * values into the wrong fields.
	 */
	public VipCenter(Parcel in) {
		img = in.readString();
		h5url = in.readString();
		title = in.readString();
		note = in.readString();
	}

	public static final Parcelable.Creator<VipCenter> CREATOR = new Parcelable.Creator<VipCenter>() {
		public VipCenter[] newArray(int size) {
			return new VipCenter[size];
		}

		public VipCenter createFromParcel(Parcel in) {
			return new VipCenter(in);
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors are involved.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(img);
		parcel.writeString(h5url);
		parcel.writeString(title);
		parcel.writeString(note);
	}

}
