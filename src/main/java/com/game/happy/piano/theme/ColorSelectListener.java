/*
 * Callback that receives the list index of a tapped single color row.
 */
package com.game.happy.piano.theme;

public interface ColorSelectListener {
   void onColorClick(int position);

}
