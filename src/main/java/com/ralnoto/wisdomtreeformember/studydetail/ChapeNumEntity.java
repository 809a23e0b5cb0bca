/*
 * Response wrapper whose rt object holds two int counts, chapterCount and lessonCount.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class ChapeNumEntity {
    public class ChaptNum {
        public int chapterCount;
        public int lessonCount;
    }

    public ChaptNum rt;
}
