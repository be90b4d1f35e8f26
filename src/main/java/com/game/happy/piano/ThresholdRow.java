/*
 * Stores five integers in the order given, as a list that callers read by position zero to four.
 */
package com.game.happy.piano;

import java.util.LinkedList;
import java.util.List;

public final class ThresholdRow
{

  List<Integer> values = new LinkedList<Integer>();

  public ThresholdRow(int one, int two, int three, int four, int five)
  {
    values.add(one);
    values.add(two);
    values.add(three);
    values.add(four);
    values.add(five);
  }
}
