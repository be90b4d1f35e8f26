/*
 * Sets up a bar for the game area. It starts at offset zero, picks a random peak offset between
 * 49% and 88% of the area height, and paints itself in a random block color. Rise and fall
 * accelerations, scale and velocity start at fixed values.
 */
package com.game.happy.piano;

import android.graphics.Paint;

import com.game.happy.piano.ui.GameBase;

import java.util.Random;

public final class MovingBar
{
  float offsetY, resetOffset;

  float scaleMax = 1.5f;

  Paint paint;

  GameBase host;

  float fallAccel = 0.3f;

  float riseAccel = 0.6f;

  boolean rising = true;

  float barHeight;

  float velocity = 0;

  float scale = 1;

  float peakOffset;

  Random random = new Random();

  public MovingBar(GameBase host, int barHeight)
  {
    paint = new Paint();
    this.host = host;
    this.offsetY = 0;
    this.barHeight = barHeight;
    // Gives 49 to 88; with an area height of 1000, peakOffset is 490 to 880.
    int peakPercent = random.nextInt(40) + 49;
    this.peakOffset = host.getAreaHeight() * (peakPercent / 100f);
    // Starts 100 above the negated barHeight.
    this.resetOffset = -barHeight + 100;
    // blockColors must not be empty, since nextInt(0) throws.
    int index = random.nextInt(GameConfig.blockColors.size());
    int color = GameConfig.blockColors.get(index).color;

    paint.setColor(color);
  }
}
