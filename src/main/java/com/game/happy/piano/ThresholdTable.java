/*
 * Builds a fixed list of seven threshold rows. Each row holds five values that rise from left to
 * right, for example 1500 up to 2700 in the first row.
 */
package com.game.happy.piano;

import java.util.LinkedList;
import java.util.List;

public final class ThresholdTable
{

  List<ThresholdRow> rows = new LinkedList<ThresholdRow>();

  public ThresholdTable()
  {
    rows.add(new ThresholdRow(1500, 1800, 2100, 2400, 2700));
    rows.add(new ThresholdRow(2500, 2900, 3300, 3700, 4100));
    rows.add(new ThresholdRow(3800, 4200, 4500, 4800, 4950));

    rows.add(new ThresholdRow(1600, 1950, 3000, 3600, 4300));
    rows.add(new ThresholdRow(3500, 3900, 4500, 5000, 5200));
    rows.add(new ThresholdRow(4500, 4800, 5100, 5400, 5700));
    rows.add(new ThresholdRow(5000, 5900, 6500, 7000, 7900));
  }

}
