/*
 * Binds TypeCompassModel entries to rows of R.layout.listview_item, each showing the entry's _NAME
 * and a PNG asset named after its _IMAGE. Text size scales with the factor passed in and a
 * resource integer, and images scale by VastuHomeScreen.displayWidthFactor. Recycled rows keep a
 * Holder in the view tag, and taps are left to the owning ListView.
 */
package com.pelmebex.standir;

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

public class CommonStdirHomeListViewAdapter extends BaseAdapter {

	private Context _mContext;
	private Resources _mResources=null;
	/**
	 * Each adapter's own list, which its rows read.
	 */
	public ArrayList<TypeCompassModel> _mList=null;
	TextView mTextView=null;
	private Bitmap bmp;
	private double _dimfact;
	static  int mtemp;
	
	/**
	 * The list is kept by reference, so changes made to it by its owner appear on the next redraw.
	 */
	public CommonStdirHomeListViewAdapter(Context context,ArrayList<TypeCompassModel> list,Resources resources,double dimfact) {
		_mContext=context;
		_mList=list;
		_mResources=resources;
		_dimfact=dimfact;
	}

	@Override
	public int getCount() {
		return _mList.size();
	}

	/**
	 * Returns the boxed position, not the model, so callers index _mList themselves.
	 */
	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public class Holder{
		TextView textView;
		ImageView imageView;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Holder holder;
		LayoutInflater inflater = (LayoutInflater) _mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		mtemp = pos;
		View view = convertView;
		// A row is inflated only when the ListView offers none to reuse. A recycled row hands back
		// its Holder from the tag, so findViewById is not called again.
		if(convertView == null){
			view=new View(_mContext);
			view = inflater.inflate(R.layout.listview_item, null);
			holder=new Holder();
			holder.textView=(TextView)view.findViewById(R.id.listView_item_id);
			holder.imageView=(ImageView)view.findViewById(R.id.listViewimage_item_id);
			view.setTag(holder);
		}else{
			holder=(Holder) view.getTag();
		}
		// Size is dimfact × 25 × whatIsVastuTitle in sp. With dimfact 0.8 and an integer of 1, 0.8
		// × 25 × 1 = 20 sp.
		holder.textView.setTextSize(((float)(_dimfact* 25.0))* _mResources.getInteger(R.integer.whatIsVastuTitle));
		holder.textView.setTextColor(_mContext.getResources().getColor(R.color.ListTextColor));
		// This is 10 dp in pixels, so at density 2.0 it gives 20 px on each side.
		final int padding = (int) (10 * _mResources.getDisplayMetrics().density);
		holder.textView.setPadding(padding,padding,padding, padding);
		holder.textView.setText(_mList.get(pos)._NAME);
		InputStream ims = null;
		try {
			// The asset name is _IMAGE plus ".png". An IOException is logged and the row shows no
			// image.
			ims = _mContext.getAssets().open(_mList.get(pos)._IMAGE+".png");
			bmp = BitmapFactory.decodeStream(ims);
			ims.close();
		} catch (IOException e) {
			e.printStackTrace();
			bmp = null;
		}
		if (bmp != null) {
			// Both sides are multiplied by the same factor and truncated. A 100 × 50 image with
			// factor 1.5 becomes 150 × 75.
			bmp = Bitmap.createScaledBitmap(bmp,(int)(bmp.getWidth()*VastuHomeScreen.displayWidthFactor),(int)(bmp.getHeight()*VastuHomeScreen.displayWidthFactor),false);
		}
		holder.imageView.setImageBitmap(bmp);		
		return view;
	}
}
