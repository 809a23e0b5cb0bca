/*
 * Stores course search history in the course_search table. Each method wraps its SQL in a
 * DaoCallback run by the inherited daoCallback, with mode 1 for the query and 2 for inserts and
 * deletes. Reads are filtered by user_Id, while delete by name and drop act on rows of every user.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.wisdomtreeformember.base.MyBaseDataBaseCon;
import com.ralnoto.wisdomtreeformember.course.vo.CourseSearch;
import com.ralnoto.wisdomtreeformember.util.DaoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要是历史搜索相关的数据库操作
 */
public class DBCourseSearch extends MyBaseDataBaseCon {
    public DBCourseSearch(Context c) {
        super(c);
        // Set after super; every method below reads this inherited table name.
        table="course_search";
    }


    /**
     * 查
     */
    public List<CourseSearch> findAll(final String id){

           return daoCallback(1, new DaoCallback<List<CourseSearch>>() {
               @Override
               public List<CourseSearch> daoCallback(SQLiteDatabase db) {
                    // The cursor goes into the inherited field cr rather than a local, and rows
                    // come back in the database's order.
                    cr=db.query(table,null, "user_Id=?",new String[]{id},null,null,null);
                   List<CourseSearch> items=new ArrayList<>();
                   while (cr.moveToNext()){
                       CourseSearch item=new CourseSearch();
                       // Column names must match the table schema; getColumnIndex gives -1 for a
                       // missing column.
                       item.setId(cr.getInt(cr.getColumnIndex("id")));
                       item.setName(cr.getString(cr.getColumnIndex("name")));
                       item.setUserId(cr.getString(cr.getColumnIndex("user_Id")));
                       items.add(item);
                   }
                   return items;
               }
           });
    }
    /**
     * 增
     */
    public boolean addCourseSearch(final CourseSearch item){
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
    public boolean deleteCourseSearch(final String name){
        return daoCallback(2, new DaoCallback<Boolean>() {
            @Override
            public Boolean daoCallback(SQLiteDatabase db) {
               // Matches by name alone, so the term goes for all users; true if at least one row
               // was removed.
               return db.delete(table,"name=?",new String[]{name})>0;
            }
        });
    }
    /**
     * 清空表
     */
    public boolean dropCourseSearch(){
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

    private ContentValues fillValues(CourseSearch item ){
        // id is left out; only the term and its owner are written.
        ContentValues value=new ContentValues();
        value.put("name",item.getName());
        value.put("user_Id",item.getUserId());
        return value;
    }
}
