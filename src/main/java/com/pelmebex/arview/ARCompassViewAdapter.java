/*
 * A grid adapter that turns each TypeCompassModel entry into a tile showing its _NAME text and an
 * image loaded from the asset <_IMAGE>.png. Text size, padding and image scale are all taken from
 * screen factors when each view is bound.
 */
package com.pelmebex.arview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.checkvastu.CheckVastu;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import java.io.IOException;
import java.util.ArrayList;

public class ARCompassViewAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<TypeCompassModel> mDbData;
	private LayoutInflater mLayoutInflater;
	private Bitmap bmp;
	private double _dimfactor;
	
	public ARCompassViewAdapter(ARCompassView arCompassView) {
		this.mContext =  arCompassView;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
	}
		
	
	/**
	 * Only the list and the dimension factor are kept.
	 */
	public ARCompassViewAdapter(ARCompassView arCompassView, ArrayList<TypeCompassModel> menuData, double dimfactor,float bearing) {
		this.mContext =  arCompassView;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
		this.mDbData = menuData;
		this._dimfactor = dimfactor;
	}


	@Override
	public int getCount() {
		return mDbData.size();
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned as the item. ARCompassView's click listeners look
		// entries up in their own lists instead.
		return position;  
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ARViewItemHolder{
		ImageView mImageView;
		TextView mTextView;
		RelativeLayout mRelativeLayout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ARViewItemHolder holder;
		View v;
		// A new tile view is inflated only when no view can be recycled. A recycled view brings
		// back its holder through its tag.
		if (convertView == null) {
			v = new View(mContext);
			holder = new ARViewItemHolder();
			v = mLayoutInflater.inflate(R.layout.ar_grid_item, null);
			holder.mTextView = (TextView)v.findViewById(R.id.ar_grid_text_id);
			holder.mImageView = (ImageView)v.findViewById(R.id.ar_grid_image_id);
			v.setTag(holder);
		} else {
			holder = (ARViewItemHolder)convertView.getTag();
			v = convertView;
		}
		// For example, mdimfactor 2 and a resource value of 1 give 25 × (2 / 2) × 1 = 25. The
		// padding on the next line is 10 × _dimfactor per side, so 1.5 gives 15 px.
		holder.mTextView.setTextSize((float)(25*(CheckVastu.mdimfactor/2))*mContext.getResources().getInteger(R.integer.whatIsVastuTitle));
		holder.mTextView.setPadding((int)(10*_dimfactor),(int)(10*_dimfactor), (int)(10*_dimfactor), (int)(10*_dimfactor));
		holder.mTextView.setText(mDbData.get(position)._NAME);
		
		try {
			// The image is read again from assets on every bind. The bmp field only holds the most
			// recent image.
			bmp = BitmapFactory.decodeStream(mContext.getAssets().open(mDbData.get(position)._IMAGE+".png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both sides are scaled by the same factor. For example, a 100×80 image with a factor of
		// 0.75 becomes 75×60.
		bmp = Bitmap.createScaledBitmap(bmp, (int)(bmp.getWidth() * VastuHomeScreen.displayWidthFactor), (int)(bmp.getHeight() * VastuHomeScreen.displayWidthFactor), false);
		holder.mImageView.setImageBitmap(bmp);
		
		return v;
	}
   
}
