/*
 * Serializable record for one entry of a course directory, holding either video or chapter data
 * together with playback state. Two entries are equal when their videoId values match, whatever
 * the other fields hold, and hashCode agrees with that.
 */
package com.solveBex.bean;

import java.io.Serializable;

public class CourseDirToCInfo implements Serializable {
    public boolean isWonderful;
    public int chapterIndex;
    public int videoIndex;
    public int historyTime;
    public int topTime;
    public boolean isVipVideo;
    public int watchState;
    public int videoNum;
    public int index;
    public long videoId;
    public long lessonId;
    public long parentId;
    public String videoSerial;
    public String videoName;
    public String videoImg;
    public String videoTextNum;
    public long videoSize;
    public String videoPic;
    public long videoWatchCount;
    public int duration;
    public String speakerName;
    public boolean isPlaying;
    public long courseId;
    public String courseName;
    public String chapterName;
    public long chapterId;
    public String chapterTextNum;
    public boolean isChapter;
    public boolean isSkip;
    public String coursePic;

    /**
     * Compares only videoId, so two entries for the same video with different playback fields are
     * treated as one in sets and lookups.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if(obj == null){
            equals = false;
        }else{
            equals = ((CourseDirToCInfo)obj).videoId == videoId;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits: for videoId 2^32 the high word is 1, the XOR gives
        // 2^32+1, and the int cast keeps only the low word, 1.
        return (int) (videoId ^ (videoId >>> 32));
    }
}
