/*
 * Opens the community page of the home screen pager and checks its four forum rows. Tapping a row
 * must load that forum's address in a web view screen, whose back key walks the page history
 * before finishing.
 */
package com.pelmebex.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommunityPagesTest {

	@Test
	public void listsTheForumsAndOpensTheTappedOne() throws Exception {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
		// setCurrentItem scrolls smoothly here, so the looper is run before the page's list is
		// looked up.
		AppTestSupport.idle();
		ListView list = (ListView) home.findViewById(R.id.community_listView);
		ListAdapter adapter = list.getAdapter();
		assertEquals(4, adapter.getCount());
		// Each row is built fresh with no view to reuse; the title sits in text1 and the subtitle
		// in text2.
		View row = adapter.getView(1, null, list);
		assertEquals("Office layouts", ((TextView) row.findViewById(android.R.id.text1)).getText());
		assertEquals("Questions about offices and shops",
				((TextView) row.findViewById(android.R.id.text2)).getText());

		list.performItemClick(row, 1, 1);
		VastuForumPanorama forum = AppTestSupport.startNext(home);
		ShadowWebView web = shadowOf(webViewOf(forum));
		assertEquals("https://community.forum.example/office", web.getLastLoadedUrl());

		web.setCanGoBack(true);
		// With history to go back to, back is spent on the page and the screen stays; without it,
		// back finishes the screen.
		forum.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(forum.isFinishing());
		web.setCanGoBack(false);
		forum.onBackPressed();
		assertTrue(forum.isFinishing());
	}

	private static WebView webViewOf(VastuForumPanorama forum) {
		return (WebView) ((ViewGroup) forum.findViewById(android.R.id.content)).getChildAt(0);
	}
}
