/*
 * Holds one preset palette together with its active and editable flags.
 */
package com.game.happy.piano.theme;

import com.game.happy.piano.ColorEntry;

import java.util.LinkedList;
import java.util.List;

public final class ColorGroup {

   int id;
   boolean editable = false;
   public List colors = new LinkedList();
   public boolean active = false;

   public ColorGroup(int id, boolean active, boolean editable) {
      this.id = id;
this.active = active;
      this.editable = editable;
   }

   /**
    * Replaces the palette with exactly these five entries, in order. ColorGroupAdapter reads
    * indices 0 to 4, so a group must be filled this way before it is shown.
    */
   public final void setColors(ColorEntry a, ColorEntry b, ColorEntry c, ColorEntry d, ColorEntry e) {
      this.colors.clear();
      this.colors.add(a);
      this.colors.add(b);
      this.colors.add(c);
      this.colors.add(d);
      this.colors.add(e);
}
}
