/*
 * Opens or creates the SQLite file tomato.db at schema version 2 with a single customInfo table,
 * which CustomerWriter fills.
 */
package com.quavoto.tomasky.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomerDbHelper extends SQLiteOpenHelper{
    public CustomerDbHelper(Context context) {
        super(context, "tomato.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; dates and cost are varchar text, and _id is
        // assigned automatically.
        db.execSQL("create table  customInfo (_id integer primary key autoincrement ,"+
                "name varchar(20),contact varchar(20),homeAddress varchar(20),lastCheckOut varchar(20),"+
                "checkOutTimes integer,nowStatus integer,allCost varchar(20), roomNos varchar(100), lastCheckIn varchar(20) ) ;");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
