package com.pelmebex.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Pager page showing a room's forum; OnBackButtonPress goes back in it first.
 */
public final class VastuForumFragment extends Fragment {

	private static WebView mWebView;

	public static Fragment newInstance(String content, int position, double dimfactor, String forumUrl) {
		VastuForumFragment fragment = new VastuForumFragment();
		Bundle arguments = new Bundle();
		arguments.putString("forumUrl", forumUrl);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mWebView = new WebView(getActivity());
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(getArguments().getString("forumUrl"));
		return mWebView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The support library adds to this bundle for a page that is not the one shown, and takes
		// an empty one for none; the web view has no id, so it saves nothing of its own.
		outState.putString("forumUrl", getArguments().getString("forumUrl"));
	}

	/**
	 * Goes back in the forum page and answers true when it could, else false.
	 */
	public static boolean OnBackButtonPress() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}
}
