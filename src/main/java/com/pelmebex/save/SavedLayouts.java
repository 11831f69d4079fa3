package com.pelmebex.save;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment listing the entries of the save folder. Tapping one opens it in ImageViewer.
 */
public  final class SavedLayouts extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	private static double _dimfactor;
	private static File filesDirectory;

	RelativeLayout mRelativeLayout;
	TipEngine mTipEngine = null;

	private String mContent = "???";
	private ListView mSavedList;

	/**
	 * content and screenNo are not used. The scale factor is static, so every instance shares it
	 * and the last call wins; onCreate sets it again from the arguments, for a fragment that the
	 * system restores without that call.
	 */
	public static Fragment newInstance(String content,int screenNo, double dimfactor){
		Fragment fragment = new SavedLayouts();
		_dimfactor = dimfactor;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_dimfactor = getArguments().getDouble("dimfactor");
		filesDirectory = getActivity().getFilesDir();
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.saved_layout, container, false);
		mRelativeLayout = (RelativeLayout)view.findViewById(R.id.savedLayout);

        final String title = getResources().getString(R.string.WhatIsVastu);

        TextView titleView = (TextView) view.findViewById(R.id.savedLayout_title);
        titleView.setTextSize((float)(40*_dimfactor)*getResources().getInteger(R.integer.whatIsVastuTitle));
        titleView.setTextColor(getResources().getColor(R.color.TitleText));

		// Directory path here
		String path =  getSavePath().getAbsolutePath(); 

		File f = new File(path); 
		if(!f.exists()){
			f.mkdir();
		}
		f = new File(getSavePath().getAbsolutePath());

		 FileFilter directoryFilter=new FileFilter() {
			 public boolean accept(File file) {
			   return file.isDirectory();

			 }
		 };
		// The adapter and the click handler both index this same array, so a row position maps
		// straight to files[position]. The pictures saved in folders follow the top level.
		ArrayList<File> entries = new ArrayList<File>(Arrays.asList(f.listFiles()));
		for (File folder : f.listFiles(directoryFilter)) {
			entries.addAll(Arrays.asList(folder.listFiles()));
		}
		final File files[] = entries.toArray(new File[0]);

		// First for the files:
		for (int i=0; i < files.length; i++){
		 if (files[i].isFile()){
		   System.out.println("File " + files[i].getName());
		    } else if (files[i].isDirectory()){
		   System.out.println("Directory " + files[i].getName());
		  }

		}

		for (int i=0; i < files.length; i++){

		  System.out.println("Directory " + files[i].getName());
		}



		mSavedList = (ListView)view.findViewById(R.id.savedlist);

		mSavedList.setAdapter(new SavedLayoutAdapter(getActivity().getApplicationContext(), files, getResources(), _dimfactor));

		mSavedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent myIntent = new Intent(getActivity(), ImageViewer.class);
				// Opens the entry by its own path, in a folder or not.
				myIntent.putExtra("IMAGE", files[position].getAbsolutePath());
				startActivity(myIntent);
			}
		});
		return mRelativeLayout;
	}

	/**
	 * Returns the "VastuCompass" folder on external storage, creating it if needed, when storage
	 * is mounted. Otherwise returns the app's own files directory, where the captures are saved.
	 */
	public static File getSavePath(){
		File path = null;
		if(hasSDCard()){ 
			path = new File(getSDCardPath() + "/VastuCompass/");  
			path.mkdir();
		}
		else{
			path = filesDirectory;
		}
		return path;
	}
	
	public static String getSDCardPath(){
		File path = Environment.getExternalStorageDirectory(); 
		return path.getAbsolutePath();
	}
	/**
	 * True only for MEDIA_MOUNTED. A read-only mount reports a different state and counts as no
	 * card.
	 */
	public static boolean hasSDCard(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
