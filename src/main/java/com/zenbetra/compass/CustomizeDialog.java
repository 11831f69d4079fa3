/*
 * Dialog whose title and message sit in its own layout rather than the window title, which is
 * turned off.
 */
package com.zenbetra.compass;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmebex.vastu.R;

/**
 * Dialog with a title, a message and an OK button that dismisses it.
 */
public class CustomizeDialog extends Dialog implements View.OnClickListener {

	private final TextView mTitle;
	private final TextView mMessage;

	public CustomizeDialog(Activity activity) {
		super(activity);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.r_okdialogview);
		// Lookups work only after setContentView has inflated the layout.
		mTitle = (TextView) findViewById(R.id.dialog_title);
		mMessage = (TextView) findViewById(R.id.dialog_message);
		Button ok = (Button) findViewById(R.id.ok);
		ok.setText(R.string.STR_OK);
		ok.setOnClickListener(this);
	}

	/**
	 * A String argument picks this method over Dialog's setTitle(CharSequence), which would set
	 * the hidden window title instead.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
