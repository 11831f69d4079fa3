/*
 * Turns rows from the database handler held statically on VastuHomeScreen into TypeCompassModel or
 * CommunityPageEntity lists, or into single strings, so that handler must be set up before any
 * method here runs. Each method asks the handler for one cursor, reads it once and then closes it.
 * The string lookups return the first column of the first row, or a fixed fallback text when the
 * cursor is null or has no rows. fetchStdirAll also sorts its rows into per-direction buckets and
 * keeps its result in the tempModelList field, which each call replaces.
 */
package com.pelmebex.dbfetch;

import android.database.Cursor;

import com.pelmebex.forum.CommunityPageEntity;
import com.pelmebex.vastu.component.VastuHomeScreen;

import java.util.ArrayList;

public class DBFetchEngine {
	/**
	 * Holds the list last returned by fetchStdirAll; that method gives it a fresh empty list on
	 * every call.
	 */
	private ArrayList<TypeCompassModel> tempModelList;
	
	/**
	 * Builds one model per row of the handler's list for the given type, reading all fourteen
	 * columns including image; an empty result gives an empty list, not null.
	 */
	public ArrayList<TypeCompassModel> fetchTypeList(
			int type) {
		Cursor cur_list = VastuHomeScreen._VastuDataBaseHandler
				.getFetchList(type);

		ArrayList<TypeCompassModel> mFeatures = new ArrayList<TypeCompassModel>();

		// moveToFirst returns false on an empty cursor, so column lookup and the loop run only
		// when there is at least one row.
		if (cur_list.moveToFirst()) {

			if (cur_list != null) {

				// Column positions are looked up once, before the loop, and reused for every row.
				int ID = cur_list.getColumnIndex("id");
				int NAME = cur_list.getColumnIndex("name");
				int IMAGE = cur_list.getColumnIndex("image");
				int DESCRIPTION = cur_list.getColumnIndex("description");
				int TYPE = cur_list.getColumnIndex("type");

				int NORTHWEST = cur_list.getColumnIndex("northWest");
				int NORTH = cur_list.getColumnIndex("north");
				int NORTHEAST = cur_list.getColumnIndex("northEast");
				int WEST = cur_list.getColumnIndex("west");
				// The database column is spelled "center" while the model field is _CENTRE.
				int CENTRE = cur_list.getColumnIndex("center");
				int EAST = cur_list.getColumnIndex("east");
				int SOUTHWEST = cur_list.getColumnIndex("southWest");
				int SOUTH = cur_list.getColumnIndex("south");
				int SOUTHEAST = cur_list.getColumnIndex("southEast");

				// The do-while reads the current row first, then advances; moveToNext returns
				// false after the last row and ends the loop.
				do {

					TypeCompassModel _mFeaturesModel = new TypeCompassModel();
					_mFeaturesModel._ID = cur_list.getInt(ID);
					_mFeaturesModel._NAME = cur_list.getString(NAME);
					_mFeaturesModel._IMAGE = cur_list.getString(IMAGE);
					_mFeaturesModel._TYPE = cur_list.getInt(TYPE);
					_mFeaturesModel._DESCRIPTION = cur_list.getString(DESCRIPTION);
					_mFeaturesModel._NORTHWEST = cur_list.getInt(NORTHWEST);
					_mFeaturesModel._NORTH = cur_list.getInt(NORTH);
					_mFeaturesModel._NORTHEAST = cur_list.getInt(NORTHEAST);
					_mFeaturesModel._WEST = cur_list.getInt(WEST);
					_mFeaturesModel._CENTRE = cur_list.getInt(CENTRE);
					_mFeaturesModel._EAST = cur_list.getInt(EAST);
					_mFeaturesModel._SOUTHWEST = cur_list.getInt(SOUTHWEST);
					_mFeaturesModel._SOUTH = cur_list.getInt(SOUTH);
					_mFeaturesModel._SOUTHEAST = cur_list.getInt(SOUTHEAST);

					mFeatures.add(_mFeaturesModel);
				} while (cur_list.moveToNext());
			}
		}
		// The cursor is closed on every path, including the empty one, before the list is
		// returned.
		if (cur_list != null)
			cur_list.close();

		return mFeatures;

	}
	
