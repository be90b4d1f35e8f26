package com.game.happy.piano;

import android.graphics.Paint;

import com.game.happy.piano.ui.GameBase;

import java.util.Random;

public final class Particle
{
  float x, y;

  float scaleMax = 1.5f;

  Paint paint;

  GameBase gameView;

  private final float shrinkRate = 0.3f;

  private final float fadeRate = 0.6f;

  boolean alive = true;

  float baseY;

  float angle = 0;

  float scale = 1;

  float speed;

  Random random = new Random();

  public Particle(GameBase gameView, int baseY)
  {
    paint = new Paint();
    this.gameView = gameView;
    this.x = 0;
    this.baseY = baseY;
    // Gives 49 to 88; with an area height of 1000, speed is 490 to 880.
    int speedMax = random.nextInt(40) + 49;
    this.speed = gameView.getAreaHeight() * (speedMax / 100f);
    // Starts 100 above the negated baseY.
    this.y = -baseY + 100;
    // blockColors must not be empty, since nextInt(0) throws.
    int index = random.nextInt(GameConfig.blockColors.size());
    int color = GameConfig.blockColors.get(index).color;

    paint.setColor(color);
  }
}
