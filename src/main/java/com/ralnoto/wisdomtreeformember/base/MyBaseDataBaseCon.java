/*
 * Runs database work in one transaction. daoCallback opens a readable or writable database, hands
 * it to the caller's callback, commits only if the callback returns normally, and always ends the
 * transaction and passes the database and the cr cursor to DBRelease. Subclasses can set cr so
 * that their cursor is released together with the database.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.wisdomtreeformember.dao.DBRelease;
import com.ralnoto.wisdomtreeformember.dao.DatabaseHelper;
import com.ralnoto.wisdomtreeformember.util.DaoCallback;

/**
 * 数据库的基础服务类，在事务中执行回调中的数据库操作，并返回回调的结果
 */
public class MyBaseDataBaseCon {
	protected String table = null;// 要操作的数据表
	protected Cursor cr = null;// Cursor对象
	private DatabaseHelper helper = null;

	public MyBaseDataBaseCon(Context context) {
		helper = new DatabaseHelper(context);
	}

	/***
	 * SQLiteDatabase操作回调，type为1时使用只读数据库，否则使用可写数据库；出错时返回null
	 */
	public <T> T daoCallback(int type, DaoCallback<T> callback) {
		SQLiteDatabase db = null;
		T result = null;
		switch (type) {
		case 1:
			db = helper.getReadableDatabase();
			break;

		default:
			db = helper.getWritableDatabase();
			break;
		}
		try {
			db.beginTransaction();
			// A callback exception skips setTransactionSuccessful, so endTransaction rolls its
			// changes back. A null return therefore means either failure or a callback that
			// returned null.
			result = callback.daoCallback(db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			db.endTransaction();
			DBRelease.release(db, cr);
		}

		return result;
	}

}
