package com.game.happy.piano;

/**
 * Note sounds and the tunes that the black tiles play, each tune a list of indexes into
 * noteResIds.
 */
public final class Melodies {

    public static int[] noteResIds = {
        R.raw.note_c, R.raw.note_d, R.raw.note_e, R.raw.note_f, R.raw.note_g, R.raw.note_a, R.raw.note_b
    };

    public static int[][] melodies = {
        {0, 0, 4, 4, 5, 5, 4, 3, 3, 2, 2, 1, 1, 0},
        {2, 1, 0, 1, 2, 2, 2, 1, 1, 1, 2, 4, 4},
        {2, 2, 3, 4, 4, 3, 2, 1, 0, 0, 1, 2, 2, 1, 1}
    };
}
