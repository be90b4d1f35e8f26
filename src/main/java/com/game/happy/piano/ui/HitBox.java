/*
 * Tests whether a touch falls strictly inside a rectangle, and keeps the last tested rectangle so
 * that draw can outline it in red.
 */
package com.game.happy.piano.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class HitBox {
    RectF rectA = null;
    RectF rectB = null;
    
    public final void draw(Canvas g) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        if (rectA != null) {
        	g.drawRect(rectA, paint);        	
        }
        if (rectB != null) {
        	g.drawRect(rectB, paint);        	
        }
    }
    
    public final boolean hitTest(int x, int y, int w, int h, int mouseX, int mouseY) {
    	rectA = new RectF(x,y,x+w,y+h);
	    // The edges are exclusive: with x 10 and w 20, mouseX 10 and mouseX 30 both miss.
	    return ((mouseX > x) && (mouseY > y) && (mouseX < (x + w)) && (mouseY < (y + h)));
    }
}
