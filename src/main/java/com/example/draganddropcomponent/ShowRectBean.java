package com.example.draganddropcomponent;

/**
 * One coloured piece of the layout check: a rectangle in the container's pixels and its zone value.
 */
public class ShowRectBean {

	/**
	 * Left and top edges.
	 */
	public int X;
	public int Y;
	/**
	 * Right and bottom edges.
	 */
	public int _X;
	public int _Y;
	/**
	 * Zone value of the item's direction; 0, 1 and 2 are drawn in colour.
	 */
	public int COLOR;

	public int getX() {
		return X;
	}

	public int getY() {
		return Y;
	}

	public int get_X() {
		return _X;
	}

	public int get_Y() {
		return _Y;
	}

	public int getCOLOR() {
		return COLOR;
	}
}
