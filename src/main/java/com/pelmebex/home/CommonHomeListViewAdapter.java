/*
 * Binds a list of TypeCompassModel rows to list items, each showing the row's name and a PNG read
 * from the app assets. The constructor stores the context, list, resources and size factor;
 * getCount and getView then read the list by position. getView inflates the row layout once per
 * new item, keeps its two child views in a Holder set as the view's tag, and on reuse takes them
 * back from that tag. The list sits in a static field, so other classes read the list most
 * recently passed to any adapter.
 */
package com.pelmebex.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CommonHomeListViewAdapter extends BaseAdapter{
	 private Context _mContext;
	 /**
	  * Static, so each new adapter replaces the list that HomeDescriptionFavourable later reads by
	  * index.
	  */
	 public static ArrayList<TypeCompassModel> _mList;
	 private android.content.res.Resources _mResources=null;
	 private double _dimfactor;
     TextView mTextView=null;	 
	 ImageView mImageView=null;
	 public  CommonHomeListViewAdapter (Context context, ArrayList<TypeCompassModel> mList, Resources res, double _dimfactor){
		  
		  
		   this._mContext = context;
		   this._mList = mList;
		   this._mResources = res;
		   this._dimfactor = _dimfactor;	
		   
		   
	 }


	@Override
	public int getCount() {
		return _mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the model; row data is read from _mList by position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private Bitmap bmp;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		LayoutInflater inflater= (LayoutInflater) _mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Holder holder=null;
		if(convertView==null)
		{
			v=new View(_mContext);
			
			   v = inflater.inflate(R.layout.listview_item, null);
			   
			   holder=  new Holder();
			   holder.textView=(TextView) v.findViewById(R.id.listView_item_id);
			   holder.imageView=(ImageView) v.findViewById(R.id.listViewimage_item_id);
			   
			   v.setTag(holder);
		}
		else
		{
			holder=(Holder) v.getTag();
		}
		// Size is 25 times the factor times an integer resource: a factor of 0.8 with a resource
		// value of 1 gives 20.
		holder.textView.setTextSize((float) (25 * _dimfactor)*this._mResources.getInteger(R.integer.whatIsVastuTitle));
		holder.textView.setTextColor(_mContext.getResources().getColor(R.color.ListTextColor));
		// Each side is 10 times the factor, truncated: a factor of 1.5 gives 15 px.
		holder.textView.setPadding((int)(10*_dimfactor), (int)(10*_dimfactor), (int)(10*_dimfactor), (int)(10*_dimfactor));
		holder.textView.setText(_mList.get(position)._NAME);
		// Reads the asset named by _IMAGE plus .png on every call, with no cache;
		// try-with-resources closes the stream even when decoding fails.
		try (InputStream image = _mContext.getAssets().open(_mList.get(position)._IMAGE+".png")) {
		     bmp = BitmapFactory.decodeStream(image);
		    } catch (IOException e) {
		     e.printStackTrace();
		     bmp = null;
		   }
		  // Scales by the screen width factor, truncating: a 200 px wide image at 0.5 becomes 100
		  // px wide. Filtering is off. A row whose image cannot be read shows none.
		  if (bmp != null) {
			  bmp = Bitmap.createScaledBitmap(bmp,(int) (bmp.getWidth() * VastuHomeScreen.displayWidthFactor),(int)(bmp.getHeight() * VastuHomeScreen.displayWidthFactor), false);
		  }
		  holder.imageView.setImageBitmap(bmp);
		return v;
	}
	 public class Holder
	   {
		      TextView textView;
		      ImageView imageView;
	   }

}
