/*
 * Holds a color with an optional key; only the one-argument constructor marks the entry as
 * default.
 */
package com.game.happy.piano;

public final class ColorEntry
{
  public int color;

  public boolean isDefault = false;

  int key;

  public ColorEntry(int color)
  {
    this.color = color;
    isDefault = true;
  }

  public ColorEntry(int key, int color)
  {
    this.key = key;
    this.color = color;
    isDefault = false;
  }
}