	/**
	 * Looks up one string by id: a cursor with rows gives its first row's first column, and a null
	 * or empty cursor gives the fallback text.
	 */
	public String fetchTypeString(int id) {
		Cursor mDBcurser = VastuHomeScreen._VastuDataBaseHandler.getFetchListString(id);

		String result = null;

		// Testing for null before getCount short-circuits, so a null cursor goes straight to the
		// fallback branch.
		if (null != mDBcurser && 0 != mDBcurser.getCount()) {
			if (mDBcurser.moveToFirst()) {
				result = mDBcurser.getString(0);

			}
		} else {
			// Callers get this fixed text rather than null when nothing matched; result stays null
			// only if the count is nonzero but moveToFirst fails.
			result = "Text string not able to fetch";
		}
		if (mDBcurser != null)
			mDBcurser.close();

		return result;

	}
	
	/**
	 * Uses the same handler query as fetchFliter but keeps only the first column of the first row,
	 * with the same fallback text for a null or empty cursor.
	 */
	public String fetchFilterDirType(String searchDirString, String filter) {
		Cursor mDBcurser = VastuHomeScreen._VastuDataBaseHandler.getFetchListDirType(searchDirString, filter);
		String result = null;

		if (null != mDBcurser && 0 != mDBcurser.getCount()) {
			if (mDBcurser.moveToFirst()) {
				result = mDBcurser.getString(0);

			}
		} else {
			result = "Text string not able to fetch";
		}
		if (mDBcurser != null)
			mDBcurser.close();

		return result;

	}
		
	/**
	 * Returns every row of the direction-and-filter query as a full model, including image, in
	 * cursor order.
	 */
	public ArrayList<TypeCompassModel> fetchFliter(String searchDirString,String filter) {

		Cursor cur_list = VastuHomeScreen._VastuDataBaseHandler
				.getFetchListDirType(searchDirString,filter);

		ArrayList<TypeCompassModel> mFeatures = new ArrayList<TypeCompassModel>();

		if (cur_list.moveToFirst()) {

			int ID = cur_list.getColumnIndex("id");
			int NAME = cur_list.getColumnIndex("name");
			int IMAGE = cur_list.getColumnIndex("image");
			int DESCRIPTION = cur_list.getColumnIndex("description");
			int TYPE = cur_list.getColumnIndex("type");

			int NORTHWEST = cur_list.getColumnIndex("northWest");
			int NORTH = cur_list.getColumnIndex("north");
			int NORTHEAST = cur_list.getColumnIndex("northEast");
			int WEST = cur_list.getColumnIndex("west");
			int CENTRE = cur_list.getColumnIndex("center");
			int EAST = cur_list.getColumnIndex("east");
			int SOUTHWEST = cur_list.getColumnIndex("southWest");
			int SOUTH = cur_list.getColumnIndex("south");
			int SOUTHEAST = cur_list.getColumnIndex("southEast");

			do {

				TypeCompassModel _mFeaturesModel = new TypeCompassModel();
				_mFeaturesModel._ID = cur_list.getInt(ID);
				_mFeaturesModel._NAME = cur_list.getString(NAME);
				_mFeaturesModel._IMAGE = cur_list.getString(IMAGE);
				_mFeaturesModel._TYPE = cur_list.getInt(TYPE);
				_mFeaturesModel._DESCRIPTION = cur_list.getString(DESCRIPTION);
				_mFeaturesModel._NORTHWEST = cur_list.getInt(NORTHWEST);
				_mFeaturesModel._NORTH = cur_list.getInt(NORTH);
				_mFeaturesModel._NORTHEAST = cur_list.getInt(NORTHEAST);
				_mFeaturesModel._WEST = cur_list.getInt(WEST);
				_mFeaturesModel._CENTRE = cur_list.getInt(CENTRE);
				_mFeaturesModel._EAST = cur_list.getInt(EAST);
				_mFeaturesModel._SOUTHWEST = cur_list.getInt(SOUTHWEST);
				_mFeaturesModel._SOUTH = cur_list.getInt(SOUTH);
				_mFeaturesModel._SOUTHEAST = cur_list.getInt(SOUTHEAST);

				mFeatures.add(_mFeaturesModel);
			} while (cur_list.moveToNext());

		}
		// Closed after the loop so the cursor is released whether or not any rows were read.
		cur_list.close();

		return mFeatures;
	}

