package com.pelmebex.forum;

/**
 * Plain row holder of the Community table, filled by DBFetchEngine.
 */
public class CommunityPageEntity {

	public int _ID = 0;
	public String _NAME = null;
	public String _DESCRIPTION = null;
	public String _FORUMLINK = null;

}
