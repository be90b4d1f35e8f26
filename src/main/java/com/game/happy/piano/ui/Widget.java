/*
 * Draws a bitmap icon at x and y and hit-tests touches against the icon's size. The visible flag,
 * false after construction, makes both draw and hitTest use screen coordinates converted by the
 * host when true and raw coordinates when false.
 */
package com.game.happy.piano.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Widget {
    public BitmapIcon view;
    public float x;
    public float y;
    public float marginLeft = 0;
    public float marginTop = 0;
    public float marginRight = 0;
    public float marginBottom = 0;
    public boolean visible = true;
    public int zOrder = 0;
    /**
     * Each hitTest replaces the box's rectangle, so the debug outline shows the last tested area.
     */
    HitBox hitBox = new HitBox();
    GameBase host;

    public Widget(BitmapIcon view, GameBase host) {
        this.view = view;
        this.host = host;
        this.x = 0;
        this.y = 0;
        this.visible = false;
    }

    public void draw(Canvas g) {
        if (visible) {
            view.draw(g, host.toScreenX((int)x), host.toScreenY((int)y));
        } else {
            view.draw(g, x, y);
        }
        if (host.showHitBoxes) {
           hitBox.draw(g);
        }
    }

    public boolean hitTest(MotionEvent e) {
        if (visible) {
            return hitBox.hitTest(host.toScreenX((int)x), host.toScreenY((int)y), view.getWidth(), view.getHeight(), (int) e.getX(), (int) e.getY());
        } else {
            return hitBox.hitTest((int)x, (int)y, view.getWidth(), view.getHeight(), (int) e.getX(), (int) e.getY());
        }
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }
}