	/**
	 * Loads every row, sorts rows into direction buckets, and returns the bucket picked by
	 * direction and filter, or an empty list when no pair matches.
	 */
	public ArrayList<TypeCompassModel> fetchStdirAll(
			String direction, String filter) {
		
		Cursor cur_list = VastuHomeScreen._VastuDataBaseHandler
				.getFetchAll();

		ArrayList<TypeCompassModel> mFeatures = new ArrayList<TypeCompassModel>();
		// A new list on each call, so the empty result for an unmatched pair is never a list
		// handed out earlier.
		tempModelList = new ArrayList<TypeCompassModel>();
		
		ArrayList<TypeCompassModel> northWestzero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> northWestOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> northZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> northOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> northeastZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> northeastOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> westZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> westOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> centerZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> centerOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> eastZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> eastOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southWestZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southWestOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southOne = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southEastZero = new ArrayList<TypeCompassModel>();
		ArrayList<TypeCompassModel> southEastOne = new ArrayList<TypeCompassModel>();
		if (cur_list.moveToFirst()) {

			// No image column is read here, so every model from this method keeps _IMAGE null.
			int ID = cur_list.getColumnIndex("id");
			int NAME = cur_list.getColumnIndex("name");
			int DESCRIPTION = cur_list.getColumnIndex("description");
			int TYPE = cur_list.getColumnIndex("type");
			int NORTHWEST = cur_list.getColumnIndex("northWest");
			int NORTH = cur_list.getColumnIndex("north");
			int NORTHEAST = cur_list.getColumnIndex("northEast");
			int WEST = cur_list.getColumnIndex("west");
			int CENTRE = cur_list.getColumnIndex("center");
			int EAST = cur_list.getColumnIndex("east");
			int SOUTHWEST = cur_list.getColumnIndex("southWest");
			int SOUTH = cur_list.getColumnIndex("south");
			int SOUTHEAST = cur_list.getColumnIndex("southEast");

			do {

				TypeCompassModel _mFeaturesModel = new TypeCompassModel();
				_mFeaturesModel._ID = cur_list.getInt(ID);
				_mFeaturesModel._NAME = cur_list.getString(NAME);
				_mFeaturesModel._TYPE = cur_list.getInt(TYPE);
				_mFeaturesModel._DESCRIPTION = cur_list.getString(DESCRIPTION);
				_mFeaturesModel._NORTHWEST = cur_list.getInt(NORTHWEST);
				_mFeaturesModel._NORTH = cur_list.getInt(NORTH);
				_mFeaturesModel._NORTHEAST = cur_list.getInt(NORTHEAST);
				_mFeaturesModel._WEST = cur_list.getInt(WEST);
				_mFeaturesModel._CENTRE = cur_list.getInt(CENTRE);
				_mFeaturesModel._EAST = cur_list.getInt(EAST);
				_mFeaturesModel._SOUTHWEST = cur_list.getInt(SOUTHWEST);
				_mFeaturesModel._SOUTH = cur_list.getInt(SOUTH);
				_mFeaturesModel._SOUTHEAST = cur_list.getInt(SOUTHEAST);

				mFeatures.add(_mFeaturesModel);
			} while (cur_list.moveToNext());

		}
		cur_list.close();
		
		// Sort each row into a bucket by the first direction value that is 0 or 1
		for (int i = 0; i < mFeatures.size(); i++) {
			// Each row lands in at most one bucket, chosen by the first direction, in this order,
			// that holds 0 or 1. For example northWest 2 and north 1 puts the row in northOne,
			// while a row with no 0 or 1 in any direction is left out of every bucket.
			if(mFeatures.get(i)._NORTHWEST==0){
				northWestzero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._NORTHWEST==1){
				northWestOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._NORTH==0){
				northZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._NORTH==1){
				northOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._NORTHEAST==0){
				northeastZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._NORTHEAST==1){
				northeastOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._WEST==0){
				westZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._WEST==1){
				westOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._CENTRE==0){
				centerZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._CENTRE==1){
				centerOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._EAST==0){
				eastZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._EAST==1){
				eastOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTHWEST==0){
				southWestZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTHWEST==1){
				southWestOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTH==0){
				southZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTH==1){
				southOne.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTHEAST==0){
				southEastZero.add(mFeatures.get(i));
			}
			else if(mFeatures.get(i)._SOUTHEAST==1){
				southEastOne.add(mFeatures.get(i));
			}
		}
		// Only the pair "_NORTHWEST" with "FAV" selects a bucket, giving the rows whose northWest
		// value is 0. Other pairs return the empty list, and a null direction throws
		// NullPointerException here.
		if(direction.equals("_NORTHWEST") && filter.equals("FAV")){
			tempModelList = northWestzero;
		}
		// The returned list is the same object now held in tempModelList, so changes by the caller
		// show in that field until the next call.
		return tempModelList;

	}

