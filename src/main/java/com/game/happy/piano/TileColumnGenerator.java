/*
 * Builds horizontal rows of tiles from a pattern, one row per spawnColumn call, and moves all rows
 * together. Each pattern entry gives a row's tile kinds, one per lane of the current mode. A new
 * row starts one tile height above the last row and is aimed one tile height above the last row's
 * target. shiftUp raises every tile's target Y by one tile height and shiftDown lowers it,
 * stepping by offset or twice offset per update.
 */
package com.game.happy.piano;

import com.game.happy.piano.ui.GameBase;

import java.util.ArrayList;

/**
 * Taking care of the columns of tiles.
 */
public final class TileColumnGenerator
{

  /**
   * Each inner array lists the tile kinds for one row, indexed by lane; its length must be at
   * least mode.count.
   */
  int[][] pattern;

  GameBase view;

  MainGame game;

  ArrayList<Tile[]> columns = new ArrayList<Tile[]>();

  int patternIndex = 0;

  /**
   * Set once the first black tile gets the start flag, so within this generator only one tile is
   * ever flagged.
   */
  boolean pendingStart = false;

  boolean loopPattern = true;

  /**
   * Per-update step passed to Tile.reset; shiftDown uses twice this value.
   */
  int offset = 0;

  public TileColumnGenerator(GameBase view, MainGame game, int[][] pattern, int offset)
  {
    this.view = view;
    this.pattern = pattern;
    this.offset = offset;
    this.game = game;
  }

  public final void shiftUp()
  {
    for (int columnIdx = 0; columnIdx < columns.size(); columnIdx++)
    {
      for (int idx = 0; idx < MainGame.mode.count; idx++)
      {
        Tile tile = columns.get(columnIdx)[idx];
        tile.reset(
            columns.get(columnIdx)[idx].targetY + columns.get(columnIdx)[idx].getHeight(),
            offset);
      }
    }
  }

  public final void shiftDown()
  {
    for (int columnIdx = 0; columnIdx < columns.size(); columnIdx++)
    {
      for (int idx = 0; idx < MainGame.mode.count; idx++)
      {
        columns.get(columnIdx)[idx].reset(
            columns.get(columnIdx)[idx].targetY - columns.get(columnIdx)[idx].getHeight(),
            offset * 2);
      }
    }
  }

  public final boolean spawnColumn()
  {
    try
    {
      if (patternIndex < pattern.length)
      {
        Tile tiles[] = new Tile[MainGame.mode.count];

        for (int idx = 0; idx < MainGame.mode.count; ++idx)
        {

          // Example: with an area of 400x800 and a count of 4, tiles are 100 wide; if the last row
          // sits at Y 0, the new row starts at Y -200.
          Tile tile = new Tile(
              idx * (view.getAreaWidth() / MainGame.mode.count),
              (int) (columns.size() == 0 ?
                  0.f :
                  columns.get(columns.size() - 1)[0].positionY)
                  - (view.getAreaHeight() / MainGame.mode.count),
              view, game, pattern[patternIndex][idx],
              pattern[patternIndex][idx]);
          // Tile.draw shows the bomb image only below this Y, which is the area height scaled by
          // the mode's speed.
          tile.bombThreshold = (int) (view.getAreaHeight() *
              MainGame.mode.speed);

          if (!pendingStart && pattern[patternIndex][idx] == Tile.KIND_BLACK)
          {
            tile.startFlag = 0;
            pendingStart = true;
          }

          // getLastTarget still reads the previous row until columns.add below, so every tile in
          // the new row gets the same target.
          tiles[idx] = tile;
          // Goal (target)
          tiles[idx].reset(
              getLastTarget() - (view.getAreaHeight() / MainGame.mode.count),
              offset);
        }
        columns.add(tiles);
      }

      ++patternIndex;

      // Once a non-looping pattern is used up, later calls add nothing and keep returning false.
      if (patternIndex >= pattern.length)
      {
        if (loopPattern)
        {
          patternIndex = 0;
        }
        else
        {
          return false;
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, such as a pattern row shorter than the lane count, is printed, and the call
      // still returns true.
      e.printStackTrace();
    }
    return true;
  }

  public final int getFirstTop()
  {
    // Top Y of the oldest row's first tile, or 0 when there are no rows.
    return (int) (columns.size() == 0 ?
        0.f :
        columns.get(0)[0].positionY);
  }

  public final int getLastTarget()
  {
    // Target Y of the newest row's first tile, or 0 when there are no rows.
    return columns.size() == 0 ?
        0 :
        columns.get(columns.size() - 1)[0].targetY;
  }
}
