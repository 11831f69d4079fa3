/*
 * Supplies the rows of a list of TypeCompassModel items, each showing the item's name and a PNG
 * read from the app's assets. Text size and padding scale by the dimfactor given to the
 * constructor, and the image by VastuHomeScreen.displayWidthFactor. The constructor stores the
 * list in a static field, so the adapter built last decides what OfficeDescriptionFavourable later
 * reads by index. Row views are recycled through a Holder kept as each row's tag.
 */
package com.pelmebex.office;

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

public class CommonOfficeListViewAdapter extends BaseAdapter {

	private Context _mContext;
	
	private Resources _mResources = null;
	
	/**
	 * Static, so every adapter shares one list and each construction replaces it;
	 * OfficeDescriptionFavourable indexes it with TransitionHelper2Activity.ListItemID.
	 */
	public static ArrayList<TypeCompassModel> _mList;
	
	private double _dimfactor;
	
	private Bitmap bmp;

	
	public CommonOfficeListViewAdapter(Context mContext,
			ArrayList<TypeCompassModel> mList,
			Resources mResources,double dimfactor) {
		super();
		this._mContext = mContext;
		this._mList = mList;
		this._mResources = mResources;
		this._dimfactor = dimfactor;
	}

    @Override
    public int getCount() {
        return _mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the model; a caller that wants the item
        // must index _mList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView textView;
        ImageView imageView;
    }

    TextView mTextView = null;
    private ImageView mImageView;
    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) _mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = convertView;
        Holder holder;

        // A fresh row inflates listview_item and caches its two child views in a Holder. A
        // recycled row takes the Holder from its tag, so setTag must stay in this branch.
        if (convertView == null) {
        	row = new View(_mContext);
        	holder = new Holder();
        	row = mInflater.inflate(R.layout.listview_item, null); 
            
        	holder.textView = (TextView) row
        			.findViewById(R.id.listView_item_id);
        	holder.imageView = (ImageView) row
        			.findViewById(R.id.listViewimage_item_id);

        	row.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // Size is 25 × dimfactor × the whatIsVastuTitle integer; with dimfactor 1.2 and an integer
        // of 1 that gives 30.
        holder.textView.setTextSize((float) (25 * _dimfactor) * _mResources.getInteger(R.integer.whatIsVastuTitle)); //default text size set
        holder.textView.setTextColor(_mContext.getResources().getInteger(R.color.ListTextColor));
        holder.textView.setPadding((int)(10*_dimfactor),(int)(10*_dimfactor),(int)(10*_dimfactor), (int)(10*_dimfactor));
        holder.textView.setText(_mList.get(position)._NAME);
        
        
        // Opens _IMAGE plus ".png" from assets and decodes it anew on every getView call, with no
        // cache. try-with-resources closes the stream even when opening or reading fails.
        try (InputStream image = this._mContext.getAssets().open(_mList.get(position)._IMAGE+".png")) {
			this.bmp = BitmapFactory.decodeStream(image);
		} catch (IOException e) {
			e.printStackTrace();
			this.bmp = null;
		}
        
        // Both sides scale by displayWidthFactor, e.g. 100x80 at 1.5 becomes 150x120. A row whose
        // image cannot be read shows none.
        if (bmp != null) {
            this.bmp = Bitmap.createScaledBitmap(bmp, (int)(bmp.getWidth()*VastuHomeScreen.displayWidthFactor), (int)(bmp.getHeight()*VastuHomeScreen.displayWidthFactor), false);
        }
        holder.imageView.setImageBitmap(bmp);
        int id = _mList.get(position)._ID;
        
        return row;
    }
}
