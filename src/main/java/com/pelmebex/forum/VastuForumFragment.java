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
	private String mForumUrl;

	public static Fragment newInstance(String content, int position, double dimfactor, String forumUrl) {
		VastuForumFragment fragment = new VastuForumFragment();
		fragment.mForumUrl = forumUrl;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mWebView = new WebView(getActivity());
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(mForumUrl);
		return mWebView;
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
