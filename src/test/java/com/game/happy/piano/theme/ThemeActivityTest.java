/*
 * Checks the colour-choice screen of ThemeActivity under Robolectric: its two lists of 77 single
 * colours and 11 groups, and how taps mark rows and store the choice in default SharedPreferences
 * as a comma-separated list of colour ints. It also checks that a saved choice reappears after a
 * simulated restart, reaches GameConfig.loadSelectedBlocks and colours the black tiles of a new
 * MainGame round. Further tests cover the falling preview grid and the back key. Helpers open the
 * activity paused, reach each list's row container, tap a row by index and read back which rows
 * show their active mark.
 */
package com.game.happy.piano.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.happy.piano.ColorEntry;
import com.game.happy.piano.GameConfig;
import com.game.happy.piano.Levels;
import com.game.happy.piano.MainGame;
import com.game.happy.piano.PlayTest;
import com.game.happy.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeActivityTest {

    final Context ctx = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    // The palette and choice are static: start each test (and each "reopen") as a new process.
    @Before
    public void newProcess() {
        // Tests call this again midway, so what a reopen shows comes from the committed
        // preferences, not from these cached values.
        GameConfig.blockColors.clear();
        GameConfig.selectedBlocks = null;
    }

    int block(int i) {
        // Resolves the colour resource named block<i> by name; an index with no such resource
        // gives id 0, and getColor then throws Resources.NotFoundException.
        return ctx.getColor(ctx.getResources().getIdentifier("block" + i, "color", ctx.getPackageName()));
    }

    static ThemeActivity open() {
        ActivityController<ThemeActivity> c = Robolectric.buildActivity(ThemeActivity.class).setup();
        c.pause(); // stops the loop thread
        return c.get();
    }

    static ViewGroup rows(ThemeActivity t, int id) {
        // The list's first child holds the row views in adapter order, so its child i is the row
        // for position i.
        return (ViewGroup) ((ViewGroup) t.findViewById(id)).getChildAt(0);
    }

    static void tap(ThemeActivity t, int id, int i) {
        rows(t, id).getChildAt(i).performClick();
    }

    // Indices of the marked rows of a list.
    static String marked(ThemeActivity t, int id) {
        StringBuilder s = new StringBuilder();
        ViewGroup r = rows(t, id);
        for (int i = 0; i < r.getChildCount(); i++) {
            // A row counts as marked when its imageViewActive is VISIBLE; indices come out
            // ascending and space-separated, e.g. "3 40", and trim turns no marks into an empty
            // string.
            if (r.getChildAt(i).findViewById(R.id.imageViewActive).getVisibility() == View.VISIBLE) s.append(i).append(' ');
        }
        return s.toString().trim();
    }

    String saved(int... blocks) {
        StringBuilder s = new StringBuilder();
        // Builds the stored format, each colour int followed by a comma, the last included:
        // saved(5, 9) gives block(5) + "," + block(9) + ",", and no arguments give an empty
        // string, the value stored when the choice is cleared.
        for (int b : blocks) s.append(block(b)).append(',');
        return s.toString();
    }

    @Test
    public void listsShowAllColoursAndGroupsWithSavedChoiceMarked() {
        // commit writes synchronously, so the activity opened next already sees colours 3 and 40
        // and group 4 as the saved choice.
        prefs.edit().putString(GameConfig.fixedColorKey, saved(3, 40)).putInt(GameConfig.fixedGroupColorKey, 4).commit();
        ThemeActivity t = open();
        ViewGroup c = rows(t, R.id.listViewColor);
        // One row per colour; each row's tint is compared by equality of a SRC_ATOP filter with
        // that block's colour.
        assertEquals(77, c.getChildCount());
        for (int i = 0; i < 77; i++) {
            assertEquals(new PorterDuffColorFilter(block(i), PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) c.getChildAt(i).findViewById(R.id.imageViewColor)).getColorFilter());
        }
        assertEquals(11, rows(t, R.id.listViewColorGroup).getChildCount());
        assertEquals("3 40", marked(t, R.id.listViewColor));
        assertEquals("4", marked(t, R.id.listViewColorGroup));
    }

    @Test
    public void colourRowTogglesAndChoiceShowsOnReopen() {
        ThemeActivity t = open();
        assertEquals("0", marked(t, R.id.listViewColorGroup)); // nothing saved: group 0
        tap(t, R.id.listViewColor, 9);
        tap(t, R.id.listViewColor, 5);
        // Marks and the saved string follow index order whatever the tap order: 9 then 5 gives "5
        // 9".
        assertEquals("5 9", marked(t, R.id.listViewColor));
        assertEquals(saved(5, 9), prefs.getString(GameConfig.fixedColorKey, null));
        tap(t, R.id.listViewColor, 9);
        assertEquals("5", marked(t, R.id.listViewColor));
        assertEquals(saved(5), prefs.getString(GameConfig.fixedColorKey, null));
        newProcess();
        assertEquals("5", marked(open(), R.id.listViewColor));
    }

    @Test
    public void groupRowSelectsJustItsFiveColours() {
        ThemeActivity t = open();
        // Choosing colour 0 first shows that a group tap replaces the existing choice instead of
        // adding to it.
        tap(t, R.id.listViewColor, 0);
        tap(t, R.id.listViewColorGroup, 3); // blocks 69, 73, 32, 19, 26
        assertEquals("19 26 32 69 73", marked(t, R.id.listViewColor));
        assertEquals("3", marked(t, R.id.listViewColorGroup));
        assertEquals(saved(19, 26, 32, 69, 73), prefs.getString(GameConfig.fixedColorKey, null));
        newProcess();
        t = open();
        assertEquals("19 26 32 69 73", marked(t, R.id.listViewColor));
        assertEquals("3", marked(t, R.id.listViewColorGroup));
        // Group 0 is white, which is no block colour: it clears the choice.
        tap(t, R.id.listViewColorGroup, 0);
        assertEquals("", marked(t, R.id.listViewColor));
        assertEquals("", prefs.getString(GameConfig.fixedColorKey, null));
    }

    @Test
    public void savedChoiceReadsBackThroughLoadSelectedBlocks() {
        ThemeActivity t = open();
        tap(t, R.id.listViewColor, 60);
        tap(t, R.id.listViewColor, 2);
        List<?> l = GameConfig.loadSelectedBlocks(ctx);
        assertEquals(2, l.size());
        // Entries come back in index order, block 2 before block 60, although 60 was tapped first.
        assertEquals(block(2), ((ColorEntry) l.get(0)).color);
        assertEquals(block(60), ((ColorEntry) l.get(1)).color);
        tap(t, R.id.listViewColor, 60);
        tap(t, R.id.listViewColor, 2);
        assertEquals("", prefs.getString(GameConfig.fixedColorKey, null));
        // Tapping both rows again toggles them off, which stores an empty string that loads as an
        // empty list.
        assertTrue(GameConfig.loadSelectedBlocks(ctx).isEmpty());
    }

    // Starts a round from a level button in a new MainGame, draws a black tile, reads its pixel.
    static int blackTilePixel() {
        ActivityController<MainGame> c = Robolectric.buildActivity(MainGame.class).setup();
        c.pause();
        MainGame g = c.get();
        g.findViewById(R.id.btnModeClassic).performClick();
        g.findViewById(R.id.buttonClassicEasy).performClick();
        // Lets the main looper run 10 ms of posted work, so the round started by the taps above is
        // set up before a tile is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        new com.game.happy.piano.Tile(0, 0, g, g, com.game.happy.piano.Tile.KIND_BLACK, 0).draw(new Canvas(b));
        // The centre pixel of the 10x10 bitmap is the tile's fill colour.
        return b.getPixel(5, 5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blackTilesOfLaterRoundUseChosenColour() {
        tap(open(), R.id.listViewColor, 7);
        newProcess();
        assertEquals(block(7), blackTilePixel());
        tap(open(), R.id.listViewColor, 7); // unchosen again
        newProcess();
        // With the choice cleared, black tiles fall back to opaque black.
        assertEquals(0xFF000000, blackTilePixel());
    }

    @Test
    public void previewFallsAsTimed1EvenAfterSixColumnRound() {
        // A mode left over from an earlier round must not change the preview, which still lays out
        // four columns.
        MainGame.mode = Levels.TIER_7;
        ThemeActivity t = open();
        // Before the looper has run, an update finds no rows yet; the 100 ms idle that follows
        // fills the grid with four rows.
        t.onUpdate();
        assertEquals(0, t.grid.rows.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, t.grid.rows.size());
        float[] y = new float[4];
        for (int r = 0; r < 4; r++) {
            Tile[] row = t.grid.rows.get(r);
            assertEquals(4, row.length);
            y[r] = row[0].y;
            for (int c = 0; c < 4; c++) {
                // Columns are a quarter of the 1080 px width the qualifiers give (360dp at
                // xxhdpi), 270 px each, and rows are 480 px, a quarter of 1920 px.
                assertEquals(c * 270f, row[c].x, 0);
                assertEquals(480, row[c].height());
                // Hit testing includes x + 269 and excludes x + 270, so each tile's right edge
                // belongs to the next column.
                MotionEvent in = MotionEvent.obtain(0, 0, 0, row[c].x + 269, row[c].y + 1, 0);
                MotionEvent out = MotionEvent.obtain(0, 0, 0, row[c].x + 270, row[c].y + 1, 0);
                assertTrue(row[c].hitTest(in));
                assertFalse(row[c].hitTest(out));
            }
        }
        // Rows are stacked 480 px apart from the bottom, and the top one starts fully above the
        // screen at -480.
        assertEquals("[960.0, 480.0, 0.0, -480.0]", Arrays.toString(y));
        t.onUpdate(); // TIMED_1 speed 2000: every update steps 2000 / 50 = 40 px down
        for (int r = 0; r < 4; r++) {
            for (Tile tile : t.grid.rows.get(r)) assertEquals(y[r] + 40, tile.y, 0);
        }
        assertEquals(5, t.grid.rows.size()); // a new row came in on top
    }

    @Test
    public void backStopsLoopAndReturnsToSettings() throws Exception {
        ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Built without pausing, unlike open(), so the loop thread is still running when back is
        // pressed.
        Thread loop = t.gameThread;
        assertTrue(loop.isAlive());
        assertEquals("", PlayTest.backWhileLoopWaits(t)); // no hang, and the app lives on
        assertTrue(t.isFinishing());
        // The thread has already ended when back returns, so back waits for the loop to stop
        // rather than only asking it to stop.
        assertFalse(loop.isAlive());
        assertFalse(t.running);
        assertNull(t.gameThread);
        assertEquals(t.stateIdle, t.state);
    }
}
