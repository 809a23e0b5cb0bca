/*
 * Stores school home page search history in the shool_home table. Each method wraps its SQL in a
 * DaoCallback run by the inherited daoCallback, with mode 1 for the query and 2 for inserts and
 * deletes. Reads are filtered by history_user_id, while delete by key and drop act on rows of
 * every user.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.wisdomtreeformember.base.MyBaseDataBaseCon;
import com.ralnoto.wisdomtreeformember.customs.bean.SearchKey;
import com.ralnoto.wisdomtreeformember.util.DaoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要是学校首页历史搜索相关的数据库操作
 */
public class DBShoolHomeSearch extends MyBaseDataBaseCon {
    public DBShoolHomeSearch(Context c) {
        super(c);
        // Set after super; every method below reads this inherited table name.
        table="shool_home";
    }


    /**
     * 查
     */
    public List<SearchKey> findAll(final String id){

           return daoCallback(1, new DaoCallback<List<SearchKey>>() {
               @Override
               public List<SearchKey> daoCallback(SQLiteDatabase db) {

                    // The cursor goes into the inherited field cr, and rows come back in the
                    // database's order with no sorting.
                    cr=db.query(table,null, "history_user_id=?",new String[]{id},null,null,null);
                   List<SearchKey> items=new ArrayList<>();
                   while (cr.moveToNext()){
                       SearchKey item=new SearchKey();
                       // Only the key and owner are read; unlike DBCourseSearch, no row id is
                       // mapped.
                       item.setHistoryKey(cr.getString(cr.getColumnIndex("history_key")));
                       item.setUserId(cr.getString(cr.getColumnIndex("history_user_id")));
                       items.add(item);
                   }
                   return items;
               }
           });
    }
    /**
     * 增
     */
    public boolean addSearchKey(final SearchKey item){
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
               // insert returns the new row id or -1 on failure, so true means a row was written.
               return db.insert(table,null,fillValues(item))>0;
            }
        });
    }
    /**
     * 删
     */
    public boolean deleteSearchKey(final String history_key){
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
               // Matches by key alone, so the key goes for all users; true if at least one row was
               // removed.
               return db.delete(table,"history_key=?",new String[]{history_key})>0;
            }
        });
    }
    /**
     * 清空表
     */
    public boolean dropSearchKey(){
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
               // A null where clause deletes all rows; false when the table was already empty.
               return db.delete(table,null,null)>0;
            }
        });
    }

    /**
     * 填充数据库键值对
     */

    private ContentValues fillValues(SearchKey item ){
        // Only the key and owner columns are written.
        ContentValues value=new ContentValues();
        value.put("history_key",item.getHistoryKey());
        value.put("history_user_id",item.getUserId());

        return value;
    }
}
