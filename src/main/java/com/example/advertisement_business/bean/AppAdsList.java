/*
 * Models a list of ads under rt.adsList, where each Ads entry and its nested AdInfo can be
 * flattened into an Android Parcel and rebuilt from one. Ads writes its own fields and hands
 * adInfo to AdInfo.writeToParcel through writeParcelable. Each protected Parcel constructor reads
 * the values back in exactly the order its writeToParcel wrote them.
 */
package com.example.advertisement_business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class AppAdsList extends BaseBean {
    public RtBean rt;

    public static class RtBean
    {
        /**
         * Has no initializer, so it stays null unless something fills it in.
         */
        public List<Ads> adsList;
    }

    public static class Ads implements Parcelable {
        public String adId;
        public String adTitle;
        public String adType;
        public String adImage;
        public String vedioImage;
        public String vedioId;
        public int displayTime;
        public long startTime;
        public long endTime;
        public AdInfo adInfo;

        /**
         * Parcelled as one byte, 1 for true and 0 for false, after all other fields.
         */
        public boolean isDownLoad;//图片是否下载好




        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is a contract with the Parcel constructor below: adding, removing or
         * reordering a field here without the same change there shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adId);
            dest.writeString(this.adTitle);
            dest.writeString(this.adType);
            dest.writeString(this.adImage);
            dest.writeString(this.vedioImage);
            dest.writeString(this.vedioId);
            dest.writeInt(this.displayTime);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            // A null adInfo is written as a null marker and read back as null.
            dest.writeParcelable(this.adInfo, flags);
            dest.writeByte(this.isDownLoad ? (byte) 1 : (byte) 0);
        }

        public Ads() {
        }

        /**
         * Used by CREATOR; each read must match the type and position of the matching write.
         */
        protected Ads(Parcel in) {
            this.adId = in.readString();
            this.adTitle = in.readString();
            this.adType = in.readString();
            this.adImage = in.readString();
            this.vedioImage = in.readString();
            this.vedioId = in.readString();
            this.displayTime = in.readInt();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            // AdInfo's class loader lets the Parcel find the class named in the stream.
            this.adInfo = in.readParcelable(AdInfo.class.getClassLoader());
            this.isDownLoad = in.readByte() != 0;
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling an Ads.
         */
        public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
            @Override
            public Ads createFromParcel(Parcel source) {
                return new Ads(source);
            }

            @Override
            public Ads[] newArray(int size) {
                return new Ads[size];
            }
        };
    }

    public static class AdInfo implements Parcelable {
        public String skipType;
        public String skipId;
        public String skipCourseId;
        public String skipCourseName;
        public String skipActivityUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings in this order, which the Parcel constructor mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.skipType);
            dest.writeString(this.skipId);
            dest.writeString(this.skipCourseId);
            dest.writeString(this.skipCourseName);
            dest.writeString(this.skipActivityUrl);
        }

        public AdInfo() {
        }

        protected AdInfo(Parcel in) {
            this.skipType = in.readString();
            this.skipId = in.readString();
            this.skipCourseId = in.readString();
            this.skipCourseName = in.readString();
            this.skipActivityUrl = in.readString();
        }

        public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
            @Override
            public AdInfo createFromParcel(Parcel source) {
                return new AdInfo(source);
            }

            @Override
            public AdInfo[] newArray(int size) {
                return new AdInfo[size];
            }
        };
    }


}
