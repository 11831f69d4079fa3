/*
 * Walks the home screen's options menu through ShadowActivity.clickMenuItem in one test. Items
 * that open dialogs are checked through the latest dialog Robolectric recorded, and items that
 * leave the app through the intent the click started. The disclaimer is a plain Dialog with its
 * own title, message and ok views, while help is an AlertDialog, so each is fetched with its
 * matching shadow.
 */
package com.pelmebex.vastu.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuListnerTest {

	@Test
	public void optionsMenuShowsDisclaimerMailsSupportAndLeadsOutOfTheApp() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		ShadowActivity screen = shadowOf(home);

		assertTrue(screen.clickMenuItem(R.id.disclaimer));
		Dialog disclaimer = ShadowDialog.getLatestDialog();
		assertEquals("Disclaimer", ((TextView) disclaimer.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(home.getString(R.string.disclaimer),
				((TextView) disclaimer.findViewById(R.id.dialog_message)).getText().toString());
		disclaimer.findViewById(R.id.ok).performClick();
		assertFalse(disclaimer.isShowing());

		screen.clickMenuItem(R.id.support);
		// getNextStartedActivity removes the intent it returns, so each later call reads the
		// intent of the next click.
		Intent mail = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@appmaker.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Vastu Compass Version 4.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		screen.clickMenuItem(R.id.moreapp);
		Intent store = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Pelmebex", store.getDataString());

		screen.clickMenuItem(R.id.shareapp);
		Intent chooser = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser carries the share intent it wraps in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the ending is checked: the text must close with the store details path of this
		// package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelmebex.vastu"));

		screen.clickMenuItem(R.id.help);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("Vastu Compass 4.0", shadowOf(help).getTitle().toString());
	}
}
