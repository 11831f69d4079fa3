package com.example.draganddropcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Adapter of the hidden checker GridView: columns x columns plain cells coloured in turn.
 */
public class CheckVastuGridAdapter extends BaseAdapter {

	private Context context;
	private int columns;
	private int cellWidth;
	private int cellHeight;
	private int[] colours;

	public CheckVastuGridAdapter(Context context, int columns, int cellWidth,
			int cellHeight, int[] colours) {
		this.context = context;
		this.columns = columns;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.colours = colours;
	}

	@Override
	public int getCount() {
		return columns * columns;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = new View(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth,
					cellHeight));
		}
		// Colours repeat once the array runs out, e.g. 32 colours give cell 32 the first again.
		cell.setBackgroundColor(colours[position % colours.length]);
		return cell;
	}
}
