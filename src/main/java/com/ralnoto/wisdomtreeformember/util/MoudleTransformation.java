/*
 * Converts server response objects into the app's course and video models. Three converters walk a
 * list of live entries, drop those whose status is "2" and copy the other fields one for one. Each
 * stream line becomes a URL entry tagged "b" for the default line and "a" otherwise. The
 * converters differ in input type, in whether the logo comes from the logo picture or the meeting
 * cover image, and in the output model class. Two video helpers parse or accept a replay response
 * and keep only videos that have at least one playback line.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.live.adapter.LiveEnterty;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;
import com.ralnoto.wisdomtreeformember.player.Video;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MoudleTransformation {

    /**
     * Surviving entries keep their input order. A null list throws NullPointerException at size().
     */
    public static ArrayList<LiveCourseInfo.LiveCourse> liveDto2LiveCourses(List<LiveEnterty.LiveDto> liveDtos, CollectedUtil collectedUtil) {
        ArrayList<LiveCourseInfo.LiveCourse> lives = new ArrayList<>();
        for (int i = 0; i < liveDtos.size(); i++) {
            LiveEnterty.LiveDto liveDto = liveDtos.get(i);

            // TextUtils.equals is null-safe, so an entry with a null status is kept and only
            // status exactly "2" is skipped. Example: statuses 0, 2, 1 produce two courses.
            if (TextUtils.equals(liveDto.getStatus(), "2")) {

            } else {
                LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
                l.advanceJoinTime = liveDto.getAdvanceJoinTime();  //视频直播开始前多少分钟之内可以进入

                l.courseId = liveDto.getCourseId();
                l.courseName = liveDto.getCourseName();
                l.logoPic = liveDto.getLogoPic();
                l.liveId = liveDto.getLiveId();
                l.liveName = liveDto.getLiveName();
                l.livePlanEndTime = liveDto.getLivePlanEndTime();  //直播计划结束时间
                l.liveTime = liveDto.getLiveTime();
                l.speakerName = liveDto.getSpeakerName();
                l.status = liveDto.getStatus();
                l.liveBear = liveDto.getLiveBear();
                l.liveBaerTimeInterval = liveDto.getLiveBaerTimeInterval();

                // Without initLive, neither uuid nor liveStreams is assigned here. With initLive
                // but a null or empty lines list, liveStreams is an empty list.
                if (liveDto.getInitLive() != null) {
                    l.uuid = liveDto.getInitLive().getUuid();

                    l.liveStreams = new ArrayList<>();
                    if (liveDto.getInitLive().getLines() != null && liveDto.getInitLive().getLines().size() > 0) {
                        for (int j = 0; j < liveDto.getInitLive().getLines().size(); j++) {
                            LiveEnterty.LiveDto.InitLiveBean.LinesBean line = liveDto.getInitLive().getLines().get(j);

                            LiveCourseInfo.LiveCourse.LiveUrl lUrl = new LiveCourseInfo.LiveCourse.LiveUrl();
                            lUrl.title = line.getLineName();
                            // Example: lines [default main, backup] become kinds "b" and "a", in
                            // the same order.
                            lUrl.kind = line.isLineDefault() ? "b" : "a";
                            lUrl.lineID = line.getLineID();
                            lUrl.url = line.getLineUrl();
                            l.liveStreams.add(lUrl);
                        }
                    }

                }

                lives.add(l);

            }
        }


        return lives;
    }


    /**
     * Follows the same steps as liveDto2LiveCourses for search results wrapped in
     * LiveCourseItemPack. Each pack is unwrapped with getData() first, and the logo comes from the
     * meeting cover image.
     */
    public static ArrayList<LiveCourseInfo.LiveCourse> liveDto2LiveCourses2(List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> liveDtos, CollectedUtil collectedUtil) {
        ArrayList<LiveCourseInfo.LiveCourse> lives = new ArrayList<>();
        for (int i = 0; i < liveDtos.size(); i++) {
            // A pack whose getData() returns null throws NullPointerException at the status check
            // below.
            SearchLiveCourseInfo.RtEntity.ListEntity liveDto = liveDtos.get(i).getData();

            if (TextUtils.equals(liveDto.getStatus(), "2")) {

            } else {
                LiveCourseInfo.LiveCourse l = new LiveCourseInfo.LiveCourse();
                l.advanceJoinTime = liveDto.getAdvanceJoinTime();  //视频直播开始前多少分钟之内可以进入

                l.courseId = liveDto.getCourseId();
                l.courseName = liveDto.getCourseName();
                // Uses the cover image here, where liveDto2LiveCourses uses the logo picture.
                l.logoPic = liveDto.getMeetCoverImg();
                l.liveId = liveDto.getLiveId();
                l.liveName = liveDto.getLiveName();
                l.livePlanEndTime = liveDto.getLivePlanEndTime();  //直播计划结束时间
                l.liveTime = liveDto.getLiveTime();
                l.speakerName = liveDto.getSpeakerName();
                l.status = liveDto.getStatus();
                l.liveBear = liveDto.getLiveBear();
                l.liveBaerTimeInterval = liveDto.getLiveBaerTimeInterval();

                if (liveDto.getInitLive() != null) {
                    l.uuid = liveDto.getInitLive().getUuid();

                    l.liveStreams = new ArrayList<>();
                    if (liveDto.getInitLive().getLines() != null && liveDto.getInitLive().getLines().size() > 0) {
                        for (int j = 0; j < liveDto.getInitLive().getLines().size(); j++) {
                            SearchLiveCourseInfo.RtEntity.ListEntity.InitLiveEntity.LinesEntity line = liveDto.getInitLive().getLines().get(j);

                            LiveCourseInfo.LiveCourse.LiveUrl lUrl = new LiveCourseInfo.LiveCourse.LiveUrl();
                            lUrl.title = line.getLineName();
                            lUrl.kind = line.getLineDefault() ? "b" : "a";
                            lUrl.lineID = line.getLineID();
                            lUrl.url = line.getLineUrl();
                            l.liveStreams.add(lUrl);
                        }
                    }

                }

                lives.add(l);

            }
        }


        return lives;
    }

    /**
     * Identical to liveDto2LiveCourses2 except that it builds LiveCourseInfo1 models. The two
     * outputs stay field-for-field alike only while both methods are edited together.
     */
    public static ArrayList<LiveCourseInfo1.LiveCourse> liveDto2LiveCourses1(List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> liveDtos, CollectedUtil collectedUtil) {
        ArrayList<LiveCourseInfo1.LiveCourse> lives = new ArrayList<>();
        for (int i = 0; i < liveDtos.size(); i++) {
            SearchLiveCourseInfo.RtEntity.ListEntity liveDto = liveDtos.get(i).getData();

            if (TextUtils.equals(liveDto.getStatus(), "2")) {

            } else {
                LiveCourseInfo1.LiveCourse l = new LiveCourseInfo1.LiveCourse();
                l.advanceJoinTime = liveDto.getAdvanceJoinTime();  //视频直播开始前多少分钟之内可以进入

                l.courseId = liveDto.getCourseId();
                l.courseName = liveDto.getCourseName();
                l.logoPic = liveDto.getMeetCoverImg();
                l.liveId = liveDto.getLiveId();
                l.liveName = liveDto.getLiveName();
                l.livePlanEndTime = liveDto.getLivePlanEndTime();  //直播计划结束时间
                l.liveTime = liveDto.getLiveTime();
                l.speakerName = liveDto.getSpeakerName();
                l.status = liveDto.getStatus();
                l.liveBear = liveDto.getLiveBear();
                l.liveBaerTimeInterval = liveDto.getLiveBaerTimeInterval();

                if (liveDto.getInitLive() != null) {
                    l.uuid = liveDto.getInitLive().getUuid();

                    l.liveStreams = new ArrayList<>();
                    if (liveDto.getInitLive().getLines() != null && liveDto.getInitLive().getLines().size() > 0) {
                        for (int j = 0; j < liveDto.getInitLive().getLines().size(); j++) {
                            SearchLiveCourseInfo.RtEntity.ListEntity.InitLiveEntity.LinesEntity line = liveDto.getInitLive().getLines().get(j);

                            LiveCourseInfo1.LiveCourse.LiveUrl lUrl = new LiveCourseInfo1.LiveCourse.LiveUrl();
                            lUrl.title = line.getLineName();
                            // Same tagging as the other converters: the default line gets "b" and
                            // others get "a".
                            lUrl.kind = line.getLineDefault() ? "b" : "a";
                            lUrl.lineID = line.getLineID();
                            lUrl.url = line.getLineUrl();
                            l.liveStreams.add(lUrl);
                        }
                    }

                }

                lives.add(l);

            }
        }


        return lives;
    }


    /**
     * Gson returns null for null or empty JSON, which gives an empty list. Only videos whose init
     * video has at least one line are kept.
     */
    public static List<Video> getVideos(String jsonStr, Gson gson) {
        // Gson throws JsonSyntaxException on malformed JSON, and this method does not catch it.
        ReplayVideoEnterty rJson = gson.fromJson(jsonStr, ReplayVideoEnterty.class);
        List<Video> videos = new ArrayList<>();
        if (rJson != null && rJson.getRt() != null && rJson.getRt().size() > 0) {
            for (int i = 0; i < rJson.getRt().size(); i++) {
                ReplayVideoEnterty.RtBean rtBean = rJson.getRt().get(i);
                Video v = new Video();
                v.videoId = rtBean.getVideoId();
                // The duration is parsed before the lines check, so even an entry that is then
                // dropped must carry a numeric duration. "125" becomes 125, while null or
                // non-numeric text throws NumberFormatException out of the method.
                v.videoDuration = Integer.parseInt(rtBean.getVideoDuration());
                // Example: an rt of three entries where the second has an empty lines list yields
                // two videos, the first and the third.
                if (rtBean.getInitVideo() != null && rtBean.getInitVideo().lines != null && rtBean.getInitVideo().lines.size() > 0) {
                    v.initLive = rtBean.getInitVideo();
                    videos.add(v);
                }
            }
        }

        return videos;
    }

    /**
     * Applies the same filtering as getVideos to an already parsed response. rJson itself must not
     * be null, since getRt() is called on it directly.
     */
    public static List<Video> getVideos2(ReplayVideoEnterty rJson) {

        List<Video> videos = new ArrayList<>();
        if (rJson.getRt() != null && rJson.getRt().size() > 0) {
            for (int i = 0; i < rJson.getRt().size(); i++) {
                ReplayVideoEnterty.RtBean rtBean = rJson.getRt().get(i);
                Video v = new Video();
                v.videoId = rtBean.getVideoId();
                // Same parse as in getVideos: a non-numeric duration throws before the lines check
                // is reached.
                v.videoDuration = Integer.parseInt(rtBean.getVideoDuration());
                if (rtBean.getInitVideo() != null && rtBean.getInitVideo().lines != null && rtBean.getInitVideo().lines.size() > 0) {
                    v.initLive = rtBean.getInitVideo();
                    videos.add(v);
                }
            }
        }

        return videos;
    }
}
