/*
 * Checks the text of two home pages and the tip fallback. The tip test reads every tip id through
 * the static database handler on VastuHomeScreen and requires the shown tip to be one of those
 * texts. The fallback test swaps that static handler for one whose cursor has no rows, and
 * restores it in finally because the field is static and outlives the test.
 */
package com.pelmebex.vastu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.TextView;

import com.pelmebex.vastu.component.VastuHomeScreen;
import com.pelmebex.vastu.database.VastuDataBaseHandler;
import com.pelmebex.vastu.tip_engine.TipEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextPagesTest {

	@Test
	public void doYouKnowShowsATipOfTheTable() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		Set<String> tips = new HashSet<String>();
		// TipEngine draws ids 0 to 98: each has its row.
		for (int id = 0; id < 99; id++) {
			Cursor tip = VastuHomeScreen._VastuDataBaseHandler.getRandomTip(id);
			assertTrue("tip " + id, tip.moveToFirst());
			tips.add(tip.getString(0));
			tip.close();
		}
		String shown = ((TextView) home.findViewById(R.id.do_u_know_text_id)).getText().toString();
		// shown doubles as the failure message, so a miss prints the text that was displayed.
		assertTrue(shown, tips.contains(shown));
	}

	@Test
	public void tipFallsBackWhenTheTableGivesNone() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		VastuDataBaseHandler handler = VastuHomeScreen._VastuDataBaseHandler;
		VastuHomeScreen._VastuDataBaseHandler = new VastuDataBaseHandler(home) {
			@Override
			public Cursor getRandomTip(int id) {
				// One column and no rows: moveToFirst fails for every id, so TipEngine must use
				// its built-in text.
				return new MatrixCursor(new String[] { "text" });
			}
		};
		try {
			assertTrue(new TipEngine().getTip().startsWith("For fame, prosperity"));
		} finally {
			VastuHomeScreen._VastuDataBaseHandler = handler;
		}
	}

	@Test
	public void whatIsVastuRendersItsHtml() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(5);
		AppTestSupport.idle();
		String shown = ((TextView) home.findViewById(R.id.whatIsVastu_text_id)).getText().toString();
		// fromHtml turns the markup into styled text, so the page must show the converted string,
		// not the raw resource.
		assertEquals(Html.fromHtml(home.getString(R.string.WhatIsVastu)).toString(), shown);
		assertFalse(shown.contains("<b>"));
	}
}
