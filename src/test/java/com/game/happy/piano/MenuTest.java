/*
 * Robolectric tests that drive MainGame's start menu by clicking its views and stepping the main
 * looper's clock, then check which panels are open, the game state, started intents, vibration and
 * confetti overlays. The static tables MODES, PANELS and COUNTS are indexed by a level's kind, so
 * MODES[level.kind] opens the panel that holds that level's button. Fields the test cannot reach
 * directly, such as gameState or the emitters' start points, are read by reflection through
 * field(). The vibrator shadow is reset before each test, so a 15 ms reading belongs to the click
 * under test. The confetti checks wait in real time rather than on the looper.
 */
package com.game.happy.piano;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewSwitcher;

import com.game.happy.piano.ads.PikachuFreeApp;
import com.zendetor.Particle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The menu of MainGame: mode panels, level buttons, shuffle, rate, settings, more games, confetti. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {

    // Indexed by LevelConfig.kind: mode button, its panel, its number of level buttons.
    private static final int[] MODES = {R.id.btnModeClassic, R.id.btnModeArcade, R.id.btnModeZen,
            R.id.btnModeBom, R.id.btnModeRelay, R.id.btnModeCrazy};
    /**
     * Each panel is a ViewSwitcher whose child 1 holds the level buttons; a displayed child of 1
     * means the panel is open, 0 that it is closed.
     */
    private static final int[] PANELS = {R.id.viewSwitcherClassic, R.id.viewSwitcherArcade,
            R.id.viewSwitcherZen, R.id.viewSwitcherBom, R.id.viewSwitcherRelay, R.id.viewSwitcherCrazy};
    /**
     * Visible Button children expected in each open panel; their sum, 8+6+5+5+5+13 = 42, equals
     * the number of rows in LEVELS.
     */
    private static final int[] COUNTS = {8, 6, 5, 5, 5, 13};

    /**
     * Each row is a button id and the exact LevelConfig instance its click must leave in
     * MainGame.mode, compared by identity with assertSame.
     */
    private static final Object[][] LEVELS = {
            {R.id.buttonClassicEasy, Levels.TIER_1}, {R.id.buttonClassicMedium, Levels.TIER_2},
            {R.id.buttonClassicHard, Levels.TIER_3}, {R.id.buttonClassicEasy5, Levels.TIER_4},
            {R.id.buttonClassicMedium5, Levels.TIER_5}, {R.id.buttonClassicHard5, Levels.TIER_6},
            {R.id.buttonClassicPro, Levels.TIER_7}, {R.id.buttonClassicMax, Levels.TIER_8},
            {R.id.buttonArcadeNormal, Levels.TIMED_2}, {R.id.buttonArcadeFaster, Levels.TIMED_3},
            {R.id.buttonArcadeSuperFast, Levels.TIMED_4}, {R.id.buttonArcade5x5, Levels.TIMED_5},
            {R.id.buttonArcadePro5x5, Levels.TIMED_6}, {R.id.buttonArcadeUltimate6x6, Levels.TIMED_7},
            {R.id.buttonZen30, Levels.ENDLESS_1}, {R.id.buttonZen60, Levels.ENDLESS_2},
            {R.id.buttonZenExtreme, Levels.ENDLESS_3}, {R.id.buttonZen5x5, Levels.ENDLESS_4},
            {R.id.buttonZen6x6, Levels.ENDLESS_5},
            {R.id.buttonBomEasy, Levels.SPEED_1}, {R.id.buttonBomMedium, Levels.SPEED_2},
            {R.id.buttonBomPro, Levels.SPEED_3}, {R.id.buttonBom5x5, Levels.SPEED_4},
            {R.id.buttonBom6x6, Levels.SPEED_5},
            {R.id.buttonRelay10, Levels.BONUS_1}, {R.id.buttonRelay15, Levels.BONUS_2},
            {R.id.buttonRelay20, Levels.BONUS_3}, {R.id.buttonRelay5x5, Levels.BONUS_4},
            {R.id.buttonRelay6x6, Levels.BONUS_5},
            {R.id.buttonCrazyChicken, Levels.FREE_1}, {R.id.buttonCrazyHorse, Levels.FREE_2},
            {R.id.buttonCrazyMax, Levels.FREE_3}, {R.id.buttonCrazyExtreme5x5, Levels.FREE_4},
            {R.id.buttonCrazy6x6, Levels.FREE_5}, {R.id.buttonCrazyDouble, Levels.FREE_6},
            {R.id.buttonCrazyMist, Levels.FREE_7}, {R.id.buttonCrazyUnstable, Levels.FREE_8},
            {R.id.buttonCrazyHiden, Levels.FREE_9}, {R.id.buttonCrazyChange, Levels.FREE_10},
            {R.id.buttonCrazyStone, Levels.FREE_11}, {R.id.buttonCrazyLight, Levels.FREE_12},
            {R.id.buttonCrazyRush, Levels.FREE_13}};

    private MainGame game;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        // pause() stops the game loop thread; the menu is driven by clicks and the main looper.
        game = Robolectric.buildActivity(MainGame.class).setup().pause().get();
        vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        // Clears vibration recorded during start-up, so a later getMilliseconds reading comes only
        // from a click made by the test.
        ShadowVibrator.reset();
    }

    private void click(int id) {
        // performClick returns true only when a click listener is attached, so this assert also
        // catches a view with no handler.
        assertTrue(game.findViewById(id).performClick());
    }

    private void idle(long ms) {
        // Advances the main looper's clock by ms and runs whatever became due, which is how posted
        // delays such as the 5 ms round start are stepped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertOnlyOpen(int kind) {
        // Passing -1 as kind matches no index, so assertOnlyOpen(-1) asserts that every panel is
        // closed.
        for (int i = 0; i < 6; i++) {
            assertEquals("panel " + i, i == kind ? 1 : 0,
                    ((ViewSwitcher) game.findViewById(PANELS[i])).getDisplayedChild());
        }
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void eachModeButtonShowsItsLevelsAndClosesTheOpenPanel() {
        assertOnlyOpen(-1);
        for (int kind = 0; kind < 6; kind++) {
            // Reset on every pass so each 15 ms reading comes from this pass's mode click and not
            // from an earlier one.
            ShadowVibrator.reset();
            click(MODES[kind]);
            assertOnlyOpen(kind);
            ViewGroup levels = (ViewGroup) ((ViewSwitcher) game.findViewById(PANELS[kind])).getChildAt(1);
            int shown = 0;
            for (int i = 0; i < levels.getChildCount(); i++) {
                // isShown needs the view and all its ancestors visible, so buttons hidden inside
                // the open panel are left out of the count.
                if (levels.getChildAt(i) instanceof Button && levels.getChildAt(i).isShown()) shown++;
            }
            assertEquals(COUNTS[kind], shown);
            assertEquals(15, vibrator.getMilliseconds());
        }
    }

    @Test
    public void onePanelOpenAtATimeAndTheSameModeTwiceKeepsItOpen() {
        // Tries every ordered pair of modes, 36 in all, including the same mode twice; the second
        // click must leave only its own panel open.
        for (int open = 0; open < 6; open++) {
            for (int before = 0; before < 6; before++) {
                click(MODES[before]);
                click(MODES[open]);
                assertOnlyOpen(open);
            }
        }
    }

    @Test
    public void eachLevelButtonHidesTheMenuAndStartsARoundOfItsLevel() throws Exception {
        for (Object[] row : LEVELS) {
            LevelConfig level = (LevelConfig) row[1];
            View button = game.findViewById((Integer) row[0]);
            String name = game.getResources().getResourceEntryName(button.getId());
            // Opens the panel for the level's kind first, since the level button is only clickable
            // once shown.
            click(MODES[level.kind]);
            assertTrue(name, button.isShown());
            int rounds = game.roundCount;
            button.performClick();
            // The menu hides at once on the click, while the round itself only starts after the
            // looper is advanced.
            assertEquals(name, View.GONE, game.menuLayout.getVisibility());
            assertEquals(name, rounds, game.roundCount); // the round waits 5 ms
            idle(5);
            assertEquals(name, rounds + 1, game.roundCount);
            // A gameState of 1 is expected after every level's start, read by reflection.
            assertEquals(name, 1, field(game, "gameState"));
            assertSame(name, level, MainGame.mode);
            game.onBackPressed(); // playing -> menu
        }
    }

    @Test
    public void shuffleOpensTheRandomLevelsPanelAndStartsItAfterOneAndAHalfSeconds() throws Exception {
        int rounds = game.roundCount;
        click(R.id.optionShuffer);
        // The shuffle click has already set MainGame.mode, so the chosen level is read before any
        // idling and decides which panel must be open.
        LevelConfig level = MainGame.mode;
        assertOnlyOpen(level.kind);
        // 1499 ms is one short of the 1.5 s delay, so the menu is still visible and no round has
        // started.
        idle(1499);
        assertEquals(View.VISIBLE, game.menuLayout.getVisibility());
        assertEquals(rounds, game.roundCount);
        idle(1); // the menu closes at 1.5 s, the round starts 5 ms later
        assertEquals(View.GONE, game.menuLayout.getVisibility());
        idle(5);
        assertEquals(rounds + 1, game.roundCount);
        assertEquals(1, field(game, "gameState"));
        assertSame(level, MainGame.mode);
    }

    @Test
    public void randomLevelIsNeverNullCrazyOrTimed7AndReachesTheOther28() {
        Set<LevelConfig> seen = new HashSet<>();
        // Draws many times so that every reachable level is very likely to appear at least once.
        for (int i = 0; i < 3000; i++) {
            LevelConfig level = GameConfig.randomLevel();
            assertNotNull(level);
            assertNotEquals(5, level.kind);
            assertNotSame(Levels.TIMED_7, level);
            seen.add(level);
        }
        // 28 is the 8 classic levels plus 5 each from arcade, zen, bomb and relay, arcade's 6
        // minus TIMED_7; crazy levels never appear.
        assertEquals(8 + 4 * 5, seen.size());
    }

    @Test
    public void rateOpensTheStorePageOfTheApp() {
        click(R.id.optionRate);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.game.happy.piano", intent.getDataString());
        assertEquals(15, vibrator.getMilliseconds());
    }

    @Test
    public void rateWithoutAStoreShowsTheToast() {
        // With checkActivities on, starting an intent that no installed activity resolves fails,
        // as with no store app, so rateApp must show the toast instead.
        shadowOf(game.getApplication()).checkActivities(true);
        click(R.id.optionRate);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(game.getString(R.string.unable_to_reach_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpensSettingActivity() {
        click(R.id.optionSetting);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15, vibrator.getMilliseconds());
    }

    @Test
    public void moreGamesOpensPikachuFreeApp() {
        click(R.id.optionMoreGame);
        assertEquals(PikachuFreeApp.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15, vibrator.getMilliseconds());
    }

    @Test
    public void confettiButtonEmitsMovingParticlesFromBothTopCorners() throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child count before the burst; each burst adds one overlay per emitter, two in all.
        int before = content.getChildCount();
        click(R.id.button1);
        try {
            assertEquals(before + 2, content.getChildCount());
            Set<String> starts = new HashSet<>();
            Object[] emitters = {game.confettiLeft, game.confettiRight};
            for (int i = 0; i < 2; i++) {
                View overlay = content.getChildAt(before + i);
                assertEquals("com.zendetor.ParticleView", overlay.getClass().getName());
                // The emitter's minX,minY pair is taken as its start point and compared as text
                // with the anchor centres.
                starts.add(field(emitters[i], "minX") + "," + field(emitters[i], "minY"));
                assertParticlesMove((List<?>) field(overlay, "particles"));
            }
            Set<String> anchors = new HashSet<>();
            int[] base = new int[2], at = new int[2];
            content.getLocationInWindow(base);
            for (int id : new int[] {R.id.emiter_top_left, R.id.emiter_top_right}) {
                View anchor = game.findViewById(id);
                anchor.getLocationInWindow(at);
                // Anchor centre relative to the content view: with the anchor at window x 100,
                // width 40 and content at x 0, the x part is 100 + 20 - 0 = 120.
                anchors.add((at[0] + anchor.getWidth() / 2 - base[0]) + "," + (at[1] + anchor.getHeight() / 2 - base[1]));
            }
            assertEquals(anchors, starts);
            click(R.id.button1); // a second press starts over: the first overlays go
            assertEquals(before + 2, content.getChildCount());
        } finally {
            // cancel runs in finally so both emitters stop even when an assertion above fails.
            game.confettiLeft.cancel();
            game.confettiRight.cancel();
        }
        // Cancelled particles are back in the pool alone, so a next burst emits each once.
        assertEquals(0, ((List<?>) field(game.confettiLeft, "activeParticles")).size());
    }

    /** Waits (real time, the emitter's Timer) for a particle, then for its position to change. */
    private static void assertParticlesMove(List<?> particles) throws Exception {
        Particle p = null;
        float x = 0, y = 0;
        // Real-time limit of 5000 ms; fail then tells whether no particle appeared at all or the
        // one seen never moved.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // The list is read under its own lock while the emitter's Timer thread may be changing
            // it.
            synchronized (particles) {
                // The first particle seen is fixed as p with its position, and later passes return
                // as soon as that same particle's x or y differs.
                if (p == null && !particles.isEmpty()) {
                    p = (Particle) particles.get(0);
                    x = p.x;
                    y = p.y;
                } else if (p != null && (p.x != x || p.y != y)) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        fail(p == null ? "no particle emitted" : "particle did not move");
    }
}
