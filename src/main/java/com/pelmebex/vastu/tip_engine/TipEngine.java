/*
 * Picks a random index from 0 to 98 and asks the home screen's shared database handler for the tip
 * at that index. It returns that tip's first column, or a fixed fallback tip.
 */
package com.pelmebex.vastu.tip_engine;

import android.database.Cursor;

import com.pelmebex.vastu.component.VastuHomeScreen;

public class TipEngine {
	private int _RandomNumber = 0;
	
	public TipEngine()
	{
	
	}
	
	public String getTip()
	{
		String _Tip = null;
		Cursor _Cursor;
		
		_RandomNumber = (int) (Math.random() * 99 );
		
		while(_RandomNumber > 100)
			_RandomNumber = _RandomNumber % 100 ;
		
		_Cursor = VastuHomeScreen._VastuDataBaseHandler.getRandomTip(_RandomNumber);
		
		// A null or empty cursor selects the fixed tip below. A non-empty cursor whose moveToFirst
		// fails leaves the result null. The cursor is closed in both cases.
		if(_Cursor !=null && _Cursor.getCount() != 0)
		{
			if(_Cursor.moveToFirst())
			{
				_Tip = _Cursor.getString(0);
			}
		}
		else
		{
			_Tip = "For fame, prosperity and happiness north east area should always be kept clean ,open and spacious.";
		}
		
		if(_Cursor != null)
			_Cursor.close();
		return _Tip;
	}
}
