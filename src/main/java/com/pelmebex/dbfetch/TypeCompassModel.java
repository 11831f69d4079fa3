package com.pelmebex.dbfetch;

import java.io.Serializable;

/**
 * Plain row holder filled by DBFetchEngine. Fields a query does not read keep the defaults below.
 * Serializable, so a page can keep its rows in its arguments.
 */
public class TypeCompassModel implements Serializable {

	public int _ID = 0;
	public String _NAME = null;
	public String _DESCRIPTION = null;
	/**
	 * Stays 3 only if a fetch does not set it. Every fetch shown here overwrites it.
	 */
	public int _TYPE = 3;
	public String _IMAGE = null;
	/**
	 * A direction left at 0 counts as a zero match in fetchStdirAll's bucketing.
	 */
	public int _NORTHWEST = 0;
	public int _NORTH = 0;
	public int _NORTHEAST = 0;
	public int _WEST = 0;
	public int _CENTRE = 0;
	public int _EAST = 0;
	public int _SOUTHWEST = 0;
	public int _SOUTH = 0;
	public int _SOUTHEAST = 0;
	
}
