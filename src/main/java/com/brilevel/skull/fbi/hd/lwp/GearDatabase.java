/*
 * Keeps an app catalogue in a local SQLite file. createTables makes the AppMaster and
 * TodayTrandingMaster tables, saveCatalogue replaces their rows from JSON, and getApps and
 * getTodayTrendingApps read rows back as AppInfo lists. The connection and context are static and
 * shared. Each public method opens the database and closes it before returning, and replaceRows
 * relies on the connection that saveCatalogue opened. A constructor call must come first so the
 * context is set.
 */
package com.brilevel.skull.fbi.hd.lwp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GearDatabase
{
	static SQLiteDatabase database;
	/**
	 * Static, so constructing a new instance replaces the context used by every instance.
	 */
	private static Context context;
	public static  String databaseName = "Gear.db";
	
	// For logging
	public String logTag = "DatabaseAdapter";
	
	
	/**
     * Constructor
     * Keeps a reference of the passed context in order to open the database.
     */
	public GearDatabase(Context con) 
	{
        GearDatabase.context = con;
    }
	
	// Create App Tables
	public void createTables() 
	{
		try {
			database= context.openOrCreateDatabase(databaseName, SQLiteDatabase.OPEN_READWRITE, null);
			Log.e(logTag, "Step 1");
			database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);");
			database.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			database.close();
		}
	}
	
	
	
	// Replace the stored apps and trending apps with the catalogue's "apps" and "trending" rows.
	// Nothing changes when a row is missing a column.
	public void saveCatalogue(JSONObject catalogue) throws JSONException
	{
		database= context.openOrCreateDatabase(databaseName, SQLiteDatabase.OPEN_READWRITE, null);
		// Both tables are replaced inside one transaction. If a row lacks a column or an insert
		// fails, the exception skips setTransactionSuccessful, and endTransaction rolls back the
		// deletes and the inserts together.
		database.beginTransaction();
		try {
			replaceRows("AppMaster", catalogue.getJSONArray("apps"), "AMID", "DAID", "PackageName", "AppName",
					"IconPath", "FullScreenPath", "Category", "Status");
			replaceRows("TodayTrandingMaster", catalogue.getJSONArray("trending"), "TTID", "AMID");
			database.setTransactionSuccessful();
		}
		finally {
			database.endTransaction();
			database.close();
		}
	}
	
	private static void replaceRows(String table, JSONArray rows, String... columns) throws JSONException
	{
		// Every existing row is removed first. No keys are declared, so duplicate IDs in the JSON
		// become separate rows; for example, two trending rows give two inserts of TTID and AMID.
		database.delete(table, null, null);
		for (int i = 0; i < rows.length(); i++) {
			ContentValues values = new ContentValues();
			for (String column : columns)
				values.put(column, rows.getJSONObject(i).getString(column));
			database.insertOrThrow(table, null, values);
		}
	}
	
	
	// Get Apps
	public ArrayList getApps() 
	{
		ArrayList appList = new ArrayList();
		// dataId is pasted into the SQL, so with "11" the query reads "WHERE DAID=11".
		String query = "SELECT * FROM AppMaster WHERE DAID="+AppConfig.dataId;
		try {
			database= context.openOrCreateDatabase(databaseName, SQLiteDatabase.OPEN_READWRITE, null);
			Cursor cursor = database.rawQuery(query, null);
			while(cursor.moveToNext()) {
				// SELECT * returns columns in creation order, so indexes 0 to 7 are AMID, DAID,
				// PackageName, AppName, IconPath, FullScreenPath, Category and Status, matching
				// the AppInfo arguments.
				AppInfo app = new AppInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), 
						cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
				
				appList.add(app);
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			database.close();
		}
		
		return appList;
	}
	
	
	// Get Today Tranding Apps
	public ArrayList getTodayTrendingApps() 
	{
		ArrayList appList = new ArrayList();
		// Each trending row yields its matching AppMaster row, so an AMID listed twice appears
		// twice and one with no app is dropped. Unlike getApps, there is no DAID filter.
		String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";
		try {
			database= context.openOrCreateDatabase(databaseName, SQLiteDatabase.OPEN_READWRITE, null);
			Cursor cursor = database.rawQuery(query, null);
			while(cursor.moveToNext()) {
				AppInfo app = new AppInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), 
						cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
				
				appList.add(app);
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			database.close();
		}
		
		return appList;
	}
	
}
