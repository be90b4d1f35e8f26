package com.game.happy.piano;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.game.happy.piano.ui.GameBase;
import com.game.happy.piano.ui.HitBox;

import java.util.Random;

/**
 * A tile's state is one of the KIND constants; it picks the paint used in draw, and markWrong and
 * markTapped overwrite it.
 */
public final class Tile
{

  /**
   * 0: black<br>
   * 1: white<br>
   * 2: red<br>
   * 3: gray
   */
  public int state = Tile.KIND_BLACK;

  public float velocityX = 0, velocityY = 0, accelerationX = 0, accelerationY = 0;

  public static int KIND_BLACK = 0;
  /**
   * These values double as indexes into paints, so each must stay below paints.length (10).
   */
  static int KIND_WHITE = 1, KIND_RED = 2, KIND_GREY = 3, KIND_BOMB = 4,
      KIND_LONG = 5, KIND_DOUBLE = 6, KIND_LAST = 7;

  /** X axis position */
  public float positionX;
  /** Y axis position */
  public float positionY;

  HitBox touchArea = new HitBox();

  int speed;

  /**
   * Slots 0 to 3 and KIND_LAST always get a paint; slots 4 to 6 get one only when holdKind names
   * that slot.
   */
  Paint[] paints = new Paint[10];

  int targetY;

  int holdKind = KIND_BLACK;

  int bombThreshold = 0;

  GameBase gameView;

  MainGame game;

  // 0 marks the tile that shows the start image
  public int startFlag = -1;

  boolean hasSpeed = false;

  /** Set once this tile has been marked as hit or missed. */
  boolean pressed = false;

  Random random = new Random();

  boolean colorPicked = false;

  int lastColorCount = 0;

  /**
   * Get the width of this tile
   * 
   * @return An int number represents the width of this tile
   */
  private int getWidth()
  {
    // Integer division: area width 400 split over 4 columns gives 100, and any remainder is
    // dropped.
    return gameView.getAreaWidth() / MainGame.mode.count;
  }

  /**
   * Get the height of this tile
   * 
   * @return An int number represents the height of this tile
   */
  public final int getHeight()
  {
    return gameView.getAreaHeight() / MainGame.mode.count;
  }

  /**
   * Make a tile object.
   */
  @SuppressWarnings("deprecation")
  public Tile(float positionX, float positionY, GameBase gameView, MainGame game, int state,
      int holdKind)
  {
    this.game = game;
    this.gameView = gameView;
    this.positionX = positionX;
    this.positionY = positionY;
    this.targetY = (int) positionY;
    this.state = state;
    // Only hold kinds 4 to 7 are kept; lower values leave holdKind at KIND_BLACK.
    if (holdKind > Tile.KIND_GREY)
    {
      this.holdKind = holdKind;
      this.paints[this.holdKind] = new Paint();
      this.paints[this.holdKind].setColor(gameView.getResources().getColor(R.color.black));
    }

    paints[KIND_BLACK] = new Paint();
    paints[KIND_BLACK].setColor(gameView.getResources().getColor(R.color.black));
    paints[KIND_WHITE] = new Paint();

    // In mode kind 4, white tiles are drawn transparent.
    if (MainGame.mode.kind == 4)
    {
      paints[KIND_WHITE].setColor(gameView.getResources().getColor(android.R.color.transparent));
    }
    else
      paints[KIND_WHITE].setColor(gameView.getResources().getColor(R.color.white));

    paints[KIND_RED] = new Paint();
    paints[KIND_RED].setColor(gameView.getResources().getColor(R.color.red));
    paints[KIND_GREY] = new Paint();
    paints[KIND_GREY].setColor(gameView.getResources().getColor(R.color.grey));
    
    // When holdKind is KIND_LAST, this replaces the black paint made above, so that slot is white.
    paints[KIND_LAST] = new Paint();
    paints[KIND_LAST].setColor(gameView.getResources().getColor(R.color.white));
  }

  /**
   * Moves one step of speed toward targetY and snaps once within speed. From 100 toward 130 with
   * speed 8, this takes three calls: 108, 116, then 130.
   */
  public final void update()
  {
    this.positionX += this.velocityX;
    this.positionY += this.velocityY;
    this.velocityX += this.accelerationX;
    this.velocityY += this.accelerationY;
    if (positionY > targetY)
      positionY -= speed;
    else if (positionY < targetY)
    {
      positionY += speed;
    }
    if (Math.abs(positionY - targetY) <= speed)
      positionY = targetY;
  }

