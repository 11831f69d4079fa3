/*
 * A SurfaceView that opens the camera when its surface is created and releases it when the surface
 * is destroyed. The camera is kept in the static mcamera. The surface callbacks come in the order
 * created, changed, destroyed, so surfaceChanged can use the camera that surfaceCreated opened.
 * Each preview frame invalidates the view, and draw then paints a "PREVIEW" label over it.
 */
package com.pelmebex.arview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.reflect.Method;

class ARPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "Preview";
	SurfaceHolder mHolder;
	public static Camera mcamera;

	ARPreview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() with no arguments opens the device's first back-facing camera.
		mcamera = Camera.open();
		try {
			mcamera.setPreviewDisplay(holder);
			mcamera.setPreviewCallback(new Camera.PreviewCallback() {
				public void onPreviewFrame(byte[] data, Camera camera) {
					// Each new frame triggers a redraw, so draw runs again.
					invalidate();
				}
			});
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mcamera != null) {
			mcamera.stopPreview();
			mcamera.setPreviewCallback(null);
			mcamera.release();
			mcamera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Applies the camera's current preview size and leaves it unchanged, then handles
		// orientation based on the API level.
		Camera.Parameters parameters = mcamera.getParameters();
		Camera.Size aSize = mcamera.getParameters().getPreviewSize();
		parameters.setPreviewSize(aSize.width, aSize.height);
		// SDK is a string, so it is parsed first. FROYO is API level 8, and from there on the
		// preview is rotated 90° through setDisplayOrientation.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) {
			setDisplayOrientation(mcamera, 90);
		} else {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				parameters.set("orientation", "portrait");
				parameters.set("rotation", 90);
			}
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "landscape");
				parameters.set("rotation", 90);
			}
		}
		mcamera.setParameters(parameters);
		mcamera.startPreview();
	}

	protected void setDisplayOrientation(android.hardware.Camera camera,
			int angle) {
		Method setOrientationMethod;
		try {
			// The method is looked up by reflection. Any exception is swallowed, and the preview
			// then keeps its default orientation.
			setOrientationMethod = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
			if (setOrientationMethod != null)
				setOrientationMethod.invoke(camera, new Object[] { angle });
		} catch (Exception e1) {
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint p = new Paint(Color.RED);
		Log.d(TAG, "draw");
		// The label is placed with its text origin at the centre of the canvas.
		canvas.drawText("PREVIEW", canvas.getWidth() / 2, canvas.getHeight() / 2, p);
	}

}
