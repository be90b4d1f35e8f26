/*
 * Theme screen where the player chooses block colors, one at a time or as a preset group, above a
 * live preview of falling tiles. onCreate marks the saved colors, fills two horizontal lists with
 * eleven preset groups, calls onInit to create the TileGrid, and posts a RestartTask after 100 ms.
 * restartGame lays out fresh rows and sets state to running. From then on onUpdate moves and
 * recycles rows, onDrawGame paints them with grid lines, and onTouch turns tapped black tiles
 * grey. Both click callbacks rewrite isDefault flags and save the flagged colors through
 * GameConfig.
 */
package com.game.happy.piano.theme;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.game.happy.piano.GameConfig;
import com.game.happy.piano.LevelConfig;
import com.game.happy.piano.Levels;
import com.game.happy.piano.MainGame;
import com.game.happy.piano.PatternGenerator;
import com.game.happy.piano.Prefs;
import com.game.happy.piano.ColorEntry;
import com.game.happy.piano.R;
import com.game.happy.piano.ui.GameBase;

import it.sephiroth.android.library.widget.HListView;

import java.util.LinkedList;
import java.util.List;

public class ThemeActivity extends GameBase implements ColorSelectListener, ColorGroupSelectListener {

    /**
     * Level used by the preview. onCreate also assigns it to MainGame.mode, which Tile reads for
     * its size.
     */
    public static LevelConfig settings = Levels.TIMED_1;
    TileGrid grid;
    HListView colorList;
    HListView groupList;
    List colors;
    List groups;
    ColorAdapter colorAdapter;
    ColorGroupAdapter groupAdapter;
    Context context;
    Prefs preferences;
    Paint paint = new Paint();
    private long lastTick;
    private long startTime;
    private long lastFallTime;
    /**
     * Taken from settings.width in restartGame. onUpdate uses it to shorten the fall interval to
     * 1000 - speed ms, and divides it by 50 for the pixel step.
     */
    int speed;

    /**
     * state becomes stateRunning in restartGame and goes back to stateIdle in onBackPressed.
     */
    final int stateIdle = 0;
    final int stateRunning = 1;
    final int stateDone = 2;
    int state = stateIdle;
    boolean paused = false;

