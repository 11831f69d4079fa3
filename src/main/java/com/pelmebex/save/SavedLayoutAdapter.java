/*
 * Feeds a ListView with one text row per File, showing only the file name. getItem and getItemId
 * both return the position, so click handlers look the File up in the array they passed in. That
 * array must keep its order after construction.
 */
package com.pelmebex.save;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmebex.vastu.R;

import java.io.File;

public class SavedLayoutAdapter extends BaseAdapter{

    private Context mContext = null;
    private File mListOfFiles[];
    private double mDimFactor;
    private Resources mResources;

    public SavedLayoutAdapter(Context context,File listOfFiles[],Resources resources,double dimfactor) {
        mContext = context;
        mListOfFiles = listOfFiles;
        mDimFactor = dimfactor;
        mResources = resources;
    }

    @Override
    public int getCount() {
        return mListOfFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater mLayoutInflater;
        Holder mViewHolder;
        View mView = null;

        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewHolder = new Holder();
        // A row is inflated, with its holder stored as the tag, only when there is no recycled
        // view. A recycled view yields its holder through getTag.
        if(convertView == null)
        {
            convertView = new View(mContext);

            mView = mLayoutInflater.inflate(R.layout.savelistview_item, null);
            mViewHolder.textView = (TextView) mView.findViewById(R.id.savelistView_item_id);
            mView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (Holder)convertView.getTag();
            mView = convertView;
        }

        // Styling is reapplied on every call. With a factor of 1.5 the text is 37.5 times the
        // integer resource, and the padding is 15 px on each side after the cast from double.
        mViewHolder.textView.setTextSize((float)(25*mDimFactor)*mResources.getInteger(R.integer.whatIsVastuTitle));
        mViewHolder.textView.setTextColor(mContext.getResources().getInteger(R.color.ListTextColor));
        mViewHolder.textView.setPadding((int)(10*mDimFactor), (int)(10*mDimFactor), (int)(10*mDimFactor), (int)(10*mDimFactor));
        mViewHolder.textView.setText(mListOfFiles[position].getName());


        return mView;
    }

}
