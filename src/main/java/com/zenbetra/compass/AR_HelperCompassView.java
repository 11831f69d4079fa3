/*
 * Draws eight 45-degree pie wedges inscribed in the view's bounds, turned against the heading read
 * from GlobalData.getBearing(). Both constructors run initialize() to decode the images and build
 * the sector paints. onMeasure records the view size, and onDraw rebuilds the wedge angles from
 * the current bearing on every frame. The matrix, dial bitmap, view size, paints and drawing flag
 * are static, so all instances of this class share them.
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
import android.util.AttributeSet;
import android.view.View;

import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.vastu.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class AR_HelperCompassView extends View {

    /**
     * Static, so only one onDraw runs at a time across all instances; a call that finds the flag
     * set returns without drawing that frame.
     */
    private final static AtomicBoolean drawing = new AtomicBoolean(false);
    private final static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set by onMeasure and read by onDraw for the arc bounds; both are 0 until the first measure
     * pass.
     */
    private static int parentWidth = 0;
    private static int parentHeight = 0;
    private static Matrix matrix = null;
    private static Bitmap bitmap = null;
    public static Paint _mEastArcPoint = null, _mSouthEastPoint = null, _mSouthPoint = null, _mSouthWestPoint = null;
    public static Paint _mWestPoint = null, _mNorthWestPoint = null, _mInnerCirclePaint = null, _mNorthPoint = null, _mNorthEastPoint = null;
    public final RectF rect = new RectF();
    private Bitmap center_compass;
    private int dialAngle;
    /**
     * Eight wedges of this width cover 360 degrees, matching the 45-degree spacing of the start
     * angles in onDraw.
     */
    private static float _sweepAngle = 45;             // Arc angle
    public AR_HelperCompassView(Context context) {
        super(context);
        initialize();
    }

    public AR_HelperCompassView(Context context, AttributeSet attrs){
        super(context,attrs);
        initialize();
    }
    /**
     * Each call reassigns the static matrix, dial bitmap and paints, so the newest instance's
     * objects are the ones every instance uses.
     */
    private void initialize() {

        matrix = new Matrix();
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_white);
        center_compass = BitmapFactory.decodeResource(getResources(), R.drawable.center_compass);

        // All sector paints are fully transparent
        _mNorthPoint = new Paint();
        // No color is set on this paint, so only the alpha of the Paint default is cleared.
        _mNorthPoint.setAlpha(0);
        _mNorthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mNorthPoint.setStrokeCap(Paint.Cap.ROUND);
        _mNorthPoint.setStrokeWidth(1);
        _mNorthPoint.setAntiAlias(true);

        _mEastArcPoint = new Paint();
        _mEastArcPoint.setColor(Color.GREEN );
        // Alpha is set after the color because setColor replaces all four ARGB channels; swapping
        // the two calls would leave this wedge opaque.
        _mEastArcPoint.setAlpha(0);
        _mEastArcPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mEastArcPoint.setStrokeCap(Paint.Cap.ROUND);
        _mEastArcPoint.setStrokeWidth(1);
        _mEastArcPoint.setAntiAlias(true);

        _mNorthEastPoint = new Paint();
        _mNorthEastPoint.setColor(Color.LTGRAY);
        _mNorthEastPoint.setAlpha(0);
        _mNorthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mNorthEastPoint.setStrokeCap(Paint.Cap.ROUND);
        _mNorthEastPoint.setStrokeWidth(1);
        _mNorthEastPoint.setAntiAlias(true);

        _mNorthWestPoint = new Paint();
        _mNorthWestPoint.setColor(Color.CYAN );
        _mNorthWestPoint.setAlpha(0);
        _mNorthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mNorthWestPoint.setStrokeCap(Paint.Cap.ROUND);
        _mNorthWestPoint.setStrokeWidth(1);
        _mNorthWestPoint.setAntiAlias(true);

        _mWestPoint = new Paint();
        _mWestPoint.setColor(Color.MAGENTA );
        _mWestPoint.setAlpha(0);
        _mWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mWestPoint.setStrokeCap(Paint.Cap.ROUND);
        _mWestPoint.setStrokeWidth(1);
        _mWestPoint.setAntiAlias(true);

        _mSouthWestPoint = new Paint();
        _mSouthWestPoint.setColor(Color.DKGRAY);
        _mSouthWestPoint.setAlpha(0);
        _mSouthWestPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mSouthWestPoint.setStrokeCap(Paint.Cap.ROUND);
        _mSouthWestPoint.setStrokeWidth(1);
        _mSouthWestPoint.setAntiAlias(true);

        _mSouthPoint = new Paint();
        _mSouthPoint.setColor(Color.BLUE );
        _mSouthPoint.setAlpha(0);
        _mSouthPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mSouthPoint.setStrokeCap(Paint.Cap.ROUND);
        _mSouthPoint.setStrokeWidth(1);
        _mSouthPoint.setAntiAlias(true);

        _mSouthEastPoint = new Paint();
        _mSouthEastPoint.setColor(Color.RED );
        _mSouthEastPoint.setAlpha(0);
        _mSouthEastPoint.setStyle(Paint.Style.FILL_AND_STROKE);
        _mSouthEastPoint.setStrokeCap(Paint.Cap.ROUND);
        _mSouthEastPoint.setStrokeWidth(1);
        _mSouthEastPoint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's sizes are taken whatever the spec mode and replace what super measured,
        // then are stored for onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null canvas is rejected before any state is touched, so the drawing flag is never left
        // set by this check.
        if (canvas == null) {
            throw new NullPointerException();
        }

        // We need to know if this is 'drawing' in another thread/context
        if (!drawing.compareAndSet(false, true)) {
            // Someone else is drawing this now
            return;
        }

        // The bearing is read again on every frame; nothing from earlier draws is kept.
        float bearing = GlobalData.getBearing();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // Calculate the center of the bitmap.
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;
        int px = parentWidth / 2;
        int py = parentHeight / 2;

        // Subtracting from 360 turns the ring against the heading: bearing 90 gives 270, and the
        // int cast truncates 90.7 to 269.
        int bearingFinal = (int) (360 - bearing);

        // Reset the matrix so the bitmap can be put again on the screen
        matrix.reset();
        matrix.setRotate(bearingFinal, w, h);
        matrix.postTranslate(px - w, py - h);

        // The bounds are exactly the view, so the wedges meet at its center and stay inside it; a
        // non-square view gives elliptical wedges.
        rect.set(0, 0, parentWidth , parentHeight );
        // Eight 45-degree wedges from dialAngle - 22.5 tile the whole circle. Angles run clockwise
        // from three o'clock, so at dialAngle 0 the first wedge is centered on it, the next spans
        // 22.5 to 67.5, and so on.
        dialAngle = bearingFinal;
        //color inturn gives color palatter for each of the direction

        canvas.drawArc(rect, (float) (dialAngle -22.5), _sweepAngle, true, _mEastArcPoint);
        // With bearing 90, dialAngle is 270, so the wedge above spans 247.5 to 292.5, pointing
        // straight up; this one begins 45 degrees further clockwise.
        canvas.drawArc(rect, (float) (dialAngle +22.5), _sweepAngle, true, _mSouthEastPoint);
        canvas.drawArc(rect, (float) (dialAngle +67.5), _sweepAngle, true, _mSouthPoint);
        canvas.drawArc(rect, (float) (dialAngle +112.5), _sweepAngle, true, _mSouthWestPoint);
        canvas.drawArc(rect, (float) (dialAngle +157.5), _sweepAngle, true, _mWestPoint);
        canvas.drawArc(rect, (float) (dialAngle +202.5), _sweepAngle, true, _mNorthWestPoint);
        canvas.drawArc(rect, (float) (dialAngle +247.5), _sweepAngle, true, _mNorthPoint);
        // This wedge starts at dialAngle + 292.5 and ends at dialAngle + 337.5, exactly 360 past
        // the first start, so the ring closes with no gap or overlap.
        canvas.drawArc(rect, (float) (dialAngle +292.5), _sweepAngle, true, _mNorthEastPoint);

        // Tell any other threads that we are done drawing
        drawing.set(false);
    }

}
