/*
 * Lets a caller pass work that runs against a given SQLiteDatabase and returns a typed result.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.database.sqlite.SQLiteDatabase;

/**
 * 功能:使用了策略模式的回调，我们在外面用着数据库，想把执行的内容交给下面的数据库执行
 */
public interface DaoCallback<T> {
    T daoCallback(SQLiteDatabase db);
}