    public ThemeActivity() {

        // lastFallTime stays 0, so the first running update starts a fall step at once.
        lastTick = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onInit() {
        super.onInit();

        paint.setAntiAlias(true);
        paint.setColor(this.getResources().getColor(R.color.black));
        this.grid = new TileGrid(this.appContext,
                PatternGenerator.generateMatrixRandomStep(settings.size, settings.count, settings.rows),
                scale(28));
    }

    @Override
    public final void onDrawGame(Canvas canvas) {

        // The preview is drawn only once restartGame has set state to running, but
        // super.onDrawGame runs every frame.
        if (state == stateRunning) {
            canvas.drawColor(getResources().getColor(R.color.green));
            for (int row = 0; row < this.grid.rows.size(); row++) {
                for (int col = 0; col < settings.count; col++) {
                    this.grid.rows.get(row)[col].draw(canvas);
                }
            }
            // The line step is an integer: screenHeight / settings.count, for example 1600 / 4 =
            // 400, giving lines at 0, 400, 800 and 1200. settings.count must be positive and no
            // larger than the view size, or the step is zero.
            for (int i = 0; i < this.screenHeight; i += this.screenHeight / settings.count) {
                canvas.drawLine(0, i, this.screenWidth, i, paint);
            }

            // Vertical lines use the same integer step on the width. For example, 1080 / 4 = 270
            // gives lines at 0, 270, 540 and 810.
            for (int i = 0; i < this.screenWidth; i += this.screenWidth / settings.count) {
                canvas.drawLine(i, 0, i, this.screenHeight, paint);
            }
        }
        super.onDrawGame(canvas);
    }

    /**
     * Synchronized on the activity, as onUpdate and onBackPressed are, so it never runs while
     * either of them holds the lock.
     */
    @Override
    public final synchronized void onTouch(MotionEvent event) {
        if (state == stateIdle) return;

        if (this.state == stateRunning) {

            if (event.getAction() != MotionEvent.ACTION_DOWN)
                return;

            // hasBlack is never reset, so the scan stops after the first row, in list order, that
            // holds a black tile, and taps on later rows are ignored. For example, if row 0 is all
            // white and row 1 has black at column 2, rows 0 and 1 are tested and then the loop
            // breaks.
            boolean hasBlack = false;
            for (int row = 0; row < this.grid.rows.size(); row++) {
                for (int col = 0; col < settings.count; col++) {
                    if (this.grid.rows.get(row)[col].colorIndex == Tile.BLACK_INDEX) {
                        hasBlack = true;
                    }

                    if (this.grid.rows.get(row)[col].hitTest(event)) {
                        // Only tiles whose colorIndex is BLACK_INDEX are marked. Other tiles under
                        // the finger are left as they are.
                        if (this.grid.rows.get(row)[col].colorIndex == Tile.BLACK_INDEX) {
                            // A grey tile no longer counts as black. Once a row's only black tile
                            // is greyed, the next tap's scan goes on to later rows.
                            this.grid.rows.get(row)[col].markPressed();

                        }
                    }
                }

                if (hasBlack) {
                    break;
                }
            }
        }
    }

    @Override
    public final synchronized void onUpdate() {
        super.onUpdate();

        if (state == stateRunning) {

            if (!paused && settings.kind == 1) {
                lastTick = SystemClock.elapsedRealtime();
                // For example, with speed 400 a step fires every 600 ms and grid.speed becomes 400
                // / 50 = 8 pixels per update. A speed below 50 gives a step of 0, and Tile.update
                // then leaves y where it is.
                if (lastTick - lastFallTime > 1000 - speed) {
                    lastFallTime = SystemClock.elapsedRealtime();
                    this.grid.speed = this.speed / 50;
                    // move every tile's target one tile height further down
                    for (int row = 0; row < this.grid.rows.size(); row++) {
                        for (int col = 0; col < MainGame.mode.count; col++) {
                            Tile tile = this.grid.rows.get(row)[col];
                            // The new target is one tile height below the old target, not below y,
                            // so steps keep adding up while a tile is still moving.
                            tile.setSpeed(tile.height() + tile.targetY, this.grid.speed);
                        }
                    }
                }
            }

            // An exception while moving, spawning or dropping rows is printed, the rest of this
            // tick is skipped, and the next tick tries again.
            try {
                for (int row = 0; row < this.grid.rows.size(); row++) {
                    for (int col = 0; col < MainGame.mode.count; col++) {
                        this.grid.rows.get(row)[col].update();
                    }
                }
                // At most one row is spawned per tick, while getTopRowY is above minus one row
                // height. For example, a 1600 pixel screen with count 4 gives -400.
                if (this.grid.getTopRowY() > -(this.grid.owner.screenHeight / settings.count)) {
                    this.grid.spawnRow();
                }
                // drop the first row once it has left the screen
                if ((int) (this.grid.rows.size() == 0 ? 0.0F : this.grid.rows.get(0)[0].y)
                        > this.grid.owner.screenHeight + this.grid.owner.screenHeight / settings.count) {
                    // At most one row is removed per tick. With 1600 and count 4 the limit is 2000
                    // pixels. An empty list reads as 0, which never passes.
                    this.grid.rows.remove(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The preview tiles size themselves from MainGame.mode, so it takes the preview level.
        MainGame.mode = settings;


        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.context = this;
        this.preferences = new Prefs(context);

        colorList = (HListView) this.findViewById(R.id.listViewColor);
        groupList = (HListView) this.findViewById(R.id.listViewColorGroup);
        colors = GameConfig.getBlockColors(context);
        List saved = GameConfig.loadSelectedBlocks(context);
        // Every color whose int value equals a saved color has isDefault set, duplicates included.
        // Flags are only set here, never cleared.
        for (int i = 0; i < saved.size(); i++) {
            for (int j = 0; j < colors.size(); j++) {
                if (((ColorEntry) colors.get(j)).color == ((ColorEntry) saved.get(i)).color) {
                    ((ColorEntry) colors.get(j)).isDefault = true;
                }
            }
        }

        groups = new LinkedList();
        // The adapters keep references to these same lists, so the callbacks change entries in
        // place and then call notifyDataSetChanged.
        colorAdapter = new ColorAdapter(context, colors);
        colorAdapter.setListener(this);
        colorList.setAdapter(colorAdapter);


        // The stored index defaults to 0, so the white group is active when nothing is saved.
        // Exactly one group is active when the stored index is 0 to 10, and none is active
        // otherwise. Only group 0 is created editable.
        ColorGroup group0 = new ColorGroup(0, preferences.getInt(GameConfig.fixedGroupColorKey, 0) == 0, true);

        ColorEntry color = new ColorEntry(this.getResources().getColor(R.color.white));
        group0.setColors(color, color, color, color, color);
        groups.add(group0);


        ColorGroup group1 = new ColorGroup(1, 1 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        // Groups 1 to 10 use fixed positions in GameConfig.blockColors up to 75, so that list must
        // hold at least 76 entries.
        group1.setColors(GameConfig.blockColors.get(75), GameConfig.blockColors.get(11), GameConfig.blockColors.get(37), GameConfig.blockColors.get(39), GameConfig.blockColors.get(10));
        groups.add(group1);

        ColorGroup group2 = new ColorGroup(2, 2 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group2.setColors(GameConfig.blockColors.get(71), GameConfig.blockColors.get(9), GameConfig.blockColors.get(35), GameConfig.blockColors.get(30), GameConfig.blockColors.get(62));
        groups.add(group2);

        ColorGroup group3 = new ColorGroup(3, 3 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group3.setColors(GameConfig.blockColors.get(69), GameConfig.blockColors.get(73), GameConfig.blockColors.get(32), GameConfig.blockColors.get(19), GameConfig.blockColors.get(26));
        groups.add(group3);

        ColorGroup group4 = new ColorGroup(4, 4 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group4.setColors(GameConfig.blockColors.get(53), GameConfig.blockColors.get(60), GameConfig.blockColors.get(62), GameConfig.blockColors.get(73), GameConfig.blockColors.get(1));
        groups.add(group4);

        ColorGroup group5 = new ColorGroup(5, 5 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group5.setColors(GameConfig.blockColors.get(58), GameConfig.blockColors.get(48), GameConfig.blockColors.get(26), GameConfig.blockColors.get(44), GameConfig.blockColors.get(43));
        groups.add(group5);

        ColorGroup group6 = new ColorGroup(6, 6 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group6.setColors(GameConfig.blockColors.get(10), GameConfig.blockColors.get(28), GameConfig.blockColors.get(45), GameConfig.blockColors.get(75), GameConfig.blockColors.get(23));
        groups.add(group6);

        ColorGroup group7 = new ColorGroup(7, 7 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group7.setColors(GameConfig.blockColors.get(13), GameConfig.blockColors.get(19), GameConfig.blockColors.get(68), GameConfig.blockColors.get(2), GameConfig.blockColors.get(5));
        groups.add(group7);

        ColorGroup group8 = new ColorGroup(8, 8 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group8.setColors(GameConfig.blockColors.get(43), GameConfig.blockColors.get(5), GameConfig.blockColors.get(2), GameConfig.blockColors.get(1), GameConfig.blockColors.get(0));
        groups.add(group8);

        ColorGroup group9 = new ColorGroup(9, 9 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group9.setColors(GameConfig.blockColors.get(21), GameConfig.blockColors.get(25), GameConfig.blockColors.get(24), GameConfig.blockColors.get(14), GameConfig.blockColors.get(23));
        groups.add(group9);

        ColorGroup group10 = new ColorGroup(10, 10 == preferences.getInt(GameConfig.fixedGroupColorKey, 0), false);
        group10.setColors(GameConfig.blockColors.get(56), GameConfig.blockColors.get(53), GameConfig.blockColors.get(51), GameConfig.blockColors.get(49), GameConfig.blockColors.get(47));
        groups.add(group10);

        groupAdapter = new ColorGroupAdapter(context, groups);
        groupAdapter.setListener(this);
        groupList.setAdapter(groupAdapter);

        this.onInit();
        // Handler() posts to the current thread's Looper, so the task runs on this thread about
        // 100 ms later.
        new Handler().postDelayed(new RestartTask(this), 100);
    }


    /**
     * For kind 1 this turns scrolling on and sets a first step of speed / 10. The first fall in
     * onUpdate replaces that step with speed / 50.
     */
    public final void restartGame() {

        this.touchX = 0;
        this.touchY = 0;
        paused = false;

        startTime = SystemClock.elapsedRealtime();


        if (settings.kind == 1) {
            this.grid.scrolling = true;
            this.speed = settings.width;
            this.grid.speed = this.speed / 10;

            this.grid.pattern = PatternGenerator.generateMatrixRandomStep(settings.size, settings.count, settings.rows);
        }


        this.grid.spawnedRows = 0;
        this.grid.finished = false;
        this.grid.rows.clear();
        this.grid.spawnRow();
        this.grid.spawnRow();
        this.grid.spawnRow();
        this.grid.spawnRow();

        // shift the spawned rows down so they fill the screen
        int yOffset = settings.count - 1;
        // setTargetY moves y as well as the target, so each tile jumps down by one row height
        // times count - 1. For example, 1600 / 4 = 400, and 400 * 3 = 1200 pixels. The division is
        // integer and happens before the multiplication.
        for (int row = 0; row < this.grid.rows.size(); row++) {
            for (int col = 0; col < settings.count; col++) {
                Tile tile = this.grid.rows.get(row)[col];
                tile.setTargetY(tile.y + this.grid.owner.screenHeight / settings.count * yOffset);
            }
        }

        // Set last, because onDrawGame, onTouch and onUpdate work on the grid only in this state.
        state = stateRunning;


    }

    /**
     * Toggles one color, so a second tap undoes the first. Then it saves the flagged colors in
     * list order, or an empty list if none remain.
     */
    @Override
    public final void onColorClick(int position) {
        ((ColorEntry) colors.get(position)).isDefault = !((ColorEntry) colors.get(position)).isDefault;


        colorAdapter.notifyDataSetChanged();
        List selected = new LinkedList();
        for (int i = 0; i < colors.size(); i++) {
            if (((ColorEntry) colors.get(i)).isDefault) {
                selected.add(colors.get(i));
            }
        }

        GameConfig.saveSelectedBlocks(context, selected);
    }

    @Override
    public final void onGroupClick(int position) {

        preferences.putInt(GameConfig.fixedGroupColorKey, position);

        for (int i = 0; i < groups.size(); i++) {
            ((ColorGroup) groups.get(i)).active = false;
        }

        ((ColorGroup) groups.get(position)).active = true;

        // Every flag is cleared first. Then each entry whose value equals one of the group's five
        // colors is set, and a value that appears several times is matched each time.
        for (int j = 0; j < GameConfig.blockColors.size(); j++) {
            GameConfig.blockColors.get(j).isDefault = false;
        }

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < GameConfig.blockColors.size(); j++) {
                if (((ColorEntry) ((ColorGroup) groups.get(position)).colors.get(i)).color ==
                        GameConfig.blockColors.get(j).color) {
                    GameConfig.blockColors.get(j).isDefault = true;
                }
            }


        }
        colorAdapter.notifyDataSetChanged();

        groupAdapter.notifyDataSetChanged();

        // The saved list comes from colors, so the flags set above reach it only where both lists
        // hold the same ColorEntry objects.
        List selected = new LinkedList();
        for (int i = 0; i < colors.size(); i++) {
            if (((ColorEntry) colors.get(i)).isDefault) {
                selected.add(colors.get(i));
            }
        }

        GameConfig.saveSelectedBlocks(context, selected);
    }


    /**
     * state returns to idle first, so onTouch, onUpdate and onDrawGame stop touching the grid
     * before the game thread is waited on.
     */
    @Override
    public final synchronized void onBackPressed() {
        this.state = this.stateIdle;
        this.running = false;
        try {
            waitForGameThread();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        gameThread = null;
        activity.finish();
    }
}
