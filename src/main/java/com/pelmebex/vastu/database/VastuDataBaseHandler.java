/*
 * Ships a prebuilt SQLite database inside the app's assets and runs read-only queries against it.
 * createDataBase checks whether a readable database already sits at the app's database path, and
 * copies the asset over only when one does not. openDataBase must be called before any fetch
 * method, because each fetch uses myDataBase and only openDataBase sets it. onCreate and onUpgrade
 * are empty, so every table comes from the copied asset. close shuts both the query handle and the
 * helper's own connection.
 */
package com.pelmebex.vastu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VastuDataBaseHandler extends SQLiteOpenHelper {

	/**
	 * Public column names; COMMUNITYPAGE_FORUMLINK is also read from the Layouts table by
	 * fetchForumUrlFor.
	 */
	public static final String COMMUNITYPAGE_NAME = "Name";
	public static final String COMMUNITYPAGE_DESCRIPTION = "Description";
	public static final String COMMUNITYPAGE_ID = "id";
	public static final String COMMUNITYPAGE_FORUMLINK = "forumlink";
	public static final String LAYOUT_NAME = "name";
	public static final String LAYOUT_DESCRIPTION = "description";
	public static final String LAYOUT_IMAGE = "image";
	public static final String LAYOUT_ID = "id";
	public static final String COORDINATE_NORTH = "north";
	public static final String COORDINATE_NORTHEAST = "northEast";
	public static final String COORDINATE_EAST = "east";
	public static final String COORDINATE_SOUTHEAST = "southEast";
	public static final String COORDINATE_SOUTH = "south";
	public static final String COORDINATE_SOUTHWEST = "southWest";
	public static final String COORDINATE_WEST = "west";
	public static final String COORDINATE_NORTHWEST = "northWest";
	public static final String COORDINATE_CENTER = "center";
	public static final String TYPE = "type";
	/**
	 * The DailyTips table and its text column are used only by getRandomTip.
	 */
	private static final String TABLE_NAME = "DailyTips";
	private static final String COLUMN_NAME = "text";
	/**
	 * onUpgrade is empty, so raising this number alone does not replace an already copied
	 * database.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "vastunew.db";
	private static final String DB_PATH = "/data/data/com.pelmebex.vastu/databases";
	/**
	 * Null until openDataBase runs; it is opened read-only, so it only serves queries.
	 */
	private SQLiteDatabase myDataBase;
	private Context mContext;

	public VastuDataBaseHandler(Context applicationcontext) {
		super(applicationcontext, DATABASE_NAME, null, DATABASE_VERSION);
		this.mContext = applicationcontext;
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// The helper call creates the databases directory and an empty file at the target
			// path, which copyDataBase then overwrites with the asset bytes.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an unchecked Error, so a failed copy does not reach
				// callers as the declared IOException.
				throw new Error("Error copying database");
			}
		}

	}

	private void copyDataBase() throws IOException {
		// The asset must have the same name as the database file.
		InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
		String outFileName = mContext.getDatabasePath(DATABASE_NAME).getPath();
		// Open the empty db as the output stream

		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
			// Opening read-only throws SQLiteException when no usable file exists, which leaves
			// checkDB null. A file that exists but cannot be opened is therefore also treated as
			// missing and gets copied over.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database doesn't exist yet
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;

	}

	public void openDataBase() throws SQLException {
		String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
		// Throws if createDataBase has not yet put a file at this path.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	public void deleteCurrentDataBase() throws SQLException {
		try {
			// Any SQLiteException here is ignored.
			SQLiteDatabase
					.deleteDatabase(mContext.getDatabasePath(DATABASE_NAME));
		} catch (SQLiteException exc) {

		}
	}

	/**
	 * No schema is built here; all tables come from the asset copied by createDataBase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public Cursor getRandomTip(int id) throws SQLException {
		String query;

		// For id 7 the text becomes "where id=+7", and SQLite reads +7 as the number 7.
		query = "SELECT " + COLUMN_NAME + " FROM " + TABLE_NAME
				+ " where id=+" + Integer.toString(id) + "";

		return myDataBase.rawQuery(query, null);

	}
	public Cursor getFetchList(int type) throws SQLException {
		String query;
		// For type 2 this returns every Layouts row with type = 2, sorted by name without regard
		// to letter case.
		query = "SELECT * FROM Layouts" + " where type = " + type + "  order by name COLLATE NOCASE ASC ;";
		return myDataBase.rawQuery(query, null);
	}
	
	public Cursor getFetchAll() throws SQLException{
		String query;
		query = "SELECT * FROM Layouts;";
		return myDataBase.rawQuery(query, null);
	}

	public Cursor getFetchListString(int position) {
		String query;
		query = "SELECT " + LAYOUT_DESCRIPTION + " FROM Layouts where " + LAYOUT_ID
				+ " = " + position + ";";
		return myDataBase.rawQuery(query, null);
	}

	public Cursor getFetchListId(String strPos) {
		String query;
		// strPos is placed into the SQL unquoted, so "5" yields "id = 5".
		query = "SELECT " + LAYOUT_DESCRIPTION + " FROM Layouts where " + LAYOUT_ID
				+ " = " + strPos + ";";
		return myDataBase.rawQuery(query, null);
	}

	public Cursor getFetchListDirType(String DIRECTIONTYPE, String filter) {
		String query;
		// "FAV" selects rows where the named column is 0, and "UNFAV" selects rows where it is 1.
		if (filter.equals("FAV")) {
			query = "SELECT * FROM Layouts" + " where " + DIRECTIONTYPE
					+ " = 0 order by name COLLATE NOCASE ASC;";

		} else if (filter.equals("UNFAV")) {
			query = "SELECT * FROM Layouts" + " where " + DIRECTIONTYPE
					+ " = 1 order by name COLLATE NOCASE ASC;";
		} else {

			query = null;
		}
		return myDataBase.rawQuery(query, null);
	}

	public Cursor getfetchSciDescription(String COLUMN_ID) {
		String query;
		query = "SELECT facts FROM Direction where id "
				+ " = ?;";
		// The id is passed as a bound argument, so it is compared as a text value and needs no
		// quoting.
		return myDataBase.rawQuery(query, new String[] { COLUMN_ID });
	}
	
	
	public Cursor getfetchAllDescription(String layoutName)
	{
		String query;
		query = "SELECT "+LAYOUT_DESCRIPTION+" FROM Layouts" + " where " + LAYOUT_NAME
				+ " " + " = ?;";
		return myDataBase.rawQuery(query, new String[] { layoutName });
	}
	
	
	/******
	 * Fetches the forum url stored for the layout with the given name.
	 * @param name
	 * @return forumlink text as Url.
	 *******/
	public Cursor fetchForumUrlFor(String name) {
		String query;
		query = "SELECT "+COMMUNITYPAGE_FORUMLINK+" FROM Layouts" + " where " + LAYOUT_NAME
				+ " " + " = ?;";
		return myDataBase.rawQuery(query, new String[] { name });
	}
	
	
	public Cursor fetchOnNamedescriptionString(String name) {
		String query;
		query = "SELECT * FROM Layouts" + " where " + LAYOUT_NAME
				+ "= ?;";
		return myDataBase.rawQuery(query, new String[] { name });
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened by openDataBase, then lets the helper close its own connection.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/************** Community Layout data fetching from the database**********/
	
	public Cursor getFetchCommunityPageList() throws SQLException {
		String query;
		// Returns every Community row ordered by id.
		query = "SELECT * FROM Community order by "+COMMUNITYPAGE_ID+";";
		return myDataBase.rawQuery(query, null);
	}
}
