/*
 * Binds TypeCompassModel entries to rows of R.layout.listview_unfav_item, showing each entry's
 * _NAME and a PNG asset named after its _IMAGE, sized like the favourable list rows. Each row's
 * text view carries its own click listener, which opens TransitionHelperStdirActivity for that
 * entry, so the hosting ListView needs no item listener. Recycled rows keep their Holder in the
 * view tag.
 */
package com.pelmebex.standir;

import android.content.Context;
import android.content.Intent;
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

public class CommonStdirHomeUnFavListViewAdapter extends BaseAdapter {
	private Context _mContext;
	private Resources _mResources=null;
	/**
	 * Each adapter's own list, which its rows and click handlers read.
	 */
	public ArrayList<TypeCompassModel> _mUnFavList = null;
	TextView mTextView = null;
	private double _dimfact;
	static  int mtemp;
	private Bitmap bmp;
	private static TextView __mEmptyListMessage;
	Holder holder;

	public CommonStdirHomeUnFavListViewAdapter(Context context, ArrayList<TypeCompassModel> unFavList, Resources resources, double dimfact) {
		_mContext=context;
		_mUnFavList=unFavList;
		_mResources=resources;
		_dimfact=dimfact;
	}

	@Override
	public int getCount() {
		return _mUnFavList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder{
		TextView textView;
		ImageView imageView;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) _mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		mtemp = pos;
		View view = convertView;
		// A row is inflated only when none is offered for reuse; a recycled row returns its Holder
		// from the tag. The holder field is overwritten on each call, so it points only at the row
		// being bound.
		if(convertView == null){
			view=new View(_mContext);
			holder=new Holder();
			view = inflater.inflate(R.layout.listview_unfav_item, null);
			holder.textView=(TextView)view.findViewById(R.id.listViewUnfav_item_id);
			holder.imageView=(ImageView)view.findViewById(R.id.listViewUnfavimage_item_id);
			view.setTag(holder);
		}else{
			holder=(Holder) view.getTag();
		}
		// Sizing matches the favourable rows: dimfact × 25 × whatIsVastuTitle sp, with 10 dp
		// padding. For example, 0.5 × 25 × 1 = 12.5 sp.
		holder.textView.setTextSize(((float)(_dimfact* 25.0))* _mResources.getInteger(R.integer.whatIsVastuTitle));
		holder.textView.setTextColor(_mContext.getResources().getColor(R.color.ListTextColor));
		final int padding = (int) (10 * _mResources.getDisplayMetrics().density);
		holder.textView.setPadding(padding,padding,padding, padding);
		if(_mUnFavList.isEmpty()){
			holder.textView.setVisibility(View.GONE);
		}
		
		holder.textView.setText(_mUnFavList.get(pos)._NAME);
		InputStream ims = null;
		try {
			// An IOException is logged and the row shows no image.
			ims = _mContext.getAssets().open(_mUnFavList.get(pos)._IMAGE+".png");
			bmp = BitmapFactory.decodeStream(ims);
			ims.close();
		} catch (IOException e) {
			e.printStackTrace();
			bmp = null;
		}
		if (bmp != null) {
			// Width and height scale by VastuHomeScreen.displayWidthFactor and are truncated, so
			// 80 × 80 at 1.25 gives 100 × 100.
			bmp = Bitmap.createScaledBitmap(bmp,(int)(bmp.getWidth()*VastuHomeScreen.displayWidthFactor),(int)(bmp.getHeight()*VastuHomeScreen.displayWidthFactor),false);
		}
		holder.imageView.setImageBitmap(bmp);
		// A new listener is set on each bind, so a recycled text view drops its old position and
		// opens the entry it now shows.
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_mContext,TransitionHelperStdirActivity.class);
				// The name is read when the tap happens, from this adapter's list.
				String mName = _mUnFavList.get(pos)._NAME;
				intent.putExtra("Name", mName);
				// The extras carry the name under "Name" and the size factor under "DIMFACT".
				intent.putExtra("DIMFACT", _dimfact);
				_mContext.startActivity(intent);
			}
		});
		return view;
	}

}