	/**
	 * Looks up a single text by name: the first column of the first row, or the fallback text when
	 * the cursor is null or empty.
	 */
	public String fetchSciDescription(String namedString) {
		Cursor mDBcurser = VastuHomeScreen._VastuDataBaseHandler.getfetchSciDescription(namedString);

		String result = null;

		if (null != mDBcurser && 0 != mDBcurser.getCount()) {
			if (mDBcurser.moveToFirst()) {
				result = mDBcurser.getString(0);

			}
		} else {
			result = "Text string not able to fetch";
		}
		if (mDBcurser != null)
			mDBcurser.close();

		return result;

	}
	/**
	 * Returns every row matching the name as a model; like fetchStdirAll it skips the image
	 * column, so _IMAGE stays null.
	 */
	public ArrayList<TypeCompassModel> fetchOnNamedescription(
		 String nameString) {
		Cursor cur_list = VastuHomeScreen._VastuDataBaseHandler.fetchOnNamedescriptionString(nameString);

		ArrayList<TypeCompassModel> mFeatures = new ArrayList<TypeCompassModel>();

		// An empty match leaves the list empty and goes straight to closing the cursor.
		if (cur_list.moveToFirst()) {

			int ID = cur_list.getColumnIndex("id");
			int NAME = cur_list.getColumnIndex("name");
			int DESCRIPTION = cur_list.getColumnIndex("description");
			int TYPE = cur_list.getColumnIndex("type");

			int NORTHWEST = cur_list.getColumnIndex("northWest");
			int NORTH = cur_list.getColumnIndex("north");
			int NORTHEAST = cur_list.getColumnIndex("northEast");
			int WEST = cur_list.getColumnIndex("west");
			int CENTRE = cur_list.getColumnIndex("center");
			int EAST = cur_list.getColumnIndex("east");
			int SOUTHWEST = cur_list.getColumnIndex("southWest");
			int SOUTH = cur_list.getColumnIndex("south");
			int SOUTHEAST = cur_list.getColumnIndex("southEast");

			do {

				TypeCompassModel _mFeaturesModel = new TypeCompassModel();
				_mFeaturesModel._ID = cur_list.getInt(ID);
				_mFeaturesModel._NAME = cur_list.getString(NAME);
				_mFeaturesModel._TYPE = cur_list.getInt(TYPE);
				_mFeaturesModel._DESCRIPTION = cur_list.getString(DESCRIPTION);
				_mFeaturesModel._NORTHWEST = cur_list.getInt(NORTHWEST);
				_mFeaturesModel._NORTH = cur_list.getInt(NORTH);
				_mFeaturesModel._NORTHEAST = cur_list.getInt(NORTHEAST);
				_mFeaturesModel._WEST = cur_list.getInt(WEST);
				_mFeaturesModel._CENTRE = cur_list.getInt(CENTRE);
				_mFeaturesModel._EAST = cur_list.getInt(EAST);
				_mFeaturesModel._SOUTHWEST = cur_list.getInt(SOUTHWEST);
				_mFeaturesModel._SOUTH = cur_list.getInt(SOUTH);
				_mFeaturesModel._SOUTHEAST = cur_list.getInt(SOUTHEAST);

				mFeatures.add(_mFeaturesModel);
			} while (cur_list.moveToNext());

		}
		cur_list.close();

		return mFeatures;

	}
	/**
	 * Same single-value pattern as the other string lookups, keyed by name; callers should test
	 * for the fallback text rather than null to detect a miss.
	 */
	public String fetchDescriptionForAll(String name) {
		Cursor mDBcurser = VastuHomeScreen._VastuDataBaseHandler.getfetchAllDescription(name);

		String result = null;

		if (null != mDBcurser && 0 != mDBcurser.getCount()) {
			if (mDBcurser.moveToFirst()) {
				result = mDBcurser.getString(0);

			}
		} else {
			result = "Text string not able to fetch";
		}
		if (mDBcurser != null)
			mDBcurser.close();

		return result;

	}

