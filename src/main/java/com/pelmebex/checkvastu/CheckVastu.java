package com.pelmebex.checkvastu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.draganddropcomponent.DragAndDrop;
import com.pelmebex.arview.ARCompassView;
import com.pelmebex.save.SavedLayouts;
import com.pelmebex.vastu.R;

/**
 * "check vastu" page: the lens view, the layout check and the saved layouts.
 */
public final class CheckVastu extends Fragment implements View.OnClickListener {

	/**
	 * Screen factor of the latest newInstance call, read by the lens screens; set again from the
	 * arguments when the view is made, for a fragment that the system restores without that call.
	 */
	public static double mdimfactor;

	public static Fragment newInstance(String content, int position, double dimfactor) {
		CheckVastu fragment = new CheckVastu();
		mdimfactor = dimfactor;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mdimfactor = getArguments().getDouble("dimfactor");
		View view = inflater.inflate(R.layout.check_vastu_layout, container, false);
		TextView title = (TextView) view.findViewById(R.id.check_vastu_title);
		title.setTextSize((float) (mdimfactor * 35) * getResources().getInteger(R.integer.whatIsVastuTitle));
		title.setTextColor(getResources().getColor(R.color.TitleText));
		view.findViewById(R.id.lens_view).setOnClickListener(this);
		view.findViewById(R.id.layout_check).setOnClickListener(this);
		view.findViewById(R.id.saved_layouts).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lens_view) {
			startActivity(new Intent(getActivity(), ARCompassView.class));
		} else if (v.getId() == R.id.layout_check) {
			startActivity(new Intent(getActivity(), DragAndDrop.class));
		} else if (v.getId() == R.id.saved_layouts) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, SavedLayouts.newInstance("saved layouts", 9, mdimfactor))
					.addToBackStack(null).commit();
		}
	}
}
