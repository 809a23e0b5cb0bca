/*
 * Serializable reply that holds a map from string keys to lists of VideoInfo. VideoInfo mixes
 * course video fields with banner and recommendation fields, and can nest further VideoInfo lists
 * in videos. Its equals and hashCode use only seven video fields, so two banner items that differ
 * in title or link but match on those fields count as equal.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FindPage2CJson implements Serializable{

    public long currentTime;
    public String msg;
    public String status;
    public HashMap<String,ArrayList<VideoInfo>> rt;

    public static class VideoInfo implements Serializable{

        //精选课程和公益课堂使用
        public String videoImg;
        public String videoName;
        public boolean isVipVideo;
        public String serial;
        public long videoId;
        public long videoSize;
        public int courseId;
        public int viewCount;
        public int videoDuration;
        //以下不是课程使用
        public String title;   //标题
        public String reportType ;   //课程类型
        public String price ;  //课程价格
        public String courseName ;   //课程名称
        public String recruitId ;   //招生计划ID
        public Integer type ;
        public String img;
        public String htmlFive;

        public  String typeName;//类别名;

        @Override
        public boolean equals(Object o) {
            if (o instanceof VideoInfo) {
                VideoInfo other = (VideoInfo) o;
                // TextUtils.equals treats two nulls as equal, so a missing image or name on both
                // sides does not break equality.
                return TextUtils.equals(this.videoImg, other.videoImg)
                        && TextUtils.equals(this.videoName, other.videoName)
                        && this.isVipVideo == other.isVipVideo
                        && this.videoId == other.videoId
                        && this.courseId == other.courseId
                        && this.videoSize == other.videoSize
                        && this.viewCount == other.viewCount;
            }
            // Reached only when o is not a VideoInfo, and Object's identity check then always
            // yields false.
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Combines the same seven fields that equals compares, so equal objects get equal
            // hashes; a null string counts as 0.
            int result = videoImg != null ? videoImg.hashCode() : 0;
            result = 31 * result + (videoName != null ? videoName.hashCode() : 0);
            result = 31 * result + (isVipVideo ? 1 : 0);
            // Longs fold their two halves by XOR. For example, videoId 0x100000002 gives 1 ^ 2 in
            // the low bits, which is 3.
            result = 31 * result + (int) (videoId ^ (videoId >>> 32));
            result = 31 * result + courseId;
            result = 31 * result + (int) (videoSize ^ (videoSize >>> 32));
            result = 31 * result + viewCount;
            return result;
        }

        /**
         * These fields are declared after the methods but are still plain fields, and they take no
         * part in equals or hashCode.
         */
        public int typeModel ;
        public int bannerType ;
        public int typeId ;
        public ArrayList<VideoInfo> videos;
        public String typeTag;
    }
}
