/*
 * Drives MainGame under Robolectric with its loop thread paused, so each test moves the main
 * looper clock with idle and runs onUpdate itself, one 16 ms frame at a time. A test opens a level
 * by clicking a menu button, reads the private board, score, state and flag fields through
 * reflection, and injects taps as MotionEvents at tile centres or at the centres of drawn
 * TextWidget buttons. The static MainGame.mode is set by the pressed button and read back, and
 * PatternGenerator.random can be seeded beforehand to fix the boards. Bests and settings pass
 * between activity instances through ScoreStore and the default preferences. backWhileLoopWaits
 * holds the activity's lock and turns System.exit into an exception.
 */
package com.game.happy.piano;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.happy.piano.ui.ScoreStore;
import com.game.happy.piano.ui.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Random;

/** Plays every mode family through MainGame as the app builds it: level buttons, taps on tiles, frames. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
    /**
     * Replaced by every open, so a test that opens a level twice keeps only the newest activity
     * here.
     */
    ActivityController<MainGame> ctl;
    MainGame game;

    // Builds the app, stops its loop thread (frames are run by hand) and presses a level button.
    void open(int button) {
        // setup() takes the activity through create, start and resume before the pause stops the
        // loop.
        ctl = Robolectric.buildActivity(MainGame.class).setup();
        ctl.pause();
        game = ctl.get();
        press(button);
    }

    void press(int button) {
        // The idle lets work posted by the click run; the assert requires every pressed button to
        // start a level and hide the menu.
        game.findViewById(button).performClick();
        idle(10);
        assertEquals(View.GONE, game.menuLayout.getVisibility());
    }

    static void idle(long ms) {
        // Moves the main looper's clock, which SystemClock reads here, and runs tasks due within
        // it; elapsedRealtime advances only through these calls, which is why tests can compare
        // elapsed times exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            idle(16);
            // 16 ms a frame is about 60 frames a second; onUpdate runs on the test thread because
            // the loop thread is stopped.
            game.onUpdate();
        }
    }

    Object get(String name) throws Exception {
        // getDeclaredField sees only fields declared on MainGame itself and throws
        // NoSuchFieldException for any other name.
        Field f = MainGame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(game);
    }

    int num(String name) throws Exception {
        // Unboxing cast: a null or non-Integer field throws instead of giving a number.
        return (Integer) get(name);
    }

    boolean flag(String name) throws Exception {
        return (Boolean) get(name);
    }

    TileColumnGenerator grid() throws Exception {
        return (TileColumnGenerator) get("blockGrid");
    }

    // The lowest tile of this kind on the board (rows are oldest first).
    Tile find(int kind) throws Exception {
        for (Tile[] row : grid().columns) {
            for (Tile t : row) {
                // The first match in row order wins; null comes back when no tile of that kind
                // exists.
                if (t.state == kind) {
                    return t;
                }
            }
        }
        return null;
    }

    // A white tile in the row of the lowest black one, once that row is on the screen.
    Tile white() throws Exception {
        Tile b = find(Tile.KIND_BLACK);
        // Bounded to 30 frames so a board that never scrolls still ends the wait.
        for (int i = 0; i < 30 && b.positionY < 0; i++) frames(1);
        for (Tile[] row : grid().columns) {
            for (Tile w : row) {
                // Exact float equality picks a white tile only when it shares the black tile's
                // positionY.
                if (w.state == Tile.KIND_WHITE && w.positionY == b.positionY) return w;
            }
        }
        return null;
    }

    void touch(float x, float y, int action) {
        // Down time, event time and meta state are all 0; dispatching to the decor view sends the
        // event down the normal view touch path.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        game.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(Tile t) {
        // Aims at the centre of the tile's column: if screenWidth were 1080 and count 4, a column
        // is 270 wide and x is positionX + 135; y is the middle of the tile.
        touch(t.positionX + game.screenWidth / MainGame.mode.count / 2f, t.positionY + t.getHeight() / 2f,
                MotionEvent.ACTION_DOWN);
    }

    // Waits until the lowest black tile is on the screen, then taps it.
    void tapBlack() throws Exception {
        Tile t = find(Tile.KIND_BLACK);
        for (int i = 0; i < 30 && t.positionY < 0; i++) frames(1);
        tap(t);
        // Grey confirms the tap reached the tile.
        assertEquals(Tile.KIND_GREY, t.state);
    }

    // Scrolling modes: taps each black tile once it shows, for n frames.
    void play(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Tile t = find(Tile.KIND_BLACK);
            // The check is strictly greater than 0, so a tile exactly at the top edge waits one
            // more frame; at most one tap is made per frame.
            if (t.positionY > 0) tap(t);
            frames(1);
        }
    }

    void click(String button) throws Exception {
        TextWidget b = (TextWidget) get(button);
        // The buttons are drawn TextWidgets, not Views, so a click is a DOWN and an UP at their
        // centre; the idle lets any posted reaction run.
        float x = b.x + b.getWidth() / 2f, y = b.y + b.getHeight() / 2f;
        touch(x, y, MotionEvent.ACTION_DOWN);
        touch(x, y, MotionEvent.ACTION_UP);
        idle(10);
    }

    // The round has ended: the result shows 21 frames later, not before.
    void gameOver(boolean won) throws Exception {
        assertTrue(flag("roundOver"));
        assertEquals(won, flag("lastRoundWon"));
        // With stuckFrames at 0 this runs twenty frames and gameState must still be 1; the one
        // frame after that must switch it to 2.
        frames(20 - num("stuckFrames"));
        assertEquals(1, num("gameState"));
        frames(1);
        assertEquals(2, num("gameState"));
    }

    int best() throws Exception {
        // Indexed first by the mode's kind, then by its reward.
        return ((int[][]) get("bestScores"))[MainGame.mode.kind][MainGame.mode.reward];
    }

    int screenColor() {
        // Renders one frame into an off-screen bitmap the size of the game and samples the pixel 5
        // px in from the bottom-left corner, the colour the tests compare with green or red.
        Bitmap b = Bitmap.createBitmap(game.screenWidth, game.screenHeight, Bitmap.Config.ARGB_8888);
        game.onDrawGame(new Canvas(b));
        return b.getPixel(5, game.screenHeight - 5);
    }

    @Test
    public void classicClockStartsOnFirstTapAndTheLastRowWins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 999_999 is slower than any round played here, so a win must replace it.
        new ScoreStore(app).setBest("0-0", 999_999); // a slower stored time
        open(R.id.buttonClassicEasy);
        assertSame(Levels.TIER_1, MainGame.mode);
        assertEquals(1, num("gameState"));
        // After 3 s and three frames the time is still 0, which shows the clock waits for the
        // first tap.
        idle(3000); // the player reads the instruction
        frames(3);
        assertEquals(0, num("timeScore"));
        Tile first = find(Tile.KIND_BLACK);
        float y0 = first.positionY;
        // Taken just before the first tap, so elapsed time must equal timeScore exactly.
        long start = SystemClock.elapsedRealtime();
        tapBlack();
        // Eight frames let the board move by one tile height, as the next assert checks.
        frames(8);
        assertEquals(y0 + first.getHeight(), first.positionY, 0.01); // the board moved on
        int taps = 1;
        // The cap of 100 keeps a round that never ends from looping forever; no frames run after
        // the final tap so the clock can be read straight away.
        while (!flag("roundOver") && taps < 100) {
            tapBlack();
            taps++;
            if (!flag("roundOver")) frames(8);
        }
        assertEquals(Levels.TIER_1.size, taps); // one black tile a row, the last one wins
        int time = num("timeScore");
        assertEquals(SystemClock.elapsedRealtime() - start, time);
        frames(5);
        assertEquals(time, num("timeScore")); // the clock stopped
        gameOver(true);
        assertEquals(time, best()); // lower time is better
        assertEquals(time, new ScoreStore(app).getBest("0-0"));
        assertEquals(game.getColor(R.color.green), screenColor());
    }

    @Test
    public void arcadeScrollsCountsTapsAndEndsOnWhiteOrMissedTile() throws Exception {
        open(R.id.buttonArcadeNormal);
        assertEquals(1, MainGame.mode.kind);
        // The first tap starts the scrolling.
        tapBlack();
        Tile t = find(Tile.KIND_BLACK);
        float y = t.positionY;
        frames(3);
        assertTrue(t.positionY > y); // moves without taps
        // Taps black tiles as they appear for 60 frames, long enough to score more than two.
        play(60);
        int score = num("score");
        assertTrue(score > 2);
        assertFalse(flag("roundOver"));
        Tile w = white();
        tap(w);
        assertEquals(Tile.KIND_RED, w.state);
        gameOver(true); // a white tap still records the score
        assertEquals(score, best());

        click("replayButton");
        // Replay starts a fresh round of the same level.
        assertEquals(0, num("score"));
        tapBlack();
        // No taps: frames run, up to 200, until a black tile scrolls past and ends the round.
        for (int i = 0; i < 200 && !flag("roundOver"); i++) frames(1);
        assertNotNull(find(Tile.KIND_RED)); // the missed tile
        gameOver(false);
        // The missed round scores less, so the stored best stays.
        assertEquals(score, best());
    }

    @Test
    public void bombTapEndsTheRound() throws Exception {
        PatternGenerator.random = new Random(3); // a board with a bomb within reach
        open(R.id.buttonBomEasy);
        assertEquals(3, MainGame.mode.kind);
        tapBlack();
        Tile bomb = null;
        // Gives up after 600 frames if no bomb lands in a tappable place.
        for (int i = 0; i < 600 && bomb == null; i++) {
            Tile b = find(Tile.KIND_BOMB), k = find(Tile.KIND_BLACK);
            // a bomb below every untapped black tile, on the screen
            if (b != null && b.positionY > Math.max(0, k.positionY) && b.positionY < game.screenHeight - b.getHeight()) bomb = b;
            else play(1);
        }
        assertNotNull(bomb);
        int score = num("score");
        assertFalse(flag("roundOver"));
        tap(bomb);
        assertEquals(Tile.KIND_RED, bomb.state);
        // A bomb tap adds nothing to the score.
        assertEquals(score, num("score"));
        gameOver(true);
        assertEquals(score, best());
    }

    @Test
    public void zenCountdownEndsTheRoundAndBestSurvivesARestart() throws Exception {
        open(R.id.buttonZen30);
        assertEquals(2, MainGame.mode.kind);
        // The countdown starts full, at the level's goal.
        assertEquals(Levels.ENDLESS_1.goal, num("timeScore"));
        idle(2000); // the countdown starts with the first tap
        long start = SystemClock.elapsedRealtime();
        for (int i = 0; i < 5; i++) {
            tapBlack();
            frames(6);
        }
        // Five rounds of six 16 ms frames are 480 ms, so if tapBlack needs no extra frames
        // timeScore is goal − 480.
        assertEquals(Levels.ENDLESS_1.goal - (SystemClock.elapsedRealtime() - start), num("timeScore"));
        assertFalse(flag("roundOver"));
        // Idling the whole goal lets the next frame drive the countdown to 0.
        idle(Levels.ENDLESS_1.goal);
        frames(1);
        assertEquals(0, num("timeScore"));
        gameOver(true);
        // The best is the tap count, five.
        assertEquals(5, best());

        ctl.stop().destroy(); // restart the app: a white tap loses, the stored best shows
        open(R.id.buttonZen30);
        tap(white());
        gameOver(false);
        // The new activity shows the best ScoreStore kept, not this round's result.
        assertEquals(5, best());
        assertEquals(game.getColor(R.color.red), screenColor());
    }

    @Test
    public void relayGoalRefillsTheCountdownAndTheResultCountsEveryTap() throws Exception {
        open(R.id.buttonRelay10);
        // The values read from BONUS_1 must match the level the Relay10 button opens.
        LevelConfig lv = Levels.BONUS_1;
        assertEquals(4, MainGame.mode.kind);
        // Makes extra − 1 taps, one short of the goal.
        for (int i = 1; i < lv.extra; i++) {
            tapBlack();
            frames(2);
        }
        assertEquals(lv.extra - 1, num("score"));
        // The countdown has started running.
        assertTrue(num("timeScore") < lv.goal);
        tapBlack(); // the goal: full bar again, countdown refilled
        assertEquals(0, num("score"));
        assertEquals(lv.goal, num("timeScore"));
        tapBlack();
        frames(2);
        tapBlack();
        // relayCount keeps every tap across the refill while score restarts at 0: with extra 10 it
        // would be 12.
        assertEquals(lv.extra + 2, num("relayCount"));
        // Running the countdown out ends the round.
        idle(lv.goal);
        frames(1);
        gameOver(true);
        assertEquals(lv.extra + 2, best());
    }

    @Test
    public void crazyVariantsTakeTheirOwnPatterns() throws Exception {
        PatternGenerator.random = new Random(5); // fixed boards
        open(R.id.buttonCrazyChicken); // plain: one black tile a row
        assertEquals(5, MainGame.mode.kind);
        // Every row of the generated pattern holds exactly one black tile.
        for (int[] row : grid().pattern) assertEquals(1, count(row, Tile.KIND_BLACK));
        tapBlack();
        assertEquals(1, num("score"));
        // A white tap in this mode still ends the round as won.
        tap(white());
        gameOver(true);
        assertEquals(1, best());

        // The menu button returns to the menu so press can open the next variant.
        click("menuButton");
        press(R.id.buttonCrazyDouble);
        boolean two = false;
        // At least one row must hold two black tiles.
        for (int[] row : grid().pattern) two |= count(row, Tile.KIND_BLACK) == 2;
        assertTrue(two);
        // Back during play returns to the menu, so press can pick the next button.
        game.onBackPressed();
        press(R.id.buttonCrazyMist);
        assertTrue(has(grid().pattern, Tile.KIND_LONG));
        game.onBackPressed();
        press(R.id.buttonCrazyChange);
        assertTrue(has(grid().pattern, Tile.KIND_DOUBLE) && has(grid().pattern, Tile.KIND_LAST));
    }

    static int count(int[] row, int kind) {
        int n = 0;
        // Counts the cells of one row that equal kind.
        for (int v : row) if (v == kind) n++;
        return n;
    }

    static boolean has(int[][] pattern, int kind) {
        // True when any row holds at least one cell of that kind.
        for (int[] row : pattern) if (count(row, kind) > 0) return true;
        return false;
    }

    @Test
    public void crazyUnstableSpeedHiddenFlashAndMovingBar() throws Exception {
        open(R.id.buttonCrazyUnstable); // reward 7: a new speed from the table every 20 shifts
        assertEquals(7, MainGame.mode.reward);
        tapBlack();
        play(19);
        // Nineteen shifts after the first tap.
        assertEquals(19, num("crazyCounter"));
        // The speed keeps the level's width value until the counter reaches 20.
        assertEquals(Levels.FREE_8.width, num("speed"));
        play(1);
        assertEquals(0, num("crazyCounter"));
        ThresholdTable table = new ThresholdTable();
        // After the 20th shift the counter restarts and the speed must come from the first or
        // second row of a freshly built table.
        assertTrue(table.rows.get(0).values.contains(num("speed")) || table.rows.get(1).values.contains(num("speed")));

        game.onBackPressed();
        press(R.id.buttonCrazyHiden); // reward 8: the screen flashes, then rests 5 to 9 s
        tapBlack();
        frames(1);
        // The flash is on the frame after the tap and off on the next one.
        assertTrue(MainGame.pulse.active);
        frames(1);
        assertFalse(MainGame.pulse.active);
        idle(4000);
        frames(1);
        // Four seconds on, the rest still lasts.
        assertFalse(MainGame.pulse.active);
        idle(5000);
        frames(1);
        // Nine seconds on, the flash is back.
        assertTrue(MainGame.pulse.active);
        MovingBar bar = (MovingBar) get("movingBar");
        // The hidden variant leaves the bar where it starts.
        assertEquals(0, bar.offsetY, 0);

        game.onBackPressed();
        press(R.id.buttonCrazyStone); // reward 10: the bar moves down with each shift
        tapBlack();
        play(5);
        // Five shifts have moved the bar down.
        assertTrue(bar.offsetY > 0);
        tap(white());
        gameOver(true);
        assertEquals(0, bar.offsetY, 0); // reset for the next round
    }

    @Test
    public void soundProfileAndVibrationLevelFromSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, before the new activity reads the values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(GameConfig.soundStateKey, 2).putInt(GameConfig.vibrateStateKey, 3).commit();
        open(R.id.buttonClassicEasy); // Guitar, 100 ms
        SoundPool sp = (SoundPool) get("soundPool");
        tapBlack();
        assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.guitar));
        // getMilliseconds reports the last vibration's length.
        assertEquals(100, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        tap(white());
        // The loss plays the profile's own sound instead of the general game-over sound.
        assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.guitar_over));
        assertFalse(shadowOf(sp).wasResourcePlayed(R.raw.gameover));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(GameConfig.soundStateKey, 0).putInt(GameConfig.vibrateStateKey, 0).commit();
        // A new activity reads the new settings; the earlier one stays paused.
        open(R.id.buttonClassicEasy); // Off: no sound and no vibration
        sp = (SoundPool) get("soundPool");
        idle(100); // the menu click's vibration is over
        tapBlack();
        tap(white());
        assertFalse(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        int[] all = {R.raw.click, R.raw.gameover, R.raw.guitar, R.raw.guitar_over, R.raw.typewriter,
                R.raw.typewriter_paper, R.raw.water};
        // Checks the new activity's SoundPool, so plays from the first run don't count.
        for (int id : all) assertFalse(shadowOf(sp).wasResourcePlayed(id));
        for (int id : Melodies.noteResIds) assertFalse(shadowOf(sp).wasResourcePlayed(id));
    }

    @Test
    public void gameOverButtonsShareReplayMenuAndConfetti() throws Exception {
        open(R.id.buttonClassicEasy);
        tapBlack();
        tap(white()); // a white tile loses
        gameOver(false);
        idle(10);
        assertEquals(game.getColor(R.color.red), screenColor());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The confetti adds two particle views to the content view.
        assertEquals(2, countParticleViews(content)); // the confetti started

        // MediaStore stand-in: the insert answers uri, whose stream keeps the bytes
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ContentValues[] saved = new ContentValues[1];
        // Registering a provider for MediaStore's authority sends the resolver's insert here;
        // saved keeps the inserted values and the other methods answer empty.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Uri insert(Uri u, ContentValues v) { saved[0] = v; return uri; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Bytes the game writes to uri land in jpeg.
        shadowOf(game.getContentResolver()).registerOutputStream(uri, jpeg);
        click("shareButton");
        // The share starts a chooser wrapping the send intent.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", saved[0].getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] b = jpeg.toByteArray();
        // JPEG data begins with the bytes FF D8.
        assertTrue(b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8);
        // Sharing leaves the result screen in place.
        assertEquals(2, num("gameState"));

        click("replayButton"); // the same level again
        assertEquals(1, num("gameState"));
        assertSame(Levels.TIER_1, MainGame.mode);
        assertTrue(flag("showInstruction"));
        // Replay removes the confetti views.
        assertEquals(0, countParticleViews(content));
        // A white tap while the instruction shows still loses.
        tap(white());
        gameOver(false);
        click("menuButton");
        assertEquals(0, num("gameState"));
        assertEquals(View.VISIBLE, game.menuLayout.getVisibility());
    }

    static int countParticleViews(ViewGroup g) {
        int n = 0;
        // Matches by simple class name only.
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getClass().getSimpleName().equals("ParticleView")) n++;
        return n;
    }

    @Test
    public void backReturnsToMenuAndLeavesTheAppFromIt() throws Exception {
        open(R.id.buttonClassicEasy);
        game.onBackPressed(); // while playing
        assertEquals(0, num("gameState"));
        assertEquals(View.VISIBLE, game.menuLayout.getVisibility());
        press(R.id.buttonClassicEasy);
        tap(white());
        gameOver(false);
        game.onBackPressed(); // on game over
        assertEquals(0, num("gameState"));
        assertEquals(View.VISIBLE, game.menuLayout.getVisibility());

        // resume starts a new loop thread, read next before Back.
        ctl.resume(); // the loop thread runs again
        Thread loop = game.gameThread;
        assertEquals("exit 0", backWhileLoopWaits(game));
        assertFalse(game.running);
        assertNull(game.gameThread);
        // The loop thread has finished and the game has dropped it.
        assertFalse(loop.isAlive());
    }

    /**
     * Presses Back while the loop thread waits to enter the synchronized onUpdate. Answers "hang"
     * when Back still waited on the loop after 3 s, followed by "exit N" for System.exit(N).
     */
    public static String backWhileLoopWaits(Activity a) throws Exception {
        Thread main = Thread.currentThread();
        // A one-element array lets the lambda write the result.
        String[] hang = {""};
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(3000);
                hang[0] = "hang";
                main.interrupt();
            } catch (InterruptedException e) {
            }
        });
        // The empty checkPermission allows everything else, including removing this manager in
        // finally; checkExit turns System.exit into an exception caught below, so the JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Holds the activity's lock so the loop thread blocks at onUpdate.
            synchronized (a) {
                Thread.sleep(100); // the loop thread now waits for this lock at onUpdate
                watchdog.start();
                a.onBackPressed();
            }
            // Reached when Back returns without exiting: "" or "hang".
            return hang[0];
        } catch (SecurityException exit) {
            return hang[0] + exit.getMessage();
        } finally {
            System.setSecurityManager(null);
            watchdog.interrupt();
            // Clears any interrupt the watchdog left on this thread so later sleeps in the test
            // run are not cut short.
            Thread.interrupted();
        }
    }

    @Test
    public void adRulesRunAgainstTheStandInOverManyRounds() throws Exception {
        open(R.id.buttonArcadeNormal);
        // Six rounds, each ended at once by a white tap, which this mode records as won.
        for (int round = 1; round <= 6; round++) {
            tap(white());
            gameOver(true);
            if (round == 3) assertTrue(game.adShown); // the banner's round
            if (round < 6) click("replayButton");
        }
        // After six rounds the interstitial counter is back at 0 and the banner is hidden.
        assertEquals(0, game.popupCounter); // the interstitial rule ran
        assertFalse(game.adShown);
        click("replayButton");
        // Replay still starts a round after the ad rounds.
        assertEquals(1, num("gameState"));
    }

    @Test
    public void bestScoreRuleBothWays() {
        // No level is opened; submitLeaderboard is called directly.
        MainGame g = Robolectric.buildActivity(MainGame.class).setup().pause().get();
        ScoreStore store = new ScoreStore(g);
        // true keeps the higher score: 5 then 3 keeps 5, and 8 replaces it; false keeps the lower:
        // 5000 then 6000 keeps 5000, and 4000 replaces it.
        g.submitLeaderboard(5, true, "", "c");
        g.submitLeaderboard(3, true, "", "c");
        assertEquals(5, store.getBest("c"));
        g.submitLeaderboard(8, true, "", "c");
        assertEquals(8, store.getBest("c"));
        g.submitLeaderboard(5000, false, "", "t");
        g.submitLeaderboard(6000, false, "", "t");
        assertEquals(5000, store.getBest("t"));
        g.submitLeaderboard(4000, false, "", "t");
        assertEquals(4000, store.getBest("t"));
    }
}
