package com.pelmebex.save;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelmebex.arview.ARCaptureScreen;
import com.pelmebex.vastu.R;

/**
 * Asks for the folder that a capture is saved in; an empty name saves straight under
 * VastuCompass.
 */
public class SaveFolderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_folder_layout);
		final EditText folder = (EditText) findViewById(R.id.folder_name);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ARCaptureScreen.folderName = folder.getText().toString().trim();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
