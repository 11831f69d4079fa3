package com.zenbetra.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.home.HomeDescriptionFavourable;
import com.pelmebex.vastu.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CompassView extends View {

	public Context mContext;
	public static int mTYPEColor;

	public static int mTYPENorthColor;
	// Fixers
	public static double mFixer;
	private double _mFixtureX = 0;
	private double _mFixtureY = 0;

	private static final AtomicBoolean drawing = new AtomicBoolean(false);

	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CompassView(Context context) {
		super(context);
		initialize();
		mContext = context;
		mTYPEColor = 0;
		mTYPENorthColor = 0;
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private static int parentWidth = 0, parentHeight = 0;

	private static Matrix matrix = null;
	private static Bitmap bitmap = null;

	private static Bitmap centrePointBitmap = null;

	private SensorManager mSensorManager;

	private static int _staticX = 0;
	private static int _staticY = 0;

	private static Paint _OuterCirclePaint = null;

	private static float _sweepAngle = 45f;

	/**
	 * Bitmaps and paints go into static fields, so each new view replaces the ones every other
	 * instance draws with.
	 */
	private void initialize() {

		matrix = new Matrix();
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_s);

		centrePointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.centre_point);
		
		m_CompassPointerArrowBp = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);

		_OuterCirclePaint = new Paint();
		_OuterCirclePaint.setColor(Color.GRAY);
		_OuterCirclePaint.setStrokeWidth(1);
		_OuterCirclePaint.setStyle(Paint.Style.STROKE);
		_OuterCirclePaint.setStrokeCap(Paint.Cap.ROUND);
		_OuterCirclePaint.setStyle(Paint.Style.STROKE);
		_OuterCirclePaint.setAntiAlias(true);

		_InnerCirclePaint = new Paint();
		_NorthPoint = new Paint();
		
		_InnerCirclePaint.setColor(0xFFE2D5B2);
		_InnerCirclePaint.setStyle(Paint.Style.FILL);
		_InnerCirclePaint.setStrokeCap(Paint.Cap.ROUND);
		_InnerCirclePaint.setStyle(Paint.Style.FILL);
		_InnerCirclePaint.setAntiAlias(true);
		_NorthPoint.setAlpha(0);
		_NorthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_NorthPoint.setStrokeCap(Paint.Cap.ROUND);
		_NorthPoint.setStrokeWidth(1f);
		_NorthPoint.setAntiAlias(true);

		_EastArcPoint = new Paint();

		_EastArcPoint.setColor(Color.GREEN);//East
		_EastArcPoint.setAlpha(0);
		_EastArcPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_EastArcPoint.setStrokeCap(Paint.Cap.ROUND);
		_EastArcPoint.setStrokeWidth(1f);
		_EastArcPoint.setAntiAlias(true);

		_SouthEastPoint = new Paint();

		_SouthEastPoint.setColor(Color.RED);
		_SouthEastPoint.setAlpha(0);
		_SouthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_SouthEastPoint.setStrokeCap(Paint.Cap.ROUND);
		_SouthEastPoint.setStrokeWidth(1f);
		_SouthEastPoint.setAntiAlias(true);
		
		_SouthPoint = new Paint();
		
		_SouthPoint.setColor(Color.BLUE);//South
		_SouthPoint.setAlpha(0);
		_SouthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_SouthPoint.setStrokeCap(Paint.Cap.ROUND);
		_SouthPoint.setStrokeWidth(1f);
		_SouthPoint.setAntiAlias(true);
		
		_SouthWestPoint = new Paint();
		
		_SouthWestPoint.setColor(Color.DKGRAY);
		_SouthWestPoint.setAlpha(0);
		_SouthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_SouthWestPoint.setStrokeCap(Paint.Cap.ROUND);
		_SouthWestPoint.setStrokeWidth(1f);
		_SouthWestPoint.setAntiAlias(true);
		
		_WestPoint = new Paint();
		
		_WestPoint.setColor(Color.MAGENTA);
		_WestPoint.setAlpha(0);
		_WestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_WestPoint.setStrokeCap(Paint.Cap.ROUND);
		_WestPoint.setStrokeWidth(1f);
		_WestPoint.setAntiAlias(true);
		
		_NorthWestPoint = new Paint();
		
		_NorthWestPoint.setColor(Color.CYAN);
		_NorthWestPoint.setAlpha(0);
		_NorthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_NorthWestPoint.setStrokeCap(Paint.Cap.ROUND);
		_NorthWestPoint.setStrokeWidth(1f);
		_NorthWestPoint.setAntiAlias(true);
		
		_NorthEastPoint = new Paint();
		
		_NorthEastPoint.setColor(Color.LTGRAY);
		_NorthEastPoint.setAlpha(0);
		_NorthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
		_NorthEastPoint.setStrokeCap(Paint.Cap.ROUND);
		_NorthEastPoint.setStrokeWidth(1f);
		_NorthEastPoint.setAntiAlias(true);
		
	
	}

	public static Paint _InnerCirclePaint = null;
	public static Paint _NorthPoint = null;
	
	
	public static Paint _EastArcPoint = null;
	public static Paint _SouthEastPoint = null;
	public static Paint _SouthPoint = null;
	public static Paint _SouthWestPoint = null;
	public static Paint _WestPoint = null;
	public static Paint _NorthWestPoint = null;
	public static Paint _NorthEastPoint = null;
   
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		 
		// The view takes the full size offered by both specs whatever their mode. The stored sizes
		// are static and shared by all instances.
		setMeasuredDimension(parentWidth, parentHeight);
	}
	
	
	private float value;
    private Bitmap m_CompassPointerArrowBp = null;
	 
	
	@Override
	protected void onDraw(Canvas canvas) {
		// A null canvas fails here, before the drawing flag is taken, so the flag is not left set.
		if (canvas == null)
			throw new NullPointerException();
		// A view with no width or height has nothing to draw, and no shrink could fit the dial in
		// it: it would shrink to nothing and fail with the flag still taken.
		if (parentWidth == 0 || parentHeight == 0)
			return;

		// The flag is static, so all instances share it: a draw that starts while another is
		// running returns at once without painting.
		if (!drawing.compareAndSet(false, true))
			return;
		
		// Get the current north direction.
		GlobalData.getBearing();
		// Get the width and height of bitmap
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// Get the current width and height of canvas
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();

		// If the width or height of bitmap is greater than the width or height
		// of screen, resize the bitmap to 90% of its size.
		// If the width and height of bitmap is less than the size of screen, I
		// am not
		// resizing it and showing the original size
		if (bitmapWidth > parentHeight || bitmapHeight > parentHeight || bitmapWidth > parentWidth) {
			// The scaled copy replaces the shared bitmap, so each later draw shrinks it again by
			// 10% until it fits, e.g. 600 wide in a 480 view gives 540, then 486, then 437.
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * 0.9), (int) (bitmapHeight * 0.9), true);
		}

		int half_of_bitmapWidth = bitmap.getWidth() / 2;
		int half_of_bitmapHeight = bitmap.getHeight() / 2;

		int half_of_parentWidth = parentWidth / 2;
		int half_of_parentHeight = parentHeight / 2;

		 
		 
		// half of the actual and current values of canvas
		int half_of_canvasWidth = canvasWidth / 2;
		int half_of_canvasHeight = canvasHeight / 2;
 
		   
		 int half_of_centrePointBitmapWidth = centrePointBitmap.getWidth() / 2;
		int half_of_centrePointBitmapHeight = centrePointBitmap.getHeight() / 2;
 
		
		
		
		
		float outlineFixters;
		float arcRadius;
		
		
		System.out.println("PARENT WIDTH:" + parentWidth);

        // The integer maths runs before the float factor, so 500 wide gives 60000 / 480 = 125, and
        // 481 truncates to 120. Both radii read the same string resource, so they are equal.
        outlineFixters = (parentWidth * 120 / 480)* (Float.parseFloat(getResources().getString(R.string.outlineFixters)));
        arcRadius = (parentWidth * 120 / 480)* (Float.parseFloat(getResources().getString(R.string.outlineFixters)));
        
		 
    if (centrePointBitmap.getHeight() > outlineFixters || centrePointBitmap.getWidth() > outlineFixters) {
			
    	centrePointBitmap = Bitmap.createScaledBitmap(centrePointBitmap, (int) (centrePointBitmap.getWidth() * 0.9), (int) (centrePointBitmap.getHeight() * 0.9), true);
		}
		
		matrix.reset();

		// rotating the image along the center of the image
		// parameters are degrees, image center x, image center y
		matrix.setRotate(-getAngle(), half_of_bitmapWidth, half_of_bitmapHeight);

	 
		 
		
		// The rotation pivots on the bitmap centre. This shift then moves that centre to the view
		// centre, e.g. a 480x800 view with a 400x400 bitmap gives (40, 200).
		matrix.postTranslate(half_of_parentWidth - half_of_bitmapWidth, half_of_parentHeight - half_of_bitmapHeight);
		
		// Draw the rotated compass bitmap
		canvas.drawBitmap(bitmap, matrix, paint);

	
		
		// This is the square bounding box of the sector wedges, centred on the view.
		rect.set(half_of_parentWidth - arcRadius, 
				half_of_parentHeight -arcRadius, 
				half_of_parentWidth + arcRadius, 
				half_of_parentHeight + arcRadius);
		
		
		// This is the same angle the dial bitmap turns by, so the sectors rotate with it.
		dialAngle=-getAngle();
			
		// There are eight 45-degree wedges, each starting 22.5 degrees before a multiple of 45
		// from dialAngle, so together they cover the full circle. Canvas arc angles run clockwise
		// from three o'clock. All sector paints start with alpha 0, so nothing shows until their
		// alpha is raised elsewhere.
		canvas.drawArc(rect,(float) (dialAngle-22.5),_sweepAngle,true,_EastArcPoint);
		canvas.drawArc(rect,(float) (dialAngle+22.5),_sweepAngle,true,_SouthEastPoint);
		canvas.drawArc(rect,(float) (dialAngle+67.5),_sweepAngle,true,_SouthPoint);
		
		
		canvas.drawArc(rect,(float) (dialAngle+112.5),_sweepAngle,true,_SouthWestPoint);
		canvas.drawArc(rect,(float) (dialAngle+157.5),_sweepAngle,true,_WestPoint);
		canvas.drawArc(rect,(float) (dialAngle+202.5),_sweepAngle,true,_NorthWestPoint);
		
		
		canvas.drawArc(rect,(float) (dialAngle+247.5),_sweepAngle,true,_NorthPoint);
		canvas.drawArc(rect,(float) (dialAngle+292.5),_sweepAngle,true,_NorthEastPoint);
		
		
		canvas.drawCircle(parentWidth / 2, parentHeight / 2, outlineFixters, _OuterCirclePaint);
		
	
		System.out.println("centrePointBitmapX :" + centrePointBitmap.getWidth());
		
		canvas.drawCircle(parentWidth / 2, parentHeight / 2, getResources().getInteger(R.integer.innerlineFixters),
				_InnerCirclePaint);

		 
		// The centre marker is drawn centred on the view and is not rotated.
		canvas.drawBitmap(centrePointBitmap, parentWidth / 2 - (centrePointBitmap.getWidth() / 2), parentHeight / 2
				- (centrePointBitmap.getHeight() / 2), null);

		// The arrow is centred horizontally. Its bottom edge sits on the top edge of the compass
		// bitmap, moved down by the arrowPointerOffset resource.
		canvas.drawBitmap(m_CompassPointerArrowBp, parentWidth / 2 -(m_CompassPointerArrowBp.getWidth() / 2), half_of_parentHeight - half_of_bitmapHeight - m_CompassPointerArrowBp.getHeight()+ getResources().getInteger(R.integer.arrowPointerOffset ) , null); 

		
		// Clearing the flag lets the next onDraw paint.
		drawing.set(false);
	}
	
	 
	public final RectF rect = new RectF();

	float dialAngle = 0;

	/**
	 * The angle, in degrees, that the dial and its sectors turn back by.
	 */
	protected float getAngle() {
		return HomeDescriptionFavourable.mValues[0];
	}
	 

}
