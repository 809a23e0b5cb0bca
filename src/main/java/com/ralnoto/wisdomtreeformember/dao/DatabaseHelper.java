/*
 * Defines the schema of the vip.db SQLite database and builds its three tables: course_search,
 * video_course and shool_home. SQLiteOpenHelper calls onCreate when the database does not yet
 * exist, and onUpgrade when the stored version is lower than DATABASE_VERSION. onUpgrade ignores
 * the version numbers and drops and recreates all three tables, so every stored row is lost on an
 * upgrade.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vip.db";

	/**
	 * Raising this number makes existing installs run onUpgrade on their next open, which erases
	 * the video records and both search tables.
	 */
	private static final int DATABASE_VERSION = 3;

	private static final String COURSE_SEARCH_TABLE = "course_search";

	private static final String COURSE_USER_ID = "user_Id";

	private static final String COURSE_NAME = "name";

	private static final String COURSE_ID = "id";

	/**
	 * autoincrement keeps SQLite from reusing the ids of deleted rows.
	 */
	private static final String CREATE_COURSE_SEARCH_TABLE = "create table if not exists "
			+ COURSE_SEARCH_TABLE + "( " + COURSE_ID
			+ " INTEGER primary key autoincrement," + COURSE_USER_ID
			+ " TEXT," + COURSE_NAME + " TEXT);";

	private static final String DROP_COURSE_SEARCH_TABLE = "drop table if exists "
			+ COURSE_SEARCH_TABLE;

	private static final String VIDEO_TABLE = "video_course";

	private static final String VIDEO_USER_VIDEO_ID = "video_user_video_id";
	private static final String VIDEO_COURSE_NAME = "video_course_name";
	private static final String VIDEO_COURSE_ID = "video_course_id";
	private static final String VIDEO_ID = "video_id";
	private static final String VIDEO_INDEX = "video_index";
	// 索引的权重
	private static final String VIDEO_INDEX_WEIGHT = "video_index_weight";
	private static final String VIDEO_NAME = "video_name";
	private static final String VIDEO_DURATION = "video_duration";
	private static final String VIDEO_LETV_UNIQUE = "video_letv_unique";
	private static final String VIDEO_THUMBNAIL_PATH = "video_thumbnail_path";
	// 视频是否收藏
	private static final String VIDEO_IS_COLLECTED = "video_is_collected";
	// 文件名是int型的
	private static final String VIDEO_FILE_NAME = "video_file_name";
	private static final String VIDEO_USER_ID = "video_user_id";
	// 存储空间 字符串形式
	private static final String VIDEO_STORAGE = "video_storage";
	private static final String VIDEO_SIZE = "video_size";

	/**
	 * video_user_video_id is the TEXT primary key, so DBVideoCourse inserts that repeat a value
	 * fail. These column names must match the literal strings DBVideoCourse uses in its queries
	 * and in fillValues.
	 */
	private static final String CREATE_VIDEO_TABLE = "create table if not exists "
			+ VIDEO_TABLE
			+ "("
			+ VIDEO_USER_VIDEO_ID
			+ " TEXT primary key,"
			+ VIDEO_ID
			+ " INTEGER,"
			+ VIDEO_NAME
			+ " TEXT,"
			+ VIDEO_INDEX
			+ " TEXT,"
			+ VIDEO_SIZE
			+ " INTEGER,"
			+ VIDEO_DURATION
			+ " INTEGER,"
			+ VIDEO_LETV_UNIQUE
			+ " TEXT,"
			+ VIDEO_THUMBNAIL_PATH
			+ " TEXT,"
			+ VIDEO_IS_COLLECTED
			+ " INTEGER,"
			+ VIDEO_FILE_NAME
			+ " INTEGER,"
			+ VIDEO_USER_ID
			+ " TEXT,"
			+ VIDEO_COURSE_ID
			+ " INTEGER,"
			+ VIDEO_STORAGE
			+ " TEXT,"
			+ VIDEO_INDEX_WEIGHT
			+ " INTEGER," + VIDEO_COURSE_NAME + " TEXT" + ");";

	/**
	 * "if exists" lets the drop run even when the table was never created.
	 */
	private static final String DROP_VIDEO_TABLE = "drop table if exists "
			+ VIDEO_TABLE;

	private static final String SHOOL_HOME_SEARCH_TABLE = "shool_home";
	private static final String HISTORY_USER_ID = "history_user_id";
	private static final String HISTORY_KEY = "history_key";
	private static final String HISTORY_ID = "id";

	private static final String CREATE_SCHOOL_HOME_SEARCH_TABLE = "create table if not exists "
			+ SHOOL_HOME_SEARCH_TABLE
			+ "( "
			+ HISTORY_ID
			+ " INTEGER primary key autoincrement," + HISTORY_USER_ID + " TEXT,"
			+ HISTORY_KEY + " TEXT);";

	private static final String DROP_SCHOOL_HOME_SEARCH_TABLE = "drop table if exists "
			+ SHOOL_HOME_SEARCH_TABLE;



	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With "if not exists" in each statement, a table that is already present is left as it
		// is.
		db.execSQL(CREATE_COURSE_SEARCH_TABLE);
		db.execSQL(CREATE_VIDEO_TABLE);
		db.execSQL(CREATE_SCHOOL_HOME_SEARCH_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each table is dropped and then created again right away, so none of them is missing when
		// the method returns.
		db.execSQL(DROP_COURSE_SEARCH_TABLE);
		db.execSQL(CREATE_COURSE_SEARCH_TABLE);
		db.execSQL(DROP_VIDEO_TABLE);
		db.execSQL(CREATE_VIDEO_TABLE);
		db.execSQL(DROP_SCHOOL_HOME_SEARCH_TABLE);
		db.execSQL(CREATE_SCHOOL_HOME_SEARCH_TABLE);

	}



}
