/*
 * Shows one saved picture whose absolute path arrives in the IMAGE extra, decoding the whole file
 * into a bitmap for a single ImageView.
 */
package com.pelmebex.save;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelmebex.vastu.R;

public class ImageViewer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_viewer);
        Intent myIntent = getIntent();
        Bundle bundle = myIntent.getExtras();
        String imagePath = bundle.getString("IMAGE");

        // decodeFile returns null when the file is missing or not an image, which leaves the view
        // empty.
        Bitmap bitMap = BitmapFactory.decodeFile(imagePath);

        ImageView imageView=(ImageView)findViewById(R.id.imageViewer);
        imageView.setImageBitmap(bitMap);

    }
}
