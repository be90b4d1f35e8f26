/*
 * Callback that receives the list index of a tapped color group row.
 */
package com.game.happy.piano.theme;

public interface ColorGroupSelectListener {
    void onGroupClick(int position);

}
