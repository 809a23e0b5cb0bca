/*
 * Recommender details that can travel as an Android Parcel or be Java-serialized. writeToParcel
 * writes uid, imgUrl, name and pos in that order, and the Parcel constructor reads them back in
 * the same order. Adding a field therefore means changing both in step.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommandPerson implements Parcelable, Serializable {
    public int uid = 0;
    public String imgUrl = null; //头像地址
    public String name = null;
    public String pos = null;//职位

    public RecommandPerson() {
        super();
    }

    public RecommandPerson(Parcel in) {
        super();
        this.uid = in.readInt();
        this.imgUrl = in.readString();
        this.name = in.readString();
        this.pos = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<RecommandPerson> CREATOR = new Creator<RecommandPerson>() {
        @Override
        public RecommandPerson[] newArray(int size) {
            return new RecommandPerson[size];
        }

        @Override
        public RecommandPerson createFromParcel(Parcel source) {
            return new RecommandPerson(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.imgUrl);
        dest.writeString(this.name);
        dest.writeString(this.pos);
    }
}