	/**
	 * Returns the first column of the first row for this name, which the caller takes as a forum
	 * address, or the fallback text when nothing matched.
	 */
	public String fetchForumUrlFor(String name) {
		Cursor mDBcurser = VastuHomeScreen._VastuDataBaseHandler.fetchForumUrlFor(name);

		String result = null;

		if (null != mDBcurser && 0 != mDBcurser.getCount()) {
			if (mDBcurser.moveToFirst()) {
				result = mDBcurser.getString(0);

			}
		} else {
			result = "Text string not able to fetch";
		}
		if (mDBcurser != null)
			mDBcurser.close();

		return result;

	}

	/**
	 * Builds one CommunityPageEntity per row with id, name, description and forum link; an empty
	 * cursor gives an empty list.
	 */
	public ArrayList<CommunityPageEntity> fetchCommunityPageList() {
		Cursor cur_list = VastuHomeScreen._VastuDataBaseHandler
				.getFetchCommunityPageList();

		ArrayList<CommunityPageEntity> mFeatures = new ArrayList<CommunityPageEntity>();

		if (cur_list.moveToFirst()) {

			if (cur_list != null) {

				int ID = cur_list.getColumnIndex("id");
				// These column names are capitalized unlike the lowercase ones in the other
				// queries, and they must match this query's columns exactly as written.
				int NAME = cur_list.getColumnIndex("Name");
				int DESCRIPTION = cur_list.getColumnIndex("Description");

				int FORUMLINK = cur_list.getColumnIndex("forumlink");

				do {

					CommunityPageEntity _mCommunityPageModel = new CommunityPageEntity();
					_mCommunityPageModel._ID = cur_list.getInt(ID);
					_mCommunityPageModel._NAME = cur_list.getString(NAME);

					_mCommunityPageModel._DESCRIPTION = cur_list
							.getString(DESCRIPTION);

					_mCommunityPageModel._FORUMLINK = cur_list.getString(FORUMLINK);

					mFeatures.add(_mCommunityPageModel);
				} while (cur_list.moveToNext());
			}
		}
		// The cursor is closed here whether or not rows were read, so the returned entities must
		// not depend on it.
		if (cur_list != null)
			cur_list.close();

		return mFeatures;

	}
	
}
