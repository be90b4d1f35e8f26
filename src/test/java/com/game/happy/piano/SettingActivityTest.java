/*
 * Checks the settings screen under Robolectric by building a fresh SettingActivity, clicking its
 * Buttons, and reading back labels, default SharedPreferences, the next started Intent, toasts and
 * the finishing state. Sound and Vibrate cycle through five saved indices and Music and
 * Notification toggle saved booleans, which a new SettingActivity or a resumed MainGame reads
 * again. Other buttons open the store page, the more-games screen, mail and text share choosers or
 * the theme screen, and three are checked to do nothing.
 */
package com.game.happy.piano;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.game.happy.piano.ads.PikachuFreeApp;
import com.game.happy.piano.theme.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingActivityTest {

    /**
     * setup runs create, start and resume, so the labels already show the saved values.
     */
    static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static String click(SettingActivity a, int id) {
        Button b = a.findViewById(id);
        b.performClick();
        // Returns the label after the click, the value the click chose.
        return b.getText().toString();
    }

    static Intent clickNext(SettingActivity a, int id) {
        click(a, id);
        // Only the most recent started intent; null when nothing started.
        return shadowOf(a).getNextStartedActivity();
    }

    SharedPreferences prefs(SettingActivity a) {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    // Each click shows the next value and saves its index; the fifth wraps back (default 1).
    void cycle(int id, String label, String key, String... names) {
        SettingActivity a = open();
        // A fresh app shows index 1.
        assertEquals(label + ": " + names[1], ((Button) a.findViewById(id)).getText().toString());
        for (int i = 2; i <= 6; i++) {
            // i = 2..6 gives indices 2, 3, 4, 0, 1, so the sixth click is back at the default.
            assertEquals(label + ": " + names[i % 5], click(a, id));
            assertEquals(i % 5, prefs(a).getInt(key, -1));
        }
    }

    @Test
    public void soundCyclesFiveInstruments() {
        cycle(R.id.settingSound, "Sound", GameConfig.soundStateKey,
                "Off", "Piano", "Guitar", "Typewriter", "Water Drop");
    }

    @Test
    public void vibrateCyclesFiveDurations() {
        cycle(R.id.settingVibrate, "Vibrate", GameConfig.vibrateStateKey,
                "Off", "0,05s", "0,1s", "0,15s", "0,2s");
    }

    @Test
    public void soundAndVibrateReachMainGameOnResume() throws Exception {
        ActivityController<MainGame> main = Robolectric.buildActivity(MainGame.class).setup();
        main.pause();
        SettingActivity a = open();
        click(a, R.id.settingSound);
        click(a, R.id.settingVibrate);
        click(a, R.id.settingVibrate);
        // resume makes MainGame read the settings again, and pause stops its loop again: one sound
        // click moves 1 to 2, two vibrate clicks move 1 to 3.
        main.resume().pause();
        MainGame g = main.get();
        assertEquals(2, g.soundSetting);
        // vibrationLevel is private, so it is read through reflection.
        Field f = MainGame.class.getDeclaredField("vibrationLevel");
        f.setAccessible(true);
        assertEquals(3, f.getInt(g));
    }

    @Test
    public void musicAndNotificationToggleAndSave() {
        SettingActivity a = open();
        // Both toggles start off, so the first click turns each on.
        assertEquals("Music: On", click(a, R.id.settingMusic));
        assertTrue(prefs(a).getBoolean(GameConfig.musicStateKey, false));
        assertEquals("Music: Off", click(a, R.id.settingMusic));
        assertFalse(prefs(a).getBoolean(GameConfig.musicStateKey, true));
        assertEquals("Notification: On", click(a, R.id.settingNotification));
        assertTrue(prefs(a).getBoolean(GameConfig.notificationStateKey, false));
        assertEquals("Notification: Off", click(a, R.id.settingNotification));
        assertFalse(prefs(a).getBoolean(GameConfig.notificationStateKey, true));
    }

    @Test
    public void reopenedSettingsShowSavedValues() {
        SettingActivity a = open();
        // Two sound clicks go 1 → 3 (Typewriter), three vibrate clicks 1 → 4 (0,2s), and music and
        // notification turn on.
        click(a, R.id.settingSound);
        click(a, R.id.settingSound);
        for (int i = 0; i < 3; i++) click(a, R.id.settingVibrate);
        click(a, R.id.settingMusic);
        click(a, R.id.settingNotification);
        SettingActivity b = open();
        assertEquals("Sound: Typewriter", ((Button) b.findViewById(R.id.settingSound)).getText().toString());
        assertEquals("Vibrate: 0,2s", ((Button) b.findViewById(R.id.settingVibrate)).getText().toString());
        assertEquals("Music: On", ((Button) b.findViewById(R.id.settingMusic)).getText().toString());
        assertEquals("Notification: On", ((Button) b.findViewById(R.id.settingNotification)).getText().toString());
    }

    @Test
    public void rateOpensStorePage() {
        Intent i = clickNext(open(), R.id.settingRate);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The store page for the app's package.
        assertEquals("market://details?id=com.game.happy.piano", i.getDataString());
    }

    @Test
    public void moreAppAndMoreGameOpenMoreGamesScreen() {
        SettingActivity a = open();
        // Both buttons open the same screen.
        for (int id : new int[] {R.id.settingMoreApp, R.id.settingMoregame}) {
            Intent i = clickNext(a, id);
            assertEquals(PikachuFreeApp.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void feedbackOpensMailChooserAndThanks() {
        Intent c = clickNext(open(), R.id.settingFeedback);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent mail = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/email", mail.getType());
        // Exactly one recipient address.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertEquals("Feedback about Piano Tiles", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please wait! Thanks you for your Feedback ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTextChooserWithNameAndStoreAddress() {
        Intent c = clickNext(open(), R.id.settingShare);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("text/plain", s.getType());
        assertEquals("Share this game", s.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Try Piano Tiles, a fast piano tiles game!\n\nPiano Tiles\n"
                + "https://play.google.com/store/apps/details?id=com.game.happy.piano",
                s.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesSettings() {
        SettingActivity a = open();
        click(a, R.id.buttonBack);
        // Back finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void themeOpensThemeScreen() {
        Intent i = clickNext(open(), R.id.settingTheme);
        assertEquals(ThemeActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void leaderboardProfileLanguageDoNothing() {
        SettingActivity a = open();
        // Snapshots every saved preference as text, to compare after the clicks.
        String saved = prefs(a).getAll().toString();
        for (int id : new int[] {R.id.settingLeaderboard, R.id.settingProfile, R.id.settingLanguage}) {
            click(a, id);
        }
        // No screen opened, no toast, the activity still open and preferences unchanged.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(saved, prefs(a).getAll().toString());
    }
}
