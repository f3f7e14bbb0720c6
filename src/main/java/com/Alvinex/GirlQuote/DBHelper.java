/*
 * Wraps one SQLite table, Quotes. Each row is a quote with its category code, its index within
 * that category, its text, and read and bookmark flags, all stored as TEXT. Inserts and updates go
 * through ContentValues. Each read runs a select, walks the cursor and copies every column of a
 * row into a new Data. The database is opened lazily through getReadableDatabase and
 * getWritableDatabase, and the first open runs onCreate or onUpgrade.
 */
package com.Alvinex.GirlQuote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Alvinex.GirlQuote.model.Data;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Psychology.db";
    public static final String CONTACTS_TABLE_NAME = "Quotes";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_MAIN_CATEGORY = "main_category";
    public static final String CONTACTS_COLUMN_ITEM_INDEX = "item_index";
    public static final String CONTACTS_COLUMN_VALUE = "value";
    public static final String CONTACTS_COLUMN_READ_STATUS = "read_status";
    public static final String CONTACTS_COLUMN_BOOKMARK = "bookmark";

    public DBHelper(Context context) {
        // Version 1; raising this number makes the next open run onUpgrade, which wipes the table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives the first row id 1 and each later insert the next id, so the order
        // in which DataGenerator inserts fixes every quote's id. Category and flags are TEXT, so a
        // query comparing them with a bare number, such as bookmark=1, matches the stored text
        // '1`. SQLite converts the number to the column's TEXT affinity before comparing.
        String query = "create table "+CONTACTS_TABLE_NAME+"("+
                CONTACTS_COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                CONTACTS_COLUMN_MAIN_CATEGORY + " TEXT, " +
                CONTACTS_COLUMN_ITEM_INDEX + " TEXT, " +
                CONTACTS_COLUMN_VALUE + " TEXT, " +
                CONTACTS_COLUMN_READ_STATUS+ " TEXT, " +
                CONTACTS_COLUMN_BOOKMARK+ " TEXT)";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses all read and bookmark state. App.onCreate then finds zero rows
        // and seeds the table again.
        db.execSQL("DROP TABLE IF EXISTS "+ CONTACTS_TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns true whatever db.insert reports; the table assigns the new id.
     */
    public boolean insertData (String main_category, String item_index, String value, String read_status, String bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_MAIN_CATEGORY, main_category);
        contentValues.put(CONTACTS_COLUMN_ITEM_INDEX, item_index);
        contentValues.put(CONTACTS_COLUMN_VALUE, value);
        contentValues.put(CONTACTS_COLUMN_READ_STATUS, read_status);
        contentValues.put(CONTACTS_COLUMN_BOOKMARK, bookmark);
        db.insert(CONTACTS_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Returns a one-element list holding the row whose id equals the argument. A row with this id
     * must exist, because the columns are read right after moveToFirst. AlarmReceiver meets this
     * by passing an id between 1 and numberOfRows.
     */
    public ArrayList<Data> getData(int id) {
        ArrayList<Data> allDataList=new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+ CONTACTS_TABLE_NAME + " where id="+id+"", null );
        res.moveToFirst();
        Data data=new Data();
        String id_=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)) ;
        String main_category=res.getString(res.getColumnIndex(CONTACTS_COLUMN_MAIN_CATEGORY)) ;
        String item_index=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ITEM_INDEX)) ;
        String value=res.getString(res.getColumnIndex(CONTACTS_COLUMN_VALUE)) ;
        String read_status=res.getString(res.getColumnIndex(CONTACTS_COLUMN_READ_STATUS)) ;
        String bookmark=res.getString(res.getColumnIndex(CONTACTS_COLUMN_BOOKMARK)) ;
        data.id = id_;
        data.main_category = main_category;
        data.item_index = item_index;
        data.value = value;
        data.read_status = read_status;
        data.bookmark = bookmark;
        allDataList.add(data);
        res.close();
        return allDataList;
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries, a SELECT COUNT(*) over the table; the long
     * result is narrowed to int.
     */
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
        return numRows;
    }

    /**
     * The id is passed as a bound argument to the where clause. An id with no row updates nothing
     * and still returns true.
     */
    public boolean updateReadStatus (Integer id, String read_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_READ_STATUS, read_status);
        db.update(CONTACTS_TABLE_NAME, contentValues, CONTACTS_COLUMN_ID+" = ? ", new String[] { Integer.toString(id) } );
        return true;
    }


    /**
     * Follows the same pattern as updateReadStatus, for the bookmark column. The value is stored
     * as given, and getBookData later selects rows whose value equals 1.
     */
    public boolean updateBookmark (Integer id, String bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_BOOKMARK, bookmark);
        db.update(CONTACTS_TABLE_NAME, contentValues, CONTACTS_COLUMN_ID+" = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    /**
     * On an empty table moveToFirst fails and isAfterLast is already true, so the loop is skipped
     * and an empty list comes back.
     */
    public ArrayList<Data> getAllData() {
        ArrayList<Data> allDataList=new ArrayList<Data>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+ CONTACTS_TABLE_NAME, null );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            Data data=new Data();
            String id=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)) ;
            String main_category=res.getString(res.getColumnIndex(CONTACTS_COLUMN_MAIN_CATEGORY)) ;
            String item_index=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ITEM_INDEX)) ;
            String value=res.getString(res.getColumnIndex(CONTACTS_COLUMN_VALUE)) ;
            String read_status=res.getString(res.getColumnIndex(CONTACTS_COLUMN_READ_STATUS)) ;
            String bookmark=res.getString(res.getColumnIndex(CONTACTS_COLUMN_BOOKMARK)) ;

            data.id = id;
            data.main_category = main_category;
            data.item_index = item_index;
            data.value = value;
            data.read_status = read_status;
            data.bookmark = bookmark;
            allDataList.add(data);
            res.moveToNext();
        }
        res.close();
        return allDataList;
    }

    /**
     * Selects rows whose main_category equals position. DataGenerator writes the codes "0" to
     * "15". Position 10 returns only the rows seeded from the Sad array, because the comparison is
     * on the whole text "10", not a prefix.
     */
    public ArrayList<Data> getMainCategoryData(int position) {
        ArrayList<Data> allDataList=new ArrayList<Data>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+ CONTACTS_TABLE_NAME + " where main_category="+position, null );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            Data data=new Data();
            String id=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)) ;
            String main_category=res.getString(res.getColumnIndex(CONTACTS_COLUMN_MAIN_CATEGORY)) ;
            String item_index=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ITEM_INDEX)) ;
            String value=res.getString(res.getColumnIndex(CONTACTS_COLUMN_VALUE)) ;
            String read_status=res.getString(res.getColumnIndex(CONTACTS_COLUMN_READ_STATUS)) ;
            String bookmark=res.getString(res.getColumnIndex(CONTACTS_COLUMN_BOOKMARK)) ;

            data.id = id;
            data.main_category = main_category;
            data.item_index = item_index;
            data.value = value;
            data.read_status = read_status;
            data.bookmark = bookmark;
            allDataList.add(data);
            res.moveToNext();
        }
        res.close();
        return allDataList;
    }

    public ArrayList<Data> getBookData() {
        ArrayList<Data> allDataList = new ArrayList<Data>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every row marked as bookmarked. Seeding writes "0", so none match until
        // updateBookmark stores a 1.
        Cursor res = db.rawQuery("select * from " + CONTACTS_TABLE_NAME + " where bookmark=1", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            Data data=new Data();
            String id=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)) ;
            String main_category=res.getString(res.getColumnIndex(CONTACTS_COLUMN_MAIN_CATEGORY)) ;
            String item_index=res.getString(res.getColumnIndex(CONTACTS_COLUMN_ITEM_INDEX)) ;
            String value=res.getString(res.getColumnIndex(CONTACTS_COLUMN_VALUE)) ;
            String read_status=res.getString(res.getColumnIndex(CONTACTS_COLUMN_READ_STATUS)) ;
            String bookmark=res.getString(res.getColumnIndex(CONTACTS_COLUMN_BOOKMARK)) ;

            data.id = id;
            data.main_category = main_category;
            data.item_index = item_index;
            data.value = value;
            data.read_status = read_status;
            data.bookmark = bookmark;
            allDataList.add(data);
            res.moveToNext();
        }
        res.close();
        return allDataList;
    }

}
