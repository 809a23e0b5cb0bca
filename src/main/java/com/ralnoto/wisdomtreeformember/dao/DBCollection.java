/*
 * Connects to the database through MyBaseDataBaseCon without setting a table name.
 */
package com.ralnoto.wisdomtreeformember.dao;

import android.content.Context;

import com.ralnoto.wisdomtreeformember.base.MyBaseDataBaseCon;

public class DBCollection extends MyBaseDataBaseCon{
    public DBCollection(Context c) {
        super(c);
    }
}
