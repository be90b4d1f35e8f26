package com.game.happy.piano.theme;

import com.game.happy.piano.ui.GameBase;

import java.util.ArrayList;

/**
 * The rows of tiles of the theme preview, spawned from a pattern, oldest row first.
 */
public final class TileGrid {

    int[][] pattern;

    GameBase owner;

    ArrayList<Tile[]> rows = new ArrayList<Tile[]>();

    /** Step of each tile toward its target on every update. */
    int speed;

    /** Starts the pattern again once it has run out; without it the grid is finished then. */
    boolean scrolling = false;

    int spawnedRows = 0;

    boolean finished = false;

    public TileGrid(GameBase owner, int[][] pattern, int speed) {
        this.owner = owner;
        this.pattern = pattern;
        this.speed = speed;
    }

    /**
     * Adds the next pattern row one tile height above the top row.
     */
    public final void spawnRow() {
        if (spawnedRows >= pattern.length) {
            if (!scrolling) {
                finished = true;
                return;
            }
            spawnedRows = 0;
        }
        int count = ThemeActivity.settings.count;
        int height = owner.getAreaHeight() / count;
        float y = (rows.size() == 0 ? 0.f : rows.get(rows.size() - 1)[0].y) - height;
        Tile[] tiles = new Tile[count];
        for (int idx = 0; idx < count; idx++) {
            tiles[idx] = new Tile(idx * (owner.getAreaWidth() / count), y, owner,
                    pattern[spawnedRows][idx], pattern[spawnedRows][idx]);
            tiles[idx].setSpeed(getTopRowY() - height, speed);
        }
        rows.add(tiles);
        spawnedRows++;
    }

    /**
     * The target Y of the newest row, 0 with no rows.
     */
    public final int getTopRowY() {
        return rows.size() == 0 ? 0 : rows.get(rows.size() - 1)[0].targetY;
    }
}
