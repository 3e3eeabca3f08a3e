/*
 * Stores one row per finished test in a single SQLite table and returns every row on request. The
 * database opens lazily: insertData and getAllData each fetch a writable or readable handle. The
 * framework calls onCreate the first time the file is opened, and calls onUpgrade when the version
 * passed to the constructor rises.
 */
package com.symetia.ravisapps.projectiq.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "IQ.db";
    public static final String TABLE_NAME = "badges_list";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "LEVEL";
    public static final String COL_3 = "DATE";
    public static final String COL_4 = "TIME";
    public static final String COL_5 = "NAMEP";
    public static final String COL_6 = "AGEP";
    public static final String COL_7 = "SCORE";


    public DatabaseHelper(Context context)
    {
        // Version 1 is the schema version, and raising it makes onUpgrade run on existing
        // installs.
        super(context,DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Columns are created in the order of the COL_ constants, so a select * cursor returns ID,
        // LEVEL, DATE, TIME, NAMEP, AGEP and SCORE at indexes 0 to 6. SQLite fills ID itself on
        // each insert.
        db.execSQL("create table " + TABLE_NAME + " ("+COL_1+" INTEGER PRIMARY KEY AUTOINCREMENT, "+COL_2+" INTEGER,"+COL_3+" TEXT,"+COL_4+" INTEGER," +COL_5+" TEXT,"+COL_6+" INTEGER,"+COL_7+" INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Dropping and recreating the table discards every stored row whenever the version number
        // rises.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public boolean insertData(int level, String date, int time, String namep,int agep , int score)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,level);
        contentValues.put(COL_3,date);
        contentValues.put(COL_4,time);
        contentValues.put(COL_5,namep);
        contentValues.put(COL_6,agep);
        contentValues.put(COL_7,score);

        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, and -1
        // becomes false.
        long result =db.insert(TABLE_NAME, null, contentValues);
        if(result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor covers every row, with no filter and no ORDER BY, so row order is not fixed;
        // the caller owns the cursor.
        return db.rawQuery("select * from " + TABLE_NAME,null);
    }



}
