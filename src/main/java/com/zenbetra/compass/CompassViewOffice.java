/*
 * Draws a compass dial that turns with the heading in OfficeDescriptionFavourable.mValues[0], with
 * eight 45 degree direction wedges, an outline circle, a filled inner circle, a centre bitmap and
 * a pointer arrow that does not turn. A constructor must call initialize before any onDraw,
 * because it loads the bitmaps and paints that onDraw uses. onMeasure stores the view size for
 * onDraw to read. Most state is static, so every instance shares the same bitmaps, paints, size
 * and drawing flag.
 */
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
import com.pelmebex.office.OfficeDescriptionFavourable;
import com.pelmebex.vastu.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CompassViewOffice extends View {

    /**
     * Static, so it is shared by every instance: while one onDraw holds it, an onDraw from any
     * instance returns at once without drawing.
     */
    private static final AtomicBoolean drawing = new AtomicBoolean(false);
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written by onMeasure and read by onDraw; because it is static, the most recently measured
     * instance sets the size that every instance uses.
     */
    private static int parentWidth = 0;
    private static int parentHeight = 0;

    private static Matrix matrix = null;
    /**
     * Static and replaced when onDraw shrinks it, so a shrink lasts across frames and instances
     * until initialize decodes the resource again.
     */
    private static Bitmap bitmap = null;
    private static Bitmap centrePointBitmap = null;
    private double _mFixtureX = 0;
    private double _mFixtureY = 0;
    private static int _staticX = 0;
    private static int _staticY = 0;
    private static Paint _OuterCirclePaint = null;
    public Context mContext;
    /**
     * Eight wedges of 45 degrees cover the full circle.
     */
    private static float _sweepAngle = 45.0f;
    /**
     * Public and static, so other code can change a wedge's colour or alpha; initialize sets each
     * one's alpha to 0.
     */
    public static Paint _EastArcPoint, _SouthEastPoint, _SouthPoint, _SouthWestPoint, _WestPoint, _NorthWestPoint, _NorthPoint, _NorthEastPoint, _InnerCirclePaint;

    /**
     * Takes the spec sizes as given, whatever the mode, so the view fills the size its parent
     * offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);
    }

    /**
     * Only this constructor sets mContext, the two colour type fields and mSensorManager; the
     * attribute-set constructor leaves them at their defaults.
     */
    public CompassViewOffice(Context context) {
        super(context);
        initialize();
        mContext = context;
        mTYPEColor = 0;
        mTYPENorthColor = 0;
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    }


    public static double mFixer;
    public static int mTYPEColor, mTYPENorthColor;
    private float value;

    public CompassViewOffice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Must run before the first onDraw: it creates the matrix, decodes the three bitmaps and
     * builds every paint. Since these are static, each new instance replaces the ones made by
     * earlier instances.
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
        _NorthPoint       = new Paint();
        _InnerCirclePaint.setColor(0xffe2d5b2);
        _InnerCirclePaint.setStyle(Paint.Style.FILL);
        _InnerCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        _InnerCirclePaint.setStyle(Paint.Style.FILL);
        _InnerCirclePaint.setAntiAlias(true);

        // _NorthPoint gets no colour here, so it keeps Paint's default colour, with alpha 0.
        _NorthPoint.setAlpha(0);
        _NorthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _NorthPoint.setStrokeCap(Paint.Cap.ROUND);
        _NorthPoint.setStrokeWidth(1);
        _NorthPoint.setAntiAlias(true);

        _EastArcPoint = new Paint();
        _EastArcPoint.setColor(Color.GREEN);
        _EastArcPoint.setAlpha(0);
        _EastArcPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _EastArcPoint.setStrokeCap(Paint.Cap.ROUND);
        _EastArcPoint.setStrokeWidth(1);
        _EastArcPoint.setAntiAlias(true);

        _SouthEastPoint = new Paint();
        _SouthEastPoint.setColor(Color.RED);
        _SouthEastPoint.setAlpha(0);
        _SouthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _SouthEastPoint.setStrokeCap(Paint.Cap.ROUND);
        _SouthEastPoint.setStrokeWidth(1);
        _SouthEastPoint.setAntiAlias(true);

        _SouthPoint = new Paint();
        _SouthPoint.setColor(Color.BLUE);
        _SouthPoint.setAlpha(0);
        _SouthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _SouthPoint.setStrokeCap(Paint.Cap.ROUND);
        _SouthPoint.setStrokeWidth(1);
        _SouthPoint.setAntiAlias(true);

        _SouthWestPoint = new Paint();
        _SouthWestPoint.setColor(Color.DKGRAY);
        _SouthWestPoint.setAlpha(0);
        _SouthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _SouthWestPoint.setStrokeCap(Paint.Cap.ROUND);
        _SouthWestPoint.setStrokeWidth(1);
        _SouthWestPoint.setAntiAlias(true);

        _WestPoint = new Paint();
        _WestPoint.setColor(Color.MAGENTA);
        _WestPoint.setAlpha(0);
        _WestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _WestPoint.setStrokeCap(Paint.Cap.ROUND);
        _WestPoint.setStrokeWidth(1);
        _WestPoint.setAntiAlias(true);

        _NorthWestPoint = new Paint();
        _NorthWestPoint.setColor(Color.CYAN);
        _NorthWestPoint.setAlpha(0);
        _NorthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _NorthWestPoint.setStrokeCap(Paint.Cap.ROUND);
        _NorthWestPoint.setStrokeWidth(1);
        _NorthWestPoint.setAntiAlias(true);

        _NorthEastPoint = new Paint();
        _NorthEastPoint.setColor(Color.LTGRAY);
        _NorthEastPoint.setAlpha(0);
        _NorthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _NorthEastPoint.setStrokeCap(Paint.Cap.ROUND);
        _NorthEastPoint.setStrokeWidth(1);
        _NorthEastPoint.setAntiAlias(true);
    }

    float dialAngle = 0.0f;
    public final RectF rect = new RectF();

    private SensorManager mSensorManager;
    private Bitmap m_CompassPointerArrowBp = null;

    @Override
    protected void onDraw(Canvas canvas) {

        if (canvas == null)
            throw new NullPointerException();
        // A view with no width or height has nothing to draw, and no shrink could fit the dial in
        // it: it would shrink to nothing and fail with the flag still taken.
        if (parentWidth == 0 || parentHeight == 0)
            return;

        // We need to prevent multiple re-draws from queuing up.
        if (!drawing.compareAndSet(false, true))
            return;

        GlobalData.getBearing();

        // Bitmap's sizes
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int originalBw = bw;
        int originalBh = bh;

        // Canvas's sizes
        int cw = canvas.getWidth();
        int ch = canvas.getHeight();
        
        // Shrinks by 10% per frame, not in one step. A 1000 px dial in a view 800 px wide becomes
        // 900, then 810, then 729 over three draws, and stops once it fits.
        if ((bw > parentHeight) || (bh > parentHeight) || (bw > parentWidth)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bw * 0.9), (int) (bh * 0.9), true);
        }
        // Bitmap's center
        bw = bitmap.getWidth() / 2;
        bh = bitmap.getHeight() / 2;
        
        // Parent's center
        int pw = parentWidth / 2;
        int ph = parentHeight / 2;
        
        // Canvas's center
        cw = cw / 2;
        ch = ch / 2;
        
        int cpw = centrePointBitmap.getWidth() / 2;
        int cph = centrePointBitmap.getHeight() / 2;
        System.out.println("PARENT WIDTH:" + parentWidth);
        //Setting outer line size     
        float outlineFixters = (parentWidth * 120 / 480) * Float.parseFloat(getResources().getString(R.string.outlineFixters));
        float arcRadius = (parentWidth * 120 / 480) * Float.parseFloat(getResources().getString(R.string.outlineFixters));
        //Setting centrePointBitmap size
        if (centrePointBitmap.getHeight() > outlineFixters || centrePointBitmap.getWidth() > outlineFixters) {
            centrePointBitmap = Bitmap.createScaledBitmap(centrePointBitmap, (int) (centrePointBitmap.getWidth() * 0.9), (int) (centrePointBitmap.getHeight() * 0.9), true);
        }

        matrix.reset();

        //Setting compass Image to rotate complete compass image on canvas.
        matrix.setRotate(-OfficeDescriptionFavourable.mValues[0], bw, bh);
        matrix.postTranslate(pw - bw, ph - bh);
        canvas.drawBitmap(bitmap, matrix, paint);

        //Bounds of the direction arcs.
        rect.set(parentWidth / 2 - arcRadius, parentHeight / 2 - arcRadius, parentWidth / 2 + arcRadius, parentHeight / 2 + arcRadius);
        // Canvas angles start at 3 o'clock and grow clockwise, so with the same negative heading
        // the wedges turn together with the dial image.
        dialAngle = -OfficeDescriptionFavourable.mValues[0];

        //Drawing request iteratively as per direction arrow.
        canvas.drawArc(rect, (float) (dialAngle - 22.5), _sweepAngle, true, _EastArcPoint);
        canvas.drawArc(rect, (float) (dialAngle + 22.5), _sweepAngle, true, _SouthEastPoint);
        canvas.drawArc(rect, (float) (dialAngle + 67.5), _sweepAngle, true, _SouthPoint);
        canvas.drawArc(rect, (float) (dialAngle + 112.5), _sweepAngle, true, _SouthWestPoint);
        canvas.drawArc(rect, (float) (dialAngle + 157.5), _sweepAngle, true, _WestPoint);
        canvas.drawArc(rect, (float) (dialAngle + 202.5), _sweepAngle, true, _NorthWestPoint);
        // dialAngle + 270 points up on the canvas when the heading is 0.
        canvas.drawArc(rect, (float) (dialAngle + 247.5), _sweepAngle, true, _NorthPoint);
        canvas.drawArc(rect, (float) (dialAngle + 292.5), _sweepAngle, true, _NorthEastPoint);

        //Outer and inner circles.
        canvas.drawCircle((parentWidth / 2), (parentHeight / 2), outlineFixters, _OuterCirclePaint);
        System.out.println("centrePointBitmapX :" + centrePointBitmap.getWidth());
        // The inner radius is a fixed pixel value from an integer resource; unlike the outline, it
        // does not scale with view width.
        canvas.drawCircle((parentWidth / 2), (parentHeight / 2), getResources().getInteger(R.integer.innerlineFixters), _InnerCirclePaint);
        //Setting the centerPoint Bitmap / circle 
        canvas.drawBitmap(centrePointBitmap, (parentWidth / 2) - (centrePointBitmap.getWidth() / 2), (parentHeight / 2) - (centrePointBitmap.getHeight() / 2), null);
        //Setting and showing pointer arrow
        canvas.drawBitmap(m_CompassPointerArrowBp, (parentWidth / 2) - (m_CompassPointerArrowBp.getWidth() / 2), (getResources().getInteger(R.integer.arrowPointerOffset) + (ph - bh)) - m_CompassPointerArrowBp.getHeight(), null);

        
        // Released only after every draw call above, which lets the next onDraw run.
        drawing.set(false);
    }

}