  /**
   * Sets the target as well, so update leaves the tile where it is put.
   */
  public final void setY(float y)
  {
    this.positionY = y;
    this.targetY = (int) y;
  }

  /**
   * Adjust this tile's position.
   * 
   * @param targetY The Y position to move to.
   * @param speed The step used on each update.
   */
  public final void reset(int targetY, int speed)
  {
    // Does not move the tile; update walks it to the new target.
    hasSpeed = true;
    this.speed = speed;
    this.targetY = targetY;
  }

  /**
   * Draws this tile.
   * 
   * @param canvas The canvas be used to draw
   */

  public final void draw(Canvas canvas)
  {
    // Only the slot equal to state is drawn, so one rectangle at most; a state of 10 or more draws
    // nothing.
    for (int i = 0; i < paints.length; i++)
    {
      if (i == state)
      {
        if (state == KIND_BLACK || state == KIND_BOMB || state == KIND_LONG || state == KIND_DOUBLE)
          if (GameConfig.selectedBlocks.size() == 0)
          { paints[state].setColor(gameView.getResources().getColor(R.color.black)); }
        // random color selection for black tiles only
        if (lastColorCount != GameConfig.selectedBlocks.size())
        {
          // A change in the number of selected blocks forces a new random pick on this draw.
          colorPicked = false;
          lastColorCount = GameConfig.selectedBlocks.size();
        }

        if ((state == KIND_BLACK || state == KIND_BOMB || state == KIND_LONG || state == KIND_DOUBLE)
            && GameConfig.selectedBlocks.size() > 0 && !colorPicked)
        {
          int randomColorIndex = random.nextInt(GameConfig.selectedBlocks.size());
          int color = GameConfig.selectedBlocks.get(randomColorIndex).color;
          paints[state].setColor(color);
          colorPicked = true;
        }

        // While pulse is on, every tile is drawn with the white paint, whatever its state.
        if (MainGame.pulse.active)
        {
          canvas.drawRect(positionX, positionY, positionX + getWidth(), positionY + getHeight(),
              paints[KIND_WHITE]);

        }
        else
        {
          canvas.drawRect(positionX, positionY, positionX + getWidth(), positionY + getHeight(),
              paints[i]);
        }
        if (holdKind == KIND_BOMB)
        {
          // The bomb image shows only once the tile is below bombThreshold.
          if (positionY > this.bombThreshold)
          {
            canvas
                .drawBitmap(
                    MainGame.bombBitmap,
                    positionX + (getWidth() - MainGame.bombBitmap.getWidth()) / 2,
                    positionY + (getHeight() - MainGame.bombBitmap.getHeight()) / 2,
                    null);
          }
        }
        if (holdKind == KIND_LONG)
        {
          // With a tile height of 200, a long tile turns white once its Y passes 280.
          if (positionY > getHeight() * 1.4)
          {
            holdKind = KIND_WHITE;
            state = KIND_WHITE;
          }
        }
        if (holdKind == KIND_DOUBLE)
        {
          if (positionY > getHeight() * 0.5)
          {
            state = KIND_WHITE;
            holdKind = KIND_WHITE;
          }
        }
        else if(holdKind == KIND_LAST)
        {
          // Clearing colorPicked makes the tile pick a new random color when it is next drawn as
          // black.
          if (positionY > getHeight() * 0.5)
          {
            colorPicked=false;
            holdKind = KIND_BLACK;
            state=KIND_BLACK;
          }
        }
        
        // The start image shows until the tile is hit or missed.
        if (startFlag == 0 && !pressed)
        {
          canvas
              .drawBitmap(
                  MainGame.goBitmap,
                  positionX + (getWidth() - MainGame.goBitmap.getWidth()) / 2,
                  positionY + (getHeight() - MainGame.goBitmap.getHeight()) / 2,
                  null);
        }
      }
    }
    if (gameView.showHitBoxes)
      touchArea.draw(canvas);
  }

  /**
   * Whether the motion event lies inside this tile.
   * 
   * @param e The motion event
   * @return boolean
   */
  public final boolean isTouched(MotionEvent e)
  {
    // Tests against the current, possibly still moving, position, cut to int.
    return (touchArea.hitTest((int) positionX, (int) positionY, getWidth(), getHeight(),
        (int) e.getX(),
        (int) e.getY()));
  }

  /**
   * Setting pressed also hides the start image.
   */
  public final void markTapped()
  {
    pressed = true;
    state = KIND_GREY;
  }

  public final void markWrong()
  {
    pressed = true;
    state = KIND_RED;
  }
}
