package com.example.draganddropcomponent;

import android.view.View;

import com.pelmebex.dbfetch.TypeCompassModel;

import java.util.ArrayList;

/**
 * Static state shared by the home screens and DragAndDrop's layout check.
 */
public class Helper {

	/**
	 * Item rows, filled by VastuHome or HomeMenu. HomeMenu queries the database only while this
	 * is still null.
	 */
	public static ArrayList<TypeCompassModel> ItemData = null;
	/**
	 * Item names for the scroll strip, index-aligned with ItemData; filled by VastuHome.
	 */
	public static String[] scrollBarList;
	/**
	 * The dropped item last touched; the resize buttons act on it.
	 */
	public static View selectedView = null;
	/**
	 * Grid cell size in pixels, set by DragAndDrop.itemSelected.
	 */
	public static int rotarWidth = 0;
	public static int rotarHeight = 0;
	/**
	 * Grid cell size in pixels, republished by DemoView on every draw.
	 */
	public static int pixelWidth = 0;
	public static int pixelHeight = 0;
	/**
	 * Grid width and height less 2 pixels, republished by DemoView on every draw.
	 */
	public static int WIDTH_LIMIT = 0;
	public static int HEIGHT_LIMIT = 0;
	/**
	 * Cells per grid side: 3x3 zones of 7x7 cells.
	 */
	public static final int GRID_NOOF_CLMN = 21;

	/**
	 * The direction the compass dial is set to.
	 */
	public enum Direction {
		NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
	}
}
