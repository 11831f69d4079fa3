/*
 * Builds the forum list from the database each time the view is made: each fetched row becomes a
 * two-line list item, and a tap looks the row up again by position to start the forum screen with
 * its link and the screen factor.
 */
package com.pelmebex.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.vastu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page listing the community forums; a tap opens the forum in VastuForumPanorama.
 */
public final class CommunityPages extends Fragment {

	/**
	 * Static, so the factor of the latest newInstance or view creation is shared by every instance
	 * of this page.
	 */
	private static double _dimfactor;
	/**
	 * Kept so a tapped position maps back to its row; the list rows below are added in the same
	 * order.
	 */
	private ArrayList<CommunityPageEntity> mPages;

	public static Fragment newInstance(String content, int position, double dimfactor) {
		CommunityPages fragment = new CommunityPages();
		_dimfactor = dimfactor;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read again from the arguments because a fragment the system restores is made without
		// newInstance.
		_dimfactor = getArguments().getDouble("dimfactor");
		View view = inflater.inflate(R.layout.community_pages_layout, container, false);
		TextView title = (TextView) view.findViewById(R.id.community_title);
		// Size is factor times 35 times the integer resource, e.g. factor 1.0 and a resource of 1
		// give 35.
		title.setTextSize((float) (_dimfactor * 35) * getResources().getInteger(R.integer.whatIsVastuTitle));
		title.setTextColor(getResources().getColor(R.color.TitleText));

		// Queried on the calling thread on every view creation.
		mPages = new DBFetchEngine().fetchCommunityPageList();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (CommunityPageEntity page : mPages) {
			Map<String, String> row = new HashMap<String, String>();
			// The keys match the from array below: name fills text1 and description fills text2.
			row.put("name", page._NAME);
			row.put("description", page._DESCRIPTION);
			rows.add(row);
		}
		ListView list = (ListView) view.findViewById(R.id.community_listView);
		list.setAdapter(new SimpleAdapter(getActivity(), rows,
				android.R.layout.simple_list_item_2, new String[] { "name", "description" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), VastuForumPanorama.class);
				intent.putExtra("Dimfactor", _dimfactor);
				// Position indexes mPages directly, which holds because the list has no header and
				// rows follow mPages' order.
				intent.putExtra("VastuForumURL", mPages.get(position)._FORUMLINK);
				startActivity(intent);
			}
		});
		return view;
	}
}
