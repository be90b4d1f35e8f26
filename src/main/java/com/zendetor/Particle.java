/*
 * A bitmap sprite whose position, rotation, scale and alpha are drawn through a Matrix and Paint
 * that it reuses. The caller sets the motion fields, then calls setOrigin (which reads the bitmap
 * size) and start, then on each tick calls update with the current time and draws. update computes
 * the position from the time since start and returns false once lifetime is exceeded.
 */
package com.zendetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public class Particle {

    public float x;
    public float y;
    public float accelX;

    public float accelY;
    // NOTE: Scale is actually relative to the bitmap pixel size, not the screen
    // pixel density
    public float scale = 1;

    public int alpha = 255;
    public float initialRotation = 0;
    public float rotationSpeed = 0;
    public float speedX = 0;
    public float speedY = 0;
    protected Bitmap bitmap;
    protected long startTime;
    private List modifiers;
    private long lifetime;
    private float originX;
    private float originY;
    private int halfWidth;

    private int halfHeight;
    private float rotation;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    protected Particle() {
    }

    public Particle(Bitmap b) {
        this();

        bitmap = b;
    }

    public final Particle start(long startTime, List modifiers) {
        this.startTime = startTime;
        this.modifiers = modifiers;

        return this;
    }

    public final void setOrigin(long lifetime, float x, float y) {
        // Shifts the origin by half the bitmap so the given point becomes the sprite's center. For
        // example, a 40x20 bitmap at (100, 100) gets its top-left corner at (80, 90).
        halfWidth = bitmap.getWidth() / 2;
        halfHeight = bitmap.getHeight() / 2;
        originX = x - halfWidth;
        originY = y - halfHeight;
        this.x = originX;
        this.y = originY;
        this.lifetime = lifetime;
    }

    public final void draw(Canvas c) {
        matrix.reset();
        // Rotation and scale pivot on the bitmap center before the translation to x, y.
        // Translating first would move the pivot away from the sprite.
        matrix.postRotate(rotation, halfWidth, halfHeight);
        matrix.postScale(scale, scale, halfWidth, halfHeight);
        matrix.postTranslate(x, y);

        paint.setAlpha(alpha);
        c.drawBitmap(bitmap, matrix, paint);
    }

    public boolean update(long time) {
        long timeSinceStart = time - startTime;

        // A particle is still alive when the time since start exactly equals lifetime.
        if (timeSinceStart <= lifetime) {
            // Time is in raw milliseconds. With speedX 0.1 and accelX 0 at t = 1000, x moves by
            // 100. The acceleration term is accel * t² with no half factor.
            x = originX + speedX * timeSinceStart + accelX * timeSinceStart * timeSinceStart;
            y = originY + speedY * timeSinceStart + accelY * timeSinceStart * timeSinceStart;
            // rotationSpeed is scaled per 1000 ms. A speed of 150 at t = 2000 adds 300 degrees to
            // initialRotation.
            rotation = initialRotation + ((1f * timeSinceStart * rotationSpeed) / 1000f);

            int size = modifiers.size();

            for (int i = 0; i < size; i++) {
                modifiers.get(i);
            }

            return true;
        } else {
            return false;
        }
    }

}
