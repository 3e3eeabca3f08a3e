package com.symetia.ravisapps.projectiq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the whole screen that holds a view into a Bitmap of the screen's size.
 */
public class Screenshot {

    public static Bitmap takeAScreenshotOfView(View v) {
        View root = v.getRootView();
        // The root must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
