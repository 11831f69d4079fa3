/*
 * Ties the camera's life to this surface's: the camera opens and binds to the holder when the
 * surface is created, gets a 90-degree turn and a started preview on each surface change, and is
 * stopped and released when the surface goes.
 */
package com.pelmebex.arview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview of the lens screen. Its camera and parameters are instance fields that
 * ARCompassView releases and reapplies.
 */
class Preview extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder mHolder;
	public Camera camera;
	public Camera.Parameters mCameraParam;

	Preview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Camera preview needs a push-buffer surface on older Android releases; newer ones set the
		// type themselves.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Skips the release when the camera is already null, so a camera released and cleared
		// before this callback is not released twice.
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Relies on surfaceCreated having opened the camera; this runs after it and again on each
		// size change, restarting the preview.
		mCameraParam = camera.getParameters();
		camera.setDisplayOrientation(90);
		camera.setParameters(mCameraParam);
		camera.startPreview();
	}
}
