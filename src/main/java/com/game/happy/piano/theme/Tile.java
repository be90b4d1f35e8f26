/*
 * One cell of the preview grid. It keeps a position, a target y and a step size, and update moves
 * y toward the target. draw fills the cell with the paint for colorIndex. A black cell is painted
 * instead with a random color from GameConfig.selectedBlocks, picked again only when that list's
 * size changes. Size and hit testing come from the host's area divided by MainGame.mode.count.
 */
package com.game.happy.piano.theme;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.game.happy.piano.ColorEntry;
import com.game.happy.piano.GameConfig;
import com.game.happy.piano.Logger;
import com.game.happy.piano.MainGame;
import com.game.happy.piano.R;
import com.game.happy.piano.ui.HitBox;
import com.game.happy.piano.ui.GameBase;

import java.util.Random;

public final class Tile {

    /**
     * Indices into paints; colorIndex and extraColorIndex use the same numbering.
     */
    static int BLACK_INDEX = 0;
    static int WHITE_INDEX = 1;
    static int RED_INDEX = 2;
    static int GREY_INDEX = 3;
    static int TRANSPARENT_INDEX = 4;

    public float x;
    public float y;
    int targetY;
    int speed;
    int extraPaintIndex;
    public float velocityX = 0;
    public float velocityY = 0;
    public float accelX = 0;
    public float accelY = 0;
    public int colorIndex = 0;
    HitBox hitTester = new HitBox();
    Paint[] paints = new Paint[10];
    public int pressedIndex = -1;
    Random random = new Random();
    boolean colorPicked = false;
    int lastCount = 0;
    int unused = 0;
    GameBase host;

    /**
     * Slots 0 to 3 always get a Paint. extraColorIndex also gets one when it is above 3, and it
     * must then be at most 9. colorIndex must name a filled slot.
     */
    public Tile(float x, float y, GameBase host, int colorIndex, int extraColorIndex) {
        paints[BLACK_INDEX] = new Paint();
        paints[RED_INDEX] = new Paint();
        this.host = host;

        this.x = x;
        this.y = y;
        this.targetY = (int) y;

        this.colorIndex = colorIndex;

        if (extraColorIndex > 3) {
            this.extraPaintIndex = extraColorIndex;
            paints[this.extraPaintIndex] = new Paint();
            paints[this.extraPaintIndex].setColor(host.getResources().getColor(R.color.black));
        }

        paints[BLACK_INDEX].setColor(host.getResources().getColor(R.color.black));
        paints[WHITE_INDEX] = new Paint();

        if (MainGame.mode.kind == 4) paints[WHITE_INDEX].setColor(host.getResources().getColor(android.R.color.transparent));
        else paints[WHITE_INDEX].setColor(host.getResources().getColor(R.color.white));

        paints[RED_INDEX].setColor(host.getResources().getColor(R.color.red));
        paints[GREY_INDEX] = new Paint();
        paints[GREY_INDEX].setColor(host.getResources().getColor(R.color.grey));
    }

    private int width() {
        return host.getAreaWidth() / MainGame.mode.count;
    }

    public final void update() {
        this.x += this.velocityX;
        this.y += this.velocityY;
        this.velocityX += this.accelX;
        this.velocityY += this.accelY;

        // For example, with y 100, target 130 and speed 8, y goes to 108, then 116, then 124,
        // which is within 8 of the target and so snaps to 130 in the same call.
        if (this.y > this.targetY) {
            this.y -= this.speed;
        } else if (this.y < this.targetY) {
            this.y += this.speed;
        }

        if (Math.abs(this.y - targetY) <= this.speed) {
            this.y = this.targetY;
        }
    }

    /**
     * Moves the tile at once: y takes the value and the target takes it truncated to int.
     */
    public final void setTargetY(float targetY) {

        this.y = targetY;
        this.targetY = (int) targetY;
    }

    /**
     * Changes only the target and the step, and y travels there over later update calls.
     */
    public final void setSpeed(int targetY, int speed) {
        this.speed = speed;
        this.targetY = targetY;
    }

    public final void draw(Canvas canvas) {

        for (int i = 0; i < this.paints.length; i++) {
            if (i == this.colorIndex) {

                if (this.colorIndex == BLACK_INDEX && GameConfig.selectedBlocks.size() == 0) {
                    this.paints[BLACK_INDEX].setColor(host.getResources().getColor(R.color.black));
                }

                // A change in the list's size clears the pick, so black tiles draw a new random
                // color. A change that keeps the size keeps the old color.
                if (this.lastCount != GameConfig.selectedBlocks.size()) {
                    this.colorPicked = false;
                    this.lastCount = GameConfig.selectedBlocks.size();
                }

                if (this.colorIndex == BLACK_INDEX && GameConfig.selectedBlocks.size() > 0) {
                    if (!this.colorPicked) {
                        int rand = this.random.nextInt(GameConfig.selectedBlocks.size());
                        int color = GameConfig.selectedBlocks.get(rand).color;
                        Logger.log("Random block color " + color);
                        this.paints[BLACK_INDEX].setColor(color);
                        this.colorPicked = !this.colorPicked;
                    }
                }

                canvas.drawRect(this.x, this.y, this.x + (float) this.width(), this.y + (float) this.height(), this.paints[i]);
            }
        }

        if (host.showHitBoxes) {
            this.hitTester.draw(canvas);
        }
    }

    public final boolean hitTest(MotionEvent event) {
        // Tests the event point against the tile's current bounds, truncated to ints.
        return this.hitTester.hitTest((int) x, (int) y, this.width(), this.height(), (int) event.getX(), (int) event.getY());
    }

    public final int height() {
        // Integer division, for example 1600 / 4 = 400. width works the same way on the area
        // width.
        return this.host.getAreaHeight() / MainGame.mode.count;
    }

    public final void markPressed() {
        this.colorIndex = GREY_INDEX;
    }


}
