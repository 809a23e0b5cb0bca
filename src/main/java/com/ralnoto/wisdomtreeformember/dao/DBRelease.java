/*
 * Closes a cursor and then its database, skipping any that is null or already closed.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作结束后释放游标和数据库连接
 */
public class DBRelease {

	public static void release(SQLiteDatabase db, Cursor cr) {
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
