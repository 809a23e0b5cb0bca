/*
 * Stores per-user video records in the video_course table and reads them back grouped by course.
 * Each public method hands its SQL work to the inherited daoCallback, passing 1 for the query and
 * 2 for writes. fillValues maps a VideoItem to columns for both inserts and updates. findAllVideo
 * rebuilds VideoItems from the rows, groups them by course name with each group sorted by weight,
 * and also refreshes the storage and videoNum totals. getStorageSize, getStorage and getVideoNum
 * report those totals, so they reflect only the most recent findAllVideo call.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.wisdomtreeformember.base.MyBaseDataBaseCon;
import com.ralnoto.wisdomtreeformember.my.vo.VideoGroup;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.DaoCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DBVideoCourse extends MyBaseDataBaseCon{
	public DBVideoCourse(Context context) {
		super(context);
		// table is the inherited field every statement here names, and it must match the table
		// name DatabaseHelper creates.
		table = "video_course";
	}

	/**
	 * Totals of the rows the last findAllVideo call read, one step per row. storage sums
	 * video_size as a long, so adding many int sizes cannot overflow it.
	 */
	private long storage = 0;
	/**
	 * Holds the count of rows read by the last findAllVideo call and stays 0 until that method
	 * runs. Adds, deletes and drop do not change it, so it can be stale after them.
	 */
	private int videoNum = 0;

	// 插入视频
	public boolean addVideo(final VideoItem item) {
		return daoCallback(2, new DaoCallback<Boolean>() {

			@Override
			public Boolean daoCallback(SQLiteDatabase db) {
				// SQLiteDatabase.insert returns the new row id, or -1 on error, for example when
				// video_user_video_id, the table's primary key, is already present.
				return db.insert(table, null, fillValues(item))>0;
			}
		});
	}

	// 插入视频
	public boolean addVideos(final List<VideoItem> items) {
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
                boolean isSuccess = true;
                int len = items.size();
                for (int i = 0; i < len; i++) {
                    // && short-circuits, so once one insert fails the remaining items are not
                    // inserted and the result stays false. An empty list returns true without
                    // touching the table.
                    isSuccess = isSuccess && db.insert(table, null, fillValues(items.get(i))) > 0;
                }
                return isSuccess;
            }
        });


	}

	// 查询所有的视频
	public List<VideoGroup> findAllVideo(final String userId) {
        return daoCallback(1, new DaoCallback<List<VideoGroup>>() {

            @Override
            public List<VideoGroup> daoCallback(SQLiteDatabase db) {
                // The totals start again for each call.
                storage = 0;
                videoNum = 0;
                // Only rows whose video_user_id equals userId are read, in no set order; cr is the
                // inherited cursor field.
                cr = db.query(table, null, "video_user_id=?",
                        new String[]{userId}, null, null, null);

                List<VideoGroup> videos = new ArrayList<VideoGroup>();
                List<VideoItem> items = new ArrayList<VideoItem>();
                while (cr.moveToNext()) {
                    VideoItem item = new VideoItem();
                    item.setUserVideoId(cr.getString(cr
                            .getColumnIndex("video_user_video_id")));
                    item.setId(cr.getInt(cr.getColumnIndex("video_id")));
                    item.setVideoName(cr.getString(cr.getColumnIndex("video_name")));
                    item.setDuration(cr.getInt(cr.getColumnIndex("video_duration")));
                    item.setIndex(cr.getString(cr.getColumnIndex("video_index")));
                    item.setSize(cr.getInt(cr.getColumnIndex("video_size")));
                    // Any non-zero stored value counts as collected, which matches the 1 or 0 that
                    // fillValues writes.
                    item.setCollected(cr.getInt(cr.getColumnIndex("video_is_collected")) != 0);
                    item.setCourseName(cr.getString(cr
                            .getColumnIndex("video_course_name")));

                    item.setCourseId(cr.getString(cr
                            .getColumnIndex("video_course_id")));
                    item.setFileName(cr.getInt(cr.getColumnIndex("video_file_name")));
                    item.setLetvUnique(cr.getString(cr
                            .getColumnIndex("video_letv_unique")));
                    item.setThumbnailPath(cr.getString(cr
                            .getColumnIndex("video_thumbnail_path")));
                    item.setUserId(cr.getString(cr.getColumnIndex("video_user_id")));
                    item.setStorage(cr.getString(cr.getColumnIndex("video_storage")));
                    item.setWeight(cr.getInt(cr.getColumnIndex("video_index_weight")));

                    items.add(item);
                    // Example: rows with sizes 100 and 250 leave storage at 350 and videoNum at 2.
                    storage += item.getSize();
                    videoNum++;
                }
                Map<String, VideoGroup> temp = new HashMap<String, VideoGroup>();
                int len = items.size();
                for (int i = 0; i < len; i++) {

                    String courseNameTemp = items.get(i).getCourseName();
                    // Items are grouped by course name, not by course id. Each group takes its
                    // course id from the first item seen with that name, and items with a null
                    // name share one group because HashMap accepts a null key.
                    if (!temp.containsKey(courseNameTemp)) {
                        VideoGroup video = new VideoGroup();
                        video.setCourseId(items.get(i).getCourseId());
                        video.setName(courseNameTemp);
                        temp.put(courseNameTemp, video);
                    }
                    temp.get(courseNameTemp).getItems().add(items.get(i));

                }
                // Groups come out in HashMap iteration order, so the order of the returned list is
                // not fixed; only the items inside each group are ordered. With no rows the result
                // is an empty list.
                Iterator<Entry<String, VideoGroup>> it = temp.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, VideoGroup> entry = it.next();
                    Collections.sort(entry.getValue().getItems(),
                            new SortByWeight());
                    videos.add(entry.getValue());
                }
                return videos;

            }
        });

	}

    /**
     * Orders items by ascending weight. It compares the values rather than subtracting them, so
     * large weights of opposite sign cannot overflow.
     */
    private class SortByWeight implements Comparator<VideoItem> {

        @Override
        public int compare(VideoItem lhs, VideoItem rhs) {
            int weightLeft = lhs.getWeight();
            int weightRight = rhs.getWeight();
            return weightLeft > weightRight ? 1 : (weightLeft == weightRight ? 0 : -1);
        }

    }

	// 删除一条视频
	public boolean deleteVideoById(final String userId, final String id) {
        return daoCallback(2, new DaoCallback<Boolean>() {

            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
                // Gives true only if at least one row with this user and video_id was removed; no
                // match gives false.
                return db.delete(table, "video_user_id=? and "
                        + "video_id=?", new String[]{userId, id}) > 0;
            }
        });

	}

	// 删除多条视频
	public boolean deleteAllVideos(final String userId, final List<String> ids) {
        return daoCallback(2, new DaoCallback<Boolean>() {

            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
                boolean isSuccess = true;
                int len = ids.size();
                for (int i = 0; i < len; i++) {
                    // This loop short-circuits the same way as addVideos: after the first id with
                    // no matching row, the remaining ids are not deleted and the result is false.
                    isSuccess = isSuccess && db.delete(table, "video_user_id=? and " + "video_id=?",
                            new String[]{userId, ids.get(i)}) > 0;
                }
                return isSuccess;
            }
        });


	}

	// 修改一条视频记录
	public boolean updateVideoById(final String userId, final String id,
			final VideoItem item) {
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
                ContentValues values = fillValues(item);
                // Every column is rewritten from item, including video_user_id and video_id. The
                // row afterwards carries item's values even where they differ from the userId and
                // id used to find it.
                return db.update(table, values, "video_user_id=? and " + "video_id=?",
                        new String[]{userId, id}) > 0;
            }
        });

	}

    public boolean drop(final String userId){
        return daoCallback(2, new DaoCallback<Boolean>() {

            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
                // Removes all of the user's rows; a user with no rows gives false.
                return db.delete(table, "video_user_id=?", new String[]{userId}) > 0;
            }
        });

	}

	public String getStorageSize() {
		// Formats the total of the rows read by the last findAllVideo call.
		return CommonTool.translateFromByteBackLable(storage, "0.0");
	}

    public long getStorage(){
        return storage;
    }

    public int getVideoNum() {
        return videoNum;
    }

    /**
     * Builds the column values that addVideo, addVideos and updateVideoById share. Its keys must
     * match the column names DatabaseHelper declares.
     */
    private ContentValues fillValues(VideoItem item){
        ContentValues values = new ContentValues();
        values.put("video_user_video_id", item.getUserVideoId());
        values.put("video_id", item.getId());
        values.put("video_index", item.getIndex());
        // The stored name is the video name followed by getHasChapter(), and findAllVideo reads
        // that combined text back as the name.
        values.put("video_name", item.getVideoName() + item.getHasChapter());
        values.put("video_duration", item.getDuration());
        values.put("video_size", item.getSize());
        values.put("video_letv_unique", item
                .getLetvUnique());
        values.put("video_thumbnail_path",
                item.getThumbnailPath());
        values.put("video_is_collected",
                item.isCollected() ? 1 : 0);
        values.put("video_file_name",
                item.getFileName());
        values.put("video_user_id", item.getUserId());
        values.put("video_course_name", item
                .getCourseName());
        values.put("video_course_id", item
                .getCourseId());
        values.put("video_storage", item.getStorage());
        values.put("video_index_weight",
                item.getWeight());
        return values;
    }


}
