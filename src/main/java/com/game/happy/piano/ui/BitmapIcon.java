package com.game.happy.piano.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap scaled to a given width, keeping its aspect ratio, drawn with its own paint.
 */
public final class BitmapIcon {
    public Paint paint = new Paint();
    Bitmap bitmap;

    public BitmapIcon(Bitmap bitmap, float width) {
        this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) width,
                (int) (width * bitmap.getHeight() / bitmap.getWidth()), true);
    }

    public final void draw(Canvas canvas, float x, float y) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public final int getWidth() {
        return bitmap.getWidth();
    }

    public final int getHeight() {
        return bitmap.getHeight();
    }
}
