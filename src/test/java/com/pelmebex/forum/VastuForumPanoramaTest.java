/*
 * Taps the forum button on the home screen and checks that the forum screen loads the community
 * root address in its web view.
 */
package com.pelmebex.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastuForumPanoramaTest {

	@Test
	public void forumOnTheVastuPageOpensItsAddress() throws Exception {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		home.findViewById(R.id.forum_Button_layout).performClick();
		VastuForumPanorama forum = AppTestSupport.startNext(home);
		// The forum screen's WebView is found as the first child of its content frame.
		WebView page = (WebView) ((ViewGroup) forum.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://community.forum.example/", shadowOf(page).getLastLoadedUrl());
	}
}
