/*
 * Minimal pager page that keeps its text in the arguments, so a page the system recreates still
 * shows the same text.
 */
package com.pelmebex.home.nested_view_helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Page for pager positions past the fixed ones; it shows its content text.
 */
public final class DefaultFragment extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";

	/**
	 * The text goes into the arguments, which the system keeps when it recreates the fragment.
	 */
	public static DefaultFragment newInstance(String content, int position) {
		DefaultFragment fragment = new DefaultFragment();
		Bundle arguments = new Bundle();
		arguments.putString(KEY_CONTENT, content);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built in code with no layout file; the container is not attached here, and the pager
		// adds the returned view itself.
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(getArguments().getString(KEY_CONTENT));
		return text;
	}
}
