/*
 * Shared handler for options menu items that maps each known item id to an action and reports
 * whether it consumed the event. The disclaimer item opens a full-screen dialog with an OK button,
 * and support opens an email send intent with a filled-in address and subject. The more-apps,
 * share and help items are passed to MoreAppsUtil.
 */
package com.pelmebex.vastu.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmebex.common.MoreAppsUtil;
import com.pelmebex.vastu.R;

public class MenuListner {

	public static boolean onOptionItemSelected(Context context, int itemId) {
		switch (itemId) {
		case R.id.disclaimer:
			String title = "Disclaimer";
			// The title is a fixed English string, while the message comes from the disclaimer
			// string resource.
			showCustomMessageOK(context,
					title,
					context.getApplicationContext().getString(
							R.string.disclaimer));
			return true;

		case R.id.support:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");

			String address = "support@appmaker.example";
			String subject = context.getString(R.string.app_name) + " Version "
					+ "4.0";

			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { address });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

			context.startActivity(emailIntent);
			return true;
			

		case R.id.moreapp:
			MoreAppsUtil.showMoreMangoApp(context);
			return true;

		case R.id.shareapp:
			MoreAppsUtil.shareApp(context);
			return true;

		case R.id.help:
			MoreAppsUtil.aboutApp(context);
			return true;

		// Unknown ids return false, so the calling activity's menu handling continues.
		default:
			return false;
		}
	}

	private static void showCustomMessageOK(Context context,
			 String Title, String message) {
		// The dialog uses its own full-screen, no-title-bar theme and layout; the OK button
		// dismisses it, as does Back.
		final Dialog lDialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.r_okdialogview);

		((TextView) lDialog.findViewById(R.id.dialog_title)).setText(Title);
		((TextView) lDialog.findViewById(R.id.dialog_message)).setText(message);
		((Button) lDialog.findViewById(R.id.ok)).setText(R.string.STR_OK);

		((Button) lDialog.findViewById(R.id.ok))
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
					}
				});
		lDialog.show();
	}
}
