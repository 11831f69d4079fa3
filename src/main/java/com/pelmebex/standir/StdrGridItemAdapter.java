/*
 * Supplies the cells of a direction grid, one per entry in the fixed order NW, N, NE, W, Center,
 * E, SW, S, SE. Each cell shows that direction's image, with its text label set but hidden. Each
 * new cell's views are found once and kept in a holder stored as the view's tag, so a recycled
 * view needs no further lookups.
 */
package com.pelmebex.standir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.vastu.R;

public class StdrGridItemAdapter extends BaseAdapter {

    /**
     * The order here must match the image branches in getView, and its length sets how many cells
     * the grid has.
     */
    private String[] mStdrVariableName = { "NW", "N", "NE", "W", "Center", "E", "SW", "S", "SE" };

    /**
     * Static, so every adapter shares the context of whichever constructor ran last.
     */
    private static Context mContext;
    private LayoutInflater mLayoutInflater;
    @SuppressWarnings("unused")
    private static final String TAG = "StdrGridItemAdapter";
    private double _dimfactor;

    StdrGridItemAdapter(Context context) {
	mContext = context;
	mLayoutInflater = LayoutInflater.from(mContext);
    }

    public StdrGridItemAdapter(StandardDirection stdrDirect, double dimfactor) {

	// Needs the fragment to be attached, since getActivity() is null otherwise; the application
	// context outlives the activity.
	mContext = stdrDirect.getActivity()
		.getApplicationContext();
	mLayoutInflater = LayoutInflater.from(mContext);
	_dimfactor = dimfactor;
    }

    @Override
    public int getCount() {
	return mStdrVariableName.length;
    }

    @Override
    public Object getItem(int position) {
	// The item for a cell is just its position; callers map it to a direction by index.
	return position;
    }

    @Override
    public long getItemId(int index) {
	return index;
    }

    @Override
    public View getView(int idGridItem, View convertView, ViewGroup parent) {
	StrdGridItemHolder itemHolder;

	// A new cell is inflated and its holder is built only when no recycled view is offered;
	// otherwise the holder comes back from the tag.
	if (convertView == null) {
	    convertView = mLayoutInflater.inflate(R.layout.griditem_stdrdir_layout, parent, false);
	    itemHolder = new StrdGridItemHolder();
	    itemHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.griditem_stdr);
	    itemHolder.mImageView = (ImageView) convertView.findViewById(R.id.griditem_stdr_id);
	    itemHolder.mTextView = (TextView) convertView.findViewById(R.id.griditem_stdr_text);
	    convertView.setTag(itemHolder);

	} else {
	    itemHolder = (StrdGridItemHolder) convertView.getTag();
	}
	itemHolder.mTextView.setTextColor(mContext.getResources()
		.getColor(R.color.ListTextColor));
	itemHolder.mTextView.setText(mStdrVariableName[idGridItem]);
	// The direction name is still set but hidden, so only the image shows.
	itemHolder.mTextView.setVisibility(View.GONE);
	// Position 0 to 8 picks the image in the same order as mStdrVariableName; any other index
	// leaves the recycled image as it was.
	if (idGridItem == 0) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.nw));
	} else if (idGridItem == 1) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.n));
	} else if (idGridItem == 2) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.ne));
	} else if (idGridItem == 3) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.w));
	} else if (idGridItem == 4) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.center));
	} else if (idGridItem == 5) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.e));
	} else if (idGridItem == 6) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.sw));
	} else if (idGridItem == 7) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.s));
	} else if (idGridItem == 8) {
	    itemHolder.mImageView.setImageDrawable(mContext.getResources()
		    .getDrawable(R.drawable.se));
	}

	return itemHolder.mRelativeLayout;
    }

    /**
     * Holds the three views found in a cell so recycled cells skip findViewById.
     */
    class StrdGridItemHolder {
	ImageView mImageView;
	RelativeLayout mRelativeLayout;
	TextView mTextView;
    }

}
