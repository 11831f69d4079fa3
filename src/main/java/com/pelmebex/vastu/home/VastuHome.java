/*
 * A home-screen fragment with three button areas that open the home menu, the office menu and a
 * forum screen, each passed the current dimfactor. Before any view exists, onCreate loads the
 * type-0 layouts through DBFetchEngine. It publishes both that list and a matching array of names
 * into static fields of Helper for other code to read. The title text size is scaled by dimfactor
 * the same way as in the other fragments.
 */
package com.pelmebex.vastu.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.draganddropcomponent.Helper;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.forum.VastuForumPanorama;
import com.pelmebex.home.HomeMenu;
import com.pelmebex.office.OfficeMenu;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

public class VastuHome extends Fragment implements android.view.View.OnClickListener{

	RelativeLayout mRelativeLayout;
	private static final String KEY_CONTENT = "VastuHomeFragment:Content";
	private String mContent = "???";
	RelativeLayout mHomeButtonLayout, mOfficeButtonLayout, mForumButtonLayout;

	/**
	 * This is public and static, so the value from the latest newInstance call applies to every
	 * instance and to each launched activity. onCreate sets it again from the arguments, for a
	 * fragment that the system restores without that call.
	 */
	public static double dimfactor;
	private int pos = -1;
	public static Fragment newInstance(String content, int position, double dimDb) {
		VastuHome fragment = new VastuHome();
		dimfactor = dimDb;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimDb);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been built by newInstance, because getArguments returns
		// null otherwise.
		dimfactor = getArguments().getDouble("dimfactor");

		DBFetchEngine dbFetchEngine = new DBFetchEngine();
		// The list is raw, so each element must be a TypeCompassModel or the cast in the loop
		// below throws ClassCastException.
		ArrayList itemDataArrayList = dbFetchEngine.fetchTypeList(0);
		// Helper.ItemData is static, so each VastuHome creation replaces the list that every
		// reader sees.
		Helper.ItemData = itemDataArrayList;

		ArrayList<String> listToArray = new ArrayList<String>();
		for (int i = 0; i < itemDataArrayList.size(); i++) {
			listToArray.add(((TypeCompassModel) itemDataArrayList.get(i))._NAME);
		}
		// Names keep the list order, so index i of scrollBarList names the same item as index i of
		// ItemData.
		String[] nameArray = listToArray
				.toArray(new String[itemDataArrayList.size()]);
		Helper.scrollBarList = nameArray;

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.vastu_home_layout, container,
				false);

		mRelativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.vastu_home);
		TextView mTitleView = (TextView) rootView
				.findViewById(R.id.vastu_home_title);
		// With dimfactor 1 and a resource integer of 1, the title size is 35.
		mTitleView.setTextSize((float) (dimfactor * 35)* getResources().getInteger(R.integer.whatIsVastuTitle));
		mTitleView.setTextColor(getResources().getColor(R.color.TitleText));
		
		mHomeButtonLayout = (RelativeLayout) rootView.findViewById(R.id.home_Button_layout);
		mOfficeButtonLayout = (RelativeLayout) rootView.findViewById(R.id.office_Button_layout);
		mForumButtonLayout = (RelativeLayout) rootView.findViewById(R.id.forum_Button_layout);

		//Various buttons Listener.
		mHomeButtonLayout.setOnClickListener(this);
		mOfficeButtonLayout.setOnClickListener(this);
		mForumButtonLayout.setOnClickListener(this);
		
		return rootView;
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.home_Button_layout)
		{
			startHomeActivity();
		}
		else if(v.getId() == R.id.office_Button_layout)
		{
			startOfficeActivity();
		}
		else if(v.getId() == R.id.forum_Button_layout)
		{
			launchVastuForum();
		}
		else
		{
			// Any other id is only logged.
			Log.e("==Home==", "==No event==");
		}
	}

	private void launchVastuForum() {
		Intent mIntent = new Intent(getActivity(), VastuForumPanorama.class) ;
		// The extra key is "Dimfactor" with a capital D, which differs from the "dimfactor"
		// argument key.
		mIntent.putExtra("Dimfactor", dimfactor);
		// The forum address is a fixed string, sent to the forum screen under the extra key
		// VastuForumURL.
		String forumUrl = "https://community.forum.example/";
		mIntent.putExtra("VastuForumURL", forumUrl);
		getActivity().startActivity(mIntent);
		
	}

	private void startOfficeActivity() {
		Intent mIntent = new Intent(getActivity(), OfficeMenu.class);
		mIntent.putExtra("Dimfactor", dimfactor);
		getActivity().startActivity(mIntent);
	}

	private void startHomeActivity() {
		Intent mIntent = new Intent(getActivity(), HomeMenu.class);
		mIntent.putExtra("Dimfactor", dimfactor);
		getActivity().startActivity(mIntent);
	}

}
