/*
 * Runs a screen where the user picks named items from a scrolling bar, drags them onto a square
 * grid, resizes them one cell at a time and turns a compass dial to set which direction the grid's
 * top edge faces. A pick from the bar calls itemSelected, which adds a text view to the container
 * and shows a blocking layer until the item's drag listener drops it fully inside the grid; the
 * listener snaps items to cells, undoes drops that leave the grid or overlap another item, and
 * removes an item that stays pressed for three seconds. The dial's touch listener turns a shared
 * matrix, snaps it to 45 degree steps and updates the shared direction and the edge labels. The
 * check button reads that direction and each item's entry in Helper.ItemData to tint the part of
 * each item that lies in each of nine grid zones. Much of the state passes through Helper's static
 * fields, and the code treats the container's children from index 8 on as dropped items.
 */
package com.example.draganddropcomponent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.scrollcomponenet.FilterWidgetScoll;
import com.pelmebex.scrollcomponenet.HorizontalScroll;
import com.pelmebex.vastu.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * use for Drag and drop purpose
 */
public class DragAndDrop extends Activity implements HorizontalScroll.onItemSelectedListener,
		View.OnClickListener {

	private static final String TAG = "DragAndDrop";
	private RelativeLayout conLayout;
	/**
	 * Only element 0 is ever filled, with the grid view that initGrid returns; element 1 stays
	 * null.
	 */
	private View[] gridView;
	private ImageView buttonPlus_WIDTH, buttonMinus_WIDTH, buttonPlus_HEIGHT,
			buttonMinus_HEIGHT;
	private int id;
	/**
	 * Scale factor derived from the screen height in onCreate; bitmap sizes, text sizes, margins
	 * and the compass size are all multiplied by it.
	 */
	private float dimFactor;
	private RelativeLayout objContainer;
	private TextView draggedItem;
	int pass = 0, xpos = 0, ypos = 0;
	/**
	 * Decoded bitmaps are cached here: intiAddCompass decodes and scales each one only while its
	 * field is still null.
	 */
	private Bitmap pBmp, pcBmp, buttonPlus, buttonMinus;
	private boolean launchState = true;
	private ImageView compassImage, compassDial;
	private int height, width;
	private Matrix matrix;
	/**
	 * Compass size in pixels; onCreate multiplies both values by dimFactor before intiAddCompass
	 * reads them.
	 */
	private int IHEIGHT = 350;
	int IWIDTH = 350;
	DemoView demoview;
	private boolean overLapStat = false;
	private CheckValidLayout checkValidLayout = null;
	/**
	 * Item most recently added from the scroll bar; the blocking layer stays visible until this
	 * item is dropped inside the grid, and the field is then cleared.
	 */
	private TextView scrollBarOverlayViewItem = null;
	private float selectItemSize = 20f;
	private int type = 0;
	private String[] gridDir = { "N", "E", "S", "W" };
	public int checkerValue = 1;
	private int Text_Size = 20;
	private RelativeLayout scrollBlockerLay = null;
	private FilterWidgetScoll filterWidgetScoll;
	private ArrayList<ShowRectBean> showRectBeans = new ArrayList<ShowRectBean>();
	/**
	 * Holds five entries so that the values 1 to 4 returned by getQuadrant can be used as indexes
	 * directly; entry 0 is never set by the dial listener.
	 */
	private boolean[] quadrantTouched;
	public static String[] tabListHome = Helper.scrollBarList;
	/**
	 * Static, so every instance shares it and each onCreate reshuffles the same array in place.
	 * initScrollBar reads entry j for bar item j, so the bar list may hold at most 32 entries.
	 */
	private static int listBgCOLOR[] = new int[] { Color.BLUE, 0xff0000a0,
			0xffadd8e6, 0xff800080, 0xffe3319d, 0xff808080, 0xFFFFA500,
			0xffa52a2a, 0xff800000, 0xff008000, 0xff4e387e, 0xff151b54,
			0xff6c2dc7, 0xff7d2252, 0xff736aff, 0xff8a4117, 
			Color.BLUE, 0xff0000a0,
			0xffadd8e6, 0xff800080, 0xffe3319d, 0xff808080, 0xFFFFA500,
			0xffa52a2a, 0xff800000, 0xff008000, 0xff4e387e, 0xff151b54,
			0xff6c2dc7, 0xff7d2252, 0xff736aff, 0xff8a4117 };
	/**
	 * Direction the dial is snapped to; the check button reads it to decide which ItemData field
	 * goes to which of the nine zones.
	 */
	private Helper.Direction direction = Helper.Direction.NORTH;
	private boolean dragging = false;
	private int DRAG_ITEM_TEXT_COLOR = 0xfffdfdfc;
	int WIDTH = 50;
	int HEIGHT = 50;
	int _width = 0;
	int _height = 0;
	
	/**
	 * Item that last took focus; the check button and the long-press removal use it to tell
	 * whether any item is on the grid.
	 */
	protected View ITEM_ROOT;
	private RelativeLayout checkbuttonLayout;
	private ImageButton checkButton;
	private BitmapDrawable resizedDrawable;
	private BitmapDrawable resizedDrawable1;
	/**
	 * Parent of the dropped items (the container); set in initCheckButton and again on every press
	 * and release of an item.
	 */
	private ViewGroup itemViewPrent;
	TextView centerText;
	int itemStartINdex = 7;
	private TextView UP;
	private TextView DOWN;
	private TextView RIGHT;
	private TextView LEFT;
	private ViewGroup.LayoutParams layourParam;
	private int selectedViewWidth;
	private int gridWidth;
	private int selectedViewHeight;
	private int gridHeight;
	private int dialerHeight;
	private int dialerWidth;
	/**
	 * Dial bitmap rescaled to fit the dial view's smaller side, built once after the first layout.
	 */
	protected Bitmap imageScaled;
	protected float mX;
	protected float mY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drag_and_drop_activiy);
		// Fisher-Yates shuffle from the end. For i = 3, j is a random index from 0 to 3 inclusive
		// and entries i and j swap; i never reaches 0 because the last entry has nothing left to
		// swap with.
		for (int i = listBgCOLOR.length - 1; i > 0; i--) {
			int j = (int) (Math.random() * (i + 1));
			int colour = listBgCOLOR[i];
			listBgCOLOR[i] = listBgCOLOR[j];
			listBgCOLOR[j] = colour;
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		// Example: heightPixels 1708 and density 2 give 1708 / (854 * 2) = 1.0; a 1280 px screen
		// at density 2 gives about 0.75.
		dimFactor = height / (854 * dm.density);
		Log.e("Dimension Factor", dimFactor + "");

		// The compound assignment casts back to int, so with dimFactor 1.2 the value 350 becomes
		// 420, and with 0.75 it becomes 262.
		IHEIGHT *= dimFactor;
		IWIDTH *= dimFactor;

		if (matrix == null) {
			this.matrix = new Matrix();
		} else {
			this.matrix.reset();
		}
		selectItemSize = 20 * dimFactor;
		// Reset at the start of every dial press by MyOnTouchListener.
		quadrantTouched = new boolean[] { false, false, false, false, false };
		conLayout = (RelativeLayout) findViewById(R.id.container);
		objContainer = (RelativeLayout) findViewById(R.id.objSelect);
		// Order matters: the grid must exist before the compass, which is placed below
		// gridView[0], and before the check button, whose listener reads the grid's bounds.
		initScrollBar(tabListHome, conLayout, listBgCOLOR);
		gridView = initGrid(conLayout, dimFactor, width, height);
		intiAddCompass(conLayout, IHEIGHT, IWIDTH, gridView[0], this);
		initCheckButton(gridView, conLayout);
		// Full-screen layer that, once made visible by itemSelected, swallows touches on
		// everything added before it. Items added after it sit above it, so the new item can still
		// be dragged.
		scrollBlockerLay = new RelativeLayout(DragAndDrop.this);
		scrollBlockerLay.setVisibility(View.GONE);
		scrollBlockerLay.setBackgroundColor(Color.TRANSPARENT);
		scrollBlockerLay.setId(12345678);
		scrollBlockerLay.setTag("ScrollBlocker");
		RelativeLayout.LayoutParams scrollBlockerLay_Layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Always returns true, so no touch reaches views beneath; only the release shows the
		// dialog, so one tap gives one dialog.
		scrollBlockerLay.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				default:
					break;
				case MotionEvent.ACTION_UP:
					new AlertDialog.Builder(DragAndDrop.this)
							.setTitle("place the item first")
							.setMessage(
									"please place the select item to the valid region of the grid")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).show();
					break;
				}
				return true;
			}
		});
		// Added here, before any item exists, because code elsewhere treats children from index 8
		// on as dropped items.
		conLayout.addView(scrollBlockerLay, scrollBlockerLay_Layout);
	}

	/**
	 * Sets up the toggle button that draws or removes the zone tint layer. The lock image shows
	 * while no tint layer is present and the unlock image while one is.
	 */
	private void initCheckButton(final View[] gridView, RelativeLayout rly) {
		View gridImageView = findViewById(R.id.SurfaceView02);
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.lock_button);

		Bitmap bitmapOrg = bd.getBitmap();
		// Both button images are scaled by dimFactor; with factor 0.75 a 100 x 60 image becomes 75
		// x 45.
		Bitmap resizedBitmap = Bitmap
				.createScaledBitmap(
						bitmapOrg,
						(int) (bitmapOrg.getWidth() * dimFactor),
						(int) (bitmapOrg.getHeight() * dimFactor),
						true);

		resizedDrawable = new BitmapDrawable(getResources(), resizedBitmap);

		bd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.unlock_button);

		bitmapOrg = bd.getBitmap();
		resizedBitmap = Bitmap.createScaledBitmap(
				bitmapOrg,
				(int) (bitmapOrg.getWidth() * dimFactor),
				(int) (bitmapOrg.getHeight() * dimFactor),
				true);
		resizedDrawable1 = new BitmapDrawable(getResources(), resizedBitmap);

		checkButton = new ImageButton(this);
		checkButton.setTag("Check Button");
		checkButton.setId(5555);
		checkButton.setBackgroundDrawable(resizedDrawable);
		
		RelativeLayout checkButtonConainer = (RelativeLayout) findViewById(R.id.checkImage);
		RelativeLayout.LayoutParams checkButtonParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		checkButtonConainer.addView(checkButton, checkButtonParam);
		itemViewPrent = rly;
		checkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A second press while the tint layer is shown removes it and returns the button
				// to its lock image.
				if (checkValidLayout != null) {
					RelativeLayout mainRelRly = (RelativeLayout) findViewById(R.id.container);
					mainRelRly.removeView(checkValidLayout);
					checkValidLayout = null;
					checkButton.setBackgroundDrawable(resizedDrawable);
				} else {
					ArrayList<ShowRectBean> objects = new ArrayList<ShowRectBean>();
					// With exactly 8 children, getChildAt(8) returns null, so ITEM_ROOT stays
					// unchanged by this step.
					int itemCount = getItemCount(8, itemViewPrent);
					if (itemCount >= 8) {
						ITEM_ROOT = itemViewPrent.getChildAt(8);
					}
					Log.d(TAG, "items are there dddddddddd : " + itemCount);

					if (ITEM_ROOT == null) {
						checkButton.setBackgroundDrawable(resizedDrawable);
						new AlertDialog.Builder(DragAndDrop.this)
								.setTitle("empty layout !!")
								.setMessage(
										"please drag and drop item from upper list")
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setPositiveButton("ok",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).show();
					} else {
						checkButton.setBackgroundDrawable(resizedDrawable1);
						ViewGroup grVg = (ViewGroup) ITEM_ROOT.getParent();
						int itemSize = grVg.getChildCount();
						// Number of dropped items, counted from child index 8 onward.
						int itemExecess = itemSize - 8;
						// the grid split into 3x3 zones of 7x7 cells each
						ArrayList<Rect> rects = new ArrayList<Rect>();
						// getLeft and getTop are relative to the container, the same space the
						// items' own getLeft and getTop use, so zones and items can be intersected
						// directly.
						int startX = gridView[0].getLeft();
						int startY = gridView[0].getTop();
						int gridRight = gridView[0].getRight();
						int gridBottom = gridView[0].getBottom();
						// Zones are stored row by row, top-left first, so index k here matches
						// rectColor[k] below. Helper.rotarWidth and rotarHeight are set by
						// itemSelected, which runs before any item exists. Example with 20 px
						// cells and the grid at 0,0: the columns span 0-140, 140-280 and 280 to
						// the grid's right edge, and the last row and column take any remainder up
						// to the edge.
						rects.add(new Rect(startX, startY, startX
								+ (Helper.rotarWidth * 7), startY
								+ (Helper.rotarHeight * 7)));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7),
								startY, startX + (Helper.rotarWidth * 7 * 2),
								startY + (Helper.rotarHeight * 7)));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7 * 2),
								startY, gridRight, startY + (Helper.rotarHeight * 7)));
						rects.add(new Rect(startX, startY
								+ (Helper.rotarHeight * 7), startX
								+ (Helper.rotarWidth * 7), startY
								+ (Helper.rotarHeight * 7 * 2)));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7),
								startY + (Helper.rotarHeight * 7), startX
										+ (Helper.rotarWidth * 7 * 2), startY
										+ (Helper.rotarHeight * 7 * 2)));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7 * 2),
								startY + (Helper.rotarHeight * 7), gridRight, startY
										+ (Helper.rotarHeight * 7 * 2)));
						rects.add(new Rect(startX, startY
								+ (Helper.rotarHeight * 7 * 2), startX
								+ (Helper.rotarWidth * 7), gridBottom));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7),
								startY + (Helper.rotarHeight * 7 * 2), startX
										+ (Helper.rotarWidth * 7 * 2), gridBottom));
						rects.add(new Rect(startX + (Helper.rotarWidth * 7 * 2),
								startY + (Helper.rotarHeight * 7 * 2), gridRight,
								gridBottom));
						Log.d(TAG,
								"Size of the database : "
										+ Helper.ItemData.size());
						// Each dropped item's tag holds its name, set in itemSelected.
						for (int i = 0; i < itemExecess; i++) {
							Log.d(TAG,
									"child under click : "
											+ grVg.getChildAt(8 + i).getTag());
							int j = 0;
							// Linear scan for the ItemData entry whose _NAME equals the item's
							// tag; every dropped item's name must appear in Helper.ItemData, as
							// the scan has no bound of its own.
							while (!Helper.ItemData.get(j)._NAME.equals(grVg.getChildAt(8 + i).getTag())) {
								Log.d(TAG, "[" + j + "] "
										+ Helper.ItemData.get(j)._NAME);
								j++;
							}

							// Nine zone codes in the zone order above; the centre always takes
							// _CENTRE. For NORTH, the top-left zone takes _NORTHWEST; each 45
							// degree step of the dial moves the ring of eight outer fields one
							// place, so for NORTHEAST the top-left zone takes _NORTH and the top
							// zone _NORTHEAST. If no branch matches, all nine codes stay 0.
							int rectColor[] = new int[] { 0, 0, 0, 0, 0, 0, 0,
									0, 0 };
							if (direction.equals(Helper.Direction.NORTH)) {
								rectColor[0] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[1] = Helper.ItemData.get(j)._NORTH;
								rectColor[2] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[3] = Helper.ItemData.get(j)._WEST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._EAST;
								rectColor[6] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[7] = Helper.ItemData.get(j)._SOUTH;
								rectColor[8] = Helper.ItemData.get(j)._SOUTHEAST;
							} else if (direction
									.equals(Helper.Direction.NORTHEAST)) {
								rectColor[0] = Helper.ItemData.get(j)._NORTH;
								rectColor[1] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[2] = Helper.ItemData.get(j)._EAST;
								rectColor[3] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[6] = Helper.ItemData.get(j)._WEST;
								rectColor[7] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[8] = Helper.ItemData.get(j)._SOUTH;
							} else if (direction.equals(Helper.Direction.EAST)) {
								rectColor[0] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[1] = Helper.ItemData.get(j)._EAST;
								rectColor[2] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[3] = Helper.ItemData.get(j)._NORTH;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._SOUTH;
								rectColor[6] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[7] = Helper.ItemData.get(j)._WEST;
								rectColor[8] = Helper.ItemData.get(j)._SOUTHWEST;
							} else if (direction
									.equals(Helper.Direction.SOUTHEAST)) {
								rectColor[0] = Helper.ItemData.get(j)._EAST;
								rectColor[1] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[2] = Helper.ItemData.get(j)._SOUTH;
								rectColor[3] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[6] = Helper.ItemData.get(j)._NORTH;
								rectColor[7] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[8] = Helper.ItemData.get(j)._WEST;
							} else if (direction
									.equals(Helper.Direction.SOUTH)) {
								rectColor[0] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[1] = Helper.ItemData.get(j)._SOUTH;
								rectColor[2] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[3] = Helper.ItemData.get(j)._EAST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._WEST;
								rectColor[6] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[7] = Helper.ItemData.get(j)._NORTH;
								rectColor[8] = Helper.ItemData.get(j)._NORTHWEST;
							} else if (direction
									.equals(Helper.Direction.SOUTHWEST)) {
								rectColor[0] = Helper.ItemData.get(j)._SOUTH;
								rectColor[1] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[2] = Helper.ItemData.get(j)._WEST;
								rectColor[3] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[6] = Helper.ItemData.get(j)._EAST;
								rectColor[7] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[8] = Helper.ItemData.get(j)._NORTH;
							} else if (direction
									.equals(Helper.Direction.WEST)) {
								rectColor[0] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[1] = Helper.ItemData.get(j)._WEST;
								rectColor[2] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[3] = Helper.ItemData.get(j)._SOUTH;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._NORTH;
								rectColor[6] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[7] = Helper.ItemData.get(j)._EAST;
								rectColor[8] = Helper.ItemData.get(j)._NORTHEAST;
							} else if (direction
									.equals(Helper.Direction.NORTHWEST)) {
								rectColor[0] = Helper.ItemData.get(j)._WEST;
								rectColor[1] = Helper.ItemData.get(j)._NORTHWEST;
								rectColor[2] = Helper.ItemData.get(j)._NORTH;
								rectColor[3] = Helper.ItemData.get(j)._SOUTHWEST;
								rectColor[4] = Helper.ItemData.get(j)._CENTRE;
								rectColor[5] = Helper.ItemData.get(j)._NORTHEAST;
								rectColor[6] = Helper.ItemData.get(j)._SOUTH;
								rectColor[7] = Helper.ItemData.get(j)._SOUTHEAST;
								rectColor[8] = Helper.ItemData.get(j)._EAST;
							}
							// Container-relative coordinates again, to match the zones.
							int[] childLocation = new int[2];
							View tmpView = grVg.getChildAt(8 + i);
							childLocation[0] = tmpView.getLeft();
							childLocation[1] = tmpView.getTop();
							for (int k = 0; k < rects.size(); k++) {
								Rect rect = rects.get(k);
								// Rebuilt for every zone because Rect.intersect, when it returns
								// true, overwrites rectChild with the overlapping part. Example:
								// an item at 120,0 to 180,60 against the zone 140,0 to 280,140
								// becomes 140,0 to 180,60, and that part gets the zone's code.
								Rect rectChild = new Rect(
										childLocation[0],
										childLocation[1],
										childLocation[0] + tmpView.getWidth(),
										childLocation[1] + tmpView.getHeight());

								if (rectChild.intersect(rect)) {
									ShowRectBean bean = new ShowRectBean();
									bean.X = rectChild.left;
									bean.Y = rectChild.top;
									bean._X = rectChild.right;
									bean._Y = rectChild.bottom;
									bean.COLOR = rectColor[k];
									objects.add(bean);
								}
							}
						}
						// The tint layer is created only when none exists; it fills the container
						// above the check button container, so the button stays reachable for the
						// second press.
						if (checkValidLayout == null) {
							checkValidLayout = new CheckValidLayout(
									getApplicationContext());
							checkValidLayout.setBackgroundColor(Color.TRANSPARENT);
							RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									RelativeLayout.LayoutParams.MATCH_PARENT);
							layout.addRule(RelativeLayout.ABOVE, R.id.checkImage); 
							RelativeLayout cnt = (RelativeLayout) findViewById(R.id.container);
							cnt.addView(checkValidLayout, layout);
							Log.d(TAG,
									"Size of the database : "
											+ Helper.ItemData.size());
							// Called after addView; setObjects only adds child views, so the order
							// of these two calls has no effect on the result.
							checkValidLayout.setObjects(objects);
						}
					}
				}
			}
		});
	}

	/**
	 * Layer that shows the tinted item parts and returns true for every touch, so items cannot be
	 * dragged while it is shown.
	 */
	private class CheckValidLayout extends RelativeLayout {
		Context ctx = null;

		public CheckValidLayout(Context context) {
			super(context);
			ctx = context;
			OnTouchListener onTouch = new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			};
			setOnTouchListener(onTouch);
		}

		/**
		 * Each bean becomes a view sized to its rectangle and placed by left and top margins,
		 * reusing the container coordinates because the layer is laid out from the container's
		 * top-left corner. Codes 0, 1 and 2 each get a fixed colour; any other code leaves the
		 * view without a background.
		 */
		public void setObjects(ArrayList<ShowRectBean> objects) {
			for (int i = 0; i < objects.size(); i++) {
				ShowRectBean rectBean = objects.get(i);
				TextView subChildTextView = new TextView(ctx);
				RelativeLayout.LayoutParams subLp = new RelativeLayout.LayoutParams(
						rectBean.get_X() - rectBean.getX(), rectBean.get_Y()
								- rectBean.getY());
				subLp.setMargins(rectBean.getX(), rectBean.getY(), 0, 0);
				switch (rectBean.getCOLOR()) {
				case 0:
					subChildTextView.setBackgroundColor(0x9000ff00);
					break;
				case 1:
					subChildTextView.setBackgroundColor(0x90ff0000);
					break;
				case 2:
					subChildTextView.setBackgroundColor(0x90009090);
					break;
				}
				this.addView(subChildTextView, subLp);
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	/**
	 * Builds the compass base and the turnable dial in one container centred between the grid and
	 * the check button, with the width plus and minus buttons in a container to its left and the
	 * height plus and minus buttons in one to its right.
	 */
	private void intiAddCompass(RelativeLayout rly, int compassHeight,
			int compassWidth, View view, DragAndDrop dragAndDrop) {
		checkbuttonLayout = (RelativeLayout) findViewById(R.id.checkImage);
		compassImage = new ImageView(getApplicationContext());
		compassDial = new ImageView(getApplicationContext());
		buttonPlus_WIDTH = new ImageView(getApplicationContext());
		buttonMinus_WIDTH = new ImageView(getApplicationContext());
		buttonPlus_HEIGHT = new ImageView(getApplicationContext());
		buttonMinus_HEIGHT = new ImageView(getApplicationContext());
		InputStream buffer = null, buffer2 = null, buffer4 = null, buffer5 = null;
		// All four streams are opened first and closed together after decoding; an IOException is
		// only printed.
		try {
			buffer = getAssets().open("compass_base.png");
			buffer2 = getAssets().open("compass_dial.png");
			buffer4 = getAssets().open("plus.png");
			buffer5 = getAssets().open("minus.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Base and dial are scaled to the compass size without filtering; plus and minus keep
		// their aspect and are scaled by dimFactor.
		if (pBmp == null) {
			pBmp = BitmapFactory.decodeStream(buffer);
			pBmp = Bitmap.createScaledBitmap(pBmp, compassWidth * 1, compassHeight * 1,
					false);
		}
		compassImage.setImageBitmap(pBmp);
		compassImage.setTag("CompassImage");
		compassImage.setId(12345);
		compassImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (pcBmp == null) {
			pcBmp = BitmapFactory.decodeStream(buffer2);
			pcBmp = Bitmap.createScaledBitmap(pcBmp, compassWidth * 1, compassHeight * 1,
					false);
		}
		if (buttonPlus == null) {
			buttonPlus = BitmapFactory.decodeStream(buffer4);
			buttonPlus = Bitmap.createScaledBitmap(
					buttonPlus,
					(int) (buttonPlus.getWidth() * dimFactor),
					(int) (buttonPlus.getHeight() * dimFactor),
					false);
		}
		if (buttonMinus == null) {
			buttonMinus = BitmapFactory.decodeStream(buffer5);
			buttonMinus = Bitmap.createScaledBitmap(
					buttonMinus,
					(int) (buttonMinus.getWidth() * dimFactor),
					(int) (buttonMinus.getHeight() * dimFactor),
					false);
		}
		try {
			buffer.close();
			buffer2.close();
			buffer4.close();
			buffer5.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		compassDial.setImageBitmap(pcBmp);
		compassDial.setTag("CompassDialImage");
		compassDial.setId(123456);
		buttonPlus_WIDTH.setImageBitmap(buttonPlus);
		buttonPlus_WIDTH.setTag("buttonPlus_WIDTH");
		buttonPlus_WIDTH.setId(111111);
		buttonMinus_WIDTH.setImageBitmap(buttonMinus);
		buttonMinus_WIDTH.setTag("buttonMinus_WIDTH");
		buttonMinus_WIDTH.setId(111112);
		buttonPlus_HEIGHT.setImageBitmap(buttonPlus);
		buttonPlus_HEIGHT.setTag("buttonPlus_HEIGHT");
		buttonPlus_HEIGHT.setId(111113);
		buttonMinus_HEIGHT.setImageBitmap(buttonMinus);
		buttonMinus_HEIGHT.setTag("buttonMinus_HEIGHT");
		buttonMinus_HEIGHT.setId(111114);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning all four edges to the dial makes the base image cover exactly the dial's
		// bounds.
		lp.addRule(RelativeLayout.ALIGN_RIGHT, compassDial.getId());
		lp.addRule(RelativeLayout.ALIGN_LEFT, compassDial.getId());
		lp.addRule(RelativeLayout.ALIGN_TOP, compassDial.getId());
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, compassDial.getId());

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		final RelativeLayout dialRly = new RelativeLayout(DragAndDrop.this);
		dialRly.setTag("CompassContainer");
		dialRly.setId(1234567);
		final RelativeLayout.LayoutParams dialLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dialLp.addRule(RelativeLayout.BELOW, view.getId());
		dialLp.addRule(RelativeLayout.ABOVE, checkbuttonLayout.getId());
		RelativeLayout objectWidth = new RelativeLayout(DragAndDrop.this);
		objectWidth.setTag("widthButtonCont");
		objectWidth.setId(1111);
		RelativeLayout.LayoutParams objectWidthLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		objectWidthLP.addRule(RelativeLayout.ALIGN_TOP, dialRly.getId());
		objectWidthLP.addRule(RelativeLayout.ALIGN_BOTTOM, dialRly.getId());
		objectWidthLP.addRule(RelativeLayout.LEFT_OF, dialRly.getId());
		objectWidthLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout objectHeight = new RelativeLayout(DragAndDrop.this);
		objectHeight.setTag("heightButtonCont");
		objectHeight.setId(1111);
		RelativeLayout.LayoutParams objectHeightLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		objectHeightLP.addRule(RelativeLayout.ALIGN_TOP, dialRly.getId());
		objectHeightLP.addRule(RelativeLayout.ALIGN_BOTTOM, dialRly.getId());
		objectHeightLP.addRule(RelativeLayout.RIGHT_OF, dialRly.getId());
		objectHeightLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// All four buttons route to this activity's onClick, which tells them apart by the ids
		// 111111 to 111114 set above.
		buttonPlus_WIDTH.setOnClickListener(this);
		buttonMinus_WIDTH.setOnClickListener(this);
		buttonPlus_HEIGHT.setOnClickListener(this);
		buttonMinus_HEIGHT.setOnClickListener(this);
		LinearLayout buttonLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams buttonLayoutLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonLayout.setId(21212121);

		// Both button rows use the scaled bitmap sizes, with a gap of 10 px times dimFactor before
		// the minus button.
		LinearLayout.LayoutParams bER = new LinearLayout.LayoutParams(
				buttonMinus.getWidth(), buttonMinus.getHeight());
		bER.leftMargin = (int) (10 * dimFactor);
		LinearLayout.LayoutParams bPR = new LinearLayout.LayoutParams(
				buttonPlus.getWidth(), buttonPlus.getHeight());

		buttonLayout.addView(buttonPlus_WIDTH, bPR);
		buttonLayout.addView(buttonMinus_WIDTH, bER);

		LinearLayout buttonLayout2 = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams buttonLayoutLP2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutLP2.addRule(RelativeLayout.CENTER_IN_PARENT);
		buttonLayout2.setId(12121212);

		LinearLayout.LayoutParams bER2 = new LinearLayout.LayoutParams(
				buttonMinus.getWidth(), buttonMinus.getHeight());
		bER2.leftMargin = (int) (10 * dimFactor);
		LinearLayout.LayoutParams bPR2 = new LinearLayout.LayoutParams(
				buttonPlus.getWidth(), buttonPlus.getHeight());

		buttonLayout2.addView(buttonPlus_HEIGHT, bPR2);
		buttonLayout2.addView(buttonMinus_HEIGHT, bER2);

		objectHeight.addView(buttonLayout2, buttonLayoutLP2);
		objectWidth.addView(buttonLayout, buttonLayoutLP);

		TextView tOW = new TextView(getApplicationContext());
		tOW.setText("Width");
		tOW.setTextColor(Color.BLACK);
		tOW.setPadding(2, 2, 2, 2);
		tOW.setTextSize(TypedValue.COMPLEX_UNIT_SP, Text_Size * dimFactor);
		tOW.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams tPW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Puts the caption above the button row inside the same side container.
		tPW.addRule(RelativeLayout.ABOVE, buttonLayout.getId());
		objectWidth.addView(tOW, tPW);

		TextView tOH = new TextView(getApplicationContext());
		tOH.setText("Height");
		tOH.setTextColor(Color.BLACK);
		tOH.setPadding(2, 2, 2, 2);
		tOH.setGravity(Gravity.CENTER);

		tOH.setTextSize(TypedValue.COMPLEX_UNIT_SP, Text_Size * dimFactor);
		RelativeLayout.LayoutParams tPH = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		tPH.addRule(RelativeLayout.ABOVE, buttonLayout2.getId());
		objectHeight.addView(tOH, tPH);

		dialRly.addView(compassImage, lp);
		dialRly.addView(compassDial, lp2);
		rly.addView(dialRly, dialLp);
		rly.addView(objectWidth, objectWidthLP);
		rly.addView(objectHeight, objectHeightLP);
		// MATRIX scale type is needed for the rotations applied through setImageMatrix to show.
		compassDial.setScaleType(ImageView.ScaleType.MATRIX);
		compassDial.setOnTouchListener(new MyOnTouchListener());
		// The listener fires on every layout pass; the zero check lets the body run only once,
		// after the dial first has a measured size.
		compassDial.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (dialerHeight == 0 || dialerWidth == 0) {
							dialerHeight = compassDial.getHeight();
							dialerWidth = compassDial.getWidth();

							Matrix resize = new Matrix();
							// Uniform scale to the smaller side. Example: a 300 x 420 dial and a
							// 350 x 350 bitmap give 300 / 350, about 0.857, on both axes, so the
							// bitmap becomes 300 x 300.
							resize.postScale(
									(float) Math.min(dialerWidth, dialerHeight)
											/ (float) pcBmp.getWidth(),
									(float) Math.min(dialerWidth, dialerHeight)
											/ (float) pcBmp.getHeight());
							imageScaled = Bitmap.createBitmap(pcBmp, 0, 0,
									pcBmp.getWidth(), pcBmp.getHeight(),
									resize, false);

							// Notice that we use the imageScaled bitmap here
							compassDial.setImageBitmap(imageScaled);
							compassDial.setImageMatrix(matrix);
						}
					}
				});
	}

	/**
	 * Creates the square grid view, one screen width on each side and placed below the scroll bar,
	 * and puts the four edge direction labels, the hint text and a hidden checker grid inside it.
	 * Returns the two-slot array whose slot 0 holds the grid.
	 */
	private View[] initGrid(RelativeLayout subConLayout, float dim, int screenWidth,
			int screenHeight) {
		View gridImageView = findViewById(R.id.SurfaceView02);
		Drawable d = getResources().getDrawable(R.drawable.check_vastu);
		int w = (int) (d.getIntrinsicWidth() * dim);
		int h = (int) (d.getIntrinsicHeight() * dim);
		RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
				w, h);
		imageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageLp.addRule(RelativeLayout.BELOW, gridImageView.getId());

		// the grid is square, sized by the screen width
		RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		childLayout.leftMargin = 20;

		childLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		childLayout.addRule(RelativeLayout.BELOW, gridImageView.getId());

		demoview = new DemoView(this, screenWidth, screenWidth);
		demoview.setTag("gridImageView");
		demoview.setId(123);

		RelativeLayout.LayoutParams centerTextParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerTextParam.addRule(RelativeLayout.CENTER_IN_PARENT,
				demoview.getId());
		Context ctx = getApplicationContext();
		centerText = new TextView(ctx);
		centerText.setText("Please drag an item");
		centerText.setTextColor(0xffad925a);

		// Slot 0 feeds the top label, 1 the right, 2 the bottom and 3 the left; labels change
		// later through updateAngleDir.
		gridDir = setUpdateDir(gridDir, direction);

		RelativeLayout.LayoutParams upParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		upParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		upParam.addRule(RelativeLayout.ALIGN_TOP, demoview.getId());

		UP = new TextView(this);
		UP.setTextColor(0xffad925a);
		UP.setTypeface(null, Typeface.BOLD);
		UP.setPadding(0, 5, 0, 0);
		UP.setText(gridDir[0]);
		UP.setTag("Up Value");
		UP.setId(0);

		RelativeLayout.LayoutParams downParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		downParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		downParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, demoview.getId());

		DOWN = new TextView(this);
		DOWN.setTextColor(0xffad925a);
		DOWN.setTypeface(null, Typeface.BOLD);
		DOWN.setPadding(0, 0, 0, 5);
		DOWN.setText(gridDir[2]);
		DOWN.setTag("Down Value");
		DOWN.setId(2);

		RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightParam.addRule(RelativeLayout.CENTER_VERTICAL);
		rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, demoview.getId());

		RIGHT = new TextView(this);
		RIGHT.setTextColor(0xffad925a);
		RIGHT.setTypeface(null, Typeface.BOLD);
		RIGHT.setPadding(0, 0, 5, 0);
		RIGHT.setText(gridDir[1]);
		RIGHT.setTag("Right Value");
		RIGHT.setId(1);

		RelativeLayout.LayoutParams leftParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftParam.addRule(RelativeLayout.CENTER_VERTICAL);
		leftParam.addRule(RelativeLayout.ALIGN_LEFT, demoview.getId());

		LEFT = new TextView(this);
		LEFT.setTextColor(0xffad925a);
		LEFT.setTypeface(null, Typeface.BOLD);
		LEFT.setPadding(5, 0, 0, 0);
		LEFT.setText(gridDir[3]);
		LEFT.setTag("Left Value");
		LEFT.setId(2);

		// Starts hidden; nothing here makes it visible.
		GridView checkerGdVw = new GridView(this);
		checkerGdVw.setTag("checker gridview");
		checkerGdVw.setVisibility(View.GONE);
		checkerGdVw.setId(7777);
		checkerGdVw.setColumnWidth(Helper.GRID_NOOF_CLMN);
		checkerGdVw.setNumColumns(Helper.GRID_NOOF_CLMN);
		RelativeLayout.LayoutParams checkerGdVwLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		checkerGdVwLP.addRule(RelativeLayout.CENTER_IN_PARENT, demoview.getId());
		checkerGdVw.setAdapter(new CheckVastuGridAdapter(this,
				Helper.GRID_NOOF_CLMN, Helper.rotarWidth, Helper.rotarHeight,
				listBgCOLOR));

		demoview.addView(UP, upParam);
		demoview.addView(RIGHT, rightParam);
		demoview.addView(DOWN, downParam);
		demoview.addView(LEFT, leftParam);
		demoview.addView(centerText, centerTextParam);
		demoview.addView(checkerGdVw, checkerGdVwLP);
		subConLayout.addView(demoview, childLayout);
		View[] views = new View[2];
		views[0] = demoview;
		return views;
	}

	/**
	 * Returns the same array it is given, not a copy; slots follow the top, right, bottom, left
	 * order initGrid reads.
	 */
	private String[] setUpdateDir(String[] ar, Helper.Direction dialDirection) {
		Helper.Direction direction = Helper.Direction.NORTH;
		if (direction == null) {
			ar[0] = "N";
			ar[1] = "E";
			ar[2] = "S";
			ar[3] = "W";
		} else if (direction.equals("N")) {
			ar[0] = "N";
			ar[1] = "E";
			ar[2] = "S";
			ar[3] = "W";
		} else if (direction.equals("NE")) {
			ar[0] = "NE";
			ar[1] = "SE";
			ar[2] = "SW";
			ar[3] = "NW";
		} else if (direction.equals("E")) {
			ar[0] = "E";
			ar[1] = "S";
			ar[2] = "W";
			ar[3] = "N";
		} else if (direction.equals("SE")) {
			ar[0] = "SE";
			ar[1] = "SW";
			ar[2] = "NW";
			ar[3] = "NE";
		} else if (direction.equals("S")) {
			ar[0] = "S";
			ar[1] = "W";
			ar[2] = "N";
			ar[3] = "E";
		} else if (direction.equals("SW")) {
			ar[0] = "SW";
			ar[1] = "NW";
			ar[2] = "NE";
			ar[3] = "SE";
		} else if (direction.equals("W")) {
			ar[0] = "W";
			ar[1] = "N";
			ar[2] = "E";
			ar[3] = "S";
		} else if (direction.equals("NW")) {
			ar[0] = "NW";
			ar[1] = "NE";
			ar[2] = "SE";
			ar[3] = "SW";
		}
		return ar;
	}

	/**
	 * Fills the scroll bar with one entry per item, each in the colour at the same index in
	 * listBgCOLOR; the second argument is the name followed by its index, so "Bed" at index 0
	 * gives "Bed0".
	 */
	private void initScrollBar(String[] items, View view, int[] itemColours) {
		objContainer.removeAllViews();
		filterWidgetScoll = (FilterWidgetScoll) findViewById(R.id.SurfaceView02);
		filterWidgetScoll.setOnItemSelecetdListener(this);
		for (int j = 0; j < items.length; j++) {
			filterWidgetScoll.addText(items[j], items[j] + j,
					DragAndDrop.listBgCOLOR[j]);
		}
		objContainer.setVisibility(View.VISIBLE);
		Log.d(TAG, "Height " + filterWidgetScoll.getHeight());

	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "Destroying...");
		// The shared selection must not keep this activity's views alive.
		Helper.selectedView = null;
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "Stopping...");
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Touch listener for one dropped item; each item gets its own instance, so the pending hold
	 * timer and the saved start position belong to that item alone.
	 */
	protected class MyLongClickListener implements View.OnTouchListener {

		private boolean consumed = false;
		private Thread longClickSensor;
		private boolean chekValid = false;
		/**
		 * Slot 0 holds the top margin and slot 1 the left margin from the press, used to put the
		 * item back after a rejected drop.
		 */
		int prevViewLoc[] = new int[2];
		Point previousPoint = null;

		/**
		 * Background task behind the three-second hold: it sleeps, then removes the item on the UI
		 * thread. Interrupting it during the sleep throws InterruptedException and skips the
		 * removal.
		 */
		private class MyDelayedAction implements Runnable {

			private final long delayMs = 3000;
			private boolean threadChecker = false;
			private View view = null;

			public MyDelayedAction(View view) {
				this.view = view;
			}

			@Override
			public void run() {
				try {
					Thread.sleep(delayMs);

					threadChecker = doBusinessLogic();
					if (threadChecker) {

						// View changes must run on the UI thread, hence runOnUiThread from the
						// background thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								RelativeLayout lv = (RelativeLayout) view
										.getParent();
								lv.removeView(view);
								// Removing the new item also hides the blocking layer, since there
								// is no longer an item to place.
								if (scrollBlockerLay.getVisibility() == View.VISIBLE) {
									scrollBlockerLay.setVisibility(View.GONE);
								}
								// 8 or fewer children means no dropped item remains, so the hint
								// text returns and ITEM_ROOT is cleared.
								if (getItemCount(itemStartINdex, itemViewPrent) <= 8) {
									centerText.setVisibility(View.VISIBLE);
									ITEM_ROOT = null;
									scrollBlockerLay.setVisibility(View.GONE);
								} else {
									ITEM_ROOT = itemViewPrent
											.getChildAt(9);
								}
								// Cleared so the resize buttons do not act on the removed view.
								Helper.selectedView = null;
							}
						});
					}
				} catch (InterruptedException e) {
					// long press cancelled
				}
			}

			private boolean doBusinessLogic() {
				Log.d(TAG, "DO_Business_Logic");
				return true;
			}
		}

		/**
		 * Press records the start state and starts the hold timer; move drags the item and cancels
		 * the timer after 340 px; release cancels the timer and validates the drop. checkerValue
		 * marks the phase: 0 pressed, 1 moving, 2 released.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			RelativeLayout.LayoutParams objLp = (RelativeLayout.LayoutParams) objContainer
					.getLayoutParams();
			int gridLoc[] = new int[2];
			gridView[0].getLocationInWindow(gridLoc);
			Log.d(TAG, "gridView location on Screen : X-> " + gridLoc[0]
					+ " Y-> " + gridLoc[1] + " X'-> "
					+ (gridLoc[0] + gridView[0].getWidth()) + " Y'-> "
					+ (gridLoc[1] + gridView[0].getHeight()));
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging = false;
				Helper.selectedView = v;
				itemViewPrent = (ViewGroup) v.getParent();
				// A timer is started only when none is pending, so repeated presses do not stack
				// threads.
				if (longClickSensor == null) {
					longClickSensor = new Thread(new MyDelayedAction(v));
					longClickSensor.start();
					checkerValue = 0;
				}
				// highlight the touched item
				updateViewFocus(v);
				prevViewLoc[0] = lp.topMargin;
				prevViewLoc[1] = lp.leftMargin;
				// The hold-to-delete distance is measured from this press point.
				previousPoint = new Point((int) event.getRawX(),
						(int) event.getRawY());
				Log.d(TAG, "Befor position checking : X -> " + lp.topMargin
						+ " || Y -> " + lp.leftMargin);
				Log.d(TAG, "ACTION_DOWN");
				Log.d(TAG, "ACTION_DOWN dragging " + dragging);
				// Returning true on the press is what makes the later move and release events
				// reach this listener.
				consumed = true;
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				// Releasing before three seconds interrupts the sleep, so the item stays.
				if (longClickSensor != null) {
					longClickSensor.interrupt();
					longClickSensor = null;
				}
				Log.d(TAG, "ACTION_UP");
				Log.d(TAG, "ACTION_UP dragging " + dragging);
				consumed = true;
				checkerValue = 2;
				// A view removed by the hold timer has no parent, so nothing is validated and
				// ITEM_ROOT is cleared.
				if (v == null || v.getParent() == null) {
					ITEM_ROOT = null;
				} else {
					itemViewPrent = (ViewGroup) v.getParent();
					updateViewFocus(v);
					Helper.selectedView = v;
					type = 0;
					// Type 0 requires the item to lie inside the grid on both axes.
					chekValid = checkViewValidRect(gridView[0], v, type);
					if (chekValid) {
						autoAdjustObj(gridView[0], v);
						centerText.setVisibility(View.GONE);
						// Overlap is tested after snapping, so it checks the cell-aligned place;
						// on overlap only the margins go back, while the snapped width and height
						// stay.
						boolean overLapStat = checkViewOverlap(v, event, lp,
								objLp);
						if (overLapStat) {
							lp.topMargin = prevViewLoc[0];
							lp.leftMargin = prevViewLoc[1];
							Log.d(TAG, "After overlap position checking : X -> "
									+ lp.topMargin + " || Y -> "
									+ lp.leftMargin);
							v.setLayoutParams(lp);
						}
						// The blocking layer is lifted only when the new item lands inside the
						// grid; a drop outside keeps it shown.
						if (v.equals(scrollBarOverlayViewItem)
								&& scrollBarOverlayViewItem != null) {
							scrollBlockerLay.setVisibility(View.GONE);
							scrollBarOverlayViewItem = null;
						}
					} else {
						lp.topMargin = prevViewLoc[0];
						lp.leftMargin = prevViewLoc[1];
						Log.d(TAG, "After position checking : X -> "
								+ lp.topMargin + " || Y -> " + lp.leftMargin);
						v.setLayoutParams(lp);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				dragging = true;
				if (v != null) {
					v.setVisibility(View.VISIBLE);
					// Centres the item under the finger: raw screen position less the screen
					// position of conLayout, which holds the item, plus the container's margin,
					// minus half the item size. Example: rawX 500, conLayout at screen x 0,
					// container margin 0 and width 120 give a leftMargin of 440.
					int conLoc[] = new int[2];
					conLayout.getLocationOnScreen(conLoc);
					lp.topMargin = (int) (objLp.topMargin
							+ event.getRawY() - conLoc[1] - lp.height / 2);
					lp.leftMargin = (int) (objLp.leftMargin
							+ event.getRawX() - conLoc[0] - lp.width / 2);
					Log.e("ACTION_MOVE", "Action Move X:" + lp.topMargin
							+ "  Y:" + lp.leftMargin);
					v.setLayoutParams(lp);
					Helper.selectedView = v;

					Point currPos = new Point((int) event.getRawX(),
							(int) event.getRawY());
					// previousPoint is the press point, set on ACTION_DOWN, so distance is measured
					// from where this press began.
					if (previousPoint == null) {
						previousPoint = currPos;
					}
					int dx = Math.abs(currPos.x - previousPoint.x);
					int dy = Math.abs(currPos.y - previousPoint.y);
					int dist_cover = (int) Math.sqrt(dx * dx + dy * dy);
					boolean distanceCoveredCheck = false;
					// Example: dx 300 and dy 160 give sqrt(90000 + 25600) = 340, which reaches the
					// limit and cancels the hold timer; an item held still or moved less stays
					// subject to removal after three seconds.
					if (dist_cover >= 340) {
						distanceCoveredCheck = true;
					}
					if (distanceCoveredCheck) {
						if (longClickSensor != null) {
							longClickSensor.interrupt();
							longClickSensor = null;
						}
					}
				}
				Log.d(TAG, "ACTION_MOVE");
				Log.d(TAG, "ACTION_MOVE dragging " + dragging);
				checkerValue = 1;
				break;
			}
			return consumed;
		}

		/**
		 * Resets every dropped item to the normal background and gives v the glow. bringToFront
		 * moves v to the end of its parent's child list, which checkOverlap and
		 * checkWidthIncreaseOverlap rely on when they skip the last child.
		 */
		private void updateViewFocus(View v) {
			ViewGroup vg = (ViewGroup) v.getParent();
			ITEM_ROOT = v;
			int VGChildCount = vg.getChildCount();
			for (int i = 0; i < VGChildCount - 8; i++) {
				vg.getChildAt(8 + i).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.back_normal));
				Log.d(TAG, "parentView.getChildAt(8" + i + ")"
						+ vg.getChildAt(8 + i).getTag()
						+ " textView name : ");
			}
			v.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.back_glow));
			v.bringToFront();
		}
	}

	/**
	 * Called by the scroll bar when an item is picked. dim holds left, top, width and height in
	 * that order; the new text view starts there, carries its name as tag and text, and the
	 * blocking layer shows until it is placed.
	 */
	@Override
	public void itemSelected(String name, String crds, int dim[], float itemSize) {
		draggedItem = new TextView(getApplicationContext());
		draggedItem.setId(11);
		draggedItem.setGravity(Gravity.CENTER);
		draggedItem.setMaxLines(1);
		RelativeLayout.LayoutParams layoutP = new RelativeLayout.LayoutParams(
				dim[2], dim[3]);
		// Cell size is the grid size divided by the column count, e.g. a 420 px grid with 21
		// columns gives 20 px cells; the zone rectangles and the resize buttons read these values.
		Helper.rotarHeight = gridView[0].getHeight() / Helper.GRID_NOOF_CLMN;
		Helper.rotarWidth = gridView[0].getWidth() / Helper.GRID_NOOF_CLMN;
		layoutP.setMargins(dim[0], dim[1], 0, 0);
		draggedItem.setLayoutParams(layoutP);
		draggedItem.setTextColor(DRAG_ITEM_TEXT_COLOR);
		draggedItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize);
		draggedItem.setText(name);
		draggedItem.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back_normal));
		draggedItem.setTag(name);
		draggedItem.setOnTouchListener(new MyLongClickListener());
		conLayout.addView(draggedItem);
		scrollBarOverlayViewItem = draggedItem;
		scrollBlockerLay.setVisibility(View.VISIBLE);
	}

	/**
	 * Snaps the item's top-left corner to the nearest cell line, measured from the grid's position
	 * in the container, and rounds its size to whole cells. Example with 20 px cells: an offset of
	 * 47 has remainder 7 and moves back to 40; an offset of 55 has remainder 15 and moves on to 60.
	 */
	private void autoAdjustObj(View grid, View objView) {
		// Cell size from the grid's current size.
		int gridRCW = grid.getWidth() / Helper.GRID_NOOF_CLMN;
		int gridRCH = grid.getHeight() / Helper.GRID_NOOF_CLMN;
		int gridLoc[] = new int[2];
		gridLoc[0] = grid.getLeft();
		gridLoc[1] = grid.getTop();

		int intSectPart[] = new int[2];
		RelativeLayout.LayoutParams objLP = (RelativeLayout.LayoutParams) objView
				.getLayoutParams();
		// Offsets from the grid's left and top edges, in container coordinates, since the margins
		// and getLeft share that space.
		intSectPart[0] = objLP.leftMargin - gridLoc[0];
		intSectPart[1] = objLP.topMargin - gridLoc[1];

		if (intSectPart[0] % gridRCW >= gridRCW / 2) {
			objLP.leftMargin += gridRCW - intSectPart[0] % gridRCW;
		} else {
			objLP.leftMargin -= intSectPart[0] % gridRCW;
		}

		if (intSectPart[1] % gridRCH >= gridRCW / 2) {
			objLP.topMargin += gridRCH - intSectPart[1] % gridRCH;
		} else {
			objLP.topMargin -= intSectPart[1] % gridRCH;
		}

		// Size rounds to whole cells by the item's laid-out size. Example with 20 px cells: width
		// 53 has remainder 13, more than 10, and grows to 60; width 47 has remainder 7 and shrinks
		// to 40; exactly half rounds down.
		if (objView.getWidth() % gridRCW > (gridRCW / 2)) {
			objLP.width += gridRCW - (objView.getWidth() % gridRCW);
		} else {
			objLP.width -= objView.getWidth() % gridRCW;
		}

		if (objView.getHeight() % gridRCH > (gridRCH / 2)) {
			objLP.height += gridRCH - (objView.getHeight() % gridRCH);
		} else {
			objLP.height -= objView.getHeight() % gridRCH;
		}
		Log.e(TAG, "Left Margin : " + objLP.leftMargin + " --- \nTop Margin : "
				+ objLP.topMargin);
		objView.setLayoutParams(objLP);
	}

	/**
	 * Stores the result in the overLapStat field as well as returning it; the real test is in
	 * checkOverlap.
	 */
	public boolean checkViewOverlap(View draggedView, MotionEvent event,
			RelativeLayout.LayoutParams lp, RelativeLayout.LayoutParams objLp) {
		int[] location = new int[2];
		ViewGroup vg = (ViewGroup) draggedView.getParent();
		int parentChildCount = vg.getChildCount();
		Log.d(TAG, "Total view count : " + parentChildCount);
		Log.d(TAG, "Total active items on the grid : "
				+ (parentChildCount - 8));
		draggedView.getLocationInWindow(location);
		overLapStat = checkOverlap(draggedView);
		return overLapStat;
	}

	/**
	 * Containment test in window coordinates, edges inclusive: type 1 checks only the horizontal
	 * extent, 2 only the vertical, 0 both, and any other type returns false. Example: a grid
	 * spanning x 0 to 400 accepts an item at 380 to 400 but rejects one at 380 to 420.
	 */
	public boolean checkViewValidRect(View gridView, View itemView, int type) {
		boolean chekValidView = false;
		int gridLoc[] = new int[2];
		int itemViewLoc[] = new int[2];
		gridView.getLocationInWindow(gridLoc);
		itemView.getLocationInWindow(itemViewLoc);
		int gridXStart = 0, gridXEnd = 0, gridYStart = 0, gridYEnd = 0, ItemXStart = 0, ItemXEnd = 0, ItemYStart = 0, ItemYEnd = 0;

		if (type == 1) {
			gridXStart = gridLoc[0];
			gridXEnd = gridXStart + gridView.getWidth();
			ItemXStart = itemViewLoc[0];
			ItemXEnd = ItemXStart + itemView.getWidth();
		} else if (type == 2) {
			gridYStart = gridLoc[1];
			gridYEnd = gridYStart + gridView.getHeight();
			ItemYStart = itemViewLoc[1];
			ItemYEnd = ItemYStart + itemView.getHeight();
		} else if (type == 0) {
			gridXStart = gridLoc[0];
			gridXEnd = gridXStart + gridView.getWidth();
			gridYStart = gridLoc[1];
			gridYEnd = gridYStart + gridView.getHeight();
			ItemXStart = itemViewLoc[0];
			ItemXEnd = ItemXStart + itemView.getWidth();
			ItemYStart = itemViewLoc[1];
			ItemYEnd = ItemYStart + itemView.getHeight();
		}
		if (type == 1) {
			if ((gridXStart <= ItemXStart) && (gridXEnd >= ItemXEnd)) {
				chekValidView = true;
			}
		} else if (type == 2) {
			if ((gridYStart <= ItemYStart) && (gridYEnd >= ItemYEnd)) {
				chekValidView = true;
			}
		} else if (type == 0) {
			if ((gridXStart <= ItemXStart) && (gridXEnd >= ItemXEnd)
					&& (gridYStart <= ItemYStart) && (gridYEnd >= ItemYEnd)) {
				chekValidView = true;
			}
		}

		return chekValidView;
	}

	/**
	 * Tests the dragged item's new rectangle against every other dropped item's laid-out window
	 * rectangle and returns true at the first overlap.
	 */
	private boolean checkOverlap(View dragView) {
		int[] loc1 = new int[2];
		int[] loc2 = new int[2];
		ViewGroup vg = (ViewGroup) dragView.getParent();
		// Place and size come from the layout params the snap has just set, not the last layout.
		RelativeLayout.LayoutParams dragLp = (RelativeLayout.LayoutParams) dragView
				.getLayoutParams();
		vg.getLocationInWindow(loc1);
		loc1[0] += dragLp.leftMargin;
		loc1[1] += dragLp.topMargin;
		int w1 = dragLp.width;
		int h1 = dragLp.height;
		int containerChildCount = vg.getChildCount();
		// dropped items start at child index 8; the last child is the dragged one
		for (int i = 0; i < ((containerChildCount - 8) - 1); i++) {
			vg.getChildAt(8 + i).getLocationInWindow(loc2);
			int w2 = vg.getChildAt(8 + i).getWidth();
			int h2 = vg.getChildAt(8 + i).getHeight();
			// Strict comparisons, so shared edges do not count: an item ending at x 100 and one
			// starting at x 100 give 100 > 100, which is false, so no overlap.
			if ((loc1[0] < loc2[0] + w2) && (loc1[0] + w1 > loc2[0])
					&& (loc1[1] < loc2[1] + h2) && (loc1[1] + h1 > loc2[1])) {
				Log.d(TAG, "Overlapping");
				return true;
			} else {
				Log.d(TAG, "Not Overlapping");
			}
		}
		return false;
	}

	/**
	 * Same overlap test as checkOverlap, but with the caller's proposed width and height at the
	 * item's current window position, so the resize buttons can test a size before keeping it.
	 */
	private boolean checkWidthIncreaseOverlap(View dragView, int w1, int h1) {
		int[] loc1 = new int[2];
		int[] loc2 = new int[2];
		ViewGroup vg = (ViewGroup) dragView.getParent();
		dragView.getLocationInWindow(loc1);
		int containerChildCount = vg.getChildCount();
		for (int i = 0; i < ((containerChildCount - 8) - 1); i++) {
			vg.getChildAt(8 + i).getLocationInWindow(loc2);
			int w2 = vg.getChildAt(8 + i).getWidth();
			int h2 = vg.getChildAt(8 + i).getHeight();
			if ((loc1[0] < loc2[0] + w2) && (loc1[0] + w1 > loc2[0])
					&& (loc1[1] < loc2[1] + h2) && (loc1[1] + h1 > loc2[1])) {
				Log.d(TAG, "Overlapping");
				return true;
			} else {
				Log.d(TAG, "Not Overlapping");
			}
		}
		return false;
	}

	/**
	 * The grid view: a RelativeLayout that draws its own cell lines and border and publishes the
	 * cell and limit sizes into Helper.
	 */
	public class DemoView extends RelativeLayout {

		private Paint gridPaint;
		private RectF borderRect;

		public DemoView(Context context, AttributeSet attrs, int defStyle) {
			// ViewGroups skip onDraw by default; setWillNotDraw(false) makes the grid lines draw.
			super(context, attrs, defStyle);
			gridPaint = new Paint();
			borderRect = null;
			setWillNotDraw(false);
		}

		public DemoView(Context context, int gridwidth, int gridheight) {
			super(context);
			gridPaint = new Paint();
			borderRect = null;
			setWillNotDraw(false);
		}

		public DemoView(Context context) {
			super(context);
		}

		@Override 
		protected void onDraw(Canvas canvas) { 
			
			gridPaint.setStrokeWidth(0);
			gridPaint.setStyle(Paint.Style.FILL); 
			gridPaint.setColor(Color.TRANSPARENT);
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setStyle(Paint.Style.FILL);
			canvas.drawPaint(gridPaint); 
			// draw the grids
			int gridDW = getWidth() / Helper.GRID_NOOF_CLMN;
			int gridDH = getHeight() / Helper.GRID_NOOF_CLMN;
			Helper.pixelWidth = gridDW;
			Helper.pixelHeight = gridDH;
			for (int i = 0; i < Helper.GRID_NOOF_CLMN; i++) {
				gridPaint.setColor(0xffbeab86);
				canvas.drawLine(i * gridDW + gridDW,0, i * gridDW + gridDW,getHeight(), gridPaint);
				canvas.drawLine(0,  i * gridDH, getWidth(), 
				i * gridDH, gridPaint); 
			}

			gridPaint.setColor(0xff52393a);
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setStrokeWidth(3);
			// The border rectangle is built on the first draw and kept, using the size at that
			// time; the -1 keeps the stroke's right and bottom edges inside the view.
			if (borderRect == null) {
				borderRect = new RectF(0, 0, getWidth() - 1, getHeight() - 1);
			}
			canvas.drawRect(borderRect, gridPaint);
			// onClick reads these limits to decide whether one more cell fits inside the grid.
			Helper.WIDTH_LIMIT = getWidth() - 2;
			Helper.HEIGHT_LIMIT = getHeight() - 2;
		} 
	}

	/**
	 * Rotations accumulate on the shared matrix; positive degrees turn the dial clockwise on
	 * screen.
	 */
	private void rotateDialer(float degrees) {
		this.matrix.postRotate(degrees, compassDial.getWidth() / 2,
				compassDial.getWidth() / 2);
		compassDial.setImageMatrix(this.matrix);
	}

	/**
	 * Mathematical quadrants with y pointing up; points on an axis go to the quadrant on the
	 * positive side, so 0,0 gives 1.
	 */
	private static int getQuadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	/**
	 * Angle of a touch around the dial's centre in degrees, 0 at the right and rising
	 * anticlockwise to just under 360. The y axis is flipped so up is positive. Examples: straight
	 * up gives asin(1) = 90; lower right at 45 degrees gives 360 - 45 = 315; lower left gives 180
	 * + 45 = 225.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (compassDial.getWidth() / 2d);
		double y = compassDial.getHeight() - yTouch
				- (compassDial.getHeight() / 2d);

		switch (getQuadrant(x, y)) {
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		case 2:
			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		case 3:
			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		case 4:
			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		default:
			return 0;
		}
	}

	/**
	 * Turns the dial with the finger and snaps it to a 45 degree step on release, setting
	 * direction and the edge labels.
	 */
	private class MyOnTouchListener implements View.OnTouchListener {
		private double startAngle;

		public MyOnTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < quadrantTouched.length; i++) {
					quadrantTouched[i] = false;
				}

				// Angle of the press point, so the first move turns by the difference from here.
				startAngle = getAngle(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				double currentAngle = getAngle(event.getX(), event.getY());
				// Start minus current makes the dial follow the finger: moving from 90 to 80
				// degrees, a clockwise motion, rotates by +10, which is clockwise on screen.
				rotateDialer((float) (startAngle - currentAngle));
				startAngle = currentAngle;
				break;

			case MotionEvent.ACTION_UP:
				// The matrix holds scale times cosine in slot 0 and scale times sine in slot 3;
				// dividing by the scale gives the turn's magnitude from acos, 0 to 180, and its
				// sign from asin.
				float[] mv = new float[9];

				compassDial.getImageMatrix().getValues(mv);

				// calculate real scale
				double scale = Math
						.sqrt(mv[0] * mv[4] - mv[1] * mv[3]);

				// Calculate the degree
				double degree = Math.acos(mv[0] / scale) * 180 / Math.PI;

				double rotation = Math.asin(mv[3] / scale) * 180 / Math.PI;
				// snap the dial to the nearest 45 degree step
				if (rotation < 0.0) {
					double remainder = (degree % 45);
					if (remainder > 23d) {
						rotateDialer((float) (remainder - 45));
						degree = degree - (remainder - 45);
					} else {
						rotateDialer((float) (remainder));
						degree = degree - remainder;
					}
					switch ((int) degree) {
					case 0:
						direction = Helper.Direction.NORTH;
						updateAngleDir(direction);
						Log.e(TAG, "***NORTH***");
						break;
					case 45:
						direction = Helper.Direction.NORTHEAST;
						updateAngleDir(direction);
						Log.e(TAG, "***NORTH-EAST***");
						break;
					case 90:
						direction = Helper.Direction.EAST;
						updateAngleDir(direction);
						Log.e(TAG, "***EAST***");
						break;
					case 135:
						direction = Helper.Direction.SOUTHEAST;
						updateAngleDir(direction);
						Log.e(TAG, "***SOUTH-EAST***");
						break;
					case 180:
						direction = Helper.Direction.SOUTH;
						updateAngleDir(direction);
						Log.e(TAG, "***SOUTH***");
						break;
					}
				} else {
					// Clockwise or no turn. Example: 70 degrees has remainder 25, so the dial
					// turns 20 more to 90, giving WEST; 50 has remainder 5 and turns back to 45,
					// giving NORTHWEST.
					double remainder = (degree % 45);
					if (remainder > 23d) {
						rotateDialer((float) (45 - remainder));
						degree = degree + (45 - remainder);
					} else {
						rotateDialer((float) (-remainder));
						degree = degree + (-remainder);
					}
					switch ((int) degree) {
					case 0:
						direction = Helper.Direction.NORTH;
						updateAngleDir(direction);
						Log.e(TAG, "***NORTH***");
						break;
					case 45:
						direction = Helper.Direction.NORTHWEST;
						updateAngleDir(direction);
						Log.e(TAG, "***NORTH-WEST***");
						break;
					case 90:
						direction = Helper.Direction.WEST;
						updateAngleDir(direction);
						Log.e(TAG, "***WEST***");
						break;
					case 135:
						direction = Helper.Direction.SOUTHWEST;
						updateAngleDir(direction);
						Log.e(TAG, "***SOUTH-WEST***");
						break;
					case 180:
						direction = Helper.Direction.SOUTH;
						updateAngleDir(direction);
						Log.e(TAG, "***SOUTH***");
						break;
					}
				}
				System.out.println("Direction : " + direction);
				break;
			}

			// set the touched quadrant to true
			quadrantTouched[getQuadrant(event.getX() - (dialerWidth / 2),
					dialerHeight - event.getY() - (dialerHeight / 2))] = true;
			return true;
		}

		/**
		 * Writes the edge labels for a direction: the top label shows the chosen direction and the
		 * right, bottom and left labels follow it clockwise in 90 degree steps, e.g. NORTHEAST
		 * gives NE, SE, SW, NW.
		 */
		private void updateAngleDir(Helper.Direction direction) {
			if (direction.equals(Helper.Direction.NORTH)) {
				UP.setText("N");
				RIGHT.setText("E");
				DOWN.setText("S");
				LEFT.setText("W");
			} else if (direction.equals(Helper.Direction.NORTHEAST)) {
				UP.setText("NE");
				RIGHT.setText("SE");
				DOWN.setText("SW");
				LEFT.setText("NW");
			} else if (direction.equals(Helper.Direction.EAST)) {
				UP.setText("E");
				RIGHT.setText("S");
				DOWN.setText("W");
				LEFT.setText("N");
			} else if (direction.equals(Helper.Direction.SOUTHEAST)) {
				UP.setText("SE");
				RIGHT.setText("SW");
				DOWN.setText("NW");
				LEFT.setText("NE");
			} else if (direction.equals(Helper.Direction.NORTHWEST)) {
				UP.setText("NW");
				RIGHT.setText("NE");
				DOWN.setText("SE");
				LEFT.setText("SW");
			} else if (direction.equals(Helper.Direction.WEST)) {
				UP.setText("W");
				RIGHT.setText("N");
				DOWN.setText("E");
				LEFT.setText("S");
			} else if (direction.equals(Helper.Direction.SOUTHWEST)) {
				UP.setText("SW");
				RIGHT.setText("NW");
				DOWN.setText("NE");
				LEFT.setText("SE");
			} else if (direction.equals(Helper.Direction.SOUTH)) {
				UP.setText("S");
				RIGHT.setText("W");
				DOWN.setText("N");
				LEFT.setText("E");
			}
		}
	}

	@Override
	public void itemSelected(String text, String text2) {

	}

	/**
	 * Returns the container's whole child count; startIndex does not enter the result, so callers
	 * compare the count against 8 themselves.
	 */
	private int getItemCount(int startIndex, ViewGroup parentView) {
		return parentView.getChildCount();
	}

	/**
	 * Handles the four resize buttons. With no dropped item, or with nothing selected, it shows a
	 * dialog; otherwise it gathers the selected item's bounds and edits its live layout params one
	 * cell at a time.
	 */
	@Override
	public void onClick(View v) {
		int itemCount = getItemCount(itemStartINdex, itemViewPrent);
		if (itemCount <= 8) {
			new AlertDialog.Builder(DragAndDrop.this)
					.setTitle("Empty Layout !!")
					.setMessage("please drag and drop item from upper list")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
		} else {
			int[] selectedViewLoc = new int[2];
			if (Helper.selectedView == null && itemCount <= 8) {
				id = 111115;
			} else if (Helper.selectedView == null && itemCount > 8) {
				id = 111116;
			} else if (v.getId() == 5555) {
				id = v.getId();
			} else {
				id = v.getId();
				Helper.selectedView.getLocationInWindow(selectedViewLoc);
				int gridLoc[] = new int[2];
				gridView[0].getLocationInWindow(gridLoc);
				// The right and bottom limits use the grid's window position plus the limits
				// DemoView.onDraw stored.
				gridWidth = gridLoc[0] + Helper.WIDTH_LIMIT;
				// Right edge plus one more cell, so widening is allowed only if a further cell
				// still fits. Example: grid at x 0 with limit 398 and 20 px cells: an item ending
				// at 360 gives 380, allowed; one ending at 380 gives 400, refused.
				selectedViewWidth = selectedViewLoc[0]
						+ Helper.selectedView.getWidth() + Helper.rotarWidth;
				gridHeight = gridLoc[1] + Helper.HEIGHT_LIMIT;
				selectedViewHeight = selectedViewLoc[1]
						+ Helper.selectedView.getHeight() + Helper.rotarHeight;
				// This is the item's own params object, so the edits below change it in place and
				// setLayoutParams applies them.
				layourParam = Helper.selectedView.getLayoutParams();
			}
			switch (id) {
			case 111111:
				type = 1;
				boolean checkWidthValid = checkViewValidRect(gridView[0],
						Helper.selectedView, type);
				if (checkWidthValid) {
					if (selectedViewWidth < gridWidth
							|| selectedViewWidth == gridWidth) {
						if (layourParam.width > Helper.rotarWidth
								|| layourParam.width == Helper.rotarWidth) {
							// The wider size is tested against the other items first and taken
							// back on overlap.
							layourParam.width += Helper.rotarWidth;
							boolean checkOverLap = checkWidthIncreaseOverlap(
									Helper.selectedView, layourParam.width,
									layourParam.height);
							if (checkOverLap) {
								layourParam.width -= Helper.rotarWidth;
							} else {
								TextView itemText = ((TextView) Helper.selectedView);
								float currentSize = itemText.getTextSize();
								// Text grows by 1/(9 * dimFactor) of its size: with dimFactor 1,
								// 18 px becomes 20 px.
								float calcValue = currentSize / (9 * dimFactor);
								currentSize += calcValue;
								itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
										currentSize);
								Log.d(TAG,
										"current Text size  : "
												+ itemText.getTextSize());
								Helper.selectedView.setLayoutParams(layourParam);
							}
						}
					}
				}
				break;
			case 111112:
				type = 1;
				boolean checkWidthValid1 = checkViewValidRect(gridView[0],
						Helper.selectedView, type);
				if (checkWidthValid1) {
					// Width never goes below one cell. The text shrinks by the same fraction of
					// its current size, so 20 px becomes about 17.78 px, and a widen followed by a
					// narrow does not return exactly to the first size.
					if (layourParam.width > Helper.rotarWidth) {
						layourParam.width -= Helper.rotarWidth;
						TextView itemText = ((TextView) Helper.selectedView);
						float currentSize = itemText.getTextSize();
						float calcValue = currentSize / (9 * dimFactor);
						currentSize -= calcValue;
						itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								currentSize);
					}
					Helper.selectedView.setLayoutParams(layourParam);
				}
				break;
			case 111113:
				type = 2;
				boolean checkHeightValid = checkViewValidRect(gridView[0],
						Helper.selectedView, type);
				if (checkHeightValid) {
					if (selectedViewHeight < gridHeight
							|| selectedViewHeight == gridHeight) {
						if (layourParam.height > Helper.rotarHeight
								|| layourParam.height == Helper.rotarHeight) {
							// Same one-cell step and overlap test as widening, but the text size
							// is left alone.
							layourParam.height += Helper.rotarHeight;
							boolean checkOverLap = checkWidthIncreaseOverlap(
									Helper.selectedView, layourParam.width,
									layourParam.height);
							if (checkOverLap) {
								layourParam.height -= Helper.rotarHeight;
							} else {
								Helper.selectedView.setLayoutParams(layourParam);
							}
						}
					}
					Helper.selectedView.setLayoutParams(layourParam);
				}
				break;
			case 111114:
				type = 2;
				boolean checkHeightValid1 = checkViewValidRect(gridView[0],
						Helper.selectedView, type);
				if (checkHeightValid1) {
					// Height never goes below one cell.
					if (layourParam.height > Helper.rotarHeight) {
						layourParam.height -= Helper.rotarHeight;
					}
					Helper.selectedView.setLayoutParams(layourParam);
				}
				break;
			case 111115:
				new AlertDialog.Builder(this).setTitle("no item is selected !!")
						.setMessage("please tap on item for resize")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {

							}
						}).show();
				break;
			case 111116:
				new AlertDialog.Builder(this).setTitle("no item is selected !!")
						.setMessage("please tap on item for resize")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {

							}
						}).show();
				break;
			}
		}
	}

}
