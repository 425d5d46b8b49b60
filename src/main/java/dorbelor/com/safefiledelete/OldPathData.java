/*
 * Keeps two SQLite tables. oldpath pairs each basket file name with the path the file was moved
 * from, and currentpos holds the folder FilesList is showing. FilesList writes oldpath through
 * insertpath; BasketList reads it with getList and getoldpath and removes rows with deletefromlist
 * or deletealldata. Calling deletepos before savecurrent keeps currentpos to one row, which
 * getpath reads back.
 */
package dorbelor.com.safefiledelete;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.util.ArrayList;

public class OldPathData extends SQLiteOpenHelper {

    public OldPathData(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS oldpath (id INTEGER primary key,file TEXT,path TEXT)");
        db.execSQL("create table IF NOT EXISTS currentpos (id INTEGER primary key,path TEXT)");
    }
    /**
     * Tables are created only if missing and nothing is dropped, so rows survive a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("create table IF NOT EXISTS oldpath (id INTEGER primary key,file TEXT,path TEXT)");
        db.execSQL("create table IF NOT EXISTS currentpos (id INTEGER primary key,path TEXT)");

    }

    public void insertpath(String name,String path){
        SQLiteDatabase db=this.getWritableDatabase();
        // Values are bound as arguments, so quotes in names or paths need no escaping.
        db.execSQL("insert into oldpath (file,path) values (?,?)", new Object[]{name, path});

    }
    /**
     * Each row becomes an Employee with the file name as name and the old path as path, the shape
     * BasketList expects.
     */
    public ArrayList<Employee> getList(){
        ArrayList<Employee> liste =new ArrayList();
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor res = db.rawQuery( "select * from oldpath", null );
        res.moveToFirst();

        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        while(res.isAfterLast() == false){
            Employee emp=new Employee(res.getString(res.getColumnIndex("file")),res.getString(res.getColumnIndex("path")));
            liste.add(emp);
            res.moveToNext();
        }
        res.close();
        return liste;
    }

    public void deletefromlist(String file,String path){
        SQLiteDatabase db=this.getWritableDatabase();
        // Both columns must match, and every row with that exact pair is removed.
        db.execSQL("delete from oldpath where file=? and path=?", new Object[]{file, path});
    }
    public String getoldpath(String file){
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor res = db.rawQuery( "select path from oldpath where file=?", new String[]{file} );
        // With several rows for a name, the first row returned is used. With none, getString
        // throws, and the finally block still closes the cursor.
        res.moveToFirst();
        try {
            return res.getString(res.getColumnIndex("path"));
        } finally {
            res.close();
        }
    }
    public void deletealldata(){
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from oldpath");
    }


    public void savecurrent(String path){
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("insert into currentpos (path) values (?)", new Object[]{path});
    }

    public void deletepos(){
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from currentpos");
    }
    public String getpath(){
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor res = db.rawQuery( "select path from currentpos", null );
        res.moveToFirst();
        try {
            // An empty table yields the storage root; with several rows, the first one returned
            // wins.
            if(res.getCount()==0)
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            else
                return res.getString(res.getColumnIndex("path"));
        } finally {
            res.close();
        }
    }
}
