/*
 * Draws either a bitmap icon or a line of text, and reports a size and hit area that follow the
 * mode. The text constructor switches to text mode and builds the text paint, while the icon
 * constructor keeps the default icon mode. When fixedWidth and fixedHeight are both nonzero, a
 * filled box stands in for the measured text bounds, with fixedHeight used as its width and
 * fixedWidth as its height.
 */
package com.game.happy.piano.ui;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public final class TextWidget extends Widget {
	public Paint textPaint = new Paint();
	public Paint fillPaint = new Paint();
    public String text;
    public float fixedWidth;
    public float fixedHeight;
    public final int MODE_TEXT = 0;
    public final int MODE_ICON = 1;
    public final int MODE_BOTH = 2;
    public int mode = MODE_ICON;
    
    public TextWidget(String text, Typeface private_font, int textColor, GameBase host) {
    	super(null, host);
    	mode = MODE_TEXT;
		textPaint = new Paint();
		textPaint.setTextSize(host.toPx(35));
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTypeface(private_font);
		this.text = text;
    }

    public TextWidget(BitmapIcon view, GameBase host) {
        super(view, host);
    }

	@Override
	public final void draw(Canvas g) {
		// The fixed-box check comes before the mode check, so it applies even in icon mode. The
		// text is centred across getWidth, with its baseline at half of getHeight.
		if (fixedWidth != 0 && fixedHeight != 0) {
		    Rect textRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textRect);
	        g.drawRect(this.x, this.y, this.x + fixedHeight, this.y  + fixedWidth, fillPaint);
            g.drawText(text, (this.x + (getWidth()/2) - textRect.width()/2), (this.y + getHeight()/2), textPaint);		    
		} else if (mode == MODE_ICON) {
			super.draw(g);
		} else {
			// Plain text is drawn at raw, unconverted x, with the baseline at y plus the measured
			// text height.
			g.drawText(text, this.x, this.y + getHeight(), textPaint);
		}
        if (host.showHitBoxes) {
            hitBox.draw(g);
        }		
	}
    
	@Override
	public final boolean hitTest(MotionEvent e) {
        // When visible, the position goes through the host's screen conversion before testing;
        // otherwise raw x and y are used.
        if (visible) {
            return hitBox.hitTest(host.toScreenX((int)x), host.toScreenY((int)y), getWidth(), getHeight(), (int) e.getX(), (int) e.getY());
        } else {
            return hitBox.hitTest((int)x, (int)y, getWidth(), getHeight(), (int) e.getX(), (int) e.getY());
        }
	}
	
	@Override
	public final int getWidth() {
		int textWidth = 0;
		
		if (mode == MODE_ICON) {
			textWidth = super.getWidth();			
		} else {
			if (fixedWidth != 0 && fixedHeight != 0) {
				textWidth = (int) fixedHeight;
			} else {
				// Without a fixed size, the width is the measured bounds of the current text,
				// recomputed on each call.
				Rect textRect = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), textRect);
				textWidth = textRect.width();				
			}
		}
		return textWidth;
	}
	
	@Override
	public final int getHeight() {
		int textHeight = 0;
		
		if (mode == MODE_ICON) {
			textHeight = super.getHeight();			
		} else {
			if (fixedWidth != 0 && fixedHeight != 0) {
				textHeight = (int) fixedWidth;
			} else {
				Rect textRect = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), textRect);
				textHeight = textRect.height();				
			}
		}
		return textHeight;
	}
    
    public final void clearColorFilter() {
        if (mode == MODE_ICON) {
            view.paint.setColorFilter(null);
        } else {
            textPaint.setColorFilter(null);
        }
    }

    public final void applyColorFilter(int colorFilter) {
        // Multiplies by the colour int 1 and adds colorFilter. The filter goes to the icon's paint
        // in icon mode and to the text paint otherwise, and clearColorFilter removes it from the
        // same paint.
        LightingColorFilter lightingColorFilter = new LightingColorFilter (1, colorFilter);
        if (mode == MODE_ICON) {
            view.paint.setColorFilter(lightingColorFilter);
        } else {
            textPaint.setColorFilter(lightingColorFilter);
        }
    }
}
